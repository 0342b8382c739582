/*
 * Shows Event entries as cells with an image and a name. An entry whose id is "More" works as a
 * closing link: it shows only the placeholder, and its tap opens EventsPublicActivity. Every other
 * tap opens EventDetailActivity with the event id in the "eventid" extra.
 */
package com.meldadex.applopfeedapp.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.meldadex.ISTApp.EventDetailActivity;
import com.meldadex.R;
import com.meldadex.applopfeedapp.EventsPublicActivity;
import com.meldadex.applopfeedapp.models.homescreen.Event;

import java.util.List;

/**
 * Horizontal row of the home screen's events: image and name. A tap opens the event's details;
 * the closing "More" item (id "More") opens the list of public events.
 */
public class EventsRvAdapter extends RecyclerView.Adapter<EventsRvAdapter.MyViewHolder> {

    private Context mContext;
    private Activity mActivity;
    private Fragment mFragment;
    private List<Event> mList;
    private LayoutInflater layoutInflater;

    public EventsRvAdapter(Context context, Fragment fragment, List<Event> list) {
        this.mContext = context;
        // The context must be an Activity; any other Context makes this cast throw when the
        // adapter is built.
        this.mActivity = (Activity) context;
        this.mFragment = fragment;
        this.mList = list;
        // The inflater is made once from the given context and reused for every row.
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.row_events, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final Event event = mList.get(position);
        holder.name.setText(event.getName());
        // Loading a null model through Glide still replaces any image a recycled holder showed,
        // leaving the placeholder; the "More" entry and events without an image both take this
        // path.
        if ("More".equals(event.getId())) {
            Glide.with(mContext).load((String) null).placeholder(R.drawable.placeholder2).into(holder.image);
        } else if (event.getImage() != null && !event.getImage().equalsIgnoreCase("")) {
            Glide.with(mContext).load(event.getImage()).placeholder(R.drawable.placeholder2).into(holder.image);
        } else {
            Glide.with(mContext).load((String) null).placeholder(R.drawable.placeholder2).into(holder.image);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Comparing with "More" on the left lets a null id fall through to the details
                // branch, which then sends a null "eventid".
                if ("More".equals(event.getId())) {
                    mActivity.startActivity(new Intent(mActivity, EventsPublicActivity.class));
                } else {
                    Intent intent = new Intent(mActivity, EventDetailActivity.class);
                    intent.putExtra("eventid", event.getId());
                    mActivity.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Unlike the other adapters, this one does not check for a null list, so mList must not be
        // null.
        return mList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView name;

        public MyViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.event_image);
            name = view.findViewById(R.id.event_name);
        }
    }
}
