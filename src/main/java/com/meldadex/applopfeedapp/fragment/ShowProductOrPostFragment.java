/*
 * Lets the user choose whether the home page shows posts or products, and keeps the choice in the
 * preference POST_TYPE_FOR_IST_APP. When the view is created, init either checks the matching
 * radio button from that preference or, if the preference is empty, fetches the profile from the
 * server. Submitting sends the checked option to the server. Both requests go through
 * CallToServerDataPost with this fragment as callback and come back to onResponse or onFailure
 * under request code 4215 (fetch) or 4214 (save). Around each call, the submit button is hidden
 * and the progress bar shown, and every outcome for these two codes reverses that.
 */
package com.meldadex.applopfeedapp.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

public class ShowProductOrPostFragment extends Fragment implements NetworkCallInterfacePost, View.OnClickListener {
    @BindView(R.id.app_type_name)
    TextView appTypeName;

    @BindView(R.id.app_type_detail)
    TextView appTypeDetail;

    @BindView(R.id.radio_group_post_or_my_product)
    RadioGroup radio_group_post_or_my_product;

    @BindView(R.id.radio_button_posts)
    RadioButton radio_button_posts;

    @BindView(R.id.radio_button_my_product)
    RadioButton radio_button_my_product;

    @BindView(R.id.submit_proceed_to_update)
    Button submit_proceed_to_update;

    @BindView(R.id.progressbar)
    ProgressBar progressbar;

    @BindView(R.id.relative_main_content)
    RelativeLayout relative_main_content;

