/*
 * Connects fifteen view fields of a BusinessDetailActivity to views found by id under a given root
 * view, and sets each of them back to null on unbind. The activity must not read these fields
 * before the constructor runs or after unbind has run. unbind may run only once per binding
 * object.
 */
package com.meldadex.applopfeedapp;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldadex.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class BusinessDetailActivity_ViewBinding<T extends BusinessDetailActivity> implements Unbinder {
  /**
   * Set by the constructor and set to null by unbind. That null value is what the repeat-call
   * check in unbind tests.
   */
  protected T target;

  @UiThread
  public BusinessDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // imageUpdate is bound to the id buinessimage and must be a CircleImageView from the
    // de.hdodenhof circleimageview library, not a plain ImageView. A missing view or a view of the
    // wrong type makes findRequiredViewAsType throw, and the quoted field name appears in that
    // exception's message.
    target.imageUpdate = Utils.findRequiredViewAsType(source, R.id.buinessimage, "field 'imageUpdate'", CircleImageView.class);
    target.input_business_address = Utils.findRequiredViewAsType(source, R.id.input_business_address, "field 'input_business_address'", EditText.class);
    target.input_email = Utils.findRequiredViewAsType(source, R.id.input_email, "field 'input_email'", EditText.class);
    target.businessurl = Utils.findRequiredViewAsType(source, R.id.businessurl, "field 'businessurl'", EditText.class);
    target.deliverybox_textdetails = Utils.findRequiredViewAsType(source, R.id.deliverybox_textdetails, "field 'deliverybox_textdetails'", EditText.class);
    target.save_button = Utils.findRequiredViewAsType(source, R.id.save_button, "field 'save_button'", TextView.class);
    target.business_hours_edit_icon = Utils.findRequiredViewAsType(source, R.id.business_hours_edit_icon, "field 'business_hours_edit_icon'", ImageView.class);
    target.relativeday = Utils.findRequiredViewAsType(source, R.id.relativeday, "field 'relativeday'", RelativeLayout.class);
    // daydata and hoursdata are bound to the ids day and hours, so their names do not match their
    // layout ids.
    target.daydata = Utils.findRequiredViewAsType(source, R.id.day, "field 'daydata'", TextView.class);
    target.hoursdata = Utils.findRequiredViewAsType(source, R.id.hours, "field 'hoursdata'", TextView.class);
    target.save_button_progress_bar = Utils.findRequiredViewAsType(source, R.id.save_button_progress_bar, "field 'save_button_progress_bar'", ProgressBar.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.progress_bar_location = Utils.findRequiredViewAsType(source, R.id.progress_bar_location, "field 'progress_bar_location'", ProgressBar.class);
    // selectcategory is bound to the id category_name, and checkBox is bound to the lowercase id
    // checkbox.
    target.selectcategory = Utils.findRequiredViewAsType(source, R.id.category_name, "field 'selectcategory'", AutoCompleteTextView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws IllegalStateException on a second call, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageUpdate = null;
    target.input_business_address = null;
    target.input_email = null;
    target.businessurl = null;
    target.deliverybox_textdetails = null;
    target.save_button = null;
    target.business_hours_edit_icon = null;
    target.relativeday = null;
    target.daydata = null;
    target.hoursdata = null;
    target.save_button_progress_bar = null;
    target.toolbar = null;
    target.progress_bar_location = null;
    target.selectcategory = null;
    target.checkBox = null;

    // Dropping the reference stops this binding from holding the activity after unbind.
    this.target = null;
  }
}
