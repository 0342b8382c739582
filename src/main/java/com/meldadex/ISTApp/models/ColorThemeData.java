package com.meldadex.ISTApp.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The app's four theme colours as hex strings. The keys are the ones the theme screen posts to the
 * same endpoint.
 */
public class ColorThemeData {

    @SerializedName("color_primary")
    @Expose
    private String colorPrimary;

    @SerializedName("color_primary_dark")
    @Expose
    private String colorPrimaryDark;

    @SerializedName("accent_color")
    @Expose
    private String accentColor;

    @SerializedName("toolbar_title")
    @Expose
    private String toolbarTitle;

    public String getColorPrimary() {
        return colorPrimary;
    }

    public String getColorPrimaryDark() {
        return colorPrimaryDark;
    }

    public String getAccentColor() {
        return accentColor;
    }

    public String getToolbarTitle() {
        return toolbarTitle;
    }
}
