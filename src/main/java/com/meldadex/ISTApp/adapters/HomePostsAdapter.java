/*
 * Binds PostModelPost items into home post rows. Every row shows the description as its title.
 * Text posts also paint a background color and show the description over it. Video posts show a
 * play icon. The image view gets the post image, the video thumbnail, or nothing, depending on
 * whether the image string is empty and on the post type. Every visibility and background is set
 * on each bind because holders are recycled across posts.
 */
package com.meldadex.ISTApp.adapters;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meldadex.R;
import com.meldadex.applopfeedapp.models.posts.PostModelPost;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import hugo.weaving.DebugLog;

import java.util.HashMap;
import java.util.List;
import java.util.Random;

public class HomePostsAdapter extends RecyclerView.Adapter<HomePostsAdapter.MyViewHolder> {
    public static HashMap<Integer, Integer> list = new HashMap<>();
    HashMap<Integer, Integer> quantity_data;
    private List<PostModelPost> posts;

    Integer total = 0, total_quantity = 0;

    Context context;
    HashMap<Integer, HashMap<Integer, Integer>> products;

    private Random mRandom = new Random();

    Integer count = 0;

    @DebugLog
    public HomePostsAdapter(Context context, List<PostModelPost> list) {
        this.posts = list;
        this.context = context;
        // Replaces the static map, which every instance of this class shares.
        this.list = new HashMap<>();

        products = new HashMap<Integer, HashMap<Integer, Integer>>();
    }

    @Override
    @DebugLog    public HomePostsAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_home_posts, parent, false);

        return new HomePostsAdapter.MyViewHolder(itemView);
    }

    /**
     * Returns a value from min to max inclusive. For max 3 and min 1, nextInt(3) gives 0..2, plus
     * 1 gives 1..3. max must be at least min.
     */
    protected int getRandomIntInRange(int max, int min) {
        return mRandom.nextInt(max - min + 1) + min;
    }


    @Override
    @DebugLog
    public void onBindViewHolder(final MyViewHolder holder, int position) {

        final PostModelPost post = posts.get(position);

            // The description becomes the title for every post type. Text posts also repeat it in
            // posttext.
            holder.title.setText(post.getPostDescription());


        // Type is matched with case-sensitive equals. getBackground_color must be a string
        // Color.parseColor accepts, such as #RRGGBB or #AARRGGBB.
        if (post.getPostType().equals("text")) {
            holder.product_image.setBackgroundColor(Color.parseColor(post.getBackground_color()));
            holder.posttext.setText(post.getPostDescription());
            holder.posttext.setVisibility(View.VISIBLE);
        }
        else{
            // Alpha 00 makes the background fully transparent. This clears a color left from a
            // text post that earlier used this recycled row.
            holder.product_image.setBackgroundColor(Color.parseColor("#00ffffff"));
            holder.posttext.setVisibility(View.GONE);
        }


        try{
            // The play icon shows only when the type is exactly "video" and is hidden otherwise.
            // Any exception is printed and the icon keeps its previous state.
            if (post.getPostType().equals("video")&&!post.getPostType().equals(null)) {
                holder.play.setVisibility(View.VISIBLE);
            } else {
                holder.play.setVisibility(View.GONE);
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
        try {


            // An empty image string means no picture. Non-text posts then load the video thumbnail
            // with no placeholder or cache-first step. Text posts clear any earlier picture and keep
            // their colored background.
            if (post.getImage().equals("")){
                if (!post.getPostType().equals("text")) {
                    Picasso.with(context)
                            .load(post.getVideo_thumbnail())
                            .resize(0, (int) context.getResources().getDimension(R.dimen.dp_200))
                            .into(holder.product_image);
                } else {
                    // Cancelling stops a pending Picasso load from an earlier bind of this view.
                    // Without it, a late result could fill the picture that the next line clears.
                    Picasso.with(context).cancelRequest(holder.product_image);
                    holder.product_image.setImageDrawable(null);
                }
            }
            else {
            // Cache-only first try, scaled to the dp_200 height with the aspect ratio kept.
            // onError repeats the request without the OFFLINE policy.
            Picasso.with(context)
                    .load(post.getImage())
                    .placeholder(ContextCompat.getDrawable(context, R.drawable.placeholder2))
                    .resize(0, (int) context.getResources().getDimension(R.dimen.dp_200))
                    .networkPolicy(NetworkPolicy.OFFLINE) // optional
                    .into(holder.product_image, new Callback() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onError() {
                            //Try again online if cache failed
                            Picasso.with(context)
                                    .load(post.getImage())
                                    .placeholder(ContextCompat.getDrawable(context, R.drawable.placeholder2))
                                    .resize(0, (int) context.getResources().getDimension(R.dimen.dp_200))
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
    }
    catch (
    Exception e)

    {
        // An exception while choosing or starting the image load is printed and leaves the image
        // view as it was.
        e.printStackTrace();
    }
}

    @Override
    @DebugLog
    public int getItemCount() {
        // Row count equals the size of the list passed to the constructor.
        return posts.size();
    }

    /**
     * Looks up the four views this adapter binds: title, posttext, product_image and play.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView cost, date, desc, productname, quantity, increment, decrement, details, link, time, title,posttext;
        ImageView delete_video,product_image,play;


        RelativeLayout frameLayout;

        @DebugLog
        public MyViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.post);
            posttext = (TextView) view.findViewById(R.id.posttext);
            product_image = (ImageView) view.findViewById(R.id.imageyoutube);
           play = view.findViewById(R.id.play);
        }
    }

}
