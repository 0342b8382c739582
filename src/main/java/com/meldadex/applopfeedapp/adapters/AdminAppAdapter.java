/*
 * Shows BusinessData entries as app cards with an icon or a first letter, the name, and the
 * address, falling back to the about text. A tap stores the app's package name and related
 * preferences, then starts GoogleSignInActivity. The horizontal flag is given once at construction
 * and only changes the card width when each holder is created.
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
import com.meldadex.utils.AppSharedPreference;

import java.util.List;

/**
 * Apps in the admin's "Manage Meldadex Apps" list (AdminFragment): icon or first letter, name and
 * address or about text. A tap opens the app by its package name, as the shop lists do. With
 * horizontal true the cards get a fixed width for a horizontal row.
 */
public class AdminAppAdapter extends RecyclerView.Adapter<AdminAppAdapter.MyViewHolder> {

    private Context context;
    /**
     * May be null; getItemCount then reports zero rows, so nothing is bound.
     */
    private List<BusinessData> appList;
    private Fragment fragment;
    private boolean horizontal;

    public AdminAppAdapter(Context context, List<BusinessData> appList, Fragment fragment, boolean horizontal) {
        this.context = context;
        this.appList = appList;
        this.fragment = fragment;
        this.horizontal = horizontal;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView letter, name, address;

        public MyViewHolder(View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.image);
            letter = (TextView) view.findViewById(R.id.textdataname);
            name = (TextView) view.findViewById(R.id.name);
            address = (TextView) view.findViewById(R.id.address);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_admin_app, parent, false);
        if (horizontal) {
            // Replaces the layout's width with dp_150, which getDimension converts to pixels and
            // the cast truncates, so every card in the row has the same width.
            itemView.getLayoutParams().width = (int) context.getResources().getDimension(R.dimen.dp_150);
        }
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final BusinessData app = appList.get(position);
        holder.name.setText(app.getLop_name());
        // A null or empty address falls back to the about text, which is passed on without a
        // check.
        holder.address.setText(app.getAddress() != null && !app.getAddress().equalsIgnoreCase("")
                ? app.getAddress() : app.getAbout());
        // Both branches set both visibilities because holders are recycled: a holder last used for
        // an app with an icon must hide its image again.
        if (app.getIcon() == null || app.getIcon().equalsIgnoreCase("")) {
            holder.image.setVisibility(View.GONE);
            holder.letter.setVisibility(View.VISIBLE);
            String name = app.getLop_name();
            // For a name of "meldadex shop" the letter is "M"; a null or empty name gives a blank
            // letter instead of a substring call on an empty string.
            holder.letter.setText(name == null || name.isEmpty() ? "" : name.substring(0, 1).toUpperCase());
        } else {
            holder.letter.setVisibility(View.GONE);
            holder.image.setVisibility(View.VISIBLE);
            Glide.with(context).load(app.getIcon()).placeholder(R.drawable.placeholder2).into(holder.image);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An app without a package name ignores the tap, and no preference is written.
                if (app.getPackageName() == null || app.getPackageName().equalsIgnoreCase("")) {
                    return;
                }
                AppSharedPreference.setPreferences(context, "mobileist", "nomobile");
                // The place id is cleared so a value left from an earlier Places tap does not
                // carry over to this app.
                AppSharedPreference.setPreferences(context, "user_app_place_id", "");
                AppSharedPreference.setPreferences(context, "packagename", app.getPackageName());
                context.startActivity(new Intent(context, GoogleSignInActivity.class));
            }
        });
    }

    @Override
    public int getItemCount() {
        // Treats a null list as empty.
        return appList == null ? 0 : appList.size();
    }
}
