/*
 * Graph API page list reply: data holds one DatumPost per page, and is null when the key is
 * absent.
 */
package com.meldadex.applopfeedapp.models.facebookpages;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FacebookPageModelPost {

    @SerializedName("data")
    @Expose
    private List<DatumPost> data;

    public List<DatumPost> getData() {
        return data;
    }
}
