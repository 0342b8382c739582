/*
 * Butter Knife binding for SelectPrimaryLanguageFragment: the constructor finds seven views in the
 * inflated layout and writes them into the fragment's fields. The seven are the toolbar, two
 * progress bars, a scroll view, a container, the language autocomplete field and the confirm text.
 * unbind nulls those same fields. Each binding is constructed once and unbound once, and a new
 * view needs a new binding.
 */
package com.meldadex.applopfeedapp.fragment.makeappfragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.widget.AutoCompleteTextView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldadex.R;

public class SelectPrimaryLanguageFragment_ViewBinding<T extends SelectPrimaryLanguageFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SelectPrimaryLanguageFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent from source or the view has another type, and the
    // quoted field name goes into the error message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.progress_bar_languages = Utils.findRequiredViewAsType(source, R.id.progress_bar_languages, "field 'progress_bar_languages'", ProgressBar.class);
    target.scrolllanguage = Utils.findRequiredViewAsType(source, R.id.scrolllanguage, "field 'scrolllanguage'", ScrollView.class);
    target.relative = Utils.findRequiredViewAsType(source, R.id.relative, "field 'relative'", RelativeLayout.class);
    target.language = Utils.findRequiredViewAsType(source, R.id.language, "field 'language'", AutoCompleteTextView.class);
    target.confirm = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'confirm'", TextView.class);
    target.progress_bar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.progress_bar_languages = null;
    target.scrolllanguage = null;
    target.relative = null;
    target.language = null;
    target.confirm = null;
    target.progress_bar = null;

    // Clearing target last makes any further unbind call throw, so a fragment is never cleared
    // twice through one binding.
    this.target = null;
  }
}
