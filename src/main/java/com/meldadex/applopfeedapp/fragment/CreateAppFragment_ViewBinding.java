/*
 * Finds the nine views of the create-app form by resource id, assigns each to the matching field
 * of the fragment, and nulls them on unbind. The fragment's click handler, validation and request
 * callbacks all read these fields, so the fields hold views only between construction and unbind.
 */
package com.meldadex.applopfeedapp.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldadex.R;

public class CreateAppFragment_ViewBinding<T extends CreateAppFragment> implements Unbinder {
  protected T target;

  /**
   * Every lookup throws, with a message naming the field, when its id is missing from source or
   * the view has a different type. A layout that drops framelayout or the checkbox therefore fails
   * here rather than later in a click or reply.
   */
  @UiThread
  public CreateAppFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.create_app_button = Utils.findRequiredViewAsType(source, R.id.create_app_button, "field 'create_app_button'", TextView.class);
    target.progress_bar_create_app = Utils.findRequiredViewAsType(source, R.id.progress_bar_create_app, "field 'progress_bar_create_app'", ProgressBar.class);
    target.til_app_name = Utils.findRequiredViewAsType(source, R.id.til_app_name, "field 'til_app_name'", TextInputLayout.class);
    target.input_app_name = Utils.findRequiredViewAsType(source, R.id.input_app_name, "field 'input_app_name'", EditText.class);
    target.relative = Utils.findRequiredViewAsType(source, R.id.relative, "field 'relative'", FrameLayout.class);
    target.til_about_app = Utils.findRequiredViewAsType(source, R.id.til_about_app, "field 'til_about_app'", TextInputLayout.class);
    target.input_about_app = Utils.findRequiredViewAsType(source, R.id.input_about_app, "field 'input_about_app'", EditText.class);
    target.framelayout = Utils.findRequiredViewAsType(source, R.id.framelayout, "field 'framelayout'", FrameLayout.class);
    target.checkbox_is_this_a_business = Utils.findRequiredViewAsType(source, R.id.checkbox_is_this_a_business, "field 'checkbox_is_this_a_business'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind ends here because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.create_app_button = null;
    target.progress_bar_create_app = null;
    target.til_app_name = null;
    target.input_app_name = null;
    target.relative = null;
    target.til_about_app = null;
    target.input_about_app = null;
    target.framelayout = null;
    target.checkbox_is_this_a_business = null;

    // From here on, any code in the fragment that reads these fields gets null.
    this.target = null;
  }
}
