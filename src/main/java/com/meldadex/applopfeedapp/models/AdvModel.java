/*
 * Gson wrapper of the offers feed reply; data holds its groups, and is null if the key is absent.
 */
package com.meldadex.applopfeedapp.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AdvModel {

    @SerializedName("data")
    @Expose
    private List<Adv> data;

    public List<Adv> getData() {
        return data;
    }
}
