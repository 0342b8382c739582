package com.meldadex.applopfeedapp;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.meldadex.R;
import com.meldadex.applopfeedapp.fragment.EmailFragmentPost;
import com.meldadex.applopfeedapp.fragment.MyAppSettingsFragmentPost;
import com.meldadex.applopfeedapp.fragment.PermissionFragmentPost;
import com.meldadex.applopfeedapp.fragment.RegisterFragmentPost;
import com.meldadex.applopfeedapp.fragment.SplashScreenFragmentPost;
import com.meldadex.applopfeedapp.utils.AppPreferencePost;
import com.meldadex.meldadexNewUi.fragment.HomeScreenAllTabsViewFragment;
import com.meldadex.meldadexNewUi.fragment.NewUiMenuFragment;
import com.meldadex.utils.AppSharedPreference;

import java.util.List;
import java.util.Locale;

/**
 * The hub. R.id.container first holds SplashScreenFragmentPost, which routes to the login screens
 * or to the home (HomeScreenAllTabsViewFragment); the drawer holds NewUiMenuFragment, whose
 * "Shops and Trending" row brings the four-tab MyAppSettingsFragmentPost (home features, shops
 * nearby, trending, settings). The fragments reach the hub through the public methods below, and the hub
 * hands permission results, activity results and the device location on to the fragment in the
 * container.
 */
public class MeldadexActivityPost extends AppCompatActivity {

    private static final String TAG = MeldadexActivityPost.class.getSimpleName();
    /**
     * Request code of the location permission asked by getLocationData. The fragments' own codes
     * (2, 123, 124, 125, 6666) are passed on to them.
     */
    private static final int REQUEST_LOCATION = 1000;

