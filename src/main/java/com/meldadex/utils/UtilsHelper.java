/*
 * Small UI and logging helpers: debug logging tagged by the caller's class, short toasts, and a
 * letter avatar drawn into an ImageView.
 */
package com.meldadex.utils;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.ImageView;
import android.widget.Toast;

import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;

public class UtilsHelper {

    private static final String TAG = "Meldadex";

    public static void printLog(Context context, String message) {
        // With a null context the tag falls back to Meldadex; String.valueOf turns a null message
        // into the text null.
        Log.d(context != null ? context.getClass().getSimpleName() : TAG, String.valueOf(message));
    }

    public static void showToastMessage(Activity activity, String message) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows the first letter of text, upper-cased, on a coloured rounded square in imageView.
     */
    public static void showTextInImageView(Context context, String text, ImageView imageView) {
        // Blank text shows A, and for " bob" the trimmed first letter gives B. The radius is 8dp
        // in pixels, so density 2.0 gives 16, and the colour is random on each call.
        String letter = text.trim().isEmpty() ? "A" : text.trim().substring(0, 1).toUpperCase();
        int radius = (int) (8 * context.getResources().getDisplayMetrics().density);
        TextDrawable drawable = TextDrawable.builder()
                .roundRect(radius)
                .build(letter, ColorGenerator.MATERIAL.getRandomColor());
        imageView.setImageDrawable(drawable);
    }
}
