/*
 * Keeps the app's persistent key/value settings in one static SharedPreferences instance and
 * declares the string keys that callers pass in. Each typed getter and setter pair reads or writes
 * a single entry. Every setter commits synchronously before returning, so a value is on disk by
 * the time the call ends. clearPreferences wipes every entry at once. The Context parameters are
 * not read: all calls go through the shared instance, so that instance must exist before this
 * class is first used.
 */
package com.meldadex.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.meldadex.MeldadexApplication;

import hugo.weaving.DebugLog;

public class AppSharedPreference {
    public static final String MY_PREFS_NAME = "IntentDrivenApp_Shared_Prefs"; // Shared Prefs Name.
    /**
     * The string value, not the constant's name, is what gets stored, and keys are case-sensitive.
     * Renaming a constant keeps saved data reachable. Changing its string leaves older entries
     * under the old key, where the getters return their defaults ("", 0 or false).
     */
    public static final String USER_ID = "USER_ID";
    public static final String USER_NAME = "USER_NAME";
    public static final String USER_MOBILE_NO = "USER_MOBILE_NO";

    public static final String USER_CURRENT_LAT = "USER_CURRENT_LAT";
    public static final String USER_CURRENT_LONG = "USER_CURRENT_LONG";
    public static final String USER_CURRENT_ADDRESS = "USER_CURRENT_ADDRESS";
    /**
     * This key is lower case while most of its neighbours are upper case. The stored key is
     * exactly "user_app_place_id".
     */
    public static final String USER_APP_PLACE_ID = "user_app_place_id";

    public static final String USER_COUNTRY_NAME = "USER_COUNTRY_NAME";
    public static final String USER_LANGUAGE_SELECTED = "USER_LANGUAGE_SELECTED";

    public static final String USER_BANNER_UNIT_ID = "USER_BANNER_UNIT_ID";

    public static final String USER_SELECTED_YT_PAGE_ID = "USER_SELECTED_YT_PAGE_ID";
    public static final String USER_SELECTED_YT_PAGE_NAME = "USER_SELECTED_YT_PAGE_NAME";

    public static final String USER_APP_ID = "USER_APP_ID";
    public static final String USER_APP_NAME = "USER_APP_NAME";
    public static final String USER_APP_PACKAGE_NAME = "USER_APP_PACKAGE_NAME";

    public static final String USER_WEBSITE_ID = "USER_WEBSITE_ID";
    public static final String USER_WEBSITE_URL = "USER_WEBSITE_URL";
    public static final String USER_WEBSITE_STATUS = "USER_WEBSITE_STATUS";

    public static final String USER_SELECTED_APP_TYPE_FIELDS = "USER_SELECTED_APP_TYPE_FIELDS";

    public static final String USER_YT_STATE = "USER_YT_STATE";

    public static final String USER_PERSONAL_PROFILE_PAN_CARD = "USER_PERSONAL_PROFILE_PAN_CARD";

    /**
     * Stored as "app_name", which is a separate entry from APP_NAME's "APP_NAME", because the two
     * keys differ in case.
     */
    public static final String USER_SELECTED_APP_NAME = "app_name";

    public static final String USER_APP_STATUS = "USER_APP_STATUS";


    /**
     * "appstatus" is its own entry. It shares nothing with the upper-case APPSTATUS_* keys below,
     * even though the constant names start alike.
     */
    public static final String APPSTATUS = "appstatus";

    public static final String APPSTATUSAPPLOP = "apploplive";
    public static final String APPSTATUSLOGIN = "appstatusogin";
    public static final String APPNAMEGUIDE = "appnameguide";
    public static final String APPNAMEFIREBASE = "appnamedata";

    public static final String APPAMOUNT = "appamount";
    public static final String ADSCODE = "adscodedata";
    public static final String MAPQRCODE = "mapqrcodedata";

    public static final String APPWEBSITEURL = "websiteurl";

