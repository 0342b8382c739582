/*
 * Runs a settings menu: every row calls onClick, which opens a screen or an action depending on
 * the row's id. onActivityCreated first calls init, which sets isAppUrl from a stored preference
 * and requests the wallet balance so that it can be saved in AppPreference. Only after that does
 * it attach this fragment as the click listener on the fifteen bound rows. Most rows start
 * AppFeaturesActivityPost with an extra naming the section. The subscription row hands a DatumPost
 * to PayVasActivity through MeldadexBot, support opens ContactUs, and logout asks for confirmation
 * and then clears both preference stores before restarting at SplashActivity. The
 * NetworkCallInterfacePost callbacks are empty.
 */
package com.meldadex.meldadexNewUi.fragment;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.meldadex.MeldadexApplication;
import com.meldadex.R;
import com.meldadex.SplashActivity;
import com.meldadex.adapter.MeldadexBot;
import com.meldadex.applopfeedapp.AppFeaturesActivityPost;
import com.meldadex.applopfeedapp.ContactUs;
import com.meldadex.applopfeedapp.PayVasActivity;
import com.meldadex.applopfeedapp.models.EarnConisModel;
import com.meldadex.applopfeedapp.models.customer.model.DatumPost;
import com.meldadex.applopfeedapp.networkserverAPI.NetworkCallInterfacePost;
import com.meldadex.applopfeedapp.utils.AppPreferencePost;
import com.meldadex.utils.AppPreference;
import com.meldadex.utils.AppSharedPreference;
import com.meldadex.utils.LogUtils;
import com.meldadex.volley.RequestCallback;

import hugo.weaving.DebugLog;

