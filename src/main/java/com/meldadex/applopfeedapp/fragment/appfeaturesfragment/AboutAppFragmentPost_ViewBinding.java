/*
 * Binds eleven views of the AboutAppFragmentPost layout to its fields, casting each to its
 * declared type. unbind clears the same eleven fields and then the target.
 */
package com.meldadex.applopfeedapp.fragment.appfeaturesfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldadex.R;

public class AboutAppFragmentPost_ViewBinding<T extends AboutAppFragmentPost> implements Unbinder {
  protected T target;

  /**
   * Runs on the UI thread, after source holds every listed id. One missing or mistyped view stops
   * the binding with an error naming that field.
   */
  @UiThread
  public AboutAppFragmentPost_ViewBinding(T target, View source) {
    this.target = target;

    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
    target.text2 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'text2'", TextView.class);
    target.text3 = Utils.findRequiredViewAsType(source, R.id.text3, "field 'text3'", TextView.class);
    // Name and id differ here: update_submit_button in the layout binds to updateSubmitButton, and
    // it is read as a TextView.
    target.updateSubmitButton = Utils.findRequiredViewAsType(source, R.id.update_submit_button, "field 'updateSubmitButton'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.nameapp = Utils.findRequiredViewAsType(source, R.id.nameapp, "field 'nameapp'", EditText.class);
    target.rel_progress = Utils.findRequiredViewAsType(source, R.id.rel_progress, "field 'rel_progress'", RelativeLayout.class);
    target.progresbar = Utils.findRequiredViewAsType(source, R.id.progresbar, "field 'progresbar'", ProgressBar.class);
    target.floatingnotify = Utils.findRequiredViewAsType(source, R.id.floatingnotify, "field 'floatingnotify'", TextView.class);
    target.rel = Utils.findRequiredViewAsType(source, R.id.rel, "field 'rel'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.text = null;
    target.text1 = null;
    target.text2 = null;
    target.text3 = null;
    target.updateSubmitButton = null;
    target.image = null;
    target.nameapp = null;
    target.rel_progress = null;
    target.progresbar = null;
    target.floatingnotify = null;
    target.rel = null;

    // The target is dropped last, which lets the fragment be collected and makes any later unbind
    // throw.
    this.target = null;
  }
}
