/*
 * Shows a vertical list of events fetched from the server in a single request, with
 * pull-to-refresh to reload it. onCreateView wires the toolbar, adapter and layout manager around
 * the shared events list, then calls getDataFromServer. The network handler calls back onResponse
 * or onFailure with request code 4534, the only code either callback handles. Non-empty results
 * are appended to events. Empty results, exceptions and failures hide the list and show the
 * empty-data text instead.
 */
package com.meldadex.applopfeedapp.fragment;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.meldadex.R;
import com.meldadex.adapter.EventListAdapter;
import com.meldadex.applopfeedapp.models.eventlist.GetEventDataList;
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

public class EventsListFragment extends Fragment implements NetworkCallInterfacePost {


    Snackbar snackBar;
    CardView viewphoto, cardview, view2;


    File destination_image;

    boolean download = false;


    TextView post, title, time, postdesc, description;


    TextView emptyData;
    int makebitmap = 0;


    /**
     * Reset to 1 on every pull-to-refresh.
     */
    private int page = 1;

    private boolean isLoading = false;

    /**
     * The same list object is handed to the adapter, so it is changed in place (cleared on
     * refresh, appended on response), and each change is followed by notifyDataSetChanged.
     */
    List<GetEventDataList> events;

    View view;
    RecyclerView recyclerposts;


    EventListAdapter postAdapter;

    //LinearLayoutManager is defined to set the receverview orientation details
    LinearLayoutManager linearLayoutManager;


    ProgressBar progressBar;


    CardView viewphoto1;
    ImageView image, fav, messenger, whatsapp, play, apploplogo, strip, bigimage;
    boolean imageLoad = false;
    String descriptiondata = "";
    String path = "";
    FrameLayout relative;
    Bitmap bitmap;

    SwipeRefreshLayout swiperefresh;
    TextView icontext;

    Toolbar toolbar;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.layout_event_list_fragment, container, false);
        // Must exist before the adapter is built below, because the adapter receives this
        // instance.
        events = new ArrayList<>();
        recyclerposts = view.findViewById(R.id.recyclerposts);
        toolbar = view.findViewById(R.id.toolbar);
        // Back navigation finishes the whole host activity rather than popping this fragment.
        toolbar.setNavigationOnClickListener((view) -> {
            getActivity().finish();
        });
        try {
            // If the stored "titlebg" value is missing or not a colour string, parseColor throws
            // and the catch leaves the layout's own toolbar background.
            toolbar.setBackgroundColor(Color.parseColor(AppSharedPreference.getPreferences(getActivity(), "titlebg")));
        } catch (Exception er) {
            er.printStackTrace();
        }
        progressBar = view.findViewById(R.id.progress_bar);
        progressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.tabgradient), PorterDuff.Mode.SRC_IN);
        emptyData = view.findViewById(R.id.empty_data);
        swiperefresh = view.findViewById(R.id.swiperefresh);
        postAdapter = new EventListAdapter(getActivity(), events, true, true);
        linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerposts.setAdapter(postAdapter);
        recyclerposts.setLayoutManager(linearLayoutManager);
        recyclerposts.setNestedScrollingEnabled(false);
        // The first fetch starts only after every view field used by the callbacks has been
        // assigned.
        getDataFromServer();

        swiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing before refetching matters because onResponse appends. Without it, 5
                // shown events plus 5 returned would show 10. The immediate notify keeps the
                // RecyclerView from holding positions for removed items.
                events.clear();
                postAdapter.notifyDataSetChanged();
                page = 1;
                getDataFromServer();
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    private void getDataFromServer() {
        HashMap<String, String> params2 = new HashMap<>();
        // The header value is "Token " followed by the stored user token.
        params2.put("Authorization", "Token " + AppSharedPreference.getPreferences(getActivity(), "usertoken"));
        ApiInterfacePost apiService = RestHttpApiClientPost.getClientEvent().create(ApiInterfacePost.class);
        Call<List<GetEventDataList>> call = apiService.getEventListPublic(params2);
        // 4534 tags this request and must match the case labels in onResponse and onFailure. This
        // fragment is passed in as the callback target.
        CallToServerDataPost networkCallHandler = new CallToServerDataPost(getActivity(), this, 4534);
        networkCallHandler.callToServerData(call);
    }

    @Override
    public void onResponse(Object response, int responseCode) {
        switch (responseCode) {
            case 4534:
                // Stops the refresh spinner whether or not any events came back.
                swiperefresh.setRefreshing(false);
                // Unchecked cast that relies on the call built in getDataFromServer returning a
                // List of GetEventDataList.
                List<GetEventDataList> postResponse = (List<GetEventDataList>) response;
                try {
                    if (postResponse != null && postResponse.size() > 0) {
                        recyclerposts.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);
                        emptyData.setVisibility(View.GONE);
                        // Appends instead of replacing, so only a refresh that cleared events
                        // first gives a fresh list.
                        events.addAll(postResponse);
                        postAdapter.notifyDataSetChanged();
                    } else {
                        recyclerposts.setVisibility(View.GONE);
                        progressBar.setVisibility(View.GONE);
                        emptyData.setVisibility(View.VISIBLE);
                    }
                } catch (Exception er) {
                    recyclerposts.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                    emptyData.setVisibility(View.VISIBLE);
                    emptyData.setText("No Events");
                    er.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onFailure(Object response, int responseCode) {
        // Failure handling matches the empty-result case. It hides the list and spinner and shows
        // "No Events".
        switch (responseCode) {
            case 4534:
                // The view updates sit inside a try so an exception here is only printed and does
                // not propagate out of the callback.
                try {
                    swiperefresh.setRefreshing(false);
                    recyclerposts.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                    emptyData.setVisibility(View.VISIBLE);
                    emptyData.setText("No Events");
                } catch (Exception er) {
                    er.printStackTrace();
                }
                break;
            default:
                break;
        }
    }
}
