/*
 * Shows a paged feed of video posts in a RecyclerView with a banner ad and pull-to-refresh, and
 * renders one post into an off-screen card so the card can be captured as a JPEG and then saved to
 * shared storage or shared with a deep link. Each feed API request goes through
 * CallToServerDataPost with an integer tag, and onResponse or onFailure switch on that tag; some
 * handlers start the next request, so the feed load runs after the featured-apps request and a
 * successful favorite is followed by a counter update. The fields page, isLoading, posts,
 * postModel, postModelData, typeaction, download and imageLoad are shared between these handlers
 * and the UI callbacks. Views are bound in onCreateView and the lists and adapter are built in
 * onViewCreated, so methods that touch them need both to have run. The RSS helpers turn an XML
 * feed into RssFeedModel items, using Jsoup for the HTML inside it.
 */
package com.meldadex.applopfeedapp.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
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
import com.meldadex.R;
import com.meldadex.adapter.OffersAppAdapter;
import com.meldadex.applopfeedapp.MeldadexActivityPost;
import com.meldadex.applopfeedapp.adapters.VideoAdapterPost;
import com.meldadex.applopfeedapp.models.EarnConisModel;
import com.meldadex.applopfeedapp.models.loginmodel.LoginResponsePost;
import com.meldadex.applopfeedapp.models.posts.PostModelPost;
import com.meldadex.applopfeedapp.models.posts.PostResponsePost;
import com.meldadex.applopfeedapp.network.ApiInterfacePost;
import com.meldadex.applopfeedapp.network.RestHttpApiClientPost;
import com.meldadex.applopfeedapp.networkserverAPI.CallToServerDataPost;
import com.meldadex.applopfeedapp.networkserverAPI.NetworkCallInterfacePost;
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
import java.util.ArrayList;
import java.util.HashMap;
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
 * Acts as the callback for every CallToServerDataPost it creates, so the integer passed at
 * construction is the only thing that routes a result to the right branch of onResponse and
 * onFailure.
 */
public class VideoFragmentPost extends Fragment implements NetworkCallInterfacePost {
    /**
     * Cached root view, kept across view recreation so inflation and findViewById run once;
     * onDestroyView detaches it from its parent so the next onCreateView can return it again.
     */
    View view;
    PostResponsePost postresponse;
    /**
     * Set in onAttach and used where a Context is needed before or outside getActivity, such as
     * building the ad view and logging ad errors.
     */
    private Activity mActivity;
    /**
     * viewphoto1 is the card that fillData fills and getBitmapFromView draws into a bitmap; view2
     * holds the round icon in that card.
     */
    CardView view2, viewphoto, viewphoto1;
    /**
     * File written by the most recent capture in getBitmapFromView; shareBitmap attaches it and
     * storeImage scans its path.
     */
    File destination_image;
    RelativeLayout relativedata;
    ProgressBar progressBar;
    MyNestedScrollView relative;
    ImageView emptyData;
    /**
     * Backing list handed to VideoAdapterPost by reference, so every change here must be followed
     * by a notify call; it holds the server posts plus the marker entries inserted every fifth
     * post.
     */
    List<PostModelPost> posts;
    List<PostModelPost> postsshuffle;
    VideoAdapterPost postAdapter;
    ImageView image, apploplogo, strip, messenger, whatsapp, bigimage, play, fav;
    TextView title, description, time, post, icontext, postdesc;
    RecyclerView recyclerposts;
    OffersAppAdapter offersAppAdapter;
    List<AppModel> offersappmodel;
    /**
     * Passed to the adapter by reference in onViewCreated, so it is cleared and refilled in place
     * by the featured-apps response instead of being replaced.
     */
    List<AppModel> featuredAppsModels = new ArrayList<>();
    GridLayoutManager linearLayoutManager;
    SwipeRefreshLayout swiperefresh;
    /**
     * snackbar is passed to UtilityPost.snackBarMessage; snackBar is built once in onCreateView
     * with indefinite length and is reused for the permission prompt and for createApp progress
     * text.
     */
    Snackbar snackbar, snackBar;
    private AdView adView;
    Bitmap bitmap;
    /**
     * Type sent by the latest addCounter call; the counter response reads it to choose between the
     * like count of postModel and the download count of postModelData.
     */
    String typeaction = "";
    TextView location;
    String path = "";
    /**
     * Chooses what a capture does: true stores the image and counts a download, false shares it
     * with a deep link; set by share before fillData runs.
     */
    boolean download = false;
    /**
     * Set by getData and cleared by share, so a later permission result for code 123 knows whether
     * to resume the feed load or the card capture.
     */
    boolean imageLoad = false;
    List<RssFeedModel> mFeedModelList = new ArrayList<>();
    /**
     * City name last sent to the featured-apps request; it may be empty, in which case the label
     * shows the default text.
     */
    String citydata = "";
    String url = "";
    /**
     * The BindView fields are filled by ButterKnife.bind in onCreateView and stay null until then.
     */
    @BindView(R.id.coordinator)
    protected CoordinatorLayout coordinator;
    @BindView(R.id.progress_bar_location)
    protected ProgressBar progress_bar_location;
    @BindView(R.id.arrow)
    protected ImageView arrow;
    @BindView(R.id.addlopnew)
    protected LinearLayout addlopnew;

