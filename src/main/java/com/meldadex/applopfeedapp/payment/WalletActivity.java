/*
 * Hosts the wallet screen. It tints the status bar from the saved "titlebg" colour, inflates the
 * wallet layout and places a PaymentActivityFragment in the frame container, which does the
 * balance, history and payment work.
 */
package com.meldadex.applopfeedapp.payment;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;

import com.meldadex.R;
import com.meldadex.applopfeedapp.payment.fragment.PaymentActivityFragment;
import com.meldadex.utils.AppSharedPreference;

public class WalletActivity extends AppCompatActivity {
    private Context context = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try{
            // setStatusBarColor exists only from Lollipop on, so older devices keep the theme's
            // bar. A colour string that Color.parseColor cannot read throws and is caught, leaving
            // the default colour.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = this.getWindow();
                window.setStatusBarColor(Color.parseColor(AppSharedPreference.getPreferences(context,"titlebg")));
            }
        }catch (Exception er){
            er.printStackTrace();
        }

        setContentView(R.layout.activity_wallet);
        // With no back stack, pressing back leaves the activity instead of showing an empty frame.
        bringFragment(this, new PaymentActivityFragment(), false, "PaymentActivityFragment");
    }

    /**
     * Replaces whatever is in R.id.framelayout with the fragment under the given tag. With
     * backstack true the transaction is recorded unnamed, so back undoes it; failures are only
     * printed.
     */
    public void bringFragment(AppCompatActivity activity, Fragment fragment, boolean backstack, String tag) {
        try {
            if (backstack) {
                activity.getSupportFragmentManager().beginTransaction()
                        .replace(R.id.framelayout, fragment, tag).addToBackStack(null)
                        .commit();

            } else {
                activity.getSupportFragmentManager().beginTransaction()
                        .replace(R.id.framelayout, fragment, tag)
                        .commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
