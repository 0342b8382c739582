/*
 * Gson target for one batch of page videos plus its paging block; data and paging are each null
 * when the reply omits them.
 */
package com.meldadex.ISTApp.models.facebookmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A page of a Facebook page's videos (Graph API).
 */
public class Example {

    @SerializedName("data")
    @Expose
    private List<VideoData> data;

    @SerializedName("paging")
    @Expose
    private Paging paging;

    public List<VideoData> getData() {
        return data;
    }

    public Paging getPaging() {
        return paging;
    }
}
