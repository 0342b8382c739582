package com.meldadex.applopfeedapp.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One group of the offers feed (getOffers): a heading and the coupon offers under it.
 */
public class Adv {

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("offers")
    @Expose
    private List<OffersPost> offers;

    public String getTitle() {
        return title;
    }

    public List<OffersPost> getOffers() {
        return offers;
    }
}
