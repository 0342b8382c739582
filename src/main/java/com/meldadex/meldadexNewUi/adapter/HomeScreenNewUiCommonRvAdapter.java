/*
 * Feeds a RecyclerView with one row per HomeDataModel and a trailing footer that holds a progress
 * indicator. getItemCount adds one slot after a non-empty list, getItemViewType marks that last
 * slot as the footer, onCreateViewHolder inflates the matching layout, and onBindViewHolder either
 * fills a row or sets the footer's spinner. Rows show the item's name, description, icon and a
 * summary of its latest post, and a tap opens the detail activity with the item's identifiers. The
 * spinner follows a loading flag in the shared LoadingForPagination singleton, picked by which of
 * four home-screen fragments was passed in.
 */
package com.meldadex.meldadexNewUi.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meldadex.R;
import com.meldadex.meldadexNewUi.MeldadexNewUiAppDetailActivity;
import com.meldadex.meldadexNewUi.fragment.HomeScreenViewPagerNewUiFavFrag;
import com.meldadex.meldadexNewUi.fragment.HomeScreenViewPagerNewUiHomeFrag;
import com.meldadex.meldadexNewUi.fragment.HomeScreenViewPagerNewUiNearByFrag;
import com.meldadex.meldadexNewUi.fragment.HomeScreenViewPagerNewUiTrendFrag;
import com.meldadex.applopfeedapp.ToolDotProgress;
import com.meldadex.applopfeedapp.models.newhomeui.HomeDataModel;
import com.meldadex.customview.CustomFontTextView;
import com.meldadex.utils.LoadingForPagination;
import com.meldadex.utils.UtilsHelper;
import com.bumptech.glide.Glide;
import com.facebook.ads.AdView;

import hugo.weaving.DebugLog;

import java.util.ArrayList;

import org.apache.commons.lang3.StringEscapeUtils;

public class HomeScreenNewUiCommonRvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference from the constructor, so the caller's later changes to this list are what
     * the adapter shows once it is notified.
     */
    ArrayList<HomeDataModel> mList;
    Context context;
    Fragment mFragment;
    /**
     * Overwritten on each holder creation, so it holds only the most recently inflated row or
     * footer.
     */
    View view;
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOTER = 2;
    private AdView adView;

    @DebugLog
    public HomeScreenNewUiCommonRvAdapter(Context context, Fragment mFragment, ArrayList<HomeDataModel> mList) {
        this.context = context;
        this.mFragment = mFragment;
        this.mList = mList;

    }

    @Override
    @DebugLog
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder rvholder = null;

        // Only the two values from getItemViewType reach here, and any other value throws.
        if (viewType == TYPE_ITEM) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_home_screen_new_ui, parent, false);
            rvholder = new MyViewHolder(view);
        } else if (viewType == TYPE_FOOTER) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.footer_layoutpost, parent, false);
            rvholder = new FooterViewHolder(view);
        } else {
            throw new RuntimeException("there is no type that matches the type " + viewType + " + make sure your using types correctly");
        }
        return rvholder;
    }

    @Override
    @DebugLog
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyViewHolder) {
            // A row flagged for a banner hides both its content and the ad container, so it shows
            // neither.
            if (!mList.get(position).isShowBanner()) {
                ((MyViewHolder) holder).row_main_content_layout.setVisibility(View.VISIBLE);
                ((MyViewHolder) holder).adContainer.setVisibility(View.GONE);



                ((MyViewHolder) holder).title.setText(StringEscapeUtils.unescapeJava(mList.get(position).getLopName()));
                ((MyViewHolder) holder).desc.setText(StringEscapeUtils.unescapeJava(mList.get(position).getAboutLop()));
                // With no icon, loading null into the view stops a recycled holder from keeping
                // the previous row's icon.
                if (mList.get(position).getIcon() != null && !mList.get(position).getIcon().equalsIgnoreCase("")) {
                    UtilsHelper.printLog(context, "Imageee : " + mList.get(position).getIcon());
                    Glide.with(context).load(mList.get(position).getIcon())
                            .centerCrop()
                            .into(((MyViewHolder) holder).image);
                } else {
                    Glide.with(context).load((String) null)
                            .into(((MyViewHolder) holder).image);
                }
                // Types match without regard to case; for example "IMAGE" shows the badge with
                // ic_image and the text "Photo", and both "video" and "video_upload" show "Video".
                // A null or other type leaves the badge and text as the holder last had them.
                if (mList.get(position).getPostType() != null) {
                    if (mList.get(position).getPostType().equalsIgnoreCase("text")) {
                        ((MyViewHolder) holder).imagephotovideo.setVisibility(View.GONE);
                        ((MyViewHolder) holder).last_post.setText(mList.get(position).getPostDescription());
                    } else if (mList.get(position).getPostType().equalsIgnoreCase("image")) {
                        ((MyViewHolder) holder).imagephotovideo.setVisibility(View.VISIBLE);
                        ((MyViewHolder) holder).last_post.setText("Photo");
                        ((MyViewHolder) holder).imagephotovideo.setImageResource(R.drawable.ic_image);

                    } else if (mList.get(position).getPostType().equalsIgnoreCase("gif")) {
                        ((MyViewHolder) holder).last_post.setText("Gif");
                        ((MyViewHolder) holder).imagephotovideo.setVisibility(View.VISIBLE);
                        ((MyViewHolder) holder).imagephotovideo.setImageResource(R.drawable.ic_gif);

                    } else if (mList.get(position).getPostType().equalsIgnoreCase("video") || mList.get(position).getPostType().equalsIgnoreCase("video_upload")) {
                        ((MyViewHolder) holder).last_post.setText("Video");
                        ((MyViewHolder) holder).imagephotovideo.setVisibility(View.VISIBLE);
                        ((MyViewHolder) holder).imagephotovideo.setImageResource(R.drawable.ic_homevideo);

                    }
                }







                ((MyViewHolder) holder).root_layout.setOnClickListener(new View.OnClickListener() {
                    // The position is the one captured at bind time, and the list is read at click
                    // time.
                    @Override
                    public void onClick(View view) {
                        if (context != null) {
                            Intent intent = new Intent(context, MeldadexNewUiAppDetailActivity.class);
                            // The "" prefix makes each extra a string; a null value is sent as the
                            // text "null".
                            intent.putExtra("package_name", "" + mList.get(position).getPackageName());
                            intent.putExtra("app_name", "" + mList.get(position).getLopName());
                            intent.putExtra("app_icon", "" + mList.get(position).getIcon());
                            intent.putExtra("lop_id", "" + mList.get(position).getLopId());
                            context.startActivity(intent);
                        }
                    }
                });

            } else {
                ((MyViewHolder) holder).row_main_content_layout.setVisibility(View.GONE);
                ((MyViewHolder) holder).adContainer.setVisibility(View.GONE);
            }
        } else {
            // Footer branch: four separate instanceof checks each read their own loading flag, and
            // a fragment of any other class leaves the spinner as it was.
            if (mFragment instanceof HomeScreenViewPagerNewUiHomeFrag) {
                if (LoadingForPagination.getInstance().getLoadingValue(LoadingForPagination.getInstance(), "HOME_DATA_LOADING")) {
                    ((FooterViewHolder) holder).progressBar.setVisibility(View.VISIBLE);
                } else {
                    ((FooterViewHolder) holder).progressBar.setVisibility(View.GONE);
                }
            }

            if (mFragment instanceof HomeScreenViewPagerNewUiFavFrag) {
                if (LoadingForPagination.getInstance().getLoadingValue(LoadingForPagination.getInstance(), "FAV_DATA_LOADING")) {
                    ((FooterViewHolder) holder).progressBar.setVisibility(View.VISIBLE);
                } else {
                    ((FooterViewHolder) holder).progressBar.setVisibility(View.GONE);
                }
            }

            if (mFragment instanceof HomeScreenViewPagerNewUiNearByFrag) {
                if (LoadingForPagination.getInstance().getLoadingValue(LoadingForPagination.getInstance(), "NEAR_BY_DATA_LOADING")) {
                    ((FooterViewHolder) holder).progressBar.setVisibility(View.VISIBLE);
                } else {
                    ((FooterViewHolder) holder).progressBar.setVisibility(View.GONE);
                }
            }


            if (mFragment instanceof HomeScreenViewPagerNewUiTrendFrag) {
                if (LoadingForPagination.getInstance().getLoadingValue(LoadingForPagination.getInstance(), "TREND_DATA_LOADING")) {
                    ((FooterViewHolder) holder).progressBar.setVisibility(View.VISIBLE);
                } else {
                    ((FooterViewHolder) holder).progressBar.setVisibility(View.GONE);
                }
            }

        }
    }

    /**
     * For example, 10 items give 11 slots with the footer at position 10, and an empty list gives
     * 0 slots and no footer.
     */
    @Override
    @DebugLog
    public int getItemCount() {
        // one extra slot for the footer when the list is not empty
        return (mList.size() != 0 ? mList.size() + 1 : mList.size());
    }

    /**
     * Its fields are filled by ButterKnife.bind through the generated binding class, so each id
     * must exist in row_home_screen_new_ui.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title)
        CustomFontTextView title;
        @BindView(R.id.desc)
        CustomFontTextView desc;
        @BindView(R.id.last_post)
        CustomFontTextView last_post;
        @BindView(R.id.image)
        ImageView image;
        @BindView(R.id.imagephotovideo)
        ImageView imagephotovideo;
        @BindView(R.id.root_layout)
        RelativeLayout root_layout;
        @BindView(R.id.row_main_content_layout)
        RelativeLayout row_main_content_layout;
        @BindView(R.id.banner_container)
        LinearLayout adContainer;

        public MyViewHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);
        }
    }

    public class FooterViewHolder extends RecyclerView.ViewHolder {
        public View View;
        public ToolDotProgress progressBar;

        public FooterViewHolder(View v) {
            super(v);
            // Looked up directly by id in footer_layoutpost; onBindViewHolder casts footer holders
            // and uses only this view.
            progressBar = (ToolDotProgress) v.findViewById(R.id.progress_bar);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return isPositionFooter(position) ? TYPE_FOOTER : TYPE_ITEM;
    }

    /**
     * The footer is the slot just past the last item, and only when items exist; with 3 items,
     * positions 0 to 2 are rows and 3 is the footer.
     */
    private boolean isPositionFooter(int position) {
        return mList.size() > 0 && position == mList.size();
    }


}
