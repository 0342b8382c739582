/*
 * A Gson model of the app-status reply, built on ServerResponse. Each annotated field maps a
 * snake_case JSON key to a Java field that often has a different name, and every field has a plain
 * getter and setter with no extra logic. Boolean fields read false when their key is missing, and
 * object fields read null.
 */
package com.meldadex.applopfeedapp.models;

import com.meldadex.model.ServerResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CheckAppStatusModel extends ServerResponse {

    @SerializedName("app_exists")
    @Expose
    private boolean appExists;

    @SerializedName("app_name")
    @Expose
    private String appName;

    /**
     * This is a boolean despite its name; the category's id and text come from category_id and
     * app_type.
     */
    @SerializedName("category")
    @Expose
    private boolean category;

    /**
     * Java field names here keep the snake_case JSON spelling, and so do their getters and
     * setters, such as getDelivery_data.
     */
    @SerializedName("delivery_data")
    @Expose
    private String delivery_data;

    @SerializedName("plan_keyword")
    @Expose
    private String plan_keyword;

    @SerializedName("app_url")
    @Expose
    private String app_url;

    @SerializedName("package_name")
    @Expose
    private String packageName;

    @SerializedName("payment_status")
    @Expose
    private String paymentStatus;

    /**
     * Parsed from "app_type", but read through getAppTypeText and not through any name that
     * contains "app_type".
     */
    @SerializedName("app_type")
    @Expose
    private String appTypeText;

    @SerializedName("website_id")
    @Expose
    private String websiteId;

    /**
     * A missing website_exists key leaves this false, the same as an explicit false.
     */
    @SerializedName("website_exists")
    @Expose
    private boolean websiteExists;

    @SerializedName("category_data_entered")
    @Expose
    private boolean categoryDataEntered;

    @SerializedName("app_live")
    @Expose
    private boolean appLive;

    @SerializedName("app_id")
    @Expose
    private String appId;

    @SerializedName("app_status")
    @Expose
    private String appStatus;


    @SerializedName("about")
    @Expose
    private String about;

    @SerializedName("category_id")
    @Expose
    private String appTypeId;

    /**
     * The fields value arrives as a single string; nothing here parses it further.
     */
    @SerializedName("fields")
    @Expose
    private String appTypeFields;

    /**
     * The amount is kept as text, so any arithmetic needs the caller to parse it first.
     */
    @SerializedName("amount")
    @Expose
    private String appTypeAmount;

    /**
     * Starts as null and stays null if the reply has no other_apps key, so callers must check
     * before iterating.
     */
    @SerializedName("other_apps")
    @Expose
    private List<OtherApp> otherApps = null;

    @SerializedName("website_name")
    @Expose
    private String websiteName;

    private String appTypeName;

    public String getAbout() {
        return about;
    }

    public void setAbout(String about) {
        this.about = about;
    }

    public String getDelivery_data() {
        return delivery_data;
    }

    public void setDelivery_data(String delivery_data) {
        this.delivery_data = delivery_data;
    }

    public String getPlan_keyword() {
        return plan_keyword;
    }

    public void setPlan_keyword(String plan_keyword) {
        this.plan_keyword = plan_keyword;
    }

    public String getApp_url() {
        return app_url;
    }

    public void setApp_url(String app_url) {
        this.app_url = app_url;
    }

    /**
     * The getter takes the "is" form because the field is a primitive boolean.
     */
    public boolean isCategory() {
        return category;
    }

    public void setCategory(boolean category) {
        this.category = category;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getPaymentStatus() {
        return paymentStatus;
    }

    public void setPaymentStatus(String paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public boolean isAppLive() {
        return appLive;
    }

    public void setAppLive(boolean appLive) {
        this.appLive = appLive;
    }

    public boolean isWebsiteExists() {
        return websiteExists;
    }

    public void setWebsiteExists(boolean websiteExists) {
        this.websiteExists = websiteExists;
    }

    public String getAppStatus() {
        return appStatus;
    }

    public void setAppStatus(String appStatus) {
        this.appStatus = appStatus;
    }

    public boolean isAppExists() {
        return appExists;
    }

    public void setAppExists(boolean appExists) {
        this.appExists = appExists;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppTypeName() {
        return appTypeName;
    }

    public void setAppTypeName(String appTypeName) {
        this.appTypeName = appTypeName;
    }

    public String getAppTypeId() {
        return appTypeId;
    }

    public void setAppTypeId(String appTypeId) {
        this.appTypeId = appTypeId;
    }

    public String getAppTypeText() {
        return appTypeText;
    }

    public void setAppTypeText(String appTypeText) {
        this.appTypeText = appTypeText;
    }

    public String getAppTypeFields() {
        return appTypeFields;
    }

    public void setAppTypeFields(String appTypeFields) {
        this.appTypeFields = appTypeFields;
    }

    public String getAppTypeAmount() {
        return appTypeAmount;
    }

    public void setAppTypeAmount(String appTypeAmount) {
        this.appTypeAmount = appTypeAmount;
    }

    public String getWebsiteName() {
        return websiteName;
    }

    public void setWebsiteName(String websiteName) {
        this.websiteName = websiteName;
    }

    public String getWebsiteId() {
        return websiteId;
    }

    public void setWebsiteId(String websiteId) {
        this.websiteId = websiteId;
    }

    public boolean isCategoryDataEntered() {
        return categoryDataEntered;
    }

    public void setCategoryDataEntered(boolean categoryDataEntered) {
        this.categoryDataEntered = categoryDataEntered;
    }

    /**
     * Returns the stored list itself, so changes made through it show up in this model.
     */
    public List<OtherApp> getOtherApps() {
        return otherApps;
    }

    /**
     * Stores the list it is given, null included.
     */
    public void setOtherApps(List<OtherApp> otherApps) {
        this.otherApps = otherApps;
    }

}
