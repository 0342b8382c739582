/*
 * Holds one review of the place details reply: author, photo link, star rating, a ready-to-show
 * relative time text and the review body.
 */
package com.meldadex.model.placedetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One review of a Google Places details reply (keys as the Places API sends them).
 */
public class Review {

    @SerializedName("author_name")
    @Expose
    private String authorName;

    @SerializedName("profile_photo_url")
    @Expose
    private String profilePhotoUrl;

    /**
     * Boxed Integer, so a missing rating is null and must not be unboxed unchecked.
     */
    @SerializedName("rating")
    @Expose
    private Integer rating;

    /**
     * Displayed as sent; no timestamp is kept to recompute it.
     */
    @SerializedName("relative_time_description")
    @Expose
    private String relativeTimeDescription;

    @SerializedName("text")
    @Expose
    private String text;

    public String getAuthorName() {
        return authorName;
    }

    public String getProfilePhotoUrl() {
        return profilePhotoUrl;
    }

    public Integer getRating() {
        return rating;
    }

    public String getRelativeTimeDescription() {
        return relativeTimeDescription;
    }

    public String getText() {
        return text;
    }
}
