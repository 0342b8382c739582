/*
 * Shows the near-by tab: a list of items fetched page by page with the user's stored location and
 * type near_by, plus a banner ad. onActivityCreated resets paging, sets up the adapter, the scroll
 * listener and pull-to-refresh, and asks for page 1. getDataFromServer sends the request, and
 * CallToServerDataPost reports back to this fragment's onResponse or onFailure under code 4216.
 * Those callbacks append to nearByList, the list given to the adapter, and set page and isLoading,
 * which the scroll listener reads before fetching the next page. The banner is created in
 * onViewCreated and taken down in onDestroyView, so each view pass has its own.
 */
package com.meldadex.meldadexNewUi.fragment;

import android.app.Activity;
import android.content.Context;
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
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meldadex.R;
import com.meldadex.meldadexNewUi.adapter.HomeScreenNewUiCommonRvAdapter;
import com.meldadex.applopfeedapp.models.newhomeui.GetHomeDataResponse;
import com.meldadex.applopfeedapp.models.newhomeui.HomeDataModel;
import com.meldadex.applopfeedapp.network.ApiInterfacePost;
import com.meldadex.applopfeedapp.network.RestHttpApiClientPost;
import com.meldadex.applopfeedapp.networkserverAPI.CallToServerDataPost;
import com.meldadex.applopfeedapp.networkserverAPI.NetworkCallInterfacePost;
import com.meldadex.applopfeedapp.utils.WrapContentLinearLayoutManager;
import com.meldadex.utils.AppSharedPreference;
import com.meldadex.utils.LoadingForPagination;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;

public class HomeScreenViewPagerNewUiNearByFrag extends Fragment implements NetworkCallInterfacePost {

    /**
     * Root view cached across onCreateView calls, so a recreated view reuses the same inflated
     * layout.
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


    // Activity, data List and Adapter
    private Activity mActivity;
    ArrayList<HomeDataModel> nearByList;
    private HomeScreenNewUiCommonRvAdapter verticalAdapter;

    // argument and type of API
    String mGetArgument = "";
    /**
     * Passed as the type argument of every getNewHomeData request.
     */
    String mType = "near_by";

    //Location of user
    String mLatitude = "";
    /**
     * Latitude and longitude are reread from preferences on each request.
     */
    String mLongitude = "";
    /**
     * Last page requested: raised by the scroll listener, reset to 1 by onActivityCreated and by
     * refresh, and lowered again when a later page fails. isLoading, below, blocks scroll requests
     * while one is pending and after the server reports no next page.
     */
    private int page = 1;

    //Flag
    private boolean isLoading = false;


    /**
     * Banner for the current view pass; onDestroyView removes, destroys and nulls it.
     */
    private AdView adView;

