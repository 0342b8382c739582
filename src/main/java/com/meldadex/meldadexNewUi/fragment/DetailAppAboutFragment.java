/*
 * Shows the user's favourite entries in a vertical RecyclerView. onActivityCreated attaches an
 * adapter to the initially empty favoirate list. It then requests page 1 of home data of type
 * "favourite", using the user id, latitude and longitude stored in shared preferences. The reply
 * arrives in onResponse under code 4218. A successful reply with at least one item refills that
 * list in place and tells the adapter to redraw. A failed request changes nothing, so the list
 * keeps what it held.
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

public class DetailAppAboutFragment extends Fragment implements NetworkCallInterfacePost {

    View mView;
    @BindView(R.id.rv_list)
    protected RecyclerView rv_list;
    RecyclerView.LayoutManager mLayoutManager;
    private HomeScreenNewUiCommonRvAdapter verticalAdapter;
    ArrayList<HomeDataModel> homeList;
    ArrayList<HomeDataModel> trending;
    ArrayList<HomeDataModel> nearby;
    /**
     * The only list this fragment fills. It is created in onActivityCreated and given to the
     * adapter; after that, only its contents change.
     */
    ArrayList<HomeDataModel> favoirate;
    @BindView(R.id.empty_text)
    protected
    TextView empty_text;


    @BindView(R.id.progress_bar)
    protected
    ProgressBar progress_bar;
    private Activity mActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (Activity) context;
    }

    String mGetArgument = "";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Empty public constructor so the framework can recreate the fragment.
     */
    public DetailAppAboutFragment() {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept in mView and reused on later onCreateView calls.
        // ButterKnife.bind runs every time, so the bound fields point at views inside that kept
        // layout.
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

        // Each run of onActivityCreated builds a new list and adapter and sends the request again.
        favoirate = new ArrayList<>();
        // Uses a client built for the base URL given here, unlike the query post in the contact
        // fragment, which uses getClientEvent.
        ApiInterfacePost apiService =
                RestHttpApiClientPost.getChangedBaseUrlClient("https://meldadex.io/").create(ApiInterfacePost.class);

        verticalAdapter = new HomeScreenNewUiCommonRvAdapter(mActivity, this, favoirate);
        mLayoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        rv_list.setAdapter(verticalAdapter);
        rv_list.setLayoutManager(mLayoutManager);

        HashMap<String, String> params = new HashMap<>();
        params.put("userid", AppSharedPreference.getPreferences(getActivity(), "USER_ID"));
        String type = "favourite";
        /**
         * Get latitude and longitude from shared Preference
         */
        String latitude = AppSharedPreference.getPreferences(getActivity(), "latitude");
        String longitude = AppSharedPreference.getPreferences(getActivity(), "longitude");
        // Only page 1 is requested; nothing here fetches further pages.
        String currentPage = "1";
        Call<GetHomeDataResponse> call = apiService.getNewHomeData(
                params, type, latitude, longitude, currentPage);

        // 4218 is the code onResponse matches to recognise this reply.
        CallToServerDataPost networkCallHandler = new CallToServerDataPost(getActivity(), this, 4218);
        networkCallHandler.callToServerData(call);

    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onResponse(Object response, int responseCode) {
        switch (responseCode) {

            case 4218:
                GetHomeDataResponse homeScreenResponseModel = (GetHomeDataResponse) response;
                UtilsHelper.printLog(mActivity, "HOME_SCREEN_FAVIOURITE : "
                        + (homeScreenResponseModel.getData() != null ? homeScreenResponseModel.getData().size() : 0));

                // An unsuccessful reply, or null or empty data, leaves the current list untouched.
                if (homeScreenResponseModel.getSuccess()) {
                    if (homeScreenResponseModel.getData() != null && homeScreenResponseModel.getData().size() > 0) {
                        // The list is refilled in place rather than reassigned, so the object
                        // given to the adapter at creation holds the new items before
                        // notifyDataSetChanged.
                        favoirate.clear();
                        favoirate.addAll(homeScreenResponseModel.getData());
                        verticalAdapter.notifyDataSetChanged();
                    }
                }
                break;
        }

    }

    /**
     * A failed request is ignored; the list keeps whatever it held.
     */
    @Override
    public void onFailure(Object response, int responseCode) {
    }

}
