/*
 * Home screen reply: the ServerResponse fields plus data, a list of HomeScreenDataModel elements
 * that is null when the key is missing.
 */
package com.meldadex.applopfeedapp.models.homescreen;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meldadex.model.ServerResponse;

import java.util.List;

public class HomeScreenResponseModel extends ServerResponse {

    @SerializedName("data")
    @Expose
    private List<HomeScreenDataModel> data;

    public List<HomeScreenDataModel> getData() {
        return data;
    }
}
