/*
 * Looks up seventeen views in an inflated layout by resource id and stores each in a field of the
 * home-features fragment, then clears those fields again on unbind. Build one binding per inflated
 * view. Call unbind once: the first call nulls the target, and any later call throws.
 */
package com.meldadex.applopfeedapp.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldadex.R;

public class AppContentHomeFeaturesFragment_ViewBinding<T extends AppContentHomeFeaturesFragment> implements Unbinder {
  /**
   * Held until unbind sets it to null, and that null is what marks the bindings as cleared.
   */
  protected T target;

  /**
   * Each lookup throws, with a message naming the field, if the id is missing from source or the
   * view found has another type. The layout must therefore contain all seventeen ids with the
   * types given here.
   */
  @UiThread
  public AppContentHomeFeaturesFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.cardview_featured_banner = Utils.findRequiredViewAsType(source, R.id.cardview_featured_banner, "field 'cardview_featured_banner'", RelativeLayout.class);
    target.rv_featured_banner = Utils.findRequiredViewAsType(source, R.id.rv_featured_banner, "field 'rv_featured_banner'", RecyclerView.class);
    target.cardview_app_settings = Utils.findRequiredViewAsType(source, R.id.cardview_app_settings, "field 'cardview_app_settings'", RelativeLayout.class);
    target.rv_app_settings = Utils.findRequiredViewAsType(source, R.id.rv_app_settings, "field 'rv_app_settings'", RecyclerView.class);
    target.cardview_events = Utils.findRequiredViewAsType(source, R.id.cardview_events, "field 'cardview_events'", RelativeLayout.class);
    target.rv_events = Utils.findRequiredViewAsType(source, R.id.rv_events, "field 'rv_events'", RecyclerView.class);
    target.home_screen_empty_text = Utils.findRequiredViewAsType(source, R.id.home_screen_empty_text, "field 'home_screen_empty_text'", TextView.class);
    target.rv_community_video = Utils.findRequiredViewAsType(source, R.id.rv_community_video, "field 'rv_community_video'", RecyclerView.class);
    target.rv_community_post = Utils.findRequiredViewAsType(source, R.id.rv_community_post, "field 'rv_community_post'", RecyclerView.class);
    target.cardview_trending = Utils.findRequiredViewAsType(source, R.id.cardview_trending, "field 'cardview_trending'", RelativeLayout.class);
    target.rv_trending = Utils.findRequiredViewAsType(source, R.id.rv_trending, "field 'rv_trending'", RecyclerView.class);
    target.create_view_app_layout_card = Utils.findRequiredViewAsType(source, R.id.create_view_app_layout_card, "field 'create_view_app_layout_card'", LinearLayout.class);
    target.text_view_create_app = Utils.findRequiredViewAsType(source, R.id.text_view_create_app, "field 'text_view_create_app'", TextView.class);
    target.add_view_offers_layout_card = Utils.findRequiredViewAsType(source, R.id.add_view_offers_layout_card, "field 'add_view_offers_layout_card'", LinearLayout.class);
    target.text_view_create_offers = Utils.findRequiredViewAsType(source, R.id.text_view_create_offers, "field 'text_view_create_offers'", TextView.class);
    target.add_post_video_layout_card = Utils.findRequiredViewAsType(source, R.id.add_post_video_layout_card, "field 'add_post_video_layout_card'", LinearLayout.class);
    target.nearby_layout_card = Utils.findRequiredViewAsType(source, R.id.nearby_layout_card, "field 'nearby_layout_card'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind, or one on a binding built with a null target, stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cardview_featured_banner = null;
    target.rv_featured_banner = null;
    target.cardview_app_settings = null;
    target.rv_app_settings = null;
    target.cardview_events = null;
    target.rv_events = null;
    target.home_screen_empty_text = null;
    target.rv_community_video = null;
    target.rv_community_post = null;
    target.cardview_trending = null;
    target.rv_trending = null;
    target.create_view_app_layout_card = null;
    target.text_view_create_app = null;
    target.add_view_offers_layout_card = null;
    target.text_view_create_offers = null;
    target.add_post_video_layout_card = null;
    target.nearby_layout_card = null;

    // Cleared last, so any later unbind call fails at the check above.
    this.target = null;
  }
}
