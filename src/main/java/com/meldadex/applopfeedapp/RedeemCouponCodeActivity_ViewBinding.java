/*
 * ButterKnife view binding for RedeemCouponCodeActivity: the constructor fills its six view fields
 * from the given root view, and unbind sets them back to null.
 */
package com.meldadex.applopfeedapp;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldadex.R;

public class RedeemCouponCodeActivity_ViewBinding<T extends RedeemCouponCodeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public RedeemCouponCodeActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the given type; the
    // quoted field name only labels that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.coupon = Utils.findRequiredViewAsType(source, R.id.coupon, "field 'coupon'", TextView.class);
    target.coupontext = Utils.findRequiredViewAsType(source, R.id.coupontext, "field 'coupontext'", TextView.class);
    target.couponCode = Utils.findRequiredViewAsType(source, R.id.couponcode, "field 'couponCode'", EditText.class);
    target.redeem = Utils.findRequiredViewAsType(source, R.id.redeem, "field 'redeem'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progresbar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.coupon = null;
    target.coupontext = null;
    target.couponCode = null;
    target.redeem = null;
    target.progressBar = null;

    // Dropping the target is what marks this binding as cleared for the check above.
    this.target = null;
  }
}
