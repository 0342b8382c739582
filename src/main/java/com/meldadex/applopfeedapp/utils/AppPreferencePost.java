/*
 * Keeps the app's user, profile, event, theme and status values in one Android SharedPreferences
 * file, reached through a single lazily created instance. Every accessor first calls
 * getSharedPreferences, which opens the file once and caches it in a static field, so all reads
 * and writes share that one object for the life of the process. Each value has a string key
 * constant, a getter that returns a fixed default when the key is absent, and usually a setter
 * that writes through an Editor and saves with the blocking commit call. Both locale methods turn
 * a stored or passed integer into a Locale taken from ConstantsPost.LANGUAGES_ARRAY and push it
 * into the Context's Resources. Generic key methods and two full-clear methods work on the same
 * file as the named accessors.
 */
package com.meldadex.applopfeedapp.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;

import java.util.Locale;

/**
 * Class to save and retrive values from shared preferences
 */

public class AppPreferencePost {
    /**
     * The single shared instance, built on the first getInstance call. Because the preferences
     * cache and every key constant except NOTIFICATION_PREFERENCE are static, any instance reads
     * and writes the same entries.
     */
    private static AppPreferencePost appPreference;

    /**
     * Name of the one preferences file that every accessor reads and writes. Changing this text
     * would make the app open a different, empty file, and all values saved under the old name
     * would no longer be found.
     */
    private static String MELDADEX_APP_PREFERENCE = "_app_preference";
    public static final String SMS_RECEIVED_ACTION = "android.provider.Telephony.SMS_RECEIVED";
    /**
     * Static cache for the opened file. It is filled from whichever Context reaches
     * getSharedPreferences first and then reused, so the Context passed to any later call is never
     * looked at.
     */
    private static SharedPreferences sharedPreferences;
    /**
     * Unlike the other keys, this is an instance field. getNotificationStatus and
     * saveNotificationStatus read it after going through getInstance, and both work against the
     * same static cache.
     */
    private final String NOTIFICATION_PREFERENCE = "notification_preference";

    /**
     * Each key string below is the exact name of an entry in the file. Editing a string strands
     * the value already saved under the old text. Two constants given the same text would read and
     * write one shared entry, as TIME already does for two method pairs.
     */
    private static String EMAIL_ID = "email_id";
    private static String USER_NAME = "user_name";
    private static String USER_IMAGE_URL = "user_image_url";
    private static String BUSINESS_NAME = "business_name";
    private static String CATEGORY = "category_name";
    private static String ADDRESS = "address";
    private static String WEBSITE_NAME = "website_name";
    private static String CONTACT_NUMBER = "contact_number";
    private static String INVITED_CONTACT_NUMBER = "invited_contact_number";
    private static String PACKAGENAME = "packagename";
    private static String BUSINESS_LOGO = "business_logo";
    private static String VERIFICATION_STATUS = "verification_status";
    private static String BUSINESS_VERIFY = "verify";
    private static String DOCUMENT_TYPE = "document_type";
    private static String DOCUMENT_IMAGE = "document_image";
    private static String VERIFICATION_CODE = "verification_code";
    private static String PHONE_NUMBER_VERIFICATION = "phone_number_verification";
    private static String FIRST_NAME = "first_name";
    private static String LAST_NAME = "last_name";
    private static String LANGUAGE = "langage";
    private static String LANGUAGE_ID = "language_id";
    private static String IS_SIGNED_IN = "is_signed_in";
    private static String SMS_SENDER_ID = "sms_sender_id";
    private static String SMS_SHORT_CODE = "sms_short_code";
    private static String ABOUT_APPLICATION = "about_application";
    private static String REFERRAL_CODE = "referral_code";
    /**
     * The entry for getLoggedIn and setLoggedIn. It is a separate boolean from IS_SIGNED_IN,
     * LOGIN_STATUS, LOGIN_STATUS_GOOGLE and SIGNIN, so setting one of these login-related flags
     * leaves the others unchanged.
     */
    private static final String LOGGEDIN = "loged_in";
    private static String PROFILE_BYTE_CODE_STRING = "profile_byte_code_string";
    private static String EXTENSION = "extension";
    private static String PRODUCT_ID = "product_id";
    private static String PRODUCT_TYPE = "product_type";
    /**
     * These two keys are public and have no dedicated accessor in this class, so callers can pass
     * them to the generic getPreferences, getIntPreferences or getBooleanPreferences methods near
     * the end of the file.
     */
    public static final String ACCOUNT_KYC_VERIFIED_STATUS = "ACCOUNT_KYC_VERIFIED_STATUS";
    public static final String AADHAR_NUMBER_VERIFIED_STATUS = "AADHAR_NUMBER_VERIFIED_STATUS";
    private static String MSTORE = "";
    private static String RSS_URL = "rss_url";

    public static final int LOGIN_RESPONSE = 1;

    public static final String LOGIN_TYPE_PHONE = "TYPE_PHONE";

    /**
     * Public key for use with the generic boolean methods. A value saved with
     * setBooleanPreferences under this key reads back false until it is first written.
     */
    public static final String SHOWCASE_TUTORIAL_SEEN_ONCE = "showcase_tutorial_seen_once";

    /**
     * Int entry behind getMStoreStatus and setMStoreStatus. Its read default is 1, not 0, so
     * "never written" and "written as 1" look the same.
     */
    private static String MSTORE_STATUS = "mstore_status";

    /**
     * Lazy creation with a null check. Every call after the first returns the object already
     * stored in appPreference.
     */
    public static AppPreferencePost getInstance() {
        if (appPreference == null) {
            appPreference = new AppPreferencePost();
        }
        return appPreference;
    }

    /**
     * Every accessor goes through this method. On the first call it opens the file from the given
     * Context, passing MODE_APPEND as the mode flag, and caches the result. A null _context on
     * that first call throws NullPointerException. On any later call the argument is ignored, even
     * when it is null.
     */
    private SharedPreferences getSharedPreferences(Context _context) {
        if (sharedPreferences == null) {
            sharedPreferences = _context.getSharedPreferences(MELDADEX_APP_PREFERENCE, Context.MODE_APPEND);
        }
        return sharedPreferences;
    }

