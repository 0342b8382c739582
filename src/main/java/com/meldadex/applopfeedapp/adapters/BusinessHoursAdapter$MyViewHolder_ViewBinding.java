/*
 * Binds the five view fields of a BusinessHoursAdapter row holder to views found by id under a
 * row's root view, and sets them back to null on unbind. The constructor fills the fields, and
 * unbind may run only once, because it clears target and a second call then finds it null and
 * throws.
 */
package com.meldadex.applopfeedapp.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldadex.R;

public class BusinessHoursAdapter$MyViewHolder_ViewBinding<T extends BusinessHoursAdapter.MyViewHolder> implements Unbinder {
  /**
   * Holder whose fields this binding fills; it is null once unbind has run.
   */
  protected T target;

  @UiThread
  public BusinessHoursAdapter$MyViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws, naming the field in its message, if the id is not under source or the
    // view found is not of the given class.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.open_time = Utils.findRequiredViewAsType(source, R.id.open_time, "field 'open_time'", TextView.class);
    target.close_time = Utils.findRequiredViewAsType(source, R.id.close_time, "field 'close_time'", TextView.class);
    target.timing_box = Utils.findRequiredViewAsType(source, R.id.timing_box, "field 'timing_box'", LinearLayout.class);
    target.switch_compat = Utils.findRequiredViewAsType(source, R.id.switch_compat, "field 'switch_compat'", SwitchCompat.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.name = null;
    target.open_time = null;
    target.close_time = null;
    target.timing_box = null;
    target.switch_compat = null;

    this.target = null;
  }
}
