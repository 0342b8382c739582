/*
 * Holds the category list under the "data" key; the list is null, not empty, when the reply has no
 * such key.
 */
package com.meldadex.ISTApp.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of the productCategories endpoint.
 */
public class CategoriesIST {

    @SerializedName("data")
    @Expose
    private List<CategoriesData> data;

    public List<CategoriesData> getData() {
        return data;
    }
}
