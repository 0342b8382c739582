/*
 * Pairs one batch of posts with its paging block; paging is null on a reply that has none, so
 * loading more must check it first.
 */
package com.meldadex.ISTApp.models.facebookfeeds;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A page of a Facebook page's posts (Graph API).
 */
public class Feed {

    @SerializedName("data")
    @Expose
    private List<Datum> data;

    @SerializedName("paging")
    @Expose
    private Paging paging;

    public List<Datum> getData() {
        return data;
    }

    public Paging getPaging() {
        return paging;
    }
}
