/*
 * Gson wrapper for the api/lop-categories reply: the data array becomes a list of LopCategories,
 * and stays null when the key is absent.
 */
package com.meldadex.applopfeedapp.models.lopcategories;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LopCategoriesModel {

    @SerializedName("data")
    @Expose
    private List<LopCategories> data;

    public List<LopCategories> getData() {
        return data;
    }
}
