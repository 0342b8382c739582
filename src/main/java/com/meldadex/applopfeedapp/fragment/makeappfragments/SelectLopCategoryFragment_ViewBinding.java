/*
 * Butter Knife binding for SelectLopCategoryFragment: the constructor finds the progress bar,
 * business recycler and toolbar in the inflated view and stores them in the fragment's fields, and
 * unbind clears those fields again. Build it only after the layout is inflated, and call unbind
 * once per binding.
 */
package com.meldadex.applopfeedapp.fragment.makeappfragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.ProgressBar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldadex.R;

public class SelectLopCategoryFragment_ViewBinding<T extends SelectLopCategoryFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SelectLopCategoryFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from source or the view has another type, and the
    // quoted field name goes into the error message.
    target.rel_progress = Utils.findRequiredViewAsType(source, R.id.rel_progress, "field 'rel_progress'", ProgressBar.class);
    target.recycler_business = Utils.findRequiredViewAsType(source, R.id.recycler_business, "field 'recycler_business'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rel_progress = null;
    target.recycler_business = null;
    target.toolbar = null;

    this.target = null;
  }
}
