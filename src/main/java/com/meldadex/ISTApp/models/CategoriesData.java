/*
 * Gson target for one entry of the category list. id is a primitive int, so an entry without an id
 * reads as 0, while a missing name or image stays null.
 */
package com.meldadex.ISTApp.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One product category of the app.
 */
public class CategoriesData {

    @SerializedName("id")
    @Expose
    private int id;

    @SerializedName("categoryName")
    @Expose
    private String categoryName;

    @SerializedName("categoryImage")
    @Expose
    private String categoryImage;

    public int getId() {
        return id;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getCategoryImage() {
        return categoryImage;
    }
}
