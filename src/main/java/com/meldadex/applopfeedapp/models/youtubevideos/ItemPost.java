/*
 * Gson model of a YouTube Data API list item: an id plus a snippet with title, channel id, channel
 * title and thumbnails. Only the default-size thumbnail url is mapped, so a caller reaches it
 * through getSnippet().getThumbnails().getDefault().getUrl(), and any link in that chain may be
 * null.
 */
package com.meldadex.applopfeedapp.models.youtubevideos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One item of a YouTube Data API list reply (keys as the API sends them).
 */
public class ItemPost {

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("snippet")
    @Expose
    private Snippet snippet;

    /**
     * Only these four snippet keys are read; Gson skips every other key in the object.
     */
    public static class Snippet {

        @SerializedName("title")
        @Expose
        private String title;

        @SerializedName("channelId")
        @Expose
        private String channelId;

        @SerializedName("channelTitle")
        @Expose
        private String channelTitle;

        @SerializedName("thumbnails")
        @Expose
        private Thumbnails thumbnails;

        public String getTitle() {
            return title;
        }

        public String getChannelId() {
            return channelId;
        }

        public String getChannelTitle() {
            return channelTitle;
        }

        public Thumbnails getThumbnails() {
            return thumbnails;
        }
    }

    public static class Thumbnails {

        /**
         * default is a Java keyword, so the field is named _default and SerializedName maps it
         * back to the JSON key.
         */
        @SerializedName("default")
        @Expose
        private Thumbnail _default;

        public Thumbnail getDefault() {
            return _default;
        }
    }

    public static class Thumbnail {

        @SerializedName("url")
        @Expose
        private String url;

        public String getUrl() {
            return url;
        }
    }

    public String getId() {
        return id;
    }

    public Snippet getSnippet() {
        return snippet;
    }
}
