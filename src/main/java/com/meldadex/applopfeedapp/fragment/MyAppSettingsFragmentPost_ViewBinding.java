/*
 * Binds nine views of an inflated layout to fields of a settings fragment and later clears them.
 * The constructor looks up each view by resource id, casts it to the field's type, and keeps the
 * target. unbind nulls those fields and the stored target, so it can succeed only once after
 * construction.
 */
package com.meldadex.applopfeedapp.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldadex.R;

public class MyAppSettingsFragmentPost_ViewBinding<T extends MyAppSettingsFragmentPost> implements Unbinder {
  /**
   * Holds the bound fragment until unbind sets it to null, which marks the bindings as cleared.
   */
  protected T target;

  @UiThread
  public MyAppSettingsFragmentPost_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.progress_bar_location = Utils.findRequiredViewAsType(source, R.id.progress_bar_location, "field 'progress_bar_location'", ProgressBar.class);
    target.arrow = Utils.findRequiredViewAsType(source, R.id.arrow, "field 'arrow'", ImageView.class);
    target.toolbar_header = Utils.findRequiredViewAsType(source, R.id.toolbar_header, "field 'toolbar_header'", Toolbar.class);
    target.titlenew = Utils.findRequiredViewAsType(source, R.id.titlenew, "field 'titlenew'", TextView.class);
    target.applopinner = Utils.findRequiredViewAsType(source, R.id.applopinner, "field 'applopinner'", ImageView.class);
    target.language = Utils.findRequiredViewAsType(source, R.id.language, "field 'language'", ImageView.class);
    target.favorite = Utils.findRequiredViewAsType(source, R.id.favorite, "field 'favorite'", ImageView.class);
    // The addpost field is filled from the view with id post, not from an id of its own name.
    target.addpost = Utils.findRequiredViewAsType(source, R.id.post, "field 'addpost'", ImageView.class);
    target.rel_viewpager = Utils.findRequiredViewAsType(source, R.id.rel_viewpager, "field 'rel_viewpager'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.progress_bar_location = null;
    target.arrow = null;
    target.toolbar_header = null;
    target.titlenew = null;
    target.applopinner = null;
    target.language = null;
    target.favorite = null;
    target.addpost = null;
    target.rel_viewpager = null;

    // Cleared last, so any later unbind call hits the null check above.
    this.target = null;
  }
}
