/*
 * Coupon state lives in shared preferences: AppPreference holds the coupon code, and
 * AppSharedPreference holds "coupontype", "deeplink", "IS_USER_LOGGED_IN" and
 * "APPSTATUS_APP_LIVE". onCreate binds the views, prefills the edit field with the stored code and
 * calls checkCoupon, whose answer either sets the labels by coupon type or wipes the stored
 * coupon. Tapping redeem runs applyCouponCode, which posts the typed code and, on success, leaves
 * the screen through the same deeplink rule as the toolbar arrow. Both network calls go through
 * MeldadexApplication.restClient and report back on a RequestCallback.
 */
package com.meldadex.applopfeedapp;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.meldadex.MeldadexApplication;
import com.meldadex.R;
import com.meldadex.utils.AppPreference;
import com.meldadex.utils.AppSharedPreference;
import com.meldadex.utils.LogUtils;
import com.meldadex.volley.RequestCallback;

import hugo.weaving.DebugLog;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the stored coupon, re-checks it with the server on open and lets the user redeem a typed
 * code. The "deeplink" flag decides whether leaving opens MeldadexActivityPost.
 */
public class RedeemCouponCodeActivity extends AppCompatActivity {

    private Context context = this;
    /**
     * These fields stay null until ButterKnife.bind runs in onCreate, so no view may be touched
     * before that call.
     */
    @BindView(R.id.toolbar)
    protected Toolbar toolbar;

    @BindView(R.id.coupon)
    protected TextView coupon;

    @BindView(R.id.coupontext)
    protected TextView coupontext;
    @BindView(R.id.couponcode)
    protected EditText couponCode;

    @BindView(R.id.redeem)
    protected TextView redeem;

