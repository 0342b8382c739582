/*
 * Shows BusinessData entries as shop cards with the name, the address or the about text, and an
 * icon or a first letter drawn by showIcon. A heart for adding the shop to favourites appears only
 * when the hosting fragment is a DukaanFragmentChild and the entry has a lop id; its tap goes back
 * to that fragment. A card tap goes to openBusiness, which writes shared preferences and starts
 * GoogleSignInActivity. Entries from Google Places are told apart by a fixed package-name value
 * and are opened by place id instead of by package name.
 */
package com.meldadex.applopfeedapp.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.meldadex.ISTApp.GoogleSignInActivity;
import com.meldadex.ISTApp.models.neabymodel.BusinessData;
import com.meldadex.R;
import com.meldadex.applopfeedapp.dynamicviewpager.DukaanFragmentChild;
import com.meldadex.utils.AppPreference;
import com.meldadex.utils.AppSharedPreference;

import java.util.List;

/**
 * Shop cards of the nearby, business, featured and latest rows (horizontal) and of the "view
 * more" list. A tap opens the shop in the business app: an app of this service by its package
 * name, a Google Places result (package name "nearbyplacetypes") by its place id. On the shop rows
 * an app with a lop id can be added to the favourites.
 */
public class DukaanAdapter extends RecyclerView.Adapter<DukaanAdapter.MyViewHolder> {

    /**
     * Package-name value that marks a Google Places result; it is compared without regard to case.
     */
    private static final String PLACES_PACKAGE = "nearbyplacetypes";

    private Context context;
    private List<BusinessData> businessList;
    private boolean horizontal;
    private Fragment fragment;
    private boolean showAll;
    private String type;

    public DukaanAdapter(Context context, List<BusinessData> businessList, boolean horizontal, Fragment fragment, boolean showAll, String type) {
        this.context = context;
        this.businessList = businessList;
        this.horizontal = horizontal;
        this.fragment = fragment;
        this.showAll = showAll;
        this.type = type;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView image, fav;
        TextView letter, name, address;

        public MyViewHolder(View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.image);
            fav = (ImageView) view.findViewById(R.id.fav);
            letter = (TextView) view.findViewById(R.id.textdataname);
            name = (TextView) view.findViewById(R.id.name);
            address = (TextView) view.findViewById(R.id.address);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_dukaan_card, parent, false);
        if (horizontal) {
            // Horizontal rows get a fixed card width of dp_150 in pixels, truncated to int, so all
            // cards in the row line up.
            itemView.getLayoutParams().width = (int) context.getResources().getDimension(R.dimen.dp_150);
        }
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final BusinessData business = businessList.get(position);
        holder.name.setText(business.getLop_name());
        // A null or empty address falls back to the about text, which is passed on without a
        // check.
        holder.address.setText(business.getAddress() != null && !business.getAddress().equalsIgnoreCase("")
                ? business.getAddress() : business.getAbout());
        showIcon(holder, business.getIcon(), business.getLop_name());

        // The heart needs both a DukaanFragmentChild host, for the addToFavorite call, and a
        // non-empty lop id to send; entries that lack one, such as those without a lop id, show no
        // heart.
        if (fragment instanceof DukaanFragmentChild && business.getLop_id() != null && !business.getLop_id().equalsIgnoreCase("")) {
            holder.fav.setVisibility(View.VISIBLE);
            holder.fav.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((DukaanFragmentChild) fragment).addToFavorite(business.getLop_id());
                }
            });
        } else {
            holder.fav.setVisibility(View.GONE);
            // The listener is removed as well as hidden, so a recycled holder cannot add the
            // previous shop to the favourites.
            holder.fav.setOnClickListener(null);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openBusiness(business);
            }
        });
    }

    /**
     * Holders are recycled, so each branch sets both visibilities; a missing or empty icon shows
     * the first letter of the name upper-cased, for example "chai point" gives "C".
     */
    private void showIcon(MyViewHolder holder, String icon, String name) {
        if (icon == null || icon.equalsIgnoreCase("")) {
            holder.image.setVisibility(View.GONE);
            holder.letter.setVisibility(View.VISIBLE);
            // A null or empty name gives a blank letter, avoiding substring on an empty string.
            holder.letter.setText(name == null || name.isEmpty() ? "" : name.substring(0, 1).toUpperCase());
        } else {
            holder.letter.setVisibility(View.GONE);
            holder.image.setVisibility(View.VISIBLE);
            Glide.with(context).load(icon).placeholder(R.drawable.placeholder2).into(holder.image);
        }
    }

    /**
     * GoogleSignInActivity opens the business app for the stored "packagename", or builds it from
     * Google Places when "user_app_place_id" is set.
     */
    private void openBusiness(BusinessData business) {
        // This is written before the package check, so a tap on an entry with no package name
        // still stores it, even though the method then returns without starting anything.
        AppSharedPreference.setPreferences(context, "mobileist", "nomobile");
        // Putting the constant first makes a null package name compare as false rather than throw;
        // such an entry then reaches the empty check below and returns.
        if (PLACES_PACKAGE.equalsIgnoreCase(business.getPackageName())) {
            // For a Places result only the place id is stored; packagename is left as it was.
            AppSharedPreference.setPreferences(context, "user_app_place_id", business.getPlaceid());
        } else {
            if (business.getPackageName() == null || business.getPackageName().equalsIgnoreCase("")) {
                return;
            }
            // The place id is cleared so a value left from an earlier Places tap does not go with
            // this app.
            AppSharedPreference.setPreferences(context, "user_app_place_id", "");
            AppSharedPreference.setPreferences(context, "packagename", business.getPackageName());
            // This adapter also stores the shop's display name through AppPreference, alongside
            // the package name.
            AppPreference.getInstance().setAppname(context, business.getLop_name());
        }
        Intent app = new Intent(context, GoogleSignInActivity.class);
        context.startActivity(app);
    }

    @Override
    public int getItemCount() {
        // Treats a null list as empty.
        return businessList == null ? 0 : businessList.size();
    }
}
