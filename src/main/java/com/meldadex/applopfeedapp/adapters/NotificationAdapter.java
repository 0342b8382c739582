/*
 * Inflates layout_notification_card for each row and fills it from the notification at that
 * position. The count is the size of the list given at construction, and the views are looked up
 * once per holder.
 */
package com.meldadex.applopfeedapp.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meldadex.R;
import com.meldadex.applopfeedapp.models.Notification;

import java.util.List;

/**
 * Rows of NotificationFragment: each notification's title (hidden when empty) and its text. The
 * list is the fragment's own, so notifyDataSetChanged after it changes is enough.
 */
public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.MyViewHolder> {

    private Context context;
    private List<Notification> notifications;

    public NotificationAdapter(Context context, List<Notification> notifications) {
        this.context = context;
        this.notifications = notifications;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView title, content;

        public MyViewHolder(View view) {
            super(view);
            // Both views are found once per holder and reused on every bind.
            title = (TextView) view.findViewById(R.id.title);
            content = (TextView) view.findViewById(R.id.content);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_notification_card, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Notification notification = notifications.get(position);
        // Both branches set the visibility because holders are recycled: without the VISIBLE
        // branch, a row that once hid an empty title would stay hidden for a later notification
        // that has one.
        if (notification.getTitle() == null || notification.getTitle().equalsIgnoreCase("")) {
            holder.title.setVisibility(View.GONE);
        } else {
            holder.title.setVisibility(View.VISIBLE);
            holder.title.setText(notification.getTitle());
        }
        // Content is set on every bind, so a null content clears any text left over from the row's
        // previous notification.
        holder.content.setText(notification.getContent());
    }

    @Override
    public int getItemCount() {
        return notifications.size();
    }
}
