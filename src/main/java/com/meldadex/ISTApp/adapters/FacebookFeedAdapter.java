/*
 * Binds a list of feed items (Datum) into RecyclerView rows. Each row shows the item's message
 * when there is one, a play icon when the item's type is "video", and the item's full picture. A
 * flag on the DigitalDukaanPost singleton picks the row layout when each holder is created.
 * Tapping a video row starts InstaVideoActivity with the item's source. Pictures are tried from
 * Picasso's cache first, and on failure are fetched again over the network.
 */
package com.meldadex.ISTApp.adapters;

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
import com.meldadex.ISTApp.models.facebookfeeds.Datum;
import com.meldadex.R;
import com.meldadex.instagram.InstaVideoActivity;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import hugo.weaving.DebugLog;

import java.util.HashMap;
import java.util.List;
import java.util.Random;

public class FacebookFeedAdapter extends RecyclerView.Adapter<FacebookFeedAdapter.MyViewHolder> {
    public static HashMap<Integer, Integer> list = new HashMap<>();
    HashMap<Integer, Integer> quantity_data;
    /**
     * Static, so each constructor call replaces the list seen by every instance, and getItemCount
     * and onBindViewHolder read from it.
     */
    public static List<Datum> fbvideoslist;

    Integer total = 0, total_quantity = 0;

    Context context;
    HashMap<Integer, HashMap<Integer, Integer>> products;

    ImageView delete_video;

    private Random mRandom = new Random();

    Integer count = 0;

    @DebugLog
    public FacebookFeedAdapter(Context context, List<Datum> list) {
        this.fbvideoslist = list;
        this.context = context;
        this.list = new HashMap<>();

        products = new HashMap<Integer, HashMap<Integer, Integer>>();
    }

    @Override
    @DebugLog    public FacebookFeedAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        // The layout is chosen when a holder is created, not when it is bound: isFacebookfeeds
        // false gives layout_feeds, true gives layout_home_feeds. Both layouts feed the same
        // holder, which looks up message, likes, image and play by id.
        if (!DigitalDukaanPost.getInstance().isFacebookfeeds()) {
             itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_feeds, parent, false);
        }
        else {
            itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_home_feeds, parent, false);
        }
        return new FacebookFeedAdapter.MyViewHolder(itemView);
    }

    /**
     * Returns a value from min to max inclusive. For max 5 and min 2, nextInt(4) yields 0..3, plus
     * 2 gives 2..5. Needs max >= min, since nextInt throws IllegalArgumentException for a bound of
     * zero or less.
     */
    protected int getRandomIntInRange(int max, int min) {
        return mRandom.nextInt(max - min + 1) + min;
    }


    @Override
    @DebugLog    public void onBindViewHolder(final FacebookFeedAdapter.MyViewHolder holder, int position) {
        final Datum fbvideos = fbvideoslist.get(position);

        // A new listener is set on every bind, replacing the one from the holder's previous
        // position. It captures this position's item, so a tap acts on the item now shown.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(fbvideos.getType().equalsIgnoreCase("video")) {
                    Intent intent = new Intent(context, InstaVideoActivity.class);
                    intent.putExtra("video", fbvideos.getSource());
                    context.startActivity(intent);
                }
            }
        });
        // Both branches set visibility because holders are recycled; without the GONE branch a
        // reused row would keep the play icon of an earlier video item.
        if(fbvideos.getType().equalsIgnoreCase("video")){
            holder.play.setVisibility(View.VISIBLE);
        }
        else
            holder.play.setVisibility(View.GONE);


        // A null message hides the view; otherwise it is shown again, which undoes an earlier hide
        // on a recycled row.
        if (fbvideos.getMessage()==null)
            holder.message.setVisibility(View.GONE);
        else {
            holder.message.setVisibility(View.VISIBLE);
            holder.message.setText("" + fbvideos.getMessage());
        }


        try {
            // Resets visibility first, since the catch below may have hidden this recycled row
            // during an earlier bind.
            holder.itemView.setVisibility(View.VISIBLE);
            // resize with width 0 scales the picture to the dp_200 height and keeps its aspect
            // ratio. NetworkPolicy.OFFLINE limits this first try to cached data; its onError
            // repeats the request with no policy, so the network is used.
            Picasso.with(context)
                    .load(fbvideos.getFullPicture())
                    .placeholder(ContextCompat.getDrawable(context, R.drawable.placeholder2))
                    .resize(0,(int)context.getResources().getDimension(R.dimen.dp_200))
                    .networkPolicy(NetworkPolicy.OFFLINE) // optional
                    .into(holder.image, new Callback() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onError() {
                            //Try again online if cache failed
                            Picasso.with(context)
                                    .load(fbvideos.getFullPicture())
                                    .placeholder(ContextCompat.getDrawable(context, R.drawable.placeholder2))
                                    .resize(0,(int)context.getResources().getDimension(R.dimen.dp_200))
                                    .into(holder.image, new Callback() {
                                        @Override
                                        public void onSuccess() {

                                        }

                                        @Override
                                        public void onError() {
                                            Log.v("Picasso", "Could not fetch image");
                                        }
                                    });
                        }
                    });
        }
        catch (Exception e) {
            // Any exception thrown while setting up the image request hides the whole row.
            holder.itemView.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }

    @Override
    @DebugLog    public int getItemCount() {
        // Counts the static list, so it reflects whichever adapter last assigned it.
        return fbvideoslist.size();
    }

    /**
     * Looks up the row's views once per holder; onBindViewHolder then only updates their contents
     * and visibility.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView  message, likes;
        ImageView image, play;

        @DebugLog
        public MyViewHolder(View view) {
            super(view);
            message = (TextView) view.findViewById(R.id.message);
            likes = (TextView) view.findViewById(R.id.likes);
            image = (ImageView) view.findViewById(R.id.image);
            play = (ImageView) view.findViewById(R.id.play);
        }
    }

}
