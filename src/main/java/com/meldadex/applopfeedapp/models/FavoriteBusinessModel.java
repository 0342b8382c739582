/*
 * Favourite businesses reply: the ServerResponse fields plus data, one AppModel per business; Gson
 * leaves data null when the key is missing.
 */
package com.meldadex.applopfeedapp.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meldadex.model.AppModel;
import com.meldadex.model.ServerResponse;

import java.util.List;

public class FavoriteBusinessModel extends ServerResponse {

    @SerializedName("data")
    @Expose
    private List<AppModel> data;

    public List<AppModel> getData() {
        return data;
    }
}
