/*
 * Gson model of one lop category in the api/lop-categories reply; only its name is read from the
 * JSON.
 */
package com.meldadex.applopfeedapp.models.lopcategories;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LopCategories {

    @SerializedName("name")
    @Expose
    private String name;

    public String getName() {
        return name;
    }
}
