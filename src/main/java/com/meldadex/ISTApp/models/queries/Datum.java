/*
 * Gson model of one user query with the sender's name, mobile number and message text. The mobile
 * number is a String, so its formatting and leading zeros are kept as sent; absent keys leave
 * null.
 */
package com.meldadex.ISTApp.models.queries;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One query a user sent: who sent it and what it says.
 */
public class Datum {

    @SerializedName("userName")
    @Expose
    private String userName;

    @SerializedName("userMobile")
    @Expose
    private String userMobile;

    @SerializedName("description")
    @Expose
    private String description;

    public String getUserName() {
        return userName;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public String getDescription() {
        return description;
    }
}