public class DetailAppMoreFragment extends Fragment implements NetworkCallInterfacePost, View.OnClickListener {
    /**
     * Set in onAttach, so onClick and the dialog can use it only once the fragment is attached.
     */
    private Activity mActivity;
    @BindView(R.id.settings_connect_with_fb)
    protected LinearLayout settings_connect_with_fb;
    @BindView(R.id.settings_connect_with_youtube)
    protected LinearLayout settings_connect_with_youtube;
    @BindView(R.id.settings_contact_details)
    protected LinearLayout settings_contact_details;
    @BindView(R.id.settings_about_app)
    protected LinearLayout settings_about_app;
    @BindView(R.id.settings_add_splash_screen)
    protected LinearLayout settings_add_splash_screen;
    @BindView(R.id.settings_add_banner)
    protected LinearLayout settings_add_banner;
    @BindView(R.id.settings_add_app_icon)
    protected LinearLayout settings_add_app_icon;
    @BindView(R.id.settings_products)
    protected LinearLayout settings_products;
    @BindView(R.id.settings_loyalty)
    protected LinearLayout settings_loyalty;
    @BindView(R.id.settings_users)
    protected LinearLayout settings_users;
    @BindView(R.id.settings_playstore_live)
    protected LinearLayout settings_playstore_live;
    @BindView(R.id.settings_language)
    protected LinearLayout settings_language;
    @BindView(R.id.settings_share)
    protected LinearLayout settings_share;
    @BindView(R.id.settings_support)
    protected LinearLayout settings_support;
    @BindView(R.id.settings_logout)
    protected LinearLayout settings_logout;
    View mView;
    /**
     * Decides which branch openAppDownloadPage takes, and it is set only in init.
     */
    boolean isAppUrl=false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // This cast throws ClassCastException if the fragment is attached to a context that is not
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
        // Inflated once per fragment instance and reused when the view is recreated, with
        // ButterKnife rebinding the fields to it each time.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_detailed_app_more_settings, container, false);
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
        // The listeners need the fields that ButterKnife bound in onCreateView, and that method
        // has already run by the time onActivityCreated is called.
        init();
        setListeners();
    }
    private void init() {
        // isAppUrl becomes true only when the "messageapk" preference exists and is empty. A
        // missing value or any text leaves it false.
        if (AppSharedPreference.getPreferences(mActivity, "messageapk")!=null && AppSharedPreference.getPreferences(mActivity, "messageapk").equalsIgnoreCase(""))
        isAppUrl=true; else{
            isAppUrl=false;
        }
        //fetch the wallet balance and store it in the preferences
        getWalletBalance();
    }

    /**
     * Each of the fifteen rows uses this fragment as its listener, so all of their clicks go
     * through the single switch in onClick.
     */
    private void setListeners() {
        settings_connect_with_fb.setOnClickListener(this);
        settings_connect_with_youtube.setOnClickListener(this);
        settings_contact_details.setOnClickListener(this);
        settings_about_app.setOnClickListener(this);
        settings_add_splash_screen.setOnClickListener(this);
        settings_add_banner.setOnClickListener(this);
        settings_add_app_icon.setOnClickListener(this);
        settings_products.setOnClickListener(this);
        settings_loyalty.setOnClickListener(this);
        settings_users.setOnClickListener(this);
        settings_playstore_live.setOnClickListener(this);
        settings_language.setOnClickListener(this);
        settings_share.setOnClickListener(this);
        settings_support.setOnClickListener(this);
        settings_logout.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onResponse(Object response, int responseCode) {
    }

    @Override
    public void onFailure(Object failure, int responseCode) {
    }

    @Override
    public void onClick(View v) {
        // The rows matched below differ only in the INTENT_APP_GUIDE_FRAGMENT value sent to
        // AppFeaturesActivityPost, except the subscription, support and logout rows.
        switch (v.getId()){
            case R.id.settings_connect_with_fb:
                Intent intent=new Intent(mActivity, AppFeaturesActivityPost.class);
                intent.putExtra("INTENT_APP_GUIDE_FRAGMENT","facebookpage");
                mActivity.startActivity(intent);
                break;
            case R.id.settings_connect_with_youtube:
                Intent intent2=new Intent(mActivity, AppFeaturesActivityPost.class);
                intent2.putExtra("INTENT_APP_GUIDE_FRAGMENT", "youtubechannel");
                mActivity.startActivity(intent2);
                break;
            case R.id.settings_contact_details:
                Intent intent3=new Intent(mActivity, AppFeaturesActivityPost.class);
                intent3.putExtra("INTENT_APP_GUIDE_FRAGMENT", "Contact Information");
                mActivity.startActivity(intent3);
                break;
            case R.id.settings_about_app:
                Intent intent4=new Intent(mActivity, AppFeaturesActivityPost.class);
                intent4.putExtra("INTENT_APP_GUIDE_FRAGMENT", "About App");
                mActivity.startActivity(intent4);
                break;
            case R.id.settings_add_splash_screen:

                Intent intent11=new Intent(mActivity, AppFeaturesActivityPost.class);
                intent11.putExtra("INTENT_APP_GUIDE_FRAGMENT", "Splash Screen");
                mActivity.startActivity(intent11);
                break;

            case R.id.settings_add_banner:

                Intent intent12=new Intent(mActivity, AppFeaturesActivityPost.class);
                intent12.putExtra("INTENT_APP_GUIDE_FRAGMENT", "App Banner");
                mActivity.startActivity(intent12);
                break;
            case R.id.settings_add_app_icon:
                Intent intent13=new Intent(mActivity, AppFeaturesActivityPost.class);
                intent13.putExtra("INTENT_APP_GUIDE_FRAGMENT", "Change App Icon");
                mActivity.startActivity(intent13);
                break;
            case R.id.settings_products:
                Intent intent14=new Intent(mActivity, AppFeaturesActivityPost.class);
                intent14.putExtra("INTENT_APP_GUIDE_FRAGMENT", "Products");
                mActivity.startActivity(intent14);
                break;
            case R.id.settings_playstore_live:

                // The item goes to PayVasActivity through the MeldadexBot singleton rather than as
                // intent extras. It is set before startActivity.
                Intent pay = new Intent(mActivity, PayVasActivity.class);
                // A new DatumPost with fixed field values is built on every click of this row.
                DatumPost data2 = new DatumPost();
                data2.setTitle("Meldadex One");
                data2.setReceivingName("applopone");
                data2.setReceive("");
                data2.setPrice("0");
                data2.setStatus("notpaid");
                data2.setDescription("Subscribe now to get exclusive benefits");
                data2.setDateCreated("f");
                data2.setId(32);
                MeldadexBot.getInstance().setVasdata(data2);

                mActivity.startActivity(pay);
                break;

            case R.id.settings_support:
                // Uses getActivity(), which is the same host that onAttach stored in mActivity.
                Intent support = new Intent(getActivity(), ContactUs.class);
                getActivity().startActivity(support);
                break;

            case R.id.settings_logout:
                // Nothing is cleared until the user confirms in the dialog.
                showLogoutDialog();
                break;
        }

    }

    //open the app's download page
    public void  openAppDownloadPage () {
        // Picks one of three outcomes. If isAppUrl is false, a toast is shown. Otherwise, if the
        // stored "appurl" is not empty, that address is opened with ACTION_VIEW. In any other
        // case, the Play Store details page for the stored USER_APP_PACKAGE_NAME is opened.
        try {
            if (!isAppUrl){
                Toast.makeText(getActivity(), "You will get your apk within 3 days", Toast.LENGTH_SHORT).show();
            }else if(!AppSharedPreference.getPreferences(getActivity(),"appurl").equals("")) {
                mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppSharedPreference.getPreferences(mActivity, "appurl"))));
            }
            else{
                try {
                    mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + AppSharedPreference.getPreferences(mActivity, "USER_APP_PACKAGE_NAME"))));
                } catch (ActivityNotFoundException er) {
                    mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + AppSharedPreference.getPreferences(mActivity, "USER_APP_PACKAGE_NAME"))));
                }
            }
        } catch (Exception er) {
           er.printStackTrace();
        }
    }

    public void  showLogoutDialog (){

        AlertDialog.Builder builder=new AlertDialog.Builder(mActivity);
        builder.setMessage("Are you sure you want to logout?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Both preference stores are cleared before SplashActivity starts, so the
                        // new activity starts with the user data gone.
                        AppPreferencePost.getInstance().clearPreferences(DetailAppMoreFragment.this.getActivity());
                        AppSharedPreference.clearPreferences(DetailAppMoreFragment.this.getActivity());
                        Intent i = new Intent(DetailAppMoreFragment.this.getActivity(), SplashActivity.class);
                        // Together, NEW_TASK and CLEAR_TASK remove the current back stack, so
                        // pressing Back from the splash screen cannot return to the screens that
                        // were open before logout.
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        DetailAppMoreFragment.this.startActivity(i);
                    }
                }).setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // Cancel only closes the dialog and leaves the preferences as they are.
                dialog.cancel();
            }
        });
        builder.create();
        builder.show();
    }


    @DebugLog
    public void getWalletBalance() {

        String url = "http://api.example/api/get-wallet";

        // The result arrives through the callback, so the balance is stored asynchronously, after
        // init has already returned.
        MeldadexApplication.restClient.mGetWalletBalance(mActivity, url, new RequestCallback<EarnConisModel>() {
            @Override
            public void onSuccessRestResponse(Exception error, EarnConisModel result) {

                try {

                    // A null result throws here, and the outer catch handles it by printing the
                    // error and dismissing the progress dialog through LogUtils.
                    Log.e("Received result : ", result.toString());

                    // When getSuccess() is false, the stored balance is left unchanged.
                    if (result.getSuccess()) {

                        try {

                            // Only element 0 is read, as a CoinsModel. An empty list
                            // or another type throws and is caught just below, leaving the stored
                            // balance unchanged.
                            AppPreference.getInstance().setWalletBalance(String.valueOf(result.getData().get(0).getCoins()),getActivity());

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                } catch (Exception e1) {

                    e1.printStackTrace();
                    LogUtils.dismissProgressDialog();

                }
            }

            @Override
            public void onErrorRestResponse(VolleyError error) {
                // A network error is only printed, and the previously stored balance stays as it
                // was.
                error.getMessage();
                error.printStackTrace();

            }
        });

    }

}
