/*
 * Shows the experts info screen. onCreate inflates the layout and binds the header views through
 * ButterKnife. init then sets the title, shows the back button and hides the other header
 * controls. It also reads an optional category name from the launching intent. As a
 * NetworkCallInterfacePost, the activity receives results in onResponse, which reacts only to
 * response code 4219 by casting the result to GetTagsResponse and logging how many items it holds.
 */
package com.meldadex.meldadexNewUi;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meldadex.R;
import com.meldadex.applopfeedapp.models.getTags.GetTagsResponse;
import com.meldadex.applopfeedapp.networkserverAPI.NetworkCallInterfacePost;
import com.meldadex.utils.UtilsHelper;

public class ExpertsDetailActivity extends AppCompatActivity implements NetworkCallInterfacePost, View.OnClickListener {

    @BindView(R.id.meldadex_logo)
    protected ImageView meldadex_logo;
    @BindView(R.id.header_title)
    protected TextView header_title;
    @BindView(R.id.back_button)
    protected ImageView back_button;
    @BindView(R.id.settinglayout)
    protected LinearLayout settinglayout;
    @BindView(R.id.add_fav_layout)
    protected LinearLayout add_fav_layout;
    @BindView(R.id.edit_banner_image_layout)
    protected LinearLayout edit_banner_image_layout;
    @BindView(R.id.edit_app_icon_layout)
    protected ImageView edit_app_icon_layout;


    /**
     * Holds the activity so that callbacks and helpers such as UtilsHelper.printLog can be given
     * it as a Context.
     */
    private ExpertsDetailActivity mActivity = this;

    /**
     * Stays the empty string unless the intent carries a non-empty category_name extra.
     */
    private String mCategoryName = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expert_details);
        // Has to follow setContentView, because binding looks up each @BindView id in the inflated
        // layout; init then relies on those fields being set.
        ButterKnife.bind(this);
        init();
        setListeners();
    }

    private void init() {
        header_title.setText("Experts Info");
        // getDimension already returns pixels, so the unit is COMPLEX_UNIT_PX; passing the sp unit
        // would scale the value a second time.
        header_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_14));
        back_button.setVisibility(View.VISIBLE);
        settinglayout.setVisibility(View.GONE);
        add_fav_layout.setVisibility(View.GONE);
        edit_app_icon_layout.setVisibility(View.GONE);
        edit_banner_image_layout.setVisibility(View.GONE);

        // The header back arrow behaves exactly like the system back key.
        back_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Any non-empty category_name extra replaces the default; an absent or empty extra leaves
        // mCategoryName unchanged.
        if (getIntent() != null && getIntent().getStringExtra("category_name") != null && !getIntent().getStringExtra("category_name").equalsIgnoreCase("")) {
            mCategoryName = getIntent().getStringExtra("category_name");
        }
    }

    private void setListeners() {

    }

    @Override
    public void onResponse(Object responses, int responseCode) {
        // Only response code 4219 is handled; every other code leaves the switch without doing
        // anything.
        switch (responseCode) {
            case 4219:
                GetTagsResponse mGetCategoryResponse = (GetTagsResponse) responses;
                UtilsHelper.printLog(mActivity, "GET_TAGS : " + mGetCategoryResponse.getData().size());

                if (mGetCategoryResponse.isSuccess()) {

                    if (mGetCategoryResponse.getData() != null && mGetCategoryResponse.getData().size() > 0) {

                    }
                }
                break;
        }
    }

    @Override
    public void onFailure(Object response, int responseCode) {

    }

    @Override
    public void onClick(View v) {

    }
}
