/*
 * Shows a vertical, pull-to-refresh list of tag items fetched from the server. onCreate binds the
 * views and then runs init, which sets up the header, builds the adapter over the shared
 * expertList and starts the first fetch when a category name was passed in. getDataFromServer
 * hands the request to CallToServerDataPost with code 4219. That code comes back through
 * onResponse or onFailure, which stop the refresh spinner, hide the progress bar and decide
 * whether the empty-text view shows.
 */
package com.meldadex.meldadexNewUi;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meldadex.R;
import com.meldadex.meldadexNewUi.adapter.ExpertListRvAdapter;
import com.meldadex.applopfeedapp.models.getTags.GetTagsResponse;
import com.meldadex.applopfeedapp.models.getTags.TagModel;
import com.meldadex.applopfeedapp.network.ApiInterfacePost;
import com.meldadex.applopfeedapp.network.RestHttpApiClientPost;
import com.meldadex.applopfeedapp.networkserverAPI.CallToServerDataPost;
import com.meldadex.applopfeedapp.networkserverAPI.NetworkCallInterfacePost;
import com.meldadex.utils.AppSharedPreference;
import com.meldadex.utils.UtilsHelper;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;

public class ExpertsListActivity extends AppCompatActivity implements NetworkCallInterfacePost {

    @BindView(R.id.header_title)
    protected TextView header_title;
    @BindView(R.id.progress_bar)
    protected ProgressBar progressBar;
    @BindView(R.id.settinglayout)
    protected LinearLayout settinglayout;
    @BindView(R.id.meldadex_logo)
    protected ImageView meldadex_logo;
    @BindView(R.id.back_button)
    protected ImageView back_button;
    @BindView(R.id.add_fav_layout)
    protected LinearLayout add_fav_layout;
    @BindView(R.id.edit_banner_image_layout)
    protected LinearLayout edit_banner_image_layout;
    @BindView(R.id.edit_app_icon_layout)
    protected ImageView edit_app_icon_layout;
    /**
     * Created once in init and afterwards only cleared or refilled in place. Each change is
     * followed by notifyDataSetChanged on the adapter that was built from it.
     */
    ArrayList<TagModel> expertList;
    @BindView(R.id.rv_list)
    protected RecyclerView rv_list;
    @BindView(R.id.swiperefresh)
    protected SwipeRefreshLayout swiperefresh;
    @BindView(R.id.empty_text)
    protected TextView emptyData;

    /**
     * Used as the Context for the adapter, the preferences lookup and the network handler, and as
     * the callback target of the request.
     */
    private ExpertsListActivity mActivity = this;
    private ExpertListRvAdapter verticalAdapter;
    LinearLayoutManager linearLayoutManager;
    /**
     * Stays the empty string unless the intent carries a non-empty "category_name" extra.
     */
    private String mCategoryName = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expert_list);
        // Binding must happen before init, because init dereferences the bound views at once and
        // would throw a NullPointerException on unbound fields.
        ButterKnife.bind(this);
        init();
        setListeners();
    }

    private void init() {
        header_title.setText("Experts List");
        // getDimension already returns pixels converted from the dimen's own unit, so passing
        // COMPLEX_UNIT_PX keeps the size from being scaled a second time.
        header_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_14));
        back_button.setVisibility(View.VISIBLE);
        settinglayout.setVisibility(View.GONE);
        add_fav_layout.setVisibility(View.GONE);
        edit_app_icon_layout.setVisibility(View.GONE);
        edit_banner_image_layout.setVisibility(View.GONE);

        back_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        expertList = new ArrayList<>();

        // The adapter starts over an empty list; rows appear only after a successful response
        // fills expertList.
        verticalAdapter = new ExpertListRvAdapter(mActivity, null, expertList);
        linearLayoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL,
                false);
        rv_list.setAdapter(verticalAdapter);
        rv_list.setLayoutManager(linearLayoutManager);
        rv_list.setNestedScrollingEnabled(true);

        // The first load runs only when the extra exists and is not empty. Otherwise no request is
        // made until the user pulls to refresh.
        if (getIntent() != null && getIntent().getStringExtra("category_name") != null && !getIntent().getStringExtra("category_name").equalsIgnoreCase("")) {
            mCategoryName = getIntent().getStringExtra("category_name");
            getDataFromServer(1);
        }

        swiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Old rows are cleared and the adapter notified before the new request, so stale
                // items vanish while it runs. If the request then fails, the list stays empty.
                swiperefresh.setRefreshing(true);
                expertList.clear();
                verticalAdapter.notifyDataSetChanged();
                getDataFromServer(1);
            }
        });
    }

    private void setListeners() {

    }

    /**
     * The request body holds only the stored user id. Code 4219 ties the reply to the matching
     * case in onResponse and onFailure.
     */
    private void getDataFromServer(int page) {
        HashMap<String, String> params = new HashMap<>();
        params.put("userid", AppSharedPreference.getPreferences(mActivity, "USER_ID"));
        ApiInterfacePost apiService = RestHttpApiClientPost.getChangedBaseUrlClient("http://api.example/").create(ApiInterfacePost.class);
        Call<GetTagsResponse> call = apiService.getTags(params);
        CallToServerDataPost networkCallHandler = new CallToServerDataPost(mActivity, this, 4219);
        networkCallHandler.callToServerData(call);
    }

    @Override
    public void onResponse(Object response, int responseCode) {
        // Only code 4219 is handled here; any other code leaves the screen unchanged.
        switch (responseCode) {
            case 4219:
                rv_list.setVisibility(View.VISIBLE);
                swiperefresh.setRefreshing(false);
                progressBar.setVisibility(View.GONE);
                GetTagsResponse tagsResponse = (GetTagsResponse) response;
                UtilsHelper.printLog(mActivity, "GET_TAGS : " + (tagsResponse.getData() != null ? tagsResponse.getData().size() : 0));
                // The list is replaced only when the response reports success and has at least one
                // item. For example, success with 3 items leaves exactly those 3 rows, while
                // success with 0 items or a failed flag keeps whatever the list held before.
                if (tagsResponse.isSuccess() && tagsResponse.getData() != null && tagsResponse.getData().size()>0) {
                    expertList.clear();
                    expertList.addAll(tagsResponse.getData());
                    verticalAdapter.notifyDataSetChanged();
                }
                // The empty-text view follows the list's state, not the response. After a refresh,
                // which cleared the list, an empty reply therefore shows it.
                emptyData.setVisibility(expertList.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onFailure(Object response, int responseCode) {
        // On failure the list contents are left as they were, while the spinner and progress bar
        // stop and the empty-text view is shown.
        switch (responseCode) {
            case 4219:
                swiperefresh.setRefreshing(false);
                rv_list.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                emptyData.setVisibility(View.VISIBLE);
                verticalAdapter.notifyDataSetChanged();
                break;
        }
    }

}
