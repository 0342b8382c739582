/*
 * Turns a list of post models into a scrolling feed of cards, with one extra footer row at the end
 * that shows a loading indicator. getItemViewType marks the position equal to the list size as the
 * footer. onCreateViewHolder inflates the card or footer layout for that type. onBindViewHolder
 * first resets a recycled card, then shows the views that fit the post's type: image, linked
 * video, text, gif, uploaded video, or an empty type used for promotional cards. Click listeners
 * built during binding hand each action to the hosting fragment or activity, chosen by instanceof
 * checks on the fragment and context given to the constructor.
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
import android.support.v7.widget.SwitchCompat;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.meldadex.ISTApp.GoogleSignInActivity;
import com.meldadex.ISTApp.ParticularPost;
import com.meldadex.ISTApp.fragments.MyPostISTFragment;
import com.meldadex.R;
import com.meldadex.meldadexNewUi.fragment.DetailAppHomeTimeLineFragment;
import com.meldadex.applopfeedapp.MeldadexActivityPost;
import com.meldadex.applopfeedapp.EventsPublicActivity;
import com.meldadex.applopfeedapp.RedeemCouponCodeActivity;
import com.meldadex.applopfeedapp.ToolDotProgress;
import com.meldadex.applopfeedapp.VideoViewActivity;
import com.meldadex.applopfeedapp.fragment.FavoriteFragmentPost;
import com.meldadex.applopfeedapp.fragment.LanguagePostFragmentPost;
import com.meldadex.applopfeedapp.fragment.MyLopFragmentPost;
import com.meldadex.applopfeedapp.fragment.TrendingFragmentPost;
import com.meldadex.applopfeedapp.fragment.appfeaturesfragment.ModeratorFragment;
import com.meldadex.applopfeedapp.imageutils.ImageLoaderPost;
import com.meldadex.applopfeedapp.models.posts.PostModelPost;
import com.meldadex.utils.AppPreference;
import com.meldadex.utils.AppSharedPreference;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.drawable.ProgressBarDrawable;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.List;

import org.apache.commons.lang3.StringEscapeUtils;

public class SharePostAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type codes: getItemViewType returns one of these two, and onCreateViewHolder throws for
     * any other value, so a new row type needs a branch in both.
     */
    private static final int TYPE_FOOTER = 2;
    private static final int TYPE_ITEM = 1;
    /**
     * Used for resources, shared preferences, starting activities, and the instanceof checks that
     * route clicks to a hosting ParticularPost or MeldadexActivityPost.
     */
    Context context;
    /**
     * Replaced with a new drawable each time an image, gif or promo image is bound. Each card's
     * hierarchy keeps its own instance, so this field only holds the one created most recently.
     */
    ProgressBarDrawable progressBar;
    ImageLoaderPost imageLoader;
    View view;
    /**
     * When true, every card shows the moderation row with the approval switch and hides the normal
     * action icons.
     */
    boolean moderator = false;
    Fragment fragment;
    /**
     * Second context, used for the icon size, the video gradient foreground, launching
     * VideoViewActivity and reading the footer's loading flag.
     */
    Context activityContext;
    int count = 2;
    /**
     * When true, each card shows an Approved or Disapproved label taken from the post's
     * post_status, which is separate from the moderation switch that follows is_approved.
     */
    boolean isApproved = false;
    /**
     * The caller's list, stored without a copy. Items the caller adds or removes show up in
     * getItemCount and in binding once the adapter is notified.
     */
    List<PostModelPost> post;
    AdRequest adRequest;
    private AdView adView;

    /**
     * Only stores its arguments. The fragment's class decides which share, favourite, profile and
     * image actions the cards perform, because every click route tests it with instanceof.
     */
    public SharePostAdapter(Context context, List<PostModelPost> PostModel, Context activityContext, Fragment fragment, boolean isApproved, boolean Moderator) {
        post = PostModel;
        this.context = context;
        this.activityContext = activityContext;
        this.isApproved = isApproved;
        this.fragment = fragment;
        this.moderator = Moderator;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder class follows viewType: TYPE_ITEM gets the card layout and a MainViewHolder,
        // and TYPE_FOOTER gets the footer layout and a FooterViewHolder. Inflating with
        // attachToRoot false lets RecyclerView add the view itself while still taking the parent's
        // layout params.
        RecyclerView.ViewHolder holder;

        if (viewType == TYPE_ITEM) {
            //inflate your layout and pass it to view holder
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_cardpost, parent, false);
            holder = new MainViewHolder(view);
        } else if (viewType == TYPE_FOOTER) {
            //inflate your layout and pass it to view holder
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.footer_layoutpost, parent, false);
            holder = new FooterViewHolder(view);
        } else {
            // Reached only if getItemViewType ever returns a code other than the two constants.
            throw new RuntimeException("there is no type that matches the type " + viewType + " + make sure your using types correctly");
        }

        return holder;
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Footer rows take the else branch at the end. For a card, the switch listener is removed
        // before setChecked(false), so resetting a recycled switch never calls the previous post's
        // approval callback.
        if (holder instanceof MainViewHolder) {

            ((MainViewHolder) holder).switchCompat.setOnCheckedChangeListener(null);
            ((MainViewHolder) holder).switchCompat.setChecked(false);
            // position is always below post.size() here, because the footer row at post.size() is
            // bound through a FooterViewHolder.
            final PostModelPost postModel = post.get(position);
            // A post flagged as a banner collapses the whole card and its ad view so it takes no
            // space in the feed. Every other post gets the full card binding below.
            if (!postModel.isShowBanner()) {
                ((MainViewHolder) holder).cardview.setVisibility(View.VISIBLE);
                ((MainViewHolder) holder).adView.setVisibility(View.GONE);
                // Moderator mode swaps the action icons for the approval row. The switch listener
                // set below casts the fragment to ModeratorFragment when it fires.
                if (moderator) {
                    ((MainViewHolder) holder).moderatorrelative.setVisibility(View.VISIBLE);
                    ((MainViewHolder) holder).relativeaicons.setVisibility(View.GONE);
                } else {
                    ((MainViewHolder) holder).moderatorrelative.setVisibility(View.GONE);
                    ((MainViewHolder) holder).relativeaicons.setVisibility(View.VISIBLE);
                }


                // The switch is set while it still has no listener, so showing the stored approval
                // state does not trigger approvePosts.
                try {
                    if (postModel.isIs_approved()) {
                        ((MainViewHolder) holder).moderatortext.setText("Approved");
                    } else {
                        ((MainViewHolder) holder).moderatortext.setText("Disapproved");
                    }
                    ((MainViewHolder) holder).switchCompat.setChecked(postModel.isIs_approved());
                } catch (Exception er) {
                    er.printStackTrace();
                }

                ((MainViewHolder) holder).switchCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    // Runs only on later user toggles. It writes the new state into the model held
                    // in the list first, so approvePosts receives the post with the flag already
                    // changed. The moderator text label is not rewritten here; it reflects the new
                    // flag on the next bind.
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        postModel.setIs_approved(isChecked);
                        ((ModeratorFragment) fragment).approvePosts(postModel);
                    }
                });


                ((MainViewHolder) holder).rel.setVisibility(View.GONE);
                // The label reads post_status, not is_approved. For example, a post with
                // post_status true shows a green Approved even when is_approved is false.
                if (isApproved) {
                    ((MainViewHolder) holder).approved.setVisibility(View.VISIBLE);
                    if (postModel.isPost_status()) {
                        ((MainViewHolder) holder).approved.setText("Approved");
                        ((MainViewHolder) holder).approved.setTextColor(context.getResources().getColor(R.color.green));
                    } else {
                        ((MainViewHolder) holder).approved.setText("Disapproved");
                        ((MainViewHolder) holder).approved.setTextColor(context.getResources().getColor(R.color.red));
                    }
                } else {
                    ((MainViewHolder) holder).approved.setVisibility(View.GONE);
                }
                ((MainViewHolder) holder).favtext.setText("");
                ((MainViewHolder) holder).share.setText("");
                ((MainViewHolder) holder).downloadtext.setText("");
                // The three count labels were cleared just above, so a recycled card never shows
                // the previous post's numbers. Each count has its own try, so a failure in one
                // leaves the others set. Posts from one hard-coded lop name never show counts.
                try {
                    if (!postModel.getLopName().equalsIgnoreCase("Khabri Lal News")) {
                        // A null or "0" count leaves the text cleared above. A null lop name
                        // throws into the catch.
                        if (postModel.getLike_count() != null&&(!postModel.getLike_count().equalsIgnoreCase("0"))){
                            ((MainViewHolder) holder).favtext.setText(postModel.getLike_count());
                        }
                    }
                } catch (Exception er) {
                    er.printStackTrace();
                }
                // Same rule as the like count: a null or "0" share count leaves the label empty.
                try {
                    if (!postModel.getLopName().equalsIgnoreCase("Khabri Lal News")) {
                        if ( postModel.getShare_count() != null&&(!postModel.getShare_count().equalsIgnoreCase("0")))
                            ((MainViewHolder) holder).share.setText(postModel.getShare_count());
                    }
                } catch (Exception er) {
                    er.printStackTrace();
                }
                // The download count follows the same rule; linked and uploaded video posts hide
                // this label again further down.
                try {
                    if (!postModel.getLopName().equalsIgnoreCase("Khabri Lal News")) {
                        if (postModel.getDownload_count() != null&&(!postModel.getDownload_count().equalsIgnoreCase("0")))
                            ((MainViewHolder) holder).downloadtext.setText(postModel.getDownload_count());
                    }
                } catch (Exception er) {
                    er.printStackTrace();
                }

                ((MainViewHolder) holder).bigimage.setVisibility(View.GONE);
                ((MainViewHolder) holder).playrewardvideo.setVisibility(View.GONE);
                ((MainViewHolder) holder).downloadtext.setVisibility(View.VISIBLE);
                ((MainViewHolder) holder).play.setVisibility(View.GONE);
                ((MainViewHolder) holder).post.setVisibility(View.GONE);

                // Just before this, the big image, the reward-play overlay, the play overlay and
                // the text post view are hidden and the download label is shown. Only the
                // post-type branch below re-enables what its type uses. The like control is hidden
                // on the user's own lops list and the favourites list.
                if (fragment instanceof MyLopFragmentPost || fragment instanceof FavoriteFragmentPost) {
                    ((MainViewHolder) holder).favlinear.setVisibility(View.GONE);
                } else {
                    // Hides the like control when the stored USER_ID preference equals the post's
                    // lop id, compared ignoring case.
                    if (AppSharedPreference.getPreferences(context, "USER_ID").equalsIgnoreCase(postModel.getLop_id())) {
                        ((MainViewHolder) holder).favlinear.setVisibility(View.GONE);

                    } else {
                        ((MainViewHolder) holder).favlinear.setVisibility(View.VISIBLE);

                        // The same like icon is used in both states. A favourited post gets the
                        // accent tint, and an unfavourited one has any earlier tint cleared, which
                        // matters for recycled cards.
                        if (postModel.getFav_status()) {
                            ((MainViewHolder) holder).fav.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_like));

                            ((MainViewHolder) holder).fav.setColorFilter(ContextCompat.getColor(context, R.color.colorAccentLogo), PorterDuff.Mode.SRC_IN);
                        } else {
                            ((MainViewHolder) holder).fav.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_like));
                            ((MainViewHolder) holder).fav.clearColorFilter();
                        }
                    }
                }


                ((MainViewHolder) holder).rel.setOnClickListener(new View.OnClickListener() {
                    // Acts only when the host is TrendingFragmentPost. It stores the post's user
                    // slug and package name, blanks the place id and sets mobileist to "nomobile",
                    // all before GoogleSignInActivity is started.
                    @Override
                    public void onClick(View view) {

                        if (fragment instanceof TrendingFragmentPost) {
                            AppSharedPreference.setPreferences(context, "mobileist", "nomobile");

                            AppSharedPreference.setPreferences(context, "slugapp", postModel.getUser_slug());

                            AppSharedPreference.setPreferences(context, "user_app_place_id", "");
                            AppSharedPreference.setPreferences(context, "packagename", postModel.getPackage_name());


                            Intent app = new Intent(context, GoogleSignInActivity.class);
                            context.startActivity(app);
                        }
                    }
                });
                ((MainViewHolder) holder).bigimageadv.setOnClickListener(new View.OnClickListener() {
                    // Only promo cards, whose post type is empty, react. post_option picks the
                    // action and post_action carries its data; for example, option "url" with a
                    // web address opens it through an ACTION_VIEW intent.
                    @Override
                    public void onClick(View view) {

                        // The share_app and rewardad options call the Trending fragment, and
                        // add_post asks the hosting MeldadexActivityPost to change to page 1.
                        // Unknown options do nothing.
                        if (postModel.getPostType().equalsIgnoreCase("")) {
                            if (postModel.getPost_option().equalsIgnoreCase("url")) {
                                try {
                                    // A missing address or no app able to open it throws here, and
                                    // the exception becomes a short toast instead of leaving the
                                    // click handler.
                                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(postModel.getPost_action())));
                                } catch (Exception e) {
                                    Toast.makeText(context, "Unable to open link", Toast.LENGTH_SHORT).show();
                                }
                            } else if (postModel.getPost_option().equalsIgnoreCase("share_app")) {
                                ((TrendingFragmentPost) fragment).shareMeldadexApp();
                            } else if (postModel.getPost_option().equalsIgnoreCase("add_post")) {
                                ((MeldadexActivityPost) context).changepage(1);
                            } else if (postModel.getPost_option().equalsIgnoreCase("redeem_coupon")) {
                                // The coupon code from post_action is saved through AppPreference
                                // before the redeem screen opens.
                                AppPreference.getInstance().setCoupon(postModel.getPost_action(), context);
                                Intent intent=new Intent(context, RedeemCouponCodeActivity.class);
                                context.startActivity(intent);
                            } else if (postModel.getPost_option().equalsIgnoreCase("event")) {
                                // The event option opens the public events screen without passing
                                // any post data.
                                Intent intent = new Intent(context, EventsPublicActivity.class);
                                context.startActivity(intent);
                            } else if (postModel.getPost_option().equalsIgnoreCase("rewardad")) {
                                ((TrendingFragmentPost) fragment).showRewardVideo();
                            }

                        }
                    }
                });
                ((MainViewHolder) holder).whatsapp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Shares with the flag false through the first host type that matches. A
                        // ParticularPost activity first checks the logged-in flag and shows its
                        // snackbar when the user is not logged in. Exceptions thrown by the host
                        // are printed and ignored.
                        try {
                            if (fragment instanceof TrendingFragmentPost) {
                                ((TrendingFragmentPost) fragment).share(postModel,false);
                            } else if (fragment instanceof LanguagePostFragmentPost) {
                                ((LanguagePostFragmentPost) fragment).share(postModel,false);
                            } else if (fragment instanceof FavoriteFragmentPost) {
                                ((FavoriteFragmentPost) fragment).share(postModel,false);
                            } else if (fragment instanceof MyLopFragmentPost) {
                                ((MyLopFragmentPost) fragment).share(postModel,false);
                            } else if (fragment instanceof MyPostISTFragment) {
                                ((MyPostISTFragment) fragment).share(postModel,false);
                            } else if (fragment instanceof DetailAppHomeTimeLineFragment) {
                                ((DetailAppHomeTimeLineFragment) fragment).share(postModel,false);
                            } else if (context instanceof ParticularPost) {
                                // The login check happens only on this activity route; the
                                // fragment routes call share directly.
                                if (!AppSharedPreference.getBooleanPreferences(context, "IS_USER_LOGGED_IN")) {

                                    ((ParticularPost) context).showSnackBar();


                                } else
                                    ((ParticularPost) context).share(postModel,false);

                            }
                        } catch (Exception er) {
                            er.printStackTrace();
                        }


                    }
                });
                ((MainViewHolder) holder).download.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // Same routing as the WhatsApp button but passing true. This list has
                            // no DetailAppHomeTimeLineFragment entry, and that host hides this
                            // button at the end of binding.
                            if (fragment instanceof TrendingFragmentPost) {
                                ((TrendingFragmentPost) fragment).share(postModel,true);
                            } else if (fragment instanceof LanguagePostFragmentPost) {
                                ((LanguagePostFragmentPost) fragment).share(postModel,true);
                            } else if (fragment instanceof FavoriteFragmentPost) {
                                ((FavoriteFragmentPost) fragment).share(postModel,true);
                            } else if (fragment instanceof MyLopFragmentPost) {
                                ((MyLopFragmentPost) fragment).share(postModel,true);
                            } else if (fragment instanceof MyPostISTFragment) {
                                ((MyPostISTFragment) fragment).share(postModel,true);
                            } else if (context instanceof ParticularPost) {
                                if (!AppSharedPreference.getBooleanPreferences(context, "IS_USER_LOGGED_IN")) {
                                    ((ParticularPost) context).showSnackBar();
                                } else
                                    ((ParticularPost) context).share(postModel,true);

                            }
                        } catch (Exception er) {
                            er.printStackTrace();
                        }

                    }
                });
                ((MainViewHolder) holder).fav.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only an unfavourited post reacts, so an already liked post ignores taps
                        // on this icon. The Trending, LanguagePost and MyPostIST hosts, and a
                        // logged-in ParticularPost, pass the lop id, the icon view, the post id
                        // and the model to postFavoriteToServer. LanguagePost hosts reach their
                        // call through the final else.
                        if (!postModel.getFav_status()) {
                            try {
                                if (fragment instanceof TrendingFragmentPost) {
                                    ((TrendingFragmentPost) fragment).postFavoriteToServer(postModel.getLop_id(), ((MainViewHolder) holder).fav, postModel.getPost_id(), postModel);
                                } else if (!(fragment instanceof LanguagePostFragmentPost) && !(fragment instanceof FavoriteFragmentPost)) {
                                    if (fragment instanceof FavoriteFragmentPost) {
                                        ((FavoriteFragmentPost) fragment).postFavoriteToServer(postModel.getLop_id(), ((MainViewHolder) holder).fav, postModel.getPost_id());
                                    } else if (fragment instanceof MyPostISTFragment) {
                                        ((MyPostISTFragment) fragment).postFavoriteToServer(postModel.getLop_id(), ((MainViewHolder) holder).fav, postModel.getPost_id(), postModel);
                                    } else if (context instanceof ParticularPost) {
                                        if (!AppSharedPreference.getBooleanPreferences(context, "IS_USER_LOGGED_IN")) {
                                            ((ParticularPost) context).showSnackBar();
                                        } else
                                            ((ParticularPost) context).postFavoriteToServer(postModel.getLop_id(), ((MainViewHolder) holder).fav, postModel.getPost_id(), postModel);
                                    }
                                } else {
                                    ((LanguagePostFragmentPost) fragment).postFavoriteToServer(postModel.getLop_id(), ((MainViewHolder) holder).fav, postModel.getPost_id(), postModel);
                                }

                            } catch (Exception er) {
                                er.printStackTrace();
                            }
                        }


                    }
                });

                // On API 23 and above, this clears any gradient foreground a video post left on
                // this recycled image. The video branches below set it again when needed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    ((MainViewHolder) holder).bigimage.setForeground(null);
                }

                if (postModel.getLopName() != null && !postModel.getLopName().equalsIgnoreCase("") && !postModel.getLopName().equalsIgnoreCase("null")) {
                    ((MainViewHolder) holder).title.setText(StringEscapeUtils.unescapeJava(postModel.getLopName()));
                } else
                    ((MainViewHolder) holder).title.setText("Secret Superstar");

                try {
                    // An empty about text hides the description and centres the header vertically.
                    // A null one throws into the catch, which gives the same layout.
                    if (postModel.getLop_about().equalsIgnoreCase("")) {
                        ((MainViewHolder) holder).relativedata.setGravity(Gravity.CENTER_VERTICAL);
                        ((MainViewHolder) holder).description.setVisibility(View.GONE);
                    } else {
                        ((MainViewHolder) holder).relativedata.setGravity(Gravity.TOP);
                        ((MainViewHolder) holder).description.setText(StringEscapeUtils.unescapeJava(postModel.getLop_about()));
                        ((MainViewHolder) holder).description.setVisibility(View.VISIBLE);
                    }
                } catch (Exception er) {
                    ((MainViewHolder) holder).description.setVisibility(View.GONE);
                    ((MainViewHolder) holder).relativedata.setGravity(Gravity.CENTER_VERTICAL);
                    er.printStackTrace();
                }

                try {
                    // An empty description hides the line. For the hard-coded lop name, the text
                    // is treated as HTML: image tags are stripped, the markup is parsed, and
                    // String.valueOf drops the styling, so "<b>Hi</b><img src=a>" shows as "Hi".
                    // Other lops get unescapeJava. A null description lands in the catch, which
                    // hides the line.
                    if (postModel.getPostDescription().equalsIgnoreCase("")) {
                        ((MainViewHolder) holder).postdesc.setVisibility(View.GONE);
                    } else {
                        ((MainViewHolder) holder).postdesc.setVisibility(View.VISIBLE);
                        if (postModel.getLopName().equalsIgnoreCase("Khabri Lal News")) {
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
                    // An empty icon URL shows a letter avatar instead of the image card. A null
                    // URL throws, and the catch below builds the same avatar.
                    if (postModel.getIcon().equalsIgnoreCase("")) {
                        ((MainViewHolder) holder).view2.setVisibility(View.GONE);
                        ((MainViewHolder) holder).icontext.setVisibility(View.VISIBLE);
                        char firstletter;
                        try {
                            // For example, lop name "riya" gives "R". A null or empty name throws
                            // and falls back to 'S'.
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
                        // Glide shows a half-size thumbnail first and fades into the full image.
                        // It requests the bitmap at the dp_45 dimension on both sides to fit the
                        // avatar, and DiskCacheStrategy.ALL keeps both the source and the resized
                        // copy on disk.
                        Glide.with(context)
                                .load(postModel.getIcon())
                                .thumbnail(0.5f)
                                .crossFade()
                                .fitCenter()
                                .override((int) activityContext.getResources().getDimension(R.dimen.dp_45), (int) activityContext.getResources().getDimension(R.dimen.dp_45))
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(((MainViewHolder) holder).image);
                    }
                } catch (Exception er) {
                    ((MainViewHolder) holder).view2.setVisibility(View.GONE);
                    ((MainViewHolder) holder).icontext.setVisibility(View.VISIBLE);
                    // Same letter fallback as above, used when reading the icon itself failed.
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
                    // Image posts show the header, the share controls and the download control.
                    // The post type must be non-null here, because this block catches only
                    // OutOfMemoryError, and an OutOfMemoryError thrown in it hides the image
                    // instead.
                    if (postModel.getPostType().equalsIgnoreCase("image")) {
                        ((MainViewHolder) holder).relpostdata.setVisibility(View.VISIBLE);
                        ((MainViewHolder) holder).bigimageadv.setVisibility(View.GONE);
                        ((MainViewHolder) holder).rel.setVisibility(View.VISIBLE);
                        ((MainViewHolder) holder).whatsapp.setVisibility(View.VISIBLE);
                        ((MainViewHolder) holder).share.setVisibility(View.VISIBLE);
                        ((MainViewHolder) holder).download.setVisibility(View.VISIBLE);

                        // With an image URL, the thumbnail URI is set first. Then the progress bar
                        // is attached and the full image URI is set, which replaces the thumbnail
                        // request on the same view. An empty URL keeps the image hidden.
                        if (postModel.getImage() != null && !postModel.getImage().equalsIgnoreCase("")) {
                            ((MainViewHolder) holder).bigimage.setVisibility(View.VISIBLE);
                            ((MainViewHolder) holder).bigimage.setImageURI(Uri.parse((postModel.getThumbnail())));
                            // A fresh progress drawable per bind, with a light grey background and
                            // the login colour as the bar, so cards never share one drawable
                            // instance.
                            progressBar = new ProgressBarDrawable();
                            progressBar.setBackgroundColor(context.getResources().getColor(R.color.light_grey));
                            progressBar.setColor(context.getResources().getColor(R.color.login));
                            ((MainViewHolder) holder).bigimage.getHierarchy().setProgressBarImage(progressBar);
                            ((MainViewHolder) holder).bigimage.setImageURI(Uri.parse(postModel.getImage()));
                        } else
                            ((MainViewHolder) holder).bigimage.setVisibility(View.GONE);

                    }
                } catch (OutOfMemoryError er) {
                    ((MainViewHolder) holder).bigimage.setVisibility(View.GONE);
                    er.printStackTrace();
                }
                try {
                    // Linked videos hide the download control and its count, darken the preview
                    // with a gradient on API 23 and above, load video_thumbnail and show the play
                    // overlay. Tapping the preview opens the player with the youtube_link extra.
                    // Any exception hides the preview.
                    if (postModel.getPostType().equalsIgnoreCase("video")) {
                        ((MainViewHolder) holder).relpostdata.setVisibility(View.VISIBLE);
                        ((MainViewHolder) holder).bigimageadv.setVisibility(View.GONE);
                        ((MainViewHolder) holder).rel.setVisibility(View.VISIBLE);
                        ((MainViewHolder) holder).whatsapp.setVisibility(View.VISIBLE);
                        ((MainViewHolder) holder).share.setVisibility(View.VISIBLE);
                        ((MainViewHolder) holder).downloadtext.setVisibility(View.GONE);
                        ((MainViewHolder) holder).download.setVisibility(View.GONE);
                        ((MainViewHolder) holder).bigimage.setVisibility(View.VISIBLE);

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                            ((MainViewHolder) holder).bigimage.setForeground(activityContext.getResources().getDrawable(R.drawable.gradient_main));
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
                    // Text posts draw the description in the large post view, so the smaller
                    // description line and the progress area are hidden. The text is black when
                    // the background string equals "#ffffff" ignoring case and white otherwise;
                    // for example, "#FFFFFF" gives black and "#000000" gives white.
                    if (postModel.getPostType().equalsIgnoreCase("text")) {
                        ((MainViewHolder) holder).rel.setVisibility(View.VISIBLE);
                        ((MainViewHolder) holder).relpostdata.setVisibility(View.VISIBLE);
                        ((MainViewHolder) holder).bigimageadv.setVisibility(View.GONE);
                        ((MainViewHolder) holder).whatsapp.setVisibility(View.VISIBLE);
                        ((MainViewHolder) holder).share.setVisibility(View.VISIBLE);
                        ((MainViewHolder) holder).progressrel.setVisibility(View.GONE);
                        ((MainViewHolder) holder).download.setVisibility(View.VISIBLE);
                        ((MainViewHolder) holder).postdesc.setVisibility(View.GONE);
                        ((MainViewHolder) holder).post.setVisibility(View.VISIBLE);

                        if (postModel.getBackground_color().equalsIgnoreCase("#ffffff")) {
                            ((MainViewHolder) holder).post.setTextColor(activityContext.getResources().getColor(R.color.colorBlack));
                        } else {
                            ((MainViewHolder) holder).post.setTextColor(activityContext.getResources().getColor(R.color.colorWhite));
                        }

                        // Logs the stripped text under the tag textdesc for every text post. The
                        // second log call adds the lop name when it is the hard-coded one.
                        Log.d("textdesc", String.valueOf(Html.fromHtml(postModel.getPostDescription().replaceAll("<img.+?>", ""))));
                        if (postModel.getLopName().equalsIgnoreCase("Khabri Lal News")) {
                            Log.d("textdesc", postModel.getLopName());
                            ((MainViewHolder) holder).post.setText(String.valueOf(Html.fromHtml(postModel.getPostDescription().replaceAll("<img.+?>", ""))));
                        } else {
                            ((MainViewHolder) holder).post.setText(StringEscapeUtils.unescapeJava(postModel.getPostDescription()));
                        }
                        // A colour string that Color.parseColor rejects, such as "#fff", throws
                        // IllegalArgumentException. It is caught, and the view keeps whatever
                        // background it already had.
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
                    // Animated posts go through a Fresco controller built here rather than
                    // setImageURI, so setAutoPlayAnimations can start the animation once it loads.
                    // An empty gif URL keeps the image hidden.
                    if (postModel.getPostType().equalsIgnoreCase("gif")) {
                        ((MainViewHolder) holder).relpostdata.setVisibility(View.VISIBLE);
                        ((MainViewHolder) holder).bigimageadv.setVisibility(View.GONE);
                        ((MainViewHolder) holder).rel.setVisibility(View.VISIBLE);
                        ((MainViewHolder) holder).whatsapp.setVisibility(View.VISIBLE);
                        ((MainViewHolder) holder).share.setVisibility(View.VISIBLE);
                        ((MainViewHolder) holder).download.setVisibility(View.VISIBLE);

                        if (postModel.getGif() != null && !postModel.getGif().equalsIgnoreCase("")) {
                            ((MainViewHolder) holder).bigimage.setVisibility(View.VISIBLE);
                            progressBar = new ProgressBarDrawable();
                            progressBar.setBackgroundColor(context.getResources().getColor(R.color.light_grey));
                            progressBar.setColor(context.getResources().getColor(R.color.login));
                            ((MainViewHolder) holder).bigimage.getHierarchy().setProgressBarImage(progressBar);


                            // setController replaces any controller left on this view by the
                            // card's previous post.
                            DraweeController controller = Fresco.newDraweeControllerBuilder()
                                    .setUri(Uri.parse(postModel.getGif()))
                                    .setAutoPlayAnimations(true)
                                    .build();
                            ((MainViewHolder) holder).bigimage.setController(controller);
                        } else
                            ((MainViewHolder) holder).bigimage.setVisibility(View.GONE);

                    }
                } catch (OutOfMemoryError er) {
                    ((MainViewHolder) holder).bigimage.setVisibility(View.GONE);
                    er.printStackTrace();
                }
                try {
                    // Uploaded videos mirror the linked-video layout but load video_image as the
                    // preview. A tap opens VideoViewActivity with the videolink extra instead of
                    // youtube_link. This block catches only OutOfMemoryError.
                    if (postModel.getPostType().equalsIgnoreCase("video_upload")) {
                        ((MainViewHolder) holder).relpostdata.setVisibility(View.VISIBLE);
                        ((MainViewHolder) holder).bigimageadv.setVisibility(View.GONE);
                        ((MainViewHolder) holder).rel.setVisibility(View.VISIBLE);
                        ((MainViewHolder) holder).whatsapp.setVisibility(View.VISIBLE);
                        ((MainViewHolder) holder).share.setVisibility(View.VISIBLE);
                        ((MainViewHolder) holder).downloadtext.setVisibility(View.GONE);
                        ((MainViewHolder) holder).download.setVisibility(View.GONE);
                        ((MainViewHolder) holder).bigimage.setVisibility(View.VISIBLE);

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                            ((MainViewHolder) holder).bigimage.setForeground(activityContext.getResources().getDrawable(R.drawable.gradient_main));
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
                    // An empty post type marks a promotional card. The header and post area are
                    // hidden and only the large promo image shows, with the play overlay added
                    // when post_option is rewardad. Taps on it go to the listener set on
                    // bigimageadv above.
                    if (postModel.getPostType().equalsIgnoreCase("")) {
                        ((MainViewHolder) holder).rel.setVisibility(View.GONE);
                        ((MainViewHolder) holder).relpostdata.setVisibility(View.GONE);
                        ((MainViewHolder) holder).bigimageadv.setVisibility(View.VISIBLE);

                        // With no image URL, even the promo image is hidden.
                        if (postModel.getImage() != null && !postModel.getImage().equalsIgnoreCase("")) {
                            if (postModel.getPost_option().equalsIgnoreCase("rewardad")) {
                                ((MainViewHolder) holder).playrewardvideo.setVisibility(View.VISIBLE);
                            }
                            ((MainViewHolder) holder).bigimageadv.setVisibility(View.VISIBLE);
                            ((MainViewHolder) holder).bigimageadv.setImageURI(Uri.parse((postModel.getThumbnail())));
                            // Same thumbnail-then-full-image order and per-bind progress drawable
                            // as image posts.
                            progressBar = new ProgressBarDrawable();
                            progressBar.setBackgroundColor(context.getResources().getColor(R.color.light_grey));
                            progressBar.setColor(context.getResources().getColor(R.color.login));
                            ((MainViewHolder) holder).bigimageadv.getHierarchy().setProgressBarImage(progressBar);
                            ((MainViewHolder) holder).bigimageadv.setImageURI(Uri.parse(postModel.getImage()));
                        } else
                            ((MainViewHolder) holder).bigimageadv.setVisibility(View.GONE);

                    }
                } catch (Exception er) {
                    ((MainViewHolder) holder).post.setVisibility(View.GONE);
                    er.printStackTrace();
                }


                ((MainViewHolder) holder).bigimage.setOnClickListener(new View.OnClickListener() {

                    // Taps on the big image act only for the video_upload, image and video types;
                    // gif and text posts do nothing. Both video routes send the model through a
                    // Bundle under "model" inside the "bundle" extra, which putSerializable allows
                    // because the model is Serializable.
                    @Override
                    public void onClick(View v) {

                        if (postModel.getPostType().equalsIgnoreCase("video_upload")) {

                            Intent intent = new Intent(activityContext, VideoViewActivity.class);
                            intent.putExtra("videolink", postModel.getVideo());
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("model", postModel);
                            intent.putExtra("bundle", bundle);
                            activityContext.startActivity(intent);


                        } else if (postModel.getPostType().equalsIgnoreCase("image")) {

                            // A ParticularPost activity is checked before the fragment hosts, so
                            // it wins when both would match. Hosts not listed here ignore image
                            // taps.
                            if (context instanceof ParticularPost) {

                                ((ParticularPost) context).showImage(postModel.getImage(), postModel.getThumbnail());

                            } else if (fragment instanceof MyLopFragmentPost) {
                                ((MyLopFragmentPost) fragment).showImage(postModel.getImage(), postModel.getThumbnail());
                            } else if (fragment instanceof TrendingFragmentPost) {
                                ((TrendingFragmentPost) fragment).showImage(postModel.getImage(), postModel.getThumbnail());
                            } else if (fragment instanceof FavoriteFragmentPost) {
                                ((FavoriteFragmentPost) fragment).showImage(postModel.getImage(), postModel.getThumbnail());
                            } else if (fragment instanceof ModeratorFragment) {
                                ((ModeratorFragment) fragment).showImage(postModel.getImage(), postModel.getThumbnail());
                            } else if (fragment instanceof MyPostISTFragment) {
                                ((MyPostISTFragment) fragment).showImage(postModel.getImage(), postModel.getThumbnail());
                            }

                        } else if (postModel.getPostType().equalsIgnoreCase("video")) {
                            // The linked-video route passes getVideoLink under youtube_link, while
                            // the uploaded route above uses getVideo under videolink.
                            Intent intent = new Intent(activityContext, VideoViewActivity.class);
                            intent.putExtra("youtube_link", postModel.getVideoLink());
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("model", postModel);
                            intent.putExtra("bundle", bundle);
                            activityContext.startActivity(intent);


                        }
                    }
                });


                if (fragment != null) {
                    // Runs after every type branch, so it overrides whatever they showed. This
                    // host hides the action row and the share, download and like buttons on every
                    // card.
                    if (fragment instanceof DetailAppHomeTimeLineFragment) {
                        ((MainViewHolder) holder).relativeaicons.setVisibility(View.GONE);
                        ((MainViewHolder) holder).whatsapp.setVisibility(View.GONE);
                        ((MainViewHolder) holder).download.setVisibility(View.GONE);
                        ((MainViewHolder) holder).fav.setVisibility(View.GONE);
                    }
                }
            } else {

                ((MainViewHolder) holder).cardview.setVisibility(View.GONE);
                ((MainViewHolder) holder).adView.setVisibility(View.GONE);
            }
        } else {


            // The footer's dot progress follows the "loading" boolean in shared preferences. The
            // flag is read only when the footer is bound, so a change to it shows once the footer
            // row is rebound.
            if (AppSharedPreference.getBooleanPreferences(activityContext, "loading")) {
                ((FooterViewHolder) holder).progressBar.setVisibility(View.VISIBLE);

            } else {
                ((FooterViewHolder) holder).progressBar.setVisibility(View.GONE);

            }
        }
    }


    /**
     * For example, 10 posts give 11 rows, with the footer at position 10. An empty list gives 0
     * rows, so no footer or loading indicator appears.
     */
    @Override
    public int getItemCount() {
        //1 is extra for footer
        return (post.size() != 0) ? post.size() + 1 : post.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position other than the footer is a card, so positions 0 to size-1 bind posts.
        if (isPositionFooter(position)) {
            return TYPE_FOOTER;
        }
        return TYPE_ITEM;
    }

    private boolean isPositionFooter(int position) {
        // Requires a non-empty list, matching getItemCount; with 3 posts, only position 3 is the
        // footer.
        return post.size() > 0 && position == post.size();
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {

        // Footer rows skip this block. Each drawee's controller is told it is detached, the same
        // notification Fresco uses when a drawee view leaves its window.
        if (holder != null && holder instanceof SharePostAdapter.MainViewHolder) {

            if (((SharePostAdapter.MainViewHolder) holder).bigimage.getController() != null)
                ((MainViewHolder) holder).bigimage.getController().onDetach();


            if (((SharePostAdapter.MainViewHolder) holder).bigimageadv.getController() != null)
                ((MainViewHolder) holder).bigimageadv.getController().onDetach();


            ImagePipeline imagePipeline = Fresco.getImagePipeline();
            // getAdapterPosition returns -1 when the holder no longer has a valid position. The
            // upper bound excludes the footer and positions the list has since lost, so post.get
            // stays in range.
            if (holder.getAdapterPosition() < post.size() && holder.getAdapterPosition() > -1) {
                PostModelPost postModel = post.get(holder.getAdapterPosition());
                if (postModel != null) {
                    if (postModel.getImage() != null && !postModel.getImage().equalsIgnoreCase("")) {
                        Uri uri = Uri.parse(postModel.getImage());

                        // Only the URI from getImage is evicted, which covers image posts and
                        // promo cards. Thumbnails, gifs and video previews stay in the memory
                        // cache.
                        imagePipeline.evictFromMemoryCache(uri);
                    }
                }
            }

        }

        // The superclass call runs last, after the controllers have been notified and the cache
        // entry dropped.
        super.onViewDetachedFromWindow(holder);


    }

    /**
     * Footer row; only its dot progress view is looked up, from the progress_bar id.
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
     * Static, so it holds no reference to the adapter. Each view is found once when the card is
     * inflated and reused on every bind. The card layout must contain every id looked up here,
     * because binding calls methods on these views without null checks.
     */
    static class MainViewHolder extends RecyclerView.ViewHolder {

        ImageView strip;
        ImageView play;
        ImageView fav;
        ImageView download;
        ImageView messenger;
        ImageView whatsapp;
        ImageView apploplogo;
        ImageView playrewardvideo;
        SimpleDraweeView bigimage;
        SimpleDraweeView bigimageadv;
        CardView view2;
        CardView cardview;
        CardView icontext;
        LinearLayout relativeaicons;
        RelativeLayout moderatorrelative;
        ImageView image;
        TextView title;
        TextView description;
        TextView icontext_text;
        TextView approved;
        TextView time;
        TextView postdesc;
        TextView post;
        TextView favtext;
        TextView downloadtext;
        TextView moderatortext;
        TextView share;
        RelativeLayout rel;
        RelativeLayout relpostdata;
        RelativeLayout relativedata;
        RelativeLayout progressrel;
        AdView adView;
        SwitchCompat switchCompat;
        LinearLayout favlinear;

        MainViewHolder(View view) {
            super(view);
            cardview = (CardView) view.findViewById(R.id.cardview);
            view2 = (CardView) view.findViewById(R.id.view2);
            image = (ImageView) view.findViewById(R.id.image);
            apploplogo = (ImageView) view.findViewById(R.id.apploplogo);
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
            playrewardvideo = (ImageView) view.findViewById(R.id.playrewardvideo);
            postdesc = (TextView) view.findViewById(R.id.postdesc);
            relativedata = (RelativeLayout) view.findViewById(R.id.relativedata);
            adView = (AdView) view.findViewById(R.id.adView);
            progressrel = (RelativeLayout) view.findViewById(R.id.progressrel);
            download = (ImageView) view.findViewById(R.id.download);
            downloadtext = (TextView) view.findViewById(R.id.downloadtext);
            rel = (RelativeLayout) view.findViewById(R.id.rel);
            fav = (ImageView) view.findViewById(R.id.fav);
            favtext = (TextView) view.findViewById(R.id.favorites);
            relpostdata = (RelativeLayout) view.findViewById(R.id.relpostdata);
            // Several fields differ from their ids: relativeaicons comes from action_buttons,
            // moderatorrelative from moderatoraction, switchCompat from moderator, favtext from
            // favorites and description from desc.
            relativeaicons = (LinearLayout) view.findViewById(R.id.action_buttons);
            moderatorrelative = (RelativeLayout) view.findViewById(R.id.moderatoraction);
            bigimageadv = (SimpleDraweeView) view.findViewById(R.id.bigimageadv);
            approved = (TextView) view.findViewById(R.id.approved);
            moderatortext = (TextView) view.findViewById(R.id.moderatortext);
            switchCompat = (SwitchCompat) view.findViewById(R.id.moderator);
            share = (TextView) view.findViewById(R.id.share);
            favlinear = (LinearLayout) view.findViewById(R.id.favlinear);
        }
    }
}
