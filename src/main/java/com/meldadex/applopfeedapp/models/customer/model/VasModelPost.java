package com.meldadex.applopfeedapp.models.customer.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meldadex.model.ServerResponse;

import java.util.List;

/**
 * Reply of the value-added services list: one DatumPost per service.
 */
public class VasModelPost extends ServerResponse {

    @SerializedName("data")
    @Expose
    private List<DatumPost> data;

    public List<DatumPost> getData() {
        return data;
    }
}
