/*
 * Connects RegisterFragmentPost's view fields to the views of its layout and later releases them,
 * following the ButterKnife Unbinder contract. The constructor looks up each id in the source
 * view, checks its type and assigns it to the matching field on the target. Each lookup is
 * required, so a missing id or a wrong view type makes construction fail with an exception. unbind
 * sets every one of those fields back to null and drops the target, so it may be called only once.
 */
package com.meldadex.applopfeedapp.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldadex.R;

public class RegisterFragmentPost_ViewBinding<T extends RegisterFragmentPost> implements Unbinder {
  /**
   * Holds the bound fragment until unbind. A null value marks the bindings as already cleared.
   */
  protected T target;

  @UiThread
  public RegisterFragmentPost_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field description appears only in the exception raised when the id is absent or
    // has another view type.
    target.countrycode = Utils.findRequiredViewAsType(source, R.id.countrycode, "field 'countrycode'", EditText.class);
    target.mobiletext = Utils.findRequiredViewAsType(source, R.id.mobiletext, "field 'mobiletext'", EditText.class);
    target.otp1 = Utils.findRequiredViewAsType(source, R.id.otp1, "field 'otp1'", EditText.class);
    target.otp2 = Utils.findRequiredViewAsType(source, R.id.otp2, "field 'otp2'", EditText.class);
    target.otp3 = Utils.findRequiredViewAsType(source, R.id.otp3, "field 'otp3'", EditText.class);
    target.otp4 = Utils.findRequiredViewAsType(source, R.id.otp4, "field 'otp4'", EditText.class);
    target.resendotp = Utils.findRequiredViewAsType(source, R.id.resendotp, "field 'resendotp'", TextView.class);
    target.reldata = Utils.findRequiredViewAsType(source, R.id.reldata, "field 'reldata'", RelativeLayout.class);
    target.applopinner = Utils.findRequiredViewAsType(source, R.id.applopinner, "field 'applopinner'", ImageView.class);
    target.rel = Utils.findRequiredViewAsType(source, R.id.rel, "field 'rel'", RelativeLayout.class);
    // The field cityInput is bound to the id locationedittext.
    target.cityInput = Utils.findRequiredViewAsType(source, R.id.locationedittext, "field 'cityInput'", AutoCompleteTextView.class);
    target.nameimage = Utils.findRequiredViewAsType(source, R.id.nameimage, "field 'nameimage'", ImageView.class);
    target.aboutimage = Utils.findRequiredViewAsType(source, R.id.aboutimage, "field 'aboutimage'", ImageView.class);
    target.progress_bar_location = Utils.findRequiredViewAsType(source, R.id.progress_bar_location, "field 'progress_bar_location'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // This guard turns a second unbind into an IllegalStateException instead of silently nulling
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each field bound in the constructor is nulled here, so the fragment keeps no references to
    // views after unbind. A field added to the constructor needs a matching line here.
    target.countrycode = null;
    target.mobiletext = null;
    target.otp1 = null;
    target.otp2 = null;
    target.otp3 = null;
    target.otp4 = null;
    target.resendotp = null;
    target.reldata = null;
    target.applopinner = null;
    target.rel = null;
    target.cityInput = null;
    target.nameimage = null;
    target.aboutimage = null;
    target.progress_bar_location = null;

    // Clearing the target makes any later unbind call hit the guard above.
    this.target = null;
  }
}