    /**
     * Set in onAttach and used for preferences, messages and the network handler. It is null
     * before the fragment is attached.
     */
    private Activity mActivity;
    private View mView;
    /**
     * Stays empty until a submit, then holds "post" or "product" depending on the checked radio
     * button.
     */
    private String mSelectedRadioButtonValue = "";

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // The cast assumes the Context passed in is an Activity.
        mActivity = (Activity) activity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is cached, so a recreated view reuses the first inflation instead of
        // inflating again.
        if(mView==null) {
            mView = inflater.inflate(R.layout.layout_fragment_show_product_or_post, container, false);
        }
        // Binding runs on every onCreateView so the @BindView fields point at mView's children
        // before init reads them.
        ButterKnife.bind(this,mView);
        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // init comes before setListeners and may already start the fetch. The submit button stays
        // hidden until that call returns.
        init();
        setListeners();
    }

    public void init(){
        // The try block covers only the two heading texts. The preference logic below runs even if
        // setting them throws.
        try{
            appTypeName.setText(R.string.text_show_product_or_post);
            appTypeDetail.setText(R.string.text_display_product_or_post_on_home_page);
        }catch (Exception er){
            er.printStackTrace();
        }
        // A stored value is compared ignoring case, so "Product" checks the product button. A
        // non-empty value that is neither word checks nothing and does not trigger a fetch.
        if(AppSharedPreference.getPreferences(mActivity,"POST_TYPE_FOR_IST_APP") != null
                && !AppSharedPreference.getPreferences(mActivity,"POST_TYPE_FOR_IST_APP").equalsIgnoreCase("")
        ){
            if(AppSharedPreference.getPreferences(mActivity,"POST_TYPE_FOR_IST_APP").equalsIgnoreCase("post")){
                radio_button_posts.setChecked(true);
            }else if(AppSharedPreference.getPreferences(mActivity,"POST_TYPE_FOR_IST_APP").equalsIgnoreCase("product")){
                radio_button_my_product.setChecked(true);
            }
        }else{
            //call for service for get data from server of post_type field is product or post
            getDataFromServer();
        }
    }

    private void getDataFromServer() {
        // Hiding submit while the fetch is running keeps a save from starting at the same time.
        // Both callbacks make it visible again.
        submit_proceed_to_update.setVisibility(View.GONE);
        progressbar.setVisibility(View.VISIBLE);
        HashMap<String, String> header = new HashMap<>();
        // The server identifies the user by the USERID header, taken from the USER_ID preference.
        header.put("USERID", AppSharedPreference.getPreferences(mActivity, "USER_ID"));
        ApiInterfacePost apiService = RestHttpApiClientPost.getClientEvent().create(ApiInterfacePost.class);
        Call<ProfileDataResponse> call = apiService.getProfileData(header);
        // 4215 is the code this handler hands back to onResponse and onFailure, which is how the
        // fetch result is told apart from a save.
        CallToServerDataPost networkCallHandler = new CallToServerDataPost(mActivity, this, 4215);
        networkCallHandler.callToServerData(call);
    }

    public void setListeners() {
        submit_proceed_to_update.setOnClickListener(this);
    }

    @Override
    public void onStart(){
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
    public void onResponse(Object object, int reqCode) {
        switch (reqCode) {
            case 4215:
                // here we get the data for if post_type for app is post then make "post" radio_button is isChecked(true)
                // if post_type for app is product then make "product" radio_button is isChecked(true)
                submit_proceed_to_update.setVisibility(View.VISIBLE);
                progressbar.setVisibility(View.GONE);
                ProfileDataResponse responsePost = (ProfileDataResponse) object;
                // Only a successful response with a non-empty post type is stored. Otherwise the
                // radio group stays unchecked and the user picks an option manually.
                if (responsePost != null && responsePost.isSuccess()
                        && responsePost.getData() != null
                        && responsePost.getData().getPostType() != null
                        && !responsePost.getData().getPostType().equalsIgnoreCase("")) {
                    AppSharedPreference.setPreferences(mActivity,"POST_TYPE_FOR_IST_APP",
                            ""+responsePost.getData().getPostType());
                    // The value just stored is read back, so the same case-insensitive
                    // post/product matching as in init decides which button is checked.
                    if(AppSharedPreference.getPreferences(mActivity,"POST_TYPE_FOR_IST_APP").equalsIgnoreCase("post")){
                        radio_button_posts.setChecked(true);
                    }else if(AppSharedPreference.getPreferences(mActivity,"POST_TYPE_FOR_IST_APP").equalsIgnoreCase("product")){
                        radio_button_my_product.setChecked(true);
                    }
                }
                break;
            case 4214:
                submit_proceed_to_update.setVisibility(View.VISIBLE);
                progressbar.setVisibility(View.GONE);
                ProfileDataResponse postResponse = (ProfileDataResponse) object;
                // After a successful save, the message is shown even if the response carries no
                // post type. In that case the preference keeps its previous value. The radio
                // buttons are not changed here.
                if (postResponse != null && postResponse.isSuccess()) {
                    Utility.showMessage(mActivity, "Saved Successfully !!!");
                    if(postResponse.getData() != null &&
                            postResponse.getData().getPostType() != null &&
                            !postResponse.getData().getPostType().equalsIgnoreCase("")
                            ){
                        AppSharedPreference.setPreferences(mActivity,"POST_TYPE_FOR_IST_APP",
                                ""+postResponse.getData().getPostType());
                    }
                }
                break;
            default:

                break;
        }
    }

    @Override
    public void onFailure(Object object, int reqCode) {
        switch (reqCode) {
            case 4215:
                submit_proceed_to_update.setVisibility(View.VISIBLE);
                progressbar.setVisibility(View.GONE);
                break;
            case 4214:
                submit_proceed_to_update.setVisibility(View.VISIBLE);
                progressbar.setVisibility(View.GONE);
                break;
            default:
                break;

        }
    }

    @Override
    public void onClick(View view) {
        // Only the submit button has this fragment as its click listener, so this case is the only
        // one handled.
        switch (view.getId()){
            case R.id.submit_proceed_to_update:
                // NO_ID means no option is checked. The snackbar asks for a choice, and no request
                // is made.
                if(radio_group_post_or_my_product.getCheckedRadioButtonId() != View.NO_ID){
                    //call for service for save selected post_type in user details for app type
                    submit_proceed_to_update.setVisibility(View.GONE);
                    progressbar.setVisibility(View.VISIBLE);
                    // The checked button's id is mapped to the text the server expects in
                    // post_type.
                    if(radio_group_post_or_my_product.getCheckedRadioButtonId()==R.id.radio_button_posts){
                        mSelectedRadioButtonValue = "post";
                    }else if(radio_group_post_or_my_product.getCheckedRadioButtonId()==R.id.radio_button_my_product){
                        mSelectedRadioButtonValue = "product";
                    }
                    HashMap<String, String> header = new HashMap<>();
                    header.put("USERID", AppSharedPreference.getPreferences(mActivity, "USER_ID"));
                    HashMap<String, String> params = new HashMap<>();
                    params.put("post_type",""+mSelectedRadioButtonValue);
                    // If USER_MOBILE_NO is not stored, the string concatenation sends the literal
                    // text "null" as the mobile value.
                    params.put("mobile",""+AppSharedPreference.getPreferences(mActivity,"USER_MOBILE_NO"));
                    ApiInterfacePost apiService = RestHttpApiClientPost.getClientEvent().create(ApiInterfacePost.class);
                    Call<ProfileDataResponse> call = apiService.updateNewFeatureData(header,params);
                    // 4214 sends the save result to the second case of onResponse and onFailure.
                    CallToServerDataPost networkCallHandler = new CallToServerDataPost(mActivity, this, 4214);
                    networkCallHandler.callToServerData(call);
                }else{
                    UtilityPost.showSnackBarMessage(relative_main_content,"Please select one option !!!",Snackbar.LENGTH_SHORT);
                }

                break;
        }
    }
}
