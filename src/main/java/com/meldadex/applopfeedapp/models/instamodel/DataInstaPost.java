/*
 * The nested static classes follow the reply's nesting: caption holds text, and images and videos
 * each hold a standard_resolution object with a url. type gives the item kind. Images and Videos
 * share the Resolution class.
 */
package com.meldadex.applopfeedapp.models.instamodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One Instagram media item (keys as the Instagram API sends them).
 */
public class DataInstaPost {

    @SerializedName("type")
    @Expose
    private String type;

    /**
     * Null when the item has no caption key, so getText needs a check before it is reached.
     */
    @SerializedName("caption")
    @Expose
    private Caption caption;

    @SerializedName("images")
    @Expose
    private Images images;

    /**
     * Null for items whose reply has no videos key, so check it before reading.
     */
    @SerializedName("videos")
    @Expose
    private Videos videos;

    public static class Caption {

        @SerializedName("text")
        @Expose
        private String text;

        public String getText() {
            return text;
        }
    }

    public static class Images {

        /**
         * The snake_case key maps to a camelCase field: the field can be renamed, but the key must
         * stay as the reply sends it.
         */
        @SerializedName("standard_resolution")
        @Expose
        private Resolution standardResolution;

        public Resolution getStandardResolution() {
            return standardResolution;
        }
    }

    public static class Videos {

        @SerializedName("standard_resolution")
        @Expose
        private Resolution standardResolution;

        public Resolution getStandardResolution() {
            return standardResolution;
        }
    }

    public static class Resolution {

        @SerializedName("url")
        @Expose
        private String url;

        public String getUrl() {
            return url;
        }
    }

    public String getType() {
        return type;
    }

    public Caption getCaption() {
        return caption;
    }

    public Images getImages() {
        return images;
    }

    public Videos getVideos() {
        return videos;
    }
}
