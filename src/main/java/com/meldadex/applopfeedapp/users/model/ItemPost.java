/*
 * Holds one app user's details as given to the constructor. Every value is fixed once the object
 * is built except the call button listener, which is attached later. All values but requestsCount
 * are kept as strings exactly as received.
 */
package com.meldadex.applopfeedapp.users.model;

import android.view.View;

/**
 * One app user row of the folding-cell list.
 */
public class ItemPost {

    private String price;

    private String pledgePrice;

    private String fromAddress;

    private String email;

    private int requestsCount;

    private String date;

    private String time;

    private String mobile;

    private String id;

    private String views;

    private String lastvisited;

    /**
     * Null until setCallButtonClickListener runs, so code reading it must allow for no listener.
     */
    private View.OnClickListener callButtonClickListener;

    /**
     * Takes eleven values in a fixed order, ten of them Strings; swapping two String arguments
     * still compiles but stores them in the wrong fields.
     */
    public ItemPost(String price, String pledgePrice, String fromAddress, String email, int requestsCount,
                    String date, String time, String mobile, String id, String views, String lastvisited) {
        this.price = price;
        this.pledgePrice = pledgePrice;
        this.fromAddress = fromAddress;
        this.email = email;
        this.requestsCount = requestsCount;
        this.date = date;
        this.time = time;
        this.mobile = mobile;
        this.id = id;
        this.views = views;
        this.lastvisited = lastvisited;
    }

    public String getPrice() {
        return price;
    }

    public String getPledgePrice() {
        return pledgePrice;
    }

    public String getFromAddress() {
        return fromAddress;
    }

    public String getEmail() {
        return email;
    }

    public int getRequestsCount() {
        return requestsCount;
    }

    public String getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }

    public String getMobile() {
        return mobile;
    }

    public String getId() {
        return id;
    }

    public String getViews() {
        return views;
    }

    public String getLastvisited() {
        return lastvisited;
    }

    public View.OnClickListener getCallButtonClickListener() {
        return callButtonClickListener;
    }

    /**
     * May be replaced or set to null at any time; getCallButtonClickListener returns whatever was
     * set last.
     */
    public void setCallButtonClickListener(View.OnClickListener callButtonClickListener) {
        this.callButtonClickListener = callButtonClickListener;
    }
}
