/*
 * Shows splash screen images with an add card in front and sends taps to a
 * SelectSplashScreenFragmentPost. getItemCount reports one more than splashScreens,
 * getItemViewType marks position 0 as the add card, and onCreateViewHolder picks the footer or
 * image layout from that type. onBindViewHolder maps adapter position p to splashScreens index p -
 * 1 and compares each item's id with the stored "selected" preference so the current splash screen
 * cannot be picked again. Images come from Picasso's cache first, with a network load as fallback.
 */
package com.meldadex.applopfeedapp.adapters;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.meldadex.R;
import com.meldadex.applopfeedapp.fragment.appfeaturesfragment.SelectSplashScreenFragmentPost;
import com.meldadex.applopfeedapp.models.splashscreens.SplashScreensPost;
import com.meldadex.utils.AppSharedPreference;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;
import java.util.Random;

public class SplashScreensAdapterPost extends RecyclerView.Adapter<RecyclerView.ViewHolder>  {

    private Random mRandom = new Random();
    Integer count = 0;
    private List<SplashScreensPost> splashScreens;
    Context context;
    Fragment fragment;
    Fragment appHomeFragment;
    /**
     * Static, so all instances share it, and each constructor call replaces it with a new empty
     * map.
     */
    public static HashMap<Integer, Integer> list = new HashMap<Integer, Integer>();
    Integer total = 0, total_quantity = 0;
    HashMap<Integer, HashMap<Integer, Integer>> products;
    HashMap<Integer, Integer> quantity_data;
    /**
     * Only these two view types exist; the values just need to differ.
     */
    private static final int TYPE_ADD_CARD = 2;
    private static final int TYPE_ITEM = 1;

    public SplashScreensAdapterPost(Context context, List<SplashScreensPost> splashScreens, Fragment fragment) {
        this.splashScreens = splashScreens;
        this.context = context;
        this.list = new HashMap<Integer, Integer>();
        this.products = new HashMap<Integer, HashMap<Integer, Integer>>();
        this.fragment = fragment;
    }

    @Override
    public int getItemViewType(int position) {
        return isAddCardPosition(position) ? TYPE_ADD_CARD : TYPE_ITEM;
    }

    /**
     * The add card is the first cell, so every data item sits one position later
     * than its index in splashScreens.
     */
    private boolean isAddCardPosition(int position) {
        return position == 0;
    }

