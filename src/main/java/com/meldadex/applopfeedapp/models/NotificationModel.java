/*
 * Notifications reply: data lists one Notification per entry, or is null when the reply has no
 * data key.
 */
package com.meldadex.applopfeedapp.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NotificationModel {

    @SerializedName("data")
    @Expose
    private List<Notification> data;

    public List<Notification> getData() {
        return data;
    }
}
