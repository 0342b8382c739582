/*
 * Binds screenTitle and video from the layout after the base class's own bindings, and unbind
 * clears both fields after the base class unbinds.
 */
package com.meldadex.instagram;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.internal.Utils;

import com.meldadex.BaseActivity_ViewBinding;
import com.meldadex.R;

public class InstaVideoActivity_ViewBinding<T extends InstaVideoActivity> extends BaseActivity_ViewBinding<T> {
    @UiThread
    public InstaVideoActivity_ViewBinding(T target, View source) {
        super(target, source);

        // findRequiredViewAsType throws when the id is missing or the view has another type, and
        // the error message names the field.
        target.screenTitle = Utils.findRequiredViewAsType(source, R.id.screen_title, "field 'screenTitle'", TextView.class);
        target.video = Utils.findRequiredViewAsType(source, R.id.video, "field 'video'", VideoView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;

        super.unbind();

        target.screenTitle = null;
        target.video = null;

    }
}
