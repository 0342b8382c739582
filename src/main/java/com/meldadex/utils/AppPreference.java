/*
 * Stores the app's settings and session values in one Android SharedPreferences file, and applies
 * a chosen UI language to a Context's resources. Every accessor goes through getSharedPreferences,
 * which opens the file once and caches it in a static field. As a result, every instance,
 * including the one from getInstance, reads and writes the same store. Each setter writes one key
 * and commits it synchronously, while each getter returns a fixed default when its key is absent.
 * setUpLocale reads the integer saved by setLocaleValue and, unless that integer is 2, switches
 * the locale the same way setLocale does.
 */
package com.meldadex.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;

import hugo.weaving.DebugLog;

import java.util.Locale;

/**
 * The constructor is public and the only instance field is a constant string. So every instance
 * behaves identically whether it comes from getInstance or from new, because all of them share the
 * static store below.
 */
public class AppPreference {

    public static final int LOGIN_RESPONSE = 1;
    /**
     * These public strings are plain values offered to other classes. The key-like ones can be
     * passed as the key argument of the generic getBooleanPreferences, getPreferences and
     * setPreferences methods, which accept any key.
     */
    public static final String SHOWCASE_TUTORIAL_SEEN_ONCE = "showcase_tutorial_seen_once";
    public static final String ACCOUNT_KYC_VERIFIED_STATUS = "ACCOUNT_KYC_VERIFIED_STATUS";
    public static final String AADHAR_NUMBER_VERIFIED_STATUS = "AADHAR_NUMBER_VERIFIED_STATUS";
    public static final String LOGIN_TYPE_PHONE = "TYPE_PHONE";
    /**
     * Equals the action string of the Android broadcast sent when an SMS arrives; it is not a
     * preference key, and no method of this class stores anything under it.
     */
    public static final String SMS_RECEIVED_ACTION = "android.provider.Telephony.SMS_RECEIVED";
    /**
     * This is the name of the preferences file itself, not a key. Changing it points
     * getSharedPreferences at a different file, so every getter would fall back to its default
     * while earlier data stays in the old file.
     */
    private static String MELDADEX_APP_PREFERENCE = "_app_preference";
    /**
     * From here on, each private string is the on-disk key of one setter/getter pair. The literal
     * text, not the field name, is what gets stored, so editing a literal leaves previously saved
     * values unreachable under the new key.
     */
    private static String CHAT_NOTIFY = "pref_chat_notify";
    private static String CUSTOMER = "pref_chat_customer";
    private static String LOGOUT = "is_logout";
    private static String LOGGEDIN = "loged_in";
    private static String FBUSERNAME = "fbusername";
    private static String PAYID = "payid";
    private static String DATE = "event-date";
    /**
     * One key serves two method pairs, setTime/getTime and setEventTime/getEventTime, so both
     * pairs read and write a single value.
     */
    private static String TIME = "time";
    /**
     * Stored keys are exactly these literals, spelling included. Two different fields must not
     * hold the same literal, or their methods would silently overwrite each other's values.
     */
    private static String COLORPRIMARY = "colorpimary";
    private static String COLORPRIMARYDARK = "colorprimarydark";
    private static String COLORPRIMARYIST = "colorprimaryist";
    private static String COLORACCENT = "coloraccent";
    private static String APPNAME = "appname";
    private static String BANNER = "banner";
    private static String EVENTSVENUE = "eventsvenue";
    private static String EVENTS = "events";
    private static String WALLET = "wallet";
    private static String YOUTUBE = "youtube";
    private static String OTHERAPP = "otherapp";
    private static String USER = "user";
    private static String USERTYPE = "typeuser";
    private static String UPDATE = "update";
    private static String CLAIM = "claim";
    private static String SHARED = "shared";
    private static String STATUS = "statusaddress";
    private static String ID_STATUS = "id_status";
    private static String ONBOARDING_STATUS = "onboarding_status";
    private static String USER_ID = "user_id";
    private static String INVITED_USER_ID = "invited_user_id";
    private static String NAME = "name";
    private static String IMAGE = "image";
    private static String URI = "uri";
    /**
     * Used by setApptype/getApptype. The similarly named setAppType/getAppType use APPTYPE
     * ("apptype") instead, so the two pairs hold separate values that never affect each other.
     */
    private static String APPTYPESTRING = "apptypestring";
    private static String VASID = "vasid";
    private static String SMS_SENDER_ID = "sms_sender_id";
    private static String FACEBOOKVAS = "facebookvas";
    private static String YOUTUBEVASID = "youtubevas";
    private static String VIDEO = "video";
    private static String EMAIL = "email";
    /**
     * Unlike its neighbours this is a final instance field rather than a static one. Its value is
     * the same in every instance, so reads through getInstance() and through any other instance
     * find the same entry.
     */
    private final String NOTIFICATION_PREFERENCE = "notification_preference";
    private static String ADUNIT = "adunit";
    private static String INVOICE_IMAGE_PATH = "invoice_image_path";
    private static String NO_OF_TABS = "no_of_tabs";
    private static String USER_PROFILE_FIRST_PROMPT = "first_prompt";
    private static String ADS = "adssection";
    private static String EVENT_ID = "event_id";
    private static String OFFER_DIALOG_SHOWN_STATUS = "offer_dialog_shown_status";
    private static String ACTIVITY_FINISH = "activity_finish";
    private static String APPID = "appid";
    private static String PAYEE_CONTACT_NUMBER = "payee_contact_number";
    private static String DYNAMIC_STATUS = "onDynamic_status";
    private static String ECOMMERCE = "ecommerce";
    private static String PERMISSION = "permission";
    private static String ADMIN = "admin";
    private static String APPTYPE = "apptype";
    private static String COLORTOOLBAR = "colortoolbar";
    private static String APPSTATUS = "appstatus";
    private static String MERCHANT_STATUS = "merchantstatus";
    private static String NOTIFICATION_ID = "notification_id";
    private static String EXTENSION = "extension";
    private static String SIGNIN = "googlesignin";
    private static String USER_ID_CUSTOMER = "useridcustomer";
    private static String CHAT_STATUS = "chat_status";
    private static String COUPON = "coupon";
    private static String CHAT_SIGN_UP = "chat_sign_up";
    private static String OFFERS = "offers";
    private static String GALLERY = "galleryphtos";
    private static String CATEGORIES = "categories";
    private static String SHORTCUT = "shortcut";
    private static String LOGIN_STATUS = "login_status";
    private static String LOGIN_STATUS_GOOGLE = "login_status_google";
    private static String DETAILS_COMPLETE_STATUS = "details_complete_status";
    /**
     * Static cache of the opened store, filled on the first access and then shared by every
     * instance for the rest of the process. clear() and clearPreferences() empty the store's
     * contents but keep this reference in place.
     */
    private static SharedPreferences sharedPreferences;
    /**
     * Holds the integer language index that setUpLocale reads. When the key is absent,
     * getLocaleValue returns 2, a value setUpLocale deliberately skips.
     */
    private static String LOCALE_ID = "app_language";
    private static String SKIP_STATUS = "skip_status";
    private static String DEEP_LINK = "deep_link";
    private static String INVOICE = "invoice_id";
    private static String BOTH_TABS = "both_tabs";
    private static String FCM_REG_TOKEN = "fcm_registration_token";
    private static String MISSCALL = "misscall";
    private static String INVITED_REGISTRATION_STATUS = "invited_registration_status";
    private static String CHATTING_FROM_IST = "in_ist_app";
    private static String USER_NAME = "user_name";
    private static String EMAIL_ID = "email_id";
    private static String USER_IMAGE_URL = "user_image_url";
    private static String BUSINESS_NAME = "business_name";
    private static String CATEGORY = "category_name";
    private static String ADDRESS = "address";
    private static String WEBSITE_NAME = "website_name";
    private static String CONTACT_NUMBER = "contact_number";
    /**
     * Lazily created instance handed out by getInstance; nothing in this class resets it once it
     * is set.
     */
    private static AppPreference appPreference;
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
    private static String SMS_SHORT_CODE = "sms_short_code";
    private static String ABOUT_APPLICATION = "about_application";
    private static String REFERRAL_CODE = "referral_code";
    private static String PROFILE_BYTE_CODE_STRING = "profile_byte_code_string";
    private static String PRODUCT_ID = "product_id";
    private static String PRODUCT_TYPE = "product_type";
    private static String MSTORE = "";
    private static String RSS_URL = "rss_url";
    /**
     * Read as an int whose default is 1, unlike most flags here, which are booleans defaulting to
     * false.
     */
    private static String MSTORE_STATUS = "mstore_status";

