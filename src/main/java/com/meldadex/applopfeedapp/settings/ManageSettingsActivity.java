/*
 * Shows a settings screen whose content is an AppContentISTFragmentPost placed in the frame_layout
 * container, under a toolbar coloured from stored preferences. onCreate inflates the layout, binds
 * the views with ButterKnife, places the fragment, then runs init and setListeners. init colours
 * the status bar, the toolbar, the title and the back icon from the "titlebg" and "titlecolor"
 * values in AppSharedPreference. The back button is the only view wired to onClick, and it behaves
 * like the system back key.
 */
package com.meldadex.applopfeedapp.settings;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meldadex.R;
import com.meldadex.applopfeedapp.fragment.AppContentISTFragmentPost;
import com.meldadex.utils.AppSharedPreference;
import com.google.zxing.common.BitMatrix;

public class ManageSettingsActivity extends AppCompatActivity implements View.OnClickListener {
    BitMatrix bitMatrix;
    ManageSettingsActivity mActivity = this;
    private Context context = this;
    @BindView(R.id.back_button)
    protected ImageView back_button;
    @BindView(R.id.header_title)
    protected TextView header_title;
    @BindView(R.id.toolbar_layout_root)
    protected LinearLayout toolbar_layout_root;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_settings);
        // Binding has to come before init and setListeners, because both of them dereference the
        // bound header_title, back_button and toolbar_layout_root fields.
        ButterKnife.bind(this);

        // Passing false adds no back-stack entry, so the first back press closes the activity
        // instead of first removing the fragment.
        bringFragment((AppCompatActivity) context, new AppContentISTFragmentPost(), false, "AppContentISTFragmentPost");
        init();
        setListeners();
    }

    private void init() {
        header_title.setText(R.string.text_manage_settings);
        // Window.setStatusBarColor exists only from API 21, so older devices skip this step and
        // keep their default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Color.parseColor throws IllegalArgumentException for an empty or malformed string;
            // the catch keeps a missing "titlebg" value from stopping onCreate.
            try {
                Window window = getWindow();
                window.setStatusBarColor(Color.parseColor(AppSharedPreference.getPreferences(mActivity, "titlebg")));
            } catch (Exception er) {
                er.printStackTrace();
            }
        }
        if (!AppSharedPreference.getPreferences(mActivity, "titlebg").equalsIgnoreCase("")) {
            toolbar_layout_root.setBackgroundColor(Color.parseColor(AppSharedPreference.getPreferences(mActivity, "titlebg")));
        }
        // One "titlecolor" value tints both the title text and, through a colour filter, the back
        // arrow icon.
        if (!AppSharedPreference.getPreferences(mActivity, "titlecolor").equalsIgnoreCase("")) {
            header_title.setTextColor(Color.parseColor(AppSharedPreference.getPreferences(mActivity, "titlecolor")));
            back_button.setColorFilter(Color.parseColor(AppSharedPreference.getPreferences(mActivity, "titlecolor")));
        }
    }

    private void setListeners() {
        back_button.setOnClickListener(mActivity);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_button:
                onBackPressed();
                break;
        }
    }


    //bringing the fragment
    public void bringFragment(AppCompatActivity activity, Fragment fragment, boolean backstack, String FragmentName) {
        // Replaces whatever fragment is in frame_layout and tags it with FragmentName; with
        // backstack true the transaction is pushed with a null name, so back restores the previous
        // fragment. Any exception from the transaction is printed and dropped, leaving the current
        // fragment in place.
        try {
            if (backstack) {
                activity.getSupportFragmentManager().beginTransaction().replace(R.id.frame_layout, fragment, FragmentName).addToBackStack(null).commit();
            } else {
                activity.getSupportFragmentManager().beginTransaction().replace(R.id.frame_layout, fragment, FragmentName).commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
