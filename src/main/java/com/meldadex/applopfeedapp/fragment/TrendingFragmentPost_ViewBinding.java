/*
 * Binds ten views of a TrendingFragmentPost layout to the fragment's fields by id through
 * ButterKnife, and unbind sets those same fields back to null. The constructor runs on the UI
 * thread once the layout has been inflated, and each binding may be unbound only once.
 */
package com.meldadex.applopfeedapp.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldadex.R;

public class TrendingFragmentPost_ViewBinding<T extends TrendingFragmentPost> implements Unbinder {
  /**
   * The bound fragment. It becomes null after unbind, which is how a second unbind is detected.
   */
  protected T target;

  @UiThread
  public TrendingFragmentPost_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from source or the
    // view has another type, so every one of these ten views must exist in the layout.
    target.recyclermyapps = Utils.findRequiredViewAsType(source, R.id.recyclermyapps, "field 'recyclermyapps'", RecyclerView.class);
    target.recycleroffers = Utils.findRequiredViewAsType(source, R.id.recycleroffers, "field 'recycleroffers'", RecyclerView.class);
    target.progress_bar_location = Utils.findRequiredViewAsType(source, R.id.progress_bar_location, "field 'progress_bar_location'", ProgressBar.class);
    target.addlopnew = Utils.findRequiredViewAsType(source, R.id.addlopnew, "field 'addlopnew'", LinearLayout.class);
    target.applopinner = Utils.findRequiredViewAsType(source, R.id.applopinner, "field 'applopinner'", ImageView.class);
    target.relgradient = Utils.findRequiredViewAsType(source, R.id.relgradient, "field 'relgradient'", RelativeLayout.class);
    target.coordinator = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'coordinator'", CoordinatorLayout.class);
    target.arrow = Utils.findRequiredViewAsType(source, R.id.arrow, "field 'arrow'", ImageView.class);
    target.toolbar_header = Utils.findRequiredViewAsType(source, R.id.toolbar_header, "field 'toolbar_header'", Toolbar.class);
    target.titlenew = Utils.findRequiredViewAsType(source, R.id.titlenew, "field 'titlenew'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind is refused with an exception instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    // Clearing the fields keeps the fragment from holding on to views of a layout that is going
    // away.
    target.recyclermyapps = null;
    target.recycleroffers = null;
    target.progress_bar_location = null;
    target.addlopnew = null;
    target.applopinner = null;
    target.relgradient = null;
    target.coordinator = null;
    target.arrow = null;
    target.toolbar_header = null;
    target.titlenew = null;

    // Dropping the target releases the fragment and makes the check above fire on any later call.
    this.target = null;
  }
}
