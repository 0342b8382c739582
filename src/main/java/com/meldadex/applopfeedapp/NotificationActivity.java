/*
 * Shows NotificationFragment in the framelayout container after colouring the status bar from the
 * stored "titlebg" preference.
 */
package com.meldadex.applopfeedapp;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.meldadex.R;
import com.meldadex.applopfeedapp.fragment.appfeaturesfragment.NotificationFragment;
import com.meldadex.utils.AppSharedPreference;

public class NotificationActivity extends AppCompatActivity {
    private Context context = this;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An empty or malformed colour makes parseColor throw; the exception is caught and the
        // default colour stays.
        try{
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setStatusBarColor(Color.parseColor(AppSharedPreference.getPreferences(context,"titlebg")));
            }
        }catch (Exception er){
            er.printStackTrace();
        }
        setContentView(R.layout.activity_notification);
        // The fragment is loaded without a back stack entry, so Back closes the activity directly.
        bringFragment(this, new NotificationFragment(), false, "NotificationFragment");
    }
    /**
     * Replaces whatever fills framelayout with the given fragment, optionally recording the step
     * for Back. Any exception from the commit is printed, and the screen stays without the new
     * fragment.
     */
    public void bringFragment(AppCompatActivity context, Fragment fragment, boolean addTOBackStack, String TAG) {
        try {
            if (addTOBackStack) {
                context.getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.framelayout, fragment, TAG)
                        .addToBackStack(null)
                        .commit();
            } else {
                context.getSupportFragmentManager().beginTransaction().replace(R.id.framelayout, fragment, TAG).commit();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
