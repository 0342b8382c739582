/*
 * Connects the three view fields of FbPagesRvAdapterPost.MyViewHolder to views in a row layout and
 * later clears them. The constructor fills each field by id, and unbind sets them back to null and
 * drops the target, so a second unbind on the same object throws.
 */
package com.meldadex.applopfeedapp.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldadex.R;

public class FbPagesRvAdapterPost$MyViewHolder_ViewBinding<T extends FbPagesRvAdapterPost.MyViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public FbPagesRvAdapterPost$MyViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, and the
    // quoted text names the field in that error.
    target.fbPageImage = Utils.findRequiredViewAsType(source, R.id.fb_page_image, "field 'fbPageImage'", ImageView.class);
    target.fbPageName = Utils.findRequiredViewAsType(source, R.id.fb_page_name, "field 'fbPageName'", TextView.class);
    target.fbPageRoot = Utils.findRequiredViewAsType(source, R.id.fb_page_root, "field 'fbPageRoot'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.fbPageImage = null;
    target.fbPageName = null;
    target.fbPageRoot = null;

    this.target = null;
  }
}
