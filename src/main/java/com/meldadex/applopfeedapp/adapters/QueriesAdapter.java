/*
 * Lists posted queries, showing each one's text with its first letter uppercased and hiding the
 * text view when the query is empty or the literal "null". Tapping a row's image opens
 * EventDetailActivity with the query id. Tapping the row itself goes to an optional
 * OnItemClickListener set through setOnItemClickListener. Row views are bound by ButterKnife in
 * the holder constructor.
 */
package com.meldadex.applopfeedapp.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meldadex.ISTApp.EventDetailActivity;
import com.meldadex.ISTApp.models.PostQueryModel;
import com.meldadex.R;

import hugo.weaving.DebugLog;

import java.util.HashMap;
import java.util.List;
import java.util.Random;

public class QueriesAdapter extends RecyclerView.Adapter<QueriesAdapter.MyViewHolder> {
    public static HashMap<Integer, Integer> list = new HashMap();
    private List<PostQueryModel> queries;
    Context context;
    HashMap<Integer, Integer> quantity_data;
    Integer total = 0;
    Integer total_quantity = 0;
    HashMap<Integer, HashMap<Integer, Integer>> products;

    private Random mRandom = new Random();

    Integer count = 0;
    boolean layout = false;
    boolean ist = false;
    @DebugLog
    public QueriesAdapter(Context mContext, List<PostQueryModel> queries) {
        this.queries = queries;
        this.context = mContext;
        // The static map is replaced on every construction, so creating a new adapter drops the
        // previous map for all instances.
        list = new HashMap();
        products = new HashMap();

    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }


    OnItemClickListener mItemClickListener;


    public void setOnItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }


    @DebugLog
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // inflating recycler item view
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_query, parent, false);
        return new MyViewHolder(itemView);
    }

    /**
     * Takes max first and returns a uniform value from min to max inclusive. With max 5 and min 2,
     * nextInt(4) gives 0 to 3, and adding 2 gives 2 to 5. If max is below min, the bound is not
     * positive and nextInt throws IllegalArgumentException.
     */
    protected int getRandomIntInRange(int max, int min){
        return mRandom.nextInt(max-min+1) + min;
    }

    @DebugLog
    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final PostQueryModel query = queries.get(position);
        
        // Set on each bind so the listener captures this row's query. The id goes into the
        // "eventid" extra as a string.
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(context, EventDetailActivity.class);
                i.putExtra("eventid", "" + query.getId());
                Log.d("dataidaapter", "" + query.getId());
                context.startActivity(i);
            }
        });

        // Text equal to "" or "null", in any case, is hidden. Otherwise the first character is
        // uppercased, so "where to park" becomes "Where to park".
        if (!query.getQuery().equalsIgnoreCase("") && !query.getQuery().equalsIgnoreCase("null")) {
            String output = query.getQuery().substring(0, 1).toUpperCase() + query.getQuery().substring(1);
            
            holder.name.setText(output);
            holder.name.setVisibility(View.VISIBLE);
        } else {
            holder.name.setVisibility(View.GONE);
        }

    }


    @DebugLog
    @Override
    public int getItemCount() {
        return queries.size();
    }

    /**
     * Fields are protected so the binding class in the same package can assign them.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {


        @BindView(R.id.name)
        protected TextView name;
        @BindView(R.id.eventstartdate)
        protected TextView eventstartdate;
        @BindView(R.id.address)
        protected TextView address;
        @BindView(R.id.image)
        protected ImageView image;
        @BindView(R.id.eventenddate)
        protected TextView eventenddate;
        @BindView(R.id.eventstarttime)
        protected TextView eventstarttime;
        @BindView(R.id.eventendtime)
        protected TextView eventendtime;
        @BindView(R.id.dateview)
        protected TextView dateview;
        @BindView(R.id.timeview)
        protected TextView timeview;
        @BindView(R.id.book)
        protected TextView book;


        @DebugLog
        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // The holder itself is the row's click listener, attached once when the holder is
            // created.
            view.setOnClickListener(this);
        }

        /**
         * The listener is read at click time, so one set after rows exist still applies, and with
         * none set, row clicks are ignored. getAdapterPosition returns RecyclerView.NO_POSITION
         * (-1) while the holder has no current position, and that value is passed on as is.
         */
        public void onClick(View v) {
            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(v, getAdapterPosition());
            }
        }


    }


}
