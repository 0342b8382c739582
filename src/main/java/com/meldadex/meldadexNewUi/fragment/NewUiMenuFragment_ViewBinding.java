/*
 * Connects a NewUiMenuFragment to the views of its inflated layout. The constructor looks up each
 * bound id in the source view and writes the view into the matching fragment field, and unbind
 * sets every one of those fields back to null. Each lookup is required, so a layout that lacks an
 * id, or holds a view of another type under it, fails in the constructor with a message naming the
 * field. Both methods have to stay in step with the @BindView fields declared on the fragment.
 */
package com.meldadex.meldadexNewUi.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldadex.R;

public class NewUiMenuFragment_ViewBinding<T extends NewUiMenuFragment> implements Unbinder {
  /**
   * Set from construction until unbind. After that it is null, which marks the bindings as
   * cleared.
   */
  protected T target;

  @UiThread
  public NewUiMenuFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The fragment's protected fields can be written directly because this class is in the same
    // package. The quoted string names the field in the error raised when the id is absent or its
    // view has a different type.
    target.fb_outer_layout = Utils.findRequiredViewAsType(source, R.id.fb_outer_layout, "field 'fb_outer_layout'", RelativeLayout.class);
    target.yt_outer_layout = Utils.findRequiredViewAsType(source, R.id.yt_outer_layout, "field 'yt_outer_layout'", RelativeLayout.class);
    target.contact_details_outer_layout = Utils.findRequiredViewAsType(source, R.id.contact_details_outer_layout, "field 'contact_details_outer_layout'", RelativeLayout.class);
    target.about_outer_layout = Utils.findRequiredViewAsType(source, R.id.about_outer_layout, "field 'about_outer_layout'", RelativeLayout.class);
    target.splash_outer_layout = Utils.findRequiredViewAsType(source, R.id.splash_outer_layout, "field 'splash_outer_layout'", RelativeLayout.class);
    target.banner_outer_layout = Utils.findRequiredViewAsType(source, R.id.banner_outer_layout, "field 'banner_outer_layout'", RelativeLayout.class);
    target.app_icon_outer_layout = Utils.findRequiredViewAsType(source, R.id.app_icon_outer_layout, "field 'app_icon_outer_layout'", RelativeLayout.class);
    target.meldadex_one_outer_layout = Utils.findRequiredViewAsType(source, R.id.meldadex_one_outer_layout, "field 'meldadex_one_outer_layout'", RelativeLayout.class);
    target.users_outer_layout = Utils.findRequiredViewAsType(source, R.id.users_outer_layout, "field 'users_outer_layout'", RelativeLayout.class);
    target.wallet_outer_layout = Utils.findRequiredViewAsType(source, R.id.wallet_outer_layout, "field 'wallet_outer_layout'", RelativeLayout.class);
    target.support_outer_layout = Utils.findRequiredViewAsType(source, R.id.support_outer_layout, "field 'support_outer_layout'", RelativeLayout.class);
    target.logout_outer_layout = Utils.findRequiredViewAsType(source, R.id.logout_outer_layout, "field 'logout_outer_layout'", RelativeLayout.class);
    target.my_app_outer_layout = Utils.findRequiredViewAsType(source, R.id.my_app_outer_layout, "field 'my_app_outer_layout'", RelativeLayout.class);
    target.theme_colors_outer_layout = Utils.findRequiredViewAsType(source, R.id.theme_colors_outer_layout, "field 'theme_colors_outer_layout'", RelativeLayout.class);
    target.about_company_outer_layout = Utils.findRequiredViewAsType(source, R.id.about_company_outer_layout, "field 'about_company_outer_layout'", RelativeLayout.class);
    target.blog_company_outer_layout = Utils.findRequiredViewAsType(source, R.id.blog_company_outer_layout, "field 'blog_company_outer_layout'", RelativeLayout.class);
    target.ecomm_product_outer_layout = Utils.findRequiredViewAsType(source, R.id.ecomm_product_outer_layout, "field 'ecomm_product_outer_layout'", RelativeLayout.class);
    target.my_post_outer_layout = Utils.findRequiredViewAsType(source, R.id.my_post_outer_layout, "field 'my_post_outer_layout'", RelativeLayout.class);
    // Header views are bound the same way. The fragment's init reads these three, so each must
    // exist in fragment_new_ui_menu.
    target.app_icon = Utils.findRequiredViewAsType(source, R.id.app_icon, "field 'app_icon'", ImageView.class);
    target.app_title = Utils.findRequiredViewAsType(source, R.id.app_title, "field 'app_title'", TextView.class);
    target.app_desc = Utils.findRequiredViewAsType(source, R.id.app_desc, "field 'app_desc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws instead of silently doing nothing, because the first call nulls target
    // at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field drops the fragment's references to the old views so they can be released,
    // and any code that reads the fields afterwards gets null.
    target.fb_outer_layout = null;
    target.yt_outer_layout = null;
    target.contact_details_outer_layout = null;
    target.about_outer_layout = null;
    target.splash_outer_layout = null;
    target.banner_outer_layout = null;
    target.app_icon_outer_layout = null;
    target.meldadex_one_outer_layout = null;
    target.users_outer_layout = null;
    target.wallet_outer_layout = null;
    target.support_outer_layout = null;
    target.logout_outer_layout = null;
    target.my_app_outer_layout = null;
    target.theme_colors_outer_layout = null;
    target.about_company_outer_layout = null;
    target.blog_company_outer_layout = null;
    target.ecomm_product_outer_layout = null;
    target.my_post_outer_layout = null;
    target.app_icon = null;
    target.app_title = null;
    target.app_desc = null;

    // Clearing the target last both releases the fragment and arms the guard at the top of unbind.
    this.target = null;
  }
}
