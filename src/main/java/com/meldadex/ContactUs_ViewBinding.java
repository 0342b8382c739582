/*
 * Adds ContactUs's two required views to the optional base bindings. A layout missing either view
 * makes construction fail.
 */
package com.meldadex;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

public class ContactUs_ViewBinding<T extends ContactUs> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public ContactUs_ViewBinding(T target, View source) {
    super(target, source);

    target.bot_image = Utils.findRequiredViewAsType(source, R.id.bot_image, "field 'bot_image'", ImageView.class);
    target.screenTitle = Utils.findRequiredViewAsType(source, R.id.screen_title, "field 'screenTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copied before super.unbind nulls this.target, so the subclass fields can still be cleared
    // afterwards.
    T target = this.target;

    super.unbind();

    target.bot_image = null;
    target.screenTitle = null;
  }
}
