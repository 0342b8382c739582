package com.meldadex.meldadexNewUi.viewpager;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.meldadex.applopfeedapp.fragment.CreateAppFragment;
import com.meldadex.applopfeedapp.fragment.LanguagePostFragmentPost;
import com.meldadex.applopfeedapp.fragment.OffersFragmentPost;
import com.meldadex.applopfeedapp.fragment.VideoFragmentPost;
import com.meldadex.meldadexNewUi.fragment.HomeScreenViewPagerNewUiFavFrag;
import com.meldadex.meldadexNewUi.fragment.HomeScreenViewPagerNewUiHomeFrag;
import com.meldadex.meldadexNewUi.fragment.HomeScreenViewPagerNewUiNearByFrag;
import com.meldadex.meldadexNewUi.fragment.HomeScreenViewPagerNewUiTrendFrag;
import com.meldadex.meldadexNewUi.fragment.MainHomeScreenFragment;
import com.meldadex.meldadexNewUi.fragment.UpdateProfileInfoAndTagFragment;
import com.meldadex.meldadexNewUi.fragment.VoiceCategoryFragment;
import com.meldadex.utils.AppSharedPreference;

/**
 * The home's pages: page 0 depends on a stored flag; pages 1 to 4 are the app feeds (home, near
 * by, favourite, trending); page 5 makes an app and page 6 lists the offers, the two pages that
 * HomeScreenAllTabsViewFragment.setLocation hands the location to; pages 7 to 9 are the video
 * posts, the posts of the chosen language and the voice categories.
 */
public class HomeScreenViewPager extends FragmentPagerAdapter {

    private final int NUM_ITEMS = 10;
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
            case 1:
                mFragmentHome = new HomeScreenViewPagerNewUiHomeFrag();
                return mFragmentHome;
            case 2:
                mFragmentNearBy = new HomeScreenViewPagerNewUiNearByFrag();
                return mFragmentNearBy;
            case 3:
                mFragmentFav = new HomeScreenViewPagerNewUiFavFrag();
                return mFragmentFav;
            case 4:
                mFragmentTrend = new HomeScreenViewPagerNewUiTrendFrag();
                return mFragmentTrend;
            case 5:
                return new CreateAppFragment();
            case 6:
                return new OffersFragmentPost();
            case 7:
                return new VideoFragmentPost();
            case 8:
                return new LanguagePostFragmentPost();
            case 9:
                return new VoiceCategoryFragment();
            default:
                return null;
        }
    }

}
