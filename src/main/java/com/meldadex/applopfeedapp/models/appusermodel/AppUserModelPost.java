/*
 * App users reply: data holds one AppUserDataPost per user, or is null when the key is absent.
 */
package com.meldadex.applopfeedapp.models.appusermodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AppUserModelPost {

    @SerializedName("data")
    @Expose
    private List<AppUserDataPost> data;

    public List<AppUserDataPost> getData() {
        return data;
    }
}
