/*
 * Gson target for one feed post, read only through getters. Each of the four fields is null when
 * the post lacks its key, so a picture-only post leaves message null and a post with no source
 * leaves source null.
 */
package com.meldadex.ISTApp.models.facebookfeeds;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One Facebook post: its text, picture, type and, for a video, its source URL.
 */
public class Datum {

    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("full_picture")
    @Expose
    private String fullPicture;

    @SerializedName("type")
    @Expose
    private String type;

    @SerializedName("source")
    @Expose
    private String source;

    public String getMessage() {
        return message;
    }

    public String getFullPicture() {
        return fullPicture;
    }

    public String getType() {
        return type;
    }

    public String getSource() {
        return source;
    }
}
