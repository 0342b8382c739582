/*
 * Connects nine views of HomeScreenAllTabsViewFragment's layout to its fields and later releases
 * them through the Unbinder contract. The constructor assigns each field from the source view by
 * id. unbind sets the same fields back to null and drops the target, so each binding can be
 * released only once.
 */
package com.meldadex.meldadexNewUi.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldadex.R;

/**
 * T lets one binding serve the fragment and its subclasses; target becomes null once unbind has
 * run.
 */
public class HomeScreenAllTabsViewFragment_ViewBinding<T extends HomeScreenAllTabsViewFragment> implements Unbinder {
    protected T target;

    @UiThread
    public HomeScreenAllTabsViewFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing under source or the view is of another type;
        // fields are assigned directly, so they must not be private in the fragment.
        target.fab_for_add_post = Utils.findRequiredViewAsType(source, R.id.fab_for_add_post, "field 'fab_for_add_post'", FloatingActionButton.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
        target.language = Utils.findRequiredViewAsType(source, R.id.language, "field 'language'", ImageView.class);
        target.settinglayout = Utils.findRequiredViewAsType(source, R.id.settinglayout, "field 'settinglayout'", LinearLayout.class);
        target.meldadex_menu_icon = Utils.findRequiredViewAsType(source, R.id.meldadex_menu_icon, "field 'meldadex_menu_icon'", ImageView.class);
        target.meldadex_logo = Utils.findRequiredViewAsType(source, R.id.meldadex_logo, "field 'meldadex_logo'", ImageView.class);
        target.notification_icon = Utils.findRequiredViewAsType(source, R.id.notification_icon, "field 'notification_icon'", ImageView.class);
        target.meldadex_new_logo = Utils.findRequiredViewAsType(source, R.id.meldadex_new_logo, "field 'meldadex_new_logo'", ImageView.class);
        target.header_title = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'header_title'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind fails here because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling every bound field stops the fragment from holding its views after they are
        // released.
        target.fab_for_add_post = null;
        target.viewpager = null;
        target.language = null;
        target.settinglayout = null;
        target.meldadex_menu_icon = null;
        target.meldadex_logo = null;
        target.notification_icon = null;
        target.meldadex_new_logo = null;
        target.header_title = null;

        this.target = null;
    }
}
