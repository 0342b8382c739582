/*
 * Gson target for one saved address, read only through its getters. All seven values are Strings,
 * including id and pin, so a pin sent as the text "012345" keeps its leading zero.
 */
package com.meldadex.ISTApp.models.adressmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One delivery address of the user. The keys are the ones the address form posts.
 */
public class Address {

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("address1")
    @Expose
    private String address1;

    /**
     * address2 and landmark are null when the reply leaves them out; nothing here substitutes an
     * empty string.
     */
    @SerializedName("address2")
    @Expose
    private String address2;

    @SerializedName("landmark")
    @Expose
    private String landmark;

    @SerializedName("city")
    @Expose
    private String city;

    @SerializedName("state")
    @Expose
    private String state;

    @SerializedName("pin")
    @Expose
    private String pin;

    public String getId() {
        return id;
    }

    public String getAddress1() {
        return address1;
    }

    public String getAddress2() {
        return address2;
    }

    public String getLandmark() {
        return landmark;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    public String getPin() {
        return pin;
    }
}