    /**
     * Casts the context to Activity, so the fragment can only be attached to an Activity host; any
     * other Context type throws ClassCastException here.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (Activity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates and binds only on the first call; later calls return the same view, so the
        // findViewById lookups below run once per fragment instance.
        if (view == null) {
            view = inflater.inflate(R.layout.trending_fragmentpost, container, false);
            ButterKnife.bind(this, view);
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            // Needs getActivity to be non-null, which holds during onCreateView; the message and
            // ALLOW action are attached later in the permission result.
            snackBar = Snackbar
                    .make(getActivity().findViewById(android.R.id.content), "Give permission to see trending posts", Snackbar.LENGTH_INDEFINITE);
            viewphoto1 = view.findViewById(R.id.cardview1);
            relativedata = view.findViewById(R.id.relativedata);
            view2 = view.findViewById(R.id.view2);
            image = view.findViewById(R.id.image);
            apploplogo = view.findViewById(R.id.apploplogo);
            strip = view.findViewById(R.id.strip);
            messenger = view.findViewById(R.id.messenger);
            whatsapp = view.findViewById(R.id.whatsapp);
            title = view.findViewById(R.id.title);
            description = view.findViewById(R.id.desc);
            time = view.findViewById(R.id.time);
            post = view.findViewById(R.id.post);
            bigimage = view.findViewById(R.id.bigimage);
            play = view.findViewById(R.id.play);
            icontext = view.findViewById(R.id.icontext);
            postdesc = view.findViewById(R.id.postdesc);
            relative = view.findViewById(R.id.relative);
            recyclerposts = view.findViewById(R.id.recyclerposts);
            progressBar = view.findViewById(R.id.progress_bar);
            emptyData = view.findViewById(R.id.empty_data);
            swiperefresh = view.findViewById(R.id.swiperefresh);
            location = view.findViewById(R.id.location);
        }
        return view;
    }

    private void callScrollToTopOfTrending() {


    }

    /**
     * Sends two maps, one with the post id and one with the user id read from preferences; the tag
     * 4535 response stores the returned slug in shareurl and calls fillData(postModelData), so
     * postModelData must already be set, as share does.
     */
    private void postEarnCoins(String id) {
        UtilityPost.snackBarMessage(snackbar, relative, getActivity().getResources().getString(R.string.sharing), 3000);
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("post_id", id);
        HashMap<String, String> hashMap1 = new HashMap<>();
        hashMap1.put("userid", AppSharedPreference.getPreferences(getActivity(), "USER_ID"));


        ApiInterfacePost apiService =
                RestHttpApiClientPost.getChangedBaseUrlClient("https://feed.example/").create(ApiInterfacePost.class);
        Call<EarnConisModel> call = apiService.postEarnCoins(hashMap1, hashMap);
        CallToServerDataPost networkCallHandler = new CallToServerDataPost(getActivity(),
                this, 4535);
        networkCallHandler.callToServerData(call, relative);
    }

    /**
     * Resets to page 1 and empties the list right away so the refresh starts from a blank feed;
     * isLoading is left as is and is reset by the page-1 response when the server reports more
     * pages.
     */
    private void swipeRefreshGetDataFromServer() {
        posts.clear();
        postAdapter.notifyDataSetChanged();
        page = 1;
        progressBar.setVisibility(View.GONE);
        getDataFromServer(page);
    }

    /**
     * An empty value shows the default label; the city is then sent to the featured-apps request,
     * whose response in turn loads the current feed page.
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

    /**
     * Handles the result of the place picker.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result for the place picker request code is handled; the picked
        // coordinates are reverse-geocoded by getAddress, which updates the label and refetches
        // featured apps.
        if (requestCode == REQUEST_PLACE_PICKER && resultCode == getActivity().RESULT_OK) {
            Place place = PlacePicker.getPlace(data, getActivity());
            getAddress(place.getLatLng().latitude, place.getLatLng().longitude);
        }
    }



    /**
     * Asks Geocoder for at most one match; returns null when there is no match or the lookup
     * throws IOException, and in the IOException case also resets the label to the default text.
     */
    public Address getLocationAddress(double lati, double longi) {
        Geocoder geocoder = new Geocoder(getActivity(), Locale.getDefault());

        Address address;
        try {
            List<Address> addresses = geocoder.getFromLocation(lati, longi, 1);
            address = (addresses == null || addresses.isEmpty()) ? null : addresses.get(0);
        } catch (IOException e) {
            location.setText("Your location");
            address = null;
        }

        return address;
    }

    /**
     * Does nothing when no address is found. Only the locality is shown; a null locality throws
     * inside the try and falls back to the default label, and the featured list is cleared before
     * the new request so stale entries are not kept.
     */
    public void getAddress(double lat, double lng) {
        Address locationaddress = this.getLocationAddress(lat, lng);
        if (locationaddress != null) {
            String address = locationaddress.getAddressLine(0);
            String address2 = locationaddress.getAddressLine(1);
            String city = locationaddress.getLocality();
            String state = locationaddress.getAdminArea();
            String country = locationaddress.getCountryName();
            String postalCode = locationaddress.getPostalCode();
            try {
                if (city.equalsIgnoreCase("")) {
                    location.setText("Your location");
                } else {
                    location.setText(city);
                }
            } catch (Exception er) {
                location.setText("Your location");
                er.printStackTrace();
            }
            citydata = city;
            featuredAppsModels.clear();
            getFeaturedAppsFromServer(citydata);

        }
    }

    @Override
    public void onDestroyView() {
        // Detaching the cached root is needed because onCreateView returns the same view object,
        // and adding a view that still has a parent throws IllegalStateException.
        if (view.getParent() != null)
            ((ViewGroup) view.getParent()).removeView(view);
        // The ad view is removed and destroyed here; onViewCreated builds a new AdView each time
        // the view is recreated.
        if (adView != null) {
            if (adView.getParent() != null)
                ((ViewGroup) adView.getParent()).removeView(adView);
            adView.destroy();
        }
        super.onDestroyView();
    }

