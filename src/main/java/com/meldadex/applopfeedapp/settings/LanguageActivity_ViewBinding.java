/*
 * Fills the four view fields of a LanguageActivity from its layout and clears them again. A
 * missing id or a view of the wrong type throws during construction. unbind may run only once.
 */
package com.meldadex.applopfeedapp.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldadex.R;

public class LanguageActivity_ViewBinding<T extends LanguageActivity> implements Unbinder {
  protected T target;

  @UiThread
  public LanguageActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup names its field in the quoted string so a layout mismatch reports which field
    // failed.
    target.back_button = Utils.findRequiredViewAsType(source, R.id.back_button, "field 'back_button'", ImageView.class);
    target.toolbar_layout_root = Utils.findRequiredViewAsType(source, R.id.toolbar_layout_root, "field 'toolbar_layout_root'", LinearLayout.class);
    target.header_title = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'header_title'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back_button = null;
    target.toolbar_layout_root = null;
    target.header_title = null;
    target.toolbar = null;

    // Dropping the target after the fields marks this binding as used up.
    this.target = null;
  }
}
