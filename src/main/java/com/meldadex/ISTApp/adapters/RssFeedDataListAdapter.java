/*
 * Renders RSS items as cards with a title, a description and an optional Picasso-loaded image.
 * Tapping a card opens the item's link with ACTION_VIEW. The image URL comes from image, or from
 * imagedata when image is null or empty. When neither is usable, the image view is hidden.
 */
package com.meldadex.ISTApp.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldadex.R;
import com.meldadex.model.rssreader.RssFeedModel;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * The items of one RSS feed: title, description and image. A tap opens the item's link in the
 * browser.
 */
public class RssFeedDataListAdapter extends RecyclerView.Adapter<RssFeedDataListAdapter.FeedModelViewHolder> {
    private List<RssFeedModel> mRssFeedModels;
    private Context context;

    public static class FeedModelViewHolder extends RecyclerView.ViewHolder {
        TextView title, description;
        ImageView image;

        public FeedModelViewHolder(View v) {
            super(v);
            title = (TextView) v.findViewById(R.id.title);
            description = (TextView) v.findViewById(R.id.description);
            image = (ImageView) v.findViewById(R.id.image);
        }
    }

    public RssFeedDataListAdapter(List<RssFeedModel> rssFeedModels, Context context) {
        mRssFeedModels = rssFeedModels;
        this.context = context;
    }

    @Override
    public FeedModelViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.rss_feed_data_card, parent, false);
        return new FeedModelViewHolder(v);
    }

    @Override
    public void onBindViewHolder(FeedModelViewHolder holder, int position) {
        final RssFeedModel rssFeedModel = mRssFeedModels.get(position);
        holder.title.setText(rssFeedModel.title);
        holder.description.setText(rssFeedModel.description);
        String image = rssFeedModel.image != null && !rssFeedModel.image.isEmpty() ? rssFeedModel.image : rssFeedModel.imagedata;
        if (image != null && !image.isEmpty()) {
            // Visibility is reset on every bind, because a recycled holder may have been hidden
            // for an earlier item that had no image.
            holder.image.setVisibility(View.VISIBLE);
            // The placeholder2 drawable is shown while Picasso downloads the image into this
            // holder.
            Picasso.with(context).load(image).placeholder(ContextCompat.getDrawable(context, R.drawable.placeholder2)).into(holder.image);
        } else {
            holder.image.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Items without a link ignore taps instead of firing a view intent with an empty
                // URI.
                if (rssFeedModel.link != null && !rssFeedModel.link.isEmpty()) {
                    // ACTION_VIEW lets the system pick an app that can open the link. The
                    // adapter's context starts that app.
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(rssFeedModel.link)));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mRssFeedModels.size();
    }
}
