/*
 * Lets the user view and change the banner ad unit id stored for their profile. When the view is
 * created, init shows the id cached in shared preferences or, if none is cached, asks the server
 * for the profile. Pressing the submit button sends the entered id to the server. Both requests go
 * through CallToServerDataPost, whose replies come back to onResponse or onFailure tagged 4215 for
 * the profile fetch and 4214 for the update. While a request is pending the button is hidden and
 * the progress bar shown, and every reply or failure for either code restores them.
 */
package com.meldadex.applopfeedapp.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meldadex.R;
import com.meldadex.applopfeedapp.models.ProfileDataResponse;
import com.meldadex.applopfeedapp.network.ApiInterfacePost;
import com.meldadex.applopfeedapp.network.RestHttpApiClientPost;
import com.meldadex.applopfeedapp.networkserverAPI.CallToServerDataPost;
import com.meldadex.applopfeedapp.networkserverAPI.NetworkCallInterfacePost;
import com.meldadex.applopfeedapp.utils.UtilityPost;
import com.meldadex.utils.AppSharedPreference;
import com.meldadex.utils.Utility;

import java.util.HashMap;

import retrofit2.Call;

public class IntegrateGoogleAdCodeFragment extends Fragment implements NetworkCallInterfacePost, View.OnClickListener{
    /**
     * Inflated only once and reused if the fragment's view is created again.
     */
    private View mView;
    /**
     * Set in onAttach and used as the context for preferences, network calls and messages.
     */
    private Activity mActivity;
    @BindView(R.id.relative_main_content)
    RelativeLayout relative_main_content;
    @BindView(R.id.et_input_banner_unit_id)
    EditText et_input_banner_unit_id;
    @BindView(R.id.submit_proceed_to_update)
    Button submit_proceed_to_update;
    @BindView(R.id.progressbar)
    ProgressBar progressbar;
    /**
     * Receives the trimmed input each time a valid id is submitted.
     */
    private String mBannerUnitIdValue="";

    public IntegrateGoogleAdCodeFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the fragment is attached to a context that is not
        // an Activity.
        mActivity = (Activity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A later call returns the view inflated earlier, so the values already on screen are
        // kept.
        if(mView==null) {
            mView = inflater.inflate(R.layout.layout_fragment_integrate_google_ad_code, container, false);
        }
        // Binding runs on every call, so the annotated fields point at the views of the returned
        // layout before onViewCreated reads them.
        ButterKnife.bind(this,mView);
        return  mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // init needs the bound views, so it runs here after onCreateView rather than in onCreate.
        init();
        setListeners();
    }


    public void init(){
        // A cached, non-empty id is shown without contacting the server. An absent or empty one
        // triggers the fetch, and its reply fills both the cache and the field.
        if(AppSharedPreference.getPreferences(mActivity,"USER_BANNER_UNIT_ID")!=null &&
                !AppSharedPreference.getPreferences(mActivity,"USER_BANNER_UNIT_ID").equalsIgnoreCase("")){
            et_input_banner_unit_id.setText(""+AppSharedPreference.getPreferences(mActivity,"USER_BANNER_UNIT_ID"));
        }
        else {
            getDataFromServer();
        }

    }

    private void getDataFromServer(){
        submit_proceed_to_update.setVisibility(View.GONE);
        progressbar.setVisibility(View.VISIBLE);
        HashMap<String, String> header = new HashMap<>();
        // The profile is requested for the user id stored in preferences, sent as the USERID
        // header.
        header.put("USERID", AppSharedPreference.getPreferences(mActivity,"USER_ID"));
        ApiInterfacePost apiService =
                RestHttpApiClientPost.getClientEvent().create(ApiInterfacePost.class);
        Call<ProfileDataResponse> call = apiService.getProfileData(header);
        // Code 4215 routes the reply to the profile branch of onResponse and onFailure.
        CallToServerDataPost networkCallHandler = new CallToServerDataPost(mActivity, this, 4215);
        networkCallHandler.callToServerData(call);
    }

