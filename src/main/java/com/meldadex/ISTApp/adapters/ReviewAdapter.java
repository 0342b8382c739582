/*
 * Shows place reviews as cards with the author's photo, name, rating, relative time and review
 * text. Each bind sets the visibility of every view it touches, since a recycled holder keeps the
 * state of its last row. Each text field is set inside its own try block, so an exception on one
 * field, such as calling equalsIgnoreCase on a null text, is printed and the remaining fields are
 * still filled.
 */
package com.meldadex.ISTApp.adapters;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldadex.R;
import com.meldadex.model.placedetails.Review;
import com.squareup.picasso.Picasso;

import hugo.weaving.DebugLog;

import java.util.HashMap;
import java.util.List;

public class ReviewAdapter extends RecyclerView.Adapter<ReviewAdapter.MyViewHolder>  {
    Integer total=0,total_quantity=0;
    /**
     * Static, so one map is shared by every instance; this class's constructor does not reset it.
     */
    public static HashMap<Integer,Integer> list =new HashMap<>();
    String products = "";
    private List<Review> filtereditems;
    Context context;
    Fragment mFragment;
    boolean data=false;
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView  name, rating,mobile,time,desc,aboutusheading,aboutuscardstatus;
        public ImageView  custImage, icon;
        /**
         * The review fields go into views whose ids differ from these field names; mobile and
         * custImage are never looked up and stay null.
         */
        @DebugLog
        public MyViewHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.shopname1);
            rating = (TextView) view.findViewById(R.id.merchant_name1);
            time = (TextView) view.findViewById(R.id.paytm);
            desc = (TextView) view.findViewById(R.id.numberplacedata);
            aboutuscardstatus=(TextView) view.findViewById(R.id.aboutuscardstatus);
            aboutusheading=(TextView) view.findViewById(R.id.aboutusheading);
            icon = (ImageView)  view.findViewById(R.id.image);

        }
    }

    /**
     * Keeps the caller's list by reference, along with the fragment.
     */
    @DebugLog
    public ReviewAdapter(Context context, Fragment fragment,List<Review> product) {

        this.filtereditems = product;
        this.context=context;
        this.mFragment=fragment;
    }

    @DebugLog
    @Override
    public ReviewAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.my_about_us_view, parent, false);
        return new ReviewAdapter.MyViewHolder(itemView);
    }

    @DebugLog
    @Override
    public void onBindViewHolder(final ReviewAdapter.MyViewHolder holder, int position) {
        final Review productdata = filtereditems.get(position);

        // The null check runs first so equalsIgnoreCase is never called on a null URL; a photo is
        // loaded and shown only for a non-empty URL.
        if (productdata.getProfilePhotoUrl()!=null && !productdata.getProfilePhotoUrl().equalsIgnoreCase("")) {
            Picasso.with(context).load( productdata.getProfilePhotoUrl()).into(holder.icon);
            holder.icon.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.icon.setVisibility(View.GONE);
        }

        // Set visible first so the text block below only needs to hide it. The heading and status
        // views are always hidden for reviews.
        holder.desc.setVisibility(View.VISIBLE);

        holder.aboutusheading.setVisibility(View.GONE);

        holder.aboutuscardstatus.setVisibility(View.GONE);




        try {

            // An empty text hides the view. A null text throws here; the exception is printed and
            // the view stays visible as set above.
            if(productdata.getText().equalsIgnoreCase(""))
                holder.desc.setVisibility(View.GONE);
            else {
                holder.desc.setText(productdata.getText());
                holder.desc.setVisibility(View.VISIBLE);
            }
        }
        catch (Exception er)
        {
            er.printStackTrace();
        }
        try{
        holder.name.setText(productdata.getAuthorName());
        }
        catch (Exception er)
        {
            er.printStackTrace();
        }
        try{
            // Example: a rating of 4 shows as "Ratings :4".
            holder.rating.setText("Ratings :"+productdata.getRating());
        }
        catch (Exception er)
        {
            er.printStackTrace();
        }
        try{
            holder.time.setText(productdata.getRelativeTimeDescription());
        }
        catch (Exception er)
        {
            er.printStackTrace();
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
