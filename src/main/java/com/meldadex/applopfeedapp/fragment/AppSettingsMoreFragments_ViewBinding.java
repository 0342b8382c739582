/*
 * Binds the three views of the settings-more fragment (main container, list and empty-message
 * text) by resource id and nulls them on unbind. Unbind works once per binding and throws if it is
 * repeated.
 */
package com.meldadex.applopfeedapp.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldadex.R;

public class AppSettingsMoreFragments_ViewBinding<T extends AppSettingsMoreFragments> implements Unbinder {
  protected T target;

  @UiThread
  public AppSettingsMoreFragments_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a view of another type throws here, naming the field.
    target.relative_main_content = Utils.findRequiredViewAsType(source, R.id.relative_main_content, "field 'relative_main_content'", RelativeLayout.class);
    target.rv_vas_list = Utils.findRequiredViewAsType(source, R.id.rv_vas_list, "field 'rv_vas_list'", RecyclerView.class);
    target.empty_message_text = Utils.findRequiredViewAsType(source, R.id.empty_message_text, "field 'empty_message_text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind ends here because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.relative_main_content = null;
    target.rv_vas_list = null;
    target.empty_message_text = null;

    this.target = null;
  }
}
