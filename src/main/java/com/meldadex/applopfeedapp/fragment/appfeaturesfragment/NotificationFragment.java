/*
 * Shows the stored user's notifications in a list. A Retrofit call is wrapped in
 * CallToServerDataPost, which reports back to this fragment through onResponse and onFailure. The
 * request tag 4534 links each call to its callback branch. Each response adds its items to the
 * notifications list that the adapter displays. Pull-to-refresh empties that list and requests it
 * again.
 */
package com.meldadex.applopfeedapp.fragment.appfeaturesfragment;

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
import com.meldadex.applopfeedapp.adapters.NotificationAdapter;
import com.meldadex.applopfeedapp.models.Notification;
import com.meldadex.applopfeedapp.models.NotificationModel;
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

public class NotificationFragment extends Fragment implements NetworkCallInterfacePost {
    private int page=1;
    private boolean isLoading = false;
    View view;
    RecyclerView recyclerposts;
    NotificationAdapter postAdapter;
    LinearLayoutManager linearLayoutManager;
    List<Notification> notifications;
    TextView emptyData, icontext,post,description,time,postdesc,title;
    ImageView apploplogo,bigimage,image,strip,fav,play,whatsapp,messenger;
    Bitmap bitmap;
    Snackbar snackBar;
    CardView cardview,viewphoto,view2,viewphoto1;
    FrameLayout relative;
    ProgressBar progressBar;
    SwipeRefreshLayout swiperefresh;
    Toolbar toolbar;
    int makebitmap = 0;
    boolean imageLoad = false;
    String descriptiondata = "";
    File destination_image;
    String path = "";
    boolean download = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A new view and list are created each time, so notifications loaded earlier do not carry
        // over into a recreated view.
        view = inflater.inflate(R.layout.layout_notification_fragment, container, false);
        notifications = new ArrayList<>();
        recyclerposts = (RecyclerView) view.findViewById(R.id.recyclerposts);
            toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar's navigation button closes the host activity.
                getActivity().finish();
            }
        });
            try {
                // The toolbar color comes from the "titlebg" preference. An empty or badly formed
                // value makes Color.parseColor throw IllegalArgumentException, which is caught,
                // and the layout's own background stays.
                toolbar.setBackgroundColor(Color.parseColor(AppSharedPreference.getPreferences(getActivity(), "titlebg")));
            } catch (Exception er) {
                er.printStackTrace();
            }
            progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
            progressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.tabgradient), PorterDuff.Mode.SRC_IN);
            emptyData = (TextView) view.findViewById(R.id.empty_data);
        swiperefresh = (SwipeRefreshLayout) view.findViewById(R.id.swiperefresh);
        // The adapter is given the same list that onResponse fills, so notifyDataSetChanged shows
        // the new items.
        postAdapter = new NotificationAdapter(getActivity(),notifications);

        linearLayoutManager =new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false);
        recyclerposts.setAdapter(postAdapter);
        recyclerposts.setLayoutManager(linearLayoutManager);
        recyclerposts.setNestedScrollingEnabled(false);
        // First load, started as soon as the view is built.
        getDataFromServer();
        swiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // onResponse appends with addAll, so the list must be emptied before reloading or
                // every refresh would duplicate the entries.
                notifications.clear();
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
        /**Creating the ApiService and initializing the Interface*/
        /**Calling the API*/
        HashMap<String,String> params = new HashMap<>();

        // The server picks notifications by the "userid" field taken from the USER_ID preference.
        params.put("userid",AppSharedPreference.getPreferences(getActivity(),"USER_ID"));
        ApiInterfacePost apiService =
                RestHttpApiClientPost.getClientEvent().create(ApiInterfacePost.class);
        Call<NotificationModel> call = apiService.getNotifications(params);

        // The tag 4534 is passed to the handler and comes back as responseCode. Both callbacks act
        // only on this value.
        CallToServerDataPost networkCallHandler = new CallToServerDataPost(getActivity(), this, 4534);
        networkCallHandler.callToServerData(call);
    }

    @Override
    public void onResponse(Object response, int responseCode) {
        switch (responseCode){
            case 4534:
                // The swipe spinner stops on every answer, whether it has items or not.
                swiperefresh.setRefreshing(false);
                NotificationModel postResponse = (NotificationModel) response;
                try {
                    // A null response or an empty data list shows the empty text. In that case the
                    // list view is not hidden, so items from an earlier load stay visible.
                    if (postResponse != null && postResponse.getData().size() > 0) {
                        recyclerposts.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);
                        emptyData.setVisibility(View.GONE);
                        notifications.addAll(postResponse.getData());
                        postAdapter.notifyDataSetChanged();
                    } else {
                        progressBar.setVisibility(View.GONE);
                        emptyData.setVisibility(View.VISIBLE);
                    }
                }
                catch (Exception er){
                    progressBar.setVisibility(View.GONE);
                    emptyData.setVisibility(View.VISIBLE);
                    er.printStackTrace();
                }
                break;

        }

    }

    @Override
    public void onFailure(Object response, int responseCode) {
        switch (responseCode){
            case 4534:
                try {
                    // On failure, the list is hidden and only the empty text remains. Any
                    // exception while changing the views is only logged.
                    swiperefresh.setRefreshing(false);
                    recyclerposts.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                    emptyData.setVisibility(View.VISIBLE);
                }
                catch (Exception er){
                    er.printStackTrace();
                }
                break;
        }
    }

}
