/*
 * Gson model of one splash screen: its id and image, both kept as the strings the reply sends and
 * null if absent.
 */
package com.meldadex.applopfeedapp.models.splashscreens;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SplashScreensPost {

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("image")
    @Expose
    private String image;

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }
}
