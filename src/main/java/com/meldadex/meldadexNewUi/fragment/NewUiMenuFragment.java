/*
 * Builds the app's side menu screen. It inflates one layout once and keeps it, and binds the rows
 * and header views through ButterKnife. In onActivityCreated it fills the header from stored
 * preferences, asks the wallet service for a coin balance, and registers itself as the click
 * listener for every row. onClick maps each row id to a screen to start, usually passing a label
 * extra that the target screen reads. The host Activity captured in onAttach is shared by the
 * click handler, the logout dialog, Glide and the wallet request, so all of these rely on onAttach
 * having run first.
 */
package com.meldadex.meldadexNewUi.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.meldadex.MeldadexApplication;
import com.meldadex.ISTApp.GoogleSignInActivity;
import com.meldadex.R;
import com.meldadex.SplashActivity;
import com.meldadex.meldadexNewUi.MeldadexOneActivity;
import com.meldadex.meldadexNewUi.SubscribedToMeldadexOneActivity;
import com.meldadex.applopfeedapp.AppFeaturesActivityPost;
import com.meldadex.applopfeedapp.MeldadexActivityPost;
import com.meldadex.applopfeedapp.ContactUs;
import com.meldadex.applopfeedapp.models.EarnConisModel;
import com.meldadex.applopfeedapp.payment.WalletActivity;
import com.meldadex.applopfeedapp.utils.AppPreferencePost;
import com.meldadex.utils.AppPreference;
import com.meldadex.utils.AppSharedPreference;
import com.meldadex.utils.LogUtils;
import com.meldadex.utils.UtilsHelper;
import com.meldadex.volley.RequestCallback;
import com.bumptech.glide.Glide;

import hugo.weaving.DebugLog;

/**
 * Navigation menu for the user's app. Every row opens another screen, most of them
 * AppFeaturesActivityPost with a label in INTENT_APP_GUIDE_FRAGMENT. After any tap, the drawer is
 * closed when the host is an MeldadexActivityPost.
 */
public class NewUiMenuFragment extends Fragment implements View.OnClickListener {
    /**
     * Kept across view recreation: onCreateView inflates only while this is null, so any later
     * call returns the same view tree and binds it again.
     */
    View mView;
    /**
     * Each row container below is filled when ButterKnife.bind runs in onCreateView, and
     * setListeners gives it this fragment as its click listener.
     */
    @BindView(R.id.fb_outer_layout)
    protected RelativeLayout fb_outer_layout;
    @BindView(R.id.yt_outer_layout)
    protected RelativeLayout yt_outer_layout;
    @BindView(R.id.contact_details_outer_layout)
    protected RelativeLayout contact_details_outer_layout;
    @BindView(R.id.about_outer_layout)
    protected RelativeLayout about_outer_layout;
    @BindView(R.id.splash_outer_layout)
    protected RelativeLayout splash_outer_layout;
    @BindView(R.id.banner_outer_layout)
    protected RelativeLayout banner_outer_layout;
    @BindView(R.id.app_icon_outer_layout)
    protected RelativeLayout app_icon_outer_layout;
    @BindView(R.id.meldadex_one_outer_layout)
    protected RelativeLayout meldadex_one_outer_layout;
    @BindView(R.id.users_outer_layout)
    protected RelativeLayout users_outer_layout;
    @BindView(R.id.wallet_outer_layout)
    protected RelativeLayout wallet_outer_layout;
    @BindView(R.id.support_outer_layout)
    protected RelativeLayout support_outer_layout;
    @BindView(R.id.logout_outer_layout)
    protected RelativeLayout logout_outer_layout;
    @BindView(R.id.my_app_outer_layout)
    protected RelativeLayout my_app_outer_layout;
    @BindView(R.id.theme_colors_outer_layout)
    protected RelativeLayout theme_colors_outer_layout;
    @BindView(R.id.about_company_outer_layout)
    protected RelativeLayout about_company_outer_layout;
    @BindView(R.id.blog_company_outer_layout)
    protected RelativeLayout blog_company_outer_layout;
    @BindView(R.id.ecomm_product_outer_layout)
    protected RelativeLayout ecomm_product_outer_layout;
    @BindView(R.id.my_post_outer_layout)
    protected RelativeLayout my_post_outer_layout;
    /**
     * Header values read from preferences in init. They stay empty when the matching preference is
     * missing or blank, and the header views then keep whatever the layout gives them.
     */
    String appName = "";
    String appDesc = "";
    String appIcon = "";

