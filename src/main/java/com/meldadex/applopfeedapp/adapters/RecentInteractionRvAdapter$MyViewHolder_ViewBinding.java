/*
 * Copies the three row views a RecentInteractionRvAdapter.MyViewHolder needs into that holder's
 * fields when it is built, and clears them in unbind. Building comes first, and unbind may run
 * once per binding.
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

public class RecentInteractionRvAdapter$MyViewHolder_ViewBinding<T extends RecentInteractionRvAdapter.MyViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public RecentInteractionRvAdapter$MyViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when source has no view with this id or the view has another
    // class; the quoted field name goes into that error message.
    target.fbPageImage = Utils.findRequiredViewAsType(source, R.id.fb_page_image, "field 'fbPageImage'", ImageView.class);
    target.fbPageName = Utils.findRequiredViewAsType(source, R.id.fb_page_name, "field 'fbPageName'", TextView.class);
    target.fbPageRoot = Utils.findRequiredViewAsType(source, R.id.fb_page_root, "field 'fbPageRoot'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.fbPageImage = null;
    target.fbPageName = null;
    target.fbPageRoot = null;

    this.target = null;
  }
}
