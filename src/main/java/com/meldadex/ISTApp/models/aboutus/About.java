/*
 * Gson target for the data object of the about-us reply, read through getters only: nothing here
 * sets or checks a value. Almost every value is a String, including latitude, longitude, charge,
 * radius and maxRadius, so callers must parse numbers themselves and handle null or unparsable
 * text. The one primitive, swipeMachine, reads as false when its key is absent, while the three
 * lists stay null rather than empty. Payment, BrandCategory and WeekDay entries come from nested
 * objects in the same JSON.
 */
package com.meldadex.ISTApp.models.aboutus;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The business profile of an app: contact numbers, address, about text, delivery terms, payment
 * options, brands and opening days.
 */
public class About {

    @SerializedName("appName")
    @Expose
    private String appName;

    @SerializedName("businessAddress")
    @Expose
    private String businessAddress;

    @SerializedName("businessEmail")
    @Expose
    private String businessEmail;

    @SerializedName("businessName")
    @Expose
    private String businessName;

    @SerializedName("businessRegistration")
    @Expose
    private String businessRegistration;

    @SerializedName("businessRegistrationNumber")
    @Expose
    private String businessRegistrationNumber;

    @SerializedName("city")
    @Expose
    private String city;

    @SerializedName("country")
    @Expose
    private String country;

    @SerializedName("longDescription")
    @Expose
    private String longDescription;

    @SerializedName("icon")
    @Expose
    private String icon;

    /**
     * Kept as text; using latitude and longitude as coordinates needs Double.parseDouble, which
     * throws on null or malformed input.
     */
    @SerializedName("latitude")
    @Expose
    private String latitude;

    @SerializedName("longitude")
    @Expose
    private String longitude;

    @SerializedName("mobile")
    @Expose
    private String mobile;

    @SerializedName("packageName")
    @Expose
    private String packageName;

    @SerializedName("pincode")
    @Expose
    private String pincode;

    @SerializedName("aboutUs")
    @Expose
    private String aboutUs;

    @SerializedName("paytmNumber")
    @Expose
    private String paytmNumber;

    @SerializedName("shortDescription")
    @Expose
    private String shortDescription;

    @SerializedName("state")
    @Expose
    private String state;

    /**
     * A separate "name" key alongside appName and businessName; the three are read independently
     * and none falls back to another.
     */
    @SerializedName("name")
    @Expose
    private String name;

    /**
     * Stored as text, like radius and maxRadius; compared as Strings, "5" sorts after "10" because
     * '5' is greater than '1', so parse them before any numeric comparison.
     */
    @SerializedName("charge")
    @Expose
    private String charge;

    @SerializedName("radius")
    @Expose
    private String radius;

    @SerializedName("maxRadius")
    @Expose
    private String maxRadius;

    @SerializedName("contactNo")
    @Expose
    private String contactNo;

    @SerializedName("email")
    @Expose
    private String email;

    @SerializedName("salesContactNo")
    @Expose
    private String salesContactNo;

    @SerializedName("deliveryContactNo")
    @Expose
    private String deliveryContactNo;

    /**
     * The key is matched exactly as "watsappNo".
     */
    @SerializedName("watsappNo")
    @Expose
    private String watsappNo;

    @SerializedName("jioContactNo")
    @Expose
    private String jioContactNo;

    /**
     * Opening and closing times are kept as sent, with no format enforced; nothing here checks
     * that startTime comes before endTime.
     */
    @SerializedName("startTime")
    @Expose
    private String startTime;

    @SerializedName("endTime")
    @Expose
    private String endTime;

    /**
     * A primitive, so an absent key gives false rather than null; its getter is getSwipeMachine,
     * not isSwipeMachine.
     */
    @SerializedName("swipeMachine")
    @Expose
    private boolean swipeMachine;

    /**
     * These lists are null when their key is missing; an empty JSON array gives an empty list
     * instead.
     */
    @SerializedName("payment")
    @Expose
    private List<Payment> payment;

    @SerializedName("brandCategory")
    @Expose
    private List<BrandCategory> brandCategory;

    /**
     * Each WeekDay reads its open flag from the JSON key "boolean".
     */
    @SerializedName("weekDays")
    @Expose
    private List<WeekDay> weekDays;

    public String getAppName() {
        return appName;
    }

    public String getBusinessAddress() {
        return businessAddress;
    }

    public String getBusinessEmail() {
        return businessEmail;
    }

    public String getBusinessName() {
        return businessName;
    }

    public String getBusinessRegistration() {
        return businessRegistration;
    }

    public String getBusinessRegistrationNumber() {
        return businessRegistrationNumber;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public String getLongDescription() {
        return longDescription;
    }

    public String getIcon() {
        return icon;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPincode() {
        return pincode;
    }

    public String getAboutUs() {
        return aboutUs;
    }

    public String getPaytmNumber() {
        return paytmNumber;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public String getState() {
        return state;
    }

    public String getName() {
        return name;
    }

    public String getCharge() {
        return charge;
    }

    public String getRadius() {
        return radius;
    }

    public String getMaxRadius() {
        return maxRadius;
    }

    public String getContactNo() {
        return contactNo;
    }

    public String getEmail() {
        return email;
    }

    public String getSalesContactNo() {
        return salesContactNo;
    }

    public String getDeliveryContactNo() {
        return deliveryContactNo;
    }

    public String getWatsappNo() {
        return watsappNo;
    }

    public String getJioContactNo() {
        return jioContactNo;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public boolean getSwipeMachine() {
        return swipeMachine;
    }

    public List<Payment> getPayment() {
        return payment;
    }

    public List<BrandCategory> getBrandCategory() {
        return brandCategory;
    }

    public List<WeekDay> getWeekDays() {
        return weekDays;
    }
}
