/*
 * Shows a list of events fetched with Retrofit, with an optional banner ad at the bottom.
 * onCreateView inflates the layout and adds the ad if the stored preference allows it. It then
 * builds an adapter over the shared events list and starts the fetch, and a swipe refresh clears
 * the list and fetches again. getDataFromServer hands the call to CallToServerDataPost with
 * request code 4534, and the result comes back through onResponse or onFailure, which act only on
 * that code. The ad view follows the fragment's pause, resume and destroy-view calls.
 */
package com.meldadex.ISTApp;

import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meldadex.R;
import com.meldadex.adapter.EventListAdapter;
import com.meldadex.applopfeedapp.models.eventlist.GetEventDataList;
import com.meldadex.applopfeedapp.network.ApiInterfacePost;
import com.meldadex.applopfeedapp.network.RestHttpApiClientPost;
import com.meldadex.applopfeedapp.networkserverAPI.CallToServerDataPost;
import com.meldadex.applopfeedapp.networkserverAPI.NetworkCallInterfacePost;
import com.meldadex.utils.AppPreference;
import com.meldadex.utils.AppSharedPreference;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import hugo.weaving.DebugLog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

public class EventsFragment extends Fragment implements NetworkCallInterfacePost {
    RecyclerView recyclerposts;
    EventListAdapter postAdapter;
    LinearLayoutManager linearLayoutManager;
    ProgressBar progressBar;
    TextView emptyData;
    View view;
    SwipeRefreshLayout swiperefresh;
    /**
     * The adapter holds this same instance, which is changed in place with addAll or clear and
     * then followed by notifyDataSetChanged.
     */
    List<GetEventDataList> events;
    Toolbar toolbar;
    private int page = 1;
    private boolean isLoading = false;
    boolean imageLoad = false;


    @DebugLog
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_events, container, false);
        // The root RelativeLayout, kept in a field declared lower down, which the banner is
        // appended to.
        layout = (RelativeLayout) view.findViewById(R.id.main);
        if (AppPreference.getInstance().getAds(getActivity())) {
            RelativeLayout.LayoutParams adParams =
                    new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT);

            // Anchors the banner to the bottom edge, centred horizontally, over the rest of the
            // layout.
            adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            adParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            // The SDK is initialised with the stored app id before the AdView is created and
            // loaded.
            MobileAds.initialize(getActivity(), AppPreference.getInstance().getAppId(getActivity()));
            adView = new AdView(getActivity());
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(AppPreference.getInstance().getAdUnitId(getActivity()));
            adView.setLayoutParams(adParams);
            layout.addView(adView);

            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }
        // A fresh list on every view creation; the adapter below is built over this instance, so
        // later addAll calls show up in it.
        events = new ArrayList<>();
        recyclerposts = (RecyclerView) view.findViewById(R.id.recyclerposts);
        progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
        // MULTIPLY tints the spinner by multiplying its pixels with the primary colour.
        progressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
        emptyData=(TextView) view.findViewById(R.id.empty_data);
        swiperefresh = (SwipeRefreshLayout) view.findViewById(R.id.swiperefresh);
        postAdapter = new EventListAdapter(getActivity(), events, true, true);
        linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerposts.setAdapter(postAdapter);
        recyclerposts.setLayoutManager(linearLayoutManager);
        recyclerposts.setNestedScrollingEnabled(true);

       // Default empty-state text; the failure and exception paths overwrite it with "No Events".
       emptyData.setText("No events");
        // The first fetch starts before the refresh listener is registered; the spinner is hidden
        // only when a response or failure arrives.
        getDataFromServer();
        swiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Cleared so the next response replaces the shown events instead of being
                // appended. The adapter is notified right away.
                events.clear();
                postAdapter.notifyDataSetChanged();
                page = 1;
                getDataFromServer();

            }
        });

        return view;
    }

    @Override
    public void onPause() {
        // Null when ads are disabled, and again after onDestroyView.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onDestroyView() {
        if (adView != null) {
            // Nulling after destroy makes the pause and resume checks skip the destroyed view.
            adView.destroy();
            adView = null;
        }
        super.onDestroyView();
    }

    private void getDataFromServer() {
        HashMap<String, String> params2 = new HashMap<String, String>();
        // The header value is "Token " followed by the stored user token.
        params2.put("Authorization", "Token " + AppSharedPreference.getPreferences(getActivity(), "usertoken"));
        ApiInterfacePost apiService =
                RestHttpApiClientPost.getClientEvent().create(ApiInterfacePost.class);
        // The stored user id goes as the second argument, next to the header map.
        Call<List<GetEventDataList>> call = apiService.getEventList(params2, AppSharedPreference.getPreferences(getActivity(), "USER_ID"));

        // 4534 tags this request, and both callbacks switch on it.
        CallToServerDataPost networkCallHandler = new CallToServerDataPost(getActivity(), this, 4534);
        networkCallHandler.callToServerData(call);

    }

    @Override
    public void onResponse(Object response, int responseCode) {
        // Any other code falls through the switch and changes nothing.
        switch (responseCode) {
            case 4534:
                swiperefresh.setRefreshing(false);
                List<GetEventDataList> postResponse = (List<GetEventDataList>) response;
                try {
                    if (postResponse != null && postResponse.size() > 0) {
                        recyclerposts.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);
                        emptyData.setVisibility(View.GONE);
                        // Appends rather than replaces, so the list holds only the latest result
                        // because refresh clears it first. For example, with 3 events shown, a
                        // refresh drops the list to 0, and a reply of 5 leaves exactly 5.
                        events.addAll(postResponse);
                        for(int i=0; i<postResponse.size(); i++){
                            Log.d("nameevent",String.valueOf(postResponse.get(i).getName()));
                        }
                        postAdapter.notifyDataSetChanged();
                    } else {
                        // A null or empty reply shows whatever empty-state text was last set, "No
                        // events" at first, or "No Events" after an earlier failure.
                        recyclerposts.setVisibility(View.GONE);
                        progressBar.setVisibility(View.GONE);
                        emptyData.setVisibility(View.VISIBLE);
                    }
                } catch (Exception er) {
                    // Any exception while filling the list falls back to the same empty state as a
                    // failed request.
                    recyclerposts.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                    emptyData.setVisibility(View.VISIBLE);
                    emptyData.setText("No Events");
                    er.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onFailure(Object response, int responseCode) {
        switch (responseCode) {
            case 4534:
                try {
                    // The events list is not cleared here, so earlier items stay in the adapter
                    // while the list is hidden.
                    swiperefresh.setRefreshing(false);
                    recyclerposts.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                    emptyData.setVisibility(View.VISIBLE);
                    emptyData.setText("No Events");
                } catch (Exception er) {
                    er.printStackTrace();
                }
                break;
        }
    }

    ImageView strip;
    TextView post, description;
    ImageView image, fav, messenger, whatsapp, play, apploplogo, bigimage;
    TextView postdesc, time, title, icontext;
    CardView cardview, viewphoto1, view2, viewphoto;
    FrameLayout relative;
    RelativeLayout layout;
    Bitmap bitmap;
    int makebitmap = 0;
    File destination_image;
    /**
     * Created only when ads are enabled in onCreateView, so every use of it checks for null first.
     */
    AdView adView;
    String descriptiondata = "";
    String path = "";

    Snackbar snackBar;
    boolean download = false;

}