    /**
     * Only TYPE_ITEM and TYPE_ADD_CARD come from getItemViewType, so any other type fails here.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder;
        if (viewType == TYPE_ITEM) {
            final View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_splash_screenspost, parent, false);
            holder = new MyViewHolder(view);
        } else if (viewType == TYPE_ADD_CARD) {
            final View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.footer_layout_splashpost, parent, false);

            holder = new FooterViewHolder(view);
        } else {
            throw new RuntimeException("there is no type that matches the type " + viewType + " + make sure your using types correctly");
        }
        return holder;
    }

    /**
     * Returns a value from min to max, both ends included: max 5, min 2 gives nextInt(4) in 0..3,
     * plus 2, so 2..5. If max is below min, nextInt gets a bound of zero or less and throws
     * IllegalArgumentException.
     */
    protected int getRandomIntInRange(int max, int min) {

        return mRandom.nextInt(max - min + 1) + min;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof MyViewHolder) {
            // The add card takes position 0, so position 3 shows splashScreens.get(2).
            final SplashScreensPost splashScreen = splashScreens.get(position - 1);

            // A match means this item is the saved splash screen: its image is made unclickable
            // and disabled. Both branches set the image's clickable and enabled flags, because a
            // recycled holder may still carry the previous item's values, and both hide
            // rel_gradient and selectedimage.
            if (!AppSharedPreference.getPreferences(context, "selected").equals(String.valueOf(splashScreen.getId()))) {

                ((MyViewHolder) holder).rel_gradient.setVisibility(View.GONE);

                ((MyViewHolder) holder).selectedimage.setVisibility(View.GONE);
                ((MyViewHolder) holder).image.setClickable(true);
                ((MyViewHolder) holder).image.setEnabled(true);

            } else {

                ((MyViewHolder) holder).rel_gradient.setVisibility(View.GONE);
                ((MyViewHolder) holder).selectedimage.setVisibility(View.GONE);
                ((MyViewHolder) holder).image.setClickable(false);
                ((MyViewHolder) holder).image.setEnabled(false);
                ((MyViewHolder) holder).selectedimage.setClickable(false);
                ((MyViewHolder) holder).selectedimage.setEnabled(false);
            }

            ((MyViewHolder) holder).image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // A tap passes the image and the id as a string to the fragment's dialog; the
                    // instanceof check makes a tap do nothing under any other fragment type.
                    try {
                        if (fragment instanceof SelectSplashScreenFragmentPost) {
                            ((SelectSplashScreenFragmentPost) fragment).showSelectImageDialog(splashScreen.getImage(), String.valueOf(splashScreen.getId()));
                        }
                    } catch (ClassCastException er) {
                        er.printStackTrace();
                    }

                }
            });



            try {
                // With NetworkPolicy.OFFLINE, Picasso serves only from its cache, and a miss calls
                // onError. resize(0, h) fixes the height at dp_150 converted to pixels, with the
                // fraction cut off by the cast, and lets Picasso keep the aspect ratio for the
                // width.
                Picasso.with(context).load(splashScreen.getImage())
                        .placeholder(ContextCompat.getDrawable(context, R.drawable.bg))
                        .resize(0, (int) context.getResources().getDimension(R.dimen.dp_150))
                        .networkPolicy(NetworkPolicy.OFFLINE).into(((MyViewHolder) holder).image, new Callback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError() {
                        // Repeats the request without the offline policy so Picasso may download
                        // the image; the same placeholder and size keep the cell looking alike
                        // either way.
                        Picasso.with(context).load(splashScreen.getImage())
                                .placeholder(ContextCompat.getDrawable(context, R.drawable.bg))
                                .resize(0, (int) context.getResources().getDimension(R.dimen.dp_150))
                                .into(((MyViewHolder) holder).image, new Callback() {
                                    @Override
                                    public void onSuccess() {

                                    }

                                    @Override
                                    public void onError() {
                                        // Only logs; the placeholder stays in the cell.
                                        Log.v("Picasso", "Could not fetch image");
                                    }
                                });
                    }
                });

            } catch (Exception e) {

                // Any exception while starting the load is printed and the row keeps its bound
                // state.
                e.printStackTrace();
            }

        } else {
            ((FooterViewHolder) holder).plus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // The add card opens the fragment's image picker; under any other fragment
                        // type the tap does nothing.
                        if (fragment instanceof SelectSplashScreenFragmentPost) {
                            ((SelectSplashScreenFragmentPost) fragment).selectImage();
                        }
                    } catch (Exception er) {
                        er.printStackTrace();
                    }


                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // One extra for the add card, so an empty splashScreens still shows the add card alone.
        return splashScreens.size() + 1;
    }

    /**
     * Looks up the image, the selection overlay and the gradient layer once per inflated row, so
     * binding does not repeat findViewById.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView image, selectedimage;
        RelativeLayout rel_gradient;

        public MyViewHolder(View view) {
            super(view);

            image = view.findViewById(R.id.image);
            selectedimage = view.findViewById(R.id.selectedimage);
            rel_gradient = view.findViewById(R.id.rel_gradient);
        }
    }

    /**
     * Holds the add card's views; onBindViewHolder gives only plus a listener.
     */
    public class FooterViewHolder extends RecyclerView.ViewHolder {
        public View View;
        public CardView cardviewsplash;
        public ImageView plus;

        public FooterViewHolder(View v) {
            super(v);

            cardviewsplash = v.findViewById(R.id.cardviewsplash);
            plus = v.findViewById(R.id.plus);
        }
    }

}
