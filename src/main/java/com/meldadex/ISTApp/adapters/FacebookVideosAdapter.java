/*
 * Binds VideoData items into video cards, each with a thumbnail and a title, using the
 * video_card_home_screen layout. The thumbnail is the first entry in the item's thumbnail data. It
 * is requested from Picasso's cache first, then over the network if the cache fails. Each card's
 * delete button is hidden when its holder is created.
 */
package com.meldadex.ISTApp.adapters;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meldadex.ISTApp.models.facebookmodel.ThumbnailImage;
import com.meldadex.ISTApp.models.facebookmodel.VideoData;
import com.meldadex.R;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import hugo.weaving.DebugLog;

import java.util.HashMap;
import java.util.List;
import java.util.Random;

public class FacebookVideosAdapter extends RecyclerView.Adapter<FacebookVideosAdapter.MyViewHolder> {
    public static HashMap<Integer, Integer> list = new HashMap<>();
    HashMap<Integer, Integer> quantity_data;
    public static List<VideoData> fbvideoslist;

    Integer total = 0, total_quantity = 0;

    Context context;
    HashMap<Integer, HashMap<Integer, Integer>> products;

    ImageView delete_video;

    private Random mRandom = new Random();

    Integer count = 0;

    @DebugLog
    public FacebookVideosAdapter(Context context, List<VideoData> list) {
        // Static, so each new adapter replaces the list every instance of this class reads.
        this.fbvideoslist = list;
        this.context = context;
        this.list = new HashMap<>();

        products = new HashMap<Integer, HashMap<Integer, Integer>>();
    }

    @Override
    @DebugLog    public FacebookVideosAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.video_card_home_screen, parent, false);

        return new FacebookVideosAdapter.MyViewHolder(itemView);
    }

    /**
     * Returns a value from min to max inclusive. For example, max 10 and min 10 gives nextInt(1) +
     * 10 = 10. max must not be below min, or nextInt throws.
     */
    protected int getRandomIntInRange(int max, int min) {
        return mRandom.nextInt(max - min + 1) + min;
    }


    @Override
    @DebugLog    public void onBindViewHolder(final FacebookVideosAdapter.MyViewHolder holder, int position) {

        final VideoData fbvideos = fbvideoslist.get(position);

        try {
            // Only the first thumbnail is used. Null thumbnails or an empty data list throw here,
            // and the catch below skips the image request.
            List<ThumbnailImage>image = fbvideos.getThumbnails().getData();
            String url = image.get(0).getUri();
            // Width 0 in resize keeps the aspect ratio at the dp_200 height. OFFLINE makes this a
            // cache-only try, and onError retries without that policy.
            Picasso.with(context)
                    .load(url)
                    .placeholder(ContextCompat.getDrawable(context, R.drawable.placeholder2))
                    .resize(0,(int)context.getResources().getDimension(R.dimen.dp_200))
                    .networkPolicy(NetworkPolicy.OFFLINE) // optional
                    .into(holder.product_image, new Callback() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onError() {
                            //Try again online if cache failed
                            Picasso.with(context)
                                    .load(fbvideos.getThumbnails().getData().get(0).getUri())
                                    .placeholder(ContextCompat.getDrawable(context, R.drawable.placeholder2))
                                    .resize(0,(int)context.getResources().getDimension(R.dimen.dp_200))
                                    .into(holder.product_image, new Callback() {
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
            e.printStackTrace();
        }

        // The title is shown for every row and set from the item on each bind.
        try {
            holder.title.setVisibility(View.VISIBLE);
            holder.title.setText(fbvideos.getTitle());
        }
        catch (NullPointerException e) {
            holder.title.setText("");
            e.printStackTrace();
        }
    }

    @Override
    @DebugLog    public int getItemCount() {
        return fbvideoslist.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView  cost, date, productname, quantity, increment, decrement, details, link, time, title;
        ImageView product_image;


        RelativeLayout frameLayout;

        @DebugLog
        public MyViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.textView6);
            // delete_video is the adapter's field, not the holder's, so each new holder overwrites
            // it with its own card's button before hiding it.
            delete_video = (ImageView) view.findViewById(R.id.delete_product);
            product_image = (ImageView) view.findViewById(R.id.imageyoutube);

             delete_video.setVisibility(View.GONE);
        }
    }

}
