/*
 * Fills a RecyclerView with Facebook page entries taken from a list of DatumPost. Each row shows
 * the page picture, loaded with Picasso, and the page name. Tapping a row asks the owning fragment
 * to open its add-page dialog for that page's username. The adapter keeps the list object it was
 * given and reads it directly, so the item count and rows follow that same list.
 */
package com.meldadex.applopfeedapp.adapters;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meldadex.R;
import com.meldadex.applopfeedapp.fragment.appfeaturesfragment.FacebookPageFragmentGuidePost;
import com.meldadex.applopfeedapp.models.facebookpages.DatumPost;
import com.squareup.picasso.Picasso;

import java.util.List;

public class AppSettingsRvAdapter extends RecyclerView.Adapter<AppSettingsRvAdapter.MyViewHolder> {

    private static final String TAG = AppSettingsRvAdapter.class.getSimpleName();
    private LayoutInflater layoutInflater;
    private Context mContext;
    private Activity mActivity;
    private View mView;
    private List<DatumPost> mList;
    private Fragment mFragment;

    public AppSettingsRvAdapter(Context context, Fragment fragment, List<DatumPost> mList) {
        this.mContext = context;
        // The context must be an Activity; any other Context makes this cast throw
        // ClassCastException.
        this.mActivity = (Activity) this.mContext;
        this.mFragment = fragment;
        this.mList = mList;
        layoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mView = layoutInflater.inflate(R.layout.row_app_settings, parent, false);
        return new MyViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The picture loads only when the picture, its data and its URL are all non-null.
        // Otherwise the image view is left as it was and keeps whatever it showed before.
        if (mList.get(position).getPicture() != null && mList.get(position).getPicture().getData() != null
                && mList.get(position).getPicture().getData().getUrl() != null) {
            Picasso.with(mContext).load(Uri.parse(mList.get(position).getPicture().getData().getUrl())).into(holder.fbPageImage);
        }
        holder.fbPageName.setText(mList.get(position).getName());
        // The fragment passed to the constructor must be a FacebookPageFragmentGuidePost, or the
        // cast in the click handler throws when a row is tapped.
        holder.fbPageRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((FacebookPageFragmentGuidePost)mFragment).showAddPageDialog(mList.get(position).getUsername());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.fb_page_image)
        protected ImageView fbPageImage;

        @BindView(R.id.fb_page_name)
        protected TextView fbPageName;

        @BindView(R.id.fb_page_root)
        protected RelativeLayout fbPageRoot;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // MyViewHolder is an inner class, so this writes the adapter's mView field, and each
            // newly created holder overwrites it with its own row.
            mView = itemView;
            // Marks the name as selected, which a TextView needs before marquee scrolling can run,
            // if its layout enables that.
            fbPageName.setSelected(true);
        }
    }
}
