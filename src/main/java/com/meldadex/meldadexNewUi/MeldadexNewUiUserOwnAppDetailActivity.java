/*
 * Shows the detail screen for one of the user's own apps. init reads the package name, app name
 * and icon from the launching intent, fills the header and then requests the app's profile from
 * the server. The callback copies each profile field into the ServerManager singleton. On both
 * success and failure it then calls loadViewPager to build the five tabs. Because loadViewPager
 * passes packageName and appIcon to the pager adapter, those intent values must be read before the
 * request starts. A back press on the third tab goes to that page's fragment, which can close the
 * screen through backPressEvent.
 */
package com.meldadex.meldadexNewUi;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.meldadex.MeldadexApplication;
import com.meldadex.ISTApp.ServerManager;
import com.meldadex.ISTApp.models.aboutus.AboutUs;
import com.meldadex.R;
import com.meldadex.meldadexNewUi.fragment.DetailAppUserFragment;
import com.meldadex.meldadexNewUi.viewpager.UserOwnDetailAppViewPager;
import com.meldadex.applopfeedapp.AppFeaturesActivityPost;
import com.meldadex.utils.AppSharedPreference;
import com.meldadex.utils.LogUtils;
import com.meldadex.utils.UtilsHelper;
import com.meldadex.volley.RequestCallback;
import com.bumptech.glide.Glide;

import hugo.weaving.DebugLog;

import org.apache.commons.lang3.StringEscapeUtils;

public class MeldadexNewUiUserOwnAppDetailActivity extends AppCompatActivity {

    @BindView(R.id.meldadex_logo)
    protected ImageView meldadex_logo;
    @BindView(R.id.header_title)
    protected TextView header_title;
    @BindView(R.id.back_button)
    protected ImageView back_button;
    @BindView(R.id.settinglayout)
    protected LinearLayout settinglayout;
    @BindView(R.id.add_fav_layout)
    protected LinearLayout add_fav_layout;
    @BindView(R.id.edit_banner_image_layout)
    protected LinearLayout edit_banner_image_layout;
    @BindView(R.id.sliding_tabs)
    protected TabLayout tabLayout;
    @BindView(R.id.viewpager)
    protected ViewPager viewpager;
    @BindView(R.id.edit_app_icon_layout)
    protected ImageView edit_app_icon_layout;

    private MeldadexNewUiUserOwnAppDetailActivity mActivity = this;

    /**
     * Created anew on every loadViewPager call; it stays null until the server request has
     * finished one way or the other.
     */
    UserOwnDetailAppViewPager mUserOwnDetailAppViewPager;

