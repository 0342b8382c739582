/*
 * Gson model of one video object with a source, a title and a nested thumbnails object. Each field
 * is filled from the key of the same name and stays null when that key is missing.
 */
package com.meldadex.ISTApp.models.facebookmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One Facebook video: its source URL, title and thumbnails.
 */
public class VideoData {

    @SerializedName("source")
    @Expose
    private String source;

    @SerializedName("title")
    @Expose
    private String title;

    /**
     * A nested object, not a list; its own "data" array holds the images.
     */
    @SerializedName("thumbnails")
    @Expose
    private Thumbnails thumbnails;

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Thumbnails getThumbnails() {
        return thumbnails;
    }
}
