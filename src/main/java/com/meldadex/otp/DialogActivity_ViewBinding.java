/*
 * Assigns four DialogActivity fields from views found by id under the given root, throwing if any
 * view is missing or has the wrong type. unbind clears those fields and then drops its reference
 * to the activity.
 */
package com.meldadex.otp;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldadex.R;

public class DialogActivity_ViewBinding<T extends DialogActivity> implements Unbinder {
  protected T target;

  @UiThread
  public DialogActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linear_layout_autodetecting, "field 'linearLayout'", LinearLayout.class);
    target.resendotp = Utils.findRequiredViewAsType(source, R.id.resendotp, "field 'resendotp'", TextView.class);
    target.dialogPromptTextview = Utils.findRequiredViewAsType(source, R.id.txt_dialog_prompt, "field 'dialogPromptTextview'", TextView.class);
    target.avloadingIndicatorView1 = Utils.findRequiredViewAsType(source, R.id.avloadingIndicatorView1, "field 'avloadingIndicatorView1'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // After a first unbind the target is null, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.linearLayout = null;
    target.resendotp = null;
    target.dialogPromptTextview = null;
    target.avloadingIndicatorView1 = null;

    // Releasing the activity reference here is what makes unbind callable only once.
    this.target = null;
  }
}
