package com.meldadex.ISTApp.models.aboutus;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One weekday and whether the business is open on it.
 */
public class WeekDay {

    @SerializedName("day")
    @Expose
    private String day;

    @SerializedName("boolean")
    @Expose
    private boolean open;

    public String getDay() {
        return day;
    }

    public boolean isOpen() {
        return open;
    }
}
