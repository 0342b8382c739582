package com.meldadex.utils;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * One blocking progress dialog for the whole app: showProgressDialog replaces any dialog still
 * open, dismissProgressDialog closes it.
 */
public class LogUtils {

    private static ProgressDialog progressDialog;

    public static void showProgressDialog(Context context, String message) {
        dismissProgressDialog();
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(message);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public static void dismissProgressDialog() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog = null;
        }
    }
}
