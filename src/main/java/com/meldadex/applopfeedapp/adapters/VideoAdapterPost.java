/*
 * Renders a list of PostModelPost items as RecyclerView cards, followed by one footer row that
 * shows a loading indicator whenever the list is non-empty. getItemViewType marks the row after
 * the last post as the footer, and onCreateViewHolder inflates the matching layout.
 * onBindViewHolder either shows a Mobile Ads banner for rows flagged as banners, or fills the card
 * by post type: image, gif, video_upload, video, text, or an empty type used for offer tiles.
 * Click listeners pass share, download, favourite, image and offer actions to the host fragment,
 * or to the host activity, by checking its runtime type. onViewDetachedFromWindow detaches Fresco
 * controllers and evicts the post image from the memory cache.
 */
package com.meldadex.applopfeedapp.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meldadex.ISTApp.GoogleSignInActivity;
import com.meldadex.ISTApp.ParticularPost;
import com.meldadex.ISTApp.fragments.homefragmentpackage.HomeISTFragment;
import com.meldadex.R;
import com.meldadex.adapter.FeaturedAppAdapter;
import com.meldadex.applopfeedapp.MeldadexActivityPost;
import com.meldadex.applopfeedapp.EventsPublicActivity;
import com.meldadex.applopfeedapp.RedeemCouponCodeActivity;
import com.meldadex.applopfeedapp.ToolDotProgress;
import com.meldadex.applopfeedapp.VideoViewActivity;
import com.meldadex.applopfeedapp.YoutubeActivityPost;
import com.meldadex.applopfeedapp.fragment.FavoriteFragmentPost;
import com.meldadex.applopfeedapp.fragment.LanguagePostFragmentPost;
import com.meldadex.applopfeedapp.fragment.MyLopFragmentPost;
import com.meldadex.applopfeedapp.fragment.TrendingFragmentPost;
import com.meldadex.applopfeedapp.fragment.VideoFragmentPost;
import com.meldadex.applopfeedapp.imageutils.ImageLoaderPost;
import com.meldadex.applopfeedapp.models.posts.PostModelPost;
import com.meldadex.model.AppModel;
import com.meldadex.utils.AppPreference;
import com.meldadex.utils.AppSharedPreference;
import com.meldadex.utils.LoadingForPagination;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.drawable.ProgressBarDrawable;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.List;

import org.apache.commons.lang3.StringEscapeUtils;

/**
 * Every row except the footer maps one to one onto the post list, so position p in the list is the
 * card at adapter position p.
 */
