/*
 * Connects the fifteen LinearLayout rows of DetailAppMoreFragment to its fields by view id and
 * later releases them. The constructor stores target first and then fills each field from source.
 * unbind checks that the binding is still active, sets every field back to null and clears target
 * last, so it works only once.
 */
package com.meldadex.meldadexNewUi.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldadex.R;

public class DetailAppMoreFragment_ViewBinding<T extends DetailAppMoreFragment> implements Unbinder {
  /**
   * Non-null only between construction and unbind, so this field also shows whether the binding is
   * still active.
   */
  protected T target;

  @UiThread
  public DetailAppMoreFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails, with the quoted field name in the message, if the id is absent from
    // source or is not a LinearLayout. A layout without any one of these fifteen rows therefore
    // cannot be bound.
    target.settings_connect_with_fb = Utils.findRequiredViewAsType(source, R.id.settings_connect_with_fb, "field 'settings_connect_with_fb'", LinearLayout.class);
    target.settings_connect_with_youtube = Utils.findRequiredViewAsType(source, R.id.settings_connect_with_youtube, "field 'settings_connect_with_youtube'", LinearLayout.class);
    target.settings_contact_details = Utils.findRequiredViewAsType(source, R.id.settings_contact_details, "field 'settings_contact_details'", LinearLayout.class);
    target.settings_about_app = Utils.findRequiredViewAsType(source, R.id.settings_about_app, "field 'settings_about_app'", LinearLayout.class);
    target.settings_add_splash_screen = Utils.findRequiredViewAsType(source, R.id.settings_add_splash_screen, "field 'settings_add_splash_screen'", LinearLayout.class);
    target.settings_add_banner = Utils.findRequiredViewAsType(source, R.id.settings_add_banner, "field 'settings_add_banner'", LinearLayout.class);
    target.settings_add_app_icon = Utils.findRequiredViewAsType(source, R.id.settings_add_app_icon, "field 'settings_add_app_icon'", LinearLayout.class);
    target.settings_products = Utils.findRequiredViewAsType(source, R.id.settings_products, "field 'settings_products'", LinearLayout.class);
    target.settings_loyalty = Utils.findRequiredViewAsType(source, R.id.settings_loyalty, "field 'settings_loyalty'", LinearLayout.class);
    target.settings_users = Utils.findRequiredViewAsType(source, R.id.settings_users, "field 'settings_users'", LinearLayout.class);
    target.settings_playstore_live = Utils.findRequiredViewAsType(source, R.id.settings_playstore_live, "field 'settings_playstore_live'", LinearLayout.class);
    target.settings_language = Utils.findRequiredViewAsType(source, R.id.settings_language, "field 'settings_language'", LinearLayout.class);
    target.settings_share = Utils.findRequiredViewAsType(source, R.id.settings_share, "field 'settings_share'", LinearLayout.class);
    target.settings_support = Utils.findRequiredViewAsType(source, R.id.settings_support, "field 'settings_support'", LinearLayout.class);
    target.settings_logout = Utils.findRequiredViewAsType(source, R.id.settings_logout, "field 'settings_logout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Setting the fields to null drops the fragment's references to views in the released layout,
    // and any use of a row after this point throws NullPointerException.
    target.settings_connect_with_fb = null;
    target.settings_connect_with_youtube = null;
    target.settings_contact_details = null;
    target.settings_about_app = null;
    target.settings_add_splash_screen = null;
    target.settings_add_banner = null;
    target.settings_add_app_icon = null;
    target.settings_products = null;
    target.settings_loyalty = null;
    target.settings_users = null;
    target.settings_playstore_live = null;
    target.settings_language = null;
    target.settings_share = null;
    target.settings_support = null;
    target.settings_logout = null;

    // Cleared only after every field is null, so the check at the top of unbind blocks every later
    // call.
    this.target = null;
  }
}
