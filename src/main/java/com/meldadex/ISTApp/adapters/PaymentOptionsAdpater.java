/*
 * Lists payment profiles as cards built from layout_favorite_app_card_home, each showing the
 * profile name and an icon, with the mobile-number field hidden. Three particular profile names,
 * matched ignoring case, get bundled drawables. Any other name is drawn as text into the image by
 * UtilsHelper.showTextInImageView, with "A" used when the name is empty. Item ids are simply the
 * row positions.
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

import com.meldadex.ISTApp.models.aboutus.Payment;
import com.meldadex.R;
import com.meldadex.model.favoriteapps.FavoriteApps;
import com.meldadex.utils.UtilsHelper;

import hugo.weaving.DebugLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PaymentOptionsAdpater extends RecyclerView.Adapter<PaymentOptionsAdpater.MyViewHolder> {
    public static HashMap<Integer, Integer> list = new HashMap<>();
    Context context;
    Integer total = 0;
    Integer total_quantity = 0;
    Fragment mFragment;
    String products = "";
    boolean data = false;


    private List<FavoriteApps> product;
    private List<FavoriteApps> contact;
    private List<Payment> filtereditems;

    @DebugLog
    public PaymentOptionsAdpater(Context context, Fragment mFragment, List<Payment> paymentModes) {

        this.filtereditems = paymentModes;
        this.context = context;
        this.mFragment = mFragment;
        this.contact = new ArrayList<FavoriteApps>();
    }

    @Override
    @DebugLog
    public PaymentOptionsAdpater.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_favorite_app_card_home, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    @DebugLog
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        final Payment productdata = filtereditems.get(position);

        holder.name.setText(productdata.getPaymentProfileName());
        holder.mobile.setVisibility(View.GONE);
        // The name is read outside the try, so it must not be null here or equalsIgnoreCase
        // throws.
        if(productdata.getPaymentProfileName().equalsIgnoreCase("PayTM")){
            holder.custImage.setImageDrawable(context.getResources().getDrawable(R.drawable.paytm));
        } else if(productdata.getPaymentProfileName().equalsIgnoreCase("FreeCharge")){
            holder.custImage.setImageDrawable(context.getResources().getDrawable(R.drawable.freecharge));
        } else if(productdata.getPaymentProfileName().equalsIgnoreCase("JioMoney")){
            holder.custImage.setImageDrawable(context.getResources().getDrawable(R.drawable.jiomoney));
        } else {
            try {
                // An empty name falls back to "A", so the text image still has content. Any
                // exception from drawing it is caught and printed, leaving the image view as it
                // was.
                if(productdata.getPaymentProfileName().length() > 0) {
                    UtilsHelper.showTextInImageView(context, productdata.getPaymentProfileName(), holder.custImage);
                } else {
                    UtilsHelper.showTextInImageView(context, "A", holder.custImage);
                }
            }catch (Exception er){
                er.printStackTrace();
            }
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes whenever items before it are added or
        // removed.
        return position;
    }


    @Override
    @DebugLog
    public int getItemCount() {
        return filtereditems.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView name;
        public TextView mobile;
        public LinearLayout viewapp;
        public ImageView custImage;
        public RelativeLayout my_app_container;
        public LinearLayout shortcut;

        @DebugLog
        public MyViewHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.cust_name);
            custImage = (ImageView)view.findViewById(R.id.cust_image);
            mobile = (TextView) view.findViewById(R.id.cust_mobile_no);
            shortcut = (LinearLayout)view.findViewById(R.id.shortcutrel1);
            my_app_container=(RelativeLayout)view.findViewById(R.id.my_app_container);
            viewapp = (LinearLayout) view.findViewById(R.id.viewapprel);
        }
    }
}
