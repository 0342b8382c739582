/*
 * Gson target holding one brand name from the "brandName" key, null when that key is absent.
 */
package com.meldadex.ISTApp.models.aboutus;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One brand the business deals in.
 */
public class BrandCategory {

    @SerializedName("brandName")
    @Expose
    private String brandName;

    public String getBrandName() {
        return brandName;
    }
}
