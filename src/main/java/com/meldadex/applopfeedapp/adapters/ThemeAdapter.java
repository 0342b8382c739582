/*
 * Shows theme images for an EventFragment with an add card in front. getItemCount reports one more
 * than themelist, position 0 inflates layout_event_custom_image_card, and every other position
 * shows themelist.get(position - 1) in theme_card. Tapping a theme passes it to the fragment's
 * selectBanner, and tapping the card's plus calls selectImage, so the fragment must be an
 * EventFragment. Methods marked @DebugLog are logged by Hugo with their arguments, results and run
 * time in debug builds.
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

import com.meldadex.R;
import com.meldadex.applopfeedapp.fragment.makeappfragments.EventFragment;
import com.meldadex.ISTApp.main.CheckDeleteListener;
import com.meldadex.model.Themes;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import hugo.weaving.DebugLog;

import java.util.HashMap;
import java.util.List;
import java.util.Random;

public class ThemeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>  {

    private Random mRandom = new Random();
    Integer count = 0;
    private List<Themes> themelist;
    Context context;
    Fragment fragment,appHomeFragment;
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
    CheckDeleteListener checkDeleteListener;
    @DebugLog
    public ThemeAdapter(Context context, List<Themes> themelist, Fragment fragment) {
        this.themelist = themelist;
        this.context = context;
        this.list = new HashMap<Integer, Integer>();
        this.fragment = fragment;
        this.checkDeleteListener = checkDeleteListener;
        this.products = new HashMap<Integer, HashMap<Integer, Integer>>();
    }

    @Override
    public int getItemViewType(int position) {
        return isAddCardPosition(position) ? TYPE_ADD_CARD : TYPE_ITEM;
    }

    /**
     * Reserving position 0 for the add card puts every theme one position after its index in
     * themelist.
     */
    private boolean isAddCardPosition(int position) {
        return position == 0;
    }

    @Override
    @DebugLog
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder;
        // Only TYPE_ITEM and TYPE_ADD_CARD come from getItemViewType, so any other type fails here.
        if (viewType == TYPE_ITEM) {
            final View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.theme_card, parent, false);
            holder = new ThemeAdapter.MyViewHolder(view);
        } else if (viewType == TYPE_ADD_CARD) {
            final View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_event_custom_image_card, parent, false);

            holder = new ThemeAdapter.FooterViewHolder(view);
        } else {
            throw new RuntimeException("there is no type that matches the type " + viewType + " + make sure your using types correctly");
        }
        return holder;
    }

    /**
     * Both ends are included: max 3, min 1 gives nextInt(3) + 1, so 1..3. If max is below min,
     * nextInt gets a bound of zero or less and throws IllegalArgumentException.
     */
    protected int getRandomIntInRange(int max, int min) {

        return mRandom.nextInt(max - min + 1) + min;
    }

    @Override
    @DebugLog
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof MyViewHolder) {

            try {
                // Subtracting 1 undoes the add card shift, so position 1 shows themelist.get(0).
                // Any exception raised while binding is printed and leaves the row as it was.
                final Themes theme = themelist.get(position - 1);

                ((MyViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                    // The tap hands the bound Themes object to the fragment, casting it to
                    // EventFragment only at that moment.
                    @Override
                    public void onClick(View v) {

                        ((EventFragment) fragment).selectBanner(theme);

                    }
                });


                // NetworkPolicy.OFFLINE makes Picasso use only its cache, so a miss lands in
                // onError. resize(0, h) sets the height to dp_150 in whole pixels and lets the
                // width follow the aspect ratio.
                Picasso.with(context).load(theme.getUrl())
                        .placeholder(ContextCompat.getDrawable(context, R.drawable.placeholder2))
                        .resize(0, (int) context.getResources().getDimension(R.dimen.dp_150))
                        .networkPolicy(NetworkPolicy.OFFLINE).into(((MyViewHolder) holder).image, new Callback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError() {
                        // Retries without the offline policy so the image may come from the
                        // network; the same placeholder and size keep the card looking alike.
                        Picasso.with(context).load(theme.getUrl())
                                .placeholder(ContextCompat.getDrawable(context, R.drawable.placeholder2))
                                .resize(0, (int) context.getResources().getDimension(R.dimen.dp_150))
                                .into(((MyViewHolder) holder).image, new Callback() {
                                    @Override
                                    public void onSuccess() {

                                    }

                                    @Override
                                    public void onError() {
                                        // Only logs; placeholder2 stays in the card.
                                        Log.v("Picasso", "Could not fetch image");
                                    }
                                });
                    }
                });

            } catch (Exception e) {

                e.printStackTrace();
            }

        } else {
            ((FooterViewHolder) holder).plus.setOnClickListener(new View.OnClickListener() {
                // The add card asks the fragment to pick a new image instead of choosing a theme.
                @Override
                public void onClick(View v) {
                    ((EventFragment) fragment).selectImage();
                }
            });
        }

    }

    @Override
    @DebugLog
    public int getItemCount() {
        // One extra for the add card, so an empty themelist still shows the add card alone.
        return themelist.size() + 1;
    }

    /**
     * Looks up the image once per inflated theme card.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView image;


        @DebugLog
        public MyViewHolder(View view) {
            super(view);

            image = view.findViewById(R.id.image);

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
