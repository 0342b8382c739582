/*
 * Assigns a GetAppFragment's toolbar and getapp fields from views found in the given root, failing
 * through findRequiredViewAsType when a view is missing or of another type. unbind nulls both
 * fields and the target, and a second unbind throws IllegalStateException.
 */
package com.meldadex.applopfeedapp.fragment.makeappfragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldadex.R;

public class GetAppFragment_ViewBinding<T extends GetAppFragment> implements Unbinder {
  protected T target;

  @UiThread
  public GetAppFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.getapp = Utils.findRequiredViewAsType(source, R.id.launch_button11, "field 'getapp'", FloatingActionButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.getapp = null;

    this.target = null;
  }
}
