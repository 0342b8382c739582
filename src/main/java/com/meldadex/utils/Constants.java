package com.meldadex.utils;

import com.meldadex.applopfeedapp.utils.ConstantsPost;

/**
 * Connection types returned by the getConnectivityStatus helpers, the photo-picker choices (also
 * used as Utility.checkPermission keys), and the language table AppPreference indexes.
 */
public class Constants {

    public static final int TYPE_WIFI = 1;
    public static final int TYPE_MOBILE = 2;
    public static final int TYPE_NOT_CONNECTED = 0;

    public static final String TAKE_PHOTO = "Take Photo";
    public static final String CHOOSE_FROM_GALLERY = "Choose from Gallery";
    public static final String CANCEL = "Cancel";

    /**
     * The same language ids as the feed app's preferences use.
     */
    public static final String[] LANGUAGES_ARRAY = ConstantsPost.LANGUAGES_ARRAY;
}
