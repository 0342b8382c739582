/*
 * A Gson model of a user profile as the server returns it. Each annotated field maps one
 * snake_case JSON key to a camelCase Java field, and every field has one plain getter and setter.
 * Several boolean fields are named with an "is" prefix, so their getters keep that name and their
 * setters drop the prefix, for example setBusiness writes isBusiness. Numbers such as coordinates
 * and amounts are kept as strings, exactly as they arrive.
 */
package com.meldadex.applopfeedapp.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProfileDataModel {

    /**
     * The id arrives as a string, so comparisons must use equals and not numeric checks.
     */
    @SerializedName("profile_id")
    @Expose
    private String profileId;

    @SerializedName("profile_slug")
    @Expose
    private String profileSlug;


    @SerializedName("profile_name")
    @Expose
    private String profileName;

    @SerializedName("profile_address")
    @Expose
    private String profileAddress;


    @SerializedName("profile_mobile")
    @Expose
    private String profileMobile;

    /**
     * The otp key is mapped like any other profile field, with no special handling here.
     */
    @SerializedName("otp")
    @Expose
    private String otp;



    /**
     * A missing key leaves this false, so an absent admin flag reads the same as a false one.
     */
    @SerializedName("is_meldadex_admin")
    @Expose
    private boolean isMeldadexAdmin;

    @SerializedName("profile_email")
    @Expose
    private String profileEmail;

    @SerializedName("profile_icon")
    @Expose
    private String profileIcon;

    /**
     * The profile status is a boolean. Its getter is isProfileStatus, which keeps the field name
     * after "is".
     */
    @SerializedName("profile_status")
    @Expose
    private boolean profileStatus;

    /**
     * profile_language and profile_language_name are separate keys, and this class never keeps
     * them in step.
     */
    @SerializedName("profile_language")
    @Expose
    private String profileLanguage;

    @SerializedName("post_type")
    @Expose
    private String postType;

    @SerializedName("profile_lop_name")
    @Expose
    private String profileLopName;

    @SerializedName("profile_about_lop")
    @Expose
    private String profileAboutLop;

    @SerializedName("profile_city")
    @Expose
    private String profileCity;

    @SerializedName("profile_state")
    @Expose
    private String profileState;

    @SerializedName("profile_country")
    @Expose
    private String profileCountry;

    /**
     * Latitude and longitude arrive as strings, so they must be parsed before being used as
     * coordinates.
     */
    @SerializedName("profile_latitude")
    @Expose
    private String profileLatitude;

    @SerializedName("profile_longitude")
    @Expose
    private String profileLongitude;

    @SerializedName("has_default_lop")
    @Expose
    private boolean hasDefaultLop;

    @SerializedName("meldadex_id")
    @Expose
    private String meldadexId;

    /**
     * The is-prefixed fields lead to getters like isBusiness() and setters like
     * setBusiness(boolean), not isIsBusiness or setIsBusiness.
     */
    @SerializedName("is_business")
    @Expose
    private boolean isBusiness;

    @SerializedName("package_name")
    @Expose
    private String packageName;

    /**
     * The amount is stored as text, and no format is enforced here.
     */
    @SerializedName("app_amount")
    @Expose
    private String appAmount;

    @SerializedName("is_event")
    @Expose
    private boolean isEvent;

    /**
     * This field keeps the snake_case JSON spelling, and so do its accessors,
     * getProfile_app_adcode and setProfile_app_adcode.
     */
    @SerializedName("profile_app_adcode")
    @Expose
    private String profile_app_adcode;

    @SerializedName("is_moderator")
    @Expose
    private boolean isModerator;

    @SerializedName("profile_language_name")
    @Expose
    private String profileLanguageName;

    public String getProfileAboutLop() {
        return profileAboutLop;
    }

    public void setProfileAboutLop(String profileAboutLop) {
        this.profileAboutLop = profileAboutLop;
    }

    public String getProfileName() {
        return profileName;
    }

    public void setProfileName(String profileName) {
        this.profileName = profileName;
    }

    public String getProfileId() {
        return profileId;
    }

    public void setProfileId(String profileId) {
        this.profileId = profileId;
    }

    public String getProfileLongitude() {
        return profileLongitude;
    }

    public void setProfileLongitude(String profileLongitude) {
        this.profileLongitude = profileLongitude;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getPostType() {
        return postType;
    }

    public void setPostType(String postType) {
        this.postType = postType;
    }

    public String getProfileAddress() {
        return profileAddress;
    }

    public void setProfileAddress(String profileAddress) {
        this.profileAddress = profileAddress;
    }

    public String getProfileMobile() {
        return profileMobile;
    }

    public void setProfileMobile(String profileMobile) {
        this.profileMobile = profileMobile;
    }

    public String getAppAmount() {
        return appAmount;
    }

    public void setAppAmount(String appAmount) {
        this.appAmount = appAmount;
    }

    public boolean isProfileStatus() {
        return profileStatus;
    }

    public void setProfileStatus(boolean profileStatus) {
        this.profileStatus = profileStatus;
    }

    public boolean isBusiness() {
        return isBusiness;
    }

    /**
     * The parameter is business, without the prefix, and it is assigned to isBusiness.
     */
    public void setBusiness(boolean business) {
        isBusiness = business;
    }

    /**
     * The getter adds "is" to the field name, so it reads isHasDefaultLop.
     */
    public boolean isHasDefaultLop() {
        return hasDefaultLop;
    }

    public void setHasDefaultLop(boolean hasDefaultLop) {
        this.hasDefaultLop = hasDefaultLop;
    }

    public String getOtp() {
        return otp;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public String getProfileSlug() {
        return profileSlug;
    }

    public void setProfileSlug(String profileSlug) {
        this.profileSlug = profileSlug;
    }

    public boolean isModerator() {
        return isModerator;
    }

    /**
     * Writes isModerator; the other is-prefixed setters, setEvent and the admin setter, follow the
     * same pattern.
     */
    public void setModerator(boolean moderator) {
        isModerator = moderator;
    }

    public String getProfileCity() {
        return profileCity;
    }

    public void setProfileCity(String profileCity) {
        this.profileCity = profileCity;
    }

    public String getProfileCountry() {
        return profileCountry;
    }

    public void setProfileCountry(String profileCountry) {
        this.profileCountry = profileCountry;
    }

    public String getProfileIcon() {
        return profileIcon;
    }

    public void setProfileIcon(String profileIcon) {
        this.profileIcon = profileIcon;
    }

    public String getProfileLanguage() {
        return profileLanguage;
    }

    public void setProfileLanguage(String profileLanguage) {
        this.profileLanguage = profileLanguage;
    }

    public String getProfileLatitude() {
        return profileLatitude;
    }

    public void setProfileLatitude(String profileLatitude) {
        this.profileLatitude = profileLatitude;
    }

    public String getProfileEmail() {
        return profileEmail;
    }

    public void setProfileEmail(String profileEmail) {
        this.profileEmail = profileEmail;
    }

    public boolean isEvent() {
        return isEvent;
    }

    /**
     * Sets isEvent, the field read by isEvent().
     */
    public void setEvent(boolean event) {
        isEvent = event;
    }

    public String getProfileLopName() {
        return profileLopName;
    }

    public void setProfileLopName(String profileLopName) {
        this.profileLopName = profileLopName;
    }

    public String getProfileState() {
        return profileState;
    }

    public void setProfileState(String profileState) {
        this.profileState = profileState;
    }

    public String getMeldadexId() {
        return meldadexId;
    }

    public void setMeldadexId(String meldadexId) {
        this.meldadexId = meldadexId;
    }

    public boolean isMeldadexAdmin() {
        return isMeldadexAdmin;
    }

    public void setMeldadexAdmin(boolean meldadexAdmin) {
        isMeldadexAdmin = meldadexAdmin;
    }

    /**
     * The getter name matches the field spelling, underscore included, so searches for the JSON
     * key also find it.
     */
    public String getProfile_app_adcode() {
        return profile_app_adcode;
    }

    public void setProfile_app_adcode(String profile_app_adcode) {
        this.profile_app_adcode = profile_app_adcode;
    }

    public String getProfileLanguageName() {
        return profileLanguageName;
    }

    public void setProfileLanguageName(String profileLanguageName) {
        this.profileLanguageName = profileLanguageName;
    }
}
