/*
 * Gson model of one banner entry; only its "url" key is read, and Gson ignores any other keys.
 */
package com.meldadex.ISTApp.models.header;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One banner image.
 */
public class Datum {

    @SerializedName("url")
    @Expose
    private String url;

    public String getUrl() {
        return url;
    }
}
