/*
 * Small static helpers for logging, toasts, package lookups and the soft keyboard; the class keeps
 * no state.
 */
package com.meldadex.applopfeedapp.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

public class UtilsHelperPost {

    private static final String TAG = "Meldadex";

    public static void printLog(Context context, String message) {
        // Tags the log with the caller's class name, or "Meldadex" when context is null;
        // String.valueOf logs a null message as the text "null" instead of failing.
        Log.d(context != null ? context.getClass().getSimpleName() : TAG, String.valueOf(message));
    }

    public static void showToastMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static boolean isPackageExisted(Context context, String packageName) {
        try {
            // Flag 0 asks for no extra package details; only whether the lookup throws decides the
            // result.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Closes the soft keyboard opened for the focused view of the activity.
     */
    public static void hideSoftKeyboard(Activity activity) {
        View focused = activity.getCurrentFocus();
        // With no focused view there is no window token to pass, so the keyboard call is skipped.
        if (focused != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focused.getWindowToken(), 0);
        }
    }
}
