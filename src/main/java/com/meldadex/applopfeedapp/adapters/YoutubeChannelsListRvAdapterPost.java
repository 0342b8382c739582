/*
 * Shows a list of video or channel items as rows, each with a thumbnail loaded by Picasso and a
 * title. Binding a row also writes a page id and name to shared preferences. Which values it
 * writes depends on the stored "USER_YT_STATE" mode. The holder finds its views with ButterKnife
 * and records its row view in the adapter's mView field.
 */
package com.meldadex.applopfeedapp.adapters;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meldadex.R;
import com.meldadex.applopfeedapp.models.youtubevideos.ItemPost;
import com.meldadex.utils.AppSharedPreference;
import com.squareup.picasso.Picasso;

import java.util.List;

public class YoutubeChannelsListRvAdapterPost extends RecyclerView.Adapter<YoutubeChannelsListRvAdapterPost.MyViewHolder> {
    private static final String TAG = YoutubeChannelsListRvAdapterPost.class.getSimpleName();
    private Context mContext;
    private Activity mActivity;
    private LayoutInflater layoutInflater;
    private List<ItemPost> mList;
    private View mView;
    private Fragment mFragment;

    public YoutubeChannelsListRvAdapterPost(Context mContext, Fragment mFragment, List<ItemPost> mList) {
        this.mContext = mContext;
        this.mFragment = mFragment;
        // The context must be an Activity, or the cast fails here; the preference calls use it.
        this.mActivity = (Activity) mContext;
        this.mList = mList;
        this.layoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public YoutubeChannelsListRvAdapterPost.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mView = layoutInflater.inflate(R.layout.row_yt_channel_videospost, parent, false);
        return new YoutubeChannelsListRvAdapterPost.MyViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(YoutubeChannelsListRvAdapterPost.MyViewHolder holder, final int position) {

        if (Uri.parse(mList.get(position).getSnippet().getThumbnails().getDefault().getUrl()) != null) {
            Picasso
                    .with(mContext)
                    .load(Uri.parse(mList.get(position).getSnippet().getThumbnails().getDefault().getUrl()))
                    .into(holder.ytImage);

        }

        holder.ytName.setText(mList.get(position).getSnippet().getTitle());

        // This runs on every bind, not on a click, so the stored id and name are overwritten by
        // whichever row was bound last. In "yt_username" mode the item's own id and title are
        // stored. In "yt_channel_id" mode the snippet's channel id and channel title are stored.
        // In any other mode nothing is written.
        if (AppSharedPreference.getPreferences(mActivity, "USER_YT_STATE").equalsIgnoreCase("yt_username")) {

            AppSharedPreference.setPreferences(mActivity, "USER_SELECTED_YT_PAGE_ID", mList.get(position).getId());
            AppSharedPreference.setPreferences(mActivity, "USER_SELECTED_YT_PAGE_NAME", mList.get(position).getSnippet().getTitle());

        } else if (AppSharedPreference.getPreferences(mActivity, "USER_YT_STATE").equalsIgnoreCase("yt_channel_id")) {

            AppSharedPreference.setPreferences(mActivity, "USER_SELECTED_YT_PAGE_ID", mList.get(position).getSnippet().getChannelId());
            AppSharedPreference.setPreferences(mActivity, "USER_SELECTED_YT_PAGE_NAME", mList.get(position).getSnippet().getChannelTitle());
        }

        holder.ytRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * An inner class, so each new holder can write its row into the adapter's mView; that field
     * holds only the most recently created row.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.yt_image)
        protected ImageView ytImage;

        @BindView(R.id.yt_name)
        protected TextView ytName;

        @BindView(R.id.yt_root)
        protected RelativeLayout ytRoot;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mView = itemView;
            // A TextView must be selected for marquee ellipsizing to scroll, so this lets long
            // titles scroll if marquee is enabled for the view.
            ytName.setSelected(true);
        }
    }

}
