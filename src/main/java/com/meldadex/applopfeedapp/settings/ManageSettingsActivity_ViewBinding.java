/*
 * Fills the back button, title and toolbar root fields of a ManageSettingsActivity from a given
 * root view and nulls them on unbind. The lookups throw during construction if an id is missing or
 * holds another view type.
 */
package com.meldadex.applopfeedapp.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldadex.R;

public class ManageSettingsActivity_ViewBinding<T extends ManageSettingsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ManageSettingsActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.back_button = Utils.findRequiredViewAsType(source, R.id.back_button, "field 'back_button'", ImageView.class);
    target.header_title = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'header_title'", TextView.class);
    target.toolbar_layout_root = Utils.findRequiredViewAsType(source, R.id.toolbar_layout_root, "field 'toolbar_layout_root'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise clear fields of an already released
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back_button = null;
    target.header_title = null;
    target.toolbar_layout_root = null;

    // Cleared last, so any later unbind call fails at the check above.
    this.target = null;
  }
}
