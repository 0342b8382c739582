/*
 * Adds the required screenTitle view to the BaseActivity bindings for AddProductOrCategories.
 * Construction fails if the layout lacks it.
 */
package com.meldadex.ISTApp.main;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.meldadex.BaseActivity_ViewBinding;
import com.meldadex.R;

public class AddProductOrCategories_ViewBinding<T extends AddProductOrCategories> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public AddProductOrCategories_ViewBinding(T target, View source) {
    super(target, source);

    target.screenTitle = Utils.findRequiredViewAsType(source, R.id.screen_title, "field 'screenTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copied before super.unbind clears this.target. The super call also throws if the bindings
    // were already cleared.
    T target = this.target;

    super.unbind();

    target.screenTitle = null;
  }
}
