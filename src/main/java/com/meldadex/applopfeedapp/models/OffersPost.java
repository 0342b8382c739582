/*
 * One coupon offer of an Adv group: the store's name and image, the coupon's title, description,
 * code and expiry, and a link. Gson fills each field from the key named in its annotation. Expiry
 * and image stay the raw strings the server sends and are not parsed.
 */
package com.meldadex.applopfeedapp.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OffersPost {

    /**
     * A missing status key leaves false, the same as an explicit false.
     */
    @SerializedName("status")
    @Expose
    private boolean status;

    @SerializedName("storeName")
    @Expose
    private String storeName;

    @SerializedName("storeImage")
    @Expose
    private String storeImage;

    @SerializedName("couponTitle")
    @Expose
    private String couponTitle;

    @SerializedName("couponDescription")
    @Expose
    private String couponDescription;

    @SerializedName("couponCode")
    @Expose
    private String couponCode;

    @SerializedName("couponExpiry")
    @Expose
    private String couponExpiry;

    @SerializedName("link")
    @Expose
    private String link;

    public boolean isStatus() {
        return status;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getStoreImage() {
        return storeImage;
    }

    public String getCouponTitle() {
        return couponTitle;
    }

    public String getCouponDescription() {
        return couponDescription;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public String getCouponExpiry() {
        return couponExpiry;
    }

    public String getLink() {
        return link;
    }
}
