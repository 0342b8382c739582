/*
 * Ties the welcome TextView in an inflated layout to the welcome field of CongratsScreen, and
 * clears it in unbind.
 */
package com.meldadex.applopfeedapp.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldadex.R;

public class CongratsScreen_ViewBinding<T extends CongratsScreen> implements Unbinder {
  protected T target;

  @UiThread
  public CongratsScreen_ViewBinding(T target, View source) {
    this.target = target;

    target.welcome = Utils.findRequiredViewAsType(source, R.id.welcome, "field 'welcome'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target doubles as the bound flag, so a second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.welcome = null;

    this.target = null;
  }
}