    public HomeScreenViewPagerNewUiNearByFrag() {
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the adapter and the AdView; the cast throws ClassCastException if the host
        // context is not an Activity.
        mActivity = (Activity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mView == null) {
            // Inflate the layout for this fragment
            mView = inflater.inflate(R.layout.fragment_home_screen_new_ui_layout, container, false);
        }

        // Binding on every call keeps the bound fields pointed at mView, including when the cached
        // view is returned.
        ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // A new banner is added to banner_container on each pass. Because onDestroyView removes
        // the previous banner, the reused layout holds only one.
        super.onViewCreated(view, savedInstanceState);
//-----------------------------------Add banner facebook here----------------------------------------
        // Instantiate an AdView view
        adView = new AdView(mActivity, "YOUR_NEAR_BY_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);

        // Find the Ad Container
        LinearLayout adContainer = (LinearLayout) view.findViewById(R.id.banner_container);

        // Add the ad view to your activity layout
        adContainer.addView(adView);

        // Request an ad
        adView.loadAd();

//-----------------------------------end Add banner facebook here------------------------------------
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Reset here so a page number or an isLoading of true left from an earlier pass does not
        // carry into the new list and skip or block pages.
        page = 1;
        isLoading = false;
        nearByList = new ArrayList<>();
        // nearByList is the object handed to the adapter; the callbacks change it and then call a
        // notify method on verticalAdapter.
        verticalAdapter = new HomeScreenNewUiCommonRvAdapter(mActivity, HomeScreenViewPagerNewUiNearByFrag.this, nearByList);
        linearLayoutManager = new WrapContentLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rv_list.setAdapter(verticalAdapter);
        rv_list.setLayoutManager(linearLayoutManager);
        rv_list.setNestedScrollingEnabled(true);
        // Requests the next page when scrolling down while the last item is fully visible. For
        // example, with 28 entries and position 27 fully shown, page goes from 1 to 2, and
        // isLoading is set first so later scroll events don't repeat the request.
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

        // The spinner stays up until onResponse or onFailure clears it. The list is emptied at
        // once, and page goes back to 1 so the next scroll asks for page 2.
        swiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swiperefresh.setRefreshing(true);
                nearByList.clear();
                verticalAdapter.notifyDataSetChanged();
                page = 1;
                getDataFromServer(1);

            }
        });

        // Initial request, always for page 1.
        getDataFromServer(1);


    }

    /**
     * The page parameter shadows the field, so the request carries the caller's value. Each call
     * builds the Retrofit service anew, sends the stored user id, mType and the freshly read
     * location, and passes the call to CallToServerDataPost with code 4216 and this fragment as
     * the callback.
     */
    private void getDataFromServer(int page) {
        HashMap<String, String> params = new HashMap<>();
        params.put("userid", AppSharedPreference.getPreferences(getActivity(), "USER_ID"));
        ApiInterfacePost apiService = RestHttpApiClientPost.getChangedBaseUrlClient("http://api.example/").create(ApiInterfacePost.class);

        mLatitude = AppSharedPreference.getPreferences(getActivity(), "latitude");
        mLongitude = AppSharedPreference.getPreferences(getActivity(), "longitude");

        Call<GetHomeDataResponse> call = apiService.getNewHomeData(params, mType, mLatitude, mLongitude, "" + page);
        CallToServerDataPost networkCallHandler = new CallToServerDataPost(getActivity(), HomeScreenViewPagerNewUiNearByFrag.this, 4216);
        networkCallHandler.callToServerData(call);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Takes the banner out of the cached mView's container before the view is torn down. The next
     * onViewCreated, which reuses that layout, then starts with an empty container, and the null
     * marks that no banner is live.
     */
    @Override
    public void onDestroyView() {
        if (adView != null) {
            LinearLayout adContainer = (LinearLayout) mView.findViewById(R.id.banner_container);
            adContainer.removeView(adView);
            adView.destroy();
            adView = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onResponse(Object response, int responseCode) {
        // Only code 4216 is handled; any other code is ignored.
        switch (responseCode) {
            case 4216:
                GetHomeDataResponse homeScreenResponseModel = (GetHomeDataResponse) response;
                swiperefresh.setRefreshing(false);
                try {

                    // Items are used only when the reply is non-null, successful and non-empty.
                    // Otherwise the empty text shows, and so it does when an exception is caught
                    // here, such as getData() returning null.
                    if (homeScreenResponseModel != null && homeScreenResponseModel.getSuccess() && homeScreenResponseModel.getData().size() > 0 ) {
                        //Clear the data
                        if (page == 1) {
                            nearByList.clear();
                        }

                        rv_list.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);
                        emptyData.setVisibility(View.GONE);
                        // an ad placeholder item before every block of ten items
                        ArrayList<HomeDataModel> tempList = new ArrayList<>();
                        // Puts a placeholder HomeDataModel(true) before indexes 0, 10, 20 and so
                        // on. 12 items give placeholders at positions 0 and 11, for 14 entries,
                        // and each page starts with one.
                        for(int i=0; i<homeScreenResponseModel.getData().size(); i++) {
                            if(i%10 == 0){
                                tempList.add(new HomeDataModel(true));
                            }
                            tempList.add(homeScreenResponseModel.getData().get(i));
                        }
                        // With 14 entries shown and 14 arriving, positions 14 to 27 are announced
                        // as inserted; page 1 refreshes everything because the list was just
                        // cleared.
                        int insertStart = nearByList.size();
                        nearByList.addAll(tempList);
                        if (page == 1) {
                            verticalAdapter.notifyDataSetChanged();
                        } else {
                            verticalAdapter.notifyItemRangeInserted(insertStart, tempList.size());
                        }

                        // Records hasNext under NEAR_BY_DATA_LOADING in the shared singleton.
                        // isLoading becomes its opposite, so scrolling can fetch another page only
                        // while the server says more exist.
                        LoadingForPagination.getInstance().setLoadingValue(LoadingForPagination.getInstance(), "NEAR_BY_DATA_LOADING", homeScreenResponseModel.getHasNext());

                        if (homeScreenResponseModel.getHasNext()) {
                            isLoading = false;
                        } else {
                            isLoading = true;
                        }


                    } else {
                        // An empty or unsuccessful reply keeps the list as it is and shows the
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
                // Stops the spinner and steps page back when a later page failed, so scrolling
                // asks for that page again. isLoading is cleared in every case, and the empty text
                // appears only when nothing is listed, so a failed next page keeps the items
                // already shown.
                swiperefresh.setRefreshing(false);
                if (page > 1) {
                    page--;
                }
                isLoading = false;
                progressBar.setVisibility(View.GONE);
                emptyData.setVisibility(nearByList.isEmpty() ? View.VISIBLE : View.GONE);
                verticalAdapter.notifyDataSetChanged();
                break;


        }
    }

}
