/*
 * Turns a list of EventTicket values into card rows that show a capitalized name, the email only
 * when it is not empty, and the mobile number. Delete taps are passed to the CheckDeleteListener
 * with the row's position; the adapter itself removes nothing from the list.
 */
package com.meldadex.applopfeedapp.adapters;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldadex.R;
import com.meldadex.applopfeedapp.models.EventTicket;
import com.meldadex.ISTApp.main.CheckDeleteListener;

import hugo.weaving.DebugLog;

import java.util.HashMap;
import java.util.List;
import java.util.Random;

/**
 * Shows one add_ticket_card row per EventTicket. The delete icon appears only when the adapter was
 * built with showDelete true.
 */
public class EventsTicketsAdapter extends RecyclerView.Adapter<EventsTicketsAdapter.MyViewHolder> {

    /**
     * Kept by reference, so getItemCount follows later changes to the caller's list once the
     * adapter is told to refresh.
     */
    private List<EventTicket> tickets;
    Context context;
    Integer total = 0;
    Integer total_quantity = 0;
    private Random mRandom = new Random();

    /**
     * Static, so one map is shared across all adapters of this class; each constructor call
     * replaces it with a new empty map.
     */
    public static HashMap<Integer, Integer> list = new HashMap<>();

    HashMap<Integer, HashMap<Integer, Integer>> products;
    HashMap<Integer, Integer> quantity_data;

    CheckDeleteListener checkDeleteListener;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView name, email, mobile;
        ImageView delete;

        /**
         * Each id must exist in add_ticket_card, or the matching field is null and binding a row
         * throws.
         */
        @DebugLog
        public MyViewHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.name);
            email = (TextView) view.findViewById(R.id.email);
            mobile = (TextView) view.findViewById(R.id.mobile);
            delete = (ImageView) view.findViewById(R.id.delete);
        }
    }

    Integer count = 0;

    @DebugLog
    public EventsTicketsAdapter(Context context, List<EventTicket> tickets, CheckDeleteListener checkDeleteListener, boolean showDelete) {
        this.tickets = tickets;
        this.context = context;
        // The deletedata initializer further down runs before this constructor body, so showDelete
        // is the value that sticks.
        this.deletedata=showDelete;
        this.list = new HashMap<>();
        this.checkDeleteListener=checkDeleteListener;
        this.products = new HashMap<>();
    }

    @Override
    @DebugLog
    public EventsTicketsAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.add_ticket_card, parent, false);
        return new EventsTicketsAdapter.MyViewHolder(itemView);
    }

    protected int getRandomIntInRange(int max, int min) {
        // Both bounds are inclusive: max 10 and min 3 give nextInt(8) + 3, which is 3 to 10.
        // nextInt throws if max is below min.
        return mRandom.nextInt(max - min + 1) + min;
    }

    boolean deletedata=false;
    @Override
    @DebugLog
    public void onBindViewHolder(final EventsTicketsAdapter.MyViewHolder holder, final int position) {
        final EventTicket ticket = tickets.get(position);
        // Upper-cases only the first character, so "gold pass" becomes "Gold pass"; an empty name
        // throws StringIndexOutOfBoundsException and a null name throws NullPointerException.
        String output = ticket.getName().substring(0, 1).toUpperCase() + ticket.getName().substring(1);
        holder.name.setText(output);
        // Both branches set visibility because holders are recycled and would otherwise keep the
        // previous row's state; email must not be null.
        if (!ticket.getEmail().equalsIgnoreCase("")) {
            holder.email.setText(ticket.getEmail());
            holder.email.setVisibility(View.VISIBLE);
        } else
            holder.email.setVisibility(View.GONE);

        holder.mobile.setText(ticket.getMobile());

        if (deletedata) {
            holder.delete.setVisibility(View.VISIBLE);
        } else
            holder.delete.setVisibility(View.GONE);


        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position passed is the one captured when this row was bound.
                checkDeleteListener.deleteAlertDialog(position);
            }
        });

    }

    @Override
    @DebugLog
    public int getItemCount() {
        return tickets.size();
    }

    public class FooterViewHolder extends RecyclerView.ViewHolder {
        public ImageView plus;
        public View View;
        public CardView cardviewsplash;

        public FooterViewHolder(View v) {
            super(v);
            cardviewsplash = (CardView) v.findViewById(R.id.cardviewsplash);
            plus = (ImageView) v.findViewById(R.id.plus);
        }


    }

}
