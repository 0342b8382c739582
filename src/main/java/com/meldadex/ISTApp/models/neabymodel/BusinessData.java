/*
 * Gson model of one business entry, whose nine keys all map to String fields, so coordinates
 * arrive as text. Every field is a String, which is Serializable, so default Java serialization
 * carries the whole object through a Bundle. Any key missing from an entry leaves its field null.
 */
package com.meldadex.ISTApp.models.neabymodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One business in a list of apps or nearby places. Lists of these travel in fragment arguments,
 * so it is Serializable.
 */
public class BusinessData implements Serializable {

    /**
     * Has no setter, so only Gson fills it; the setters below let other code build or edit an
     * entry.
     */
    @SerializedName("lop_id")
    @Expose
    private String lop_id;

    @SerializedName("lop_name")
    @Expose
    private String lop_name;

    @SerializedName("address")
    @Expose
    private String address;

    @SerializedName("about")
    @Expose
    private String about;

    @SerializedName("icon")
    @Expose
    private String icon;

    @SerializedName("packageName")
    @Expose
    private String packageName;

    @SerializedName("placeid")
    @Expose
    private String placeid;

    /**
     * Kept as the text the server sends. A value such as "12.97" must go through
     * Double.parseDouble before use, and that call throws on null or non-numeric text; longitude
     * is the same.
     */
    @SerializedName("latitude")
    @Expose
    private String latitude;

    @SerializedName("longitude")
    @Expose
    private String longitude;

    public String getLop_id() {
        return lop_id;
    }

    public String getLop_name() {
        return lop_name;
    }

    public void setLop_name(String lop_name) {
        this.lop_name = lop_name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAbout() {
        return about;
    }

    public void setAbout(String about) {
        this.about = about;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getPlaceid() {
        return placeid;
    }

    public void setPlaceid(String placeid) {
        this.placeid = placeid;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