    /**
     * Each of these stays the empty string unless the matching intent extra is present and
     * non-empty; packageName and appIcon are later handed to the pager adapter.
     */
    String packageName = "";
    String appName = "";
    String appIcon = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meldadex_new_ui_user_own_home_screen);
        ButterKnife.bind(this);
        init();
        setListeners();
    }

    private void init() {
        back_button.setVisibility(View.VISIBLE);
        settinglayout.setVisibility(View.GONE);
        add_fav_layout.setVisibility(View.GONE);
        // Unlike the experts screen, this screen shows its edit controls.
        edit_app_icon_layout.setVisibility(View.VISIBLE);
        edit_banner_image_layout.setVisibility(View.VISIBLE);

        back_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Both edit actions open AppFeaturesActivityPost and pick its screen through the
        // INTENT_APP_GUIDE_FRAGMENT extra: "App Banner" here, and "Change App Icon" for a tap on
        // the header logo.
        edit_banner_image_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mActivity, AppFeaturesActivityPost.class);
                intent.putExtra("INTENT_APP_GUIDE_FRAGMENT", "App Banner");
                mActivity.startActivity(intent);
            }
        });

        meldadex_logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mActivity, AppFeaturesActivityPost.class);
                intent.putExtra("INTENT_APP_GUIDE_FRAGMENT", "Change App Icon");
                mActivity.startActivity(intent);
            }
        });
        if (getIntent() != null) {
            if (getIntent().getStringExtra("package_name") != null && !getIntent().getStringExtra("package_name").equalsIgnoreCase("")) {
                packageName = getIntent().getStringExtra("package_name");
                // The package name is also saved in shared preferences under "packagename" for
                // other screens to read; an empty or missing extra leaves any previously saved
                // value untouched.
                AppSharedPreference.setPreferences(mActivity, "packagename", packageName);
            }

            if (getIntent().getStringExtra("app_name") != null && !getIntent().getStringExtra("app_name").equalsIgnoreCase("")) {
                appName = getIntent().getStringExtra("app_name");
                header_title.setText("" + appName);
                header_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_14));
            }

            if (getIntent().getStringExtra("app_icon") != null && !getIntent().getStringExtra("app_icon").equalsIgnoreCase("")) {
                appIcon = getIntent().getStringExtra("app_icon");
                // Glide loads the icon string into the header logo with centre cropping; without
                // the extra the logo keeps whatever the layout gave it.
                Glide.with(mActivity).load(appIcon).centerCrop().into(meldadex_logo);
            }
        }
        // Runs last so that packageName and appIcon are already set when the callback builds the
        // pager.
        getAppDataFromServer();
    }

    private void setListeners() {

    }


    /**
     * On the third page (index 2), back goes to that page's fragment instead of closing the
     * activity, and the cast assumes the page is a DetailAppUserFragment. If no fragment is found
     * under the tag, the press has no effect.
     */
    @Override
    public void onBackPressed() {
        if (viewpager.getCurrentItem() == 2) {
            // The tag follows the android:switcher:<pager id>:<position> scheme that
            // FragmentPagerAdapter uses, so the lookup finds the page only when the adapter tags
            // its fragments that way.
            Fragment fragment = getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + viewpager.getCurrentItem());
            if (fragment != null) {
                ((DetailAppUserFragment) fragment).onBackPressAction();
            }
        } else {
            super.onBackPressed();
        }

    }

    /**
     * Lets the fragment close the activity. It calls the superclass handler directly, because
     * calling onBackPressed while on the third page would just route back to the fragment.
     */
    public void backPressEvent() {
        super.onBackPressed();
    }

    private void getAppDataFromServer() {
        String url = "http://backend.example/v4/aboutus";

        Log.d("appdata", "appdata");

        // Clears the cached about text before the request. If the call fails or the field cannot
        // be read, the singleton then holds an empty string rather than the text of an app loaded
        // earlier.
        ServerManager.getInstance().setAboutus("");


        // Both the success and error callbacks end in loadViewPager, so the tabs appear only after
        // the server has answered or the request has failed.
        MeldadexApplication.restClient.mGetAppData(mActivity, url, new RequestCallback<AboutUs>() {

            @Override
            @DebugLog
            public void onSuccessRestResponse(Exception ex, AboutUs response) {
                try {
                    // When the response is not successful nothing is copied, but loadViewPager
                    // still runs. A null response throws here, is caught by the outer catch, and
                    // also reaches loadViewPager.
                    if (response.getSuccess()) {

                        // a failure here skips the remaining fields
                        ServerManager.getInstance().setData(response.getData());

                        // Each field is copied in its own try block, so a failing getter or setter
                        // loses only that one field and the remaining fields are still stored.
                        try {
                            ServerManager.getInstance().setApp_name(response.getData().getAppName());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            ServerManager.getInstance().setBusiness_address(response.getData().getBusinessAddress());
                            Log.d("businessaddress", response.getData().getBusinessAddress());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            ServerManager.getInstance().setBusiness_email(response.getData().getBusinessEmail());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            ServerManager.getInstance().setBusiness_name(response.getData().getBusinessName());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            ServerManager.getInstance().setBusiness_registration(response.getData().getBusinessRegistration());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            ServerManager.getInstance().setBusiness_registration_number(response.getData().getBusinessRegistrationNumber());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            ServerManager.getInstance().setCity(response.getData().getCity());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            ServerManager.getInstance().setCountry(response.getData().getCountry());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            ServerManager.getInstance().setFull_description(response.getData().getLongDescription());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            ServerManager.getInstance().setImage(response.getData().getIcon());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            ServerManager.getInstance().setLatitutde(response.getData().getLatitude());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            ServerManager.getInstance().setLongitude(response.getData().getLongitude());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            ServerManager.getInstance().setMobile(response.getData().getMobile());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            ServerManager.getInstance().setPackage_name(response.getData().getPackageName());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            ServerManager.getInstance().setPincode(response.getData().getPincode());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            // The about text is stored with Java escapes applied (a newline
                            // becomes backslash followed by n), while the log line prints it
                            // unescaped.
                            ServerManager.getInstance().setAboutus(StringEscapeUtils.escapeJava(response.getData().getAboutUs()));
                            UtilsHelper.printLog(mActivity, "Bug Bug Bug Own : " + StringEscapeUtils.unescapeJava(response.getData().getAboutUs()));
                        } catch (Exception e) {
                            UtilsHelper.printLog(mActivity, "Bug Exception Own: " + StringEscapeUtils.unescapeJava(response.getData().getAboutUs()));
                            e.printStackTrace();
                        }

                        try {
                            ServerManager.getInstance().setPaytm(response.getData().getPaytmNumber());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {

                            ServerManager.getInstance().setShort_description(response.getData().getShortDescription());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            ServerManager.getInstance().setState(response.getData().getState());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            ServerManager.getInstance().setName(response.getData().getName());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Sits outside the outer try, so the pager is built even when copying the response
                // threw.
                loadViewPager();
            }

            @Override
            @DebugLog
            public void onErrorRestResponse(VolleyError error) {
                // Only the error path dismisses the progress dialog here.
                LogUtils.dismissProgressDialog();
                error.getMessage();
                error.printStackTrace();
                loadViewPager();
            }

        });

    }

    public void loadViewPager() {
        // A new adapter is built on each call from the activity's fragment manager together with
        // the package name and icon taken from the intent.
        mUserOwnDetailAppViewPager = new UserOwnDetailAppViewPager(mActivity, getSupportFragmentManager(), packageName, appIcon);
        viewpager.setAdapter(mUserOwnDetailAppViewPager);
        // Keeps two pages on each side of the current one alive, so switching between neighbouring
        // tabs does not recreate their fragments.
        viewpager.setOffscreenPageLimit(2);
        // setupWithViewPager creates one tab per adapter page and titles them from the adapter;
        // the lines below then overwrite those titles.
        tabLayout.setupWithViewPager(viewpager);

        // Assumes the adapter supplies at least five pages, because getTabAt returns null for a
        // position that has no tab.
        tabLayout.getTabAt(0).setText("Timeline");
        tabLayout.getTabAt(1).setText("About");
        tabLayout.getTabAt(2).setText("Users");
        tabLayout.getTabAt(3).setText("Contact");
        tabLayout.getTabAt(4).setText("More");


        // Selecting a tab moves the pager to that tab's position.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tab.getPosition();
                viewpager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // The TabLayout's first child is the strip that holds the tab views, so that strip's child
        // 0 is the view of the first tab; the listener set on it has an empty body.
        LinearLayout vg = (LinearLayout) tabLayout.getChildAt(0);
        vg.getChildAt(0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }
}
