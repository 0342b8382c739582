package com.meldadex.applopfeedapp.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meldadex.model.ServerResponse;

/**
 * Reply of the app image upload: the success flag and the address the uploaded image is served
 * from.
 */
public class GetEventData extends ServerResponse {

    @SerializedName("url")
    @Expose
    private String url;

    public String getUrl() {
        return url;
    }
}
