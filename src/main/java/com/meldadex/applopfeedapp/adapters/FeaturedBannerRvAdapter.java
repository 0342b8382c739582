/*
 * Inflates row_featured_banner for each position and loads that banner's image URL into it with
 * Glide, with placeholder2 shown in its place. The item count follows the list given at
 * construction, so a caller that changes the list has to notify the adapter.
 */
package com.meldadex.applopfeedapp.adapters;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.meldadex.R;
import com.meldadex.applopfeedapp.models.homescreen.Banner;

import java.util.List;

/**
 * Horizontal row of the featured banners of the home screen, one image per banner.
 */
public class FeaturedBannerRvAdapter extends RecyclerView.Adapter<FeaturedBannerRvAdapter.MyViewHolder> {

    private Context mContext;
    private Activity mActivity;
    private Fragment mFragment;
    private List<Banner> mList;
    private LayoutInflater layoutInflater;

    public FeaturedBannerRvAdapter(Context context, Fragment fragment, List<Banner> list) {
        this.mContext = context;
        // The cast throws ClassCastException unless the context passed in is an Activity.
        this.mActivity = (Activity) context;
        this.mFragment = fragment;
        this.mList = list;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.row_featured_banner, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        String image = mList.get(position).getImage();
        if (image != null && !image.equalsIgnoreCase("")) {
            Glide.with(mContext).load(image).placeholder(R.drawable.placeholder2).into(holder.bannerImage);
        } else {
            // A request with a null model still goes through Glide, so a recycled row gives up the
            // previous banner's image and shows the placeholder instead of keeping a stale
            // picture.
            Glide.with(mContext).load((String) null).placeholder(R.drawable.placeholder2).into(holder.bannerImage);
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView bannerImage;

        public MyViewHolder(View view) {
            super(view);
            // Looked up once per holder so that each bind reuses the reference.
            bannerImage = view.findViewById(R.id.banner_image);
        }
    }
}
