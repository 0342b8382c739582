/*
 * Fills nine view fields of a MeldadexNewUiUserOwnAppDetailActivity from its layout and nulls them
 * on unbind. A lookup throws during construction on a missing id or a wrong view type. A second
 * unbind throws IllegalStateException.
 */
package com.meldadex.meldadexNewUi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldadex.R;

public class MeldadexNewUiUserOwnAppDetailActivity_ViewBinding<T extends MeldadexNewUiUserOwnAppDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MeldadexNewUiUserOwnAppDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.meldadex_logo = Utils.findRequiredViewAsType(source, R.id.meldadex_logo, "field 'meldadex_logo'", ImageView.class);
    target.header_title = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'header_title'", TextView.class);
    target.back_button = Utils.findRequiredViewAsType(source, R.id.back_button, "field 'back_button'", ImageView.class);
    target.settinglayout = Utils.findRequiredViewAsType(source, R.id.settinglayout, "field 'settinglayout'", LinearLayout.class);
    target.add_fav_layout = Utils.findRequiredViewAsType(source, R.id.add_fav_layout, "field 'add_fav_layout'", LinearLayout.class);
    target.edit_banner_image_layout = Utils.findRequiredViewAsType(source, R.id.edit_banner_image_layout, "field 'edit_banner_image_layout'", LinearLayout.class);
    // Layout id sliding_tabs fills the field tabLayout, so a search of the layout for tabLayout
    // will not find this view.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.sliding_tabs, "field 'tabLayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    // The view under edit_app_icon_layout must be an ImageView, unlike the other layout ids here,
    // which are LinearLayouts.
    target.edit_app_icon_layout = Utils.findRequiredViewAsType(source, R.id.edit_app_icon_layout, "field 'edit_app_icon_layout'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Stops a second unbind before it touches fields of a target that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.meldadex_logo = null;
    target.header_title = null;
    target.back_button = null;
    target.settinglayout = null;
    target.add_fav_layout = null;
    target.edit_banner_image_layout = null;
    target.tabLayout = null;
    target.viewpager = null;
    target.edit_app_icon_layout = null;

    // Cleared last, after every field, so a later call fails at the check above.
    this.target = null;
  }
}
