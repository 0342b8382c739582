/*
 * Wraps the photo list under "data"; a reply without that key leaves getData returning null.
 */
package com.meldadex.ISTApp.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of the gallery endpoint.
 */
public class GalleryList {

    @SerializedName("data")
    @Expose
    private List<Gallery> data;

    public List<Gallery> getData() {
        return data;
    }
}
