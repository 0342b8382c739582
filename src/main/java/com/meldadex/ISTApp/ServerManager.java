/*
 * Process-wide holder for endpoint URL constants and for business profile values that other code
 * sets and reads. getInstance creates one shared instance on its first call and returns it
 * afterwards. The other members are plain getters and setters with no checks, so each value is
 * whatever was last set, or null before that. Five URL constants are built from IP when the class
 * is initialized; the rest use fixed hosts written in full.
 */
package com.meldadex.ISTApp;

import com.meldadex.ISTApp.models.aboutus.About;

public class ServerManager {
    /**
     * The host prefix for the five URL constants that concatenate it. Changing it moves all of
     * them together, but leaves the fixed-host constants as they are.
     */
    public static final String IP = "my.appmaker.example";
    /**
     * Created lazily by getInstance, and null until the first call.
     */
    private static ServerManager serverManager = null;
    public static final String URL_GET_CATEGORIES = "http://" + IP + "/api/getCategories";
    /**
     * This and the next three constants use a fixed host that doesn't depend on IP.
     */
    public static final String URL_GET_APP_STATUS = "http://a-pp.appmaker-api.example/api/appsettings";
    public static final String URL_GET_IMAGES = "http://a-pp.appmaker-api.example/api/gallery";
    public static final String URL_DUKAAN_CHANNEL = "http://a-pp.appmaker-api.example/api/channels";
    public static final String URL_DUKAAN_VIDEOS = "http://a-pp.appmaker-api.example/api/videos";


    /**
     * Shares the fixed host above rather than IP, unlike the other constants in this group.
     */
    public static final String URL_RUPIYA_GET_CATEGORIES = "http://a-pp.appmaker-api.example/api/productCategories";
    public static final String URL_RUPIYA_GET_PRODUCTS_BY_CATEGORY = "http://" + IP + "/api/getProductsByCategory";
    public static final String URL_RUPIYA_GET_PRODUCT = "http://" + IP + "/api/myProduct";
    public static final String URL_RUPIYA_POST_CREATE_PRODUCT = "http://" + IP + "/api/addProduct";
    /**
     * Uses yet another host, with no api path segment.
     */
    public static final String URL_RUPIYA_GET_APP_DATA = "http://app.appmaker.example/apiAppSettings";
    public static final String URL_RUPIYA_GET_ADDRESS = "http://" + IP + "/api/getAddress";
    private String paytm,aboutus;
    /**
     * Filled only through setData, and null until then.
     */
    private About data ;

    public About getData() {
        return data;
    }

    public void setData(About data) {
        this.data = data;
    }

    public String getPaytm() {
        return paytm;
    }

    public void setPaytm(String paytm) {
        this.paytm = paytm;
    }

    public String getAboutus() {
        return aboutus;
    }

    public void setAboutus(String aboutus) {
        this.aboutus = aboutus;
    }


    /**
     * The first call creates the instance and stores it. Every later call returns that same
     * object, so values set anywhere are seen by all callers.
     */
    public static ServerManager getInstance() {
        if (serverManager == null) {
            serverManager = new ServerManager();
            return serverManager;
        } else {
            return serverManager;
        }
    }


    private String image;
    private String name;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    private String app_name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getApp_name() {
        return app_name;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }

    private String state;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    private String pincode;

    public String getPincode() {
        return pincode;
    }

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }

    /**
     * Kept as text, exactly as set. Nothing here parses it or checks that it is a number in range,
     * and the same holds for longitude below.
     */
    private String latitutde;

    public String getLatitutde() {
        return latitutde;
    }

    public void setLatitutde(String latitutde) {
        this.latitutde = latitutde;
    }

    private String longitude;

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    private String business_registration;

    public String getBusiness_registration() {
        return business_registration;
    }

    public void setBusiness_registration(String business_registration) {
        this.business_registration = business_registration;
    }


    /**
     * The field is merchantid, but its accessors are getMerchantId and setMerchantId. Callers must
     * use those names.
     */
    private String merchantid;

    public String getMerchantId() {
        return merchantid;
    }

    public void setMerchantId(String id) {
        this.merchantid = id;
    }

    private String business_name;

    public String getBusiness_name() {
        return business_name;
    }

    public void setBusiness_name(String business_name) {
        this.business_name = business_name;
    }


    private String country;

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    private String business_email;

    public String getBusiness_email() {
        return business_email;
    }

    public void setBusiness_email(String business_email) {
        this.business_email = business_email;
    }

    private String business_registration_number;

    public String getBusiness_registration_number() {
        return business_registration_number;
    }

    public void setBusiness_registration_number(String business_registration_number) {
        this.business_registration_number = business_registration_number;
    }


    private String short_description;

    public String getShort_description() {
        return short_description;
    }

    public void setShort_description(String short_description) {
        this.short_description = short_description;
    }

    private String business_address;

    public String getBusiness_address() {
        return business_address;
    }

    public void setBusiness_address(String business_address) {
        this.business_address = business_address;
    }

    private String full_description;

    public String getFull_description() {
        return full_description;
    }

    public void setFull_description(String full_description) {
        this.full_description = full_description;
    }


    private String package_name;

    public String getPackage_name() {
        return package_name;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    private String city;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    /**
     * Stored as a plain string with no format checks, like the other profile fields in this class.
     */
    private String mobile;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }


}
