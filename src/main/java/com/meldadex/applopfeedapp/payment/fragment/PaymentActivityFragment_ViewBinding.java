/*
 * Connects the view fields of a PaymentActivityFragment to views under a given root, then
 * disconnects them. The constructor looks up each view by id and throws at once if an id is
 * missing or holds another view type. unbind sets every field back to null and then drops the
 * target, so a second unbind throws IllegalStateException.
 */
package com.meldadex.applopfeedapp.payment.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldadex.R;

public class PaymentActivityFragment_ViewBinding<T extends PaymentActivityFragment> implements Unbinder {
  /**
   * Null after unbind; the check in unbind relies on this to refuse a second call.
   */
  protected T target;

  /**
   * Runs on the main thread, where the views are looked up and stored.
   */
  @UiThread
  public PaymentActivityFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted string only labels the error raised when the id is missing or of the wrong type.
    target.nowallet = Utils.findRequiredViewAsType(source, R.id.nowallet, "field 'nowallet'", TextView.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Layout id rv_app_category and field rvAppCategory differ, so renaming either one means
    // changing this line.
    target.rvAppCategory = Utils.findRequiredViewAsType(source, R.id.rv_app_category, "field 'rvAppCategory'", RecyclerView.class);
    target.wallet = Utils.findRequiredViewAsType(source, R.id.wallet, "field 'wallet'", TextView.class);
    target.addcash = Utils.findRequiredViewAsType(source, R.id.addcash, "field 'addcash'", Button.class);
    target.cashEditText = Utils.findRequiredViewAsType(source, R.id.cashEditText, "field 'cashEditText'", EditText.class);
    target.wallethistorytext = Utils.findRequiredViewAsType(source, R.id.wallethistorytext, "field 'wallethistorytext'", TextView.class);
    target.applycouponcode = Utils.findRequiredViewAsType(source, R.id.applycouponcode, "field 'applycouponcode'", Button.class);
    target.rel_cash = Utils.findRequiredViewAsType(source, R.id.rel_cash, "field 'rel_cash'", RelativeLayout.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the null check and the clearing below use the same reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the old view hierarchy be collected while the fragment itself lives
    // on.
    target.nowallet = null;
    target.progressbar = null;
    target.toolbar = null;
    target.rvAppCategory = null;
    target.wallet = null;
    target.addcash = null;
    target.cashEditText = null;
    target.wallethistorytext = null;
    target.applycouponcode = null;
    target.rel_cash = null;
    target.refresh = null;

    // Cleared last, after every field, so a later unbind fails at the check above.
    this.target = null;
  }
}
