package com.meldadex.meldadexNewUi.viewpager;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.meldadex.meldadexNewUi.fragment.MainHomeScreenFragment;
import com.meldadex.meldadexNewUi.fragment.UpdateProfileInfoAndTagFragment;
import com.meldadex.utils.AppSharedPreference;

/**
 * One-page adapter whose single page depends on a stored flag.
 */
public class HomeScreenViewPager extends FragmentPagerAdapter {

    private final int NUM_ITEMS = 1;
    private Context mContext;


    public HomeScreenViewPager(Context context, FragmentManager fm) {
        super(fm);
        mContext = context;
    }

    // Returns total number of pages
    @Override
    public int getCount() {
        return NUM_ITEMS;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the ViewPager remove and re-add the page on notifyDataSetChanged.
        return POSITION_NONE;
    }

    Fragment mFragmentHome, mFragmentFav, mFragmentTrend, mFragmentNearBy;

    // Returns the fragment to display for that page
    @Override
    public Fragment getItem(int position) {

        switch (position) {
            case 0:
                // The flag is read when the page is created. False gives the home screen; true
                // gives the profile and tag update screen.
                if (!AppSharedPreference.getBooleanPreferences(mContext, "RANDOM_LOP_NAME")) {
                    mFragmentNearBy = new MainHomeScreenFragment();
                    return mFragmentNearBy;
                } else {
                    mFragmentNearBy = new UpdateProfileInfoAndTagFragment();
                    return mFragmentNearBy;
                }
            default:
                return null;
        }
    }

}
