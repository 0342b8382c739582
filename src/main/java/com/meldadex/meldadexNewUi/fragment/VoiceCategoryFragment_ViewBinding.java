/*
 * Copies the fragment's progress bar, list, empty-text label and pull-to-refresh layout from the
 * inflated view into the fragment's fields, and unbind clears them again. The constructor must run
 * before the fragment reads those fields, and unbind may run only once per binding.
 */
package com.meldadex.meldadexNewUi.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldadex.R;

public class VoiceCategoryFragment_ViewBinding<T extends VoiceCategoryFragment> implements Unbinder {
  protected T target;

  @UiThread
  public VoiceCategoryFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view has another type, so a layout
    // change fails here rather than later.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    target.emptyData = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'emptyData'", TextView.class);
    target.swiperefresh = Utils.findRequiredViewAsType(source, R.id.swiperefresh, "field 'swiperefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.progressBar = null;
    target.rv_list = null;
    target.emptyData = null;
    target.swiperefresh = null;

    this.target = null;
  }
}
