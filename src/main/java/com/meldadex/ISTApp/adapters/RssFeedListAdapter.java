/*
 * Lists RSS feeds as cards showing the feed title and an image drawn from that title, and opens
 * RssFeedDataActivity when a card is tapped, passing the feed URL and title as extras. The data
 * string chosen at construction picks one of two card layouts for every row: "vertical" in any
 * letter case gives one card, and any other value gives the home card.
 */
package com.meldadex.ISTApp.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldadex.ISTApp.models.feedslistmodel.FeedList;
import com.meldadex.ISTApp.rssreader.RssFeedDataActivity;
import com.meldadex.R;
import com.meldadex.utils.UtilsHelper;

import java.util.List;

public class RssFeedListAdapter extends RecyclerView.Adapter<RssFeedListAdapter.FeedModelViewHolder> {
    private List<FeedList> mRssFeedModels;
    private Context context;
    String data="";
    /**
     * Static, so the holder keeps no reference to the adapter.
     */
    public static class FeedModelViewHolder extends RecyclerView.ViewHolder {

        public TextView name;
        public ImageView custImage;
        public TextView mobile;
        LinearLayout viewapprel,shortcutrel1;
        public FeedModelViewHolder(View v) {
            super(v);

            name =  v.findViewById(R.id.cust_name);
            custImage =  v.findViewById(R.id.cust_image);
            mobile=v.findViewById(R.id.cust_mobile_no);
            viewapprel=v.findViewById(R.id.viewapprel);
            shortcutrel1=v.findViewById(R.id.shortcutrel1);

            // Hidden once when the holder is created; binding never shows them, so they stay
            // hidden when holders are recycled.
            viewapprel.setVisibility(View.INVISIBLE);
            shortcutrel1.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * data must not be null, because onCreateViewHolder calls equalsIgnoreCase on it.
     */
    public RssFeedListAdapter(Context context, List<FeedList> rssFeedModels,String data) {
        mRssFeedModels = rssFeedModels;
        this.context = context;

        this.data=data;
    }

    @Override
    public FeedModelViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        View v;
        // data does not change after construction, so every holder gets the same layout and
        // viewType is not consulted.
        if (data.equalsIgnoreCase("vertical")) {
            v = LayoutInflater.
                    from(parent.getContext()).
                    inflate(R.layout.layout_favorite_app_card, parent, false);
        }
        else
        {
            v = LayoutInflater.
                    from(parent.getContext()).
                    inflate(R.layout.layout_favorite_app_card_home, parent, false);
        }
        return new FeedModelViewHolder(v);
    }

    @Override
    public void onBindViewHolder(FeedModelViewHolder holder, final int position) {

        final FeedList rssFeedModel = mRssFeedModels.get(position);

        holder.name.setText( rssFeedModel.getTitle());
        // Hidden on every bind, so a recycled card never shows a mobile line.
        holder.mobile.setVisibility(View.GONE);
        try {

            // A non-empty title is drawn into the image; an empty one falls back to "A". A null
            // title throws here, and the exception is printed.
            if (rssFeedModel.getTitle().toString().length() > 0)
                UtilsHelper.showTextInImageView(context, rssFeedModel.getTitle(), holder.custImage);
            else
                UtilsHelper.showTextInImageView(context, "A", holder.custImage);
        } catch (Exception er) {
            er.printStackTrace();
        }

        // Set on every bind, which replaces the previous listener, so a tap always opens the feed
        // this row shows now.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent=new Intent(context, RssFeedDataActivity.class);
                // The extras use the keys "feed" and "name"; the receiving activity must read
                // those same keys.
                intent.putExtra("feed",rssFeedModel.getFeedUrl());
                intent.putExtra("name",rssFeedModel.getTitle());
                context.startActivity(intent);

            }
        });

    }

    @Override
    public int getItemCount() {
        return mRssFeedModels.size();
    }
}
