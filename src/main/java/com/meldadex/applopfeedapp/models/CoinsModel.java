/*
 * One entry of the earn-coins reply: a coin amount kept as the string the server sends, and its
 * slug.
 */
package com.meldadex.applopfeedapp.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CoinsModel {

    @SerializedName("coins")
    @Expose
    private String coins;

    @SerializedName("slug")
    @Expose
    private String slug;

    public String getCoins() {
        return coins;
    }

    public String getSlug() {
        return slug;
    }
}
