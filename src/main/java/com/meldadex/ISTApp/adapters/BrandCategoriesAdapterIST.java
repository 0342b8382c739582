/*
 * Lists brand categories as cards from layout_favorite_app_card_home, each showing the brand name
 * and an image, with the mobile number line always hidden. Three fixed brand names get bundled
 * drawables; any other name is drawn as text into the image view through
 * UtilsHelper.showTextInImageView.
 */
package com.meldadex.ISTApp.adapters;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meldadex.ISTApp.models.aboutus.BrandCategory;
import com.meldadex.R;
import com.meldadex.model.favoriteapps.FavoriteApps;
import com.meldadex.utils.UtilsHelper;

import hugo.weaving.DebugLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BrandCategoriesAdapterIST extends RecyclerView.Adapter<BrandCategoriesAdapterIST.MyViewHolder> {

    private List<BrandCategory> filtereditems;
    private List<FavoriteApps> product;
    private List<FavoriteApps> contact;
    Context context;
    Integer total = 0, total_quantity = 0;
    String products = "";
    boolean data = false;
    Fragment mFragment;
    public static HashMap<Integer, Integer> list = new HashMap<Integer, Integer>();

    @DebugLog
    public BrandCategoriesAdapterIST(Context context, Fragment fragment, List<BrandCategory> product) {
        this.filtereditems = product;
        this.context = context;
        this.mFragment = fragment;
        this.contact = new ArrayList<FavoriteApps>();
    }

    @Override
    @DebugLog
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_favorite_app_card_home, parent, false);

        return new MyViewHolder(itemView);
    }



    @Override
    @DebugLog
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        final BrandCategory productdata = filtereditems.get(position);
        holder.name.setText(productdata.getBrandName());
        holder.mobile.setVisibility(View.GONE);
        // The brand checks ignore case, so a name in different casing still gets the same bundled
        // drawable; names are tested in order and the first match wins.
        if(productdata.getBrandName().equalsIgnoreCase("PayTM"))
        {
            holder.custImage.setImageDrawable(context.getResources().getDrawable(R.drawable.paytm));

        }
        else if(productdata.getBrandName().equalsIgnoreCase("FreeCharge"))
        {
            holder.custImage.setImageDrawable(context.getResources().getDrawable(R.drawable.freecharge));

        }
        else if(productdata.getBrandName().equalsIgnoreCase("JioMoney"))
        {
            holder.custImage.setImageDrawable(context.getResources().getDrawable(R.drawable.jiomoney));

        }else{
            // Any exception from the helper is logged and the image is left unset for this bind,
            // so a recycled card can still show the previous brand's image.
            try{
                // The brand name decides this branch. The "A" image
                // is used only when that string is empty.
                if(productdata.getBrandName().length() > 0) {
                    UtilsHelper.showTextInImageView(context, productdata.getBrandName(), holder.custImage);
                }
                else{
                    UtilsHelper.showTextInImageView(context, "A", holder.custImage);
                }
            }catch(Exception er){
                er.printStackTrace();
            }
        }



    }


    @Override
    public long getItemId(int position) {
        // The id is the adapter position, so it identifies a slot in the list, not a particular
        // brand, and changes when items shift.
        return position;
    }

    @Override
    @DebugLog
    public int getItemCount() {
        return filtereditems.size();
    }


    /**
     * Looks up the card's views once per holder; the bind fills only the name, mobile and image
     * views.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView name, mobile;
        public ImageView custImage;
        public LinearLayout shortcut;
        public RelativeLayout my_app_container;
        public LinearLayout viewapp;
        @DebugLog
        public MyViewHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.cust_name);
            custImage = (ImageView) view.findViewById(R.id.cust_image);
            mobile = (TextView)view.findViewById(R.id.cust_mobile_no);
            shortcut = (LinearLayout) view.findViewById(R.id.shortcutrel1);
            my_app_container = (RelativeLayout)view.findViewById(R.id.my_app_container);
            viewapp = (LinearLayout)view.findViewById(R.id.viewapprel);

        }
    }
}
