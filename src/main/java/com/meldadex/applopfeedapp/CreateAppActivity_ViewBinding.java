/*
 * Binds ten views of CreateAppActivity from the inflated layout into its fields. Each lookup is
 * required, so a missing id or a view of another class stops binding with an exception rather than
 * leaving a null field. unbind nulls every field and then the target reference, and a second
 * unbind throws IllegalStateException.
 */
package com.meldadex.applopfeedapp;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldadex.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class CreateAppActivity_ViewBinding<T extends CreateAppActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CreateAppActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.nameimage = Utils.findRequiredViewAsType(source, R.id.nameimage, "field 'nameimage'", ImageView.class);
    target.aboutimage = Utils.findRequiredViewAsType(source, R.id.aboutimage, "field 'aboutimage'", ImageView.class);
    target.progress_bar_location = Utils.findRequiredViewAsType(source, R.id.progress_bar_location, "field 'progress_bar_location'", ProgressBar.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    target.about = Utils.findRequiredViewAsType(source, R.id.about, "field 'about'", EditText.class);
    target.adddata = Utils.findRequiredViewAsType(source, R.id.adddata, "field 'adddata'", Button.class);
    // The imageView field is filled from the view whose id is image, not from an id matching the
    // field name, and that view must be a CircleImageView.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageView'", CircleImageView.class);
    target.progressbardata = Utils.findRequiredViewAsType(source, R.id.progressbardata, "field 'progressbardata'", ProgressBar.class);
    target.locationedittext = Utils.findRequiredViewAsType(source, R.id.locationedittext, "field 'locationedittext'", EditText.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice, because this.target becomes null at the end of the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.nameimage = null;
    target.aboutimage = null;
    target.progress_bar_location = null;
    target.toolbar = null;
    target.name = null;
    target.about = null;
    target.adddata = null;
    target.imageView = null;
    target.progressbardata = null;
    target.locationedittext = null;

    // Dropping the target reference means this binder no longer holds the activity.
    this.target = null;
  }
}
