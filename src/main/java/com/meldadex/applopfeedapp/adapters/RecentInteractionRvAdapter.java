/*
 * Shows a list of DatumPost items as rows, each with a picture and a name, and hands a tapped
 * row's username to the owning fragment. onCreateViewHolder inflates row_recent_intercations and
 * MyViewHolder binds its views through ButterKnife. onBindViewHolder then reads the item at the
 * given position from mList, which is the same list object passed to the constructor. The fragment
 * passed in must be a FacebookPageFragmentGuidePost, because a tap casts it to that type.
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

public class RecentInteractionRvAdapter extends RecyclerView.Adapter<RecentInteractionRvAdapter.MyViewHolder> {

    private static final String TAG = RecentInteractionRvAdapter.class.getSimpleName();

    private List<DatumPost> mList;
    private Context mContext;
    private Activity mActivity;
    private Fragment mFragment;
    private View mView;
    private LayoutInflater layoutInflater;


    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.fb_page_image)
        protected ImageView fbPageImage;
        @BindView(R.id.fb_page_name)
        protected TextView fbPageName;
        @BindView(R.id.fb_page_root)
        protected RelativeLayout fbPageRoot;

        public MyViewHolder(View view) {
            super(view);
            // Fills the @BindView fields from the row view; the fields stay null until this call,
            // so it must come before any use of them.
            ButterKnife.bind(this, view);
            // mView is one adapter-wide field, so it ends up holding the row view of the most
            // recently created holder.
            mView = view;

            // A TextView with marquee ellipsizing scrolls only while selected, so the name is
            // marked selected once per row.
            fbPageName.setSelected(true);
        }
    }


    public RecentInteractionRvAdapter(Context context, Fragment fragment, List<DatumPost> list) {
        mContext = context;
        // The context must be an Activity, since this cast throws ClassCastException otherwise.
        mActivity = ((Activity) context);
        mFragment = fragment;
        mList = list;
        layoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false: parent only supplies layout params, and RecyclerView attaches the
        // row itself.
        View mView = layoutInflater
                .inflate(R.layout.row_recent_intercations, parent, false);
        return new MyViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // Picasso gets the parsed URI. An item without a picture, picture data or URL gets no
        // image.
        if (mList.get(position).getPicture() != null && mList.get(position).getPicture().getData() != null
                && mList.get(position).getPicture().getData().getUrl() != null)
            Picasso.with(mContext)
                    .load(Uri.parse(mList.get(position).getPicture().getData().getUrl()))
                    .into(holder.fbPageImage);

        holder.fbPageName.setText(mList.get(position).getName());

        // Each bind sets a fresh listener, so a recycled row never keeps the previous item's
        // click. The captured position is looked up in mList only when the tap happens.
        holder.fbPageRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((FacebookPageFragmentGuidePost) mFragment).showAddPageDialog(mList.get(position).getUsername());
            }
        });

    }

    @Override
    public int getItemCount() {
        // Counts mList at call time; because the list is shared with the caller, changes to it
        // need a notify call before RecyclerView sees them.
        return mList.size();
    }

}
