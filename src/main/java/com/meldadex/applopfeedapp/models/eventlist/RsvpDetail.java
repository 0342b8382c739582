/*
 * One RSVP of an event: the guest's name, email and mobile, read by Gson from keys of the same
 * names; a missing key leaves its field null.
 */
package com.meldadex.applopfeedapp.models.eventlist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RsvpDetail {

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("email")
    @Expose
    private String email;

    @SerializedName("mobile")
    @Expose
    private String mobile;

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getMobile() {
        return mobile;
    }
}
