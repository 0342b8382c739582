/*
 * Wraps the business profile under "data", alongside any ServerResponse fields that Gson fills
 * from the same reply.
 */
package com.meldadex.ISTApp.models.aboutus;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meldadex.model.ServerResponse;

/**
 * Reply of the aboutus endpoint.
 */
public class AboutUs extends ServerResponse {

    @SerializedName("data")
    @Expose
    private About data;

    public About getData() {
        return data;
    }
}
