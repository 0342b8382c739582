/*
 * Gson model of one feed post together with the app it belongs to. It holds the app fields (lop
 * id, name, about, package, slug, icon), the post content (type, description, image, gif, video
 * links and thumbnails, background colour), the counters and the flags. The counters stay strings
 * as the reply sends them. The setters let callers change likes, downloads, the favourite flag and
 * approval on the same object they hold in a list. Java serialization writes every field along
 * with the object, so any new field must also be serializable; here they are all strings and
 * booleans.
 */
package com.meldadex.applopfeedapp.models.posts;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One post of the feeds. Serializable because the adapters hand it to the post screen in a Bundle.
 */
public class PostModelPost implements Serializable {

    /**
     * Keys mix snake_case and camelCase as the reply sends them, so each SerializedName must match
     * the server key exactly or the field silently stays null.
     */
    @SerializedName("lop_id")
    @Expose
    private String lop_id;

    @SerializedName("lopName")
    @Expose
    private String lopName;

    @SerializedName("lop_about")
    @Expose
    private String lop_about;

    @SerializedName("package_name")
    @Expose
    private String package_name;

    @SerializedName("user_slug")
    @Expose
    private String user_slug;

    @SerializedName("icon")
    @Expose
    private String icon;

    @SerializedName("post_id")
    @Expose
    private String post_id;

    @SerializedName("postType")
    @Expose
    private String postType;

    @SerializedName("postDescription")
    @Expose
    private String postDescription;

    @SerializedName("post_option")
    @Expose
    private String post_option;

    @SerializedName("post_action")
    @Expose
    private String post_action;

    @SerializedName("image")
    @Expose
    private String image;

    @SerializedName("thumbnail")
    @Expose
    private String thumbnail;

    @SerializedName("gif")
    @Expose
    private String gif;

    @SerializedName("video")
    @Expose
    private String video;

    @SerializedName("videoLink")
    @Expose
    private String videoLink;

    @SerializedName("video_image")
    @Expose
    private String video_image;

    @SerializedName("video_thumbnail")
    @Expose
    private String video_thumbnail;

    @SerializedName("background_color")
    @Expose
    private String background_color;

    /**
     * Kept as the text the reply sends, so code that adds to it must parse it first (for example
     * "12" becomes 13) and store the result back through setLike_count.
     */
    @SerializedName("like_count")
    @Expose
    private String like_count;

    @SerializedName("share_count")
    @Expose
    private String share_count;

    @SerializedName("download_count")
    @Expose
    private String download_count;

    /**
     * A missing key leaves this false, the same as an explicit false from the server.
     */
    @SerializedName("fav_status")
    @Expose
    private boolean fav_status;

    @SerializedName("is_approved")
    @Expose
    private boolean is_approved;

    /**
     * This has a getter but no setter, unlike is_approved, so only the reply sets it.
     */
    @SerializedName("post_status")
    @Expose
    private boolean post_status;

    /**
     * Marked by the feeds while they list posts (every fourth trending post); no reply key and
     * nothing reads it back.
     */
    private boolean status;

    /**
     * True only for the ad-banner rows the feeds insert between posts.
     */
    private boolean showBanner;

    /**
     * There is no no-argument constructor, so Gson creates parsed posts without running this one.
     * Their showBanner stays false, and only objects built here with true act as banner rows.
     */
    public PostModelPost(boolean showBanner) {
        this.showBanner = showBanner;
    }

    public String getLop_id() {
        return lop_id;
    }

    public String getLopName() {
        return lopName;
    }

    public String getLop_about() {
        return lop_about;
    }

    public String getPackage_name() {
        return package_name;
    }

    public String getUser_slug() {
        return user_slug;
    }

    public String getIcon() {
        return icon;
    }

    public String getPost_id() {
        return post_id;
    }

    public String getPostType() {
        return postType;
    }

    public String getPostDescription() {
        return postDescription;
    }

    public String getPost_option() {
        return post_option;
    }

    public String getPost_action() {
        return post_action;
    }

    public String getImage() {
        return image;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getGif() {
        return gif;
    }

    public String getVideo() {
        return video;
    }

    public String getVideoLink() {
        return videoLink;
    }

    public String getVideo_image() {
        return video_image;
    }

    public String getVideo_thumbnail() {
        return video_thumbnail;
    }

    public String getBackground_color() {
        return background_color;
    }

    public String getLike_count() {
        return like_count;
    }

    /**
     * Replaces the count text outright; nothing checks that it is a number.
     */
    public void setLike_count(String like_count) {
        this.like_count = like_count;
    }

    public String getShare_count() {
        return share_count;
    }

    public String getDownload_count() {
        return download_count;
    }

    /**
     * Same as setLike_count: the new value is stored as given text.
     */
    public void setDownload_count(String download_count) {
        this.download_count = download_count;
    }

    public boolean getFav_status() {
        return fav_status;
    }

    /**
     * Changes only this object; nothing here sends the new state to the server.
     */
    public void setFav_status(boolean fav_status) {
        this.fav_status = fav_status;
    }

    public boolean isIs_approved() {
        return is_approved;
    }

    public void setIs_approved(boolean is_approved) {
        this.is_approved = is_approved;
    }

    public boolean isPost_status() {
        return post_status;
    }

    /**
     * This is the only writer of status, and the class has no getter for it.
     */
    public void setStatus(boolean status) {
        this.status = status;
    }

    public boolean isShowBanner() {
        return showBanner;
    }
}
