/*
 * Lists Facebook pages, one row_fb_pagespost row per DatumPost, showing the page picture through
 * Picasso and the page name. Tapping a row hands that page's username to the owning fragment's
 * showAddPageDialog. ButterKnife fills each holder's views by id when the holder is built.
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

public class FbPagesRvAdapterPost extends RecyclerView.Adapter<FbPagesRvAdapterPost.MyViewHolder> {

    private static final String TAG = FbPagesRvAdapterPost.class.getSimpleName();
    private LayoutInflater layoutInflater;
    private Context mContext;
    private Activity mActivity;
    private View mView;
    private List<DatumPost> mList;
    private Fragment mFragment;

    public FbPagesRvAdapterPost(Context context, Fragment fragment, List<DatumPost> list) {
        this.mContext = context;
        // The context must be an Activity, or this cast throws ClassCastException when the adapter
        // is built.
        this.mActivity = (Activity) mContext;
        // Must be a FacebookPageFragmentGuidePost, since row clicks cast it to that type.
        this.mFragment =  fragment;
        this.mList = list;
        this.layoutInflater = LayoutInflater.from(mContext);

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // This local shadows the mView field; the field is instead set by each holder's
        // constructor and ends up holding the last row view created.
        View mView = layoutInflater.inflate(R.layout.row_fb_pagespost, parent, false);
        return new MyViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        // A page without a picture, picture data or url gets no image in its row.
        DatumPost item = mList.get(position);
        if (item.getPicture() != null && item.getPicture().getData() != null
                && item.getPicture().getData().getUrl() != null) {
            Picasso.with(mContext).load(Uri.parse(item.getPicture().getData().getUrl())).into(holder.fbPageImage);
        } else {
            // A recycled holder may still have a pending load or the previous page's image, so the
            // request is cancelled and the image cleared.
            Picasso.with(mContext).cancelRequest(holder.fbPageImage);
            holder.fbPageImage.setImageDrawable(null);
        }

        holder.fbPageName.setText(mList.get(position).getName());
        // The click looks the item up again at the bound position and passes its username to the
        // fragment.
        holder.fbPageRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((FacebookPageFragmentGuidePost) mFragment).showAddPageDialog(mList.get(position).getUsername());
            }
        });

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.fb_page_root)
        protected RelativeLayout fbPageRoot;

        @BindView(R.id.fb_page_name)
        protected TextView fbPageName;

        @BindView(R.id.fb_page_image)
        protected ImageView fbPageImage;

        public MyViewHolder(View view) {
            super(view);
            // Fills the @BindView fields by id; it must run before fbPageName is used below, or
            // that field is still null.
            ButterKnife.bind(this, view);
            mView = view;
            // A TextView only scrolls marquee text while selected, so this matters when the layout
            // gives the name that ellipsize mode.
            fbPageName.setSelected(true);
        }
    }
}
