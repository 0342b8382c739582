/*
 * Support screen that lets a signed-in user phone one of two fixed numbers or send a written query
 * to the server. onCreate themes the status bar and sets up the toolbar and the three call
 * triggers. init then shows the stored email and an optional order id passed as "query_order_id",
 * and wires the submit button to onClick. Each call trigger sets the shared useSecondNumber flag
 * before makeACall, which dials only when Utility.checkPermission passes for "phone", and a
 * permission result with code 235 runs makeACall again. Submitting checks the trimmed text, hides
 * the keyboard and posts a "message" map through the app's rest client, whose callback closes the
 * progress dialog and then either finishes the screen or shows an error.
 */
package com.meldadex.applopfeedapp;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.meldadex.MeldadexApplication;
import com.meldadex.R;
import com.meldadex.utils.AppPreference;
import com.meldadex.utils.AppSharedPreference;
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

public class ContactUs extends AppCompatActivity implements View.OnClickListener {
    Button call;
    CircleImageView profile_pic;
    ProgressDialog mProgressDialog;
    public static final String NUMBER1 = "5550100001";
    public static final String NUMBER2 = "5550100002";
    Intent intent;
    int MAKE_A_CALL1 = 112;
    int MAKE_A_CALL2 = 113;
    private Context context = this;
    Button submit_query_button;
    /**
     * Chooses the number makeACall dials: false means NUMBER1 and true means NUMBER2. Only the
     * click listeners write it, so a permission retry reuses the last choice.
     */
    boolean useSecondNumber = false;
    TextView user_name;
    TextView email_id;
    Toolbar toolbar;
    ImageView imageView1, imageView2;
    LinearLayout toolbar_layout;
    String queryOrderId;
    public static boolean internetConnected = true;

