/*
 * Shows the home feed tab: a list of items fetched page by page from the server, a banner ad, and
 * a header for the user's own app built from stored preferences. onActivityCreated sets up the
 * adapter, the scroll listener and pull-to-refresh, then asks for page 1. getDataFromServer sends
 * each request through CallToServerDataPost under request code 4216, and replies come back to
 * onResponse or onFailure through the replies wrapper. Those callbacks append to homeList, the
 * list handed to the adapter, and set page and isLoading, which the scroll listener reads to
 * decide when to ask for the next page. A refresh empties the list, puts page back to 1 and starts
 * replies over before asking again.
 */
package com.meldadex.meldadexNewUi.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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

import com.meldadex.R;
import com.meldadex.meldadexNewUi.MeldadexNewUiUserOwnAppDetailActivity;
import com.meldadex.meldadexNewUi.adapter.HomeScreenNewUiCommonRvAdapter;
import com.meldadex.applopfeedapp.models.newhomeui.GetHomeDataResponse;
import com.meldadex.applopfeedapp.models.newhomeui.HomeDataModel;
import com.meldadex.applopfeedapp.network.ApiInterfacePost;
import com.meldadex.applopfeedapp.network.RestHttpApiClientPost;
import com.meldadex.applopfeedapp.networkserverAPI.CallToServerDataPost;
import com.meldadex.applopfeedapp.networkserverAPI.NetworkCallInterfacePost;
import com.meldadex.applopfeedapp.networkserverAPI.NewestRepliesPost;
import com.meldadex.applopfeedapp.utils.WrapContentLinearLayoutManager;
import com.meldadex.utils.AppSharedPreference;
import com.meldadex.utils.LoadingForPagination;
import com.meldadex.utils.UtilsHelper;
import com.bumptech.glide.Glide;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;

public class HomeScreenViewPagerNewUiHomeFrag extends Fragment implements NetworkCallInterfacePost {

    /**
     * Root view kept across calls to onCreateView, so a view recreated by the host reuses the same
     * inflated layout and its child views.
     */
    View mView;
    WrapContentLinearLayoutManager linearLayoutManager;

    // Butter Knife binding
    @BindView(R.id.rv_list)
    protected RecyclerView rv_list;

    @BindView(R.id.progress_bar)
    protected ProgressBar progressBar;

    @BindView(R.id.empty_text)
    protected TextView emptyData;

    @BindView(R.id.swiperefresh)
    protected SwipeRefreshLayout swiperefresh;

    @BindView(R.id.user_own_app_layout)
    protected RelativeLayout user_own_app_layout;

    @BindView(R.id.user_own_app_title)
    protected TextView user_own_app_title;

    @BindView(R.id.user_own_app_desc)
    protected TextView user_own_app_desc;

    @BindView(R.id.user_own_app_icon)
    protected ImageView user_own_app_icon;


    // Activity, data List and Adapter
    private Activity mActivity;
    ArrayList<HomeDataModel> homeList;
    private HomeScreenNewUiCommonRvAdapter verticalAdapter;

    // argument and type of API
    String mGetArgument = "";
    /**
     * Passed as the type argument of every getNewHomeData request.
     */
    String mType = "home";

    //Location of user
    String mLatitude = "";
    /**
     * Latitude and longitude are reread from preferences on each request, so a location saved
     * after the tab opened is used by the next page or refresh.
     */
    String mLongitude = "";
    /**
     * Last page asked for, starting at 1. The scroll listener raises it before each next-page
     * request, a refresh sets it back to 1, and a failed later page lowers it again. onResponse
     * reads it to tell a first page from later ones. isLoading, below, blocks scroll requests
     * while one is pending and after the server reports no next page.
     */
    private int page = 1;

    //Flag
    private boolean isLoading = false;

    // A refresh starts over, so results of requests sent before it are ignored.
    private final NewestRepliesPost replies = new NewestRepliesPost();


    /**
     * Banner placed in banner_container; replaced on each onViewCreated and destroyed in
     * onDestroy.
     */
    private AdView adView;

