/*
 * Lists ChannelData entries as video cards, showing each channel's title and image. The card
 * layout is chosen when a holder is created, from the check value in the DigitalDukaanPost
 * singleton, so holders made under different values can use different layouts. Each bind shows the
 * delete icon only for an admin, sets the title and loads the image with Picasso when the URL is
 * not empty.
 */
package com.meldadex.ISTApp.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meldadex.applopfeedapp.adapters.DigitalDukaanPost;
import com.meldadex.ISTApp.models.youtubechannel.ChannelData;
import com.meldadex.R;
import com.meldadex.utils.AppPreference;
import com.squareup.picasso.Picasso;

import hugo.weaving.DebugLog;

import java.util.HashMap;
import java.util.List;
import java.util.Random;

public class ChannelAdapter extends RecyclerView.Adapter<ChannelAdapter.MyViewHolder> {
    /**
     * Static and shared by every instance. The constructor replaces it, so creating a new
     * ChannelAdapter resets the map every instance sees.
     */
    public static HashMap<Integer, Integer> list = new HashMap<Integer, Integer>();
    HashMap<Integer,HashMap<Integer,Integer>> products;
    Integer total=0;
    private List<ChannelData> channelList;
    private Context context;
    HashMap<Integer,Integer> quantity_data;
    Integer total_quantity=0;
    private Random mRandom = new Random();
    Integer count=0;
    @DebugLog
    public ChannelAdapter(Context context, List<ChannelData> channels) {
        // The caller's list is kept as is, not copied; getItemCount reads its size directly.
        channelList = channels;
        this.context = context;
        list = new HashMap<Integer, Integer>();
        products = new HashMap<Integer, HashMap<Integer, Integer>>();
    }

    @Override
    @DebugLog
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        
        // The flag is read per holder, not per row, so a recycled holder keeps the layout chosen
        // when it was made.
        if (DigitalDukaanPost.getInstance().getCheck() == 8) {
            itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.video_card_home_screen, parent, false);
        }
        else if (DigitalDukaanPost.getInstance().getCheck() == 99) {
            itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.video_card_add_youtube, parent, false);
        }
        else{
            itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.videos_card, parent, false);
        }
        return new MyViewHolder(itemView);

    }

    /**
     * Returns min to max inclusive, for example max 3 and min 1 gives 1 to 3. A max below min
     * makes nextInt throw.
     */
    protected int getRandomIntInRange(int max, int min){
        return mRandom.nextInt(max - min + 1) + min;
    }

    @Override
    @DebugLog
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final ChannelData  channel
                = channelList.get(position);
        // Unlike the category adapters, admin visibility is set on every bind, so it follows the
        // current setting.
        if(AppPreference.getInstance().getAdmin(context)) {
            holder.delete_product.setVisibility(View.VISIBLE);
        }
        else{
            holder.delete_product.setVisibility(View.GONE);
        }
        // If the layout lacks the title view, a NullPointerException is printed and skipped, so
        // the image load below still runs.
        try {
            holder.productname.setVisibility(View.VISIBLE);
            holder.productname.setText(channel.getTitle());
        }
        catch (NullPointerException ex){
            ex.printStackTrace();
        }
        try {
            // An empty URL skips loading, and a null URL throws NullPointerException, which the
            // catch prints. In both cases the view keeps whatever it already showed.
            if(!channel.getUrl().equalsIgnoreCase(""))
                Picasso.with(context)
                        .load(channel.getUrl())
                        .into(holder.product_image);
        }
        catch (Exception er){
            er.printStackTrace();
        }
    }

    @Override
    @DebugLog
    public int getItemCount() {
        return channelList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView productname, quantity,time,cost,date,increment,decrement,details,link;
        ImageView delete_product,product_image;
        RelativeLayout frameLayout;
        @DebugLog
        public MyViewHolder(View view) {

            super(view);
            productname = (TextView) view.findViewById(R.id.textView2);
            delete_product=(ImageView)view.findViewById(R.id.delete_product);
            product_image=(ImageView)view.findViewById(R.id.image);
        }
    }
}
