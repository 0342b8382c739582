/*
 * Binds OrderDetailsActivity's recyclerposts list and toolbar, both required, and releases them on
 * unbind. A second unbind throws because target is then null.
 */
package com.meldadex.ISTApp;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldadex.R;

public class OrderDetailsActivity_ViewBinding<T extends OrderDetailsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public OrderDetailsActivity_ViewBinding(T target, View source) {
    this.target = target;

    // If either id is missing from the layout, binding throws with the quoted field name.
    target.recyclerposts = Utils.findRequiredViewAsType(source, R.id.recyclerposts, "field 'recyclerposts'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerposts = null;
    target.toolbar = null;

    this.target = null;
  }
}
