/*
 * Binds a list of posts into a RecyclerView, with a featured-apps header row at the top, a loading
 * footer at the bottom and one card per post in between. getItemCount and getItemViewType map
 * adapter positions to these three row kinds, and onCreateViewHolder inflates the matching layout.
 * onBindViewHolder then fills each card according to the post type string: image, gif,
 * video_upload, video, text, or empty for promo cards. Click handlers on each card hand sharing,
 * downloading, favoriting and media viewing back to the host fragment or activity passed in, which
 * is chosen with instanceof checks. The footer spinner follows a boolean "loading" flag read from
 * shared preferences.
 */
package com.meldadex.applopfeedapp.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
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
import com.meldadex.applopfeedapp.imageutils.ImageLoaderPost;
import com.meldadex.applopfeedapp.models.posts.PostModelPost;
import com.meldadex.model.AppModel;
import com.meldadex.utils.AppPreference;
import com.meldadex.utils.AppSharedPreference;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.drawable.ProgressBarDrawable;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.List;

import org.apache.commons.lang3.StringEscapeUtils;

/**
 * Keeps the post list it was given by reference rather than copying it, so callers that change
 * that list must notify this adapter themselves. Every bind reads the list again by position, and
 * the header takes up position 0.
 */
public class FavoritesBusinessAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>   {

    int i=2;
    List<PostModelPost> post;
    /**
     * View type codes that getItemViewType returns and onCreateViewHolder switches on. Any other
     * value makes onCreateViewHolder throw.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOTER = 2;
    /**
     * Overwritten on every onCreateViewHolder call, so it only ever refers to the most recently
     * inflated row.
     */
    View view;
    /**
     * context is used for preferences, Glide, most resources and most activity starts. The casts
     * to MeldadexActivityPost and ParticularPost are also made on this context.
     */
    Context context;
    /**
     * context1 supplies the icon size, the text post colors, the video foreground and the footer's
     * loading flag, and it starts the video and YouTube screens.
     */
    Context context1;
    /**
     * Host fragment; instanceof checks on it decide which screen receives share, favorite and
     * image clicks. When none of the fragment checks match, several handlers fall back to checking
     * whether context is a ParticularPost.
     */
    Fragment fragment;
    AdRequest adRequest;
    ImageLoaderPost imageLoader;
    /**
     * Replaced with a fresh drawable on each image, gif or promo bind, so every SimpleDraweeView
     * gets its own progress bar instance.
     */
    ProgressBarDrawable progressBar;

    /**
     * Only the second constructor sets this. With the first constructor it stays null, and the
     * header bind still passes it to FeaturedAppAdapter.
     */
    List<AppModel> featuredAppsModels;
    FeaturedAppAdapter featuredAppAdapter;

    /**
     * Builds the adapter without featured apps. The Mobile Ads SDK is initialized with the
     * application id string every time an adapter is constructed.
     */
    public FavoritesBusinessAdapter(Context context, List<PostModelPost> PostModel, Context context1, Fragment fragment) {
        this.post = PostModel;
        this.context=context;
        this.context1=context1;
        this.fragment=fragment;
        MobileAds.initialize(context, "ca-app-pub-0000000000000000~0000000000");
    }

    /**
     * Same as the first constructor, but it also stores the apps shown in the horizontal header
     * list.
     */
    public FavoritesBusinessAdapter(Context context, List<PostModelPost> PostModel, Context context1,
                                    Fragment fragment,
                                    List<AppModel> featuredAppsModels) {
        this.post = PostModel;
        this.context=context;
        this.context1=context1;
        this.fragment=fragment;
        this.featuredAppsModels=featuredAppsModels;
        MobileAds.initialize(context, "ca-app-pub-0000000000000000~0000000000");
    }

