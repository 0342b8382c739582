/*
 * Binds a list of DataTicket events into RecyclerView cards, using one of two card layouts and
 * showing or hiding the date and ticket widgets for each item. The constructor fixes the layout
 * choice and the ist mode for the adapter's whole life. onCreateViewHolder inflates a card and
 * MyViewHolder caches its views; a tap on the card is forwarded to the registered
 * OnItemClickListener with the adapter position. onBindViewHolder fills in the texts, wires the
 * tickets button and loads the banner with Picasso, trying the cache first and then the network.
 * In ist mode the tickets button serializes the event's tickets to JSON and starts
 * EventTicketsISTActivity.
 */
package com.meldadex.adapter;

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

import com.meldadex.ISTApp.EventTicketsISTActivity;
import com.meldadex.R;
import com.meldadex.model.DataTicket;
import com.meldadex.model.Ticket;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import hugo.weaving.DebugLog;

import java.util.HashMap;
import java.util.List;
import java.util.Random;

public class EventListAdapter extends RecyclerView.Adapter<EventListAdapter.MyViewHolder> {

    private List<? extends DataTicket> eventList;
    OnItemClickListener mItemClickListener;
    Context context;
    HashMap<Integer,HashMap<Integer, Integer>> products;
    /**
     * Static, so every adapter instance shares this one map; each constructor call replaces it
     * with a new empty map, dropping whatever an earlier adapter stored there.
     */
    public static HashMap<Integer, Integer> list = new HashMap<>();
    Integer total=0;
    HashMap<Integer, Integer> quantity_data;
    Integer total_quantity=0;
    private Random mRandom = new Random();
    Integer count=0;
    /**
     * False inflates list_card_home and true inflates list_card in onCreateViewHolder.
     */
    boolean layout=false;
    /**
     * When true, the tickets button reads "See Tickets" only for events that have tickets, and
     * tapping it opens the ticket screen; when false, it reads "View" and taps on it do nothing.
     */
    boolean ist=false;

    @DebugLog
    public EventListAdapter(Context context, List<? extends DataTicket> eventList, boolean layout, boolean ist) {
        this.eventList = eventList;
        this.context=context;
        list = new HashMap<>();
        products =new HashMap<>();
        this.layout=layout;
        this.ist=ist;
    }

    /**
     * MyViewHolder reads this field on every click rather than capturing it, so it may be set
     * after the holders exist; while it is null, card taps are ignored.
     */
    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView startdate, enddate, datefrom, dateto, timefrom, timeto,price,name,address,tickets;
        ImageView imageView;


