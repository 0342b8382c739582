/*
 * Binds a list of posts into a RecyclerView feed: one card per post, plus a trailing footer row
 * whose dot progress shows while a shared pagination flag says data is loading. Each post row is
 * either a banner ad or a post card. A card's layout is built in layers: defaults first, then a
 * block per post type (image, gif, video_upload, video, text, or empty for an offer) that
 * overrides visibility. Most taps are routed to the host by instanceof checks on the fragment and
 * then the context, so the host's type decides which share, favourite and image-viewer methods
 * run. When a card leaves the window, its Fresco controllers are detached and the post's full
 * image is evicted from the memory cache.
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

import com.meldadex.ISTApp.ParticularPost;
import com.meldadex.ISTApp.fragments.homefragmentpackage.HomeISTFragment;
import com.meldadex.R;
import com.meldadex.adapter.FeaturedAppAdapter;
import com.meldadex.meldadexNewUi.MeldadexNewUiAppDetailActivity;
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
 * Rows 0 to n-1 show posts, and row n is the footer when the list is non-empty. The fragment and
 * the two contexts passed in decide how each row's taps are handled.
 */
public class PostAdapterPost extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType and checked in onCreateViewHolder.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    int i = 2;
    /**
     * View type of the footer row, which sits at index post.size().
     */
    private static final int TYPE_FOOTER = 2;
    /**
     * Holds the most recently inflated row view; each onCreateViewHolder call overwrites it.
     */
    View view;
    AdRequest adRequest;
    /**
     * Used for string and drawable resources, shared preferences, toasts and most activity
     * launches. Several taps also test it with instanceof for ParticularPost or
     * MeldadexActivityPost.
     */
    Context context;
    /**
     * Second context, used for the icon size dimension, the text-post colours, the video gradient
     * and for starting the two video screens.
     */
    Context context1;
    /**
     * Hosting fragment; its runtime type decides which share, favourite and image-viewer methods a
     * tap calls and whether the favourite row is shown.
     */
    Fragment fragment;
    /**
     * The caller's list itself, not a copy, so the item count and every bind read its current
     * contents.
     */
    List<PostModelPost> post;
    ImageLoaderPost imageLoader;
    FeaturedAppAdapter featuredAppAdapter;
    /**
     * Set only by the five-argument constructor and left null by the other one.
     */
    List<AppModel> featuredAppsModels;
    /**
     * Replaced with a fresh drawable on every image, gif or offer bind, so each drawee hierarchy
     * gets its own progress bar instance.
     */
    ProgressBarDrawable progressBar;

    /**
     * Builds an adapter without featured apps and initializes the Mobile Ads SDK, which the banner
     * rows need before loading a request; this runs on every construction.
     */
    public PostAdapterPost(Context context, List<PostModelPost> PostModel, Context context1, Fragment fragment) {

        this.post = PostModel;

        this.context = context;
        this.context1 = context1;
        this.fragment = fragment;
        MobileAds.initialize(this.context, "ca-app-pub-0000000000000000~0000000000");

    }

    /**
     * Same as the four-argument constructor, plus the featured app list.
     */
    public PostAdapterPost(Context context, List<PostModelPost> PostModel, Context context1, Fragment fragment, List<AppModel> appModels) {

        this.post = PostModel;

        this.context = context;
        this.context1 = context1;
        this.fragment = fragment;
        this.featuredAppsModels = appModels;
        MobileAds.initialize(this.context, "ca-app-pub-0000000000000000~0000000000");

    }


    /**
     * Inflates the card layout for TYPE_ITEM and the footer layout for TYPE_FOOTER.
     * getItemViewType returns only those two, so the throw is reached only for any other code,
     * such as TYPE_HEADER.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh = null;
        if (viewType == TYPE_ITEM) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_cardpost, parent, false);
            vh = new MainViewHolder(view);
        } else if (viewType == TYPE_FOOTER) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.footer_layoutpost, parent, false);
            vh = new FooterViewHolder(view);
        } else {
            throw new RuntimeException("there is no type that matches the type " + viewType + " + make sure your using types correctly");
        }
        return vh;
    }

    /**
     * Rows are recycled, so every bind must set each view state again: a card first gets default
     * visibilities, then the per-type blocks below override them in order. For example, a video
     * post first gets downloadtext VISIBLE from the defaults, then the video block sets it GONE.
     * Footer rows only sync their progress dots.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MainViewHolder) {
            // The position is below post.size() here, because only the footer position maps to
            // FooterViewHolder.
            final PostModelPost item = post.get(position);
            // A banner item hides the whole card and shows only the ad view; the else branch at
            // the end of this block handles it.
            if (!item.isShowBanner()) {
                ((MainViewHolder) holder).cardview.setVisibility(View.VISIBLE);
                ((MainViewHolder) holder).adView.setVisibility(View.GONE);
                ((MainViewHolder) holder).rel.setVisibility(View.GONE);
                try {
                    // Counts are written only for posts not from the R.string.khabri lop, and a
                    // count of "0" clears the text. A null name or count throws, is caught, and
                    // leaves the view's current text.
                    if (!item.getLopName().equalsIgnoreCase(context.getResources().getString(R.string.khabri))) {
                        if (!item.getLike_count().equalsIgnoreCase("0"))
                            ((MainViewHolder) holder).favtext.setText(item.getLike_count());
                        else
                            ((MainViewHolder) holder).favtext.setText("");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Same rule as the like count, applied to the share text: "12" is shown as 12 and
                // "0" as blank.
                try {
                    if (!item.getLopName().equalsIgnoreCase(context.getResources().getString(R.string.khabri))) {
                        if (!item.getShare_count().equalsIgnoreCase("0"))
                            ((MainViewHolder) holder).share.setText(item.getShare_count());
                        else
                            ((MainViewHolder) holder).share.setText("");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Same rule again for the download count.
                try {
                    if (!item.getLopName().equalsIgnoreCase(context.getResources().getString(R.string.khabri))) {
                        if (!item.getDownload_count().equalsIgnoreCase("0"))
                            ((MainViewHolder) holder).downloadtext.setText(item.getDownload_count());
                        else
                            ((MainViewHolder) holder).downloadtext.setText("");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ((MainViewHolder) holder).bigimage.setVisibility(View.GONE);
                ((MainViewHolder) holder).playrewardvideo.setVisibility(View.GONE);
                ((MainViewHolder) holder).downloadtext.setVisibility(View.VISIBLE);
                ((MainViewHolder) holder).play.setVisibility(View.GONE);
                ((MainViewHolder) holder).post.setVisibility(View.GONE);
                // Default favourite row state: hidden in MyLopFragmentPost and
                // FavoriteFragmentPost hosts and on posts whose lop id matches the stored USER_ID
                // (compared ignoring case). Otherwise it is shown, with its icon tinted by fav
                // status.
                if (!((fragment instanceof MyLopFragmentPost) || (fragment instanceof FavoriteFragmentPost))) {
                    if (AppSharedPreference.getPreferences(context, "USER_ID").equalsIgnoreCase(item.getLop_id())) {
                        ((MainViewHolder) holder).favlinear.setVisibility(View.GONE);
                    } else {
                        ((MainViewHolder) holder).favlinear.setVisibility(View.VISIBLE);
                        // Only the favourited state sets a color filter. The false branch resets
                        // the drawable and clears any filter already on the view.
                        if (item.getFav_status()) {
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
                // In a TrendingFragmentPost host, viewapp ends up GONE, also when a null package
                // name throws into the catch; in other hosts this bind leaves viewapp as it was.
                try {
                    if (fragment instanceof TrendingFragmentPost) {
                        if (!item.getPackage_name().equalsIgnoreCase("")) {
                            ((MainViewHolder) holder).viewapp.setVisibility(View.GONE);
                        } else {
                            ((MainViewHolder) holder).viewapp.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    ((MainViewHolder) holder).viewapp.setVisibility(View.GONE);
                    e.printStackTrace();
                }
                ((MainViewHolder) holder).viewapp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the app detail screen only for a non-empty package name and a
                        // non-null context. Each extra is built as "" + value, so a null field
                        // arrives as the text "null" rather than a null extra. A null package name
                        // throws before that and is caught.
                        try {
                            if (!item.getPackage_name().equalsIgnoreCase("") && context != null) {
                                Intent i = new Intent(context, MeldadexNewUiAppDetailActivity.class);

                                i.putExtra("package_name", "" + item.getPackage_name());
                                i.putExtra("app_name", "" + item.getLopName());
                                i.putExtra("app_icon", "" + item.getIcon());
                                i.putExtra("lop_id", "" + item.getLop_id());
                                context.startActivity(i);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });


                ((MainViewHolder) holder).rel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping the card's rel area does the same as viewapp, but only when the
                        // host is a TrendingFragmentPost.
                        if (fragment instanceof TrendingFragmentPost) {
                            try {
                                if (!item.getPackage_name().equalsIgnoreCase("") && context != null) {
                                    Intent i = new Intent(context, MeldadexNewUiAppDetailActivity.class);

                                    i.putExtra("package_name", "" + item.getPackage_name());
                                    i.putExtra("app_name", "" + item.getLopName());
                                    i.putExtra("app_icon", "" + item.getIcon());
                                    i.putExtra("lop_id", "" + item.getLop_id());
                                    context.startActivity(i);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
                ((MainViewHolder) holder).bigimageadv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only offer cards, meaning posts with an empty type, react to a tap on
                        // bigimageadv, and post_option picks the action. Only the url branch
                        // catches failures. share_app and rewardad require the fragment to be a
                        // TrendingFragmentPost, and add_post requires the context to be an
                        // MeldadexActivityPost; otherwise the cast throws ClassCastException.
                        if (item.getPostType().equalsIgnoreCase("")) {
                            // Any exception while starting the view intent, such as no activity
                            // able to handle the link, is caught and shown as a short toast.
                            if (item.getPost_option().equalsIgnoreCase("url")) {
                                try {
                                    // post_action holds the link target for url offers.
                                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(item.getPost_action()));
                                    context.startActivity(browserIntent);
                                } catch (Exception e) {
                                    Toast.makeText(context, "Unable to open link", Toast.LENGTH_SHORT).show();
                                }

                            } else if (item.getPost_option().equalsIgnoreCase("share_app")) {
                                ((TrendingFragmentPost) fragment).shareMeldadexApp();
                            } else if (item.getPost_option().equalsIgnoreCase("add_post")) {
                                ((MeldadexActivityPost) context).changepage(2);
                            } else if (item.getPost_option().equalsIgnoreCase("redeem_coupon")) {
                                // The coupon text from post_action is stored through AppPreference
                                // before the redeem screen starts; that screen gets no extras.
                                AppPreference.getInstance().setCoupon(item.getPost_action(), context);

                                Intent intent = new Intent(context, RedeemCouponCodeActivity.class);
                                context.startActivity(intent);


                            } else if (item.getPost_option().equalsIgnoreCase("redeem_coupon")) {
                                AppPreference.getInstance().setCoupon(item.getPost_action(), context);

                                Intent intent = new Intent(context, RedeemCouponCodeActivity.class);
                                context.startActivity(intent);


                            } else if (item.getPost_option().equalsIgnoreCase("event")) {
                                // Opens the public events screen with no extras.
                                Intent intent = new Intent(context, EventsPublicActivity.class);
                                context.startActivity(intent);

                            } else if (item.getPost_option().equalsIgnoreCase("rewardad")) {
                                ((TrendingFragmentPost) fragment).showRewardVideo();
                            }

                        }
                    }
                });

                ((MainViewHolder) holder).whatsapp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // Shares with false as the second argument. The fragment checks run
                            // first, so ParticularPost is consulted only when the fragment is none
                            // of the four types; in any other host the tap does nothing.
                            // Exceptions from the host methods are caught and printed.
                            if (fragment instanceof TrendingFragmentPost) {
                                ((TrendingFragmentPost) fragment).share(item, false);
                            } else if (fragment instanceof LanguagePostFragmentPost) {
                                ((LanguagePostFragmentPost) fragment).share(item, false);
                            } else if (fragment instanceof FavoriteFragmentPost) {
                                ((FavoriteFragmentPost) fragment).share(item, false);
                            } else if (fragment instanceof MyLopFragmentPost) {
                                ((MyLopFragmentPost) fragment).share(item, false);
                            } else if (context instanceof ParticularPost) {
                                // The login check is made here only on the ParticularPost path; a
                                // logged-out user gets its snack bar instead of a share.
                                if (!AppSharedPreference.getBooleanPreferences(context, "IS_USER_LOGGED_IN")) {
                                    ((ParticularPost) context).showSnackBar();
                                } else {
                                    ((ParticularPost) context).share(item, false);
                                }

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                ((MainViewHolder) holder).download.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // Same routing as the whatsapp button, but passes true as the second
                            // share argument.
                            if (fragment instanceof TrendingFragmentPost) {
                                ((TrendingFragmentPost) fragment).share(item, true);
                            } else if (fragment instanceof LanguagePostFragmentPost) {
                                ((LanguagePostFragmentPost) fragment).share(item, true);
                            } else if (fragment instanceof FavoriteFragmentPost) {
                                ((FavoriteFragmentPost) fragment).share(item, true);
                            } else if (fragment instanceof MyLopFragmentPost) {
                                ((MyLopFragmentPost) fragment).share(item, true);
                            } else if (context instanceof ParticularPost) {
                                if (!AppSharedPreference.getBooleanPreferences(context, "IS_USER_LOGGED_IN")) {
                                    ((ParticularPost) context).showSnackBar();
                                } else {
                                    ((ParticularPost) context).share(item, true);
                                }

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                ((MainViewHolder) holder).fav.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // Acts only when the post is not yet a favourite, so a tap on a
                            // favourited post does nothing. The fav ImageView goes to the host
                            // along with the ids, and FavoriteFragmentPost takes a three-argument
                            // form without the item. A MyLopFragmentPost host matches no fragment
                            // branch, so only the ParticularPost context check remains.
                            if (!item.getFav_status()) {
                                if (fragment instanceof TrendingFragmentPost) {
                                    ((TrendingFragmentPost) fragment).postFavoriteToServer(item.getLop_id(), ((MainViewHolder) holder).fav, item.getPost_id(), item);
                                } else if (fragment instanceof LanguagePostFragmentPost) {
                                    ((LanguagePostFragmentPost) fragment).postFavoriteToServer(item.getLop_id(), ((MainViewHolder) holder).fav, item.getPost_id(), item);
                                } else if (fragment instanceof FavoriteFragmentPost) {
                                    ((FavoriteFragmentPost) fragment).postFavoriteToServer(item.getLop_id(), ((MainViewHolder) holder).fav, item.getPost_id());
                                } else if (context instanceof ParticularPost) {
                                    if (!AppSharedPreference.getBooleanPreferences(context, "IS_USER_LOGGED_IN")) {
                                        ((ParticularPost) context).showSnackBar();
                                    } else {
                                        ((ParticularPost) context).postFavoriteToServer(item.getLop_id(), ((MainViewHolder) holder).fav, item.getPost_id(), item);
                                    }

                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    }
                });
                // The video blocks set a gradient foreground on API 23 and later; clearing it here
                // keeps a recycled holder from showing it on a non-video post.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    ((MainViewHolder) holder).bigimage.setForeground(null);
                if (item.getLopName() == null || item.getLopName().equalsIgnoreCase("") || item.getLopName().equalsIgnoreCase("null")) {
                    ((MainViewHolder) holder).title.setText("Secret Superstar");
                } else {
                    ((MainViewHolder) holder).title.setText(StringEscapeUtils.unescapeJava(item.getLopName()));
                }
                // An empty about text hides the description and centres the header content
                // vertically; a null one throws and the catch does the same.
                try {
                    if (item.getLop_about().equalsIgnoreCase("")) {
                        ((MainViewHolder) holder).relativedata.setGravity(Gravity.CENTER_VERTICAL);
                        ((MainViewHolder) holder).description.setVisibility(View.GONE);
                    } else {
                        ((MainViewHolder) holder).relativedata.setGravity(Gravity.TOP);
                        ((MainViewHolder) holder).description.setText(StringEscapeUtils.unescapeJava(item.getLop_about()));
                        ((MainViewHolder) holder).description.setVisibility(View.VISIBLE);

                    }
                } catch (Exception e) {
                    ((MainViewHolder) holder).description.setVisibility(View.GONE);
                    ((MainViewHolder) holder).relativedata.setGravity(Gravity.CENTER_VERTICAL);
                    e.printStackTrace();
                }
                // postdesc shows the post description unless it is empty or null. A text post
                // hides it again further down, because its text goes into the post view instead.
                try {
                    if (item.getPostDescription().equalsIgnoreCase("")) {
                        ((MainViewHolder) holder).postdesc.setVisibility(View.GONE);
                    } else {
                        ((MainViewHolder) holder).postdesc.setVisibility(View.VISIBLE);
                        // This runs after the favourite-visibility step above and overrides it
                        // whenever the description is non-empty. Khabri posts hide the favourite
                        // row; others show it only where the step above would. Khabri descriptions are HTML. Img tags are
                        // removed before Html.fromHtml, and the match is non-greedy, so "a<img
                        // src=x>b" becomes "ab".
                        if (item.getLopName().equalsIgnoreCase(context.getResources().getString(R.string.khabri))) {
                            ((MainViewHolder) holder).favlinear.setVisibility(View.GONE);
                            ((MainViewHolder) holder).postdesc.setText(String.valueOf(Html.fromHtml(item.getPostDescription().replaceAll("<img.+?>", ""))));
                        } else {
                            if (!((fragment instanceof MyLopFragmentPost) || (fragment instanceof FavoriteFragmentPost)) && !AppSharedPreference.getPreferences(context, "USER_ID").equalsIgnoreCase(item.getLop_id()))
                                ((MainViewHolder) holder).favlinear.setVisibility(View.VISIBLE);
                            ((MainViewHolder) holder).postdesc.setText(StringEscapeUtils.unescapeJava(item.getPostDescription()));

                        }
                    }
                } catch (Exception e) {
                    ((MainViewHolder) holder).postdesc.setVisibility(View.GONE);
                    e.printStackTrace();

                }
                // Avatar choice: the khabri lop gets its bundled drawable, an empty icon URL gets
                // a one-letter avatar, and any other URL is loaded with Glide. Any exception, such
                // as from a null icon, falls back to the letter avatar.
                try {
                    if (item.getLopName().equalsIgnoreCase(context.getResources().getString(R.string.khabri))) {
                        ((MainViewHolder) holder).view2.setVisibility(View.VISIBLE);
                        ((MainViewHolder) holder).icontext.setVisibility(View.GONE);
                        ((MainViewHolder) holder).image.setVisibility(View.VISIBLE);
                        ((MainViewHolder) holder).image.setImageDrawable(context.getResources().getDrawable(R.drawable.khabrilal));


                    } else if (item.getIcon().equalsIgnoreCase("")) {
                        ((MainViewHolder) holder).view2.setVisibility(View.GONE);
                        ((MainViewHolder) holder).icontext.setVisibility(View.VISIBLE);
                        // The fallback letter is used when the name is null or empty, since
                        // charAt(0) throws on an empty string; a name such as "abc" gives 'A'.
                        char firstletter = 'S';
                        try {
                            firstletter = item.getLopName().toUpperCase().charAt(0);
                        } catch (Exception e) {
                            firstletter = 'S';
                            e.printStackTrace();
                        }

                        ((MainViewHolder) holder).icontext_text.setText("" + firstletter);
                    } else {
                        ((MainViewHolder) holder).view2.setVisibility(View.VISIBLE);
                        ((MainViewHolder) holder).icontext.setVisibility(View.GONE);
                        ((MainViewHolder) holder).image.setVisibility(View.VISIBLE);
                        // Loads a half-resolution thumbnail first, cross-fades to the full image,
                        // fits it into a square of dp_45 from context1's resources and caches both
                        // source and resized data on disk.
                        Glide.with(context).load(item.getIcon()).thumbnail(0.5f).crossFade().fitCenter().override((int) context1.getResources().getDimension(R.dimen.dp_45), (int) context1.getResources().getDimension(R.dimen.dp_45)).diskCacheStrategy(DiskCacheStrategy.ALL).into(((MainViewHolder) holder).image);

                    }
                } catch (Exception e) {
                    ((MainViewHolder) holder).view2.setVisibility(View.GONE);
                    ((MainViewHolder) holder).icontext.setVisibility(View.VISIBLE);
                    char firstletter = 'S';
                    try {
                        // Same letter fallback as the empty-icon branch, so a failure there cannot
                        // leave the avatar blank.
                        firstletter = item.getLopName().toUpperCase().charAt(0);
                    } catch (Exception exception) {
                        firstletter = 'S';
                        exception.printStackTrace();
                    }

                    ((MainViewHolder) holder).icontext_text.setText("" + firstletter);
                    e.printStackTrace();
                }
                try {
                    // Image posts show the share and download actions and hide the offer area.
                    if (item.getPostType().equalsIgnoreCase("image")) {
                        ((MainViewHolder) holder).relpostdata.setVisibility(View.VISIBLE);
                        ((MainViewHolder) holder).relpostdataoffers.setVisibility(View.GONE);
                        ((MainViewHolder) holder).bigimageadv.setVisibility(View.GONE);
                        ((MainViewHolder) holder).rel.setVisibility(View.VISIBLE);
                        ((MainViewHolder) holder).whatsapp.setVisibility(View.VISIBLE);
                        ((MainViewHolder) holder).download.setVisibility(View.VISIBLE);
                        // A null or empty image hides bigimage; otherwise the view is made visible
                        // and given the thumbnail, then the full image with a progress bar
                        // attached.
                        if (item.getImage() == null || item.getImage().equalsIgnoreCase("")) {
                            ((MainViewHolder) holder).bigimage.setVisibility(View.GONE);
                        } else {
                            ((MainViewHolder) holder).bigimage.setVisibility(View.VISIBLE);
                            ((MainViewHolder) holder).bigimage.setImageURI(Uri.parse(item.getThumbnail()));
                            // The progress bar shows the light_grey colour behind and the login
                            // colour in front while the image loads.
                            progressBar = new ProgressBarDrawable();
                            progressBar.setBackgroundColor(context.getResources().getColor(R.color.light_grey));
                            progressBar.setColor(context.getResources().getColor(R.color.login));
                            ((MainViewHolder) holder).bigimage.getHierarchy().setProgressBarImage(progressBar);
                            ((MainViewHolder) holder).bigimage.setImageURI(Uri.parse(item.getImage()));

                        }
                    }
                } catch (OutOfMemoryError e) {
                    ((MainViewHolder) holder).bigimage.setVisibility(View.GONE);
                    e.printStackTrace();
                }
                try {
                    // Gif posts show the same actions as image posts. The gif URL is set through a
                    // controller with auto-play on, so the animation starts once it is decoded;
                    // this controller is the one onViewDetachedFromWindow later detaches.
                    if (item.getPostType().equalsIgnoreCase("gif")) {
                        ((MainViewHolder) holder).relpostdata.setVisibility(View.VISIBLE);
                        ((MainViewHolder) holder).relpostdataoffers.setVisibility(View.GONE);
                        ((MainViewHolder) holder).bigimageadv.setVisibility(View.GONE);
                        ((MainViewHolder) holder).rel.setVisibility(View.VISIBLE);
                        ((MainViewHolder) holder).whatsapp.setVisibility(View.VISIBLE);
                        ((MainViewHolder) holder).download.setVisibility(View.VISIBLE);
                        if (item.getGif() == null || item.getGif().equalsIgnoreCase("")) {
                            ((MainViewHolder) holder).bigimage.setVisibility(View.GONE);
                        } else {
                            ((MainViewHolder) holder).bigimage.setVisibility(View.VISIBLE);
                            progressBar = new ProgressBarDrawable();
                            progressBar.setBackgroundColor(context.getResources().getColor(R.color.light_grey));
                            progressBar.setColor(context.getResources().getColor(R.color.login));
                            ((MainViewHolder) holder).bigimage.getHierarchy().setProgressBarImage(progressBar);
                            DraweeController controller = Fresco.newDraweeControllerBuilder().setUri(Uri.parse(item.getGif())).setAutoPlayAnimations(true).build();
                            ((MainViewHolder) holder).bigimage.setController(controller);


                        }
                    }
                } catch (OutOfMemoryError e) {
                    ((MainViewHolder) holder).bigimage.setVisibility(View.GONE);
                    e.printStackTrace();
                }
                try {
                    // Uploaded videos hide download and its count and show a play icon over a
                    // still from video_image. On API 23 and later they also add the gradient
                    // foreground. A tap opens VideoViewActivity.
                    if (item.getPostType().equalsIgnoreCase("video_upload")) {
                        ((MainViewHolder) holder).relpostdata.setVisibility(View.VISIBLE);
                        ((MainViewHolder) holder).relpostdataoffers.setVisibility(View.GONE);
                        ((MainViewHolder) holder).bigimageadv.setVisibility(View.GONE);
                        ((MainViewHolder) holder).rel.setVisibility(View.VISIBLE);
                        ((MainViewHolder) holder).whatsapp.setVisibility(View.VISIBLE);
                        ((MainViewHolder) holder).downloadtext.setVisibility(View.GONE);
                        ((MainViewHolder) holder).download.setVisibility(View.GONE);
                        ((MainViewHolder) holder).bigimage.setVisibility(View.VISIBLE);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                            ((MainViewHolder) holder).bigimage.setForeground(context1.getResources().getDrawable(R.drawable.gradient_main));
                        ((MainViewHolder) holder).bigimage.getHierarchy().setProgressBarImage(new ProgressBarDrawable());
                        ((MainViewHolder) holder).bigimage.setImageURI(Uri.parse(item.getVideo_image()));
                        ((MainViewHolder) holder).post.setVisibility(View.GONE);
                        ((MainViewHolder) holder).play.setVisibility(View.VISIBLE);
                    }
                } catch (OutOfMemoryError e) {
                    ((MainViewHolder) holder).bigimage.setVisibility(View.GONE);
                    e.printStackTrace();
                }
                try {
                    // Linked videos are laid out like uploaded ones, but the still comes from
                    // video_thumbnail and this block catches any Exception. A tap opens
                    // YoutubeActivityPost.
                    if (item.getPostType().equalsIgnoreCase("video")) {
                        ((MainViewHolder) holder).relpostdata.setVisibility(View.VISIBLE);
                        ((MainViewHolder) holder).relpostdataoffers.setVisibility(View.GONE);
                        ((MainViewHolder) holder).bigimageadv.setVisibility(View.GONE);
                        ((MainViewHolder) holder).rel.setVisibility(View.VISIBLE);
                        ((MainViewHolder) holder).whatsapp.setVisibility(View.VISIBLE);
                        ((MainViewHolder) holder).downloadtext.setVisibility(View.GONE);
                        ((MainViewHolder) holder).download.setVisibility(View.GONE);
                        ((MainViewHolder) holder).bigimage.setVisibility(View.VISIBLE);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                            ((MainViewHolder) holder).bigimage.setForeground(context1.getResources().getDrawable(R.drawable.gradient_main));
                        ((MainViewHolder) holder).bigimage.getHierarchy().setProgressBarImage(new ProgressBarDrawable());
                        ((MainViewHolder) holder).bigimage.setImageURI(Uri.parse(item.getVideo_thumbnail()));
                        ((MainViewHolder) holder).post.setVisibility(View.GONE);
                        ((MainViewHolder) holder).play.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    ((MainViewHolder) holder).bigimage.setVisibility(View.GONE);
                    e.printStackTrace();
                }
                try {
                    // Text posts render the description in the post view on a coloured background.
                    // They hide the progress area and postdesc and keep share and download
                    // visible.
                    if (item.getPostType().equalsIgnoreCase("text")) {
                        ((MainViewHolder) holder).rel.setVisibility(View.VISIBLE);
                        ((MainViewHolder) holder).relpostdata.setVisibility(View.VISIBLE);
                        ((MainViewHolder) holder).relpostdataoffers.setVisibility(View.GONE);
                        ((MainViewHolder) holder).bigimageadv.setVisibility(View.GONE);
                        ((MainViewHolder) holder).whatsapp.setVisibility(View.VISIBLE);
                        ((MainViewHolder) holder).progressrel.setVisibility(View.GONE);
                        ((MainViewHolder) holder).download.setVisibility(View.VISIBLE);
                        ((MainViewHolder) holder).postdesc.setVisibility(View.GONE);
                        ((MainViewHolder) holder).post.setVisibility(View.VISIBLE);
                        // Only "#ffffff", in any case, gets black text; every other value,
                        // including "#FFF" or "#fffffe", gets white. A null colour throws, and the
                        // outer catch hides the post view.
                        if ((item.getBackground_color()).equalsIgnoreCase("#ffffff")) {
                            ((MainViewHolder) holder).post.setTextColor(context1.getResources().getColor(R.color.colorBlack));
                        } else {
                            ((MainViewHolder) holder).post.setTextColor(context1.getResources().getColor(R.color.colorWhite));
                        }

                        // Logs the description as rendered from HTML with img tags removed, for
                        // every text post.
                        Log.d("textdesc", String.valueOf(Html.fromHtml(item.getPostDescription().replaceAll("<img.+?>", ""))));
                        // Khabri text gets the same HTML handling as postdesc above; text from
                        // other lops is Java-unescaped.
                        if (item.getLopName().equalsIgnoreCase(context.getResources().getString(R.string.khabri))) {
                            Log.d("textdesc", item.getLopName());
                            ((MainViewHolder) holder).post.setText(String.valueOf(Html.fromHtml(item.getPostDescription().replaceAll("<img.+?>", ""))));

                        } else {
                            ((MainViewHolder) holder).post.setText(StringEscapeUtils.unescapeJava(item.getPostDescription()));

                        }

                        // Color.parseColor accepts "#RRGGBB", "#AARRGGBB" or a known colour name.
                        // A value such as "#12" throws, and the background stays as it was.
                        try {
                            ((MainViewHolder) holder).post.setBackgroundColor(Color.parseColor(item.getBackground_color()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                } catch (Exception e) {
                    ((MainViewHolder) holder).post.setVisibility(View.GONE);
                    e.printStackTrace();
                }
                try {
                    // An empty post type marks an offer card: the normal post areas are hidden and
                    // bigimageadv shows the offer image, whose tap handler is set above.
                    if (item.getPostType().equalsIgnoreCase("")) {
                        ((MainViewHolder) holder).rel.setVisibility(View.GONE);
                        ((MainViewHolder) holder).relpostdata.setVisibility(View.GONE);
                        ((MainViewHolder) holder).relpostdataoffers.setVisibility(View.VISIBLE);
                        ((MainViewHolder) holder).bigimageadv.setVisibility(View.VISIBLE);

                        // Without an image, the offer card hides bigimageadv, and the reward
                        // overlay stays hidden as well.
                        if (item.getImage() == null || item.getImage().equalsIgnoreCase("")) {
                            ((MainViewHolder) holder).bigimageadv.setVisibility(View.GONE);

                        } else {

                            // The reward play overlay was set GONE in the defaults, so it shows
                            // only on rewardad offers that have an image.
                            if (item.getPost_option().equalsIgnoreCase("rewardad")) {
                                ((MainViewHolder) holder).playrewardvideo.setVisibility(View.VISIBLE);

                            }
                            ((MainViewHolder) holder).bigimageadv.setVisibility(View.VISIBLE);
                            ((MainViewHolder) holder).bigimageadv.setImageURI(Uri.parse(item.getThumbnail()));
                            progressBar = new ProgressBarDrawable();
                            progressBar.setBackgroundColor(context.getResources().getColor(R.color.light_grey));
                            progressBar.setColor(context.getResources().getColor(R.color.login));
                            ((MainViewHolder) holder).bigimageadv.getHierarchy().setProgressBarImage(progressBar);
                            ((MainViewHolder) holder).bigimageadv.setImageURI(Uri.parse(item.getImage()));

                        }
                    }

                } catch (Exception e) {
                    ((MainViewHolder) holder).post.setVisibility(View.GONE);
                    e.printStackTrace();
                }

                ((MainViewHolder) holder).bigimage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The big image opens content by post type. Uploaded videos go to
                        // VideoViewActivity with the video link and the whole post in a bundle;
                        // putSerializable needs PostModelPost to be Serializable. Gif, text and
                        // offer posts match no branch.
                        if (item.getPostType().equalsIgnoreCase("video_upload")) {
                            Intent intent = new Intent(context1, VideoViewActivity.class);
                            intent.putExtra("videolink", item.getVideo());
                            Bundle b1 = new Bundle();
                            b1.putSerializable("model", item);
                            intent.putExtra("bundle", b1);
                            context1.startActivity(intent);
                        } else if (item.getPostType().equalsIgnoreCase("image")) {
                            // Image posts open a viewer in the hosting fragment.
                            // HomeISTFragment, MyLopFragmentPost and TrendingFragmentPost open a
                            // viewer; other hosts ignore the tap.
                            if (fragment instanceof HomeISTFragment) {
                                ((HomeISTFragment) fragment).showImage(item.getImage(), item.getThumbnail());
                            } else if (fragment instanceof MyLopFragmentPost) {
                                ((MyLopFragmentPost) fragment).showImage(item.getImage(), item.getThumbnail());
                            } else if (fragment instanceof TrendingFragmentPost) {
                                ((TrendingFragmentPost) fragment).showImage(item.getImage(), item.getThumbnail());
                            }
                        } else if (item.getPostType().equalsIgnoreCase("video")) {
                            // Linked videos pass their link as youtube_link to
                            // YoutubeActivityPost.
                            Intent intent = new Intent(context1, YoutubeActivityPost.class);
                            intent.putExtra("youtube_link", item.getVideoLink());
                            context1.startActivity(intent);
                        }
                    }
                });
            } else {
                ((MainViewHolder) holder).cardview.setVisibility(View.GONE);
                ((MainViewHolder) holder).adView.setVisibility(View.VISIBLE);
                // A new request is built and loaded on every bind, so a recycled banner row always
                // loads a fresh ad.
                AdRequest adRequest = new AdRequest.Builder().build();
                ((MainViewHolder) holder).adView.loadAd(adRequest);
            }
        } else if (holder instanceof FooterViewHolder) {
            // The footer reads the TRENDING_FRAG_DATA_LOADING flag only when it is bound, so the
            // dots change only after the footer row is rebound, for example by a notify call on
            // the adapter.
            if (LoadingForPagination.getInstance().getLoadingValue(LoadingForPagination.getInstance(), "TRENDING_FRAG_DATA_LOADING")) {
                ((FooterViewHolder) holder).progressBar.setVisibility(View.VISIBLE);
            } else {
                ((FooterViewHolder) holder).progressBar.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public int getItemCount() {
        // Adds one extra row for the footer when there are posts: 10 posts give 11 rows, and an
        // empty list gives 0 rows, so no footer is shown.
        return post.size() != 0 ? post.size() + 1 : post.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position other than the footer is a post row, including banner items, which share
        // TYPE_ITEM.
        if (isPositionFooter(position)) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    /**
     * With 10 posts, position 10 is the footer and 0 to 9 are posts; an empty list has no footer.
     */
    private boolean isPositionFooter(int position) {
        return post.size() > 0 && position == post.size();
    }


    /**
     * Looks up every card view once, when the holder is created; binds then reuse these
     * references.
     */
    static class MainViewHolder extends RecyclerView.ViewHolder {
        CardView cardview, view2;
        ImageView image, apploplogo, playrewardvideo, strip, messenger, whatsapp;
        TextView title, viewapp, description, time, post, share;
        SimpleDraweeView bigimage, bigimageadv;
        ImageView play;
        CardView icontext;
        TextView icontext_text, postdesc;
        RelativeLayout relativedata, progressrel;
        AdView adView;
        ImageView fav, download;
        TextView favtext, downloadtext;
        RelativeLayout rel, relpostdata, relpostdataoffers;
        LinearLayout actions, favlinear;


        /**
         * Uses the ids from layout_cardpost; the desc id fills description and the favorites id
         * fills favtext.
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
            viewapp = (TextView) view.findViewById(R.id.viewapp);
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

    /**
     * Binds its annotated RecyclerView through ButterKnife when constructed; ButterKnife binding
     * requires the field not to be private.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.recyclerfeaturedapps)
        protected RecyclerView recyclerfeaturedapps;
        public View View;

        public HeaderViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);


        }
    }

    /**
     * Holds the footer's dot progress indicator, shown or hidden on each bind.
     */
    public class FooterViewHolder extends RecyclerView.ViewHolder {
        public View View;
        public ToolDotProgress progressBar;

        public FooterViewHolder(View v) {
            super(v);
            progressBar = (ToolDotProgress) v.findViewById(R.id.progress_bar);


        }
    }

    /**
     * Releases image work for a card leaving the window: both drawee controllers are told they are
     * detached, and the post's full image leaves Fresco's memory cache. Footer holders skip all of
     * this.
     */
    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        if (holder != null) {
            if (holder instanceof MainViewHolder) {
                if (((MainViewHolder) holder).bigimage.getController() != null) {
                    ((MainViewHolder) holder).bigimage.getController().onDetach();
                }
                if (((MainViewHolder) holder).bigimageadv.getController() != null) {
                    ((MainViewHolder) holder).bigimageadv.getController().onDetach();
                }
                // Only positions 0 to size-1 are looked up. This excludes the footer index and
                // RecyclerView.NO_POSITION (-1), which is returned when the holder's item is
                // already gone.
                ImagePipeline imagePipeline = Fresco.getImagePipeline();
                // Evict the detached item's image from the memory cache
                if (holder.getAdapterPosition() < post.size() && holder.getAdapterPosition() > -1) {
                    PostModelPost item = post.get(holder.getAdapterPosition());
                    Uri uri = null;
                    if (item != null) {
                        // Only the full image URL is evicted; thumbnail, gif and video still URLs
                        // stay in the cache. A null item or an empty image evicts nothing.
                        if (item.getImage() != null && !item.getImage().equalsIgnoreCase("")) {
                            uri = Uri.parse(item.getImage());
                            imagePipeline.evictFromMemoryCache(uri);
                        }
                    }
                }
            }
        }
        // The superclass call runs last, after the cleanup above.
        super.onViewDetachedFromWindow(holder);

    }

}
