/*
 * A fragment that shows a paged, pull-to-refresh feed of posts with app placeholders mixed in, a
 * horizontal offers row, a location chip that filters featured apps by city, and a bottom sheet.
 * It can also render one chosen post into an off-list card and either save it as a PNG or share
 * it. Every server request goes through CallToServerDataPost with a numeric request code, and the
 * reply comes back to onResponse or onFailure, which switch on that code. The entry points (share,
 * postFavoriteToServer, addCounter) store the target post and icon in fields, and the reply
 * branches read those fields later. Startup runs in a chain: the colour request's reply starts the
 * news service, a KEY_INT_FROM_SERVICE broadcast leads to getData, and a featured-apps reply loads
 * the first page if the list is still empty.
 */
package com.meldadex.applopfeedapp.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.util.Xml;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.meldadex.MeldadexApplication;
import com.meldadex.ISTApp.GoogleSignInActivity;
import com.meldadex.NewsService;
import com.meldadex.R;
import com.meldadex.adapter.OffersAppAdapter;
import com.meldadex.applopfeedapp.MeldadexActivityPost;
import com.meldadex.applopfeedapp.adapters.PostAdapterPost;
import com.meldadex.applopfeedapp.models.ColorAppModel;
import com.meldadex.applopfeedapp.models.EarnConisModel;
import com.meldadex.applopfeedapp.models.loginmodel.LoginResponsePost;
import com.meldadex.applopfeedapp.models.posts.PostModelPost;
import com.meldadex.applopfeedapp.models.posts.PostResponsePost;
import com.meldadex.applopfeedapp.network.ApiInterfacePost;
import com.meldadex.applopfeedapp.network.RestHttpApiClientPost;
import com.meldadex.applopfeedapp.networkserverAPI.CallToServerDataPost;
import com.meldadex.applopfeedapp.networkserverAPI.NetworkCallInterfacePost;
import com.meldadex.applopfeedapp.settings.MeldadexSettingsFragment;
import com.meldadex.applopfeedapp.utils.ConstantsPost;
import com.meldadex.applopfeedapp.utils.UtilityPost;
import com.meldadex.customview.MyNestedScrollView;
import com.meldadex.deeplink.DeepLinkManager;
import com.meldadex.model.AppModel;
import com.meldadex.model.FeaturedAppModel;
import com.meldadex.model.rssreader.RssFeedModel;
import com.meldadex.utils.AppSharedPreference;
import com.meldadex.utils.LoadingForPagination;
import com.meldadex.utils.UtilsHelper;
import com.meldadex.volley.RequestCallback;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.ui.PlacePicker;
import com.google.gson.JsonParseException;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang3.StringEscapeUtils;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import retrofit2.Call;

/**
 * Implements NetworkCallInterfacePost so that each CallToServerDataPost built with `this` delivers
 * its result to onResponse or onFailure, tagged with the request code passed to its constructor.
 */
public class TrendingFragmentPost extends Fragment implements NetworkCallInterfacePost {

    /**
     * Root view kept across view destruction. onCreateView inflates it only while it is null and
     * otherwise returns this same instance. onDestroyView detaches it from its old parent so it
     * can be attached again.
     */
    View view;
    TextView icontext;
    @BindView(R.id.addlopnew)
    protected LinearLayout addlopnew;
    @BindView(R.id.titlenew)
    protected TextView titlenew;
    @BindView(R.id.applopinner)
    protected ImageView applopinner;
    @BindView(R.id.arrow)
    protected ImageView arrow;
    @BindView(R.id.coordinator)
    protected CoordinatorLayout coordinator;
    TextView location;
    @BindView(R.id.progress_bar_location)
    protected ProgressBar progress_bar_location;
    @BindView(R.id.relgradient)
    protected RelativeLayout relgradient;
    @BindView(R.id.toolbar_header)
    protected Toolbar toolbar_header;

    /**
     * Counter type set by addCounter ("like" or "download"). The 7654 reply branch reads it to
     * decide which post field to increment.
     */
    String typeaction = "";
    CardView viewphoto;
    CardView viewphoto1;
    CardView view2;
    @BindView(R.id.recyclermyapps)
    protected RecyclerView recyclermyapps;
    @BindView(R.id.recycleroffers)
    protected RecyclerView recycleroffers;
    int makebitmap = 0;
    /**
     * Slug from the earn-coins reply (request 4535); that branch stores it before re-filling the
     * share card.
     */
    String shareurl = "";
    /**
     * Service intent built by startService. onDestroyView stops the service with it; that call is
     * wrapped in a try because the field stays null if startService never ran.
     */
    Intent myintent;
    /**
     * Step counter for the 1026 branch, which marks every fourth post of a page; it is reset to 4
     * at the start of each page.
     */
    int j = 4;
    OffersAppAdapter offersAppAdapter;
    List<AppModel> offersappmodel;
    Snackbar snackbar;
    /**
     * Indefinite snackbar built once in onCreateView. It is reused for the storage-permission
     * prompt (with an ALLOW action) and for createApp's progress and error text.
     */
    Snackbar snackBar;
    boolean imageLoadPermission = false;
    /**
     * Banner ad created in onCreateView and released in onDestroy.
     */
    private AdView adView;
    private Activity mActivity;
    ImageView image;
    ImageView apploplogo;
    ImageView strip;
    TextView title;
    TextView description;
    MyNestedScrollView relative;
    TextView time;
    TextView post;
    ImageView bigimage;
    /**
     * Last bitmap rendered from the share card by getBitmapFromView.
     */
    Bitmap bitmap;
    RecyclerView recyclerposts;
    ProgressBar progressBar;
    LinearLayoutManager linearLayoutManager;
    /**
     * One-based page index of the feed. The scroll listener increments it, a 1026 failure steps it
     * back, and swipe refresh resets it to 1.
     */
    int page = 1;
    /**
     * Guard that stops overlapping page requests. It is set before each scroll-triggered fetch and
     * cleared by a reply whose hasNext is true or by a failure. It stays true after the last page
     * so scrolling stops asking.
     */
    boolean isLoading = false;
    PostAdapterPost postAdapter;
    PostResponsePost postresponse;
    RelativeLayout relativedata;
    /**
     * The same list instance is handed to PostAdapterPost, so every add or clear here must be
     * followed by a notify call on postAdapter.
     */
    List<PostModelPost> posts;
    /**
     * Staging list for one page's reply; it is cleared before each page is copied in.
     */
    List<PostModelPost> postsshuffle;
    /**
     * Post and heart icon saved by postFavoriteToServer so the 5555 reply can update them. A
     * second favourite tap before the first reply overwrites both.
     */
    PostModelPost postModel;
    ImageView fav;
    SwipeRefreshLayout swiperefresh;
    TextView postdesc;
    ImageView emptyData;
    SQLiteDatabase mDb;
    /**
     * Extra share text. fillData sets it to the video link for video posts and to "" otherwise;
     * shareBitmap puts it in front of the short link.
     */
    String descriptiondata = "";
    /**
     * PNG file written by getBitmapFromView; shareBitmap and storeImage use it.
     */
    File destination_image;
    int k = 1;
    MyMainReceiver myMainReceiver;
    String path = "";
    /**
     * Chooses the outcome of rendering the card: true saves the PNG and counts a download, false
     * shares it. Set by share().
     */
    boolean download = false;
    /**
     * Tells onRequestPermissionsResultFragment what request code 123 was for: true means loading
     * posts (getData), false means rendering the share card.
     */
    boolean imageLoad = false;
    ImageView play;
    ImageView messenger;
    ImageView whatsapp;
    /**
     * Post currently being shared or downloaded. fillData, shareBitmap, storeImage and the 7654
     * download branch all read it.
     */
    PostModelPost postModelData;
    /**
     * Feed items gathered from the service broadcast or from FetchFeedTask. They are appended,
     * never replaced, by the receiver.
     */
    List<RssFeedModel> mFeedModelList = new ArrayList<>();
    String shortlink = "";
    /**
     * Featured apps shown by PostAdapterPost. The 5656 branch refills it, and location changes
     * clear it.
     */
    List<AppModel> featuredAppsModels;

