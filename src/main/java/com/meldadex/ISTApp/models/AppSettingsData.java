/*
 * Gson target for the data object of the settings reply: each Boolean field switches one home
 * section or contact action on or off, and each String field holds a section's title. The switches
 * are boxed Booleans, so a key absent from the reply leaves null rather than false, and unboxing
 * such a getter result directly throws a NullPointerException. The display names get no default
 * either and stay null when their keys are missing. Every field carries @Expose, so a Gson
 * instance set to exclude unexposed fields still reads all of them.
 */
package com.meldadex.ISTApp.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The section switches and display names inside an AppSettings reply. Where the settings screen
 * posts a value to the same endpoint, the key is the one it posts, so a saved setting reads back.
 */
public class AppSettingsData {

    @SerializedName("gallery")
    @Expose
    private Boolean gallery;

    /**
     * The JSON key is plural "banners", while the field and getter are singular.
     */
    @SerializedName("banners")
    @Expose
    private Boolean banner;

    @SerializedName("facebook")
    @Expose
    private Boolean facebook;

    @SerializedName("products")
    @Expose
    private Boolean products;

    @SerializedName("channels")
    @Expose
    private Boolean channels;

    /**
     * Read from "communication" and returned by getCommuniaction.
     */
    @SerializedName("communication")
    @Expose
    private Boolean communiaction;

    @SerializedName("call")
    @Expose
    private Boolean call;

    @SerializedName("chat")
    @Expose
    private Boolean chat;

    @SerializedName("mail")
    @Expose
    private Boolean mail;

    @SerializedName("orders")
    @Expose
    private Boolean orders;

    /**
     * Read from "contact_us" and returned by getContact.
     */
    @SerializedName("contact_us")
    @Expose
    private Boolean contact;

    /**
     * Read from "about_us" and returned by getAboutus.
     */
    @SerializedName("about_us")
    @Expose
    private Boolean aboutus;

    @SerializedName("categories")
    @Expose
    private Boolean categories;

    @SerializedName("videos")
    @Expose
    private Boolean videos;

    @SerializedName("rss")
    @Expose
    private Boolean rss;

    @SerializedName("menu")
    @Expose
    private Boolean menu;

    @SerializedName("instagram")
    @Expose
    private Boolean instagram;

    @SerializedName("offers")
    @Expose
    private Boolean offers;

    @SerializedName("ads")
    @Expose
    private Boolean ads;

    @SerializedName("events")
    @Expose
    private Boolean events;

    @SerializedName("gallery_display_name")
    @Expose
    private String galleryDisplayName;

    @SerializedName("products_display_name")
    @Expose
    private String productsDisplayName;

    /**
     * Returned by getChannels_display_name, which keeps the key's snake case in its name.
     */
    @SerializedName("channels_display_name")
    @Expose
    private String channels_display_name;

    /**
     * Read from "categories_display_name" and returned by getCategorydisplayname.
     */
    @SerializedName("categories_display_name")
    @Expose
    private String categorydisplayname;

    /**
     * Returned by getVideos_display_name.
     */
    @SerializedName("videos_display_name")
    @Expose
    private String videos_display_name;

    /**
     * Unlike most display-name keys, this one and rssDisplayName are matched in camel case,
     * exactly as written.
     */
    @SerializedName("eventsDisplayName")
    @Expose
    private String eventsDisplayName;

    @SerializedName("rssDisplayName")
    @Expose
    private String rssDisplayName;

    @SerializedName("offers_display_name")
    @Expose
    private String offersDisplayName;

    public Boolean getGallery() {
        return gallery;
    }

    public Boolean getBanner() {
        return banner;
    }

    public Boolean getFacebook() {
        return facebook;
    }

    public Boolean getProducts() {
        return products;
    }

    public Boolean getChannels() {
        return channels;
    }

    public Boolean getCommuniaction() {
        return communiaction;
    }

    public Boolean getCall() {
        return call;
    }

    public Boolean getChat() {
        return chat;
    }

    public Boolean getMail() {
        return mail;
    }

    public Boolean getOrders() {
        return orders;
    }

    public Boolean getContact() {
        return contact;
    }

    public Boolean getAboutus() {
        return aboutus;
    }

    public Boolean getCategories() {
        return categories;
    }

    public Boolean getVideos() {
        return videos;
    }

    public Boolean getRss() {
        return rss;
    }

    public Boolean getMenu() {
        return menu;
    }

    public Boolean getInstagram() {
        return instagram;
    }

    public Boolean getOffers() {
        return offers;
    }

    public Boolean getAds() {
        return ads;
    }

    public Boolean getEvents() {
        return events;
    }

    public String getGalleryDisplayName() {
        return galleryDisplayName;
    }

    public String getProductsDisplayName() {
        return productsDisplayName;
    }

    public String getChannels_display_name() {
        return channels_display_name;
    }

    public String getCategorydisplayname() {
        return categorydisplayname;
    }

    public String getVideos_display_name() {
        return videos_display_name;
    }

    public String getEventsDisplayName() {
        return eventsDisplayName;
    }

    public String getRssDisplayName() {
        return rssDisplayName;
    }

    public String getOffersDisplayName() {
        return offersDisplayName;
    }
}
