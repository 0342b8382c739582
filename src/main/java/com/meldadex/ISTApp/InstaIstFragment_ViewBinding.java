/*
 * Wires the profile screen of InstaIstFragment. The constructor finds fifteen views in the
 * inflated source and assigns them to the fragment's fields, and unbind sets the same fields back
 * to null and drops the target. Every lookup is required, so the layout must contain each id with
 * a matching view type. unbind may run only once, since it throws when target is already cleared.
 */
package com.meldadex.ISTApp;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldadex.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class InstaIstFragment_ViewBinding<T extends InstaIstFragment> implements Unbinder {
  protected T target;

  @UiThread
  public InstaIstFragment_ViewBinding(T target, View source) {
    // The target is stored first so that unbind can later reach the fragment whose fields it must
    // clear.
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view is of another class. The
    // quoted text names the field in that error.
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.screenTitle = Utils.findRequiredViewAsType(source, R.id.screen_title, "field 'screenTitle'", TextView.class);
    // The view must be a CircleImageView from the hdodenhof library; a plain ImageView under this
    // id fails the type check.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", CircleImageView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.rel = Utils.findRequiredViewAsType(source, R.id.rel, "field 'rel'", RelativeLayout.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.followers = Utils.findRequiredViewAsType(source, R.id.followers, "field 'followers'", TextView.class);
    target.following = Utils.findRequiredViewAsType(source, R.id.following, "field 'following'", TextView.class);
    target.imagevideo = Utils.findRequiredViewAsType(source, R.id.imagevideo, "field 'imagevideo'", ImageView.class);
    target.play = Utils.findRequiredViewAsType(source, R.id.play, "field 'play'", ImageView.class);
    target.noposts = Utils.findRequiredViewAsType(source, R.id.noposts, "field 'noposts'", Button.class);
    target.progress_bar_insta = Utils.findRequiredViewAsType(source, R.id.progress_bar_insta, "field 'progress_bar_insta'", ProgressBar.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", NestedScrollView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, because the first one leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the destroyed view tree be collected while the fragment object
    // itself lives on.
    target.webview = null;
    target.screenTitle = null;
    target.image = null;
    target.recyclerview = null;
    target.rel = null;
    target.name = null;
    target.followers = null;
    target.following = null;
    target.imagevideo = null;
    target.play = null;
    target.noposts = null;
    target.progress_bar_insta = null;
    target.scrollview = null;
    target.swipe = null;
    target.toolbar = null;

    // Cleared last, so the guard above trips on any later call.
    this.target = null;
  }
}
