package com.meldadex.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

/**
 * Small helpers shared by the screens: messages, runtime permissions, installed-app checks and
 * the flag format the backend takes.
 */
public class Utility {

    /**
     * Request codes answered in the screens' onRequestPermissionsResult: 123 storage, 124 camera,
     * 235 phone call.
     */
    private static final int REQUEST_STORAGE = 123;
    private static final int REQUEST_CAMERA = 124;
    private static final int REQUEST_CALL = 235;

    public static void showMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Returns true when the permissions behind the key (a Constants choice or "phone") are held.
     * Otherwise it asks for them from the given Activity and returns false; the answer arrives in
     * that Activity's onRequestPermissionsResult under the key's request code.
     */
    public static boolean checkPermission(Context context, String key) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        String[] permissions;
        int requestCode;
        if (Constants.TAKE_PHOTO.equals(key)) {
            permissions = new String[]{Manifest.permission.CAMERA};
            requestCode = REQUEST_CAMERA;
        } else if ("phone".equals(key)) {
            permissions = new String[]{Manifest.permission.CALL_PHONE};
            requestCode = REQUEST_CALL;
        } else {
            permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            requestCode = REQUEST_STORAGE;
        }
        return requestMissing(context, permissions, requestCode);
    }

    /**
     * True when every one of the permissions is granted. Otherwise asks the given Activity for the
     * missing ones under requestCode and returns false.
     */
    public static boolean requestMissing(Context context, String[] permissions, int requestCode) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            return true;
        }
        ActivityCompat.requestPermissions((Activity) context, missing.toArray(new String[0]), requestCode);
        return false;
    }

    public static boolean isPackageExisted(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * "true" (any case) becomes "1", anything else "0".
     */
    public static String parseBooleanValue(String value) {
        return Boolean.parseBoolean(value) ? "1" : "0";
    }
}
