package com.meldadex.meldadexNewUi;

import android.content.Context;

import com.google.gson.JsonObject;
import com.meldadex.backend.Store;
import com.meldadex.utils.AppSharedPreference;

/**
 * Puts users, their apps and posts into the stand-in's store, in the shapes AuthRoutes and
 * FeedRoutes keep (apps.userid is the owner; posts.lop_id the poster), and logs a user in on the
 * device as the log-in leaves the preferences.
 */
final class NewUiSeed {

    private final Store store;

    NewUiSeed(Store store) {
        this.store = store;
    }

    /** A user with this mobile number and profile name; returns its id. */
    String user(String mobile, String lopName) {
        String id = store.nextId("users");
        JsonObject profile = new JsonObject();
        profile.addProperty("profile_id", id);
        profile.addProperty("profile_mobile", mobile);
        profile.addProperty("profile_lop_name", lopName);
        JsonObject user = new JsonObject();
        user.addProperty("id", id);
        user.addProperty("mobile", mobile);
        user.addProperty("key", "key-" + id);
        user.addProperty("coins", 0);
        user.add("profile", profile);
        store.insert("users", user);
        return id;
    }

    /** Changes one field of the user's profile. */
    void profile(String userId, String key, String value) {
        store.update("users", userId, u -> u.getAsJsonObject("profile").addProperty(key, value));
    }

    /** An app of this owner, with a short description in its about record. */
    void app(String ownerId, String appName, String packageName, String description, String category) {
        JsonObject about = new JsonObject();
        about.addProperty("shortDescription", description);
        JsonObject app = new JsonObject();
        app.addProperty("userid", ownerId);
        app.addProperty("app_name", appName);
        app.addProperty("package_name", packageName);
        app.add("about", about);
        app.addProperty("category_name", category);
        store.insert("apps", app);
    }

    /** Sets a field of the about record of the app with this package (About's keys). */
    void about(String packageName, String key, String value) {
        JsonObject app = store.findBy("apps", "package_name", packageName);
        store.update("apps", app.get("id").getAsString(), a -> {
            if (!a.has("about")) {
                a.add("about", new JsonObject());
            }
            a.getAsJsonObject("about").addProperty(key, value);
        });
    }

    /** Sets a top-level field of the app with this package. */
    void appField(String packageName, String key, boolean value) {
        JsonObject app = store.findBy("apps", "package_name", packageName);
        store.update("apps", app.get("id").getAsString(), a -> a.addProperty(key, value));
    }

    /** A post of the owner's app; returns its id. */
    String post(String ownerId, String packageName, String postType, String description) {
        JsonObject post = new JsonObject();
        post.addProperty("lop_id", ownerId);
        post.addProperty("package_name", packageName);
        post.addProperty("postType", postType);
        post.addProperty("postDescription", description);
        post.addProperty("like_count", "0");
        post.addProperty("share_count", "0");
        post.addProperty("download_count", "0");
        return store.insert("posts", post).get("id").getAsString();
    }

    /** The user subscribed to (made a favourite of) the lop. */
    void favourite(String userId, String lopId) {
        JsonObject sub = new JsonObject();
        sub.addProperty("userid", userId);
        sub.addProperty("lop_id", lopId);
        store.insert("subscriptions", sub);
    }

    /** The device is logged in as this user, as the log-in leaves it. */
    static void logIn(Context context, String userId, String mobile) {
        AppSharedPreference.setPreferences(context, "USER_ID", userId);
        AppSharedPreference.setPreferences(context, "meldadex", userId);
        AppSharedPreference.setPreferences(context, "USER_MOBILE_NO", mobile);
        AppSharedPreference.setPreferences(context, "usertoken", "key-" + userId);
        AppSharedPreference.setBooleanPreferences(context, "IS_USER_LOGGED_IN", true);
    }
}
