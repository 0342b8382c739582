package com.meldadex;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.meldadex.applopfeedapp.fragment.makeappfragments.BusinessLopDetailsFragment;
import com.meldadex.applopfeedapp.fragment.makeappfragments.EventFragment;
import com.meldadex.applopfeedapp.fragment.makeappfragments.SelectLopCategoryFragment;
import com.meldadex.utils.AppSharedPreference;

/**
 * Hosts the make-app wizard: the category list first, then the details form of the chosen
 * category (BusinessLopDetailsFragment or EventFragment), the primary language and the last
 * step. Each step brings the next one through bringFragment; Back returns to the previous step.
 */
public class MakeAppActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                getWindow().setStatusBarColor(Color.parseColor(AppSharedPreference.getPreferences(this, "titlebg")));
            } catch (Exception er) {
                er.printStackTrace();
            }
        }
        setContentView(R.layout.activity_make_app);
        // After a configuration change the fragment manager restores the current step itself.
        if (savedInstanceState == null) {
            bringFragment(this, new SelectLopCategoryFragment(), false, "SelectLopCategoryFragment");
        }
    }

    /**
     * Replaces the wizard step in R.id.framelayout. With addToBackStack true, Back returns to the
     * step that was shown before.
     */
    public void bringFragment(AppCompatActivity activity, Fragment fragment, boolean addToBackStack, String tag) {
        try {
            if (addToBackStack) {
                activity.getSupportFragmentManager().beginTransaction().replace(R.id.framelayout, fragment, tag).addToBackStack(null).commit();
            } else {
                activity.getSupportFragmentManager().beginTransaction().replace(R.id.framelayout, fragment, tag).commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The steps ask for the gallery permission through the activity, so the answer arrives here
     * and is passed on to the step that asked.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.framelayout);
        if (fragment instanceof EventFragment) {
            ((EventFragment) fragment).onRequestPermissionsResultFragment(requestCode, permissions, grantResults);
        } else if (fragment instanceof BusinessLopDetailsFragment) {
            ((BusinessLopDetailsFragment) fragment).onRequestPermissionsResultFragment(requestCode, permissions, grantResults);
        }
    }
}
