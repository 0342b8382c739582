/*
 * Runs a phone-number sign-in screen. It checks the entered number, posts it to a bot service,
 * then to a login endpoint, and opens an OTP dialog. When the dialog reports success it fetches
 * app status, posts the user id and package, checks a photo permission, and routes to registration
 * or to the home tabs. Each step stores its results in AppSharedPreference and a later step reads
 * them back, so the preferences are the shared state and the calls must run in this order. Later
 * steps pass a numeric code to CallToServerDataPost or CheckAppStatus, which reports back through
 * onResponse or onFailure.
 */
package com.meldadex.applopfeedapp.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meldadex.R;
import com.meldadex.meldadexNewUi.fragment.HomeScreenAllTabsViewFragment;
import com.meldadex.applopfeedapp.MeldadexActivityPost;
import com.meldadex.applopfeedapp.models.CheckAppStatusModel;
import com.meldadex.applopfeedapp.models.UserIdModel;
import com.meldadex.applopfeedapp.models.instamodel.ServerResponsePost;
import com.meldadex.applopfeedapp.models.loginapplopmodel.LoginModelResponsePost;
import com.meldadex.applopfeedapp.models.loginmodel.LoginResponsePost;
import com.meldadex.applopfeedapp.network.ApiInterfacePost;
import com.meldadex.applopfeedapp.network.RestHttpApiClientPost;
import com.meldadex.applopfeedapp.networkserverAPI.CallToServerDataPost;
import com.meldadex.applopfeedapp.networkserverAPI.CheckAppStatus;
import com.meldadex.applopfeedapp.networkserverAPI.NetworkCallInterfacePost;
import com.meldadex.applopfeedapp.utils.ConstantsPost;
import com.meldadex.applopfeedapp.utils.UtilityPost;
import com.meldadex.applopfeedapp.utils.UtilsHelperPost;
import com.meldadex.otp.DialogActivity;
import com.meldadex.utils.AppSharedPreference;
import com.meldadex.utils.UtilsHelper;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements NetworkCallInterfacePost so that request helpers built with this fragment deliver
 * their results here. The integer given to each helper comes back as responseCode and picks the
 * branch in onResponse.
 */
public class EmailFragmentPost extends Fragment implements NetworkCallInterfacePost {

    /**
     * Holds the mobile number. It is read by isValidate, by sendDataOnServer and again inside the
     * first login callback.
     */
    EditText mobiletext;
    @BindView(R.id.rel)
    protected RelativeLayout rel;
    @BindView(R.id.scroll)
    protected ScrollView scroll;
    @BindView(R.id.message)
    protected TextView message;
    GoogleSignInClient mGoogleSignInClient;
    int REQUEST_CODE_EMAIL = 1000;
    String accountName = "";
    String toastMessage = "";
    TextView login;
    EditText countrycode;
    ProgressBar progresbar;
    LinearLayout linear;
    String mobileno = "";
    public static final int READ_SMS_OTP_PERMISSIONS_REQUEST = 69;
    @BindView(R.id.applopinner)
    protected ImageView applopinner;
    boolean status = false;
    @BindView(R.id.terms_and_condition_text)
    protected TextView terms_and_condition_text;
    GoogleSignInAccount googlesigninaccount;
    private static final int APP_REQUEST_CODE = 1001;

