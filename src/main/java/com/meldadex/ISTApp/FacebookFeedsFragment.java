/*
 * Shows a paged list of a Facebook page's posts in a RecyclerView and, when ads are enabled, pins
 * a banner ad to the bottom of the layout. onCreateView builds the views, wires pull-to-refresh
 * and an end-of-list scroll listener, and then requests the first page. Both listeners also call
 * getFacebookFeedsFromServer. That method builds the Graph API posts URL from the page name and
 * the stored after-cursor. Its callback appends the kept posts to the shared facebookfeeds list,
 * which the adapter reads directly. The isLoading flag and pageTokenFacebookFeed together decide
 * whether scrolling may fetch another page.
 */
package com.meldadex.ISTApp;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.android.volley.VolleyError;
import com.meldadex.MeldadexApplication;
import com.meldadex.applopfeedapp.adapters.DigitalDukaanPost;
import com.meldadex.ISTApp.adapters.FacebookFeedAdapter;
import com.meldadex.ISTApp.models.facebookfeeds.Datum;
import com.meldadex.ISTApp.models.facebookfeeds.Feed;
import com.meldadex.ISTApp.models.updatesmodel.UpdatesData;
import com.meldadex.R;
import com.meldadex.utils.AppPreference;
import com.meldadex.volley.RequestCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import hugo.weaving.DebugLog;

import java.util.ArrayList;
import java.util.List;

public class FacebookFeedsFragment extends Fragment {
    public RecyclerView recyclerviewupdates;
    public Button recentText;
    public ProgressBar progressBar;
    View view, viewphoto;
    /**
     * isLoading blocks scroll-triggered fetches: it is set true just before each scroll fetch and
     * cleared only when a response carries a next page.
     */
    boolean isLoading = false, nocategories = false;
    int pos = 0, REQUEST_CAMERA = 122, SELECT_FILE = 123;
    String productid = "";
    Bitmap thumb = null;
    private AppCompatActivity mActivity;
    //Adapters
    FacebookFeedAdapter feedAdapter;
    //Managers
    LinearLayoutManager layoutManager;
    //Dialogs
    ProgressDialog mProgressDialog;
    /**
     * After-cursor of the last page received; empty means the request starts at the first page,
     * and the refresh handler resets it to empty.
     */
    String pageTokenFacebookFeed = "";
    boolean isotherapp = false;
    AdView adView;
    Integer category = 0;
    boolean productboolean = false, offersboolean = false, galleyboolean = false, updatesboolean = false, videoboolean = false;
    int productsheight = 0, offersheight = 0, galleryheight = 0, updtesheight = 0, relative = 0, videos = 0;
    int height = 0;
    List<UpdatesData> updatesData;
    /**
     * Backing list handed to FacebookFeedAdapter; it is changed in place (cleared on refresh,
     * appended on success), so each change must be followed by notifyDataSetChanged for the rows
     * to update.
     */
    List<Datum> facebookfeeds;
    public SwipeRefreshLayout swipe;
    boolean isProduct = false;
    int currentPos = 0, posunits = 0;
    String IMAGE_PATH = "";
    String imageCard = "";
    boolean isCategory = false;
    int page = 1;
    String extension;
    RelativeLayout layout;
    String userChoosenTask;

    public FacebookFeedsFragment() {
        // Required empty public constructor
    }

