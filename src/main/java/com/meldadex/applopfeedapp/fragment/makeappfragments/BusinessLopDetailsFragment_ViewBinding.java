/*
 * Binds the fragment's widget fields to views found by id in an inflated layout, and clears them
 * again when unbinding. The constructor looks each id up under the source view, casts it to the
 * field's widget type and assigns it into the target. unbind nulls the same fields and drops the
 * target, so a second unbind throws. The two lists must stay in step: a field missing from the
 * constructor stays unset, and one missing from unbind keeps its view reachable through the
 * fragment.
 */
package com.meldadex.applopfeedapp.fragment.makeappfragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldadex.R;

/**
 * The type parameter lets any subclass of BusinessLopDetailsFragment use this binding, since the
 * fields are written through T.
 */
public class BusinessLopDetailsFragment_ViewBinding<T extends BusinessLopDetailsFragment> implements Unbinder {
    /**
     * Holds the bound fragment until unbind; null means the bindings have already been cleared.
     */
    protected T target;

    @UiThread
    public BusinessLopDetailsFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup fails with an exception that carries the quoted field description if the id
        // is absent or the view has another type. A failure part way through leaves the earlier
        // fields set and the later ones unset.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.imagetext = Utils.findRequiredViewAsType(source, R.id.imagetext, "field 'imagetext'", TextView.class);
        target.businessinfo = Utils.findRequiredViewAsType(source, R.id.businessinfo, "field 'businessinfo'", TextView.class);
        target.businesssocialinfo = Utils.findRequiredViewAsType(source, R.id.businesssocialinfo, "field 'businesssocialinfo'", TextView.class);
        target.relative = Utils.findRequiredViewAsType(source, R.id.relative, "field 'relative'", RelativeLayout.class);
        target.businesscontactinfo = Utils.findRequiredViewAsType(source, R.id.businesscontactinfo, "field 'businesscontactinfo'", TextView.class);
        target.informationtext = Utils.findRequiredViewAsType(source, R.id.informationtext, "field 'informationtext'", TextInputLayout.class);
        target.feed = Utils.findRequiredViewAsType(source, R.id.feed, "field 'feed'", TextInputLayout.class);
        target.bannertext = Utils.findRequiredViewAsType(source, R.id.bannertext, "field 'bannertext'", TextView.class);
        target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
        target.adddata = Utils.findRequiredViewAsType(source, R.id.adddata, "field 'adddata'", Button.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ImageView.class);
        target.facebookedittext = Utils.findRequiredViewAsType(source, R.id.facebookedittext, "field 'facebookedittext'", EditText.class);
        target.twitteredittext = Utils.findRequiredViewAsType(source, R.id.twitteredittext, "field 'twitteredittext'", EditText.class);
        target.linkedinedittext = Utils.findRequiredViewAsType(source, R.id.linkedinedittext, "field 'linkedinedittext'", EditText.class);
        target.imstagramedittext = Utils.findRequiredViewAsType(source, R.id.imstagramedittext, "field 'imstagramedittext'", EditText.class);
        target.emaildittext = Utils.findRequiredViewAsType(source, R.id.emaildittext, "field 'emaildittext'", EditText.class);
        target.mobileedittext = Utils.findRequiredViewAsType(source, R.id.mobileedittext, "field 'mobileedittext'", EditText.class);
        target.locationedittext = Utils.findRequiredViewAsType(source, R.id.locationedittext, "field 'locationedittext'", EditText.class);
        target.feedurledittext = Utils.findRequiredViewAsType(source, R.id.feedurledittext, "field 'feedurledittext'", EditText.class);
        target.information = Utils.findRequiredViewAsType(source, R.id.information, "field 'information'", EditText.class);
        target.progress_bar_location = Utils.findRequiredViewAsType(source, R.id.progress_bar_location, "field 'progress_bar_location'", ProgressBar.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
        target.about = Utils.findRequiredViewAsType(source, R.id.about, "field 'about'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local and the field is nulled before clearing, so a repeated
        // call hits the null check and throws instead of clearing twice.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every view reference stops the fragment from keeping its old view hierarchy
        // reachable while the fragment itself stays alive.
        target.toolbar = null;
        target.imagetext = null;
        target.businessinfo = null;
        target.businesssocialinfo = null;
        target.relative = null;
        target.businesscontactinfo = null;
        target.informationtext = null;
        target.feed = null;
        target.bannertext = null;
        target.image = null;
        target.adddata = null;
        target.banner = null;
        target.facebookedittext = null;
        target.twitteredittext = null;
        target.linkedinedittext = null;
        target.imstagramedittext = null;
        target.emaildittext = null;
        target.mobileedittext = null;
        target.locationedittext = null;
        target.feedurledittext = null;
        target.information = null;
        target.progress_bar_location = null;
        target.name = null;
        target.about = null;
    }
}