    /**
     * Header views written by init. They are bound with the rows, so init has to run after
     * onCreateView.
     */
    @BindView(R.id.app_icon)
    protected ImageView app_icon;
    @BindView(R.id.app_title)
    protected TextView app_title;
    @BindView(R.id.app_desc)
    protected TextView app_desc;


    /*
     *To declare Activity object globally
     */
    Activity mActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast means this fragment expects to be attached to an Activity. The stored reference
        // is then used for intents, the logout dialog, Glide and the wallet request.
        mActivity = (Activity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With attachToRoot false, the container only supplies layout params and the parent adds
        // the returned view itself.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_new_ui_menu, container, false);
        }
        // Binding runs on every call, even when the view is reused, so the fields always point at
        // the tree that is returned.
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
        // Both calls are made here, after onCreateView has bound the fields. Calling them any
        // earlier would reach null views.
        init();
        setListeners();
    }

    private void init() {
        // Starts an asynchronous request whose result only updates a stored preference, not the
        // header, so its position before the header code does not change what is shown.
        getWalletBalance();
        // Each header value is applied only if its preference is non-null and not equal, ignoring
        // case, to "". For example, a stored lopname of "Shop" sets the title to "Shop", while a
        // stored "" leaves the layout's title unchanged.
        if (AppSharedPreference.getPreferences(getActivity(), "lopname") != null && !AppSharedPreference.getPreferences(getActivity(), "lopname").equalsIgnoreCase("")) {
            appName = AppSharedPreference.getPreferences(getActivity(), "lopname");
            app_title.setText("" + appName);
        }
        if (AppSharedPreference.getPreferences(getActivity(), "LOP_DESC") != null && !AppSharedPreference.getPreferences(getActivity(), "LOP_DESC").equalsIgnoreCase("")) {
            appDesc = AppSharedPreference.getPreferences(getActivity(), "LOP_DESC");
            app_desc.setText("" + appDesc);
        }
        if (AppSharedPreference.getPreferences(getActivity(), "LOP_ICON") != null && !AppSharedPreference.getPreferences(getActivity(), "LOP_ICON").equalsIgnoreCase("")) {
            appIcon = AppSharedPreference.getPreferences(getActivity(), "LOP_ICON");
            // Glide loads the stored icon location asynchronously and center-crops it into the
            // header image.
            Glide.with(mActivity).load(appIcon).centerCrop().into(app_icon);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Registers one listener for all eighteen row containers, and onClick tells them apart by view
     * id. Any row added to the layout needs a line here as well as a case in onClick.
     */
    private void setListeners() {
        fb_outer_layout.setOnClickListener(this);
        yt_outer_layout.setOnClickListener(this);
        contact_details_outer_layout.setOnClickListener(this);
        about_outer_layout.setOnClickListener(this);
        splash_outer_layout.setOnClickListener(this);
        banner_outer_layout.setOnClickListener(this);
        app_icon_outer_layout.setOnClickListener(this);
        meldadex_one_outer_layout.setOnClickListener(this);
        users_outer_layout.setOnClickListener(this);
        wallet_outer_layout.setOnClickListener(this);
        support_outer_layout.setOnClickListener(this);
        logout_outer_layout.setOnClickListener(this);
        my_app_outer_layout.setOnClickListener(this);
        theme_colors_outer_layout.setOnClickListener(this);
        about_company_outer_layout.setOnClickListener(this);
        blog_company_outer_layout.setOnClickListener(this);
        ecomm_product_outer_layout.setOnClickListener(this);
        my_post_outer_layout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        // Most branches start AppFeaturesActivityPost with a label in INTENT_APP_GUIDE_FRAGMENT.
        // Ids with no case, including about_company_outer_layout and blog_company_outer_layout,
        // reach default and start nothing, though the drawer still closes below.
        switch (v.getId()) {
            case R.id.my_app_outer_layout:
                // Before opening the sign-in screen, the stored app name is copied into
                // AppPreference and user_app_place_id is reset to "". USER_APP_PACKAGE_NAME is
                // copied both into the packagename preference and into the intent extra, so the
                // next screen can read the package from either place.
                Intent app = new Intent(mActivity, GoogleSignInActivity.class);
                AppPreference.getInstance().setAppname(mActivity, AppSharedPreference.getPreferences(mActivity, "lopname"));

                AppSharedPreference.setPreferences(getActivity(), "user_app_place_id", "");
                AppSharedPreference.setPreferences(getActivity(), "packagename", AppSharedPreference.getPreferences(getActivity(), "USER_APP_PACKAGE_NAME"));
                app.putExtra("packagename", AppSharedPreference.getPreferences(getActivity(), "USER_APP_PACKAGE_NAME"));
                mActivity.startActivity(app);

                break;
            case R.id.users_outer_layout:
                Intent intent = new Intent(mActivity, AppFeaturesActivityPost.class);
                intent.putExtra("INTENT_APP_GUIDE_FRAGMENT", "Users");
                mActivity.startActivity(intent);
                break;
            case R.id.wallet_outer_layout:
                Intent i = new Intent(getActivity(), WalletActivity.class);
                startActivity(i);
                break;

            case R.id.my_post_outer_layout:
                // The same row picks its label from RANDOM_LOP_NAME: false opens "My Timeline",
                // and true opens "Update Profile" instead.
                if (!AppSharedPreference.getBooleanPreferences(mActivity, "RANDOM_LOP_NAME")) {
                    Intent myPostIntent = new Intent(mActivity, AppFeaturesActivityPost.class);
                    myPostIntent.putExtra("INTENT_APP_GUIDE_FRAGMENT", "My Timeline");
                    mActivity.startActivity(myPostIntent);
                } else {
                    Intent i2 = new Intent(mActivity, AppFeaturesActivityPost.class);
                    i2.putExtra("INTENT_APP_GUIDE_FRAGMENT", "Update Profile");
                    mActivity.startActivity(i2);
                }
                break;

            case R.id.fb_outer_layout:
                Intent fbIntent = new Intent(mActivity, AppFeaturesActivityPost.class);
                fbIntent.putExtra("INTENT_APP_GUIDE_FRAGMENT", "facebookpage");
                mActivity.startActivity(fbIntent);
                break;
            case R.id.yt_outer_layout:
                Intent i4ytIntent = new Intent(mActivity, AppFeaturesActivityPost.class);
                i4ytIntent.putExtra("INTENT_APP_GUIDE_FRAGMENT", "youtubechannel");
                mActivity.startActivity(i4ytIntent);
                break;
            case R.id.contact_details_outer_layout:
                Intent i5ContIntent = new Intent(mActivity, AppFeaturesActivityPost.class);
                i5ContIntent.putExtra("INTENT_APP_GUIDE_FRAGMENT", "Contact Information");
                mActivity.startActivity(i5ContIntent);
                break;
            case R.id.about_outer_layout:
                Intent i6AboutIntent = new Intent(mActivity, AppFeaturesActivityPost.class);
                i6AboutIntent.putExtra("INTENT_APP_GUIDE_FRAGMENT", "About App");
                mActivity.startActivity(i6AboutIntent);
                break;
            case R.id.splash_outer_layout:
                Intent i7SplashIntent = new Intent(mActivity, AppFeaturesActivityPost.class);
                i7SplashIntent.putExtra("INTENT_APP_GUIDE_FRAGMENT", "Splash Screen");
                mActivity.startActivity(i7SplashIntent);
                break;
            case R.id.banner_outer_layout:
                Intent i8BannerIntent = new Intent(mActivity, AppFeaturesActivityPost.class);
                i8BannerIntent.putExtra("INTENT_APP_GUIDE_FRAGMENT", "App Banner");
                mActivity.startActivity(i8BannerIntent);
                break;
            case R.id.app_icon_outer_layout:
                Intent i9AppIconIntent = new Intent(mActivity, AppFeaturesActivityPost.class);
                i9AppIconIntent.putExtra("INTENT_APP_GUIDE_FRAGMENT", "Change App Icon");
                mActivity.startActivity(i9AppIconIntent);
                break;
            case R.id.theme_colors_outer_layout:
                Intent i14Intent = new Intent(mActivity, AppFeaturesActivityPost.class);
                i14Intent.putExtra("INTENT_APP_GUIDE_FRAGMENT", "Color Theme");
                mActivity.startActivity(i14Intent);
                break;
            case R.id.meldadex_one_outer_layout:
                // open meldadex one details activity
                UtilsHelper.printLog(mActivity, "0007 : USER_APP_STATUS : MenuUI: " + AppSharedPreference.getBooleanPreferences(getActivity(), "USER_APP_STATUS"));
                // USER_APP_STATUS picks the screen. True opens the subscribed view; false opens
                // the MeldadexOne details screen. The flag is logged first with the same value.
                if (AppSharedPreference.getBooleanPreferences(getActivity(), "USER_APP_STATUS")) {
                    Intent intent1 = new Intent(getActivity(), SubscribedToMeldadexOneActivity.class);
                    getActivity().startActivity(intent1);
                } else {
                    Intent intent1 = new Intent(getActivity(), MeldadexOneActivity.class);
                    getActivity().startActivity(intent1);
                }
                break;
            case R.id.ecomm_product_outer_layout:
                Intent viewCartIntent = new Intent(mActivity, AppFeaturesActivityPost.class);
                viewCartIntent.putExtra("INTENT_APP_GUIDE_FRAGMENT", "Products");
                mActivity.startActivity(viewCartIntent);
                break;
            case R.id.support_outer_layout:
                Intent contactUs = new Intent(getActivity(), ContactUs.class);
                getActivity().startActivity(contactUs);
                break;

            case R.id.logout_outer_layout:
                // Ask for confirmation and log the user out of the app
                showLogoutDialog();
                break;
            default:
                break;
        }

        // This runs after every branch, including logout, so the drawer is closed while the
        // confirmation dialog is still on screen.
        if (mActivity != null && mActivity instanceof MeldadexActivityPost) {
            ((MeldadexActivityPost) mActivity).closeDrawer();
        }

    }


    /**
     * Shows a Yes/No confirmation. Nothing is cleared unless Yes is pressed, and No only cancels
     * the dialog.
     */
    public void showLogoutDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(
                mActivity);
        builder.setMessage("Are you sure you want to logout?")
                .setPositiveButton("Yes",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {

                                // Both preference stores are cleared before the restart, so the
                                // splash screen starts from whatever state clearing leaves.
                                AppPreferencePost.getInstance().clearPreferences(getActivity());
                                AppSharedPreference.clearPreferences(getActivity());

                                Intent mainIntent = new Intent(getActivity(), SplashActivity.class);
                                // CLEAR_TASK only takes effect together with NEW_TASK. Combined,
                                // they finish the activities already in the task, so Back from the
                                // splash screen cannot return to this menu.
                                mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                // Started through the fragment rather than mActivity, so the
                                // fragment must still be attached to its Activity when Yes is
                                // tapped.
                                startActivity(mainIntent);

                            }
                        }).setNegativeButton("No",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });

        builder.create();
        builder.show();

    }

    /*
     * fetches the wallet balance and stores the coin count in preferences
     */
    @DebugLog
    public void getWalletBalance() {
        String url = "http://wallet-service.example/api/get-wallet";
        // The request goes through the shared rest client held by MeldadexApplication. One of the
        // two callbacks below runs when the response or a Volley error arrives.
        MeldadexApplication.restClient.mGetWalletBalance(mActivity, url, new RequestCallback<EarnConisModel>() {
            @Override
            public void onSuccessRestResponse(Exception e, EarnConisModel result) {
                try {
                    // If result is null, this line throws and the outer catch absorbs it, just as
                    // it absorbs any other failure in this block.
                    Log.e("Received result : ", result.toString());
                    // A balance is stored only when the success flag is true. When it is false,
                    // nothing is stored.
                    if (result.getSuccess()) {
                        try {
                            // Stores the coins of the first data entry as a String, so coins 250
                            // is saved as "250". If the data list is empty or the first entry is
                            // missing, this throws, the inner catch swallows it, and the earlier
                            // stored balance is kept.
                            AppPreference.getInstance().setWalletBalance(String.valueOf(result.getData().get(0).getCoins()), getActivity());
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    LogUtils.dismissProgressDialog();
                }
            }

            @Override
            public void onErrorRestResponse(VolleyError error) {
                // Errors are only printed. The stored balance is left as it was, and nothing is
                // shown on screen.
                error.getMessage();
                error.printStackTrace();
            }
        });
    }
}
