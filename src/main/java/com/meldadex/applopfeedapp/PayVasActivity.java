/*
 * Sells one value-added service through a result round trip. onCreate takes the DatumPost held by
 * the MeldadexBot singleton and fills the title, description and price views. pay launches
 * RazorPayActivity for a result, and onActivityResult reads the code that comes back. vasData is
 * the state both halves share, and the spinner and disabled button stay on from the launch until
 * that result arrives. The screen closes itself only when there is no service at start or when a
 * paid result arrives.
 */
package com.meldadex.applopfeedapp;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.meldadex.R;
import com.meldadex.adapter.MeldadexBot;
import com.meldadex.applopfeedapp.models.customer.model.DatumPost;
import com.meldadex.razorpay.RazorPayActivity;
import com.meldadex.utils.AppPreference;
import com.meldadex.utils.AppSharedPreference;
import com.meldadex.utils.Utility;

/**
 * Buys the value-added service that the caller left in MeldadexBot (getVasdata). The service is
 * shown with its price, and "Pay" hands it to RazorPayActivity in direct-pay mode (2): Checkout,
 * then the server capture, which alone reports success (101). Only that reply marks the service
 * paid; 100, or no reply, leaves it unpaid.
 */
public class PayVasActivity extends AppCompatActivity {

    /**
     * Request code of the payment launch; onActivityResult ignores results that carry any other
     * code.
     */
    private static final int REQUEST_PAY = 7;

    private Context context = this;
    Toolbar toolbar;
    TextView vasTitle, vasDescription, vasPrice, payButton;
    ProgressBar progressBar;
    DatumPost vasData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window.setStatusBarColor exists only from API 21, hence the version check;
        // Color.parseColor throws on an empty or malformed "titlebg", and the catch lets the
        // screen open with the default colour.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.setStatusBarColor(Color.parseColor(AppSharedPreference.getPreferences(context, "titlebg")));
            }
        } catch (Exception er) {
            er.printStackTrace();
        }
        setContentView(R.layout.activity_pay_vas);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        vasTitle = (TextView) findViewById(R.id.vas_title);
        vasDescription = (TextView) findViewById(R.id.vas_description);
        vasPrice = (TextView) findViewById(R.id.vas_price);
        payButton = (TextView) findViewById(R.id.pay_button);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Same guard as the status bar: a bad "titlebg" value leaves the toolbar's default
        // background.
        try {
            toolbar.setBackgroundColor(Color.parseColor(AppSharedPreference.getPreferences(context, "titlebg")));
        } catch (Exception er) {
            er.printStackTrace();
        }

        // The caller must store the service in MeldadexBot before starting this screen; with none
        // there is nothing to sell, and the return stops the code below from dereferencing null.
        vasData = MeldadexBot.getInstance().getVasdata();
        if (vasData == null) {
            Utility.showMessage(context, getResources().getString(R.string.wrong));
            finish();
            return;
        }
        toolbar.setTitle(vasData.getTitle());
        vasTitle.setText(vasData.getTitle());
        vasDescription.setText(vasData.getDescription());
        // Shows the rupee_text string, a space, then the price as stored, e.g. price "199" ends in
        // " 199".
        vasPrice.setText(getResources().getString(R.string.rupee_text) + " " + vasData.getPrice());

        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay();
            }
        });
    }

    private void pay() {
        // Spinner on and button off so a second tap cannot open another checkout while one is in
        // progress; onActivityResult turns both back.
        progressBar.setVisibility(View.VISIBLE);
        payButton.setEnabled(false);
        Intent intent = new Intent(context, RazorPayActivity.class);
        // Clears the shared "razorpay" flag to false before every payment starts.
        AppSharedPreference.setBooleanPreferences(context, "razorpay", false);
        intent.putExtra("merchantName", vasData.getTitle());
        intent.putExtra("merchant_description", vasData.getDescription());
        intent.putExtra("merchant_amount", vasData.getPrice());
        intent.putExtra("merchantEmail", AppPreference.getInstance().getEmailId(context));
        intent.putExtra("merchantPhoneNo", AppSharedPreference.getPreferences(context, "USER_MOBILE_NO"));
        // The mode goes through the singleton, not the Intent extras, so it must be set before the
        // launch below.
        MeldadexBot.getInstance().setPayApp(2);
        startActivityForResult(intent, REQUEST_PAY);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PAY) {
            return;
        }
        // Runs for every outcome, including a cancelled checkout, so the user can try again.
        progressBar.setVisibility(View.GONE);
        payButton.setEnabled(true);
        // 101 comes only from the server capture of the payment; anything else means unpaid.
        if (resultCode == 101) {
            vasData.setStatus("paid");
            Utility.showMessage(context, vasData.getTitle() + " activated");
            // Hands the success code on to whoever started this screen before it closes.
            setResult(101);
            finish();
        } else {
            // The screen stays open with the button enabled, so another attempt is possible.
            Utility.showMessage(context, "Payment not complete");
        }
    }
}
