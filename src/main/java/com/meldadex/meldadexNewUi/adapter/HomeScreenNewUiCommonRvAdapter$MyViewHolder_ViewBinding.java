/*
 * Binds the eight view fields of the adapter's row holder to views found by id in an inflated row,
 * and releases them again. The constructor fills the holder's fields, so it has to run before
 * anything reads them; unbind clears every field and the stored target, so a second unbind call
 * throws.
 */
package com.meldadex.meldadexNewUi.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldadex.R;
import com.meldadex.customview.CustomFontTextView;

public class HomeScreenNewUiCommonRvAdapter$MyViewHolder_ViewBinding<T extends HomeScreenNewUiCommonRvAdapter.MyViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public HomeScreenNewUiCommonRvAdapter$MyViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup fails with a message naming the field when the id is absent from the row or
        // the view is of another class, so a layout change surfaces here rather than as a later
        // null.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", CustomFontTextView.class);
        target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", CustomFontTextView.class);
        target.last_post = Utils.findRequiredViewAsType(source, R.id.last_post, "field 'last_post'", CustomFontTextView.class);
        target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
        target.imagephotovideo = Utils.findRequiredViewAsType(source, R.id.imagephotovideo, "field 'imagephotovideo'", ImageView.class);
        target.root_layout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'root_layout'", RelativeLayout.class);
        target.row_main_content_layout = Utils.findRequiredViewAsType(source, R.id.row_main_content_layout, "field 'row_main_content_layout'", RelativeLayout.class);
        // The field name differs from its id: adContainer is bound to banner_container.
        target.adContainer = Utils.findRequiredViewAsType(source, R.id.banner_container, "field 'adContainer'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // The target is cleared at the end of unbind, which is what makes this check catch a
        // repeated call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.title = null;
        target.desc = null;
        target.last_post = null;
        target.image = null;
        target.imagephotovideo = null;
        target.root_layout = null;
        target.row_main_content_layout = null;
        target.adContainer = null;

        this.target = null;
    }
}
