/*
 * Contact screen activity built on BaseActivity. The paths with working code are network-type
 * classification, query submission and showing the wallet balance. submitQueryToServer hides the
 * keyboard, shows a progress dialog and posts through the application's RestClient. Its callback
 * dismisses the dialog and shows a message, and it finishes the activity only when the response's
 * "success" is true. onResume writes the stored balance into the inherited textUserWalletIcon
 * field, so it depends on the binding having set that field.
 */
package com.meldadex;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.VolleyError;
import com.meldadex.utils.AppPreference;
import com.meldadex.utils.Constants;
import com.meldadex.utils.LogUtils;
import com.meldadex.utils.Utility;
import com.meldadex.volley.RequestCallback;
import com.meldadex.volley.VolleyManager;

import de.hdodenhof.circleimageview.CircleImageView;

import hugo.weaving.DebugLog;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ContactUs extends BaseActivity implements View.OnClickListener {

    TextView user_name, email_id;
    CircleImageView profile_pic;
    Toolbar toolbar;
    LinearLayout toolbar_layout;
    Button call;
    ImageView imageView1, imageView2;

    Button submit_query_button;
    /**
     * Request codes matched in onActivityResult. Either one relaunches the stored intent.
     */
    int MAKE_A_CALL1 = 112, MAKE_A_CALL2 = 113;
    @BindView(R.id.screen_title)
    protected TextView screenTitle;
    @BindView(R.id.bot_image)
    protected ImageView bot_image;
    Intent intent;
    private Context context = this;
    public static boolean internetConnected = true;
    boolean isConnected = false;
    String queryOrderId;
    ProgressDialog mProgressDialog;
    /**
     * Resolved at runtime from the actual class, so a subclass logs under its own simple name.
     */
    private final String TAG = getClass().getSimpleName();

    @Override
    protected void onCreate(Bundle bundle){
        super.onCreate(bundle);
    }

    @DebugLog
    private void init() {
    }

    private void makeACall() {
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Dismissed on stop, since a dialog still showing when the activity's window goes away
        // would leak that window.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }

        // getRestClient() returns the client built in MeldadexApplication.onCreate, so this relies
        // on that having run.
        VolleyManager volleyManager = MeldadexApplication.getRestClient().getmVolleyManager();
        if (volleyManager.getRequestQueue() != null) {
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a RESULT_OK result for one of the two call codes starts the stored intent. Every
        // other result is ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == MAKE_A_CALL1 || requestCode == MAKE_A_CALL2) {
                startActivity(intent);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 235 is routed to makeACall. The grant results are passed only to super.
        if (requestCode == 235) {
            makeACall();
        }
    }


    @DebugLog
    @Override
    public void onClick(View v) {
        v.getId();
    }

    /**
     * Maps the active network to a Constants code. Wi-Fi gives TYPE_WIFI and mobile data gives
     * TYPE_MOBILE. No active network gives TYPE_NOT_CONNECTED, and so does any other type, such as
     * Ethernet, because only those two types are matched.
     */
    public static int getConnectivityStatus(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (null != activeNetwork) {
            if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI)
                return Constants.TYPE_WIFI;

            if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE)
                return Constants.TYPE_MOBILE;
        }
        return Constants.TYPE_NOT_CONNECTED;
    }


    /**
     * Returns the same int code as getConnectivityStatus.
     */
    public static int getConnectivityStatusCode(Context context) {
        return getConnectivityStatus(context);
    }

    private void submitQueryToServer() {
        // Hiding the virtual keyboard
        try {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(INPUT_METHOD_SERVICE);
            // getCurrentFocus() is null when no view has focus. The resulting exception is
            // swallowed by the catch, so submission still goes on.
            imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
        } catch (Exception e) {
        }

        String url = "http://bot.shop-api.example/bot/sendQuery";
        // Sent as the request parameters. It is empty here, so the log line below prints "{}".
        HashMap<String, String> entrySet = new HashMap<>();

        Log.d(TAG, "JSON output: " + entrySet.toString());
        // Shown through LogUtils and dismissed at the start of both callbacks.
        LogUtils.showProgressDialog(context, "Loading");
        MeldadexApplication.restClient.mPostContactUsMessage(context,url, new RequestCallback<String>() {
            @Override
            public void onSuccessRestResponse(Exception exception, String resp) {
                LogUtils.dismissProgressDialog();
                try {
                    JSONObject jsonObject = new JSONObject(resp);
                    Log.e("Received result : ", resp.toString());
                    // A missing or non-boolean "success" throws JSONException and leads to the
                    // failure message. A false value only leaves the dialog dismissed and the
                    // screen open.
                    boolean success = jsonObject.getBoolean("success");
                    if (success) {
                        Utility.showMessage(context, "Query submitted successfully");
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A repeat of the dismissal at the top of the callback, so the dialog is
                    // closed whichever path is taken.
                    LogUtils.dismissProgressDialog();
                    Utility.showMessage(context, "Unable to submit query. Please try again.");

                }
            }

            @Override
            public void onErrorRestResponse(VolleyError error) {

                LogUtils.dismissProgressDialog();
                error.getMessage();
                error.printStackTrace();
                Utility.showMessage(context, "Unable to submit query. Please try again.");

            }
        }, entrySet);
    }

    @DebugLog
    private void setHeaderContent() {
        screenTitle.setText("Contact Us");
    }


    @Override
    protected void onResume() {

        super.onResume();
        // The text is the rupee_text string, a space and the stored balance. It is rebuilt on
        // every resume, so balance changes made on other screens show on return.
        textUserWalletIcon.setText(getResources().getString(R.string.rupee_text) + " " + AppPreference.getInstance().getWalletBalance(context));
    }
   }
