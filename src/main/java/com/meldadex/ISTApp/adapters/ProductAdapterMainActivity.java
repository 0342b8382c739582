/*
 * Shows products as cards with name, price, quantity and image, and lets the user step each
 * quantity up or down by tapping. Each tap changes the Product object in place, updates running
 * price and unit totals held in the adapter, records per-product quantities in two maps, and posts
 * a ShowCheckout event on the default EventBus for a subscriber to show or hide a checkout view.
 * The static list map is one map for the whole class, and each new adapter replaces it. Images
 * come from Picasso's cache first and go to the network only when that fails.
 */
package com.meldadex.ISTApp.adapters;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meldadex.ISTApp.EventBus.ShowCheckout;
import com.meldadex.ISTApp.productList.model.Product;
import com.meldadex.R;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import hugo.weaving.DebugLog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;

public class ProductAdapterMainActivity extends RecyclerView.Adapter<ProductAdapterMainActivity.MyViewHolder> {
    TextView name;
    Context context;
    /**
     * total is the running sum of unit prices added minus those removed by taps, and
     * total_quantity the running unit count; both start at zero whatever quantities the products
     * already carry, so they count only changes made through this adapter.
     */
    Integer total = 0,total_quantity=0;
    private Random mRandom = new Random();
    Integer count=0;
    /**
     * Maps a product id to a one-entry map from unit price to current quantity; after a tap, a
     * product is here only while its quantity is at least one.
     */
    HashMap<Integer,HashMap<Integer,Integer>> products;
    /**
     * Maps product id to current quantity. Being static it is shared by all instances, and each
     * constructor call replaces it with an empty map.
     */
    public static HashMap<Integer,Integer> list =new HashMap<>();

    /**
     * Rebuilt as a new map on every tap, so each product in products gets its own inner map rather
     * than one shared and overwritten map.
     */
    HashMap<Integer,Integer> quantity_data;
    private List<Product> productList;
    public class MyViewHolder extends RecyclerView.ViewHolder{
        public TextView productname,cost,quantity,increment,decrement;
        public TextView date, time;
        ImageView product_image;
        RelativeLayout frameLayout;


        @DebugLog
        public MyViewHolder(View view) {
            super(view);
            productname = (TextView) view.findViewById(R.id.product_name);
            cost = (TextView) view.findViewById(R.id.cost);
            quantity= (TextView)view.findViewById(R.id.textView43);
            increment = (TextView) view.findViewById(R.id.increment);
            decrement= (TextView) view.findViewById(R.id.decrement);
            product_image=(ImageView)view.findViewById(R.id.imageView22);
            frameLayout=(RelativeLayout)view.findViewById(R.id.relative_layout);
        }
    }


    /**
     * Keeps the caller's list reference and empties both maps, so a new adapter starts its cart
     * from nothing.
     */
    @DebugLog
    public ProductAdapterMainActivity(Context context, List<Product> userList) {
        this.productList = userList;
        this.context=context;
        list =new HashMap<>();
        products =new HashMap<>();
    }

