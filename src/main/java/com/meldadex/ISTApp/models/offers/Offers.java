/*
 * Gson model of the offers reply. The "data" array maps to the list of OfferList, or null when the
 * key is absent.
 */
package com.meldadex.ISTApp.models.offers;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of the offers endpoint.
 */
public class Offers {

    @SerializedName("data")
    @Expose
    private List<OfferList> data;

    public List<OfferList> getData() {
        return data;
    }
}
