/*
 * Shows a list of sponsors in a RecyclerView, with one list_sponsors row per entry that shows only
 * the sponsor's name. The caller passes the list to the constructor and may register a click
 * listener at any time afterwards. Each row's holder sends taps to whichever listener is set when
 * the tap happens, along with the row's current adapter position.
 */
package com.meldadex.ISTApp.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldadex.ISTApp.models.SponsorModel;
import com.meldadex.R;
import com.meldadex.adapter.EventListAdapter;

import java.util.List;

public class SponsorsAdapter extends RecyclerView.Adapter<SponsorsAdapter.MyViewHolder> {
    private List<SponsorModel> sponsors;
    private Context context;
    /**
     * Read when a tap happens rather than copied into each holder, so a listener set after rows
     * already exist still receives taps; while it is null, taps are ignored.
     */
    EventListAdapter.OnItemClickListener mItemClickListener;
    public void setOnItemClickListener(EventListAdapter.OnItemClickListener itemClickListener ) {
        this.mItemClickListener  = itemClickListener ;
    }
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView sponsorname;
        ImageView share,imageView;
        public MyViewHolder(View view) {
            super(view);
            sponsorname = (TextView) view.findViewById(R.id.sponsorsname);
            // The whole row view is the click target, not only the name text.
            view.setOnClickListener(this);
        }

        public void onClick(View v) {
            if (mItemClickListener  != null) {
                // getAdapterPosition gives the row's current place in the adapter, which can
                // differ from the position it was bound at, and it is RecyclerView.NO_POSITION
                // (-1) while a layout change is pending.
                mItemClickListener .onItemClick(v, getAdapterPosition());
            }
        }
    }

    public SponsorsAdapter(Context context,List<SponsorModel> sponsors) {
        // The field holds the caller's list itself, so later changes to that list show up on the
        // next bind and count.
        this.sponsors = sponsors;
        this.context= context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_sponsors, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        SponsorModel sponsor = sponsors.get(position);
        holder.sponsorname.setText(sponsor.getName());
    }

    @Override
    public int getItemCount() {
        return sponsors.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
