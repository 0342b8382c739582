/*
 * Screen built from the searching-experts layout; after binding, its init and setListeners steps
 * do nothing. addToFavorite sends a subscribe request for one item on behalf of the stored user.
 * The reply comes back with code 5555 to onResponse or onFailure on this activity, whose bodies
 * are empty.
 */
package com.meldadex.meldadexNewUi;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meldadex.R;
import com.meldadex.applopfeedapp.WrapContentWrapper;
import com.meldadex.applopfeedapp.network.ApiInterfacePost;
import com.meldadex.applopfeedapp.network.RestHttpApiClientPost;
import com.meldadex.applopfeedapp.networkserverAPI.CallToServerDataPost;
import com.meldadex.applopfeedapp.networkserverAPI.NetworkCallInterfacePost;
import com.meldadex.utils.AppSharedPreference;

import java.util.HashMap;

public class SearchingExpertsForVoiceAppActivity extends AppCompatActivity implements NetworkCallInterfacePost {


    /**
     * Bound by the matching generated binder, which requires the view to be a WrapContentWrapper.
     */
    @BindView(R.id.searching_image)
    protected WrapContentWrapper searching_image;

    private SearchingExpertsForVoiceAppActivity mActivity = this;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_searching_experts_for_voice);
        ButterKnife.bind(this);
        init();
        setListeners();
    }

    private void init() {
    }

    private void setListeners() {
    }

    /**
     * User and item ids travel as two separate maps passed as the two arguments of postsubscribe.
     * The user key here is "USERID" in upper case, unlike "userid" on the experts list. This
     * request uses the default client from getClient rather than a changed base URL.
     */
    public void addToFavorite(String lopid) {
        HashMap<String, String> userParams = new HashMap<>();
        userParams.put("USERID", AppSharedPreference.getPreferences(mActivity, "USER_ID"));

        HashMap<String, String> lopParams = new HashMap<>();
        lopParams.put("lop_id", lopid);

        ApiInterfacePost apiService = RestHttpApiClientPost.getClient().create(ApiInterfacePost.class);
        new CallToServerDataPost(mActivity, this, 5555).callToServerData(apiService.postsubscribe(userParams, lopParams));
    }

    @Override
    public void onResponse(Object response, int responseCode) {

    }

    @Override
    public void onFailure(Object response, int responseCode) {

    }
}