    public static final String APPAMOUNT_REMOVE_ADS = "APPAMOUNT_REMOVE_ADS";
    /**
     * The APPSTATUS_* keys each hold one part of an app's status as its own entry. Reading one of
     * them never touches the lower-case "appstatus" entry.
     */
    public static final String APPSTATUS_APP_STATE = "APPSTATUS_APP_STATE";
    public static final String APPSTATUS_APP_LIVE = "APPSTATUS_APP_LIVE";
    public static final String APPSTATUS_APP_IS_EXIST = "APPSTATUS_APP_IS_EXIST";
    public static final String APPSTATUS_APP_CATEGORY_DATA_ENTERED = "APPSTATUS_APP_CATEGORY_DATA_ENTERED";
    public static final String APPSTATUS_PAYMENT_STATUS = "APPSTATUS_PAYMENT_STATUS";

    public static final String APPSTATUS_APP_TYPE_NAME = "APPSTATUS_APP_TYPE_NAME";
    public static final String APPSTATUS_APP_TYPE_ID = "APPSTATUS_APP_TYPE_ID";
    public static final String APPSTATUS_APP_TYPE_AMOUNT = "APPSTATUS_APP_TYPE_AMOUNT";
    public static final String APPSTATUS_APP_TYPE_TEXT = "APPSTATUS_APP_TYPE_TEXT";
    public static final String APPSTATUS_APP_TYPE_FIELDS = "APPSTATUS_APP_TYPE_FIELDS";


    public static final String AMOUNT = "amount";
    public static final String EVENT = "event";


    public static final String USER_ID_CREATE = "useridcreate";
    public static final String LATITUDE = "latitude";
    public static final String LONGITUDE = "longitude";
    public static final String TOKEN = "token";

    public static final String IS_ADMIN = "admin";
    public static final String IS_MODERATOR = "moderator";


    public static final String USERTOKEN = "usertoken";
    public static final String RAZORPAY = "razorpay";


    public static final String PAYMENT = "payment";

    public static final String APPLOPIDCREATEAPP = "applopidcreateapp";
    public static final String LOPNAME = "lopname";
    public static final String PLAN = "plan";
    public static final String PLANID = "planid";
    public static final String PLANKEYWORD = "plankeyword";
    public static final String PROPLAN = "proplan";
    public static final String ADVANCEPLAN = "advanceplan";

    public static final String CATEGORYNAME = "categoryname";
    /**
     * The stored key is the bare word "type", not "categorytype".
     */
    public static final String CATEGORYTYPE = "type";

    public static final String ISREGISTRATION = "isregistration";

    public static final String ISNEWUSER = "newuser";
    /**
     * "username" and USER_NAME's "USER_NAME" are two distinct entries. Writing through one
     * constant leaves the other unchanged.
     */
    public static final String USERNAME = "username";
    public static final String DISPLAYNAME = "displayname";
    public static final String ICON = "profile_icon";
    public static final String ICONUNSELECTED = "unselected";
    public static final String LANGUAGE = "language";
    public static final String LANGUAGEID = "languageid";
    /**
     * The stored key is the bare word "selected". It is separate from USER_LANGUAGE_SELECTED and
     * from ICONUNSELECTED's "unselected".
     */
    public static final String LANGUAGESELECTED = "selected";
    public static final String ISHOMEFRAME = "ishomeframe";

    public static final String INSTA_ID = "instaid";
    /**
     * Same string as INSTA_ID, so both constants address one entry. A write through either one
     * replaces what the other reads.
     */
    public static final String INSTA_ID_IST = "instaid";


    public static final String ICON_UNSELECTED = "iconcolorunselected";
    public static final String INSTA_ACCESSTOKEN = "accestoken";
    public static final String INSTA_ACCESSTOKEN_IST = "instatokenist";
    public static final String INSTA_USERNAME = "instausername";
    /**
     * EMAILID further down also holds "emailid", so EMAIL and EMAILID name the same stored value.
     */
    public static final String EMAIL = "emailid";
    public static final String MOBILE = "mobile";
    public static final String MOBILENOVERIFIED = "verified";

    public static final String ISOTP = "isotp";
    public static final String EMAILVERIFIED = "emailverified";

    public static final String MOBILEVERIFIED = "mobileverified";

    public static final String USER_MELDADEX_ID = "meldadex";
    /**
     * POSTPACKAGENAME also holds "packagename", so package-name writes made through either
     * constant overwrite each other.
     */
    public static final String USER_APP_PACKAGE_NAME_IST = "packagename";

    public static final String USER_MELDADEX_ID_IO = "meldadex_id_io";
    /**
     * The stored key is just "code". The constant's name is what ties it to the mobile number's
     * country code.
     */
    public static final String USER_MOBILE_NO_COUNTRY_CODE = "code";
    public static final String USER_MOBILE_NO_IST = "mobileist";

