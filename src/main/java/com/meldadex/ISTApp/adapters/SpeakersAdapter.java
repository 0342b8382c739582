/*
 * Lists speakers with a name, a short description and a long description, and passes taps on a
 * card to a listener set from outside. The view holder registers itself as the click handler for
 * its whole item view and forwards the tapped view and its adapter position to an
 * EventListAdapter.OnItemClickListener set through setOnItemClickListener.
 */
package com.meldadex.ISTApp.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldadex.ISTApp.models.Speaker;
import com.meldadex.R;
import com.meldadex.adapter.EventListAdapter;

import java.util.List;

public class SpeakersAdapter extends RecyclerView.Adapter<SpeakersAdapter.MyViewHolder> {

    private List<Speaker> speakers;
    private Context context;
    /**
     * Null until setOnItemClickListener is called; taps before then do nothing.
     */
    EventListAdapter.OnItemClickListener mItemClickListener;

    public  void setOnItemClickListener(EventListAdapter.OnItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView name, desc,long_desc;
        ImageView imageView, share;
        public MyViewHolder(View view) {
            super(view);

            name = (TextView) view.findViewById(R.id.name);
            desc = (TextView) view.findViewById(R.id.description);
            long_desc = (TextView) view.findViewById(R.id.long_description);
            // The whole card is the click target, not a single child view.
            view.setOnClickListener(this);

        }

        public void onClick(View v) {
            if(mItemClickListener!=null){
                // getAdapterPosition is read at tap time, so it reflects moves since binding; it
                // is RecyclerView.NO_POSITION (-1) while a removed item is still on screen.
                mItemClickListener.onItemClick(v,getAdapterPosition());
            }
        }
    }

    public SpeakersAdapter(Context context,
                           List<Speaker> speakers) {
        this.speakers = speakers;
        this.context=context;
    }

    @Override
    public SpeakersAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_speakers, parent, false);

        return new SpeakersAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final SpeakersAdapter.MyViewHolder holder,
                                 final int position) {

        // Each bind sets all three texts, so a recycled holder shows nothing from an earlier row.
        final Speaker speaker=speakers.get(position);
        holder.name.setText(speaker.getName());
        holder.desc.setText(speaker.getShortDescription());
        holder.long_desc.setText(speaker.getLongDescription());
    }

    @Override
    public int getItemCount() {

        return speakers.size();
    }
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

}
