/*
 * Has the same shape as the feed paging but uses this package's Cursors type, so the two Paging
 * classes cannot be swapped.
 */
package com.meldadex.ISTApp.models.facebookmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Graph API paging of a video page.
 */
public class Paging {

    @SerializedName("next")
    @Expose
    private String next;

    @SerializedName("cursors")
    @Expose
    private Cursors cursors;

    public String getNext() {
        return next;
    }

    public Cursors getCursors() {
        return cursors;
    }
}
