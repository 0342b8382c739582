/*
 * Binds the settings fragment's views for ButterKnife. The constructor finds each annotated id
 * inside the given root view and stores it in the fragment's protected fields, which is possible
 * because this class shares the fragment's package. unbind sets every one of those fields back to
 * null and clears target, so a second call throws.
 */
package com.meldadex.applopfeedapp.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldadex.R;

public class MeldadexSettingsFragment_ViewBinding<T extends MeldadexSettingsFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null as already cleared.
   */
  protected T target;

  @UiThread
  public MeldadexSettingsFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted description is used in the error raised when the id is absent from the layout or
    // the view has a different type.
    target.language_box = Utils.findRequiredViewAsType(source, R.id.language_box, "field 'language_box'", RelativeLayout.class);
    target.app_name = Utils.findRequiredViewAsType(source, R.id.app_name, "field 'app_name'", TextView.class);
    target.about_app = Utils.findRequiredViewAsType(source, R.id.about_app, "field 'about_app'", TextView.class);
    target.appname = Utils.findRequiredViewAsType(source, R.id.appname, "field 'appname'", TextView.class);
    // Here the field appimage is filled from the id app_icon, so the field and id names differ.
    target.appimage = Utils.findRequiredViewAsType(source, R.id.app_icon, "field 'appimage'", ImageView.class);
    target.qr_code_image = Utils.findRequiredViewAsType(source, R.id.qr_code_image, "field 'qr_code_image'", ImageView.class);
    target.app_setting_box = Utils.findRequiredViewAsType(source, R.id.app_setting_box, "field 'app_setting_box'", RelativeLayout.class);
    target.logoutlinear = Utils.findRequiredViewAsType(source, R.id.logoutlinear, "field 'logoutlinear'", LinearLayout.class);
    target.mypostsrelative = Utils.findRequiredViewAsType(source, R.id.mypostsrelative, "field 'mypostsrelative'", RelativeLayout.class);
    target.mysharerelative = Utils.findRequiredViewAsType(source, R.id.mysharerelative, "field 'mysharerelative'", RelativeLayout.class);
    target.mylogoutrelative = Utils.findRequiredViewAsType(source, R.id.mylogoutrelative, "field 'mylogoutrelative'", RelativeLayout.class);
    target.app_box = Utils.findRequiredViewAsType(source, R.id.app_box, "field 'app_box'", RelativeLayout.class);
    target.relativehelp = Utils.findRequiredViewAsType(source, R.id.relativehelp, "field 'relativehelp'", RelativeLayout.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", NestedScrollView.class);
    target.mynotifyrelative = Utils.findRequiredViewAsType(source, R.id.mynotifyrelative, "field 'mynotifyrelative'", RelativeLayout.class);
    target.mymoderator = Utils.findRequiredViewAsType(source, R.id.mymoderator, "field 'mymoderator'", RelativeLayout.class);
    target.adminappslayout = Utils.findRequiredViewAsType(source, R.id.adminappslayout, "field 'adminappslayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails loudly rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Setting every field to null drops the fragment's references to the old view hierarchy.
    target.language_box = null;
    target.app_name = null;
    target.about_app = null;
    target.appname = null;
    target.appimage = null;
    target.qr_code_image = null;
    target.app_setting_box = null;
    target.logoutlinear = null;
    target.mypostsrelative = null;
    target.mysharerelative = null;
    target.mylogoutrelative = null;
    target.app_box = null;
    target.relativehelp = null;
    target.content = null;
    target.mynotifyrelative = null;
    target.mymoderator = null;
    target.adminappslayout = null;

    this.target = null;
  }
}
