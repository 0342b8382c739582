/*
 * Shows the detail screen for one app: the header is filled from the launching intent's extras, an
 * about-us request fills the shared ServerManager singleton, and only after that request finishes,
 * with success or error, is the tabbed pager built. A favourite button sends a subscribe request
 * through CallToServerDataPost, which reports back through onResponse or onFailure under the same
 * request code. The heart icon's tag holds the drawable currently shown, and the click handler
 * reads it to decide whether to send the request again. The packageName read in init is passed on
 * to the pager adapter and to the sign-in screen.
 */
package com.meldadex.meldadexNewUi;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.meldadex.MeldadexApplication;
import com.meldadex.ISTApp.GoogleSignInActivity;
import com.meldadex.ISTApp.ServerManager;
import com.meldadex.ISTApp.models.aboutus.AboutUs;
import com.meldadex.R;
import com.meldadex.meldadexNewUi.viewpager.DetailAppViewPager;
import com.meldadex.applopfeedapp.models.loginmodel.LoginResponsePost;
import com.meldadex.applopfeedapp.network.ApiInterfacePost;
import com.meldadex.applopfeedapp.network.RestHttpApiClientPost;
import com.meldadex.applopfeedapp.networkserverAPI.CallToServerDataPost;
import com.meldadex.applopfeedapp.networkserverAPI.NetworkCallInterfacePost;
import com.meldadex.applopfeedapp.utils.UtilityPost;
import com.meldadex.utils.AppSharedPreference;
import com.meldadex.utils.LogUtils;
import com.meldadex.utils.UtilsHelper;
import com.meldadex.volley.RequestCallback;
import com.bumptech.glide.Glide;

import hugo.weaving.DebugLog;

import java.util.HashMap;

import org.apache.commons.lang3.StringEscapeUtils;

import retrofit2.Call;

/**
 * Implements NetworkCallInterfacePost so that CallToServerDataPost can call back onResponse and
 * onFailure with the request code it was given.
 */
public class MeldadexNewUiAppDetailActivity extends AppCompatActivity implements NetworkCallInterfacePost {

