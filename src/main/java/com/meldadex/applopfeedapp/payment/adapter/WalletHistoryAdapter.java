/*
 * Binds each Wallet of the caller's list to one row_wallet_history row and picks the amount's sign
 * and color from the entry's type. Only a type equal to "debit", ignoring case, shows as a red
 * minus amount. Every other type, null included, shows as a green plus. The list is read at bind
 * time, so its owner must notify the adapter after changing it.
 */
package com.meldadex.applopfeedapp.payment.adapter;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meldadex.R;
import com.meldadex.applopfeedapp.models.Wallet;

import java.util.List;

/**
 * Rows of the wallet history: what the entry was for, its date and the amount, shown green with a
 * "+" for a credit and red with a "-" for a debit. The list is the fragment's own, refilled in
 * place and followed by notifyDataSetChanged.
 */
public class WalletHistoryAdapter extends RecyclerView.Adapter<WalletHistoryAdapter.MyViewHolder> {

    private Activity activity;
    private Fragment fragment;
    /**
     * Kept as given, not copied, so getItemCount and onBindViewHolder follow the caller's current
     * contents.
     */
    private List<Wallet> walletList;

    public WalletHistoryAdapter(Activity activity, Fragment fragment, List<Wallet> walletList) {
        this.activity = activity;
        this.fragment = fragment;
        this.walletList = walletList;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * Looked up once per inflated row and kept while RecyclerView recycles the holder.
         */
        TextView description, date, amount;

        public MyViewHolder(View view) {
            super(view);
            description = (TextView) view.findViewById(R.id.description);
            date = (TextView) view.findViewById(R.id.date);
            amount = (TextView) view.findViewById(R.id.amount);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_wallet_history, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Wallet wallet = walletList.get(position);
        holder.description.setText(wallet.getDescription());
        holder.date.setText(wallet.getDate());
        // The constant comes first so a null type takes the credit branch instead of throwing.
        if ("debit".equalsIgnoreCase(wallet.getType())) {
            // For an amount of 50 the text is "- ", then the rupee_text string, a space and "50".
            holder.amount.setText("- " + activity.getResources().getString(R.string.rupee_text) + " " + wallet.getAmount());
            // Both branches set the color because a recycled holder keeps the color of the row it
            // showed before.
            holder.amount.setTextColor(activity.getResources().getColor(R.color.red));
        } else {
            holder.amount.setText("+ " + activity.getResources().getString(R.string.rupee_text) + " " + wallet.getAmount());
            holder.amount.setTextColor(activity.getResources().getColor(R.color.green));
        }
    }

    @Override
    public int getItemCount() {
        return walletList.size();
    }
}
