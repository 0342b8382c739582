/*
 * Gson fills key at the top level and the nested Data object from data. Data maps each snake_case
 * key to a field, in two cases under a different Java name. Strings stay as they were sent, and
 * flags default to false when absent.
 */
package com.meldadex.applopfeedapp.models.loginmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meldadex.model.ServerResponse;

/**
 * Reply of the login and of the profile-changing calls. data is the user's profile; its keys
 * are those of ProfileDataModel.
 */
public class LoginResponsePost extends ServerResponse {

    @SerializedName("key")
    @Expose
    private String key;

    /**
     * Null if the reply has no data object, so check getData before calling its getters.
     */
    @SerializedName("data")
    @Expose
    private Data data;

    public static class Data {

        /**
         * The key profile_id feeds the field profileId: the Java name can change freely, but the
         * key must match the reply.
         */
        @SerializedName("profile_id")
        @Expose
        private String profileId;

        @SerializedName("profile_slug")
        @Expose
        private String profile_slug;

        @SerializedName("profile_lop_name")
        @Expose
        private String profile_lop_name;

        @SerializedName("profile_about_lop")
        @Expose
        private String profile_about_lop;

        @SerializedName("profile_icon")
        @Expose
        private String profile_icon;

        @SerializedName("package_name")
        @Expose
        private String package_name;

        @SerializedName("meldadex_id")
        @Expose
        private String meldadex_id;

        @SerializedName("post_type")
        @Expose
        private String post_type;

        /**
         * app_amount is read into appamount as text, and no number parsing happens here.
         */
        @SerializedName("app_amount")
        @Expose
        private String appamount;

        /**
         * The five flags are primitive booleans, so a reply missing any of them yields false from
         * its getter, which cannot be told apart from a real false.
         */
        @SerializedName("is_event")
        @Expose
        private boolean is_event;

        @SerializedName("is_business")
        @Expose
        private boolean is_business;

        @SerializedName("is_moderator")
        @Expose
        private boolean is_moderator;

        @SerializedName("is_account")
        @Expose
        private boolean is_account;

        @SerializedName("random_lop_name")
        @Expose
        private boolean random_lop_name;

        public String getProfileId() {
            return profileId;
        }

        public String getProfile_slug() {
            return profile_slug;
        }

        public String getProfile_lop_name() {
            return profile_lop_name;
        }

        public String getProfile_about_lop() {
            return profile_about_lop;
        }

        public String getProfile_icon() {
            return profile_icon;
        }

        public String getPackage_name() {
            return package_name;
        }

        public String getMeldadex_id() {
            return meldadex_id;
        }

        public String getPost_type() {
            return post_type;
        }

        public String getAppamount() {
            return appamount;
        }

        public boolean isIs_event() {
            return is_event;
        }

        /**
         * getIs_business and getIs_account use a get prefix where the other flags use is, so
         * callers must use these exact names.
         */
        public boolean getIs_business() {
            return is_business;
        }

        public boolean isIs_moderator() {
            return is_moderator;
        }

        public boolean getIs_account() {
            return is_account;
        }

        public boolean isRandom_lop_name() {
            return random_lop_name;
        }
    }

    public String getKey() {
        return key;
    }

    public Data getData() {
        return data;
    }
}
