/*
 * Backs a ViewPager with two parallel lists, fragments and their titles, which addFrag and
 * removeFrag keep the same length and index-aligned. removeFrag removes the tab from the
 * TabLayout, drops both list entries, removes the fragment through a FragmentTransaction and then
 * notifies the pager. Because getItemPosition always answers POSITION_NONE, that notify makes the
 * pager rebuild every page, so pages after a removed one move down a slot. getTabView builds each
 * custom tab from the title at its index, tinting the icons with the primary colour and picking
 * drawables by matching the title.
 */
package com.meldadex.ISTApp.fragments.homefragmentpackage;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldadex.R;
import com.meldadex.utils.AppPreference;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

public class HomeISTViewPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Index i here pairs with index i in mFragmentTitleList; getItem, getTabView and getPageTitle
     * all rely on that.
     */
    private final ArrayList<Fragment> mFragmentList = new ArrayList<>();
    private final ArrayList<String> mFragmentTitleList = new ArrayList<>();
    Context context;
    ViewPager viewPager;
    TabLayout tabLayout;

    /**
     * The ViewPager and TabLayout are kept only so that removeFrag can reach them.
     */
    public HomeISTViewPagerAdapter(FragmentManager fragmentManager, Context context, ViewPager viewPager, TabLayout tabLayout) {
        super(fragmentManager);
        this.context = context;
        this.viewPager = viewPager;
        this.tabLayout = tabLayout;
    }

    @Override
    public Fragment getItem(final int position) {
        // Returns the stored instance instead of building a new fragment, so each page is the
        // object passed to addFrag.
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }

    /**
     * Call order sets page order, and getTabView(i) must be used with the same i for the tab to
     * match its page.
     */
    public void addFrag(Fragment fragment, String title) {
        mFragmentList.add(fragment);
        mFragmentTitleList.add(title);
    }

    public void removeFrag(int position) {
        // The tab goes first, while its index still lines up with both lists.
        removeTab(position);
        Fragment mFragment = mFragmentList.get(position);
        // ArrayList.remove(Object) drops the first equal element, so if one fragment were added
        // twice the entry removed could sit before position.
        mFragmentList.remove(mFragment);
        mFragmentTitleList.remove(position);
        // Only the fragment argument is used; the pager and position are passed through unused.
        destroyFragmentView(viewPager, position, mFragment);
        notifyDataSetChanged();
    }

    public View getTabView(int position) {

        View view = LayoutInflater.from(context).inflate(R.layout.custom_tab_ist_item, null);
        TextView textViewTabName = view.findViewById(R.id.textViewTabItemName);
        SimpleDraweeView imageViewOutside = view.findViewById(R.id.imageviewoutside);
        SimpleDraweeView imageViewInside = view.findViewById(R.id.imageviewinside);
        textViewTabName.setText(mFragmentTitleList.get(position));
        textViewTabName.setTextColor(Color.parseColor(AppPreference.getInstance().getColorPrimary(context)));
        try {
            imageViewInside.setColorFilter(Color.parseColor(AppPreference.getInstance().getColorPrimary(context)));
            imageViewOutside.setColorFilter(Color.parseColor(AppPreference.getInstance().getColorPrimary(context)), PorterDuff.Mode.SRC_IN);

        } catch (Exception er) {
            er.printStackTrace();
        }
        // Matching ignores case; Home, Products and My Orders set only the inside icon, and a
        // title matching none of these keeps the icons from the layout.
        if (mFragmentTitleList.get(position).equalsIgnoreCase("About")) {
            loadimage(R.drawable.about_outside, imageViewOutside, context);
            loadimage(R.drawable.about_inside, imageViewInside, context);
        } else if (mFragmentTitleList.get(position).equalsIgnoreCase("Support")) {
            loadimage(R.drawable.support_outside, imageViewOutside, context);
            loadimage(R.drawable.support_inside, imageViewInside, context);
        } else if (mFragmentTitleList.get(position).equalsIgnoreCase("Home")) {
            loadimage(R.drawable.ic_home_black_24px, imageViewInside, context);
        } else if (mFragmentTitleList.get(position).equalsIgnoreCase("Timeline")) {
            loadimage(R.drawable.timeline_outside, imageViewOutside, context);
            loadimage(R.drawable.timeline_inside, imageViewInside, context);
        } else if (mFragmentTitleList.get(position).equalsIgnoreCase("Channels")) {
            loadimage(R.drawable.you_outside, imageViewOutside, context);
            loadimage(R.drawable.you_inside, imageViewInside, context);
        } else if (mFragmentTitleList.get(position).equalsIgnoreCase("Facebook Feeds")) {
            loadimage(R.drawable.facebook_ouside, imageViewOutside, context);
            loadimage(R.drawable.facebook_inside, imageViewInside, context);

        } else if (mFragmentTitleList.get(position).equalsIgnoreCase("Instagram Posts")) {
            loadimage(R.drawable.insta_outside, imageViewOutside, context);
            loadimage(R.drawable.insta_inside, imageViewInside, context);

        } else if (mFragmentTitleList.get(position).equalsIgnoreCase("Call")) {
            loadimage(R.drawable.call_outside, imageViewOutside, context);
            loadimage(R.drawable.call_inside, imageViewInside, context);
        } else if (mFragmentTitleList.get(position).equalsIgnoreCase("Events")) {
            // Events reuses the Timeline drawables with inside and outside swapped.
            loadimage(R.drawable.timeline_inside, imageViewOutside, context);
            loadimage(R.drawable.timeline_outside, imageViewInside, context);
        } else if (mFragmentTitleList.get(position).equalsIgnoreCase("Products")) {
            loadimage(R.drawable.ic_dashboard_black_24dp, imageViewInside, context);
        } else if (mFragmentTitleList.get(position).equalsIgnoreCase("My Orders")) {
            loadimage(R.drawable.ic_reorder_black_24dp, imageViewInside, context);
        }
        return view;
    }

    /**
     * The context argument is not used; the resource is set on the view directly.
     */
    public void loadimage(int res, ImageView imageView, Context context) {

        imageView.setImageResource(res);
    }

    public void destroyFragmentView(ViewGroup containerView, int position,
                                    Object viewObject) {
        FragmentManager fm = ((Fragment) viewObject).getFragmentManager();
        // A fragment not attached to any FragmentManager is skipped, and nothing is removed for
        // it.
        if (fm == null) {
            return;
        }
        FragmentTransaction trans = fm.beginTransaction();
        trans.remove((Fragment) viewObject);
        trans.commit();
    }

    public void removeTab(int position) {
        if (tabLayout.getChildCount() > 0) {

            tabLayout.removeTabAt(position);
        }

    }

    @Override
    public int getItemPosition(Object object) {

        // Marks every page as changed, so after notifyDataSetChanged the pager discards and
        // recreates all of them instead of keeping pages at stale positions.
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mFragmentTitleList.get(position);
    }
}
