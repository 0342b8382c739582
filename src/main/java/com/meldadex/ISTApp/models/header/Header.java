/*
 * Gson model of the banner reply. getData returns the "data" array as a list of Datum, or null
 * when the key is absent.
 */
package com.meldadex.ISTApp.models.header;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of the bannerImages endpoint.
 */
public class Header {

    @SerializedName("data")
    @Expose
    private List<Datum> data;

    public List<Datum> getData() {
        return data;
    }
}
