/*
 * Gson model of contentDetails.upload. videoId is the uploaded video's id, or null when the key is
 * absent.
 */
package com.meldadex.ISTApp.models.youtubemodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The video of an upload activity.
 */
public class Upload {

    @SerializedName("videoId")
    @Expose
    private String videoId;

    public String getVideoId() {
        return videoId;
    }
}
