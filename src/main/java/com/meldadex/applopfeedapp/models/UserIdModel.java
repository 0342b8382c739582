/*
 * Reply listing pairs of user id and package name under data, one Datum per pair.
 */
package com.meldadex.applopfeedapp.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserIdModel {

    @SerializedName("data")
    @Expose
    private List<Datum> data;

    public static class Datum {

        @SerializedName("userid")
        @Expose
        private String userid;

        /**
         * The JSON key package is a Java keyword and cannot name a field, so the field is called
         * _package and the annotation maps it.
         */
        @SerializedName("package")
        @Expose
        private String _package;

        public String getUserid() {
            return userid;
        }

        public String getPackage() {
            return _package;
        }
    }

    public List<Datum> getData() {
        return data;
    }
}
