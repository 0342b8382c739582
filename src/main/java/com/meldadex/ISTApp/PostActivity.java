/*
 * Shows a paged feed of posts fetched from a remote getPost endpoint, with pull-to-refresh,
 * load-more on scroll and an optional banner ad at the bottom. onCreate colors the status bar and
 * toolbar from AppPreference, adds the ad when ads are enabled, and wires the swipe and scroll
 * listeners. onResume resets to page one and fetches. getUpdates builds the URL and asks the
 * shared rest client for that page. Its callback appends the results to updatesData, notifies the
 * adapter, and sets isLoading from the response's has-next flag. The listeners and callbacks share
 * page and isLoading, which keep one request from starting another.
 */
package com.meldadex.ISTApp;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.meldadex.MeldadexApplication;
import com.meldadex.ISTApp.adapters.AppUpdatesAdapterIST;
import com.meldadex.R;
import com.meldadex.applopfeedapp.models.posts.PostModelPost;
import com.meldadex.applopfeedapp.models.posts.PostResponsePost;
import com.meldadex.utils.AppPreference;
import com.meldadex.volley.RequestCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import hugo.weaving.DebugLog;

import java.util.ArrayList;
import java.util.List;

public class PostActivity extends AppCompatActivity {

    private AppCompatActivity mActivity;

    public RecyclerView recyclerviewupdates;

    public ProgressBar progressBar;
    public Button recentText;

    /**
     * The backing list handed to the adapter. Requests append to it, and refresh and resume clear
     * it in place, so the adapter always sees this same instance.
     */
    List<PostModelPost> updatesData;
    public SwipeRefreshLayout swipe;
    LinearLayoutManager layoutManager;

    private Context context = this;
    ProgressDialog mProgressDialog;

    String extension;
    String userChoosenTask;
    View viewphoto;

    /**
     * Guards load-more. It is true while a request is out or after the last page, and false when
     * another page may be fetched.
     */
    boolean isLoading = false;
    boolean nocategories = false;
    int pos = 0;
    int REQUEST_CAMERA = 122;
    int SELECT_FILE = 123;
    String productid = "";
    Bitmap thumb = null;
    boolean isotherapp = false;
    boolean productboolean = false;
    boolean offersboolean = false;
    boolean galleyboolean = false;
    boolean updatesboolean = false;
    boolean videoboolean = false;
    int productsheight = 0;
    int offersheight = 0;
    int galleryheight = 0;
    int updtesheight = 0;
    int relative = 0;
    int videos = 0;
    int height = 0;
    boolean isProduct = false;
    int currentPos = 0;
    int posunits = 0;
    String IMAGE_PATH = "";
    String imageCard = "";
    boolean isCategory = false;

    AppUpdatesAdapterIST appUpdatesAdapterIST;

    AdView adView;
    RelativeLayout layout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status-bar change applies only on Lollipop and later. An unparseable color string
        // from preferences is caught and logged, so the screen still opens.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = this.getWindow();
                window.setStatusBarColor(Color.parseColor(com.meldadex.utils.AppPreference.getInstance().getColorPrimaryDark(context)));


            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        setContentView(R.layout.fragment_home_app_ist);
        ButterKnife.bind(this);



        updatesData = new ArrayList<>();

        layout=(RelativeLayout)findViewById(R.id.main);




        // The banner is created in code only when ads are enabled. It sits bottom-center in the
        // main RelativeLayout. The SDK is initialized with the stored app id, and the ad unit id
        // is set before loading, because an AdView needs its size and unit id before loadAd.
        if( AppPreference.getInstance().getAds(context)) {

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);

            MobileAds.initialize(getApplicationContext(), AppPreference.getInstance().getAppId(context));
            adView = new AdView(context);
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(AppPreference.getInstance().getAdUnitId(context));

            adView.setLayoutParams(params);
            layout.addView(adView);

            AdRequest adRequest = new AdRequest.Builder().build();

