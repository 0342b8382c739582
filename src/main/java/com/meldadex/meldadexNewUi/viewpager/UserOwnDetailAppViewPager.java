/*
 * Supplies five pages to a ViewPager for the detail screen of the user's own app: timeline, about,
 * users, business support and more. getItem creates each page fresh. Pages 0, 1 and 3 receive a
 * bundle holding the package name and app icon passed to the constructor. Pages 2 and 4 are built
 * without arguments.
 */
package com.meldadex.meldadexNewUi.viewpager;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.meldadex.meldadexNewUi.fragment.DetailAppHomeTimeLineFragment;
import com.meldadex.meldadexNewUi.fragment.DetailAppMoreFragment;
import com.meldadex.meldadexNewUi.fragment.DetailAppUserFragment;
import com.meldadex.applopfeedapp.fragment.appfeaturesfragment.AboutAppFragmentPost;
import com.meldadex.applopfeedapp.fragment.appfeaturesfragment.BusinessSupportFragmentPost;

public class UserOwnDetailAppViewPager extends FragmentPagerAdapter {

    private final int NUM_ITEMS = 5;
    private Context mContext;
    String packageName;
    /**
     * The app icon value from the constructor, passed to pages under the key app_icon.
     */
    String appIcon;


    public UserOwnDetailAppViewPager(Context context, FragmentManager fm, String packageName, String appIcon) {
        super(fm);
        mContext = context;
        this.packageName = packageName;
        this.appIcon = appIcon;
    }

    // Returns total number of pages
    @Override
    public int getCount() {
        return NUM_ITEMS;
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes notifyDataSetChanged rebuild every page through getItem.
        return POSITION_NONE;
    }

    /**
     * Only the last fragment built is held here. Pages 1 and 3 both overwrite mFragmentTrend.
     */
    Fragment mFragmentHome, mFragmentTrend;

    // Returns the fragment to display for that page
    @Override
    public Fragment getItem(int position) {

        // A fresh bundle is built for each call, even for pages that never receive it.
        Bundle bundle=new Bundle();
        bundle.putString("package_name",packageName);
        bundle.putString("app_icon",appIcon);
        switch (position) {
            case 0:
                mFragmentHome = new DetailAppHomeTimeLineFragment();
                mFragmentHome.setArguments(bundle);
                return mFragmentHome;
            case 1:
                mFragmentTrend = new AboutAppFragmentPost();
                mFragmentTrend.setArguments(bundle);
                return mFragmentTrend;
            case 2:
                    // This page gets no arguments, so it has neither the package name nor the
                    // icon.
                    return new DetailAppUserFragment();
            case 3:
                mFragmentTrend = new BusinessSupportFragmentPost();
                mFragmentTrend.setArguments(bundle);
                return mFragmentTrend;
            case 4:
                // This page is also made without the bundle.
                return new DetailAppMoreFragment();
            default:
                // Positions beyond 4 return null. getCount limits the pager to five pages.
                return null;
        }
    }

}