    public TrendingFragmentPost() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Keeps the host activity from attach time, because the banner ad in onCreateView is built
        // with it. The cast assumes the context passed in is an Activity.
        mActivity = (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * City last chosen or supplied; it is the "city" parameter of the featured-apps request.
     */
    String citydata = "";
    String url = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (view == null) {
            // Inflation, binding and all listener setup in this block run only on the first call;
            // later calls return the cached view, so adapters and listeners are not duplicated.
            view = inflater.inflate(R.layout.trending_fragmentpost, container, false);
            // Must come before any @BindView field is touched, such as titlenew and toolbar_header
            // just below.
            ButterKnife.bind(this, view);
            location = (TextView) view.findViewById(R.id.location);
            if (!AppSharedPreference.getPreferences(getActivity(), "homebg").equalsIgnoreCase("")) {
            }
            // Colours are stored as strings that Color.parseColor accepts, such as "#RRGGBB". An
            // empty preference means the colour request has not stored one yet, so the layout's
            // own colours stay.
            if (!AppSharedPreference.getPreferences(getActivity(), "titlecolor").equalsIgnoreCase("")) {
                titlenew.setTextColor(Color.parseColor(AppSharedPreference.getPreferences(getActivity(), "titlecolor")));
                location.setTextColor(Color.parseColor(AppSharedPreference.getPreferences(getActivity(), "titlecolor")));
            }
            if (!AppSharedPreference.getPreferences(getActivity(), "titlebg").equalsIgnoreCase("")) {
                toolbar_header.setBackgroundColor(Color.parseColor(AppSharedPreference.getPreferences(getActivity(), "titlebg")));
            }
            if (!AppSharedPreference.getPreferences(getActivity(), "titlebg").equalsIgnoreCase("")) {
            }
            // Tapping the chip disables it and shows a spinner while the place picker runs.
            // onActivityResult (on success) and onResume both undo this, so a cancelled pick is
            // also restored when the fragment resumes.
            location.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    progress_bar_location.setVisibility(View.VISIBLE);
                    location.setEnabled(false);
                    location.setClickable(false);
                    try {
                        PlacePicker.IntentBuilder intentBuilder = new PlacePicker.IntentBuilder();
                        Intent intent = intentBuilder.build(getActivity());
                        // Started from the fragment rather than the activity so that the result
                        // comes back to this fragment's onActivityResult with
                        // REQUEST_PLACE_PICKER.
                        TrendingFragmentPost.this.startActivityForResult(intent, REQUEST_PLACE_PICKER);
                    } catch (GooglePlayServicesRepairableException e) {
                        location.setEnabled(true);
                        location.setClickable(true);
                        progress_bar_location.setVisibility(View.GONE);
                        GooglePlayServicesUtil.getErrorDialog(e.getConnectionStatusCode(), getActivity(), 0).show();
                    } catch (GooglePlayServicesNotAvailableException e) {
                        location.setEnabled(true);
                        location.setClickable(true);
                        progress_bar_location.setVisibility(View.GONE);
                        UtilityPost.showSnackBarMessage(relative, "Google Play services is not available", Snackbar.LENGTH_SHORT);
                    }
                }
            });
            final View bottomSheet = view.findViewById(R.id.design_bottom_sheet);
            // BottomSheetBehavior.from requires the sheet to be a direct child of a
            // CoordinatorLayout that uses that behaviour.
            final BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
            behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) {
                    // Keeps the host's floating button in step with the sheet: collapsed shows it,
                    // while dragging and expanded hide it. Hidden and settling only log. The casts
                    // require the host to be MeldadexActivityPost.
                    switch (newState) {
                        case BottomSheetBehavior.STATE_COLLAPSED: {
                            /**
                             * Show FAB floating button on Viewpager
                             */
                            ((MeldadexActivityPost) getActivity()).hideFABViewPager(false);
                        }
                        Log.i("BottomSheetCallback", "BottomSheetBehavior.STATE_COLLAPSED");
                        break;
                        case BottomSheetBehavior.STATE_DRAGGING:
                            /**
                             * Hide FAB floating button on Viewpager
                             */
                            ((MeldadexActivityPost) getActivity()).hideFABViewPager(true);
                            Log.i("BottomSheetCallback", "BottomSheetBehavior.STATE_DRAGGING");
                            break;
                        case BottomSheetBehavior.STATE_EXPANDED: {
                            /**
                             * Hide FAB floating button on Viewpager
                             */
                            ((MeldadexActivityPost) getActivity()).hideFABViewPager(true);
                        }
                        Log.i("BottomSheetCallback", "BottomSheetBehavior.STATE_EXPANDED");
                        break;
                        case BottomSheetBehavior.STATE_HIDDEN:
                            Log.i("BottomSheetCallback", "BottomSheetBehavior.STATE_HIDDEN");
                            break;
                        case BottomSheetBehavior.STATE_SETTLING:
                            Log.i("BottomSheetCallback", "BottomSheetBehavior.STATE_SETTLING");
                            break;
                    }
                }

                @Override
                public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                    Log.i("BottomSheetCallback", "slideOffset: " + slideOffset);
                }
            });
            TextView viewlop = (TextView) view.findViewById(R.id.viewlop);
            viewlop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Toggles the sheet. Only the collapsed state expands; any other state,
                    // including settling or dragging, is sent back to collapsed.
                    if (behavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
                        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                        /**
                         * Hide FAB floating button on Viewpager
                         */
                        ((MeldadexActivityPost) getActivity()).hideFABViewPager(true);
                    } else {
                        /**
                         * Show FAB floating button on Viewpager
                         */
                        ((MeldadexActivityPost) getActivity()).hideFABViewPager(false);
                        behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                    }
                }
            });
            // Opens the settings screen through the host activity's bringFragment, passing a tag
            // so the fragment can be found later.
            addlopnew.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((MeldadexActivityPost) getActivity()).bringFragment((AppCompatActivity) getActivity(), new MeldadexSettingsFragment(), true, "MeldadexSettingsFragment");
                }
            });
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            // Fresh lists are created here and handed to the adapters below. Later code must
            // change these same instances rather than reassigning them, or the adapters would keep
            // showing the old lists.
            posts = new ArrayList<>();
            postsshuffle = new ArrayList<>();
            featuredAppsModels = new ArrayList<>();
            offersappmodel = new ArrayList<>();
            LinearLayoutManager mLayoutManagerOffersAdsBanner6;
            // Horizontal row for offers. It is filled by the 5356 reply; nested scrolling is off
            // so it scrolls only sideways inside the page.
            mLayoutManagerOffersAdsBanner6 = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            offersAppAdapter = new OffersAppAdapter(getActivity(), offersappmodel, false);
            recycleroffers.setAdapter(offersAppAdapter);
            recycleroffers.setLayoutManager(mLayoutManagerOffersAdsBanner6);
            offersAppAdapter.notifyDataSetChanged();
            recycleroffers.setNestedScrollingEnabled(false);
            // Anchored to the activity's content view rather than this fragment, so it can still
            // be shown when the fragment's own views are off screen.
            snackBar = Snackbar.make(getActivity().findViewById(android.R.id.content), "Give permission to see trending posts", Snackbar.LENGTH_INDEFINITE);
            viewphoto1 = (CardView) view.findViewById(R.id.cardview1);
            relativedata = (RelativeLayout) view.findViewById(R.id.relativedata);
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
            bigimage = (ImageView) view.findViewById(R.id.bigimage);
            play = (ImageView) view.findViewById(R.id.play);
            icontext = (TextView) view.findViewById(R.id.icontext);
            postdesc = (TextView) view.findViewById(R.id.postdesc);
            relative = (MyNestedScrollView) view.findViewById(R.id.relative);
            recyclerposts = (RecyclerView) view.findViewById(R.id.recyclerposts);
            progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
            // Tints only the location spinner's indeterminate drawable with the login colour.
            progress_bar_location.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.login), PorterDuff.Mode.SRC_IN);
            emptyData = (ImageView) view.findViewById(R.id.empty_data);
            swiperefresh = (SwipeRefreshLayout) view.findViewById(R.id.swiperefresh);
            // The adapter gets both the post list and the featured-apps list, plus this fragment,
            // which it can call back for favourites, sharing and image viewing.
            postAdapter = new PostAdapterPost(getActivity(), posts, getActivity(), this, featuredAppsModels);
            linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            // Tuned for a long feed: fixed size skips re-measuring on changes, and up to 20
            // off-screen item views are kept before recycling.
            recyclerposts.setHasFixedSize(true);
            recyclerposts.setItemViewCacheSize(20);
            recyclerposts.setDrawingCacheEnabled(true);
            recyclerposts.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
            recyclerposts.setNestedScrollingEnabled(true);
            recyclerposts.setAdapter(postAdapter);
            recyclerposts.setLayoutManager(linearLayoutManager);
            // Pagination trigger: only on a downward scroll (dy > 0), only when no fetch is in
            // flight, and only when the last fully visible row is the adapter's last row. Example:
            // with 15 rows, index 14 fully visible and page 1, page becomes 2 and page 2 is
            // requested. isLoading is set first so further scroll events do nothing until the
            // reply.
            recyclerposts.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    switch (newState) {
                        case RecyclerView.SCROLL_STATE_IDLE:
                            break;
                        case RecyclerView.SCROLL_STATE_DRAGGING:
                            break;
                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    if (dy > 0) {
                        if (!isLoading) {
                            if (linearLayoutManager.findLastCompletelyVisibleItemPosition() == postAdapter.getItemCount() - 1) {
                                page++;
                                isLoading = true;
                                getDataFromServer(page);
                            }
                        }
                    }
                }
            });
            // Pulling down clears the feed and loads page 1 again; the spinner is stopped by the
            // 1026 reply or failure branch.
            swiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

                @Override
                public void onRefresh() {
                    swipeRefreshGetDataFromServer();
                }
            });
            // The colour reply, success or failure, starts the news service; the service's
            // broadcast then leads to loading posts.
            getColorCodes();
            adView = new AdView(mActivity, "YOUR_FACEBOOK_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
            LinearLayout adContainer = (LinearLayout) view.findViewById(R.id.banner_container);
            adContainer.addView(adView);
            // Errors are logged through UtilsHelper only; loaded, click and impression events do
            // nothing.
            adView.setAdListener(new AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    UtilsHelper.printLog(mActivity, "Error: " + adError.getErrorMessage());
                }

                @Override
                public void onAdLoaded(Ad ad) {
                }

                @Override
                public void onAdClicked(Ad ad) {
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                }
            });
            adView.loadAd();
        }

        return view;
    }

    private void callScrollToTopOfTrending() {
    }

    /**
     * Asks for the theme colours under request code 5575; the 5575 branch saves each recognised
     * key to preferences.
     */
    private void getColorCodes() {
        ApiInterfacePost apiService =
                RestHttpApiClientPost.getChangedBaseUrlClient("http://feedapp.example/").create(ApiInterfacePost.class);
        Call<ColorAppModel> call = apiService.colorCodes();
        CallToServerDataPost networkCallHandler = new CallToServerDataPost(getActivity(), this, 5575);
        networkCallHandler.callToServerData(call, relative);
    }

    /**
     * Sends the post id and the stored user id under request code 4535. On success that branch
     * stores the returned slug in shareurl and re-fills the card for postModelData.
     */
    private void postEarnCoins(String id) {
        UtilityPost.snackBarMessage(snackbar, relative, getActivity().getResources().getString(R.string.sharing), 3000);
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("post_id", id);
        HashMap<String, String> hashMap1 = new HashMap<>();
        hashMap1.put("userid", AppSharedPreference.getPreferences(getActivity(), "USER_ID"));
        ApiInterfacePost apiService =
                RestHttpApiClientPost.getChangedBaseUrlClient("https://feedapp.example/").create(ApiInterfacePost.class);
        Call<EarnConisModel> call = apiService.postEarnCoins(hashMap1, hashMap);
        CallToServerDataPost networkCallHandler = new CallToServerDataPost(getActivity(), this, 4535);
        networkCallHandler.callToServerData(call, relative);
    }

    /**
     * Full reset for pull-to-refresh: lists are emptied and the adapter notified before the
     * request, so the old rows disappear at once. Page 1's reply then uses notifyDataSetChanged
     * instead of a range insert.
     */
    private void swipeRefreshGetDataFromServer() {
        posts.clear();
        page = 1;
        k = 1;
        progressBar.setVisibility(View.GONE);
        offersappmodel.clear();
        featuredAppsModels.clear();
        postAdapter.notifyDataSetChanged();
        getDataFromServer(page);
    }

    /**
     * Request code that matches the place-picker result in onActivityResult.
     */
    int REQUEST_PLACE_PICKER = 1002;

    /**
     * Public entry for setting the city from outside. An empty string shows the placeholder text,
     * but the featured-apps request is still sent with the empty city.
     */
    public void setLocation(String locationdata) {
        if (locationdata.equalsIgnoreCase("")) {
            location.setText("Your location");
        } else {
            location.setText(locationdata);
        }
        citydata = locationdata;
        getFeaturedAppsFromServer(citydata);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful pick is handled. A cancel leaves the chip disabled here and relies on
        // onResume, which runs when the picker closes, to re-enable it.
        if (requestCode == REQUEST_PLACE_PICKER && resultCode == Activity.RESULT_OK) {
            progress_bar_location.setVisibility(View.GONE);
            location.setEnabled(true);
            location.setClickable(true);
            final Place place = PlacePicker.getPlace(data, getActivity());
            getAddress(place.getLatLng().latitude, place.getLatLng().longitude);
        }

    }

    /**
     * Reverse-geocodes one point, asking for at most one match. It returns null when there is no
     * match or an IOException occurs; in the IOException case the chip also shows the placeholder.
     * The call blocks the calling thread while the lookup runs.
     */
    public Address getLocationAddress(double latitude, double longitude) {
        Address address = null;
        Geocoder geocoder = new Geocoder(getActivity(), Locale.getDefault());
        try {
            List<Address> addressList = geocoder.getFromLocation(latitude, longitude, 1);
            // check if at least one address found
            if (addressList != null && !addressList.isEmpty()) {
                address = addressList.get(0);
            }
        } catch (IOException e) {
            location.setText("Your location");
        }
        return address;
    }

    /**
     * Turns a picked point into a city. Only the locality is shown and sent; nothing happens when
     * no address is found.
     */
    public void getAddress(double latitude, double longitude) {
        Address address = getLocationAddress(latitude, longitude);
        if (address != null) {
            String Addressline1 = address.getAddressLine(0);
            String Addressline2 = address.getAddressLine(1);
            String LocalityName = address.getLocality();
            String AdminArea = address.getAdminArea();
            String CountryName = address.getCountryName();
            String PostalCode = address.getPostalCode();
            try {
                // Address.getLocality can return null; the catch then shows the placeholder
                // instead of letting the exception escape. citydata is still set to that null
                // below.
                if (LocalityName.equalsIgnoreCase("")) {
                    location.setText("Your location");
                } else {
                    location.setText(LocalityName);
                }
            } catch (Exception er) {
                location.setText("Your location");
                er.printStackTrace();
            }
            citydata = LocalityName;
            // Cleared before the request so old apps are not kept for the new city. The list
            // refreshes when the 5656 reply or failure reaches showFeaturedApps.
            featuredAppsModels.clear();
            getFeaturedAppsFromServer(citydata);
        }
    }

    /**
     * Detaching the cached view lets onCreateView hand the same instance to a new container;
     * without it, re-adding would fail because the view still has a parent. The service stop sits
     * in a try because myintent may be null or the activity gone.
     */
    @Override
    public void onDestroyView() {
        if (view.getParent() != null)
            ((ViewGroup) view.getParent()).removeView(view);
        super.onDestroyView();

        // Stop service
        try {
            getActivity().stopService(myintent);

        } catch (Exception er) {
            er.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // Releases the banner created in onCreateView.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * After the featured apps' reply (or its failure): the first page of posts is asked for when
     * none is shown, else the list shows the featured apps as they now are.
     */
    private void showFeaturedApps() {
        if (posts.isEmpty()) {
            getDataFromServer(page);
        } else {
            postAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Requests featured apps for a city under code 5656; the city is also stored in citydata.
     */
    public void getFeaturedAppsFromServer(String city) {
        citydata = city;
        ApiInterfacePost apiService =
                RestHttpApiClientPost.getChangedBaseUrlClient("http://feedapp.example/").create(ApiInterfacePost.class);
        HashMap<String, String> data = new HashMap<>();
        data.put("city", citydata);
        Call<FeaturedAppModel> call = apiService.getFeaturedPost(data);
        CallToServerDataPost networkCallHandler = new CallToServerDataPost(getActivity(), this, 5656);
        networkCallHandler.callToServerData(call, relative);
    }

    /**
     * Requests the offers row under code 5356; the reply appends to offersappmodel.
     */
    private void showAppsFromServer() {
        ApiInterfacePost apiService =
                RestHttpApiClientPost.getChangedBaseUrlClient("http://feedapp.example/").create(ApiInterfacePost.class);
        Call<FeaturedAppModel> call = apiService.showApps();
        CallToServerDataPost networkCallHandler = new CallToServerDataPost(getActivity(), this, 5356);
        networkCallHandler.callToServerData(call, relative);
    }

    /**
     * Sets imageLoad so that if this load needs the storage permission, a later grant for code 123
     * loads posts rather than rendering the share card. It fetches the current value of page.
     */
    public void getData() {
        imageLoad = true;
        getDataFromServer(page);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Shows a notice, stores the icon and post for the 5555 reply, and sends the user id plus lop
     * and post ids. Unlike the feed calls, it uses RestHttpApiClientPost.getClient() rather than a
     * changed base URL.
     */
    public void postFavoriteToServer(String lopid, ImageView fav, String post_id, final PostModelPost postModel) {
        UtilityPost.showSnackBarMessage(relative, getString(R.string.favoritepost), Snackbar.LENGTH_SHORT);
        TrendingFragmentPost.this.fav = fav;
        TrendingFragmentPost.this.postModel = postModel;
        HashMap<String, String> params2 = new HashMap<String, String>();
        params2.put("USERID", AppSharedPreference.getPreferences(getActivity(), "USER_ID"));
        HashMap<String, String> params3 = new HashMap<String, String>();
        params3.put("lop_id", lopid);
        params3.put("post_id", post_id);
        ApiInterfacePost apiService =
                RestHttpApiClientPost.getClient().create(ApiInterfacePost.class);
        Call<LoginResponsePost> call = apiService.postsubscribe(params2, params3);
        CallToServerDataPost networkCallHandler = new CallToServerDataPost(getActivity(), this, 5555);
        networkCallHandler.callToServerData(call, relative);
    }

    /**
     * Feed request under code 1026: the user id goes in one map and the page is sent as a decimal
     * string, for example "2".
     */
    private void getDataFromServer(int page) {
        HashMap<String, String> params2 = new HashMap<String, String>();
        params2.put("USERID", AppSharedPreference.getPreferences(getActivity(), "USER_ID"));
        ApiInterfacePost apiService =
                RestHttpApiClientPost.getChangedBaseUrlClient("http://feedapp.example/").create(ApiInterfacePost.class);
        Call<PostResponsePost> call = apiService.getPost(params2, String.valueOf(page));
        CallToServerDataPost networkCallHandler = new CallToServerDataPost(getActivity(), this, 1026);
        networkCallHandler.callToServerData(call, relative);
    }

    /**
     * Creates an empty temp file in the app cache, using the URL's last path segment as the name
     * prefix. Returns its absolute path, or null if creation throws IOException.
     */
    private String getTempFile(Context context, String url) {
        File file = null;
        try {
            String fileName = Uri.parse(url).getLastPathSegment();
            file = File.createTempFile(fileName, null, context.getCacheDir());
        } catch (IOException e) {
            // Error while creating file
        }
        return file != null ? file.getAbsolutePath() : null;
    }

    /**
     * Single callback for all requests; the request code picks the branch, and the cast in each
     * branch assumes that code's response type. Codes with no case are ignored.
     */
    @Override
    public void onResponse(Object response, int responseCode) {
        switch (responseCode) {
            // Only the nine listed keys are stored and any other key is skipped. The service is
            // started whether or not the reply was usable.
            case 5575:
                ColorAppModel appTypeResponse = (ColorAppModel) response;
                if (appTypeResponse != null && appTypeResponse.getSuccess() && appTypeResponse.getData() != null && appTypeResponse.getData().size() > 0) {
                    for (com.meldadex.applopfeedapp.models.Color color : appTypeResponse.getData()) {
                        if (color != null) {
                            switch (color.getKey()) {
                                case "colorprimary":
                                    AppSharedPreference.setPreferences(getActivity(), "colorprimary", color.getValue());
                                    break;
                                case "colorsecondary":
                                    AppSharedPreference.setPreferences(getActivity(), "colorsecondary", color.getValue());
                                    break;
                                case "homebg":
                                    AppSharedPreference.setPreferences(getActivity(), "homebg", color.getValue());
                                    break;
                                case "iconscolor":
                                    AppSharedPreference.setPreferences(getActivity(), "iconscolor", color.getValue());
                                    break;
                                case "titlecolor":
                                    AppSharedPreference.setPreferences(getActivity(), "titlecolor", color.getValue());
                                    break;
                                case "titlebg":
                                    AppSharedPreference.setPreferences(getActivity(), "titlebg", color.getValue());
                                    break;
                                case "toolbartwotext":
                                    AppSharedPreference.setPreferences(getActivity(), "toolbartwotext", color.getValue());
                                    break;
                                case "cardicon":
                                    AppSharedPreference.setPreferences(getActivity(), "cardicon", color.getValue());
                                    break;
                                case "cardicontext":
                                    AppSharedPreference.setPreferences(getActivity(), "cardicontext", color.getValue());
                                    break;
                            }
                        }
                    }
                }
                startService();
                break;
            // Offers are appended, not replaced, so calling showAppsFromServer twice would show
            // the offers twice.
            case 5356:
                FeaturedAppModel featuredAppModels2 = (FeaturedAppModel) response;
                if (featuredAppModels2.getSuccess()) {
                    offersappmodel.addAll(featuredAppModels2.getData());
                    offersAppAdapter.notifyDataSetChanged();
                }
                break;
            case 1026:
                // Spinners are stopped first so they stop even if parsing below fails.
                swiperefresh.setRefreshing(false);
                progressBar.setVisibility(View.GONE);
                PostResponsePost postResponse = (PostResponsePost) response;
                try {
                    // A reply with no data shows the empty image but does not hide the list. A
                    // null data list throws, and the outer catch shows the empty image too.
                    if (postResponse != null && postResponse.getData().size() > 0) {
                        recyclerposts.setVisibility(View.VISIBLE);
                        emptyData.setVisibility(View.GONE);
                        postsshuffle.clear();
                        try {
                            // Marks every fourth post only while more than four posts lie beyond
                            // it. Example with 20 posts: index 4 is marked (20-4=16>4, j becomes
                            // 8), then 8 (12>4, j 12), then 12 (8>4, j 16); index 16 is not
                            // (20-16=4).
                            j = 4;
                            for (int i = 0; i < postResponse.getData().size(); i++) {

                                if (i == j && (postResponse.getData().size() - j) > 4) {
                                    postResponse.getData().get(i).setStatus(true);
                                    j = j + 4;
                                }
                                postsshuffle.add(postResponse.getData().get(i));
                            }
                            List<PostModelPost> tempList = new ArrayList<>();
                            // Inserts an apps placeholder before indices 0, 5, 10 and so on.
                            // Example: 12 posts give placeholders before posts 0, 5 and 10, so
                            // tempList holds 15 rows.
                            for (int i = 0; i < postsshuffle.size(); i++) {
                                /**
                                 * Apps item
                                 */
                                if (i % 5 == 0) {
                                    tempList.add(new PostModelPost(true));
                                }
                                tempList.add(postsshuffle.get(i));
                            }

                            // Records the server's hasNext flag in the shared pagination singleton
                            // under this fragment's key.
                            LoadingForPagination.getInstance().setLoadingValue(LoadingForPagination.getInstance(), "TRENDING_FRAG_DATA_LOADING", postResponse.isHasNext());
                            // A no-argument Handler posts to the current thread's looper, so the
                            // list append below runs after this switch returns, on the same thread
                            // as the network callback.
                            Handler handler = new Handler() {
                                @Override
                                public void handleMessage(Message msg) {
                                    List<PostModelPost> aResponse = (List) msg.getData().getSerializable("message");
                                    if (aResponse != null) {
                                        Log.d("sizenews", "" + postsshuffle.size());
                                        // Rows are inserted after the old end. Example: 15 rows
                                        // already shown and a 15-row page give
                                        // notifyItemRangeInserted(15, 15); page 1 uses a full
                                        // refresh because swipe refresh emptied the list.
                                        int start = posts.size();
                                        posts.addAll(aResponse);
                                        if (page == 1) {
                                            postAdapter.notifyDataSetChanged();
                                        } else {
                                            postAdapter.notifyItemRangeInserted(start, aResponse.size());
                                        }
                                        AppSharedPreference.setBooleanPreferences(getActivity(), "loading", postResponse.isHasNext());
                                        // When there is no next page, isLoading stays true so the
                                        // scroll listener stops; only a later reply with hasNext
                                        // true clears it.
                                        if (postResponse.isHasNext()) {
                                            isLoading = false;
                                        } else {
                                            isLoading = true;
                                        }
                                    }
                                }
                            };
                            Message message = handler.obtainMessage();
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("message", (Serializable) tempList);
                            message.setData(bundle);
                            handler.sendMessage(message);
                        } catch (Throwable t) {
                            Log.i("Animation", "Thread  exception " + t);
                        }
                    } else {
                        emptyData.setVisibility(View.VISIBLE);
                    }
                } catch (Exception er) {
                    emptyData.setVisibility(View.VISIBLE);
                    er.printStackTrace();
                }
                break;
            // A successful earn-coins reply takes the slug of the first data entry and re-fills
            // the share card; a failure shows a snackbar with empty text.
            case 4535:
                EarnConisModel earnConisModel = (EarnConisModel) response;
                if (earnConisModel.getSuccess()) {
                    Log.d("success", "true");
                    shareurl = earnConisModel.getData().get(0).getSlug();
                    fillData(postModelData);
                } else {
                    UtilityPost.showSnackBarMessage(relative, "", Snackbar.LENGTH_SHORT);
                }
                break;
            // On success the list is refilled from the reply with one extra "Events" entry
            // appended at the end. Success and failure both reach showFeaturedApps, so the first
            // page loads even if featured apps fail.
            case 5656:
                FeaturedAppModel featuredAppModels1 = (FeaturedAppModel) response;
                if (featuredAppModels1.getSuccess()) {
                    featuredAppsModels.clear();
                    AppModel appModel = new AppModel("", "Events", "", "", "Events", false, "", "", 1, false, "Events", "", "", "Events",
                            "", "", "Events", "", "", "Events", "", "");
                    featuredAppModels1.getData().add(appModel);
                    featuredAppsModels.addAll(featuredAppModels1.getData());
                }
                showFeaturedApps();
                break;
            // A stored favourite also triggers a like counter request; the like count itself
            // changes only in the 7654 branch. The icon is switched to the filled heart tinted
            // with the accent colour.
            case 5555:
                swiperefresh.setRefreshing(false);
                LoginResponsePost loginResponse1 = (LoginResponsePost) response;
                if (loginResponse1.getSuccess()) {
                    Log.d("success", "true");
                    addCounter("like", postModel.getPost_id());
                    postModel.setFav_status(true);
                    fav.setImageDrawable(getResources().getDrawable(R.drawable.ic_favorite_black_24dp));
                    fav.setColorFilter(ContextCompat.getColor(getActivity(), R.color.colorAccentLogo), android.graphics.PorterDuff.Mode.SRC_IN);
                    postAdapter.notifyDataSetChanged();
                } else {
                    UtilityPost.showSnackBarMessage(relative, getString(R.string.unabletoaddfavorite), Snackbar.LENGTH_SHORT);
                }
                break;
            // Counters arrive as strings, so each is parsed, increased and turned back into text,
            // for example "12" becomes "13". A like updates postModel and a download updates
            // postModelData, chosen by typeaction.
            case 7654:
                swiperefresh.setRefreshing(false);
                LoginResponsePost loginResponse2 = (LoginResponsePost) response;
                if (loginResponse2.getSuccess()) {
                    Log.d("success", "true");
                    if (typeaction.equalsIgnoreCase("like")) {
                        postModel.setLike_count(Integer.parseInt(postModel.getLike_count()) + 1 + "");
                    } else {
                        postModelData.setDownload_count(Integer.parseInt(postModelData.getDownload_count()) + 1 + "");
                    }
                    postAdapter.notifyDataSetChanged();
                } else {
                    UtilityPost.showSnackBarMessage(relative, getString(R.string.unabletoaddfavorite), Snackbar.LENGTH_SHORT);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sends a counter event for a post under code 7654. typeaction must be set before the request
     * so the reply branch increments the matching field.
     */
    private void addCounter(String type, String post_id) {
        typeaction = type;
        TrendingFragmentPost.this.fav = fav;
        TrendingFragmentPost.this.postModel = postModel;
        HashMap<String, String> params2 = new HashMap<String, String>();
        params2.put("USERID", AppSharedPreference.getPreferences(getActivity(), "USER_ID"));
        HashMap<String, String> params3 = new HashMap<String, String>();
        params3.put("type", type);
        params3.put("post_id", post_id);
        ApiInterfacePost apiService =
                RestHttpApiClientPost.getClient().create(ApiInterfacePost.class);
        Call<LoginResponsePost> call = apiService.addCounter(params2, params3);
        CallToServerDataPost networkCallHandler = new CallToServerDataPost(getActivity(), this, 7654);
        networkCallHandler.callToServerData(call, relative);
    }

    /**
     * Failure handling keeps the startup chain going: a failed colour request still starts the
     * service and a failed featured-apps request still loads posts.
     */
    @Override
    public void onFailure(Object response, int responseCode) {
        switch (responseCode) {
            case 5575:
                try {
                    startService();
                } catch (Exception er) {
                    er.printStackTrace();
                }
                break;
            case 5656:
                showFeaturedApps();
                break;
            case 1026:
                swiperefresh.setRefreshing(false);
                progressBar.setVisibility(View.GONE);
                // Steps the page back so the next scroll retries the same page. Example: page 3
                // fails, page returns to 2, and the next trigger requests 3 again.
                if (page > 1) page--;
                isLoading = false;
                break;
            default:

                break;
        }
    }

    /**
     * Entry from the adapter for sharing or downloading a post. imageLoad is cleared so a
     * permission grant for code 123 renders the card instead of reloading posts.
     */
    public void share(PostModelPost postModelData, boolean download) {
        this.download = download;
        this.postModelData = postModelData;
        imageLoad = false;
        fillData(postModelData);
    }

    /**
     * Builds a deep link for the post, then sends the PNG as a stream, with descriptiondata, a
     * blank line, the short link and a closing string as text, to one fixed app package. If that
     * app is missing, the inner catch asks the user to install it. A JSON error or missing
     * shortLink shows "Try again later".
     */
    private void shareBitmap(Bitmap bitmap, File fileName) {
        try {
            DeepLinkManager.getInstance((AppCompatActivity) getActivity())
                    .createLongLinkSharePost(
                            postModelData.getUser_slug(),
                            postModelData.getLopName(),
                            AppSharedPreference.getPreferences(getActivity(), "USER_ID"),
                            postModelData.getPost_id(),
                            postModelData.getPackage_name(),
                            new RequestCallback<String>() {
                                @Override
                                public void onSuccessRestResponse(Exception e, String result) {
                                    if (e != null) {
                                        Log.e("DeepLinkManager", "Error returned");
                                    } else {
                                        try {
                                            JSONObject jsonObject = new JSONObject(result);
                                            Log.e("Received result : ", jsonObject.toString());
                                            Log.e("DeepLinkManager", jsonObject.toString());
                                            shortlink = jsonObject.getString("shortLink");
                                            try {
                                                Intent share2 = new Intent(Intent.ACTION_SEND);
                                                share2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                share2.setPackage("com.whatsapp");
                                                share2.putExtra(
                                                        Intent.EXTRA_STREAM,
                                                        Uri.fromFile(fileName));
                                                share2.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                                share2.putExtra(android.content.Intent.EXTRA_TEXT,
                                                        descriptiondata + "\n\n" + shortlink + getString(R.string.lasttext));
                                                share2.setType("image/png");
                                                startActivity(share2);
                                            } catch (Exception er) {
                                                UtilityPost.showSnackBarMessage(relative, getString(R.string.downloadwhatsapp), Snackbar.LENGTH_SHORT);
                                                er.printStackTrace();
                                            }
                                        }
                                        /**
                                         * Catch block of call back function
                                         */
                                        catch (NullPointerException | JsonParseException e1) {
                                            UtilityPost.showSnackBarMessage(relative, "Try again later", 1000);
                                            Log.e("DeepLinkManager", "Try again later");
                                            e1.printStackTrace();
                                        } catch (JSONException e1) {
                                            UtilityPost.showSnackBarMessage(relative, "Try again later", 1000);
                                            Log.e("DeepLinkManager", "Try again later");
                                            e1.printStackTrace();
                                        }
                                    }
                                }

                                @Override
                                public void onErrorRestResponse(VolleyError error) {
                                    Log.e("DeepLinkManager", "Error returned : " + error.getMessage());
                                }
                            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Draws the view at its current size into an ARGB_8888 bitmap, painting the view's background,
     * or white when it has none, underneath. PNG ignores the quality value of 100. A view that has
     * not been laid out yet has width or height 0; createBitmap then throws and the outer catch
     * ends the call.
     */
    public void getBitmapFromView(View view) {
        try {
            Bitmap returnedBitmap = Bitmap
                    .createBitmap(view.getWidth(),
                            view.getHeight(), Bitmap.Config.ARGB_8888);
            Log.d("measureupdate", "bitmap");

            Canvas canvas = new Canvas(returnedBitmap);
            Drawable bgDrawable = view.getBackground();
            if (bgDrawable != null)
                bgDrawable.draw(canvas);
            else
                canvas.drawColor(getResources().getColor(R.color.colorWhite));
            view.draw(canvas);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            if (returnedBitmap != null) {
                try {
                    returnedBitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
            // The file is named after the current time in milliseconds, for example
            // 1700000000000.png, in the external storage root, which needs the write permission
            // that fillData checks.
            destination_image = new File(Environment.getExternalStorageDirectory(), System.currentTimeMillis() + ".png");
            try {
                Boolean res = destination_image.createNewFile();
                if (res) {

                    FileOutputStream fo = new FileOutputStream(destination_image);
                    try {
                        fo.write(bytes.toByteArray());
                    } finally {
                        fo.close();
                    }
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                // Rethrown to the outer catch, so a failed write neither saves nor shares.
                throw e;
            } catch (IOException e) {
                e.printStackTrace();
                throw e;
            }
            path = destination_image.toString();
            bitmap = returnedBitmap;
            // download true makes the image visible to the gallery and counts a download; false
            // goes on to the share flow.
            if (download) {
                storeImage(bitmap, path);
            } else {
                shareBitmap(bitmap, destination_image);
            }
        } catch (Exception er) {
            er.printStackTrace();
        }
    }

    /*download share*/
    private void storeImage(Bitmap imageData, String filename) {
        // The media-scanner broadcast makes the new PNG visible to gallery apps. After that the
        // download counter request (7654, type "download") is sent for postModelData.
        try {
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            File f = new File(filename);
            Uri contentUri = Uri.fromFile(f);
            mediaScanIntent.setData(contentUri);
            getActivity().sendBroadcast(mediaScanIntent);
            addCounter("download", postModelData.getPost_id());
            UtilityPost.showSnackBarMessage(relative, getString(R.string.downloaded_successfully), Snackbar.LENGTH_SHORT);

        } catch (Exception e) {
            Log.w("TAG", "Error saving image file: " + e.getMessage());
        }
    }

    /**
     * Called by the host activity, since this method overrides nothing, with the result for
     * request code 123. imageLoad decides whether a grant loads posts or renders the share card.
     */
    public void onRequestPermissionsResultFragment(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 123: {
                Log.d("data", "permission");
                if (imageLoad) {
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        getData();
                    } else {
                        emptyData.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);
                        // On denial the empty image is shown and the indefinite snackbar offers
                        // ALLOW, which calls getData and so asks again.
                        snackBar.setAction("ALLOW", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getData();
                            }
                        }).show();
                    }
                    // Reset so a later grant is treated as a share-card request unless getData
                    // sets the flag again.
                    imageLoad = false;
                } else {
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        getBitmapFromView(viewphoto1);
                    } else {
                        UtilityPost.showSnackBarMessage(relative, getString(R.string.permission_not_granted), Snackbar.LENGTH_SHORT);
                    }
                }
            }
        }
    }


    /**
     * Restores the location chip after any pick, including a cancel that onActivityResult did not
     * handle.
     */
    @Override
    public void onResume() {
        super.onResume();
        location.setEnabled(true);
        location.setClickable(true);
        progress_bar_location.setVisibility(View.GONE);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Fills the off-list share card for one post, then either shares text directly or renders the
     * card as an image. Visibility is reset first so parts from a previously shared post do not
     * carry over. Each section has its own try, so a missing field hides only that section.
     */
    public void fillData(PostModelPost sharedPost) {
        descriptiondata = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            bigimage.setForeground(null);
        }
        bigimage.setVisibility(View.GONE);
        play.setVisibility(View.GONE);
        post.setVisibility(View.GONE);
        title.setText(sharedPost.getLopName());
        try {
            if (sharedPost.getLop_about().equalsIgnoreCase("")) {
                description.setVisibility(View.GONE);
            } else {
                description.setText(sharedPost.getLop_about());
                description.setVisibility(View.VISIBLE);
            }
        } catch (Exception er) {
            description.setVisibility(View.GONE);
            er.printStackTrace();
        }
        try {
            if (sharedPost.getPostDescription().equalsIgnoreCase("")) {
                postdesc.setVisibility(View.GONE);
            } else {

                postdesc.setVisibility(View.VISIBLE);
                postdesc.setText(StringEscapeUtils.unescapeJava(sharedPost.getPostDescription()));

            }
        } catch (Exception er) {
            postdesc.setVisibility(View.GONE);
            er.printStackTrace();
        }
        try {
            if (sharedPost.getIcon().equalsIgnoreCase("")) {
                view2.setVisibility(View.GONE);
                icontext.setVisibility(View.VISIBLE);
                // With no icon, the card shows the upper-cased first letter of the name; for
                // example "news" shows "N". An empty name throws here, and the catch uses
                // UtilityPost.firstLetter instead.
                char firstletter = sharedPost.getLopName().toUpperCase().charAt(0);
                icontext.setText(String.valueOf(firstletter));
            } else {
                view2.setVisibility(View.VISIBLE);
                icontext.setVisibility(View.GONE);
                image.setVisibility(View.VISIBLE);
                Picasso.with(getActivity()).load(sharedPost.getIcon()).resize(45, 45).into(image);
            }
        } catch (Exception er) {
            view2.setVisibility(View.GONE);
            icontext.setVisibility(View.VISIBLE);
            icontext.setText(UtilityPost.firstLetter(sharedPost.getLopName()));
            er.printStackTrace();
        }
        try {
            if (sharedPost.getPostType().equalsIgnoreCase("image")) {
                if (sharedPost.getImage() != null) {
                    if (!sharedPost.getImage().equalsIgnoreCase("")) {
                        bigimage.setVisibility(View.VISIBLE);
                        Picasso.with(getActivity()).load(sharedPost.getImage()).into(bigimage);
                    } else {
                        bigimage.setVisibility(View.GONE);
                    }
                } else {
                    bigimage.setVisibility(View.GONE);
                }
            }
        } catch (Exception er) {
            bigimage.setVisibility(View.GONE);
            er.printStackTrace();
        }
        try {
            if (sharedPost.getPostType().equalsIgnoreCase("video")) {
                // For linked videos the link becomes the extra share text, and the thumbnail is
                // drawn under a gradient foreground (foreground needs API 23) with a play mark.
                descriptiondata = sharedPost.getVideoLink();
                bigimage.setVisibility(View.VISIBLE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    bigimage.setForeground(getActivity().getResources().getDrawable(R.drawable.gradient_main));
                }
                Picasso.with(getActivity()).load(sharedPost.getVideo_thumbnail()).into(bigimage);
                play.setVisibility(View.VISIBLE);
                post.setVisibility(View.GONE);
            }
        } catch (Exception er) {
            bigimage.setVisibility(View.GONE);
            er.printStackTrace();
        }
        try {
            // Sets the description again, along with the vertical gravity: centred when there is
            // no about text, top-aligned otherwise.
            if (sharedPost.getLop_about().equalsIgnoreCase("")) {
                relativedata.setGravity(android.view.Gravity.CENTER_VERTICAL);
                description.setVisibility(View.GONE);
            } else {
                relativedata.setGravity(android.view.Gravity.TOP);
                description.setText(sharedPost.getLop_about());

                description.setVisibility(View.VISIBLE);


            }
        } catch (Exception er) {
            description.setVisibility(View.GONE);
            er.printStackTrace();
        }
        try {
            // Text posts show their unescaped description on the post's own background colour. A
            // bad colour string is caught on its own, so the text still shows.
            if (sharedPost.getPostType().equalsIgnoreCase("text")) {
                postdesc.setVisibility(View.GONE);
                post.setVisibility(View.VISIBLE);
                post.setText(StringEscapeUtils.unescapeJava(sharedPost.getPostDescription()));
                try {
                    post.setBackgroundColor(Color.parseColor(sharedPost.getBackground_color()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception er) {
            post.setVisibility(View.GONE);
            er.printStackTrace();
        }
        try {
            // Uploaded videos use the video value as the share text and the video image as the
            // preview. This block also catches OutOfMemoryError from the image load.
            if (sharedPost.getPostType().equalsIgnoreCase("video_upload")) {
                descriptiondata = sharedPost.getVideo();
                bigimage.setVisibility(View.VISIBLE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    bigimage.setForeground(getActivity().getResources().getDrawable(R.drawable.gradient_main));
                }
                Picasso.with(getActivity()).load(sharedPost.getVideo_image()).into(bigimage);
                post.setVisibility(View.GONE);
                play.setVisibility(View.VISIBLE);
            }
        } catch (Exception | OutOfMemoryError er) {
            bigimage.setVisibility(View.GONE);
            er.printStackTrace();
        }
        /**Save and share image*/

        if (download) {
            UtilityPost.showSnackBarMessage(relative, getString(R.string.downloading), 1000);
        } else {
            UtilityPost.showSnackBarMessage(relative, getString(R.string.sharing), 5000);
        }
        // Text posts being shared skip image rendering and send plain text with the deep link.
        // Everything else, and text posts being downloaded, takes the render path below.
        if (sharedPost.getPostType().equalsIgnoreCase("text")) {
            if (!download) {
                DeepLinkManager.getInstance((AppCompatActivity) getActivity())
                        .createLongLinkSharePost(
                                postModelData.getUser_slug(),
                                postModelData.getLopName(),
                                AppSharedPreference.getPreferences(getActivity(), "USER_ID"),
                                postModelData.getPost_id(),
                                postModelData.getPackage_name(),
                                new RequestCallback<String>() {
                                    @Override
                                    public void onSuccessRestResponse(Exception e, String result) {
                                        if (e != null) {
                                            Log.e("DeepLinkManager", "Error returned");
                                        } else {
                                            try {
                                                JSONObject jsonObject = new JSONObject(result);
                                                Log.e("Received result : ", jsonObject.toString());
                                                Log.e("DeepLinkManager", jsonObject.toString());
                                                shortlink = jsonObject.getString("shortLink");

                                                try {
                                                    Intent share2 = new Intent(Intent.ACTION_SEND);
                                                    share2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                    share2.setPackage("com.whatsapp");
                                                    share2.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                                                    // The shared text is the unescaped post description,
                                                    // a blank line, the short link and the closing
                                                    // string.
                                                    share2.putExtra(android.content.Intent.EXTRA_TEXT, StringEscapeUtils.unescapeJava(sharedPost.getPostDescription())
                                                            + "\n\n" + shortlink + getString(R.string.lasttext));
                                                    share2.setType("text/plain");
                                                    startActivity(share2);
                                                } catch (Exception er) {
                                                    UtilityPost.showSnackBarMessage(relative, getString(R.string.downloadwhatsapp), Snackbar.LENGTH_SHORT);
                                                    er.printStackTrace();
                                                }
                                            }
                                            /**
                                             * Catch block of call back function
                                             */
                                            catch (NullPointerException | JsonParseException e1) {
                                                UtilityPost.showSnackBarMessage(relative, "Try again later", 1000);
                                                Log.e("DeepLinkManager", "Try again later");
                                                e1.printStackTrace();
                                            } catch (JSONException e1) {
                                                UtilityPost.showSnackBarMessage(relative, "Try again later", 1000);
                                                Log.e("DeepLinkManager", "Try again later");
                                                e1.printStackTrace();
                                            }
                                        }
                                    }

                                    @Override
                                    public void onErrorRestResponse(VolleyError error) {
                                        Log.e("DeepLinkManager", "Error returned : " + error.getMessage());
                                    }
                                });


            } else {
                // The one-second delay gives Picasso time to load the card's images before it is
                // drawn. The null check covers the fragment detaching in that second. If the
                // permission check returns false, nothing is rendered in this call.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (getActivity() == null) {
                            return;
                        }
                        Boolean permission = UtilityPost.checkPermission(getActivity(), ConstantsPost.WRITE_EXTERNAL_STORAGE);
                        if (permission) {
                            getBitmapFromView(viewphoto1);
                        }
                    }
                }, 1000);

            }
        } else {
            // Same delayed render as above, for image and video posts and for any post other than
            // text.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getActivity() == null) {
                        return;
                    }
                    Boolean permission = UtilityPost.checkPermission(getActivity(), ConstantsPost.WRITE_EXTERNAL_STORAGE);
                    if (permission) {
                        getBitmapFromView(viewphoto1);
                    }
                }
            }, 1000);
        }
    }

    /*Parses an RSS feed into feed items*/
    public List<RssFeedModel> parseFeed(InputStream inputStream) throws XmlPullParserException,
            IOException {
        // Parsing state: each value is kept until title, link, content and image URL are all
        // non-null. An item is then emitted only if the parser is inside an item element, and all
        // values are reset.
        String title = null;
        String link = null;
        String image = "";
        String imageurl = null;
        String description = "";
        String descriptioncontent = null;
        boolean isItem = false;
        List<RssFeedModel> items = new ArrayList<>();

        try {
            XmlPullParser xmlPullParser = Xml.newPullParser();
            xmlPullParser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
            xmlPullParser.setInput(inputStream, null);

            // Moves to the root element before the loop, so the loop's first next() reads the
            // first event inside the root.
            xmlPullParser.nextTag();
            while (xmlPullParser.next() != XmlPullParser.END_DOCUMENT) {
                int eventType = xmlPullParser.getEventType();

                String name = xmlPullParser.getName();
                // Events without a name, such as text or whitespace between tags, are skipped.
                if (name == null)
                    continue;

                // Closing any element other than item is skipped; closing item only clears isItem.
                if (eventType == XmlPullParser.END_TAG) {
                    if (name.equalsIgnoreCase("item")) {
                        isItem = false;
                    }
                    continue;
                }

                if (eventType == XmlPullParser.START_TAG) {
                    if (name.equalsIgnoreCase("item")) {
                        isItem = true;
                        continue;
                    }
                }

                Log.d("RssFeed", "Parsing name ==> " + name);
                String result = "";
                // Reads the element's text and moves to its end tag. If the next event is not
                // text, such as a nested start tag, the value stays "" and that event has already
                // been consumed.
                if (xmlPullParser.next() == XmlPullParser.TEXT) {
                    result = xmlPullParser.getText();
                    xmlPullParser.nextTag();
                }

                if (name.equalsIgnoreCase("title")) {
                    title = result;
                } else if (name.equalsIgnoreCase("link")) {
                    link = result;
                } else if (name.equalsIgnoreCase("image")) {
                    image = result;
                } else if (name.equalsIgnoreCase("description")) {
                    description = result;
                    // The description's first image becomes a candidate image URL. A later
                    // content:encoded element replaces it with an image found inside a paragraph.
                    imageurl = extractImageUrl(description);
                    Log.d("imageurl", imageurl);
                    Log.d("description", description);
                } else if (name.equalsIgnoreCase("content:encoded")) {
                    descriptioncontent = result;
                    imageurl = extractImageUrlContent(descriptioncontent);
                    Log.d("imageurlcontent", imageurl);
                    // Only the first paragraph's text is kept as the item description;
                    // extractImageUrlContent reads the full HTML first, before this line shortens
                    // it.
                    descriptioncontent = getDescription(descriptioncontent);
                    Log.d("descriptioncontent", descriptioncontent);
                }

                // Example: inside an item, title, link and content:encoded (with an image in a
                // paragraph) give one item once all four values are set. Values picked up outside
                // any item are dropped here but still cause the reset.
                if (title != null && link != null && descriptioncontent != null && imageurl != null) {
                    if (isItem) {
                        RssFeedModel item = new RssFeedModel(title, link, descriptioncontent, imageurl, image);
                        items.add(item);
                    }

                    title = null;
                    link = null;
                    image = "";
                    descriptioncontent = null;
                    imageurl = null;
                    isItem = false;
                }
            }
        } finally {
            // The stream is closed even when parsing throws, and the exception still reaches the
            // caller.
            inputStream.close();
        }

        return items;
    }

    /**
     * Returns the text of the first p element followed by one space, or "" when there is none or
     * parsing fails.
     */
    private String getDescription(String result) {
        String data = "";
        try {
            Document document = Jsoup.parse(result);
            Elements imgs = document.select("p");
            // only the first paragraph is used
            Iterator<Element> iterator = imgs.iterator();
            if (iterator.hasNext()) {
                Element img = iterator.next();
                data = data + img.text() + " ";
            }
        } catch (Exception e) {

        }
        return data;
    }

    /*to get the image url*/
    private String extractImageUrl(String html) {
        // Returns the src of the first img anywhere in the HTML that has one, or "" otherwise.
        String imgurl = "";
        try {
            Document doc = Jsoup.parse(html);
            Elements imgs = doc.select("img");
            for (Element img : imgs) {
                if (img.hasAttr("src")) {
                    return img.attr("src");
                }
            }
        } catch (Exception e) {

        }
        return imgurl;
    }

    private String extractImageUrlContent(String html) {
        // Like extractImageUrl, but only images nested inside p elements count; the result is ""
        // if there are none.
        String imgurl = "";
        try {
            Document doc = Jsoup.parse(html);
            Elements imgs = doc.select("p").select("img");
            for (Element img : imgs) {
                if (img.hasAttr("src")) {
                    Log.d("imagelink", img.attr("src"));
                    return img.attr("src");
                }
            }
        } catch (Exception e) {

        }
        return imgurl;
    }

    /**
     * Creates a long deep link and shares its shortLink with a fixed invitation sentence through a
     * plain ACTION_SEND, so the system picks the target app. Errors are only logged.
     */
    public void shareMeldadexApp() {
        UtilityPost.showSnackBarMessage(relative, getActivity().getResources().getString(R.string.sharing), 2000);
        DeepLinkManager.getInstance((AppCompatActivity) getActivity())
                .createLongLink(
                        "100",
                        new RequestCallback<String>() {
                            @Override
                            public void onSuccessRestResponse(Exception e, String result) {
                                if (e != null) {
                                    Log.e("DeepLinkManager", "Error returned");
                                } else {
                                    try {
                                        JSONObject jsonObject = new JSONObject(result);
                                        Log.e("Received result : ", jsonObject.toString());
                                        Log.e("DeepLinkManager", jsonObject.toString());
                                        PackageManager pm = getActivity().getPackageManager();
                                        Intent sendIntent = new Intent();
                                        sendIntent.setAction(Intent.ACTION_SEND);
                                        sendIntent.putExtra(Intent.EXTRA_TEXT, "Hey! I made my own app in less than 5 seconds with AppForge. Check it our here: " + jsonObject.getString("shortLink"));
                                        sendIntent.setType("text/plain");
                                        startActivity(sendIntent);
                                    }
                                    /**
                                     * Catch block of the call back function of dynamic link
                                     */
                                    catch (NullPointerException | JsonParseException e1) {
                                        Log.e("DeepLinkManager", "NullPointerException caught");
                                        e1.printStackTrace();
                                    } catch (JSONException e1) {
                                        Log.e("DeepLinkManager", "JSONException caught");
                                        e1.printStackTrace();
                                    }

                                }
                            }

                            @Override
                            public void onErrorRestResponse(VolleyError error) {
                                Log.e("DeepLinkManager", "Error returned : " + error.getMessage());
                            }
                        });
    }

    /**
     * Loads the rewarded video ad in the host activity.
     */
    public void showRewardVideo() {
        ((MeldadexActivityPost) getActivity()).loadAdReward();
    }

    /**
     * Posts the name and an about text to the bot profile endpoint through the application's
     * shared rest client; the empty map is passed as the image entries. An empty about is replaced
     * by a fixed default sentence. A null about throws, and the catch leaves about_us unset.
     */
    public void createApp(String name, String about) {

        snackBar.setText("Opening app ...");
        snackBar.show();
        String url = "http://bot.feedapp.example/bot/profile-v1";
        HashMap<String, String> requestJson = new HashMap<>();
        HashMap<String, String> entrysetimage = new HashMap<>();
        try {
            requestJson.put("name", name);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            if (about.equalsIgnoreCase(""))
                requestJson.put("about_us", "I just created my app in AppForge!");
            else
                requestJson.put("about_us", about);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        Log.d("Offers", "JSON output: " + requestJson.toString());
        MeldadexApplication.restClient.postDataApp(getActivity(), url, new RequestCallback<String>() {
            @Override
            public void onSuccessRestResponse(Exception e, String result) {
                if (e == null) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        if (jsonObject.getBoolean("success")) {
/*Save the sharedpref and open app*/
                            snackBar.dismiss();
                            // Preferences are written before the sign-in activity starts so it can
                            // read the new app name and package name.
                            AppSharedPreference.setPreferences(getActivity(), "mobileist", "nomobile");
                            AppSharedPreference.setPreferences(getActivity(), "user_app_place_id", "");
                            AppSharedPreference.setPreferences(getActivity(), "APP_NAME", jsonObject.getString("app_name"));
                            AppSharedPreference.setPreferences(getActivity(), "packagename", jsonObject.getString("package_name"));

                            Intent app = new Intent(getActivity(), GoogleSignInActivity.class);
                            startActivity(app);
                        } else {
                            // On failure only the text of the still-visible indefinite snackbar
                            // changes; it is not dismissed.
                            snackBar.setText("Unable to open app. Try again later");
                        }
                    } catch (JSONException e1) {
                        snackBar.setText("Unable to open app. Try again later");
                        e1.printStackTrace();
                    }
                } else {
                    snackBar.setText("Unable to open app. Try again later");
                }
            }

            @Override
            public void onErrorRestResponse(VolleyError error) {
                snackBar.setText("Unable to open app. Try again later");
                Log.d("sendClaimApp", "Error: " + error.getMessage());
            }

        }, requestJson, entrysetimage);
    }

    /**
     * Loads the image as a bitmap and shows the dialog only once a bitmap is ready, so a failed
     * load shows a snackbar instead of an empty dialog. thumbnail(0.1f) asks for a tenth-size
     * preview alongside the full image.
     */
    public void showImage(String image, String thumbnail) {
        AlertDialog.Builder ImageDialog = new AlertDialog.Builder(getActivity());
        final AlertDialog dialog = ImageDialog.create();
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") View dialogLayout = inflater.inflate(R.layout.dialog_image, null);

        dialog.setView(dialogLayout);
        final ImageView imagedata = (ImageView) dialogLayout.findViewById(R.id.goProDialogImage);
        final ImageView cancel = (ImageView) dialogLayout.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        Glide.with(getActivity())
                .load(image)
                .asBitmap()
                .thumbnail(0.1f)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(final Bitmap bitmap, GlideAnimation anim) {
                        imagedata.setImageBitmap(bitmap);

                        dialog.show();
                        final String TAG = "GalleryAdapter";
                        Log.e(TAG, "Glide getMedium ");

                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        UtilityPost.showSnackBarMessage(relative, "Try again later", Snackbar.LENGTH_SHORT);
                    }
                });
    }

    /**
     * Fetches a fixed RSS URL on a background thread, parses it into mFeedModelList, and then
     * calls getData on the main thread whether or not the fetch worked.
     */
    private class FetchFeedTask extends AsyncTask<Void, Void, Boolean> {


        private String urlLink;


        @Override
        protected void onPreExecute() {
            urlLink = "http://news.example/?feed=rss2&cat=3";
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            if (TextUtils.isEmpty(urlLink))
                return false;

            try {
                if (!urlLink.startsWith("http://") && !urlLink.startsWith("https://"))
                    urlLink = "http://" + urlLink;

                URL url = new URL(urlLink);
                // Network errors and XML errors both make the task return false; the list keeps
                // its previous contents.
                InputStream inputStream = url.openConnection().getInputStream();
                mFeedModelList = parseFeed(inputStream);
                return true;
            } catch (IOException e) {
                Log.e("Error", e.toString());
            } catch (XmlPullParserException e) {
                Log.e("Error", e.toString());
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean success) {

            getData();

        }
    }

    /**
     * Re-applies the stored home background to the gradient layout and the stored title colour to
     * the title. Empty preferences leave the current colours in place.
     */
    public void setColor() {
        if (!AppSharedPreference.getPreferences(getActivity(), "homebg").equalsIgnoreCase("")) {
            relgradient.setBackgroundColor(Color.parseColor(AppSharedPreference.getPreferences(getActivity(), "homebg")));
        }
        if (!AppSharedPreference.getPreferences(getActivity(), "titlecolor").equalsIgnoreCase("")) {
            titlenew.setTextColor(Color.parseColor(AppSharedPreference.getPreferences(getActivity(), "titlecolor")));
        }
        if (!AppSharedPreference.getPreferences(getActivity(), "titlebg").equalsIgnoreCase("")) {
        }
        if (!AppSharedPreference.getPreferences(getActivity(), "homebg").equalsIgnoreCase("")) {

        }
    }

    /**
     * Scrolls only when there are posts. The scroll is posted so it runs after any pending layout,
     * and the host is asked to hide its scroll-to-top button.
     */
    public void scrollToTop() {
        if (recyclerposts != null && posts != null && posts.size() > 0) {
            recyclerposts.post(new Runnable() {
                @Override
                public void run() {
                    recyclerposts.smoothScrollToPosition(0);
                }
            });
            if (getActivity() != null && getActivity() instanceof MeldadexActivityPost) {
                ((MeldadexActivityPost) getActivity()).hideFabButtonAfterScrollToTop();
            }
        }
    }

    /**
     * Starts the news service and keeps its intent for onDestroyView. Failures such as a detached
     * fragment are caught and logged.
     */
    private void startService() {
        try {
            myintent = new Intent(getActivity(), NewsService.class);
            getActivity().startService(myintent);
        } catch (Exception er) {
            er.printStackTrace();
        }
    }

    /**
     * Registered in onStart and unregistered in onStop, so broadcasts are received only while the
     * fragment is started. From API 33 an explicit export flag is passed; not exported means only
     * this app's broadcasts arrive.
     */
    @Override
    public void onStart() {
        myMainReceiver = new MyMainReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("KEY_INT_FROM_SERVICE");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getActivity().registerReceiver(myMainReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            getActivity().registerReceiver(myMainReceiver, intentFilter);
        }
        super.onStart();
    }

    @Override
    public void onStop() {
        // Must pair with the registration in onStart; unregistering a receiver that is not
        // registered throws.
        getActivity().unregisterReceiver(myMainReceiver);
        super.onStop();
    }

    /**
     * Receives the service's feed list, appends it to mFeedModelList and then loads the current
     * page of posts.
     */
    private class MyMainReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            //check the value of the key used when passing the value
            if (intent.getAction().equals("KEY_INT_FROM_SERVICE")) {
                List<RssFeedModel> modelList = (List<RssFeedModel>) intent.getSerializableExtra("KEY_STRING_FROM_SERVICE");
                mFeedModelList.addAll(modelList);
                getData();
            }
        }
    }
}
