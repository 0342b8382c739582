/*
 * Gson target pairing a query's id with its text, both kept as Strings and left null when the
 * reply omits their keys.
 */
package com.meldadex.ISTApp.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One query a user sent to the business.
 */
public class PostQueryModel {

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("query")
    @Expose
    private String query;

    public String getId() {
        return id;
    }

    public String getQuery() {
        return query;
    }
}
