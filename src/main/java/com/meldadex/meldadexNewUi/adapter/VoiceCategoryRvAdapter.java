/*
 * Shows each TagModel in the given list as a voice category row with a name and an optional icon.
 * A tap starts ExpertsListActivity, and the category name is handed to it as an extra. This is the
 * step before ExpertListRvAdapter, whose rows then lead on to the detail screen.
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
import com.meldadex.meldadexNewUi.ExpertsListActivity;

import java.util.ArrayList;

/**
 * Voice categories (tags). Tapping one opens the experts of that category.
 */
public class VoiceCategoryRvAdapter extends RecyclerView.Adapter<VoiceCategoryRvAdapter.MyViewHolder> {

    private Activity mActivity;
    private Fragment mFragment;
    private ArrayList<TagModel> tags;

    /**
     * The activity is used both for Glide and for starting ExpertsListActivity, so it must not be
     * null.
     */
    public VoiceCategoryRvAdapter(Activity activity, Fragment fragment, ArrayList<TagModel> tags) {
        this.mActivity = activity;
        this.mFragment = fragment;
        this.tags = tags;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView name;

        public MyViewHolder(View view) {
            super(view);
            icon = (ImageView) view.findViewById(R.id.category_icon);
            name = (TextView) view.findViewById(R.id.category_name);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_voice_category, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The tag is final so that the listener below opens the category this row was bound with.
        final TagModel tag = tags.get(position);
        holder.name.setText(tag.getName());
        // Both a null icon and an empty icon hide the image. Setting the visibility in both
        // branches undoes the state left behind by a recycled row.
        if (tag.getIcon() != null && !tag.getIcon().equalsIgnoreCase("")) {
            holder.icon.setVisibility(View.VISIBLE);
            // centerCrop fills the icon view and trims whatever falls outside its aspect ratio.
            Glide.with(mActivity).load(tag.getIcon()).centerCrop().into(holder.icon);
        } else {
            holder.icon.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, ExpertsListActivity.class);
                // The category is identified only by its name, not by any id, under the
                // "category_name" key.
                intent.putExtra("category_name", tag.getName());
                mActivity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return tags.size();
    }
}