        @DebugLog
        public MyViewHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.event_name);
            address  = (TextView) view.findViewById(R.id.event_address);
            timefrom = (TextView) view.findViewById(R.id.event_time);
            timeto = (TextView) view.findViewById(R.id.timeto);
            datefrom = (TextView) view.findViewById(R.id.event_date);
            dateto = (TextView) view.findViewById(R.id.dateto);
            startdate = (TextView) view.findViewById(R.id.startdate);
            enddate = (TextView) view.findViewById(R.id.enddate);
            tickets = (TextView) view.findViewById(R.id.tickets);
            imageView =  (ImageView)view.findViewById(R.id.event_image);
            // These labels are set once per holder, not per bind, because no bind path ever
            // changes them.
            startdate.setText("Start Date");
            enddate.setText("End Date");
            view.setOnClickListener(this);


        }



        public void onClick(View v) {

            if (mItemClickListener != null) {
                // The position is looked up at click time, so it stays correct after items shift;
                // RecyclerView returns NO_POSITION (-1) if the item is gone.
                mItemClickListener.onItemClick(v, getAdapterPosition());

            }
        }
    }


    @Override
    @DebugLog
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = null;
        if (!layout){
            itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_card_home, parent, false);
        }else{
            itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_card, parent, false);
        }



        return new MyViewHolder(itemView);
    }
    protected int getRandomIntInRange(int max, int min){
        // The range is inclusive at both ends: with max 10 and min 5, nextInt(6) yields 0 to 5, so
        // the result is 5 to 10. If max is below min the bound is zero or negative and nextInt
        // throws IllegalArgumentException.
        return mRandom.nextInt((max-min) + 1) + min;
    }

    @DebugLog
    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final DataTicket event = eventList.get(position);

        // Both branches set visibility explicitly because holders are recycled, and a hidden
        // button would otherwise stay hidden. If getTickets() returns null, size() throws and the
        // catch hides the button.
        if (ist){
            try {
                if (event.getTickets().size()>0){
                    holder.tickets.setVisibility(View.VISIBLE);
                    holder.tickets.setText("See Tickets");
                }else{
                    holder.tickets.setVisibility(View.GONE);
                }

            }catch (Exception er){
                holder.tickets.setVisibility(View.GONE);
                er.printStackTrace();
            }

        }else{
            holder.tickets.setText("View");
        }

        // The listener is set again on every bind so that it captures this position's event and
        // not the one a recycled holder showed before.
        holder.tickets.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ist) {
                    Gson gson = new Gson();
                    try {
                        Intent intent = new Intent(context, EventTicketsISTActivity.class);
                        // The extra key is spelled "ticets", and the receiving activity must read
                        // that exact key. The list is serialized with an explicit List<Ticket>
                        // type, so the element type is kept in the JSON.
                        intent.putExtra("ticets", gson.toJson(event.getTickets(), new TypeToken<List<Ticket>>() {}.getType()));
                        context.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });



        // The six date and time views are hidden only when all four strings are empty; if any one
        // is non-empty, all six are shown. equals is called on each value, so none of the four
        // getters may return null.
        if (event.getDateFrom().equals("")&&event.getDateTo().equals("")&&event.getTimeTo().equals("")&&event.getTimeFrom().equals("")){
            holder.startdate.setVisibility(View.GONE);
            holder.enddate.setVisibility(View.GONE);
            holder.datefrom.setVisibility(View.GONE);
            holder.dateto.setVisibility(View.GONE);
            holder.timeto.setVisibility(View.GONE);
            holder.timefrom.setVisibility(View.GONE);
        }else{
            holder.startdate.setVisibility(View.VISIBLE);
            holder.enddate.setVisibility(View.VISIBLE);
            holder.datefrom.setVisibility(View.VISIBLE);
            holder.dateto.setVisibility(View.VISIBLE);
            holder.timeto.setVisibility(View.VISIBLE);
            holder.timefrom.setVisibility(View.VISIBLE);
        }
        holder.name.setText(event.getTitle());
        holder.address.setText(event.getVenue());
        holder.datefrom.setText(event.getDateFrom());
        holder.dateto.setText(event.getDateTo());
        // Both time views get the same combined range, for example "10:00 to 12:00".
        holder.timefrom.setText(event.getTimeFrom()+" to "+event.getTimeTo());
        holder.timeto.setText(event.getTimeFrom()+" to "+event.getTimeTo());

        try {
            // The first request runs with NetworkPolicy.OFFLINE, so it reads only from Picasso's
            // caches. On a cache miss, onError issues a second request without that policy, which
            // can download the image. resize(0, height) fixes the height at dp_150 and lets
            // Picasso keep the aspect ratio.
            Picasso.with(context)
                    .load(event.getBanner())
                    .placeholder(ContextCompat.getDrawable(context, R.drawable.placeholder2))
                    .resize(0, (int) context.getResources().getDimension(R.dimen.dp_150))
                    .networkPolicy(NetworkPolicy.OFFLINE)
                    .into(holder.imageView, new com.squareup.picasso.Callback() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onError() {
                            Picasso.with(context)
                                    .load(event.getBanner())
                                    .placeholder(ContextCompat.getDrawable(context, R.drawable.placeholder2))
                                    .resize(0, (int) context.getResources().getDimension(R.dimen.dp_150))
                                    .into(holder.imageView, new com.squareup.picasso.Callback() {
                                        @Override
                                        public void onSuccess() {

                                        }

                                        @Override
                                        public void onError() {
                                            Log.v("Picasso", "Could not fetch image");
                                        }
                                    });
                        }
                    });
        }catch (Exception e){
            e.printStackTrace();
        }

    }





    @Override
    @DebugLog
    public int getItemCount() {
        // The list is held by reference, so the caller must send the notify calls after changing
        // it.
        return eventList.size();
    }


    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }



}
