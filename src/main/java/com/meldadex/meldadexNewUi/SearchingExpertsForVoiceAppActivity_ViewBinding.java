/*
 * Binds the single searching_image view of a SearchingExpertsForVoiceAppActivity and clears it
 * again on unbind.
 */
package com.meldadex.meldadexNewUi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldadex.R;
import com.meldadex.applopfeedapp.WrapContentWrapper;

public class SearchingExpertsForVoiceAppActivity_ViewBinding<T extends SearchingExpertsForVoiceAppActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SearchingExpertsForVoiceAppActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Fails if the layout lacks this id or the view is not a WrapContentWrapper.
    target.searching_image = Utils.findRequiredViewAsType(source, R.id.searching_image, "field 'searching_image'", WrapContentWrapper.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.searching_image = null;

    this.target = null;
  }
}
