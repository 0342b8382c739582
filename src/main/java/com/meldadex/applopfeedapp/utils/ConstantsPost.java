package com.meldadex.applopfeedapp.utils;

import java.util.Locale;

/**
 * Keys passed to UtilityPost.checkPermission and compared as the user's chosen task, and the
 * language table that AppPreferencePost indexes with the stored locale value.
 */
public class ConstantsPost {

    public static final String TAKE_PHOTO = "Take Photo";
    public static final String CHOOSE_FROM_GALLERY = "Choose from Gallery";
    public static final String WRITE_EXTERNAL_STORAGE = "Write External Storage";

    /**
     * Language codes by locale value, which is the language id (1 is English). 2 means "keep the
     * device language", so its entry is the device language read when this class loads. 10 is the
     * value stored when no language was picked; it is shown as English.
     */
    public static final String[] LANGUAGES_ARRAY = {
            "hi", "en", Locale.getDefault().getLanguage(), "ta", "te", "mr", "bn", "gu", "kn", "ml", "en"
    };
}
