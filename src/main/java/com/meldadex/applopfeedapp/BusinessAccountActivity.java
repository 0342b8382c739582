/*
 * Collects the business's payout bank details in one form and posts them to the backend as a JSON
 * object through addBusinessPaymentProfile. The save button first runs validate, which stops at
 * the first empty required field. saveAccount then builds the request and swaps the button for a
 * progress bar until the server answers. Only a reply whose success flag is true records
 * "isaccount" and closes the screen; every other outcome restores the button and shows the generic
 * error text.
 */
package com.meldadex.applopfeedapp;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.meldadex.MeldadexApplication;
import com.meldadex.R;
import com.meldadex.utils.AppSharedPreference;
import com.meldadex.volley.RequestCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bank account of the business that receives its payments: linked account name, contact number,
 * account number, IFSC, beneficiary name, account and organisation type and CIN. Once the server
 * keeps them, "isaccount" is set and the home grid stops offering "Account Details".
 */
public class BusinessAccountActivity extends AppCompatActivity {

    /**
     * Held so the click listener and the request callbacks can use the activity as context.
     */
    private Context context = this;

    @BindView(R.id.linkedaccountname)
    protected EditText linkedaccountname;
    @BindView(R.id.contactnumber)
    protected EditText contactnumber;
    @BindView(R.id.accountnumber)
    protected EditText accountnumber;
    @BindView(R.id.ifsc)
    protected EditText ifsc;
    @BindView(R.id.benefeciaryname)
    protected EditText benefeciaryname;
    @BindView(R.id.panimage)
    protected ImageView panimage;
    @BindView(R.id.toolbar)
    protected Toolbar toolbar;
    @BindView(R.id.save_button)
    protected TextView save_button;
    @BindView(R.id.cin)
    protected EditText cin;
    @BindView(R.id.acounttypeselect)
    protected AutoCompleteTextView autoCompleteTextView;
    @BindView(R.id.organisationtype)
    protected AutoCompleteTextView organisationtype;
    @BindView(R.id.save_button_progress_bar)
    protected ProgressBar save_button_progress_bar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_account);
        ButterKnife.bind(this);
        // setStatusBarColor exists only from Lollipop on; older devices keep the theme's status
        // bar colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                // An unset or malformed "titlebg" value makes parseColor throw, which is caught so
                // the screen still opens.
                getWindow().setStatusBarColor(Color.parseColor(AppSharedPreference.getPreferences(context, "titlebg")));
            } catch (Exception er) {
                er.printStackTrace();
            }
        }
        toolbar.setTitle("Account Details");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        save_button_progress_bar.setVisibility(View.GONE);
        save_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (validate()) {
                    saveAccount();
                }
            }
        });
    }

    private boolean validate() {
        // The two arrays are parallel: names[i] is the label shown for required[i], so both must
        // change together. Account type, organisation type and CIN are not checked and may be sent
        // empty.
        EditText[] required = {linkedaccountname, contactnumber, accountnumber, ifsc, benefeciaryname};
        String[] names = {"linked account name", "contact number", "account number", "IFSC", "beneficiary name"};
        for (int i = 0; i < required.length; i++) {
            // Fields are checked in array order, so with both contact number and IFSC empty, only
            // "Enter contact number" is shown.
            if (required[i].getText().toString().trim().equalsIgnoreCase("")) {
                Toast.makeText(context, "Enter " + names[i], Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        return true;
    }

    private void saveAccount() {
        JSONObject request = new JSONObject();
        try {
            // Every value is trimmed, so leading and trailing spaces never reach the server.
            request.put("linked_account_name", linkedaccountname.getText().toString().trim());
            request.put("contact_number", contactnumber.getText().toString().trim());
            request.put("account_number", accountnumber.getText().toString().trim());
            request.put("ifsc", ifsc.getText().toString().trim());
            request.put("beneficiary_name", benefeciaryname.getText().toString().trim());
            request.put("account_type", autoCompleteTextView.getText().toString().trim());
            request.put("organisation_type", organisationtype.getText().toString().trim());
            request.put("cin", cin.getText().toString().trim());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Hiding the button while the request is in flight keeps a second tap from sending the
        // account twice.
        save_button.setVisibility(View.GONE);
        save_button_progress_bar.setVisibility(View.VISIBLE);
        MeldadexApplication.restClient.addBusinessPaymentProfile(context, "https://backend.example/v4/add-business-payment-profile", new RequestCallback<String>() {
            @Override
            public void onSuccessRestResponse(Exception e, String result) {
                save_button_progress_bar.setVisibility(View.GONE);
                save_button.setVisibility(View.VISIBLE);
                // A reply that cannot be parsed, or that lacks a boolean success, falls through to
                // the error toast below.
                try {
                    if (new JSONObject(result).getBoolean("success")) {
                        AppSharedPreference.setBooleanPreferences(context, "isaccount", true);
                        Toast.makeText(context, "Account details saved", Toast.LENGTH_SHORT).show();
                        // The return keeps the failure toast below from also showing after a
                        // successful save.
                        finish();
                        return;
                    }
                } catch (Exception er) {
                    er.printStackTrace();
                }
                Toast.makeText(context, getString(R.string.wrong), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onErrorRestResponse(VolleyError error) {
                Log.d("BusinessAccount", "Error: " + error.getMessage());
                // The button comes back so the user can try again after a network error.
                save_button_progress_bar.setVisibility(View.GONE);
                save_button.setVisibility(View.VISIBLE);
                Toast.makeText(context, getString(R.string.wrong), Toast.LENGTH_SHORT).show();
            }
        }, request);
    }
}
