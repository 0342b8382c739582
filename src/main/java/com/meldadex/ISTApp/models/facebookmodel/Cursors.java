package com.meldadex.ISTApp.models.facebookmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Graph API cursors; after asks for the next page.
 */
public class Cursors {

    @SerializedName("after")
    @Expose
    private String after;

    public String getAfter() {
        return after;
    }
}
