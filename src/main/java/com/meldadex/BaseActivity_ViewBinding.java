/*
 * Fills BaseActivity's view fields from a source view and clears them again on unbind. Every
 * lookup is optional, so a layout without one of these ids leaves that field null instead of
 * failing. Subclass bindings call this constructor first and then bind their own required views.
 * unbind may run only once.
 */
package com.meldadex;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class BaseActivity_ViewBinding<T extends BaseActivity> implements Unbinder {
  /**
   * Held until unbind. A null value marks bindings that have already been cleared.
   */
  protected T target;

  @UiThread
  public BaseActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.userSettingIconBox = Utils.findOptionalViewAsType(source, R.id.user_setting_icon_box, "field 'userSettingIconBox'", LinearLayout.class);
    target.submit = Utils.findOptionalViewAsType(source, R.id.submit, "field 'submit'", LinearLayout.class);
    ((BaseActivity) target).progressBar = Utils.findOptionalViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.userProfileIconBox = Utils.findOptionalViewAsType(source, R.id.user_profile_icon_box, "field 'userProfileIconBox'", LinearLayout.class);
    target.textUserWalletIcon = Utils.findOptionalViewAsType(source, R.id.text_user_wallet_icon, "field 'textUserWalletIcon'", TextView.class);
    target.textUserSettingIcon = Utils.findOptionalViewAsType(source, R.id.text_user_setting_icon, "field 'textUserSettingIcon'", TextView.class);
    target.badge = Utils.findOptionalViewAsType(source, R.id.badge, "field 'badge'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target was set to null at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.userSettingIconBox = null;
    target.submit = null;
    ((BaseActivity) target).progressBar = null;
    target.userProfileIconBox = null;
    target.textUserWalletIcon = null;
    target.textUserSettingIcon = null;
    target.badge = null;

    // This is cleared last so the check above catches repeat calls. Subclasses therefore copy
    // this.target before calling super.unbind.
    this.target = null;
  }
}