    /**
     * this method will get feature app from server
     */
    public void getFeaturedAppsFromServer(String citydata) {
        // The response for tag 5656 refills featuredAppsModels and then loads the current feed
        // page, and a failure also loads it, so this request is always followed by a feed load.
        this.citydata = citydata;
        ApiInterfacePost apiService =
                RestHttpApiClientPost.getChangedBaseUrlClient("https://feed.example/").create(ApiInterfacePost.class);

        HashMap<String, String> hashMapcity = new HashMap<>();
        hashMapcity.put("city", this.citydata);
        Call<FeaturedAppModel> call = apiService.getFeaturedPost(hashMapcity);
        CallToServerDataPost networkCallHandler = new CallToServerDataPost(getActivity(),
                this, 5656);
        networkCallHandler.callToServerData(call, relative);
    }

    /**
     * this method will get the apps to show from server
     */
    private void showAppsFromServer() {
        // Its tag 5356 response appends into offersappmodel and notifies offersAppAdapter, so both
        // must be assigned before this is called.
        ApiInterfacePost apiService =
                RestHttpApiClientPost.getChangedBaseUrlClient("https://feed.example/").create(ApiInterfacePost.class);


        Call<FeaturedAppModel> call = apiService.showApps();
        CallToServerDataPost networkCallHandler = new CallToServerDataPost(getActivity(),
                this, 5356);
        networkCallHandler.callToServerData(call, relative);
    }

    public void getData() {
        // Marks the request as a feed load so that a permission result for code 123 that arrives
        // next retries the feed rather than the card capture.
        imageLoad = true;
        getDataFromServer(page);
    }