    @DebugLog
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.activity_facebook_feeds, container, false);
        layout = (RelativeLayout) view.findViewById(R.id.main);
        //AdMob
        if(AppPreference.getInstance().getAds(getActivity())) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // These two rules put the banner at the bottom centre of the root RelativeLayout, over
            // the list.
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);

            // (1) initialize mobile ads sdk
            MobileAds.initialize(getActivity(), AppPreference.getInstance().getAppId(getActivity()));

            // (2) Create an ad view.
            adView = new AdView(getActivity());
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(AppPreference.getInstance().getAdUnitId(getActivity()));
            adView.setLayoutParams(params);
            layout.addView(adView);
            // (3) Prepare the ad request.
            AdRequest adRequest = new AdRequest.Builder()
                    .build();


            // (4) Initiate a fetch request.
            adView.loadAd(adRequest);


        }

        // The list must exist before the adapter is built and before the refresh listener can
        // clear it.
        facebookfeeds = new ArrayList<>();
        swipe = (SwipeRefreshLayout) view.findViewById(R.id.swipe);
        recyclerviewupdates = (RecyclerView) view.findViewById(R.id.recyclerviewfacebookfeeds);
        progressBar = (ProgressBar) view.findViewById(R.id.progress);
        recentText = (Button) view.findViewById(R.id.button);
        // Color.parseColor throws IllegalArgumentException if the stored primary colour is not a
        // parseable colour string; the same value also tints the spinner.
        recentText.setBackgroundColor(Color.parseColor(AppPreference.getInstance().getColorPrimary(getActivity())));
        progressBar.getIndeterminateDrawable().setColorFilter(
                Color.parseColor(AppPreference.getInstance().getColorPrimary(getActivity())), PorterDuff.Mode.MULTIPLY);

        // A refresh resets the cursor, empties the list and notifies the adapter so stale rows
        // disappear, then reloads from the first page whatever isLoading is.
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipe.setRefreshing(true);
                pageTokenFacebookFeed = "";
                facebookfeeds.clear();
                feedAdapter.notifyDataSetChanged();
                getFacebookFeedsFromServer();
            }
        });


        // The adapter keeps a reference to facebookfeeds itself, so later additions show after
        // notifyDataSetChanged without rebuilding the adapter.
        feedAdapter = new FacebookFeedAdapter(getActivity(), facebookfeeds);
        layoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        recyclerviewupdates.setAdapter(feedAdapter);
        recyclerviewupdates.setLayoutManager(layoutManager);

        //pagination use
        recyclerviewupdates.setNestedScrollingEnabled(true);
        recyclerviewupdates.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);


            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                Log.d("recyclerviews", "okkk");

                Log.d("recyclerviews", "" + isLoading);
                Log.d("recyclerviews", "" + dy);
                // Only downward scrolls, with a positive dy, can trigger loading more.
                if (dy > 0) {
                    Log.d("recyclerviews", "fuckyou");

                    if (!isLoading) {
                        // Fires when the last row is fully visible; for example, with 50 rows, a
                        // last completely visible position of 49 equals 50 - 1 and starts the next
                        // page.
                        if (layoutManager.findLastCompletelyVisibleItemPosition() == feedAdapter.getItemCount() - 1) {
                            isLoading = true;
                            Log.d("pageupdates", "" + page);
                            Log.d("recyclerviews", "fuck");
                            getFacebookFeedsFromServer();
                        }
                    }
                }


            }
        });


        // Initial load, with pageTokenFacebookFeed still empty, so the first page is requested.
        getFacebookFeedsFromServer();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // adView is only non-null when the ad branch in onCreateView ran.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroyView();
    }

    @DebugLog
    public void getFacebookFeedsFromServer() {
        // The query asks for up to 50 posts with their full_picture, message, source and type
        // fields, starting after pageTokenFacebookFeed.
        String url = "https://graph.facebook.com/v2.9/"+ DigitalDukaanPost.getInstance().getFacebookpage()+"/posts?access_token=" + getActivity().getResources().getString(R.string.token)+ "&pretty=0&fields=full_picture,message,source,type&limit=50&after="+pageTokenFacebookFeed;
        // The spinner is shown for every request, and both callbacks hide it again.
        progressBar.setVisibility(View.VISIBLE);
        MeldadexApplication.restClient.mGetFacebookFeeds(getActivity(), url, new RequestCallback<Feed>() {
            @DebugLog
            @Override
            public void onSuccessRestResponse(Exception e, Feed result) {
                progressBar.setVisibility(View.GONE);
                swipe.setRefreshing(false);
                recyclerviewupdates.setVisibility(View.VISIBLE);
                // A page with no posts shows the message text and sets isLoading true, so
                // scrolling stops asking for more until a refresh.
                if (result.getData().size() > 0) {
                    // Clears the facebookfeeds flag on the shared DigitalDukaanPost instance
                    // whenever a non-empty page arrives.
                    DigitalDukaanPost.getInstance().setFacebookfeeds(false);
                    for (int i = 0; i < result.getData().size(); i++) {
                        Log.d("datafeeds", "" + result.getData().get(i).getMessage() );


                    }
                    recentText.setVisibility(View.GONE);
                    Log.d("defaultview","okk");
                    // Each post is checked inside its own try block, so an exception on one item
                    // is printed and the remaining posts are still added.
                    for (int i = 0; i < result.getData().size(); i++) {
                        try{
                            // Posts whose picture and message are both missing or the text "null"
                            // are dropped.
                            String picture = result.getData().get(i).getFullPicture();
                            String message = result.getData().get(i).getMessage();
                            // A post is kept if either field has real content; for example,
                            // picture "null" with message "Hello" is kept, while picture null with
                            // message "NULL" is dropped.
                            if ((picture == null || picture.equalsIgnoreCase("null")) && (message == null || message.equalsIgnoreCase("null"))) {

                            }
                            else {
                                facebookfeeds.add(result.getData().get(i));
                            }
                        }
                        catch (Exception er)
                        {
                            er.printStackTrace();
                        }
                    }


                    feedAdapter.notifyDataSetChanged();
                    // With a next link, the after-cursor is stored and isLoading cleared, so
                    // reaching the end again fetches the following page; without one, isLoading
                    // stays true and paging stops.
                    if(result.getPaging().getNext()!=null)
                    {
                        Log.d("pageTokenFacebookFeed",result.getPaging().getCursors().getAfter());
                        pageTokenFacebookFeed=result.getPaging().getCursors().getAfter();
                        isLoading=false;
                    }
                    else {
                        isLoading=true;
                    }

                } else {
                    recentText.setVisibility(View.VISIBLE);
                    isLoading = true;
                    recentText.setText("No Facebook feeds videos");

                }

            }


            @Override
            public void onErrorRestResponse(VolleyError error) {
                // On error the list is hidden and the message shown. isLoading is left as it was,
                // so after a failed scroll fetch, further scroll fetches stay blocked until a
                // refresh gets a page with a next link.
                progressBar.setVisibility(View.GONE);
                swipe.setRefreshing(false);
                recyclerviewupdates.setVisibility(View.GONE);
                recentText.setVisibility(View.VISIBLE);
                recentText.setText("No Facebook feeds");
                Log.d("Fragment: ", "onErrorRestResponse entered ");

            }
        }, null);
    }
}
