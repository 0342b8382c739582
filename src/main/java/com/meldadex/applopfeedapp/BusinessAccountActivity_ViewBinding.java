/*
 * Connects the view fields of a BusinessAccountActivity to views found by id under a given root
 * view, and sets those fields back to null on unbind. The constructor must run before the activity
 * reads any of these fields. After unbind, the fields are null again until a new binding is
 * created.
 */
package com.meldadex.applopfeedapp;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldadex.R;

public class BusinessAccountActivity_ViewBinding<T extends BusinessAccountActivity> implements Unbinder {
  /**
   * Kept so that unbind knows which object's fields to clear. A null value means the bindings have
   * already been cleared.
   */
  protected T target;

  @UiThread
  public BusinessAccountActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if source has no view with this id or if the view is not of
    // the given class. The quoted field name is used in that exception's message.
    target.linkedaccountname = Utils.findRequiredViewAsType(source, R.id.linkedaccountname, "field 'linkedaccountname'", EditText.class);
    target.contactnumber = Utils.findRequiredViewAsType(source, R.id.contactnumber, "field 'contactnumber'", EditText.class);
    target.accountnumber = Utils.findRequiredViewAsType(source, R.id.accountnumber, "field 'accountnumber'", EditText.class);
    target.ifsc = Utils.findRequiredViewAsType(source, R.id.ifsc, "field 'ifsc'", EditText.class);
    target.benefeciaryname = Utils.findRequiredViewAsType(source, R.id.benefeciaryname, "field 'benefeciaryname'", EditText.class);
    target.panimage = Utils.findRequiredViewAsType(source, R.id.panimage, "field 'panimage'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.save_button = Utils.findRequiredViewAsType(source, R.id.save_button, "field 'save_button'", TextView.class);
    target.cin = Utils.findRequiredViewAsType(source, R.id.cin, "field 'cin'", EditText.class);
    // The field name differs from the layout id acounttypeselect it is bound to.
    target.autoCompleteTextView = Utils.findRequiredViewAsType(source, R.id.acounttypeselect, "field 'autoCompleteTextView'", AutoCompleteTextView.class);
    target.organisationtype = Utils.findRequiredViewAsType(source, R.id.organisationtype, "field 'organisationtype'", AutoCompleteTextView.class);
    target.save_button_progress_bar = Utils.findRequiredViewAsType(source, R.id.save_button_progress_bar, "field 'save_button_progress_bar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind throws IllegalStateException because target was cleared by the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.linkedaccountname = null;
    target.contactnumber = null;
    target.accountnumber = null;
    target.ifsc = null;
    target.benefeciaryname = null;
    target.panimage = null;
    target.toolbar = null;
    target.save_button = null;
    target.cin = null;
    target.autoCompleteTextView = null;
    target.organisationtype = null;
    target.save_button_progress_bar = null;

    // Clearing target makes this binding single use and stops it from holding the activity.
    this.target = null;
  }
}