public class VideoAdapterPost extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    int i = 2;
    /**
     * The caller's list reference is stored as is. Changes the caller makes show up in
     * getItemCount and binding once the adapter is notified.
     */
    List<PostModelPost> post;
    /**
     * Set only by the five-argument constructor. It stays null when the four-argument constructor
     * is used.
     */
    List<AppModel> featuredAppsModels;
    /**
     * Used for resources, shared preferences, toasts and most activity launches from the click
     * listeners.
     */
    Context context;
    /**
     * A second context used for the avatar size, text colours, the video gradient foreground and
     * launching the video and YouTube viewers.
     */
    Context context1;
    /**
     * Host screen. Click listeners test its type with instanceof and cast it to call share,
     * favourite, image and reward-video methods on it.
     */
    Fragment fragment;
    AdRequest adRequest;
    /**
     * Holds the row view inflated most recently. Each call to onCreateViewHolder overwrites it.
     */
    View view;
    /**
     * getItemViewType returns only TYPE_ITEM or TYPE_FOOTER. A TYPE_HEADER request would reach the
     * exception branch in onCreateViewHolder.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOTER = 2;
    /**
     * Reassigned on each image, gif or offer bind. Every bind creates a fresh drawable and hands
     * it to that row's drawee hierarchy.
     */
    ProgressBarDrawable progressBar;
    FeaturedAppAdapter featuredAppAdapter;

    ImageLoaderPost imageLoader;

    /**
     * Keeps references to the list, both contexts and the host fragment, then starts the Mobile
     * Ads SDK so banner rows can load ads later.
     */
    public VideoAdapterPost(Context context, List<PostModelPost> _post, Context context1, Fragment fragment) {
        // Set up the class member variables.
        this.post = _post;
        this.context = context;
        this.context1 = context1;
        this.fragment = fragment;

        // Runs on every adapter construction, before any banner row calls loadAd during binding.
        MobileAds.initialize(this.context, "ca-app-pub-0000000000000000~0000000000");

    }

    /**
     * Same as the four-argument constructor, but also keeps the featured app list.
     */
    public VideoAdapterPost(Context context, List<PostModelPost> _post, Context context1, Fragment fragment, List<AppModel> featuredApps) {
        // Set up the class member variables.
        this.post = _post;
        this.context = context;
        this.context1 = context1;
        this.fragment = fragment;
        this.featuredAppsModels = featuredApps;

        MobileAds.initialize(this.context, "ca-app-pub-0000000000000000~0000000000");

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;

        if (viewType == TYPE_ITEM) {

            // MainViewHolder looks up all child views once here, so binding only changes their
            // content and visibility.
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layoutvideo_cardpost, parent, false);
            holder = new MainViewHolder(view);
        } else if (viewType == TYPE_FOOTER) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.footer_layoutpost, parent, false);
            holder = new FooterViewHolder(view);
        } else {
            // Any type besides item or footer fails fast, because no layout exists for it here.
            throw new RuntimeException("there is no type that matches the type " + viewType + " + make sure your using types correctly");
        }


        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MainViewHolder) {
            // Only MainViewHolder rows reach this point, and those sit at positions 0 to size-1,
            // so the index is in range.
            final PostModelPost postModel = post.get(position);
            // A banner row hides the whole card and shows the ad view instead, in the else branch
            // at the end.
            if (!postModel.isShowBanner()) {
                ((MainViewHolder) holder).cardview.setVisibility(View.VISIBLE);
                ((MainViewHolder) holder).adView.setVisibility(View.GONE);
                ((MainViewHolder) holder).rel.setVisibility(View.GONE);
                // A null count or lop name throws inside this try and is only logged.
                try {
                    // For posts whose lop name matches the khabri string resource, the like count
                    // text is not written at all.
                    if (!postModel.getLopName().equalsIgnoreCase(context.getResources().getString(R.string.khabri))) {
                        // A count of "0" clears the text.
                        if (!postModel.getLike_count().equalsIgnoreCase("0"))
                            ((MainViewHolder) holder).favtext.setText(postModel.getLike_count());
                        else
                            ((MainViewHolder) holder).favtext.setText("");

                    }
                } catch (Exception er) {
                    er.printStackTrace();
                }

                try {
                    if (!postModel.getLopName().equalsIgnoreCase(context.getResources().getString(R.string.khabri))) {
                        // Same rule as the like count: a share count of "0" shows as blank,
                        // otherwise the raw string is shown, for example "12".
                        if (!postModel.getShare_count().equalsIgnoreCase("0"))
                            ((MainViewHolder) holder).share.setText(postModel.getShare_count());
                        else
                            ((MainViewHolder) holder).share.setText("");
                    }
                } catch (Exception er) {
                    er.printStackTrace();
                }

                try {
                    if (!postModel.getLopName().equalsIgnoreCase(context.getResources().getString(R.string.khabri))) {
                        // Same rule for the download count. Each count sits in its own try, so one
                        // failure does not stop the others.
                        if (!postModel.getDownload_count().equalsIgnoreCase("0"))
                            ((MainViewHolder) holder).downloadtext.setText(postModel.getDownload_count());
                        else
                            ((MainViewHolder) holder).downloadtext.setText("");
                    }
                } catch (Exception er) {
                    er.printStackTrace();
                }
                ((MainViewHolder) holder).bigimage.setVisibility(View.GONE);
                ((MainViewHolder) holder).playrewardvideo.setVisibility(View.GONE);
                ((MainViewHolder) holder).play.setVisibility(View.GONE);
                ((MainViewHolder) holder).post.setVisibility(View.GONE);
                // The favourite row is hidden inside MyLopFragmentPost and FavoriteFragmentPost,
                // and for posts whose lop_id equals the stored USER_ID preference, meaning the
                // user's own posts.
                if (!(fragment instanceof MyLopFragmentPost) && !(fragment instanceof FavoriteFragmentPost)) {
                    if (AppSharedPreference.getPreferences(context, "USER_ID").equalsIgnoreCase(postModel.getLop_id())) {
                        ((MainViewHolder) holder).favlinear.setVisibility(View.GONE);
                    } else {
                        ((MainViewHolder) holder).favlinear.setVisibility(View.VISIBLE);
                        // A favourited post gets the like icon tinted with the accent colour.
                        // Otherwise the filter is cleared, so a recycled view does not keep an old
                        // tint.
                        if (postModel.getFav_status()) {
                            ((MainViewHolder) holder).fav.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_like));

                            ((MainViewHolder) holder).fav.setColorFilter(ContextCompat.getColor(context, R.color.colorAccentLogo), PorterDuff.Mode.SRC_IN);
                        } else {
                            ((MainViewHolder) holder).fav.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_like));
                            ((MainViewHolder) holder).fav.clearColorFilter();
                        }
                    }

                } else {
                    ((MainViewHolder) holder).favlinear.setVisibility(View.GONE);
                }
                ((MainViewHolder) holder).rel.setOnClickListener(new View.OnClickListener() {
                    // Acts only when the host is TrendingFragmentPost and the post carries a
                    // package name. It writes several shared preferences and then opens
                    // GoogleSignInActivity.
                    @Override
                    public void onClick(View view) {
                        if (fragment instanceof TrendingFragmentPost) {

                            try {
                                if (!postModel.getPackage_name().equalsIgnoreCase("")) {

                                    // Writes the fixed value "nomobile", the post's lop_id as the
                                    // app user id, an empty place id, the lop name and the package
                                    // name, in that order, before the activity starts.
                                    AppSharedPreference.setPreferences(context, "mobileist", "nomobile");

                                    AppSharedPreference.setPreferences(context, "useridapp", postModel.getLop_id());
                                    AppSharedPreference.setPreferences(context, "user_app_place_id", "");
                                    AppPreference.getInstance().setAppname(context, postModel.getLopName());
                                    AppSharedPreference.setPreferences(context, "packagename", postModel.getPackage_name());

                                    Intent app = new Intent(context, GoogleSignInActivity.class);
                                    context.startActivity(app);


                                }
                            } catch (Exception er) {
                                er.printStackTrace();
                            }
                        }
                    }
                });
                ((MainViewHolder) holder).bigimageadv.setOnClickListener(new View.OnClickListener() {
                    // Only offer tiles (empty post type) respond. post_option picks the action:
                    // "url" opens post_action in a viewer, "redeem_coupon" stores post_action as
                    // the coupon and opens the redeem screen, "event" opens public events, and
                    // "share_app", "add_post" and "rewardad" call into the host.
                    @Override
                    public void onClick(View view) {
                        if (postModel.getPostType().equalsIgnoreCase("")) {
                            // The "share_app" and "rewardad" options assume the host fragment is a
                            // TrendingFragmentPost, and "add_post" assumes the context is a
                            // MeldadexActivityPost. Both switch to page 2 or call the host
                            // directly.
                            if (postModel.getPost_option().equalsIgnoreCase("url")) {
                                try {

                                    // Failures raised while starting the viewer, such as no app
                                    // that can handle the URI, are caught here and shown as a
                                    // short toast.
                                    context.startActivity(new Intent(Intent.ACTION_VIEW,
                                            Uri.parse(postModel.getPost_action())));
                                } catch (Exception e) {
                                    Toast.makeText(context, "Unable to open link", Toast.LENGTH_SHORT).show();
                                }

                            } else if (postModel.getPost_option().equalsIgnoreCase("share_app")) {
                                ((TrendingFragmentPost) fragment).shareMeldadexApp();
                            } else if (postModel.getPost_option().equalsIgnoreCase("add_post")) {
                                ((MeldadexActivityPost) context).changepage(2);
                            } else if (postModel.getPost_option().equalsIgnoreCase("redeem_coupon")) {

                                // The coupon text is saved through AppPreference before
                                // RedeemCouponCodeActivity starts.
                                AppPreference.getInstance().setCoupon(postModel.getPost_action(), context);
                                Intent intent = new Intent(context, RedeemCouponCodeActivity.class);
                                context.startActivity(intent);
                            } else if (postModel.getPost_option().equalsIgnoreCase("redeem_coupon")) {

                                AppPreference.getInstance().setCoupon(postModel.getPost_action(), context);
                                Intent intent = new Intent(context, RedeemCouponCodeActivity.class);
                                context.startActivity(intent);
                            } else if (postModel.getPost_option().equalsIgnoreCase("event")) {
                                Intent intent = new Intent(context, EventsPublicActivity.class);
                                context.startActivity(intent);
                            } else if (postModel.getPost_option().equalsIgnoreCase("rewardad")) {

                                ((TrendingFragmentPost) fragment).showRewardVideo();
                            }


                        }

                    }
                });


                ((MainViewHolder) holder).whatsapp.setOnClickListener(new View.OnClickListener() {
                    // Sharing with the flag false goes to the first host type that matches, in a
                    // fixed order. When no fragment matches and the context is a ParticularPost, a
                    // logged-out user gets a snackbar instead.
                    @Override
                    public void onClick(View v) {
                        try {

                            if (fragment instanceof TrendingFragmentPost) {
                                ((TrendingFragmentPost) fragment).share(postModel, false);
                            } else if (fragment instanceof LanguagePostFragmentPost) {
                                ((LanguagePostFragmentPost) fragment).share(postModel, false);
                            } else if (fragment instanceof FavoriteFragmentPost) {
                                ((FavoriteFragmentPost) fragment).share(postModel, false);
                            } else if (fragment instanceof MyLopFragmentPost) {
                                ((MyLopFragmentPost) fragment).share(postModel, false);
                            } else if (fragment instanceof VideoFragmentPost) {
                                ((VideoFragmentPost) fragment).share(postModel, false);
                            } else if (context instanceof ParticularPost) {
                                // The login state comes from the boolean preference
                                // IS_USER_LOGGED_IN. A missing value counts as logged out, so the
                                // snackbar path runs.
                                if (!AppSharedPreference.getBooleanPreferences(context, "IS_USER_LOGGED_IN")) {
                                    ((ParticularPost) context).showSnackBar();
                                } else {
                                    ((ParticularPost) context).share(postModel, false);
                                }
                            }

                        } catch (Exception er) {
                            er.printStackTrace();
                        }
                    }
                });

                ((MainViewHolder) holder).download.setOnClickListener(new View.OnClickListener() {
                    // Uses the same dispatch as the share button, but passes true as the second
                    // argument to each host's share method.
                    @Override
                    public void onClick(View v) {
                        try {


                            if (fragment instanceof TrendingFragmentPost) {
                                ((TrendingFragmentPost) fragment).share(postModel, true);
                            } else if (fragment instanceof LanguagePostFragmentPost) {
                                ((LanguagePostFragmentPost) fragment).share(postModel, true);
                            } else if (fragment instanceof FavoriteFragmentPost) {
                                ((FavoriteFragmentPost) fragment).share(postModel, true);
                            } else if (fragment instanceof MyLopFragmentPost) {
                                ((MyLopFragmentPost) fragment).share(postModel, true);
                            } else if (fragment instanceof VideoFragmentPost) {
                                ((VideoFragmentPost) fragment).share(postModel, true);
                            } else if (context instanceof ParticularPost) {
                                // Same login gate as the share button. Only a logged-in user
                                // reaches ParticularPost.share with the flag true.
                                if (!AppSharedPreference.getBooleanPreferences(context, "IS_USER_LOGGED_IN")) {
                                    ((ParticularPost) context).showSnackBar();
                                } else {
                                    ((ParticularPost) context).share(postModel, true);
                                }
                            }

                        } catch (Exception er) {
                            er.printStackTrace();
                        }

                    }
                });
                ((MainViewHolder) holder).fav.setOnClickListener(new View.OnClickListener() {
                    // Acts only when the post is not yet favourited. Each host receives the lop
                    // id, post id and the fav ImageView so it can update the icon.
                    @Override
                    public void onClick(View v) {
                        try {

                            if (!postModel.getFav_status()) {

                                // TrendingFragmentPost is handled first. The middle branch covers
                                // hosts that are neither LanguagePostFragmentPost nor
                                // FavoriteFragmentPost, such as VideoFragmentPost or a
                                // ParticularPost context. Every other host goes to the final else.
                                if (fragment instanceof TrendingFragmentPost) {
                                    ((TrendingFragmentPost) fragment).postFavoriteToServer(postModel.getLop_id(), (((MainViewHolder) holder).fav), postModel.getPost_id(), postModel);
                                } else if (!(fragment instanceof LanguagePostFragmentPost) && !(fragment instanceof FavoriteFragmentPost)) {
                                    if (fragment instanceof FavoriteFragmentPost) {
                                        ((FavoriteFragmentPost) fragment).postFavoriteToServer(postModel.getLop_id(), (((MainViewHolder) holder).fav), postModel.getPost_id());
                                    } else if (fragment instanceof VideoFragmentPost) {
                                        ((VideoFragmentPost) fragment).postFavoriteToServer(postModel.getLop_id(), (((MainViewHolder) holder).fav), postModel.getPost_id(), postModel);
                                    } else if (context instanceof ParticularPost) {
                                        // When the ParticularPost activity is the host,
                                        // favouriting needs the same login check as sharing.
                                        if (!AppSharedPreference.getBooleanPreferences(context, "IS_USER_LOGGED_IN")) {
                                            ((ParticularPost) context).showSnackBar();
                                        } else {
                                            ((ParticularPost) context).postFavoriteToServer(postModel.getLop_id(), (((MainViewHolder) holder).fav), postModel.getPost_id(), postModel);
                                        }
                                    }
                                } else {
                                    ((LanguagePostFragmentPost) fragment).postFavoriteToServer(postModel.getLop_id(), ((MainViewHolder) holder).fav, postModel.getPost_id(), postModel);
                                }
                            }

                        } catch (Exception er) {
                            er.printStackTrace();
                        }

                    }
                });
                // View.setForeground only exists from API 23 (M). The video branches set a
                // gradient there, so it is cleared first for every card.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    ((MainViewHolder) holder).bigimage.setForeground(null);
                }
                if (postModel.getLopName() != null && !postModel.getLopName().equalsIgnoreCase("") && !postModel.getLopName().equalsIgnoreCase("null")) {
                    ((MainViewHolder) holder).title.setText(StringEscapeUtils.unescapeJava(postModel.getLopName()));
                } else {
                    ((MainViewHolder) holder).title.setText("Secret Superstar");
                }

                try {
                    // An empty about text centres the data block vertically, and a non-empty one
                    // aligns it to the top. A null about text throws, and the catch falls back to
                    // centred.
                    if (postModel.getLop_about().equalsIgnoreCase("")) {
                        ((MainViewHolder) holder).relativedata.setGravity(Gravity.CENTER_VERTICAL);

                        ((MainViewHolder) holder).description.setVisibility(View.GONE);
                    } else {
                        ((MainViewHolder) holder).relativedata.setGravity(Gravity.TOP);
                        ((MainViewHolder) holder).description.setText(StringEscapeUtils.unescapeJava(postModel.getLop_about()));
                        ((MainViewHolder) holder).description.setVisibility(View.GONE);
                    }
                } catch (Exception er) {
                    ((MainViewHolder) holder).description.setVisibility(View.GONE);
                    ((MainViewHolder) holder).relativedata.setGravity(Gravity.CENTER_VERTICAL);
                    er.printStackTrace();
                }


                try {
                    // The post description view is hidden in this block, but its text is still
                    // filled.
                    if (postModel.getPostDescription().equalsIgnoreCase("")) {
                        ((MainViewHolder) holder).postdesc.setVisibility(View.GONE);
                    } else {
                        ((MainViewHolder) holder).postdesc.setVisibility(View.GONE);
                        // Khabri posts also hide the favourite row. Their description is HTML: img
                        // tags are removed by a lazy regex, then Html.fromHtml and String.valueOf
                        // reduce it to plain text. For example, "<p>Hi<img src=x></p>" becomes
                        // "Hi" followed by paragraph line breaks.
                        if (postModel.getLopName().equalsIgnoreCase(context.getResources().getString(R.string.khabri))) {
                            ((MainViewHolder) holder).favlinear.setVisibility(View.GONE);
                            ((MainViewHolder) holder).postdesc.setText(String.valueOf(Html.fromHtml(postModel.getPostDescription().replaceAll("<img.+?>", ""))));
                        } else {
                            ((MainViewHolder) holder).postdesc.setText(StringEscapeUtils.unescapeJava(postModel.getPostDescription()));
                        }

                    }
                } catch (Exception er) {
                    ((MainViewHolder) holder).postdesc.setVisibility(View.GONE);
                    er.printStackTrace();
                }

                try {
                    // Avatar choice: khabri posts use the bundled khabrilal drawable, an empty
                    // icon URL shows a letter badge, and any other icon is loaded from its URL
                    // into the image view.
                    if (postModel.getLopName().equalsIgnoreCase(context.getResources().getString(R.string.khabri))) {
                        ((MainViewHolder) holder).view2.setVisibility(View.VISIBLE);
                        ((MainViewHolder) holder).icontext.setVisibility(View.GONE);
                        ((MainViewHolder) holder).image.setVisibility(View.VISIBLE);
                        ((MainViewHolder) holder).image.setImageDrawable(context.getResources().getDrawable(R.drawable.khabrilal));
                    } else if (postModel.getIcon().equalsIgnoreCase("")) {
                        ((MainViewHolder) holder).view2.setVisibility(View.GONE);
                        ((MainViewHolder) holder).icontext.setVisibility(View.VISIBLE);
                        // The badge shows the first letter of the upper-cased lop name, so "maya"
                        // gives "M". A null or empty name throws and falls back to 'S'.
                        char firstletter;
                        try {
                            firstletter = postModel.getLopName().toUpperCase().charAt(0);
                        } catch (Exception er) {
                            firstletter = 'S';
                            er.printStackTrace();
                        }

                        ((MainViewHolder) holder).icontext_text.setText(String.valueOf(firstletter));
                    } else {
                        ((MainViewHolder) holder).view2.setVisibility(View.VISIBLE);
                        ((MainViewHolder) holder).icontext.setVisibility(View.GONE);
                        ((MainViewHolder) holder).image.setVisibility(View.VISIBLE);
                        // Glide first shows a half-size thumbnail, cross-fades to the full image,
                        // fits it inside a dp_45 square decoded at that size, and keeps both the
                        // source and the resized result in its disk cache.
                        Glide.with(context).load(postModel.getIcon())
                                .thumbnail(0.5f)
                                .crossFade()
                                .fitCenter()
                                .override((int) context1.getResources().getDimension(R.dimen.dp_45), (int) context1.getResources().getDimension(R.dimen.dp_45))
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(((MainViewHolder) holder).image);
                    }
                } catch (Exception er) {
                    ((MainViewHolder) holder).view2.setVisibility(View.GONE);
                    ((MainViewHolder) holder).icontext.setVisibility(View.VISIBLE);
                    // Used when the avatar code throws, for example when the icon is null: it
                    // shows the same letter badge, with the same 'S' fallback.
                    char firstletter;
                    try {
                        firstletter = postModel.getLopName().toUpperCase().charAt(0);
                    } catch (Exception err) {
                        firstletter = 'S';
                        err.printStackTrace();
                    }

                    ((MainViewHolder) holder).icontext_text.setText(String.valueOf(firstletter));

                    er.printStackTrace();
                }


                try {
                    // Five separate type checks follow, each in its own try. A post type matches
                    // at most one of them. An unrecognised type keeps the hidden state set before
                    // the type blocks.
                    if (postModel.getPostType().equalsIgnoreCase("image")) {
                        ((MainViewHolder) holder).relpostdata.setVisibility(View.VISIBLE);
                        ((MainViewHolder) holder).relpostdataoffers.setVisibility(View.GONE);
                        ((MainViewHolder) holder).bigimageadv.setVisibility(View.GONE);
                        ((MainViewHolder) holder).rel.setVisibility(View.VISIBLE);
                        // The thumbnail URI is set first and then replaced by the full image URI,
                        // with a grey-backed progress bar drawn while it loads. Only
                        // OutOfMemoryError is caught here, and it hides the image.
                        if (postModel.getImage() != null && !postModel.getImage().equalsIgnoreCase("")) {
                            ((MainViewHolder) holder).bigimage.setVisibility(View.VISIBLE);
                            ((MainViewHolder) holder).bigimage.setImageURI(Uri.parse(postModel.getThumbnail()));
                            progressBar = new ProgressBarDrawable();
                            progressBar.setBackgroundColor(context.getResources().getColor(R.color.light_grey));
                            progressBar.setColor(context.getResources().getColor(R.color.login));
                            ((MainViewHolder) holder).bigimage.getHierarchy().setProgressBarImage(progressBar);
                            ((MainViewHolder) holder).bigimage.setImageURI(Uri.parse(postModel.getImage()));
                        } else {
                            ((MainViewHolder) holder).bigimage.setVisibility(View.GONE);
                        }

                    }
                } catch (OutOfMemoryError er) {
                    ((MainViewHolder) holder).bigimage.setVisibility(View.GONE);
                    er.printStackTrace();
                }
                try {
                    // Gif posts use a Fresco controller with autoplay enabled, so the animation
                    // starts once loaded without any extra call.
                    if (postModel.getPostType().equalsIgnoreCase("gif")) {
                        ((MainViewHolder) holder).relpostdata.setVisibility(View.VISIBLE);
                        ((MainViewHolder) holder).relpostdataoffers.setVisibility(View.GONE);
                        ((MainViewHolder) holder).bigimageadv.setVisibility(View.GONE);
                        ((MainViewHolder) holder).rel.setVisibility(View.VISIBLE);
                        if (postModel.getGif() != null && !postModel.getGif().equalsIgnoreCase("")) {
                            ((MainViewHolder) holder).bigimage.setVisibility(View.VISIBLE);
                            progressBar = new ProgressBarDrawable();
                            progressBar.setBackgroundColor(context.getResources().getColor(R.color.light_grey));
                            progressBar.setColor(context.getResources().getColor(R.color.login));
                            ((MainViewHolder) holder).bigimage.getHierarchy().setProgressBarImage(progressBar);
                            // Replaces the controller that an earlier bind of this recycled view
                            // may have left on bigimage.
                            DraweeController controller = Fresco.newDraweeControllerBuilder()
                                    .setUri(Uri.parse(postModel.getGif()))     // your gif here
                                    .setAutoPlayAnimations(true)   //whether it should animate
                                    .build();
                            ((MainViewHolder) holder).bigimage.setController(controller);

                        } else {
                            ((MainViewHolder) holder).bigimage.setVisibility(View.GONE);
                        }

                    }
                } catch (OutOfMemoryError er) {
                    ((MainViewHolder) holder).bigimage.setVisibility(View.GONE);
                    er.printStackTrace();
                }

                try {
                    // Uploaded videos show video_image as a still preview with the gradient
                    // overlay on API 23 and above, and show the play icon in place of the text
                    // body.
                    if (postModel.getPostType().equalsIgnoreCase("video_upload")) {
                        ((MainViewHolder) holder).relpostdata.setVisibility(View.VISIBLE);
                        ((MainViewHolder) holder).relpostdataoffers.setVisibility(View.GONE);
                        ((MainViewHolder) holder).bigimageadv.setVisibility(View.GONE);
                        ((MainViewHolder) holder).rel.setVisibility(View.VISIBLE);
                        ((MainViewHolder) holder).bigimage.setVisibility(View.VISIBLE);
                        // This gradient stays on the view until the next bind, whose reset clears
                        // it for every card.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            ((MainViewHolder) holder).bigimage.setForeground(context1.getResources().getDrawable(R.drawable.gradient_main));
                        }

                        ((MainViewHolder) holder).bigimage.getHierarchy().setProgressBarImage(new ProgressBarDrawable());

                        ((MainViewHolder) holder).bigimage.setImageURI(Uri.parse(postModel.getVideo_image()));
                        ((MainViewHolder) holder).post.setVisibility(View.GONE);
                        ((MainViewHolder) holder).play.setVisibility(View.VISIBLE);
                    }
                } catch (OutOfMemoryError er) {
                    ((MainViewHolder) holder).bigimage.setVisibility(View.GONE);
                    er.printStackTrace();
                }

                try {
                    // Linked videos use video_thumbnail as the preview. Unlike the image, gif and
                    // upload blocks, this block catches any Exception, for example a null
                    // thumbnail, and hides the image.
                    if (postModel.getPostType().equalsIgnoreCase("video")) {
                        ((MainViewHolder) holder).relpostdata.setVisibility(View.VISIBLE);
                        ((MainViewHolder) holder).relpostdataoffers.setVisibility(View.GONE);
                        ((MainViewHolder) holder).bigimageadv.setVisibility(View.GONE);
                        ((MainViewHolder) holder).rel.setVisibility(View.VISIBLE);
                        ((MainViewHolder) holder).bigimage.setVisibility(View.VISIBLE);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            ((MainViewHolder) holder).bigimage.setForeground(context1.getResources().getDrawable(R.drawable.gradient_main));
                        }

                        ((MainViewHolder) holder).bigimage.getHierarchy().setProgressBarImage(new ProgressBarDrawable());

                        ((MainViewHolder) holder).bigimage.setImageURI(Uri.parse(postModel.getVideo_thumbnail()));
                        ((MainViewHolder) holder).post.setVisibility(View.GONE);
                        ((MainViewHolder) holder).play.setVisibility(View.VISIBLE);
                    }
                } catch (Exception er) {
                    ((MainViewHolder) holder).bigimage.setVisibility(View.GONE);
                    er.printStackTrace();
                }


                try {
                    // Text posts show the post TextView filled with the description over the
                    // post's own background colour. The description view and the progress area are
                    // hidden, and the download button is shown.
                    if (postModel.getPostType().equalsIgnoreCase("text")) {
                        ((MainViewHolder) holder).rel.setVisibility(View.VISIBLE);
                        ((MainViewHolder) holder).relpostdata.setVisibility(View.VISIBLE);
                        ((MainViewHolder) holder).relpostdataoffers.setVisibility(View.GONE);
                        ((MainViewHolder) holder).bigimageadv.setVisibility(View.GONE);
                        ((MainViewHolder) holder).progressrel.setVisibility(View.GONE);
                        ((MainViewHolder) holder).download.setVisibility(View.VISIBLE);
                        ((MainViewHolder) holder).postdesc.setVisibility(View.GONE);
                        ((MainViewHolder) holder).post.setVisibility(View.VISIBLE);

                        // Only white, compared case-insensitively, gets black text: "#FFFFFF"
                        // gives black, while "#000000" or "#ff0000" gives white.
                        if (postModel.getBackground_color().equalsIgnoreCase("#ffffff")) {
                            ((MainViewHolder) holder).post.setTextColor(context1.getResources().getColor(R.color.colorBlack));

                        } else {
                            ((MainViewHolder) holder).post.setTextColor(context1.getResources().getColor(R.color.colorWhite));
                        }

                        // Logs the tag-stripped HTML form of every text post, whether or not it is
                        // a khabri post.
                        Log.d("textdesc", String.valueOf(Html.fromHtml(postModel.getPostDescription().replaceAll("<img.+?>", ""))));
                        // Khabri text posts are treated as HTML, as in the description block.
                        // Other posts go through unescapeJava.
                        if (postModel.getLopName().equalsIgnoreCase(context.getResources().getString(R.string.khabri))) {
                            Log.d("textdesc", postModel.getLopName());
                            ((MainViewHolder) holder).post.setText(String.valueOf(Html.fromHtml(postModel.getPostDescription().replaceAll("<img.+?>", ""))));
                        } else {
                            ((MainViewHolder) holder).post.setText(StringEscapeUtils.unescapeJava(postModel.getPostDescription()));
                        }

                        // Color.parseColor throws for strings it cannot parse, such as "red1".
                        // That failure is only logged and the background is left unchanged.
                        try {
                            ((MainViewHolder) holder).post.setBackgroundColor(Color.parseColor(postModel.getBackground_color()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                } catch (Exception er) {
                    ((MainViewHolder) holder).post.setVisibility(View.GONE);
                    er.printStackTrace();
                }

                try {
                    // An empty post type marks an offer tile: the normal post area and its click
                    // row are hidden, and the offer image is shown instead.
                    if (postModel.getPostType().equalsIgnoreCase("")) {
                        ((MainViewHolder) holder).rel.setVisibility(View.GONE);
                        ((MainViewHolder) holder).relpostdata.setVisibility(View.GONE);
                        ((MainViewHolder) holder).relpostdataoffers.setVisibility(View.VISIBLE);
                        ((MainViewHolder) holder).bigimageadv.setVisibility(View.VISIBLE);
                        // The reward-video overlay appears only for the "rewardad" option. It was
                        // reset to hidden earlier, so other tiles never show it.
                        if (postModel.getImage() != null && !postModel.getImage().equalsIgnoreCase("")) {
                            if (postModel.getPost_option().equalsIgnoreCase("rewardad")) {
                                ((MainViewHolder) holder).playrewardvideo.setVisibility(View.VISIBLE);
                            }
                            ((MainViewHolder) holder).bigimageadv.setVisibility(View.VISIBLE);
                            ((MainViewHolder) holder).bigimageadv.setImageURI(Uri.parse(postModel.getThumbnail()));
                            // Same loading sequence as image posts: thumbnail first, a grey-backed
                            // progress bar, then the full image URI.
                            progressBar = new ProgressBarDrawable();
                            progressBar.setBackgroundColor(context.getResources().getColor(R.color.light_grey));
                            progressBar.setColor(context.getResources().getColor(R.color.login));
                            ((MainViewHolder) holder).bigimageadv.getHierarchy().setProgressBarImage(progressBar);

                            ((MainViewHolder) holder).bigimageadv.setImageURI(Uri.parse(postModel.getImage()));
                        } else {
                            ((MainViewHolder) holder).bigimageadv.setVisibility(View.GONE);
                        }

                    }
                } catch (Exception er) {
                    ((MainViewHolder) holder).post.setVisibility(View.GONE);
                    er.printStackTrace();
                }
                ((MainViewHolder) holder).bigimage.setOnClickListener(new View.OnClickListener() {
                    // Inside VideoFragmentPost every tap opens VideoViewActivity with the model in
                    // a bundle. In other hosts the post type decides between the same viewer, the
                    // host's image viewer, or the YouTube screen.
                    @Override
                    public void onClick(View v) {
                        if (fragment instanceof VideoFragmentPost) {
                            Intent intent = new Intent(context1, VideoViewActivity.class);

                            // Uploaded videos carry their file link as "videolink". Other types
                            // carry "youtube_link".
                            if (postModel.getPostType().equalsIgnoreCase("video_upload")) {
                                intent.putExtra("videolink", postModel.getVideo());
                            } else {
                                intent.putExtra("youtube_link", postModel.getVideoLink());
                            }
                            // The model travels as a Serializable in a nested Bundle stored under
                            // the key "bundle".
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("model", postModel);
                            intent.putExtra("bundle", bundle);
                            // Written after the if/else, so the intent always carries
                            // youtube_link, even for uploaded videos.
                            intent.putExtra("youtube_link", postModel.getVideoLink());

                            context1.startActivity(intent);
                        } else if (postModel.getPostType().equalsIgnoreCase("video_upload")) {
                            // Outside VideoFragmentPost, uploaded videos pass only their link,
                            // with no model bundle.
                            Intent intent = new Intent(context1, VideoViewActivity.class);
                            intent.putExtra("videolink", postModel.getVideo());
                            context1.startActivity(intent);
                        } else if (postModel.getPostType().equalsIgnoreCase("image")) {
                            // Image taps open the viewer of the home fragment when that is the
                            // host, or of the trending fragment when that is the host.
                            if (fragment instanceof HomeISTFragment) {
                                ((HomeISTFragment) fragment).showImage(postModel.getImage(), postModel.getThumbnail());
                            } else if (fragment instanceof TrendingFragmentPost)
                                ((TrendingFragmentPost) fragment).showImage(postModel.getImage(), postModel.getThumbnail());
                        } else if (postModel.getPostType().equalsIgnoreCase("video")) {
                            // Linked videos open the YouTube screen with just the link.
                            Intent intent = new Intent(context1, YoutubeActivityPost.class);
                            intent.putExtra("youtube_link", postModel.getVideoLink());
                            context1.startActivity(intent);
                        }
                    }
                });
            } else {
                // Banner rows show an ad instead of the post card
                ((MainViewHolder) holder).cardview.setVisibility(View.GONE);
                ((MainViewHolder) holder).adView.setVisibility(View.VISIBLE);
                // A fresh request is built and loaded on every bind of a banner row, so a recycled
                // banner reloads its ad each time it is bound.
                AdRequest adRequest = new AdRequest.Builder().build();
                ((MainViewHolder) holder).adView.loadAd(adRequest);
            }
        } else if (holder instanceof FooterViewHolder) {

            // The footer spinner shows while the VIDEO_FRAG_DATA_LOADING flag is true in the
            // shared pagination state, and is hidden otherwise.
            if (LoadingForPagination.getInstance().getLoadingValue(LoadingForPagination.getInstance(), "VIDEO_FRAG_DATA_LOADING")) {
                ((FooterViewHolder) holder).progressBar.setVisibility(View.VISIBLE);
            } else {
                ((FooterViewHolder) holder).progressBar.setVisibility(View.GONE);
            }
        }


    }


    /**
     * One extra row is added for the footer only when there are posts. For example, 10 posts give
     * 11 rows with the footer at position 10, and an empty list gives 0 rows and no footer.
     */
    @Override
    public int getItemCount() {
        if (post.size() != 0) {
            return post.size() + 1;
        } else {
            return post.size();
        }
    }

    @Override
    public int getItemViewType(int position) {

        return isPositionFooter(position) ? TYPE_FOOTER : TYPE_ITEM;
    }

    /**
     * True only at the index just past the last post. With 10 posts, position 10 is the footer.
     * With no posts, no position is.
     */
    private boolean isPositionFooter(int position) {
        return (post.size() > 0) && (position == post.size());
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        public View View;
        @BindView(R.id.recyclerfeaturedapps)
        protected RecyclerView recyclerfeaturedapps;

        public HeaderViewHolder(View v) {
            super(v);
            // Fills the @BindView fields from the given row view. Until this runs,
            // recyclerfeaturedapps is null.
            ButterKnife.bind(this, v);
        }
    }

    /**
     * Footer holder. Binding only toggles the visibility of its dot-progress view.
     */
    public class FooterViewHolder extends RecyclerView.ViewHolder {
        public View View;
        public ToolDotProgress progressBar;

        public FooterViewHolder(View v) {
            super(v);
            progressBar = (ToolDotProgress) v.findViewById(R.id.progress_bar);
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        if (holder instanceof VideoAdapterPost.MainViewHolder && holder != null) {
            // Either drawee may have no controller if it was never given an image, so each one is
            // checked before onDetach is called.
            if (((VideoAdapterPost.MainViewHolder) holder).bigimage.getController() != null) {
                ((VideoAdapterPost.MainViewHolder) holder).bigimage.getController().onDetach();
            }
            if (((VideoAdapterPost.MainViewHolder) holder).bigimageadv.getController() != null) {
                ((VideoAdapterPost.MainViewHolder) holder).bigimageadv.getController().onDetach();
            }

            ImagePipeline imagePipeline = Fresco.getImagePipeline();
            // getAdapterPosition returns -1 when the holder is no longer tied to a position. The
            // range check also excludes the footer index, which equals the list size.
            if (holder.getAdapterPosition() < post.size() && holder.getAdapterPosition() > -1) {
                PostModelPost postModel = post.get(holder.getAdapterPosition());
                // Only the full image URI is evicted. The thumbnail URI set during binding is not.
                if (postModel != null && postModel.getImage() != null && !postModel.getImage().equalsIgnoreCase("")) {
                    Uri uri = Uri.parse(postModel.getImage());
                    imagePipeline.evictFromMemoryCache(uri);
                }
            }


        }
        // The base call runs last, for every holder type, including the footer.
        super.onViewDetachedFromWindow(holder);
    }

    /**
     * Caches the card's child views through findViewById once per inflated row, so
     * onBindViewHolder can change them directly on each bind.
     */
    static class MainViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView bigimage;
        SimpleDraweeView bigimageadv;
        ImageView image;
        TextView title, description, time, post, icontext_text, postdesc, downloadtext, favtext, share;
        CardView cardview, view2, icontext;
        ImageView whatsapp;
        ImageView download;
        ImageView apploplogo;
        ImageView playrewardvideo;
        ImageView fav;
        ImageView play;
        RelativeLayout relativedata;
        RelativeLayout progressrel;
        AdView adView;
        RelativeLayout relpostdataoffers, relpostdata, rel;
        ImageView strip, messenger;
        LinearLayout favlinear, actions;

        /**
         * Each field maps to one id in the card layout. Ids that are missing from that layout
         * would leave the matching field null.
         */
        MainViewHolder(View view) {
            super(view);
            cardview = (CardView) view.findViewById(R.id.cardview);
            view2 = (CardView) view.findViewById(R.id.view2);
            image = (ImageView) view.findViewById(R.id.image);
            apploplogo = (ImageView) view.findViewById(R.id.apploplogo);
            playrewardvideo = (ImageView) view.findViewById(R.id.playrewardvideo);
            strip = (ImageView) view.findViewById(R.id.strip);
            messenger = (ImageView) view.findViewById(R.id.messenger);
            whatsapp = (ImageView) view.findViewById(R.id.whatsapp);
            title = (TextView) view.findViewById(R.id.title);
            description = (TextView) view.findViewById(R.id.desc);
            time = (TextView) view.findViewById(R.id.time);
            post = (TextView) view.findViewById(R.id.post);
            bigimage = (SimpleDraweeView) view.findViewById(R.id.bigimage);
            play = (ImageView) view.findViewById(R.id.play);
            icontext = (CardView) view.findViewById(R.id.icontext);
            icontext_text = (TextView) view.findViewById(R.id.icontext_text);
            postdesc = (TextView) view.findViewById(R.id.postdesc);
            relativedata = (RelativeLayout) view.findViewById(R.id.relativedata);
            adView = (AdView) view.findViewById(R.id.adView);
            progressrel = (RelativeLayout) view.findViewById(R.id.progressrel);
            download = (ImageView) view.findViewById(R.id.download);
            downloadtext = (TextView) view.findViewById(R.id.downloadtext);
            rel = (RelativeLayout) view.findViewById(R.id.rel);
            fav = (ImageView) view.findViewById(R.id.fav);
            favtext = (TextView) view.findViewById(R.id.favorites);
            relpostdataoffers = (RelativeLayout) view.findViewById(R.id.relpostdataoffers);
            relpostdata = (RelativeLayout) view.findViewById(R.id.relpostdata);
            bigimageadv = (SimpleDraweeView) view.findViewById(R.id.bigimageadv);
            share = (TextView) view.findViewById(R.id.share);
            actions = (LinearLayout) view.findViewById(R.id.action_buttons);
            favlinear = (LinearLayout) view.findViewById(R.id.favlinear);

        }
    }
}
