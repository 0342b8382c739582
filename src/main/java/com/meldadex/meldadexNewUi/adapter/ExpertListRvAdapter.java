/*
 * Shows each TagModel in the given list as an expert row with a name and an optional icon loaded
 * by Glide. A tap opens ExpertsDetailActivity for that expert. The constructor keeps the list
 * reference it is given, so RecyclerView reads the current contents of that list.
 */
package com.meldadex.meldadexNewUi.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.meldadex.R;
import com.meldadex.applopfeedapp.models.getTags.TagModel;
import com.meldadex.meldadexNewUi.ExpertsDetailActivity;

import java.util.ArrayList;

/**
 * Experts of a category. Tapping one opens its info screen.
 */
public class ExpertListRvAdapter extends RecyclerView.Adapter<ExpertListRvAdapter.MyViewHolder> {

    private Activity mActivity;
    private Fragment mFragment;
    private ArrayList<TagModel> experts;

    /**
     * The activity is used both as the Glide context and to start the detail screen, so it must
     * not be null.
     */
    public ExpertListRvAdapter(Activity activity, Fragment fragment, ArrayList<TagModel> experts) {
        this.mActivity = activity;
        this.mFragment = fragment;
        this.experts = experts;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView name;

        public MyViewHolder(View view) {
            super(view);
            icon = (ImageView) view.findViewById(R.id.expert_icon);
            name = (TextView) view.findViewById(R.id.expert_name);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_expert_list, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The model is final so the click listener captures this position's expert, even after the
        // holder is rebound to another row.
        final TagModel expert = experts.get(position);
        holder.name.setText(expert.getName());
        // Rows are recycled, so both branches set the visibility. Without the GONE branch, a row
        // with no icon could keep the VISIBLE state and image of an earlier item.
        if (expert.getIcon() != null && !expert.getIcon().equalsIgnoreCase("")) {
            holder.icon.setVisibility(View.VISIBLE);
            // Passing the activity to Glide ties the image load to that activity's lifecycle.
            Glide.with(mActivity).load(expert.getIcon()).centerCrop().into(holder.icon);
        } else {
            holder.icon.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, ExpertsDetailActivity.class);
                // The expert's name travels under the "category_name" key, which is the same extra
                // key VoiceCategoryRvAdapter uses when it opens ExpertsListActivity.
                intent.putExtra("category_name", expert.getName());
                mActivity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list throws here, and an empty list shows no rows.
        return experts.size();
    }
}
