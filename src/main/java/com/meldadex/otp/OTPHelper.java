/*
 * Keeps one lazily created, process-wide instance that holds a context and a destination class and
 * opens DialogActivity. flush drops the instance, so the next getInstance builds a fresh one with
 * those fields unset.
 */
package com.meldadex.otp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class OTPHelper {
    private static OTPHelper otpHelper = null;
    /**
     * Neither this request code nor RESULT_OK is used by the methods here; detectOTP uses request
     * code 2.
     */
    public static final int REQUEST_VERIFY_OTP = 47;
    public static final int RESULT_OK = 46;
    private Context context;
    private Class destinationActivity;

    public void setContext(Context context) {
        this.context = context;
    }

    public Class getDestinationActivity() {
        return destinationActivity;
    }

    public void setDestinationActivity(Class destinationActivity) {
        this.destinationActivity = destinationActivity;
    }

    /**
     * Created on first call; later calls return the same object until flush clears it.
     */
    public static OTPHelper getInstance() {
        if (otpHelper == null) {
            otpHelper = new OTPHelper();
            return otpHelper;
        } else {
            return otpHelper;
        }
    }

    public void detectOTP(Activity context, Boolean isUserInvited) {
        // The Boolean is unboxed here, so passing null throws a NullPointerException.
        if (!isUserInvited) {
            // Started without a result, so the caller gets no callback when verification succeeds.
            context.startActivity(new Intent(context, DialogActivity.class));
        } else {
            Intent intent = new Intent(context, DialogActivity.class);
            // Request code 2; on success the caller's onActivityResult also sees result code 2,
            // the value set by DialogActivity.
            context.startActivityForResult(intent, 2);
        }
    }

    public void flush() {
        if (otpHelper != null) {
            // Only the static reference is cleared; callers still holding the old instance keep
            // its context and destination.
            otpHelper = null;
        }
    }
}
