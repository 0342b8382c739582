/*
 * Binds a list of Address objects into address_card rows, showing the street lines, landmark, city
 * with state, and pincode. Each view holder also finds a select button, tints its text and border
 * with the primary color from AppPreference, and hides or shows it from a stored status flag. When
 * the button is hidden, the holder also resets the chat status flag.
 */
package com.meldadex.ISTApp.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meldadex.ISTApp.models.adressmodel.Address;
import com.meldadex.ISTApp.productList.model.Product;
import com.meldadex.R;
import com.meldadex.utils.AppPreference;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

public class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.MyViewHolder> {

    Product productdata;
    Integer total_quantity = 0, total = 0;
    HashMap<Integer,Integer> quantity_data;
    HashMap<Integer, HashMap<Integer, Integer>> hashMap;
    Context context;
    private Random mRandom = new Random();
    Integer[] keys;
    HashMap<Integer, Integer> products;
    Integer count = 0;
    Integer id = 0;
    Integer cost_item = 0;
    Integer quantity_item = 0;
    /**
     * The constructor replaces this empty default with the caller's list; a null list makes
     * getItemCount throw NullPointerException.
     */
    List<Address> customerAddresses = new ArrayList<>();
    /**
     * Held by the adapter, not the holder, so each new MyViewHolder overwrites it and it always
     * refers to the button of the most recently created row.
     */
    TextView select;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView address, landmark, city, pincode;

        public MyViewHolder(View view) {
            super(view);
            address = (TextView) view.findViewById(R.id.address);
            landmark = (TextView) view.findViewById(R.id.landmark);
            pincode = (TextView) view.findViewById(R.id.pincode);
            city = (TextView) view.findViewById(R.id.city);
            select = (TextView) view.findViewById(R.id.button);
            // parseColor throws on a malformed color string, and the cast throws if the background
            // is not a GradientDrawable; either is caught and logged, leaving the button's default
            // styling.
            try {
                select.setTextColor(Color.parseColor(AppPreference.getInstance().getColorPrimary(context)));
                GradientDrawable gd = (GradientDrawable)select.getBackground();
                // Stroke width is 1 pixel, drawn in the same primary color as the text.
                gd.setStroke(1, Color.parseColor(AppPreference.getInstance().getColorPrimary(context)));

            }catch (Exception e){
                e.printStackTrace();
            }
            // This runs once per created holder, not once per bind, so the chat flag is reset
            // whenever a new row view is made while the status flag is true.
            if(AppPreference.getInstance().getStatus(context)) {
                select.setVisibility(View.GONE);
                AppPreference.getInstance().setChatStatus(false,context);
            }
            else {
                select.setVisibility(View.VISIBLE);
            }
        }
    }


    public AddressAdapter(Context context, List<Address> customerAddresses) {
        this.customerAddresses = customerAddresses;
        this.context = context;
    }

    @Override
    public AddressAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.address_card, parent, false);
        return new AddressAdapter.MyViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(final AddressAdapter.MyViewHolder holder, final int position) {
        final Address customerAddress = customerAddresses.get(position);
        // Java string concatenation prints a null part as "null", e.g. address1 "12 Main St" with
        // a null address2 gives "Address : 12 Main St, null".
        holder.address.setText("Address : "+customerAddress.getAddress1()+", "+customerAddress.getAddress2());
        holder.landmark.setText("Landmark : "+customerAddress.getLandmark());
        holder.city.setText(customerAddress.getCity()+", "+customerAddress.getState());
        // Only the pincode line is guarded; on an exception setText is skipped, so a recycled row
        // keeps whatever pincode text it showed before.
        try {
            holder.pincode.setText("Pincode : "+customerAddress.getPin());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    @Override
    public int getItemCount() {
        return customerAddresses.size();
    }
}