    /**
     * One-based page number sent to the server; the scroll listener increments it before a
     * request, a failed page request rolls it back, and a refresh resets it to 1.
     */
    private int page = 1;
    String descriptiondata = "";
    /**
     * Blocks further page requests while one is pending or after the last page; it is cleared only
     * by a response that reports more pages or by a failed page request.
     */
    private boolean isLoading = false;
    int k = 1;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Runs after onCreateView has bound the views; posts and postAdapter are created here, so
        // refresh, scroll and response handlers all depend on this having run.
        super.onViewCreated(view, savedInstanceState);
        // AD view
        adView = new AdView(mActivity, "YOUR_FB_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        // The banner is added to banner_container in the inflated layout; ad load errors are only
        // logged, and the other ad callbacks do nothing.
        LinearLayout adContainer = (LinearLayout) view.findViewById(R.id.banner_container);
        adContainer.addView(adView);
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
        // A new list and adapter are built each time the view is created, replacing whatever the
        // cached RecyclerView held before.
        posts = new ArrayList<>();
        postAdapter = new VideoAdapterPost(getActivity(), posts, getActivity(), this, featuredAppsModels);
        // A grid with a span count of 1 lays items out as a single column; the scroll listener
        // relies on its findLastCompletelyVisibleItemPosition.
        linearLayoutManager = new GridLayoutManager(getActivity(), 1);
        recyclerposts.setHasFixedSize(true);
        // Keeps up to 20 off-screen item views ready so scrolling back does not rebind them.
        recyclerposts.setItemViewCacheSize(20);
        recyclerposts.setDrawingCacheEnabled(true);
        recyclerposts.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        recyclerposts.setNestedScrollingEnabled(true);
        recyclerposts.setAdapter(postAdapter);
        recyclerposts.setLayoutManager(linearLayoutManager);
        // The RecyclerView belongs to the cached root and survives view recreation, so earlier
        // listeners are removed first; otherwise each recreation would add another listener and
        // request pages more than once per scroll.
        recyclerposts.clearOnScrollListeners();
        recyclerposts.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        break;

                    case RecyclerView.SCROLL_STATE_SETTLING:
                        break;

                    case RecyclerView.SCROLL_STATE_IDLE:
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only a downward scroll while no request is pending can trigger the next page.
                // Once isLoading is set, it is cleared by a non-empty response that reports more
                // pages, or by a failed page request.
                if (dy > 0 && !isLoading) {
                    // Fires when the last adapter position is fully visible; for example, with 15
                    // rows (12 posts plus 3 markers) it fires when position 14 is completely on
                    // screen.
                    if (linearLayoutManager.findLastCompletelyVisibleItemPosition() == postAdapter.getItemCount() - 1) {
                        // The page is advanced before the request; a failure rolls it back, so the
                        // same page is retried on the next scroll.
                        page++;
                        isLoading = true;
                        getDataFromServer(page);
                    }
                }
            }
        });
        swiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Called by SwipeRefreshLayout when the user pulls down; the spinner is turned off
                // in the page response or failure handler.
                swipeRefreshGetDataFromServer();
            }
        });
        // First feed load for this view, starting from the current value of page.
        getData();
    }


    /**
     * this method will send the post favorite to the server
     *
     * @param lopid
     */
    public void postFavoriteToServer(String lopid, ImageView fav, String post_id, PostModelPost postModel) {
        // Stores the icon view and post so the tag 5555 response can update them; another call
        // before that response arrives overwrites both, and the response then applies to the
        // latest post. Uses the default client instead of the changed base URL used by the feed
        // requests.
        UtilityPost.showSnackBarMessage(relative, getString(R.string.favoritepost), Snackbar.LENGTH_SHORT);
        this.fav = fav;
        this.postModel = postModel;
        HashMap<String, String> params2 = new HashMap<>();
        params2.put("USERID", AppSharedPreference.getPreferences(getActivity(), "USER_ID"));
        HashMap<String, String> params3 = new HashMap<>();
        params3.put("lop_id", lopid);
        params3.put("post_id", post_id);
        ApiInterfacePost apiService =
                RestHttpApiClientPost.getClient().create(ApiInterfacePost.class);

        Call<LoginResponsePost> call = apiService.postsubscribe(params2, params3);
        CallToServerDataPost networkCallHandler = new CallToServerDataPost(getActivity(),
                this, 5555);
        networkCallHandler.callToServerData(call, relative);
    }


    /**
     * this will get the data from the sever
     *
     * @param page
     */
    private void getDataFromServer(int page) {
        HashMap<String, String> params2 = new HashMap<>();
        params2.put("USERID", AppSharedPreference.getPreferences(getActivity(), "USER_ID"));
        ApiInterfacePost apiService =
                RestHttpApiClientPost.getChangedBaseUrlClient("https://feed.example/").create(ApiInterfacePost.class);


        // The page number is sent as a string, and the result is handled under tag 1026 in
        // onResponse or onFailure.
        Call<PostResponsePost> call = apiService.getVideoPost(String.valueOf(page));
        CallToServerDataPost networkCallHandler = new CallToServerDataPost(getActivity(),
                this, 1026);
        networkCallHandler.callToServerData(call, relative);
    }


    /**
     * Creates an empty, uniquely named file in the app cache directory, using the URL's last path
     * segment as the name prefix, and returns its absolute path.
     */
    private String getTempFile(Context context, String url) {
        File file = null;
        try {
            String fileName = Uri.parse(url).getLastPathSegment();
            file = File.createTempFile(fileName, null, context.getCacheDir());
        } catch (IOException e) {
            // Error while creating file
        }
        return file.getAbsolutePath();
    }

    @Override
    public void onResponse(Object response, int responseCode) {
        // Each case matches the tag given to CallToServerDataPost when the request was made; tags
        // with no case are ignored.
        switch (responseCode) {
            case 1026:
                // The refresh spinner and progress bar are hidden for both a pull-to-refresh and a
                // scroll-triggered page.
                swiperefresh.setRefreshing(false);
                progressBar.setVisibility(View.GONE);
                PostResponsePost postResponse = (PostResponsePost) response;
                try {
                    // A null response or an empty data list shows the empty-state image and leaves
                    // the current list and isLoading as they are.
                    if (postResponse != null && postResponse.getData().size() > 0) {
                        recyclerposts.setVisibility(View.VISIBLE);

                        emptyData.setVisibility(View.GONE);
                        // Page 1 replaces the list, covering both the first load and a refresh.
                        if (page == 1) {
                            posts.clear();
                        }
                        ArrayList<PostModelPost> tempList = new ArrayList<>();
                        for (int i = 0; i < postResponse.getData().size(); i++) {
                            // Adds one marker entry before every fifth post. For 12 posts, markers
                            // go before indices 0, 5 and 10, so tempList holds 15 entries: marker,
                            // 0 to 4, marker, 5 to 9, marker, 10, 11.
                            if (i % 5 == 0) {
                                tempList.add(new PostModelPost(true));
                            }
                            tempList.add(postResponse.getData().get(i));
                        }

                        // The old size is taken before addAll so the inserted range covers only
                        // the new rows; with 15 rows already shown and 15 added,
                        // notifyItemRangeInserted(15, 15) is sent.
                        int insertStart = posts.size();
                        posts.addAll(tempList);

                        // A full refresh is needed on page 1 because the list was cleared above;
                        // later pages only announce the appended range.
                        if (page == 1) {
                            postAdapter.notifyDataSetChanged();
                        } else {
                            postAdapter.notifyItemRangeInserted(insertStart, tempList.size());
                        }
                        // Records in the LoadingForPagination singleton, under the key
                        // VIDEO_FRAG_DATA_LOADING, whether the server reports more pages.
                        LoadingForPagination.getInstance().setLoadingValue(LoadingForPagination.getInstance(),
                                "VIDEO_FRAG_DATA_LOADING", postResponse.isHasNext());
                        // more pages are available, so the next page may be loaded
                        if (postResponse.isHasNext()) {
                            isLoading = false;
                        } else {
                            // On the last page isLoading stays true, so scrolling stops asking for
                            // more pages until a page response that reports more pages clears it.
                            isLoading = true;
                        }
                    } else {
                        emptyData.setVisibility(View.VISIBLE);
                    }
                } catch (Exception er) {
                    // Any exception while reading the response, such as a null data list, is
                    // treated like an empty result.
                    emptyData.setVisibility(View.VISIBLE);
                    er.printStackTrace();
                }
                break;

            // A successful favorite marks the post, shows the filled heart tinted with the accent
            // color, and then sends a like counter update through addCounter; the whole adapter is
            // refreshed.
            case 5555:
                swiperefresh.setRefreshing(false);
                LoginResponsePost loginResponse = (LoginResponsePost) response;
                if (loginResponse.getSuccess()) {
                    Log.d("success", "true");
                    addCounter("like", postModel.getPost_id());
                    postModel.setFav_status(true);
                    fav.setImageDrawable(getResources().getDrawable(R.drawable.ic_favorite_black_24dp));
                    fav.setColorFilter(ContextCompat.getColor(getActivity(), R.color.colorAccentLogo), PorterDuff.Mode.SRC_IN);
                    postAdapter.notifyDataSetChanged();
                } else {
                    UtilityPost.showSnackBarMessage(relative, getString(R.string.unabletoaddfavorite), Snackbar.LENGTH_SHORT);
                }
                break;


            // The returned slug is kept in shareurl and the pending post is rendered again by
            // fillData; a failure shows a snackbar with empty text.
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

            // Counts are stored as strings and are parsed and incremented here, for example a like
            // count of "7" becomes "8"; typeaction decides whether the favorite post or the shared
            // post is updated.
            case 7654:
                swiperefresh.setRefreshing(false);
                LoginResponsePost loginResponse2 = (LoginResponsePost) response;
                if (loginResponse2.getSuccess()) {
                    Log.d("success", "true");
                    if (typeaction.equalsIgnoreCase("like")) {
                        postModel.setLike_count("" + (Integer.parseInt(postModel.getLike_count()) + 1));
                    } else {
                        postModelData.setDownload_count("" + (Integer.parseInt(postModelData.getDownload_count()) + 1));
                    }
                    postAdapter.notifyDataSetChanged();
                } else {
                    UtilityPost.showSnackBarMessage(relative, getString(R.string.unabletoaddfavorite), Snackbar.LENGTH_SHORT);
                }
                break;

            // The featured list is rebuilt only on success, with one extra entry labelled Events
            // added at the end; the current feed page is loaded whether or not the request
            // succeeded.
            case 5656:
                FeaturedAppModel featuredAppModel = (FeaturedAppModel) response;
                if (featuredAppModel.getSuccess()) {
                    featuredAppsModels.clear();
                    AppModel appModel = new AppModel("", "Events", "", "", "Events", false, "", "", 1, false, "Events", "", "", "Events", "", "", "Events", "", "", "Events", "", "");
                    featuredAppModel.getData().add(appModel);
                    featuredAppsModels.addAll(featuredAppModel.getData());
                }
                getDataFromServer(page);
                break;

            // Appends the returned apps to the offers list without clearing it first, so repeated
            // calls add the same entries again.
            case 5356:
                FeaturedAppModel featuredAppModel1 = (FeaturedAppModel) response;
                if (featuredAppModel1.getSuccess()) {
                    offersappmodel.addAll(featuredAppModel1.getData());
                    offersAppAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    // sends a counter update (like or download) for the post
    private void addCounter(String type, String post_id) {
        // typeaction holds only the most recent type, so if a like and a download are both
        // pending, the tag 7654 handler applies the type that was sent last to each response.
        this.typeaction = type;
        fav = fav;
        postModel = postModel;
        HashMap<String, String> params2 = new HashMap<>();
        params2.put("USERID", AppSharedPreference.getPreferences(getActivity(), "USER_ID"));
        HashMap<String, String> params3 = new HashMap<>();
        params3.put("type", type);
        params3.put("post_id", post_id);
        ApiInterfacePost apiService =
                RestHttpApiClientPost.getClient().create(ApiInterfacePost.class);


        Call<LoginResponsePost> call = apiService.addCounter(params2, params3);
        CallToServerDataPost networkCallHandler = new CallToServerDataPost(getActivity(),
                this, 7654);
        networkCallHandler.callToServerData(call, relative);
    }


    @Override
    public void onFailure(Object response, int responseCode) {
        // Only the featured-apps and feed-page tags have failure handling; failures of other
        // requests are ignored here.
        switch (responseCode) {
            case 5656:
                // A failed featured-apps request still loads the feed, so the feed does not depend
                // on it.
                getDataFromServer(page);
                break;
            case 1026:
                swiperefresh.setRefreshing(false);
                progressBar.setVisibility(View.GONE);
                // Undoes the increment made by the scroll listener; for example, a failed page 3
                // sets page back to 2, and the next scroll asks for page 3 again. Page 1 is never
                // lowered.
                if (page > 1) {
                    page--;
                }
                // Cleared so a retry can start from the next scroll, and the empty image is shown
                // only when nothing is listed.
                isLoading = false;
                if (posts.isEmpty()) {
                    emptyData.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * postModel is the target of favorite and like updates; postModelData is the post being shared
     * or downloaded, set by share.
     */
    PostModelPost postModel, postModelData;
    String shareurl = "";

    /**
     * Records the mode and post for the capture that follows, and clears imageLoad so a permission
     * result for code 123 resumes the capture instead of the feed.
     */
    public void share(PostModelPost postModelData, boolean download) {
        this.download = download;
        this.postModelData = postModelData;
        imageLoad = false;
        fillData(postModelData);
    }


    int makebitmap = 0;

    //to share bitmap
    private void shareBitmap(Bitmap bitmap, File fileName) {
        try {
            // Builds a deep link from fields of postModelData; on success reads shortLink from the
            // JSON, then sends the image file with descriptiondata, the link and the lasttext
            // string to a fixed app package. If that app is missing, startActivity throws and a
            // snackbar asks the user to install it.
            DeepLinkManager.getInstance((AppCompatActivity) getActivity()).createLongLinkSharePost(postModelData.getUser_slug(), postModelData.getLopName(), AppSharedPreference.getPreferences(getActivity(), "USER_ID"), postModelData.getPost_id(), postModelData.getPackage_name(), new RequestCallback<String>() {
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
                                Intent intent = new Intent(Intent.ACTION_SEND);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.setPackage("com.whatsapp");
                                intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(fileName));
                                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                intent.putExtra(Intent.EXTRA_TEXT, descriptiondata + "\n\n" + shortlink + getString(R.string.lasttext));
                                intent.setType("image/jpeg");
                                startActivity(intent);
                            } catch (Exception er) {
                                UtilityPost.showSnackBarMessage(relative, getString(R.string.downloadwhatsapp), Snackbar.LENGTH_SHORT);
                                er.printStackTrace();
                            }
                        } catch (NullPointerException | JsonParseException e1) {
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


    int j = 4;

    /**
     * Draws the view into an ARGB_8888 bitmap, compresses it to JPEG at quality 100, writes it to
     * the external storage root under a name built from the current time in milliseconds, then
     * stores or shares it according to download; writing needs storage permission.
     */
    public void getBitmapFromView(View view) {
        try {
            // createBitmap throws when the view has not been laid out and its width or height is
            // 0. The outer catch then reports this and nothing is saved or shared.
            Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(),
                    view.getHeight(), Bitmap.Config.ARGB_8888);

            Log.d("measureupdate", "bitmap");
            Canvas canvas = new Canvas(returnedBitmap);
            // The background is drawn first, or white when there is none, because JPEG has no
            // alpha and transparent areas of the card would otherwise come out black.
            Drawable bgDrawable = view.getBackground();
            if (bgDrawable != null) {
                bgDrawable.draw(canvas);
            } else {
                canvas.drawColor(getResources().getColor(R.color.colorWhite));
            }
            view.draw(canvas);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();

            if (returnedBitmap != null) {
                try {
                    returnedBitmap.compress(
                            Bitmap.CompressFormat.JPEG, 100, bytes);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
            destination_image = new File(
                    Environment.getExternalStorageDirectory(),
                    System.currentTimeMillis() + ".jpg");
            try {
                // createNewFile returns false if the name already exists; nothing is written then,
                // but the path is still used for storing or sharing below.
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
            } catch (IOException e) {
                e.printStackTrace();
            }
            // path and bitmap keep the last capture; download set by share decides between saving
            // and sharing.
            path = destination_image.toString();
            bitmap = returnedBitmap;
            if (download) {
                storeImage(bitmap, path);
            } else {
                shareBitmap(bitmap, destination_image);
            }
        } catch (Exception er) {
            UtilityPost.showSnackBarMessage(relative, "Try again later", 1000);
            er.printStackTrace();
        }
    }

    // asks the media scanner to index the saved image and counts the download
    private void storeImage(Bitmap imageData, String filename) {
        try {
            // The JPEG is already on disk; this broadcast asks the media scanner to index it so it
            // shows up in galleries, then a download counter update is sent for postModelData.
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
     * Only request code 123 is handled; results for any other code fall through the switch and are
     * ignored.
     */
    public void onRequestPermissionsResultFragment(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {

            case 123: {
                Log.d("data", "permission");
                // imageLoad is set by getData and cleared by share. A permission result for code
                // 123 therefore resumes the feed load when it follows getData, and otherwise
                // resumes capturing a card. The flag is also cleared after the feed branch.
                if (imageLoad) {
                    // Only the first grant result is checked, which is the single permission asked
                    // for under this code.
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        getData();
                    } else {
                        emptyData.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);
                        // Reuses the indefinite snackBar built in onCreateView; its ALLOW action
                        // calls getData, which sets imageLoad again so the next result for code
                        // 123 retries the feed.
                        snackBar.setAction("ALLOW", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getData();
                            }
                        }).show();
                    }
                    imageLoad = false;
                } else {
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        // Captures the card that fillData already filled for the pending share or
                        // download.
                        getBitmapFromView(viewphoto1);
                    } else {
                        UtilityPost.showSnackBarMessage(relative, getString(R.string.permission_not_granted), Snackbar.LENGTH_SHORT);
                    }
                }
                return;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Fills the off-screen card from sharedPost, starting by hiding the image, play icon and text
     * area, so nothing from the previous post remains. Each section has its own try, so a null
     * field hides just that part. Text posts being shared go out as text only; every other case
     * captures the card after one second, which gives Picasso time to load images and the layout
     * time to settle.
     */
    public void fillData(final PostModelPost sharedPost) {
        // Only the video branches set this, to the video link, and shareBitmap uses it as the
        // message text; for other types the shared text starts empty.
        descriptiondata = "";
        // setForeground on a plain View exists only from API 23, so the gradient overlay is
        // cleared and set only on those versions.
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
                // unescapeJava turns escape sequences stored in the description into real
                // characters, for example a backslash followed by n becomes a line break.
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
                // With no icon URL, the first letter of the name is shown instead, in upper case;
                // an empty or null name throws here and the catch uses UtilityPost.firstLetter as
                // a fallback.
                char firstletter = sharedPost.getLopName().toUpperCase().charAt(0);
                icontext.setText(String.valueOf(firstletter));
            } else {
                view2.setVisibility(View.VISIBLE);
                icontext.setVisibility(View.GONE);
                image.setVisibility(View.VISIBLE);
                // The icon is scaled to 45 by 45 pixels before it is placed in the image view.
                Picasso.with(getActivity()).load(sharedPost.getIcon()).resize(45, 45).into(image);
            }
        } catch (Exception er) {
            view2.setVisibility(View.GONE);
            icontext.setVisibility(View.VISIBLE);
            icontext.setText(UtilityPost.firstLetter(sharedPost.getLopName()));
            er.printStackTrace();
        }
        //show big image view visibility
        try {
            // Image posts show their picture only when the URL is non-empty; otherwise the big
            // image stays hidden.
            if (sharedPost.getPostType().equalsIgnoreCase("image")) {
                if (sharedPost.getImage() != null && !sharedPost.getImage().equalsIgnoreCase("")) {
                    bigimage.setVisibility(View.VISIBLE);
                    Picasso.with(getActivity()).load(sharedPost.getImage()).into(bigimage);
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
                // For linked video posts the link becomes the share text, and the thumbnail is
                // shown under the gradient with the play icon.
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
            // The about text is applied again here, together with the gravity of the header:
            // centred vertically when there is no about text, top-aligned when there is.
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

        //post description set visibility
        try {
            // Text posts show the unescaped description in the large text area instead of the
            // small one; an unparsable background color is caught on its own, so the text still
            // shows.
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
            // Uploaded videos use the uploaded file link as share text and their stored preview
            // image; OutOfMemoryError is caught as well as exceptions, and either one hides the
            // image.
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

        // The message says downloading or sharing depending on the mode set by share, shown for 1
        // and 5 seconds.
        if (download) {
            UtilityPost.showSnackBarMessage(relative, getString(R.string.downloading), 1000);
        } else {
            UtilityPost.showSnackBarMessage(relative, getString(R.string.sharing), 5000);
        }

        if (sharedPost.getPostType().equalsIgnoreCase("text")) {

            if (!download) {
                // The text share uses postModelData for the deep link fields and sharedPost for
                // the text; both are the same post when called through share.
                DeepLinkManager.getInstance((AppCompatActivity) getActivity()).createLongLinkSharePost(postModelData.getUser_slug(), postModelData.getLopName(), AppSharedPreference.getPreferences(getActivity(), "USER_ID"), postModelData.getPost_id(), postModelData.getPackage_name(), new RequestCallback<String>() {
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
                                    Intent intent = new Intent(Intent.ACTION_SEND);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intent.setPackage("com.whatsapp");
                                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                    intent.putExtra(Intent.EXTRA_TEXT, StringEscapeUtils.unescapeJava(sharedPost.getPostDescription()) + "\n\n" + shortlink + getString(R.string.lasttext));
                                    intent.setType("text/plain");
                                    startActivity(intent);
                                } catch (Exception er) {
                                    UtilityPost.showSnackBarMessage(relative, getString(R.string.downloadwhatsapp), Snackbar.LENGTH_SHORT);
                                    er.printStackTrace();
                                }
                            } catch (NullPointerException | JsonParseException e1) {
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
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The delayed task may run after the fragment has detached, so it stops
                        // when there is no activity.
                        if (getActivity() == null) {
                            return;
                        }
                        // Captures only when checkPermission returns true; the else branch of the
                        // code-123 permission result also captures viewphoto1.
                        Boolean permission = (UtilityPost.checkPermission(getActivity(), ConstantsPost.WRITE_EXTERNAL_STORAGE));
                        if (permission) {
                            getBitmapFromView(viewphoto1);
                        }
                    }
                }, 1000);
            }
        } else {
            // Every non-text post is captured as an image, both for sharing and for downloading.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getActivity() == null) {
                        return;
                    }
                    Boolean permission = (UtilityPost.checkPermission(getActivity(), ConstantsPost.WRITE_EXTERNAL_STORAGE));
                    if (permission) {
                        getBitmapFromView(viewphoto1);
                    }
                }
            }, 1000);
        }
    }


    /**
     * This is a RSS parser it will parse the rss and return the captured rssfeedModel items
     *
     * @param inputStream
     * @return the parsed feed items
     * @throws XmlPullParserException
     * @throws IOException
     */
    public List<RssFeedModel> parseFeed(InputStream inputStream) throws XmlPullParserException, IOException {
        // The fields gather values across several elements and are emitted and reset together once
        // a full set is present, so values read before the first item, such as a channel title,
        // can carry into that item unless it overrides them.
        String title = null;
        String link = null;
        String description = "";
        String imageUrl = null;
        String descriptioncontent = null;
        String image = "";
        boolean isItem = false;
        List<RssFeedModel> items = new ArrayList<>();
        try {
            XmlPullParser xmlPullParser = Xml.newPullParser();
            // With namespace processing off, a prefixed tag such as content:encoded keeps its full
            // name, which the comparison below relies on.
            xmlPullParser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
            // A null encoding lets the parser detect it from the XML declaration; nextTag then
            // moves to the root start tag.
            xmlPullParser.setInput(inputStream, null);
            xmlPullParser.nextTag();
            while (xmlPullParser.next() != XmlPullParser.END_DOCUMENT) {
                int eventType = xmlPullParser.getEventType();
                String name = xmlPullParser.getName();
                // Text and other events without a name are skipped, so only start and end tags get
                // past this point.
                if (name == null)
                    continue;

                // Of the end tags, only the one closing item clears the flag; the rest are
                // skipped.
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

                // Reads the element's direct text and moves to its end tag; if the next event is
                // not text, result stays empty and that event is consumed.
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
                    // Plain descriptions only provide an image URL, taken from the first img with
                    // a src attribute in their HTML.
                    imageUrl = extractImageUrl(description);
                    Log.d("imageurl", imageUrl);
                    Log.d("description", description);
                } else if (name.equalsIgnoreCase("content:encoded")) {
                    descriptioncontent = result;
                    // content:encoded gives both the image, taken from an img inside a paragraph,
                    // and the item text, which becomes the text of the first paragraph.
                    imageUrl = extractImageUrlContent(descriptioncontent);
                    Log.d("imageurlcontent", imageUrl);
                    descriptioncontent = getDescription(descriptioncontent);
                    Log.d("descriptioncontent", descriptioncontent);
                }
                // An item is emitted only when title, link, encoded content and image URL are all
                // set and an item is open. For an item with title, link, description and
                // content:encoded, the check first passes after content:encoded. The reset also
                // closes the item, so later tags of the same item emit nothing.
                if (title != null && link != null && descriptioncontent != null && imageUrl != null) {
                    if (isItem) {
                        RssFeedModel item = new RssFeedModel(title, link, descriptioncontent, imageUrl, image);
                        items.add(item);
                    }
                    title = null;
                    link = null;
                    description = "";
                    image = "";
                    descriptioncontent = null;
                    imageUrl = null;
                    isItem = false;
                }
            }

            return items;
        } finally {
            // The stream is closed here even when parsing throws, so the caller must not reuse it.
            inputStream.close();
        }
    }

    /**
     * this function will get the description (text of the first paragraph) from the xml
     *
     * @param result
     * @return
     */
    private String getDescription(String result) {
        // Takes the text of the first p element only, with a trailing space, for example a body
        // with two paragraphs starting with Hello world gives "Hello world ". It returns an empty
        // string when there is no paragraph or parsing fails.
        String s = "";
        String data = "";
        try {
            Document doc = Jsoup.parse(result);
            Elements imgs = doc.select("p");
            for (Element img : imgs) {
                data += img.text() + " ";
                s = data;
                break;
            }
        } catch (Exception er) {
        }
        return s;
    }

    private String extractImageUrl(String description) {
        try {
            // Returns the src of the first img anywhere in the HTML that has one, or an empty
            // string when none is found or parsing fails.
            Document doc = Jsoup.parse(description);
            Elements imgs = doc.select("img");
            for (Element img : imgs) {
                if (img.hasAttr("src")) {
                    return img.attr("src");
                }
            }
        } catch (Exception er) {
        }
        return "";
    }

    private String extractImageUrlContent(String description) {
        //first i will get the p data
        try {
            Document doc = Jsoup.parse(description);
            // Finds img elements nested inside paragraphs only; images outside any paragraph are
            // ignored, and an empty string is returned when none qualifies.
            Elements imgs = doc.select("p").select("img");
            for (Element img : imgs) {
                if (img.hasAttr("src")) {
                    Log.d("imagelink", img.attr("src"));
                    return img.attr("src");
                }
            }
        } catch (Exception er) {
        }
        return "";
    }

    public void shareMeldadexApp() {
        UtilityPost.showSnackBarMessage(relative, getActivity().getResources().getString(R.string.sharing), 2000);
        // Creates a deep link and, on success, sends its shortLink as plain text through
        // ACTION_SEND without a target package, so the user picks the app; JSON and null errors
        // are only logged.
        DeepLinkManager.getInstance((AppCompatActivity) getActivity()).createLongLink("100", new RequestCallback<String>() {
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
                        sendIntent.putExtra(Intent.EXTRA_TEXT, "Hey! I made my own app in less than 5 seconds with Appforge. Check it our here: " + jsonObject.getString("shortLink"));
                        sendIntent.setType("text/plain");
                        startActivity(sendIntent);
                    } catch (NullPointerException | JsonParseException e1) {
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


    SQLiteDatabase mDb;
    /**
     * Short link from the latest deep-link response, put into the share text.
     */
    String shortlink = "";
    boolean imageLoadPermission = false;

    //to hit the rewarded video request
    public void showRewardVideo() {
        ((MeldadexActivityPost) getActivity()).loadAdReward();
    }

    // to create app on the base of name and about text
    public void createApp(String name, String about) {
        // Reuses the indefinite snackBar as a progress message; on failure only its text changes,
        // so it stays on screen until dismissed elsewhere.
        snackBar.setText("Opening app ...");
        snackBar.show();
        String url = "https://apps.example/bot/profile-v1";
        HashMap<String, String> requestJson = new HashMap<>();
        HashMap<String, String> entrysetimage = new HashMap<String, String>();

        try {
            requestJson.put("name", name);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            // An empty about text is replaced by a default line before the request is built.
            if (about.equalsIgnoreCase(""))
                requestJson.put("about_us", "I just created my app in Appforge!");
            else
                requestJson.put("about_us", about);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        Log.d("Offers", "JSON output: " + requestJson.toString());
        // Posts name and about_us as form fields with an empty image map. When the JSON success
        // flag is true, the app name and package name are stored in preferences, the place id is
        // cleared and the sign-in activity is opened.
        MeldadexApplication.restClient.postDataApp(getActivity(), url,
                new RequestCallback<String>() {
                    @Override
                    public void onSuccessRestResponse(Exception e, String result) {
                        if (e == null) {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                if (jsonObject.getBoolean("success")) {
                                    snackBar.dismiss();
                                    AppSharedPreference.setPreferences(getActivity(), "mobileist", "nomobile");
                                    AppSharedPreference.setPreferences(getActivity(), "user_app_place_id", "");
                                    AppSharedPreference.setPreferences(getActivity(), "APP_NAME", jsonObject.getString("app_name"));
                                    AppSharedPreference.setPreferences(getActivity(), "packagename", jsonObject.getString("package_name"));

                                    Intent app = new Intent(getActivity(), GoogleSignInActivity.class);
                                    startActivity(app);
                                } else {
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


    //to show dialog image from server
    public void showImage(String image, String thumbnail) {
        // The dialog is shown only once Glide delivers a bitmap; thumbnail(0.1f) also loads a
        // version at a tenth of the size, so onResourceReady can run twice and calling show on an
        // open dialog keeps it open. If loading fails the dialog never appears.
        AlertDialog.Builder ImageDialog = new AlertDialog.Builder(getActivity());
        final AlertDialog dialog = ImageDialog.create();
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(getActivity().LAYOUT_INFLATER_SERVICE);
        View dialogLayout = inflater.inflate(R.layout.dialog_image, null);
        dialog.setView(dialogLayout);
        ImageView imagedata = (ImageView) dialogLayout
                .findViewById(R.id.goProDialogImage);
        ImageView cancel = (ImageView) dialogLayout.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        Glide.with(getActivity()).load(image).asBitmap().thumbnail(0.1f).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, GlideAnimation anim) {
                imagedata.setImageBitmap(bitmap);
                dialog.show();
                Log.e("GalleryAdapter", "Glide getMedium ");
            }
        });
    }


    /**
     * Bound in onCreateView together with the other BindView fields and used by setColor.
     */
    @BindView(R.id.relgradient)
    protected RelativeLayout relgradient;
    @BindView(R.id.toolbar_header)
    protected Toolbar toolbar_header;
    @BindView(R.id.applopinner)
    protected ImageView applopinner;
    @BindView(R.id.titlenew)
    protected TextView titlenew;
    @BindView(R.id.recycleroffers)
    protected RecyclerView recycleroffers;
    @BindView(R.id.recyclermyapps)
    protected RecyclerView recyclermyapps;

    //this is request code of the place picker
    int REQUEST_PLACE_PICKER = 1002;

    /**
     * Applies the home background and title colors from preferences only when they are non-empty;
     * a stored value that Color.parseColor cannot read throws IllegalArgumentException to the
     * caller.
     */
    public void setColor() {
        if (!AppSharedPreference.getPreferences(getActivity(), "homebg").equalsIgnoreCase(""))
            relgradient.setBackgroundColor(Color.parseColor(AppSharedPreference.getPreferences(getActivity(), "homebg")));
        if (!AppSharedPreference.getPreferences(getActivity(), "titlecolor").equalsIgnoreCase(""))
            titlenew.setTextColor(Color.parseColor(AppSharedPreference.getPreferences(getActivity(), "titlecolor")));
        if (!AppSharedPreference.getPreferences(getActivity(), "titlebg").equalsIgnoreCase("")) {
        }
        if (!AppSharedPreference.getPreferences(getActivity(), "homebg").equalsIgnoreCase("")) {
        }
    }
}
