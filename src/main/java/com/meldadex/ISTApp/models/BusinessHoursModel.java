package com.meldadex.ISTApp.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One weekday of the business hours: its name, opening and closing time and whether it is open.
 * The edit screen returns the week as a JSON list of these.
 */
public class BusinessHoursModel {

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("openhours")
    @Expose
    private String openhours;

    @SerializedName("closehours")
    @Expose
    private String closehours;

    @SerializedName("select")
    @Expose
    private boolean select;

    public BusinessHoursModel(String name, String openhours, String closehours, boolean select) {
        this.name = name;
        this.openhours = openhours;
        this.closehours = closehours;
        this.select = select;
    }

    public String getName() {
        return name;
    }

    public String getOpenhours() {
        return openhours;
    }

    public void setOpenhours(String openhours) {
        this.openhours = openhours;
    }

    public String getClosehours() {
        return closehours;
    }

    public void setClosehours(String closehours) {
        this.closehours = closehours;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
