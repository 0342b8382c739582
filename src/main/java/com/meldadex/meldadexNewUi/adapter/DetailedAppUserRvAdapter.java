/*
 * Binds each OwnersAppUserModel in the given list to one row of name, email and mobile, and turns
 * a tap on a row into a dial request. The constructor keeps the list reference it is given, so the
 * row count and the bound data follow whatever that list holds when RecyclerView asks for them.
 */
package com.meldadex.meldadexNewUi.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meldadex.R;
import com.meldadex.applopfeedapp.models.newhomeui.appUser.OwnersAppUserModel;

import java.util.ArrayList;

/**
 * Users of the owner's app: name, email and mobile. Tapping a user with a mobile number opens the
 * dialer with it.
 */
public class DetailedAppUserRvAdapter extends RecyclerView.Adapter<DetailedAppUserRvAdapter.MyViewHolder> {

    private Activity mActivity;
    private Fragment mFragment;
    private ArrayList<OwnersAppUserModel> appUsers;

    /**
     * The activity is required: each row click starts the dialer through it.
     */
    public DetailedAppUserRvAdapter(Activity activity, Fragment fragment, ArrayList<OwnersAppUserModel> appUsers) {
        this.mActivity = activity;
        this.mFragment = fragment;
        this.appUsers = appUsers;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView name, email, mobile;

        public MyViewHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.user_name);
            email = (TextView) view.findViewById(R.id.user_email);
            mobile = (TextView) view.findViewById(R.id.user_mobile);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets RecyclerView add the row itself, while the parent
        // still supplies the row's layout params.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_detailed_app_user, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The model is final so that the click listener below reads the same user this position
        // held when it was bound.
        final OwnersAppUserModel user = appUsers.get(position);
        holder.name.setText(user.getName());
        holder.email.setText(user.getEmail());
        holder.mobile.setText(user.getMobile());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null or empty mobile leaves the tap doing nothing. Otherwise the dialer opens
                // with the number filled in: a mobile of 5551234 becomes the URI tel:5551234, and
                // the user still has to press call.
                if (user.getMobile() != null && !user.getMobile().equalsIgnoreCase("")) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + user.getMobile()));
                    mActivity.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list passed to the constructor must not be null, or this throws as soon as
        // RecyclerView asks for the count.
        return appUsers.size();
    }
}
