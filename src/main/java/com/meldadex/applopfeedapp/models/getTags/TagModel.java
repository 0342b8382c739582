/*
 * Gson sets name and icon from keys of the same names. Both are plain strings, and icon is
 * returned as given, not loaded.
 */
package com.meldadex.applopfeedapp.models.getTags;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One tag (voice category) of the get-tags reply.
 */
public class TagModel {

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("icon")
    @Expose
    private String icon;

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }
}
