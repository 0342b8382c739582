/*
 * Binds the email fragment's five views (outer container, scroll view, image, message text and
 * terms text) by resource id and clears them on unbind, which throws if called a second time.
 */
package com.meldadex.applopfeedapp.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldadex.R;

public class EmailFragmentPost_ViewBinding<T extends EmailFragmentPost> implements Unbinder {
  protected T target;

  /**
   * A missing id or a view of another type throws here, naming the field, before the fragment can
   * use any of the views.
   */
  @UiThread
  public EmailFragmentPost_ViewBinding(T target, View source) {
    this.target = target;

    target.rel = Utils.findRequiredViewAsType(source, R.id.rel, "field 'rel'", RelativeLayout.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", ScrollView.class);
    target.applopinner = Utils.findRequiredViewAsType(source, R.id.applopinner, "field 'applopinner'", ImageView.class);
    target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", TextView.class);
    target.terms_and_condition_text = Utils.findRequiredViewAsType(source, R.id.terms_and_condition_text, "field 'terms_and_condition_text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Reached on a second unbind, because the first one set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rel = null;
    target.scroll = null;
    target.applopinner = null;
    target.message = null;
    target.terms_and_condition_text = null;

    this.target = null;
  }
}
