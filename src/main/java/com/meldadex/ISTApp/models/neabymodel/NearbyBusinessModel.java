/*
 * Gson model of one page of businesses. hasNext is a primitive, so a reply without that key reads
 * as false and paging stops there.
 */
package com.meldadex.ISTApp.models.neabymodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A page of businesses, with whether another page follows.
 */
public class NearbyBusinessModel {

    @SerializedName("data")
    @Expose
    private List<BusinessData> data;

    @SerializedName("hasNext")
    @Expose
    private boolean hasNext;

    public List<BusinessData> getData() {
        return data;
    }

    public boolean getHasNext() {
        return hasNext;
    }
}
