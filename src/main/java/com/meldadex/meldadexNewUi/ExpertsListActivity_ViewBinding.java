/*
 * Binds the views of an ExpertsListActivity: the constructor looks up each view by id in the
 * source view and stores it in the matching activity field. unbind later nulls every one of those
 * fields and drops the target, so a binder can be unbound only once.
 */
package com.meldadex.meldadexNewUi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldadex.R;

public class ExpertsListActivity_ViewBinding<T extends ExpertsListActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; null means the bindings are already cleared.
   */
  protected T target;

  @UiThread
  public ExpertsListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view has a different class, and the message
    // names the field. So any layout this activity inflates must contain all eleven ids with these
    // view types.
    target.meldadex_logo = Utils.findRequiredViewAsType(source, R.id.meldadex_logo, "field 'meldadex_logo'", ImageView.class);
    target.header_title = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'header_title'", TextView.class);
    target.back_button = Utils.findRequiredViewAsType(source, R.id.back_button, "field 'back_button'", ImageView.class);
    target.settinglayout = Utils.findRequiredViewAsType(source, R.id.settinglayout, "field 'settinglayout'", LinearLayout.class);
    target.add_fav_layout = Utils.findRequiredViewAsType(source, R.id.add_fav_layout, "field 'add_fav_layout'", LinearLayout.class);
    target.edit_banner_image_layout = Utils.findRequiredViewAsType(source, R.id.edit_banner_image_layout, "field 'edit_banner_image_layout'", LinearLayout.class);
    target.edit_app_icon_layout = Utils.findRequiredViewAsType(source, R.id.edit_app_icon_layout, "field 'edit_app_icon_layout'", ImageView.class);
    target.swiperefresh = Utils.findRequiredViewAsType(source, R.id.swiperefresh, "field 'swiperefresh'", SwipeRefreshLayout.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    // The field name emptyData differs from its id empty_text; the message string names the field,
    // not the id.
    target.emptyData = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'emptyData'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise silently null fields a newer binding
    // may have set.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.meldadex_logo = null;
    target.header_title = null;
    target.back_button = null;
    target.settinglayout = null;
    target.add_fav_layout = null;
    target.edit_banner_image_layout = null;
    target.edit_app_icon_layout = null;
    target.swiperefresh = null;
    target.rv_list = null;
    target.emptyData = null;
    target.progressBar = null;

    // Clearing the target is what makes a repeated unbind hit the check above.
    this.target = null;
  }
}