    /**
     * Root view inflated in onCreateView; the ButterKnife-bound fields below are resolved against
     * it.
     */
    View view;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation and ButterKnife.bind must happen before any bound field such as message or
        // scroll is touched below, or those fields are still null.
        view = inflater.inflate(R.layout.email_fragmentpost, container, false);
        ButterKnife.bind(this, view);
        login = (TextView) view.findViewById(R.id.login);
        mobiletext = view.findViewById(R.id.mobiletext);
        // A non-empty "message" preference is shown above the form. The success path in onResponse
        // code 4876 and the registration route in loadScreen reset it to an empty string.
        if (!AppSharedPreference.getPreferences(getActivity(), "message").equalsIgnoreCase("")) {
            message.setText(AppSharedPreference.getPreferences(getActivity(), "message"));
            message.setVisibility(View.VISIBLE);

        } else {
            message.setVisibility(View.GONE);
        }
        // The span offsets below are fixed character positions in this sentence. Any change to the
        // wording moves the link onto other words unless the offsets are recomputed.
        SpannableString ss = new SpannableString("Tap \"Agree and Continue\" to accept Privacy Policy and Terms of using Sample App ");

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                String url = "https://www.appmaker.example/privacy-policy";
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Keeps the link colour from ClickableSpan but drops the underline it draws by
                // default.
                ds.setUnderlineText(false); // set to false to remove underline
            }
        };

        // link covers "Privacy Policy and Terms "
        ss.setSpan(clickableSpan, 35, 60, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        terms_and_condition_text.setText(ss);
        // LinkMovementMethod is what makes the ClickableSpan respond to taps. Without it the text
        // renders but clicks do nothing.
        terms_and_condition_text.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight stops the TextView from painting a coloured box over the link
        // while it is pressed.
        terms_and_condition_text.setHighlightColor(Color.TRANSPARENT);
        // The country code text is not validated. It is sent as "county_code" in the second login
        // request, read at the moment the first request succeeds.
        countrycode = (EditText) view.findViewById(R.id.countrycode);
        countrycode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        progresbar = (ProgressBar) view.findViewById(R.id.progresbar);
        // Tints the spinner with the login colour; SRC_IN replaces the drawable's colour while
        // keeping its shape.
        progresbar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.login), PorterDuff.Mode.SRC_IN);
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getCurrentFocus can return null when no view has focus. The empty catch absorbs
                // the resulting exception so validation and the request still run.
                try {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
                } catch (Exception ex) {

                }
                // Hiding the button before the request prevents a second tap from starting a
                // parallel login. Every failure branch further down makes it visible again.
                if (isValidate()) {
                    login.setVisibility(View.GONE);
                    progresbar.setVisibility(View.VISIBLE);
                    sendDataOnServer();
                }
            }
        });

        // Runs on every layout pass and toggles the rel block depending on whether the soft
        // keyboard appears to be open.
        scroll.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                scroll.getWindowVisibleDisplayFrame(r);
                int screenHeight = scroll.getRootView().getHeight();

                // r.bottom is the position above soft keypad or device button.
                // if keypad is shown, the r.bottom is smaller than that before.
                int keypadHeight = screenHeight - (r.bottom - r.top);

                // The 500 threshold is in raw pixels, not dp, so the same keyboard can cross it on
                // one screen density and not on another.
                if (keypadHeight > 500) {
                    rel.setVisibility(View.GONE);
                } else {
                    rel.setVisibility(View.VISIBLE);
                }
            }
        });

        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("onactivityresult", "1001");
        if (requestCode == 2) {
            // The "isotp" flag is read and then reset to false on both branches, so a later result
            // with code 2 cannot reuse an old success.
            if (AppSharedPreference.getBooleanPreferences(getActivity(), "isotp")) {
                AppSharedPreference.setBooleanPreferences(getActivity(), "isotp", false);
                progresbar.setVisibility(View.VISIBLE);
                login.setVisibility(View.GONE);
                try {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
                } catch (Exception ex) {

                }
                // On a confirmed OTP the flow continues with the app-status request, whose reply
                // arrives as code 1012.
                getStatusFromServer();
            } else {
                AppSharedPreference.setBooleanPreferences(getActivity(), "isotp", false);
                progresbar.setVisibility(View.GONE);
                login.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * This is the second login request, issued from the first request's success callback. Its
     * reply arrives in onResponse under code 2323.
     */
    private void loginData(String phone, String code) {
        HashMap<String, String> params = new HashMap<>();

        params.put("mobile", phone);
        params.put("county_code", code);
        // A stored deep-link id is sent as "redeem" here (and as "referred_by" in the first
        // request). The 2323 success branch then clears it, so it is sent only once per successful
        // login.
        if (!AppSharedPreference.getPreferences(getActivity(), "deeplinkid").equalsIgnoreCase("")) {
            params.put("redeem", AppSharedPreference.getPreferences(getActivity(), "deeplinkid"));
        }
        ApiInterfacePost apiService =
                RestHttpApiClientPost.getClient().create(ApiInterfacePost.class);
        Call<LoginResponsePost> call = apiService.login(params);
        CallToServerDataPost networkCallHandler = new CallToServerDataPost(getActivity(), EmailFragmentPost.this, 2323);
        networkCallHandler.callToServerData(call);
    }

    /**
     * Dispatches on the code each request helper was created with. Every branch casts response to
     * the model type of the request that used that code, so a code must not be reused for a
     * different call.
     */
    @Override
    public void onResponse(Object response, int responseCode) {
        switch (responseCode) {
            case 2323: {
                LoginResponsePost appTypeResponse = (LoginResponsePost) response;
                // A null data block counts as a failed login and only restores the button. Any
                // non-null data is copied into preferences before the OTP step opens.
                if (appTypeResponse.getData() != null) {
                    AppSharedPreference.setPreferences(getActivity(), "deeplinkid", "");
                    AppSharedPreference.setBooleanPreferences(getActivity(), "adminlop", false);
                    AppSharedPreference.setPreferences(getActivity(), "about", appTypeResponse.getData().getProfile_about_lop());
                    AppSharedPreference.setBooleanPreferences(getActivity(), "isbusiness", appTypeResponse.getData().getIs_business());
                    AppSharedPreference.setBooleanPreferences(getActivity(), "moderator", appTypeResponse.getData().isIs_moderator());
                    // Only the wrapped setters are guarded. An exception inside a try leaves the
                    // rest of the values in this branch to be written as normal.
                    try {
                        AppSharedPreference.setPreferences(getActivity(), "profile_icon", appTypeResponse.getData().getProfile_icon());
                        AppSharedPreference.setBooleanPreferences(getActivity(), "isaccount", appTypeResponse.getData().getIs_account());
                    } catch (Exception er) {
                        er.printStackTrace();
                    }
                    AppSharedPreference.setPreferences(getActivity(), "lopname", appTypeResponse.getData().getProfile_lop_name());
                    AppSharedPreference.setPreferences(getActivity(), "LOP_DESC", appTypeResponse.getData().getProfile_about_lop());
                    AppSharedPreference.setPreferences(getActivity(), "LOP_ICON", appTypeResponse.getData().getProfile_icon());
                    AppSharedPreference.setPreferences(getActivity(), "LOP_PACKAGE_NAME", appTypeResponse.getData().getPackage_name());
                    AppSharedPreference.setBooleanPreferences(getActivity(), "event", appTypeResponse.getData().isIs_event());
                    AppSharedPreference.setBooleanPreferences(getActivity(), "RANDOM_LOP_NAME", appTypeResponse.getData().isRandom_lop_name());
                    // The key from the response is stored as "usertoken"; "USER_ID" below is
                    // written from the profile id. The request posted from code 1012 later reads
                    // "USER_ID" for its "userid" parameter.
                    AppSharedPreference.setPreferences(getActivity(), "usertoken", appTypeResponse.getKey());
                    AppSharedPreference.setPreferences(getActivity(), "appamount", appTypeResponse.getData().getAppamount());
                    Log.d("amountapp", AppSharedPreference.getPreferences(getActivity(), "appamount"));
                    try {
                        AppSharedPreference.setPreferences(getActivity(), "meldadex_id_io", appTypeResponse.getData().getMeldadex_id());
                    } catch (Exception er) {
                        er.printStackTrace();
                    }
                    try {
                        AppSharedPreference.setPreferences(getActivity(), "slug", appTypeResponse.getData().getProfile_slug());
                    } catch (Exception er) {
                        er.printStackTrace();
                    }
                    AppSharedPreference.setPreferences(getActivity(), "USER_ID", String.valueOf(appTypeResponse.getData().getProfileId()));
                    AppSharedPreference.setPreferences(getActivity(), "POST_TYPE_FOR_IST_APP", appTypeResponse.getData().getPost_type());
                    // The OTP dialog opens only after all profile values are stored, because later
                    // steps read them back from preferences.
                    openOtpDialog();
                } else {
                    progresbar.setVisibility(View.GONE);
                    login.setVisibility(View.VISIBLE);
                }
                break;
            }
            case 1004: {
                // Only the first entry of the returned list is used. An empty or null list throws
                // inside the try, the preferences keep their old values, and navigation to
                // registration still happens.
                UserIdModel userIdModel = (UserIdModel) response;

                try {
                    AppSharedPreference.setPreferences(getActivity(), "meldadex", String.valueOf(userIdModel.getData().get(0).getUserid()));
                    AppSharedPreference.setPreferences(getActivity(), "USER_APP_PACKAGE_NAME", String.valueOf(userIdModel.getData().get(0).getPackage()));
                    AppSharedPreference.setPreferences(getActivity(), "packagename", String.valueOf(userIdModel.getData().get(0).getPackage()));
                } catch (Exception er) {
                    er.printStackTrace();
                }
                ((MeldadexActivityPost) getActivity()).bringFragment((AppCompatActivity) getActivity(),
                        new RegisterFragmentPost(), true, "permission");
                break;
            }
            case 1012: {
                CheckAppStatusModel checkAppStatusModel = (CheckAppStatusModel) response;
                // The live flag is stored under "success" before the null check further down.
                AppSharedPreference.setBooleanPreferences(getActivity(), "success", checkAppStatusModel.isAppLive());
                try {
                    UtilsHelper.printLog(getActivity(), " checkAppStatusModel.getAppId() : " + checkAppStatusModel.getAppId() + " checkAppStatusModel.getPackageName() : " + checkAppStatusModel.getPackageName() + " checkAppStatusModel.getAppStatus() : " + checkAppStatusModel.getAppStatus()
                            + " checkAppStatusModel.getPaymentStatus() : " + checkAppStatusModel.getPaymentStatus() + " checkAppStatusModel.isAppLive() : " + checkAppStatusModel.isAppLive() + " checkAppStatusModel.getAppTypeName() : " + checkAppStatusModel.getAppTypeName()
                            + " checkAppStatusModel.getAppTypeId() : " + checkAppStatusModel.getAppTypeId() + " checkAppStatusModel.getAppTypeText() : " + checkAppStatusModel.getAppTypeText() + " checkAppStatusModel.getAppTypeFields() : " + checkAppStatusModel.getAppTypeFields()
                            + " checkAppStatusModel.getAppTypeAmount() : " + checkAppStatusModel.getAppTypeAmount() + " checkAppStatusModel.getWebsiteId() : " + checkAppStatusModel.getWebsiteId() + " checkAppStatusModel.isWebsiteExists() : " + checkAppStatusModel.isWebsiteExists()
                            + " checkAppStatusModel.getWebsiteName() : " + checkAppStatusModel.getWebsiteName() + " checkAppStatusModel.isAppExists() : " + checkAppStatusModel.isAppExists());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (checkAppStatusModel != null) {
                    if (checkAppStatusModel.getAppName() != null) {
                        AppSharedPreference.setPreferences(getActivity(), "lopname", checkAppStatusModel.getAppName());
                    }
                    if (checkAppStatusModel.getAbout() != null) {
                        AppSharedPreference.setPreferences(getActivity(), "about", checkAppStatusModel.getAbout());
                    }

                    if (checkAppStatusModel.getAppId() != null) {
                        AppSharedPreference.setPreferences(getActivity(), "USER_APP_ID", checkAppStatusModel.getAppId());
                    }
                    if (checkAppStatusModel.getPackageName() != null) {
                        AppSharedPreference.setPreferences(getActivity(), "USER_APP_PACKAGE_NAME", checkAppStatusModel.getPackageName());
                    }
                    if (checkAppStatusModel.getAppStatus() != null) {
                        AppSharedPreference.setPreferences(getActivity(), "APPSTATUS_APP_STATE", checkAppStatusModel.getAppStatus());
                    }
                    if (checkAppStatusModel.getPaymentStatus() != null) {
                        AppSharedPreference.setPreferences(getActivity(), "APPSTATUS_PAYMENT_STATUS", checkAppStatusModel.getPaymentStatus());
                    }
                    // Both comparisons ignore case. Payment "Paid" with status "COMPLETE" gives
                    // true; payment "paid" with status "pending", or either value null, gives
                    // false.
                    if (checkAppStatusModel.getPaymentStatus() != null && checkAppStatusModel.getPaymentStatus().equalsIgnoreCase("paid") && checkAppStatusModel.getAppStatus() != null && checkAppStatusModel.getAppStatus().equalsIgnoreCase("complete")) {
                        AppSharedPreference.setBooleanPreferences(getActivity(), "USER_APP_STATUS", true);
                    } else {
                        AppSharedPreference.setBooleanPreferences(getActivity(), "USER_APP_STATUS", false);
                    }
                    UtilsHelper.printLog(getActivity(), "0007 : USER_APP_STATUS : EmailFragment: getPaymentStatus : " + checkAppStatusModel.getPaymentStatus());
                    UtilsHelper.printLog(getActivity(), "0007 : USER_APP_STATUS : EmailFragment: getAppStatus : " + checkAppStatusModel.getAppStatus());
                    UtilsHelper.printLog(getActivity(), "0007 : USER_APP_STATUS : EmailFragment: " + AppSharedPreference.getBooleanPreferences(getActivity(), "USER_APP_STATUS"));
                    // This flag and the other boolean flags below are written only when the server
                    // reports true. A true value saved earlier therefore stays in preferences when
                    // a later response reports false.
                    if (checkAppStatusModel.isAppLive()) {
                        AppSharedPreference.setBooleanPreferences(getActivity(), "APPSTATUS_APP_LIVE", checkAppStatusModel.isAppLive());
                    }

                    if (checkAppStatusModel.getDelivery_data() != null) {
                        AppSharedPreference.setPreferences(getActivity(), "deliverydate", checkAppStatusModel.getDelivery_data());
                    }
                    if (checkAppStatusModel.getAppTypeId() != null) {
                        AppSharedPreference.setPreferences(getActivity(), "APPSTATUS_APP_TYPE_ID", checkAppStatusModel.getAppTypeId());
                    }
                    if (checkAppStatusModel.getAppTypeText() != null) {
                        AppSharedPreference.setPreferences(getActivity(), "APPSTATUS_APP_TYPE_TEXT", checkAppStatusModel.getAppTypeText());
                    }
                    if (checkAppStatusModel.getAppTypeFields() != null) {
                        AppSharedPreference.setPreferences(getActivity(), "APPSTATUS_APP_TYPE_FIELDS", checkAppStatusModel.getAppTypeFields());
                    }
                    if (checkAppStatusModel.getAppTypeAmount() != null) {
                        AppSharedPreference.setPreferences(getActivity(), "APPSTATUS_APP_TYPE_AMOUNT", checkAppStatusModel.getAppTypeAmount());
                    }
                    if (checkAppStatusModel.isWebsiteExists()) {
                        AppSharedPreference.setBooleanPreferences(getActivity(), "USER_WEBSITE_STATUS", checkAppStatusModel.isWebsiteExists());
                    }
                    if (checkAppStatusModel.getWebsiteId() != null) {
                        AppSharedPreference.setPreferences(getActivity(), "USER_WEBSITE_ID", checkAppStatusModel.getWebsiteId());
                    }
                    if (checkAppStatusModel.getWebsiteName() != null) {
                        AppSharedPreference.setPreferences(getActivity(), "USER_WEBSITE_URL", checkAppStatusModel.getWebsiteName());
                    }
                    if (checkAppStatusModel.isAppExists()) {
                        AppSharedPreference.setBooleanPreferences(getActivity(), "APPSTATUS_APP_IS_EXIST", checkAppStatusModel.isAppExists());
                    }
                    if (checkAppStatusModel.isCategoryDataEntered()) {
                        AppSharedPreference.setBooleanPreferences(getActivity(), "APPSTATUS_APP_CATEGORY_DATA_ENTERED", checkAppStatusModel.isCategoryDataEntered());
                    }
                }
                // Runs whether or not the model was null. It reads the user id saved by the first
                // login callback and the package name that the branch above may just have
                // overwritten.
                postMeldadexIdAndPackage(AppSharedPreference.getPreferences(getActivity(), "meldadex"),
                        AppSharedPreference.getPreferences(getActivity(), "USER_APP_PACKAGE_NAME"));
                break;
            }
            case 4876: {
                LoginResponsePost loginResponsePost = (LoginResponsePost) response;
                // Success here completes sign-in: the logged-in flag is set, the pending message
                // is cleared and the home tabs fragment replaces this screen.
                if (loginResponsePost != null && loginResponsePost.getSuccess()) {
                    AppSharedPreference.setPreferences(getActivity(), "about", loginResponsePost.getData().getProfile_about_lop());
                    AppSharedPreference.setPreferences(getActivity(), "lopname", loginResponsePost.getData().getProfile_lop_name());
                    AppSharedPreference.setBooleanPreferences(getActivity(), "IS_USER_LOGGED_IN", true);
                    AppSharedPreference.setPreferences(getActivity(), "message", "");
                    ((MeldadexActivityPost) getActivity()).bringFragment((AppCompatActivity) getActivity(),
                            new HomeScreenAllTabsViewFragment(), true, "HomeScreenAllTabsViewFragment");
                } else {
                    progresbar.setVisibility(View.GONE);
                    login.setVisibility(View.VISIBLE);
                }
                break;
            }

            case 9090: {
                // The next screen is chosen only when the photo permission check passes. If it
                // fails, onRequestPermissionsResultFragment with code 124 calls loadScreen later.
                boolean result = UtilityPost.checkPermission(getActivity(), ConstantsPost.TAKE_PHOTO);

                if (result) {
                    loadScreen();
                }
                break;
            }
        }
    }

    /**
     * Picks the next screen from two stored values. An empty "lopname" sends the user to
     * registration; otherwise postData submits the stored profile. When the app already exists,
     * the registration route also sets "payment" to true. When it does not, that route clears
     * "message" instead.
     */
    public void loadScreen() {


        if (!AppSharedPreference.getBooleanPreferences(getActivity(), "APPSTATUS_APP_IS_EXIST")) {
            if (AppSharedPreference.getPreferences(getActivity(), "lopname").equalsIgnoreCase("")) {


                AppSharedPreference.setPreferences(getActivity(), "message", "");
                ((MeldadexActivityPost) getActivity()).bringFragment((AppCompatActivity) getActivity(),
                        new RegisterFragmentPost(), true, "RegisterFragmentPost");
            } else {
                postData();
            }


        } else {
            if (AppSharedPreference.getPreferences(getActivity(), "lopname").equalsIgnoreCase("")) {
                AppSharedPreference.setBooleanPreferences(getActivity(), "payment", true);

                ((MeldadexActivityPost) getActivity()).bringFragment((AppCompatActivity) getActivity(),
                        new RegisterFragmentPost(), true, "RegisterFragmentPost");
            } else {
                postData();
            }

        }


    }

    /**
     * Sends the stored name, about text, mobile number and, when non-empty, the package name to a
     * separately configured base URL. The reply is handled under code 4876.
     */
    private void postData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("lop_name", AppSharedPreference.getPreferences(getActivity(), "lopname"));
        params.put("about_lop", AppSharedPreference.getPreferences(getActivity(), "about"));
        try {
            if (!AppSharedPreference.getPreferences(getActivity(), "USER_APP_PACKAGE_NAME").equalsIgnoreCase("")) {
                params.put("packagename", AppSharedPreference.getPreferences(getActivity(), "USER_APP_PACKAGE_NAME"));
            }
        } catch (Exception er) {
            er.printStackTrace();
        }
        // "USER_MOBILE_NO" comes from the first login step's response, not directly from the text
        // field.
        params.put("mobile", AppSharedPreference.getPreferences(getActivity(), "USER_MOBILE_NO"));
        ApiInterfacePost apiService =
                RestHttpApiClientPost.getChangedBaseUrlClient("https://appmaker-api.example/").create(ApiInterfacePost.class);
        Call<LoginResponsePost> call = apiService.postdata(params);
        CallToServerDataPost networkCallHandler = new CallToServerDataPost(getActivity(), EmailFragmentPost.this, 4876);
        networkCallHandler.callToServerData(call);
    }

    /**
     * Looks up a user by the given string on the bot service. The reply is handled under code
     * 1004, which stores the id and package and opens registration.
     */
    private void getUserId(String email) {
        ApiInterfacePost apiService =
                RestHttpApiClientPost.getChangedMeldadexBot(RestHttpApiClientPost.BASE_MELDADEX_BOT).create(ApiInterfacePost.class);
        Call<UserIdModel> call = apiService.getUserId(email);
        CallToServerDataPost networkCallHandler = new CallToServerDataPost(getActivity(), EmailFragmentPost.this, 1004);
        networkCallHandler.callToServerData(call);
    }

    /**
     * Sends the user id in one map and the id and package pair in a second map. The reply is
     * handled under code 9090, where the content is not read and only the permission check
     * follows.
     */
    private void postMeldadexIdAndPackage(String id, String package_name) {

        HashMap<String, String> userParams = new HashMap<>();
        userParams.put("userid", AppSharedPreference.getPreferences(getActivity(), "USER_ID"));
        HashMap<String, String> packageParams = new HashMap<>();
        packageParams.put("meldadex_id", id);
        packageParams.put("package_name", package_name);

        ApiInterfacePost apiService = RestHttpApiClientPost.getClient().create(ApiInterfacePost.class);
        Call<ServerResponsePost> call = apiService.postMeldadexId(userParams, packageParams);
        CallToServerDataPost networkCallHandler = new CallToServerDataPost(getActivity(), EmailFragmentPost.this, 9090);
        networkCallHandler.callToServerData(call);
    }

    /**
     * The user id is sent as a "userid" header read from preferences. This step must therefore run
     * after the first login callback has stored it.
     */
    private void getStatusFromServer() {
        CheckAppStatus checkAppStatus = new CheckAppStatus(getActivity(), EmailFragmentPost.this, 1012);
        HashMap<String, String> headers = new HashMap<>();
        UtilsHelper.printLog(getActivity(), "checkAppStatusModel : " + AppSharedPreference.getPreferences(getActivity(), "meldadex"));
        headers.put("userid", AppSharedPreference.getPreferences(getActivity(), "meldadex"));
        checkAppStatus.getAppStatusFromServer(headers);
    }

    @Override
    public void onFailure(Object response, int responseCode) {
        progresbar.setVisibility(View.GONE);
        login.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();


    }

    // Checks that a 10-digit mobile number was entered
    private boolean isValidate() {
        boolean valid = false;

        if (!mobiletext.getText().toString().equalsIgnoreCase("") && mobiletext.getText().toString().length() == 10) {
            valid = true;
        } else {
            Toast.makeText(getActivity(), getString(R.string.enter_valid_mobile_number), Toast.LENGTH_SHORT).show();
        }
        return valid;
    }

    // Login functionality
    private void loginData(String mobileno) {
        try {

            ApiInterfacePost apiService =
                    RestHttpApiClientPost.getChangedMeldadexBot(RestHttpApiClientPost.BASE_MELDADEX_BOT).create(ApiInterfacePost.class);
            HashMap<String, String> params = new HashMap<>();
            params.put("mobile", mobileno);
            if (!AppSharedPreference.getPreferences(getActivity(), "deeplinkid").equalsIgnoreCase("")) {
                params.put("referred_by", AppSharedPreference.getPreferences(getActivity(), "deeplinkid"));
            }
            Call<LoginModelResponsePost> call = apiService.postMobile(params);
            Log.d("logindeatailproblem", "method");
            UtilsHelperPost.printLog(getActivity(), "FB login");
            call.enqueue(new Callback<LoginModelResponsePost>() {
                @Override
                public void onResponse(Call<LoginModelResponsePost> call, Response<LoginModelResponsePost> response) {
                    Log.d("logindeatailproblem", "1");
                    // A null body, such as an HTTP error, is treated like a failure and just
                    // restores the button without a message.
                    if (response != null && response.body() != null) {
                        Log.d("logindeatailproblem", response.body().toString());
                        UtilsHelperPost.printLog(getActivity(), "FB loggedin");
                        LoginModelResponsePost loginModelResponse = response.body();
                        // On success the mobile number, user id and package name are stored first,
                        // because the later requests and loadScreen read them from preferences.
                        if (loginModelResponse.isSuccess()) {
                            AppSharedPreference.setPreferences(getActivity(), "USER_MOBILE_NO", loginModelResponse.getData().getMobileno());
                            AppSharedPreference.setPreferences(getActivity(), "meldadex", loginModelResponse.getData().getUserId());
                            Log.d("applopid", AppSharedPreference.getPreferences(getActivity(), "meldadex"));
                            AppSharedPreference.setPreferences(getActivity(), "packagename", loginModelResponse.getData().getPackageName());
                            AppSharedPreference.setPreferences(getActivity(), "USER_APP_PACKAGE_NAME", loginModelResponse.getData().getPackageName());
                            AppSharedPreference.setBooleanPreferences(getActivity(), "newuser", loginModelResponse.getData().isNew_user());
                            // Starts the second login step with the current field contents.
                            loginData(mobiletext.getText().toString(), countrycode.getText().toString());
                        } else {
                            Toast.makeText(getActivity(), "Sorry for the inconvenience. Try again later", Toast.LENGTH_SHORT).show();
                            progresbar.setVisibility(View.GONE);
                            login.setVisibility(View.VISIBLE);
                        }

                    } else {
                        progresbar.setVisibility(View.GONE);
                        login.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onFailure(Call<LoginModelResponsePost> call, Throwable t) {
                    Log.d("logindeatailproblem", "notin-method");
                    Log.e("AppContent", t.toString());
                    progresbar.setVisibility(View.GONE);
                    login.setVisibility(View.VISIBLE);
                }
            });
        } catch (Exception e) {
            Log.d("logindeatailproblem", "not-method");
            e.printStackTrace();
        }

    }

    /**
     * Opened from the 2323 success branch. Its outcome returns through onActivityResult with
     * request code 2.
     */
    public void openOtpDialog() {
        detectOTP();
    }

    /**
     * Receives permission results for this fragment. Only the request code decides the branch:
     * 6666 opens the OTP dialog again and 124 continues to loadScreen. grantResults is not
     * examined.
     */
    public void onRequestPermissionsResultFragment(int requestCode,
                                                   @NonNull String[] permissions,
                                                   @NonNull int[] grantResults) {
        Log.d("permission", "done");
        if (requestCode == 6666) {
            detectOTP();

        } else if (requestCode == 124) {
            Log.d("permission given", "granted");
            loadScreen();
        }
    }


    private void sendDataOnServer() {
        loginData(mobiletext.getText().toString());
    }

    /**
     * The activity, not the fragment, starts DialogActivity with request code 2, which is the code
     * onActivityResult checks. Any failure to start it is only logged, and the spinner stays
     * visible.
     */
    private void detectOTP(){
        try {
            Intent intent = new Intent(getActivity(), DialogActivity.class);
            getActivity().startActivityForResult(intent, 2);// Activity is started with requestCode 2
        }
        catch (Exception er){
            er.printStackTrace();
        }

    }

}
