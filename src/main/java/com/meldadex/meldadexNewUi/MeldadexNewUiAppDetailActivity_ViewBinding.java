/*
 * Connects the activity's view fields to views from its layout: the constructor looks up each id
 * in source and stores the view, checked for its type, in the target's fields, and unbind clears
 * all of them again. It must be constructed before the activity uses any of these fields.
 */
package com.meldadex.meldadexNewUi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldadex.R;

public class MeldadexNewUiAppDetailActivity_ViewBinding<T extends MeldadexNewUiAppDetailActivity> implements Unbinder {
  /**
   * Holds the bound activity until unbind sets it to null, so a second unbind can be detected.
   */
  protected T target;

  @UiThread
  public MeldadexNewUiAppDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.scroll_root_layout = Utils.findRequiredViewAsType(source, R.id.scroll_root_layout, "field 'scroll_root_layout'", CoordinatorLayout.class);
    // The field named tabLayout is bound to the view with id sliding_tabs; the field name and the
    // id differ.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.sliding_tabs, "field 'tabLayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.meldadex_logo = Utils.findRequiredViewAsType(source, R.id.meldadex_logo, "field 'meldadex_logo'", ImageView.class);
    target.header_title = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'header_title'", TextView.class);
    target.back_button = Utils.findRequiredViewAsType(source, R.id.back_button, "field 'back_button'", ImageView.class);
    target.settinglayout = Utils.findRequiredViewAsType(source, R.id.settinglayout, "field 'settinglayout'", LinearLayout.class);
    target.add_fav_layout = Utils.findRequiredViewAsType(source, R.id.add_fav_layout, "field 'add_fav_layout'", LinearLayout.class);
    target.edit_banner_image_layout = Utils.findRequiredViewAsType(source, R.id.edit_banner_image_layout, "field 'edit_banner_image_layout'", LinearLayout.class);
    target.edit_banner_icon = Utils.findRequiredViewAsType(source, R.id.edit_banner_icon, "field 'edit_banner_icon'", ImageView.class);
    target.edit_app_icon_layout = Utils.findRequiredViewAsType(source, R.id.edit_app_icon_layout, "field 'edit_app_icon_layout'", ImageView.class);
    target.add_fav_heart_icon = Utils.findRequiredViewAsType(source, R.id.add_fav_heart_icon, "field 'add_fav_heart_icon'", ImageView.class);
    target.add_to_fav_progress_bar = Utils.findRequiredViewAsType(source, R.id.add_to_fav_progress_bar, "field 'add_to_fav_progress_bar'", ProgressBar.class);
    target.meldadex_menu_icon = Utils.findRequiredViewAsType(source, R.id.meldadex_menu_icon, "field 'meldadex_menu_icon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.scroll_root_layout = null;
    target.tabLayout = null;
    target.viewpager = null;
    target.meldadex_logo = null;
    target.header_title = null;
    target.back_button = null;
    target.settinglayout = null;
    target.add_fav_layout = null;
    target.edit_banner_image_layout = null;
    target.edit_banner_icon = null;
    target.edit_app_icon_layout = null;
    target.add_fav_heart_icon = null;
    target.add_to_fav_progress_bar = null;
    target.meldadex_menu_icon = null;

    // Dropping the reference means this binding no longer keeps the activity reachable.
    this.target = null;
  }
}
