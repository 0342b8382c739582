package com.meldadex.ISTApp.models.facebookmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One thumbnail image of a Facebook video.
 */
public class ThumbnailImage {

    @SerializedName("uri")
    @Expose
    private String uri;

    public String getUri() {
        return uri;
    }
}
