/*
 * Shows each CategoriesData entry's category name in a category_listitem row; each holder looks up
 * and fills only that one text view.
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

import com.meldadex.ISTApp.models.CategoriesData;
import com.meldadex.R;

import hugo.weaving.DebugLog;

import java.util.HashMap;
import java.util.List;
import java.util.Random;

public class BankAdapter extends RecyclerView.Adapter<BankAdapter.MyViewHolder> {

    public static HashMap<Integer, Integer> list = new HashMap<Integer, Integer>();
    private List<CategoriesData> productList;
    Context context;
    HashMap<Integer,Integer> quantity_data;
    Integer total = 0, total_quantity = 0;
    HashMap<Integer, HashMap<Integer,Integer>> products;
    private Random mRandom = new Random();
    Integer count = 0;

    @DebugLog
    public BankAdapter(Context context, List<CategoriesData> productList) {
        this.productList = productList;
        this.context = context;
    }
    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView category_name, date, time, quantity, cost, decrement, increment;
        ImageView product_image;
        RelativeLayout frameLayout;

        @DebugLog
        public MyViewHolder(View view) {
            super(view);

            category_name = (TextView) view.findViewById(R.id.category_name);

        }
    }
            @Override
        @DebugLog
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.category_listitem, parent, false);

        return new MyViewHolder(itemView);
    }

    /**
     * Returns a uniform int from min to max inclusive: nextInt(max - min + 1) gives 0 to max -
     * min, then min is added. For example, max 10 and min 5 call nextInt(6) and give 5 to 10. The
     * maximum comes first in the arguments; if max is below min, the bound is zero or negative and
     * nextInt throws IllegalArgumentException.
     */
    protected int getRandomIntInRange(int max, int min) {
        return mRandom.nextInt((max - min) + 1) + min;
    }


    @Override
    @DebugLog
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // The position indexes productList directly, since there is no header or footer row to
        // offset.
        final CategoriesData productdata = productList.get(position);
        holder.category_name.setText(productdata.getCategoryName());

    }


    @Override
    @DebugLog
    public int getItemCount() {
        return productList.size();
    }








}
