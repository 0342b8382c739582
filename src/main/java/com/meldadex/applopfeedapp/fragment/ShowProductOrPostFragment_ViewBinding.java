/*
 * Connects ShowProductOrPostFragment's headings, radio group, radio buttons, submit button,
 * progress bar and root layout to views in its layout, following the ButterKnife Unbinder
 * contract. The constructor looks up each id in the source view and assigns the typed view to the
 * target field. A missing id or a wrong type makes it throw. unbind sets every one of those fields
 * back to null and drops the target, so a second call throws.
 */
package com.meldadex.applopfeedapp.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldadex.R;

public class ShowProductOrPostFragment_ViewBinding<T extends ShowProductOrPostFragment> implements Unbinder {
  /**
   * Non-null only between construction and unbind. The null check in unbind relies on this.
   */
  protected T target;

  @UiThread
  public ShowProductOrPostFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Every lookup here is required, so the layout must contain all eight ids with these view
    // types.
    target.appTypeName = Utils.findRequiredViewAsType(source, R.id.app_type_name, "field 'appTypeName'", TextView.class);
    target.appTypeDetail = Utils.findRequiredViewAsType(source, R.id.app_type_detail, "field 'appTypeDetail'", TextView.class);
    target.radio_group_post_or_my_product = Utils.findRequiredViewAsType(source, R.id.radio_group_post_or_my_product, "field 'radio_group_post_or_my_product'", RadioGroup.class);
    target.radio_button_posts = Utils.findRequiredViewAsType(source, R.id.radio_button_posts, "field 'radio_button_posts'", RadioButton.class);
    target.radio_button_my_product = Utils.findRequiredViewAsType(source, R.id.radio_button_my_product, "field 'radio_button_my_product'", RadioButton.class);
    target.submit_proceed_to_update = Utils.findRequiredViewAsType(source, R.id.submit_proceed_to_update, "field 'submit_proceed_to_update'", Button.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
    target.relative_main_content = Utils.findRequiredViewAsType(source, R.id.relative_main_content, "field 'relative_main_content'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Rejects a repeated unbind with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each field bound in the constructor is nulled here, so the fragment keeps no references to
    // views after unbind.
    target.appTypeName = null;
    target.appTypeDetail = null;
    target.radio_group_post_or_my_product = null;
    target.radio_button_posts = null;
    target.radio_button_my_product = null;
    target.submit_proceed_to_update = null;
    target.progressbar = null;
    target.relative_main_content = null;

    // Clearing the target is what makes a later unbind fail the guard.
    this.target = null;
  }
}
