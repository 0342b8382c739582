// Stand-in for the app's backend and the outside APIs it calls (in-memory; for tests and the start
// command). IstRoutes: the endpoints of the IST app shell.
package com.meldadex.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Endpoints of the business app (ISTApp package) as a visitor or its owner opens it: colour theme,
 * splash, live check, view counter, app settings, header banners, about-us, ad ids, favourites,
 * events, orders and their status, and Google Places details for the place page. (The message
 * to an organiser, api/post-query, is NewUiRoutes'.)
 * <p>
 * A business app is identified by the packagename header (from pref "packagename"; the owner's
 * edits send pref USER_APP_PACKAGE_NAME under the same header). Records (collection: fields):
 * <ul>
 * <li>apps (shared with the app-building routes and AuthRoutes): package_name, app_name, userid
 * (the owner's user id), app_id, app_type ("event app", "ecommerce app", any other: a business
 * app), app_live (boolean: only a live app opens), splashscreen (image URL), facebook_page,
 * html_page_url, channel, instagram_access_token, instagram_user_id, dynamic_banner (boolean),
 * and these objects:
 * settings (AppSettingsData's keys: banners, gallery, products, categories, offers, videos,
 * channels, facebook, instagram, events, rss, menu, about_us, contact_us, communication, call,
 * chat, mail, orders, ads, webview as booleans; *_display_name as text);
 * theme (color_primary, color_primary_dark, accent_color, toolbar_title);
 * about (About's keys: businessAddress, businessEmail, businessName, city, state, country,
 * pincode, mobile, aboutUs, paytmNumber, icon, latitude, longitude, contactNo, email,
 * salesContactNo, deliveryContactNo, watsappNo, jioContactNo, ..., payment, brandCategory,
 * weekDays); banners (array of image URLs, newest first); views (a number).</li>
 * <li>app_views: package_name, userid (who opened the app).</li>
 * <li>events: userid (the owner), package_name, the keys EventFragment sends (name, about,
 * address, startDate, startTime, endDate, endTime, ticketLink, registationLink, artwork1),
 * latitude, longitude, slug, tickets (array of {title, price}), rsvpDetails (array of {name,
 * email, mobile}). Replies add DataTicket's keys (title, venue, banner, dateFrom, dateTo,
 * timeFrom, timeTo) from those, and profile (the owner's profile).</li>
 * <li>orders (WalletRoutes' place-order writes them): userid (the customer), package_name (the
 * shop: its app's owner is the merchant), order_total, order_status (the merchant sets
 * order_pending, confirm_order, packed, ready_for_pickup or delivered), deliver_address_*,
 * orders (array of {order_product_id, order_qty, order_subtotal, product_name}).</li>
 * <li>places: place_id and result (PlaceDetailsModel's result keys: name, website,
 * international_phone_number, formatted_address, opening_hours {weekday_text}, rating,
 * reviews).</li>
 * <li>ad_ids: app_id, unit_id (the banner ad ids of the platform).</li>
 * </ul>
 * Favourites are subscriptions (FeedRoutes): userid, lop_id = the app owner's user id.
 */
public class IstRoutes {

    /** About's text keys: absent ones go out as "" (the screens compare them with ""). */
    private static final String[] ABOUT_TEXT_KEYS = {
            "businessAddress", "businessEmail", "businessName", "businessRegistration",
            "businessRegistrationNumber", "city", "country", "longDescription", "icon", "latitude",
            "longitude", "mobile", "pincode", "aboutUs", "paytmNumber", "shortDescription", "state",
            "name", "charge", "radius", "maxRadius", "contactNo", "email", "salesContactNo",
            "deliveryContactNo", "watsappNo", "jioContactNo", "startTime", "endTime"
    };

    private static final String[] THEME_KEYS = {
            "color_primary", "color_primary_dark", "accent_color", "toolbar_title"
    };

    /** The feature flags appSplash hands out (inflation_map); "banner" is the settings' banners. */
    private static final String[] FEATURE_FLAGS = {
            "about_us", "communication", "products", "categories", "videos", "gallery", "offers",
            "facebook", "channels", "instagram", "webview", "events", "rss", "menu"
    };

    /** Event keys as sent, and the DataTicket key each one also goes out as. */
    private static final String[][] EVENT_TICKET_KEYS = {
            {"name", "title"}, {"address", "venue"}, {"artwork1", "banner"},
            {"startDate", "dateFrom"}, {"endDate", "dateTo"}, {"startTime", "timeFrom"},
            {"endTime", "timeTo"}
    };

    private static final String[] EVENT_FIELDS = {
            "name", "about", "address", "startDate", "startTime", "endDate", "endTime",
            "ticketLink", "registationLink", "artwork1", "latitude", "longitude", "slug"
    };

    private static final List<String> ORDER_STATUSES = Arrays.asList(
            "order_pending", "confirm_order", "packed", "ready_for_pickup", "delivered");

    static void register(BackendServer s) {
        Store store = s.store();

        // GoogleSignInActivity / ChangeThemeActivity: mGetColorTheme -> ColorThemeModel. A known
        // app always gets the four keys ("" when not chosen yet: the app keeps its defaults).
        s.get("/api/colortheme", r -> {
            JsonObject app = appByPackage(store, r.header("packagename"));
            if (app == null) {
                return Reply.json(AuthRoutes.failure("No app for this package"));
            }
            JsonObject theme = object(app, "theme");
            JsonObject data = new JsonObject();
            for (String key : THEME_KEYS) {
                data.addProperty(key, text(theme, key));
            }
            return AuthRoutes.data(data);
        });

        // ChangeThemeActivity / AppThemeFragmentPost: mPostAboutUS, header packagename
        // (USER_APP_PACKAGE_NAME), the four colours. An empty one ("" is how the app holds a
        // colour it never loaded) leaves that colour as it is.
        s.post("/api/colortheme", r -> {
            JsonObject app = appByPackage(store, r.header("packagename"));
            if (app == null) {
                return Reply.json(AuthRoutes.failure("No app for this package"));
            }
            store.update("apps", AuthRoutes.id(app), a -> {
                JsonObject theme = ensureObject(a, "theme");
                for (String key : THEME_KEYS) {
                    if (!AuthRoutes.isEmpty(r.field(key))) {
                        theme.addProperty(key, r.field(key));
                    }
                }
            });
            JsonObject reply = AuthRoutes.success(true);
            reply.addProperty("message", "Theme saved");
            return Reply.json(reply);
        });

        // GoogleSignInActivity.getAppSplash: success, app_name, splashscreen.
        s.get("/api/splashimage", r -> {
            JsonObject app = appByPackage(store, r.header("packagename"));
            if (app == null) {
                return Reply.json(AuthRoutes.failure("No app for this package"));
            }
            JsonObject reply = AuthRoutes.success(true);
            reply.addProperty("app_name", text(app, "app_name"));
            reply.addProperty("splashscreen", text(app, "splashscreen"));
            return Reply.json(reply);
        });

        // GoogleSignInActivity.getAppStatusFromServer (the live check) and
        // FacebookPageFragmentGuidePost: success is false unless the app is live.
        s.get("/api/appSplash", r -> {
            JsonObject app = appByPackage(store, r.header("packagename"));
            if (app == null) {
                return Reply.json(AuthRoutes.failure("No app for this package"));
            }
            if (!bool(app, "app_live")) {
                return Reply.json(AuthRoutes.failure("The app is not live yet"));
            }
            JsonObject settings = object(app, "settings");
            JsonObject flags = new JsonObject();
            flags.addProperty("banner", bool(settings, "banners"));
            for (String flag : FEATURE_FLAGS) {
                flags.addProperty(flag, bool(settings, flag));
            }
            flags.addProperty("dynamic_banner", bool(app, "dynamic_banner"));
            JsonObject appSettings = settings.deepCopy();
            appSettings.addProperty("banner", bool(settings, "banners"));
            JsonObject reply = AuthRoutes.success(true);
            reply.addProperty("app_name", text(app, "app_name"));
            reply.addProperty("app_type", text(app, "app_type"));
            for (String key : new String[]{"facebook_page", "html_page_url", "channel",
                    "instagram_access_token", "instagram_user_id"}) {
                reply.addProperty(key, text(app, key));
            }
            reply.add("inflation_map", flags);
            reply.add("appsettings", appSettings);
            return Reply.json(reply);
        });

        // GoogleSignInActivity.postUserIdForNotification: headers packagename, userid (no body).
        s.post("/api/increment_view_counter", r -> {
            JsonObject app = appByPackage(store, r.header("packagename"));
            if (app == null) {
                return Reply.json(AuthRoutes.failure("No app for this package"));
            }
            JsonObject view = new JsonObject();
            view.addProperty("package_name", text(app, "package_name"));
            view.addProperty("userid", r.header("userid") == null ? "" : r.header("userid"));
            store.insert("app_views", view);
            JsonObject counted = store.update("apps", AuthRoutes.id(app),
                    a -> a.addProperty("views", (a.has("views") ? a.get("views").getAsInt() : 0) + 1));
            JsonObject reply = AuthRoutes.success(true);
            reply.add("views", counted.get("views"));
            return Reply.json(reply);
        });

        // mGetAppSettings -> AppSettings {data: the stored settings}.
        s.get("/api/appsettings", r -> {
            JsonObject app = appByPackage(store, r.header("packagename"));
            if (app == null) {
                return Reply.json(AuthRoutes.failure("No app for this package"));
            }
            JsonObject reply = AuthRoutes.success(true);
            reply.add("data", object(app, "settings"));
            return Reply.json(reply);
        });

        // mPostAppSettings: flags as "1"/"0" (or true/false), *_display_name as text. Only the
        // fields sent change.
        s.post("/api/appsettings", r -> {
            JsonObject app = appByPackage(store, r.header("packagename"));
            if (app == null) {
                return Reply.json(AuthRoutes.failure("No app for this package"));
            }
            store.update("apps", AuthRoutes.id(app), a -> {
                JsonObject settings = ensureObject(a, "settings");
                for (Map.Entry<String, String> field : r.fields().entrySet()) {
                    if (field.getKey().endsWith("display_name") || field.getKey().endsWith("DisplayName")) {
                        settings.addProperty(field.getKey(), field.getValue());
                    } else {
                        settings.addProperty(field.getKey(), AuthRoutes.isTrue(field.getValue()));
                    }
                }
            });
            JsonObject reply = AuthRoutes.success(true);
            reply.addProperty("message", "Settings saved");
            return Reply.json(reply);
        });

        // mGetHeader -> Header {data: [{url}]}, the newest banner first.
        s.get("/api/bannerImages", r -> {
            JsonObject app = appByPackage(store, r.header("packagename"));
            if (app == null) {
                return Reply.json(AuthRoutes.failure("No app for this package"));
            }
            JsonArray data = new JsonArray();
            JsonArray banners = app.has("banners") ? app.getAsJsonArray("banners") : new JsonArray();
            for (JsonElement banner : banners) {
                JsonObject item = new JsonObject();
                item.add("url", banner);
                data.add(item);
            }
            return AuthRoutes.data(data);
        });

        // mPostHeader: the file part "image" becomes the app's newest banner.
        s.post("/api/bannerImages", r -> {
            JsonObject app = appByPackage(store, r.header("packagename"));
            if (app == null) {
                return Reply.json(AuthRoutes.failure("No app for this package"));
            }
            Request.Upload image = r.file("image");
            if (image == null) {
                return Reply.json(AuthRoutes.failure("image is required"));
            }
            String url = s.saveUpload(image);
            store.update("apps", AuthRoutes.id(app), a -> {
                JsonArray banners = new JsonArray();
                banners.add(url);
                if (a.has("banners")) {
                    banners.addAll(a.getAsJsonArray("banners"));
                }
                a.add("banners", banners);
            });
            JsonObject reply = AuthRoutes.success(true);
            reply.addProperty("url", url);
            return Reply.json(reply);
        });

        // mGetAppData -> AboutUs {data: About}: the app's name, package and about-us record.
        s.get("/v4/aboutus", r -> {
            JsonObject app = appByPackage(store, r.header("packagename"));
            if (app == null) {
                return Reply.json(AuthRoutes.failure("No app for this package"));
            }
            JsonObject data = object(app, "about");
            for (String key : ABOUT_TEXT_KEYS) {
                if (Store.text(data, key) == null) {
                    data.addProperty(key, "");
                }
            }
            data.addProperty("appName", text(app, "app_name"));
            data.addProperty("packageName", text(app, "package_name"));
            for (String list : new String[]{"payment", "brandCategory", "weekDays"}) {
                if (!data.has(list)) {
                    data.add(list, new JsonArray());
                }
            }
            return AuthRoutes.data(data);
        });

        // MainActivityFragment about-us dialog / AboutAppFragmentPost: mPostAboutUS, header
        // packagename (USER_APP_PACKAGE_NAME), {mobile, address, about_us}.
        s.post("/api/addDetailsAdmin", r -> {
            JsonObject app = appByPackage(store, r.header("packagename"));
            if (app == null) {
                return Reply.json(AuthRoutes.failure("No app for this package"));
            }
            store.update("apps", AuthRoutes.id(app), a -> {
                JsonObject about = ensureObject(a, "about");
                putIfGiven(about, "mobile", r.field("mobile"));
                putIfGiven(about, "businessAddress", r.field("address"));
                putIfGiven(about, "aboutUs", r.field("about_us"));
            });
            JsonObject reply = AuthRoutes.success(true);
            reply.addProperty("message", "Profile saved");
            return Reply.json(reply);
        });

        // MainActivity.getAdsIdFromServer: {success, data: {native_banner_ad: {app_id, unit_id}}}.
        s.get("/api/getAdIds", r -> {
            List<JsonObject> ids = store.list("ad_ids");
            if (ids.isEmpty()) {
                return Reply.json(AuthRoutes.failure("No ad ids"));
            }
            JsonObject banner = new JsonObject();
            banner.addProperty("app_id", Store.text(ids.get(0), "app_id"));
            banner.addProperty("unit_id", Store.text(ids.get(0), "unit_id"));
            JsonObject data = new JsonObject();
            data.add("native_banner_ad", banner);
            return AuthRoutes.data(data);
        });

        // MainActivityFragment heart: semdMapQrCode, header userid, {code}: the code is the
        // business's mobile number; its app's owner becomes a favourite of the user.
        s.post("/v4/add-favourite-app", r -> {
            String userId = r.header("userid");
            String code = r.field("code");
            if (AuthRoutes.user(store, userId) == null) {
                return Reply.json(AuthRoutes.failure("Unknown user"));
            }
            JsonObject app = AuthRoutes.isEmpty(code) ? null : store.find("apps",
                    a -> code.equals(Store.text(object(a, "about"), "mobile")));
            if (app == null || AuthRoutes.isEmpty(Store.text(app, "userid"))) {
                return Reply.json(AuthRoutes.failure("No app found"));
            }
            String lopId = Store.text(app, "userid");
            synchronized (store) {
                if (store.find("subscriptions", sub -> userId.equals(Store.text(sub, "userid"))
                        && lopId.equals(Store.text(sub, "lop_id")) && !sub.has("post_id")) == null) {
                    JsonObject sub = new JsonObject();
                    sub.addProperty("userid", userId);
                    sub.addProperty("lop_id", lopId);
                    store.insert("subscriptions", sub);
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("package_name", text(app, "package_name"));
            data.addProperty("app_name", text(app, "app_name"));
            return AuthRoutes.data(data);
        });

        // getEventList, header Authorization "Token <key>", ?user: a user id lists that user's
        // events; "true" lists the events of the user the token belongs to.
        s.get("/api/events", r -> {
            String user = r.query("user");
            String owner = "true".equalsIgnoreCase(user) ? AuthRoutes.id(userByToken(store, r)) : user;
            return Reply.json(events(store, e -> owner != null && owner.equals(Store.text(e, "userid"))));
        });

        // getEvent, ?event_id: that one event (an empty list when unknown).
        s.get("/api/event", r -> {
            String id = r.query("event_id");
            return Reply.json(events(store, e -> id != null && id.equals(AuthRoutes.id(e))));
        });

        // mGetEvents (EventListIstActivity, MainActivityFragment), header packagename
        // -> EventList {data}.
        s.get("/v4/get-events", r -> {
            String packageName = r.header("packagename");
            JsonObject reply = AuthRoutes.success(true);
            reply.add("data", events(store, e -> !AuthRoutes.isEmpty(packageName)
                    && packageName.equals(Store.text(e, "package_name"))));
            return Reply.json(reply);
        });

        // EventFragment: addEvent, headers userid (USER_ID), appid (USER_APP_ID), the event as
        // multipart fields (also sent as JSON). The event belongs to the user's app.
        s.post("/api/add-event", r -> {
            String userId = r.header("userid");
            if (AuthRoutes.user(store, userId) == null) {
                return Reply.json(AuthRoutes.failure("Unknown user"));
            }
            if (AuthRoutes.isEmpty(r.field("name"))) {
                return Reply.json(AuthRoutes.failure("name is required"));
            }
            JsonObject event = new JsonObject();
            for (String key : EVENT_FIELDS) {
                putIfGiven(event, key, r.field(key));
            }
            event.addProperty("userid", userId);
            JsonObject app = appOfUser(store, userId, r.header("appid"));
            event.addProperty("package_name", app == null ? "" : text(app, "package_name"));
            event.add("tickets", new JsonArray());
            event.add("rsvpDetails", new JsonArray());
            JsonObject stored = store.insert("events", event);
            JsonObject reply = AuthRoutes.success(true);
            reply.addProperty("event_id", AuthRoutes.id(stored));
            return Reply.json(reply);
        });

        // OrdersFragment (customer): mGetOrderList, headers userid (USER_ID), packagename
        // -> OrderListModel: the user's orders in this app, newest first.
        s.get("/business/get-order-list-customer", r -> {
            String userId = r.header("userid");
            String packageName = r.header("packagename");
            return Reply.json(orders(store, o -> !AuthRoutes.isEmpty(userId)
                    && userId.equals(Store.text(o, "userid"))
                    && (AuthRoutes.isEmpty(packageName) || packageName.equals(Store.text(o, "package_name")))));
        });

        // OrdersFragment (merchant): ordermerchant, header userid -> the orders placed in the
        // apps this user owns.
        s.post("/api/merchant-orders", r -> {
            String userId = r.header("userid");
            return Reply.json(orders(store, o -> !AuthRoutes.isEmpty(userId)
                    && userId.equals(merchantOf(store, o))));
        });

        // OrderAdapter -> OrdersFragment.sendStatus, header userid, {order_id, order_status}:
        // only the merchant of the order changes it -> ServerResponsePost.
        s.post("/api/order-status", r -> {
            String userId = r.header("userid");
            String orderId = r.field("order_id");
            String status = r.field("order_status");
            JsonObject order = store.get("orders", orderId);
            if (order == null || AuthRoutes.isEmpty(userId) || !userId.equals(merchantOf(store, order))) {
                return Reply.json(AuthRoutes.failure("No such order of this merchant"));
            }
            if (!ORDER_STATUSES.contains(status)) {
                return Reply.json(AuthRoutes.failure("Unknown order status"));
            }
            store.update("orders", orderId, o -> o.addProperty("order_status", status));
            JsonObject reply = AuthRoutes.success(true);
            reply.addProperty("order_id", orderId);
            return Reply.json(reply);
        });

        // GoogleSignInActivity.loadDataFromGoogle (Google Places details), ?placeid
        // -> PlaceDetailsModel {result}.
        s.get("/maps/api/place/details/json", r -> {
            JsonObject place = store.findBy("places", "place_id", r.query("placeid"));
            JsonObject reply = new JsonObject();
            if (place == null || !place.has("result")) {
                reply.addProperty("status", "NOT_FOUND");
                return Reply.json(reply);
            }
            reply.add("result", place.get("result"));
            reply.addProperty("status", "OK");
            return Reply.json(reply);
        });
    }

    /** The newest app record with this package name, or null. */
    public static JsonObject appByPackage(Store store, String packageName) {
        if (AuthRoutes.isEmpty(packageName)) {
            return null;
        }
        List<JsonObject> apps = store.filter("apps", a -> packageName.equals(Store.text(a, "package_name")));
        return apps.isEmpty() ? null : apps.get(apps.size() - 1);
    }

    /** The app with this app id (or id) owned by the user, else the user's newest app. */
    private static JsonObject appOfUser(Store store, String userId, String appId) {
        if (!AuthRoutes.isEmpty(appId)) {
            JsonObject app = store.find("apps", a -> userId.equals(Store.text(a, "userid"))
                    && (appId.equals(Store.text(a, "app_id")) || appId.equals(AuthRoutes.id(a))));
            if (app != null) {
                return app;
            }
        }
        return AuthRoutes.appOf(store, userId);
    }

    /** The owner of the shop (app) the order was placed in, or null. */
    private static String merchantOf(Store store, JsonObject order) {
        return Store.text(appByPackage(store, Store.text(order, "package_name")), "userid");
    }

    /** The user whose log-in key is in the Authorization header ("Token key"), or null. */
    static JsonObject userByToken(Store store, Request r) {
        String auth = r.header("Authorization");
        if (auth == null || !auth.startsWith("Token ")) {
            return null;
        }
        String key = auth.substring("Token ".length()).trim();
        return key.isEmpty() ? null : store.findBy("users", "key", key);
    }

    /** The matching events as GetEventDataList reads them, oldest first. */
    static JsonArray events(Store store, java.util.function.Predicate<JsonObject> match) {
        JsonArray out = new JsonArray();
        for (JsonObject event : store.filter("events", match)) {
            JsonObject view = event.deepCopy();
            for (String[] keys : EVENT_TICKET_KEYS) {
                view.addProperty(keys[1], text(event, keys[0]));
            }
            for (String key : EVENT_FIELDS) {
                if (Store.text(view, key) == null) {
                    view.addProperty(key, "");
                }
            }
            for (String list : new String[]{"tickets", "rsvpDetails"}) {
                if (!view.has(list)) {
                    view.add(list, new JsonArray());
                }
            }
            JsonObject owner = AuthRoutes.user(store, Store.text(event, "userid"));
            if (owner != null) {
                view.add("profile", owner.getAsJsonObject("profile"));
            }
            out.add(view);
        }
        return out;
    }

    /** OrderListModel {success, data}: the matching orders, newest first. */
    private static JsonObject orders(Store store, java.util.function.Predicate<JsonObject> match) {
        List<JsonObject> found = store.filter("orders", match);
        JsonArray data = new JsonArray();
        for (int i = found.size() - 1; i >= 0; i--) {
            JsonObject order = found.get(i);
            if (!order.has("orders")) {
                order.add("orders", new JsonArray());
            }
            data.add(order);
        }
        JsonObject reply = AuthRoutes.success(true);
        reply.add("data", data);
        return reply;
    }

    /** A nested object of the record (a copy; empty when absent). */
    private static JsonObject object(JsonObject record, String key) {
        JsonElement value = record == null ? null : record.get(key);
        return value != null && value.isJsonObject() ? value.getAsJsonObject().deepCopy() : new JsonObject();
    }

    /** The nested object of the record to change, made when absent. */
    private static JsonObject ensureObject(JsonObject record, String key) {
        JsonElement value = record.get(key);
        if (value == null || !value.isJsonObject()) {
            record.add(key, new JsonObject());
        }
        return record.getAsJsonObject(key);
    }

    /** The value as text, "" when absent. */
    private static String text(JsonObject record, String key) {
        String value = Store.text(record, key);
        return value == null ? "" : value;
    }

    /** A boolean value (true, "1" or "true"); false when absent. */
    private static boolean bool(JsonObject record, String key) {
        return AuthRoutes.isTrue(Store.text(record, key));
    }

    private static void putIfGiven(JsonObject into, String key, String value) {
        if (value != null) {
            into.addProperty(key, value);
        }
    }
}
