/*
 * Binds the views of an inflated RssFeedUrlFragment layout to that fragment's fields through
 * ButterKnife's generated Unbinder. The constructor must run on the UI thread with the root view.
 * It resolves twelve ids into typed fields, and unbind later nulls those fields and forgets the
 * target.
 */
package com.meldadex.applopfeedapp.fragment.appfeaturesfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldadex.R;

public class RssFeedUrlFragment_ViewBinding<T extends RssFeedUrlFragment> implements Unbinder {
  /**
   * Holds the bound fragment until unbind. A null here marks the bindings as already cleared.
   */
  protected T target;

  @UiThread
  public RssFeedUrlFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing from source or the view is not of the
    // given class. The quoted field name is used in that message.
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
    target.text2 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'text2'", TextView.class);
    target.text3 = Utils.findRequiredViewAsType(source, R.id.text3, "field 'text3'", TextView.class);
    target.nameapp = Utils.findRequiredViewAsType(source, R.id.nameapp, "field 'nameapp'", EditText.class);
    target.feedurl = Utils.findRequiredViewAsType(source, R.id.feedurl, "field 'feedurl'", EditText.class);
    target.rel = Utils.findRequiredViewAsType(source, R.id.rel, "field 'rel'", RelativeLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.check = Utils.findRequiredViewAsType(source, R.id.check, "field 'check'", TextView.class);
    target.nofeeds = Utils.findRequiredViewAsType(source, R.id.nofeeds, "field 'nofeeds'", TextView.class);
    target.recyclerviewfeeds = Utils.findRequiredViewAsType(source, R.id.recyclerviewfeeds, "field 'recyclerviewfeeds'", RecyclerView.class);
    target.updateSubmitButton = Utils.findRequiredViewAsType(source, R.id.update_submit_button, "field 'updateSubmitButton'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this the fragment's view fields are null, so code must not use them once the view is
    // unbound.
    target.text = null;
    target.text1 = null;
    target.text2 = null;
    target.text3 = null;
    target.nameapp = null;
    target.feedurl = null;
    target.rel = null;
    target.progressBar = null;
    target.check = null;
    target.nofeeds = null;
    target.recyclerviewfeeds = null;
    target.updateSubmitButton = null;

    // With the target cleared, any further unbind throws IllegalStateException.
    this.target = null;
  }
}
