/*
 * Shows a list of CategoriesData as category cards in a RecyclerView. Each card's holder looks up
 * its views once and shows the edit and delete icons only when AppPreference reports an admin.
 * Binding resets the image to a placeholder, sets the category name and wires three taps. Edit
 * posts a SendId event on the default EventBus. Delete hands the row to the CheckDeleteListener
 * and records its position in the DigitalDukaanPost singleton. Tapping the card opens
 * CategoriesProductActivity for that category. Images come from Picasso, trying the offline cache
 * before the network.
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
import com.meldadex.ISTApp.EventBus.SendId;
import com.meldadex.ISTApp.main.CategoriesProductActivity;
import com.meldadex.ISTApp.main.CheckDeleteListener;
import com.meldadex.ISTApp.models.CategoriesData;
import com.meldadex.R;
import com.meldadex.utils.AppPreference;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import hugo.weaving.DebugLog;

import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;

public class CategoriesAdapter extends RecyclerView.Adapter<CategoriesAdapter.MyViewHolder> {
    CheckDeleteListener checkDeleteListener;
    /**
     * Static, so one map is shared by every instance of this adapter and outlives any single one.
     */
    public static HashMap<Integer, Integer> list = new HashMap<Integer, Integer>();
    HashMap<Integer,HashMap<Integer,Integer>> products;
    Integer total=0;
    /**
     * This is the caller's list itself, not a copy. getItemCount and each bind read it directly,
     * so the caller must notify the adapter after changing it.
     */
    private List<CategoriesData> productList;
    Context context;
    HashMap<Integer,Integer> quantity_data;
    Integer total_quantity=0;
    private Random mRandom = new Random();
    Integer count=0;
    @DebugLog
    public CategoriesAdapter(Context context, List<CategoriesData> productList, CheckDeleteListener checkDeleteListener) {
        this.checkDeleteListener = checkDeleteListener;
        this.productList = productList;
        this.context = context;
    }

    @Override
    @DebugLog
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.categories_card, parent, false);

        return new MyViewHolder(itemView);
    }

    /**
     * Returns a value from min to max inclusive. With max 5 and min 2, nextInt(4) gives 0 to 3,
     * and adding 2 gives 2 to 5. If max is below min, the bound is zero or negative and
     * Random.nextInt throws IllegalArgumentException.
     */
    protected int getRandomIntInRange(int max, int min){
        return mRandom.nextInt(max-min + 1) + min;
    }

    @Override
    @DebugLog
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Holders are recycled, so the image is reset to the placeholder first. Otherwise the
        // previous row's picture stays visible until Picasso delivers this one.
        holder.product_image.setImageDrawable(context.getResources().getDrawable(R.drawable.placeholder2));
        holder.product_image.setBackground(null);
        holder.product_image.setBackgroundResource(0);
        // Fetched once and captured as final, so each listener below acts on the category bound to
        // this holder at this position.
        final CategoriesData productdata = productList.get(position);

        holder.edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The true flag travels with the category in the event; whatever subscribes to
                // SendId decides what to do with it.
                EventBus.getDefault().post(new SendId(productdata, true));
            }
        });
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener gets both the position and the data for its confirmation. The same
                // position is also stored in the DigitalDukaanPost singleton, where other code can
                // read it.
                checkDeleteListener.deleteAlertDialog(position,productdata);
                DigitalDukaanPost.getInstance().setDeletepos(position);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, CategoriesProductActivity.class);
                // The id is sent as a String built by concatenation, so id 7 arrives as the extra
                // "7" and must be read with getStringExtra.
                intent.putExtra("category_id",""+productdata.getId());
                intent.putExtra("image", productdata.getCategoryImage());
                intent.putExtra("category_title",productdata.getCategoryName());
                // The add-product flag is set on the singleton before the activity starts, so
                // anything the new screen reads from the singleton already sees it.
                DigitalDukaanPost.getInstance().setAddProduct(true);
                context.startActivity(intent);

            }
        });

        holder.productname.setText(productdata.getCategoryName());
        // Any exception thrown while building the Picasso request is printed and swallowed, and
        // the row keeps the placeholder set above.
        try {
            // try the offline cache first, fall back to the network on failure
            Picasso.with(context)
                    .load(productdata.getCategoryImage())
                    .placeholder(ContextCompat.getDrawable(context,R.drawable.placeholder2))
                    .resize(0,(int)context.getResources().getDimension(R.dimen.dp_200))
                    .networkPolicy(NetworkPolicy.OFFLINE) .into(holder.product_image, new Callback() {
                @Override
                public void onSuccess() {

                }
                @Override
                public void onError() {
                    // The cache missed or failed, so the same request is repeated without the
                    // offline policy, letting Picasso go to the network. A width of 0 in resize
                    // keeps the aspect ratio while scaling the height to dp_200.
                    Picasso.with(context)
                            .load(productdata.getCategoryImage())
                            .placeholder(ContextCompat.getDrawable(context,R.drawable.placeholder2))
                            .resize(0,(int)context.getResources().getDimension(R.dimen.dp_200) )

                            .into(holder.product_image,new Callback(){
                                @Override
                                public void onSuccess() {

                                }

                                @Override
                                public void onError() {
                                    // Both attempts failed, so only a log line is written and the
                                    // placeholder remains.
                                    Log.v("Picasso","Could not fetch image");
                                }
                            });
                }
            });

        }
        catch (Exception er){
            er.printStackTrace();
        }
    }

    @Override
    @DebugLog
    public int getItemCount() {
        return productList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView productname, quantity,time,cost,date,increment,decrement;
        ImageView product_image,edit,delete;
        RelativeLayout frameLayout;
        @DebugLog
        public MyViewHolder(View view) {
            super(view);
            productname = (TextView) view.findViewById(R.id.product_name);
            product_image=(ImageView)view.findViewById(R.id.imageViewCategories);
            edit=(ImageView)view.findViewById(R.id.edit_category);
            delete=(ImageView)view.findViewById(R.id.delete_category);
            frameLayout=(RelativeLayout) view.findViewById(R.id.relative_layout);
            // Visibility is decided once, when the holder is created, not on each bind. A holder
            // made before the admin setting changes keeps its old state.
            if(AppPreference.getInstance().getAdmin(context)) {
                edit.setVisibility(View.VISIBLE);
                delete.setVisibility(View.VISIBLE);
            }
            else{
                edit.setVisibility(View.GONE);
                delete.setVisibility(View.GONE);
            }

        }
    }
}
