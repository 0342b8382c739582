// Stand-in for the app's backend and the outside APIs it calls (in-memory; for tests and the start
// command). AuthRoutes: log-in by mobile number, OTP, app status, profile, languages, colours.
package com.meldadex.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Records (collection: fields):
 * <ul>
 * <li>users: id, mobile, county_code, key (the log-in token), referred_by, redeem, fcm_token,
 * coins (a number), and profile: an object with ProfileDataModel's JSON keys (profile_id equals
 * id; profile_mobile, profile_lop_name, profile_about_lop, profile_icon, package_name, ...). The
 * one id stands for the user both as the bot's userId (pref "meldadex") and as profile_id
 * (pref USER_ID).</li>
 * <li>otps: mobile, otp (4 digits, made when first needed and printed: it stands in for the SMS).</li>
 * <li>apps (written by the app-building routes): userid (the owner's id) and CheckAppStatusModel's
 * JSON keys (app_id, app_name, package_name, payment_status, app_status, app_live, ...).</li>
 * <li>languages: language_id, languageName. language_id is the index of the locale in the app's
 * ConstantsPost.LANGUAGES_ARRAY (English is "1").</li>
 * <li>colors: key, value (ColorAppModel's Color).</li>
 * </ul>
 */
public class AuthRoutes {

    /** Locale code to the app's locale index (ConstantsPost.LANGUAGES_ARRAY). */
    private static final Map<String, String> LOCALE_IDS = new LinkedHashMap<>();

    static {
        LOCALE_IDS.put("hi", "0");
        LOCALE_IDS.put("en", "1");
        LOCALE_IDS.put("ta", "3");
        LOCALE_IDS.put("te", "4");
        LOCALE_IDS.put("mr", "5");
        LOCALE_IDS.put("bn", "6");
        LOCALE_IDS.put("gu", "7");
        LOCALE_IDS.put("kn", "8");
        LOCALE_IDS.put("ml", "9");
    }

    /** post-data field names that are stored under another profile key. */
    private static final Map<String, String> PROFILE_FIELDS = new LinkedHashMap<>();

    static {
        PROFILE_FIELDS.put("lop_name", "profile_lop_name");
        PROFILE_FIELDS.put("about_lop", "profile_about_lop");
        PROFILE_FIELDS.put("slug", "profile_slug");
        PROFILE_FIELDS.put("latitude", "profile_latitude");
        PROFILE_FIELDS.put("longitude", "profile_longitude");
        PROFILE_FIELDS.put("city", "profile_city");
        PROFILE_FIELDS.put("state", "profile_state");
        PROFILE_FIELDS.put("packagename", "package_name");
    }

    /** CheckAppStatusModel's JSON keys, copied from the user's app record. */
    private static final String[] APP_STATUS_KEYS = {
            "app_name", "category", "delivery_data", "plan_keyword", "app_url", "package_name",
            "payment_status", "app_type", "website_id", "website_exists", "category_data_entered",
            "app_live", "app_status", "about", "category_id", "fields", "amount", "other_apps",
            "website_name"
    };

    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(BackendServer s) {
        Store store = s.store();

        // SplashScreenFragmentPost / LanguageFragmentPost: colorCodes -> ColorAppModel.
        s.get("/api/color-codes", r -> {
            JsonObject reply = success(true);
            List<JsonObject> colors = store.list("colors");
            if (!colors.isEmpty()) {
                // With no colours stored, data stays absent: the splash then keeps its own.
                JsonArray data = new JsonArray();
                for (JsonObject color : colors) {
                    JsonObject c = new JsonObject();
                    c.add("key", color.get("key"));
                    c.add("value", color.get("value"));
                    data.add(c);
                }
                reply.add("data", data);
            }
            return Reply.json(reply);
        });

        // getLanguages -> LanguageModelPost.
        s.get("/api/languages", r -> {
            JsonArray data = new JsonArray();
            for (JsonObject language : store.list("languages")) {
                JsonObject l = new JsonObject();
                l.add("language_id", language.get("language_id"));
                l.add("languageName", language.get("languageName"));
                data.add(l);
            }
            return data(data);
        });

        // EmailFragmentPost: postMobile {mobile, referred_by?} -> LoginModelResponsePost.
        s.post("/bot/mobile-login", r -> {
            String mobile = r.field("mobile");
            if (isEmpty(mobile)) {
                return Reply.json(failure("mobile is required"));
            }
            boolean[] created = new boolean[1];
            JsonObject user = ensureUser(store, mobile, created);
            if (created[0] && !isEmpty(r.field("referred_by"))) {
                user = store.update("users", id(user), u -> u.addProperty("referred_by", r.field("referred_by")));
            }
            JsonObject data = new JsonObject();
            data.addProperty("userId", id(user));
            data.addProperty("mobileno", mobile);
            data.addProperty("packageName", packageOf(store, user));
            data.addProperty("new_user", created[0]);
            return data(data);
        });

        // EmailFragmentPost: login {mobile, county_code, redeem?} -> LoginResponsePost; sends the OTP.
        s.post("/api/login", r -> {
            String mobile = r.field("mobile");
            if (isEmpty(mobile)) {
                return Reply.json(failure("mobile is required"));
            }
            JsonObject user = ensureUser(store, mobile, new boolean[1]);
            user = store.update("users", id(user), u -> {
                if (r.field("county_code") != null) {
                    u.addProperty("county_code", r.field("county_code"));
                }
                if (!isEmpty(r.field("redeem"))) {
                    u.addProperty("redeem", r.field("redeem"));
                }
            });
            String otp = otpFor(store, mobile);
            BackendServer.log("SMS to " + mobile + ": your OTP is " + otp);
            return Reply.json(loginReply(user));
        });

        // otp/DialogActivity: mVerifyOTP, header USERID, field otp.
        s.post("/api/verify-user-otp", r -> {
            JsonObject user = user(store, r.header("userid"));
            if (user == null) {
                return Reply.json(failure("Unknown user"));
            }
            String otp = otpFor(store, Store.text(user, "mobile"));
            boolean ok = otp.equals(r.field("otp"));
            JsonObject reply = success(ok);
            reply.addProperty("message", ok ? "OTP verified" : "Invalid OTP");
            return Reply.json(reply);
        });

        // otp/DialogActivity: mResendOTP, header USERID, no body.
        s.post("/api/resend-user-otp", r -> {
            JsonObject user = user(store, r.header("userid"));
            if (user == null) {
                return Reply.json(failure("Unknown user"));
            }
            String mobile = Store.text(user, "mobile");
            BackendServer.log("SMS to " + mobile + ": your OTP is " + otpFor(store, mobile));
            JsonObject reply = success(true);
            reply.addProperty("message", "OTP sent");
            return Reply.json(reply);
        });

        // CheckAppStatus: getAppStatus, header userid (pref "meldadex") -> CheckAppStatusModel.
        s.get("/bot/app-status", r -> {
            JsonObject user = user(store, r.header("userid"));
            if (user == null) {
                return Reply.json(failure("Unknown user"));
            }
            JsonObject app = appOf(store, id(user));
            JsonObject reply = success(true);
            reply.addProperty("app_exists", app != null);
            if (app != null) {
                reply.addProperty("app_id", app.has("app_id") ? Store.text(app, "app_id") : id(app));
                for (String key : APP_STATUS_KEYS) {
                    if (app.has(key)) {
                        reply.add(key, app.get(key));
                    }
                }
                // The app builder keeps the about text in the about object (About's aboutUs).
                if (app.has("about") && app.get("about").isJsonObject()) {
                    reply.add("about", app.getAsJsonObject("about").get("aboutUs"));
                }
            }
            return Reply.json(reply);
        });

        // EmailFragmentPost: postMeldadexId, header userid (USER_ID), {meldadex_id, package_name}.
        s.post("/api/meldadex-id", r -> {
            JsonObject user = user(store, r.header("userid"));
            if (user == null) {
                return Reply.json(failure("Unknown user"));
            }
            user = store.update("users", id(user), u -> {
                JsonObject profile = u.getAsJsonObject("profile");
                putIfGiven(profile, "meldadex_id", r.field("meldadex_id"));
                putIfGiven(profile, "package_name", r.field("package_name"));
            });
            JsonObject reply = success(true);
            reply.addProperty("mobile", Store.text(user, "mobile"));
            return Reply.json(reply);
        });

        // postdata: the profile of the user with this mobile takes the other fields
        // (lop_name, about_lop, slug, latitude, longitude, city, state, is_event, package_name)
        // -> LoginResponsePost.
        s.post("/api/post-data", r -> {
            JsonObject user = userByMobile(store, r.field("mobile"));
            if (user == null) {
                return Reply.json(failure("Unknown mobile number"));
            }
            user = store.update("users", id(user), u -> {
                JsonObject profile = u.getAsJsonObject("profile");
                for (Map.Entry<String, String> field : r.fields().entrySet()) {
                    String name = field.getKey();
                    if (name.equals("mobile")) {
                        continue;
                    }
                    String key = PROFILE_FIELDS.containsKey(name) ? PROFILE_FIELDS.get(name) : name;
                    if (key.equals("is_event")) {
                        profile.addProperty(key, isTrue(field.getValue()));
                    } else {
                        profile.addProperty(key, field.getValue());
                    }
                }
            });
            return Reply.json(loginReply(user));
        });

        // MeldadexSettingsFragment: getProfile, header userid -> ProfileModel {data: [{icon}]}.
        s.get("/api/profile", r -> {
            JsonObject user = user(store, r.header("userid"));
            if (user == null) {
                return Reply.json(failure("Unknown user"));
            }
            JsonObject icon = new JsonObject();
            icon.add("icon", user.getAsJsonObject("profile").get("profile_icon"));
            JsonArray data = new JsonArray();
            data.add(icon);
            return data(data);
        });

        // getProfileData, header USERID -> ProfileDataResponse {data: profile}.
        s.get("/api/profile-data", r -> {
            JsonObject user = user(store, r.header("userid"));
            if (user == null) {
                return Reply.json(failure("Unknown user"));
            }
            JsonObject reply = success(true);
            reply.add("data", user.getAsJsonObject("profile"));
            return Reply.json(reply);
        });

        // RestClient.sendToken, header userid, field token (the push token).
        s.post("/api/send-token", r -> {
            JsonObject user = user(store, r.header("userid"));
            if (user == null) {
                return Reply.json(failure("Unknown user"));
            }
            store.update("users", id(user), u -> putIfGiven(u, "fcm_token", r.field("token")));
            return Reply.json(success(true));
        });

        // RestClient.checkLogout, field userid: logout is true when the server no longer knows
        // the user.
        s.post("/api/check-logout", r -> {
            String userId = r.field("userid") != null ? r.field("userid") : r.header("userid");
            JsonObject reply = success(true);
            reply.addProperty("logout", user(store, userId) == null);
            return Reply.json(reply);
        });

        // Not called by the app: the start command (AppStart) reads here the SMS the log-in sent
        // to ?mobile= (its OTP), as the user reads it on the phone. 404 until one was sent.
        s.get("/stand-in/sms", r -> {
            JsonObject sent = store.findBy("otps", "mobile", r.query("mobile"));
            if (sent == null) {
                return Reply.error(404, "No SMS was sent to this number");
            }
            JsonObject reply = success(true);
            reply.addProperty("mobile", Store.text(sent, "mobile"));
            reply.addProperty("otp", Store.text(sent, "otp"));
            return Reply.json(reply);
        });

        // RestClient.mCheckMobileNumber, header userid, ?mobile= : success when a user has it.
        s.get("/api/check-mobile", r -> {
            String mobile = r.query("mobile");
            JsonObject reply = success(userByMobile(store, mobile) != null);
            reply.addProperty("mobile", mobile);
            return Reply.json(reply);
        });
    }

    /** The user's OTP, made (4 digits) and kept when first needed. */
    static String otpFor(Store store, String mobile) {
        if (mobile == null) {
            return null;
        }
        synchronized (store) {
            JsonObject record = store.findBy("otps", "mobile", mobile);
            if (record == null) {
                record = new JsonObject();
                record.addProperty("mobile", mobile);
                record.addProperty("otp", String.format(Locale.ROOT, "%04d", RANDOM.nextInt(10000)));
                record = store.insert("otps", record);
            }
            return Store.text(record, "otp");
        }
    }

    public static JsonObject user(Store store, String id) {
        return isEmpty(id) ? null : store.get("users", id);
    }

    public static JsonObject userByMobile(Store store, String mobile) {
        return isEmpty(mobile) ? null : store.findBy("users", "mobile", mobile);
    }

    /** The user's newest app record (apps.userid is the owner), or null. */
    public static JsonObject appOf(Store store, String userId) {
        List<JsonObject> apps = store.filter("apps", a -> userId != null && userId.equals(Store.text(a, "userid")));
        return apps.isEmpty() ? null : apps.get(apps.size() - 1);
    }

    /**
     * Adds the languages whose locale folders (values-xx) the app ships to the store, English for
     * values; returns how many were added. Languages already stored under the same id stay.
     */
    public static int loadShippedLanguages(Store store, File resDir) {
        List<String> codes = new ArrayList<>();
        File[] folders = resDir.listFiles();
        if (folders != null) {
            for (File folder : folders) {
                String name = folder.getName();
                if (!folder.isDirectory()) {
                    continue;
                }
                if (name.equals("values")) {
                    codes.add("en");
                } else if (name.startsWith("values-") && LOCALE_IDS.containsKey(name.substring(7))) {
                    codes.add(name.substring(7));
                }
            }
        }
        int added = 0;
        for (Map.Entry<String, String> locale : LOCALE_IDS.entrySet()) {
            String code = locale.getKey();
            if (!codes.contains(code) || store.findBy("languages", "language_id", locale.getValue()) != null) {
                continue;
            }
            Locale l = new Locale(code);
            String name = l.getDisplayLanguage(l);
            JsonObject language = new JsonObject();
            language.addProperty("language_id", locale.getValue());
            language.addProperty("languageName", name.substring(0, 1).toUpperCase(l) + name.substring(1));
            store.insert("languages", language);
            added++;
        }
        return added;
    }

    /** The user with this mobile number, made (with an empty profile) when there is none. */
    private static JsonObject ensureUser(Store store, String mobile, boolean[] created) {
        synchronized (store) {
            JsonObject user = userByMobile(store, mobile);
            if (user != null) {
                return user;
            }
            String id = store.nextId("users");
            JsonObject profile = new JsonObject();
            profile.addProperty("profile_id", id);
            profile.addProperty("profile_mobile", mobile);
            user = new JsonObject();
            user.addProperty("id", id);
            user.addProperty("mobile", mobile);
            user.addProperty("key", token());
            user.addProperty("coins", 0);
            user.add("profile", profile);
            created[0] = true;
            return store.insert("users", user);
        }
    }

    /** LoginResponsePost: success, key, data = the profile. */
    private static JsonObject loginReply(JsonObject user) {
        JsonObject reply = success(true);
        reply.add("key", user.get("key"));
        reply.add("data", user.getAsJsonObject("profile"));
        return reply;
    }

    /** The package name of the user's app, else of the profile; null when neither has one. */
    private static String packageOf(Store store, JsonObject user) {
        JsonObject app = appOf(store, id(user));
        String name = Store.text(app, "package_name");
        return !isEmpty(name) ? name : Store.text(user.getAsJsonObject("profile"), "package_name");
    }

    private static String token() {
        StringBuilder key = new StringBuilder();
        for (int i = 0; i < 20; i++) {
            key.append(String.format(Locale.ROOT, "%02x", RANDOM.nextInt(256)));
        }
        return key.toString();
    }

    static String id(JsonObject record) {
        return Store.text(record, "id");
    }

    static JsonObject success(boolean success) {
        JsonObject reply = new JsonObject();
        reply.addProperty("success", success);
        return reply;
    }

    /** {"success": true, "data": data}. */
    static Reply data(JsonElement data) {
        JsonObject reply = success(true);
        reply.add("data", data);
        return Reply.json(reply);
    }

    static JsonObject failure(String message) {
        JsonObject reply = success(false);
        reply.addProperty("message", message);
        return reply;
    }

    static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    static boolean isTrue(String value) {
        return "1".equals(value) || "true".equalsIgnoreCase(value);
    }

    private static void putIfGiven(JsonObject into, String key, String value) {
        if (value != null) {
            into.addProperty(key, value);
        }
    }
}
