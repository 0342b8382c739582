/*
 * Shows a vertical list of trending home items, loaded from the server one page at a time and
 * refreshed by a pull gesture. onActivityCreated creates the shared list, its adapter, a scroll
 * listener and a refresh listener, then asks for page 1. Scrolling to the last fully visible row
 * asks for the next page. Pull-to-refresh clears the list and starts again from page 1. Each
 * request reports back through onResponse or onFailure under one tag. Those callbacks update the
 * shared fields page and isLoading, so scrolling sends no second page request while one is
 * pending, and stops asking once the server reports no next page.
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
import com.meldadex.utils.AppSharedPreference;
import com.meldadex.utils.LoadingForPagination;
import com.meldadex.utils.UtilsHelper;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;

public class HomeScreenViewPagerNewUiTrendFrag extends Fragment implements NetworkCallInterfacePost {

    @BindView(R.id.rv_list)
    protected RecyclerView rv_list;

    @BindView(R.id.progress_bar)
    protected ProgressBar progressBar;

    @BindView(R.id.swiperefresh)
    protected SwipeRefreshLayout swiperefresh;
    @BindView(R.id.empty_text)
    protected TextView emptyData;

    String mGetArgument = "";
    /**
     * Sent as the type argument of every request; no shown code changes it, so the fragment asks
     * for the trending list.
     */
    String mType = "trending";
    String mLatitude = "";
    String mLongitude = "";

    LinearLayoutManager linearLayoutManager;
    /**
     * Backing list shared with the adapter by reference: each change to it must be followed by a
     * notify call on verticalAdapter before the RecyclerView shows it.
     */
    ArrayList<HomeDataModel> trendingList;
    private Activity mActivity;
    private HomeScreenNewUiCommonRvAdapter verticalAdapter;
    /**
     * Number of the most recently requested page; onResponse reads it to choose between replacing
     * and appending, and onFailure steps it back.
     */
    private int page = 1;
    /**
     * True while a page request is pending or once the server reports no further pages; the scroll
     * listener requests nothing while it is set.
     */
    private boolean isLoading = false;

    View mView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must be an Activity, or this cast throws ClassCastException; the
        // Activity is later handed to the adapter and the logger.
        mActivity = (Activity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The inflated view is kept across view re-creation, so it is inflated only once and
        // re-bound to the fields on each call.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_home_screen_new_ui_layout, container, false);
        }

        ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


        trendingList = new ArrayList<>();
        verticalAdapter = new HomeScreenNewUiCommonRvAdapter(mActivity,this, trendingList);
        linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rv_list.setAdapter(verticalAdapter);
        rv_list.setLayoutManager(linearLayoutManager);
        rv_list.setNestedScrollingEnabled(true);
        rv_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only downward scrolling can trigger paging.
                if (dy > 0) //check for scroll down
                {

                    if (!isLoading) {
                        // Fires when the last row is fully visible: with 20 items, position 19
                        // shown in full triggers the request for the next page.
                        if (linearLayoutManager.findLastCompletelyVisibleItemPosition() == verticalAdapter.getItemCount() - 1) {

                            // The page is advanced and the flag set before the call, so repeated
                            // scroll events during the request do not ask again.
                            page++;
                            isLoading = true;
                            getDataFromServer(page);

                        }
                    }
                }
            }
        });
        swiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swiperefresh.setRefreshing(true);
                // Clearing and notifying before the request empties the screen at once; page goes
                // back to 1 so onResponse replaces rather than appends.
                trendingList.clear();
                verticalAdapter.notifyDataSetChanged();
                page = 1;
                getDataFromServer(1);
            }
        });

        getDataFromServer(1);
    }

    /**
     * The argument only builds the query; the callbacks read the page field, which callers set
     * beforehand.
     */
    private void getDataFromServer(int page) {
        HashMap<String, String> params = new HashMap<>();
        params.put("userid", AppSharedPreference.getPreferences(getActivity(), "USER_ID"));
        ApiInterfacePost apiService = RestHttpApiClientPost.getChangedBaseUrlClient("http://home-api.example/").create(ApiInterfacePost.class);
        // Location is read from stored preferences before every request, so the latest saved
        // coordinates are sent.
        mLatitude=AppSharedPreference.getPreferences(getActivity(),"latitude");
        mLongitude=AppSharedPreference.getPreferences(getActivity(),"longitude");
        Call<GetHomeDataResponse> call = apiService.getNewHomeData(params, mType, mLatitude,mLongitude, "" + page);
        // Tag 4216 routes the result to the matching case in onResponse or onFailure.
        CallToServerDataPost networkCallHandler = new CallToServerDataPost(getActivity(), this, 4216);
        networkCallHandler.callToServerData(call);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onResponse(Object response, int responseCode) {
        switch (responseCode) {
            case 4216:
                GetHomeDataResponse homeScreenResponseModel = (GetHomeDataResponse) response;
                UtilsHelper.printLog(mActivity, "HOME_SCREEN_HOME : " + (homeScreenResponseModel != null && homeScreenResponseModel.getData() != null ? homeScreenResponseModel.getData().size() : 0));
                // The refresh spinner stops on every response to this request.
                swiperefresh.setRefreshing(false);
                try {
                    // Needs a successful response with at least one item; a success flag with a
                    // null data list throws here and ends in the catch block, which shows the
                    // empty text.
                    if (homeScreenResponseModel != null && homeScreenResponseModel.getSuccess() && homeScreenResponseModel.getData().size() > 0) {
                        // Page 1 replaces whatever the list holds, so the first load and a refresh
                        // both start from an empty list.
                        if (page == 1) {
                            trendingList.clear();
                        }
                        rv_list.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);
                        emptyData.setVisibility(View.GONE);
                        trendingList.addAll(homeScreenResponseModel.getData());
                        if (page == 1) {
                            verticalAdapter.notifyDataSetChanged();
                        } else {
                            // The inserted range starts at the old size: 20 items plus a page of
                            // 10 gives size 30, so positions 20 to 29 are announced as new.
                            verticalAdapter.notifyItemRangeInserted(trendingList.size() - homeScreenResponseModel.getData().size(), homeScreenResponseModel.getData().size());
                        }
                        // The has-next flag is also stored under TREND_DATA_LOADING in the
                        // LoadingForPagination singleton.
                        LoadingForPagination.getInstance().setLoadingValue(LoadingForPagination.getInstance(), "TREND_DATA_LOADING", homeScreenResponseModel.getHasNext());
                        // With no next page isLoading stays true, so the scroll listener asks for
                        // nothing more until a later response reports a next page.
                        if (homeScreenResponseModel.getHasNext()) {
                            isLoading = false;
                        } else {
                            isLoading = true;
                        }
                    } else {
                        // An empty or unsuccessful page leaves isLoading true and page unchanged,
                        // so scrolling asks for no further pages.
                        progressBar.setVisibility(View.GONE);
                        emptyData.setVisibility(View.VISIBLE);
                        verticalAdapter.notifyDataSetChanged();
                    }
                } catch (Exception er) {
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
                // On failure both spinners stop and already loaded items stay in the list; the empty
                // text shows only when nothing is listed. A failed later page is given back, so the
                // next scroll asks for it again.
                swiperefresh.setRefreshing(false);
                progressBar.setVisibility(View.GONE);
                if (page > 1) {
                    page--;
                    isLoading = false;
                }
                emptyData.setVisibility(trendingList.isEmpty() ? View.VISIBLE : View.GONE);
                verticalAdapter.notifyDataSetChanged();
                break;
        }
    }
}
