/*
 * Binds the views of VideoViewActivity's layout to its fields and clears them again. The
 * constructor looks up each view by id in the source view and casts it to the field's type. unbind
 * sets every one of those fields back to null and then drops the target, so each binding can be
 * released once.
 */
package com.meldadex.applopfeedapp;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.youtube.player.YouTubePlayerView;
import com.meldadex.R;

public class VideoViewActivity_ViewBinding<T extends VideoViewActivity> implements Unbinder {
  protected T target;

  @UiThread
  public VideoViewActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // quoted field name is used in that error message.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.image1 = Utils.findRequiredViewAsType(source, R.id.image1, "field 'image1'", ImageView.class);
    target.about = Utils.findRequiredViewAsType(source, R.id.about, "field 'about'", TextView.class);
    target.postdescription = Utils.findRequiredViewAsType(source, R.id.postdescription, "field 'postdescription'", TextView.class);
    target.fav = Utils.findRequiredViewAsType(source, R.id.fav, "field 'fav'", ImageView.class);
    target.favlinear = Utils.findRequiredViewAsType(source, R.id.favlinear, "field 'favlinear'", LinearLayout.class);
    target.sharelinear = Utils.findRequiredViewAsType(source, R.id.sharelinear, "field 'sharelinear'", LinearLayout.class);
    target.youTubePlayerView = Utils.findRequiredViewAsType(source, R.id.youtube_view, "field 'youTubePlayerView'", YouTubePlayerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.name = null;
    target.image1 = null;
    target.about = null;
    target.postdescription = null;
    target.fav = null;
    target.favlinear = null;
    target.sharelinear = null;
    target.youTubePlayerView = null;

    // Clearing target last is what lets the null check above detect a repeated unbind.
    this.target = null;
  }
}