            adView.loadAd(adRequest);


        }



        swipe = (SwipeRefreshLayout) findViewById(R.id.swipe);


        recyclerviewupdates = (RecyclerView) findViewById(R.id.recyclerviewupdates);
        progressBar = (ProgressBar) findViewById(R.id.progress);
        recentText = (Button) findViewById(R.id.button);


        // Tints the indeterminate spinner with headingtextcolor using MULTIPLY blending.
        progressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.headingtextcolor),
                PorterDuff.Mode.MULTIPLY);


        // Toolbar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar only after setSupportActionBar, so these calls
        // must come after it.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        setSupportActionBar(toolbar);


        // Changing the title bar
        try {
            toolbar.setBackgroundColor(Color.parseColor(com.meldadex.utils.AppPreference.getInstance().getColorPrimary(context)));
            toolbar.setTitleTextColor(Color.parseColor(com.meldadex.utils.AppPreference.getInstance().getColortoolbar(context)));
        } catch (Exception e) {
            e.printStackTrace();
        }

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });




        // Pull-to-refresh restarts from page 1. The list is cleared and the adapter notified
        // before the fetch, so old rows disappear at once instead of mixing with the new first
        // page.
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipe.setRefreshing(true);
                page = 1;
                updatesData.clear();
                appUpdatesAdapterIST.notifyDataSetChanged();
                getUpdates(page);
            }
        });


        // The adapter wraps updatesData itself, which is why later code mutates that list and then
        // calls notify methods instead of passing a new list.
        appUpdatesAdapterIST = new AppUpdatesAdapterIST(this, updatesData);
        layoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);

        recyclerviewupdates.setAdapter(appUpdatesAdapterIST);
         recyclerviewupdates.setLayoutManager(layoutManager);
         recyclerviewupdates.setNestedScrollingEnabled(true);


        recyclerviewupdates.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            // Loads the next page only when scrolling down, no request is pending, and the last
            // item is fully visible. For example, with 10 rows,
            // findLastCompletelyVisibleItemPosition returns 9, which equals getItemCount() - 1.
            // page then goes from 1 to 2, and isLoading blocks repeat requests until the callback
            // answers.
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                Log.d("recyclerviews","okkk");
                Log.d("recyclerviews",""+isLoading);
                Log.d("recyclerviews",""+dy);
                if(dy>0) {
                    Log.d("recyclerviews","fuckyou");
                    if (isLoading == false) {

                        // Load the next page once the last item is fully visible
                        if (layoutManager.findLastCompletelyVisibleItemPosition() == appUpdatesAdapterIST.getItemCount() - 1) {


                            page++;
                            isLoading = true;
                            Log.d("pageupdates", "" + page);
                            Log.d("recyclerviews","fuck");
                            getUpdates(page);
                        }




                    }
                }



            }
        });


    }



    /**
     * Runs on first show and on every return to the screen, so the feed is refetched from page 1
     * each time. The list stays hidden until results arrive.
     */
    @Override
    public void onResume() {
        super.onResume();
        recyclerviewupdates.setVisibility(View.GONE);
        page = 1;
        updatesData.clear();

        getUpdates(page);
    }

    /**
     * Destroys the banner before super to release the ad's resources. adView is null when ads were
     * disabled, hence the check.
     */
    @Override
    protected void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }


    Integer category = 0;
    /**
     * The number of the most recently requested page, starting at 1. The scroll listener
     * increments it, refresh and resume reset it, and a failed request rolls it back.
     */
    int page = 1;

    /**
     * Requests one page. The parameter shadows the field page, so the callbacks read the value
     * captured at call time. Only the error path writes the field, through PostActivity.this.
     */
    @DebugLog
    private void getUpdates(int page) {

        Uri.Builder builder = new Uri.Builder();

        builder.scheme("http")
                .authority("appmaker-api.example")
                .appendPath("api")
                .appendPath("getPost")

                .appendQueryParameter("page", "" + page);

        String url = builder.build().toString();

        progressBar.setVisibility(View.VISIBLE);

        Log.d("dataupdatessize", url);
        MeldadexApplication.restClient.mGetUpdatesIST(this, url, new RequestCallback<PostResponsePost>() {
            @Override
            public void onSuccessRestResponse(Exception e, PostResponsePost result) {

                // The spinner and the refresh indicator stop on every successful response, whether
                // it came from the first load, a refresh or a load-more.
                progressBar.setVisibility(View.GONE);
                swipe.setRefreshing(false);
                // Anything thrown while reading the result, such as a null data list, lands in the
                // catch below. The catch shows the empty-state button in place of the list.
                try {


                    if (result.getData().size() > 0) {


                        recyclerviewupdates.setVisibility(View.VISIBLE);

                        recyclerviewupdates.setPadding(0, 0, 0, 0);

                        for (int i = 0; i < result.getData().size(); i++) {

                            Log.d("dataupdates", result.getData().get(i).getImage());

                        }

                        // Recorded before appending, so notifyItemRangeInserted covers exactly the
                        // new rows. For example, 10 existing rows plus 10 new ones are inserted at
                        // position 10 with a count of 10.
                        int positionStart = updatesData.size();
                        for (int i = 0; i < result.getData().size(); i++) {

                            updatesData.add(result.getData().get(i));


                        }
                        recentText.setVisibility(View.GONE);
                        // The first page uses a full refresh because the list was just cleared.
                        // Later pages only announce the inserted range, which keeps the scroll
                        // position.
                        if (page == 1) {

                            appUpdatesAdapterIST.notifyDataSetChanged();
                        } else {
                            appUpdatesAdapterIST.notifyItemRangeInserted(positionStart, result.getData().size());
                        }


                        // When hasNext is false, isLoading stays true, so the scroll listener asks
                        // for no further pages until a later response reports more.
                        if ((result.isHasNext() == true)) {
                            isLoading = false;
                            Log.d("onloading","yes");
                        } else {
                            isLoading = true;
                        }

                    } else if (updatesData.isEmpty()) {

                        recentText.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);

                        recentText.setBackgroundColor(Color.parseColor(com.meldadex.utils.AppPreference.getInstance().getColorPrimary(context)));

                        recyclerviewupdates.setVisibility(View.GONE);


                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                    progressBar.setVisibility(View.GONE);
                    recentText.setBackgroundColor(Color.parseColor(com.meldadex.utils.AppPreference.getInstance().getColorPrimary(context)));
                    recentText.setVisibility(View.VISIBLE);
                    recyclerviewupdates.setVisibility(View.GONE);
                }
            }

            @Override
            public void onErrorRestResponse(VolleyError error) {
                error.getMessage();
                error.printStackTrace();
                progressBar.setVisibility(View.GONE);
                swipe.setRefreshing(false);
                // Rolls the field back to the page before the failed one, so the next scroll
                // retries it. For example, if page 3 fails, the field becomes 2, and the next
                // load-more increments it back to 3. Resetting isLoading allows that retry.
                if (page > 1) {
                    PostActivity.this.page = page - 1;
                }
                isLoading = false;
                // The empty state appears only when nothing has been loaded. A failed later page
                // leaves the rows already shown in place.
                if (updatesData.isEmpty()) {
                    recentText.setBackgroundColor(Color.parseColor(AppPreference.getInstance().getColorPrimary(context)));
                    recentText.setVisibility(View.VISIBLE);
                    recyclerviewupdates.setVisibility(View.GONE);
                }
            }
        },null);
    }



}