    @BindView(R.id.query)
    protected EditText query;
    /**
     * getClass() is evaluated per instance, so the tag is the runtime class's simple name.
     */
    private final String TAG = getClass().getSimpleName();
    @BindView(R.id.textView_network_indicator)
    protected TextView textViewNetworkIndicator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setStatusBarColor(Color.parseColor(AppSharedPreference.getPreferences(context, "titlebg")));
            }
        }
        catch (Exception er)
        {
            er.printStackTrace();
        }
        // ButterKnife.bind must follow setContentView so that the query and network indicator
        // views exist when the binder looks them up.
        setContentView(R.layout.contact_us_meldadex);
        ButterKnife.bind(this);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        query.setHint("Send message");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24px);

        imageView1 = (ImageView) findViewById(R.id.imageView8);
        call = (Button) findViewById(R.id.call_button);
        call.setText("Call");
        call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The labelled Call button dials the second number, the same as imageView16. Only
                // imageView8 dials NUMBER1.
                useSecondNumber = true;
                makeACall();
            }
        });
        imageView2 = (ImageView) findViewById(R.id.imageView16);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ContactUs.this.finish();
            }
        });

        imageView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                useSecondNumber = false;
                makeACall();
            }
        });
        imageView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                useSecondNumber = true;
                makeACall();
            }
        });
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setTitle("Processing");
        init();
    }

    @DebugLog
    private void init() {
        queryOrderId = getIntent().getStringExtra("query_order_id");
        // The order id row is made visible only when the starting Intent carries "query_order_id".
        // Otherwise it keeps the layout's own visibility.
        if (queryOrderId != null) {
            LinearLayout orderIdLayout = (LinearLayout) findViewById(R.id.contact_us_linear_layout);
            orderIdLayout.setVisibility(View.VISIBLE);
            TextView order_id_value = (TextView) findViewById(R.id.order_id_value);
            TextView order_id_key = (TextView) findViewById(R.id.order_id_key);
            order_id_value.setText(queryOrderId);
        }
        email_id = (TextView) findViewById(R.id.email_id);
        email_id.setText(AppPreference.getInstance().getEmailId(this));
        submit_query_button = (Button)findViewById(R.id.submit_query_button);
        submit_query_button.setText("Submit");
        // A malformed or empty "titlebg" keeps the layout colour.
        try {
            submit_query_button.setBackgroundColor(Color.parseColor(AppSharedPreference.getPreferences(context, "titlebg")));
        } catch (Exception er) {
            er.printStackTrace();
        }

        String imageURL = null;
        try {
            imageURL = AppPreference.getInstance().getUserImageUrl(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (imageURL != null) {
            if (!imageURL.isEmpty()) {
            }
        }
        submit_query_button.setOnClickListener(this);
    }

    private void makeACall() {
        // When the check is false, nothing is dialled here. The call only goes ahead if a later
        // permission result with code 235 calls this method again and the check then passes.
        boolean result = Utility.checkPermission(this, "phone");

        if (result == true) {
            if (useSecondNumber == false) {
                try {
                    Uri number = Uri.parse("tel:" + NUMBER1);
                    // ACTION_CALL places the call directly, without a dialer confirmation, which
                    // is why the permission check above comes first. A failure to start it is
                    // caught and only printed.
                    intent = new Intent(Intent.ACTION_CALL, number);
                    startActivityForResult(intent, MAKE_A_CALL1);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    Uri number = Uri.parse("tel:" + NUMBER2);
                    intent = new Intent(Intent.ACTION_CALL, number);
                    startActivityForResult(intent, MAKE_A_CALL1);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Closes the ProgressDialog created in onCreate. The dialog shown during submission is
        // opened and closed separately through LogUtils.
        mProgressDialog.dismiss();
        VolleyManager volleyManager = MeldadexApplication.getRestClient().getmVolleyManager();
        if (volleyManager.getRequestQueue() != null) {
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == MAKE_A_CALL1 || requestCode == MAKE_A_CALL2) {

            }
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The grant results are not read here. makeACall repeats its own permission check, so a
        // denied request does not dial.
        switch (requestCode) {
            // phone permission request
            case 235:
                makeACall();

        }
    }

    @DebugLog
    @Override
    public void onClick(View v) {
        int id = v.getId();

        switch (id) {
            case R.id.submit_query_button:

                // Trimming means a query made only of spaces is rejected with the field error
                // rather than sent.
                String text_query = query.getText().toString().trim();
                if (text_query.equals("")) {
                    query.setError("Type your query");
                    query.requestFocus();
                } else {
                    submitQueryToServer();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Maps the active network to one of three Constants codes: Wi-Fi, mobile, or not connected.
     * Either no active network or an active network of any other type yields TYPE_NOT_CONNECTED.
     */
    public static int getConnectivityStatus(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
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
        try {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            // getCurrentFocus returns null when no view has focus. The resulting exception is
            // swallowed, so the submission still goes ahead.
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        catch (Exception er)
        {

        }
        String url = "http://service.example/bot/sendQuery";
        HashMap<String, String> entrySet = new HashMap<>();
        try {
            // The untrimmed text is sent, so leading or trailing spaces around a valid query reach
            // the server.
            entrySet.put("message" , query.getText().toString());
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        Log.d(TAG, "JSON output: " + entrySet.toString());
        // Every branch of the callback below closes this progress dialog through
        // LogUtils.dismissProgressDialog.
        LogUtils.showProgressDialog(context,"Loading");
        MeldadexApplication.restClient.mPostContactUsMessage(context, url, new RequestCallback<String>() {
            @Override
            public void onSuccessRestResponse(Exception e, String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    Log.e("Received result : " , result.toString());
                    // A response without a boolean "success" key throws JSONException and is
                    // reported as a failed submission. A "success" value of false only closes the
                    // dialog, with no message, and the screen stays open.
                    if(jsonObject.getBoolean("success")) {
                        LogUtils.dismissProgressDialog();
                        Utility.showMessage(ContactUs.this, "Query submitted successfully");
                        finish();
                    } else {
                        LogUtils.dismissProgressDialog();
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                    LogUtils.dismissProgressDialog();
                    Utility.showMessage(ContactUs.this, "Unable to submit query. Please try again.");
                }
            }

            @Override
            public void onErrorRestResponse(VolleyError error) {
                // Volley network and HTTP errors arrive here, and the user sees the same retry
                // message as for an unreadable response.
                LogUtils.dismissProgressDialog();
                error.getMessage();
                error.printStackTrace();
                Utility.showMessage(ContactUs.this, "Unable to submit query. Please try again.");
            }
        }, entrySet);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }
}
