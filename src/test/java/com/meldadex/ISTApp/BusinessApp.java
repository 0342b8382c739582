package com.meldadex.ISTApp;

import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.meldadex.SignedInUser;
import com.meldadex.backend.Store;
import com.meldadex.utils.AppSharedPreference;

import org.robolectric.RuntimeEnvironment;

/**
 * A business app as its owner built it, put into the stand-in's store in the shape IstRoutes
 * reads (apps with settings, theme and about; its products, posts and events), and the owner
 * signed in on this device.
 */
final class BusinessApp {

    static final String PACKAGE = "com.shop.spicebazaar";
    static final String NAME = "Spice Bazaar";
    static final String OWNER_MOBILE = "9000000101";

    /**
     * ownerId is the user id from sign-in; tests use it as the lop_id a favourite and the posts
     * point at.
     */
    final Store store;
    final String ownerId;
    final String appId;

    private BusinessApp(Store store, String ownerId, String appId) {
        this.store = store;
        this.ownerId = ownerId;
        this.appId = appId;
    }

    /** The owner's live business app with two products, two posts and two events. */
    static BusinessApp live(Store store) {
        return create(store, true);
    }

    static BusinessApp create(Store store, boolean live) {
        // signIn returns the new user's id.
        String ownerId = SignedInUser.signIn(store, OWNER_MOBILE, 0);
        store.update("users", ownerId, u -> {
            // The same key is stored as usertoken by ownerSignedIn; the two must stay equal for
            // the device to act as this user.
            u.addProperty("key", "key-of-owner");
            u.getAsJsonObject("profile").addProperty("package_name", PACKAGE);
            u.getAsJsonObject("profile").addProperty("profile_lop_name", NAME);
        });
        // SignedInUser.app creates the app record; its id becomes appId.
        String appId = Store.text(SignedInUser.app(store, ownerId, NAME, PACKAGE), "id");
        store.update("apps", appId, a -> {
            a.addProperty("payment_status", "paid");
            a.addProperty("app_status", "complete");
            a.addProperty("app_type", "business app");
            // The only field the live parameter changes.
            a.addProperty("app_live", live);
            a.addProperty("splashscreen", "http://127.0.0.1:1/files/splash.png");
            JsonObject settings = new JsonObject();
            // Nine sections are on, including about_us and products, which AdminEditTest disables
            // and renames; the eleven after them are off.
            for (String flag : new String[]{"banners", "about_us", "communication", "products", "events",
                    "contact_us", "call", "mail", "orders"}) {
                settings.addProperty(flag, true);
            }
            for (String flag : new String[]{"gallery", "categories", "offers", "videos", "channels",
                    "facebook", "instagram", "rss", "menu", "chat", "ads"}) {
                settings.addProperty(flag, false);
            }
            // The products heading AdminEditTest renames.
            settings.addProperty("products_display_name", "Our spices");
            a.add("settings", settings);
            JsonObject theme = new JsonObject();
            // AdminEditTest expects color_primary_dark to be shown first on the theme screen and
            // accent_color to survive a refused save.
            theme.addProperty("color_primary", "#8e24aa");
            theme.addProperty("color_primary_dark", "#5c007a");
            theme.addProperty("accent_color", "#ffab00");
            theme.addProperty("toolbar_title", "#ffffff");
            a.add("theme", theme);
            JsonObject about = new JsonObject();
            // The home header shows businessAddress and city joined by a space, and the About tab
            // shows them joined by a comma and space.
            about.addProperty("businessAddress", "12 Market Road");
            about.addProperty("city", "Pune");
            about.addProperty("mobile", OWNER_MOBILE);
            about.addProperty("aboutUs", "Fresh spices since 1990");
            about.addProperty("contactNo", OWNER_MOBILE);
            about.addProperty("email", "shop@spicebazaar.example");
            a.add("about", about);
            // One seeded banner, so AdminEditTest waits for a count of two after an upload.
            JsonArray banners = new JsonArray();
            banners.add("http://127.0.0.1:1/files/banner.png");
            a.add("banners", banners);
        });
        // The products have no category; BusinessHomeTest adds one when it needs the Products tab.
        product(store, "Turmeric", "120");
        product(store, "Saffron", "900");
        post(store, ownerId, "Fresh stock of saffron");
        post(store, ownerId, "Weekend offer on turmeric");
        event(store, ownerId, "Spice tasting", "2030-03-01");
        event(store, ownerId, "Cooking class", "2030-04-12");
        return new BusinessApp(store, ownerId, appId);
    }

    private static void product(Store store, String name, String price) {
        // A product is tied to the app only by package_name.
        JsonObject product = new JsonObject();
        product.addProperty("package_name", PACKAGE);
        product.addProperty("name", name);
        product.addProperty("price", price);
        store.insert("products", product);
    }

    private static void post(Store store, String ownerId, String text) {
        JsonObject post = new JsonObject();
        // A post names its owner by lop_id as well as by package.
        post.addProperty("lop_id", ownerId);
        post.addProperty("package_name", PACKAGE);
        post.addProperty("postType", "text");
        post.addProperty("postDescription", text);
        store.insert("posts", post);
    }

    /**
     * Each event has one ticket and one RSVP; the ticket link ends with the name with spaces
     * turned into hyphens, so "Spice tasting" ends in "Spice-tasting".
     */
    private static void event(Store store, String ownerId, String name, String date) {
        JsonObject event = new JsonObject();
        // Events name their owner by userid, not by lop_id as posts do.
        event.addProperty("userid", ownerId);
        event.addProperty("package_name", PACKAGE);
        event.addProperty("name", name);
        event.addProperty("about", name + " at the shop");
        event.addProperty("address", "12 Market Road, Pune");
        event.addProperty("startDate", date);
        event.addProperty("endDate", date);
        event.addProperty("startTime", "10:00");
        event.addProperty("endTime", "12:00");
        event.addProperty("latitude", "18.52");
        event.addProperty("longitude", "73.85");
        event.addProperty("ticketLink", "http://tickets.example/" + name.replace(' ', '-'));
        JsonArray tickets = new JsonArray();
        JsonObject ticket = new JsonObject();
        ticket.addProperty("title", "Entry");
        ticket.addProperty("price", "199");
        tickets.add(ticket);
        event.add("tickets", tickets);
        JsonArray rsvps = new JsonArray();
        JsonObject rsvp = new JsonObject();
        rsvp.addProperty("name", "Meera");
        rsvp.addProperty("email", "meera@mail.example");
        rsvp.addProperty("mobile", "9000000999");
        rsvps.add(rsvp);
        event.add("rsvpDetails", rsvps);
        store.insert("events", event);
    }

    /** The preferences the owner's log-in leaves: token, app package and name. */
    void ownerSignedIn() {
        Context context = RuntimeEnvironment.getApplication();
        // Must equal the key create stored on the owner's user record.
        AppSharedPreference.setPreferences(context, "usertoken", "key-of-owner");
        AppSharedPreference.setPreferences(context, "USER_APP_PACKAGE_NAME", PACKAGE);
        // appId comes from this instance, which is why this is not a static method.
        AppSharedPreference.setPreferences(context, "USER_APP_ID", appId);
        AppSharedPreference.setPreferences(context, "lopname", NAME);
    }
}
