/*
 * Binds the views of an inflated InstaFragmentPost layout to the fragment's fields, and clears
 * them again, in the ButterKnife Unbinder pattern. The constructor looks up each id in the source
 * view and stores the view on the target. unbind nulls the same fields and then drops the target,
 * so a second call fails.
 */
package com.meldadex.applopfeedapp.fragment.appfeaturesfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.github.clans.fab.FloatingActionButton;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldadex.R;

public class InstaFragmentPost_ViewBinding<T extends InstaFragmentPost> implements Unbinder {
  /**
   * The fragment whose fields are filled. It becomes null in unbind, which is how a repeated
   * unbind is detected.
   */
  protected T target;

  @UiThread
  public InstaFragmentPost_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view has another type, and the
    // message uses the "field '...'" text. So the layout must hold all eleven views.
    target.image = Utils.findRequiredViewAsType(source, R.id.imageviewinsta, "field 'image'", ImageView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.followers = Utils.findRequiredViewAsType(source, R.id.followers, "field 'followers'", TextView.class);
    target.following = Utils.findRequiredViewAsType(source, R.id.following, "field 'following'", TextView.class);
    target.progresbar = Utils.findRequiredViewAsType(source, R.id.progresbar, "field 'progresbar'", ProgressBar.class);
    target.noposts = Utils.findRequiredViewAsType(source, R.id.noposts, "field 'noposts'", TextView.class);
    target.rel = Utils.findRequiredViewAsType(source, R.id.rel, "field 'rel'", RelativeLayout.class);
    target.floatingnotify = Utils.findRequiredViewAsType(source, R.id.floatingnotify, "field 'floatingnotify'", FloatingActionButton.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", NestedScrollView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every bound field drops the fragment's references to the views, so the fragment must
    // not touch these fields after unbind.
    target.image = null;
    target.recyclerview = null;
    target.name = null;
    target.followers = null;
    target.following = null;
    target.progresbar = null;
    target.noposts = null;
    target.rel = null;
    target.floatingnotify = null;
    target.scrollview = null;
    target.webview = null;

    // Clearing the target last makes the check above throw on any further unbind.
    this.target = null;
  }
}
