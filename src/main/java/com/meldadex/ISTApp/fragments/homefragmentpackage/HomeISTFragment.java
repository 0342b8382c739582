/*
 * Builds a home screen that combines a tabbed pager, a collapsing toolbar with a header image, a
 * pull-to-refresh post list and an optional full-screen web view, all driven by server data.
 * onCreateView wires the views and adds the first "Home" page, then viewtype either loads a
 * configured web address or calls getAppSettingsFromServer. That callback reads one flag per
 * content kind and starts a separate fetch for each flag that is set. Each fetch that finds
 * content calls addPage, so tabs appear in the order responses arrive. Retrofit calls report back
 * through onResponse and onFailure, which tell them apart by request code. The menu badge reads a
 * count and cart list that another component pushes in through invalidateOptionsMenuCount.
 */
package com.meldadex.ISTApp.fragments.homefragmentpackage;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;
import com.android.volley.VolleyError;
import com.meldadex.MeldadexApplication;
import com.meldadex.R;
import com.meldadex.ISTApp.EventBus.Ads;
import com.meldadex.applopfeedapp.adapters.DigitalDukaanPost;
import com.meldadex.ISTApp.EventBus.Logout;
import com.meldadex.ISTApp.EventsFragment;
import com.meldadex.ISTApp.FacebookFeedsFragment;
import com.meldadex.ISTApp.GoogleSignInActivity;
import com.meldadex.ISTApp.InstaIstFragment;
import com.meldadex.ISTApp.ServerManager;
import com.meldadex.ISTApp.adapters.HomeFeaturesIstAdapter;
import com.meldadex.ISTApp.fragments.MyPostISTFragment;
import com.meldadex.ISTApp.fragments.OrdersFragment;
import com.meldadex.ISTApp.main.AboutUsFragment;
import com.meldadex.ISTApp.main.ContactUsFragment;
import com.meldadex.ISTApp.models.AppSettings;
import com.meldadex.ISTApp.models.CategoriesIST;
import com.meldadex.ISTApp.models.HomeFeaturesIstModel;
import com.meldadex.ISTApp.models.aboutus.AboutUs;
import com.meldadex.ISTApp.models.businessproducts.GetProductsData;
import com.meldadex.ISTApp.models.businessproducts.Product;
import com.meldadex.ISTApp.models.facebookfeeds.Feed;
import com.meldadex.ISTApp.models.feedslistmodel.FeedListModel;
import com.meldadex.ISTApp.models.header.Header;
import com.meldadex.ISTApp.models.orderlistmodel.OrderListModel;
import com.meldadex.ISTApp.models.videos.VideosModel;
import com.meldadex.ISTApp.models.youtubechannel.ChannelModel;
import com.meldadex.ISTApp.videos.VideoFragment;
import com.meldadex.applopfeedapp.adapters.PostAdapterPost;
import com.meldadex.applopfeedapp.count.Utils;
import com.meldadex.applopfeedapp.models.eventlist.GetEventDataList;
import com.meldadex.applopfeedapp.models.instamodel.GetInstaModelPost;
import com.meldadex.applopfeedapp.models.loginmodel.LoginResponsePost;
import com.meldadex.applopfeedapp.models.posts.PostModelPost;
import com.meldadex.applopfeedapp.models.posts.PostResponsePost;
import com.meldadex.applopfeedapp.models.splashscreens.GetSplashScreensModelPost;
import com.meldadex.applopfeedapp.network.ApiInterfacePost;
import com.meldadex.applopfeedapp.network.RestHttpApiClientPost;
import com.meldadex.applopfeedapp.networkserverAPI.CallToServerDataPost;
import com.meldadex.applopfeedapp.networkserverAPI.NetworkCallInterfacePost;
import com.meldadex.applopfeedapp.orderflow.MenuFragmentChild;
import com.meldadex.applopfeedapp.orderflow.ReviewOrderActivity;
import com.meldadex.applopfeedapp.utils.UtilityPost;
import com.meldadex.deeplink.DeepLinkManager;
import com.meldadex.utils.AppPreference;
import com.meldadex.utils.AppSharedPreference;
import com.meldadex.utils.LogUtils;
import com.meldadex.volley.RequestCallback;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.facebook.drawee.drawable.ProgressBarDrawable;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import hugo.weaving.DebugLog;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * Implements NetworkCallInterfacePost so that CallToServerDataPost can deliver results here. The
 * request code passed to each handler selects the branch in onResponse and onFailure: 1026 for
 * posts, 4534 for events and 5555 for favorites.
 */
public class HomeISTFragment extends Fragment implements NetworkCallInterfacePost {
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private HomeISTViewPagerAdapter adapter;
    TextView textdata;
    ImageView imageview;
    RelativeLayout relative;
    /**
     * Tracks which of appBarLayoutExpanded or appBarLayoutCollapsed ran last; it becomes true on
     * collapse and false on expand.
     */
    boolean collapsed = false;
    List<HomeFeaturesIstModel> homeFeaturesIstModelList;
    HomeFeaturesIstAdapter homeFeaturesIstAdapter;
    HomeFeaturesIstModel homeFeaturesIstModel;
    TextView wrongweburl;
    SwipeRefreshLayout swiperefresh;
    RecyclerView recyclerposts;

    SimpleDraweeView headerappLayout;
    ImageView settings;
    PostAdapterPost postAdapter;
    /**
     * Holds the short link parsed from the last successful deep-link response, so it keeps the
     * previous value if a later share fails.
     */
    String shortlink = "";
    /**
     * One-character label drawn on the shortcut icon; addShortcut sets it each time the user
     * confirms.
     */
    String charToShow = "";
    /**
     * Set to true by onResponse when the server reports no further page of posts, and back to
     * false when it reports more.
     */
    boolean isLoading = false;
    TextView businessAddress, description;
    LinearLayoutManager linearLayoutManager;


    ProgressDialog dia;
    WebView webView;

    View view;
    TextView toolbartitle;
    ProgressBarDrawable progressBarDrawable;
    ProgressBar progressBarwebview;
    /**
     * Badge count shown on the notifications menu item; the item is visible only while this is
     * above zero.
     */
    int mNotificationsCount = 0;
    Toolbar toolbar;
    ImageView image;
    AppBarLayout appBarLayout;
    CollapsingToolbarLayout collapsingToolbarLayout;
    CoordinatorLayout coordinatorLayout;
    CardView aboutcard, recyclerhomecard;
    CardView view2;
    /**
     * Contact details passed as arguments to the "Support" page. getAppDataFromServer must fill it
     * before calling addPage("Support"), because that case reads it.
     */
    Bundle bundle;
    /**
     * Index of the current pager page, updated when a tab is selected and when setupTabLayout
     * runs.
     */
    int selectedTabPosition;
    ProgressBar progressBarmainfragment;
    /**
     * Backing list shared with postAdapter. Responses append to it in place and refresh clears it,
     * so the adapter always sees the same list instance.
     */
    List<PostModelPost> posts;

    /**
     * Page number of the post feed. Refresh resets it to 1, and onResponse uses it to choose
     * between a full redraw and a range insert.
     */
    int page = 1;
    /**
     * Paging cursor appended as max_id to the Instagram request; while empty, the first page is
     * requested.
     */
    String nextpage = "";

