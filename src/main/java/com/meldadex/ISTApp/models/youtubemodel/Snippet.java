/*
 * Gson model of an activity's snippet. type holds the activity kind as the reply spells it, such
 * as upload or playlistItem, matching the two fields of ContentDetails. thumbnails maps to this
 * package's Thumbnails.
 */
package com.meldadex.ISTApp.models.youtubemodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The kind, title and thumbnails of an activity.
 */
public class Snippet {

    @SerializedName("type")
    @Expose
    private String type;

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("thumbnails")
    @Expose
    private Thumbnails thumbnails;

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public Thumbnails getThumbnails() {
        return thumbnails;
    }
}
