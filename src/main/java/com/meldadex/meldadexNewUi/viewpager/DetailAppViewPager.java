/*
 * Supplies the three pages of an app's detail screen to a ViewPager: a timeline, an about page and
 * a contact page. getItem builds each page fresh and passes it a bundle holding the package name
 * given to the constructor.
 */
package com.meldadex.meldadexNewUi.viewpager;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.meldadex.ISTApp.main.AboutUsFragment;
import com.meldadex.meldadexNewUi.fragment.ContactUsOtherUserAppFragment;
import com.meldadex.meldadexNewUi.fragment.DetailAppHomeTimeLineFragment;

public class DetailAppViewPager extends FragmentPagerAdapter {

    private final int NUM_ITEMS = 3;
    private Context mContext;
    /**
     * The package name given to the constructor, which every page receives under the key
     * package_name.
     */
    String packageName;


    public DetailAppViewPager(Context context, FragmentManager fm, String packageName) {
        super(fm);
        mContext = context;
        this.packageName = packageName;
    }

    // Returns total number of pages
    @Override
    public int getCount() {
        return NUM_ITEMS;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE marks every page as stale, so notifyDataSetChanged makes the pager drop
        // its pages and ask getItem for new ones.
        return POSITION_NONE;
    }

    /**
     * These hold only the last fragment built. Pages 1 and 2 both write mFragmentTrend, so it
     * refers to whichever was made most recently.
     */
    Fragment mFragmentHome, mFragmentTrend;

    // Returns the fragment to display for that page
    @Override
    public Fragment getItem(int position) {

        // Each call builds its own bundle, so no two pages share one arguments object.
        Bundle bundle=new Bundle();
        bundle.putString("package_name",packageName);
        switch (position) {
            case 0:
                mFragmentHome = new DetailAppHomeTimeLineFragment();
                mFragmentHome.setArguments(bundle);
                return mFragmentHome;
            case 1:
                mFragmentTrend = new AboutUsFragment();
                mFragmentTrend.setArguments(bundle);
                return mFragmentTrend;
            case 2:
                mFragmentTrend = new ContactUsOtherUserAppFragment();
                mFragmentTrend.setArguments(bundle);
                return mFragmentTrend;
            default:
                // Any position outside 0 to 2 gets no fragment. getCount keeps the pager within
                // that range.
                return null;
        }
    }

    public void removeTabPage(int position) {
    }

}
