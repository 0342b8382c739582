/*
 * One user of an app as listed by the app users reply: a numeric id, name, email, mobile, the app
 * id, a view count and the last login. Gson maps each of these from its annotated key.
 */
package com.meldadex.applopfeedapp.models.appusermodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AppUserDataPost {

    /**
     * Integer rather than int, so a missing or null id stays null instead of becoming 0.
     */
    @SerializedName("id")
    @Expose
    private Integer id;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("email")
    @Expose
    private String email;

    @SerializedName("mobile")
    @Expose
    private String mobile;

    @SerializedName("appId")
    @Expose
    private String appId;

    @SerializedName("views")
    @Expose
    private String views;

    @SerializedName("last_login")
    @Expose
    private String last_login;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAppId() {
        return appId;
    }

    public String getViews() {
        return views;
    }

    public String getLast_login() {
        return last_login;
    }
}
