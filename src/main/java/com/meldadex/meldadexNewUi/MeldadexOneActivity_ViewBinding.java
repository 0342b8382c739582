/*
 * Wires the eleven bound views of MeldadexOneActivity. The constructor looks up each id in the
 * given source view and stores the typed view in the activity's matching field. unbind reverses
 * that by nulling every field and then its own target reference. Construction is marked for the UI
 * thread, and each instance can be unbound only once.
 */
package com.meldadex.meldadexNewUi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldadex.R;

/**
 * ButterKnife binding for MeldadexOneActivity. It assigns the target's fields directly, so they must
 * not be private.
 */
public class MeldadexOneActivity_ViewBinding<T extends MeldadexOneActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind checks it for null to detect a repeated call.
   */
  protected T target;

  @UiThread
  public MeldadexOneActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is missing from the layout or
    // the view is not of the given class, so the class passed here must match the field's declared
    // type.
    target.language = Utils.findRequiredViewAsType(source, R.id.language, "field 'language'", ImageView.class);
    target.settinglayout = Utils.findRequiredViewAsType(source, R.id.settinglayout, "field 'settinglayout'", LinearLayout.class);
    target.meldadex_menu_icon = Utils.findRequiredViewAsType(source, R.id.meldadex_menu_icon, "field 'meldadex_menu_icon'", ImageView.class);
    target.back_button = Utils.findRequiredViewAsType(source, R.id.back_button, "field 'back_button'", ImageView.class);
    target.meldadex_logo = Utils.findRequiredViewAsType(source, R.id.meldadex_logo, "field 'meldadex_logo'", ImageView.class);
    target.meldadex_new_logo = Utils.findRequiredViewAsType(source, R.id.meldadex_new_logo, "field 'meldadex_new_logo'", ImageView.class);
    target.header_title = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'header_title'", TextView.class);
    target.meldadex_logo_layout = Utils.findRequiredViewAsType(source, R.id.meldadex_logo_layout, "field 'meldadex_logo_layout'", RelativeLayout.class);
    target.edit_banner_image_layout = Utils.findRequiredViewAsType(source, R.id.edit_banner_image_layout, "field 'edit_banner_image_layout'", LinearLayout.class);
    target.add_fav_layout = Utils.findRequiredViewAsType(source, R.id.add_fav_layout, "field 'add_fav_layout'", LinearLayout.class);
    target.subscribe_now_button = Utils.findRequiredViewAsType(source, R.id.subscribe_now_button, "field 'subscribe_now_button'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field drops the activity's references to its views once it is unbound.
    target.language = null;
    target.settinglayout = null;
    target.meldadex_menu_icon = null;
    target.back_button = null;
    target.meldadex_logo = null;
    target.meldadex_new_logo = null;
    target.header_title = null;
    target.meldadex_logo_layout = null;
    target.edit_banner_image_layout = null;
    target.add_fav_layout = null;
    target.subscribe_now_button = null;

    this.target = null;
  }
}
