package com.meldadex.applopfeedapp.models.homescreen;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One featured banner of the home screen.
 */
public class Banner {

    @SerializedName("image")
    @Expose
    private String image;

    public String getImage() {
        return image;
    }
}
