/*
 * Gson model of the feed list reply. The "data" array becomes the list of FeedList entries, or
 * null when the key is absent.
 */
package com.meldadex.ISTApp.models.feedslistmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of the get-feeds endpoint.
 */
public class FeedListModel {

    @SerializedName("data")
    @Expose
    private List<FeedList> data;

    public List<FeedList> getData() {
        return data;
    }
}
