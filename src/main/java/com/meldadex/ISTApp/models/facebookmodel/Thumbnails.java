/*
 * Gson model of a reply whose "data" array holds thumbnail images. getData returns that list as
 * mapped, or null when the key is absent.
 */
package com.meldadex.ISTApp.models.facebookmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The thumbnails of a Facebook video.
 */
public class Thumbnails {

    @SerializedName("data")
    @Expose
    private List<ThumbnailImage> data;

    public List<ThumbnailImage> getData() {
        return data;
    }
}