    /**
     * Inflates the card, footer or header layout for the given view type and wraps it in the
     * matching holder class, which onBindViewHolder later picks out with instanceof.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder = null;

        if (viewType == TYPE_ITEM) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_cardpost, parent, false);
            holder = new MainViewHolder(view);
        } else if (viewType == TYPE_FOOTER) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.footer_layoutpost, parent, false);
            holder = new FooterViewHolder(view);
        }else if (viewType == TYPE_HEADER) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_header_post_trending, parent, false);
            holder = new HeaderViewHolder(view);
        } else {
            // Reached only if a type other than the three constants is passed in. getItemViewType
            // never produces one.
            throw new RuntimeException("there is no type that matches the type "
                    + viewType + " + make sure your using types correctly");
        }
        return holder;
    }

    /**
     * Dispatches on the holder class. Post cards read post position - 1, the footer toggles its
     * spinner, and the header builds the featured-apps list.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MainViewHolder) {

            // Position 0 is the header, so post i sits at position i + 1. The five views below
            // are hidden first because holders are recycled, and each post-type block further down
            // turns back on only what it needs.
            final PostModelPost item = post.get(position - 1);
            ((MainViewHolder) holder).rel.setVisibility(View.GONE);
            ((MainViewHolder) holder).bigimage.setVisibility(View.GONE);
            ((MainViewHolder) holder).playrewardvideo.setVisibility(View.GONE);
            ((MainViewHolder) holder).play.setVisibility(View.GONE);
            ((MainViewHolder) holder).post.setVisibility(View.GONE);

            // The favorite row is hidden on the MyLop and Favorite screens and on the user's own
            // posts, where the stored USER_ID equals the post's lop_id. For example, a post whose
            // lop_id matches USER_ID on the trending screen shows no favorite button.
            if(fragment instanceof MyLopFragmentPost || fragment instanceof FavoriteFragmentPost){
                ((MainViewHolder) holder).favlinear.setVisibility(View.GONE);
            }else if(AppSharedPreference.getPreferences(context,"USER_ID").equalsIgnoreCase(item.getLop_id())){
                ((MainViewHolder) holder).favlinear.setVisibility(View.GONE);
            }
            else{
                ((MainViewHolder) holder).favlinear.setVisibility(View.VISIBLE);
                // Both states use the same heart drawable and differ only in tint: colorAccentLogo
                // marks a favorited post and colorAccent an unfavorited one.
                if (item.getFav_status()) {
                    ((MainViewHolder) holder).fav.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_favorite_black_24dp));
                    ((MainViewHolder) holder).fav.setColorFilter(ContextCompat.getColor(context, R.color.colorAccentLogo), PorterDuff.Mode.SRC_IN);

                } else {
                    ((MainViewHolder) holder).fav.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_favorite_black_24dp));
                    ((MainViewHolder) holder).fav.setColorFilter(ContextCompat.getColor(context, R.color.colorAccent), PorterDuff.Mode.SRC_IN);


                }
            }

            ((MainViewHolder) holder).rel.setOnClickListener(new View.OnClickListener() {
                // Tapping the post body acts only on the trending screen and only when the post
                // carries a non-empty package name. An empty name does nothing, and a null name
                // throws inside the try and is only logged.
                @Override
                public void onClick(View view) {
                    if(fragment instanceof TrendingFragmentPost){
                        try{
                            if(!item.getPackage_name().equalsIgnoreCase("")){
                                // These three preference values are written before the sign-in
                                // activity starts, so they are already stored when that screen
                                // opens.
                                AppSharedPreference.setPreferences(context,"mobileist","nomobile");
                                AppSharedPreference.setPreferences(context,"user_app_place_id","");
                                AppSharedPreference.setPreferences(context,"packagename",item.getPackage_name());
                                Intent app=new Intent(context,GoogleSignInActivity.class);
                                context.startActivity(app);

                            }

                        }catch (Exception er){
                            er.printStackTrace();
                        }
                    }
                }
            });


            ((MainViewHolder) holder).bigimageadv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // An empty post type marks a promo card, and post_option selects its action.
                    // share_app and rewardad require the host fragment to be a
                    // TrendingFragmentPost, and add_post requires context to be an
                    // MeldadexActivityPost; otherwise the cast throws inside the click.
                    if(item.getPostType().equalsIgnoreCase("")){
                        // Opens post_action as a URI with ACTION_VIEW. If the parse or the
                        // activity start throws, a short toast is shown instead.
                        if(item.getPost_option().equalsIgnoreCase("url")){
                            try{
                                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.getPost_action())));
                            }catch (Exception e1){
                                Toast.makeText(context,"Unable to open link",Toast.LENGTH_SHORT).show();
                            }
                        }else if(item.getPost_option().equalsIgnoreCase("share_app")){
                            ((TrendingFragmentPost)fragment).shareMeldadexApp();
                        }else if(item.getPost_option().equalsIgnoreCase("add_post")){
                            ((MeldadexActivityPost)context).changepage(2);
                        }else if(item.getPost_option().equalsIgnoreCase("redeem_coupon")){
                            // The coupon value from post_action is stored through AppPreference
                            // first, and only then is the redeem screen started.
                            AppPreference.getInstance().setCoupon(item.getPost_action(),context);
                            Intent intent = new Intent(context, RedeemCouponCodeActivity.class);
                            context.startActivity(intent);
                        }else  if(item.getPost_option().equalsIgnoreCase("redeem_coupon")){
                            AppPreference.getInstance().setCoupon(item.getPost_action(),context);
                            Intent intent = new Intent(context, RedeemCouponCodeActivity.class);
                            context.startActivity(intent);
                        }else  if(item.getPost_option().equalsIgnoreCase("event")){
                            Intent intent = new Intent(context, EventsPublicActivity.class);
                            context.startActivity(intent);
                        }else  if(item.getPost_option().equalsIgnoreCase("rewardad")){
                            ((TrendingFragmentPost)fragment).showRewardVideo();
                        }



                    }
                }
            });
            ((MainViewHolder) holder).whatsapp.setOnClickListener(new View.OnClickListener() {
                // Shares the post without downloading it (flag false). The fragment checks run
                // before the ParticularPost check, so a fragment host always takes precedence over
                // the activity.
                @Override
                public void onClick(View v) {
                    try{
                        if(fragment instanceof TrendingFragmentPost){
                            ((TrendingFragmentPost)fragment).share(item,false);
                        }else if(fragment instanceof LanguagePostFragmentPost){
                            ((LanguagePostFragmentPost)fragment).share(item,false);
                        }else if(fragment instanceof FavoriteFragmentPost){
                            ((FavoriteFragmentPost)fragment).share(item,false);
                        }else if(fragment instanceof MyLopFragmentPost){
                            ((MyLopFragmentPost)fragment).share(item,false);
                        }else if(context instanceof ParticularPost) {
                            // On the single-post activity, a user who is not logged in gets a
                            // snackbar instead of the share.
                            if(!AppSharedPreference.getBooleanPreferences(context, "IS_USER_LOGGED_IN")){
                                ((ParticularPost)context).showSnackBar();
                            }else{
                                ((ParticularPost)context).share(item,false);
                            }
                        }

                    }catch (Exception er){
                        // Any exception from the share calls, including a failed cast, is caught
                        // and only printed.
                        er.printStackTrace();
                    }
                }
            });

            ((MainViewHolder) holder).download.setOnClickListener(new View.OnClickListener() {
                // Same routing as the share button, but passes true so the host's share method
                // takes its download path.
                @Override
                public void onClick(View v) {
                    try{
                        if(fragment instanceof TrendingFragmentPost){
                            ((TrendingFragmentPost)fragment).share(item,true);
                        }else if(fragment instanceof LanguagePostFragmentPost){
                            ((LanguagePostFragmentPost)fragment).share(item,true);
                        }else if(fragment instanceof FavoriteFragmentPost){
                            ((FavoriteFragmentPost)fragment).share(item,true);
                        }else if(fragment instanceof MyLopFragmentPost){
                            ((MyLopFragmentPost)fragment).share(item,true);
                        }else if(context instanceof ParticularPost) {
                            if(!AppSharedPreference.getBooleanPreferences(context, "IS_USER_LOGGED_IN")){
                                ((ParticularPost)context).showSnackBar();
                            }else{
                                ((ParticularPost)context).share(item,true);
                            }
                        }


                    }catch (Exception er){
                        er.printStackTrace();
                    }
                }
            });

            ((MainViewHolder) holder).fav.setOnClickListener(new View.OnClickListener() {
                // Forwards the favorite toggle together with the heart ImageView, so the host can
                // recolor it after the server call. The FavoriteFragmentPost overload takes no
                // item. MyLopFragmentPost has no branch, and its row is hidden above anyway.
                @Override
                public void onClick(View v) {
                    try{
                        if(fragment instanceof TrendingFragmentPost){
                            ((TrendingFragmentPost)fragment).postFavoriteToServer(item.getLop_id(),((MainViewHolder) holder).fav,item.getPost_id(),item);
                        }else if(fragment instanceof LanguagePostFragmentPost){
                            ((LanguagePostFragmentPost)fragment).postFavoriteToServer(item.getLop_id(),((MainViewHolder) holder).fav,item.getPost_id(),item);
                        }else if(fragment instanceof FavoriteFragmentPost){
                            ((FavoriteFragmentPost)fragment).postFavoriteToServer(item.getLop_id(),((MainViewHolder) holder).fav,item.getPost_id());
                        }
                        else if(context instanceof ParticularPost) {
                            // A logged-out user on the single-post activity gets the snackbar
                            // instead of a favorite request.
                            if(!AppSharedPreference.getBooleanPreferences(context, "IS_USER_LOGGED_IN")){
                                ((ParticularPost)context).showSnackBar();
                            }else{
                                ((ParticularPost)context).postFavoriteToServer(item.getLop_id(),((MainViewHolder) holder).fav,item.getPost_id(),item);
                            }
                        }
                    }catch (Exception er){
                        er.printStackTrace();
                    }
                }
            });


            // Clears any gradient foreground left on a recycled holder by a video bind.
            // View.setForeground needs API 23, hence the version check, and video binds set the
            // foreground again afterwards.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                ((MainViewHolder) holder).bigimage.setForeground(null);
            }

            // The literal text "null" is treated like a missing name, so both it and empty or null
            // names fall back to the default title.
            if(item.getLopName() != null && !item.getLopName().equalsIgnoreCase("") && !item.getLopName().equalsIgnoreCase("null")){
                ((MainViewHolder) holder).title.setText(item.getLopName());
            }else{
                ((MainViewHolder) holder).title.setText("Secret Superstar");
            }


            // unescapeJava turns escaped sequences such as a backslash-n into real characters. A
            // null about text throws, and the catch hides the description and vertically centers
            // the header block.
            try{
                if(item.getLop_about().equalsIgnoreCase("")){
                    ((MainViewHolder) holder).relativedata.setGravity(Gravity.CENTER_VERTICAL);
                    ((MainViewHolder) holder).description.setVisibility(View.GONE);
                }else {
                    ((MainViewHolder) holder).relativedata.setGravity(Gravity.TOP);
                    ((MainViewHolder) holder).description.setText(StringEscapeUtils.unescapeJava(item.getLop_about()));
                    ((MainViewHolder) holder).description.setVisibility(View.VISIBLE);
                }

            }catch (Exception er){
                ((MainViewHolder) holder).description.setVisibility(View.GONE);
                ((MainViewHolder) holder).relativedata.setGravity(Gravity.CENTER_VERTICAL);
                er.printStackTrace();
            }

            try{
                // A null description throws and the catch hides postdesc. For one specially named
                // publisher the text is parsed as HTML after every img tag is removed with the
                // non-greedy regex, and the favorite row is hidden for it.
                if(item.getPostDescription().equalsIgnoreCase("")){
                    ((MainViewHolder) holder).postdesc.setVisibility(View.GONE);
                }else {
                    ((MainViewHolder) holder).postdesc.setVisibility(View.VISIBLE);
                    // This block revisits the favorite visibility chosen near the top of the
                    // bind. Whenever a description is present, favlinear is hidden for the
                    // special-cased publisher and otherwise shown only where the host screen
                    // and post ownership allow it.
                    if(item.getLopName().equalsIgnoreCase("Khabri Lal News")){
                        ((MainViewHolder) holder).favlinear.setVisibility(View.GONE);
                        ((MainViewHolder) holder).postdesc.setText(String.valueOf(Html.fromHtml(item.getPostDescription().replaceAll("<img.+?>", ""))));
                    }else{
                        // This reapplies the same screen and ownership rule as the top of the
                        // bind, so the row only ever becomes visible here where that rule already
                        // allowed it.
                        if(!(fragment instanceof MyLopFragmentPost || fragment instanceof FavoriteFragmentPost)
                                && !AppSharedPreference.getPreferences(context,"USER_ID").equalsIgnoreCase(item.getLop_id())){
                            ((MainViewHolder) holder).favlinear.setVisibility(View.VISIBLE);
                        }
                        ((MainViewHolder) holder).postdesc.setText(StringEscapeUtils.unescapeJava(item.getPostDescription()));
                    }

                }

            }catch (Exception er){
                ((MainViewHolder) holder).postdesc.setVisibility(View.GONE);
                er.printStackTrace();
            }

            try{
                // With no icon URL, a letter avatar replaces the image. For example, a name of
                // "music" shows "M". An empty or null name makes charAt or toUpperCase throw, and
                // "S" is used instead.
                if(item.getIcon().equalsIgnoreCase("")){
                    ((MainViewHolder) holder).view2.setVisibility(View.GONE);
                    ((MainViewHolder) holder).icontext.setVisibility(View.VISIBLE);
                    char firstletter;

                    try{
                        firstletter=item.getLopName().toUpperCase().charAt(0);
                    }catch (Exception er){
                        firstletter='S';
                        er.printStackTrace();
                    }
                    ((MainViewHolder) holder).icontext_text.setText(String.valueOf(firstletter));

                }else{
                    ((MainViewHolder) holder).view2.setVisibility(View.VISIBLE);
                    ((MainViewHolder) holder).icontext.setVisibility(View.GONE);
                    ((MainViewHolder) holder).image.setVisibility(View.VISIBLE);
                    // Loads the icon at a fixed dp_45 square, taken from context1, shows a
                    // half-size thumbnail first, and caches on disk with DiskCacheStrategy.ALL.
                    Glide.with(context).load(item.getIcon()).thumbnail(0.5f).crossFade().fitCenter().override((int) context1.getResources().getDimension(R.dimen.dp_45), (int) context1.getResources().getDimension(R.dimen.dp_45)).diskCacheStrategy(DiskCacheStrategy.ALL).into(((MainViewHolder) holder).image);


                }

            }catch (Exception er){
                ((MainViewHolder) holder).view2.setVisibility(View.GONE);
                ((MainViewHolder) holder).icontext.setVisibility(View.VISIBLE);

                // This fallback repeats the letter avatar when getIcon throws, for example on a
                // null icon URL.
                char firstletter;

                try{
                    firstletter=item.getLopName().toUpperCase().charAt(0);
                }catch (Exception err){
                    firstletter='S';
                    err.printStackTrace();
                }
                ((MainViewHolder) holder).icontext_text.setText(String.valueOf(firstletter));
                er.printStackTrace();
            }


            // Each post type has its own independent if-block, and exactly one of them matches a
            // given type string. Only OutOfMemoryError is caught here, so other exceptions thrown
            // in this block propagate out of onBindViewHolder.
            try{
                if(item.getPostType().equalsIgnoreCase("image")){

                    ((MainViewHolder) holder).relpostdata.setVisibility(View.VISIBLE);
                    ((MainViewHolder) holder).bigimageadv.setVisibility(View.GONE);
                    ((MainViewHolder) holder).rel.setVisibility(View.VISIBLE);
                    ((MainViewHolder) holder).whatsapp.setVisibility(View.VISIBLE);
                    ((MainViewHolder) holder).share.setVisibility(View.VISIBLE);
                    ((MainViewHolder) holder).download.setVisibility(View.VISIBLE);
                    ((MainViewHolder) holder).downloadtext.setVisibility(View.VISIBLE);
                    // The image is hidden when its URL is null or empty. Otherwise the thumbnail
                    // URI is set first and then replaced by the full image URI, with a progress
                    // bar shown in the hierarchy.
                    if(item.getImage()==null || item.getImage().equalsIgnoreCase("")){
                        ((MainViewHolder) holder).bigimage.setVisibility(View.GONE);
                    }else{

                        ((MainViewHolder) holder).bigimage.setVisibility(View.VISIBLE);

                        ((MainViewHolder) holder).bigimage.setImageURI(Uri.parse(item.getThumbnail()));

                        // The bar is colored from the two gradient colors, with the secondary as
                        // background and the primary as fill.
                        progressBar = new ProgressBarDrawable();
                        progressBar.setBackgroundColor(context.getResources().getColor(R.color.gradientcolorsecondary));
                        progressBar.setColor(context.getResources().getColor(R.color.gradientcolorprimary));
                        ((MainViewHolder) holder).bigimage.getHierarchy().setProgressBarImage(progressBar);
                        ((MainViewHolder) holder).bigimage.setImageURI(Uri.parse(item.getImage()));



                    }

                }
            }catch (OutOfMemoryError er){
                ((MainViewHolder) holder).bigimage.setVisibility(View.GONE);
                er.printStackTrace();
            }


            try{
                // The gif card shows the same buttons as an image card, including download.
                if(item.getPostType().equalsIgnoreCase("gif")){

                    ((MainViewHolder) holder).relpostdata.setVisibility(View.VISIBLE);
                    ((MainViewHolder) holder).bigimageadv.setVisibility(View.GONE);
                    ((MainViewHolder) holder).rel.setVisibility(View.VISIBLE);
                    ((MainViewHolder) holder).whatsapp.setVisibility(View.VISIBLE);
                    ((MainViewHolder) holder).share.setVisibility(View.VISIBLE);
                    ((MainViewHolder) holder).download.setVisibility(View.VISIBLE);
                    ((MainViewHolder) holder).downloadtext.setVisibility(View.VISIBLE);
                    if(item.getGif()==null || item.getGif().equalsIgnoreCase("")){
                        ((MainViewHolder) holder).bigimage.setVisibility(View.GONE);
                    }else{

                        ((MainViewHolder) holder).bigimage.setVisibility(View.VISIBLE);

                        progressBar = new ProgressBarDrawable();
                        progressBar.setBackgroundColor(context.getResources().getColor(R.color.gradientcolorsecondary));
                        progressBar.setColor(context.getResources().getColor(R.color.gradientcolorprimary));
                        ((MainViewHolder) holder).bigimage.getHierarchy().setProgressBarImage(progressBar);

                        // A controller with auto-play is used here instead of setImageURI, so the
                        // animation starts once it loads.
                        DraweeController controller = Fresco.newDraweeControllerBuilder()
                                .setUri(Uri.parse(item.getGif()))
                                .setAutoPlayAnimations(true)
                                .build();

                        ((MainViewHolder) holder).bigimage.setController(controller);

                    }

                }
            }catch (OutOfMemoryError er){
                ((MainViewHolder) holder).bigimage.setVisibility(View.GONE);
                er.printStackTrace();
            }


            try{
                // Uploaded videos hide the download button and text, and show a play icon over the
                // stored still image in getVideo_image.
                if(item.getPostType().equalsIgnoreCase("video_upload")){
                    ((MainViewHolder) holder).relpostdata.setVisibility(View.VISIBLE);
                    ((MainViewHolder) holder).bigimageadv.setVisibility(View.GONE);
                    ((MainViewHolder) holder).rel.setVisibility(View.VISIBLE);
                    ((MainViewHolder) holder).whatsapp.setVisibility(View.VISIBLE);
                    ((MainViewHolder) holder).share.setVisibility(View.VISIBLE);
                    ((MainViewHolder) holder).downloadtext.setVisibility(View.GONE);
                    ((MainViewHolder) holder).download.setVisibility(View.GONE);
                    ((MainViewHolder) holder).bigimage.setVisibility(View.VISIBLE);

                    // On API 23 and up a gradient foreground darkens the video still. The clear
                    // near the top of the bind removes it again on reuse.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        ((MainViewHolder) holder).bigimage.setForeground(context1.getResources().getDrawable(R.drawable.gradient_main));
                    }

                    ((MainViewHolder) holder).bigimage.getHierarchy().setProgressBarImage(new ProgressBarDrawable());

                    ((MainViewHolder) holder).bigimage.setImageURI(Uri.parse(item.getVideo_image()));
                    ((MainViewHolder) holder).post.setVisibility(View.GONE);
                    ((MainViewHolder) holder).play.setVisibility(View.VISIBLE);

                }
            }catch (OutOfMemoryError er){
                ((MainViewHolder) holder).bigimage.setVisibility(View.GONE);
                er.printStackTrace();
            }




            try{
                // Linked videos are laid out like uploads but use getVideo_thumbnail. This block
                // catches any Exception rather than only OutOfMemoryError.
                if(item.getPostType().equalsIgnoreCase("video")){
                    ((MainViewHolder) holder).relpostdata.setVisibility(View.VISIBLE);
                    ((MainViewHolder) holder).bigimageadv.setVisibility(View.GONE);
                    ((MainViewHolder) holder).rel.setVisibility(View.VISIBLE);
                    ((MainViewHolder) holder).whatsapp.setVisibility(View.VISIBLE);
                    ((MainViewHolder) holder).share.setVisibility(View.VISIBLE);
                    ((MainViewHolder) holder).downloadtext.setVisibility(View.GONE);
                    ((MainViewHolder) holder).download.setVisibility(View.GONE);
                    ((MainViewHolder) holder).bigimage.setVisibility(View.VISIBLE);

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        ((MainViewHolder) holder).bigimage.setForeground(context1.getResources().getDrawable(R.drawable.gradient_main));
                    }

                    ((MainViewHolder) holder).bigimage.getHierarchy().setProgressBarImage(new ProgressBarDrawable());


                    ((MainViewHolder) holder).bigimage.setImageURI(Uri.parse(item.getVideo_thumbnail()));

                    ((MainViewHolder) holder).post.setVisibility(View.GONE);
                    ((MainViewHolder) holder).play.setVisibility(View.VISIBLE);

                }
            }catch (Exception er){
                ((MainViewHolder) holder).bigimage.setVisibility(View.GONE);
                er.printStackTrace();
            }

            try{
                // Text posts show the post TextView on a colored background, hiding postdesc and
                // the progress layout. The comparison with "#ffffff" ignores case, so "#FFFFFF"
                // also gets black text, while any other value, such as "#fff", gets white text.
                if(item.getPostType().equalsIgnoreCase("text")){

                    ((MainViewHolder) holder).rel.setVisibility(View.VISIBLE);
                    ((MainViewHolder) holder).relpostdata.setVisibility(View.VISIBLE);
                    ((MainViewHolder) holder).bigimageadv.setVisibility(View.GONE);
                    ((MainViewHolder) holder).whatsapp.setVisibility(View.VISIBLE);
                    ((MainViewHolder) holder).share.setVisibility(View.VISIBLE);
                    ((MainViewHolder) holder).progressrel.setVisibility(View.GONE);
                    ((MainViewHolder) holder).download.setVisibility(View.VISIBLE);
                    ((MainViewHolder) holder).downloadtext.setVisibility(View.VISIBLE);
                    ((MainViewHolder) holder).postdesc.setVisibility(View.GONE);
                    ((MainViewHolder) holder).post.setVisibility(View.VISIBLE);

                    if(item.getBackground_color().equalsIgnoreCase("#ffffff")){
                        ((MainViewHolder) holder).post.setTextColor(context1.getResources().getColor(R.color.colorBlack));
                    }else{
                        ((MainViewHolder) holder).post.setTextColor(context1.getResources().getColor(R.color.colorWhite));

                    }

                    // Logs the HTML-stripped description under the tag textdesc for every text
                    // post. A null description throws here, and the outer catch hides the post
                    // text.
                    Log.d("textdesc",String.valueOf(Html.fromHtml(item.getPostDescription().replaceAll("<img.+?>", ""))));

                    // The same specially named publisher gets HTML parsing with img tags removed,
                    // while other publishers get Java unescaping.
                    if(item.getLopName().equalsIgnoreCase("Khabri Lal News")){
                        Log.d("textdesc",item.getLopName());
                        ((MainViewHolder) holder).post.setText(String.valueOf(Html.fromHtml(item.getPostDescription().replaceAll("<img.+?>", ""))));
                    }else{
                        ((MainViewHolder) holder).post.setText(StringEscapeUtils.unescapeJava(item.getPostDescription()));
                    }


                    // An unparsable color string throws from Color.parseColor. It is only logged,
                    // leaving the background as it was.
                    try{
                        ((MainViewHolder) holder).post.setBackgroundColor(Color.parseColor(item.getBackground_color()));
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }
            }catch (Exception er){
                ((MainViewHolder) holder).post.setVisibility(View.GONE);
                er.printStackTrace();
            }


            try{
                // An empty type marks a promo card. The normal header and body are hidden and only
                // the large promo image is shown, or nothing at all if the promo has no image URL.
                if(item.getPostType().equalsIgnoreCase("")){


                    ((MainViewHolder) holder).rel.setVisibility(View.GONE);
                    ((MainViewHolder) holder).relpostdata.setVisibility(View.GONE);
                    ((MainViewHolder) holder).bigimageadv.setVisibility(View.VISIBLE);


                    if(item.getImage()==null || item.getImage().equalsIgnoreCase("")){
                        ((MainViewHolder) holder).bigimageadv.setVisibility(View.GONE);
                    }else {
                        // rewardad promos also show a play overlay. playrewardvideo starts hidden
                        // at the top of every bind, so other cards never keep it.
                        if(item.getPost_option().equalsIgnoreCase("rewardad")){
                            ((MainViewHolder) holder).playrewardvideo.setVisibility(View.VISIBLE);
                        }
                        ((MainViewHolder) holder).bigimageadv.setVisibility(View.VISIBLE);
                        ((MainViewHolder) holder).bigimageadv.setImageURI(Uri.parse(item.getThumbnail()));
                        // Like the image card, the promo sets the thumbnail and then the full
                        // image, with its own progress drawable.
                        progressBar = new ProgressBarDrawable();
                        progressBar.setBackgroundColor(context.getResources().getColor(R.color.gradientcolorsecondary));
                        progressBar.setColor(context.getResources().getColor(R.color.gradientcolorprimary));
                        ((MainViewHolder) holder).bigimageadv.getHierarchy().setProgressBarImage(progressBar);
                        ((MainViewHolder) holder).bigimageadv.setImageURI(Uri.parse(item.getImage()));

                    }

                }
            }catch (Exception er){
                ((MainViewHolder) holder).post.setVisibility(View.GONE);
                er.printStackTrace();
            }


            ((MainViewHolder) holder).bigimage.setOnClickListener(new View.OnClickListener() {

                // An image tap opens the viewer only for a HomeISTFragment, FavoriteFragmentPost
                // or TrendingFragmentPost host; other hosts ignore it. video_upload plays the
                // stored file, and video opens the YouTube link.
                public void onClick(View v) {
                    if (item.getPostType().equalsIgnoreCase("video_upload")) {
                        // VideoViewActivity reads the "videolink" extra and the post under
                        // "bundle", so the keys must match that screen.
                        Intent intent = new Intent(context1, VideoViewActivity.class);
                        // The item is put into a Bundle as a Serializable, so PostModelPost must
                        // implement Serializable or putSerializable will not compile.
                        intent.putExtra("videolink", item.getVideo());
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("model", item);
                        intent.putExtra("bundle", bundle);
                        context1.startActivity(intent);
                    } else if (item.getPostType().equalsIgnoreCase("image")) {
                        if (fragment instanceof HomeISTFragment) {
                            ((HomeISTFragment) fragment).showImage(item.getImage(),item.getThumbnail());
                        } else if (fragment instanceof FavoriteFragmentPost) {
                            ((FavoriteFragmentPost) fragment).showImage(item.getImage(),item.getThumbnail());
                        } else if (fragment instanceof TrendingFragmentPost) {
                            ((TrendingFragmentPost) fragment).showImage(item.getImage(),item.getThumbnail());
                        }

                    } else if (item.getPostType().equalsIgnoreCase("video")){
                        // The YouTube screen receives the post's link under the "youtube_link"
                        // extra.
                        Intent intent=new Intent(context1, YoutubeActivityPost.class);
                        intent.putExtra("youtube_link",item.getVideoLink());
                        context1.startActivity(intent);
                    }

                }
            });


        } else if (holder instanceof FooterViewHolder) {
            // Shows the footer spinner while the "loading" preference in context1 is true and
            // hides it otherwise. The footer only rebinds when RecyclerView rebinds that position.
            if(AppSharedPreference.getBooleanPreferences(context1, "loading")){
                ((FooterViewHolder)holder).progressBar.setVisibility(View.VISIBLE);

            }else{
                ((FooterViewHolder)holder).progressBar.setVisibility(View.GONE);

            }

        } else if (holder instanceof HeaderViewHolder) {
            // Every header bind builds a new horizontal layout manager and a new
            // FeaturedAppAdapter over featuredAppsModels, so the list always reflects the current
            // model list.
            LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            featuredAppAdapter = new FeaturedAppAdapter(context,featuredAppsModels,false,fragment);
            ((HeaderViewHolder)holder).recyclerfeaturedapps.setAdapter(featuredAppAdapter);
            ((HeaderViewHolder)holder).recyclerfeaturedapps.setLayoutManager(layoutManager);
            // Nested scrolling is turned off so the horizontal list does not take vertical scroll
            // away from the outer feed.
            featuredAppAdapter.notifyDataSetChanged();
            ((HeaderViewHolder)holder).recyclerfeaturedapps.setNestedScrollingEnabled(false);
        }


    }

    /**
     * An empty post list gives zero rows, so neither the header nor the footer appears until there
     * is at least one post.
     */
    @Override
    public int getItemCount() {
        // extra rows for the header and the footer when there are posts
        return post.size() != 0 ? post.size() + 2 : post.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The header check runs first, so position 0 is always the header. Example: with 3 posts
        // the count is 5, giving header at 0, items at 1 to 3, and the footer at 4.
        return isPositionHeader(position) ? TYPE_HEADER : isPositionFooter(position) ? TYPE_FOOTER : TYPE_ITEM;
    }

