/*
 * Shows a vertical, pull-to-refresh list of tags that the server returns for the user id kept in
 * shared preferences. onCreateView inflates and binds the layout. onActivityCreated builds the
 * adapter over the shared tagList, wires the refresh listener and starts the first load. Every
 * load goes through CallToServerDataPost with request code 4219, and its result returns in
 * onResponse or onFailure. Those handlers stop the spinners, refill tagList from a successful
 * non-empty reply, and show or hide the empty-state text.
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
import com.meldadex.meldadexNewUi.adapter.VoiceCategoryRvAdapter;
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

/**
 * Receives the server results as the callback object for CallToServerDataPost.
 */
public class VoiceCategoryFragment extends Fragment implements NetworkCallInterfacePost {

    /**
     * Set in onAttach and used for logging and for the adapter.
     */
    private Activity mActivity;
    /**
     * Kept across view recreations, so a returning fragment reuses the first inflated layout
     * instead of inflating it again.
     */
    View mView;

    @BindView(R.id.progress_bar)
    protected ProgressBar progressBar;
    @BindView(R.id.rv_list)
    protected RecyclerView rv_list;
    @BindView(R.id.empty_text)
    protected TextView emptyData;
    @BindView(R.id.swiperefresh)
    protected SwipeRefreshLayout swiperefresh;

    private VoiceCategoryRvAdapter verticalAdapter;
    /**
     * The adapter holds this same list, so code changes its contents in place and then calls
     * notifyDataSetChanged. Replacing the list object would leave the adapter showing the old one.
     */
    ArrayList<TagModel> tagList;
    LinearLayoutManager linearLayoutManager;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host context to be an Activity, otherwise it throws
        // ClassCastException.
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
            mView = inflater.inflate(R.layout.fragment_voice_category, container, false);
        }
        // Binds on every call, even when mView is reused, so the annotated fields always point
        // into the view that is returned.
        ButterKnife.bind(VoiceCategoryFragment.this, mView);
        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


        // Logs the stored icon value only when it is present and not blank.
        if (AppSharedPreference.getPreferences(getActivity(), "LOP_ICON") != null && !AppSharedPreference.getPreferences(getActivity(), "LOP_ICON").equalsIgnoreCase("")) {
            UtilsHelper.printLog(mActivity, "Imageee : " + AppSharedPreference.getPreferences(getActivity(), "LOP_ICON"));
        }

        tagList = new ArrayList<>();
        // The adapter gets the fragment itself as well as the activity and the list.
        verticalAdapter = new VoiceCategoryRvAdapter(mActivity, VoiceCategoryFragment.this, tagList);
        linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rv_list.setAdapter(verticalAdapter);
        rv_list.setLayoutManager(linearLayoutManager);
        rv_list.setNestedScrollingEnabled(true);

        // Here adding the onRefreshListener to the swipeRefreshLayout
        swiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // here setRefreshing(true) is to enable
                // the animation of refresh layout
                swiperefresh.setRefreshing(true);
                // Clears the list and hides the recycler before reloading, so the old tags do not
                // stay visible during the request. onResponse makes the recycler visible again.
                tagList.clear();
                verticalAdapter.notifyDataSetChanged();
                rv_list.setVisibility(View.GONE);
                getDataFromServer(1);
            }
        });

        // The first load runs once here, after the adapter and listener are in place, because
        // onResponse writes into both.
        getDataFromServer(1);
    }

    private void getDataFromServer(int page) {
        HashMap<String, String> params = new HashMap<>();
        params.put("userid", AppSharedPreference.getPreferences(getActivity(), "USER_ID"));

        ApiInterfacePost apiService =
                RestHttpApiClientPost.getChangedBaseUrlClient("http://backend.example/").create(ApiInterfacePost.class);

        Call<GetTagsResponse> call = apiService.getTags(params);
        // The request code 4219 must match the case labels in onResponse and onFailure, or the
        // result is ignored.
        CallToServerDataPost networkCallHandler =
                new CallToServerDataPost(getActivity(), VoiceCategoryFragment.this, 4219);
        networkCallHandler.callToServerData(call);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onResponse(Object response, int responseCode) {
        switch (responseCode) {
            case 4219:

                // The list is shown again whether or not the call succeeded, and the spinners stop.
                rv_list.setVisibility(View.VISIBLE);
                swiperefresh.setRefreshing(false);
                progressBar.setVisibility(View.GONE);

                // The cast assumes that code 4219 always carries a GetTagsResponse.
                GetTagsResponse tagsResponse = (GetTagsResponse) response;
                UtilsHelper.printLog(mActivity, "GET_TAGS : " + (tagsResponse.getData() != null ? tagsResponse.getData().size() : 0));

                // The list is replaced only on success with at least one tag. Example: after a
                // refresh has cleared the list, a successful reply with zero tags leaves it empty.
                if (tagsResponse.isSuccess()) {
                    if (tagsResponse.getData() != null && tagsResponse.getData().size() > 0) {
                        tagList.clear();
                        tagList.addAll(tagsResponse.getData());
                        verticalAdapter.notifyDataSetChanged();
                    }
                }
                // Decides from the list's final state. Any reply that leaves tagList with no items
                // shows the empty text.
                emptyData.setVisibility(tagList.isEmpty() ? View.VISIBLE : View.GONE);
                break;
        }
    }

    @Override
    public void onFailure(Object response, int responseCode) {
        // On failure the list keeps whatever it held, and the recycler's visibility is left
        // unchanged. After a pull-to-refresh it therefore stays hidden while the empty text shows.
        switch (responseCode) {
            case 4219:
                swiperefresh.setRefreshing(false);
                progressBar.setVisibility(View.GONE);
                emptyData.setVisibility(View.VISIBLE);
                verticalAdapter.notifyDataSetChanged();
                break;
        }
    }
}
