/*
 * Fills row_review_order from the product list it shares with the listener, computing each
 * subtotal as price times quantity, and shows the stepper buttons only when editable. A step does
 * not touch the row's views directly: it updates the product, calls the listener and then redraws
 * the whole list, so any change the listener makes to the list or the total is picked up in the
 * same pass.
 */
package com.meldadex.applopfeedapp.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meldadex.ISTApp.models.businessproducts.Product;
import com.meldadex.R;

import java.util.List;

/**
 * Rows of the order under review: product, quantity stepper and subtotal. A step changes the
 * product's quantity and reports it to the listener with whether it went up, so the listener can
 * move the total by one price; at 0 the listener drops the product from this same list.
 */
public class ReviewOrderAdapter extends RecyclerView.Adapter<ReviewOrderAdapter.MyViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(Product product, Integer quantity, boolean increment);
    }

    private Context context;
    private List<Product> products;
    /**
     * False hides both buttons, leaving a read-only summary of quantities and subtotals.
     */
    private boolean editable;
    private OnItemClickListener listener;

    public ReviewOrderAdapter(Context context, List<Product> products, boolean editable, OnItemClickListener listener) {
        this.context = context;
        this.products = products;
        this.editable = editable;
        this.listener = listener;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView productName, subtotal, quantity, increment, decrement;

        public MyViewHolder(View view) {
            super(view);
            productName = (TextView) view.findViewById(R.id.product_name);
            subtotal = (TextView) view.findViewById(R.id.subtotal);
            quantity = (TextView) view.findViewById(R.id.quantity);
            increment = (TextView) view.findViewById(R.id.increment);
            decrement = (TextView) view.findViewById(R.id.decrement);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_review_order, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final Product product = products.get(position);
        holder.productName.setText(product.getProductName());
        holder.quantity.setText(String.valueOf(product.getQuantity()));
        // For example, a price of 40 with a quantity of 3 shows a subtotal of 120 after the
        // rupee_text prefix.
        holder.subtotal.setText(context.getResources().getString(R.string.rupee_text)
                + (product.getProductPrice() * product.getQuantity()));
        holder.increment.setVisibility(editable ? View.VISIBLE : View.GONE);
        holder.decrement.setVisibility(editable ? View.VISIBLE : View.GONE);

        holder.increment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The quantity is raised before the listener runs, so the listener sees the new
                // value, e.g. 2 becomes 3 and it receives 3 with increment true.
                product.setQuantity(product.getQuantity() + 1);
                listener.onItemClick(product, product.getQuantity(), true);
                // The redraw comes after the listener so that the rebind shows the new quantity
                // and subtotal and any change the listener made to products.
                notifyDataSetChanged();
            }
        });
        holder.decrement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At 0 a tap is ignored with no callback; from 1 the product reaches 0 and the
                // listener is told with increment false.
                if (product.getQuantity() > 0) {
                    product.setQuantity(product.getQuantity() - 1);
                    listener.onItemClick(product, product.getQuantity(), false);
                    notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return products.size();
    }
}
