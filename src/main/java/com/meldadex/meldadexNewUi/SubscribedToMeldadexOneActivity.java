/*
 * Sets up a header-only screen: after binding, init hides most header parts and sets the title
 * text and size, and setListeners wires the back button. Back clicks pass through onClick, which
 * calls onBackPressed. The network callbacks and addToFavorite have empty bodies, so nothing else
 * happens on this screen.
 */
package com.meldadex.meldadexNewUi;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meldadex.R;
import com.meldadex.applopfeedapp.networkserverAPI.NetworkCallInterfacePost;

/**
 * Header-only screen titled "Meldadex One". The activity is its own click listener and dispatches
 * clicks by view id.
 */
public class SubscribedToMeldadexOneActivity extends AppCompatActivity implements NetworkCallInterfacePost, View.OnClickListener {


    @BindView(R.id.header_title)
    protected TextView header_title;
    @BindView(R.id.language)
    protected ImageView language;
    @BindView(R.id.settinglayout)
    protected LinearLayout settinglayout;
    @BindView(R.id.meldadex_menu_icon)
    protected ImageView meldadex_menu_icon;
    @BindView(R.id.meldadex_logo_layout)
    protected RelativeLayout meldadex_logo_layout;
    @BindView(R.id.back_button)
    protected ImageView back_button;
    @BindView(R.id.meldadex_logo)
    protected ImageView meldadex_logo;
    @BindView(R.id.meldadex_new_logo)
    protected ImageView meldadex_new_logo;
    @BindView(R.id.add_fav_layout)
    protected LinearLayout add_fav_layout;
    @BindView(R.id.edit_banner_image_layout)
    protected LinearLayout edit_banner_image_layout;


    private SubscribedToMeldadexOneActivity mActivity = this;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscribed_to_meldadex_one);
        // Views must be bound before init and setListeners, since both dereference bound fields
        // directly.
        ButterKnife.bind(this);
        init();
        setListeners();
    }

    private void init() {
        // Of the bound header views, only the back button and title are set to show. language and
        // meldadex_menu_icon are left alone, so their visibility comes from the layout.
        settinglayout.setVisibility(View.GONE);
        meldadex_logo_layout.setVisibility(View.GONE);
        edit_banner_image_layout.setVisibility(View.GONE);
        add_fav_layout.setVisibility(View.GONE);
        back_button.setVisibility(View.VISIBLE);
        meldadex_logo.setVisibility(View.GONE);
        meldadex_new_logo.setVisibility(View.GONE);
        header_title.setText("Meldadex One");
        // getDimension yields pixels already, so COMPLEX_UNIT_PX prevents a second scaling of the
        // sp_16 size.
        header_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_16));
    }

    private void setListeners() {
        // Only the back button is registered, so it is the only view whose clicks reach onClick.
        back_button.setOnClickListener(this);
    }

    public void addToFavorite(String lopid) {
    }

    @Override
    public void onResponse(Object response, int responseCode) {

    }

    @Override
    public void onFailure(Object response, int responseCode) {

    }

    @Override
    public void onClick(View v) {
        // Dispatch is by view id; any other id matches no case and the click is ignored.
        switch (v.getId()) {
            case R.id.back_button:
                onBackPressed();
                break;
        }
    }
}
