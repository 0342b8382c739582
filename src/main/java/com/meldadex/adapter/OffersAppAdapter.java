/*
 * Shows AppModel offers as cards with a banner image and a check button that opens the offer's
 * link. onBindViewHolder first records the bound item on the holder, cancels any Glide targets
 * left from the holder's previous binding and blanks the image. It then loads a bitmap sized to
 * the screen width and dp_150 high, and once that arrives it starts a second, fully cached
 * request. Both callbacks compare the holder's bound item with their own item by identity and drop
 * bitmaps meant for an earlier binding. The check button starts an ACTION_VIEW intent and shows a
 * toast if that fails.
 */
package com.meldadex.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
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

import com.meldadex.R;
import com.meldadex.model.AppModel;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import hugo.weaving.DebugLog;

import java.util.List;

public class OffersAppAdapter extends RecyclerView.Adapter<OffersAppAdapter.MyViewHolder> {

    private List<AppModel> featuredapps;
    Context context;
    boolean isMyLops=false;
     public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView textdata,check;
        public ImageView image;
        public RelativeLayout my_app_container;
        public LinearLayout viewapp,shortcut;
        CardView cardview;
        public TextView name;
        /**
         * Compared with != (identity), so a different AppModel object counts as a rebind even if
         * it holds equal data.
         */
        AppModel boundItem;
        /**
         * Kept so the next bind can pass them to Glide.clear and cancel loads for the old item.
         */
        SimpleTarget<Bitmap> thumbTarget, fullTarget;

        @DebugLog
        public MyViewHolder(View view) {
            super(view);
            check = (TextView) view.findViewById(R.id.check);
            image =  (ImageView)view.findViewById(R.id.image);
            name = (TextView) view.findViewById(R.id.name);
        }
    }


    @DebugLog
    public OffersAppAdapter(Context context, List<AppModel> featuredapps,boolean isMyLops) {
        this.featuredapps = featuredapps;
        this.context=context;
        this.isMyLops=isMyLops;
    }

    @Override
    @DebugLog
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_offers_apps_card, parent, false);
        return new MyViewHolder(itemView);
    }


    @Override
    @DebugLog
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final AppModel featuredappsdata = featuredapps.get(position);
        holder.boundItem = featuredappsdata;
        // Old requests are cancelled before the new one starts; callbacks that are already queued
        // are caught by the boundItem check.
        if (holder.thumbTarget != null) Glide.clear(holder.thumbTarget);
        if (holder.fullTarget != null) Glide.clear(holder.fullTarget);
        // Blanks the recycled view so the previous offer's picture does not show while the new one
        // loads.
        holder.image.setImageDrawable(null);
        try {
            // The target size is the screen width in pixels by dp_150, for example 1080 wide on a
            // 1080-pixel display.
            holder.thumbTarget = Glide.with(context).load(featuredappsdata.getImage()).asBitmap().thumbnail(0.1f).
                    override(context.getResources().getDisplayMetrics().widthPixels, (int) context.getResources().getDimension(R.dimen.dp_150))
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap bitmap, GlideAnimation anim) {
                    if (holder.boundItem != featuredappsdata) return;
                    holder.image.setImageBitmap(bitmap);
                    Log.e("GalleryAdapter", "Glide getMedium ");
                    // fullTarget is assigned only after the first bitmap arrives; a rebind before
                    // that point has nothing to clear here and relies on the identity check.
                    holder.fullTarget = Glide.with(context)
                            .load(featuredappsdata.getImage())
                            .asBitmap()
                            .override(context.getResources().getDisplayMetrics().widthPixels
                                    , (int) context.getResources().getDimension(R.dimen.dp_150))
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap bitmap, GlideAnimation anim) {
                                    if (holder.boundItem != featuredappsdata) return;
                                    holder.image.setImageBitmap(bitmap);
                                    Log.e("GalleryAdapter", "Glide getLarge ");
                                }
                            });
                }
            });
        }catch (Exception er){
            er.printStackTrace();
        }


            // Replaced on every bind so that it captures this position's offer. Any exception from
            // parsing the link or starting the activity, including a missing handler, shows the
            // toast.
            holder.check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(featuredappsdata.getLink())));
                    } catch (Exception e) {
                        Toast.makeText(context, "Unable to open link", Toast.LENGTH_SHORT).show();
                    }
                }
            });




    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it follows the slot and not the offer.
        return position;
    }

    @Override
    @DebugLog
    public int getItemCount() {
        return featuredapps.size();
    }
}
