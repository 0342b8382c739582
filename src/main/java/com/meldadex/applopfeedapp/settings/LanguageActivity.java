/*
 * Shows a language-selection fragment in R.id.container under a toolbar coloured from the stored
 * preferences "titlebg" and "titlecolor". onCreate tints the status bar, inflates and binds the
 * layout, colours the toolbar and swaps in the fragment. Then init sets the header text and
 * colours, and setListeners wires the back button, whose click just calls onBackPressed.
 */
package com.meldadex.applopfeedapp.settings;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meldadex.R;
import com.meldadex.applopfeedapp.fragment.LanguageFragmentPost;
import com.meldadex.utils.AppSharedPreference;

public class LanguageActivity extends AppCompatActivity implements View.OnClickListener {

    LanguageActivity mActivity = LanguageActivity.this;
    @BindView(R.id.back_button)
    protected ImageView back_button;

    @BindView(R.id.toolbar_layout_root)
    protected LinearLayout toolbar_layout_root;

    @BindView(R.id.header_title)
    protected TextView header_title;

    @BindView(R.id.toolbar)
    protected Toolbar toolbar;

    private Context context = LanguageActivity.this;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Status-bar colouring needs API 21 or later. A stored value that parseColor rejects
        // throws, and the catch keeps the screen opening with the default colour.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                {
                    Window window = getWindow();
                    window.setStatusBarColor(Color.parseColor(AppSharedPreference.getPreferences(context, "titlebg")));
                }
            }
        } catch (Exception er) {
            er.printStackTrace();
        }
        // ButterKnife.bind must follow setContentView, because the bound views exist only once the
        // layout is inflated; toolbar is used straight after.
        setContentView(R.layout.activity_language);
        ButterKnife.bind(this);

        try {
            toolbar.setBackgroundColor(Color.parseColor(AppSharedPreference.getPreferences(context, "titlebg")));
        } catch (Exception er) {
            er.printStackTrace();
        }



        // No back-stack entry is added, so pressing back closes the activity instead of popping
        // the fragment.
        bringFragment(mActivity, new LanguageFragmentPost(), false, "LanguageFragmentPost");


        init();
        setListeners();
    }

    private void init() {
        header_title.setText(R.string.text_select_language);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            try {
                Window window = getWindow();
                window.setStatusBarColor(Color.parseColor(AppSharedPreference.getPreferences(mActivity, "titlebg")));
            } catch (Exception er) {
                er.printStackTrace();
            }
        }
        // An empty stored value leaves the layout's own background colour in place.
        if (!AppSharedPreference.getPreferences(mActivity, "titlebg").equalsIgnoreCase("")) {

            toolbar_layout_root.setBackgroundColor(Color.parseColor(AppSharedPreference.getPreferences(mActivity, "titlebg")));
        }
        // The same title colour tints both the header text and the back-arrow icon so they match.
        if (!AppSharedPreference.getPreferences(mActivity, "titlecolor").equalsIgnoreCase("")) {

            header_title.setTextColor(Color.parseColor(AppSharedPreference.getPreferences(mActivity, "titlecolor")));
            back_button.setColorFilter(Color.parseColor(AppSharedPreference.getPreferences(mActivity, "titlecolor")));
        }
    }


    private void setListeners() {
        back_button.setOnClickListener(mActivity);
    }

    /**
     * With isFromBackStack true, the replacement goes on the back stack and back restores the
     * previous fragment. With false, whatever sits in R.id.container is simply replaced. Any
     * exception from the transaction, for example a commit after the state is saved, is only
     * printed.
     */
    public void bringFragment(AppCompatActivity mActivity, Fragment myFragment, boolean isFromBackStack, String tag) {
        try {
            if (isFromBackStack) {
                mActivity.getSupportFragmentManager().beginTransaction().replace(R.id.container, myFragment, tag)
                        .addToBackStack(null).commit();
            } else {
                mActivity.getSupportFragmentManager().beginTransaction().replace(R.id.container, myFragment, tag).commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }



    }
    @Override
    public void onClick(View view) {
        // The back button is the only view registered with this listener, in setListeners.
        switch (view.getId()) {
            case R.id.back_button:
                onBackPressed();
                break;

            default: {
                break;
            }
        }
    }



}