    @BindView(R.id.scroll_root_layout)
    protected CoordinatorLayout scroll_root_layout;
    @BindView(R.id.sliding_tabs)
    protected TabLayout tabLayout;
    @BindView(R.id.viewpager)
    protected ViewPager viewpager;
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
    @BindView(R.id.edit_banner_icon)
    protected ImageView edit_banner_icon;
    @BindView(R.id.edit_app_icon_layout)
    protected ImageView edit_app_icon_layout;
    @BindView(R.id.add_fav_heart_icon)
    protected ImageView add_fav_heart_icon;
    @BindView(R.id.add_to_fav_progress_bar)
    protected ProgressBar add_to_fav_progress_bar;
    @BindView(R.id.meldadex_menu_icon)
    protected ImageView meldadex_menu_icon;
    DetailAppViewPager mDetailAppViewPager;
    /**
     * Kept so that the anonymous listeners and callbacks below can pass the activity as a Context,
     * where a bare this would mean the inner class.
     */
    private MeldadexNewUiAppDetailActivity mActivity = this;
    /**
     * Each value stays the empty string unless init finds a non-empty intent extra for it;
     * addToFavorite and loadViewPager then use whatever value is left.
     */
    String packageName = "", appName = "", appIcon = "", mLopId = "";


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meldadex_new_ui_home_screen);
        // Binding has to run before init, because init and setListeners use the bound views
        // straight away.
        ButterKnife.bind(this);
        init();
        setListeners();
    }

    /**
     * Sets which header controls are shown for the detail screen; INVISIBLE keeps the app-icon
     * view's space in the layout, while GONE removes the others from it.
     */
    private void init() {
        back_button.setVisibility(View.VISIBLE);
        meldadex_menu_icon.setVisibility(View.GONE);
        settinglayout.setVisibility(View.GONE);
        add_fav_layout.setVisibility(View.VISIBLE);
        edit_banner_icon.setVisibility(View.GONE);
        edit_app_icon_layout.setVisibility(View.INVISIBLE);
        edit_banner_image_layout.setVisibility(View.GONE);
        // SRC_IN replaces the spinner's colours with white but keeps its alpha, so its shape stays
        // the same.
        add_to_fav_progress_bar.getIndeterminateDrawable().
                setColorFilter(ContextCompat.getColor(this, R.color.white_pure), PorterDuff.Mode.SRC_IN);
        // The tag starts as the empty-heart drawable id, so the int cast in the click handler
        // always finds an Integer and the first tap sends the request.
        add_fav_heart_icon.setTag(R.drawable.ic_fav_heart);
        back_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Each extra is taken only when it is non-null and not empty, so a missing extra leaves
        // the field's default and the view untouched.
        if (getIntent() != null) {
            if (getIntent().getStringExtra("package_name") != null && !getIntent().getStringExtra("package_name").equalsIgnoreCase("")) {
                packageName = getIntent().getStringExtra("package_name");
                // The package name is also saved under "packagename" in shared preferences, so
                // other screens can read it later.
                AppSharedPreference.setPreferences(mActivity, "packagename", packageName);
            }
            if (getIntent().getStringExtra("app_name") != null && !getIntent().getStringExtra("app_name").equalsIgnoreCase("")) {
                appName = getIntent().getStringExtra("app_name");
                // unescapeJava turns escape sequences in the extra into real characters, for
                // example a literal backslash-u00e9 becomes é, before the name is shown.
                header_title.setText("" + StringEscapeUtils.unescapeJava(appName));
                // getDimension already returns pixels, so the size is given in COMPLEX_UNIT_PX to
                // avoid scaling it a second time.
                header_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_18));
            }
            if (getIntent().getStringExtra("lop_id") != null && !getIntent().getStringExtra("lop_id").equalsIgnoreCase("")) {
                mLopId = getIntent().getStringExtra("lop_id");
            }
            if (getIntent().getStringExtra("app_icon") != null && !getIntent().getStringExtra("app_icon").equalsIgnoreCase("")) {
                appIcon = getIntent().getStringExtra("app_icon");
                Glide.with(mActivity).load(appIcon).centerCrop().into(meldadex_logo);
            }
        }
        // Called last, so the request starts only after the header has been filled from the
        // intent.
        getAppDataFromServer();
    }

    private void setListeners() {
        add_fav_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tag equal to the filled heart means an earlier request succeeded, so the tap
                // only shows the message and sends nothing; the tag is still the empty heart after
                // a failure, so the next tap tries again.
                if ((int) add_fav_heart_icon.getTag() == R.drawable.ic_filled_heart) {
                    UtilityPost.showSnackBarMessage(scroll_root_layout, "Added to favorites", Snackbar.LENGTH_SHORT);
                } else {
                    addToFavorite(mLopId);
                }
            }
        });
    }

    /**
     * Hides the heart behind a spinner until onResponse or onFailure turns them back; lopid is
     * sent as the lop_id parameter and may be the empty string when the intent had no lop_id.
     */
    public void addToFavorite(String lopid) {
        add_fav_heart_icon.setVisibility(View.GONE);
        add_to_fav_progress_bar.setVisibility(View.VISIBLE);
        HashMap<String, String> map_headders = new HashMap<>();
        // The user id is read from shared preferences under "USER_ID" and sent as the USERID
        // header.
        map_headders.put("USERID", AppSharedPreference.getPreferences(mActivity, "USER_ID"));
        HashMap<String, String> map_param = new HashMap<>();
        map_param.put("lop_id", lopid);
        ApiInterfacePost apiService = RestHttpApiClientPost.getClient().create(ApiInterfacePost.class);
        Call<LoginResponsePost> call = apiService.postsubscribe(map_headders, map_param);
        // The code 5555 given here is the one that onResponse and onFailure match on to know that
        // the reply belongs to this request.
        CallToServerDataPost networkCallHandler = new CallToServerDataPost(mActivity, this, 5555);
        networkCallHandler.callToServerData(call, scroll_root_layout);

    }

    @Override
    public void onResponse(Object responseModel, int apiCode) {
        // Only the favourite request's code is handled; replies with any other code are ignored.
        switch (apiCode) {
            case 5555:
                add_fav_heart_icon.setVisibility(View.VISIBLE);
                add_to_fav_progress_bar.setVisibility(View.GONE);
                // Both branches first bring back the heart and hide the spinner, so the button
                // becomes usable again whatever the result.
                LoginResponsePost home = (LoginResponsePost) responseModel;
                if (home.getSuccess()) {
                    add_fav_heart_icon.setImageResource(R.drawable.ic_filled_heart);
                    // Setting the tag together with the image is what makes later taps only show
                    // the message.
                    add_fav_heart_icon.setTag(R.drawable.ic_filled_heart);
                    UtilityPost.showSnackBarMessage(scroll_root_layout, "Added to favorites", Snackbar.LENGTH_SHORT);
                    Log.d("success", "true");
                } else {
                    UtilityPost.showSnackBarMessage(scroll_root_layout, "Cannot be added to favorites", Snackbar.LENGTH_SHORT);
                }
                break;
        }
    }

    @Override
    public void onFailure(Object responseModel, int apiCode) {
        // On failure the views are restored but the tag is left as it was, so the heart stays
        // empty and a tap sends the request again.
        switch (apiCode) {
            case 5555:
                add_fav_heart_icon.setVisibility(View.VISIBLE);
                add_to_fav_progress_bar.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Fetches the about-us data and copies each field into the ServerManager singleton, then
     * builds the pager in both callbacks.
     */
    private void getAppDataFromServer() {
        String url = "http://app-api.example/v4/aboutus";

        Log.d("appdata", "appdata");
        // The stored about-us text is cleared first, so if the request fails or the field cannot
        // be set, the pages read an empty string and not text from an earlier screen.
        ServerManager.getInstance().setAboutus("");
        {
            MeldadexApplication.restClient.mGetAppData(mActivity, url, new RequestCallback<AboutUs>() {
                @DebugLog
                @Override
                public void onSuccessRestResponse(Exception error, AboutUs response) {
                    // This outer try also catches an exception from the response itself, such as
                    // getSuccess on a null response, so loadViewPager below still runs.
                    try {
                        if (response.getSuccess()) {
                            // A failure here skips all the remaining fields
                            ServerManager.getInstance().setData(response.getData());
                            // From here on each setter has its own try, so a missing or failing
                            // field is skipped and the fields after it are still stored.
                            try {
                                ServerManager.getInstance().setApp_name(response.getData().getAppName());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                ServerManager.getInstance().setBusiness_address(response.getData().getBusinessAddress());
                                Log.d("businessaddress",response.getData().getBusinessAddress());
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
                                // The about-us text is stored in escaped form, so a newline
                                // becomes the two characters backslash and n; code that shows it
                                // has to unescape it, as the log line below does.
                                ServerManager.getInstance().setAboutus(StringEscapeUtils.escapeJava(response.getData().getAboutUs()));
                                UtilsHelper.printLog(mActivity, "Bug Bug Bug : " + StringEscapeUtils.unescapeJava(response.getData().getAboutUs()));
                            } catch (Exception e) {
                                UtilsHelper.printLog(mActivity, "Bug Exception: " + StringEscapeUtils.unescapeJava(response.getData().getAboutUs()));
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
                    // Runs whether getSuccess was true or false, so the tabs appear even when no
                    // data was stored.
                    loadViewPager();
                }

                @DebugLog
                @Override
                public void onErrorRestResponse(VolleyError error) {
                    // Closes any progress dialog that LogUtils is showing before the pager is
                    // built with no data.
                    LogUtils.dismissProgressDialog();
                    error.getMessage();
                    error.printStackTrace();
                    // On error the pager is still built, and its pages use whatever ServerManager
                    // already holds, at least the cleared about-us text.
                    loadViewPager();
                }
            });
        }
    }

    /**
     * Creates the adapter with packageName, adds four tabs and keeps the pager and the tab strip
     * in step in both directions.
     */
    public void loadViewPager() {
        mDetailAppViewPager = new DetailAppViewPager(mActivity, getSupportFragmentManager(), packageName);
        viewpager.setAdapter(mDetailAppViewPager);
        // Keeps two pages on each side of the current one in memory, so moving to a nearby tab
        // does not rebuild it.
        viewpager.setOffscreenPageLimit(2);
        tabLayout.addTab(tabLayout.newTab().setText("Timeline"));
        tabLayout.addTab(tabLayout.newTab().setText("About"));
        tabLayout.addTab(tabLayout.newTab().setText("Contact"));
        tabLayout.addTab(tabLayout.newTab().setText("View App"));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The "View App" tab opens the sign-in screen and stays on the "Contact" page
                if (tab.getPosition() == 3) {
                    // Moves the indicator back to "Contact" at once, without animation, so it does
                    // not stay on "View App" after the sign-in screen opens.
                    tabLayout.setScrollPosition(2, 0, false);
                    Intent app = new Intent(mActivity, GoogleSignInActivity.class);
                    app.putExtra("packagename", packageName);
                    mActivity.startActivity(app);
                    // The pager is kept on the "Contact" page, so going back from sign-in returns
                    // to it.
                    viewpager.setCurrentItem(2);
                } else {
                    // For the other tabs the tab position is also the page index.
                    viewpager.setCurrentItem(tab.getPosition());
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // The TabLayout's first child is the strip that holds the tab views, and its first child
        // is the "Timeline" tab, which gets a no-op click listener.
        LinearLayout linearLayout = (LinearLayout) tabLayout.getChildAt(0);
        linearLayout.getChildAt(0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { }
        });
        // This listener moves the tab indicator when the user swipes the pager, while the tab
        // listener above handles the opposite direction.
        viewpager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
    }
}
