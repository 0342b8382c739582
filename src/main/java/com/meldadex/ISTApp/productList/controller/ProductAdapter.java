/*
 * Binds each Product to a product_card and keeps the cart inside this adapter. The quantity of
 * each product lives on the Product itself, while total, total_quantity, products and list are
 * running values that every plus or minus tap updates. After each change the whole cart is posted
 * on the default EventBus as ShowCheckout, so the host sees only this adapter's cart, and a new
 * adapter starts with an empty one. Whether edit and delete are shown to an admin is settled once
 * for each view holder.
 */
package com.meldadex.ISTApp.productList.controller;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldadex.ISTApp.EventBus.SendId;
import com.meldadex.ISTApp.EventBus.ShowCheckout;
import com.meldadex.ISTApp.main.CheckDeleteListener;
import com.meldadex.ISTApp.main.OffersDetailsActivity;
import com.meldadex.ISTApp.productList.model.Product;
import com.meldadex.R;
import com.meldadex.applopfeedapp.adapters.DigitalDukaanPost;
import com.meldadex.utils.AppPreference;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import hugo.weaving.DebugLog;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Product grid of the product screens (all products, or one category's). A tap shows the product
 * in OffersDetailsActivity; plus and minus put it in the cart, which is posted as ShowCheckout
 * for the host's checkout bar. Admins also get edit (SendId with isEdit) and delete (the host's
 * CheckDeleteListener) on each card.
 */
public class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.MyViewHolder> {
    private Context context;
    private List<Product> productList;
    private CheckDeleteListener checkDeleteListener;
    /**
     * Running price sum and item count over all taps. Each plus adds the product's price and 1,
     * and each minus takes them away, so both match the sums over the products in the cart.
     */
    private Integer total = 0, total_quantity = 0;
    // product id -> (price -> quantity), as ShowCheckout and CheckoutActivity expect
    private HashMap<Integer, HashMap<Integer, Integer>> products = new HashMap<>();
    // product id -> quantity
    private HashMap<Integer, Integer> list = new HashMap<>();

