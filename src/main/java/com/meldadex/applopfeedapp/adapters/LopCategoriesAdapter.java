/*
 * Lists category names as single-choice rows, each with a radio button, and turns a choice into
 * navigation. The chosen row is held only in lastSelectedPosition. A click on the row or on its
 * radio button sets it, then notifyDataSetChanged makes every visible row rebind, and
 * onBindViewHolder checks just the row whose position matches. Each click also stores the category
 * name under the "type" preference and asks the hosting activity to show a fragment picked by that
 * name. The context given to the constructor must be a MakeAppActivity, because both click
 * handlers cast it before navigating.
 */
package com.meldadex.applopfeedapp.adapters;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.meldadex.MakeAppActivity;
import com.meldadex.R;
import com.meldadex.applopfeedapp.fragment.makeappfragments.BusinessLopDetailsFragment;
import com.meldadex.applopfeedapp.fragment.makeappfragments.EventFragment;
import com.meldadex.applopfeedapp.models.lopcategories.LopCategories;
import com.meldadex.model.favoriteapps.FavoriteApps;
import com.meldadex.utils.AppSharedPreference;

import hugo.weaving.DebugLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LopCategoriesAdapter extends RecyclerView.Adapter<LopCategoriesAdapter.MyViewHolder> {
    /**
     * Static, so this one map is shared by every instance of the adapter for as long as the class
     * stays loaded.
     */
    public static HashMap<Integer,Integer> list = new HashMap();
    private List<LopCategories> categories;
    int[] icons;
    Context context;
    Integer total = 0;
    Integer total_quantity = 0;
    String products = "";
    boolean data = false;
    Fragment mFragment;
    /**
     * Adapter position of the chosen row. The value -1 means nothing is chosen yet; since
     * positions start at 0, no row matches it, so every radio button starts unchecked.
     */
    private int lastSelectedPosition = -1;
    private List<FavoriteApps> contact;
    private List<FavoriteApps> filtereditems;
    List<Boolean> booleanList;
    /**
     * Keeps the caller's lists by reference, so later changes to categories show on the next refresh.
     */
    @DebugLog
    public LopCategoriesAdapter(Context mContext, Fragment fragment, List<LopCategories> categories, List<Boolean> booleanList) {
        this.categories = categories;
        this.icons = icons;
        this.context = mContext;
        this.mFragment = fragment;
        this.contact = new ArrayList<>();
        this.booleanList = booleanList;


    }

    /**
     * Click listeners are attached once, in the holder constructor, rather than on each bind. They
     * read the position at click time, so a recycled holder still acts on the row it now shows.
     */
    @DebugLog
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // inflating recycler item view
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_my_splash_card, parent, false);

        return new MyViewHolder(itemView);
    }

    @DebugLog
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // position must be within categories; the row shows only the name and the checked state.
        final LopCategories category = categories.get(position);

        holder.name.setText(category.getName());


        // The checked state is set on every bind, both ways, because holders are reused. With
        // lastSelectedPosition at 2, a holder that was checked for row 2 and is rebound to row 0
        // becomes unchecked.
        holder.radioButton.setChecked(lastSelectedPosition == position);

    }


    /**
     * The position serves as the id, so a category's id shifts when rows are inserted or removed
     * before it.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @DebugLog
    @Override
    public int getItemCount() {
        return categories.size();
    }

    /**
     * Holds the views of one row, found by id in the inflated card layout. Only name and
     * radioButton are changed by this adapter.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView name, mobile;
        public ImageView shortcut, appicon, appiconback;
        public RadioButton radioButton;
        FrameLayout frameLayout;

        @DebugLog
        public MyViewHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.cust_name);
            mobile = (TextView) view.findViewById(R.id.cust_mobile_no);
            shortcut = (ImageView) view.findViewById(R.id.shortcut);
            appicon = (ImageView) view.findViewById(R.id.appicon);
            radioButton = (RadioButton) view.findViewById(R.id.dot);

            // A click anywhere on the row selects it. getAdapterPosition is read at click time so
            // the index matches the row now shown.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    lastSelectedPosition = getAdapterPosition();
                    // Must follow the update of lastSelectedPosition, so that the rebind unchecks
                    // the previous choice and checks the new one.
                    notifyDataSetChanged();
                    // Names are compared ignoring case, and the first match wins. Events opens
                    // EventFragment; every other listed name opens a BusinessLopDetailsFragment
                    // under its own back-stack tag. For example, "business" matches "Business" and
                    // is tagged "BusinessLopDetailsFragment". A name matching none of the seven
                    // opens nothing but is still stored below.
                    if(categories.get(lastSelectedPosition).getName().equalsIgnoreCase("Personal")) {
                        ((MakeAppActivity)context).bringFragment((AppCompatActivity) context, new BusinessLopDetailsFragment(), true, "PersonalLopDetailsFragment");
                    }else if(categories.get(lastSelectedPosition).getName().equalsIgnoreCase("Business")) {
                        ((MakeAppActivity)context).bringFragment((AppCompatActivity) context, new BusinessLopDetailsFragment(), true, "BusinessLopDetailsFragment");
                    }else if(categories.get(lastSelectedPosition).getName().equalsIgnoreCase("Events")) {
                        ((MakeAppActivity)context).bringFragment((AppCompatActivity) context, new EventFragment(), true, "EventFragment");
                    }else if(categories.get(lastSelectedPosition).getName().equalsIgnoreCase("News")) {
                        ((MakeAppActivity)context).bringFragment((AppCompatActivity) context, new BusinessLopDetailsFragment(), true, "RSSFeedUrlFragment");
                    }else if(categories.get(lastSelectedPosition).getName().equalsIgnoreCase("Political")) {
                        ((MakeAppActivity)context).bringFragment((AppCompatActivity) context, new BusinessLopDetailsFragment(), true, "Political");
                    }else if(categories.get(lastSelectedPosition).getName().equalsIgnoreCase("Informative")) {
                        ((MakeAppActivity)context).bringFragment((AppCompatActivity) context, new BusinessLopDetailsFragment(), true, "Informative");
                    }else if(categories.get(lastSelectedPosition).getName().equalsIgnoreCase("Others")) {
                        ((MakeAppActivity)context).bringFragment((AppCompatActivity) context, new BusinessLopDetailsFragment(), true, "Others");
                    }

                    // Stores the chosen name exactly as given in the list, with its case
                    // unchanged. On this path it is saved only after the fragment request has been
                    // made.
                    AppSharedPreference.setPreferences(context, "type", categories.get(lastSelectedPosition).getName());

                }
            });

            // Selects and navigates like the row click. It writes the "type" preference before
            // navigating, and it uses different back-stack tags for Political, Informative and Others.
            radioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    lastSelectedPosition = getAdapterPosition();
                    notifyDataSetChanged();
                    AppSharedPreference.setPreferences(context, "type", categories.get(lastSelectedPosition).getName());
                    if(categories.get(lastSelectedPosition).getName().equalsIgnoreCase("Personal")) {
                        ((MakeAppActivity)context).bringFragment((AppCompatActivity) context, new BusinessLopDetailsFragment(), true, "PersonalLopDetailsFragment");
                    }else if(categories.get(lastSelectedPosition).getName().equalsIgnoreCase("Business")) {
                        ((MakeAppActivity)context).bringFragment((AppCompatActivity) context, new BusinessLopDetailsFragment(), true, "BusinessLopDetailsFragment");
                    }else if(categories.get(lastSelectedPosition).getName().equalsIgnoreCase("Events")) {
                        ((MakeAppActivity)context).bringFragment((AppCompatActivity) context, new EventFragment(), true, "EventFragment");
                    }else if(categories.get(lastSelectedPosition).getName().equalsIgnoreCase("News")) {
                        ((MakeAppActivity)context).bringFragment((AppCompatActivity) context, new BusinessLopDetailsFragment(), true, "RSSFeedUrlFragment");
                    }else if(categories.get(lastSelectedPosition).getName().equalsIgnoreCase("Political")) {
                        ((MakeAppActivity)context).bringFragment((AppCompatActivity) context, new BusinessLopDetailsFragment(), true, "BusinessLopDetailsFragment");
                    }else if(categories.get(lastSelectedPosition).getName().equalsIgnoreCase("Informative")) {
                        ((MakeAppActivity)context).bringFragment((AppCompatActivity) context, new BusinessLopDetailsFragment(), true, "BusinessLopDetailsFragment");
                    }else if(categories.get(lastSelectedPosition).getName().equalsIgnoreCase("Others")) {
                        ((MakeAppActivity)context).bringFragment((AppCompatActivity) context, new BusinessLopDetailsFragment(), true, "BusinessLopDetailsFragment");
                    }

                }
            });
        }
    }


}
