/*
 * Login reply: the ServerResponse fields plus a Data object with the user id, mobile number,
 * package name and a new-user flag. Gson reads Data from the data key.
 */
package com.meldadex.applopfeedapp.models.loginapplopmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meldadex.model.ServerResponse;

public class LoginModelResponsePost extends ServerResponse {

    @SerializedName("data")
    @Expose
    private Data data;

    public static class Data {

        @SerializedName("userId")
        @Expose
        private String userId;

        @SerializedName("mobileno")
        @Expose
        private String mobileno;

        @SerializedName("packageName")
        @Expose
        private String packageName;

        /**
         * A primitive boolean: when new_user is missing, isNew_user returns false, the same as for
         * an existing user.
         */
        @SerializedName("new_user")
        @Expose
        private boolean new_user;

        public String getUserId() {
            return userId;
        }

        public String getMobileno() {
            return mobileno;
        }

        public String getPackageName() {
            return packageName;
        }

        public boolean isNew_user() {
            return new_user;
        }
    }

    public Data getData() {
        return data;
    }
}