    private Context context = this;
    protected DrawerLayout drawer_layout;
    private FusedLocationProviderClient mFusedLocationClient;
    private RewardedVideoAd mRewardedVideoAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The stored language goes into the Resources before any view is inflated, so every
        // screen hosted here shows its texts in that language.
        AppPreferencePost.getInstance().setUpLocale(context);
        // An empty "titlebg" (before the first colours are stored) keeps the theme's colour.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && !AppSharedPreference.getPreferences(context, "titlebg").equalsIgnoreCase("")) {
                getWindow().setStatusBarColor(Color.parseColor(AppSharedPreference.getPreferences(context, "titlebg")));
            }
        } catch (Exception er) {
            er.printStackTrace();
        }
        setContentView(R.layout.activity_meldadex_post);
        drawer_layout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The drawer opens only from the home's menu icon (showDrawer), not by a swipe on the
        // login screens.
        drawer_layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        if (savedInstanceState == null) {
            bringFragment(this, new SplashScreenFragmentPost(), false, "SplashScreenFragmentPost");
        }
    }

    /**
     * Puts the fragment into R.id.container. With isFromBackStack true, Back returns to the
     * fragment it replaces.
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
            // Failures, such as committing after the state was saved, are only logged.
            e.printStackTrace();
        }
    }

    private Fragment getCurrentFragment() {
        return getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /**
     * Shows page position of the home's pager.
     */
    public void changepage(int position) {
        Fragment fragment = getCurrentFragment();
        if (fragment instanceof HomeScreenAllTabsViewFragment) {
            ((HomeScreenAllTabsViewFragment) fragment).changeCurrentViewPagerItem(position);
        } else if (fragment instanceof MyAppSettingsFragmentPost) {
            ((MyAppSettingsFragmentPost) fragment).setViewPager(position);
        }
    }

    public void hideFABViewPager(boolean value) {
        Fragment fragment = getCurrentFragment();
        if (fragment instanceof HomeScreenAllTabsViewFragment) {
            ((HomeScreenAllTabsViewFragment) fragment).hideFABViewPager(value);
        } else if (fragment instanceof MyAppSettingsFragmentPost) {
            ((MyAppSettingsFragmentPost) fragment).hideFABViewPager(value);
        }
    }

    /**
     * Once the feed is back at its top, the scroll-to-top button is no longer needed.
     */
    public void hideFabButtonAfterScrollToTop() {
        hideFABViewPager(true);
    }

    /**
     * Opens the drawer with a fresh NewUiMenuFragment, so the menu shows the current profile and
     * fetches the wallet balance again. The drawer opens and closes without the slide animation,
     * which runs only while the view is drawn frame by frame.
     */
    public void showDrawer() {
        try {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.left_menu_container, new NewUiMenuFragment(), "NewUiMenuFragment").commitNow();
            findViewById(R.id.shops_trending_outer_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closeDrawer();
                    bringFragment(MeldadexActivityPost.this, new MyAppSettingsFragmentPost(), true, "MyAppSettingsFragmentPost");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        drawer_layout.openDrawer(GravityCompat.START, false);
    }

    public void closeDrawer() {
        drawer_layout.closeDrawer(GravityCompat.START, false);
    }

    /**
     * Finds the device's last known location and hands it to the fragment in the container:
     * setLocationLatLng with the coordinates, then setLocation with the city and state (both
     * empty when no location or address is found). The coordinates are also stored as
     * "latitude"/"longitude", which the feeds send to the server.
     */
    public void getLocationData() {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_LOCATION);
            return;
        }
        try {
            if (mFusedLocationClient == null) {
                mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
            }
            mFusedLocationClient.getLastLocation()
                    .addOnSuccessListener(this, new OnSuccessListener<Location>() {
                        @Override
                        public void onSuccess(Location location) {
                            if (location != null) {
                                onLocationFound(location);
                            } else {
                                sendLocation("", "");
                            }
                        }
                    })
                    .addOnFailureListener(this, new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception e) {
                            Log.e(TAG, "location: " + e.getMessage());
                            sendLocation("", "");
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            sendLocation("", "");
        }
    }

    private void onLocationFound(Location location) {
        String latitude = String.valueOf(location.getLatitude());
        String longitude = String.valueOf(location.getLongitude());
        AppSharedPreference.setPreferences(context, "latitude", latitude);
        AppSharedPreference.setPreferences(context, "longitude", longitude);
        Fragment fragment = getCurrentFragment();
        if (fragment instanceof HomeScreenAllTabsViewFragment) {
            ((HomeScreenAllTabsViewFragment) fragment).setLocationLatLng(latitude, longitude);
        } else if (fragment instanceof MyAppSettingsFragmentPost) {
            ((MyAppSettingsFragmentPost) fragment).setLocationLatLng(latitude, longitude);
        }
        String city = "";
        String state = "";
        try {
            Geocoder geocoder = new Geocoder(context, Locale.getDefault());
            List<Address> addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses != null && addresses.size() > 0) {
                if (addresses.get(0).getLocality() != null) {
                    city = addresses.get(0).getLocality();
                }
                if (addresses.get(0).getAdminArea() != null) {
                    state = addresses.get(0).getAdminArea();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendLocation(city, state);
    }

    private void sendLocation(String city, String state) {
        Fragment fragment = getCurrentFragment();
        if (fragment instanceof HomeScreenAllTabsViewFragment) {
            ((HomeScreenAllTabsViewFragment) fragment).setLocation(city, state);
        } else if (fragment instanceof MyAppSettingsFragmentPost) {
            ((MyAppSettingsFragmentPost) fragment).setLocation(city, state);
        } else if (fragment instanceof RegisterFragmentPost) {
            ((RegisterFragmentPost) fragment).setLocation(city, state);
        }
    }

    /**
     * Loads a rewarded video and shows it once it has loaded.
     */
    public void loadAdReward() {
        try {
            if (mRewardedVideoAd == null) {
                MobileAds.initialize(context, getString(R.string.admob_app_id));
                mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(context);
                mRewardedVideoAd.setRewardedVideoAdListener(rewardedVideoAdListener);
            }
            mRewardedVideoAd.loadAd(getString(R.string.reward_video_ad_unit_id), new AdRequest.Builder().build());
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, getString(R.string.start_reward_unavailable), Toast.LENGTH_SHORT).show();
        }
    }

    private RewardedVideoAdListener rewardedVideoAdListener = new RewardedVideoAdListener() {
        @Override
        public void onRewardedVideoAdLoaded() {
            if (mRewardedVideoAd != null && mRewardedVideoAd.isLoaded()) {
                mRewardedVideoAd.show();
            }
        }

        @Override
        public void onRewardedVideoAdOpened() {
        }

        @Override
        public void onRewardedVideoStarted() {
        }

        @Override
        public void onRewardedVideoAdClosed() {
        }

        @Override
        public void onRewarded(RewardItem rewardItem) {
            Toast.makeText(context, getString(R.string.start_reward_earned, rewardItem.getAmount(), rewardItem.getType()), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onRewardedVideoAdLeftApplication() {
        }

        @Override
        public void onRewardedVideoAdFailedToLoad(int errorCode) {
            Log.e(TAG, "rewarded video failed to load: " + errorCode);
            Toast.makeText(context, getString(R.string.start_reward_unavailable), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onRewardedVideoCompleted() {
        }
    };

    /**
     * Permissions asked through UtilityPost.checkPermission(activity, ..) come back here and go to
     * the fragment in the container; fragments' own requests are delivered to them by the
     * framework.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (((requestCode >> 16) & 0xffff) != 0) {
            return;
        }
        if (requestCode == REQUEST_LOCATION) {
            if ((grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    || (grantResults.length > 1 && grantResults[1] == PackageManager.PERMISSION_GRANTED)) {
                getLocationData();
            } else {
                sendLocation("", "");
            }
            return;
        }
        Fragment fragment = getCurrentFragment();
        if (fragment instanceof EmailFragmentPost) {
            ((EmailFragmentPost) fragment).onRequestPermissionsResultFragment(requestCode, permissions, grantResults);
        } else if (fragment instanceof PermissionFragmentPost) {
            ((PermissionFragmentPost) fragment).onRequestPermissionsResultFragment(requestCode, permissions, grantResults);
        } else if (fragment instanceof HomeScreenAllTabsViewFragment) {
            ((HomeScreenAllTabsViewFragment) fragment).onRequestPermissionsResultFragment(requestCode, permissions, grantResults);
        } else if (fragment instanceof MyAppSettingsFragmentPost) {
            ((MyAppSettingsFragmentPost) fragment).onRequestPermissionsResultFragment(requestCode, permissions, grantResults);
        }
    }

    /**
     * Results of screens started by the activity on a fragment's behalf (the OTP dialog, request
     * code 2, started by EmailFragmentPost) go to the fragment in the container.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((requestCode >> 16) == 0) {
            Fragment fragment = getCurrentFragment();
            if (fragment != null) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * Back closes the drawer first. On the home and on the login screen it leaves the app, as the
     * router and splash behind them have already done their work.
     */
    @Override
    public void onBackPressed() {
        if (drawer_layout.isDrawerOpen(GravityCompat.START)) {
            closeDrawer();
            return;
        }
        Fragment fragment = getCurrentFragment();
        if (fragment instanceof HomeScreenAllTabsViewFragment || fragment instanceof EmailFragmentPost) {
            finish();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        if (mRewardedVideoAd != null) {
            mRewardedVideoAd.resume(context);
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        if (mRewardedVideoAd != null) {
            mRewardedVideoAd.pause(context);
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (mRewardedVideoAd != null) {
            mRewardedVideoAd.destroy(context);
        }
        super.onDestroy();
    }
}
