/*
 * Connects a HomeScreenNewUiFragment to the views of its inflated layout and later releases them.
 * The constructor looks up each view by resource id inside the given root view and writes it into
 * the matching field of the fragment. unbind clears those same fields and then its own reference
 * to the fragment. The two methods work as a pair, and unbind may be called at most once for each
 * binding.
 */
package com.meldadex.applopfeedapp.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldadex.R;

/**
 * The type parameter lets subclasses of the fragment reuse this binder, since only fields declared
 * on HomeScreenNewUiFragment are written.
 */
public class HomeScreenNewUiFragment_ViewBinding<T extends HomeScreenNewUiFragment> implements Unbinder {
  /**
   * Holds the bound fragment until unbind runs; a null value afterwards is how a second unbind is
   * detected.
   */
  protected T target;

  @UiThread
  public HomeScreenNewUiFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not of the named
    // class. A layout change that drops or retypes one of these views therefore fails as soon as
    // the fragment is bound. The quoted string only names the field in that error message.
    target.cardview_featured_banner = Utils.findRequiredViewAsType(source, R.id.cardview_featured_banner, "field 'cardview_featured_banner'", RelativeLayout.class);
    target.rv_featured_banner = Utils.findRequiredViewAsType(source, R.id.rv_featured_banner, "field 'rv_featured_banner'", RecyclerView.class);
    target.cardview_app_settings = Utils.findRequiredViewAsType(source, R.id.cardview_app_settings, "field 'cardview_app_settings'", RelativeLayout.class);
    target.rv_app_settings = Utils.findRequiredViewAsType(source, R.id.rv_app_settings, "field 'rv_app_settings'", RecyclerView.class);
    target.cardview_events = Utils.findRequiredViewAsType(source, R.id.cardview_events, "field 'cardview_events'", RelativeLayout.class);
    target.rv_events = Utils.findRequiredViewAsType(source, R.id.rv_events, "field 'rv_events'", RecyclerView.class);
    target.home_screen_empty_text = Utils.findRequiredViewAsType(source, R.id.home_screen_empty_text, "field 'home_screen_empty_text'", TextView.class);
    target.rv_community_video = Utils.findRequiredViewAsType(source, R.id.rv_community_video, "field 'rv_community_video'", RecyclerView.class);
    target.rv_community_post = Utils.findRequiredViewAsType(source, R.id.rv_community_post, "field 'rv_community_post'", RecyclerView.class);
    target.rv_community_video1 = Utils.findRequiredViewAsType(source, R.id.rv_community_video1, "field 'rv_community_video1'", RecyclerView.class);
    target.rv_community_video2 = Utils.findRequiredViewAsType(source, R.id.rv_community_video2, "field 'rv_community_video2'", RecyclerView.class);
    target.rv_community_video3 = Utils.findRequiredViewAsType(source, R.id.rv_community_video3, "field 'rv_community_video3'", RecyclerView.class);
    target.rv_community_video4 = Utils.findRequiredViewAsType(source, R.id.rv_community_video4, "field 'rv_community_video4'", RecyclerView.class);
    target.rv_community_video5 = Utils.findRequiredViewAsType(source, R.id.rv_community_video5, "field 'rv_community_video5'", RecyclerView.class);
    target.rv_community_video6 = Utils.findRequiredViewAsType(source, R.id.rv_community_video6, "field 'rv_community_video6'", RecyclerView.class);
    target.progressBarstatus = Utils.findRequiredViewAsType(source, R.id.progressBarstatus, "field 'progressBarstatus'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the check and every clearing line below use one reference.
    T target = this.target;
    // A second call fails here, after the reference has been cleared below, instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field set in the constructor is cleared so the fragment holds no views after
    // unbinding. A field added to the constructor needs a matching line here.
    target.cardview_featured_banner = null;
    target.rv_featured_banner = null;
    target.cardview_app_settings = null;
    target.rv_app_settings = null;
    target.cardview_events = null;
    target.rv_events = null;
    target.home_screen_empty_text = null;
    target.rv_community_video = null;
    target.rv_community_post = null;
    target.rv_community_video1 = null;
    target.rv_community_video2 = null;
    target.rv_community_video3 = null;
    target.rv_community_video4 = null;
    target.rv_community_video5 = null;
    target.rv_community_video6 = null;
    target.progressBarstatus = null;

    this.target = null;
  }
}
