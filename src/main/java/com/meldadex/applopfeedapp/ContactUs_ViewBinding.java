/*
 * Binds the query field and the network indicator of ContactUs from the inflated view, failing
 * with an exception if either id is missing or is of another class. unbind clears both fields and
 * the target, so a second call throws IllegalStateException.
 */
package com.meldadex.applopfeedapp;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldadex.R;

public class ContactUs_ViewBinding<T extends ContactUs> implements Unbinder {
  protected T target;

  @UiThread
  public ContactUs_ViewBinding(T target, View source) {
    this.target = target;

    // Fills the field that ContactUs.onCreate uses right after ButterKnife.bind, so query is set
    // before setHint runs.
    target.query = Utils.findRequiredViewAsType(source, R.id.query, "field 'query'", EditText.class);
    target.textViewNetworkIndicator = Utils.findRequiredViewAsType(source, R.id.textView_network_indicator, "field 'textViewNetworkIndicator'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.query = null;
    target.textViewNetworkIndicator = null;

    this.target = null;
  }
}
