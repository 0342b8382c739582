/*
 * Gson model of the videos reply. It adds a "data" array of this package's VideoData, not the
 * Facebook one, to the fields inherited from ServerResponse.
 */
package com.meldadex.ISTApp.models.videos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meldadex.model.ServerResponse;

import java.util.List;

/**
 * Reply of the videos endpoint.
 */
public class VideosModel extends ServerResponse {

    @SerializedName("data")
    @Expose
    private List<VideoData> data;

    public List<VideoData> getData() {
        return data;
    }
}
