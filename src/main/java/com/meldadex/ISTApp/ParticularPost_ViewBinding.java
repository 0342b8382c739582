/*
 * Binds and releases the views of a ParticularPost screen, following ButterKnife's Unbinder
 * pattern. The constructor looks up each view by resource id under the given root and assigns it
 * to the matching field of the target. unbind later sets each of those fields back to null and
 * drops the target. One binding instance serves one target and can be unbound once.
 */
package com.meldadex.ISTApp;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldadex.R;

public class ParticularPost_ViewBinding<T extends ParticularPost> implements Unbinder {
  /**
   * Held until unbind runs. Null afterwards marks the binding as cleared.
   */
  protected T target;

  /**
   * Must run on the UI thread because it touches views. Each findRequiredViewAsType call throws,
   * naming the quoted field, if the id is absent under source or the view isn't of the stated
   * class. The layout must therefore contain all twenty-one ids below.
   */
  @UiThread
  public ParticularPost_ViewBinding(T target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.empty_data = Utils.findRequiredViewAsType(source, R.id.empty_data, "field 'empty_data'", TextView.class);
    target.recyclerposts = Utils.findRequiredViewAsType(source, R.id.recyclerposts, "field 'recyclerposts'", RecyclerView.class);
    target.progress_bar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
    target.relative = Utils.findRequiredViewAsType(source, R.id.relative, "field 'relative'", RelativeLayout.class);
    target.relativedata = Utils.findRequiredViewAsType(source, R.id.relativedata, "field 'relativedata'", RelativeLayout.class);
    // The field name and the id differ here: viewphoto1 is filled from cardview1.
    target.viewphoto1 = Utils.findRequiredViewAsType(source, R.id.cardview1, "field 'viewphoto1'", CardView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.apploplogo = Utils.findRequiredViewAsType(source, R.id.apploplogo, "field 'apploplogo'", ImageView.class);
    target.strip = Utils.findRequiredViewAsType(source, R.id.strip, "field 'strip'", ImageView.class);
    target.messenger = Utils.findRequiredViewAsType(source, R.id.messenger, "field 'messenger'", ImageView.class);
    target.whatsapp = Utils.findRequiredViewAsType(source, R.id.whatsapp, "field 'whatsapp'", ImageView.class);
    target.view2 = Utils.findRequiredViewAsType(source, R.id.view2, "field 'view2'", CardView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // The field description is filled from the id desc, not from an id of the same name.
    target.description = Utils.findRequiredViewAsType(source, R.id.desc, "field 'description'", TextView.class);
    target.post = Utils.findRequiredViewAsType(source, R.id.post, "field 'post'", TextView.class);
    target.postdesc = Utils.findRequiredViewAsType(source, R.id.postdesc, "field 'postdesc'", TextView.class);
    target.icontext = Utils.findRequiredViewAsType(source, R.id.icontext, "field 'icontext'", TextView.class);
    target.bigimage = Utils.findRequiredViewAsType(source, R.id.bigimage, "field 'bigimage'", ImageView.class);
    target.play = Utils.findRequiredViewAsType(source, R.id.play, "field 'play'", ImageView.class);
    // The SwipeRefreshLayout is the last lookup, so a missing swiperefresh id fails only after
    // every earlier field has been assigned.
    target.swiperefresh = Utils.findRequiredViewAsType(source, R.id.swiperefresh, "field 'swiperefresh'", SwipeRefreshLayout.class);
  }

  /**
   * Clears exactly the fields the constructor set, so the target no longer refers to the views
   * once it is torn down. A second call throws IllegalStateException because the first call nulled
   * target. Subclasses that override this must call super, as CallSuper marks.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.empty_data = null;
    target.recyclerposts = null;
    target.progress_bar = null;
    target.relative = null;
    target.relativedata = null;
    target.viewphoto1 = null;
    target.image = null;
    target.apploplogo = null;
    target.strip = null;
    target.messenger = null;
    target.whatsapp = null;
    target.view2 = null;
    target.title = null;
    target.description = null;
    target.post = null;
    target.postdesc = null;
    target.icontext = null;
    target.bigimage = null;
    target.play = null;
    target.swiperefresh = null;

    // Nulling the reference is what lets the check at the top detect a repeated unbind.
    this.target = null;
  }
}
