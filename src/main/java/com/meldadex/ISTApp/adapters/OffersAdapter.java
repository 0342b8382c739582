/*
 * Binds a list of offers to offer_card rows in a RecyclerView, showing each offer's title,
 * description and thumbnail. onBindViewHolder first hides the text views and then refills them
 * from the offer. It loads the image from cache, falling back to a normal fetch, and wires two
 * taps. The delete icon passes the row's position and offer to the CheckDeleteListener and records
 * that position with DigitalDukaanPost. A tap on the row opens OffersDetailsActivity with the
 * offer's image, title and description. The delete icon shows only when the value flag is false
 * and the stored preference marks the user as admin.
 */
package com.meldadex.ISTApp.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meldadex.applopfeedapp.adapters.DigitalDukaanPost;
import com.meldadex.ISTApp.main.CheckDeleteListener;
import com.meldadex.ISTApp.main.OffersDetailsActivity;
import com.meldadex.ISTApp.models.offers.OfferList;
import com.meldadex.R;
import com.meldadex.utils.AppPreference;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import hugo.weaving.DebugLog;

import java.util.HashMap;
import java.util.List;
import java.util.Random;

public class OffersAdapter extends RecyclerView.Adapter<OffersAdapter.MyViewHolder> {
    /**
     * Static, so every instance of the adapter shares this map, and each constructor call replaces
     * it with a new empty one.
     */
    public static HashMap<Integer, Integer> list = new HashMap<>();
    Integer total = 0;
    Integer total_quantity = 0;
    HashMap<Integer, Integer> quantity_data;
    HashMap<Integer, HashMap<Integer, Integer>> products;
    Context context;
    private List<OfferList> offerslist;
    private Random mRandom = new Random();
    CheckDeleteListener checkDeleteListener;
    /**
     * When true, the delete icon is hidden on every row, whatever the admin preference says.
     */
    boolean value = false;
    Integer count = 0;

    @DebugLog
    public OffersAdapter(Context context, List<OfferList> offerslist, CheckDeleteListener checkDeleteListener,boolean value) {
        this.offerslist=offerslist;
        this.value=value;
        this.checkDeleteListener = checkDeleteListener;
        this.context = context;
        // Resets the shared static map, so anything a previous adapter put in it is dropped.
        list = new HashMap<>();
        products = new HashMap<>();
    }

    @Override
    @DebugLog
    public OffersAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.offer_card, parent, false);
        return new MyViewHolder(itemView);
    }

    /**
     * Returns a value from min to max inclusive. With max 5 and min 2, nextInt(4) yields 0 to 3,
     * and adding 2 gives 2 to 5. max must not be below min, or nextInt gets a bound of zero or
     * less and throws IllegalArgumentException.
     */
    protected int getRandomIntInRange(int max, int min){
        return mRandom.nextInt(max-min+1) + min;
    }

    @Override
    @DebugLog
    public void onBindViewHolder(final MyViewHolder holder, int position) {

        final OfferList offers = offerslist.get(position);

        // Views are recycled, so each bind starts with these hidden. Title and details are shown
        // again below, while link stays hidden.
        holder.productname.setVisibility(View.GONE);
        holder.details.setVisibility(View.GONE);
        holder.link.setVisibility(View.GONE);

        if(value == true){
            holder.offers_delete.setVisibility(View.GONE);
        }
        else {
            // Reached only when value is false, so the admin preference then decides whether the
            // delete icon shows.
            if (AppPreference.getInstance().getAdmin(context)) {
                holder.offers_delete.setVisibility(View.VISIBLE);
            }else {
                holder.offers_delete.setVisibility(View.GONE);
            }
        }


        holder.offers_delete.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // The listener gets the bound position and offer, and the same position is stored
                // on the DigitalDukaanPost singleton.
                checkDeleteListener.deleteAlertDialog(position,offers);
                DigitalDukaanPost.getInstance().setDeletepos(position);
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                Intent offersIntent=new Intent(context,OffersDetailsActivity.class);
                // Each extra is set in its own try, so a failure on one field still lets the other
                // extras and the activity start go through. isOffer is always "yes" from this
                // screen.
                try {
                    offersIntent.putExtra("image",offers.getImage());
                }catch (Exception e){e.printStackTrace();}
                try {
                    offersIntent.putExtra("title",offers.getTitle());
                }catch (Exception e){e.printStackTrace();}
                try {
                    offersIntent.putExtra("description",offers.getDescription());
                }catch (Exception e){e.printStackTrace();}
                try {
                    offersIntent.putExtra("isOffer","yes");
                }catch (Exception e){e.printStackTrace();}
                context.startActivity(offersIntent);
            }
        });

        try{
            // The first load uses NetworkPolicy.OFFLINE, so Picasso serves only a cached copy.
            // Both loads resize to the dp_70 dimension, which getDimension converts to pixels and
            // the cast truncates.
            Picasso.with(context)
                    .load(offers.getImage())
                    .placeholder(ContextCompat.getDrawable(context,R.drawable.placeholder2))
                    .resize((int) context.getResources().getDimension(R.dimen.dp_70),
                            (int) context.getResources().getDimension(R.dimen.dp_70)).networkPolicy(NetworkPolicy.OFFLINE)
                    .into(holder.product_image, new Callback(){

                        @Override
                        public void onSuccess(){

                        }

                        // On a cache miss or cache error, the same request is repeated without the
                        // offline policy so the image is fetched normally. A second failure is
                        // only logged.
                        @Override
                        public void onError(){
                            Picasso.with(context)
                                    .load(offers.getImage())
                                    .placeholder(ContextCompat.getDrawable(context,R.drawable.placeholder2))
                                    .resize((int) context.getResources().getDimension(R.dimen.dp_70),
                                            (int) context.getResources().getDimension(R.dimen.dp_70))
                                    .into(holder.product_image, new Callback() {
                                        @Override
                                        public void onSuccess() {
                                        }

                                        @Override
                                        public void onError() {
                                            Log.v("Picasso","Could not fetch image");
                                        }
                                    });
                        }
                    });
        }catch (Exception er){
            er.printStackTrace();
        }


        try{
            // The view is made visible before setText so a successful bind shows it. If a
            // NullPointerException is raised, the catch hides it again.
            holder.productname.setVisibility(View.VISIBLE);
            holder.productname.setText(offers.getTitle());
        }catch (NullPointerException ex){
            ex.printStackTrace();
            holder.productname.setVisibility(View.GONE);
        }

        try{
            holder.details.setVisibility(View.VISIBLE);
            holder.details.setText(offers.getDescription());
        }catch (NullPointerException ex){
            holder.details.setVisibility(View.GONE);
            ex.printStackTrace();
        }


    }

    @Override
    @DebugLog
    public int getItemCount() {
        return offerslist.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView productname, cost;
        public TextView date;
        public TextView details;
        public TextView link;
        public TextView time, increment, decrement, quantity;
        ImageView product_image;
        ImageView offers_delete;
        RelativeLayout frameLayout;

        @DebugLog
        public MyViewHolder(View view) {
            super(view);
            productname = (TextView) view.findViewById(R.id.text);
            product_image = (ImageView) view.findViewById(R.id.image);
            offers_delete=(ImageView)view.findViewById(R.id.delete_offers);
            details=(TextView) view.findViewById(R.id.details);
            link=(TextView) view.findViewById(R.id.link);
        }
    }
}