    public static final String INSTA_IMAGE = "image";
    public static final String CREATEMOBILE = "createmobile";
    public static final String EMAILID = "emailid";
    public static final String PHOTOURL = "photourl";

    public static final String ISCONTACTLOADING = "iscontactloading";
    public static final String SPLASHID = "splashid";
    public static final String LOADING = "loading";
    public static final String LOADINGBUSINESS = "loadingbusiness";

    //Video

    public static final String VIDEOIST = "videoist";
    public static final String TRUE_CALLER_EMAIL = "true_caller_emailid";

    public static final String MESSAGEAPK = "messageapk";
    public static final String BRANDCATEGORY = "brandcategory";
    public static final String NOTIFICATIONS = "notifications";


    public static final String BITMAP = "bitmap";
    public static final String IMAGELOAD = "loadimage";

    public static final String ISBUSINESS = "isbusiness";
    public static final String ISFAVORITE = "favorite";

    public static final String LOCATIONTEXT = "loctiontext";
    public static final String REQUESTFINISH = "requestfinish";
    public static final String POSTOWNER = "postowner";


    public static final String CONTACTS = "contacts";

    public static final String POSTID = "postid";


    /**
     * Shares the "packagename" entry with USER_APP_PACKAGE_NAME_IST.
     */
    public static final String POSTPACKAGENAME = "packagename";
    public static final String MESSAGE = "message";

    public static final String POSTSHARE = "postshare";
    public static final String CONTACTLOADED = "contactloaded";
    public static final String CONTACTAPPS = "contactapps";
    public static final String CONTACTSSYNC = "contactsync";
    public static final String PERMISSION = "permission";
    public static final String ISEVENTAPP = "iseventapp";


    public static final String IS_ACCOUNT = "isaccount";
    public static final String USERIDAPP = "useridapp";
    public static final String SLUGAPP = "slugapp";
    public static final String CHANNEL_TITLE = "channeltitle";


    public static final String ADDRESSLONG = "addreslong";
    public static final String ADDRESSIST = "addressist";
    public static final String ADMINLOP = "adminlop";
    public static final String PUBLISH = "publish";


    /**
     * Colour keys, each stored as its own entry. Whatever type a setter writes here must be read
     * back with the matching getter.
     */
    public static final String COLOR_ICONS_COLOR = "iconscolor";
    public static final String COLOR_TITLE_BG_COLOR = "titlebg";
    public static final String COLOR_TITLE_COLOR = "titlecolor";
    public static final String COLOR_CARD_ICON = "cardicon";
    public static final String COLOR_CARD_ICON_TEXT = "cardicontext";
    public static final String COLOR_HOME_BG = "homebg";
    public static final String COLOR_PRIMARY = "colorprimary";
    public static final String COLOR_SECONDARY = "colorsecondary";
    public static final String COLOR_TOOL_BAR_2_TEXT = "toolbartwotext";
    public static final String VASDATA = "vasdata";

    public static final String CONTACTLOADEDSECOND = "constantloadedsecond";
    public static final String YOUTUBEVASID = "youtubevas";

    public static final String FACEBOOKVASID = "vasfacebook";

    public static final String VASID = "vasid";


    public static final String SLUG = "slug";
    public static final String APPURL = "appurl";
    public static final String EMAILIDFIREBASE = "emailisfirebase";

    public static final String ADDCONTACTS = "addcontacts";
    public static final String ADDCATEGORIES = "addcategories";
    public static final String FAVORITEAPPS = "favoriteapps";
    public static final String DEEPLINK = "deeplink";
    public static final String DEEPLINKID = "deeplinkid";
    public static final String LISTAPPS = "listmaps";

    public static final String GETNOTIFICATION = "getnotifiction";

    public static final String SUCCESS = "success";

    public static final String MONETIZEID = "monetizeid";
    public static final String REMOVEADS = "removeads";
    public static final String PLANIDPLAYSTORE = "playstore";
    public static final String PLANIDONLYAPK = "onlyapk";
    public static final String ABOUT = "about";
    public static final String CATEGORYGUIDE = "categoryguide";
    public static final String ABOUTAPPGUIDE = "aboutappguide";
    public static final String DELIVERYDATE = "deliverydate";
    public static final String SHORTCUT = "shortcut";


