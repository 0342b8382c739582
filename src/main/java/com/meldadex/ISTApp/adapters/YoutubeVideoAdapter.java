/*
 * Shows YouTube video items as cards in a RecyclerView, each with the video title and its standard
 * thumbnail loaded by Picasso. Binding first asks Picasso for the thumbnail from its offline cache
 * only, and repeats the load with the normal network policy only if that fails, so cached
 * thumbnails appear without a network request. Each card's delete icon is hidden when the holder
 * is created and becomes visible during binding only when AppPreference reports the user as an
 * admin.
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

import com.meldadex.ISTApp.models.youtubemodel.Item;
import com.meldadex.R;
import com.meldadex.utils.AppPreference;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import hugo.weaving.DebugLog;

import java.util.HashMap;
import java.util.List;
import java.util.Random;

public class YoutubeVideoAdapter extends RecyclerView.Adapter<YoutubeVideoAdapter.MyViewHolder> {
  Integer total = 0, count = 0;
  Integer total_quantity = 0;
  /**
   * Static, and every constructor call replaces it with a fresh map, so creating a new adapter
   * resets it for all instances.
   */
  public static HashMap<Integer, Integer> list = new HashMap<>();
  Context context;
  HashMap<Integer, Integer> quantity_data;
  private List<Item> items;
  HashMap<Integer, HashMap<Integer, Integer>> products;
  private Random mRandom = new Random();

  @DebugLog
  public YoutubeVideoAdapter(Context context, List<Item> items) {
    this.items = items;
    this.context = context;
    list = new HashMap<Integer, Integer>();
    products = new HashMap<Integer, HashMap<Integer, Integer>>();
  }

  @Override
  @DebugLog
  public YoutubeVideoAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View itemView = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.video_card_home_screen, parent, false);

    return new YoutubeVideoAdapter.MyViewHolder(itemView);
  }

  protected int getRandomIntInRange(int max, int min) {
    // Returns a value from min to max inclusive, with max as the first argument. For max 5 and min
    // 2, nextInt(4) yields 0 to 3, and adding 2 gives 2 to 5.
    return mRandom.nextInt(max - min + 1) + min;
  }

  @Override
  @DebugLog
  public void onBindViewHolder(MyViewHolder holder, int position) {
    final Item item = items.get(position);
    // Both branches set visibility because holders are recycled, so a row last bound while the
    // admin flag was on would otherwise keep its delete icon.
    if (!AppPreference.getInstance().getAdmin(context)) {
      holder.delete_video.setVisibility(View.GONE);
    } else {
      holder.delete_video.setVisibility(View.VISIBLE);
    }

    // Try the offline cache first, then fall back to the network
    try {
      Picasso.with(context).load(item.getSnippet().getThumbnails().getStandard().getUrl())
          .placeholder(ContextCompat.getDrawable(context, R.drawable.placeholder2))
          .resize(0, (int) context.getResources().getDimension(R.dimen.dp_240))
          .networkPolicy(NetworkPolicy.OFFLINE).into(holder.product_image, new com.squareup.picasso.Callback() {
        @Override
        public void onSuccess() {

        }

        @Override
        public void onError() {
          // The same request without the offline-only policy, so Picasso may now fetch from the
          // network; the placeholder and size match the first attempt.
          Picasso.with(context).load(item.getSnippet().getThumbnails().getStandard().getUrl())
              .placeholder(ContextCompat.getDrawable(context, R.drawable.placeholder2))
              .resize(0,(int) context.getResources().getDimension(R.dimen.dp_240))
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
    } catch (Exception e) {
      // A null anywhere in the chain from snippet to URL lands here, so no load starts and the
      // recycled image view keeps its previous picture.
      e.printStackTrace();
    }

    try {
      // The title is made visible again on each bind. If the snippet is null, the getter throws
      // before setText, and the catch clears the text so a recycled card shows no old title.
      holder.title.setVisibility(View.VISIBLE);
      holder.title.setText(item.getSnippet().getTitle());
    } catch (NullPointerException ex) {
      holder.title.setText("");
      ex.printStackTrace();
    }
  }

  @Override
  @DebugLog
  public int getItemCount() {
    return items.size();
  }

  public class MyViewHolder extends RecyclerView.ViewHolder {
    public TextView date, productname, quantity, cost, increment, decrement, details, time, link;
    public TextView title;
    RelativeLayout frameLayout;
    ImageView delete_video,product_image;

    @DebugLog
    public MyViewHolder(View view) {
      super(view);
      title = (TextView) view.findViewById(R.id.textView6);
      delete_video = (ImageView) view.findViewById(R.id.delete_product);
      product_image = (ImageView) view.findViewById(R.id.imageyoutube);
      // Starts hidden until the first bind sets visibility from the admin flag.
      delete_video.setVisibility(View.GONE);
    }
  }
}
