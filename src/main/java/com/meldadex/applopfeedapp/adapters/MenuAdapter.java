/*
 * Binds each product's name, price with the rupee_text prefix and current quantity into
 * row_menu_product, and shows the stepper only when showQuantity is set. Both stepper buttons
 * capture the bound product and holder, update the shown count in place without a rebind, and then
 * call the listener.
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
 * Product rows of the menu, each with its price and a quantity stepper. A step changes the
 * product's own quantity and reports the product with its new quantity to the listener, which
 * keeps the cart (0 takes it out).
 */
public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.MyViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(Product product, Integer quantity);
    }

    private Context context;
    private List<Product> products;
    /**
     * When false only the stepper layout is hidden; its button listeners are still set on every
     * bind.
     */
    private boolean showQuantity;
    private OnItemClickListener listener;

    public MenuAdapter(Context context, List<Product> products, boolean showQuantity, OnItemClickListener listener) {
        this.context = context;
        this.products = products;
        this.showQuantity = showQuantity;
        this.listener = listener;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView productName, productPrice, quantity, increment, decrement;
        View quantityLayout;

        public MyViewHolder(View view) {
            super(view);
            productName = (TextView) view.findViewById(R.id.product_name);
            productPrice = (TextView) view.findViewById(R.id.product_price);
            quantity = (TextView) view.findViewById(R.id.quantity);
            increment = (TextView) view.findViewById(R.id.increment);
            decrement = (TextView) view.findViewById(R.id.decrement);
            quantityLayout = view.findViewById(R.id.quantity_layout);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_menu_product, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final Product product = products.get(position);
        holder.productName.setText(product.getProductName());
        // The price is appended straight after the rupee_text string, e.g. a price of 50 shows as
        // that prefix followed by 50.
        holder.productPrice.setText(context.getResources().getString(R.string.rupee_text) + product.getProductPrice());
        holder.quantity.setText(String.valueOf(product.getQuantity()));
        holder.quantityLayout.setVisibility(showQuantity ? View.VISIBLE : View.GONE);

        holder.increment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count lives on the Product object, so it survives recycling and is read back
                // when the row is bound again, e.g. 2 becomes 3, the label shows 3 and the
                // listener gets 3.
                product.setQuantity(product.getQuantity() + 1);
                holder.quantity.setText(String.valueOf(product.getQuantity()));
                listener.onItemClick(product, product.getQuantity());
            }
        });
        holder.decrement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The guard keeps quantities from going below 0: a tap at 0 changes nothing and
                // calls no listener, while a tap at 1 steps to 0 and reports 0.
                if (product.getQuantity() > 0) {
                    product.setQuantity(product.getQuantity() - 1);
                    holder.quantity.setText(String.valueOf(product.getQuantity()));
                    listener.onItemClick(product, product.getQuantity());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return products.size();
    }
}
