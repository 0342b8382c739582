/*
 * Gson fills a Wallet from one history entry. All four fields stay strings, so amount is not
 * parsed into a number and date is not parsed into a date.
 */
package com.meldadex.applopfeedapp.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One wallet history entry: a credit (cash added, coins earned, coupon) or a debit.
 */
public class Wallet {

    /**
     * Kept as text, so any arithmetic needs the caller to parse it first and handle null.
     */
    @SerializedName("amount")
    @Expose
    private String amount;

    @SerializedName("type")
    @Expose
    private String type;

    @SerializedName("description")
    @Expose
    private String description;

    @SerializedName("date")
    @Expose
    private String date;

    public String getAmount() {
        return amount;
    }

    public String getType() {
        return type;
    }

    public String getDescription() {
        return description;
    }

    public String getDate() {
        return date;
    }
}
