/*
 * Shows orders as order_card_new rows with the delivery name, phone, multi-line address, total and
 * status. Merchants get a status spinner in place of the status text. When the user picks a status
 * by touch, it is reported to OrdersFragment.sendStatus with the order id and the matching status
 * string. A tap on the details view opens OrderDetailsActivity, passing the order's items and a
 * merchant flag in a bundle. The spinner adapter is built once in the constructor and shared by
 * every row, and userTouchedSpinner is a single field for the whole adapter rather than one per
 * row.
 */
package com.meldadex.ISTApp.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.meldadex.ISTApp.OrderDetailsActivity;
import com.meldadex.ISTApp.fragments.OrdersFragment;
import com.meldadex.ISTApp.models.orderlistmodel.OrderDetails;
import com.meldadex.R;
import com.meldadex.utils.AppPreference;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.MyViewHolder> {

    HashMap<Integer, Integer> hashMap;
    Context context;
    List<OrderDetails> orderlistsList;
    boolean isMerchant=false;
    /**
     * One flag for all rows: a touch on any spinner sets it, and each bind and each selection
     * callback clears it.
     */
    boolean userTouchedSpinner=false;
    List<String> status;
    SpinnerAdapter dataAdapter;
    OrdersFragment ordersFragment;


    public OrderAdapter(Context context, List<OrderDetails> orderlistsList,boolean merchant,List<String> status,OrdersFragment ordersFragment) {
        this.context = context;
        this.orderlistsList = orderlistsList;
        this.isMerchant=merchant;
        this.status=status;
        this.ordersFragment=ordersFragment;
        // Built only for merchants. For other users dataAdapter stays null, and each view holder
        // sets that null on a spinner that every bind hides.
        if (merchant)
            dataAdapter = new SpinnerAdapter(context, status);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.order_card_new, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {


        final OrderDetails orderlist=orderlistsList.get(position);

        if(isMerchant){
            holder.spinner.setVisibility(View.VISIBLE);
            holder.order_status.setVisibility(View.GONE);
        } else {
            holder.spinner.setVisibility(View.GONE);
            holder.order_status.setVisibility(View.VISIBLE);
        }

        holder.order_details.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                Intent orderIntent = new Intent(context, OrderDetailsActivity.class);
               Bundle bundle=new Bundle();
                // getOrders must return a Serializable object, or this cast throws
                // ClassCastException when the row is tapped.
                bundle.putSerializable("data", (Serializable) orderlist.getOrders());
                if(isMerchant)
                    bundle.putString("merchant","true");
                else
                    bundle.putString("merchant","false");
                // The order data and the merchant flag, as the string "true" or "false", travel
                // inside one bundle stored under the "list" extra.
                orderIntent.putExtra("list", bundle);
               context.startActivity(orderIntent);
            }
        });

        try {
            holder.order_name.setText(orderlist.getDeliverAddressFullName());
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            holder.order_mobile.setText(orderlist.getDeliverAddressMobileNo());
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // The parts are joined with a comma and a line break, one per line. A null part
            // appears as the text "null" through string concatenation.
            holder.order_address.setText(orderlist.getDeliverAddressAddress1()+",\n"+orderlist.getDeliverAddressAddress2()+",\n"+orderlist.getDeliverAddressLandmark()+",\n"+orderlist.getDeliverAddressCity()+",\n"+orderlist.getDeliverAddressState()+",\n"+orderlist.getDeliverAddressPin());
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // The text is the rupee_text string, a space, then the order total.
            holder.order_amount.setText(context.getString(R.string.rupee_text)+" "+orderlist.getOrderTotal());
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            holder.order_status.setText(orderlist.getOrderStatus());
        } catch (Exception e) {
            e.printStackTrace();
        }




        // Only user touches should trigger a status update, not programmatic selection
        holder.spinner.setOnTouchListener(new View.OnTouchListener(){
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                userTouchedSpinner=true;
                // Returning false leaves the touch unconsumed, so the spinner still opens its
                // dropdown as usual.
                return false;
            }
        });



        // Spinner indexes assume the status list runs order_pending, confirm_order, packed,
        // ready_for_pickup, delivered, matched ignoring case. Any other status is shown as plain
        // text instead, since the spinner has no entry for it.
        userTouchedSpinner=false;
        // The status is read outside any try here, so a null status throws NullPointerException. A
        // status matching none of the five leaves the spinner's current selection unchanged.
        if(orderlist.getOrderStatus().equalsIgnoreCase("order_pending")){
            holder.spinner.setSelection(0); }
        else if(orderlist.getOrderStatus().equalsIgnoreCase("confirm_order")){
            holder.spinner.setSelection(1);
        }

        if(orderlist.getOrderStatus().equalsIgnoreCase("packed")){
            holder.spinner.setSelection(2);
        }
        if(orderlist.getOrderStatus().equalsIgnoreCase("ready_for_pickup")){
            holder.spinner.setSelection(3);
        }
        if(orderlist.getOrderStatus().equalsIgnoreCase("delivered")){
            holder.spinner.setSelection(4);
        }
        if(isMerchant && !orderlist.getOrderStatus().matches("(?i)order_pending|confirm_order|packed|ready_for_pickup|delivered")){
            holder.spinner.setVisibility(View.GONE);
            holder.order_status.setVisibility(View.VISIBLE);
        }

        // This callback also fires for programmatic selections, so the userTouchedSpinner flag gates
        // sending. The flag is set by a touch on a spinner and is cleared on every bind and after each
        // selection. instanceof is false for a null fragment, so nothing is sent in that case.
        holder.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                 if(ordersFragment instanceof OrdersFragment && userTouchedSpinner==true) {
                       // The spinner position indexes this array directly; for example, position 2
                       // sends "packed". So the spinner must offer at most these five entries, in
                       // this order.
                       ordersFragment.sendStatus(orderlist.getId(), new String[]{"order_pending", "confirm_order", "packed", "ready_for_pickup", "delivered"}[position]);
                 }
                 userTouchedSpinner=false;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

    }

    @Override
    public int getItemCount() {
        return orderlistsList.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView order_name;
        public TextView order_mobile;
        public TextView order_amount;
        public TextView order_address;
        public TextView order_status;
        public TextView order_details;
        Spinner spinner;
        Button accept, decline;
        ImageView image;

        public MyViewHolder(View view) {
            super(view);
            order_name = (TextView) view.findViewById(R.id.order_name);
            order_mobile = (TextView) view.findViewById(R.id.order_mobile);
            order_amount = (TextView) view.findViewById(R.id.order_amount);
            order_address = (TextView) view.findViewById(R.id.order_address);
            order_status = (TextView) view.findViewById(R.id.order_status);
            order_details = (TextView) view.findViewById(R.id.order_details);
            accept = (Button) view.findViewById(R.id.order_accept);
            decline = (Button) view.findViewById(R.id.order_decline);
            image = (ImageView) view.findViewById(R.id.order_image);
            spinner = (Spinner) view.findViewById(R.id.spinner);
            // Every holder receives the same adapter instance created in the constructor.
            spinner.setAdapter(dataAdapter);


            // The primary color is read from the preferences as a color string. If
            // Color.parseColor throws, the catch stops at that call, and that view and the ones
            // after it keep the layout's colors.
            try {
                order_amount.setTextColor(Color.parseColor(AppPreference.getInstance().getColorPrimary(context)));
                order_status.setTextColor(Color.parseColor(AppPreference.getInstance().getColorPrimary(context)));
                order_details.setTextColor(Color.parseColor(AppPreference.getInstance().getColorPrimary(context)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


}
