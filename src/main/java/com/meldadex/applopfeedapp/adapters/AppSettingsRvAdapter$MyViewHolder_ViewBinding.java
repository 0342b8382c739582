/*
 * Links the three view fields of an AppSettingsRvAdapter.MyViewHolder to views in its row layout
 * and later clears them. Binding happens in the constructor, and unbind drops the references and
 * may run only once.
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

public class AppSettingsRvAdapter$MyViewHolder_ViewBinding<T extends AppSettingsRvAdapter.MyViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public AppSettingsRvAdapter$MyViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Fails with an exception naming the quoted field if the id is missing or the view has another
    // type, so a layout mismatch shows up as soon as a row is created.
    target.fbPageImage = Utils.findRequiredViewAsType(source, R.id.fb_page_image, "field 'fbPageImage'", ImageView.class);
    target.fbPageName = Utils.findRequiredViewAsType(source, R.id.fb_page_name, "field 'fbPageName'", TextView.class);
    target.fbPageRoot = Utils.findRequiredViewAsType(source, R.id.fb_page_root, "field 'fbPageRoot'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call stops here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.fbPageImage = null;
    target.fbPageName = null;
    target.fbPageRoot = null;

    this.target = null;
  }
}
