/*
 * Feeds a RecyclerView one row_community_video card per Event in the supplied list, with
 * getItemCount returning the list size. The context handed to the constructor is cast to Activity,
 * so callers must pass one; it also yields the inflater used for every row. Binding leaves each
 * inflated row exactly as the layout defines it, and each new holder writes its view into the
 * adapter's mView field.
 */
package com.meldadex.applopfeedapp.adapters;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meldadex.R;
import com.meldadex.applopfeedapp.models.homescreen.Event;

import java.util.List;

public class CommunityVideoRvAdapter extends RecyclerView.Adapter<CommunityVideoRvAdapter.MyViewHolder> {

    private static final String TAG = CommunityVideoRvAdapter.class.getSimpleName();

    private Context mContext;
    private Activity mActivity;
    private Fragment mFragment;
    private List<Event> mList;
    private int mSelectedItem = -1;
    private View mView;
    private LayoutInflater layoutInflater;

    public CommunityVideoRvAdapter(Context mContext, Fragment mFragment, List<Event> mList) {
        this.mContext = mContext;
        this.mActivity = (Activity) mContext;
        this.mFragment = mFragment;
        this.mList = mList;
        layoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent supplies layout params while attachToRoot false leaves the attaching to
        // RecyclerView.
        View mView = layoutInflater.inflate(R.layout.row_community_video, parent, false);
        return new MyViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public MyViewHolder(View v) {
            super(v);
            // Each new holder replaces mView, so only the latest created row's view stays there.
            mView = v;
        }
    }
}
