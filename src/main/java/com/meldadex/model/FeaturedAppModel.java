/*
 * Adds the list of AppModel entries under the data key to the shared success flag.
 */
package com.meldadex.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FeaturedAppModel extends ServerResponse {

    @SerializedName("data")
    @Expose
    private List<AppModel> data;

    public List<AppModel> getData() {
        return data;
    }
}
