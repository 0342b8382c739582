/*
 * Connects the @BindView fields of FacebookPageFragmentGuidePost to views in a given root view:
 * the constructor looks up each view by id and stores it in the fragment, and unbind clears those
 * references again. Each findRequiredViewAsType call throws, with a message that names the field,
 * when the id is missing from the root or the view there has a different type.
 */
package com.meldadex.applopfeedapp.fragment.appfeaturesfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldadex.R;
import com.facebook.login.widget.LoginButton;

/**
 * Holds the fragment until unbind; a null target means the bindings have already been cleared.
 */
public class FacebookPageFragmentGuidePost_ViewBinding<T extends FacebookPageFragmentGuidePost> implements Unbinder {
  protected T target;

  @UiThread
  public FacebookPageFragmentGuidePost_ViewBinding(T target, View source) {
    this.target = target;

    target.fbLoginActionsBox = Utils.findRequiredViewAsType(source, R.id.fb_login_actions_box, "field 'fbLoginActionsBox'", LinearLayout.class);
    target.fbLoginButton = Utils.findRequiredViewAsType(source, R.id.fb_login_button, "field 'fbLoginButton'", ImageView.class);
    target.rvFbPages = Utils.findRequiredViewAsType(source, R.id.rv_fb_pages, "field 'rvFbPages'", RecyclerView.class);
    target.fbPagesActionsBox = Utils.findRequiredViewAsType(source, R.id.fb_pages_actions_box, "field 'fbPagesActionsBox'", LinearLayout.class);
    target.app_type_image = Utils.findRequiredViewAsType(source, R.id.app_type_image, "field 'app_type_image'", ImageView.class);
    target.facebookLoginButtonOriginal = Utils.findRequiredViewAsType(source, R.id.facebook_login_button_original, "field 'facebookLoginButtonOriginal'", LoginButton.class);
    target.pagetext = Utils.findRequiredViewAsType(source, R.id.pagetext, "field 'pagetext'", TextView.class);
    target.page = Utils.findRequiredViewAsType(source, R.id.page, "field 'page'", TextView.class);
    target.noPageFound = Utils.findRequiredViewAsType(source, R.id.no_page_found, "field 'noPageFound'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progresbar, "field 'progressBar'", ProgressBar.class);
    target.linearpage = Utils.findRequiredViewAsType(source, R.id.linearpage, "field 'linearpage'", LinearLayout.class);
    target.selectTheFacebookPage = Utils.findRequiredViewAsType(source, R.id.select_the_facebook_page_that_you_want_to_convert_to_an_app, "field 'selectTheFacebookPage'", TextView.class);
  }

  /**
   * Sets every bound field back to null so the fragment no longer holds the view tree; a second
   * call throws IllegalStateException, and subclasses that override this must call super.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.fbLoginActionsBox = null;
    target.fbLoginButton = null;
    target.rvFbPages = null;
    target.fbPagesActionsBox = null;
    target.app_type_image = null;
    target.facebookLoginButtonOriginal = null;
    target.pagetext = null;
    target.page = null;
    target.noPageFound = null;
    target.progressBar = null;
    target.linearpage = null;
    target.selectTheFacebookPage = null;

    // Clearing target here is what makes any later unbind fail the check above.
    this.target = null;
  }
}
