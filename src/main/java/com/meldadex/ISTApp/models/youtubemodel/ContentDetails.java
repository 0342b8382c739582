package com.meldadex.ISTApp.models.youtubemodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * What an activity refers to: an upload or a playlist item.
 */
public class ContentDetails {

    @SerializedName("upload")
    @Expose
    private Upload upload;

    @SerializedName("playlistItem")
    @Expose
    private PlaylistItem playlistItem;

    public Upload getUpload() {
        return upload;
    }

    public PlaylistItem getPlaylistItem() {
        return playlistItem;
    }
}