    /**
     * An inner, non-static class, so it can read the adapter's context for the admin check.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView productname, cost, quantity, increment, decrement;
        ImageView product_image, edit, delete;

        @DebugLog
        public MyViewHolder(View view) {
            super(view);
            productname = (TextView) view.findViewById(R.id.product_name);
            cost = (TextView) view.findViewById(R.id.cost);
            quantity = (TextView) view.findViewById(R.id.textView43);
            increment = (TextView) view.findViewById(R.id.increment);
            decrement = (TextView) view.findViewById(R.id.decrement);
            product_image = (ImageView) view.findViewById(R.id.imageView22);
            edit = (ImageView) view.findViewById(R.id.edit_product);
            delete = (ImageView) view.findViewById(R.id.delete_product);
            // Checked when the holder is made, not on bind, so a recycled holder keeps the admin
            // state it was created with.
            if (AppPreference.getInstance().getAdmin(context)) {
                edit.setVisibility(View.VISIBLE);
                delete.setVisibility(View.VISIBLE);
            } else {
                edit.setVisibility(View.GONE);
                delete.setVisibility(View.GONE);
            }
        }
    }

    @DebugLog
    public ProductAdapter(Context context, List<Product> productList, CheckDeleteListener checkDeleteListener) {
        this.context = context;
        this.productList = productList;
        this.checkDeleteListener = checkDeleteListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets RecyclerView add the card itself while still
        // applying the parent's layout params.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.product_card, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // productdata and holder are final so the listeners below can use them; each bind sets
        // fresh listeners that replace those from the holder's previous row.
        final Product productdata = productList.get(position);
        holder.productname.setText(productdata.getName());
        holder.cost.setText("\u20B9 " + productdata.getPrice());
        // Concatenation with "" turns the Integer into text. Passing the Integer straight to
        // setText would unbox it and pick the int overload, which treats the value as a resource
        // id.
        holder.quantity.setText("" + productdata.getQuantity());
        try {
            // Cache first, then the network
            Picasso.with(context)
                    .load(productdata.getImage())
                    .placeholder(ContextCompat.getDrawable(context, R.drawable.placeholder2))
                    .resize(0, (int) context.getResources().getDimension(R.dimen.dp_200))
                    .networkPolicy(NetworkPolicy.OFFLINE)
                    .into(holder.product_image, new com.squareup.picasso.Callback() {
                        @Override
                        public void onSuccess() {
                        }

                        @Override
                        public void onError() {
                            // The offline attempt failed, so the same request runs again without
                            // the OFFLINE policy and may fetch over the network. A width of 0
                            // keeps the aspect ratio at the given height.
                            Picasso.with(context)
                                    .load(productdata.getImage())
                                    .placeholder(ContextCompat.getDrawable(context, R.drawable.placeholder2))
                                    .resize(0, (int) context.getResources().getDimension(R.dimen.dp_200))
                                    .into(holder.product_image);
                        }
                    });
        } catch (Exception er) {
            er.printStackTrace();
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, OffersDetailsActivity.class);
                intent.putExtra("image", productdata.getImage());
                intent.putExtra("title", productdata.getName());
                intent.putExtra("description", productdata.getDescription());
                // Set to "no" for every product tap; the detail screen gets only these extras.
                intent.putExtra("isOffer", "no");
                context.startActivity(intent);
            }
        });
        holder.edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts the product with the edit flag set; a subscriber to SendId handles it.
                EventBus.getDefault().post(new SendId(productdata, true));
            }
        });
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the one captured at bind time. It goes to the host's dialog and is
                // also stored in the DigitalDukaanPost singleton.
                checkDeleteListener.deleteAlertDialog(position, productdata);
                DigitalDukaanPost.getInstance().setDeletepos(position);
            }
        });
        holder.increment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At most 10 of one product
                if (productdata.getQuantity() < 10) {
                    productdata.setQuantity(productdata.getQuantity() + 1);
                    // price must be non-null, since it is unboxed here. Example: with a price of
                    // 50, two plus taps give quantity 2, total 100, total_quantity 2, products
                    // {id: {50: 2}} and list {id: 2}.
                    total = total + productdata.getPrice();
                    total_quantity++;
                    holder.quantity.setText("" + productdata.getQuantity());
                    // A fresh one-entry map replaces the product's old one, so its key is the
                    // current price and its value the current quantity.
                    HashMap<Integer, Integer> quantity_data = new HashMap<>();
                    quantity_data.put(productdata.getPrice(), productdata.getQuantity());
                    products.put(productdata.getId(), quantity_data);
                    list.put(productdata.getId(), productdata.getQuantity());
                    // Posted after every accepted tap; at the cap of 10 the tap changes nothing
                    // and posts nothing.
                    EventBus.getDefault().post(new ShowCheckout(true, total_quantity, products, total, list));
                }
            }
        });
        holder.decrement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The guard keeps the quantity from going below 0, so a minus on a product not in
                // the cart changes nothing and posts nothing.
                if (productdata.getQuantity() > 0) {
                    productdata.setQuantity(productdata.getQuantity() - 1);
                    total = total - productdata.getPrice();
                    total_quantity--;
                    holder.quantity.setText("" + productdata.getQuantity());
                    // Example: a minus from quantity 1 gives 0, which removes the product from
                    // both maps instead of storing a zero entry.
                    if (productdata.getQuantity() >= 1) {
                        HashMap<Integer, Integer> quantity_data = new HashMap<>();
                        quantity_data.put(productdata.getPrice(), productdata.getQuantity());
                        products.put(productdata.getId(), quantity_data);
                        list.put(productdata.getId(), productdata.getQuantity());
                    } else {
                        products.remove(productdata.getId());
                        list.remove(productdata.getId());
                    }
                    // When the last product leaves the cart, a ShowCheckout with false and nulls
                    // is posted instead of counts.
                    if (products.isEmpty()) {
                        EventBus.getDefault().post(new ShowCheckout(false, null, null, null, null));
                    } else {
                        EventBus.getDefault().post(new ShowCheckout(true, total_quantity, products, total, list));
                    }
                }
            }
        });
        Log.d("ProductAdapter", "bound " + productdata.getName());
    }

    @Override
    public int getItemCount() {
        // Reads the list the caller passed in, so rows the caller adds show up after the caller
        // notifies the adapter.
        return productList.size();
    }
}
