/*
 * Gson reply of api/home-data. The data array holds one page of HomeDataModel rows, and hasNext
 * tells whether a later page can be requested.
 */
package com.meldadex.applopfeedapp.models.newhomeui;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meldadex.model.ServerResponse;

import java.util.List;

public class GetHomeDataResponse extends ServerResponse {

    @SerializedName("data")
    @Expose
    private List<HomeDataModel> data;

    /**
     * Gson leaves it false when the key is missing, which reads the same as a last page.
     */
    @SerializedName("hasNext")
    @Expose
    private boolean hasNext;

    public List<HomeDataModel> getData() {
        return data;
    }

    public boolean getHasNext() {
        return hasNext;
    }
}
