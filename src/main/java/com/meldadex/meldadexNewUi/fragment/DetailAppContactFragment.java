/*
 * Shows a vertical list of items fetched once from the server with the type "favourite". The view
 * is inflated only once and kept in mView, and ButterKnife rebinds the fields to it on every
 * onCreateView. onActivityCreated, which runs after the view exists, wraps the favoirate list in
 * the adapter and then sends the request through CallToServerDataPost tagged 4218. onResponse
 * matches that tag and refills the same list object in place, so the adapter, which holds that
 * object, sees the new items after notifyDataSetChanged.
 */
package com.meldadex.meldadexNewUi.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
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
import com.meldadex.utils.UtilsHelper;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;

public class DetailAppContactFragment extends Fragment implements NetworkCallInterfacePost {
    private Activity mActivity;
    @BindView(R.id.rv_list)
    protected RecyclerView rv_list;
    @BindView(R.id.empty_text)
    protected TextView empty_text;
    @BindView(R.id.progress_bar)
    protected ProgressBar progress_bar;
    private HomeScreenNewUiCommonRvAdapter verticalAdapter;
    RecyclerView.LayoutManager mLayoutManager;
    /**
     * Shared with verticalAdapter, so it must be cleared and refilled rather than reassigned, or
     * the adapter would keep showing the old object.
     */
    ArrayList<HomeDataModel> favoirate;
    ArrayList<HomeDataModel> homeList;
    ArrayList<HomeDataModel> trending;
    ArrayList<HomeDataModel> nearby;
    View mView;
    String mGetArgument = "";


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host context to be an Activity; any other context throws
        // ClassCastException here.
        mActivity = (Activity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view tree survives while this fragment instance lives, so coming back to the
        // fragment reuses the earlier view and its content instead of inflating a new one.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_home_screen_new_ui_layout, container, false);

        }
        // Runs on every call, even for a reused view, so the bound fields always point into mView.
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

        // Starts empty, so the list shows no rows until a successful response arrives.
        favoirate = new ArrayList<>();

        ApiInterfacePost apiService = RestHttpApiClientPost.getChangedBaseUrlClient("http://api.example/").create(ApiInterfacePost.class);
        verticalAdapter = new HomeScreenNewUiCommonRvAdapter(mActivity, this, favoirate);
        mLayoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        rv_list.setAdapter(verticalAdapter);
        rv_list.setLayoutManager(mLayoutManager);

        HashMap<String, String> params2 = new HashMap<String, String>();
        // The user id comes from shared preferences.
        params2.put("userid", AppSharedPreference.getPreferences(getActivity(), "USER_ID"));
        String type = "favourite";

        String  latitude = AppSharedPreference.getPreferences(getActivity(), "latitude");
        String  longitude = AppSharedPreference.getPreferences(getActivity(), "longitude");

        // Latitude and longitude are passed as the raw preference strings, without parsing.
        Call<GetHomeDataResponse> call = apiService.getNewHomeData(params2, type,latitude, longitude,"1");
        // 4218 comes back as responseCode in onResponse and is how that method picks out this
        // request.
        CallToServerDataPost networkCallHandler = new CallToServerDataPost(getActivity(),
                DetailAppContactFragment.this, 4218);
        networkCallHandler.callToServerData(call);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onResponse(Object response, int responseCode) {
        // Responses carrying any other tag are ignored.
        if (responseCode == 4218) {

            GetHomeDataResponse homeScreenResponseModel = (GetHomeDataResponse) response;

            UtilsHelper.printLog(mActivity, "HOME_SCREEN_FAVIOURITE : "
                    + (homeScreenResponseModel.getData() != null ? homeScreenResponseModel.getData().size() : 0));


            // Only a successful, non-empty result replaces the items. For example, if the list
            // shows 3 items and a later response has 0, those 3 stay.
            if (homeScreenResponseModel.getSuccess() && homeScreenResponseModel.getData() != null
                    && homeScreenResponseModel.getData().size() > 0) {
                favoirate.clear();
                favoirate.addAll(homeScreenResponseModel.getData());

                verticalAdapter.notifyDataSetChanged();
            }

        }

    }

    /**
     * Failures are dropped, and the list keeps whatever it last showed.
     */
    @Override
    public void onFailure(Object failure, int responseCode) {
    }
}