    @DebugLog
    @Override
    public ProductAdapterMainActivity.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.add_product_card_main_activity, parent, false);
        return new ProductAdapterMainActivity.MyViewHolder(itemView);
    }
    /**
     * The result lies in [min, max]. For max 10 and min 3 that is 3..10. nextInt throws if max is
     * less than min.
     */
    protected int getRandomIntInRange(int max, int min) {
        return mRandom.nextInt((max - min) + 1) + min;

    }
    @DebugLog
    @Override
    public void onBindViewHolder(final ProductAdapterMainActivity.MyViewHolder holder, int position) {
        // Final so the click listeners below can capture it; taps change this same object, so the
        // new quantity is still there when the row is bound again.
        final Product productdata = productList.get(position);
        holder.productname.setText(productdata.getName());
        // Prefixes the price with the rupee sign.
        holder.cost.setText("\u20B9 "+productdata.getPrice());
        holder.quantity.setText(""+productdata.getQuantity());

        // resize with width 0 keeps the image's aspect ratio at a fixed height. Exceptions thrown
        // while building the request are printed, and the row still gets its listeners below.
        try {
            // Try the offline cache first, then fall back to the network
            Picasso.with(context)
                    .load(productdata.getImage())
                    .placeholder(ContextCompat.getDrawable(context,R.drawable.placeholder2))
                    .resize(0,(int) context.getResources().getDimension(R.dimen.dp_200))
                    .networkPolicy(NetworkPolicy.OFFLINE)
                    .into(holder.product_image, new com.squareup.picasso.Callback() {
                        @Override
                        public void onSuccess() {

                        }

                        // A cache miss retries the same request without the offline policy, so the
                        // network may be used; a second failure is only logged.
                        @Override
                        public void onError() {
                            Picasso.with(context)
                                    .load(productdata.getImage())
                                    .placeholder(ContextCompat.getDrawable(context,R.drawable.placeholder2))
                                    .resize(0,(int) context.getResources().getDimension(R.dimen.dp_200))
                                    .into(holder.product_image, new com.squareup.picasso.Callback() {
                                        @Override
                                        public void onSuccess() {

                                        }

                                        @Override
                                        public void onError() {
                                            Log.v("Picasso","Could not fetch image");
                                        }
                                    });



                        }
                    });

        }
        catch (Exception er)
        {
            er.printStackTrace();
        }
        holder.increment.setOnClickListener(  new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each product is capped at 10 units: a quantity of 9 becomes 10, a quantity of 10
                // ignores the tap. Example: price 50, quantity 2 becomes 3, total grows by 50,
                // total_quantity by 1, products[id] becomes {50=3} and list[id] becomes 3.
                if(productdata.getQuantity()<10) {
                    quantity_data=new HashMap<>();
                    count = productdata.getQuantity();
                    count = count + 1;
                    total=total+productdata.getPrice();
                    productdata.setQuantity(count);
                    holder.quantity.setText("" + productdata.getQuantity());
                    total_quantity++;
                    // Keying by price keeps exactly one entry in each inner map.
                    quantity_data.put(productdata.getPrice(),productdata.getQuantity());
                    products.put(productdata.getId(),quantity_data);
                    list.put(productdata.getId(), productdata.getQuantity());
                    // The event carries the adapter's own map objects along with the new totals.
                    EventBus.getDefault().post(new ShowCheckout(true, total_quantity,products,total,list));

                    // Only logs the current cart contents.
                    for (Map.Entry<Integer, HashMap<Integer, Integer>> entry : products.entrySet()) {
                        Log.d("rgggg", ""+ String.valueOf(entry.getValue()));
                        Log.d("rgggg", ""+ String.valueOf(entry.getKey()));
                    }
                }
            }
        });
        holder.decrement.setOnClickListener(  new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only runs above zero, so a tap can never make a quantity negative.
                if(productdata.getQuantity()>0) {
                    quantity_data=new HashMap<>();
                    count = productdata.getQuantity();
                    count = count - 1;
                    productdata.setQuantity(count);
                    total=total-productdata.getPrice();
                    total_quantity--;
                    holder.quantity.setText("" + productdata.getQuantity());
                    // At zero the product leaves the products and list maps. A cart containing it
                    // would otherwise still report it.
                    if (count>=1) {
                        quantity_data.put(productdata.getPrice(),productdata.getQuantity());
                        products.put(productdata.getId(),quantity_data);
                        list.put(productdata.getId(), productdata.getQuantity());
                    }
                    else
                    {
                        products.remove(productdata.getId());
                        list.remove(productdata.getId());
                    }
                    // With an empty cart the event carries false and nulls; otherwise it carries
                    // the same fields as the increment path.
                    if(products.isEmpty())
                        EventBus.getDefault().post(new ShowCheckout(false,null,null,null,null));
                    else
                        EventBus.getDefault().post(new ShowCheckout(true, total_quantity,products,total,list));
                    for (Map.Entry<Integer, HashMap<Integer, Integer>> entry : products.entrySet()) {
                        Log.d("rgggg", ""+ String.valueOf(entry.getValue()));
                        Log.d("rgggg", ""+ String.valueOf(entry.getKey()));
                    }
                }
            }
        });

    }
    @DebugLog
    @Override
    public int getItemCount() {
        return productList.size();
    }
}
