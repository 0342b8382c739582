/*
 * Gson model of one app row in the home-data list, with its lop id, name, about text, icon,
 * package name and post type and description. Every reply field stays null until Gson fills it.
 * showBanner has no reply key, so it can only be set through the constructor.
 */
package com.meldadex.applopfeedapp.models.newhomeui;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HomeDataModel {

    @SerializedName("lopId")
    @Expose
    private String lopId;

    @SerializedName("lopName")
    @Expose
    private String lopName;

    @SerializedName("aboutLop")
    @Expose
    private String aboutLop;

    @SerializedName("icon")
    @Expose
    private String icon;

    @SerializedName("packageName")
    @Expose
    private String packageName;

    @SerializedName("postType")
    @Expose
    private String postType;

    @SerializedName("postDescription")
    @Expose
    private String postDescription;

    /**
     * True only for the ad-banner rows the lists insert between apps.
     */
    private boolean showBanner;

    /**
     * There is no no-argument constructor, so Gson builds parsed rows without calling this one.
     * Their showBanner stays false, and only rows made here with true are banner rows.
     */
    public HomeDataModel(boolean showBanner) {
        this.showBanner = showBanner;
    }

    public String getLopId() {
        return lopId;
    }

    public String getLopName() {
        return lopName;
    }

    public String getAboutLop() {
        return aboutLop;
    }

    public String getIcon() {
        return icon;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPostType() {
        return postType;
    }

    public String getPostDescription() {
        return postDescription;
    }

    public boolean isShowBanner() {
        return showBanner;
    }
}
