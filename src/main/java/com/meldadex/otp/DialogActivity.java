/*
 * Shows a dialog-styled screen where the user types a one-time code. The resend link calls
 * restClient.mResendOTP and shows a spinner until either callback arrives. The OK button sends
 * non-empty input as the "otp" parameter to restClient.mVerifyOTP. If the JSON reply has "success"
 * true, the "isotp" preference is stored, result code 2 is set and the activity finishes. If it is
 * false, an "Invalid OTP" alert is shown and the user can try again.
 */
package com.meldadex.otp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.meldadex.MeldadexApplication;
import com.meldadex.R;
import com.meldadex.utils.AppSharedPreference;
import com.meldadex.utils.Utility;
import com.meldadex.volley.RequestCallback;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

import hugo.weaving.DebugLog;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class DialogActivity extends Activity implements View.OnClickListener {

    private static final String LOG_TAG = DialogActivity.class.getSimpleName();
    /**
     * The activity itself, captured so the anonymous request callbacks can show toasts and
     * messages.
     */
    private Context context = this;
    private Button mOkButton;
    private EditText mOtpText;
    private Boolean FROM_BUSINESS_PAY_ACTIVITY = false;
    private String mLoginType = null;
    private String userEmail = null;
    private String userNumber = null;
    private String userName = null;
    private boolean mAlreadyRegistered = false;
    private static String TAG = DialogActivity.class.getSimpleName();
    @BindView(R.id.linear_layout_autodetecting)
    LinearLayout linearLayout;
    @BindView(R.id.resendotp)
    TextView resendotp;
    /**
     * Refers to the same view id as linearLayout, but is filled by findViewById in onCreate rather
     * than by ButterKnife.
     */
    LinearLayout linear_layout_autodetecting;
    @BindView(R.id.txt_dialog_prompt)
    TextView dialogPromptTextview;
    @BindView(R.id.avloadingIndicatorView1)
    ProgressBar avloadingIndicatorView1;

    @DebugLog
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_dialog);
        // Touches outside the dialog do not close it; only Back or a successful verification
        // leaves the screen.
        setFinishOnTouchOutside(false);
        // Must run before resendotp is used just below, since ButterKnife is what assigns that
        // field.
        ButterKnife.bind(this);
        mLoginType = getIntent().getStringExtra("LoginType");
        mAlreadyRegistered = getIntent().getBooleanExtra("isRegistered", false);
        mOkButton = (Button) findViewById(R.id.ok_btn_id);
        mOtpText = (EditText) findViewById(R.id.otp_text);
        linear_layout_autodetecting = (LinearLayout) findViewById(R.id.linear_layout_autodetecting);
        // The spinner is shown before the request; every callback path in sendOTP hides it again.
        resendotp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                avloadingIndicatorView1.setVisibility(View.VISIBLE);
                sendOTP();

            }
        });

        mOkButton.setOnClickListener(this);
    }


    private void sendOTP() {

        String url = "https://otp-service.example/api/resend-user-otp";
        // The resend request passes null as its parameter map.
        MeldadexApplication.restClient.mResendOTP(this, url, new RequestCallback<String>() {
                    @Override
                    public void onSuccessRestResponse(Exception ex_default, String result) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            Log.e("Received result : ", result.toString());
                            avloadingIndicatorView1.setVisibility(View.GONE);
                            // A reply without a "success" key makes getBoolean throw, and that is
                            // handled by the catch below as a failed send.
                            if (jsonObject.getBoolean("success")) {
                                Toast.makeText(context,"OTP sent to your number",Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(context,"OTP cannot be sent to your number.Try again",Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            avloadingIndicatorView1.setVisibility(View.GONE);
                            e.printStackTrace();
                            Utility.showMessage(context, "OTP cannot be sent to your number.Try again" + e.toString());

                        }

                    }

                    @Override
                    public void onErrorRestResponse(VolleyError ex) {
                        avloadingIndicatorView1.setVisibility(View.GONE);
                        Utility.showMessage(context, "OTP cannot be sent to your number.Try again" + ex.getMessage());
                        ex.getMessage();
                        ex.printStackTrace();
                    }
                }
                , null);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @DebugLog
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @DebugLog
    @Override
    public void onClick(View v) {
        // Only the OK button is registered with this listener; the resend link has its own
        // listener.
        switch (v.getId()) {
            case R.id.ok_btn_id:
                // Only the empty string is rejected here; whitespace or a wrong code still goes to
                // the server.
                if (!mOtpText.getText().toString().isEmpty()) {
                    verifyOTPFromServer();
                } else {
                    Crouton.makeText(this, "Please enter OTP sent", Style.ALERT).show();
                }
                break;
        }
    }

    @DebugLog
    private void triggerSuccess(JSONObject jsonObject) {
        try {
            // getCurrentFocus() can be null, and the empty catch lets the steps below run even if
            // hiding the keyboard fails.
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        } catch (Exception e) {
        }

        try {
            // The verified flag is saved before the result is set, so it persists even if the
            // caller ignores the result.
            AppSharedPreference.setBooleanPreferences(context, "isotp", true);
            Intent intent = new Intent();
            // A caller that used startActivityForResult receives result code 2 with an empty
            // intent.
            setResult(2, intent);
            finish();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    @DebugLog
    private void triggerFailure(JSONObject jsonObject) {
        // The inner catch covers a reply without "message"; the outer one makes sure the alert is
        // shown whatever else fails.
        try {
            try {
                String message = jsonObject.getString("message");
                Log.e("message", message);

            } catch (JSONException e) {
                e.printStackTrace();

            }
            Crouton.makeText(this, "Invalid OTP", Style.ALERT).show();
        } catch (Exception er) {
            Crouton.makeText(this, "Invalid OTP", Style.ALERT).show();
        }


    }


    @DebugLog
    private void verifyOTPFromServer() {

        String url = "https://otp-service.example/api/verify-user-otp";

        // The only request parameter is the code as typed, under key "otp".
        HashMap<String, String> parameters = new HashMap<String, String>();
        try {
            parameters.put("otp", mOtpText.getText().toString());

        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d(TAG, "JSON output: " + parameters.toString());

        MeldadexApplication.restClient.mVerifyOTP(this, url, new RequestCallback<String>() {
                    @Override
                    public void onSuccessRestResponse(Exception ex_default, String result) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            Log.e("Received result : ", result.toString());
                            // A reply missing "success" throws JSONException and is reported as
                            // "Something went wrong" instead of as an invalid code.
                            if (jsonObject.getBoolean("success")) {
                                triggerSuccess(jsonObject);

                            } else {
                                triggerFailure(jsonObject);

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            Utility.showMessage(context, "Something went wrong " + e.toString());

                        }

                    }

                    @Override
                    public void onErrorRestResponse(VolleyError ex) {
                        // Network and HTTP failures leave the dialog open so the user can retry.
                        Utility.showMessage(context, "Something went wrong " + ex.getMessage());
                        ex.getMessage();
                        ex.printStackTrace();
                    }
                }
                , parameters);

    }


}
