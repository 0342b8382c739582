/*
 * Binds a list of Instagram-style posts into RecyclerView rows. The row layout is chosen when a
 * holder is created, from a flag on the DigitalDukaanPost singleton. Binding a row shows the
 * caption only for image posts and the play icon only for other types. It also sets a click
 * listener that opens InstaVideoActivity with the post's video URL. The thumbnail is loaded with
 * Picasso, first from cache only and then from the network if the cached load fails.
 */
package com.meldadex.instagram.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldadex.applopfeedapp.adapters.DigitalDukaanPost;
import com.meldadex.R;
import com.meldadex.applopfeedapp.models.instamodel.DataInstaPost;
import com.meldadex.instagram.InstaVideoActivity;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import hugo.weaving.DebugLog;

import java.util.HashMap;
import java.util.List;
import java.util.Random;

public class InstaAdapter extends RecyclerView.Adapter<InstaAdapter.MyViewHolder> {

    /**
     * Read at bind time and by getItemCount, so its size must match what the RecyclerView was last
     * told about.
     */
    public List<DataInstaPost> instaPosts;
    /**
     * Static, so every adapter instance shares one map, and each constructor call replaces it with
     * an empty one.
     */
    static public HashMap<Integer, Integer> list = new HashMap<>();
    ImageView delete_video;
    HashMap<Integer, Integer> quantity_data;
    Integer total = 0, total_quantity = 0;
    private Random mRandom = new Random();
    Integer count = 0;
    HashMap<Integer, HashMap<Integer, Integer>> products;
    Context context;

    /**
     * Looks up the four views once per inflated row; both row layouts must contain these ids,
     * otherwise the matching field is null and binding fails on it.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView message;
        public TextView likes;
        ImageView image, video;

        @DebugLog
        public MyViewHolder(View view) {
            super(view);
            message = (TextView) view.findViewById(R.id.message);
            likes = (TextView) view.findViewById(R.id.likes);
            image = (ImageView) view.findViewById(R.id.videoimage);
            video = (ImageView) view.findViewById(R.id.play);
        }
    }

    @DebugLog
    public InstaAdapter(Context context, List<DataInstaPost> instaPosts) {
        // The list is stored, not copied, so changes the caller makes to it show up here.
        this.instaPosts = instaPosts;
        this.context = context;
        list = new HashMap<>();
        products = new HashMap<>();

    }


    @DebugLog
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        // The flag is checked per created holder, not per bind, so holders made before the flag
        // changes keep their original layout when recycled.
        if (!DigitalDukaanPost.getInstance().isInstaHomeadapter()) {
            itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_insta, parent, false);
        } else {
            itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_insta_home, parent, false);
        }

        return new MyViewHolder(itemView);
    }

    /**
     * Inclusive on both ends: with max 5 and min 2, nextInt(4) yields 0..3, so the result is 2..5;
     * max must be at least min or nextInt throws.
     */
    protected int getRandomIntInRange(int max, int min) {
        return mRandom.nextInt(max - min + 1) + min;
    }

    @DebugLog
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final DataInstaPost post = instaPosts.get(position);

        // Compared case-insensitively; any type other than "image" is treated as a video.
        if (post.getType().equalsIgnoreCase("image")) {
            holder.video.setVisibility(View.GONE);
            // A missing caption makes getCaption() or getText() throw, and the catch hides the
            // message instead of failing the bind.
            try {
                // A caption whose text is the literal string "null" is treated as having no
                // caption.
                if(post.getCaption().getText().equals("null")) {
                    holder.message.setVisibility(View.GONE);
                }
                else {
                    holder.message.setVisibility(View.VISIBLE);
                    holder.message.setText("" + post.getCaption().getText());
                }
            } catch (Exception er) {
                er.printStackTrace();
                holder.message.setVisibility(View.GONE);
            }
        } else {
            holder.video.setVisibility(View.VISIBLE);
            holder.message.setVisibility(View.GONE);
        }

        try {
            // Set on every bind because holders are recycled; image rows still get a listener,
            // which replaces any video listener left over from an earlier post.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!post.getType().equalsIgnoreCase("image")) {
                        Intent intent = new Intent(context, InstaVideoActivity.class);
                        // The URL is read when the row is clicked, not when it is bound.
                        intent.putExtra("video", post.getVideos().getStandardResolution().getUrl());
                        context.startActivity(intent);
                    }
                }
            });
        } catch (Exception er) {
            er.printStackTrace();
        }


        try {
            // The first attempt reads only Picasso's cache; resize with width 0 fixes the height
            // to dp_200 and scales the width to keep the aspect ratio.
            Picasso.with(context).load(post.getImages().getStandardResolution().getUrl())
                    .placeholder(ContextCompat.getDrawable(context, R.drawable.placeholder2))
                    .resize(0, (int) context.getResources().getDimension(R.dimen.dp_200))
                    .networkPolicy(NetworkPolicy.OFFLINE).into(holder.image, new Callback() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onError() {
                    Picasso.with(context).load(post.getImages().getStandardResolution().getUrl())
                            .placeholder(ContextCompat.getDrawable(context, R.drawable.placeholder2))
                            .resize(0, (int) context.getResources().getDimension(R.dimen.dp_200))
                            .into(holder.image, new Callback() {
                                @Override
                                public void onSuccess() {

                                }

                                @Override
                                public void onError() {
                                    // If the network load also fails, it is only logged and the
                                    // row keeps the placeholder.
                                    Log.v("Picasso", "Could not fetch image");
                                }
                            });
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @DebugLog
    @Override
    public int getItemCount() {
        return instaPosts.size();
    }


}
