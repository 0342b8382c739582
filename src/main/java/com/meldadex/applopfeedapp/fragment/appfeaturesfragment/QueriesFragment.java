/*
 * Shows a pull-to-refresh list of queries fetched from a server for the stored user token and
 * package name. onCreateView builds the list over the posts list and starts the first fetch.
 * getDataFromServer sends the request through CallToServerDataPost with request code 4534, and the
 * result comes back through onResponse or onFailure. Those two callbacks switch between the list,
 * the progress bar and the empty-data text. A refresh clears posts before fetching again, because
 * onResponse appends; without the clear, each query would show twice.
 */
package com.meldadex.applopfeedapp.fragment.appfeaturesfragment;

import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meldadex.ISTApp.models.PostQueryModel;
import com.meldadex.R;
import com.meldadex.applopfeedapp.adapters.QueriesAdapter;
import com.meldadex.applopfeedapp.models.posts.PostModelPost;
import com.meldadex.applopfeedapp.network.ApiInterfacePost;
import com.meldadex.applopfeedapp.network.RestHttpApiClientPost;
import com.meldadex.applopfeedapp.networkserverAPI.CallToServerDataPost;
import com.meldadex.applopfeedapp.networkserverAPI.NetworkCallInterfacePost;
import com.meldadex.utils.AppSharedPreference;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

public class QueriesFragment extends Fragment implements NetworkCallInterfacePost {

    ImageView apploplogo;
    ImageView bigimage;
    Bitmap bitmap;
    CardView cardview;
    TextView description;
    File destination_image;
    ImageView fav;
    TextView icontext;
    ImageView image;
    ImageView messenger;
    ImageView play;
    TextView post;
    TextView postdesc;
    FrameLayout relative;
    RelativeLayout relativedata;
    ImageView strip;
    TextView time;
    TextView title;
    CardView view2;
    CardView viewphoto;
    CardView viewphoto1;
    ImageView whatsapp;
    View view;
    RecyclerView recyclerposts;
    ProgressBar progressBar;
    /**
     * The list the adapter is built over; onResponse appends to it and a refresh clears it.
     */
    List<PostQueryModel> posts;
    SwipeRefreshLayout swiperefresh;
    LinearLayoutManager linearLayoutManager;
    QueriesAdapter postAdapter;
    Snackbar snackBar;
    int makebitmap = 0;
    int j = 4;
    boolean imageLoadPermission = false;
    private int page = 1;
    List<PostModelPost> postsshuffle;
    PostModelPost postModel;
    private boolean isLoading = false;
    TextView emptyData;
    String descriptiondata = "";
    String path = "";
    boolean download = false;
    boolean imageLoad = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.layout_query_fragment, container, false);
        posts = new ArrayList<>();
        recyclerposts = (RecyclerView) view.findViewById(R.id.recyclerposts);
        progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
        // SRC_IN keeps the spinner's shape but paints it entirely in the tabgradient colour.
        progressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.tabgradient), PorterDuff.Mode.SRC_IN);
        emptyData = (TextView) view.findViewById(R.id.empty_data);
        swiperefresh = (SwipeRefreshLayout) view.findViewById(R.id.swiperefresh);
        // posts is created just above, so the adapter is never handed a null list.
        postAdapter = new QueriesAdapter(getActivity(), posts);
        linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerposts.setAdapter(postAdapter);
        recyclerposts.setLayoutManager(linearLayoutManager);
        recyclerposts.setNestedScrollingEnabled(true);

        swiperefresh.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // The list stays hidden until onResponse gets a non-empty result.
                        recyclerposts.setVisibility(View.GONE);
                        // Clearing must come before the fetch, since onResponse adds to whatever
                        // posts already holds.
                        posts.clear();
                        page = 1;
                        getDataFromServer();
                    }
                }
        );

        // Runs on every view creation, so each new view starts with one fetch.
        getDataFromServer();

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }


    private void getDataFromServer(){
        HashMap<String, String> params2 = new HashMap<String, String>();
        // The header value is the stored token prefixed with "Token ".
        params2.put("Authorization", "Token "+AppSharedPreference.getPreferences(getActivity(), "usertoken"));
        ApiInterfacePost apiService = RestHttpApiClientPost.getClientEvent().create(ApiInterfacePost.class);

        // The stored package name is passed with the headers as the second argument of the query
        // list request.
        Call<List<PostQueryModel>> call = apiService.getQueryList(params2,AppSharedPreference.getPreferences(getActivity(), "packagename"));

        // 4534 is the request code given back to onResponse and onFailure, which switch on it to
        // pick out this call's result.
        CallToServerDataPost networkCallHandler = new CallToServerDataPost(getActivity(), this, 4534);
        networkCallHandler.callToServerData(call);
    }

    @Override
    public void onResponse(Object response, int responseCode) {

        switch (responseCode) {
            case 4534: {
                // Stopped before the branch, so the refresh spinner ends whether or not queries
                // came back.
                swiperefresh.setRefreshing(false);
                // The cast is outside the try below, so only exceptions after it reach the
                // fallback.
                List<PostQueryModel> postResponse = (List<PostQueryModel>) response;
                try {
                    // A null list and an empty list both end in the "No queries" text.
                    if (postResponse != null && postResponse.size() > 0) {

                        recyclerposts.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);
                        emptyData.setVisibility(View.GONE);
                        // Appends rather than replaces, so earlier rows stay unless a refresh
                        // cleared posts first.
                        posts.addAll(postResponse);
                        postAdapter.notifyDataSetChanged();

                    } else {
                        recyclerposts.setVisibility(View.GONE);
                        progressBar.setVisibility(View.GONE);
                        emptyData.setVisibility(View.VISIBLE);
                        emptyData.setText("No queries");
                    }
                }
                catch (Exception er)
                {
                    // Any exception while filling the list falls back to the same view state as an
                    // empty result.
                    recyclerposts.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                    emptyData.setVisibility(View.VISIBLE);
                    emptyData.setText("No queries");
                    er.printStackTrace();
                }


            }
            break;
        }
    }

    @Override
    public void onFailure(Object response, int responseCode) {

        switch (responseCode) {
            // A failed query list (4534, the code it was asked with) shows the empty text.
            case 4534: {
                try {

                    // Unlike onResponse, no text is set, so emptyData keeps whatever text it last
                    // held.
                    swiperefresh.setRefreshing(false);
                    recyclerposts.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                    emptyData.setVisibility(View.VISIBLE);

                } catch (Exception er) {

                    er.printStackTrace();
                }
            }
            break;
        }
    }

}
