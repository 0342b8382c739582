/*
 * App colours reply: the ServerResponse fields plus data, a list of Color pairs that is null when
 * the reply omits it.
 */
package com.meldadex.applopfeedapp.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meldadex.model.ServerResponse;

import java.util.List;

public class ColorAppModel extends ServerResponse {

    @SerializedName("data")
    @Expose
    private List<Color> data;

    public List<Color> getData() {
        return data;
    }
}
