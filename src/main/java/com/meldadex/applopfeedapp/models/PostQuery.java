/*
 * Holds one query string, filled by Gson from the key query; it offers no setter.
 */
package com.meldadex.applopfeedapp.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PostQuery {

    @SerializedName("query")
    @Expose
    private String query;

    public String getQuery() {
        return query;
    }
}