    public static final String LOCATION_NAME = "location_name";

    public static final String FROM_NOTIFICATION_USER = "from_notification_user";
    public static final String POST_TYPE_FOR_IST_APP = "POST_TYPE_FOR_IST_APP";

    /**
     * Same "isbusiness" key as ISBUSINESS, so both constants read and write one flag.
     */
    public static final String IS_BUSINESS = "isbusiness";


    /**
     * Like every other key, these login and consent flags are erased by clearPreferences and then
     * read back as false.
     */
    public static final String IS_USER_LOGGED_IN = "IS_USER_LOGGED_IN";
    public static final String IF_BUSINESS_PROFILE_NOT_NEEDED = "IF_BUSINESS_PROFILE_NOT_NEEDED";
    public static final String IS_USER_AGREE_TO_TERMS_AND_PRIVACY_POLICY = "IS_USER_AGREE_TO_TERMS_AND_PRIVACY_POLICY";
    public static final String RANDOM_LOP_NAME = "RANDOM_LOP_NAME";


    public static final String IS_NEW_POST_ADDED_BY_USER = "IS_NEW_POST_ADDED_BY_USER";
    public static final String IS_SELF_POST_FRAG_REFRESHED_ON_NEW_POST_ADDED = "IS_SELF_POST_FRAG_REFRESHED_ON_NEW_POST_ADDED";

    public static final String LOP_PACKAGE_NAME = "LOP_PACKAGE_NAME";
    public static final String LOP_ICON = "LOP_ICON";
    public static final String LOP_DESC = "LOP_DESC";


    public static final String IS_USER_REGISTERED = "IS_USER_REGISTERED";
    public static final String APP_SHARED_TEXT = "APP_SHARED_TEXT";
    public static final String APP_NAME = "APP_NAME";
    public static final String APP_ICON_FOR_ISP_APP = "APP_ICON_FOR_ISP_APP";

    public static final String IS_USER_SUBSCRIBED_FOR_MELDADEX_ONE_SERVICE = "IS_USER_SUBSCRIBED_FOR_MELDADEX_ONE_SERVICE";
    public static final String FIRST_LAUNCH = "firstlaunch";

    /**
     * Evaluated once, when the class is first initialized. The instance returned at that moment
     * serves every later call, so the application object must have created it before any caller
     * touches this class.
     */
    private static SharedPreferences preferences = MeldadexApplication.getAppSharedPrefInstance();


    @DebugLog
    public static String getPreferences(Context context, String key) {
        return preferences.getString(key, "");
    }

    /**
     * A null value is saved as "", so a later getPreferences returns "" just as if nothing had
     * been stored.
     */
    @DebugLog
    public static void setPreferences(Context context, String key, String value) {
        if (value == null) {
            value = "";
        }
        // commit() writes to disk on the calling thread before returning. Any code that reads the
        // value right after this call therefore sees it.
        SharedPreferences.Editor edit = preferences.edit();

        edit.putString(key, value);
        edit.commit();
    }


    /**
     * Returns 0 both when the key is missing and when 0 was stored.
     */
    public static int getIntPreferences(Context context, String key) {
        return preferences.getInt(key, 0);
    }

    /**
     * Replaces any earlier int under the key. commit() finishes the write before the method
     * returns.
     */
    public static void setIntPreferences(Context context, String key, int value) {

        SharedPreferences.Editor edit = preferences.edit();
        edit.putInt(key, value);
        edit.commit();
    }


    /**
     * Returns false when the key is absent, so a flag that was never set counts as off.
     */
    public static boolean getBooleanPreferences(Context context, String key) {
        return preferences.getBoolean(key, false);
    }

    /**
     * Replaces any earlier boolean under the key. commit() finishes the write before the method
     * returns.
     */
    public static void setBooleanPreferences(Context context, String key, boolean value) {

        SharedPreferences.Editor edit = preferences.edit();
        edit.putBoolean(key, value);
        edit.commit();
    }

    /**
     * Removes every entry in the file, not just the keys listed here. Afterwards every getter
     * returns its default until something is written again.
     */
    @DebugLog
    public static void clearPreferences(Context context) {

        SharedPreferences.Editor edit = preferences.edit();
        edit.clear();
        edit.commit();
    }


}
