/*
 * Shows AppModel entries as small cards with either a loaded icon or a one-letter avatar, plus a
 * name and a tap action. onBindViewHolder picks the avatar form according to whether the image
 * string is empty. It sets the name colour from isMyLops and picks which name to show from the
 * hosting fragment's type. A tap opens EventsPublicActivity for an entry named "Events", or the
 * entry's link through ACTION_VIEW. If reading those fields throws, it falls back to a sign-in
 * flow when a package name is present. Icons load in two Glide steps, a thumbnail-backed request
 * and then a fully cached one, and both steps check the holder's boundImage before drawing.
 */
package com.meldadex.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.meldadex.ISTApp.GoogleSignInActivity;
import com.meldadex.R;
import com.meldadex.applopfeedapp.EventsPublicActivity;
import com.meldadex.applopfeedapp.fragment.FavoriteFragmentPost;
import com.meldadex.model.AppModel;
import com.meldadex.utils.AppSharedPreference;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import hugo.weaving.DebugLog;

import java.util.List;
import java.util.Random;

public class FeaturedAppAdapter extends RecyclerView.Adapter<FeaturedAppAdapter.MyViewHolder> {

    private List<AppModel> featuredapps;
    Context context;
    /**
     * True makes the name text white, false makes it black.
     */
    boolean isMyLops=false;
    /**
     * Used only in an instanceof check against FavoriteFragmentPost; a null fragment fails that
     * check and gets the default name logic.
     */
    Fragment fragment;
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView textdata;
        public ImageView image;
        public RelativeLayout my_app_container;
        public LinearLayout viewapp,shortcut;
        CardView cardview;
        public TextView name;
        /**
         * Image string last bound to this holder; Glide callbacks compare against it so that a
         * bitmap arriving after the holder was recycled is dropped.
         */
        String boundImage;
        @DebugLog
        public MyViewHolder(View view) {
            super(view);
            textdata = (TextView) view.findViewById(R.id.textdataname);
            image =  (ImageView)view.findViewById(R.id.image);
            cardview =  (CardView) view.findViewById(R.id.cardview);
            name = (TextView) view.findViewById(R.id.name);
        }
    }


    @DebugLog
    public FeaturedAppAdapter(Context context, List<AppModel> featuredapps, boolean isMyLops, Fragment fragment) {
        this.featuredapps = featuredapps;
        this.context=context;
        this.fragment =fragment;
        this.isMyLops=isMyLops;
    }

    @Override
    @DebugLog
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_featured_apps_card, parent, false);
        return new MyViewHolder(itemView);
    }


    @Override
    @DebugLog
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final  AppModel featuredappsdata = featuredapps.get(position);
        try {
            // Assigned before any load starts, so a late callback from this holder's earlier
            // binding sees the new value and returns without drawing.
            holder.boundImage = featuredappsdata.getImage();
            // An empty image string shows the first letter of the name, so "Events" shows "E". An
            // empty name makes charAt throw, and the catch below leaves the views as an earlier
            // bind left them.
            if (featuredappsdata.getImage().equalsIgnoreCase("")) {
                char firstletter = featuredappsdata.getName().charAt(0);
                holder.textdata.setText(firstletter + "");
                Random rnd = new Random();
                // Fully opaque, with each channel drawn from 0 to 255. A new colour is drawn on
                // every bind, so the same entry can change colour when it scrolls back into view.
                int color = Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256));
                holder.textdata.setBackgroundColor(color);
                holder.textdata.setVisibility(View.VISIBLE);
                holder.image.setVisibility(View.GONE);
            } else {
                holder.textdata.setVisibility(View.GONE);
                holder.image.setVisibility(View.VISIBLE);
                // thumbnail(0.1f) asks Glide for a 10% size version alongside the main load.
                // DiskCacheStrategy.SOURCE keeps the original download on disk for the second
                // request.
                Glide.with(context).load(featuredappsdata.getImage()).asBitmap().thumbnail(0.1f).
                        override((int) context.getResources().getDimension(R.dimen.dp_40),(int) context.getResources().getDimension(R.dimen.dp_40))
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, GlideAnimation anim) {
                        // The guard uses string equality, so a rebind to another entry with the
                        // same image string still lets the bitmap through, which shows the same
                        // picture.
                        if (!featuredappsdata.getImage().equals(holder.boundImage)) return;
                        holder.image.setImageBitmap(bitmap);
                        Log.e("GalleryAdapter", "Glide getMedium ");
                        // The second request starts only after the first has drawn;
                        // DiskCacheStrategy.ALL caches both the source and the resized result.
                        Glide.with(context)
                                .load(featuredappsdata.getImage())
                                .asBitmap()
                                .override((int) context.getResources().getDimension(R.dimen.dp_40), (int) context.getResources().getDimension(R.dimen.dp_40))
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(Bitmap bitmap, GlideAnimation anim) {
                                        if (!featuredappsdata.getImage().equals(holder.boundImage)) return;
                                        holder.image.setImageBitmap(bitmap);
                                        Log.e("GalleryAdapter", "Glide getLarge ");
                                    }
                                });
                    }
                });


            }
        }catch (Exception er){
            er.printStackTrace();
        }
        // Kept outside the image try block so that the colour is applied even when the avatar step
        // threw.
        if (isMyLops){
            holder.name.setTextColor(context.getResources().getColor(R.color.white_pure));
        }else{
            holder.name.setTextColor(context.getResources().getColor(R.color.black));
        }
        try{
            // Favourites show getLop_name(); other screens prefer a non-empty profile name over
            // getName(). If the profile name is null, equalsIgnoreCase throws and the catch falls
            // back to getName().
            if (fragment instanceof FavoriteFragmentPost) {
                holder.name.setText(featuredappsdata.getLop_name());
            } else {
                if (!featuredappsdata.getProfileLopName().equalsIgnoreCase("")) {
                    holder.name.setText(featuredappsdata.getProfileLopName());
                } else {
                    holder.name.setText(featuredappsdata.getName());
                }
            }
        }catch (Exception er){
            er.printStackTrace();
            holder.name.setText(featuredappsdata.getName());
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    // The "Events" name check (any letter case) is tested before the link; an
                    // entry with an empty link and another name does nothing on tap.
                    if(featuredappsdata.getName().equalsIgnoreCase("Events")) {
                        Intent intent = new Intent(context, EventsPublicActivity.class);
                        context.startActivity(intent);
                    }else if(!featuredappsdata.getLink().equalsIgnoreCase("")) {
                        try {
                            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(featuredappsdata.getLink())));
                        } catch (Exception e) {
                            Toast.makeText(context, "Unable to open link", Toast.LENGTH_SHORT).show();
                        }

                    }
                }catch (Exception er){
                    er.printStackTrace();
                    if (!featuredappsdata.getPackageName().equalsIgnoreCase("")) {
                        AppSharedPreference.setPreferences(context, "mobileist", "nomobile");
                        AppSharedPreference.setPreferences(context, "user_app_place_id", "");
                        AppSharedPreference.setPreferences(context, "packagename", featuredappsdata.getPackageName());
                        Intent app = new Intent(context, GoogleSignInActivity.class);
                        context.startActivity(app);
                    }
                }

            }
        });
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so item 3 has id 3; the id follows the slot, not the entry.
        return position;
    }

    @Override
    @DebugLog
    public int getItemCount() {
        return featuredapps.size();
    }
}
