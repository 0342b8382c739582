/*
 * A page's picture sits two objects deep in the reply, picture then data. The nested Picture and
 * PictureData classes mirror that nesting, and the url is reached through
 * getPicture().getData().getUrl().
 */
package com.meldadex.applopfeedapp.models.facebookpages;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One Facebook page of a Graph API reply (keys as the Graph API sends them).
 */
public class DatumPost {

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("username")
    @Expose
    private String username;

    /**
     * Either level may be null when its key is missing, so each step of that chain needs a null
     * check.
     */
    @SerializedName("picture")
    @Expose
    private Picture picture;

    public static class Picture {

        @SerializedName("data")
        @Expose
        private PictureData data;

        public PictureData getData() {
            return data;
        }
    }

    public static class PictureData {

        @SerializedName("url")
        @Expose
        private String url;

        public String getUrl() {
            return url;
        }
    }

    public String getName() {
        return name;
    }

    public String getUsername() {
        return username;
    }

    public Picture getPicture() {
        return picture;
    }
}
