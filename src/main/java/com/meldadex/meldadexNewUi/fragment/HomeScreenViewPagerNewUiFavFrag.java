/*
 * Shows a paginated vertical feed of items of type favourite, with pull-to-refresh and loading of
 * the next page when the user scrolls to the last row. getDataFromServer sends the stored user id,
 * the type, the saved latitude and longitude, and a page number. onResponse and onFailure, keyed
 * by request code 4216, append or replace rows and update the paging state. The page and isLoading
 * fields are shared by the scroll listener, the refresh listener and both callbacks: isLoading
 * blocks a new page request until the previous one finishes, and stays set once the server reports
 * no further pages.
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

public class HomeScreenViewPagerNewUiFavFrag extends Fragment implements NetworkCallInterfacePost {

    View mView;
    @BindView(R.id.rv_list)
    protected RecyclerView rv_list;

    @BindView(R.id.progress_bar)
    protected ProgressBar progressBar;

    @BindView(R.id.empty_text)
    protected TextView emptyData;

    private Activity mActivity;
    @BindView(R.id.swiperefresh)
    protected SwipeRefreshLayout swiperefresh;

    /**
     * Shared with the adapter, so it is mutated in place and every change is followed by a notify
     * call.
     */
    ArrayList<HomeDataModel> favoirateList;
    private HomeScreenNewUiCommonRvAdapter verticalAdapter;
    LinearLayoutManager linearLayoutManager;
    String mGetArgument = "";
    String mType = "favourite";
    String mLatitude = "";
    String mLongitude = "";
    /**
     * Number of the last page requested; raised before a scroll-triggered request, reset by
     * refresh and rolled back in onFailure.
     */
    private int page = 1;
    /**
     * True while a page request is outstanding or once no more pages exist; the scroll listener
     * requests nothing while it is set.
     */
    private boolean isLoading = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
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

        favoirateList = new ArrayList<>();
        verticalAdapter = new HomeScreenNewUiCommonRvAdapter(mActivity, this, favoirateList);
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
                // Only downward scrolls (positive dy) can trigger paging.
                if (dy > 0) //check for scroll down
                {
                    // load the next page once the last item is fully visible
                    if (!isLoading) {
                        // Fires when the final row is fully in view, e.g. position 19 of 20 rows;
                        // page and isLoading are set before the request so further scroll events
                        // during it do nothing.
                        if (linearLayoutManager.findLastCompletelyVisibleItemPosition() == verticalAdapter.getItemCount() - 1) {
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
                favoirateList.clear();
                verticalAdapter.notifyDataSetChanged();
                // Resetting page makes onResponse take the page-1 branch, which clears the list
                // and redraws it fully.
                page = 1;
                getDataFromServer(1);
            }
        });
        getDataFromServer(1);

    }

    /**
     * The parameter shadows the page field: the value sent is the argument, while onResponse and
     * onFailure read the field.
     */
    private void getDataFromServer(int page) {

        HashMap<String, String> params = new HashMap<>();
        params.put("userid", AppSharedPreference.getPreferences(getActivity(), "USER_ID"));

        ApiInterfacePost apiService = RestHttpApiClientPost.getChangedBaseUrlClient("https://feed-api.example/").create(ApiInterfacePost.class);
        // Location is re-read from preferences on every request, so a changed saved position
        // applies to the next page or refresh.
        mLatitude = AppSharedPreference.getPreferences(getActivity(), "latitude");
        mLongitude = AppSharedPreference.getPreferences(getActivity(), "longitude");
        Call<GetHomeDataResponse> call = apiService.getNewHomeData(params, mType, mLatitude, mLongitude, page + "");
        // 4216 is the request code echoed back in onResponse/onFailure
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
                // Logs 0 when the response or its data is null.
                UtilsHelper.printLog(mActivity, "HOME_SCREEN_HOME : " + (homeScreenResponseModel != null && homeScreenResponseModel.getData() != null ? homeScreenResponseModel.getData().size() : 0));
                swiperefresh.setRefreshing(false);
                try {
                    if (homeScreenResponseModel != null && homeScreenResponseModel.getSuccess() && homeScreenResponseModel.getData().size() > 0) {

                        // Page 1 replaces the list; later pages append to it.
                        if (page == 1) {
                            favoirateList.clear();
                        }
                        rv_list.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);
                        emptyData.setVisibility(View.GONE);
                        // Example: with 20 rows held and 10 arriving, insertStart is 20 and
                        // positions 20 to 29 are reported as inserted, leaving earlier rows in
                        // place.
                        int insertStart = favoirateList.size();
                        favoirateList.addAll(homeScreenResponseModel.getData());
                        if (page == 1) {
                            verticalAdapter.notifyDataSetChanged();
                        } else {
                            verticalAdapter.notifyItemRangeInserted(insertStart, homeScreenResponseModel.getData().size());
                        }

                        // Publishes whether more pages exist under FAV_DATA_LOADING on the shared
                        // LoadingForPagination instance.
                        LoadingForPagination.getInstance().setLoadingValue(LoadingForPagination.getInstance(), "FAV_DATA_LOADING", homeScreenResponseModel.getHasNext());
                        // Paging reopens only when the server reports more pages; otherwise
                        // isLoading stays true and scrolling stops requesting.
                        if (homeScreenResponseModel.getHasNext()) {
                            isLoading = false;
                        } else {
                            isLoading = true;
                        }
                    } else {
                        // isLoading is left as it is, so an empty or unsuccessful page also stops
                        // scroll requests until a later response resets it.
                        progressBar.setVisibility(View.GONE);
                        emptyData.setVisibility(View.VISIBLE);
                        verticalAdapter.notifyDataSetChanged();
                    }
                } catch (Exception er) {
                    // Exceptions while reading the response, for example from a null data list,
                    // end in the empty state.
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
                swiperefresh.setRefreshing(false);
                progressBar.setVisibility(View.GONE);
                // Rolls back a failed later page so the next scroll retries it: page 3 fails, page
                // drops to 2, and reaching the bottom again requests 3.
                if (page > 1) {
                    page--;
                    isLoading = false;
                }
                // The empty message appears only if no rows are held, so earlier pages stay
                // visible after a failed next page.
                emptyData.setVisibility(favoirateList.isEmpty() ? View.VISIBLE : View.GONE);
                verticalAdapter.notifyDataSetChanged();
                break;
        }


    }
}
