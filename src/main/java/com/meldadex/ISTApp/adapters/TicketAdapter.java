/*
 * Renders ticket entries in a RecyclerView using the favorite-app card layout. Each card shows the
 * ticket title, its price as text, and an image that UtilsHelper draws from the title text. The
 * card's two action areas are hidden once, when each holder is created, so bound rows show only
 * the name, price and image. Item ids are row positions, and the row count follows the list passed
 * to the constructor.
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

import com.meldadex.R;
import com.meldadex.model.Ticket;
import com.meldadex.model.favoriteapps.FavoriteApps;
import com.meldadex.utils.UtilsHelper;

import hugo.weaving.DebugLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TicketAdapter extends RecyclerView.Adapter<TicketAdapter.MyViewHolder> {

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
    private List<Ticket> filtereditems;
    private List<FavoriteApps> contact;
    private List<FavoriteApps> product;

    @DebugLog
    public TicketAdapter(Context context, Fragment fragment,List<Ticket> product) {
        // The constructor's list is the data source for both binding and counting; the contact
        // list starts empty.
        this.filtereditems = product;
        this.context = context;
        mFragment = fragment;
        this.contact = new ArrayList<FavoriteApps>();
    }

    @Override
    @DebugLog
    public TicketAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_favorite_app_card, parent, false);

        return new TicketAdapter.MyViewHolder(itemView);
    }

    @Override
    @DebugLog
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Ticket productdata = filtereditems.get(position);
        holder.name.setText(productdata.getTitle());
        // Appending an empty string turns the price into a String, so setText receives text
        // whatever type getPrice returns.
        holder.mobile.setText(productdata.getPrice() + "");
        try {
            // An empty title falls back to the letter "A" for the image. A null title throws here
            // and is caught below, so the recycled holder's image is not updated.
            if (productdata.getTitle().toString().length() > 0) {
                UtilsHelper.showTextInImageView(context, productdata.getTitle(), holder.custImage);
            } else {
                UtilsHelper.showTextInImageView(context, "A", holder.custImage);
            }
        } catch (Exception er) {
            er.printStackTrace();
        }
    }

    @Override
    public long getItemId(int position) {
        // Using the position as the id ties ids to row order, not to a particular ticket;
        // RecyclerView relies on ids only when stable ids are enabled.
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
            name = (TextView) view.findViewById(R.id.cust_name);
            custImage = (ImageView) view.findViewById(R.id.cust_image);
            mobile = (TextView) view.findViewById(R.id.cust_mobile_no);
            shortcut = (LinearLayout) view.findViewById(R.id.shortcutrel1);
            my_app_container = (RelativeLayout) view.findViewById(R.id.my_app_container);
            viewapp = (LinearLayout) view.findViewById(R.id.viewapprel);
            // These two views are hidden only here and never shown during binding, so every
            // recycled row keeps them hidden.
            shortcut.setVisibility(View.GONE);
            viewapp.setVisibility(View.GONE);
        }
    }
}
