/*
 * Holds one app entry of the backend lists, filled by Gson from the JSON keys named in each
 * SerializedName or built through the all-fields constructor. Absent keys leave Strings null,
 * booleans false and id 0. The class offers read access only, and no method changes a field after
 * construction or parsing.
 */
package com.meldadex.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One app (business) row of the featured, offers and favourites lists.
 */
public class AppModel {

    /**
     * Expose only matters if the Gson instance excludes fields without it; each field here carries
     * it, so both Gson setups read them.
     */
    @SerializedName("image")
    @Expose
    private String image;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("link")
    @Expose
    private String link;

    @SerializedName("packageName")
    @Expose
    private String packageName;

    @SerializedName("lop_name")
    @Expose
    private String lop_name;

    /**
     * A primitive, so a missing or null key reads as false, indistinguishable from an explicit
     * false.
     */
    @SerializedName("is_business")
    @Expose
    private boolean is_business;

    @SerializedName("lop_about")
    @Expose
    private String lop_about;

    @SerializedName("icon")
    @Expose
    private String icon;

    @SerializedName("id")
    @Expose
    private int id;

    @SerializedName("is_event")
    @Expose
    private boolean is_event;

    @SerializedName("profileLopName")
    @Expose
    private String profileLopName;

    @SerializedName("profileAboutLop")
    @Expose
    private String profileAboutLop;

    @SerializedName("profileIcon")
    @Expose
    private String profileIcon;

    @SerializedName("profileName")
    @Expose
    private String profileName;

    @SerializedName("profileSlug")
    @Expose
    private String profileSlug;

    @SerializedName("profileEmail")
    @Expose
    private String profileEmail;

    @SerializedName("appName")
    @Expose
    private String appName;

    /**
     * Coordinates arrive as text, not numbers; a caller that needs a double must parse them and
     * handle null or malformed values.
     */
    @SerializedName("latitude")
    @Expose
    private String latitude;

    @SerializedName("longitude")
    @Expose
    private String longitude;

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("address")
    @Expose
    private String address;

    @SerializedName("placeId")
    @Expose
    private String placeId;

    /**
     * Takes all 22 values in declaration order; many neighbouring parameters are Strings or
     * booleans, so swapped arguments compile without error and only show up as wrong data.
     */
    public AppModel(String image, String name, String link, String packageName, String lop_name,
                    boolean is_business, String lop_about, String icon, int id, boolean is_event,
                    String profileLopName, String profileAboutLop, String profileIcon,
                    String profileName, String profileSlug, String profileEmail, String appName,
                    String latitude, String longitude, String title, String address, String placeId) {
        this.image = image;
        this.name = name;
        this.link = link;
        this.packageName = packageName;
        this.lop_name = lop_name;
        this.is_business = is_business;
        this.lop_about = lop_about;
        this.icon = icon;
        this.id = id;
        this.is_event = is_event;
        this.profileLopName = profileLopName;
        this.profileAboutLop = profileAboutLop;
        this.profileIcon = profileIcon;
        this.profileName = profileName;
        this.profileSlug = profileSlug;
        this.profileEmail = profileEmail;
        this.appName = appName;
        this.latitude = latitude;
        this.longitude = longitude;
        this.title = title;
        this.address = address;
        this.placeId = placeId;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public String getLink() {
        return link;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getLop_name() {
        return lop_name;
    }

    public String getIcon() {
        return icon;
    }

    public String getProfileLopName() {
        return profileLopName;
    }
}