    @BindView(R.id.progresbar)
    protected ProgressBar progressBar;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redeem_coupon_code);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            try {
                getWindow().setStatusBarColor(Color.parseColor(AppSharedPreference.getPreferences(context,"titlebg")));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // This must follow setContentView, since ButterKnife looks the ids up in the inflated
        // layout, and must precede the first use of progressBar just below.
        ButterKnife.bind(this);
        progressBar.getIndeterminateDrawable().setColorFilter
                (getResources().getColor(R.color.login),PorterDuff.Mode.SRC_IN);
        // Both colours come from the same "titlebg" value. If it is empty or malformed, the first
        // parseColor throws, so neither the toolbar nor the redeem button is recoloured.
        try {
            toolbar.setBackgroundColor(Color.parseColor(AppSharedPreference.getPreferences(context,"titlebg")));
            redeem.setBackgroundColor(Color.parseColor(AppSharedPreference.getPreferences(context,"titlebg")));
        } catch (Exception e) {
            e.printStackTrace();
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is cleared before MeldadexActivityPost starts, so a later exit from this
                // screen doesn't launch it again. Unlike onBackPressed, this path does not look at
                // IS_USER_LOGGED_IN.
                if(AppSharedPreference.getBooleanPreferences(context, "deeplink")){
                    AppSharedPreference.setBooleanPreferences(context,"deeplink",false);
                    Intent intent = new Intent(context,MeldadexActivityPost.class);
                    startActivity(intent);
                    finish();
                }else {
                    finish();
                }
            }
        });
        // Prefilling with the stored code lets the user redeem it in one tap; applyCouponCode
        // later compares the typed text with this stored value.
        couponCode.setText(AppPreference.getInstance().getCoupon(context));
        redeem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an empty field is rejected; text made of spaces is still sent.
                if(couponCode.getText().toString().isEmpty()){
                    Toast.makeText(context,"Enter coupon code",Toast.LENGTH_SHORT).show();
                }else {
                    applyCouponCode();
                }
            }
        });
        // This runs on every creation, including recreation after a configuration change, so the
        // labels follow the server's latest answer.
        checkCoupon();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    private void init() {

    }
    @Override
    public void onStop(){
        super.onStop();
    }

    @Override
    public void onBackPressed(){
        Log.d("deeplinkvalue",""+AppSharedPreference.getBooleanPreferences(context, "deeplink"));
        // With the flag set, MeldadexActivityPost opens only for a logged-in user. Either way the
        // flag is cleared and this activity finishes.
        if(AppSharedPreference.getBooleanPreferences(context, "deeplink")){
            AppSharedPreference.setBooleanPreferences(context,"deeplink",false);
            if (AppSharedPreference.getBooleanPreferences(context, "IS_USER_LOGGED_IN")) {
                Log.d("data","okkk");
                Intent intent = new Intent(context,MeldadexActivityPost.class);
                startActivity(intent);
                finish();
            }else {
                Log.d("data","notokkk");
                finish();
            }
        }else {
            finish();
        }
    }

    @DebugLog
    public void applyCouponCode() {
        String url = "https://service.example/api/coupon-applied";
        progressBar.setVisibility(View.VISIBLE);
        HashMap<String, String> post = new HashMap<>();
        try {
            // The body has a single field, coupon_code, taken from the edit text at the moment of
            // the tap.
            post.put("coupon_code", couponCode.getText().toString());
        } catch (Exception er) {
            er.printStackTrace();
        }
        MeldadexApplication.restClient.applyCouponCode(context, url, new RequestCallback<String>() {
            @Override
            public void onSuccessRestResponse(Exception e, String result) {
                try {
                    // The spinner is hidden before parsing, so it disappears even when the reply
                    // is not valid JSON or lacks "success" and the JSONException below is
                    // swallowed.
                    progressBar.setVisibility(View.GONE);
                    JSONObject jsonObject = new JSONObject(result);
                    Log.e("Received result : ", result.toString());
                    boolean success = jsonObject.getBoolean("success");
                    if (success) {
                        try {
                            // The stored coupon is cleared only when the redeemed code matches it,
                            // ignoring case. For example, stored "ABC10" with typed "abc10" clears
                            // it, while typed "XYZ5" leaves it in place for the next visit.
                            if(couponCode.getText().toString().equalsIgnoreCase(AppPreference.getInstance().getCoupon(context))){
                                coupon.setText("");
                                coupontext.setText("");
                                AppPreference.getInstance().setCoupon("",context);
                                // Type "5" matches none of the branches in checkCoupon, so a later
                                // check leaves both labels untouched.
                                AppSharedPreference.setPreferences(context,"coupontype","5");
                            }
                            Toast.makeText(context, "Coupon applied", Toast.LENGTH_SHORT).show();
                            // Unlike onBackPressed, a successful redemption opens
                            // MeldadexActivityPost when the deeplink flag is set, without checking
                            // IS_USER_LOGGED_IN.
                            if(AppSharedPreference.getBooleanPreferences(context, "deeplink")){
                                AppSharedPreference.setBooleanPreferences(context,"deeplink",false);
                                Intent intent = new Intent(context,MeldadexActivityPost.class);
                                startActivity(intent);
                                finish();
                            }else {
                                finish();
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    } else {
                        // A rejection shows the server's "message" and keeps the screen open for
                        // another try; a missing "message" key throws and lands in the catch
                        // below.
                        Toast.makeText(context, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e1) {
                    e1.printStackTrace();
                    LogUtils.dismissProgressDialog();
                }
            }

            @Override
            public void onErrorRestResponse(VolleyError error) {
                // A network error only stops the spinner; the user gets no message.
                progressBar.setVisibility(View.GONE);
                error.getMessage();
                error.printStackTrace();
            }
        }, post);
    }

    public void checkCoupon() {
        // This posts the stored coupon, not the typed one, so on opening the screen the server
        // judges the code the app already holds.
        String url = "https://bot.service.example/bot/checkCoupon";
        progressBar.setVisibility(View.VISIBLE);
        Log.d("datastatus","dbvh");
        HashMap<String, String> post = new HashMap<>();
        try {
            post.put("coupon_code", AppPreference.getInstance().getCoupon(context));
            Log.d("datastatuscoupon", AppPreference.getInstance().getCoupon(context));
        } catch (Exception er) {
            er.printStackTrace();
        }
        MeldadexApplication.restClient.checkCoupon(this, url, new RequestCallback<String>() {
            @DebugLog
            @Override
            public void onSuccessRestResponse(Exception e, String result) {
                try {
                    progressBar.setVisibility(View.GONE);
                    JSONObject jsonObject = new JSONObject(result);
                    Log.e("Received result : ", result.toString());
                    boolean success = jsonObject.getBoolean("success");
                    if (success) {
                        // Labels depend on "coupontype": "1" is the sign-up coupon, "2" depends on
                        // whether the app is live, and "3" is a plain coupon. Any other value,
                        // such as the "5" written after a redemption, changes nothing.
                        if(AppSharedPreference.getPreferences(context,"coupontype").equalsIgnoreCase("1")){
                            coupontext.setText("Redeem coupon code for your first sign up");
                            coupon.setText(AppPreference.getInstance().getCoupon(context));
                            coupon.setClickable(false);
                        }else if(AppSharedPreference.getPreferences(context,"coupontype").equalsIgnoreCase("2")){
                            // In the live case only the message changes; the coupon view's text is
                            // left as it was, and the view is made unclickable.
                            if(AppSharedPreference.getBooleanPreferences(context,"APPSTATUS_APP_LIVE")){
                                coupon.setClickable(false);
                                coupontext.setText("Congrats You have claimed your app.Redeem your coupon code now!!!");
                            }else {
                                coupontext.setText("Redeem coupon code by making your own app. Click coupon to claim !!!");
                                coupon.setText(AppPreference.getInstance().getCoupon(context));
                                coupon.setClickable(true);
                            }
                        }else if(AppSharedPreference.getPreferences(context,"coupontype").equalsIgnoreCase("3")){
                            coupontext.setText("Redeem coupon code");
                            coupon.setText(AppPreference.getInstance().getCoupon(context));
                            coupon.setClickable(false);
                        }
                    } else {
                        // An invalid coupon is wiped exactly as after a successful redemption:
                        // both labels are emptied, the stored code is cleared and the type is set
                        // to "5".
                        coupon.setText("");
                        coupontext.setText("");
                        AppPreference.getInstance().setCoupon("",context);
                        AppSharedPreference.setPreferences(context,"coupontype","5");
                    }

                } catch (JSONException e1) {
                    progressBar.setVisibility(View.GONE);
                    e1.printStackTrace();
                }
            }

            @Override
            public void onErrorRestResponse(VolleyError error) {
                // On a network error, the labels keep the layout's text and the stored coupon is
                // kept.
                progressBar.setVisibility(View.GONE);
            }
        }, post);
    }
}
