package com.meldadex.ISTApp.models.youtubemodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The resource of a playlist item activity.
 */
public class PlaylistItem {

    @SerializedName("resourceId")
    @Expose
    private ResourceId resourceId;

    public ResourceId getResourceId() {
        return resourceId;
    }
}
