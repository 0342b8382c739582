/*
 * Gson target for one accepted payment option, holding only its profile name; the name is null
 * when the key is missing.
 */
package com.meldadex.ISTApp.models.aboutus;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One payment option the business accepts.
 */
public class Payment {

    @SerializedName("paymentProfileName")
    @Expose
    private String paymentProfileName;

    public String getPaymentProfileName() {
        return paymentProfileName;
    }
}
