/*
 * Looks up the views of an AddVideoActivityPost in a given root view and stores each one in the
 * matching field of that activity, then clears those fields again on unbind. The constructor does
 * every lookup at once, so the layout must hold every id it names. Butter Knife's
 * findRequiredViewAsType throws as soon as an id is absent or its view is of another class. unbind
 * nulls the same eighteen fields and then its own target reference, so it can run only once per
 * binding.
 */
package com.meldadex.applopfeedapp;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldadex.R;
import com.google.android.youtube.player.YouTubeThumbnailView;

public class AddVideoActivityPost_ViewBinding<T extends AddVideoActivityPost> implements Unbinder {
  /**
   * The activity being filled in. It is non-null from construction until unbind, which uses null
   * to tell that the bindings are already cleared.
   */
  protected T target;

  /**
   * Must run on the UI thread, before the activity touches any of the fields below, because each
   * of them stays null until this assignment runs.
   */
  @UiThread
  public AddVideoActivityPost_ViewBinding(T target, View source) {
    this.target = target;

    target.backIcon = Utils.findRequiredViewAsType(source, R.id.back_icon, "field 'backIcon'", TextView.class);
    target.tvVideoUrl = Utils.findRequiredViewAsType(source, R.id.tv_video_url, "field 'tvVideoUrl'", TextView.class);
    target.tvChannelUserName = Utils.findRequiredViewAsType(source, R.id.tv_channel_username, "field 'tvChannelUserName'", TextView.class);
    target.addUrlContainer = Utils.findRequiredViewAsType(source, R.id.add_url_container, "field 'addUrlContainer'", LinearLayout.class);
    target.thumbnailView = Utils.findRequiredViewAsType(source, R.id.thumbnail, "field 'thumbnailView'", YouTubeThumbnailView.class);
    target.addUserNameContainer = Utils.findRequiredViewAsType(source, R.id.add_username_container, "field 'addUserNameContainer'", LinearLayout.class);
    target.llVideoUrl = Utils.findRequiredViewAsType(source, R.id.ll_video_url, "field 'llVideoUrl'", LinearLayout.class);
    target.llChannelUserName = Utils.findRequiredViewAsType(source, R.id.ll_channel_username, "field 'llChannelUserName'", LinearLayout.class);
    target.submitVideoUrl = Utils.findRequiredViewAsType(source, R.id.submit_video_url, "field 'submitVideoUrl'", TextView.class);
    target.submitVideoUsername = Utils.findRequiredViewAsType(source, R.id.submit_video_username, "field 'submitVideoUsername'", TextView.class);
    target.etVideoUsername = Utils.findRequiredViewAsType(source, R.id.et_video_username, "field 'etVideoUsername'", EditText.class);
    target.etVideoUrl = Utils.findRequiredViewAsType(source, R.id.et_video_url, "field 'etVideoUrl'", EditText.class);
    // Unlike the other channel views, this id maps to an editable field, so the activity can read
    // typed text from it.
    target.channelid = Utils.findRequiredViewAsType(source, R.id.channelid, "field 'channelid'", EditText.class);
    target.progressbarvideos = Utils.findRequiredViewAsType(source, R.id.progressbarvideos, "field 'progressbarvideos'", ProgressBar.class);
    target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", TextView.class);
    target.lineartoolbar = Utils.findRequiredViewAsType(source, R.id.lineartoolbar, "field 'lineartoolbar'", LinearLayout.class);
    target.sharevideopost = Utils.findRequiredViewAsType(source, R.id.sharevideopost, "field 'sharevideopost'", TextView.class);
    // The field named video is bound to the uploadvideo id, not to an id of the same name.
    target.video = Utils.findRequiredViewAsType(source, R.id.uploadvideo, "field 'video'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backIcon = null;
    target.tvVideoUrl = null;
    target.tvChannelUserName = null;
    target.addUrlContainer = null;
    target.thumbnailView = null;
    target.addUserNameContainer = null;
    target.llVideoUrl = null;
    target.llChannelUserName = null;
    target.submitVideoUrl = null;
    target.submitVideoUsername = null;
    target.etVideoUsername = null;
    target.etVideoUrl = null;
    target.channelid = null;
    target.progressbarvideos = null;
    target.share = null;
    target.lineartoolbar = null;
    target.sharevideopost = null;
    target.video = null;

    // Marks this binding as spent, so a later unbind throws instead of nulling again.
    this.target = null;
  }
}