    private boolean isPositionHeader(int position) {
        return position == 0;
    }

    /**
     * The footer is the last index, size + 1, when there are size + 2 rows. The size check keeps
     * an empty list from having a footer.
     */
    private boolean isPositionFooter(int position) {
        return post.size() > 0 && position == post.size() + 1;

    }


    /**
     * Looks up every child view by id once, when the holder is created. Binds then only change
     * visibility, text and listeners on these cached references.
     */
    static class MainViewHolder extends RecyclerView.ViewHolder {

        CardView cardview;
        RelativeLayout rel;
        LinearLayout actions;

        /**
         * Each findViewById result is cast to the type its field expects, so a layout whose view
         * type differs would throw ClassCastException when the holder is built.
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
            rel = (RelativeLayout) view.findViewById(R.id.rel);
            progressrel = (RelativeLayout) view.findViewById(R.id.progressrel);
            download = (ImageView) view.findViewById(R.id.download);
            downloadtext = (TextView) view.findViewById(R.id.downloadtext);
            fav = (ImageView) view.findViewById(R.id.fav);
            relpostdata=(RelativeLayout)view.findViewById(R.id.relpostdata);
            bigimageadv=(SimpleDraweeView)view.findViewById(R.id.bigimageadv);
            share=(TextView)view.findViewById(R.id.share);
            actions=(LinearLayout)view.findViewById(R.id.action_buttons);
            favlinear=(LinearLayout)view.findViewById(R.id.favlinear);

        }


        /**
         * Views that the bind toggles per post type, such as favlinear, relpostdata, download and
         * bigimageadv, are all reset or set on each bind, because holders are recycled across
         * posts.
         */
        LinearLayout favlinear;
        RelativeLayout relpostdata;
        ImageView download;
        TextView downloadtext;
        RelativeLayout progressrel;
        CardView view2;
        ImageView image;
        ImageView apploplogo;
        ImageView playrewardvideo;
        ImageView strip;
        ImageView fav;
        TextView title;
        TextView description;
        ImageView play;
        ImageView messenger;
        ImageView whatsapp;
        TextView time;
        TextView post;
        SimpleDraweeView bigimage;
        SimpleDraweeView bigimageadv;
        TextView icontext_text;
        CardView icontext;
        TextView postdesc;
        RelativeLayout relativedata;
        AdView adView;
        TextView share;
    }




    /**
     * Inner (non-static) class holding only the dotted progress indicator looked up from the
     * footer layout.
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
     * Inner class whose featured-apps RecyclerView is injected by ButterKnife through the BindView
     * annotation instead of findViewById.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        public View View;
        @BindView(R.id.recyclerfeaturedapps)
        protected RecyclerView recyclerfeaturedapps;

        public HeaderViewHolder(View v) {
            super(v);
            // bind must run in the constructor, before onBindViewHolder reads
            // recyclerfeaturedapps. Otherwise the field would still be null.
            ButterKnife.bind(this, v);
        }
    }

}
