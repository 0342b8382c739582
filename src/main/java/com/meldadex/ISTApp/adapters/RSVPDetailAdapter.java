/*
 * Lists RSVP entries as cards with a name, a mobile number and, when one is given, an email
 * address. Each bind reads one RsvpDetail from the given list and shows or hides the email view to
 * match. Item ids are plain positions, and constructing an adapter resets the class-wide static
 * list map.
 */
package com.meldadex.ISTApp.adapters;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meldadex.R;
import com.meldadex.applopfeedapp.models.EventTicket;
import com.meldadex.applopfeedapp.models.eventlist.RsvpDetail;
import com.meldadex.ISTApp.main.CheckDeleteListener;
import com.meldadex.model.favoriteapps.FavoriteApps;

import hugo.weaving.DebugLog;

import java.util.HashMap;
import java.util.List;

public class RSVPDetailAdapter extends RecyclerView.Adapter<RSVPDetailAdapter.MyViewHolder>   {
    private List<FavoriteApps> contact;
    private List<FavoriteApps> product;
    private List<EventTicket> productlist;
    Integer count=0;
    Integer total=0,total_quantity=0;
    /**
     * Static, so shared by all instances; the constructor replaces it with an empty map.
     */
    public static HashMap<Integer,Integer> list =new HashMap<>();
    String products = "";
    private List<RsvpDetail> filtereditems;
    Context context;
    Fragment mFragment;
    boolean data=false;
    CheckDeleteListener checkDeleteListener;
    HashMap<Integer,Integer> quantity_data ;
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView  name, mobile,email;
        public RelativeLayout my_app_container;
        public LinearLayout viewapp,shortcut;
        @DebugLog
        public MyViewHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.name);
            email = (TextView) view.findViewById(R.id.email);
            mobile = (TextView) view.findViewById(R.id.mobile);

        }
    }

    @DebugLog
    public RSVPDetailAdapter(Context context, Fragment fragment, List<RsvpDetail> product) {

        // Keeps the caller's list by reference; binding and the item count read it directly.
        this.filtereditems = product;
        this.context=context;
        list =new HashMap<>();
        checkDeleteListener=checkDeleteListener;
    }

    @DebugLog
    @Override
    public RSVPDetailAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.add_ticket_card, parent, false);
        return new RSVPDetailAdapter.MyViewHolder(itemView);
    }

    @DebugLog
    @Override
    public void onBindViewHolder(final RSVPDetailAdapter.MyViewHolder holder, int position) {
        final RsvpDetail productdata = filtereditems.get(position);
        holder.name.setText(productdata.getName());
        // Concatenating with an empty string turns the mobile value into text before it reaches
        // setText.
        holder.mobile.setText(""+productdata.getMobile());
        // getEmail must not be null, as equalsIgnoreCase is called on it. Both branches set
        // visibility because recycled holders keep the state of their last row; GONE also frees
        // the row's space.
        if( !productdata.getEmail().equalsIgnoreCase("")) {
            holder.email.setText(productdata.getEmail());
            holder.email.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.email.setVisibility(View.GONE);

        }
    }
    /**
     * The id is the position, so an item gets a different id when its position changes.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
    @DebugLog
    @Override
    public int getItemCount() {
        return filtereditems.size();
    }
}
