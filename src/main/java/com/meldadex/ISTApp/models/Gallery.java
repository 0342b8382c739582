/*
 * Gson target for one gallery photo: imageId is a primitive, so a missing id reads as 0, and
 * imageUrl is null when absent.
 */
package com.meldadex.ISTApp.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One photo of the app's gallery.
 */
public class Gallery {

    @SerializedName("imageId")
    @Expose
    private int imageId;

    @SerializedName("imageUrl")
    @Expose
    private String imageUrl;

    public int getImageId() {
        return imageId;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
