/*
 * Earn-coins reply: the ServerResponse fields plus data, a list of CoinsModel entries that is null
 * when the reply has no data key.
 */
package com.meldadex.applopfeedapp.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meldadex.model.ServerResponse;

import java.util.List;

public class EarnConisModel extends ServerResponse {

    @SerializedName("data")
    @Expose
    private List<CoinsModel> data;

    public List<CoinsModel> getData() {
        return data;
    }
}
