/*
 * Gson model of a splash-screen list. data holds each screen's id and image, and selected is the
 * reply's selected value, kept as a string.
 */
package com.meldadex.applopfeedapp.models.splashscreens;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetSplashScreensModelPost {

    @SerializedName("data")
    @Expose
    private List<SplashScreensPost> data;

    @SerializedName("selected")
    @Expose
    private String selected;

    public List<SplashScreensPost> getData() {
        return data;
    }

    public String getSelected() {
        return selected;
    }
}
