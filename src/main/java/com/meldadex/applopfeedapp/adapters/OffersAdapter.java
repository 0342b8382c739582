/*
 * Shows offer posts as cards with a store logo, store name, coupon title, description and expiry,
 * plus a banner ad on posts flagged by isStatus. Each text or image is shown only when its value
 * is non-null and non-empty, and is hidden with GONE otherwise, because recycled holders keep the
 * previous row's state. Taps on the coupon title and the share icon are passed back to the hosting
 * fragment, which must be an OffersFragmentPost. Two contexts are kept: context drives Glide,
 * while the activity context supplies dimension resources and builds the image loader.
 */
package com.meldadex.applopfeedapp.adapters;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meldadex.R;
import com.meldadex.applopfeedapp.fragment.OffersFragmentPost;
import com.meldadex.applopfeedapp.imageutils.ImageLoaderPost;
import com.meldadex.applopfeedapp.models.OffersPost;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.List;

public class OffersAdapter extends RecyclerView.Adapter<OffersAdapter.MainViewHolder> {


    private static final int TYPE_FOOTER = 2;
    private static final int TYPE_ITEM = 1;
    List<OffersPost> post;
    Context context, context1;
    View view;
    AdRequest adRequest;
    Fragment fragment;


    ImageLoaderPost imageLoader;

    public OffersAdapter(Context context, List<OffersPost> PostModel, Context activity, Fragment fragment) {

        this.post = PostModel;
        this.context = context;
        this.context1 = activity;
        this.fragment = fragment;


        imageLoader = new ImageLoaderPost(activity);

        // Runs the Mobile Ads set-up each time an adapter is built, before any row loads an ad.
        // The string is the app id passed to the SDK.
        MobileAds.initialize(context, "ca-app-pub-0000000000000000~0000000000");

    }


    @Override
    public OffersAdapter.MainViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // If inflating the row runs out of memory, the error is printed and then rethrown.
        MainViewHolder holder = null;

        try {
            // The view field is overwritten on each inflate, so it only ever refers to the most
            // recently created row.
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_offers_post, parent, false);
            holder = new MainViewHolder(view);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            throw e;
        }
        return holder;
    }


    @Override
    public void onBindViewHolder(final MainViewHolder holder, final int position) {

        OffersPost offer = post.get(position);


        // A fresh AdRequest is built and loaded on every bind of a flagged post, so scrolling back
        // to it requests an ad again. Unflagged posts hide the ad view with GONE so it takes no
        // space.
        if (offer.isStatus()) {
            adRequest = new AdRequest.Builder()
                    .build();
            holder.adView.loadAd(adRequest);
            holder.adView.setVisibility(View.VISIBLE);

        } else {
            holder.adView.setVisibility(View.GONE);
        }

        // A null or empty URL hides the logo. Otherwise Glide first shows a thumbnail at 10% size,
        // decodes to a dp_45 square in pixels (getDimension returns a float, which the cast
        // truncates to int), and caches the source data on disk. Any exception while setting up
        // the load hides the image instead of failing the bind.
        try {
            if (offer.getStoreImage() != null && !offer.getStoreImage().equalsIgnoreCase("")) {

                holder.image.setVisibility(View.VISIBLE);
                Glide.with(context).load(offer.getStoreImage()).thumbnail(0.1f).override((int) context1.getResources().getDimension(R.dimen.dp_45), (int) context1.getResources().getDimension(R.dimen.dp_45)).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.image);
            } else {
                holder.image.setVisibility(View.GONE);
            }
        } catch (Exception er) {
            holder.image.setVisibility(View.GONE);
            er.printStackTrace();

        }

        // Same pattern as the image: the text is shown when non-null and non-empty, and the view
        // is hidden otherwise or on any exception.
        try {
            if (offer.getStoreName() != null && !offer.getStoreName().equalsIgnoreCase("")) {

                holder.title.setVisibility(View.VISIBLE);
                holder.title.setText(offer.getStoreName());
            } else {
                holder.title.setVisibility(View.GONE);

            }
        } catch (Exception er) {
            holder.title.setVisibility(View.GONE);
            er.printStackTrace();

        }
        try {
            if (offer.getCouponTitle() != null && !offer.getCouponTitle().equalsIgnoreCase("")) {

                holder.coupon.setVisibility(View.VISIBLE);
                holder.coupon.setText(offer.getCouponTitle());
            } else {
                holder.coupon.setVisibility(View.GONE);

            }
        } catch (Exception er) {
            holder.coupon.setVisibility(View.GONE);
            er.printStackTrace();

        }
        try {
            if (offer.getCouponDescription() != null && !offer.getCouponDescription().equalsIgnoreCase("")) {

                holder.coupondesc.setVisibility(View.VISIBLE);
                holder.coupondesc.setText(offer.getCouponDescription());
            } else {
                holder.coupondesc.setVisibility(View.GONE);

            }
        } catch (Exception er) {
            holder.coupondesc.setVisibility(View.GONE);
            er.printStackTrace();

        }

        try {
            if (offer.getCouponExpiry() != null && !offer.getCouponExpiry().equalsIgnoreCase("")) {

                holder.expiry.setVisibility(View.VISIBLE);
                // Shown with a fixed label in front, so a value v reads as "Coupon Expiry : v".
                holder.expiry.setText("Coupon Expiry : " + offer.getCouponExpiry());
            } else {
                holder.expiry.setVisibility(View.GONE);

            }
        } catch (Exception er) {
            holder.expiry.setVisibility(View.GONE);
            er.printStackTrace();

        }


        // Listeners are replaced on every bind so each one captures the offer of the row now
        // shown. The fragment must be an OffersFragmentPost; otherwise the cast throws
        // ClassCastException on tap.
        holder.coupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ((OffersFragmentPost) fragment).viewDetails(offer);
            }
        });
        holder.whatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any exception from sharing, a failed cast included, is printed and swallowed, so
                // the tap simply does nothing.
                try {
                    ((OffersFragmentPost) fragment).shareBitmap(offer);
                } catch (Exception er) {
                    er.printStackTrace();

                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return post.size();
    }


    /**
     * Looks up only image, title, coupon, adView, coupondesc, copy, viewoffer, expiry and
     * whatsapp. The other declared view fields are not assigned here and stay null.
     */
    public class MainViewHolder extends RecyclerView.ViewHolder {
        ImageView image, download;

        TextView title, coupon, coupondesc, copy, viewoffer, expiry;

        ImageView apploplogo, messenger, play, strip, bigimage, fav, whatsapp;


        CardView view2, cardview;
        RelativeLayout rel, relativedata;
        TextView post, postdesc, description;

        LinearLayout favlinear;

        TextView time, icontext, downloadtext;

        AdView adView;


        public MainViewHolder(View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.image);
            title = (TextView) view.findViewById(R.id.title);
            coupon = (TextView) view.findViewById(R.id.coupon);
            adView = (AdView) view.findViewById(R.id.adView);
            coupondesc = (TextView) view.findViewById(R.id.coupondesc);
            copy = (TextView) view.findViewById(R.id.copy);
            viewoffer = (TextView) view.findViewById(R.id.viewoffer);
            expiry = (TextView) view.findViewById(R.id.expiry);
            whatsapp = (ImageView)view.findViewById(R.id.whatsapp);
        }
    }
}
