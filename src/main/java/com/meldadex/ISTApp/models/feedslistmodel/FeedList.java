package com.meldadex.ISTApp.models.feedslistmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One RSS feed of the app: its title and URL.
 */
public class FeedList {

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("feedUrl")
    @Expose
    private String feedUrl;

    public String getTitle() {
        return title;
    }

    public String getFeedUrl() {
        return feedUrl;
    }
}
