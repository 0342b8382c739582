/*
 * Binds the list, progress bar, empty text and swipe refresh views of a
 * HomeScreenViewPagerNewUiFavFrag layout onto its fields, and nulls them on unbind.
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

public class HomeScreenViewPagerNewUiFavFrag_ViewBinding<T extends HomeScreenViewPagerNewUiFavFrag> implements Unbinder {
  protected T target;

  @UiThread
  public HomeScreenViewPagerNewUiFavFrag_ViewBinding(T target, View source) {
    this.target = target;

    // A missing or wrongly typed view throws here with the field name in the message, so the
    // layout must provide all four ids.
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.emptyData = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'emptyData'", TextView.class);
    target.swiperefresh = Utils.findRequiredViewAsType(source, R.id.swiperefresh, "field 'swiperefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, since the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rv_list = null;
    target.progressBar = null;
    target.emptyData = null;
    target.swiperefresh = null;

    // Nulling the target is what makes a later unbind call fail.
    this.target = null;
  }
}
