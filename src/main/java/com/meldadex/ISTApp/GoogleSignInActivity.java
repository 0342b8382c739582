/*
 * Acts as a launch screen that decides, from stored preferences and a chain of server calls, which
 * screen to open next. On resume, a stored place id triggers a place-details lookup that fills the
 * shared DigitalDukaanPost singleton and opens MainActivity. Without a stored place id, it loads a
 * splash image and fetches a colour theme, and the theme callback then starts the app-status
 * request. A successful app-status response stores live status, feature flags and preference
 * values, then calls postUserIdForNotification, whose success and error paths both open
 * ParticularPost or MainActivity and finish this activity. A connectivity receiver, registered in
 * onPostResume and unregistered in onPause, shows a snackbar whenever the connection changes state
 * and asks for the app status again when the connection returns.
 */
package com.meldadex.ISTApp;

import android.accounts.AccountManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.meldadex.MeldadexApplication;
import com.meldadex.applopfeedapp.adapters.DigitalDukaanPost;
import com.meldadex.ISTApp.models.ColorThemeModel;
import com.meldadex.R;
import com.meldadex.Res;
import com.meldadex.applopfeedapp.MeldadexActivityPost;
import com.meldadex.model.placedetails.PlaceDetailsModel;
import com.meldadex.utils.AppPreference;
import com.meldadex.utils.AppSharedPreference;
import com.meldadex.utils.Constants;
import com.meldadex.utils.NetworkHelper;
import com.meldadex.volley.RequestCallback;
import com.google.android.gms.common.AccountPicker;
import com.google.android.gms.common.SignInButton;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import hugo.weaving.DebugLog;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class GoogleSignInActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Request code for the account picker; onActivityResult acts only on results that carry this
     * code, so results from any other launch are ignored.
     */
    private static final int REQUEST_CODE_EMAIL = 12673;

    ImageView facebookSignIn;
    ImageView googleSignInButtonMain;
    boolean isGoogle = false;
    TextView appname;
    SignInButton sign_in;
    TextView appStatus;
    FrameLayout framelayout;
    LinearLayout contentimage;
    String packagename;
    ProgressBar progressbarstatus;
    ProgressBar progressBar;
    LinearLayout container;
    LinearLayout linearlayout2;
    ImageView splash;
    /**
     * Account name returned by the picker; it is stored in preferences before checkEmailExists
     * sends it to the backend.
     */
    String accountName;
    NetworkHelper networkHelper;

    /**
     * Static, so the value is shared by every instance of this activity and outlives each of them.
     * It starts true, so a first "connected" broadcast shows nothing while a first "disconnected"
     * one shows the bar; setSnackbarMessage reacts only when the reported state differs from this
     * value.
     */
    public static boolean internetConnected = true;
    private Snackbar snackbar;

    /**
     * Filled with "app_name" from a successful splash response.
     */
    String apnamedata = "";

    /**
     * Set when the activity is constructed and refers to the activity itself; the anonymous
     * callbacks use it because inside them this is the callback object.
     */
    private Context context = this;

    /**
     * Lazily created Res wrapper, cached by getResources.
     */
    Resources res;

    /**
     * Binds the views and routes on stored flags before any network work. With the deeplink flag
     * set, a logged-in user only sees the status spinner. Otherwise, a logged-out user is sent to
     * MeldadexActivityPost, and a logged-in user launched with a "shortcut" extra has the shortcut
     * state written to preferences. The next screen is chosen later, in onResume and the
     * callbacks.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.google_sign_in);
        networkHelper = new NetworkHelper(this);
        contentimage = findViewById(R.id.contentimage);
        appStatus = findViewById(R.id.textappstatus);
        splash=findViewById(R.id.splashimage);
        framelayout=findViewById(R.id.framelayoutlogin);


        // The first tap disables the status text, so it reacts at most once; the failure paths
        // below also disable it whenever they show their message.
        appStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                appStatus.setEnabled(false);
                appStatus.setClickable(false);

            }
        });

        progressBar=findViewById(R.id.progressBar3);
       packagename=context.getApplicationContext().getPackageName();
        Log.d("packagename",getApplicationContext().getPackageName());

        container = findViewById(R.id.frameLayout);

        appname = findViewById(R.id.appname);
        progressbarstatus = findViewById(R.id.progressBarstatus);

        // One try covers the preference reads and the intent extras, so any exception is only
        // logged and the views bound below are still set up.
        try {

            if (AppSharedPreference.getBooleanPreferences(context,"deeplink")){
                if (AppSharedPreference.getBooleanPreferences(context, "IS_USER_LOGGED_IN")) {
                    progressbarstatus.setVisibility(View.VISIBLE);

                }

            }else {
                if (AppSharedPreference.getBooleanPreferences(context, "IS_USER_LOGGED_IN")) {

                    // Each level is null-checked before "shortcut" is read, so a plain launch
                    // without extras skips this block and changes no shortcut state.
                    if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().getString("shortcut") != null) {
                        if (!getIntent().getExtras().getString("shortcut").equals("no")) {
                            // Any shortcut value other than "no" clears the stored place id, so
                            // onResume takes the splash and theme route instead of the place
                            // lookup. It also records the target package from the "packagename"
                            // extra.
                            AppSharedPreference.setPreferences(context, "user_app_place_id", "");

                            AppSharedPreference.setBooleanPreferences(context, "shortcut", true);

                            AppSharedPreference.setPreferences(context, "packagename", getIntent().getExtras().getString("packagename"));
                            Log.d("packagenameshortcut", getIntent().getExtras().getString("packagename"));


                        } else {
                            // The value "no" turns the shortcut flag off and shows the stored app
                            // name; a failure to read that name is only logged.
                            AppSharedPreference.setBooleanPreferences(context, "shortcut", false);

                            try{

                                appname.setText( AppPreference.getInstance().getAppname(context));

                            }catch (Exception er){
                                er.printStackTrace();
                            }

                        }
                    }
                } else {
                    // Calling finish() inside onCreate makes the system go straight to onDestroy
                    // and skip onStart and onResume, so none of the network chains start for a
                    // logged-out user.
                    Intent intent = new Intent(context, MeldadexActivityPost.class);
                    startActivity(intent);
                    finish();
                }
            }

        } catch (Exception e) {
            Log.d("ddddd", "bbv");
            e.printStackTrace();
        }

        // The second layout starts hidden; nothing shown here makes it visible again.
        linearlayout2 = findViewById(R.id.linearlayout2);
        linearlayout2.setVisibility(View.GONE);


        try {
            // Tints both spinners with the login colour as a first look; a successful theme
            // response later retints them with colorPrimaryDark. The catch keeps a failed lookup
            // from aborting onCreate.
            progressbarstatus.getIndeterminateDrawable().setColorFilter(context.getResources().getColor(R.color.login), PorterDuff.Mode.MULTIPLY);
            progressBar.getIndeterminateDrawable().setColorFilter(context.getResources().getColor(R.color.login), PorterDuff.Mode.MULTIPLY);

        }catch (Exception e){
            e.printStackTrace();
        }

    }
    /**
     * Pairs with the registration in onPostResume, so the connectivity receiver is active only
     * while the screen is in the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        unregisterReceiver(mInternetReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Sets the chatting-within flag again on every resume, not only the first.
        AppPreference.getInstance().setChattingFromWithinIST(true,GoogleSignInActivity.this);

        // A non-empty stored place id chooses the place-details route. An empty one, for example
        // after a shortcut launch cleared it, chooses the splash and theme route.
        String mPlaceId = AppSharedPreference.getPreferences(context, "user_app_place_id");


        AppSharedPreference.getPreferences(context, "packagename");


        if(!mPlaceId.isEmpty()) {

            // Shows the app name in the login colour while the place lookup runs.
            appname.setVisibility(View.VISIBLE);
            appname.setTextColor(context.getResources().getColor(R.color.login));
            progressbarstatus.setVisibility(View.VISIBLE);
            loadDataFromGoogle(mPlaceId);

        }else {
            // These two requests run independently: the splash request only sets the image and app
            // name, while the theme callback leads to getAppStatusFromServer and from there to
            // navigation.
            getAppSplash();
            getColorThemeFromServer();
        }

    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Requests place details for placeId, stores the parsed model in the DigitalDukaanPost
     * singleton and hands over to MainActivity. If the result has no name or no result object, the
     * exception is caught and only hides the spinner, so the user stays on this screen. A network
     * error has the same effect.
     */
    private void loadDataFromGoogle(final String placeId) {

        String url = "https://maps.googleapis.com/maps/api/place/details/json?placeid=" + placeId + "&key=YOUR_PLACES_API_KEY";
        progressbarstatus.setVisibility(View.VISIBLE);

        MeldadexApplication.restClient.mGetPlacesIdDetails(context, url, new RequestCallback<PlaceDetailsModel>() {
            @Override
            public void onSuccessRestResponse(Exception e, PlaceDetailsModel result) {

                try {

                    // The model is stored before navigation so that MainActivity can read it from
                    // the singleton.
                    DigitalDukaanPost.getInstance().setPlaceDetailsModel(result);

                    appname.setText(result.getResult().getName());

                    Intent intent = new Intent(context, MainActivity.class);
                    startActivity(intent);
                    finish();


                } catch (Exception e1) {
                    e1.printStackTrace();

                    progressbarstatus.setVisibility(View.GONE);
                }
            }

            @Override
            public void onErrorRestResponse(VolleyError error) {
                error.printStackTrace();
                progressbarstatus.setVisibility(View.GONE);
            }
        }, null);

    }

    /**
     * Opens the system account picker, filtered to "com.google" accounts with no account
     * preselected; the choice arrives in onActivityResult under REQUEST_CODE_EMAIL. If no activity
     * can handle the intent, the exception is only logged and the spinner stays visible.
     */
    @DebugLog
    private void signIn() {

        progressbarstatus.setVisibility(View.VISIBLE);

        try {
            Intent googlePicker = AccountPicker.newChooseAccountIntent(null, null, new String[]{"com.google"}, false, null, null, null, null);
            startActivityForResult(googlePicker, REQUEST_CODE_EMAIL);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }


    /**
     * The spinner is shown for every result, including cancellations and other request codes; only
     * RESULT_OK together with REQUEST_CODE_EMAIL goes on to the backend check.
     */
    @Override
    @DebugLog
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        Log.d("data", "" + requestCode);

        progressbarstatus.setVisibility(View.VISIBLE);

        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_EMAIL) {

            try {
                // If data is null, or the account name is missing and Log.d rejects the null
                // message, the generic catch only logs it; then no email is stored and
                // checkEmailExists is not called.
                accountName = data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
                Log.d("nameemail", accountName);
                // The email is saved before the backend check so that later screens can read it
                // whatever that check returns.
                AppSharedPreference.setPreferences(context, "emailid", accountName);
                checkEmailExists(accountName);
            } catch (Exception e) {
                Log.d("datagmail", "noaccount");

                e.printStackTrace();

            }


        }
    }

    /**
     * The base call already finishes the activity. Cancelling queued requests through the shared
     * Volley manager keeps the pending callbacks here from opening new screens after the user
     * leaves.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        MeldadexApplication.restClient.getmVolleyManager().cancelAllRequests();
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }


    /**
     * Sends the email, with an empty name, to the direct-login endpoint. A response with success
     * false stores a Google user who is not logged in, with the returned id, and stops with the
     * spinner hidden. A response with success true stores logged-in state, the id and app_type,
     * then continues to postUserIdForNotification, which navigates away. JSON errors, including a
     * missing "id" or "app_type", are only logged.
     */
    @DebugLog
    public void checkEmailExists(String email) {

        String url = "https://backend.example/api/loginDirect";

        HashMap<String, String> hashMap = new HashMap<>();
        try {
            hashMap.put("email",email);
            hashMap.put("name","");
        }catch (Exception er){
            er.printStackTrace();
        }


        Log.d("checkemailexists", email);
        progressbarstatus.setVisibility(View.VISIBLE);


        MeldadexApplication.restClient.mCheckEmailExists(this, url, new RequestCallback<String>() {
            @DebugLog
            @Override
            public void onSuccessRestResponse(Exception e, String result) {

                JSONObject jsonObject = null;

                try {
                    jsonObject = new JSONObject(result);
                    // For example, {"success":false,"id":"7"} stores id 7 with Google login status
                    // false and goes no further, whereas {"success":true,"id":"7","app_type":"x"}
                    // also stores app type x and moves on.
                    if(!jsonObject.getBoolean("success")) {
                        progressbarstatus.setVisibility(View.GONE);

                        AppPreference.getInstance().setLoginStatusGoogle(false, context);
                        AppPreference.getInstance().setGoogleSignin(true,context);
                        AppPreference.getInstance().setUserIdCustomer(jsonObject.getString("id"),context);
                        AppPreference.getInstance().setAdmin(false,context);

                        Log.d("idusername", jsonObject.getString("id"));

                        Log.d("idusername",getApplicationContext().getPackageName()+"_"+jsonObject.getString("id"));

                        isGoogle = false;

                    }else {
                        // The spinner stays visible because navigation follows once the
                        // notification request returns.
                        progressbarstatus.setVisibility(View.VISIBLE);

                        AppPreference.getInstance().setLoginStatusGoogle(true, context);
                        AppPreference.getInstance().setGoogleSignin(true,context);
                        AppPreference.getInstance().setUserIdCustomer(jsonObject.getString("id"),context);

                        AppPreference.getInstance().setAdmin(false,context);
                        AppPreference.getInstance().setAppType(jsonObject.getString("app_type"),context);
                        Log.d("idusername", jsonObject.getString("id"));

                        isGoogle = false;

                        Log.d("user_id", jsonObject.getString("id"));

                        postUserIdForNotification();

                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void onErrorRestResponse(VolleyError error) {

                progressbarstatus.setVisibility(View.GONE);

                Log.d("onSuccessRestResponse: ", "onErrorRestResponse entered ");


            }
        }, hashMap);

    }

    /**
     * Listens for Wi-Fi network-state changes and for general connectivity changes, so a single
     * switch can deliver more than one broadcast; setSnackbarMessage ignores repeats through
     * internetConnected.
     */
    private void registerInternetCheckReceiver() {
        IntentFilter internetFilter = new IntentFilter();
        internetFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        internetFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(mInternetReceiver, internetFilter);
    }

    /**
     * Registration happens after onResume has finished and is undone in onPause; registering a
     * second time without that pairing would leak a registration.
     */
    @Override
    protected void onPostResume() {
        super.onPostResume();
        registerInternetCheckReceiver();
    }

    /**
     * The intent contents are ignored; each broadcast queries NetworkHelper for the current status
     * code instead.
     */
    private BroadcastReceiver mInternetReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            setSnackbarMessage(networkHelper.getConnectivityStatusCode(), false);
        }
    };

    /**
     * Shows a snackbar only when the state changes. With internetConnected true and a
     * TYPE_NOT_CONNECTED status, it shows an indefinite "disconnected" message in red and sets the
     * flag to false. The next connected status shows a long "connected" message in white, sets the
     * flag to true and asks for the app status again. A repeated broadcast for the same state does
     * nothing.
     */
    private void setSnackbarMessage(int status, boolean showBar) {
        String internetStatus;
        if (status != Constants.TYPE_NOT_CONNECTED) {
            internetStatus = getResources().getString(R.string.internet_connected);
            if (!internetConnected) {
                // Changing message text color
                findViewById(R.id.frameLayout).setVisibility(View.VISIBLE);
                snackbar = Snackbar.make(findViewById(R.id.frameLayout), internetStatus, Snackbar.LENGTH_LONG);
                snackbar.setActionTextColor(Color.WHITE);
                View sbView = snackbar.getView();
                TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
                textView.setTextColor(Color.WHITE);
                snackbar.show();
                internetConnected = true;
                // After a reconnect the status request runs again; if it reports a live app, it
                // ends in postUserIdForNotification and navigation.
                getAppStatusFromServer();
            }
        } else {
            internetStatus = getResources().getString(R.string.internet_disconnected);
            if (internetConnected) {
                // Changing message text color
                findViewById(R.id.frameLayout).setVisibility(View.VISIBLE);
                snackbar = Snackbar.make(findViewById(R.id.frameLayout), internetStatus, Snackbar.LENGTH_INDEFINITE);
                snackbar.setActionTextColor(Color.WHITE);
                View sbView = snackbar.getView();
                TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
                textView.setTextColor(Color.RED);
                snackbar.show();
                internetConnected = false;
            }
        }
    }

    /**
     * Copies boolean feature flags from the given object into the DigitalDukaanPost singleton.
     * Each key has its own try, so a missing or non-boolean key skips only its own setter and
     * leaves that flag's previous value in place. Some keys map to differently named flags:
     * "banner" sets the header flag, "channels" the YouTube flag, "instagram" the Instagram data,
     * "rss" the feed and "menu" the restaurant menu.
     */
    public void apptype(JSONObject jsonObject) {
        try {
            DigitalDukaanPost.getInstance().setHeader_category(jsonObject.getBoolean("banner"));
        } catch (Exception er) {
            er.printStackTrace();
        }
        try {
            DigitalDukaanPost.getInstance().setAboutus_category(jsonObject.getBoolean("about_us"));
        } catch (Exception er) {
            er.printStackTrace();
        }
        try {
            DigitalDukaanPost.getInstance().setCommunication_category(jsonObject.getBoolean("communication"));
        } catch (Exception er) {
            er.printStackTrace();
        }

        try {
            DigitalDukaanPost.getInstance().setProducts_category(jsonObject.getBoolean("products"));
        } catch (Exception er) {
            er.printStackTrace();
        }
        try {
            DigitalDukaanPost.getInstance().setCategories_category(jsonObject.getBoolean("categories"));
        } catch (Exception er) {
            er.printStackTrace();
        }

        try {
            DigitalDukaanPost.getInstance().setVideos_category(jsonObject.getBoolean("videos"));
        } catch (Exception er) {
            er.printStackTrace();
        }
        try {
            DigitalDukaanPost.getInstance().setGallery_category(jsonObject.getBoolean("gallery"));
        } catch (Exception er) {
            er.printStackTrace();
        }
        try {
            DigitalDukaanPost.getInstance().setOffers_category(jsonObject.getBoolean("offers"));
        } catch (Exception er) {
            er.printStackTrace();
        }
        try {
            DigitalDukaanPost.getInstance().setFacebook_category(jsonObject.getBoolean("facebook"));
        } catch (Exception er) {
            er.printStackTrace();
        }
        try {
            DigitalDukaanPost.getInstance().setYoutube_category(jsonObject.getBoolean("channels"));
        } catch (Exception er) {
            er.printStackTrace();
        }
        try {
            DigitalDukaanPost.getInstance().setInstadata(jsonObject.getBoolean("instagram"));
        } catch (Exception er) {
            er.printStackTrace();
        }

        try {
            DigitalDukaanPost.getInstance().setWebview_category(jsonObject.getBoolean("webview"));
        } catch (Exception er) {
            er.printStackTrace();
        }

        try {
            DigitalDukaanPost.getInstance().setEventsdata(jsonObject.getBoolean("events"));
        } catch (Exception er) {
            er.printStackTrace();
        }
        try {
            DigitalDukaanPost.getInstance().setRssfeeddata(jsonObject.getBoolean("rss"));

        } catch (Exception er) {
            er.printStackTrace();
        }
        try {
            DigitalDukaanPost.getInstance().setRestaurantmenudata(jsonObject.getBoolean("menu"));

        } catch (Exception er) {
            er.printStackTrace();
        }
    }




    /**
     * Fetches the app's status and configuration. An "event app" type, success false, any parse
     * failure or a network error all show the "We are building your app" state, with the live
     * status set to false. Otherwise the app is marked live, its settings and flags are stored,
     * and postUserIdForNotification navigates away.
     */
    public void getAppStatusFromServer() {

        String url = "http://backend.example/api/appSplash";

        progressbarstatus.setVisibility(View.VISIBLE);


        MeldadexApplication.restClient.mCheckAppStatus1(context, url, new RequestCallback<String>() {
            @DebugLog
            @Override
            public void onSuccessRestResponse(Exception e, String result) {

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    Log.d("datastatus", result);


                    if (jsonObject.getBoolean("success")) {

                        // An "event app" type is handled exactly like an unsuccessful response,
                        // even though success is true.
                        if (jsonObject.getString("app_type").equals("event app")) {

                            progressbarstatus.setVisibility(View.GONE);
                            appStatus.setText("We are building your app");
                            appStatus.setClickable(false);
                            framelayout.setBackgroundColor(getResources().getColor(R.color.white_pure));

                            appStatus.setEnabled(false);
                            appStatus.setVisibility(View.VISIBLE);
                            contentimage.setBackgroundDrawable(getResources().getDrawable(R.drawable.appfinicons));
                            AppPreference.getInstance().setAppLiveStatus(false, context);

                        } else {
                            appStatus.setEnabled(false);
                            appStatus.setClickable(false);
                            // Fetched with getJSONObject, so a response without "inflation_map"
                            // throws into the outer catch and shows the not-live state.
                            JSONObject jsonObject1 = jsonObject.getJSONObject("inflation_map");

                            try {
                                // A missing or non-boolean "dynamic_banner" falls back to false
                                // rather than keeping the previous value.
                                boolean dynamic_banner = jsonObject1.getBoolean("dynamic_banner");
                                DigitalDukaanPost.getInstance().setDynamic_banner(dynamic_banner);
                            } catch (Exception er) {
                                DigitalDukaanPost.getInstance().setDynamic_banner(false);
                                er.printStackTrace();
                            }
                            // "appsettings" is required for every app type, even when only
                            // inflation_map supplies the flags; without it the outer catch takes
                            // over.
                            JSONObject jsonObject2 = jsonObject.getJSONObject("appsettings");
                            contentimage.setBackgroundDrawable(null);
                            appname.setVisibility(View.VISIBLE);

                            AppSharedPreference.getPreferences(context, "APP_NAME");

                            appname.setText(AppPreference.getInstance().getAppname(context));
                            // The status text is hidden because the app name now replaces it.
                            appStatus.setVisibility(View.GONE);
                            AppPreference.getInstance().setAppLiveStatus(true, context);
                            AppPreference.getInstance().setApptype(jsonObject.getString("app_type"), context);
                            try {
                                // The Facebook page, HTML page URL and channel each have their own
                                // try, so a missing key skips only its own setter.
                                DigitalDukaanPost.getInstance().setFacebookpage(jsonObject.getString("facebook_page"));
                            } catch (Exception er) {
                                er.printStackTrace();
                            }
                            try {
                                DigitalDukaanPost.getInstance().setWebview(jsonObject.getString("html_page_url"));
                            } catch (Exception er) {
                                er.printStackTrace();
                            }
                            try {
                                DigitalDukaanPost.getInstance().setYoutubeid(jsonObject.getString("channel"));
                            } catch (Exception er) {
                                er.printStackTrace();
                            }

                            // The app type chooses where the flags come from: "ecommerce app"
                            // reads them from appsettings, and any other live type reads them from
                            // inflation_map.
                            if (jsonObject.getString("app_type").equals("ecommerce app")) {
                                apptype(jsonObject2);
                                Log.d("datajson", "ecommerce");
                            } else {
                                apptype(jsonObject1);
                            }
                            try {
                                // Both values share one try, so if "instagram_access_token" is
                                // missing, the user id is not stored either.
                                AppSharedPreference.setPreferences(context, "instatokenist", jsonObject.getString("instagram_access_token"));

                                AppSharedPreference.setPreferences(context, "instaid", jsonObject.getString("instagram_user_id"));

                            } catch (Exception er) {
                                er.printStackTrace();
                            }
                             // The spinner stays visible while postUserIdForNotification runs and
                             // navigates.
                             progressbarstatus.setVisibility(View.VISIBLE);

                            // A live app also marks the user as signed in with Google and not an
                            // admin, even though no account was picked on this path.
                            AppPreference.getInstance().setLoginStatusGoogle(true, context);
                            AppPreference.getInstance().setGoogleSignin(true,context);

                            AppPreference.getInstance().setAdmin(false,context);
                            isGoogle = false;

                            postUserIdForNotification();

                        }

                    } else {

                        // An unsuccessful response shows the building message on a white
                        // background and marks the app not live.
                        framelayout.setBackgroundColor(getResources().getColor(R.color.white_pure));

                        progressbarstatus.setVisibility(View.GONE);
                        appStatus.setText("We are building your app");

                        appStatus.setClickable(false);
                        appStatus.setEnabled(false);
                        appStatus.setVisibility(View.VISIBLE);
                        contentimage.setBackgroundDrawable(getResources().getDrawable(R.drawable.appfinicons));
                        AppPreference.getInstance().setAppLiveStatus(false, context);

                    }
                } catch (Exception er) {

                    // Any exception, including one thrown after some values were already stored,
                    // ends in the same not-live state; values stored earlier in this response are
                    // kept.
                    progressbarstatus.setVisibility(View.GONE);
                    appStatus.setText("We are building your app");
                    framelayout.setBackgroundColor(getResources().getColor(R.color.white_pure));

                    appStatus.setClickable(false);
                    appStatus.setEnabled(false);
                    appStatus.setVisibility(View.VISIBLE);
                    contentimage.setBackgroundDrawable(getResources().getDrawable(R.drawable.appfinicons));
                    AppPreference.getInstance().setAppLiveStatus(false, context);

                    er.printStackTrace();

                }

            }

            @Override
            public void onErrorRestResponse(VolleyError error) {

                progressbarstatus.setVisibility(View.GONE);
                appStatus.setText("We are building your app");
                appStatus.setClickable(false);
                framelayout.setBackgroundColor(getResources().getColor(R.color.white_pure));
                appStatus.setEnabled(false);
                appStatus.setVisibility(View.VISIBLE);
                contentimage.setBackgroundDrawable(getResources().getDrawable(R.drawable.appfinicons));
                AppPreference.getInstance().setAppLiveStatus(false, context);
            }
        }, null);
    }



    /**
     * Fetches the colour theme and saves four colours to AppPreference, using defaults for empty
     * values. It then tints the status bar and spinners and calls getAppStatusFromServer. A
     * network error also calls getAppStatusFromServer, so a theme failure does not block startup.
     * success false shows the not-live state instead and sends no status request.
     */
    @DebugLog
    public void getColorThemeFromServer() {

        String url = "http://backend.example/api/colortheme";

        MeldadexApplication.restClient.mGetColorTheme(this, url, new RequestCallback<ColorThemeModel>() {
            @DebugLog
            @Override
            public void onSuccessRestResponse(Exception e, ColorThemeModel result) {

                if (result.getSuccess()) {
                    try {
                        // An empty value falls back to a fixed default. A missing field throws
                        // into the outer catch, which hides the spinner and skips
                        // getAppStatusFromServer entirely.
                        if (!result.getData().getColorPrimary().equalsIgnoreCase("")) {
                            AppPreference.getInstance().setColorPrimary(result.getData().getColorPrimary(), context);
                        } else {
                            AppPreference.getInstance().setColorPrimary("#152535", context);
                        }

                        if (!result.getData().getColorPrimaryDark().equalsIgnoreCase("")) {
                            try {
                                // setStatusBarColor exists only from Lollipop onward. An
                                // unparsable colour string makes parseColor throw, which is caught
                                // here so that the raw value is still saved below.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                    getWindow().setStatusBarColor(Color.parseColor(result.getData().getColorPrimaryDark()));
                                }

                            } catch (Exception er) {

                                er.printStackTrace();
                            }

                            AppPreference.getInstance().setColorPrimaryDark(result.getData().getColorPrimaryDark(), context);
                        } else {
                            AppPreference.getInstance().setColorPrimaryDark("#152535", context);
                        }

                        if (!result.getData().getAccentColor().equalsIgnoreCase("")) {
                            AppPreference.getInstance().setColorAccent(result.getData().getAccentColor(), context);
                        } else {
                            AppPreference.getInstance().setColorAccent("#ffffff", context);
                        }

                        if (!result.getData().getToolbarTitle().equalsIgnoreCase("")) {
                            AppPreference.getInstance().setColortoolbar(result.getData().getToolbarTitle(), context);
                        } else {
                            AppPreference.getInstance().setColortoolbar("#152535", context);
                        }

                        try {
                            // The toolbar colour is read back from preferences, so the default
                            // applies when the server sent an empty value. The spinners use the
                            // raw server value: if colorPrimaryDark is "", parseColor throws on
                            // the next line, the app name is recoloured but neither spinner is,
                            // and the catch still lets getAppStatusFromServer run.
                            appname.setTextColor(Color.parseColor(AppPreference.getInstance().getColortoolbar(context)));
                            progressbarstatus.getIndeterminateDrawable().setColorFilter(Color.parseColor(result.getData().getColorPrimaryDark()), PorterDuff.Mode.MULTIPLY);
                            progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor(result.getData().getColorPrimaryDark()), PorterDuff.Mode.MULTIPLY);
                        }catch (Exception er){
                            er.printStackTrace();
                        }

                        getAppStatusFromServer();
                    } catch (Exception er) {
                        progressbarstatus.setVisibility(View.GONE);
                        er.printStackTrace();
                    }
                } else {
                    // An unsuccessful theme response shows the not-live state on a transparent
                    // white background and sends no status request.
                    progressbarstatus.setVisibility(View.GONE);
                    appStatus.setText("We are building your app");
                    framelayout.setBackgroundColor(getResources().getColor(R.color.whitetransparent));
                    appStatus.setClickable(false);
                    appStatus.setEnabled(false);
                    appStatus.setVisibility(View.VISIBLE);
                    contentimage.setBackgroundDrawable(getResources().getDrawable(R.drawable.appfinicons));
                    AppPreference.getInstance().setAppLiveStatus(false, context);
                }
            }

            @Override
            public void onErrorRestResponse(VolleyError error) {
                Log.d("onErrorRestResponse : ", "got error");
                // A theme error still moves the chain forward to the status request; stored
                // colours keep their previous values.
                getAppStatusFromServer();
            }
        }, null);
    }

    /**
     * Notifies the view-counter endpoint and then always leaves this screen: a non-empty
     * "postowner" preference opens ParticularPost, and anything else opens MainActivity. The error
     * callback reuses the success callback with null arguments, and that callback reads neither
     * argument, so a failed request navigates the same way.
     */
    @DebugLog
    public void postUserIdForNotification() {

        String url = "http://backend.example/api/increment_view_counter";
        HashMap<String, String> requestJson = new HashMap<>();

        Log.d("MainActivityFragment", "JSON output: " + requestJson.toString());

        MeldadexApplication.restClient.mPostUserId(context, url, new RequestCallback<String>() {
            @Override
            public void onSuccessRestResponse(Exception e, String result) {

                if (!AppSharedPreference.getPreferences(context,"postowner").equalsIgnoreCase("")){

                    Intent intent = new Intent(context, ParticularPost.class);
                    startActivity(intent);
                    finish();

                }else {
                    Intent intent = new Intent(context, MainActivity.class);
                    startActivity(intent);
                    finish();
                }




            }

            @Override
            public void onErrorRestResponse(VolleyError error) {

                Log.d("MAinActivityFragment: ", "onErrorRestResponse entered ");
                onSuccessRestResponse(null, null);


            }
        });
    }

    /**
     * Fetches the splash data. On success it stores "app_name" and loads the "splashscreen" image
     * into the splash view. A network error shows the not-live state. success false, or a parse
     * failure, changes nothing on screen.
     */
    @DebugLog
    public void getAppSplash() {
        String url = "http://backend.example/api/splashimage";

        MeldadexApplication.restClient.mCheckAppStatus1(this, url, new RequestCallback<String>() {
            @DebugLog
            @Override
            public void onSuccessRestResponse(Exception e, String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);

                    if (jsonObject.getBoolean("success")) {

                        apnamedata = jsonObject.getString("app_name");

                        if (AppPreference.getInstance().getShortcut(context)) {

                            Log.d("getshortcut", "else");
                        }

                        try {
                            // The OFFLINE policy makes Picasso load only from its cache, so a
                            // cached splash appears without waiting for the network. The error
                            // callback retries over the network.
                            Picasso.with(context).load(jsonObject.getString("splashscreen"))
                                    .networkPolicy(NetworkPolicy.OFFLINE).into(splash, new com.squareup.picasso.Callback() {
                                @Override
                                public void onSuccess() {
                                }

                                @Override
                                public void onError() {
                                    //Try again online if cache failed
                                    try {
                                        // The retry uses the default policy, which downloads the
                                        // image and lets Picasso cache it, so a later offline
                                        // attempt can succeed.
                                        Picasso.with(context)
                                                .load(jsonObject.getString("splashscreen"))

                                                .into(splash, new com.squareup.picasso.Callback() {
                                                    @Override
                                                    public void onSuccess() {

                                                    }

                                                    @Override
                                                    public void onError() {
                                                        // A second failure is only logged; the splash view
                                                        // keeps whatever image it already had.
                                                        Log.v("Picasso", "Could not fetch image");

                                                    }
                                                });
                                    } catch (JSONException e1) {
                                        e1.printStackTrace();
                                    }
                                }
                            });
                        } catch (Exception er) {
                            er.printStackTrace();
                        }

                    }
                } catch (Exception er) {
                    er.printStackTrace();
                }


            }

            @Override
            public void onErrorRestResponse(VolleyError error) {

                // A splash failure marks the app not live even though the theme and status
                // requests may still succeed afterwards and override that state.
                appStatus.setText("We are building your app");
                appStatus.setClickable(false);
                appStatus.setEnabled(false);
                framelayout.setBackgroundColor(getResources().getColor(R.color.white_pure));
                appStatus.setVisibility(View.VISIBLE);
                contentimage.setBackgroundDrawable(getResources().getDrawable(R.drawable.appfinicons));
                AppPreference.getInstance().setAppLiveStatus(false, context);
                Log.d("ErrorRestResponse: ", "onErrorRestResponse entered ");


            }
        }, null);
    }


    // Wraps the default resources in the app's Res
    @Override
    public Resources getResources() {
        // Created on the first call and reused afterwards. Because context is this activity, the
        // context.getResources() calls elsewhere in this class also go through the wrapper.
        if (res == null) {
            res = new Res(super.getResources());
        }
        return res;
    }

}
