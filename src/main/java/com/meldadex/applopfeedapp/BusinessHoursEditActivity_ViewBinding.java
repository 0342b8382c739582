package com.meldadex.applopfeedapp;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldadex.R;

public class BusinessHoursEditActivity_ViewBinding<T extends BusinessHoursEditActivity> implements Unbinder {
  protected T target;

  @UiThread
  public BusinessHoursEditActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerhours = Utils.findRequiredViewAsType(source, R.id.recyclerhours, "field 'recyclerhours'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerhours = null;
    target.toolbar = null;

    this.target = null;
  }
}
