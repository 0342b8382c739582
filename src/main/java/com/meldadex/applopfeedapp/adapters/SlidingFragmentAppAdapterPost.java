/*
 * Supplies four pager pages: a home features page, DukaanFragment, a trending page and a settings
 * page, at positions 0 to 3. getItem builds a new fragment whenever it is called, and
 * FragmentPagerAdapter calls it only when its FragmentManager holds no fragment for that position.
 */
package com.meldadex.applopfeedapp.adapters;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.meldadex.applopfeedapp.dynamicviewpager.DukaanFragment;
import com.meldadex.applopfeedapp.fragment.AppContentHomeFeaturesFragment;
import com.meldadex.applopfeedapp.fragment.TrendingFragmentPost;
import com.meldadex.applopfeedapp.settings.MeldadexSettingsFragment;

public class SlidingFragmentAppAdapterPost extends FragmentPagerAdapter {
    int tab = 0;
    private Context mContext;

    public SlidingFragmentAppAdapterPost(Context context, FragmentManager fm) {
        super(fm);
        mContext = context;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0)
            return new AppContentHomeFeaturesFragment();
        else if (position == 1)
            return new DukaanFragment();
        else if (position == 2)
            return new TrendingFragmentPost();
        else if (position == 3)
            return new MeldadexSettingsFragment();
        else
            return null;
    }


    @Override
    public int getCount() {
        // Matches the positions getItem handles, 0 through 3.
        return 4;

    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes notifyDataSetChanged treat every page as removed, so the pager
        // instantiates each visible position again.
        return POSITION_NONE;
    }


}
