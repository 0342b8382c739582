/*
 * Adds the tickets screen's toolbar and list to the shared header bindings. Both views are
 * required. unbind clears them after the superclass has handled the header fields.
 */
package com.meldadex.ISTApp;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.internal.Utils;

import com.meldadex.BaseActivity_ViewBinding;
import com.meldadex.R;

public class EventTicketsISTActivity_ViewBinding<T extends EventTicketsISTActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public EventTicketsISTActivity_ViewBinding(T target, View source) {
    super(target, source);

    // Required lookups: if the layout lacks either id, binding throws, and the quoted text names
    // the field in the message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvViewMore = Utils.findRequiredViewAsType(source, R.id.rv_view_more, "field 'rvViewMore'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local before super.unbind runs, so the fields below can still be
    // reached through it.
    T target = this.target;
    super.unbind();

    target.toolbar = null;
    target.rvViewMore = null;
  }
}
