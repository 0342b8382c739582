/*
 * Launch screen that decides which screen opens next and then finishes itself. onCreate tints the
 * status bar, subscribes to a messaging topic and calls gotoNext, which sends share intents (text
 * or images) to the posting screens and other launches to the main feed. An intent that has extras
 * but no "logout" extra goes instead to retrieveDeepLinkThenLogin, which asks the shared
 * DeepLinkManager for a pending dynamic link. The link's path marker then chooses sign-in, a
 * single post, coupon redemption or the main feed. Values parsed from a link are stored in shared
 * preferences, not passed as intent extras.
 */
package com.meldadex;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meldadex.ISTApp.GoogleSignInActivity;
import com.meldadex.ISTApp.ParticularPost;
import com.meldadex.applopfeedapp.MeldadexActivityPost;
import com.meldadex.applopfeedapp.RedeemCouponCodeActivity;
import com.meldadex.applopfeedapp.UpdatesActivityPost;
import com.meldadex.applopfeedapp.UpdatesMeldadexAppActivityPost;
import com.meldadex.applopfeedapp.adapters.LanguageAdapterPost;
import com.meldadex.applopfeedapp.fragment.LeftMenuFragmentPost;
import com.meldadex.applopfeedapp.models.languagemodel.LanguagePost;
import com.meldadex.applopfeedapp.models.posts.PostModelPost;
import com.meldadex.applopfeedapp.utils.AppPreferencePost;
import com.meldadex.deeplink.DeepLinkManager;
import com.meldadex.deeplink.OnLinkFailureListener;
import com.meldadex.deeplink.OnLinkSuccessListener;
import com.meldadex.utils.AppPreference;
import com.meldadex.utils.AppSharedPreference;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class SplashActivity extends AppCompatActivity {



    /**
     * Holds this activity's launch intent; gotoNext and the link error branch both reassign it
     * from getIntent() before reading its action and type.
     */
    Intent intent;
    boolean isPermissionGranted;
    Fragment fragment;
    protected FrameLayout leftMenuFrameLayout;
    protected DrawerLayout drawer_layout;
    LeftMenuFragmentPost leftMenuFragment;
    RelativeLayout rellanguage, relative;
    /**
     * Filled by the dynamic-link parser: user id and price come from "data/" links, package and
     * app name from "sharepost/" and "openApp/" links. They stay null until a matching link is
     * parsed.
     */
    String deepLinkName = null;
    String deepLinkEmail = null;
    String deepLinkMobile = null;
    String deepLinkUserId = null;
    String deepLinkPrice = null;
    String deepLinkPackageName = null;
    String deepLinkAppName = null;
    ArrayList<String> permissions = new ArrayList<>();
    PermissionUtils permissionUtils;
    private static final int PLAY_SERVICES_REQUEST = 1000;
    private static final int REQUEST_CHECK_SETTINGS = 2000;
    private static final int APP_REQUEST_CODE = 1001;
    private Location mLastLocation;
    GoogleApiClient mGoogleApiClient;
    List<LanguagePost> languages;
    RecyclerView recyclerview;
    LanguageAdapterPost languageAdapter;
    double latitude, longitude;
    InterstitialAd interstitialAd;
    ImageView floatingActionButton;
    TextView location, title;
    ProgressBar progressBar, progresbardynamiclink;
    PostModelPost postModel;
    BottomNavigationView navigation;
    RelativeLayout scroll, relsplash;
    ImageView language, tv_header_title,addlop;
    View view;
    SwipeRefreshLayout swipe;
    /**
     * Last path segment of a three-part "sharepost/" link with any query string removed; starts
     * empty.
     */
    String deepLinkString1 = "";
    private FusedLocationProviderClient mFusedLocationClient;
    private Toolbar toolbar;
    AppBarLayout appBarLayout;

    /**
     * Same object as this, kept so the anonymous listener classes below can pass the activity as a
     * Context, since a plain this inside them would name the listener.
     */
    private Context context = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStatusBarColor exists only from API 21, so older devices skip tinting. A non-empty
        // "titlebg" string is parsed as a color such as "#RRGGBB". Any exception, for example from
        // an unparseable value, is caught, so the bar keeps its current color and startup
        // continues.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (!AppSharedPreference.getPreferences(context, "titlebg").equalsIgnoreCase("")) {
                    getWindow().setStatusBarColor(Color.parseColor(AppSharedPreference.getPreferences(context, "titlebg")));
                } else {
                    getWindow().setStatusBarColor(getResources().getColor(R.color.login));
                }
            }
        } catch (Exception er) {
            er.printStackTrace();
        }
        setContentView(R.layout.activity_splash);
        Log.d("localevalue", "" + AppPreferencePost.getInstance().getLocaleValue(context));
        // Runs before any routing, so the subscription request is made on every creation of this
        // screen, whichever screen follows.
        FirebaseMessaging.getInstance().subscribeToTopic("com.meldadex.ls1094392");
        // Routing starts at once; this layout is visible only until gotoNext or the link callback
        // starts another activity and calls finish().
        gotoNext();
    }

    /**
     * A share intent carrying EXTRA_TEXT but no "logout" extra takes the catch path below and is
     * dispatched later by the link callback's error branch. Only intents with no extras, or with a
     * "logout" extra, are dispatched directly here.
     */
    public void gotoNext() {
        if (getIntent().getExtras() != null) {
            try {
                // The "yes" test does not change routing: any "logout" value, matching or not,
                // continues to the same dispatch below.
                if (getIntent().getExtras().getString("logout").equalsIgnoreCase("yes")) {
                    Log.i("DeepLinkManager", "getInvitation1: no data");
                }
                intent = getIntent();
                String action = intent.getAction();
                String type = intent.getType();

                // ACTION_SEND with "text/plain" shares text, and with an "image/" type shares one
                // image. Any other non-null type under ACTION_SEND starts nothing and leaves this
                // screen open. A null type falls to the final else and opens the main feed.
                if (Intent.ACTION_SEND.equals(action) && type != null) {
                    if ("text/plain".equals(type)) {
                        handleSendText(intent); // Handle text being sent
                    } else if (type.startsWith("image/")) {
                        handleSendImage(intent); // Handle single image being sent
                    }
                } else if (Intent.ACTION_SEND_MULTIPLE.equals(action) && type != null) {
                    // Multiple shares are handled only for image types; ACTION_SEND_MULTIPLE with
                    // any other non-null type starts nothing.
                    if (type.startsWith("image/")) {
                        handleSendMultipleImages(intent); // Handle multiple images being sent
                    }
                } else {
                    // Handle other intents, such as being started from the home screen
                    startActivity(new Intent(context, MeldadexActivityPost.class));
                    finish();
                }
            } catch (Exception e) {
                // A missing "logout" extra ends up here and falls back to the dynamic link
                Log.i("DeepLinkManager", "getInvitation3: no data");
                retrieveDeepLinkThenLogin(true);
            }
        } else {
            // No extras at all, as in a launcher start, whose MAIN action reaches the final else
            // below.
            Log.i("DeepLinkManager", "getInvitation2: no data");
            intent = getIntent();
            String action = intent.getAction();
            String type = intent.getType();

            if (Intent.ACTION_SEND.equals(action) && type != null) {
                if ("text/plain".equals(type)) {
                    handleSendText(intent); // Handle text being sent
                } else if (type.startsWith("image/")) {
                    handleSendImage(intent); // Handle single image being sent
                }
            } else if (Intent.ACTION_SEND_MULTIPLE.equals(action) && type != null) {
                if (type.startsWith("image/")) {
                    handleSendMultipleImages(intent); // Handle multiple images being sent
                }
            } else {
                // Handle other intents, such as being started from the home screen
                startActivity(new Intent(context, MeldadexActivityPost.class));
                finish();
            }
        }
    }

    /**
     * Registers a success callback and a failure callback on the process-wide DeepLinkManager,
     * then asks it for the pending dynamic link. Each callback decides the next screen.
     */
    private void retrieveDeepLinkThenLogin(Boolean value) {
        // The manager lives as long as the process: it must read this screen's intent, not the one
        // of the screen that first asked for it.
        DeepLinkManager.getInstance(this).setmContext(this);
        // The listeners and the retrieveLink() call form one chain on the same instance, so both
        // callbacks are in place before retrieval is requested.
        DeepLinkManager.getInstance(this).setListeners(new OnLinkSuccessListener() {
            @Override
            public void onSuccessResponse(final PendingDynamicLinkData data, int error) {

                // RESPONSE_CODE_ERROR means no link was delivered. The stored claim message is
                // blanked, and the launch intent is dispatched by action and type. This is where
                // share intents that took gotoNext's catch path finally reach their handlers.
                if (error == DeepLinkManager.RESPONSE_CODE_ERROR) {
                    AppSharedPreference.setPreferences(context, "message", "");
                    Log.i("DeepLinkManager", "getInvitation4: no data");
                    intent = getIntent();
                    String action = intent.getAction();
                    String type = intent.getType();

                    if (Intent.ACTION_SEND.equals(action) && type != null) {
                        if ("text/plain".equals(type)) {
                            handleSendText(intent); // Handle text being sent
                        } else if (type.startsWith("image/")) {
                            handleSendImage(intent); // Handle single image being sent
                        }
                    } else if (Intent.ACTION_SEND_MULTIPLE.equals(action) && type != null) {
                        if (type.startsWith("image/")) {
                            handleSendMultipleImages(intent); // Handle multiple images being sent
                        }
                    } else {
                        // Handle other intents, such as being started from the home screen
                        startActivity(new Intent(context, MeldadexActivityPost.class));
                        finish();
                    }
                } else {
                    Uri deepLink = data.getLink();
                    Log.i("DeepLinkManager", "getLink 1: " + deepLink.toString());

                    // Markers are matched with contains() on the whole URL and tested in the order
                    // "data/", "sharepost/", "applyPromoLogin/", "openApp/". The first one found
                    // anywhere in the link picks the branch. A link containing none of them starts
                    // no screen and leaves this one open.
                    if (deepLink.toString().contains("data/")) {
                        // Everything after the first "data/" is the payload. For example,
                        // ".../data/u42.150" gives "u42.150", which the split turns into user id
                        // "u42" and price "150". Pattern.quote is needed because split takes a
                        // regex, and a bare "." would match every character and leave an empty
                        // array.
                        String deepLinkString = deepLink.toString().substring(deepLink.toString().indexOf("data/") + "data/".length());
                        Log.i("DeepLinkManager", "getLinkString: " + deepLinkString);
                        String[] str = deepLinkString.split(Pattern.quote("."));
                        try {
                            // A payload without a dot yields one element, so str[1] throws and the
                            // user goes to the main feed with nothing stored. Parts after the
                            // second are ignored: "u42.150.x" still gives price "150".
                            deepLinkUserId = str[0];
                            deepLinkPrice = str[1];
                        } catch (ArrayIndexOutOfBoundsException ex) {
                            ex.printStackTrace();
                            startActivity(new Intent(context, MeldadexActivityPost.class));
                            finish();
                            return;
                        }
                        try {
                            Log.i("DeepLinkManager", "getLink user id: " + deepLinkUserId);
                            Log.i("DeepLinkManager", "getLink price: " + deepLinkPrice);
                        } catch (NullPointerException ex) {
                            ex.printStackTrace();
                        }

                        Log.i("DeepLinkManager", "getMinimumAppVersion: " + data.getMinimumAppVersion());
                        Log.i("DeepLinkManager", "getClickTimestamp: " + data.getClickTimestamp());

                        try {
                            AppSharedPreference.setPreferences(context, "deeplinkid", deepLinkUserId);
                            // The claim message is built from string resources around the price.
                            // Price "150" gives the applopcash text, one space, the rupee text,
                            // "150" and the claimnow text, with no other spaces added.
                            AppSharedPreference.setPreferences(context, "message", getString(R.string.applopcash) + " " + context.getResources().getString(R.string.rupee_text) + deepLinkPrice + getString(R.string.claimnow));
                        } catch (Exception er) {
                            er.printStackTrace();
                        }


                        startActivity(new Intent(context, MeldadexActivityPost.class));
                        finish();
                    } else if (deepLink.toString().contains("sharepost/")) {
                        AppSharedPreference.setPreferences(context, "message", "");
                        // The payload starts at a fixed offset of 32 characters into the URL. The
                        // comma split is only meaningful when the link has a prefix of exactly
                        // that length before the comma-separated fields.
                        String deepLinkString = deepLink.toString().substring(32);
                        Log.i("DeepLinkManager", "getLinkString: " + deepLinkString);
                        String[] str = deepLinkString.split(Pattern.quote(","));


                        AppSharedPreference.setBooleanPreferences(context, "deeplink", true);

                        // Exactly three comma parts select the sign-in route. Re-splitting the
                        // same string gives the same three parts, so indexes 1 and 2 exist here.
                        // For example, payload "p,com.x.y,Demo" stores packagename "com.x.y" and
                        // app name "Demo", then opens GoogleSignInActivity.
                        if (str.length == 3) {
                            AppSharedPreference.setBooleanPreferences(context, "deeplink", true);
                            if (deepLink.toString().contains("?")) {
                                // Slicing stops at the first "?", so query parameters stay out of
                                // the kept segment.
                                deepLinkString1 = deepLink.toString().substring(deepLink.toString().lastIndexOf("/") + 1, deepLink.toString().indexOf("?"));
                            } else {
                                deepLinkString1 = deepLink.toString().substring(deepLink.toString().lastIndexOf("/") + 1, deepLink.toString().length());
                            }
                            Log.i("DeepLinkManager", "getLinkString: openApp deepLinkString: " + deepLinkString);
                            if (deepLinkString.contains(",")) {
                                try {
                                    String[] str1 = deepLinkString.split(Pattern.quote(","));
                                    try {
                                        deepLinkPackageName = str1[1];
                                        deepLinkAppName = str1[2];
                                    } catch (ArrayIndexOutOfBoundsException ex) {
                                        ex.printStackTrace();
                                        startActivity(new Intent(context, MeldadexActivityPost.class));
                                        finish();
                                        return;
                                    }
                                    try {
                                        Log.i("DeepLinkManager", "getLink package Name : " + deepLinkPackageName);
                                        Log.i("DeepLinkManager", "getLink App Name : " + deepLinkAppName);
                                    } catch (NullPointerException ex) {
                                        ex.printStackTrace();
                                    }
                                } catch (PatternSyntaxException ex) {
                                    ex.printStackTrace();
                                }
                                AppSharedPreference.setPreferences(context, "packagename", deepLinkPackageName);
                                AppPreference.getInstance().setAppname(context, deepLinkAppName);
                            } else {
                                AppSharedPreference.setPreferences(context, "user_app_place_id", deepLinkPackageName);
                                AppSharedPreference.setPreferences(context, "packagename", "");
                            }
                            AppSharedPreference.setBooleanPreferences(context, "iseventapp", false);
                            AppSharedPreference.setBooleanPreferences(context, "deeplink", true);
                            startActivity(new Intent(context, GoogleSignInActivity.class));
                            finish();

                        } else {
                            // Logging is wrapped because a payload with fewer than three parts
                            // makes these indexes throw.
                            try {
                                Log.i("DeepLinkManager", "getLink postowner: " + str[0]);
                                Log.i("DeepLinkManager", "getLink postshare: " + str[1]);
                                Log.i("DeepLinkManager", "getLink postid: " + str[2]);
                            } catch (RuntimeException ex) {
                                ex.printStackTrace();
                            }
                            Log.i("DeepLinkManager", "getMinimumAppVersion: " + data.getMinimumAppVersion());
                            Log.i("DeepLinkManager", "getClickTimestamp: " + data.getClickTimestamp());

                            // Any count other than three is a post share: parts 1, 2 and 3 become
                            // post owner, share and id, and a fifth part, if present, becomes the
                            // package name. "a,o,s,9" stores owner "o", share "s", id "9" and an
                            // empty package name. With fewer than four parts, the index error
                            // stops the writes partway, and the check below reads whatever
                            // packagename was stored before.
                            try {
                                AppSharedPreference.setPreferences(context, "postowner", str[1]);
                                AppSharedPreference.setPreferences(context, "postshare", str[2]);
                                AppSharedPreference.setPreferences(context, "postid", str[3]);
                                if (str.length > 4) {
                                    AppSharedPreference.setPreferences(context, "packagename", str[4]);

                                } else {
                                    AppSharedPreference.setPreferences(context, "packagename", "");

                                }
                            } catch (Exception er) {
                                er.printStackTrace();
                            }

                            // An empty package name opens the single post screen; a non-empty one
                            // routes through sign-in with the stored app name.
                            if (AppSharedPreference.getPreferences(context, "packagename").equalsIgnoreCase("")) {
                                Intent intent = new Intent(context, ParticularPost.class);
                                startActivity(intent);
                                finish();
                            } else {
                                AppSharedPreference.setPreferences(context, "packagename", AppSharedPreference.getPreferences(context, "packagename"));
                                AppPreference.getInstance().setAppname(context, deepLinkAppName);
                                Intent intent = new Intent(context, GoogleSignInActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        }
                    } else if (deepLink.toString().contains("applyPromoLogin/")) {
                        AppSharedPreference.setBooleanPreferences(context, "deeplink", true);
                        // The login flag only picks the next screen; the coupon data below is
                        // written either way.
                        if (AppSharedPreference.getBooleanPreferences(context, "IS_USER_LOGGED_IN")) {
                            Intent intent = new Intent(context, RedeemCouponCodeActivity.class);
                            startActivity(intent);
                            finish();
                        } else {
                            Intent intent = new Intent(context, MeldadexActivityPost.class);
                            startActivity(intent);
                            finish();
                        }
                        String deepLinkString;
                        // The coupon code is the last path segment with any query removed.
                        // ".../applyPromoLogin/WELCOME50?src=x" gives "WELCOME50", which is saved
                        // with coupon type "1" and the welcome message.
                        if (deepLink.toString().contains("?")) {
                            deepLinkString = deepLink.toString().substring(deepLink.toString().lastIndexOf("/") + 1, deepLink.toString().indexOf("?"));
                        } else {
                            deepLinkString = deepLink.toString().substring(deepLink.toString().lastIndexOf("/") + 1, deepLink.toString().length());
                        }
                        Log.i("DeepLinkManager", "getLinkString: " + deepLinkString);
                        AppSharedPreference.setPreferences(context, "message", "Welcome,You're awesome! Redeem your Meldadex cash for your first sign up");
                        AppSharedPreference.setPreferences(context, "coupontype", "1");
                        AppPreference.getInstance().setCoupon(deepLinkString.toString(), context);
                    } else if (deepLink.toString().contains("openApp/")) {
                        AppSharedPreference.setBooleanPreferences(context, "deeplink", true);
                        String deepLinkString;

                        if (deepLink.toString().contains("?")) {
                            deepLinkString = deepLink.toString().substring(deepLink.toString().lastIndexOf("/") + 1, deepLink.toString().indexOf("?"));
                        } else {
                            deepLinkString = deepLink.toString().substring(deepLink.toString().lastIndexOf("/") + 1, deepLink.toString().length());
                        }
                        Log.i("DeepLinkManager", "getLinkString: openApp deepLinkString: " + deepLinkString);
                        // The last path segment is either "package,App Name" or a single id.
                        // "com.x.y,Demo" stores package "com.x.y" and app name "Demo". "abc123" is
                        // saved as user_app_place_id, and packagename is cleared.
                        if (deepLinkString.contains(",")) {
                            try {
                                String[] str = deepLinkString.split(Pattern.quote(","));
                                try {
                                    deepLinkPackageName = str[0];
                                    deepLinkAppName = str[1];
                                } catch (ArrayIndexOutOfBoundsException ex) {
                                    ex.printStackTrace();
                                    startActivity(new Intent(context, MeldadexActivityPost.class));
                                    finish();
                                    return;
                                }
                                try {
                                    Log.i("DeepLinkManager", "getLink package Name : " + deepLinkPackageName);
                                    Log.i("DeepLinkManager", "getLink App Name : " + deepLinkAppName);
                                } catch (NullPointerException ex) {
                                    ex.printStackTrace();
                                }
                            } catch (PatternSyntaxException ex) {
                                ex.printStackTrace();
                            }
                            AppSharedPreference.setPreferences(context, "packagename", deepLinkPackageName);
                            AppPreference.getInstance().setAppname(context, deepLinkAppName);
                        } else {
                            AppSharedPreference.setPreferences(context, "user_app_place_id", deepLinkString);
                            AppSharedPreference.setPreferences(context, "packagename", "");
                        }
                        // Both openApp outcomes reset iseventapp and set the deeplink flag before
                        // opening sign-in.
                        AppSharedPreference.setBooleanPreferences(context, "iseventapp", false);
                        AppSharedPreference.setBooleanPreferences(context, "deeplink", true);
                        startActivity(new Intent(context, GoogleSignInActivity.class));
                        finish();
                    }
                }

            }
        }, new OnLinkFailureListener() {
            @Override
            public void onFailureResponse(Exception e) {
                // Retrieval failure logs the message, which String.valueOf turns into "null" when
                // absent, and falls back to the main feed.
                Log.e("DeepLinkManager", String.valueOf(e.getMessage()));
                startActivity(new Intent(context, MeldadexActivityPost.class));
                finish();
            }
        }).retrieveLink();

    }


    /**
     * Saves the shared text and picks the posting screen. An empty useridcreate with adminlop off
     * opens UpdatesActivityPost. With adminlop on, it opens the main feed with extra data=share
     * and permission false. A non-empty useridcreate opens UpdatesMeldadexAppActivityPost. Text
     * containing "youtu.be" sets the video flag; other text sets APP_SHARED_TEXT. A null
     * EXTRA_TEXT starts nothing.
     */
    void handleSendText(Intent intent) {
        String sharedText = intent.getStringExtra(Intent.EXTRA_TEXT);
        if (sharedText != null) {
            Log.d("sharedtext", sharedText);
            AppPreferencePost.getInstance().setSharedText(sharedText, context);
            if (sharedText.contains("youtu.be")) {
                AppPreferencePost.getInstance().setVideo(true, context);
                Log.d("videos", "yes");
                if (AppSharedPreference.getPreferences(context, "useridcreate").equalsIgnoreCase("")) {
                    if (!AppSharedPreference.getBooleanPreferences(context, "adminlop")) {
                        Intent intent1 = new Intent(this, UpdatesActivityPost.class);
                        startActivity(intent1);
                        finish();
                    } else {
                        AppSharedPreference.setBooleanPreferences(context, "permission", false);
                        Intent intent1 = new Intent(this, MeldadexActivityPost.class);
                        intent1.putExtra("data", "share");
                        startActivity(intent1);
                        finish();
                    }

                } else {
                    Intent intent1 = new Intent(this, UpdatesMeldadexAppActivityPost.class);
                    startActivity(intent1);
                    finish();
                }
            } else {
                AppSharedPreference.setBooleanPreferences(context, "APP_SHARED_TEXT", true);
                if (AppSharedPreference.getPreferences(context, "useridcreate").equalsIgnoreCase("")) {
                    if (!AppSharedPreference.getBooleanPreferences(context, "adminlop")) {
                        Log.d("videos", "no");
                        Intent intent1 = new Intent(this, UpdatesActivityPost.class);
                        startActivity(intent1);
                        finish();
                    } else {
                        AppSharedPreference.setBooleanPreferences(context, "permission", false);
                        Intent intent1 = new Intent(this, MeldadexActivityPost.class);
                        intent1.putExtra("data", "share");
                        startActivity(intent1);
                        finish();
                    }
                } else {
                    Intent intent1 = new Intent(this, UpdatesMeldadexAppActivityPost.class);
                    startActivity(intent1);
                    finish();
                }


            }
        }
    }

    /**
     * Routes one shared image the same three ways as handleSendText. The stream URI is saved as a
     * string together with the update flag. The admin route sets permission true rather than
     * false, and only the two update screens get the URI grant flags. A null EXTRA_STREAM starts
     * nothing and leaves this screen open.
     */
    void handleSendImage(Intent intent) {
        Uri imageUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
        if (imageUri != null) {
            Log.d("imageuri", imageUri.toString());
            AppPreferencePost.getInstance().setImageUriPath(imageUri.toString(), context);
            AppPreferencePost.getInstance().setUpdate(true, context);
            if (AppSharedPreference.getPreferences(context, "useridcreate").equalsIgnoreCase("")) {
                if (!AppSharedPreference.getBooleanPreferences(context, "adminlop")) {
                    Intent intent1 = new Intent(this, UpdatesActivityPost.class);
                    intent1.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent1.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    startActivity(intent1);
                    finish();
                } else {
                    AppSharedPreference.setBooleanPreferences(context, "permission", true);
                    Intent intent1 = new Intent(this, MeldadexActivityPost.class);
                    intent1.putExtra("data", "share");
                    startActivity(intent1);
                    finish();
                }

            } else {
                Intent intent1 = new Intent(this, UpdatesMeldadexAppActivityPost.class);
                intent1.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent1.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                startActivity(intent1);
                finish();
            }

        }
    }

    void handleSendMultipleImages(Intent intent) {
        intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
    }

}
