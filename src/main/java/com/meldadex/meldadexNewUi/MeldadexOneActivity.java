/*
 * Shows the Meldadex One subscription screen, with the header reduced to a title and a back
 * button. onCreate binds the views, init hides the other header parts and sets the title, and
 * setListeners sends taps on the subscribe and back buttons to this activity's onClick.
 * Subscribing puts a fixed, unpaid item into the MeldadexBot singleton, opens PayVasActivity and
 * finishes this screen. The network callbacks and addToFavorite have empty bodies.
 */
package com.meldadex.meldadexNewUi;

import android.content.Intent;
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
import com.meldadex.adapter.MeldadexBot;
import com.meldadex.applopfeedapp.PayVasActivity;
import com.meldadex.applopfeedapp.models.customer.model.DatumPost;
import com.meldadex.applopfeedapp.networkserverAPI.NetworkCallInterfacePost;

public class MeldadexOneActivity extends AppCompatActivity implements NetworkCallInterfacePost, View.OnClickListener {

    @BindView(R.id.language)
    protected ImageView language;
    @BindView(R.id.settinglayout)
    protected LinearLayout settinglayout;
    @BindView(R.id.meldadex_menu_icon)
    protected ImageView meldadex_menu_icon;
    @BindView(R.id.back_button)
    protected ImageView back_button;
    @BindView(R.id.meldadex_logo)
    protected ImageView meldadex_logo;
    @BindView(R.id.meldadex_new_logo)
    protected ImageView meldadex_new_logo;
    @BindView(R.id.header_title)
    protected TextView header_title;
    @BindView(R.id.meldadex_logo_layout)
    protected RelativeLayout meldadex_logo_layout;
    @BindView(R.id.edit_banner_image_layout)
    protected LinearLayout edit_banner_image_layout;
    @BindView(R.id.add_fav_layout)
    protected LinearLayout add_fav_layout;
    @BindView(R.id.subscribe_now_button)
    protected TextView subscribe_now_button;

    /**
     * Holds the activity so it can be passed as the Context when building the payment intent.
     */
    private MeldadexOneActivity mActivity = this;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meldadex_one);
        ButterKnife.bind(this);
        init();
        setListeners();
    }

    private void init() {
        settinglayout.setVisibility(View.GONE);
        meldadex_logo_layout.setVisibility(View.GONE);
        edit_banner_image_layout.setVisibility(View.GONE);
        add_fav_layout.setVisibility(View.GONE);
        back_button.setVisibility(View.VISIBLE);
        meldadex_logo.setVisibility(View.GONE);
        meldadex_new_logo.setVisibility(View.GONE);

        header_title.setText("Meldadex One");
        // getDimension already returns pixels, so the size is applied in COMPLEX_UNIT_PX to avoid
        // scaling it twice.
        header_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_14));
    }


    private void setListeners() {
        // Both controls share this activity's onClick, which tells them apart by view id.
        subscribe_now_button.setOnClickListener(this);
        back_button.setOnClickListener(this);
    }

    public void addToFavorite(String lopId) {

    }

    @Override
    public void onResponse(Object responses, int responseCode) {

    }

    @Override
    public void onFailure(Object response, int responseCode) {

    }

    @Override
    public void onClick(View v) {
        // A click from any view other than these two ids falls through with no effect.
        switch (v.getId()) {
            case R.id.subscribe_now_button:
                Intent intent = new Intent(mActivity, PayVasActivity.class);
                // The item is passed through the MeldadexBot singleton, not intent extras, so
                // PayVasActivity has to read it from there.
                DatumPost datumPost = new DatumPost();
                // Every field is a fixed value: price "0", status "notpaid", receiving name
                // "applopone" and id 32. Each tap therefore sends the same item.
                datumPost.setTitle("Meldadex One");
                datumPost.setReceivingName("applopone");
                datumPost.setReceive("");
                datumPost.setPrice("0");
                datumPost.setStatus("notpaid");
                datumPost.setDescription("Subscribe now to get exclusive benefits");
                datumPost.setDateCreated("f");
                datumPost.setId(32);
                // Stored before startActivity, so the item is already in the singleton when the
                // payment screen opens.
                MeldadexBot.getInstance().setVasdata(datumPost);
                mActivity.startActivity(intent);
                // finish removes this screen from the back stack, so backing out of the payment
                // screen does not return here.
                finish();
                break;
            case R.id.back_button:
                onBackPressed();
                break;
        }
    }
}
