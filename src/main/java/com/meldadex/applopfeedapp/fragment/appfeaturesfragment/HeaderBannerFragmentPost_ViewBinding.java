/*
 * Binds five HeaderBannerFragmentPost fields (a list, a spinner, an empty-state text, a progress
 * container and a swipe-refresh layout) to views in a given root, and unbind sets them back to
 * null.
 */
package com.meldadex.applopfeedapp.fragment.appfeaturesfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldadex.R;

/**
 * Stays set until unbind; a null target marks the bindings as cleared.
 */
public class HeaderBannerFragmentPost_ViewBinding<T extends HeaderBannerFragmentPost> implements Unbinder {
  protected T target;

  /**
   * An id missing from source, or one whose view has a different type, throws with the quoted
   * field name in the message.
   */
  @UiThread
  public HeaderBannerFragmentPost_ViewBinding(T target, View source) {
    this.target = target;

    target.recycler_business = Utils.findRequiredViewAsType(source, R.id.recycler_business, "field 'recycler_business'", RecyclerView.class);
    target.progresbar = Utils.findRequiredViewAsType(source, R.id.progresbar, "field 'progresbar'", ProgressBar.class);
    target.nobanners = Utils.findRequiredViewAsType(source, R.id.nobanners, "field 'nobanners'", TextView.class);
    target.rel_progress = Utils.findRequiredViewAsType(source, R.id.rel_progress, "field 'rel_progress'", RelativeLayout.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Prevents unbinding twice, because target is set to null at the end of this method.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recycler_business = null;
    target.progresbar = null;
    target.nobanners = null;
    target.rel_progress = null;
    target.swipe = null;

    this.target = null;
  }
}
