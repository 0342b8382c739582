/*
 * Gson model of the thumbnails map. Only the "standard" size is mapped, so other sizes are dropped
 * and standard may be null.
 */
package com.meldadex.ISTApp.models.youtubemodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The thumbnails of an activity.
 */
public class Thumbnails {

    @SerializedName("standard")
    @Expose
    private Thumbnail standard;

    public Thumbnail getStandard() {
        return standard;
    }
}
