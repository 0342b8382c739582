/*
 * Supplies one row_trending view for each Event in the list passed to the constructor.
 * onCreateViewHolder inflates the row and MyViewHolder runs ButterKnife.bind on it, recording the
 * view in the adapter-wide mView field. getItemCount follows the caller's list object, so changes
 * to that list need a notify call before RecyclerView sees them.
 */
package com.meldadex.applopfeedapp.adapters;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.meldadex.R;
import com.meldadex.applopfeedapp.models.homescreen.Event;

import java.util.List;

public class TrendingRvAdapter extends RecyclerView.Adapter<TrendingRvAdapter.MyViewHolder> {

    private static final String TAG = TrendingRvAdapter.class.getSimpleName();

    private List<Event> mList;
    private Context mContext;
    private Activity mActivity;
    private Fragment mFragment;
    private int mSelectedItem = -1;
    private View mView;
    private LayoutInflater layoutInflater;


    public class MyViewHolder extends RecyclerView.ViewHolder {

        public MyViewHolder(View view) {
            super(view);
            // mView is shared by all holders, so it ends up holding the row created last.
            ButterKnife.bind(this, view);
            mView = view;
        }
    }


    public TrendingRvAdapter(Context context, Fragment fragment, List<Event> list) {
        mContext = context;
        // The context must be an Activity; the constructor throws ClassCastException otherwise.
        mActivity = ((Activity) context);
        mFragment = fragment;
        mList = list;
        layoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false: parent only supplies layout params, and RecyclerView attaches the
        // row.
        View mView = layoutInflater
                .inflate(R.layout.row_trending, parent, false);
        return new MyViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

}
