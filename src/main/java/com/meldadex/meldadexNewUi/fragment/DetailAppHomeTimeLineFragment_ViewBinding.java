/*
 * Connects six views of DetailAppHomeTimeLineFragment to its fields and later releases them. The
 * constructor looks up each view by id in source and writes it into the target's field. unbind
 * sets those fields back to null and then clears target, so the binding can be undone only once.
 */
package com.meldadex.meldadexNewUi.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldadex.R;

public class DetailAppHomeTimeLineFragment_ViewBinding<T extends DetailAppHomeTimeLineFragment> implements Unbinder {
  /**
   * Non-null while bound and set to null by unbind, so this field also records whether unbind has
   * already run.
   */
  protected T target;

  @UiThread
  public DetailAppHomeTimeLineFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing from source or the view has another type,
    // and the quoted field name appears in that error.
    target.recyclerposts = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'recyclerposts'", RecyclerView.class);
    target.emptyData = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'emptyData'", TextView.class);
    target.swiperefresh = Utils.findRequiredViewAsType(source, R.id.swiperefresh, "field 'swiperefresh'", SwipeRefreshLayout.class);
    target.relative = Utils.findRequiredViewAsType(source, R.id.relative_root, "field 'relative'", RelativeLayout.class);
    target.add_post_header_layout = Utils.findRequiredViewAsType(source, R.id.add_post_header_layout, "field 'add_post_header_layout'", CardView.class);
    target.app_icon_add_post = Utils.findRequiredViewAsType(source, R.id.app_icon_add_post, "field 'app_icon_add_post'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Checked before any field is touched, so a second unbind throws and changes nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerposts = null;
    target.emptyData = null;
    target.swiperefresh = null;
    target.relative = null;
    target.add_post_header_layout = null;
    target.app_icon_add_post = null;

    // Cleared last, after all fields, so the check above catches any later call.
    this.target = null;
  }
}
