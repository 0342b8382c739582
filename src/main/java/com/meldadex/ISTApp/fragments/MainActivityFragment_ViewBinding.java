/*
 * Connects MainActivityFragment's timing, contact, payment and brand view fields to views in its
 * layout and clears them on unbind. The constructor resolves each id in the source view and writes
 * the view straight into the fragment's field. unbind nulls each of those fields and then the
 * target, and throws IllegalStateException if called again. Every view here is required, so the
 * lookups need the fragment's inflated layout as the source.
 */
package com.meldadex.ISTApp.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldadex.R;

public class MainActivityFragment_ViewBinding<T extends MainActivityFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MainActivityFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.openingTime = Utils.findRequiredViewAsType(source, R.id.openingTime, "field 'openingTime'", TextView.class);
    // The case differs between field and id here: closingtime is bound to R.id.closingTime.
    target.closingtime = Utils.findRequiredViewAsType(source, R.id.closingTime, "field 'closingtime'", TextView.class);
    target.deliveryradiusfree = Utils.findRequiredViewAsType(source, R.id.deliveryradiusfree, "field 'deliveryradiusfree'", TextView.class);
    target.deliveryradiuspay = Utils.findRequiredViewAsType(source, R.id.deliveryradiuspay, "field 'deliveryradiuspay'", TextView.class);
    target.charge = Utils.findRequiredViewAsType(source, R.id.charge, "field 'charge'", TextView.class);
    target.contactnumber = Utils.findRequiredViewAsType(source, R.id.contactnumber, "field 'contactnumber'", TextView.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", TextView.class);
    target.sales_contact_number = Utils.findRequiredViewAsType(source, R.id.sales_contact_number, "field 'sales_contact_number'", TextView.class);
    target.delivery_contact_number = Utils.findRequiredViewAsType(source, R.id.delivery_contact_number, "field 'delivery_contact_number'", TextView.class);
    target.whatsappnumber = Utils.findRequiredViewAsType(source, R.id.whatsappnumber, "field 'whatsappnumber'", TextView.class);
    target.jiocontactnumber = Utils.findRequiredViewAsType(source, R.id.jiocontactnumber, "field 'jiocontactnumber'", TextView.class);
    target.weekdaysrecyclerview = Utils.findRequiredViewAsType(source, R.id.weekdaysrecyclerview, "field 'weekdaysrecyclerview'", RecyclerView.class);
    target.paymentoptionsrecycler = Utils.findRequiredViewAsType(source, R.id.paymentoptionsrecycler, "field 'paymentoptionsrecycler'", RecyclerView.class);
    target.brandsCardView = Utils.findRequiredViewAsType(source, R.id.brandsCardView, "field 'brandsCardView'", CardView.class);
    target.recyclerviewbrands = Utils.findRequiredViewAsType(source, R.id.recyclerviewbrands, "field 'recyclerviewbrands'", RecyclerView.class);
    // These three use findRequiredView, which makes no class check and returns each view as a
    // plain View, while the other fields are cast to the class passed in.
    target.timimgs_layout = Utils.findRequiredView(source, R.id.timimgs_layout, "field 'timimgs_layout'");
    target.payment_layout = Utils.findRequiredView(source, R.id.payment_layout, "field 'payment_layout'");
    target.contact_layout = Utils.findRequiredView(source, R.id.contact_layout, "field 'contact_layout'");
    // Like the other lookups, this one throws if the id is absent from the layout, and the error
    // names the field.
    target.swipemachine = Utils.findRequiredViewAsType(source, R.id.swipemachine, "field 'swipemachine'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls each field set in the constructor; a binding added above needs a matching line here,
    // or the fragment keeps a reference to that view.
    target.openingTime = null;
    target.closingtime = null;
    target.deliveryradiusfree = null;
    target.deliveryradiuspay = null;
    target.charge = null;
    target.contactnumber = null;
    target.email = null;
    target.sales_contact_number = null;
    target.delivery_contact_number = null;
    target.whatsappnumber = null;
    target.jiocontactnumber = null;
    target.weekdaysrecyclerview = null;
    target.paymentoptionsrecycler = null;
    target.brandsCardView = null;
    target.recyclerviewbrands = null;
    target.timimgs_layout = null;
    target.payment_layout = null;
    target.contact_layout = null;
    target.swipemachine = null;

    // Cleared last, so the guard above catches any later unbind.
    this.target = null;
  }
}
