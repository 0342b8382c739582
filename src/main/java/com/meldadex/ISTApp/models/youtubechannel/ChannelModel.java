/*
 * Gson model of the channel reply. It adds a "data" array of ChannelData to the fields inherited
 * from ServerResponse; the list is null when the key is absent.
 */
package com.meldadex.ISTApp.models.youtubechannel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meldadex.model.ServerResponse;

import java.util.List;

/**
 * Reply of the channels endpoint.
 */
public class ChannelModel extends ServerResponse {

    @SerializedName("data")
    @Expose
    private List<ChannelData> data;

    public List<ChannelData> getData() {
        return data;
    }
}
