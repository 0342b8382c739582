/*
 * Lays out the offers feed as one header row followed by one row per Adv. Position 0 is always the
 * header, and every later position maps to advs at position minus one. Each bind builds fresh
 * inner adapters: a horizontal FeaturedAppAdapter for the header, and a vertical OffersAdapter for
 * each group's offers. Both lists are held by reference, not copied, so changes the owner makes
 * show up after its next notify call.
 */
package com.meldadex.applopfeedapp.adapters;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meldadex.R;
import com.meldadex.adapter.FeaturedAppAdapter;
import com.meldadex.applopfeedapp.fragment.OffersFragmentPost;
import com.meldadex.applopfeedapp.models.Adv;
import com.meldadex.applopfeedapp.models.OffersPost;
import com.meldadex.model.AppModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The offers feed of OffersFragmentPost: position 0 is the featured-apps row, then one row per
 * Adv group with its heading and its offers in an OffersAdapter, whose coupon and share taps go to
 * the fragment (viewDetails, shareBitmap). Both lists are the fragment's own, so its
 * notifyDataSetChanged after a reply redraws them.
 */
public class AdvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type of the featured-apps row, used only at position 0.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    FragmentActivity context;
    List<Adv> advs;
    OffersFragmentPost fragment;
    /**
     * Must not be null: the header bind calls size on it.
     */
    List<AppModel> featuredAppsModels;

    public AdvAdapter(FragmentActivity context, List<Adv> advs, OffersFragmentPost fragment, List<AppModel> featuredAppsModels) {
        this.context = context;
        this.advs = advs;
        this.fragment = fragment;
        this.featuredAppsModels = featuredAppsModels;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_header_post_trending, parent, false);
            return new HeaderViewHolder(view);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_adv_card, parent, false);
        return new MainViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeaderViewHolder) {
            // A new adapter and layout manager are made on every header bind, so a rebind after
            // notifyDataSetChanged picks up the list's current contents.
            FeaturedAppAdapter featuredAppAdapter = new FeaturedAppAdapter(context, featuredAppsModels, false, fragment);
            ((HeaderViewHolder) holder).recyclerfeaturedapps.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            ((HeaderViewHolder) holder).recyclerfeaturedapps.setAdapter(featuredAppAdapter);
            ((HeaderViewHolder) holder).recyclerfeaturedapps.setNestedScrollingEnabled(false);
            ((HeaderViewHolder) holder).recyclerfeaturedapps.setVisibility(featuredAppsModels.size() > 0 ? View.VISIBLE : View.GONE);
        } else {
            // The header shifts positions by one: position 1 shows advs[0], and position n shows
            // advs[n - 1].
            Adv adv = advs.get(position - 1);
            MainViewHolder mainViewHolder = (MainViewHolder) holder;
            // Both branches set visibility because a recycled row may still be hiding, or showing,
            // an earlier title.
            if (adv.getTitle() == null || adv.getTitle().equalsIgnoreCase("")) {
                mainViewHolder.title.setVisibility(View.GONE);
            } else {
                mainViewHolder.title.setVisibility(View.VISIBLE);
                mainViewHolder.title.setText(adv.getTitle());
            }
            // A group with null offers gets an empty list, so its inner list shows no rows instead
            // of failing.
            List<OffersPost> offers = adv.getOffers() != null ? adv.getOffers() : new ArrayList<OffersPost>();
            OffersAdapter offersAdapter = new OffersAdapter(context, offers, context, fragment);
            mainViewHolder.recyclerviewoffers.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            mainViewHolder.recyclerviewoffers.setAdapter(offersAdapter);
            // With nested scrolling off, the inner list moves with the outer feed instead of
            // scrolling on its own.
            mainViewHolder.recyclerviewoffers.setNestedScrollingEnabled(false);
        }
    }

    @Override
    public int getItemCount() {
        // One extra row for the header; an empty advs still gives a count of 1, the header alone.
        // advs must not be null.
        return advs.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_HEADER : TYPE_ITEM;
    }

    static class HeaderViewHolder extends RecyclerView.ViewHolder {
        RecyclerView recyclerfeaturedapps;

        HeaderViewHolder(View view) {
            super(view);
            recyclerfeaturedapps = (RecyclerView) view.findViewById(R.id.recyclerfeaturedapps);
        }
    }

    static class MainViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        RecyclerView recyclerviewoffers;

        MainViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.title);
            recyclerviewoffers = (RecyclerView) view.findViewById(R.id.recyclerviewoffers);
        }
    }
}
