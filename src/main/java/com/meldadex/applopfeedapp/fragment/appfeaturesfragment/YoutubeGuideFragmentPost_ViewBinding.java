/*
 * Fills the nine view fields of YoutubeGuideFragmentPost from a layout, and unbind clears them
 * again; ButterKnife.bind in the fragment finds this class and calls its constructor, so the
 * fields are set only after that call returns.
 */
package com.meldadex.applopfeedapp.fragment.appfeaturesfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldadex.R;

/**
 * Keeps the target it filled so that unbind can clear the same object.
 */
public class YoutubeGuideFragmentPost_ViewBinding<T extends YoutubeGuideFragmentPost> implements Unbinder {
    protected T target;

    @UiThread
    public YoutubeGuideFragmentPost_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from source or the view has another type; the
        // quoted field name is used in that error message.
        target.recyclerView  = Utils.findRequiredViewAsType(source, R.id.recyclerViewoffers, "field 'recyclerView'", RecyclerView.class);
        target.linearpage  = Utils.findRequiredViewAsType(source, R.id.linearpage, "field 'linearpage'", RelativeLayout.class);
        target.noChannelFound = Utils.findRequiredViewAsType(source, R.id.no_channel_found, "field 'noChannelFound'", TextView.class);
        target.progressBarYtChannel = Utils.findRequiredViewAsType(source, R.id.progress_bar_yt_channel, "field 'progressBarYtChannel'", ProgressBar.class);
        target.inputYtChannel = Utils.findRequiredViewAsType(source, R.id.input_yt_channel, "field 'inputYtChannel'", EditText.class);
        target.rvYtChannels = Utils.findRequiredViewAsType(source, R.id.rv_yt_channels, "field 'rvYtChannels'", RecyclerView.class);
        target.launchButton = Utils.findRequiredViewAsType(source, R.id.launch_button11, "field 'launchButton'", FloatingActionButton.class);
        target.rel = Utils.findRequiredViewAsType(source, R.id.rel, "field 'rel'", RelativeLayout.class);
        target.channelid = Utils.findRequiredViewAsType(source, R.id.channelid, "field 'channelid'", TextView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind call throws, because the target is cleared at the end of the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fields drops the fragment's references to the views, so later code must not
        // use them until bind runs again.
        target.recyclerView = null;
        target.linearpage = null;
        target.noChannelFound = null;
        target.progressBarYtChannel = null;
        target.inputYtChannel = null;
        target.rvYtChannels = null;
        target.launchButton = null;
        target.rel = null;
        target.channelid = null;

        this.target = null;
    }
}
