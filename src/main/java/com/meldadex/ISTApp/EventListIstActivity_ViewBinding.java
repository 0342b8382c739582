/*
 * Binds EventListIstActivity's progress_events bar and releases it again. unbind may run once per
 * binding, because a second call finds target already null and throws.
 */
package com.meldadex.ISTApp;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldadex.R;

public class EventListIstActivity_ViewBinding<T extends EventListIstActivity> implements Unbinder {
  protected T target;

  @UiThread
  public EventListIstActivity_ViewBinding(T target, View source) {
    this.target = target;

    // This lookup is optional, so a layout without progress_events leaves the field null instead
    // of failing the bind.
    target.progress_events = Utils.findOptionalViewAsType(source, R.id.progress_events, "field 'progress_events'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.progress_events = null;

    this.target = null;
  }
}