    public HomeISTFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Enabling the options menu is what makes the framework call onCreateOptionsMenu and
        // onOptionsItemSelected for this fragment.
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @DebugLog
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters in this method: adapter, tabLayout and viewPager must exist before addPage
        // runs, and initView must run before webView and toolbar are touched further down or in
        // viewtype.
        view = inflater.inflate(R.layout.layout_home_fragment_ist, container, false);
        posts = new ArrayList<>();
        viewPager = (ViewPager) view.findViewById(R.id.my_viewpager);
        tabLayout = (TabLayout) view.findViewById(R.id.my_tab_layout);
        // The tab indicator takes the primary colour stored in preferences, so a colour string
        // that Color.parseColor cannot read throws here.
        tabLayout.setSelectedTabIndicatorColor(Color.parseColor(AppPreference.getInstance().getColorPrimary(getActivity())));
        relative = (RelativeLayout) view.findViewById(R.id.relative);
        // The adapter receives both the pager and the tab layout so it can build the custom tab
        // views that setupTabLayout asks for later.
        adapter = new HomeISTViewPagerAdapter(getChildFragmentManager(), getActivity(), viewPager, tabLayout);
        viewPager.setAdapter(adapter);
        setEvents();
        initView();
        homeFeaturesIstModelList = new ArrayList<HomeFeaturesIstModel>();
        homeFeaturesIstModel = new HomeFeaturesIstModel();
        homeFeaturesIstModel.setName("Home");
        homeFeaturesIstModelList.add(homeFeaturesIstModel);
        // Adds the "Home" tab first, before any server data, so the pager always has at least one
        // page.
        addPage("Home");
        recyclerposts = (RecyclerView) view.findViewById(R.id.recyclerviewPost);
        swiperefresh = (SwipeRefreshLayout) view.findViewById(R.id.swiperefresh);
        // A pull-to-refresh throws away all loaded posts and asks again for page 1 of the feed for
        // the stored package name. The spinner is turned off in onResponse or onFailure under
        // request code 1026.
        swiperefresh.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        swiperefresh.setRefreshing(true);
                        posts.clear();
                        // Notifying before the refetch clears the visible list at once.
                        // postAdapter is only assigned further down, but this listener runs only
                        // after the user pulls, by which time it is set.
                        postAdapter.notifyDataSetChanged();
                        page = 1;
                        getDataFromServer(1, AppSharedPreference.getPreferences(getActivity(), "packagename"));

                    }
                }
        );
        recyclerhomecard = (CardView) view.findViewById(R.id.recyclerhomecard);


        postAdapter = new PostAdapterPost(getActivity(), posts, getActivity(), this);
        linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerposts.setAdapter(postAdapter);
        recyclerposts.setLayoutManager(linearLayoutManager);
        recyclerposts.setNestedScrollingEnabled(true);
        // This client shows the progress bar while a page loads and reveals the web view once
        // content is visible. setWebView later replaces it with MyBrowser, so from then on these
        // callbacks no longer run.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                progressBarwebview.setVisibility(View.VISIBLE);
                webView.setVisibility(View.INVISIBLE);
            }


            // onPageCommitVisible exists only from API 23, so on older devices the web view stays
            // invisible after onPageStarted hides it.
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onPageCommitVisible(WebView view, String url) {
                super.onPageCommitVisible(view, url);
                progressBarwebview.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);

            }
        });
        viewtype();
        return view;
    }

    // for result Sharing
    public void sharelop() {
        // Asks the deep-link service to build a link from the stored app slug, package name and
        // app name, then shares the returned short link as plain text through WhatsApp.
        DeepLinkManager.getInstance((AppCompatActivity) getActivity()).createLongLink(AppSharedPreference.getPreferences(getActivity(), "slugapp"), AppSharedPreference.getPreferences(getActivity(), "packagename"), AppPreference.getInstance().getAppname(getActivity()), new RequestCallback<String>() {
            @Override
            public void onSuccessRestResponse(Exception error, String result) {
                // A non-null error only gets logged, so the user sees nothing beyond the "sharing"
                // snackbar shown before this call.
                if (error != null) {
                    Log.e("DeepLinkManager", "Error returned");
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        Log.e("Received result : ", jsonObject.toString());
                        Log.e("DeepLinkManager", jsonObject.toString());
                        // getString throws JSONException when the response has no "shortLink" key,
                        // which the outer catch turns into a "Try again later" snackbar.
                        shortlink = jsonObject.getString("shortLink");
                        try {
                            Intent intent = new Intent(Intent.ACTION_SEND);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // Targeting one package means startActivity throws when that app is
                            // not installed. The inner catch then shows the download hint instead
                            // of opening a chooser.
                            intent.setPackage("com.whatsapp");
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            intent.putExtra(Intent.EXTRA_TEXT, shortlink + getString(R.string.lasttext));
                            intent.setType("text/plain");
                            startActivity(intent);
                        } catch (Exception er) {
                            UtilityPost.showSnackBarMessage(relative, getString(R.string.downloadwhatsapp), Snackbar.LENGTH_SHORT);
                            er.printStackTrace();
                        }
                    } catch (NullPointerException | JsonParseException e) {
                        UtilityPost.showSnackBarMessage(relative, "Try again later", 1000);
                        Log.e("DeepLinkManager", "Try again later");
                        e.printStackTrace();
                    } catch (JSONException e) {
                        UtilityPost.showSnackBarMessage(relative, "Try again later", 1000);
                        Log.e("DeepLinkManager", "Try again later");
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onErrorRestResponse(VolleyError volleyError) {
                Log.e("DeepLinkManager", "Error returned : " + volleyError.getMessage());
            }


        });
    }

    //Function for initializaing Views
    private void initView() {
        wrongweburl = (TextView) view.findViewById(R.id.wrongweburl);
        textdata = (TextView) view.findViewById(R.id.textdata);
        imageview = (ImageView) view.findViewById(R.id.image);
        coordinatorLayout = (CoordinatorLayout) view.findViewById(R.id.coordinator_layout);

        aboutcard = (CardView) view.findViewById(R.id.about_card);
        progressBarmainfragment = (ProgressBar)
                view.findViewById(R.id.progressbarmainfragment);
        collapsingToolbarLayout = (CollapsingToolbarLayout) view.findViewById(R.id.toolbar_layout);
        appBarLayout = (AppBarLayout) view.findViewById(R.id.app_bar);
        webView = (WebView) view.findViewById(R.id.webview);
        headerappLayout = (SimpleDraweeView) view.findViewById(R.id.headerapplayout);
        // Back presses inside the web view step back through its history. When there is no
        // history, the listener returns false so the key falls through to the activity's normal
        // back handling.
        webView.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean handled = false;
                if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
                    webView.goBack();
                    handled = true;
                }
                return handled;
            }

        });
        businessAddress = (TextView) view.findViewById(R.id.business_address1);
        description = (TextView) view.findViewById(R.id.description);

        toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);

    }

    /*----------Listener ActionBar -----------*/

    public void appBarLayoutExpanded() {
        // Restores the expanded state: the bar goes back to the app_bar_height dimension and the
        // collapsing layout shows the app name as its title.
        appBarLayout.setExpanded(true, false);
        appBarLayout.setActivated(true);
        CoordinatorLayout.LayoutParams lp =
                (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
        lp.height = (int) getActivity().getResources().getDimension(R.dimen.app_bar_height);
        collapsed = false;
        appBarLayout.setLayoutParams(lp);
        collapsingToolbarLayout.setTitleEnabled(true);
        collapsingToolbarLayout.setTitle(AppPreference.getInstance().getAppname(getActivity()));


    }

    /*----------Listener ActionBar -----------*/

    public void appBarLayoutCollapsed() {
        // Shrinks the bar to the theme's action bar height, as returned by getToolBarHeight, and
        // moves the title from the collapsing layout onto the toolbar itself.
        appBarLayout.setExpanded(false, false);
        appBarLayout.setActivated(false);
        CoordinatorLayout.LayoutParams lp =
                (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();

        appBarLayout.setLayoutParams(lp);
        collapsingToolbarLayout.setTitleEnabled(false);
        lp.height = HomeISTFragment.this.getToolBarHeight();
        collapsed = true;
        Log.d("toolbarheight", toolbar.getHeight() + "");
        toolbar.setTitle(AppPreference.getInstance().getAppname(getActivity()));


    }

    /**
     * Reads the theme's actionBarSize attribute in pixels. It returns -1 if the theme does not
     * define it, and the TypedArray is recycled so it can be reused.
     */
    public int getToolBarHeight() {
        final int[] attrs = new int[]{R.attr.actionBarSize};
        final TypedArray ta = HomeISTFragment.this.getContext().obtainStyledAttributes(attrs);
        int toolBarHeight = ta.getDimensionPixelSize(0, -1);
        ta.recycle();
        return toolBarHeight;
    }


    /**
     * Applies theme colours, then picks one of two content modes. In web-view mode the method
     * returns early, so app settings and every tab fetch after them are skipped.
     */
    public void viewtype() {
        toolbar.setBackgroundColor(Color.parseColor(AppPreference.getInstance().getColorPrimary(getActivity())));
        toolbar.setTitle(AppPreference.getInstance().getAppname(getActivity()));
        // When the primary and toolbar colours are the same string (ignoring case), the title
        // would blend into the background, so white is used instead. For example, "#3F51B5"
        // against "#3f51b5" gives a white title.
        if (!AppPreference.getInstance().getColorPrimary(getActivity()).equalsIgnoreCase(AppPreference.getInstance().getColortoolbar(getActivity()))) {
            toolbar.setTitleTextColor(Color.parseColor(AppPreference.getInstance().getColortoolbar(getActivity())));
        } else {
            toolbar.setTitleTextColor(getActivity().getResources().getColor(R.color.white_pure));

        }
        collapsingToolbarLayout.setBackgroundColor(Color.parseColor(AppPreference.getInstance().getColorPrimary(getActivity())));
        collapsingToolbarLayout.setTitleEnabled(false);
        try {

            // The colour resource set here replaces the preference colour set two lines above.
            // Only the scrim colour, shown when collapsed, still comes from preferences.
            collapsingToolbarLayout.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            collapsingToolbarLayout.setContentScrimColor(Color.parseColor(AppPreference.getInstance().getColorPrimary(getActivity())));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Both branches below read flags from the shared DigitalDukaanPost singleton, which other
        // screens can change before this one is built.
        DigitalDukaanPost.getInstance().setHeader_merchant(false);
        webView.setVisibility(View.GONE);
        try {
            if (DigitalDukaanPost.getInstance().isWebview_category()) {
                progressBarmainfragment.setVisibility(View.GONE);
                // dia is created only on this path, and setWebView dismisses it, so setWebView
                // must only run after this line.
                dia = ProgressDialog.show(getActivity(), null, "Processing");

                headerappLayout.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
                setWebView();
                return;

            } else {
                webView.setVisibility(View.GONE);
                recyclerhomecard.setVisibility(View.VISIBLE);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when web-view mode is off, or when reading the mode threw. In both cases the
        // post card is shown and the settings fetch starts.
        recyclerhomecard.setVisibility(View.VISIBLE);
        getAppSettingsFromServer();
    }

    /**
     * Turns on JavaScript and overview-width layout, then loads the configured address. A value
     * that passes validate keeps the "Processing" dialog up for a fixed 6000 ms. A value that
     * fails shows the wrong-address label and closes the dialog at once, but the load is still
     * attempted either way.
     */
    public void setWebView() {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        if (validate(DigitalDukaanPost.getInstance().getWebview())) {
            wrongweburl.setVisibility(View.GONE);
            new android.os.Handler(Looper.getMainLooper()).postDelayed(
                    new Runnable() {
                        public void run() {
                            dia.dismiss();

                        }
                    }, 6000);
        } else {
            wrongweburl.setVisibility(View.VISIBLE);
            dia.dismiss();
        }
        webView.loadUrl(DigitalDukaanPost.getInstance().getWebview());
        Log.d("webviewurl", DigitalDukaanPost.getInstance().getWebview());
        // Setting MyBrowser last replaces the progress-toggling client installed in onCreateView.
        webView.setWebViewClient(new MyBrowser());
    }

    /**
     * Keeps every link the user follows inside this web view by loading it directly and returning
     * true, so no external browser is opened.
     */
    private class MyBrowser extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }

    /**
     * Builds an image dialog but shows it only when Glide has decoded the full bitmap. If loading
     * fails, no dialog ever appears. The 0.1 thumbnail request loads a one-tenth-size preview
     * first.
     */
    public void showImage(String image, String thumbnail) {
        final AlertDialog.Builder ImageDialog = new AlertDialog.Builder(getActivity());
        final AlertDialog dialog = ImageDialog.create();
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") View dialogLayout = inflater.inflate(R.layout.dialog_image, null);
        dialog.setView(dialogLayout);
        final ImageView imagedata = (ImageView) dialogLayout.findViewById(R.id.goProDialogImage);

        ImageView cancel = (ImageView) dialogLayout.findViewById(R.id.cancel);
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
                    public void onResourceReady(Bitmap resource, GlideAnimation glideAnimation) {
                        imagedata.setImageBitmap(resource);
                        dialog.show();
                        Log.e("GalleryAdapter", "Glide getMedium ");
                    }
                });
    }

    /**
     * Uses find rather than matches, so any matching substring counts. For example, "abc.de"
     * matches the first alternative (three or more name characters, a dot, then two or more
     * non-space characters), while "ab" matches none. The pattern is compiled again on every call.
     */
    private boolean validate(String url) {
        Pattern urlPatttern = Pattern.compile("(www\\.|(?!www))[a-zA-Z0-9][a-zA-Z0-9-]+[a-zA-Z0-9]\\.[^\\s]{2,}" +
                "|www\\.[a-zA-Z0-9][a-zA-Z0-9-]+[a-zA-Z0-9]\\.[^\\s]{2,}|https?:\\/\\/(?:www\\.|(?!www))[a-zA-Z0-9]\\.[^\\s]{2,}|www\\.[a-zA-Z0-9]\\.[^\\s]{2,}" +
                "\n", Pattern.CASE_INSENSITIVE);
        Matcher m = urlPatttern.matcher(url);
        boolean pos = m.find();
        if (pos) {
            return true;
        } else {
            m = urlPatttern.matcher(url);
            pos = m.find();
            return pos;
        }
    }

    @DebugLog
    public void getHeaderFromServer() {
        // Banner images are fetched only when app settings enable the banner. Only the first entry
        // of the returned list is shown.
        String url = "http://api.appbackend.example/api/bannerImages";
        MeldadexApplication.restClient.mGetHeader(HomeISTFragment.this.getActivity(), url, new RequestCallback<Header>() {
            @DebugLog
            @Override
            public void onSuccessRestResponse(Exception error, final Header result) {
                // An empty list hides the header view. Any exception while setting up the image
                // load also hides it, via the catch below.
                if (result.getData().size() > 0) {

                    try {
                        headerappLayout.setVisibility(View.VISIBLE);

                        // The first attempt reads only from Picasso's offline cache. Width 0 in
                        // resize keeps the aspect ratio while the height is fixed to the dp_200
                        // dimension.
                        Picasso.with(HomeISTFragment.this.getActivity()).load(result.getData().get(0).getUrl())
                                .resize(0, (int) HomeISTFragment.this.getActivity().getResources().getDimension(R.dimen.dp_200))
                                .networkPolicy(NetworkPolicy.OFFLINE)
                                .into(headerappLayout, new com.squareup.picasso.Callback() {

                                    @Override
                                    public void onSuccess() {

                                    }

                                    @Override
                                    public void onError() {
                                        // The cache missed, so the same image is requested again
                                        // without the offline policy, which allows a network
                                        // download. A second failure is only logged.
                                        Picasso.with(HomeISTFragment.this.getActivity()).load(result.getData().get(0).getUrl())
                                                .resize(0, (int) HomeISTFragment.this.getActivity().getResources().getDimension(R.dimen.dp_200))
                                                .into(headerappLayout, new com.squareup.picasso.Callback() {
                                                    @Override
                                                    public void onSuccess() {

                                                    }

                                                    @Override
                                                    public void onError() {

                                                        Log.v("Picasso", "Could not fetch image");
                                                    }
                                                });

                                    }
                                });


                    } catch (Exception er) {
                        headerappLayout.setVisibility(View.GONE);

                        er.printStackTrace();
                    }

                } else {
                    headerappLayout.setVisibility(View.GONE);
                }


            }

            @Override
            public void onErrorRestResponse(VolleyError volleyError) {
                Log.d("MAinActivityFragment: ", "onErrorRestResponse entered ");
            }
        }, null);

    }

    @DebugLog
    public void getAppSettingsFromServer() {
        String url = "http://api.appbackend.example/api/appsettings";
        // Every content fetch in this file starts from this callback. Each flag sits in its own
        // try, so a missing flag (a null Boolean that throws on unboxing) skips only that feature
        // and the rest still run.
        MeldadexApplication.restClient.mGetAppSettings(this.getActivity(), url, new RequestCallback<AppSettings>() {
            @DebugLog
            @Override
            public void onSuccessRestResponse(Exception error, AppSettings result) {
                try {
                    Log.d("statusgallery", result.getData().getGallery() + "");


                    try {
                        // A set banner flag loads the banner images. A cleared one hides the
                        // header and falls back to getBanner, which loads a single image into the
                        // same view.
                        if (result.getData().getBanner()) {
                            getHeaderFromServer();
                        } else {
                            headerappLayout.setVisibility(View.GONE);
                            getBanner();
                        }

                    } catch (Exception er) {
                        er.printStackTrace();
                    }

                    try {
                        if (result.getData().getAboutus()) {

                            // "About" is added right away in this callback, while the other tabs
                            // wait for their own responses. So About usually comes before them,
                            // but its place relative to "Home" is fixed only by timing.
                            addPage("About");
                        }
                    } catch (Exception er) {
                        Log.d("aboutsettings", "6");


                    }
                    try {
                        // Only reads the mail flag; a null value throws and is caught, and nothing
                        // else depends on it.
                        result.getData().getMail().booleanValue();
                    } catch (Exception er) {
                        er.printStackTrace();

                    }


                    try {
                        if (result.getData().getProducts()) {
                            getProductFromServer();
                        }
                    } catch (Exception er) {
                        er.printStackTrace();

                    }
                    try {
                        if (result.getData().getCategories()) {
                            getCategoriesFromServer();
                        }
                    } catch (Exception er) {
                        er.printStackTrace();

                    }
                    try {
                        if (result.getData().getOffers()) {
                            getOffersFromServer();
                        }
                    } catch (Exception er) {
                        er.printStackTrace();

                    }


                    try {

                        if (result.getData().getFacebook()) {
                            getFacebookFeedsFromServer();
                        }
                    } catch (Exception er) {
                        er.printStackTrace();

                    }
                    try {
                        if (result.getData().getChannels()) {
                            getyoutubeChannelFromServer();
                        }
                    } catch (Exception er) {
                        er.printStackTrace();

                    }

                    try {
                        if (result.getData().getVideos()) {
                            getVideosFromServer();
                        }
                    } catch (Exception er) {
                        er.printStackTrace();

                    }
                    try {
                        if (result.getData().getEvents()) {
                            getEventsFromServer();
                        }
                    } catch (Exception er) {
                        er.printStackTrace();

                    }

                    try {
                        if (result.getData().getRss()) {
                            getRssFromServer();
                        }
                    } catch (Exception er) {
                        er.printStackTrace();

                    }
                    try {
                        if (result.getData().getInstagram()) {
                            getInstaPostsFromServer();
                        }
                    } catch (Exception er) {
                        er.printStackTrace();

                    }
                    // The ads choice is both broadcast on the EventBus and saved in preferences,
                    // so listeners that exist now and screens opened later both see the same
                    // value.
                    try {
                        if (result.getData().getAds()) {
                            EventBus.getDefault().post(new Ads(true));
                            AppPreference.getInstance().setAds(getActivity(), true);
                        } else {
                            EventBus.getDefault().post(new Ads(false));
                            AppPreference.getInstance().setAds(getActivity(), false);
                        }
                    } catch (Exception er) {
                        er.printStackTrace();

                    }
                    // Runs whatever the flags said, as long as nothing before it escaped to the
                    // outer catch.
                    getAppDataFromServer();


                } catch (Exception error1) {
                    error1.printStackTrace();
                }

            }

            @Override
            public void onErrorRestResponse(VolleyError volleyError) {
                Log.d("MainActivityFragment: ", "onErrorRestResponse entered ");
            }
        }, null);

    }

    @DebugLog
    public void getProductFromServer() {
        String url = "http://appbackend.example/business/get-product";
        MeldadexApplication.restClient.mGetProductIST(getActivity(), url, new RequestCallback<GetProductsData>() {
            @DebugLog
            @Override
            public void onSuccessRestResponse(Exception error, GetProductsData result) {
                // Adds "Products" at most once: the loop stops at the first product group with at
                // least one item. For example, group sizes [0, 3, 2] add the tab when i is 1. The
                // order fetch also starts only then.
                if (result.getSuccess()) {
                    if (result.getData().size() > 0) {
                        for (int i = 0; i < result.getData().size(); i++) {
                            if (result.getData().get(i).getProducts().size() > 0) {
                                addPage("Products");
                                getOrderFromServer();
                                break;
                            }
                        }

                    }
                }
            }

            @Override
            public void onErrorRestResponse(VolleyError volleyError) {
                Log.d("MainActivityFragment: ", "onErrorRestResponse entered ");
            }
        }, null);

    }

    @DebugLog
    public void getCategoriesFromServer() {
        String url = "http://api.appbackend.example/api/productCategories";
        MeldadexApplication.restClient.mGetCategoriesIST(this.getActivity(), url, new RequestCallback<CategoriesIST>() {
            @DebugLog
            @Override
            public void onSuccessRestResponse(Exception error, CategoriesIST result) {
                if (result.getData().size() > 0) {
                    addPage("Categories");
                }
            }

            @Override
            public void onErrorRestResponse(VolleyError volleyError) {
                Log.d("MainActivityFragment ", "onErrorRestResponse entered ");
            }
        }, null);

    }

    @DebugLog
    public void getOffersFromServer() {
        // Asks for the first page of posts, but the response is only logged by count and adds no
        // tab.
        String url = "http://appbackend.example/api/getPost?page=1";
        MeldadexApplication.restClient.mGetPostDataIST(this.getActivity(), url, new RequestCallback<PostResponsePost>() {
            @DebugLog
            @Override
            public void onSuccessRestResponse(Exception error, PostResponsePost result) {
                if (result.getSuccess()) {
                    if (result.getData().size() > 0) {
                        Log.d("postdata", "" + result.getData().size());

                    }
                }
            }

            @Override
            public void onErrorRestResponse(VolleyError volleyError) {
                Log.d("Offers", "onErrorRestResponse entered ");
            }
        }, null);

    }

    /**
     * Cursor for Facebook Graph paging; while it is empty, the first batch is requested.
     */
    String pageTokenFacebookFeed = "";

    @DebugLog
    public void getFacebookFeedsFromServer() {
        // Requests up to 50 posts of the configured page from the Facebook Graph API, using an
        // access token read from a string resource. The tab is added if at least one post comes
        // back.
        String url1 = "https://graph.facebook.com/v2.9/" + DigitalDukaanPost.getInstance().getFacebookpage() + "/posts?access_token=" + getActivity().getResources().getString(R.string.token) + "&pretty=0&fields=full_picture,message,source,type&limit=50&after=" + pageTokenFacebookFeed;
        MeldadexApplication.restClient.mGetFacebookFeeds(HomeISTFragment.this.getActivity(), url1, new RequestCallback<Feed>() {
            @DebugLog
            @Override
            public void onSuccessRestResponse(Exception error, Feed result) {
                if (result.getData().size() > 0) {
                    addPage("Facebook Feeds");
                }
            }

            @Override
            public void onErrorRestResponse(VolleyError volleyError) {
                Log.d("Facebook error: ", "onErrorRestResponse entered ");
            }
        }, null);

    }

    @DebugLog
    public void getyoutubeChannelFromServer() {

        String url = "http://api.appbackend.example/api/channels";
        MeldadexApplication.restClient.mGetChannelData(this.getActivity(), url, new RequestCallback<ChannelModel>() {
            @DebugLog
            @Override
            public void onSuccessRestResponse(Exception error, ChannelModel result) {
                // A tab is added only when the response reports success and has at least one
                // channel. The same rule holds for videos below.
                if (result.getSuccess()) {
                    if (result.getData().size() > 0) {
                        addPage("Channels");
                    }

                }
            }

            @Override
            public void onErrorRestResponse(VolleyError volleyError) {
                Log.d("Youtube error", "onErrorRestResponse entered ");
            }
        }, null);

    }


    @DebugLog
    public void getVideosFromServer() {
        String url = "http://api.appbackend.example/api/videos";
        MeldadexApplication.restClient.mGetVideosData(this.getActivity(), url, new RequestCallback<VideosModel>() {
            @DebugLog
            @Override
            public void onSuccessRestResponse(Exception error, VideosModel result) {
                if (result.getSuccess()) {
                    if (result.getData().size() > 0) {

                        addPage("Videos");
                    }
                }

            }

            @Override
            public void onErrorRestResponse(VolleyError volleyError) {
                Log.d("Videos error", "onErrorRestResponse entered ");
            }
        }, null);

    }

    @DebugLog
    public void getRssFromServer() {
        String url = "http://api.appbackend.example/v4/get-feeds";
        MeldadexApplication.restClient.mRSSFeeds(this.getActivity(), url, new RequestCallback<FeedListModel>() {
            @DebugLog
            @Override
            public void onSuccessRestResponse(Exception error, FeedListModel result) {

                // Unlike the channel and video fetches, this one does not check a success flag.
                // Any non-empty data list adds the "Feeds" tab.
                if (result.getData().size() > 0) {
                    addPage("Feeds");
                }

            }

            @Override
            public void onErrorRestResponse(VolleyError volleyError) {
                Log.d("Rss error: ", "onErrorRestResponse entered ");
            }
        }, null);

    }

    @DebugLog
    public void getEventsFromServer() {
        // Uses Retrofit instead of the Volley client used elsewhere, so the result comes back
        // through onResponse with code 4534 rather than a callback here. The header carries the
        // stored user token after the word "Token".
        HashMap<String, String> params2 = new HashMap<>();
        params2.put("Authorization", "Token " + AppSharedPreference.getPreferences(getActivity(), "usertoken"));
        Call<List<GetEventDataList>> call = RestHttpApiClientPost.getClientEvent().create(ApiInterfacePost.class)
                .getEventList(params2, "true");
        CallToServerDataPost networkCallHandler = new CallToServerDataPost(getActivity(), this, 4534);
        networkCallHandler.callToServerData(call);
    }

    @DebugLog
    public void getInstaPostsFromServer() {
        String url = "https://api.instagram.com/v1/users/" + AppSharedPreference.getPreferences(getActivity(), "instaid") + "/media/recent/?access_token=" +
                AppSharedPreference.getPreferences(getActivity(), "instatokenist") + "&max_id=" + nextpage;
        MeldadexApplication.restClient.mGetInstaPost(this.getActivity(), url, new RequestCallback<GetInstaModelPost>() {
            @DebugLog
            @Override
            public void onSuccessRestResponse(Exception error, GetInstaModelPost result) {
                // The flag is set on the shared singleton before the data is checked, so it
                // becomes true even when the list turns out empty.
                DigitalDukaanPost.getInstance().setInstaHomeadapter(true);

                try {
                    if (result.getData().size() > 0) {
                        addPage("Instagram Posts");
                    }
                } catch (Exception er) {
                    er.printStackTrace();
                }
            }

            @Override
            public void onErrorRestResponse(VolleyError volleyError) {
                Log.d("Insta error: ", "onErrorRestResponse entered ");
            }
        }, null);

    }

    /**
     * Fetches the about-us data of the app and stores it in ServerManager.
     */

    @DebugLog
    private void getAppDataFromServer() {

        String url = "http://api.appbackend.example/v4/aboutus";
        Log.d("appdata", "appdata");
        // Copies each about-us field into the ServerManager singleton, each in its own try so one
        // missing field does not stop the rest. It then updates the address and description views
        // and, under the conditions below, adds the "Support" tab.
        MeldadexApplication.restClient.mGetAppData(HomeISTFragment.this.getActivity(), url, new RequestCallback<AboutUs>() {
            @DebugLog
            @Override
            public void onSuccessRestResponse(Exception error, AboutUs result) {
                try {
                    if (result.getSuccess()) {

                        ServerManager.getInstance().setData(result.getData());
                        try {
                            ServerManager.getInstance().setApp_name(result.getData().getAppName());
                        } catch (Exception er) {
                            er.printStackTrace();
                        }
                        try {
                            ServerManager.getInstance().setBusiness_address(result.getData().getBusinessAddress());
                            // An empty address hides the address line. A null address throws on
                            // equals, and the catch leaves the view's visibility as it was.
                            if (result.getData().getBusinessAddress().equals("")) {
                                businessAddress.setVisibility(View.GONE);
                            } else {
                                businessAddress.setVisibility(View.VISIBLE);
                            }
                            Log.d("businessaddress", result.getData().getBusinessAddress());
                        } catch (Exception er) {
                            er.printStackTrace();
                        }
                        try {
                            ServerManager.getInstance().setBusiness_email(result.getData().getBusinessEmail());
                        } catch (Exception er) {
                            er.printStackTrace();
                        }
                        try {
                            ServerManager.getInstance().setBusiness_name(result.getData().getBusinessName());
                        } catch (Exception er) {
                            er.printStackTrace();
                        }
                        try {
                            ServerManager.getInstance().setBusiness_registration(result.getData().getBusinessRegistration());
                        } catch (Exception er) {
                            er.printStackTrace();
                        }
                        try {
                            ServerManager.getInstance().setBusiness_registration_number(result.getData().getBusinessRegistrationNumber());
                        } catch (Exception er) {
                            er.printStackTrace();
                        }
                        try {
                            ServerManager.getInstance().setCity(result.getData().getCity());
                        } catch (Exception er) {
                            er.printStackTrace();
                        }
                        try {
                            ServerManager.getInstance().setCountry(result.getData().getCountry());
                        } catch (Exception er) {
                            er.printStackTrace();
                        }
                        try {
                            ServerManager.getInstance().setFull_description(result.getData().getLongDescription());
                        } catch (Exception er) {
                            er.printStackTrace();
                        }
                        try {
                            ServerManager.getInstance().setImage(result.getData().getIcon());
                        } catch (Exception er) {
                            er.printStackTrace();
                        }
                        try {
                            ServerManager.getInstance().setLatitutde(result.getData().getLatitude());
                        } catch (Exception er) {
                            er.printStackTrace();
                        }
                        try {
                            ServerManager.getInstance().setLongitude(result.getData().getLongitude());
                        } catch (Exception er) {
                            er.printStackTrace();
                        }
                        try {
                            ServerManager.getInstance().setMobile(result.getData().getMobile());
                        } catch (Exception er) {
                            er.printStackTrace();
                        }
                        try {
                            ServerManager.getInstance().setPackage_name(result.getData().getPackageName());
                        } catch (Exception er) {
                            er.printStackTrace();
                        }
                        try {
                            ServerManager.getInstance().setPincode(result.getData().getPincode());
                        } catch (Exception er) {
                            er.printStackTrace();
                        }
                        try {
                            ServerManager.getInstance().setAboutus(result.getData().getAboutUs());
                            if (ServerManager.getInstance().getAboutus().equals("")) {
                                description.setVisibility(View.GONE);
                            } else {
                                Log.d("descriptionalex666", ServerManager.getInstance().getAboutus());
                                description.setVisibility(View.VISIBLE);
                                description.setText(ServerManager.getInstance().getAboutus());
                            }
                        } catch (Exception er) {
                            er.printStackTrace();
                        }
                        try {
                            ServerManager.getInstance().setShort_description(result.getData().getShortDescription());
                        } catch (Exception er) {
                            er.printStackTrace();
                        }

                        try {
                            ServerManager.getInstance().setState(result.getData().getState());
                        } catch (Exception er) {
                            er.printStackTrace();
                        }
                        try {
                            ServerManager.getInstance().setName(result.getData().getName());
                        } catch (Exception er) {
                            er.printStackTrace();
                        }

                        // Contact handling runs only while the "user_app_place_id" preference is
                        // empty. Otherwise this screen sets neither the toolbar title nor the
                        // address text from this response.
                        if (AppSharedPreference.getPreferences(getActivity(), "user_app_place_id").equalsIgnoreCase("")) {
                            load();
                            Log.d("dataload", (result.getData().getLatitude()).toString());
                            Log.d("dataaboutus", result.getData().getJioContactNo() + "");
                            try {
                                // The "Support" tab is added only when at least one of the six
                                // contact fields is non-empty. A null field throws on
                                // equalsIgnoreCase, and that skips the tab.
                                if (result.getData().getContactNo().equalsIgnoreCase("") && result.getData().getEmail().equalsIgnoreCase("") && result.getData().getSalesContactNo().equalsIgnoreCase("")
                                        && result.getData().getDeliveryContactNo().equalsIgnoreCase("") && result.getData().getWatsappNo().equalsIgnoreCase("") && result.getData().getJioContactNo().equalsIgnoreCase("")) {
                                } else {
                                    Log.d("contact", "no");
                                    bundle = new Bundle();
                                    bundle.putString("contact", (result.getData().getContactNo()));
                                    bundle.putString("email", (result.getData().getEmail()));
                                    bundle.putString("sales", (result.getData().getSalesContactNo()));
                                    bundle.putString("delivery", (result.getData().getDeliveryContactNo()));
                                    bundle.putString("whatsapp", (result.getData().getWatsappNo()));
                                    bundle.putString("jio", (result.getData().getJioContactNo()));
                                    addPage("Support");
                                }
                            } catch (Exception er) {
                                er.printStackTrace();

                            }
                        }
                    }
                } catch (Exception error1) {
                    error1.printStackTrace();

                }

            }

            @Override
            @DebugLog
            public void onErrorRestResponse(VolleyError volleyError) {
                // A failed request closes any progress dialog that LogUtils is holding.
                LogUtils.dismissProgressDialog();
                volleyError.getMessage();
                volleyError.printStackTrace();
            }


        });
    }

    /**
     * Writes the address as address, then a space, then city, all from ServerManager. For example,
     * "12 Main Road" and "Springfield" give "12 Main Road Springfield". It must run after those
     * fields are stored.
     */
    private void load() {
        toolbar.setTitle(AppPreference.getInstance().getAppname(getActivity()));
        businessAddress.setText(ServerManager.getInstance().getBusiness_address() + " " + ServerManager.getInstance().getCity());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first stops items from piling up, since this runs again each time
        // invalidateOptionsMenuCount invalidates the menu.
        menu.clear();
        inflater.inflate(R.menu.menu_main, menu);
        super.onCreateOptionsMenu(menu, inflater);

        MenuItem item = menu.findItem(R.id.action_notifications);
        if (mNotificationsCount > 0) {
            item.setVisible(true);

        } else {
            item.setVisible(false);
        }
        // The cast assumes the notifications icon in menu_main is a layer-list.
        // Utils.setBadgeCount draws the count into that layered icon.
        LayerDrawable icon = (LayerDrawable) item.getIcon();
        Utils.setBadgeCount(this.getActivity(), icon, mNotificationsCount);


    }

    /**
     * Returns true for every item, including ones no case handles, so the event never reaches the
     * activity's own handler.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.share: {
                UtilityPost.showSnackBarMessage(relative, getString(R.string.sharing), Snackbar.LENGTH_SHORT);

                sharelop();
                break;
            }
            case R.id.favorite:
                addToFavorite(AppSharedPreference.getPreferences(getActivity(), "useridapp"));
                break;
            case R.id.download: {
                addShortcut(AppPreference.getInstance().getAppname(getActivity()), AppSharedPreference.getPreferences(getActivity(), "packagename"));
                break;
            }
            case R.id.settings:
                // The settings item does not open a screen. It posts a logout event for whichever
                // subscriber handles sign-out.
                EventBus.getDefault().post(new Logout(true));
                break;
            case R.id.action_notifications:
                // Passes the cart list, last set by invalidateOptionsMenuCount, to the order
                // review screen as JSON in the "data" extra, serialised with Gson using an
                // explicit list type token.
                Intent intent = new Intent(getActivity(), ReviewOrderActivity.class);
                Type baseType = new TypeToken<List<GetEventDataList>>() {
                }.getType();
                Gson gson = new Gson();
                intent.putExtra("data", gson.toJson(productList, baseType));
                startActivity(intent);
                break;
            default:
                break;
        }

        return true;
    }

    /**
     * Subscribes the user to the given id. The user id goes in a header map and the id in a field
     * map, and the result returns under code 5555, where the snackbar reports success or failure.
     */
    private void addToFavorite(String lopid) {
        UtilityPost.showSnackBarMessage(relative, getString(R.string.favoritepost), Snackbar.LENGTH_SHORT);
        HashMap<String, String> params2 = new HashMap<>();
        params2.put("USERID", AppSharedPreference.getPreferences(getActivity(), "USER_ID"));
        HashMap<String, String> params3 = new HashMap<>();
        params3.put("lop_id", lopid);
        ApiInterfacePost apiService = RestHttpApiClientPost.getClient().create(ApiInterfacePost.class);
        Call<LoginResponsePost> call = apiService.postsubscribe(params2, params3);
        CallToServerDataPost networkCallHandler = new CallToServerDataPost(getActivity(), this, 5555);
        networkCallHandler.callToServerData(call, relative);
    }

    /**
     * Shows the category popup; only its logout entry does anything, by posting the same logout
     * event as the settings item.
     */
    public void showpopup(View v) {

        PopupMenu popup = new PopupMenu(getActivity(), v);
        popup.getMenuInflater().inflate(R.menu.menu_category, popup.getMenu());
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {


                    case R.id.logoutevent:
                        EventBus.getDefault().post(new Logout(true));

                        break;
                    default:
                        break;

                }
                return true;
            }
        });
        popup.show();
    }


    @Override
    public void onResponse(Object response, int requestCode) {

        // Handlers for all three codes run on whatever thread CallToServerDataPost calls back on.
        // They touch views directly, so that thread must be the main thread.
        switch (requestCode) {
            case 1026:
                swiperefresh.setRefreshing(false);
                PostResponsePost postResponsePost = (PostResponsePost) response;
                progressBarmainfragment.setVisibility(View.GONE);
                if (postResponsePost != null) {
                    try {
                        if (postResponsePost.getData().size() > 0) {
                            recyclerposts.setVisibility(View.VISIBLE);
                            // Every new post has its status reset to false before it joins the
                            // shared list the adapter reads.
                            for (int i = 0; i < postResponsePost.getData().size(); i++) {
                                postResponsePost.getData().get(i).setStatus(false);
                                this.posts.add(postResponsePost.getData().get(i));
                            }
                            // Page 1 redraws the whole list. Later pages notify only the new
                            // range: with 10 posts already held and 5 new ones, posts.size() is
                            // 15, so items 10 to 14 are inserted.
                            if (page == 1) {
                                postAdapter.notifyDataSetChanged();
                            } else {
                                postAdapter.notifyItemRangeInserted(posts.size() - postResponsePost.getData().size(), postResponsePost.getData().size());
                            }
                            // The has-next flag is saved to preferences as "loading" so other
                            // components can read it, and it is mirrored inverted into isLoading.
                            AppSharedPreference.setBooleanPreferences(getActivity(), "loading", postResponsePost.isHasNext());

                            if (postResponsePost.isHasNext()) {
                                isLoading = false;
                            } else {
                                isLoading = true;
                            }
                        }
                    } catch (Exception er) {
                        er.printStackTrace();
                    }
                }
                break;
            case 4534:
                // An unchecked cast: this code is used only by getEventsFromServer, whose call
                // returns a list of events. Any non-empty list adds the "Events" tab.
                List<GetEventDataList> postResponsePost1 = (List<GetEventDataList>) response;
                if (postResponsePost1 != null) {
                    try {
                        if (postResponsePost1.size() > 0) {
                            addPage("Events");
                        }
                    } catch (Exception er) {
                        er.printStackTrace();
                    }
                }
                break;
            case 5555:

                swiperefresh.setRefreshing(false);
                LoginResponsePost loginResponse = (LoginResponsePost) response;
                if (loginResponse.getSuccess()) {
                    UtilityPost.showSnackBarMessage(relative, "Added to favorites", Snackbar.LENGTH_SHORT);
                    Log.d("success", "true");

                } else {

                    UtilityPost.showSnackBarMessage(relative, "Cannot be added to favorites", Snackbar.LENGTH_SHORT);

                }


                break;

            default:
                break;
        }

    }

    @Override
    public void onFailure(Object response, int requestCode) {

        // Only the post feed needs cleanup on failure, stopping the refresh spinner and progress
        // bar. Failed event or favorite calls change no view here.
        switch (requestCode) {
            case 1026:
                swiperefresh.setRefreshing(false);
                progressBarmainfragment.setVisibility(View.GONE);
                break;
            default:
                break;
        }

    }

    /**
     * Cart contents received through invalidateOptionsMenuCount and sent to the review screen from
     * the notifications item.
     */
    List<Product> productList;

    /**
     * Called only after products are found. "My Orders" is added when the customer has at least
     * one order.
     */
    public void getOrderFromServer() {
        String url = "http://appbackend.example/business/get-order-list-customer";
        MeldadexApplication.restClient.mGetOrderList(this.getActivity(), url, new RequestCallback<OrderListModel>() {
            @DebugLog
            @Override
            public void onSuccessRestResponse(Exception e, OrderListModel result) {
                if (result.getSuccess()) {
                    if (result.getData().size() > 0) {
                        addPage("My Orders");
                    }
                }
            }

            @Override
            public void onErrorRestResponse(VolleyError volleyError) {
                volleyError.printStackTrace();
            }
        });


    }

    /**
     * Fallback header used when the banner flag is off. It loads the first image by URI into the
     * header view and stores the response's selected value as a string preference.
     */
    public void getBanner() {

        String url = "http://api.appbackend.example/bot/getBannerOptions";
        Log.d("url_list", url);

        MeldadexApplication.restClient.mGetSplashScreens(getActivity(), url, new RequestCallback<GetSplashScreensModelPost>() {

            @Override
            public void onSuccessRestResponse(Exception error, GetSplashScreensModelPost result) {

                if (result.getData().size() > 0) {
                    try {
                        headerappLayout.setImageURI(Uri.parse(result.getData().get(0).getImage()));
                        AppSharedPreference.setPreferences(getActivity(), "selected", String.valueOf(result.getSelected()));

                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onErrorRestResponse(VolleyError volleyError) {
                Log.d("TransactionFragment: ", "onErrorRestResponse entered ");
            }
        }, null);
    }

    /**
     * The page argument shadows the field, so the request asks for the number passed in, not the
     * field's value. The result arrives in onResponse as code 1026.
     */
    private void getDataFromServer(int page, String id) {
        HashMap<String, String> params2 = new HashMap<>();
        params2.put("packagename", id);

        ApiInterfacePost apiService = RestHttpApiClientPost.getClient().create(ApiInterfacePost.class);
        Call<PostResponsePost> call = apiService.getUserPost(params2, String.valueOf(page));
        CallToServerDataPost networkCallHandler = new CallToServerDataPost(getActivity(), this, 1026);
        networkCallHandler.callToServerData(call);
    }

    private void setEvents() {
        // Extends the stock listener so that tab taps still drive the pager, while also recording
        // the chosen index in selectedTabPosition.
        tabLayout.setOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager) {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                super.onTabSelected(tab);
                viewPager.setCurrentItem(tab.getPosition());
                selectedTabPosition = viewPager.getCurrentItem();
                Log.d("Selected", "Selected " + tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                super.onTabUnselected(tab);
                Log.d("Unselected", "Unselected " + tab.getPosition());
            }
        });

    }


    /**
     * Adds one page for a known title and refreshes the pager. Nothing checks whether the title
     * already has a page, so a repeated call adds a second one. An unknown title adds nothing but
     * still rebuilds the tabs.
     */
    public void addPage(String title) {
        switch (title) {
            case "Home":
                MyPostISTFragment fragmentChild = new MyPostISTFragment();
                adapter.addFrag(fragmentChild, title);
                adapter.notifyDataSetChanged();
                break;
            case "Products":
                MenuFragmentChild menuFragment = new MenuFragmentChild();
                adapter.addFrag(menuFragment, title);
                adapter.notifyDataSetChanged();
                break;
            case "Events":
                Log.d("dataevent", "events");
                EventsFragment eventsFragment = new EventsFragment();
                adapter.addFrag(eventsFragment, title);
                adapter.notifyDataSetChanged();
                break;
            case "My Orders":
                Log.d("orederdetails","done");
                OrdersFragment ordersFragment = new OrdersFragment();
                adapter.addFrag(ordersFragment, title);
                adapter.notifyDataSetChanged();
                break;
            case "Videos":
                // "Videos" and "Channels" both create VideoFragment. The only difference is the
                // value 25 or 20 placed on the shared singleton just before the fragment is
                // created.
                DigitalDukaanPost.getInstance().setCheck(25);
                VideoFragment videoFragment = new VideoFragment();
                adapter.addFrag(videoFragment, title);
                adapter.notifyDataSetChanged();
                break;
            case "Facebook Feeds":
                FacebookFeedsFragment facebookFeedsFragment1 = new FacebookFeedsFragment();
                adapter.addFrag(facebookFeedsFragment1, title);
                adapter.notifyDataSetChanged();
                break;
            case "Channels":
                DigitalDukaanPost.getInstance().setCheck(20);
                VideoFragment videoFragment1 = new VideoFragment();
                adapter.addFrag(videoFragment1, title);
                adapter.notifyDataSetChanged();
                break;
            case "Instagram Posts":
                InstaIstFragment instaIstFragment = new InstaIstFragment();
                adapter.addFrag(instaIstFragment, title);
                adapter.notifyDataSetChanged();
                break;
            case "About":
                AboutUsFragment aboutUsFragment = new AboutUsFragment();
                adapter.addFrag(aboutUsFragment, title);
                adapter.notifyDataSetChanged();
                break;
            case "Support":
                ContactUsFragment contactUsFragment = new ContactUsFragment();
                // bundle must already be filled; getAppDataFromServer builds it right before
                // asking for this page.
                contactUsFragment.setArguments(bundle);
                adapter.addFrag(contactUsFragment, title);
                adapter.notifyDataSetChanged();
                break;
        }
        // setupWithViewPager rebuilds every tab from the adapter's titles, which drops earlier
        // custom views. That is why setupTabLayout runs afterwards each time.
        if (adapter.getCount() > 0) {
            tabLayout.setupWithViewPager(viewPager);

        }
        // This selects the newest page, but setupTabLayout then moves the pager back to page 0, so
        // the net effect of each addPage is to show the first tab.
        viewPager.setCurrentItem(adapter.getCount() - 1);
        setupTabLayout();
    }

    /**
     * Puts the adapter's custom view on every tab again after each rebuild. It also keeps one page
     * on each side of the current one in memory.
     */
    public void setupTabLayout() {
        selectedTabPosition = viewPager.getCurrentItem();
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i); //get tab


            tab.setCustomView(adapter.getTabView(i)); //set custom view

        }


        viewPager.setCurrentItem(0);

        viewPager.setOffscreenPageLimit(1);
    }

    /**
     * Called from outside to update the cart badge. Invalidating the menu makes the framework call
     * onCreateOptionsMenu again, which redraws the badge with the new count.
     */
    public void invalidateOptionsMenuCount(int i, List<Product> cartProducts) {
        productList = cartProducts;
        mNotificationsCount = i;
        getActivity().invalidateOptionsMenu();

    }

    /**
     * Asks for confirmation, then creates a home-screen shortcut to GoogleSignInActivity carrying
     * the package name and "shortcut"="yes". Its icon is a rounded square showing the name's first
     * letter on a random material colour.
     */
    public void addShortcut(String name, String packagename) {
        try {

            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AppCompatAlertDialogStyle);
            LayoutInflater dialogInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View dialogView = dialogInflater.inflate(R.layout.delete_item, null);
            builder.setView(dialogView);
            final AlertDialog dialog = builder.show();
            dialog.getWindow().setBackgroundDrawableResource(R.drawable.alertdialog_bg);
            TextView textViewdelete = (TextView) dialogView.findViewById(R.id.deletetext);
            textViewdelete.setText("Do you want to add shortcut of app in home screen ?");
            TextView yes = (TextView) dialogView.findViewById(R.id.yes);
            TextView no = (TextView) dialogView.findViewById(R.id.no);
            yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent shortcutIntent = new Intent(HomeISTFragment.this.getActivity(), GoogleSignInActivity.class);
                    shortcutIntent.setAction(Intent.ACTION_VIEW);
                    try {
                        // Uses the name's first letter in upper case, so "shop" gives "S". An
                        // empty or null name throws here and falls back to "A".
                        charToShow = Character.toString(name.toUpperCase().charAt(0));
                    } catch (Exception er) {
                        charToShow = Character.toString('A');

                        er.printStackTrace();
                    }
                    Log.d("character", charToShow);

                    shortcutIntent.putExtra("packagename", packagename);
                    Log.d("packagename", packagename);
                    shortcutIntent.putExtra("shortcut", "yes");

                    ColorGenerator generator = ColorGenerator.MATERIAL;
// generate random color
                    int color1 = generator.getRandomColor();
                    TextDrawable.IBuilder builder1 = TextDrawable.builder()
                            .roundRect((int) HomeISTFragment.this.getResources().getDimension(R.dimen.dp_80));
                    TextDrawable roundTextDrawable = builder1.build(charToShow, color1);
                    // pinned shortcuts via ShortcutManager need API 26
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        Log.d("qwerty : ", "Build.VERSION_CODES.N_MR1 : " + Build.VERSION_CODES.N_MR1);

                        ShortcutManager shortcutManager = getActivity().getSystemService(ShortcutManager.class);


                        // On API 26 and above the launcher must support pin requests. If it does
                        // not, no shortcut is requested, yet the toast below still reports
                        // success. The fixed id "id1" means repeated requests use the same
                        // shortcut id.
                        if (shortcutManager != null && shortcutManager.isRequestPinShortcutSupported()) {
                            ShortcutInfo shortcut = new ShortcutInfo.Builder(HomeISTFragment.this.getActivity(), "id1")
                                    .setShortLabel(name)
                                    .setLongLabel(name)
                                    .setIcon(Icon.createWithBitmap(drawableToBitmap(roundTextDrawable)))
                                    .setIntent(shortcutIntent)
                                    .build();

                            shortcutManager.requestPinShortcut(shortcut, null);


                        }
                    } else {
                        Log.d("qwerty : ", "Normal : ");

                        Intent addIntent = new Intent();
                        addIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
                        addIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, name);
                        addIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON, drawableToBitmap(roundTextDrawable));
                        // Before API 26, the legacy launcher install broadcast is sent, with the
                        // name, the icon bitmap and the intent to launch.
                        addIntent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
                        getActivity().sendBroadcast(addIntent);
                        Log.d("getshortcut", "okkk");
                    }
                    Toast.makeText(HomeISTFragment.this.getActivity(), "Shortcut added to home screen : " + name, Toast.LENGTH_LONG).show();
                    dialog.dismiss();
                }
            });

            no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    dialog.dismiss();
                }
            });

        } catch (Exception er) {
            Toast.makeText(getActivity(), "Shortcut cannot be added to home screen. Try again later", Toast.LENGTH_LONG).show();
            er.printStackTrace();
        }
    }

    /**
     * Returns a BitmapDrawable's own bitmap directly. Any other drawable is drawn onto a new ARGB
     * bitmap at its intrinsic size, with 96 px for any side that reports zero or less. For
     * example, intrinsic 120 by -1 gives a 120 by 96 bitmap.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        Bitmap bitmap;
        int mWidth = 96, mHeight = 96;

        if (drawable instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        } else {
            if (drawable.getIntrinsicWidth() > 0) {
                mWidth = drawable.getIntrinsicWidth();
            }
            if (drawable.getIntrinsicHeight() > 0) {
                mHeight = drawable.getIntrinsicHeight();
            }
            bitmap = Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // The bounds must match the canvas before drawing, or the drawable would paint at
            // whatever bounds it had before, possibly none.
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
        }
        return bitmap;
    }

}
