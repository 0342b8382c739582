package com.meldadex.ISTApp.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of the appsettings endpoint: which home sections the app shows and their display names.
 */
public class AppSettings {

    @SerializedName("data")
    @Expose
    private AppSettingsData data;

    public AppSettingsData getData() {
        return data;
    }
}
