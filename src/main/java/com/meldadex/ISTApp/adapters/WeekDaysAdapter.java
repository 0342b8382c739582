/*
 * Lists the days of the week in a RecyclerView, with one text row per WeekDay showing the day
 * followed by "Open" or "Closed" from its isOpen flag. The list given at construction drives both
 * binding and the item count, and each row's id is its position. Each holder looks up only its
 * name text view; the other holder fields stay null.
 */
package com.meldadex.ISTApp.adapters;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meldadex.ISTApp.models.aboutus.WeekDay;
import com.meldadex.R;
import com.meldadex.model.favoriteapps.FavoriteApps;

import hugo.weaving.DebugLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WeekDaysAdapter extends RecyclerView.Adapter<WeekDaysAdapter.MyViewHolder> {

    Integer total = 0;
    Integer total_quantity = 0;
    String products = "";

    /**
     * Static, so every instance of this class shares this one map.
     */
    public static HashMap<Integer, Integer> list = new HashMap<>();
    boolean data = false;
    Fragment mFragment;
    Context context;
    private List<WeekDay> filtereditems;
    private List<FavoriteApps> contact;
    private List<FavoriteApps> product;

    @DebugLog
    public WeekDaysAdapter(Context context, Fragment fragment, List<WeekDay> product) {
        // The field holds the list as given, and the adapter reads it on every bind and count, so
        // the day order here is the order shown.
        this.filtereditems = product;
        this.context = context;
        mFragment = fragment;
        this.contact = new ArrayList<FavoriteApps>();
    }

    @Override
    @DebugLog
    public WeekDaysAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_weekdays_text, parent, false);

        return new WeekDaysAdapter.MyViewHolder(itemView);
    }

    @Override
    @DebugLog
    public void onBindViewHolder(MyViewHolder holder, int position) {
        WeekDay productdata = filtereditems.get(position);

        // For example, an open day "Monday" shows "Monday : Open". Both branches set the text, so
        // a recycled row never keeps the previous day's state.
        if(productdata.isOpen()){
            holder.name.setText(productdata.getDay()+" : Open");
        }else {
            holder.name.setText(productdata.getDay()+" : Closed");
        }
    }

    @Override
    public long getItemId(int position) {
        // The id equals the row position, so it follows the row order rather than identifying a
        // particular day.
        return position;
    }

    @Override
    @DebugLog
    public int getItemCount() {
        return filtereditems.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView name, mobile;
        public ImageView custImage;
        public LinearLayout shortcut, viewapp;
        public RelativeLayout my_app_container;
        @DebugLog
        public MyViewHolder(View view) {
            super(view);
            // This is the only view the layout_weekdays_text row needs; the remaining public
            // fields of the holder stay null.
            name = (TextView) view.findViewById(R.id.name);
        }
    }
}
