/*
 * Connects AppThemeFragmentPost's five annotated TextView fields to their views: the constructor
 * looks up each id in the source view and assigns it to the target, and unbind sets every one of
 * them back to null.
 */
package com.meldadex.applopfeedapp.fragment.appfeaturesfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldadex.R;

public class AppThemeFragmentPost_ViewBinding<T extends AppThemeFragmentPost> implements Unbinder {
  protected T target;

  @UiThread
  public AppThemeFragmentPost_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent from source or the view is not a TextView,
    // so the layout must contain all five.
    target.updateSubmitButton = Utils.findRequiredViewAsType(source, R.id.update_submit_button, "field 'updateSubmitButton'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.theme = Utils.findRequiredViewAsType(source, R.id.theme, "field 'theme'", TextView.class);
    target.accent = Utils.findRequiredViewAsType(source, R.id.accent, "field 'accent'", TextView.class);
    target.toolbartext = Utils.findRequiredViewAsType(source, R.id.toolbartext, "field 'toolbartext'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.updateSubmitButton = null;
    target.title = null;
    target.theme = null;
    target.accent = null;
    target.toolbartext = null;

    // Dropping the reference also releases the fragment from this binder.
    this.target = null;
  }
}
