/*
 * Shows a permission screen with a next button and moves the user on to the home tabs once the
 * photo-related permission is in place. Tapping next asks UtilityPost.checkPermission; a true
 * result hides the screen's layout, has the host activity swap in HomeScreenAllTabsViewFragment
 * and saves IS_USER_LOGGED_IN as true. The same three steps run from
 * onRequestPermissionsResultFragment, which the host activity has to call with the permission
 * results. The host must be a MeldadexActivityPost, because both paths cast getActivity() to it.
 */
package com.meldadex.applopfeedapp.fragment;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.meldadex.R;
import com.meldadex.meldadexNewUi.fragment.HomeScreenAllTabsViewFragment;
import com.meldadex.applopfeedapp.MeldadexActivityPost;
import com.meldadex.applopfeedapp.utils.ConstantsPost;
import com.meldadex.applopfeedapp.utils.UtilityPost;
import com.meldadex.utils.AppSharedPreference;

/**
 * Gate screen before the home tabs. It moves on only when UtilityPost.checkPermission reports true
 * on tapping next, or when a granted result with request code 124 is forwarded in.
 */
public class PermissionFragmentPost  extends Fragment {
    /**
     * The view fields are assigned in onCreateView and stay null until then, so neither path can
     * run before the view exists.
     */
    View view;
    FloatingActionButton next;
    RelativeLayout relativeLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.permissionfragment_layoutpost, container, false);
        next = (FloatingActionButton) view.findViewById(R.id.next);
        relativeLayout=(RelativeLayout)view.findViewById(R.id.relative);

        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When checkPermission returns false, this listener does nothing further, and the
                // user stays on this screen.
                boolean result = UtilityPost.checkPermission(getActivity(), ConstantsPost.TAKE_PHOTO);
                if (result) {
                    relativeLayout.setVisibility(View.GONE);
                    ((MeldadexActivityPost)getActivity()).bringFragment((AppCompatActivity)getActivity(), new HomeScreenAllTabsViewFragment(), true,"HomeScreenAllTabsViewFragment");
                    AppSharedPreference.setBooleanPreferences(getActivity(), "IS_USER_LOGGED_IN",true);
                }
            }
        });
        return view;
    }



    /**
     * This is not a framework callback, so it runs only when the host forwards results to it.
     * Calling it before onCreateView would fail on the null relativeLayout.
     */
    public void onRequestPermissionsResultFragment(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 124:
                // An empty result array counts as denied. For [GRANTED, DENIED], the loop leaves
                // granted false, so the switch breaks without navigating. Request codes other than
                // 124 match no case and are ignored.
                boolean granted = grantResults.length > 0;
                for (int grant : grantResults) {
                    granted &= grant == PackageManager.PERMISSION_GRANTED;
                }
                if (!granted) {
                    break;
                }
                Log.d("permission given", "granted");
                relativeLayout.setVisibility(View.GONE);
                ((MeldadexActivityPost)getActivity()).bringFragment((AppCompatActivity)getActivity(), new HomeScreenAllTabsViewFragment(), true,"HomeScreenAllTabsViewFragment");
                AppSharedPreference.setBooleanPreferences(getActivity(), "IS_USER_LOGGED_IN",true);
        }
    }

}
