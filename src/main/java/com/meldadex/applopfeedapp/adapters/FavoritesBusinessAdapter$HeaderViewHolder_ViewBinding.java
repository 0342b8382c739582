/*
 * Binds the header holder's recyclerfeaturedapps field to the RecyclerView with that id inside the
 * given source view, and clears it again on unbind. target is kept only so that unbind can reach
 * the holder.
 */
package com.meldadex.applopfeedapp.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldadex.R;

public class FavoritesBusinessAdapter$HeaderViewHolder_ViewBinding<T extends FavoritesBusinessAdapter.HeaderViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public FavoritesBusinessAdapter$HeaderViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // The description string names the field in the error raised when the source has no view
        // with that id.
        target.recyclerfeaturedapps = Utils.findRequiredViewAsType(source, R.id.recyclerfeaturedapps, "field 'recyclerfeaturedapps'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recyclerfeaturedapps = null;

        this.target = null;
    }
}
