/*
 * Shows the signed-in user's app users as a vertical list fetched from the server, with
 * pull-to-refresh and an add-user form that swaps places with the list. onActivityCreated wires
 * the adapter to a single ArrayList and starts the first request. getDataFromServer posts the user
 * id and mobile number read from shared preferences. The result comes back through onResponse or
 * onFailure, keyed by request code 4216. Those callbacks stop the refresh spinner and switch
 * between the rows and the empty message, while the add button and onBackPressAction toggle the
 * list and form layouts in opposite directions.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meldadex.R;
import com.meldadex.meldadexNewUi.MeldadexNewUiUserOwnAppDetailActivity;
import com.meldadex.meldadexNewUi.adapter.DetailedAppUserRvAdapter;
import com.meldadex.applopfeedapp.models.newhomeui.appUser.OwnersAppUserModel;
import com.meldadex.applopfeedapp.models.newhomeui.appUser.OwnersAppUserResponse;
import com.meldadex.applopfeedapp.network.ApiInterfacePost;
import com.meldadex.applopfeedapp.network.RestHttpApiClientPost;
import com.meldadex.applopfeedapp.networkserverAPI.CallToServerDataPost;
import com.meldadex.applopfeedapp.networkserverAPI.NetworkCallInterfacePost;
import com.meldadex.utils.AppSharedPreference;
import com.meldadex.utils.UtilsHelper;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;

public class DetailAppUserFragment extends Fragment implements NetworkCallInterfacePost {
    /**
     * Root view kept across view re-creation; onCreateView inflates it only while this is null and
     * reuses it afterwards.
     */
    View mView;


    @BindView(R.id.rv_list)
    protected RecyclerView rv_list;

    @BindView(R.id.progress_bar)
    protected ProgressBar progressBar;

    @BindView(R.id.empty_text)
    protected TextView emptyData;

    private Activity mActivity;

    /**
     * The same list instance is handed to the adapter, so it must be changed in place (clear,
     * addAll) and followed by a notify call; assigning a new list here would leave the adapter
     * showing the old one.
     */
    ArrayList<OwnersAppUserModel> appUsersList;
    private DetailedAppUserRvAdapter verticalAdapter;
    LinearLayoutManager linearLayoutManager;
    @BindView(R.id.swiperefresh)
    protected SwipeRefreshLayout swiperefresh;

    @BindView(R.id.add_new_user_button)
    protected RelativeLayout add_new_user_button;

    @BindView(R.id.add_new_user_layout)
    protected RelativeLayout add_new_user_layout;

    @BindView(R.id.user_app_list_layout)
    protected RelativeLayout user_app_list_layout;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host context to be an Activity; mActivity feeds the adapter,
        // logging and the back-press check.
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
            mView = inflater.inflate(R.layout.fragment_detailed_app_users, container, false);
        }
        // Binds on every call, so the @BindView fields point at the cached view even when it is
        // reused rather than inflated.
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
        // The log line runs only when the stored value is neither null nor empty.
        if (AppSharedPreference.getPreferences(getActivity(), "LOP_ICON") != null && !AppSharedPreference.getPreferences(getActivity(), "LOP_ICON").equalsIgnoreCase("")) {
            UtilsHelper.printLog(mActivity, "Imageee : " + AppSharedPreference.getPreferences(getActivity(), "LOP_ICON"));
        }
        add_new_user_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the list and shows the add-user form; onBackPressAction reverses exactly
                // these two visibility changes.
                user_app_list_layout.setVisibility(View.GONE);
                add_new_user_layout.setVisibility(View.VISIBLE);
            }
        });

        appUsersList = new ArrayList<>();
        verticalAdapter = new DetailedAppUserRvAdapter(mActivity, this, appUsersList);
        linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rv_list.setAdapter(verticalAdapter);
        rv_list.setLayoutManager(linearLayoutManager);
        rv_list.setNestedScrollingEnabled(true);
        swiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Rows are cleared at once so stale data disappears while the request runs; the
                // spinner is stopped later in onResponse or onFailure.
                swiperefresh.setRefreshing(true);
                appUsersList.clear();
                verticalAdapter.notifyDataSetChanged();
                getDataFromServer(1);
            }
        });

        getDataFromServer(1);

    }

    private void getDataFromServer(int page) {

        // The request body carries only the user id and mobile number stored in shared
        // preferences.
        HashMap<String, String> params = new HashMap<>();
        params.put("USERID", AppSharedPreference.getPreferences(getActivity(), "USER_ID"));
        params.put("MOBILE", AppSharedPreference.getPreferences(getActivity(), "USER_MOBILE_NO"));

        ApiInterfacePost apiService = RestHttpApiClientPost.getChangedBaseUrlClient("https://feed-api.example/").create(ApiInterfacePost.class);
        Call<OwnersAppUserResponse> call = apiService.getAppUser(params);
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
                OwnersAppUserResponse appUsersResponse = (OwnersAppUserResponse) response;
                // Stopped before any checks so the spinner ends on every outcome, including the
                // catch branch.
                swiperefresh.setRefreshing(false);
                try {
                    // Rows are shown only when the response exists, reports success and has at
                    // least one item; anything else shows the empty message.
                    if (appUsersResponse != null && appUsersResponse.getSuccess() && appUsersResponse.getData().size() > 0) {

                        // Replaces the contents rather than appending, since each response is
                        // treated as the full list.
                        appUsersList.clear();

                        rv_list.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);
                        emptyData.setVisibility(View.GONE);
                        appUsersList.addAll(appUsersResponse.getData());
                        verticalAdapter.notifyDataSetChanged();
                    } else {
                        // The list is not cleared here; after a pull-to-refresh it is already
                        // empty, otherwise earlier rows remain.
                        progressBar.setVisibility(View.GONE);
                        emptyData.setVisibility(View.VISIBLE);
                        verticalAdapter.notifyDataSetChanged();
                    }
                } catch (Exception er) {
                    // Any exception while reading the response, such as size() on a null data
                    // list, ends in the same empty state.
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
                // A failed request shows the empty message but leaves any rows already in the list
                // untouched.
                swiperefresh.setRefreshing(false);
                progressBar.setVisibility(View.GONE);
                emptyData.setVisibility(View.VISIBLE);
                verticalAdapter.notifyDataSetChanged();
                break;
        }

    }

    /**
     * Back first closes the add-user form. Only when the form is hidden does the host handle back,
     * and only if it is MeldadexNewUiUserOwnAppDetailActivity. Otherwise the press does nothing
     * here.
     */
    public void onBackPressAction() {
        if (add_new_user_layout.getVisibility() == View.VISIBLE) {
            user_app_list_layout.setVisibility(View.VISIBLE);
            add_new_user_layout.setVisibility(View.GONE);
        } else {
            if (mActivity != null && mActivity instanceof MeldadexNewUiUserOwnAppDetailActivity) {
                ((MeldadexNewUiUserOwnAppDetailActivity) mActivity).backPressEvent();
            }
        }
    }
}
