package com.meldadex;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.meldadex.applopfeedapp.MyPostActivity;
import com.meldadex.applopfeedapp.payment.WalletActivity;
import com.meldadex.applopfeedapp.settings.ManageSettingsActivity;

import butterknife.BindView;

/**
 * Base of the screens that share the app header (settings, profile and wallet icons). The header
 * views are bound optionally by BaseActivity_ViewBinding, so a layout may leave any of them out.
 */
public class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    @Nullable
    @BindView(R.id.user_setting_icon_box)
    protected LinearLayout userSettingIconBox;

    @Nullable
    @BindView(R.id.submit)
    protected LinearLayout submit;

    @Nullable
    @BindView(R.id.progress_bar)
    protected ProgressBar progressBar;

    @Nullable
    @BindView(R.id.user_profile_icon_box)
    protected LinearLayout userProfileIconBox;

    @Nullable
    @BindView(R.id.text_user_wallet_icon)
    protected TextView textUserWalletIcon;

    @Nullable
    @BindView(R.id.text_user_setting_icon)
    protected TextView textUserSettingIcon;

    @Nullable
    @BindView(R.id.badge)
    protected TextView badge;

    /**
     * Makes the header icons open their screens. Call after ButterKnife.bind.
     */
    protected void loadHeaderAction() {
        if (userSettingIconBox != null) {
            userSettingIconBox.setOnClickListener(this);
        }
        if (userProfileIconBox != null) {
            userProfileIconBox.setOnClickListener(this);
        }
        if (textUserWalletIcon != null) {
            textUserWalletIcon.setOnClickListener(this);
        }
    }

    /**
     * Settings icon: manage settings; profile icon: the user's posts; wallet: the wallet.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.user_setting_icon_box) {
            startActivity(new Intent(this, ManageSettingsActivity.class));
        } else if (id == R.id.user_profile_icon_box) {
            startActivity(new Intent(this, MyPostActivity.class));
        } else if (id == R.id.text_user_wallet_icon) {
            startActivity(new Intent(this, WalletActivity.class));
        }
    }
}
