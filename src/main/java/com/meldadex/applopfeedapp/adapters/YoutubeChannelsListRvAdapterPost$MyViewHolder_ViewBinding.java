/*
 * Binds the channel row's image, title and root layout to the holder's fields, and clears them
 * again in unbind.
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

public class YoutubeChannelsListRvAdapterPost$MyViewHolder_ViewBinding<T extends YoutubeChannelsListRvAdapterPost.MyViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public YoutubeChannelsListRvAdapterPost$MyViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the row or the view has another type, and
        // the quoted field name goes into the error message.
        target.ytImage = Utils.findRequiredViewAsType(source, R.id.yt_image, "field 'ytImage'", ImageView.class);
        target.ytName = Utils.findRequiredViewAsType(source, R.id.yt_name, "field 'ytName'", TextView.class);
        target.ytRoot = Utils.findRequiredViewAsType(source, R.id.yt_root, "field 'ytRoot'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Unbind can run only once per binding; a second call throws instead of nulling the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ytImage = null;
        target.ytName = null;
        target.ytRoot = null;

        this.target = null;
    }
}