    public void setListeners(){
        submit_proceed_to_update.setOnClickListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onResponse(Object response, int responseCode) {
        switch (responseCode) {
            // Reply to the update sent from onClick.
            case 4214:
                submit_proceed_to_update.setVisibility(View.VISIBLE);
                progressbar.setVisibility(View.GONE);
                ProfileDataResponse responsePost = (ProfileDataResponse) response;
                // The success message appears whenever the server reports success. The cache is
                // updated only if the reply also carries a non-empty ad code, so a reply without
                // one leaves the previously cached id in place.
                if (responsePost != null && responsePost.isSuccess()) {
                    Utility.showMessage(mActivity, "Saved Successfully !!!");
                    if(responsePost.getData()!=null && responsePost.getData().getProfile_app_adcode()!=null &&
                            !responsePost.getData().getProfile_app_adcode().equalsIgnoreCase("")){
                        AppSharedPreference.setPreferences(mActivity,"USER_BANNER_UNIT_ID",""+responsePost.getData().getProfile_app_adcode());
                    }
                }

                break;

            // Reply to the profile fetch started by init.
            case 4215:
                submit_proceed_to_update.setVisibility(View.VISIBLE);
                progressbar.setVisibility(View.GONE);
                ProfileDataResponse profileDataResponse = (ProfileDataResponse) response;
                if(profileDataResponse!=null && profileDataResponse.isSuccess()){
                    if(profileDataResponse.getData()!=null && profileDataResponse.getData().getProfile_app_adcode()!=null &&
                            !profileDataResponse.getData().getProfile_app_adcode().equalsIgnoreCase("")){
                        AppSharedPreference.setPreferences(mActivity,"USER_BANNER_UNIT_ID",""+profileDataResponse.getData().getProfile_app_adcode());
                        // The field is filled from the value just written to preferences, so it
                        // shows exactly what was cached.
                        if(AppSharedPreference.getPreferences(mActivity,"USER_BANNER_UNIT_ID")!=null &&
                                !AppSharedPreference.getPreferences(mActivity,"USER_BANNER_UNIT_ID").equalsIgnoreCase("")){
                            et_input_banner_unit_id.setText(""+AppSharedPreference.getPreferences(mActivity,"USER_BANNER_UNIT_ID"));
                        }
                    }
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onFailure(Object response, int responseCode) {
        // A failure only restores the button and hides the progress bar; no message is shown and
        // the cache is unchanged.
        switch (responseCode) {
            case 4214:
                submit_proceed_to_update.setVisibility(View.VISIBLE);
                progressbar.setVisibility(View.GONE);
                break;
            case 4215:
                submit_proceed_to_update.setVisibility(View.VISIBLE);
                progressbar.setVisibility(View.GONE);
                break;

            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

            case R.id.submit_proceed_to_update:

                // The input is trimmed before the check, so an entry of only spaces counts as
                // empty and shows the snackbar instead of sending a request.
                if(et_input_banner_unit_id.getText().toString().trim().length()!=0){
                    submit_proceed_to_update.setVisibility(View.GONE);
                    progressbar.setVisibility(View.VISIBLE);
                    HashMap<String, String> header = new HashMap<>();
                    header.put("USERID", AppSharedPreference.getPreferences(mActivity,"USER_ID"));
                    mBannerUnitIdValue=""+et_input_banner_unit_id.getText().toString().trim();
                    HashMap<String, String> params = new HashMap<>();
                    // The server receives the trimmed id as app_adcode together with the stored
                    // mobile number. Because of string concatenation, a missing mobile number is
                    // sent as the text null.
                    params.put("app_adcode", ""+et_input_banner_unit_id.getText().toString().trim());
                    params.put("mobile", ""+AppSharedPreference.getPreferences(mActivity,"USER_MOBILE_NO"));
                    ApiInterfacePost apiService =
                            RestHttpApiClientPost.getClientEvent().create(ApiInterfacePost.class);
                    Call<ProfileDataResponse> call = apiService.updateNewFeatureData(header,params);
                    // Code 4214 routes the reply to the update branch, which caches the returned
                    // ad code.
                    CallToServerDataPost networkCallHandler = new CallToServerDataPost(mActivity, this, 4214);
                    networkCallHandler.callToServerData(call);
                }
                else {
                    UtilityPost.showSnackBarMessage(relative_main_content, "Please enter valid banner unit id !!!", Snackbar.LENGTH_SHORT);
                }
                break;

            default:
                break;
        }
    }
}
