/*
 * Binds a list of Gallery items to grid cells, loading each thumbnail with Picasso from its cache
 * first and from the network only when that fails. The check value held in DigitalDukaanPost picks
 * the cell layout and, together with the admin preference, decides whether the delete icon shows.
 * A tap on the delete icon reports the position and item to the CheckDeleteListener and stores the
 * position in DigitalDukaanPost; a tap on the cell calls showimage on the context.
 */
package com.meldadex.ISTApp.gallery.controller;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldadex.applopfeedapp.adapters.DigitalDukaanPost;
import com.meldadex.ISTApp.gallery.GalleryActivity;
import com.meldadex.ISTApp.main.CheckDeleteListener;
import com.meldadex.ISTApp.models.Gallery;
import com.meldadex.R;
import com.meldadex.utils.AppPreference;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.MyViewHolder> {

    Context context;
    CheckDeleteListener checkDeleteListener;
    /**
     * Replaced by the constructor argument, which is kept by reference, not copied.
     */
    List<Gallery> gallery = new ArrayList<>();

    public GalleryAdapter(Context context, List<Gallery> gallery, CheckDeleteListener checkDeleteListener) {
        this.gallery = gallery;
        this.context = context;
        this.checkDeleteListener = checkDeleteListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView;
        // A check value of 15 selects gallery_list_default; any other value selects gallery_list.
        if (DigitalDukaanPost.getInstance().getCheck() == 15) {
            itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.gallery_list_default, parent, false);
        } else {
            itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.gallery_list, parent, false);
        }

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // The position and item are captured as final so both click handlers act on the row as it
        // was bound.
        final Gallery photos = gallery.get(position);

        holder.image_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener receives the item itself so it can read the image id to delete.
                checkDeleteListener.deleteAlertDialog(position, photos);
                DigitalDukaanPost.getInstance().setDeletepos(position);
            }
        });
        // The cast means this adapter needs a GalleryActivity as its context for cell taps to
        // work.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((GalleryActivity) context).showimage(position);
            }
        });

        try {
            // An empty URL skips loading; a null URL throws here and is caught below. resize(0,
            // dp_200) scales to that height while Picasso keeps the aspect ratio.
            if (photos.getImageUrl().length() > 0) {
                // Try the disk cache first, then fall back to the network
                Picasso.with(context)
                        .load(photos.getImageUrl()).placeholder(ContextCompat.getDrawable(context, R.drawable.placeholder2)).resize(0, (int) context.getResources().getDimension(R.dimen.dp_200)).networkPolicy(NetworkPolicy.OFFLINE)
                        .into(holder.imageview, new Callback() {
                            @Override
                            public void onSuccess() {

                            }

                            @Override
                            public void onError() {
                                // An offline cache miss repeats the same load, now allowed to use
                                // the network.
                                Picasso.with(context)
                                        .load(photos.getImageUrl()).placeholder(ContextCompat.getDrawable(context, R.drawable.placeholder2)).resize(0, (int) context.getResources().getDimension(R.dimen.dp_200))
                                        .into(holder.imageview, new Callback() {
                                            @Override
                                            public void onSuccess() {

                                            }

                                            @Override
                                            public void onError() {
                                                // A second failure is only logged, leaving the
                                                // placeholder in place.
                                                Log.v("Picasso", "Could not fetch image");
                                            }
                                        });

                            }
                        });

            }
        } catch (NullPointerException ex) {
            ex.printStackTrace();
        }
    }


    @Override
    public int getItemCount() {
        return gallery.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView landmark;
        public TextView address;
        public TextView pincode;
        ImageView imageview;
        ImageView image_delete;

        public MyViewHolder(View view) {
            super(view);
            imageview = (ImageView) view.findViewById(R.id.image);
            image_delete = (ImageView) view.findViewById(R.id.image_delete);

            // The icon shows only for an admin when check is 15, e.g. an admin with check 7 still
            // sees it hidden.
            if (AppPreference.getInstance().getAdmin(context)) {
                image_delete.setVisibility(View.VISIBLE);

            } else {
                image_delete.setVisibility(View.GONE);
            }
            if (DigitalDukaanPost.getInstance().getCheck() != 15) {
                image_delete.setVisibility(View.GONE);
            }

        }
    }


}