    public HomeScreenViewPagerNewUiHomeFrag() {
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the adapter, Glide, the AdView and the detail Intent; the cast throws
        // ClassCastException if the host context is not an Activity.
        mActivity = (Activity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates only on the first call; later calls return the same view object.
        if (mView == null) {
            // Inflate the layout for this fragment
            mView = inflater.inflate(R.layout.fragment_home_screen_new_ui_layout, container, false);
        }
        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binds to the cached mView, which is also the view passed in here because onCreateView
        // returns it.
        ButterKnife.bind(this, mView);
//-----------------------------------Add banner facebook here----------------------------------------
        if (adView != null) {
            ((ViewGroup) view.findViewById(R.id.banner_container)).removeView(adView);
            adView.destroy();
        }
        // Instantiate an AdView view
        adView = new AdView(mActivity, "YOUR_HOME_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);

        // Find the Ad Container
        LinearLayout adContainer = (LinearLayout) view.findViewById(R.id.banner_container);

        // Add the ad view to your activity layout
        adContainer.addView(adView);

        // Only errors are acted on, by logging the message through UtilsHelper; the other
        // callbacks do nothing.
        adView.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                UtilsHelper.printLog(mActivity, "Error: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ad loaded callback
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        });

        // Request an ad
        adView.loadAd();

//-----------------------------------end Add banner facebook here------------------------------------
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The own-app header shows only when the user's profile names an app package, the one
        // its tap opens.
        user_own_app_layout.setVisibility(AppSharedPreference.getPreferences(getActivity(), "LOP_PACKAGE_NAME").equalsIgnoreCase("") ? View.GONE : View.VISIBLE);

        // The stored icon is loaded with Glide when it is present and non-empty; otherwise the
        // launcher mipmap fills the image slot.
        if (AppSharedPreference.getPreferences(getActivity(), "LOP_ICON") != null && !AppSharedPreference.getPreferences(getActivity(), "LOP_ICON").equalsIgnoreCase("")) {
            UtilsHelper.printLog(mActivity, "Imageeerrrrrrrr : " + AppSharedPreference.getPreferences(getActivity(), "LOP_ICON"));
            UtilsHelper.printLog(mActivity, "============================== : ");
            Glide.with(mActivity).load(AppSharedPreference.getPreferences(getActivity(), "LOP_ICON")).centerCrop().into(user_own_app_icon);
        } else {
            Glide.with(mActivity).load(R.mipmap.ic_launcher).centerCrop().into(user_own_app_icon);
        }

        // Title and description are set only when their preference is non-null and non-empty;
        // otherwise the text from the layout stays.
        if (AppSharedPreference.getPreferences(getActivity(), "lopname") != null && !AppSharedPreference.getPreferences(getActivity(), "lopname").equalsIgnoreCase("")) {
            UtilsHelper.printLog(mActivity, "Imageee : " + AppSharedPreference.getPreferences(getActivity(), "lopname"));
            user_own_app_title.setText("" + AppSharedPreference.getPreferences(getActivity(), "lopname"));
        }

        if (AppSharedPreference.getPreferences(getActivity(), "LOP_DESC") != null && !AppSharedPreference.getPreferences(getActivity(), "LOP_DESC").equalsIgnoreCase("")) {
            UtilsHelper.printLog(mActivity, "Imageee : " + AppSharedPreference.getPreferences(getActivity(), "LOP_DESC"));
            user_own_app_desc.setText("" + AppSharedPreference.getPreferences(getActivity(), "LOP_DESC"));
        }

        // Preferences are read when the tap happens, not when the header is built, so values saved
        // since then are the ones passed to the detail screen.
        user_own_app_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent mIntent = new Intent(mActivity, MeldadexNewUiUserOwnAppDetailActivity.class);
                mIntent.putExtra("package_name", "" + AppSharedPreference.getPreferences(getActivity(), "LOP_PACKAGE_NAME"));
                mIntent.putExtra("app_name", "" + AppSharedPreference.getPreferences(getActivity(), "lopname"));
                mIntent.putExtra("app_icon", "" + AppSharedPreference.getPreferences(getActivity(), "LOP_ICON"));
                mActivity.startActivity(mIntent);
            }
        });


        // A new list and adapter are built each time this runs. homeList is the object handed to
        // the adapter, and the callbacks change it and then call a notify method on
        // verticalAdapter.
        homeList = new ArrayList<>();
        verticalAdapter = new HomeScreenNewUiCommonRvAdapter(mActivity, HomeScreenViewPagerNewUiHomeFrag.this, homeList);
        linearLayoutManager = new WrapContentLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rv_list.setAdapter(verticalAdapter);
        rv_list.setLayoutManager(linearLayoutManager);
        rv_list.setNestedScrollingEnabled(true);
        // Requests the next page when scrolling down while the last item is fully visible. For
        // example, with 28 entries, position 27 fully shown and isLoading false, page goes from 1
        // to 2 and getDataFromServer(2) is called. isLoading is set before the call so further
        // scroll events don't send the same page again.
        rv_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //check for scroll down
                if (dy > 0) {
                    if (!isLoading) {
                        if (linearLayoutManager.findLastCompletelyVisibleItemPosition() == verticalAdapter.getItemCount() - 1) {
                            //bottom of list!
                            page++;
                            isLoading = true;
                            getDataFromServer(page);
                        }
                    }
                }
            }
        });

        // setRefreshing(true) keeps the spinner up until onResponse or onFailure clears it.
        // Clearing and notifying first empties the screen at once, and resetting page means the
        // next scroll asks for page 2.
        swiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swiperefresh.setRefreshing(true);
                homeList.clear();
                verticalAdapter.notifyDataSetChanged();
                page = 1;
                replies.startOver();
                getDataFromServer(1);

            }
        });

        // Initial request, always for page 1.
        getDataFromServer(1);


    }

    /**
     * The page parameter shadows the field, so the request carries whatever the caller passes.
     * Each call builds the Retrofit service anew, sends the stored user id, mType and the freshly
     * read location, and gives the call to CallToServerDataPost with code 4216, which the
     * callbacks below match. The callback handed over is replies.to(this), not the fragment
     * itself, so replies stands between the network handler and onResponse and onFailure.
     */
    private void getDataFromServer(int page) {
        HashMap<String, String> params = new HashMap<>();
        params.put("userid", AppSharedPreference.getPreferences(getActivity(), "USER_ID"));
        ApiInterfacePost apiService = RestHttpApiClientPost.getChangedBaseUrlClient("http://api.example/").create(ApiInterfacePost.class);

        mLatitude = AppSharedPreference.getPreferences(getActivity(), "latitude");
        mLongitude = AppSharedPreference.getPreferences(getActivity(), "longitude");

        Call<GetHomeDataResponse> call = apiService.getNewHomeData(params, mType, mLatitude, mLongitude, "" + page);
        CallToServerDataPost networkCallHandler = new CallToServerDataPost(getActivity(), replies.to(HomeScreenViewPagerNewUiHomeFrag.this), 4216);
        networkCallHandler.callToServerData(call);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onResponse(Object response, int responseCode) {
        // Only code 4216, set in getDataFromServer, is handled; any other code is ignored.
        switch (responseCode) {
            case 4216:
                GetHomeDataResponse homeScreenResponseModel = (GetHomeDataResponse) response;
                // The spinner stops on every 4216 reply, whether or not it holds data.
                swiperefresh.setRefreshing(false);
                try {

                    // Data is used only when the reply is non-null, successful and non-empty.
                    // Anything else shows the empty text, and so does an exception thrown here,
                    // such as a NullPointerException if getData() returns null.
                    if (homeScreenResponseModel != null && homeScreenResponseModel.getSuccess() && homeScreenResponseModel.getData().size() > 0 ) {
                        //Clear the data
                        if (page == 1) {
                            // A first-page reply replaces whatever the list holds instead of
                            // adding to it.
                            homeList.clear();
                        }

                        rv_list.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);
                        emptyData.setVisibility(View.GONE);

                        // an ad placeholder item before every block of ten items
                        ArrayList<HomeDataModel> tempList = new ArrayList<>();
                        // Puts a placeholder HomeDataModel(true) before indexes 0, 10, 20 and so
                        // on. 25 items give placeholders at tempList positions 0, 11 and 22, for
                        // 28 entries in all. The count restarts with each page, so every page
                        // begins with a placeholder.
                        for(int i=0;i<homeScreenResponseModel.getData().size(); i++) {
                            if(i%10 == 0){
                                tempList.add(new HomeDataModel(true));
                            }
                            tempList.add(homeScreenResponseModel.getData().get(i));
                        }

                        // insertStart is taken before addAll so later pages can report only the
                        // new range. With 28 entries shown and 28 arriving, positions 28 to 55 are
                        // announced as inserted; page 1 refreshes the whole list because it was
                        // just cleared.
                        int insertStart = homeList.size();
                        homeList.addAll(tempList);
                        if (page == 1) {
                            verticalAdapter.notifyDataSetChanged();
                        } else {
                            verticalAdapter.notifyItemRangeInserted(insertStart, tempList.size());
                        }
                        // Records hasNext in the shared LoadingForPagination singleton under
                        // HOME_DATA_LOADING, then sets isLoading to the opposite: false lets
                        // scrolling fetch another page, true stops scroll requests.
                        LoadingForPagination.getInstance().setLoadingValue(LoadingForPagination.getInstance(), "HOME_DATA_LOADING", homeScreenResponseModel.getHasNext());
                        if (homeScreenResponseModel.getHasNext()) {
                            isLoading = false;
                        } else {
                            isLoading = true;
                        }


                    } else {
                        // An empty or unsuccessful reply leaves the list as it is and shows the
                        // empty text.
                        progressBar.setVisibility(View.GONE);
                        emptyData.setVisibility(View.VISIBLE);
                        verticalAdapter.notifyDataSetChanged();
                    }

                } catch (Exception er) {
                    // Handled like an unusable reply, with the stack trace printed.
                    progressBar.setVisibility(View.GONE);
                    emptyData.setVisibility(View.VISIBLE);
                    verticalAdapter.notifyDataSetChanged();
                    er.printStackTrace();
                }
                break;



        }

    }

    @Override
    public void onFailure(Object response, int responseCode) {
        switch (responseCode) {
            case 4216:
                // On failure, the refresh spinner and progress bar stop and the empty text shows.
                // A failed next page is rolled back so scrolling can request it again.
                if (page > 1) {
                    page--;
                    isLoading = false;
                }
                swiperefresh.setRefreshing(false);
                progressBar.setVisibility(View.GONE);
                emptyData.setVisibility(View.VISIBLE);
                break;


        }
    }

    @Override
    public void onDestroy() {
        // Releases the banner created by the last onViewCreated before the fragment goes away.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
}
