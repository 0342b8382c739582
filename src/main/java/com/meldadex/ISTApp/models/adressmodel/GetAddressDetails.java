/*
 * Wraps the user's addresses under "data"; getData returns null, not an empty list, when that key
 * is missing.
 */
package com.meldadex.ISTApp.models.adressmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of the delivery address endpoint.
 */
public class GetAddressDetails {

    @SerializedName("data")
    @Expose
    private List<Address> data;

    public List<Address> getData() {
        return data;
    }
}
