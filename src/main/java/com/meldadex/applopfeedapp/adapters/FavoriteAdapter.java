/*
 * Shows the user's favourite apps as AppModel entries in the same card layout as the shop lists.
 * The name falls back from lop name to name, and the icon falls back from icon to image; the
 * initial letter is taken from whichever name was chosen. The address is always hidden, and the
 * heart is always shown filled. A tap writes the package name and related preferences, then starts
 * GoogleSignInActivity, but only when the app has a package name.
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
import com.meldadex.R;
import com.meldadex.model.AppModel;
import com.meldadex.utils.AppSharedPreference;

import java.util.List;

/**
 * Cards of the user's favourite businesses (apps), in the favourites row (horizontal) and its
 * "view more" list. A tap opens the business app by its package name.
 */
public class FavoriteAdapter extends RecyclerView.Adapter<FavoriteAdapter.MyViewHolder> {

    private Context context;
    private List<AppModel> favorites;
    private boolean horizontal;
    private Fragment fragment;
    private boolean showAll;
    private String type;

    public FavoriteAdapter(Context context, List<AppModel> favorites, boolean horizontal, Fragment fragment, boolean showAll, String type) {
        this.context = context;
        this.favorites = favorites;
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
            // In a horizontal row each card is fixed at dp_150 in pixels, truncated to int.
            itemView.getLayoutParams().width = (int) context.getResources().getDimension(R.dimen.dp_150);
        }
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final AppModel app = favorites.get(position);
        // For example, with lop name "" and name "Tea House" the card shows "Tea House"; with both
        // empty or null, the shown name and the letter stay blank.
        String name = app.getLop_name() != null && !app.getLop_name().equalsIgnoreCase("") ? app.getLop_name() : app.getName();
        holder.name.setText(name);
        // Hidden on every bind, since these entries show no address.
        holder.address.setVisibility(View.GONE);
        holder.fav.setVisibility(View.VISIBLE);
        // Every entry here is a favourite, so the heart always gets the filled icon; no click
        // listener is set on it.
        holder.fav.setImageResource(R.drawable.ic_favorite_black_24dp);
        // An empty icon falls back to image, and only when both are empty does the card show the
        // letter.
        String icon = app.getIcon() != null && !app.getIcon().equalsIgnoreCase("") ? app.getIcon() : app.getImage();
        if (icon == null || icon.equalsIgnoreCase("")) {
            holder.image.setVisibility(View.GONE);
            holder.letter.setVisibility(View.VISIBLE);
            // The letter comes from the same fallback name shown above, so a card with only a name
            // still gets its initial.
            holder.letter.setText(name == null || name.isEmpty() ? "" : name.substring(0, 1).toUpperCase());
        } else {
            holder.letter.setVisibility(View.GONE);
            holder.image.setVisibility(View.VISIBLE);
            Glide.with(context).load(icon).placeholder(R.drawable.placeholder2).into(holder.image);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a package name the tap does nothing, and no preference is touched.
                if (app.getPackageName() != null && !app.getPackageName().equalsIgnoreCase("")) {
                    AppSharedPreference.setPreferences(context, "mobileist", "nomobile");
                    // The place id is cleared so a value left from an earlier Places tap does not
                    // go with this app.
                    AppSharedPreference.setPreferences(context, "user_app_place_id", "");
                    AppSharedPreference.setPreferences(context, "packagename", app.getPackageName());
                    Intent intent = new Intent(context, GoogleSignInActivity.class);
                    context.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Treats a null list as empty.
        return favorites == null ? 0 : favorites.size();
    }
}
