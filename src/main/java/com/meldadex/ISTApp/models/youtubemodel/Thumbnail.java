/*
 * Gson model of one thumbnail size; only its "url" key is read, and any other keys are ignored.
 */
package com.meldadex.ISTApp.models.youtubemodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One thumbnail image.
 */
public class Thumbnail {

    @SerializedName("url")
    @Expose
    private String url;

    public String getUrl() {
        return url;
    }
}
