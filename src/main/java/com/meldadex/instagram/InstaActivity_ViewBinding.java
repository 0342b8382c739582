/*
 * Binds the profile views of an InstaActivity on top of the views that BaseActivity_ViewBinding
 * binds, and the parent constructor runs first. Each lookup throws during construction if its id
 * is missing or holds a different view type. unbind copies the target into a local before calling
 * the parent's unbind, then nulls the fields bound here through that copy.
 */
package com.meldadex.instagram;

import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.meldadex.BaseActivity_ViewBinding;
import com.meldadex.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class InstaActivity_ViewBinding<T extends InstaActivity> extends BaseActivity_ViewBinding<T> {
    @UiThread
    public InstaActivity_ViewBinding(T target, View source) {
        // Must come first: the parent takes the target here, and unbind later reads it back from
        // this.target.
        super(target, source);

        target.screenTitle = Utils.findRequiredViewAsType(source, R.id.screen_title, "field 'screenTitle'", TextView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.bot_image = Utils.findRequiredViewAsType(source, R.id.bot_image, "field 'bot_image'", ImageView.class);
        // The view under this id must be a CircleImageView; a plain ImageView in the layout fails
        // the type check.
        target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", CircleImageView.class);
        target.rel = Utils.findRequiredViewAsType(source, R.id.rel, "field 'rel'", RelativeLayout.class);
        target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
        target.followers = Utils.findRequiredViewAsType(source, R.id.followers, "field 'followers'", TextView.class);
        target.following = Utils.findRequiredViewAsType(source, R.id.following, "field 'following'", TextView.class);
        target.noposts = Utils.findRequiredViewAsType(source, R.id.noposts, "field 'noposts'", TextView.class);
        // The type check accepts any NestedScrollView subclass in the layout.
        target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", NestedScrollView.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.play = Utils.findRequiredViewAsType(source, R.id.play, "field 'play'", ImageView.class);
        target.imagevideo = Utils.findRequiredViewAsType(source, R.id.imagevideo, "field 'imagevideo'", ImageView.class);
    }

    @Override
    public void unbind() {
        // Kept in a local before super.unbind runs, so the fields below are reached through this
        // reference whatever the parent does with its own.
        T target = this.target;

        super.unbind();

        target.screenTitle = null;
        target.name = null;
        target.bot_image = null;
        target.image = null;
        target.rel = null;
        target.webview = null;
        target.followers = null;
        target.following = null;
        target.noposts = null;
        target.scrollview = null;
        target.recyclerview = null;
        target.play = null;
        target.imagevideo = null;
    }
}