    /**
     * Public, so new AppPreference() works alongside getInstance(). Either way the new object ends
     * up on the same static store.
     */
    public AppPreference() {
    }

    /**
     * Creates the instance on the first call and returns the same object afterwards. Because all
     * instances share the static store, which instance a caller receives does not change what it
     * reads or writes.
     */
    public static AppPreference getInstance() {
        if (appPreference == null) {
            appPreference = new AppPreference();
        }
        return appPreference;
    }

    /**
     * Opens the "_app_preference" file on the first call and caches it. Later calls return the
     * cached object and never touch their argument, so only the first caller's Context must be
     * non-null; a null one there throws NullPointerException. Callers passing an Activity or the
     * application context get the same store.
     */
    private SharedPreferences getSharedPreferences(Context _context) {
        if (sharedPreferences == null) {
            sharedPreferences = _context.getSharedPreferences(MELDADEX_APP_PREFERENCE, Context.MODE_APPEND);
        }
        return sharedPreferences;
    }

    /**
     * Switches the Resources of context to the language at index lang in Constants.LANGUAGES_ARRAY
     * and always returns true. An index outside the array throws ArrayIndexOutOfBoundsException
     * before any change. The index is not saved, so call setLocaleValue too if setUpLocale should
     * restore the choice later. The hugo DebugLog annotation logs the arguments, result and
     * duration in debug builds.
     */
    @DebugLog
    public Boolean setLocale(Context context, int lang) {
        // The Locale is built from the array entry alone as a language code, with no country or
        // variant part.
        Locale myLocale = new Locale(Constants.LANGUAGES_ARRAY[lang]);
        Resources res = context.getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        // The Configuration from getConfiguration is edited here and then passed to
        // updateConfiguration with the current DisplayMetrics, which applies it to res.
        Configuration conf = res.getConfiguration();

        // On API 24 and newer the locale is set through Configuration.setLocale; on older releases
        // the public locale field is assigned directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            conf.setLocale(myLocale);
        } else {
            conf.locale = myLocale;
        }
        // Only this Resources object is updated. Strings loaded from it before this call are not
        // re-read by this method.
        res.updateConfiguration(conf, dm);
        return true;
    }

    /**
     * Re-applies the language saved with setLocaleValue. It reads the stored index and, unless
     * that index is 2, repeats the steps of setLocale. When nothing is saved, or after clear, the
     * read returns the default 2, so the Resources stay as they were. A saved 0 would apply
     * LANGUAGES_ARRAY[0].
     */
    @DebugLog
    public void setUpLocale(Context context) {
        int localeValue = getLocaleValue(context);
        // The value 2 is both getLocaleValue's default and a stored value this method ignores. So
        // saving 2 can never push LANGUAGES_ARRAY[2] onto the Resources through this path,
        // although setLocale(context, 2) still can.
        if (localeValue != 2) {
            // A stored index that lies outside LANGUAGES_ARRAY's bounds throws
            // ArrayIndexOutOfBoundsException here.
            Locale myLocale = new Locale(Constants.LANGUAGES_ARRAY[localeValue]);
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
     * Stored as an int and read with a default of 0 when unset. The result is autoboxed into an
     * Integer, so it is never null.
     */
    public Integer getVerificationStatus(Context _mContext) {
        SharedPreferences _mSharedPreferences = getSharedPreferences(_mContext);
        return _mSharedPreferences.getInt(VERIFICATION_STATUS, 0);
    }

    /**
     * Like every String getter here, this returns "" when the key is absent, so an unset value
     * cannot be told apart from an empty one. Per SharedPreferences, if the key held a value of
     * another type, getString would throw ClassCastException.
     */
    public String getEmailId(Context _mContext) {
        SharedPreferences _mSharedPreferences = getSharedPreferences(_mContext);
        return _mSharedPreferences.getString(EMAIL_ID, "");
    }

    public String getFirstName(Context _mContext) {
        SharedPreferences _mSharedPreferences = getSharedPreferences(_mContext);
        return _mSharedPreferences.getString(FIRST_NAME, "");
    }

    public String getRssUrl(Context _mContext) {
        SharedPreferences _mSharedPreferences = getSharedPreferences(_mContext);
        return _mSharedPreferences.getString(RSS_URL, "");
    }

    /**
     * The write is committed synchronously, so the value is on disk when this returns. Passing
     * null removes the key, since SharedPreferences treats putString(key, null) as remove, after
     * which getRssUrl returns "". The same holds for every named String setter in this class.
     */
    public void setRssUrl(Context _mContext, String url) {
        SharedPreferences _mSharedPreferences = getSharedPreferences(_mContext);
        SharedPreferences.Editor _mEditor = _mSharedPreferences.edit();
        _mEditor.putString(RSS_URL, url);
        _mEditor.commit();
    }

    public String getLastName(Context _mContext) {
        SharedPreferences _mSharedPreferences = getSharedPreferences(_mContext);
        return _mSharedPreferences.getString(LAST_NAME, "");
    }

    /**
     * Reads the "merchantstatus" flag, false when unset. setMerchantChatStatus is its only writer
     * in this class.
     */
    public boolean getMerchantChatStatus(Context _mContext) {
        return getSharedPreferences(_mContext).getBoolean(MERCHANT_STATUS, false);
    }

    /**
     * Parameter order varies across this class: this setter takes (boolean, Context) while
     * setRssUrl takes (Context, String). Because the types differ, a swapped call fails to compile
     * rather than storing the wrong value.
     */
    public void setMerchantChatStatus(boolean status, Context _mContext) {
        SharedPreferences _mSharedPrefernces = getSharedPreferences(_mContext);
        SharedPreferences.Editor _mEditor = _mSharedPrefernces.edit();
        _mEditor.putBoolean(MERCHANT_STATUS, status);
        _mEditor.commit();
    }

    public String getProductId(Context _mContext) {
        SharedPreferences _mSharedPreferences = getSharedPreferences(_mContext);
        return _mSharedPreferences.getString(PRODUCT_ID, "");
    }

    public String getProductType(Context _mContext) {
        SharedPreferences _mSharedPreferences = getSharedPreferences(_mContext);
        return _mSharedPreferences.getString(PRODUCT_TYPE, "");
    }

    public String getBusinessName(Context _mContext) {
        SharedPreferences _mSharedPreferences = getSharedPreferences(_mContext);
        return _mSharedPreferences.getString(BUSINESS_NAME, "");
    }

    /**
     * Reads the boolean under the key "statusaddress", false when unset; setStatus is its only
     * writer here.
     */
    public boolean getStatus(Context _mContext) {
        return getSharedPreferences(_mContext).getBoolean(STATUS, false);
    }

    /**
     * Stores a boolean under "user". getUser reads it back as a boxed Boolean, which is never
     * null.
     */
    public void setUser(Context _mContext, boolean value) {
        SharedPreferences _mSharedPreferences = getSharedPreferences(_mContext);
        SharedPreferences.Editor _mEditor = _mSharedPreferences.edit();
        _mEditor.putBoolean(USER, value);
        _mEditor.commit();
    }

    public Boolean getUser(Context _mContext) {
        return getSharedPreferences(_mContext).getBoolean(USER, false);
    }

    public void setStatus(Context _mContext, boolean status) {
        SharedPreferences _mSharedPreferences = getSharedPreferences(_mContext);
        SharedPreferences.Editor _mEditor = _mSharedPreferences.edit();
        _mEditor.putBoolean(STATUS, status);
        _mEditor.commit();
    }

    /**
     * Defaults to the string "no" rather than "". An unset key therefore reads as "no", and a null
     * passed to setBusinessVerify removes the key, so it also reads back as "no".
     */
    public String getBusinessVerify(Context _mContext) {
        SharedPreferences _mSharedPreferences = getSharedPreferences(_mContext);
        return _mSharedPreferences.getString(BUSINESS_VERIFY, "no");
    }

    public String getWebsiteName(Context _mContext) {
        SharedPreferences _mSharedPreferences = getSharedPreferences(_mContext);
        return _mSharedPreferences.getString(WEBSITE_NAME, "");
    }

    public String getCategory(Context _mContext) {
        SharedPreferences _mSharedPreferences = getSharedPreferences(_mContext);
        return _mSharedPreferences.getString(CATEGORY, "");
    }

    /**
     * Reads USER_NAME ("user_name"), which setUserName writes. getProfileName and setProfileName
     * use the separate key "name", so the two names are independent values.
     */
    public String getUserName(Context _mContext) {
        SharedPreferences _mSharedPreferences = getSharedPreferences(_mContext);
        return _mSharedPreferences.getString(USER_NAME, "");
    }

    /**
     * Returns the stored language string under "langage". It is unrelated to the integer under
     * LOCALE_ID that setUpLocale uses, so changing one does not update the other.
     */
    public String getLanguage(Context _mContext) {
        SharedPreferences _mSharedPreferences = getSharedPreferences(_mContext);
        return _mSharedPreferences.getString(LANGUAGE, "");
    }

    public String getUserImageUrl(Context _mContext) {
        SharedPreferences _mSharedPreferences = getSharedPreferences(_mContext);
        return _mSharedPreferences.getString(USER_IMAGE_URL, "");
    }

    public String getBusinessLogo(Context _mContext) {
        SharedPreferences _mSharedPreferences = getSharedPreferences(_mContext);
        return _mSharedPreferences.getString(BUSINESS_LOGO, "");
    }

    /**
     * Reads "contact_number". The invited-contact and payee-contact numbers live under their own
     * keys, so setting one of the three leaves the others untouched.
     */
    public String getContactNumber(Context _mContext) {
        SharedPreferences _mSharedPreferences = getSharedPreferences(_mContext);
        return _mSharedPreferences.getString(CONTACT_NUMBER, "");
    }

    public void setOffer(boolean value, Context _mContext) {
        SharedPreferences _mSharedPreferences = getSharedPreferences(_mContext);
        SharedPreferences.Editor _mEditor = _mSharedPreferences.edit();
        _mEditor.putBoolean(OFFERS, value);
        _mEditor.commit();
    }

    public boolean getOffer(Context _mContext) {
        return getSharedPreferences(_mContext).getBoolean(OFFERS, false);
    }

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
     * Event values such as this id, the date, banner, venue and object are stored as separate
     * string keys, each written in its own commit. A reader may therefore see a new id together
     * with an old venue between calls.
     */
    public void setEventId(Context _mContext, String event) {
        SharedPreferences _mSharedPreferences = getSharedPreferences(_mContext);
        SharedPreferences.Editor _mEditor = _mSharedPreferences.edit();
        _mEditor.putString(EVENT_ID, event);
        _mEditor.commit();
    }

    public String getEventId(Context _mContext) {
        return getSharedPreferences(_mContext).getString(EVENT_ID, "");
    }

    public void setApptype(String appType, Context _mContext) {
        SharedPreferences _mSharedPrefernces = getSharedPreferences(_mContext);
        SharedPreferences.Editor _mEditor = _mSharedPrefernces.edit();
        _mEditor.putString(APPTYPESTRING, appType);
        _mEditor.commit();
    }

    /**
     * Chains edit, put and commit on a single editor, which has the same effect as the multi-line
     * setters elsewhere; the local variable shadows the static cache field but holds the same
     * object.
     */
    public void setAds(Context context, boolean b) {
        SharedPreferences sharedPreferences = getSharedPreferences(context);
        sharedPreferences.edit().putBoolean(ADS, b).commit();
    }

    public void setCategories(boolean value, Context _mContext) {
        SharedPreferences _mSharedPreferences = getSharedPreferences(_mContext);
        SharedPreferences.Editor _mEditor = _mSharedPreferences.edit();
        _mEditor.putBoolean(CATEGORIES, value);
        _mEditor.commit();
    }

    public boolean getCategories(Context _mContext) {
        return getSharedPreferences(_mContext).getBoolean(CATEGORIES, false);
    }

    /**
     * Reads the "adssection" flag, false when unset; it is written only by setAds.
     */
    public boolean getAds(Context context) {
        return getSharedPreferences(context).getBoolean(ADS, false);
    }

    public String getApptype(Context _mContext) {
        return getSharedPreferences(_mContext).getString(APPTYPESTRING, "");
    }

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
     * Reads "loged_in". getUserLoginStatus, getIsSignedIn, getGoogleSignin and
     * getLoginStatusGoogle each use their own key, so setting one of these flags leaves the others
     * unchanged.
     */
    public boolean getLoggedIn(Context _mContext) {
        return getSharedPreferences(_mContext).getBoolean(LOGGEDIN, false);
    }

    public void setLoggedIn(boolean loggedIn, Context _mContext) {
        SharedPreferences _mSharedPrefernces = getSharedPreferences(_mContext);
        SharedPreferences.Editor _mEditor = _mSharedPrefernces.edit();
        _mEditor.putBoolean(LOGGEDIN, loggedIn);
        _mEditor.commit();
    }

    public String getFacebookUserName(Context _mContext) {
        return getSharedPreferences(_mContext).getString(FBUSERNAME, "");
    }

    public void setFacebookUserName(Context _mContext, String event) {
        SharedPreferences _mSharedPreferences = getSharedPreferences(_mContext);
        SharedPreferences.Editor _mEditor = _mSharedPreferences.edit();
        _mEditor.putString(FBUSERNAME, event);
        _mEditor.commit();
    }

    /**
     * Reads the key "payid", which is separate from USER_ID and USER_ID_CUSTOMER; the three
     * identifiers are stored and cleared independently.
     */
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
     * Shares the "time" key with getEventTime. After setEventTime(ctx, "18:30"), this method also
     * returns "18:30".
     */
    public String getTime(Context _mContext) {
        return getSharedPreferences(_mContext).getString(TIME, "");
    }

    /**
     * Takes a boxed Boolean, so passing null throws NullPointerException when the value is unboxed
     * for putBoolean, before anything is written. The same applies to every setter in this class
     * that has a Boolean parameter.
     */
    public void setLoginStatusGoogle(Boolean status, Context _mContext) {
        SharedPreferences _mSharedPrefernces = getSharedPreferences(_mContext);
        SharedPreferences.Editor _mEditor = _mSharedPrefernces.edit();
        _mEditor.putBoolean(LOGIN_STATUS_GOOGLE, status);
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
     * Returns the value saved by setPackageName, or "" if none was saved. It does not query the
     * platform for the app's real package name.
     */
    public String getPackageName(Context _mContext) {
        SharedPreferences _mSharedPreferences = getSharedPreferences(_mContext);
        return _mSharedPreferences.getString(PACKAGENAME, "");
    }

    /**
     * Colours are stored as strings exactly as given, with no parsing or validation here. Any
     * caller that parses the value must handle "" when it was never set.
     */
    public void setColorPrimary(String value, Context _mContext) {
        SharedPreferences _mSharedPrefernces = getSharedPreferences(_mContext);
        SharedPreferences.Editor _mEditor = _mSharedPrefernces.edit();
        _mEditor.putString(COLORPRIMARY, value);
        _mEditor.commit();
    }

    /**
     * Writes the key that getAdUnitId reads. The setter's name differs from the getter's (AdUitId
     * versus AdUnitId), which matters when searching for the writers of this key.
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

    public void setChatStatus(Boolean value, Context _mContext) {
        SharedPreferences _mSharedPrefernces = getSharedPreferences(_mContext);
        SharedPreferences.Editor _mEditor = _mSharedPrefernces.edit();
        _mEditor.putBoolean(CHAT_STATUS, value);
        _mEditor.commit();
    }

    /**
     * Returns a boxed Boolean taken from a primitive read with default false, so the result is
     * never null.
     */
    public Boolean getChatStatus(Context _mContext) {
        return getSharedPreferences(_mContext).getBoolean(CHAT_STATUS, false);
    }

    public void setAppId(String appId, Context _mContext) {
        SharedPreferences _mSharedPrefernces = getSharedPreferences(_mContext);
        SharedPreferences.Editor _mEditor = _mSharedPrefernces.edit();
        _mEditor.putString(APPID, appId);
        _mEditor.commit();
    }

    public String getAppId(Context _mContext) {
        return getSharedPreferences(_mContext).getString(APPID, "");
    }

    /**
     * Returns "" until setColorPrimary has run, and again after any clear.
     */
    public String getColorPrimary(Context _mContext) {
        return getSharedPreferences(_mContext).getString(COLORPRIMARY, "");
    }

    public void setColortoolbar(String value, Context _mContext) {
        SharedPreferences _mSharedPrefernces = getSharedPreferences(_mContext);
        SharedPreferences.Editor _mEditor = _mSharedPrefernces.edit();
        _mEditor.putString(COLORTOOLBAR, value);
        _mEditor.commit();
    }

    public String getColortoolbar(Context _mContext) {
        return getSharedPreferences(_mContext).getString(COLORTOOLBAR, "");
    }

    public void setColorPrimaryDark(String value, Context _mContext) {
        SharedPreferences _mSharedPrefernces = getSharedPreferences(_mContext);
        SharedPreferences.Editor _mEditor = _mSharedPrefernces.edit();
        _mEditor.putString(COLORPRIMARYDARK, value);
        _mEditor.commit();
    }

    /**
     * Returns the dark variant's stored string; the dark variant and the primary colour are
     * independent keys.
     */
    public String getColorPrimaryDark(Context _mContext) {
        return getSharedPreferences(_mContext).getString(COLORPRIMARYDARK, "");
    }

    public void setColorAccent(String value, Context _mContext) {
        SharedPreferences _mSharedPrefernces = getSharedPreferences(_mContext);
        SharedPreferences.Editor _mEditor = _mSharedPrefernces.edit();
        _mEditor.putString(COLORACCENT, value);
        _mEditor.commit();
    }

    /**
     * Returns the stored accent colour, or "" if none was saved.
     */
    public String getColorAccent(Context _mContext) {
        return getSharedPreferences(_mContext).getString(COLORACCENT, "");
    }

    public void setPackageName(String packagename, Context _mContext) {
        SharedPreferences _mSharedPrefernces = getSharedPreferences(_mContext);
        SharedPreferences.Editor _mEditor = _mSharedPrefernces.edit();
        _mEditor.putString(PACKAGENAME, packagename);
        _mEditor.commit();
    }

    /**
     * The language id is stored as a String, unlike the int locale index read by setUpLocale.
     */
    public String getLanguageId(Context _mContext) {
        SharedPreferences _mSharedPreferences = getSharedPreferences(_mContext);
        return _mSharedPreferences.getString(LANGUAGE_ID, "");
    }

    public String getAddress(Context _mContext) {
        SharedPreferences _mSharedPreferences = getSharedPreferences(_mContext);
        return _mSharedPreferences.getString(ADDRESS, "");
    }

    public String getDocumentType(Context _mContext) {
        SharedPreferences _mSharedPreferences = getSharedPreferences(_mContext);
        return _mSharedPreferences.getString(DOCUMENT_TYPE, "");
    }

    public String getDocumentImage(Context _mContext) {
        SharedPreferences _mSharedPreferences = getSharedPreferences(_mContext);
        return _mSharedPreferences.getString(DOCUMENT_IMAGE, "");
    }

    public String getAboutApplication(Context _mContext) {
        SharedPreferences _mSharedPreferences = getSharedPreferences(_mContext);
        return _mSharedPreferences.getString(ABOUT_APPLICATION, "");
    }

    public String getReferralCode(Context _mContext) {
        SharedPreferences _mSharedPreferences = getSharedPreferences(_mContext);
        return _mSharedPreferences.getString(REFERRAL_CODE, "");
    }

    /**
     * Uses the (Context, String) parameter order like the event setters, whereas most other
     * setters put the Context last.
     */
    public void setAppname(Context _mContext, String event) {
        SharedPreferences _mSharedPreferences = getSharedPreferences(_mContext);
        SharedPreferences.Editor _mEditor = _mSharedPreferences.edit();
        _mEditor.putString(APPNAME, event);
        _mEditor.commit();
    }

    /**
     * Returns the app name saved by setAppname; hugo logs the returned value in debug builds.
     */
    @DebugLog
    public String getAppname(Context _mContext) {
        return getSharedPreferences(_mContext).getString(APPNAME, "");
    }

    public void setEventDate(Context _mContext, String event) {
        SharedPreferences _mSharedPreferences = getSharedPreferences(_mContext);
        SharedPreferences.Editor _mEditor = _mSharedPreferences.edit();
        _mEditor.putString(DATE, event);
        _mEditor.commit();
    }

    /**
     * Writes the same "time" key as setTime, replacing whatever setTime stored there, and the
     * reverse also holds.
     */
    public void setEventTime(Context _mContext, String event) {
        SharedPreferences _mSharedPreferences = getSharedPreferences(_mContext);
        SharedPreferences.Editor _mEditor = _mSharedPreferences.edit();
        _mEditor.putString(TIME, event);
        _mEditor.commit();
    }

    /**
     * Reads the key "event-date"; it is written only by setEventDate.
     */
    public String getEventDate(Context _mContext) {
        return getSharedPreferences(_mContext).getString(DATE, "");
    }

    public String getEventTime(Context _mContext) {
        return getSharedPreferences(_mContext).getString(TIME, "");
    }

    public void setEventBanner(Context _mContext, String event) {
        SharedPreferences _mSharedPreferences = getSharedPreferences(_mContext);
        SharedPreferences.Editor _mEditor = _mSharedPreferences.edit();
        _mEditor.putString(BANNER, event);
        _mEditor.commit();
    }

    public String getEventBanner(Context _mContext) {
        return getSharedPreferences(_mContext).getString(BANNER, "");
    }

    public void setEventVenue(Context _mContext, String event) {
        SharedPreferences _mSharedPreferences = getSharedPreferences(_mContext);
        SharedPreferences.Editor _mEditor = _mSharedPreferences.edit();
        _mEditor.putString(EVENTSVENUE, event);
        _mEditor.commit();
    }

    /**
     * Stores the caller's string as-is under "events". Any encoding of an event object into that
     * string happens in the caller.
     */
    public void setEventObject(Context _mContext, String event) {
        SharedPreferences _mSharedPreferences = getSharedPreferences(_mContext);
        SharedPreferences.Editor _mEditor = _mSharedPreferences.edit();
        _mEditor.putString(EVENTS, event);
        _mEditor.commit();
    }

    public String getEventVenue(Context _mContext) {
        return getSharedPreferences(_mContext).getString(EVENTSVENUE, "");
    }

    public String getEventObject(Context _mContext) {
        return getSharedPreferences(_mContext).getString(EVENTS, "");
    }

    public String getVerificationCode(Context _mContext) {
        SharedPreferences _mSharedPreferences = getSharedPreferences(_mContext);
        return _mSharedPreferences.getString(VERIFICATION_CODE, "");
    }

    public String getProfileByteCodeString(Context _mContext) {
        SharedPreferences _mSharedPreferences = getSharedPreferences(_mContext);
        return _mSharedPreferences.getString(PROFILE_BYTE_CODE_STRING, "");
    }

    /**
     * Reads "googlesignin", which is a different key from LOGIN_STATUS_GOOGLE read by
     * getLoginStatusGoogle.
     */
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
     * Reads "apptype", not the "apptypestring" key used by getApptype, even though the two method
     * names differ only in one letter's case.
     */
    public String getAppType(Context _mContext) {
        return getSharedPreferences(_mContext).getString(APPTYPE, "");
    }

    public void setAppType(String value, Context _mContext) {
        SharedPreferences _mSharedPrefernces = getSharedPreferences(_mContext);
        SharedPreferences.Editor _mEditor = _mSharedPrefernces.edit();
        _mEditor.putString(APPTYPE, value);
        _mEditor.commit();
    }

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
     * Reads the boolean under "in_ist_app", false when unset.
     */
    public boolean getIsChattingFromWithinIST(Context _mContext) {
        return getSharedPreferences(_mContext).getBoolean(CHATTING_FROM_IST, false);
    }

    public void setChattingFromWithinIST(boolean value, Context _mContext) {
        SharedPreferences _mSharedPrefernces = getSharedPreferences(_mContext);
        SharedPreferences.Editor _mEditor = _mSharedPrefernces.edit();
        _mEditor.putBoolean(CHATTING_FROM_IST, value);
        _mEditor.commit();
    }

    public void setExtension(String extension, Context _mContext) {
        SharedPreferences _mSharedPreferences = getSharedPreferences(_mContext);
        SharedPreferences.Editor _mEditor = _mSharedPreferences.edit();
        _mEditor.putString(EXTENSION, extension);
        _mEditor.commit();
    }

    /**
     * Returns the stored extension string, or "" if none was set.
     */
    public String getExtension(Context _mContext) {
        SharedPreferences _mSharedPreferences = getSharedPreferences(_mContext);
        return _mSharedPreferences.getString(EXTENSION, "");
    }

    public String getSmsSenderId(Context _mContext) {
        SharedPreferences _mSharedPreferences = getSharedPreferences(_mContext);
        return _mSharedPreferences.getString(SMS_SENDER_ID, "");
    }

    public String getSmsShortCode(Context _mContext) {
        SharedPreferences _mSharedPreferences = getSharedPreferences(_mContext);
        return _mSharedPreferences.getString(SMS_SHORT_CODE, "");
    }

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
     * Reads the phone-verification flag, false when unset; setPhoneNumberVerification is its
     * writer.
     */
    public boolean getPhoneNumberVerification(Context _mContext) {
        SharedPreferences _mSharedPreferences = getSharedPreferences(_mContext);
        return _mSharedPreferences.getBoolean(PHONE_NUMBER_VERIFICATION, false);
    }

    public boolean getIsSignedIn(Context _mContext) {
        SharedPreferences _mSharedPreferences = getSharedPreferences(_mContext);
        return _mSharedPreferences.getBoolean(IS_SIGNED_IN, false);
    }

    public void setContactNumber(String contactNumber, Context _mContext) {
        SharedPreferences _mSharedPrefernces = getSharedPreferences(_mContext);
        SharedPreferences.Editor _mEditor = _mSharedPrefernces.edit();
        _mEditor.putString(CONTACT_NUMBER, contactNumber);
        _mEditor.commit();
    }

    public void setUserIdCustomer(String value, Context _mContext) {
        SharedPreferences _mSharedPrefernces = getSharedPreferences(_mContext);
        SharedPreferences.Editor _mEditor = _mSharedPrefernces.edit();
        _mEditor.putString(USER_ID_CUSTOMER, value);
        _mEditor.commit();
    }

    public String getUserIdCustomer(Context _mContext) {
        return getSharedPreferences(_mContext).getString(USER_ID_CUSTOMER, "");
    }

    /**
     * Stores the flag read by getInvitedUserRegistrationStatus. A null argument throws on unboxing
     * and writes nothing.
     */
    public void setInvitedUserRegistrationStatus(Boolean status, Context _mContext) {
        SharedPreferences _mSharedPrefernces = getSharedPreferences(_mContext);
        SharedPreferences.Editor _mEditor = _mSharedPrefernces.edit();
        _mEditor.putBoolean(INVITED_REGISTRATION_STATUS, status);
        _mEditor.commit();
    }

    /**
     * Writes "appstatus", which getAppLiveStatus reads with default false.
     */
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

    public void setChatSignUpStatus(Boolean status, Context _mContext) {
        SharedPreferences _mSharedPrefernces = getSharedPreferences(_mContext);
        SharedPreferences.Editor _mEditor = _mSharedPrefernces.edit();
        _mEditor.putBoolean(CHAT_SIGN_UP, status);
        _mEditor.commit();
    }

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
     * Stores a flag only; it neither requests nor checks any Android runtime permission.
     */
    public void setPermission(boolean value, Context _mContext) {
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
     * Writes USER_NAME, which getUserName reads; it does not affect getProfileName.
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
     * The caller's string is stored whole. SharedPreferences rewrites the entire file on each
     * commit, so a long value here is written out again whenever any other setter commits.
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

    public void setSmsShortCode(String smsShortCode, Context _mContext) {
        SharedPreferences _mSharedPreferences = getSharedPreferences(_mContext);
        SharedPreferences.Editor _mEditor = _mSharedPreferences.edit();
        _mEditor.putString(SMS_SHORT_CODE, smsShortCode);
        _mEditor.commit();
    }

    public void setLanguage(String language, Context _mContext) {
        SharedPreferences _mSharedPrefernces = getSharedPreferences(_mContext);
        SharedPreferences.Editor _mEditor = _mSharedPrefernces.edit();
        _mEditor.putString(LANGUAGE, language);
        _mEditor.commit();
    }

    public void setLanguageId(String languageId, Context _mContext) {
        SharedPreferences _mSharedPrefernces = getSharedPreferences(_mContext);
        SharedPreferences.Editor _mEditor = _mSharedPrefernces.edit();
        _mEditor.putString(LANGUAGE_ID, languageId);
        _mEditor.commit();
    }

    public void setFirstName(String firstName, Context _mContext) {
        SharedPreferences _mSharedPrefernces = getSharedPreferences(_mContext);
        SharedPreferences.Editor _mEditor = _mSharedPrefernces.edit();
        _mEditor.putString(FIRST_NAME, firstName);
        _mEditor.commit();
    }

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
     * getBusinessVerify reads this key back with default "no", so writing null, which removes the
     * key, makes it read "no".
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
     * Writes the boolean that getPhoneNumberVerification reads.
     */
    public void setPhoneNumberVerification(boolean phoneNumberVerification, Context _mContext) {
        SharedPreferences _mSharedPrefernces = getSharedPreferences(_mContext);
        SharedPreferences.Editor _mEditor = _mSharedPrefernces.edit();
        _mEditor.putBoolean(PHONE_NUMBER_VERIFICATION, phoneNumberVerification);
        _mEditor.commit();
    }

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
     * Returns 1 when the key is absent, for example after clear.
     */
    public int getMStoreStatus(Context _mContext) {
        SharedPreferences _mSharedPreferences = getSharedPreferences(_mContext);
        return _mSharedPreferences.getInt(MSTORE_STATUS, 1);
    }

    public void setMStoreStatus(int value, Context _mContext) {
        SharedPreferences _mSharedPrefernces = getSharedPreferences(_mContext);
        SharedPreferences.Editor _mEditor = _mSharedPrefernces.edit();
        _mEditor.putInt(MSTORE_STATUS, value);
        _mEditor.commit();
    }

    /**
     * getOnboardingStatus reads this key with default 2, so storing 2 and storing nothing read
     * back the same.
     */
    public void setOnboardingStatus(int value, Context _mContext) {
        SharedPreferences _mSharedPrefernces = getSharedPreferences(_mContext);
        SharedPreferences.Editor _mEditor = _mSharedPrefernces.edit();
        _mEditor.putInt(ONBOARDING_STATUS, value);
        _mEditor.commit();
    }

    /**
     * Reads "typeuser", false when unset.
     */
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
     * Reads the "youtube" string key; the boolean getVideo uses the separate "video" key.
     */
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
     * Reads "onDynamic_status". getDynamicLink uses the unrelated key "deep_link".
     */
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
     * Reads the key "id_status"; setFirebaseId is its only writer here.
     */
    public String getFirebaseId(Context _mContext) {
        return getSharedPreferences(_mContext).getString(ID_STATUS, "");
    }

    public void setFirebaseId(String value, Context _mContext) {
        SharedPreferences _mSharedPrefernces = getSharedPreferences(_mContext);
        SharedPreferences.Editor _mEditor = _mSharedPrefernces.edit();
        _mEditor.putString(ID_STATUS, value);
        _mEditor.commit();
    }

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
     * Returns 2 when the key is absent, the same value setOnboardingStatus(2, ctx) would store.
     */
    public int getOnboardingStatus(Context _mContext) {
        return getSharedPreferences(_mContext).getInt(ONBOARDING_STATUS, 2);
    }

    /**
     * hugo logs the id passed in, along with timing, in debug builds; the commit itself is
     * unaffected by the annotation.
     */
    @DebugLog
    public void setUserId(String value, Context _mContext) {
        SharedPreferences _mSharedPrefernces = getSharedPreferences(_mContext);
        SharedPreferences.Editor _mEditor = _mSharedPrefernces.edit();
        _mEditor.putString(USER_ID, value);
        _mEditor.commit();
    }

    /**
     * Returns the id saved by setUserId, or "" if none was saved; the call is logged by hugo in
     * debug builds.
     */
    @DebugLog
    public String getUserId(Context _mContext) {
        return getSharedPreferences(_mContext).getString(USER_ID, "");
    }

    @DebugLog
    public void setClaimStatus(Boolean value, Context _mContext) {
        SharedPreferences _mSharedPrefernces = getSharedPreferences(_mContext);
        SharedPreferences.Editor _mEditor = _mSharedPrefernces.edit();
        _mEditor.putBoolean(CLAIM, value);
        _mEditor.commit();
    }

    /**
     * Returns a boxed Boolean from a primitive read, default false, so the result is never null.
     */
    @DebugLog
    public Boolean getClaimStatus(Context _mContext) {
        return getSharedPreferences(_mContext).getBoolean(CLAIM, false);
    }

    @DebugLog
    public void setInvitedUserId(String value, Context _mContext) {
        SharedPreferences _mSharedPrefernces = getSharedPreferences(_mContext);
        SharedPreferences.Editor _mEditor = _mSharedPrefernces.edit();
        _mEditor.putString(INVITED_USER_ID, value);
        _mEditor.commit();
    }

    @DebugLog
    public String getInvitedUserId(Context _mContext) {
        return getSharedPreferences(_mContext).getString(INVITED_USER_ID, "");
    }

    public void setInvoiceImagePath(String value, Context _mContext) {
        SharedPreferences _mSharedPrefernces = getSharedPreferences(_mContext);
        SharedPreferences.Editor _mEditor = _mSharedPrefernces.edit();
        _mEditor.putString(INVOICE_IMAGE_PATH, value);
        _mEditor.commit();
    }

    /**
     * Returns the stored path string, or "" if none; no file is checked here.
     */
    public String getInvoiceImagePath(Context _mContext) {
        return getSharedPreferences(_mContext).getString(INVOICE_IMAGE_PATH, "");
    }

    /**
     * Writer for getUserDetailsCompleteStatus. Its name starts with a lower-case u, unlike the
     * getter.
     */
    public void setuserDetailsCompleteStatus(Boolean value, Context _mContext) {
        SharedPreferences _mSharedPrefernces = getSharedPreferences(_mContext);
        SharedPreferences.Editor _mEditor = _mSharedPrefernces.edit();
        _mEditor.putBoolean(DETAILS_COMPLETE_STATUS, value);
        _mEditor.commit();
    }

    public Boolean getUserDetailsCompleteStatus(Context _mContext) {
        return getSharedPreferences(_mContext).getBoolean(DETAILS_COMPLETE_STATUS, false);
    }

    /**
     * Writes "login_status", which is independent of the "loged_in" flag written by setLoggedIn.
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

    /**
     * Writes "name", which getProfileName reads; getUserName reads "user_name" instead.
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

    public void setVasId(String value, Context _mContext) {
        SharedPreferences _mSharedPrefernces = getSharedPreferences(_mContext);
        SharedPreferences.Editor _mEditor = _mSharedPrefernces.edit();
        _mEditor.putString(VASID, value);
        _mEditor.commit();
    }

    public String getVasId(Context _mContext) {
        return getSharedPreferences(_mContext).getString(VASID, "");
    }

    public void setFacebookVasId(String value, Context _mContext) {
        SharedPreferences _mSharedPrefernces = getSharedPreferences(_mContext);
        SharedPreferences.Editor _mEditor = _mSharedPrefernces.edit();
        _mEditor.putString(FACEBOOKVAS, value);
        _mEditor.commit();
    }

    public String getFacebookVasId(Context _mContext) {
        return getSharedPreferences(_mContext).getString(FACEBOOKVAS, "");
    }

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
     * Writes the key "uri". The path string is stored as given, and getImageUriPath returns ""
     * when unset.
     */
    public void setImageUriPath(String value, Context _mContext) {
        SharedPreferences _mSharedPrefernces = getSharedPreferences(_mContext);
        SharedPreferences.Editor _mEditor = _mSharedPrefernces.edit();
        _mEditor.putString(URI, value);
        _mEditor.commit();
    }

    public String getImageUriPath(Context _mContext) {
        return getSharedPreferences(_mContext).getString(URI, "");
    }

    public void setUpdate(boolean value, Context _mContext) {
        SharedPreferences _mSharedPrefernces = getSharedPreferences(_mContext);
        SharedPreferences.Editor _mEditor = _mSharedPrefernces.edit();
        _mEditor.putBoolean(UPDATE, value);
        _mEditor.commit();
    }

    public boolean getUpdate(Context _mContext) {
        return getSharedPreferences(_mContext).getBoolean(UPDATE, false);
    }

    public void setVideo(boolean value, Context _mContext) {
        SharedPreferences _mSharedPrefernces = getSharedPreferences(_mContext);
        SharedPreferences.Editor _mEditor = _mSharedPrefernces.edit();
        _mEditor.putBoolean(VIDEO, value);
        _mEditor.commit();
    }

    /**
     * Reads the boolean "video" key, which is unrelated to the "youtube" link string.
     */
    public boolean getVideo(Context _mContext) {
        return getSharedPreferences(_mContext).getBoolean(VIDEO, false);
    }

    public void setEcommerce(String value, Context _mContext) {
        SharedPreferences _mSharedPrefernces = getSharedPreferences(_mContext);
        SharedPreferences.Editor _mEditor = _mSharedPrefernces.edit();
        _mEditor.putString(ECOMMERCE, value);
        _mEditor.commit();
    }

    public String getEcommerce(Context _mContext) {
        return getSharedPreferences(_mContext).getString(ECOMMERCE, "");
    }

    /**
     * Writes "email", while setEmailId writes "email_id"; the two addresses are stored and read
     * separately.
     */
    public void setProfileEmail(String value, Context _mContext) {
        SharedPreferences _mSharedPrefernces = getSharedPreferences(_mContext);
        SharedPreferences.Editor _mEditor = _mSharedPrefernces.edit();
        _mEditor.putString(EMAIL, value);
        _mEditor.commit();
    }

    public String getProfileEmail(Context _mContext) {
        return getSharedPreferences(_mContext).getString(EMAIL, "");
    }

    public void setOtherApp(boolean value, Context _mContext) {
        SharedPreferences _mSharedPrefernces = getSharedPreferences(_mContext);
        SharedPreferences.Editor _mEditor = _mSharedPrefernces.edit();
        _mEditor.putBoolean(OTHERAPP, value);
        _mEditor.commit();
    }

    public boolean getOtherApp(Context _mContext) {
        return getSharedPreferences(_mContext).getBoolean(OTHERAPP, false);
    }

    /**
     * The balance is kept as a string with no numeric conversion here. A caller parsing it must
     * handle "" when unset, since parsing "" as a number throws.
     */
    public void setWalletBalance(String value, Context _mContext) {
        SharedPreferences _mSharedPrefernces = getSharedPreferences(_mContext);
        SharedPreferences.Editor _mEditor = _mSharedPrefernces.edit();
        _mEditor.putString(WALLET, value);
        _mEditor.commit();
    }

    public String getWalletBalance(Context _mContext) {
        return getSharedPreferences(_mContext).getString(WALLET, "");
    }

    /**
     * Writes "image", while setUserImageUrl writes "user_image_url"; the two images are
     * independent.
     */
    public void setProfileImage(String value, Context _mContext) {
        SharedPreferences _mSharedPrefernces = getSharedPreferences(_mContext);
        SharedPreferences.Editor _mEditor = _mSharedPrefernces.edit();
        _mEditor.putString(IMAGE, value);
        _mEditor.commit();
    }

    public String getProfileImage(Context _mContext) {
        return getSharedPreferences(_mContext).getString(IMAGE, "");
    }

    public void setMissCall(boolean value, Context _mContext) {
        SharedPreferences _mSharedPrefernces = getSharedPreferences(_mContext);
        SharedPreferences.Editor _mEditor = _mSharedPrefernces.edit();
        _mEditor.putBoolean(MISSCALL, value);
        _mEditor.commit();
    }

    public boolean getMissCall(Context _mContext) {
        return getSharedPreferences(_mContext).getBoolean(MISSCALL, false);
    }

    public void setUserHasSkippedLogin(Boolean value, Context _mContext) {
        SharedPreferences _mSharedPrefernces = getSharedPreferences(_mContext);
        SharedPreferences.Editor _mEditor = _mSharedPrefernces.edit();
        _mEditor.putBoolean(SKIP_STATUS, value);
        _mEditor.commit();
    }

    /**
     * Returns false until setUserHasSkippedLogin(true, ...) has committed, and false again after a
     * clear.
     */
    public Boolean getIfUserHasSkippedLogin(Context _mContext) {
        return getSharedPreferences(_mContext).getBoolean(SKIP_STATUS, false);
    }

    public void setUserProfileFirstPromptComplete(Boolean value, Context _mContext) {
        SharedPreferences _mSharedPrefernces = getSharedPreferences(_mContext);
        SharedPreferences.Editor _mEditor = _mSharedPrefernces.edit();
        _mEditor.putBoolean(USER_PROFILE_FIRST_PROMPT, value);
        _mEditor.commit();
    }

    /**
     * Returns a boxed Boolean from a primitive read with default false, so the result is never
     * null.
     */
    public Boolean getUserProfileFirstPromptComplete(Context _mContext) {
        return getSharedPreferences(_mContext).getBoolean(USER_PROFILE_FIRST_PROMPT, false);
    }

    /**
     * Removes every key in the file in one synchronous commit. Afterwards each getter returns its
     * default: "" for strings, false for flags, "no" for getBusinessVerify, 0 for
     * getVerificationStatus, 1 for getMStoreStatus, and 2 for getOnboardingStatus, getLocaleValue
     * and getNoOfTabs. Because the locale reads as 2, setUpLocale then leaves the Resources alone.
     */
    public void clear(Context _mContext) {
        getSharedPreferences(_mContext).edit().clear().commit();
    }

    /**
     * Follows the save/get naming rather than set/get; getFcmRegistrationToken is the matching
     * reader.
     */
    public void saveFcmRegistrationToken(String token, Context _mContext) {
        SharedPreferences _mSharedPrefernces = getSharedPreferences(_mContext);
        SharedPreferences.Editor _mEditor = _mSharedPrefernces.edit();
        _mEditor.putString(FCM_REG_TOKEN, token);
        _mEditor.commit();
    }

    /**
     * Writes "invoice_id", which is separate from the invoice image path stored by
     * setInvoiceImagePath.
     */
    public void saveInvoiceId(String invoiceId, Context _mContext) {
        SharedPreferences _mSharedPrefernces = getSharedPreferences(_mContext);
        SharedPreferences.Editor _mEditor = _mSharedPrefernces.edit();
        _mEditor.putString(INVOICE, invoiceId);
        _mEditor.commit();
    }

    /**
     * The notification id is stored as a String, so getNotificationId returns "" rather than a
     * number when unset.
     */
    public void saveNotificationID(String notificationId, Context _mContext) {
        SharedPreferences _mSharedPrefernces = getSharedPreferences(_mContext);
        SharedPreferences.Editor _mEditor = _mSharedPrefernces.edit();
        _mEditor.putString(NOTIFICATION_ID, notificationId);
        _mEditor.commit();
    }

    public String getNotificationId(Context _mContext) {
        return getSharedPreferences(_mContext).getString(NOTIFICATION_ID, "");
    }

    public String getInvoiceId(Context _mContext) {
        return getSharedPreferences(_mContext).getString(INVOICE, "");
    }

    public String getFcmRegistrationToken(Context _mContext) {
        return getSharedPreferences(_mContext).getString(FCM_REG_TOKEN, "");
    }

    /**
     * Only saves the index; the Resources are not touched. setLocale or setUpLocale must run
     * afterwards for the change to show, and saving 2 makes later setUpLocale calls do nothing.
     */
    public void setLocaleValue(Context context, int val) {
        SharedPreferences sharedPreferences = getSharedPreferences(context);
        sharedPreferences.edit().putInt(LOCALE_ID, val).commit();
    }

    /**
     * Default 2 when unset. Any other stored value is used by setUpLocale as an index into
     * LANGUAGES_ARRAY.
     */
    public int getLocaleValue(Context context) {
        return getSharedPreferences(context).getInt(LOCALE_ID, 2);
    }

    public void setOfferDialogStatus(Context context, boolean b) {
        SharedPreferences sharedPreferences = getSharedPreferences(context);
        sharedPreferences.edit().putBoolean(OFFER_DIALOG_SHOWN_STATUS, b).commit();
    }

    public boolean getOfferDialogStatus(Context context) {
        return getSharedPreferences(context).getBoolean(OFFER_DIALOG_SHOWN_STATUS, false);
    }

    /**
     * Stores a flag only; this method does not finish any activity itself.
     */
    public void setActivityFinish(Context context, boolean b) {
        SharedPreferences sharedPreferences = getSharedPreferences(context);
        sharedPreferences.edit().putBoolean(ACTIVITY_FINISH, b).commit();
    }

    public boolean getActivityFinish(Context context) {
        return getSharedPreferences(context).getBoolean(ACTIVITY_FINISH, false);
    }

    public String getPayeeContactNumber(Context _mContext) {
        return getSharedPreferences(_mContext).getString(PAYEE_CONTACT_NUMBER, "");
    }

    public void setPayeeContactNumber(Context _mContext, String val) {
        SharedPreferences _mSharedPrefernces = getSharedPreferences(_mContext);
        SharedPreferences.Editor _mEditor = _mSharedPrefernces.edit();
        _mEditor.putString(PAYEE_CONTACT_NUMBER, val);
        _mEditor.commit();
    }

    /**
     * Goes through getInstance() instead of this. Both paths reach the one static store, so the
     * result is identical either way, with default false.
     */
    public Boolean getNotificationStatus(Context _mContext) {
        return getInstance().getSharedPreferences(_mContext).getBoolean(NOTIFICATION_PREFERENCE, false);
    }

    /**
     * Writes through the singleton's accessor, which returns the same cached store as this
     * instance's.
     */
    public void saveNotificationStatus(Boolean value, Context _mContext) {
        SharedPreferences _mSharedPrefernces = getInstance().getSharedPreferences(_mContext);
        SharedPreferences.Editor _mEditor = _mSharedPrefernces.edit();
        _mEditor.putBoolean(NOTIFICATION_PREFERENCE, value);
        _mEditor.commit();
    }

    public String getDynamicLink(Context _mContext) {
        return getSharedPreferences(_mContext).getString(DEEP_LINK, "");
    }

    public void setDynamicLink(String deepLink, Context _mContext) {
        SharedPreferences _mSharedPrefernces = getSharedPreferences(_mContext);
        SharedPreferences.Editor _mEditor = _mSharedPrefernces.edit();
        _mEditor.putString(DEEP_LINK, deepLink);
        _mEditor.commit();
    }

    /**
     * Returns 2 when the key is absent; hugo logs the result in debug builds.
     */
    @DebugLog
    public int getNoOfTabs(Context _mContext) {
        return getSharedPreferences(_mContext).getInt(NO_OF_TABS, 2);
    }

    @DebugLog
    public void setNoOfTabs(int no_of_tabs, Context _mContext) {
        SharedPreferences _mSharedPrefernces = getSharedPreferences(_mContext);
        SharedPreferences.Editor _mEditor = _mSharedPrefernces.edit();
        _mEditor.putInt(NO_OF_TABS, no_of_tabs);
        _mEditor.commit();
    }

    /**
     * A null argument throws NullPointerException when unboxed, before the commit runs.
     */
    @DebugLog
    public void setBothTabsOpen(Boolean value, Context _mContext) {
        SharedPreferences _mSharedPrefernces = getSharedPreferences(_mContext);
        SharedPreferences.Editor _mEditor = _mSharedPrefernces.edit();
        _mEditor.putBoolean(BOTH_TABS, value);
        _mEditor.commit();
    }

    @DebugLog
    public Boolean getBothTabsOpen(Context _mContext) {
        return getSharedPreferences(_mContext).getBoolean(BOTH_TABS, false);
    }

    /**
     * Generic string read for any key, returning "" when the key is absent. The key must be absent
     * or hold a String. A key written by a boolean or int setter, for example "user" from setUser,
     * makes getString throw ClassCastException.
     */
    public String getPreferences(Context _mContext, String key) {
        return getSharedPreferences(_mContext).getString(key, "");
    }

    /**
     * Maps null to "" before storing, so unlike the named string setters this keeps the key
     * present, though both cases read back as "". Any key is accepted, including the named
     * setters' keys: setPreferences(ctx, "appid", "x") replaces what getAppId returns.
     */
    public void setPreferences(Context _mContext, String key, String value) {
        String text = value == null ? "" : value;
        SharedPreferences _mSharedPrefernces = getSharedPreferences(_mContext);
        SharedPreferences.Editor _mEditor = _mSharedPrefernces.edit();
        _mEditor.putString(key, text);
        _mEditor.commit();
    }

    /**
     * Defaults to 0, whereas the named int getters default to 1 or 2. Reading "app_language"
     * through this method returns 0 when unset, while getLocaleValue returns 2.
     */
    public int getIntPreferences(Context _mContext, String key) {
        return getSharedPreferences(_mContext).getInt(key, 0);
    }

    public void setIntPreferences(Context _mContext, String key, int value) {
        SharedPreferences _mSharedPrefernces = getSharedPreferences(_mContext);
        SharedPreferences.Editor _mEditor = _mSharedPrefernces.edit();
        _mEditor.putInt(key, value);
        _mEditor.commit();
    }

    /**
     * Defaults to false. A key holding a String or int throws ClassCastException, as getBoolean
     * does not convert between types.
     */
    public boolean getBooleanPreferences(Context _mContext, String key) {
        return getSharedPreferences(_mContext).getBoolean(key, false);
    }

    /**
     * Writes any boolean key, so passing one of the named flag literals changes what that flag's
     * getter returns.
     */
    public void setBooleanPreferences(Context _mContext, String key, boolean value) {
        SharedPreferences _mSharedPrefernces = getSharedPreferences(_mContext);
        SharedPreferences.Editor _mEditor = _mSharedPrefernces.edit();
        _mEditor.putBoolean(key, value);
        _mEditor.commit();
    }

    /**
     * Has the same effect as clear: every key is removed in one synchronous commit, and every
     * getter falls back to its default.
     */
    public void clearPreferences(Context _mContext) {
        SharedPreferences _mSharedPrefernces = getSharedPreferences(_mContext);
        SharedPreferences.Editor _mEditor = _mSharedPrefernces.edit();
        _mEditor.clear();
        _mEditor.commit();
    }

    /**
     * Reads "pref_chat_customer", false when unset; setCustomerChat is its writer.
     */
    public boolean getCustomerChat(Context _mContext) {
        return getSharedPreferences(_mContext).getBoolean(CUSTOMER, false);
    }

    public void setCustomerChat(boolean customerChat, Context _mContext) {
        SharedPreferences _mSharedPrefernces = getSharedPreferences(_mContext);
        SharedPreferences.Editor _mEditor = _mSharedPrefernces.edit();
        _mEditor.putBoolean(CUSTOMER, customerChat);
        _mEditor.commit();
    }

    /**
     * Writes "pref_chat_notify". A null status throws NullPointerException on unboxing and leaves
     * the stored value unchanged.
     */
    public void setChatNotifications(Boolean status, Context _mContext) {
        SharedPreferences _mSharedPrefernces = getSharedPreferences(_mContext);
        SharedPreferences.Editor _mEditor = _mSharedPrefernces.edit();
        _mEditor.putBoolean(CHAT_NOTIFY, status);
        _mEditor.commit();
    }
}
