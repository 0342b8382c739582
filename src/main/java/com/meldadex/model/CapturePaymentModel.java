/*
 * Carries the payment-capture reply: the inherited success flag plus the app's package name,
 * state, payment status and live flag, all read-only after Gson fills them.
 */
package com.meldadex.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of the payment capture call. Its keys follow the app-status reply (CheckAppStatusModel).
 */
public class CapturePaymentModel extends ServerResponse {

    @SerializedName("package_name")
    @Expose
    private String packageName;

    @SerializedName("app_state")
    @Expose
    private String appState;

    @SerializedName("payment_status")
    @Expose
    private String paymentStatus;

    /**
     * False when the key is missing, the same as an explicit false.
     */
    @SerializedName("app_live")
    @Expose
    private boolean appLive;

    public String getPackageName() {
        return packageName;
    }

    public String getAppState() {
        return appState;
    }

    public String getPaymentStatus() {
        return paymentStatus;
    }

    public boolean isAppLive() {
        return appLive;
    }
}
