/*
 * Gson reply of api/profile. Each entry of data is a Datum that carries only an icon string, and
 * data is null when the key is absent.
 */
package com.meldadex.applopfeedapp.models.profilemodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meldadex.model.ServerResponse;

import java.util.List;

public class ProfileModel extends ServerResponse {

    @SerializedName("data")
    @Expose
    private List<Datum> data;

    public static class Datum {

        @SerializedName("icon")
        @Expose
        private String icon;

        public String getIcon() {
            return icon;
        }
    }

    public List<Datum> getData() {
        return data;
    }
}
