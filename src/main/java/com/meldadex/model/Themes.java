/*
 * Holds one theme entry parsed by Gson, exposing only its url string.
 */
package com.meldadex.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Themes {

    @SerializedName("url")
    @Expose
    private String url;

    public String getUrl() {
        return url;
    }
}
