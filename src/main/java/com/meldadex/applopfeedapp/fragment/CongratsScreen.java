/*
 * Shows a single screen whose welcome view, when clicked, marks the user as logged in and sends
 * them on. The user goes either to the coupon redemption activity or to the tabbed home fragment
 * inside the host activity. The layout is inflated and bound in onCreateView, so the click handler
 * exists only once a view has been created.
 */
package com.meldadex.applopfeedapp.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meldadex.R;
import com.meldadex.meldadexNewUi.fragment.HomeScreenAllTabsViewFragment;
import com.meldadex.applopfeedapp.MeldadexActivityPost;
import com.meldadex.applopfeedapp.RedeemCouponCodeActivity;
import com.meldadex.utils.AppSharedPreference;

public class CongratsScreen extends Fragment {
    /**
     * Keeps the inflated root that onCreateView returns.
     */
    View view;
    FloatingActionButton next;
    RelativeLayout relativeLayout;
    @BindView(R.id.welcome)
    protected TextView welcome;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.permissionfragment_layoutpost,
                container, false);
        // Binding must come before the listener below, because welcome is null until bind fills
        // it.
        ButterKnife.bind(this, view);
        welcome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Written before the branch, so both destinations see the user as logged in.
                AppSharedPreference.setBooleanPreferences(getActivity(), "IS_USER_LOGGED_IN", true);
                // A stored "deeplink" flag takes precedence over the home screen. Otherwise the
                // host must be an MeldadexActivityPost, or the cast below throws ClassCastException.
                if (AppSharedPreference.getBooleanPreferences(getActivity(), "deeplink")) {
                    Intent intent = new Intent(getActivity(), RedeemCouponCodeActivity.class);
                    startActivity(intent);
                } else {
                    ((MeldadexActivityPost) getActivity()).bringFragment((AppCompatActivity) getActivity(), new HomeScreenAllTabsViewFragment(), true, "HomeScreenAllTabsViewFragment");
                }
            }
        });
        return view;
    }

}
