/*
 * Gson target for one speaker: a name plus a short and a long description, read from keys that
 * match the field names exactly. Any key missing from the JSON leaves its getter returning null.
 */
package com.meldadex.ISTApp.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One speaker of an event.
 */
public class Speaker {

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("shortDescription")
    @Expose
    private String shortDescription;

    @SerializedName("longDescription")
    @Expose
    private String longDescription;

    public String getName() {
        return name;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public String getLongDescription() {
        return longDescription;
    }
}
