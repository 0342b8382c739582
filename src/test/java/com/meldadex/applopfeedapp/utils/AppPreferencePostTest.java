/*
 * Checks that AppPreferencePost's stored locale value drives the application's resource locale:
 * setLocaleValue stores the number and setUpLocale applies it, so each value is stored first and
 * applied before the locale is read.
 */
package com.meldadex.applopfeedapp.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Runs on Robolectric directly, without the AppTest base, since it touches only preferences and
 * resources.
 */
@RunWith(RobolectricTestRunner.class)
public class AppPreferencePostTest {

    /** The stored locale value picks the resources' language; nothing stored reads as 10 (English). */
    @Test
    public void localeValueSetsTheResourcesLanguage() {
        Context context = RuntimeEnvironment.getApplication();
        AppPreferencePost prefs = AppPreferencePost.getInstance();
        prefs.setLocaleValue(context, 10);
        prefs.setUpLocale(context);
        assertEquals("en", context.getResources().getConfiguration().getLocales().get(0).getLanguage());

        // Value 0 must read back as 0 and set LANGUAGES_ARRAY[0] as the language code.
        prefs.setLocaleValue(context, 0);
        prefs.setUpLocale(context);
        assertEquals(0, prefs.getLocaleValue(context));
        assertEquals(ConstantsPost.LANGUAGES_ARRAY[0], context.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }
}