    /**
     * Applies a locale right away without saving it. lang selects an entry of
     * ConstantsPost.LANGUAGES_ARRAY, and that string becomes the Locale's language. An index
     * outside the array throws ArrayIndexOutOfBoundsException before anything changes. Call
     * setLocaleValue to keep the choice. The method always returns true.
     */
    public Boolean setLocale(Context context, int lang) {
        Locale myLocale = new Locale(ConstantsPost.LANGUAGES_ARRAY[lang]);
        Resources res = context.getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        // API 24 (N) and later use Configuration.setLocale. Older versions assign the public
        // locale field directly. Either way the Configuration object from this Resources is
        // changed in place.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            conf.setLocale(myLocale);
        } else {
            conf.locale = myLocale;
        }
        // updateConfiguration applies the changed configuration to this Resources object together
        // with its display metrics. Resources read through it afterwards resolve against the new
        // locale.
        res.updateConfiguration(conf, dm);
        return true;
    }

    /**
     * Applies the saved locale index, doing the same Configuration steps as setLocale. A stored 2
     * skips all changes, so the current configuration is kept. For example, stored 0 applies
     * LANGUAGES_ARRAY[0]. If nothing was ever stored, getLocaleValue returns 10, so index 10 is
     * used and the array must then have at least eleven entries.
     */
    public void setUpLocale(Context context) {
        // Reads through getInstance rather than this. Both reach the same static preferences
        // cache, so the result is the same.
        int localeVal = AppPreferencePost.getInstance().getLocaleValue(context);
        if (localeVal != 2) {
            Locale myLocale = new Locale(ConstantsPost.LANGUAGES_ARRAY[localeVal]);
            Resources res = context.getResources();
            DisplayMetrics dm = res.getDisplayMetrics();
            Configuration conf = res.getConfiguration();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                conf.setLocale(myLocale);
            } else {
                conf.locale = myLocale;
            }
            res.updateConfiguration(conf, dm);
        }
    }

    /**
     * Reads an int with default 0. No named setter writes this key, so a value arrives only
     * through the generic setIntPreferences with "verification_status". If the entry was saved as
     * another type, getInt throws ClassCastException.
     */
    public Integer getVerificationStatus(Context _mContext) {
        SharedPreferences _mSharedPreferences = getSharedPreferences(_mContext);
        return _mSharedPreferences.getInt(VERIFICATION_STATUS, 0);
    }

    /**
     * Reads "email_id", which is separate from the "email" entry behind getProfileEmail and
     * setProfileEmail. Each returns "" until its own setter runs.
     */
    public String getEmailId(Context _mContext){
        SharedPreferences _mSharedPreferences = getSharedPreferences(_mContext);
        return _mSharedPreferences.getString(EMAIL_ID, "");
    }

    public String getFirstName(Context _mContext) {
        SharedPreferences _mSharedPreferences = getSharedPreferences(_mContext);
        return _mSharedPreferences.getString(FIRST_NAME, "");
    }

    /**
     * Returns the stored text unchanged, or "" if none is stored. No URL checking happens here.
     */
    public String getRssUrl(Context _mContext) {
        SharedPreferences _mSharedPreferences = getSharedPreferences(_mContext);
        return _mSharedPreferences.getString(RSS_URL, "");
    }
    /**
     * commit writes to storage synchronously and blocks the calling thread until the write
     * finishes. Its boolean result is dropped, so a failed write goes unreported to the caller.
     * The same applies to every setter in this class.
     */
    public void setRssUrl(Context _mContext, String url) {
        SharedPreferences _mSharedPreferences = getSharedPreferences(_mContext);
        SharedPreferences.Editor _mEditor = _mSharedPreferences.edit();
        _mEditor.putString(RSS_URL, url);
        _mEditor.commit();
    }
    /**
     * Separate from getFirstName and getProfileName, which use their own keys, "first_name" and
     * "name".
     */
    public String getLastName(Context _mContext) {
        SharedPreferences _mSharedPreferences = getSharedPreferences(_mContext);
        return _mSharedPreferences.getString(LAST_NAME, "");
    }
    /**
     * "merchantstatus" is one of several chat-related booleans, alongside "chat_status",
     * "pref_chat_customer", "chat_sign_up" and "pref_chat_notify". Each is stored and read on its
     * own.
     */
    private static final String MERCHANT_STATUS = "merchantstatus";

    public boolean getMerchantChatStatus(Context _mContext) {
        return getSharedPreferences(_mContext).getBoolean(MERCHANT_STATUS, false);
    }

    /**
     * The boolean comes first and the Context second. Many setters here use this order, but
     * others, such as setStatus and setUser, take the Context first.
     */
    public void setMerchantChatStatus(boolean status, Context _mContext) {
        SharedPreferences _mSharedPrefernces = getSharedPreferences(_mContext);
        SharedPreferences.Editor _mEditor = _mSharedPrefernces.edit();
        _mEditor.putBoolean(MERCHANT_STATUS, status);
        _mEditor.commit();
    }

    /**
     * Product id and product type are separate string entries, each "" until set. Writing one does
     * not clear the other.
     */
    public String getProductId(Context _mContext) {
        SharedPreferences _mSharedPreferences = getSharedPreferences(_mContext);
        return _mSharedPreferences.getString(PRODUCT_ID, "");
    }

    public String getProductType(Context _mContext) {
        SharedPreferences _mSharedPreferences = getSharedPreferences(_mContext);
        return _mSharedPreferences.getString(PRODUCT_TYPE, "");
    }

    /**
     * Business name, category, address, website and logo are stored as separate strings, each
     * defaulting to "".
     */
    public String getBusinessName(Context _mContext) {
        SharedPreferences _mSharedPreferences = getSharedPreferences(_mContext);
        return _mSharedPreferences.getString(BUSINESS_NAME, "");
    }

    /**
     * The key text is "statusaddress" even though the methods are named getStatus and setStatus.
     * The entry in the file carries this text.
     */
    private static final String STATUS = "statusaddress";

    public boolean getStatus(Context _mContext) {
        return getSharedPreferences(_mContext).getBoolean(STATUS, false);
    }

    /**
     * Boolean entry "user", read by getUser, which returns a boxed Boolean.
     */
    private static final String USER = "user";
    public void setUser(Context _mContext,boolean value){
        SharedPreferences _mSharedPreferences = getSharedPreferences(_mContext);
        SharedPreferences.Editor _mEditor = _mSharedPreferences.edit();
        _mEditor.putBoolean(USER, value);
        _mEditor.commit();
    }
    /**
     * The result is autoboxed from getBoolean's primitive, so it is never null. It is false when
     * the key is missing.
     */
    public Boolean getUser(Context _mContext){
        return getSharedPreferences(_mContext).getBoolean(USER, false);
    }

    /**
     * The Context comes first here, the reverse of setMerchantChatStatus. Both write a single
     * boolean and commit.
     */
    public void setStatus(Context _mContext, boolean status) {
        SharedPreferences _mSharedPreferences = getSharedPreferences(_mContext);
        SharedPreferences.Editor _mEditor = _mSharedPreferences.edit();
        _mEditor.putBoolean(STATUS, status);
        _mEditor.commit();
    }

    /**
     * Unlike the other string getters, the default is "no", not "". A fresh install returns "no",
     * and after setBusinessVerify("yes", ctx) the method returns "yes". A caller checking for
     * "unset" must therefore compare against "no".
     */
    public String getBusinessVerify(Context _mContext) {
        SharedPreferences _mSharedPreferences = getSharedPreferences(_mContext);
        return _mSharedPreferences.getString(BUSINESS_VERIFY, "no");
    }

    public String getWebsiteName(Context _mContext) {
        SharedPreferences _mSharedPreferences = getSharedPreferences(_mContext);
        return _mSharedPreferences.getString(WEBSITE_NAME, "");
    }

    /**
     * Reads the "category_name" entry. This string is separate from the boolean "categories" entry
     * used by getCategories.
     */
    public String getCategory(Context _mContext) {
        SharedPreferences _mSharedPreferences = getSharedPreferences(_mContext);
        return _mSharedPreferences.getString(CATEGORY, "");
    }

    public String getUserName(Context _mContext) {
        SharedPreferences _mSharedPreferences = getSharedPreferences(_mContext);
        return _mSharedPreferences.getString(USER_NAME, "");
    }
    /**
     * Reads the free-text "langage" entry. This has no effect on the applied locale, which is
     * driven only by the int LOCALE_ID entry.
     */
    public String getLanguage(Context _mContext) {
        SharedPreferences _mSharedPreferences = getSharedPreferences(_mContext);
        return _mSharedPreferences.getString(LANGUAGE, "");
    }
    public String getUserImageUrl(Context _mContext) {
        SharedPreferences _mSharedPreferences = getSharedPreferences(_mContext);
        return _mSharedPreferences.getString(USER_IMAGE_URL, "");
    }

    /**
     * Reads the stored logo string unchanged. No image loading happens here.
     */
    public String getBusinessLogo(Context _mContext) {
        SharedPreferences _mSharedPreferences = getSharedPreferences(_mContext);
        return _mSharedPreferences.getString(BUSINESS_LOGO, "");
    }

    public String getContactNumber(Context _mContext) {
        SharedPreferences _mSharedPreferences = getSharedPreferences(_mContext);
        return _mSharedPreferences.getString(CONTACT_NUMBER, "");
    }

    /**
     * "offers" is separate from "offer_dialog_shown_status", so turning on offers does not mark
     * the offer dialog as shown.
     */
    private static final String OFFERS = "offers";

    public void setOffer(boolean value, Context _mContext) {
        SharedPreferences _mSharedPreferences = getSharedPreferences(_mContext);
        SharedPreferences.Editor _mEditor = _mSharedPreferences.edit();
        _mEditor.putBoolean(OFFERS, value);
        _mEditor.commit();
    }

    public boolean getOffer(Context _mContext) {
        return getSharedPreferences(_mContext).getBoolean(OFFERS, false);
    }

    /**
     * Boolean entry behind setGallery and getGallery, false until first written.
     */
    private static final String GALLERY = "galleryphtos";

    public void setGallery(boolean value, Context _mContext) {
        SharedPreferences _mSharedPreferences = getSharedPreferences(_mContext);
        SharedPreferences.Editor _mEditor = _mSharedPreferences.edit();
        _mEditor.putBoolean(GALLERY, value);
        _mEditor.commit();
    }

    public boolean getGallery(Context _mContext) {
        return getSharedPreferences(_mContext).getBoolean(GALLERY, false);
    }

    /**
     * Event id, date, time, banner, venue and the whole event object each have their own key,
     * except time. Time shares "time" with setTime.
     */
    private static final String EVENT_ID = "event_id";

    public void setEventId(Context _mContext, String event) {
        SharedPreferences _mSharedPreferences = getSharedPreferences(_mContext);
        SharedPreferences.Editor _mEditor = _mSharedPreferences.edit();
        _mEditor.putString(EVENT_ID, event);
        _mEditor.commit();
    }

    public String getEventId(Context _mContext) {
        return getSharedPreferences(_mContext).getString(EVENT_ID, "");
    }

    /**
     * "apptypestring" backs setApptype/getApptype. This is a different entry from "apptype", which
     * backs setAppType/getAppType; the method names differ only in the case of the T. Writing
     * through one pair and reading through the other returns "".
     */
    private static final String APPTYPESTRING = "apptypestring";

    public void setApptype(String appType, Context _mContext) {
        SharedPreferences _mSharedPrefernces = getSharedPreferences(_mContext);
        SharedPreferences.Editor _mEditor = _mSharedPrefernces.edit();
        _mEditor.putString(APPTYPESTRING, appType);
        _mEditor.commit();
    }

    private static final String ADS = "adssection";

    /**
     * Builds a fresh editor, writes one boolean and commits in a single chained expression. The
     * local variable hides the static cache field, but both refer to the same object.
     */
    public void setAds(Context context, boolean value) {
        SharedPreferences sharedPreferences = getSharedPreferences(context);
        sharedPreferences.edit().putBoolean(ADS, value).commit();
    }

    private static final String CATEGORIES = "categories";

    /**
     * Boolean "categories" flag, distinct from the string "category_name" entry.
     */
    public void setCategories(boolean value, Context _mContext) {
        SharedPreferences _mSharedPreferences = getSharedPreferences(_mContext);
        SharedPreferences.Editor _mEditor = _mSharedPreferences.edit();
        _mEditor.putBoolean(CATEGORIES, value);
        _mEditor.commit();
    }

    public boolean getCategories(Context _mContext) {
        return getSharedPreferences(_mContext).getBoolean(CATEGORIES, false);
    }

    public boolean getAds(Context context) {
        return getSharedPreferences(context).getBoolean(ADS, false);
    }

    /**
     * Reads "apptypestring", the entry written by setApptype, not the one written by setAppType.
     */
    public String getApptype(Context _mContext) {
        return getSharedPreferences(_mContext).getString(APPTYPESTRING, "");
    }

    /**
     * The invited contact number is stored apart from the invited user id ("invited_user_id") and
     * the invited registration flag.
     */
    public String getInvitedContactNumber(Context _mContext) {
        SharedPreferences _mSharedPreferences = getSharedPreferences(_mContext);
        return _mSharedPreferences.getString(INVITED_CONTACT_NUMBER, "");
    }

    public void setInvitedContactNumber(String number, Context _mContext) {
        SharedPreferences _mSharedPrefernces = getSharedPreferences(_mContext);
        SharedPreferences.Editor _mEditor = _mSharedPrefernces.edit();
        _mEditor.putString(INVITED_CONTACT_NUMBER, number);
        _mEditor.commit();
    }
    /**
     * Reads "loged_in". This flag is independent of getIsSignedIn and getUserLoginStatus.
     */
    public boolean getLoggedIn(Context _mContext) {
        return getSharedPreferences(_mContext).getBoolean(LOGGEDIN, false);
    }

    /**
     * Entry for the name handled by getFacebookUserName and setFacebookUserName.
     */
    private static final String FBUSERNAME = "fbusername";
    public void setLoggedIn(boolean loggedIn, Context _mContext) {
        SharedPreferences _mSharedPrefernces = getSharedPreferences(_mContext);
        SharedPreferences.Editor _mEditor = _mSharedPrefernces.edit();
        _mEditor.putBoolean(LOGGEDIN, loggedIn);
        _mEditor.commit();
    }
    public String getFacebookUserName(Context _mContext) {
        return getSharedPreferences(_mContext).getString(FBUSERNAME, "");
    }
    /**
     * The parameter called event holds the value saved under "fbusername".
     */
    public void setFacebookUserName(Context _mContext,String event) {
        SharedPreferences _mSharedPreferences = getSharedPreferences(_mContext);
        SharedPreferences.Editor _mEditor = _mSharedPreferences.edit();
        _mEditor.putString(FBUSERNAME, event);
        _mEditor.commit();
    }
    /**
     * "payid" stores a string id read back by getUserIdPay. It is separate from "user_id" and
     * "useridcustomer".
     */
    private static final String PAYID = "payid";

    public String getUserIdPay(Context _mContext) {
        return getSharedPreferences(_mContext).getString(PAYID, "");
    }
    public void setUserIdPay(String number, Context _mContext) {
        SharedPreferences _mSharedPrefernces = getSharedPreferences(_mContext);
        SharedPreferences.Editor _mEditor = _mSharedPrefernces.edit();
        _mEditor.putString(PAYID, number);
        _mEditor.commit();
    }
    /**
     * "time" is shared: setTime and setEventTime write the same entry, and getTime and
     * getEventTime read it. For example, setEventTime(ctx, "10:00") followed by getTime(ctx)
     * returns "10:00".
     */
    private static final String TIME = "time";

    public String getTime(Context _mContext) {
        return getSharedPreferences(_mContext).getString(TIME, "");
    }
    private static final String LOGIN_STATUS_GOOGLE = "login_status_google";

    /**
     * The status is a boxed Boolean unboxed for putBoolean, so passing null throws
     * NullPointerException before the edit is committed. The same holds for every setter here that
     * takes a Boolean.
     */
    public void setLoginStatusGoogle(Boolean status,Context _mContext) {
        SharedPreferences _mSharedPrefernces = getSharedPreferences(_mContext);
        SharedPreferences.Editor _mEditor = _mSharedPrefernces.edit();
        _mEditor.putBoolean(LOGIN_STATUS_GOOGLE,status);
        _mEditor.commit();
    }

    public boolean getLoginStatusGoogle(Context _mContext) {
        return getSharedPreferences(_mContext).getBoolean(LOGIN_STATUS_GOOGLE, false);
    }
    public void setTime(String time, Context _mContext) {
        SharedPreferences _mSharedPrefernces = getSharedPreferences(_mContext);
        SharedPreferences.Editor _mEditor = _mSharedPrefernces.edit();
        _mEditor.putString(TIME, time);
        _mEditor.commit();
    }
    /**
     * This is this class's stored value, not the Context's package name. It returns whatever
     * setPackageName last saved, or "".
     */
    public String getPackageName(Context _mContext) {
        SharedPreferences _mSharedPreferences = getSharedPreferences(_mContext);
        return _mSharedPreferences.getString(PACKAGENAME, "");
    }
    /**
     * Theme colours are stored as plain strings. No parsing or checking happens here, so the
     * format is whatever callers save.
     */
    private static final String COLORPRIMARY = "colorpimary";

    public void setColorPrimary(String value, Context _mContext) {
        SharedPreferences _mSharedPrefernces = getSharedPreferences(_mContext);
        SharedPreferences.Editor _mEditor = _mSharedPrefernces.edit();
        _mEditor.putString(COLORPRIMARY, value);
        _mEditor.commit();
    }
    private static final String ADUNIT = "adunit";

    /**
     * Writes the "adunit" entry, which getAdUnitId reads back.
     */
    public void setAdUitId(String adUnitId, Context _mContext) {
        SharedPreferences _mSharedPrefernces = getSharedPreferences(_mContext);
        SharedPreferences.Editor _mEditor = _mSharedPrefernces.edit();
        _mEditor.putString(ADUNIT, adUnitId);
        _mEditor.commit();
    }

    public String getAdUnitId(Context _mContext) {
        return getSharedPreferences(_mContext).getString(ADUNIT, "");
    }
    private static final String CHAT_STATUS = "chat_status";

    /**
     * A null value throws on unboxing. Otherwise the flag goes to "chat_status".
     */
    public void setChatStatus(Boolean value, Context _mContext) {
        SharedPreferences _mSharedPrefernces = getSharedPreferences(_mContext);
        SharedPreferences.Editor _mEditor = _mSharedPrefernces.edit();
        _mEditor.putBoolean(CHAT_STATUS, value);
        _mEditor.commit();
    }

    /**
     * Boxed result from getBoolean, so it is never null and false by default.
     */
    public Boolean getChatStatus(Context _mContext) {
        return getSharedPreferences(_mContext).getBoolean(CHAT_STATUS, false);
    }
    private static final String APPID = "appid";

    /**
     * Stores the app id string under "appid". The value can be read back with getAppId.
     */
    public void setAppId(String appId, Context _mContext) {
        SharedPreferences _mSharedPrefernces = getSharedPreferences(_mContext);
        SharedPreferences.Editor _mEditor = _mSharedPrefernces.edit();
        _mEditor.putString(APPID, appId);
        _mEditor.commit();
    }

    public String getAppId(Context _mContext) {
        return getSharedPreferences(_mContext).getString(APPID, "");
    }
    public String getColorPrimary(Context _mContext) {
        return getSharedPreferences(_mContext).getString(COLORPRIMARY, "");
    }
    private static final String COLORTOOLBAR = "colortoolbar";

    /**
     * Toolbar colour string, stored apart from the primary, primary-dark and accent colours.
     */
    public void setColortoolbar(String value, Context _mContext) {
        SharedPreferences _mSharedPrefernces = getSharedPreferences(_mContext);
        SharedPreferences.Editor _mEditor = _mSharedPrefernces.edit();
        _mEditor.putString(COLORTOOLBAR, value);
        _mEditor.commit();
    }
    public String getColortoolbar(Context _mContext) {
        return getSharedPreferences(_mContext).getString(COLORTOOLBAR, "");
    }
    private static final String COLORPRIMARYDARK = "colorprimarydark";

    public void setColorPrimaryDark(String value, Context _mContext) {
        SharedPreferences _mSharedPrefernces = getSharedPreferences(_mContext);
        SharedPreferences.Editor _mEditor = _mSharedPrefernces.edit();
        _mEditor.putString(COLORPRIMARYDARK, value);
        _mEditor.commit();
    }
    /**
     * Returns "" when the colour was never set. A caller that parses the colour must handle that
     * empty string itself.
     */
    public String getColorPrimaryDark(Context _mContext) {
        return getSharedPreferences(_mContext).getString(COLORPRIMARYDARK, "");
    }
    private static final String COLORACCENT = "coloraccent";

    public void setColorAccent(String value, Context _mContext) {
        SharedPreferences _mSharedPrefernces = getSharedPreferences(_mContext);
        SharedPreferences.Editor _mEditor = _mSharedPrefernces.edit();
        _mEditor.putString(COLORACCENT, value);
        _mEditor.commit();
    }
    public String getColorAccent(Context _mContext) {
        return getSharedPreferences(_mContext).getString(COLORACCENT, "");
    }
    /**
     * Saves under "packagename"; getPackageName reads it back.
     */
    public void setPackageName(String packagename, Context _mContext) {
        SharedPreferences _mSharedPrefernces = getSharedPreferences(_mContext);
        SharedPreferences.Editor _mEditor = _mSharedPrefernces.edit();
        _mEditor.putString(PACKAGENAME, packagename);
        _mEditor.commit();
    }

    /**
     * String language id, which is separate from the int LOCALE_ID that the locale methods use.
     * Changing this does not switch the app's locale.
     */
    public String getLanguageId(Context _mContext) {
        SharedPreferences _mSharedPreferences = getSharedPreferences(_mContext);
        return _mSharedPreferences.getString(LANGUAGE_ID, "");
    }

    public String getAddress(Context _mContext) {
        SharedPreferences _mSharedPreferences = getSharedPreferences(_mContext);
        return _mSharedPreferences.getString(ADDRESS, "");
    }
    /**
     * Document type and document image are separate string entries, each "" until written.
     */
    public String getDocumentType(Context _mContext) {
        SharedPreferences _mSharedPreferences = getSharedPreferences(_mContext);
        return _mSharedPreferences.getString(DOCUMENT_TYPE, "");
    }
    public String getDocumentImage(Context _mContext) {
        SharedPreferences _mSharedPreferences = getSharedPreferences(_mContext);
        return _mSharedPreferences.getString(DOCUMENT_IMAGE, "");
    }
    /**
     * Reads the stored about text unchanged, or "" if none is saved.
     */
    public String getAboutApplication(Context _mContext) {
        SharedPreferences _mSharedPreferences = getSharedPreferences(_mContext);
        return _mSharedPreferences.getString(ABOUT_APPLICATION, "");
    }
    public String getReferralCode(Context _mContext) {
        SharedPreferences _mSharedPreferences = getSharedPreferences(_mContext);
        return _mSharedPreferences.getString(REFERRAL_CODE, "");
    }

    /**
     * APPNAME entry; setAppname stores its parameter, which is named event.
     */
    private static final String APPNAME = "appname";
    public void setAppname(Context _mContext,String event) {
        SharedPreferences _mSharedPreferences = getSharedPreferences(_mContext);
        SharedPreferences.Editor _mEditor = _mSharedPreferences.edit();
        _mEditor.putString(APPNAME, event);
        _mEditor.commit();
    }

    public String getAppname(Context _mContext) {
        return getSharedPreferences(_mContext).getString(APPNAME, "");
    }

    /**
     * The key text is "event-date". Its setter and getter are setEventDate and getEventDate.
     */
    private static final String DATE = "event-date";
    public void setEventDate(Context _mContext,String event) {
        SharedPreferences _mSharedPreferences = getSharedPreferences(_mContext);
        SharedPreferences.Editor _mEditor = _mSharedPreferences.edit();
        _mEditor.putString(DATE, event);
        _mEditor.commit();
    }

    /**
     * Writes the shared "time" entry, replacing any value set through setTime, and the reverse
     * also happens.
     */
    public void setEventTime(Context _mContext,String event) {
        SharedPreferences _mSharedPreferences = getSharedPreferences(_mContext);
        SharedPreferences.Editor _mEditor = _mSharedPreferences.edit();
        _mEditor.putString(TIME, event);
        _mEditor.commit();
    }

    /**
     * Returns the stored date string unchanged. No date parsing happens here.
     */
    public String getEventDate(Context _mContext) {
        return getSharedPreferences(_mContext).getString(DATE, "");
    }

    /**
     * Reads the same "time" entry as getTime.
     */
    public String getEventTime(Context _mContext) {
        return getSharedPreferences(_mContext).getString(TIME, "");
    }

    /**
     * Banner for the event, stored as a string under "banner".
     */
    private static final String BANNER = "banner";
    public void setEventBanner(Context _mContext,String event) {
        SharedPreferences _mSharedPreferences = getSharedPreferences(_mContext);
        SharedPreferences.Editor _mEditor = _mSharedPreferences.edit();
        _mEditor.putString(BANNER, event);
        _mEditor.commit();
    }

    public String getEventBanner(Context _mContext) {
        return getSharedPreferences(_mContext).getString(BANNER, "");
    }

    /**
     * Venue string under "eventsvenue", read by getEventVenue further down.
     */
    private static final String EVENTSVENUE = "eventsvenue";
    public void setEventVenue(Context _mContext,String event) {
        SharedPreferences _mSharedPreferences = getSharedPreferences(_mContext);
        SharedPreferences.Editor _mEditor = _mSharedPreferences.edit();
        _mEditor.putString(EVENTSVENUE, event);
        _mEditor.commit();
    }
    /**
     * The whole event is kept as one string under "events". setEventObject and getEventObject do
     * no serialising or parsing.
     */
    private static final String EVENTS = "events";
    public void setEventObject(Context _mContext,String event) {
        SharedPreferences _mSharedPreferences = getSharedPreferences(_mContext);
        SharedPreferences.Editor _mEditor = _mSharedPreferences.edit();
        _mEditor.putString(EVENTS, event);
        _mEditor.commit();
    }
    public String getEventVenue(Context _mContext) {
        return getSharedPreferences(_mContext).getString(EVENTSVENUE, "");
    }

    /**
     * Returns the string exactly as saved by setEventObject, or "".
     */
    public String getEventObject(Context _mContext) {
        return getSharedPreferences(_mContext).getString(EVENTS, "");
    }
    /**
     * Verification code string, "" until setVerificationCode runs.
     */
    public String getVerificationCode(Context _mContext) {
        SharedPreferences _mSharedPreferences = getSharedPreferences(_mContext);
        return _mSharedPreferences.getString(VERIFICATION_CODE, "");
    }

    /**
     * Returns the saved string unchanged. Any encoding of profile data is up to the caller.
     */
    public String getProfileByteCodeString(Context _mContext) {
        SharedPreferences _mSharedPreferences = getSharedPreferences(_mContext);
        return _mSharedPreferences.getString(PROFILE_BYTE_CODE_STRING, "");
    }

    /**
     * "googlesignin" flag, independent of "login_status_google" handled by setLoginStatusGoogle.
     */
    private static final String SIGNIN = "googlesignin";

    public boolean getGoogleSignin(Context _mContext) {
        return getSharedPreferences(_mContext).getBoolean(SIGNIN, false);
    }
    public void setGoogleSignin(boolean value, Context _mContext) {
        SharedPreferences _mSharedPrefernces = getSharedPreferences(_mContext);
        SharedPreferences.Editor _mEditor = _mSharedPrefernces.edit();
        _mEditor.putBoolean(SIGNIN, value);
        _mEditor.commit();
    }
    /**
     * "apptype" entry; see APPTYPESTRING for the similarly named pair that uses a different key.
     */
    private static final String APPTYPE = "apptype";

    public String getAppType(Context _mContext) {
        return getSharedPreferences(_mContext).getString(APPTYPE, "");
    }

    public void setAppType(String value, Context _mContext) {
        SharedPreferences _mSharedPrefernces = getSharedPreferences(_mContext);
        SharedPreferences.Editor _mEditor = _mSharedPrefernces.edit();
        _mEditor.putString(APPTYPE, value);
        _mEditor.commit();
    }

    /**
     * Boolean "admin" entry, false until setAdmin writes true.
     */
    private static final String ADMIN = "admin";
    public boolean getAdmin(Context _mContext) {
        return getSharedPreferences(_mContext).getBoolean(ADMIN, false);
    }
    public void setAdmin(boolean value, Context _mContext) {
        SharedPreferences _mSharedPrefernces = getSharedPreferences(_mContext);
        SharedPreferences.Editor _mEditor = _mSharedPrefernces.edit();
        _mEditor.putBoolean(ADMIN, value);
        _mEditor.commit();
    }

    /**
     * The key text is "in_ist_app". Its methods are getIsChattingFromWithinIST and
     * setChattingFromWithinIST.
     */
    private static final String CHATTING_FROM_IST = "in_ist_app";
    public boolean getIsChattingFromWithinIST(Context _mContext) {
        return getSharedPreferences(_mContext).getBoolean(CHATTING_FROM_IST, false);
    }
    public void setChattingFromWithinIST(boolean value, Context _mContext) {
        SharedPreferences _mSharedPrefernces = getSharedPreferences(_mContext);
        SharedPreferences.Editor _mEditor = _mSharedPrefernces.edit();
        _mEditor.putBoolean(CHATTING_FROM_IST, value);
        _mEditor.commit();
    }

    /**
     * Extension string under "extension", read back by getExtension.
     */
    public void setExtension(String extension, Context _mContext) {
        SharedPreferences _mSharedPreferences = getSharedPreferences(_mContext);
        SharedPreferences.Editor _mEditor = _mSharedPreferences.edit();
        _mEditor.putString(EXTENSION, extension);
        _mEditor.commit();
    }

    public String getExtension(Context _mContext) {
        SharedPreferences _mSharedPreferences = getSharedPreferences(_mContext);
        return _mSharedPreferences.getString(EXTENSION, "");
    }

    /**
     * SMS sender id and short code are separate string entries.
     */
    public String getSmsSenderId(Context _mContext) {
        SharedPreferences _mSharedPreferences = getSharedPreferences(_mContext);
        return _mSharedPreferences.getString(SMS_SENDER_ID, "");
    }

    public String getSmsShortCode(Context _mContext) {
        SharedPreferences _mSharedPreferences = getSharedPreferences(_mContext);
        return _mSharedPreferences.getString(SMS_SHORT_CODE, "");
    }

    /**
     * "shortcut" boolean, false until set.
     */
    private static final String SHORTCUT = "shortcut";
    public void setShortcut(boolean status, Context _mContext) {
        SharedPreferences _mSharedPrefernces = getSharedPreferences(_mContext);
        SharedPreferences.Editor _mEditor = _mSharedPrefernces.edit();
        _mEditor.putBoolean(SHORTCUT, status);
        _mEditor.commit();
    }

    public boolean getShortcut(Context _mContext) {
        return getSharedPreferences(_mContext).getBoolean(SHORTCUT, false);
    }

    /**
     * Boolean with default false. Its setter, setPhoneNumberVerification, appears further down.
     */
    public boolean getPhoneNumberVerification(Context _mContext) {
        SharedPreferences _mSharedPreferences = getSharedPreferences(_mContext);
        return _mSharedPreferences.getBoolean(PHONE_NUMBER_VERIFICATION, false);
    }

    /**
     * Reads "is_signed_in", separate from "loged_in" and "login_status".
     */
    public boolean getIsSignedIn(Context _mContext) {
        SharedPreferences _mSharedPreferences = getSharedPreferences(_mContext);
        return _mSharedPreferences.getBoolean(IS_SIGNED_IN, false);
    }

    /**
     * Writes "contact_number", separate from the invited and payee contact numbers.
     */
    public void setContactNumber(String contactNumber, Context _mContext) {
        SharedPreferences _mSharedPrefernces = getSharedPreferences(_mContext);
        SharedPreferences.Editor _mEditor = _mSharedPrefernces.edit();
        _mEditor.putString(CONTACT_NUMBER, contactNumber);
        _mEditor.commit();
    }

    /**
     * "useridcustomer" is a separate entry from "user_id", which setUserId writes.
     */
    private static final String USER_ID_CUSTOMER = "useridcustomer";
    public void setUserIdCustomer(String value, Context _mContext) {
        SharedPreferences _mSharedPrefernces = getSharedPreferences(_mContext);
        SharedPreferences.Editor _mEditor = _mSharedPrefernces.edit();
        _mEditor.putString(USER_ID_CUSTOMER, value);
        _mEditor.commit();
    }
    public String getUserIdCustomer(Context _mContext) {
        return getSharedPreferences(_mContext).getString(USER_ID_CUSTOMER, "");
    }

    private static final String INVITED_REGISTRATION_STATUS = "invited_registration_status";
    /**
     * Boxed Boolean; null throws on unboxing. The flag is read back by
     * getInvitedUserRegistrationStatus.
     */
    public void setInvitedUserRegistrationStatus(Boolean status, Context _mContext) {
        SharedPreferences _mSharedPrefernces = getSharedPreferences(_mContext);
        SharedPreferences.Editor _mEditor = _mSharedPrefernces.edit();
        _mEditor.putBoolean(INVITED_REGISTRATION_STATUS, status);
        _mEditor.commit();
    }
    /**
     * "appstatus" boolean, which getAppLiveStatus reads with default false.
     */
    private static final String APPSTATUS = "appstatus";
    public void setAppLiveStatus(Boolean status, Context _mContext) {
        SharedPreferences _mSharedPrefernces = getSharedPreferences(_mContext);
        SharedPreferences.Editor _mEditor = _mSharedPrefernces.edit();
        _mEditor.putBoolean(APPSTATUS, status);
        _mEditor.commit();
    }
    public boolean getAppLiveStatus(Context _mContext) {
        return getSharedPreferences(_mContext).getBoolean(APPSTATUS, false);
    }

    public boolean getInvitedUserRegistrationStatus(Context _mContext) {
        return getSharedPreferences(_mContext).getBoolean(INVITED_REGISTRATION_STATUS, false);
    }

    /**
     * "chat_sign_up" flag, read by getChatSignUpStatus further down.
     */
    private static final String CHAT_SIGN_UP = "chat_sign_up";
    public void setChatSignUpStatus(Boolean status, Context _mContext) {
        SharedPreferences _mSharedPrefernces = getSharedPreferences(_mContext);
        SharedPreferences.Editor _mEditor = _mSharedPrefernces.edit();
        _mEditor.putBoolean(CHAT_SIGN_UP, status);
        _mEditor.commit();
    }
    /**
     * Coupon string under "coupon", "" until set.
     */
    private static final String COUPON = "coupon";
    public void setCoupon(String value, Context _mContext) {
        SharedPreferences _mSharedPrefernces = getSharedPreferences(_mContext);
        SharedPreferences.Editor _mEditor = _mSharedPrefernces.edit();
        _mEditor.putString(COUPON, value);
        _mEditor.commit();
    }

    public String getCoupon(Context _mContext) {
        return getSharedPreferences(_mContext).getString(COUPON, "");
    }

    /**
     * Stores only a boolean flag. It does not request or check any Android runtime permission.
     */
    private static final String PERMISSION = "permission";

    public void setPermission(boolean value,Context _mContext) {
        SharedPreferences _mSharedPrefernces = getSharedPreferences(_mContext);
        SharedPreferences.Editor _mEditor = _mSharedPrefernces.edit();
        _mEditor.putBoolean(PERMISSION, value);
        _mEditor.commit();
    }

    public boolean getPermission(Context _mContext) {
        return getSharedPreferences(_mContext).getBoolean(PERMISSION, false);
    }

    public boolean getChatSignUpStatus(Context _mContext) {
        return getSharedPreferences(_mContext).getBoolean(CHAT_SIGN_UP, false);
    }

    /**
     * Writes "user_name", distinct from the "name" entry used by setProfileName.
     */
    public void setUserName(String userName, Context _mContext) {
        SharedPreferences _mSharedPreferences = getSharedPreferences(_mContext);
        SharedPreferences.Editor _mEditor = _mSharedPreferences.edit();
        _mEditor.putString(USER_NAME, userName);
        _mEditor.commit();
    }

    public void setProductId(String productId, Context _mContext) {
        SharedPreferences _mSharedPreferences = getSharedPreferences(_mContext);
        SharedPreferences.Editor _mEditor = _mSharedPreferences.edit();
        _mEditor.putString(PRODUCT_ID, productId);
        _mEditor.commit();
    }

    public void setProductType(String productType, Context _mContext) {
        SharedPreferences _mSharedPreferences = getSharedPreferences(_mContext);
        SharedPreferences.Editor _mEditor = _mSharedPreferences.edit();
        _mEditor.putString(PRODUCT_TYPE, productType);
        _mEditor.commit();
    }

    /**
     * Stores the given string as is under "profile_byte_code_string".
     */
    public void setProfileByteCodeString(String profileByteCodeString, Context _mContext) {
        SharedPreferences _mSharedPreferences = getSharedPreferences(_mContext);
        SharedPreferences.Editor _mEditor = _mSharedPreferences.edit();
        _mEditor.putString(PROFILE_BYTE_CODE_STRING, profileByteCodeString);
        _mEditor.commit();
    }

    public void setSmsSenderId(String smsSenderId, Context _mContext) {
        SharedPreferences _mSharedPreferences = getSharedPreferences(_mContext);
        SharedPreferences.Editor _mEditor = _mSharedPreferences.edit();
        _mEditor.putString(SMS_SENDER_ID, smsSenderId);
        _mEditor.commit();
    }

    public void setAboutApplication(String aboutApplication, Context _mContext) {
        SharedPreferences _mSharedPreferences = getSharedPreferences(_mContext);
        SharedPreferences.Editor _mEditor = _mSharedPreferences.edit();
        _mEditor.putString(ABOUT_APPLICATION, aboutApplication);
        _mEditor.commit();
    }

    public void setReferralCode(String referralCode, Context _mContext) {
        SharedPreferences _mSharedPreferences = getSharedPreferences(_mContext);
        SharedPreferences.Editor _mEditor = _mSharedPreferences.edit();
        _mEditor.putString(REFERRAL_CODE, referralCode);
        _mEditor.commit();
    }

    /**
     * Short code string, read back by getSmsShortCode.
     */
    public void setSmsShortCode(String smsShortCode, Context _mContext) {
        SharedPreferences _mSharedPreferences = getSharedPreferences(_mContext);
        SharedPreferences.Editor _mEditor = _mSharedPreferences.edit();
        _mEditor.putString(SMS_SHORT_CODE, smsShortCode);
        _mEditor.commit();
    }

    /**
     * Saves the language text only. The applied locale is unchanged.
     */
    public void setLanguage(String language, Context _mContext) {
        SharedPreferences _mSharedPrefernces = getSharedPreferences(_mContext);
        SharedPreferences.Editor _mEditor = _mSharedPrefernces.edit();
        _mEditor.putString(LANGUAGE, language);
        _mEditor.commit();
    }
    /**
     * Saves the language id string only. Use setLocaleValue together with setLocale or setUpLocale
     * to change the locale.
     */
    public void setLanguageId(String languageId, Context _mContext) {
        SharedPreferences _mSharedPrefernces = getSharedPreferences(_mContext);
        SharedPreferences.Editor _mEditor = _mSharedPrefernces.edit();
        _mEditor.putString(LANGUAGE_ID, languageId);
        _mEditor.commit();
    }

    /**
     * First name, last name and profile name use three separate keys.
     */
    public void setFirstName(String firstName, Context _mContext) {
        SharedPreferences _mSharedPrefernces = getSharedPreferences(_mContext);
        SharedPreferences.Editor _mEditor = _mSharedPrefernces.edit();
        _mEditor.putString(FIRST_NAME, firstName);
        _mEditor.commit();
    }

    /**
     * Writes "user_image_url", separate from the "image" entry used by setProfileImage.
     */
    public void setUserImageUrl(String imageUrl, Context _mContext) {
        SharedPreferences _mSharedPrefernces = getSharedPreferences(_mContext);
        SharedPreferences.Editor _mEditor = _mSharedPrefernces.edit();
        _mEditor.putString(USER_IMAGE_URL, imageUrl);
        _mEditor.commit();
    }

    public void setLastName(String lastName, Context _mContext) {
        SharedPreferences _mSharedPrefernces = getSharedPreferences(_mContext);
        SharedPreferences.Editor _mEditor = _mSharedPrefernces.edit();
        _mEditor.putString(LAST_NAME, lastName);
        _mEditor.commit();
    }

    public void setEmailId(String emailId, Context _mContext) {
        SharedPreferences _mSharedPrefernces = getSharedPreferences(_mContext);
        SharedPreferences.Editor _mEditor = _mSharedPrefernces.edit();
        _mEditor.putString(EMAIL_ID, emailId);
        _mEditor.commit();
    }

    public void setDocumentType(String documentType, Context _mContext) {
        SharedPreferences _mSharedPrefernces = getSharedPreferences(_mContext);
        SharedPreferences.Editor _mEditor = _mSharedPrefernces.edit();
        _mEditor.putString(DOCUMENT_TYPE, documentType);
        _mEditor.commit();
    }

    public void setDocumentImage(String documentImage, Context _mContext) {
        SharedPreferences _mSharedPrefernces = getSharedPreferences(_mContext);
        SharedPreferences.Editor _mEditor = _mSharedPrefernces.edit();
        _mEditor.putString(DOCUMENT_IMAGE, documentImage);
        _mEditor.commit();
    }

    /**
     * Whatever is saved here replaces the "no" default that getBusinessVerify returns.
     */
    public void setBusinessVerify(String businessVerify, Context _mContext) {
        SharedPreferences _mSharedPrefernces = getSharedPreferences(_mContext);
        SharedPreferences.Editor _mEditor = _mSharedPrefernces.edit();
        _mEditor.putString(BUSINESS_VERIFY, businessVerify);
        _mEditor.commit();
    }

    public void setBusinessName(String businessName, Context _mContext) {
        SharedPreferences _mSharedPrefernces = getSharedPreferences(_mContext);
        SharedPreferences.Editor _mEditor = _mSharedPrefernces.edit();
        _mEditor.putString(BUSINESS_NAME, businessName);
        _mEditor.commit();
    }

    public void setCategory(String category, Context _mContext) {
        SharedPreferences _mSharedPrefernces = getSharedPreferences(_mContext);
        SharedPreferences.Editor _mEditor = _mSharedPrefernces.edit();
        _mEditor.putString(CATEGORY, category);
        _mEditor.commit();
    }

    public void setAddress(String address, Context _mContext) {
        SharedPreferences _mSharedPrefernces = getSharedPreferences(_mContext);
        SharedPreferences.Editor _mEditor = _mSharedPrefernces.edit();
        _mEditor.putString(ADDRESS, address);
        _mEditor.commit();
    }

    public void setVerificationCode(String verificationCode, Context _mContext) {
        SharedPreferences _mSharedPrefernces = getSharedPreferences(_mContext);
        SharedPreferences.Editor _mEditor = _mSharedPrefernces.edit();
        _mEditor.putString(VERIFICATION_CODE, verificationCode);
        _mEditor.commit();
    }

    /**
     * Boolean setter for the entry read by getPhoneNumberVerification.
     */
    public void setPhoneNumberVerification(boolean phoneNumberVerification, Context _mContext) {
        SharedPreferences _mSharedPrefernces = getSharedPreferences(_mContext);
        SharedPreferences.Editor _mEditor = _mSharedPrefernces.edit();
        _mEditor.putBoolean(PHONE_NUMBER_VERIFICATION, phoneNumberVerification);
        _mEditor.commit();
    }
    /**
     * Writes "is_signed_in". Other login flags are not touched.
     */
    public void setIsSignedIn(boolean isSignedIn, Context _mContext) {
        SharedPreferences _mSharedPrefernces = getSharedPreferences(_mContext);
        SharedPreferences.Editor _mEditor = _mSharedPrefernces.edit();
        _mEditor.putBoolean(IS_SIGNED_IN, isSignedIn);
        _mEditor.commit();
    }

    public void setWebsiteName(String websiteName, Context _mContext) {
        SharedPreferences _mSharedPrefernces = getSharedPreferences(_mContext);
        SharedPreferences.Editor _mEditor = _mSharedPrefernces.edit();
        _mEditor.putString(WEBSITE_NAME, websiteName);
        _mEditor.commit();
    }
    /**
     * Default 1 when unset. Any int can be saved, and no range is enforced here.
     */
    public int getMStoreStatus(Context _mContext) {
        SharedPreferences _mSharedPreferences = getSharedPreferences(_mContext);
        return _mSharedPreferences.getInt(MSTORE_STATUS, 1);
    }
    /**
     * Writes the int read by getMStoreStatus.
     */
    public void setMStoreStatus(int value, Context _mContext) {
        SharedPreferences _mSharedPrefernces = getSharedPreferences(_mContext);
        SharedPreferences.Editor _mEditor = _mSharedPrefernces.edit();
        _mEditor.putInt(MSTORE_STATUS, value);
        _mEditor.commit();
    }

    /**
     * Int entry whose getter, getOnboardingStatus, uses default 2. So before any write the status
     * reads as 2.
     */
    private static final String ONBOARDING_STATUS = "onboarding_status";

    public void setOnboardingStatus(int value, Context _mContext) {
        SharedPreferences _mSharedPrefernces = getSharedPreferences(_mContext);
        SharedPreferences.Editor _mEditor = _mSharedPrefernces.edit();
        _mEditor.putInt(ONBOARDING_STATUS, value);
        _mEditor.commit();
    }

    /**
     * The key text is "typeuser". Its methods are getUser_type_selected and setUser_type_selected.
     */
    private static final String USERTYPE = "typeuser";

    public boolean getUser_type_selected(Context _mContext) {
        return getSharedPreferences(_mContext).getBoolean(USERTYPE, false);
    }

    public void setUser_type_selected(boolean value, Context _mContext) {
        SharedPreferences _mSharedPrefernces = getSharedPreferences(_mContext);
        SharedPreferences.Editor _mEditor = _mSharedPrefernces.edit();
        _mEditor.putBoolean(USERTYPE, value);
        _mEditor.commit();
    }

    /**
     * Declared here but used only by setUserProfileFirstPromptComplete and
     * getUserProfileFirstPromptComplete near the end of the class.
     */
    private static final String USER_PROFILE_FIRST_PROMPT = "first_prompt";

    /**
     * The key text is "youtube". It holds the string handled by getVideoLink and setVideoLink.
     */
    private static final String YOUTUBE = "youtube";
    public String getVideoLink(Context _mContext) {
        return getSharedPreferences(_mContext).getString(YOUTUBE, "");
    }

    public void setVideoLink(String value, Context _mContext) {
        SharedPreferences _mSharedPrefernces = getSharedPreferences(_mContext);
        SharedPreferences.Editor _mEditor = _mSharedPrefernces.edit();
        _mEditor.putString(YOUTUBE, value);
        _mEditor.commit();
    }

    /**
     * "onDynamic_status" string. It is separate from the "deep_link" entry handled by
     * getDynamicLink and setDynamicLink.
     */
    private static final String DYNAMIC_STATUS = "onDynamic_status";

    public String getDynamicStatus(Context _mContext) {
        return getSharedPreferences(_mContext).getString(DYNAMIC_STATUS, "");
    }

    public void setDynamicStatus(String value, Context _mContext) {
        SharedPreferences _mSharedPrefernces = getSharedPreferences(_mContext);
        SharedPreferences.Editor _mEditor = _mSharedPrefernces.edit();
        _mEditor.putString(DYNAMIC_STATUS, value);
        _mEditor.commit();
    }

    /**
     * The key text is "id_status". getFirebaseId and setFirebaseId read and write this entry.
     */
    private static final String ID_STATUS = "id_status";

    public String getFirebaseId(Context _mContext) {
        return getSharedPreferences(_mContext).getString(ID_STATUS, "");
    }

    public void setFirebaseId(String value, Context _mContext) {
        SharedPreferences _mSharedPrefernces = getSharedPreferences(_mContext);
        SharedPreferences.Editor _mEditor = _mSharedPrefernces.edit();
        _mEditor.putString(ID_STATUS, value);
        _mEditor.commit();
    }

    /**
     * "shared" string, read by getSharedText.
     */
    private static final String SHARED = "shared";

    public String getSharedText(Context _mContext) {
        return getSharedPreferences(_mContext).getString(SHARED, "");
    }

    public void setSharedText(String value, Context _mContext) {
        SharedPreferences _mSharedPrefernces = getSharedPreferences(_mContext);
        SharedPreferences.Editor _mEditor = _mSharedPrefernces.edit();
        _mEditor.putString(SHARED, value);
        _mEditor.commit();
    }

    /**
     * Default 2 when setOnboardingStatus has never run.
     */
    public int getOnboardingStatus(Context _mContext) {
        return getSharedPreferences(_mContext).getInt(ONBOARDING_STATUS, 2);
    }

    //Saves the user id
    private static final String USER_ID = "user_id";

    /**
     * Writes "user_id", which is distinct from "useridcustomer", "payid" and "invited_user_id".
     */
    public void setUserId(String value, Context _mContext) {
        SharedPreferences _mSharedPrefernces = getSharedPreferences(_mContext);
        SharedPreferences.Editor _mEditor = _mSharedPrefernces.edit();
        _mEditor.putString(USER_ID, value);
        _mEditor.commit();
    }

    public String getUserId(Context _mContext) {
        return getSharedPreferences(_mContext).getString(USER_ID, "");
    }

    //Saves the claim status
    private static final String CLAIM = "claim";

    /**
     * Boxed Boolean; null throws on unboxing. getClaimStatus returns false until this is called.
     */
    public void setClaimStatus(Boolean value, Context _mContext) {
        SharedPreferences _mSharedPrefernces = getSharedPreferences(_mContext);
        SharedPreferences.Editor _mEditor = _mSharedPrefernces.edit();
        _mEditor.putBoolean(CLAIM, value);
        _mEditor.commit();
    }

    public Boolean getClaimStatus(Context _mContext) {
        return getSharedPreferences(_mContext).getBoolean(CLAIM, false);
    }

    //Saves the invited user id
    private static final String INVITED_USER_ID = "invited_user_id";

    /**
     * Invited user id string, kept apart from the invited contact number.
     */
    public void setInvitedUserId(String value, Context _mContext) {
        SharedPreferences _mSharedPrefernces = getSharedPreferences(_mContext);
        SharedPreferences.Editor _mEditor = _mSharedPrefernces.edit();
        _mEditor.putString(INVITED_USER_ID, value);
        _mEditor.commit();
    }

    public String getInvitedUserId(Context _mContext) {
        return getSharedPreferences(_mContext).getString(INVITED_USER_ID, "");
    }

    //Saves invoice image path
    private static final String INVOICE_IMAGE_PATH = "invoice_image_path";

    /**
     * Saves the path string only. No file is read or checked.
     */
    public void setInvoiceImagePath(String value, Context _mContext) {
        SharedPreferences _mSharedPrefernces = getSharedPreferences(_mContext);
        SharedPreferences.Editor _mEditor = _mSharedPrefernces.edit();
        _mEditor.putString(INVOICE_IMAGE_PATH, value);
        _mEditor.commit();
    }

    public String getInvoiceImagePath(Context _mContext) {
        return getSharedPreferences(_mContext).getString(INVOICE_IMAGE_PATH, "");
    }

    /**
     * Entry shared by setuserDetailsCompleteStatus and getUserDetailsCompleteStatus, whose names
     * differ in the case of the u.
     */
    private static final String DETAILS_COMPLETE_STATUS = "details_complete_status";

    public void setuserDetailsCompleteStatus(Boolean value, Context _mContext) {
        SharedPreferences _mSharedPrefernces = getSharedPreferences(_mContext);
        SharedPreferences.Editor _mEditor = _mSharedPrefernces.edit();
        _mEditor.putBoolean(DETAILS_COMPLETE_STATUS, value);
        _mEditor.commit();
    }

    public Boolean getUserDetailsCompleteStatus(Context _mContext) {
        return getSharedPreferences(_mContext).getBoolean(DETAILS_COMPLETE_STATUS, false);
    }


    //Saves user login status
    private static final String LOGIN_STATUS = "login_status";

    /**
     * "login_status" boolean, independent of the other login flags in this class.
     */
    public void setUserLoginStatus(Boolean value, Context _mContext) {
        SharedPreferences _mSharedPrefernces = getSharedPreferences(_mContext);
        SharedPreferences.Editor _mEditor = _mSharedPrefernces.edit();
        _mEditor.putBoolean(LOGIN_STATUS, value);
        _mEditor.commit();
    }

    public Boolean getUserLoginStatus(Context _mContext) {
        return getSharedPreferences(_mContext).getBoolean(LOGIN_STATUS, false);
    }

    //Saves the profile name
    private static final String NAME = "name";

    /**
     * Writes "name". getProfileName returns it, and getUserName reads the separate "user_name"
     * entry.
     */
    public void setProfileName(String value, Context _mContext) {
        SharedPreferences _mSharedPrefernces = getSharedPreferences(_mContext);
        SharedPreferences.Editor _mEditor = _mSharedPrefernces.edit();
        _mEditor.putString(NAME, value);
        _mEditor.commit();
    }

    public String getProfileName(Context _mContext) {
        return getSharedPreferences(_mContext).getString(NAME, "");
    }
    /**
     * The plain, Facebook and YouTube VAS ids use three keys: "vasid", "facebookvas" and
     * "youtubevas".
     */
    private static final String VASID = "vasid";

    public void setVasId(String value, Context _mContext) {
        SharedPreferences _mSharedPrefernces = getSharedPreferences(_mContext);
        SharedPreferences.Editor _mEditor = _mSharedPrefernces.edit();
        _mEditor.putString(VASID, value);
        _mEditor.commit();
    }

    public String getVasId(Context _mContext) {
        return getSharedPreferences(_mContext).getString(VASID, "");
    }
    private static final String FACEBOOKVAS = "facebookvas";

    public void setFacebookVasId(String value, Context _mContext) {
        SharedPreferences _mSharedPrefernces = getSharedPreferences(_mContext);
        SharedPreferences.Editor _mEditor = _mSharedPrefernces.edit();
        _mEditor.putString(FACEBOOKVAS, value);
        _mEditor.commit();
    }
    public String getFacebookVasId(Context _mContext) {
        return getSharedPreferences(_mContext).getString(FACEBOOKVAS, "");
    }
    private static final String YOUTUBEVASID = "youtubevas";

    /**
     * Writes "youtubevas", which getYoutubeVasId reads back.
     */
    public void setYoutubeVasId(String value, Context _mContext) {
        SharedPreferences _mSharedPrefernces = getSharedPreferences(_mContext);
        SharedPreferences.Editor _mEditor = _mSharedPrefernces.edit();
        _mEditor.putString(YOUTUBEVASID, value);
        _mEditor.commit();
    }

    public String getYoutubeVasId(Context _mContext) {
        return getSharedPreferences(_mContext).getString(YOUTUBEVASID, "");
    }

    /**
     * The key text is "uri". The path is stored as a plain string, and no Uri object is built
     * here.
     */
    private static final String URI = "uri";

    public void setImageUriPath(String value, Context _mContext) {
        SharedPreferences _mSharedPrefernces = getSharedPreferences(_mContext);
        SharedPreferences.Editor _mEditor = _mSharedPrefernces.edit();
        _mEditor.putString(URI, value);
        _mEditor.commit();
    }

    public String getImageUriPath(Context _mContext) {
        return getSharedPreferences(_mContext).getString(URI, "");
    }
    /**
     * "update" boolean, false until set.
     */
    private static final String UPDATE = "update";
    public void setUpdate(boolean value,Context _mContext){
        SharedPreferences _mSharedPrefernces = getSharedPreferences(_mContext);
        SharedPreferences.Editor _mEditor = _mSharedPrefernces.edit();
        _mEditor.putBoolean(UPDATE, value);
        _mEditor.commit();
    }
    public boolean getUpdate(Context _mContext) {
        return getSharedPreferences(_mContext).getBoolean(UPDATE, false);
    }

    /**
     * "video" boolean, separate from the "youtube" string used for the video link.
     */
    private static final String VIDEO = "video";
    public void setVideo(boolean value,Context _mContext){
        SharedPreferences _mSharedPrefernces = getSharedPreferences(_mContext);
        SharedPreferences.Editor _mEditor = _mSharedPrefernces.edit();
        _mEditor.putBoolean(VIDEO, value);
        _mEditor.commit();
    }
    public boolean getVideo(Context _mContext) {
        return getSharedPreferences(_mContext).getBoolean(VIDEO, false);
    }

    /**
     * Stored as a string, not a boolean, so "" means unset.
     */
    private static final String ECOMMERCE = "ecommerce";
    public void setEcommerce(String value, Context _mContext){
        SharedPreferences _mSharedPrefernces = getSharedPreferences(_mContext);
        SharedPreferences.Editor _mEditor = _mSharedPrefernces.edit();
        _mEditor.putString(ECOMMERCE, value);
        _mEditor.commit();
    }

    public String getEcommerce(Context _mContext) {
        return getSharedPreferences(_mContext).getString(ECOMMERCE, "");
    }

    /**
     * "email" entry for the profile email, separate from "email_id".
     */
    private static final String EMAIL = "email";

    public void setProfileEmail(String value, Context _mContext){
        SharedPreferences _mSharedPrefernces = getSharedPreferences(_mContext);
        SharedPreferences.Editor _mEditor = _mSharedPrefernces.edit();
        _mEditor.putString(EMAIL, value);
        _mEditor.commit();
    }

    public String getProfileEmail(Context _mContext) {
        return getSharedPreferences(_mContext).getString(EMAIL, "");
    }
    /**
     * "otherapp" boolean read by getOtherApp.
     */
    private static final String OTHERAPP = "otherapp";

    public void setOtherApp(boolean value,Context _mContext) {
        SharedPreferences _mSharedPrefernces = getSharedPreferences(_mContext);
        SharedPreferences.Editor _mEditor = _mSharedPrefernces.edit();
        _mEditor.putBoolean(OTHERAPP, value);
        _mEditor.commit();
    }

    public boolean getOtherApp(Context _mContext) {
        return getSharedPreferences(_mContext).getBoolean(OTHERAPP, false);
    }

    /**
     * The balance is stored as text, and no number conversion happens here. getWalletBalance
     * returns "" rather than "0" when unset.
     */
    private static final String WALLET = "wallet";

    public void setWalletBalance(String value, Context _mContext){
        SharedPreferences _mSharedPrefernces = getSharedPreferences(_mContext);
        SharedPreferences.Editor _mEditor = _mSharedPrefernces.edit();
        _mEditor.putString(WALLET, value);
        _mEditor.commit();
    }

    public String getWalletBalance(Context _mContext) {
        return getSharedPreferences(_mContext).getString(WALLET, "");
    }
    /**
     * "image" entry for the profile image string, separate from "user_image_url".
     */
    private static final String IMAGE = "image";
    public void setProfileImage(String value, Context _mContext){
        SharedPreferences _mSharedPrefernces = getSharedPreferences(_mContext);
        SharedPreferences.Editor _mEditor = _mSharedPrefernces.edit();
        _mEditor.putString(IMAGE, value);
        _mEditor.commit();
    }

    public String getProfileImage(Context _mContext) {
        return getSharedPreferences(_mContext).getString(IMAGE, "");
    }

    /**
     * "misscall" boolean flag.
     */
    private static final String MISSCALL = "misscall";
    public void setMissCall(boolean value,Context _mContext){
        SharedPreferences _mSharedPrefernces = getSharedPreferences(_mContext);
        SharedPreferences.Editor _mEditor = _mSharedPrefernces.edit();
        _mEditor.putBoolean(MISSCALL, value);
        _mEditor.commit();
    }
    public boolean getMissCall(Context _mContext) {
        return getSharedPreferences(_mContext).getBoolean(MISSCALL, false);
    }

    //Saves the user skip status
    private static final String SKIP_STATUS = "skip_status";

    /**
     * Boxed Boolean; null throws on unboxing. getIfUserHasSkippedLogin reads it back with default
     * false.
     */
    public void setUserHasSkippedLogin(Boolean value, Context _mContext) {
        SharedPreferences _mSharedPrefernces = getSharedPreferences(_mContext);
        SharedPreferences.Editor _mEditor = _mSharedPrefernces.edit();
        _mEditor.putBoolean(SKIP_STATUS, value);
        _mEditor.commit();
    }

    public Boolean getIfUserHasSkippedLogin(Context _mContext) {
        return getSharedPreferences(_mContext).getBoolean(SKIP_STATUS, false);
    }

    /**
     * Writes the USER_PROFILE_FIRST_PROMPT entry declared further up, text "first_prompt".
     */
    public void setUserProfileFirstPromptComplete(Boolean value, Context _mContext) {
        SharedPreferences _mSharedPrefernces = getSharedPreferences(_mContext);
        SharedPreferences.Editor _mEditor = _mSharedPrefernces.edit();
        _mEditor.putBoolean(USER_PROFILE_FIRST_PROMPT, value);
        _mEditor.commit();
    }

    public Boolean getUserProfileFirstPromptComplete(Context _mContext) {
        return getSharedPreferences(_mContext).getBoolean(USER_PROFILE_FIRST_PROMPT, false);
    }

    /**
     * Removes every entry in the file, not just user data. Login flags, theme colours, the locale
     * index and keys written through the generic methods all go. Afterwards getLocaleValue returns
     * 10 again and getBusinessVerify returns "no". The cached SharedPreferences object stays in
     * place and is reused.
     */
    public void clear(Context _mContext) {
        getSharedPreferences(_mContext)
                .edit()
                .clear()
                .commit();
    }
    /**
     * Key for the stored registration token. saveFcmRegistrationToken writes it and
     * getFcmRegistrationToken reads it.
     */
    private static final String FCM_REG_TOKEN = "fcm_registration_token";

    public void saveFcmRegistrationToken(String token, Context _mContext) {
        SharedPreferences _mSharedPrefernces = getSharedPreferences(_mContext);
        SharedPreferences.Editor _mEditor = _mSharedPrefernces.edit();
        _mEditor.putString(FCM_REG_TOKEN, token);
        _mEditor.commit();
    }

    /**
     * Stored as a string under "invoice_id" and read back by getInvoiceId. A null invoiceId removes
     * the entry.
     */
    private static final String INVOICE = "invoice_id";
    public void saveInvoiceId(String invoiceId, Context _mContext) {
        SharedPreferences _mSharedPrefernces = getSharedPreferences(_mContext);
        SharedPreferences.Editor _mEditor = _mSharedPrefernces.edit();
        _mEditor.putString(INVOICE, invoiceId);
        _mEditor.commit();
    }

    /**
     * "notification_id" string, separate from the boolean notification status stored under
     * "notification_preference".
     */
    private static final String Notification_ID = "notification_id";
    public void saveNotificationID(String notificationId, Context _mContext) {
        SharedPreferences _mSharedPrefernces = getSharedPreferences(_mContext);
        SharedPreferences.Editor _mEditor = _mSharedPrefernces.edit();
        _mEditor.putString(Notification_ID, notificationId);
        _mEditor.commit();
    }

    public String getNotificationId(Context _mContext) {
        return getSharedPreferences(_mContext).getString(Notification_ID, "");
    }

    /**
     * Returns "" when nothing is saved, including after saveInvoiceId was called with null.
     */
    public String getInvoiceId(Context _mContext) {
        return getSharedPreferences(_mContext).getString(INVOICE, "");
    }
    public String getFcmRegistrationToken(Context _mContext) {
        return getSharedPreferences(_mContext).getString(FCM_REG_TOKEN, "");
    }

    /**
     * The key text is "app_language". It holds the int index that setUpLocale feeds into
     * ConstantsPost.LANGUAGES_ARRAY.
     */
    private static final String LOCALE_ID = "app_language";
    /**
     * Only saves the index. The locale changes only when setLocale or setUpLocale runs.
     */
    public void setLocaleValue(Context context, int val) {
        SharedPreferences sharedPreferences = getSharedPreferences(context);
        sharedPreferences.edit().putInt(LOCALE_ID, val).commit();
    }

    /**
     * Default 10 when unset. setUpLocale uses the value directly as an array index, and 2 means
     * "leave the locale alone".
     */
    public int getLocaleValue(Context context) {
        return getSharedPreferences(context).getInt(LOCALE_ID, 10);
    }
    /**
     * Boolean under "offer_dialog_shown_status", separate from the "offers" flag.
     */
    private static final String OFFER_DIALOG_SHOWN_STATUS = "offer_dialog_shown_status";
    public void setOfferDialogStatus(Context context, boolean value) {
        SharedPreferences sharedPreferences = getSharedPreferences(context);
        sharedPreferences.edit().putBoolean(OFFER_DIALOG_SHOWN_STATUS, value).commit();
    }

    public boolean getOfferDialogStatus(Context context) {
        return getSharedPreferences(context).getBoolean(OFFER_DIALOG_SHOWN_STATUS, false);
    }
    /**
     * "activity_finish" boolean, false until set.
     */
    private static final String ACTIVITY_FINISH = "activity_finish";
    public void setActivityFinish(Context context, boolean value) {
        SharedPreferences sharedPreferences = getSharedPreferences(context);
        sharedPreferences.edit().putBoolean(ACTIVITY_FINISH, value).commit();
    }

    public boolean getActivityFinish(Context context) {
        return getSharedPreferences(context).getBoolean(ACTIVITY_FINISH, false);
    }
    /**
     * Payee number under "payee_contact_number", separate from the contact and invited contact
     * numbers.
     */
    private static final String PAYEE_CONTACT_NUMBER = "payee_contact_number";

    public String getPayeeContactNumber(Context _mContext) {
        return getSharedPreferences(_mContext).getString(PAYEE_CONTACT_NUMBER, "");
    }
    /**
     * This setter takes the Context first and the value second.
     */
    public void setPayeeContactNumber(Context _mContext,String val) {
        SharedPreferences _mSharedPrefernces = getSharedPreferences(_mContext);
        SharedPreferences.Editor _mEditor = _mSharedPrefernces.edit();
        _mEditor.putString(PAYEE_CONTACT_NUMBER, val);
        _mEditor.commit();
    }
    /**
     * Goes through getInstance for the cache, but the static field makes this the same file as
     * every other accessor. The result is false when unset.
     */
    public Boolean getNotificationStatus(Context _mContext) {
        return AppPreferencePost.getInstance().getSharedPreferences(_mContext).getBoolean(NOTIFICATION_PREFERENCE, false);
    }
    /**
     * Boxed Boolean; null throws on unboxing. Saved under the instance key
     * "notification_preference".
     */
    public void saveNotificationStatus(Boolean value, Context _mContext) {
        SharedPreferences _mSharedPrefernces = AppPreferencePost.getInstance().getSharedPreferences(_mContext);
        SharedPreferences.Editor _mEditor = _mSharedPrefernces.edit();
        _mEditor.putBoolean(NOTIFICATION_PREFERENCE, value);
        _mEditor.commit();
    }
    /**
     * The key text is "deep_link". getDynamicLink and setDynamicLink read and write it, apart from
     * DYNAMIC_STATUS.
     */
    private static final String DEEP_LINK = "deep_link";
    public String getDynamicLink(Context _mContext) {
        return getSharedPreferences(_mContext).getString(DEEP_LINK, "");
    }
    public void setDynamicLink(String deepLink, Context _mContext) {
        SharedPreferences _mSharedPrefernces = getSharedPreferences(_mContext);
        SharedPreferences.Editor _mEditor = _mSharedPrefernces.edit();
        _mEditor.putString(DEEP_LINK, deepLink);
        _mEditor.commit();
    }
    private static final String NO_OF_TABS = "no_of_tabs";
    /**
     * Default 2 when unset. No range check is made on values saved through setNoOfTabs.
     */
    public int getNoOfTabs(Context _mContext) {
        return getSharedPreferences(_mContext).getInt(NO_OF_TABS, 2);
    }
    public void setNoOfTabs(int no_of_tabs, Context _mContext) {
        SharedPreferences _mSharedPrefernces = getSharedPreferences(_mContext);
        SharedPreferences.Editor _mEditor = _mSharedPrefernces.edit();
        _mEditor.putInt(NO_OF_TABS, no_of_tabs);
        _mEditor.commit();
    }

    /**
     * "both_tabs" boolean. getBothTabsOpen returns a boxed value that is never null.
     */
    private static final String BOTH_TABS = "both_tabs";
    public void setBothTabsOpen(Boolean value, Context _mContext){
        SharedPreferences _mSharedPrefernces = getSharedPreferences(_mContext);
        SharedPreferences.Editor _mEditor = _mSharedPrefernces.edit();
        _mEditor.putBoolean(BOTH_TABS, value);
        _mEditor.commit();
    }
    public Boolean getBothTabsOpen(Context _mContext) {
        return getSharedPreferences(_mContext).getBoolean(BOTH_TABS, false);
    }

    /**
     * Reads any key as a string, returning "" when absent. If that key was saved as a boolean or
     * int by another method, SharedPreferences throws ClassCastException instead.
     */
    public  String getPreferences(Context _mContext, String key){
        return getSharedPreferences(_mContext).getString(key, "");
    }
    /**
     * A null value is turned into "", so the key stays present with an empty string. The named
     * setters instead pass null straight to putString, which removes the key. For example,
     * setPreferences(ctx, "coupon", null) leaves "coupon" saved as "", and getCoupon then returns
     * "".
     */
    public void setPreferences(Context _mContext, String key, String value) {
        String text = (value == null) ? "" : value;
        SharedPreferences _mSharedPrefernces = getSharedPreferences(_mContext);
        SharedPreferences.Editor _mEditor = _mSharedPrefernces.edit();
        _mEditor.putString(key, text);
        _mEditor.commit();
    }

    /**
     * Any key read as an int with default 0. A key saved as another type makes getInt throw
     * ClassCastException.
     */
    public int getIntPreferences(Context _mContext, String key){
        return getSharedPreferences(_mContext).getInt(key, 0);
    }
    /**
     * Writes an int under any caller-chosen key. Using a named constant's key text here changes
     * the type its own getter expects.
     */
    public void setIntPreferences(Context _mContext,String key,int value){
        SharedPreferences _mSharedPrefernces = getSharedPreferences(_mContext);
        SharedPreferences.Editor _mEditor = _mSharedPrefernces.edit();
        _mEditor.putInt(key, value);
        _mEditor.commit();

    }

    /**
     * Any key read as a boolean, false when absent.
     */
    public boolean getBooleanPreferences(Context _mContext, String key){
        return getSharedPreferences(_mContext).getBoolean(key, false);
    }
    /**
     * Boolean counterpart of setIntPreferences for arbitrary keys in the same file.
     */
    public void setBooleanPreferences(Context _mContext,String key,boolean value){
        SharedPreferences _mSharedPrefernces = getSharedPreferences(_mContext);
        SharedPreferences.Editor _mEditor = _mSharedPrefernces.edit();
        _mEditor.putBoolean(key, value);
        _mEditor.commit();

    }

    /**
     * Same effect as clear: every entry in the file is removed, including values written by the
     * named setters.
     */
    public void clearPreferences(Context _mContext) {
        SharedPreferences _mSharedPrefernces = getSharedPreferences(_mContext);
        SharedPreferences.Editor _mEditor = _mSharedPrefernces.edit();
        _mEditor.clear();
        _mEditor.commit();
    }
    /**
     * "pref_chat_customer" boolean, false until setCustomerChat writes it.
     */
    private static final String CUSTOMER = "pref_chat_customer";
    public boolean getCustomerChat(Context _mContext) {
        return getSharedPreferences(_mContext).getBoolean(CUSTOMER, false);
    }
    public void setCustomerChat(boolean customerChat, Context _mContext) {
        SharedPreferences _mSharedPrefernces = getSharedPreferences(_mContext);
        SharedPreferences.Editor _mEditor = _mSharedPrefernces.edit();
        _mEditor.putBoolean(CUSTOMER, customerChat);
        _mEditor.commit();
    }

    private static final String CHAT_NOTIFY = "pref_chat_notify";
    /**
     * Boxed Boolean; null throws on unboxing. The flag is saved under "pref_chat_notify".
     */
    public void setChatNotifications(Boolean status,Context _mContext) {
        SharedPreferences _mSharedPrefernces = getSharedPreferences(_mContext);
        SharedPreferences.Editor _mEditor = _mSharedPrefernces.edit();
        _mEditor.putBoolean(CHAT_NOTIFY,status);
        _mEditor.commit();
    }
}
