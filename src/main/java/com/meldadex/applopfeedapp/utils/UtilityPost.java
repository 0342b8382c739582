package com.meldadex.applopfeedapp.utils;

import android.Manifest;
import android.content.Context;
import android.os.Build;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.Toast;

import com.meldadex.utils.Utility;

/**
 * Messages and runtime permissions for the feed screens.
 */
public class UtilityPost {

    /**
     * Request codes answered in the screens' onRequestPermissionsResult(Fragment): 123 storage,
     * 124 camera, 125 contacts.
     */
    private static final int REQUEST_STORAGE = 123;
    private static final int REQUEST_CAMERA = 124;
    private static final int REQUEST_CONTACTS = 125;

    public static void showMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /** The first letter of name, upper-cased, for a share card's letter icon; "" for a missing or empty name. */
    public static String firstLetter(String name) {
        return name != null && name.length() > 0 ? String.valueOf(name.toUpperCase().charAt(0)) : "";
    }

    public static void showSnackBarMessage(View view, String message, int duration) {
        Snackbar.make(view, message, duration).show();
    }

    /**
     * Shows the message in the given Snackbar, or in a new one on view when it is null.
     */
    public static void snackBarMessage(Snackbar snackbar, View view, String message, int duration) {
        if (snackbar == null) {
            snackbar = Snackbar.make(view, message, duration);
        } else {
            snackbar.setText(message);
            snackbar.setDuration(duration);
        }
        snackbar.show();
    }

    /**
     * Returns true when the permissions behind the key (a ConstantsPost value, "qrcode" for the
     * camera or "select_contact_permission") are held. Otherwise it asks for them from the given
     * Activity and returns false; the answer arrives in that Activity's onRequestPermissionsResult
     * under the key's request code.
     */
    public static boolean checkPermission(Context context, String key) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        String[] permissions;
        int requestCode;
        if (ConstantsPost.TAKE_PHOTO.equals(key) || "qrcode".equals(key)) {
            permissions = new String[]{Manifest.permission.CAMERA};
            requestCode = REQUEST_CAMERA;
        } else if ("select_contact_permission".equals(key)) {
            permissions = new String[]{Manifest.permission.READ_CONTACTS};
            requestCode = REQUEST_CONTACTS;
        } else {
            permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            requestCode = REQUEST_STORAGE;
        }
        return Utility.requestMissing(context, permissions, requestCode);
    }
}
