/*
 * Binds the contact fragment's views, as Butter Knife does. The constructor looks up 23 views by
 * id in the inflated layout and writes each one into the fragment's matching protected field.
 * unbind writes null back into the same 23 fields. Between those two calls the binding keeps the
 * fragment in target. The fragment's listeners and callbacks read these fields, so any call into
 * them after unbind would find null.
 */
package com.meldadex.meldadexNewUi.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldadex.R;

/**
 * The bound T lets one binding serve this fragment or a subclass of it. The fields are protected,
 * so this class in the same package can assign them directly.
 */
public class ContactUsOtherUserAppFragment_ViewBinding<T extends ContactUsOtherUserAppFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ContactUsOtherUserAppFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if the id is missing from source or the
    // view has another type. The quoted field name appears in that message. The toolbar is bound
    // here as well, although the fragment declares it last.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.contactnumber = Utils.findRequiredViewAsType(source, R.id.contactnumber, "field 'contactnumber'", TextView.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", TextView.class);
    target.sales_contact_number = Utils.findRequiredViewAsType(source, R.id.sales_contact_number, "field 'sales_contact_number'", TextView.class);
    target.delivery_contact_number = Utils.findRequiredViewAsType(source, R.id.delivery_contact_number, "field 'delivery_contact_number'", TextView.class);
    target.whatsappnumber = Utils.findRequiredViewAsType(source, R.id.whatsappnumber, "field 'whatsappnumber'", TextView.class);
    target.jiocontactnumber = Utils.findRequiredViewAsType(source, R.id.jiocontactnumber, "field 'jiocontactnumber'", TextView.class);
    target.nocontact = Utils.findRequiredViewAsType(source, R.id.nocontact, "field 'nocontact'", TextView.class);
    target.contactcardview = Utils.findRequiredViewAsType(source, R.id.contactcardview, "field 'contactcardview'", CardView.class);
    target.emailcard = Utils.findRequiredViewAsType(source, R.id.emailcard, "field 'emailcard'", CardView.class);
    target.salescard = Utils.findRequiredViewAsType(source, R.id.salescard, "field 'salescard'", CardView.class);
    target.deliverycard = Utils.findRequiredViewAsType(source, R.id.deliverycard, "field 'deliverycard'", CardView.class);
    target.whatsappcard = Utils.findRequiredViewAsType(source, R.id.whatsappcard, "field 'whatsappcard'", CardView.class);
    target.jiocard = Utils.findRequiredViewAsType(source, R.id.jiocard, "field 'jiocard'", CardView.class);
    target.whatsappimage = Utils.findRequiredViewAsType(source, R.id.whatsappimage, "field 'whatsappimage'", ImageView.class);
    target.contactimage = Utils.findRequiredViewAsType(source, R.id.contactimage, "field 'contactimage'", ImageView.class);
    target.emailimage = Utils.findRequiredViewAsType(source, R.id.emailimage, "field 'emailimage'", ImageView.class);
    target.jioimage = Utils.findRequiredViewAsType(source, R.id.jioimage, "field 'jioimage'", ImageView.class);
    target.deliveryimage = Utils.findRequiredViewAsType(source, R.id.deliveryimage, "field 'deliveryimage'", ImageView.class);
    target.salesimage = Utils.findRequiredViewAsType(source, R.id.salesimage, "field 'salesimage'", ImageView.class);
    target.submit_query_button = Utils.findRequiredViewAsType(source, R.id.submit_query_button, "field 'submit_query_button'", TextView.class);
    target.query = Utils.findRequiredViewAsType(source, R.id.query, "field 'query'", EditText.class);
    target.progress_bar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.contactnumber = null;
    target.email = null;
    target.sales_contact_number = null;
    target.delivery_contact_number = null;
    target.whatsappnumber = null;
    target.jiocontactnumber = null;
    target.nocontact = null;
    target.contactcardview = null;
    target.emailcard = null;
    target.salescard = null;
    target.deliverycard = null;
    target.whatsappcard = null;
    target.jiocard = null;
    target.whatsappimage = null;
    target.contactimage = null;
    target.emailimage = null;
    target.jioimage = null;
    target.deliveryimage = null;
    target.salesimage = null;
    target.submit_query_button = null;
    target.query = null;
    target.progress_bar = null;

    // Clearing target drops the binding's reference to the fragment and makes a later unbind fail
    // the already-cleared check.
    this.target = null;
  }
}
