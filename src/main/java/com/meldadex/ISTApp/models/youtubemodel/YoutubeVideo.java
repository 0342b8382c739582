/*
 * Gson model of one page of activities. nextPageToken is null when the reply has no such key,
 * which is how the last page shows; items may likewise be null.
 */
package com.meldadex.ISTApp.models.youtubemodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A page of a channel's activities (YouTube Data API).
 */
public class YoutubeVideo {

    @SerializedName("items")
    @Expose
    private List<Item> items;

    @SerializedName("nextPageToken")
    @Expose
    private String nextPageToken;

    public List<Item> getItems() {
        return items;
    }

    public String getNextPageToken() {
        return nextPageToken;
    }
}
