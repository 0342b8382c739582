/*
 * Shows user queries as cards with the user's name, mobile number and description, one card per
 * Datum in the given list. Binding only copies three values into views, and rows have no click
 * handling.
 */
package com.meldadex.ISTApp.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meldadex.ISTApp.models.queries.Datum;
import com.meldadex.R;

import hugo.weaving.DebugLog;

import java.util.HashMap;
import java.util.List;
import java.util.Random;

public class QueryAdapter extends RecyclerView.Adapter<QueryAdapter.MyViewHolder> {
    Context context;
    Integer total = 0,total_quantity=0;
    private Random mRandom = new Random();
    Integer count=0;
    HashMap<Integer,HashMap<Integer,Integer>> products;
    /**
     * Static, so every instance shares one map; each constructor call replaces it with an empty
     * one.
     */
    public static HashMap<Integer,Integer> list =new HashMap<>();

    HashMap<Integer,Integer> quantity_data;
    private List<Datum> productList;
    public class MyViewHolder extends RecyclerView.ViewHolder{
        public TextView mobile,desc,name, increment,decrement;
        public TextView date, time;
        ImageView product_image;
        RelativeLayout frameLayout;


        @DebugLog
        public MyViewHolder(View view) {
            super(view);
            // Only these three views are looked up; the other holder fields stay null, so binding
            // must not touch them.
            name = (TextView) view.findViewById(R.id.name);
            desc = (TextView) view.findViewById(R.id.description);
            mobile = (TextView) view.findViewById(R.id.mobile);
        }
    }


    @DebugLog
    public QueryAdapter(Context context, List<Datum> userList) {
        this.productList = userList;
        this.context=context;
        list =new HashMap<>();
        products =new HashMap<>();
    }

    @DebugLog
    @Override
    public QueryAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.query_card, parent, false);
        return new QueryAdapter.MyViewHolder(itemView);
    }
    /**
     * The result lies in [min, max], both ends included. For example, max 5 and min
     * 2 gives 2..5.
     */
    protected int getRandomIntInRange(int max, int min) {
        return mRandom.nextInt((max - min) + 1) + min;

    }
    @DebugLog
    @Override
    public void onBindViewHolder(final QueryAdapter.MyViewHolder holder, int position) {
        // Each bind sets all three texts, so a recycled holder shows nothing from an earlier row.
        final Datum productdata = productList.get(position);
        holder.name.setText(productdata.getUserName());
       holder.mobile.setText(productdata.getUserMobile());
        holder.desc.setText(productdata.getDescription());

    }
    @DebugLog
    @Override
    public int getItemCount() {
        return productList.size();
    }
}
