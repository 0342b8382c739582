/*
 * Shows an order's line items, one card each. A card holds the product name, "Qty : n" and the
 * subtotal after the rupee text resource. A null list yields no rows.
 */
package com.meldadex.ISTApp.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meldadex.ISTApp.models.orderlistmodel.Order;
import com.meldadex.R;

import java.util.List;

/**
 * The line items of one order: product, quantity and subtotal.
 */
public class OrderDetailsAdapter extends RecyclerView.Adapter<OrderDetailsAdapter.MyViewHolder> {

    Context context;
    List<Order> orderList;

    public OrderDetailsAdapter(Context context, List<Order> orderList) {
        this.context = context;
        this.orderList = orderList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.order_details_card, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Order order = orderList.get(position);
        holder.product.setText(order.getProductName());
        // Example: an order quantity of 3 shows "Qty : 3". The value is joined as getOrderQty
        // returns it.
        holder.quantity.setText("Qty : " + order.getOrderQty());
        // The subtotal appears as received, with no number formatting. The currency text and one
        // space come before it.
        holder.subtotal.setText(context.getString(R.string.rupee_text) + " " + order.getOrderSubtotal());
    }

    @Override
    public int getItemCount() {
        // An order opened without items shows an empty list.
        return orderList == null ? 0 : orderList.size();
    }

    /**
     * Holds the three text views, which are looked up once per inflated card rather than on every
     * bind.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView product, quantity, subtotal;

        public MyViewHolder(View view) {
            super(view);
            product = (TextView) view.findViewById(R.id.order_product);
            quantity = (TextView) view.findViewById(R.id.order_quantity);
            subtotal = (TextView) view.findViewById(R.id.order_subtotal);
        }
    }
}
