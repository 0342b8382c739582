/*
 * Connects BusinessItemCategoryFragment's category EditText, post TextView and imageUpdate
 * CircleImageView to their views by id in the constructor, and sets those fields back to null in
 * unbind.
 */
package com.meldadex.applopfeedapp.fragment.appfeaturesfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldadex.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class BusinessItemCategoryFragment_ViewBinding<T extends BusinessItemCategoryFragment> implements Unbinder {
  protected T target;

  @UiThread
  public BusinessItemCategoryFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing from source or the view has another type, so the
    // layout must contain category_name, add and image1.
    target.category = Utils.findRequiredViewAsType(source, R.id.category_name, "field 'category'", EditText.class);
    target.post = Utils.findRequiredViewAsType(source, R.id.add, "field 'post'", TextView.class);
    target.imageUpdate = Utils.findRequiredViewAsType(source, R.id.image1, "field 'imageUpdate'", CircleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, since the first call clears the target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.category = null;
    target.post = null;
    target.imageUpdate = null;

    this.target = null;
  }
}
