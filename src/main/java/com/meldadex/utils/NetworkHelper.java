/*
 * Reports the device's connection type and, when built with a layout id, listens for connectivity
 * broadcasts and shows a Snackbar each time the connection is lost or comes back.
 * getConnectivityStatus maps the active network to a Constants.TYPE_* code. The receiver feeds
 * that code into setSnackbarMessage, which compares it with the internetConnected flag so that a
 * message appears only on a change. The three-argument constructor registers the receiver, so
 * unregisterBroadcastRecevier must be called before the activity is destroyed to avoid leaking it.
 */
package com.meldadex.utils;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.TextView;

import com.meldadex.R;

public class NetworkHelper {

    public static final int INTERNET_DISCONNECTED = 0;
    public static final int INTERNET_CONNECTED = 1;
    Snackbar snackbar;
    Activity mContext;
    /**
     * Holds the last state shown to the user, not the live state. It starts as true in the
     * listening constructor, so no "connected" Snackbar appears at startup.
     */
    private boolean internetConnected;
    int mCoordinatorLayout;

    /**
     * This constructor registers no receiver and leaves the flag false. Only the status query and
     * showNetworkStatus are meaningful here.
     */
    public NetworkHelper(Activity context) {
        this.mContext = context;
    }

    public NetworkHelper(Activity context, Boolean internetCheckReceiver, int coordinatorLayout) {
        this.mContext = context;
        internetConnected = true;
        mCoordinatorLayout = coordinatorLayout;
        registerInternetCheckReceiver();
    }

    public void unregisterReceiver() {

    }

    /**
     * An active network that is neither Wi-Fi nor mobile, for example Ethernet, also falls through
     * and returns TYPE_NOT_CONNECTED.
     */
    private int getConnectivityStatus(Activity context) {

        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (null != activeNetwork) {
            if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI)
                return Constants.TYPE_WIFI;

            if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE)
                return Constants.TYPE_MOBILE;
        }
        return Constants.TYPE_NOT_CONNECTED;
    }

    /**
     * Returns the Constants.TYPE_* code.
     */
    public int getConnectivityStatusCode() {
        return getConnectivityStatus(mContext);
    }

    /**
     * Shows a message only when there is no connection; when connected it does nothing.
     */
    public void showNetworkStatus() {
        int status = getConnectivityStatusCode();
        if (status == Constants.TYPE_NOT_CONNECTED) {
            Utility.showMessage(mContext, mContext.getResources().getString(R.string.internet_disconnected));
        }
    }

    /**
     * Runs on every Wi-Fi state or connectivity broadcast. The status is read fresh each time
     * rather than taken from the intent.
     */
    private BroadcastReceiver mInternetReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            setSnackbarMessage(getConnectivityStatusCode());
        }
    };

    private void registerInternetCheckReceiver() {
        IntentFilter internetFilter = new IntentFilter();
        internetFilter.addAction("android.net.wifi.STATE_CHANGE");
        internetFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        mContext.registerReceiver(mInternetReceiver, internetFilter);
    }

    public void unregisterBroadcastRecevier() {
        mContext.unregisterReceiver(mInternetReceiver);
    }

    /**
     * Example: starting connected with the flag true, Wi-Fi drops, so the status is NOT_CONNECTED;
     * an indefinite red Snackbar is shown and the flag becomes false. Further "down" broadcasts
     * show nothing. When Wi-Fi returns, the status is WIFI with the flag false, so a long white
     * Snackbar is shown and the flag becomes true.
     */
    private void setSnackbarMessage(int status) {
        String internetStatus = "";
        if (status != Constants.TYPE_NOT_CONNECTED) {
            internetStatus = mContext.getResources().getString(R.string.internet_connected);
            if (!isInternetConnected()) {
                try {
                    // The "connected" message is attached to the layout id given to the
                    // constructor. If that view or the text view is missing, the
                    // NullPointerException is caught and the flag stays false, so the next
                    // broadcast tries again.
                    snackbar = Snackbar.make(mContext.findViewById(mCoordinatorLayout), internetStatus, Snackbar.LENGTH_LONG);
                    snackbar.setActionTextColor(Color.WHITE);
                    TextView tv = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
                    tv.setTextColor(Color.WHITE);
                    snackbar.show();
                    internetConnected = true;
                } catch (NullPointerException ex) {
                    ex.printStackTrace();
                }

            }

        } else {
            internetStatus = mContext.getString(R.string.internet_disconnected);
            if (internetConnected) {
                // The "disconnected" message is attached to R.id.frameLayout, not to
                // mCoordinatorLayout. It stays on screen until another Snackbar replaces it.
                snackbar = Snackbar.make(mContext.findViewById(com.meldadex.R.id.frameLayout), internetStatus, Snackbar.LENGTH_INDEFINITE);
                snackbar.setActionTextColor(Color.WHITE);
                View sbView = snackbar.getView();
                TextView tv = (TextView) sbView.findViewById(R.id.snackbar_text);
                tv.setTextColor(Color.RED);
                snackbar.show();
                internetConnected = false;
            }
        }
    }

    public Activity getmContext() {
        return mContext;
    }

    public Snackbar getSnackbar() {
        return snackbar;
    }

    public boolean isInternetConnected() {
        return internetConnected;
    }

    public BroadcastReceiver getmInternetReceiver() {
        return mInternetReceiver;
    }
}
