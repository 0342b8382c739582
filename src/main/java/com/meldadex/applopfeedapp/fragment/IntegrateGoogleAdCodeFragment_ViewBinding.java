/*
 * Looks up four views of the IntegrateGoogleAdCodeFragment layout by id, casts each to its
 * expected type and stores it in the matching field of the fragment. unbind nulls those same four
 * fields and the held target, so a second unbind throws.
 */
package com.meldadex.applopfeedapp.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldadex.R;

public class IntegrateGoogleAdCodeFragment_ViewBinding<T extends IntegrateGoogleAdCodeFragment> implements Unbinder {
  protected T target;

  @UiThread
  public IntegrateGoogleAdCodeFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the field when the id is absent or the
    // view has another type. That makes a layout change show up at bind time, not on first use.
    target.relative_main_content = Utils.findRequiredViewAsType(source, R.id.relative_main_content, "field 'relative_main_content'", RelativeLayout.class);
    target.et_input_banner_unit_id = Utils.findRequiredViewAsType(source, R.id.et_input_banner_unit_id, "field 'et_input_banner_unit_id'", EditText.class);
    target.submit_proceed_to_update = Utils.findRequiredViewAsType(source, R.id.submit_proceed_to_update, "field 'submit_proceed_to_update'", Button.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.relative_main_content = null;
    target.et_input_banner_unit_id = null;
    target.submit_proceed_to_update = null;
    target.progressbar = null;

    this.target = null;
  }
}
