package com.meldadex;

import android.content.Context;

import com.google.gson.JsonObject;
import com.meldadex.backend.Store;
import com.meldadex.utils.AppSharedPreference;

import org.robolectric.RuntimeEnvironment;

/**
 * Users and apps as the stand-in keeps them (AuthRoutes' users, BuilderRoutes' apps), and the
 * preferences that the log-in and the first visit of the home leave behind.
 */
public final class SignedInUser {

    private SignedInUser() {
    }

    /** A users record with this mobile number and wallet balance; returns its id. */
    public static String user(Store store, String mobile, int coins) {
        String id = store.nextId("users");
        JsonObject profile = new JsonObject();
        profile.addProperty("profile_id", id);
        profile.addProperty("profile_mobile", mobile);
        JsonObject user = new JsonObject();
        user.addProperty("id", id);
        user.addProperty("mobile", mobile);
        user.addProperty("coins", coins);
        user.add("profile", profile);
        store.insert("users", user);
        return id;
    }

    /** Makes the user and signs in as it; returns its id. */
    public static String signIn(Store store, String mobile, int coins) {
        String id = user(store, mobile, coins);
        Context context = RuntimeEnvironment.getApplication();
        AppSharedPreference.setPreferences(context, "USER_ID", id);
        AppSharedPreference.setPreferences(context, "meldadex", id);
        AppSharedPreference.setPreferences(context, "USER_MOBILE_NO", mobile);
        AppSharedPreference.setBooleanPreferences(context, "IS_USER_LOGGED_IN", true);
        // The home stores the app colours on its first visit.
        AppSharedPreference.setPreferences(context, "titlebg", "#303f9f");
        return id;
    }

    /** The location the user's profile holds (as post-data stores it). */
    public static void locate(Store store, String userId, String latitude, String longitude) {
        store.update("users", userId, u -> {
            u.getAsJsonObject("profile").addProperty("profile_latitude", latitude);
            u.getAsJsonObject("profile").addProperty("profile_longitude", longitude);
        });
    }

    /** An app of the owner as the app builder makes it (app_id equals id); returns it. */
    public static JsonObject app(Store store, String ownerId, String name, String packageName) {
        String id = store.nextId("apps");
        JsonObject about = new JsonObject();
        about.addProperty("aboutUs", "About " + name);
        JsonObject app = new JsonObject();
        app.addProperty("id", id);
        app.addProperty("app_id", id);
        app.addProperty("userid", ownerId);
        app.addProperty("app_name", name);
        app.addProperty("package_name", packageName);
        app.add("about", about);
        app.addProperty("payment_status", "notpaid");
        app.addProperty("app_status", "created");
        app.addProperty("app_live", false);
        return store.insert("apps", app);
    }
}
