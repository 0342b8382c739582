/*
 * Connects the view fields of MainHomeScreenFragment to the views of an inflated layout and later
 * releases them. The constructor looks up each id in the source view and assigns the result to the
 * matching field. unbind sets every one of those fields and the stored target to null, so a second
 * unbind throws IllegalStateException.
 */
package com.meldadex.meldadexNewUi.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldadex.R;

public class MainHomeScreenFragment_ViewBinding<T extends MainHomeScreenFragment> implements Unbinder {
  /**
   * Holds the fragment while bound and is null after unbind; the check in unbind relies on that.
   */
  protected T target;

  @UiThread
  public MainHomeScreenFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field if the id is missing from source
    // or the view has another type, so the layout must contain all ten views.
    target.relative_root = Utils.findRequiredViewAsType(source, R.id.relative_root, "field 'relative_root'", RelativeLayout.class);
    target.main_layout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'main_layout'", LinearLayout.class);
    target.progress_bar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
    target.post_now_button = Utils.findRequiredViewAsType(source, R.id.post_now_button, "field 'post_now_button'", TextView.class);
    target.home_banner_image = Utils.findRequiredViewAsType(source, R.id.home_banner_image, "field 'home_banner_image'", ImageView.class);
    target.share_with_world = Utils.findRequiredViewAsType(source, R.id.share_with_world, "field 'share_with_world'", RelativeLayout.class);
    target.share_with_friends = Utils.findRequiredViewAsType(source, R.id.share_with_friends, "field 'share_with_friends'", RelativeLayout.class);
    target.no_post_layout = Utils.findRequiredViewAsType(source, R.id.no_post_layout, "field 'no_post_layout'", RelativeLayout.class);
    target.total_no_of_post = Utils.findRequiredViewAsType(source, R.id.total_no_of_post, "field 'total_no_of_post'", TextView.class);
    target.post_text = Utils.findRequiredViewAsType(source, R.id.post_text, "field 'post_text'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields drops the fragment's references to the views.
    target.relative_root = null;
    target.main_layout = null;
    target.progress_bar = null;
    target.post_now_button = null;
    target.home_banner_image = null;
    target.share_with_world = null;
    target.share_with_friends = null;
    target.no_post_layout = null;
    target.total_no_of_post = null;
    target.post_text = null;

    this.target = null;
  }
}
