/*
 * Fills the ten view fields of a QueriesAdapter.MyViewHolder from a row view by id, and clears
 * them again in unbind. Each binding object can be unbound only once.
 */
package com.meldadex.applopfeedapp.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldadex.R;

public class QueriesAdapter$MyViewHolder_ViewBinding<T extends QueriesAdapter.MyViewHolder> implements Unbinder {
    /**
     * The holder being bound. It is null after unbind, which is how a repeated unbind is detected.
     */
    protected T target;

    @UiThread
    public QueriesAdapter$MyViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.eventstartdate = Utils.findRequiredViewAsType(source, R.id.eventstartdate, "field 'eventstartdate'", TextView.class);
        target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
        target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
        target.eventenddate = Utils.findRequiredViewAsType(source, R.id.eventenddate, "field 'eventenddate'", TextView.class);
        target.eventstarttime = Utils.findRequiredViewAsType(source, R.id.eventstarttime, "field 'eventstarttime'", TextView.class);
        target.eventendtime = Utils.findRequiredViewAsType(source, R.id.eventendtime, "field 'eventendtime'", TextView.class);
        target.dateview = Utils.findRequiredViewAsType(source, R.id.dateview, "field 'dateview'", TextView.class);
        target.timeview = Utils.findRequiredViewAsType(source, R.id.timeview, "field 'timeview'", TextView.class);
        target.book = Utils.findRequiredViewAsType(source, R.id.book, "field 'book'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.name = null;
        target.eventstartdate = null;
        target.address = null;
        target.image = null;
        target.eventenddate = null;
        target.eventstarttime = null;
        target.eventendtime = null;
        target.dateview = null;
        target.timeview = null;
        target.book = null;

        this.target = null;
    }
}
