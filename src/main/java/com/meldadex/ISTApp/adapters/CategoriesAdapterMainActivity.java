/*
 * Fills a home-screen list of categories from a list of CategoriesData, using the
 * categories_card_homescreen layout. Its holder shows the edit and delete icons only for an admin,
 * read from AppPreference when the holder is created. Binding resets the image and wires three
 * taps. Edit posts a SendId event on the default EventBus. Delete goes to the CheckDeleteListener
 * and also stores the position in the DigitalDukaanPost singleton. A card tap opens
 * CategoriesProductActivity. Unlike CategoriesAdapter, it sets no name text and passes only the
 * category id to the activity.
 */
package com.meldadex.ISTApp.adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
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

public class CategoriesAdapterMainActivity extends RecyclerView.Adapter<CategoriesAdapterMainActivity.MyViewHolder> {
    CheckDeleteListener checkDeleteListener;
    /**
     * Static, so a single map is shared by every instance of this adapter.
     */
    public static HashMap<Integer, Integer> list = new HashMap<Integer, Integer>();
    HashMap<Integer,HashMap<Integer,Integer>> products;
    Integer total=0;
    /**
     * The caller's list is held directly, not copied; item count and binding follow whatever it
     * contains at the time.
     */
    private List<CategoriesData> productList;
    Context context;
    HashMap<Integer,Integer> quantity_data;
    Integer total_quantity=0;
    private Random mRandom = new Random();
    Integer count=0;
    @DebugLog
    public CategoriesAdapterMainActivity(Context context, List<CategoriesData> productList, CheckDeleteListener checkDeleteListener) {
        this.checkDeleteListener = checkDeleteListener;
        this.productList = productList;
        this.context = context;
    }

    @Override
    @DebugLog
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.categories_card_homescreen, parent, false);

        return new MyViewHolder(itemView);
    }

    /**
     * Inclusive range: max 10 and min 4 give nextInt(7), so 0 to 6, plus 4, so 4 to 10. A max
     * below min makes the bound non-positive, and nextInt throws.
     */
    protected int getRandomIntInRange(int max, int min){
        return mRandom.nextInt(max - min + 1) + min;
    }

    @Override
    @DebugLog
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // A recycled holder still shows the last row's image, so the placeholder is set before the
        // new load starts.
        holder.product_image.setImageDrawable(context.getResources().getDrawable(R.drawable.placeholder2));
        // View.setBackground exists only from API 16, so it is skipped on older devices. The next
        // line clears the background there through setBackgroundResource(0), which works on every
        // level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            holder.product_image.setBackground(null);
        holder.product_image.setBackgroundResource(0);
        // Captured as final so the click listeners keep the category that was bound here.
        final CategoriesData productdata = productList.get(position);

        holder.edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The category and a true flag go out together; the SendId subscriber acts on
                // them.
                EventBus.getDefault().post(new SendId(productdata, true));
            }
        });
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog listener receives the position and data, and the singleton keeps the
                // position for code that reads it later.
                checkDeleteListener.deleteAlertDialog(position,productdata);
                DigitalDukaanPost.getInstance().setDeletepos(position);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, CategoriesProductActivity.class);
                // Only the id is passed, as a String, so id 12 arrives as "12"; there are no image
                // or title extras here.
                intent.putExtra("category_id",""+productdata.getId());
                // The flag is on the singleton before startActivity, so the opened screen can read
                // it already set.
                DigitalDukaanPost.getInstance().setAddProduct(true);
                context.startActivity(intent);

            }
        });

        // Exceptions while setting up the request are printed only, leaving the placeholder in
        // place.
        try {
            // try the offline cache first, fall back to the network on failure
            Picasso.with(context)
                    .load(productdata.getCategoryImage())
                    .resize(0,(int)context.getResources().getDimension(R.dimen.dp_200))
                       .placeholder(ContextCompat.getDrawable(context,R.drawable.placeholder2))
                    .networkPolicy(NetworkPolicy.OFFLINE) .into(holder.product_image, new Callback() {                @Override
                public void onSuccess() {

                }
                @Override
                public void onError() {
                      // The offline-only attempt failed, so the request runs again with the
                      // default policy, which may use the network. Height is fixed to dp_200, and
                      // width 0 lets Picasso keep the aspect ratio.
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
                                    // Reached only after both the cache and the network attempt
                                    // fail; the placeholder stays.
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
            // Checked only at holder creation; later binds reuse whatever visibility was set here.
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
