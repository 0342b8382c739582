/*
 * Builds the checkout list from a map of product id to a map of cost to quantity, with one row per
 * id. Binding shows each row's cost and quantity and finds the matching product in the
 * DigitalDukaanPost product list to show its name. It also copies the row's quantity onto that
 * product. The increment and decrement buttons change that product's quantity and keep a running
 * total in the adapter. They write id to quantity into the products map passed in, and post a
 * SendAmount event with the total and the map on the default EventBus. Clicks depend on productss
 * having been filled by an earlier bind.
 */
package com.meldadex.ISTApp.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meldadex.applopfeedapp.adapters.DigitalDukaanPost;
import com.meldadex.ISTApp.EventBus.SendAmount;
import com.meldadex.ISTApp.productList.model.Product;
import com.meldadex.R;
import com.meldadex.utils.AppPreference;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;

public class CheckoutAdapter extends RecyclerView.Adapter<CheckoutAdapter.MyViewHolder> {
    /**
     * Changes by one on each click and is not sent with the event.
     */
    Integer total_quantity = 0;
    private Random mRandom = new Random();
    /**
     * Overwritten by each bind with the last product matched; the click listeners read productss
     * instead.
     */
    Product productdata;
    Integer count=0;
    /**
     * One running total for all rows. It starts from the constructor's total and moves by a
     * product's price on every click in any row.
     */
    Integer total=0;
    HashMap<Integer,Integer> quantity_data ;
    Integer id=0;
    /**
     * A snapshot of the map's keys taken in the constructor. Row position indexes into it, so row
     * order follows the HashMap's iteration order.
     */
    Integer[] keys;
    /**
     * Returns the cost-to-quantity map for a row; a position outside keys throws
     * ArrayIndexOutOfBoundsException.
     */
    public HashMap<Integer, Integer> getItem(int position) {
        return hashMap.get(keys[position]);
    }
    /**
     * Both are fields, so each bind overwrites the values left by the previous one.
     */
    Integer cost_item=0;
    Integer quantity_item=0;
    /**
     * Products indexed by row position and filled during binding. A row whose key matched no
     * product has no entry or a null one here.
     */
    List<Product> productss=new ArrayList<Product>();
    Context context;
    /**
     * The caller's map itself: every quantity change is written into it, and the same instance is
     * posted in each SendAmount.
     */
    HashMap<Integer, Integer> products;
    HashMap<Integer,HashMap<Integer,Integer>> hashMap;
    public CheckoutAdapter(Context context, HashMap<Integer,HashMap<Integer,Integer>> hashMap,Integer total,HashMap<Integer,Integer> products) {
        this.hashMap=hashMap;
        this.context=context;
        this.total=total;
        this.products=products;
        keys = hashMap.keySet().toArray(new Integer[hashMap.size()]);


    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.checkout_data, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        int key=keys[position];
        Log.d("keys",""+key);
        HashMap<Integer,Integer> values=getItem(position);

        // each value map holds cost -> quantity; the last entry wins
        for (Map.Entry<Integer, Integer> entry : values.entrySet()) {

            // With a map {250=3}, cost_item becomes 250 and quantity_item 3. An empty map leaves
            // both at the values from the previous bind.
            cost_item=entry.getKey();
            quantity_item=entry.getValue();
        }
        holder.cost.setText(""+cost_item);
        holder.quantity.setText(""+quantity_item);

        // Linear scan of the shared product list for the id equal to this row's key. If none
        // matches, the name keeps its previous text and productss gets nothing for this row.
        for(int i=0 ; i<DigitalDukaanPost.getInstance().getProductlistitems().size() ; i++)
        {
            if(DigitalDukaanPost.getInstance().getProductlistitems().get(i).getId().intValue() == key)
            {
                Log.d("size of products",""+DigitalDukaanPost.getInstance().getProductlistitems().size());
                id=DigitalDukaanPost.getInstance().getProductlistitems().get(i).getId();
                productdata=DigitalDukaanPost.getInstance().getProductlistitems().get(i);
                // Every bind stores the matched product at this row's position. The name lookup and
                // both click handlers index productss by position.
                while (productss.size() <= position) {
                    productss.add(null);
                }
                productss.set(position, productdata);
                holder.name.setText(productss.get(position).getName());
                Log.d("nameproduct",productss.get(position).getName());
                // setId writes back the id just read, so only the quantity actually changes on the
                // shared product.
                DigitalDukaanPost.getInstance().getProductlistitems().get(i).setId(id);
                DigitalDukaanPost.getInstance().getProductlistitems().get(i).setQuantity(quantity_item);
                Log.d("data_items",""+productdata.getId());
                Log.d("data_items",""+productdata.getQuantity());
            }
        }
        // Example: quantity 2, price 50 and total 300 become quantity 3 and total 350, then id to
        // 3 is put in products and posted. If productss has nothing for this position, the first
        // lookup throws, the catch prints it, and the click changes nothing.
        holder.increment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    quantity_data = new HashMap<>();
                    count = productss.get(position).getQuantity();
                    count = count + 1;
                    productss.get(position).setQuantity(count);
                    total_quantity = total_quantity + 1;
                    total = total + productss.get(position).getPrice();
                    holder.quantity.setText("" + productss.get(position).getQuantity());
                    products.put(productss.get(position).getId(), productss.get(position).getQuantity());
                    EventBus.getDefault().post(new SendAmount(total,products));

                    for (Map.Entry<Integer, Integer> entry : products.entrySet()) {
                        Log.d("rgggg",""+String.valueOf(entry.getValue()));
                        Log.d("rgggg",""+String.valueOf(entry.getKey()));
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }


            }
        });
        holder.decrement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {

                    // The button acts only while quantity is above 1, so it never takes a quantity
                    // below 1. For example, quantity 3 with price 50 and total 350 becomes
                    // quantity 2 and total 300.
                    if (productss.get(position).getQuantity() > 1) {
                        quantity_data=new HashMap<>();
                        count = productss.get(position).getQuantity();
                        count = count - 1;
                        productss.get(position).setQuantity(count);
                        total = total - productss.get(position).getPrice();
                        total_quantity=total_quantity-1;
                        holder.quantity.setText(""+productss.get(position).getQuantity());
                        if(count>=1) {
                            products.put(productss.get(position).getId(), productss.get(position).getQuantity());
                            EventBus.getDefault().post(new SendAmount(total, products));
                        }
                        else {
                            products.remove(productss.get(position).getId());
                        }
                        if(products.isEmpty()){

                        }
                        for (Map.Entry<Integer, Integer> entry : products.entrySet()) {
                            Log.d("rgggg",""+String.valueOf(entry.getValue()));
                            Log.d("rgggg",""+String.valueOf(entry.getKey()));
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        return hashMap.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView name,cost,quantity,increment,decrement;
        public MyViewHolder(View view) {

            super(view);
            name = (TextView) view.findViewById(R.id.textView5);
            cost = (TextView) view.findViewById(R.id.cost);
            quantity=(TextView)view.findViewById(R.id.textView8);
            increment=(TextView)view.findViewById(R.id.increment);
            decrement=(TextView)view.findViewById(R.id.decrement);
            // Color.parseColor throws IllegalArgumentException on a malformed color string. The
            // casts throw ClassCastException if a button background is not a GradientDrawable.
            // Either way, the remaining styling steps are skipped.
            try {
                //giving color
                quantity.setTextColor(Color.parseColor(AppPreference.getInstance().getColorPrimary(context)));
                increment.setTextColor(Color.parseColor(AppPreference.getInstance().getColorPrimary(context)));
                decrement.setTextColor(Color.parseColor(AppPreference.getInstance().getColorPrimary(context)));
                GradientDrawable gd = (GradientDrawable) increment.getBackground();
                // The stroke width of 1 is in pixels, drawn around the button's existing
                // background shape.
                gd.setStroke(1, Color.parseColor(AppPreference.getInstance().getColorPrimary(context)));
                GradientDrawable gd1 = (GradientDrawable) decrement.getBackground();
                gd1.setStroke(1, Color.parseColor(AppPreference.getInstance().getColorPrimary(context)));
            }catch (Exception e){
                e.printStackTrace();
            }

        }
    }
}
