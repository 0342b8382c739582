package com.meldadex.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Common reply fields of the app backend. Response models extend it; callers read the flag
 * as isSuccess() or getSuccess().
 */
public class ServerResponse {

    @SerializedName("success")
    @Expose
    private boolean success;

    public boolean isSuccess() {
        return success;
    }

    public boolean getSuccess() {
        return success;
    }
}
