// Stand-in for the app's backend and the outside APIs it calls (in-memory; for tests and the start
// command). BuilderRoutes: the endpoints of building the user's own app.
package com.meldadex.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Endpoints of creating and setting up an app: the make-app wizard (categories, bot/profile-v1,
 * app images), the business details, hours, delivery and account, the splash screen and banner
 * pickers, the app id (slug), the APK, the links to a Facebook page, a YouTube channel, an
 * Instagram account and an RSS feed, contact details, support queries, the app's users and the
 * notifications sent to them, the admin's managed apps, moderation, the owner's home screen and
 * profile settings. The outside APIs the builder screens call are answered here too: the Graph
 * API's /me/accounts, YouTube Data's channels and activities, Instagram's v1 user and media, and
 * RSS feeds (GET /rss/{name}, an address on this machine that a user can type).
 * <p>
 * Records (collection: fields):
 * <ul>
 * <li>apps: one record per app, made by bot/profile-v1 when its owner has none. userid (the
 * owner's id, also pref "meldadex" / USER_ID), app_id (equals id), app_name (unique, compared
 * ignoring case), package_name ("com.meldadex." and five capital letters), category (true once a
 * category is chosen: CheckAppStatusModel reads a boolean) and category_name (the wizard's
 * category: Business, Personal, News, ...), payment_status ("notpaid": no route here marks it
 * paid), app_status ("created"), app_live (false), icon (URL of the uploaded icon), banners
 * (URLs, newest first), about (an object with About's keys, which the business app reads:
 * aboutUs (the about text; app-status hands it out as "about"), businessName, businessEmail,
 * mobile, businessAddress, icon, contactNo, email, salesContactNo, deliveryContactNo, watsappNo,
 * jioContactNo, weekDays ([{day, boolean}]: the open days)), facebook, twitter, linkedin,
 * instagram, information, feed_url, website_url, business_image, business_hours (the week as
 * BusinessHoursEditActivity sends it: [{name, openhours, closehours, select}]), delivery
 * (boolean), delivery_details, payment_profile (BusinessAccountActivity's fields), splashscreen
 * and splash_screen_id (the chosen splash image), banner and banner_option_id (the chosen banner
 * image), facebook_page, channel ("channel-id channel-name"), vas_data (vas id -> text for the
 * other services), instagram_access_token, instagram_user_id, apk_url (set when a build is
 * ready; absent until then). The theme colours (theme: color_primary, color_primary_dark,
 * accent_color, toolbar_title) and the sections (settings) are written by IstRoutes'
 * api/colortheme and api/appsettings, which the builder's screens call.</li>
 * <li>lop_categories: name (the wizard's categories; the start loads them from the catalogue,
 * catalogue.json; tests add their own).</li>
 * <li>event_themes: url (the event banners offered by EventFragment).</li>
 * <li>splash_screens, banner_options: userid, image (URL): the images an owner uploaded.</li>
 * <li>users (AuthRoutes): profile.is_meldadex_admin (an admin may manage apps), managed_by (the
 * admin who got the account by get-number), profile.is_moderator, profile.profile_slug (the
 * app id, unique), profile.profile_app_adcode, profile.post_type, profile.is_account.</li>
 * <li>vas_services: id, title, receivingName (e.g. "Facebook Page Name", "Youtube Channel ID",
 * "getapk"), price, description (the platform's value-added services: the start loads them
 * from the catalogue; tests add their own).</li>
 * <li>facebook_pages: access_token (of the Facebook user who has the page), id, name, username,
 * picture (URL).</li>
 * <li>youtube_channels: id (UC and 22 characters), username, title, thumbnail;
 * youtube_videos: channelId, title, thumbnail.</li>
 * <li>instagram_accounts: code (what the authorize page hands back), access_token, id, username,
 * profile_picture, followed_by, follows; instagram_media: user_id, type, caption, image
 * (URL).</li>
 * <li>rss_feeds: name, title, items ([{title, link, description}]).</li>
 * <li>feeds: userid, app_id, package_name, title, feed_url (the RSS feeds added to an app).</li>
 * <li>support_queries: userid, message (sent from the contact-us screen).</li>
 * <li>notifications: userid (who receives it), sender, title, content.</li>
 * <li>featured_banners: image (the platform banners on the owner's home screen).</li>
 * </ul>
 * Posts, their approval (is_approved) and the app views (IstRoutes' app_views) are read as the
 * other areas keep them.
 */
public class BuilderRoutes {

    private static final SecureRandom RANDOM = new SecureRandom();

    /** profile-v1 fields that are kept under another key of the app record. */
    private static final String[][] PROFILE_V1_ABOUT = {
            {"about_us", "aboutUs"}, {"email", "businessEmail"}, {"mobile", "mobile"},
            {"business_address", "businessAddress"}
    };

    /** profile-v1 fields kept as they are sent. */
    private static final String[] PROFILE_V1_FIELDS = {
            "facebook", "twitter", "linkedin", "instagram", "information", "feed_url",
            "website_url", "category_id"
    };

    /** add-business-support field -> about key (About's names). */
    private static final String[][] SUPPORT_FIELDS = {
            {"contact_no", "contactNo"}, {"email", "email"}, {"sales_contact_no", "salesContactNo"},
            {"delivery_contact_no", "deliveryContactNo"}, {"jio_contact_no", "jioContactNo"},
            {"watsapp_no", "watsappNo"}
    };

    private static final String[] PAYMENT_PROFILE_FIELDS = {
            "linked_account_name", "contact_number", "account_number", "ifsc", "beneficiary_name",
            "account_type", "organisation_type", "cin"
    };

    static void register(BackendServer s) {
        Store store = s.store();

        // SelectLopCategoryFragment: getLopCategories -> LopCategoriesModel {data: [{name}]}.
        s.get("/api/lop-categories", r -> {
            JsonArray data = new JsonArray();
            for (JsonObject category : store.list("lop_categories")) {
                JsonObject c = new JsonObject();
                c.add("name", category.get("name"));
                data.add(c);
            }
            return AuthRoutes.data(data);
        });

        // BusinessLopDetailsFragment, CreateAppFragment, BusinessDetailActivity, CreateAppActivity:
        // the app's profile, header userid (the owner), multipart fields name, about_us, email,
        // mobile, business_address, category, facebook, ..., files icon, banner, image. The
        // owner's first call makes the app (a name is needed); later calls change the fields sent.
        // A name another owner's app has is refused (success false). Reply: success, app_id,
        // app_name, package_name.
        s.post("/bot/profile-v1", r -> {
            String userId = r.header("userid");
            JsonObject user = AuthRoutes.user(store, userId);
            if (user == null) {
                return Reply.json(AuthRoutes.failure("Unknown user"));
            }
            String name = trimmed(r.field("name"));
            JsonObject app;
            synchronized (store) {
                app = AuthRoutes.appOf(store, userId);
                if (app == null && name.isEmpty()) {
                    return Reply.json(AuthRoutes.failure("name is required"));
                }
                if (!name.isEmpty() && nameTaken(store, name, userId)) {
                    return Reply.json(AuthRoutes.failure("This app name is taken"));
                }
                if (app == null) {
                    JsonObject created = new JsonObject();
                    created.addProperty("userid", userId);
                    created.addProperty("app_name", name);
                    created.addProperty("package_name", newPackageName(store));
                    created.addProperty("category", false);
                    created.addProperty("payment_status", "notpaid");
                    created.addProperty("app_status", "created");
                    created.addProperty("app_live", false);
                    created.add("about", new JsonObject());
                    app = store.insert("apps", created);
                    String appId = AuthRoutes.id(app);
                    app = store.update("apps", appId, a -> a.addProperty("app_id", appId));
                }
            }
            String icon = r.file("icon") == null ? null : s.saveUpload(r.file("icon"));
            String banner = r.file("banner") == null ? null : s.saveUpload(r.file("banner"));
            String image = r.file("image") == null ? null : s.saveUpload(r.file("image"));
            app = store.update("apps", AuthRoutes.id(app), a -> {
                JsonObject about = ensureObject(a, "about");
                if (!name.isEmpty()) {
                    a.addProperty("app_name", name);
                    about.addProperty("businessName", name);
                }
                for (String[] key : PROFILE_V1_ABOUT) {
                    putIfGiven(about, key[1], r.field(key[0]));
                }
                for (String key : PROFILE_V1_FIELDS) {
                    putIfGiven(a, key, r.field(key));
                }
                if (!trimmed(r.field("category")).isEmpty()) {
                    a.addProperty("category", true);
                    a.addProperty("category_name", r.field("category").trim());
                }
                if (icon != null) {
                    a.addProperty("icon", icon);
                    about.addProperty("icon", icon);
                }
                if (banner != null) {
                    addBanner(a, banner);
                }
                if (image != null) {
                    a.addProperty("business_image", image);
                }
            });
            String packageName = Store.text(app, "package_name");
            store.update("users", userId, u -> {
                JsonObject profile = u.getAsJsonObject("profile");
                if (AuthRoutes.isEmpty(Store.text(profile, "package_name"))) {
                    profile.addProperty("package_name", packageName);
                }
                if (icon != null) {
                    profile.addProperty("profile_icon", icon);
                }
            });
            JsonObject reply = AuthRoutes.success(true);
            reply.addProperty("message", "App saved");
            reply.addProperty("app_id", Store.text(app, "app_id"));
            reply.addProperty("app_name", Store.text(app, "app_name"));
            reply.addProperty("package_name", packageName);
            return Reply.json(reply);
        });

        // GetAppFragment / ChangeAppIconFragment / EventFragment: postImageData, header userid,
        // file part icon or banner -> GetEventData {success, url}. An icon becomes the app's icon
        // (and the owner's profile icon), a banner the app's newest banner; without an app the
        // file is only kept (an event banner).
        s.post("/api/app-images", r -> {
            String userId = r.header("userid");
            if (AuthRoutes.user(store, userId) == null) {
                return Reply.json(AuthRoutes.failure("Unknown user"));
            }
            Request.Upload icon = r.file("icon");
            Request.Upload banner = r.file("banner");
            if (icon == null && banner == null) {
                return Reply.json(AuthRoutes.failure("icon or banner is required"));
            }
            String url = s.saveUpload(icon != null ? icon : banner);
            JsonObject app = AuthRoutes.appOf(store, userId);
            if (app != null) {
                store.update("apps", AuthRoutes.id(app), a -> {
                    if (icon != null) {
                        a.addProperty("icon", url);
                        ensureObject(a, "about").addProperty("icon", url);
                    } else {
                        addBanner(a, url);
                    }
                });
            }
            if (icon != null) {
                store.update("users", userId, u -> u.getAsJsonObject("profile").addProperty("profile_icon", url));
            }
            JsonObject reply = AuthRoutes.success(true);
            reply.addProperty("url", url);
            return Reply.json(reply);
        });

        // EventFragment: getThemes -> GetThemes {data: [{url}]}.
        s.get("/api/themes", r -> {
            JsonArray data = new JsonArray();
            for (JsonObject theme : store.list("event_themes")) {
                JsonObject t = new JsonObject();
                t.add("url", theme.get("url"));
                data.add(t);
            }
            return AuthRoutes.data(data);
        });

        // BusinessDetailActivity: addBusinessTiming, header userid (USER_ID), JSON
        // {business_hours: [BusinessHoursModel]}: the app's week.
        s.post("/v4/add-business-timing", r -> {
            JsonObject app = ownApp(store, r);
            JsonElement week = r.json() == null ? null : r.json().get("business_hours");
            if (app == null) {
                return Reply.json(AuthRoutes.failure("No app for this user"));
            }
            if (week == null || !week.isJsonArray()) {
                return Reply.json(AuthRoutes.failure("business_hours is required"));
            }
            JsonArray weekDays = new JsonArray();
            for (JsonElement day : week.getAsJsonArray()) {
                JsonObject d = new JsonObject();
                d.addProperty("day", Store.text(day.getAsJsonObject(), "name"));
                d.addProperty("boolean", AuthRoutes.isTrue(Store.text(day.getAsJsonObject(), "select")));
                weekDays.add(d);
            }
            store.update("apps", AuthRoutes.id(app), a -> {
                a.add("business_hours", week);
                ensureObject(a, "about").add("weekDays", weekDays);
            });
            return Reply.json(saved("Business hours saved"));
        });

        // BusinessDetailActivity: addBusinessDelivery, header userid, JSON {delivery, delivery_details}.
        s.post("/v4/add-business-delivery", r -> {
            JsonObject app = ownApp(store, r);
            if (app == null) {
                return Reply.json(AuthRoutes.failure("No app for this user"));
            }
            store.update("apps", AuthRoutes.id(app), a -> {
                a.addProperty("delivery", AuthRoutes.isTrue(r.field("delivery")));
                a.addProperty("delivery_details", trimmed(r.field("delivery_details")));
            });
            return Reply.json(saved("Delivery saved"));
        });

        // BusinessAccountActivity: addBusinessPaymentProfile, header userid, JSON with the bank
        // details. The owner's profile is then is_account.
        s.post("/v4/add-business-payment-profile", r -> {
            String userId = r.header("userid");
            JsonObject app = ownApp(store, r);
            if (app == null) {
                return Reply.json(AuthRoutes.failure("No app for this user"));
            }
            for (String key : new String[]{"account_number", "ifsc", "beneficiary_name"}) {
                if (trimmed(r.field(key)).isEmpty()) {
                    return Reply.json(AuthRoutes.failure(key + " is required"));
                }
            }
            store.update("apps", AuthRoutes.id(app), a -> {
                JsonObject account = new JsonObject();
                for (String key : PAYMENT_PROFILE_FIELDS) {
                    account.addProperty(key, trimmed(r.field(key)));
                }
                a.add("payment_profile", account);
            });
            store.update("users", userId, u -> u.getAsJsonObject("profile").addProperty("is_account", true));
            return Reply.json(saved("Account details saved"));
        });

        // SelectSplashScreenFragmentPost / HeaderBannerFragmentPost (and HomeISTFragment's
        // banner): header userid -> GetSplashScreensModelPost {data: [{id, image}], selected}.
        imagePicker(s, store, "splash_screens", "/bot/getSplashScreens", "/bot/setSplashScreen",
                "/bot/addSplashScreen", "splash_screen_id", "splashscreen");
        imagePicker(s, store, "banner_options", "/bot/getBannerOptions", "/bot/setBannerOption",
                "/bot/addBannerOption", "banner_option_id", "banner");

        // UpdateMeldadexAppIdFragment: checkSlug, ?slug -> ServerResponsePost: success while no
        // user has this app id (profile_slug, compared ignoring case).
        s.get("/api/check-slug", r -> {
            String slug = trimmed(r.query("slug"));
            if (slug.isEmpty()) {
                return Reply.json(AuthRoutes.failure("slug is required"));
            }
            boolean taken = store.find("users", u -> slug.equalsIgnoreCase(
                    Store.text(u.getAsJsonObject("profile"), "profile_slug"))) != null;
            JsonObject reply = AuthRoutes.success(!taken);
            reply.addProperty("message", taken ? "This app id is taken" : "This app id is free");
            return Reply.json(reply);
        });

        // DownloadApkFragment: getApkStatus, header userid: the APK's address once the app's
        // build is ready (apk_url), else the state of the app.
        s.post("/bot/apk-status", r -> {
            String userId = r.header("userid");
            JsonObject app = AuthRoutes.appOf(store, userId);
            if (app == null) {
                return Reply.json(AuthRoutes.failure("Create your app first"));
            }
            String apk = Store.text(app, "apk_url");
            if (AuthRoutes.isEmpty(apk)) {
                return Reply.json(AuthRoutes.failure("Your app is not built yet"));
            }
            JsonObject reply = AuthRoutes.success(true);
            reply.addProperty("apk_url", apk);
            return Reply.json(reply);
        });

        // FacebookPageFragmentGuidePost / YoutubeGuideFragmentPost: postFacebookPage, header userid,
        // {vas, text}: the service's value for the user's app. The Facebook page service sets
        // facebook_page, the YouTube channel service sets channel; others go to vas_data. An
        // empty vas (the drawer's screens send it so: only the home's tiles store the id) links a
        // YouTube channel ("UC..." id and name) or else a Facebook page.
        s.post("/bot/page-data", r -> {
            JsonObject app = ownApp(store, r);
            String vasId = trimmed(r.field("vas"));
            String text = trimmed(r.field("text"));
            if (app == null) {
                return Reply.json(AuthRoutes.failure("No app for this user"));
            }
            JsonObject vas = store.get("vas_services", vasId);
            if ((vas == null && !vasId.isEmpty()) || text.isEmpty()) {
                return Reply.json(AuthRoutes.failure(text.isEmpty() ? "text is required" : "Unknown service"));
            }
            String kind = vas != null ? trimmed(Store.text(vas, "receivingName"))
                    : text.matches("UC[\\w-]{22}( .*)?") ? "Youtube Channel ID" : "Facebook Page Name";
            store.update("apps", AuthRoutes.id(app), a -> {
                if (kind.equalsIgnoreCase("Facebook Page Name")) {
                    a.addProperty("facebook_page", text);
                } else if (kind.equalsIgnoreCase("Youtube Channel ID")) {
                    a.addProperty("channel", text);
                } else {
                    ensureObject(a, "vas_data").addProperty(vasId, text);
                }
            });
            return Reply.json(saved("Saved"));
        });

        // Graph API (FacebookPageFragmentGuidePost through the Facebook SDK): /vX.Y/me/accounts,
        // ?access_token&fields -> {data: [{id, name, username, picture: {data: {url}}}]}, the pages
        // of the token's Facebook user.
        s.route("GET", "/{version}/me/accounts", r -> r.pathParam("version").startsWith("v"), r -> {
            String token = r.query("access_token");
            JsonArray data = new JsonArray();
            for (JsonObject page : store.filter("facebook_pages",
                    p -> token != null && token.equals(Store.text(p, "access_token")))) {
                JsonObject p = new JsonObject();
                p.add("id", page.get("id"));
                p.add("name", page.get("name"));
                p.add("username", page.get("username"));
                JsonObject picture = new JsonObject();
                JsonObject pictureData = new JsonObject();
                pictureData.addProperty("url", Store.text(page, "picture"));
                picture.add("data", pictureData);
                p.add("picture", picture);
                data.add(p);
            }
            JsonObject reply = new JsonObject();
            reply.add("data", data);
            return Reply.json(reply);
        });

        // YouTube Data API (GetYoutubeChannelVideosPost): channels?forUsername -> {items: [{id,
        // snippet: {title, channelId, channelTitle, thumbnails: {default: {url}}}}]}.
        s.get("/youtube/v3/channels", r -> {
            String username = r.query("forUsername");
            JsonArray items = new JsonArray();
            for (JsonObject channel : store.filter("youtube_channels",
                    c -> username != null && username.equalsIgnoreCase(Store.text(c, "username")))) {
                items.add(youtubeItem(Store.text(channel, "id"), Store.text(channel, "id"),
                        Store.text(channel, "title"), Store.text(channel, "title"), Store.text(channel, "thumbnail")));
            }
            JsonObject reply = new JsonObject();
            reply.add("items", items);
            return Reply.json(reply);
        });

        // YouTube Data API: activities?channelId (the channel's recent videos, newest first) ->
        // {items: [{id, snippet: {title, channelId, channelTitle, thumbnails}}]}. (With
        // part=snippet,contentDetails: IstContentRoutes.)
        s.route("GET", "/youtube/v3/activities", r -> !String.valueOf(r.query("part")).contains("contentDetails"), r -> {
            String channelId = r.query("channelId");
            JsonObject channel = store.findBy("youtube_channels", "id", channelId);
            List<JsonObject> videos = store.filter("youtube_videos",
                    v -> channelId != null && channelId.equals(Store.text(v, "channelId")));
            JsonArray items = new JsonArray();
            for (int i = videos.size() - 1; i >= 0; i--) {
                JsonObject video = videos.get(i);
                items.add(youtubeItem(AuthRoutes.id(video), channelId, Store.text(video, "title"),
                        Store.text(channel, "title"), Store.text(video, "thumbnail")));
            }
            JsonObject reply = new JsonObject();
            reply.add("items", items);
            return Reply.json(reply);
        });

        // InstaFragmentPost: postInstaCode, header userid, {code} (what Instagram's authorize page
        // handed back) -> {success, data: {access_token, user: {id, username, profile_picture}}};
        // the account is linked to the user's app.
        s.post("/bot/insta-auth", r -> {
            String code = trimmed(r.field("code"));
            JsonObject account = code.isEmpty() ? null : store.findBy("instagram_accounts", "code", code);
            if (account == null) {
                return Reply.json(AuthRoutes.failure("Invalid code"));
            }
            JsonObject app = ownApp(store, r);
            if (app != null) {
                store.update("apps", AuthRoutes.id(app), a -> {
                    a.addProperty("instagram_access_token", Store.text(account, "access_token"));
                    a.addProperty("instagram_user_id", Store.text(account, "id"));
                });
            }
            JsonObject user = new JsonObject();
            user.addProperty("id", Store.text(account, "id"));
            user.addProperty("username", Store.text(account, "username"));
            user.addProperty("profile_picture", Store.text(account, "profile_picture"));
            JsonObject data = new JsonObject();
            data.addProperty("access_token", Store.text(account, "access_token"));
            data.add("user", user);
            return AuthRoutes.data(data);
        });

        // Instagram API v1: users/self?access_token -> {data: {id, username, profile_picture,
        // counts: {followed_by, follows}}}.
        s.get("/v1/users/self", r -> {
            JsonObject account = store.findBy("instagram_accounts", "access_token", r.query("access_token"));
            if (account == null) {
                return Reply.json(400, instagramError());
            }
            JsonObject counts = new JsonObject();
            counts.addProperty("followed_by", number(Store.text(account, "followed_by")));
            counts.addProperty("follows", number(Store.text(account, "follows")));
            JsonObject data = new JsonObject();
            data.addProperty("id", Store.text(account, "id"));
            data.addProperty("username", Store.text(account, "username"));
            data.addProperty("profile_picture", Store.text(account, "profile_picture"));
            data.add("counts", counts);
            JsonObject reply = new JsonObject();
            reply.add("data", data);
            return Reply.json(reply);
        });

        // Instagram API v1: users/self/media/recent?access_token&max_id -> {data: [{id, type,
        // caption: {text}, images: {standard_resolution: {url}}}], pagination: {next_max_id}}:
        // newest first, 10 a page; max_id is the id the page starts after.
        s.get("/v1/users/self/media/recent", r -> {
            JsonObject account = store.findBy("instagram_accounts", "access_token", r.query("access_token"));
            if (account == null) {
                return Reply.json(400, instagramError());
            }
            String userId = Store.text(account, "id");
            List<JsonObject> media = store.filter("instagram_media", m -> userId.equals(Store.text(m, "user_id")));
            List<JsonObject> newestFirst = new ArrayList<>();
            for (int i = media.size() - 1; i >= 0; i--) {
                newestFirst.add(media.get(i));
            }
            String maxId = trimmed(r.query("max_id"));
            int from = 0;
            if (!maxId.isEmpty()) {
                while (from < newestFirst.size() && !maxId.equals(AuthRoutes.id(newestFirst.get(from)))) {
                    from++;
                }
                from++;
            }
            JsonArray data = new JsonArray();
            int to = Math.min(newestFirst.size(), from + FeedRoutes.PAGE_SIZE);
            for (int i = from; i < to; i++) {
                JsonObject m = newestFirst.get(i);
                JsonObject item = new JsonObject();
                item.addProperty("id", AuthRoutes.id(m));
                item.addProperty("type", Store.text(m, "type") == null ? "image" : Store.text(m, "type"));
                JsonObject caption = new JsonObject();
                caption.addProperty("text", Store.text(m, "caption"));
                item.add("caption", caption);
                JsonObject url = new JsonObject();
                url.addProperty("url", Store.text(m, "image"));
                JsonObject images = new JsonObject();
                images.add("standard_resolution", url);
                item.add("images", images);
                data.add(item);
            }
            JsonObject pagination = new JsonObject();
            if (to < newestFirst.size() && to > 0) {
                pagination.addProperty("next_max_id", AuthRoutes.id(newestFirst.get(to - 1)));
            }
            JsonObject reply = new JsonObject();
            reply.add("data", data);
            reply.add("pagination", pagination);
            return Reply.json(reply);
        });

        // An RSS feed kept here (rss_feeds), as a website serves it: RSS 2.0 XML.
        s.get("/rss/{name}", r -> {
            JsonObject feed = store.findBy("rss_feeds", "name", r.pathParam("name"));
            if (feed == null) {
                return Reply.error(404, "No such feed");
            }
            StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<rss version=\"2.0\"><channel>");
            xml.append("<title>").append(escape(Store.text(feed, "title"))).append("</title>");
            if (feed.has("items")) {
                for (JsonElement element : feed.getAsJsonArray("items")) {
                    JsonObject item = element.getAsJsonObject();
                    xml.append("<item><title>").append(escape(Store.text(item, "title"))).append("</title>")
                            .append("<link>").append(escape(Store.text(item, "link"))).append("</link>")
                            .append("<description>").append(escape(Store.text(item, "description")))
                            .append("</description></item>");
                }
            }
            xml.append("</channel></rss>");
            return Reply.bytes("application/rss+xml; charset=utf-8", xml.toString().getBytes(StandardCharsets.UTF_8));
        });

        // RssFeedUrlFragment: addFeedUrl, headers appid (USER_APP_ID), userid (USER_ID), JSON
        // {title, feed_url}: a feed of the user's app.
        s.post("/v4/add-feed", r -> {
            String userId = r.header("userid");
            if (AuthRoutes.user(store, userId) == null) {
                return Reply.json(AuthRoutes.failure("Unknown user"));
            }
            String title = trimmed(r.field("title"));
            String url = trimmed(r.field("feed_url"));
            if (title.isEmpty() || url.isEmpty()) {
                return Reply.json(AuthRoutes.failure("title and feed_url are required"));
            }
            JsonObject app = AuthRoutes.appOf(store, userId);
            JsonObject feed = new JsonObject();
            feed.addProperty("userid", userId);
            feed.addProperty("app_id", app == null ? trimmed(r.header("appid")) : Store.text(app, "app_id"));
            feed.addProperty("package_name", app == null ? "" : Store.text(app, "package_name"));
            feed.addProperty("title", title);
            feed.addProperty("feed_url", url);
            JsonObject stored = store.insert("feeds", feed);
            JsonObject reply = saved("Feed added");
            reply.addProperty("feed_id", AuthRoutes.id(stored));
            return Reply.json(reply);
        });

        // BusinessSupportFragmentPost: addBusinessSupport, header userid, JSON {contact_no, email,
        // sales_contact_no, delivery_contact_no, jio_contact_no, watsapp_no, website_url}: the
        // app's contact details (what /v4/aboutus hands out).
        s.post("/v4/add-business-support", r -> {
            JsonObject app = ownApp(store, r);
            if (app == null) {
                return Reply.json(AuthRoutes.failure("No app for this user"));
            }
            store.update("apps", AuthRoutes.id(app), a -> {
                JsonObject about = ensureObject(a, "about");
                for (String[] key : SUPPORT_FIELDS) {
                    if (r.field(key[0]) != null) {
                        about.addProperty(key[1], r.field(key[0]).trim());
                    }
                }
                putIfGiven(a, "website_url", r.field("website_url"));
            });
            return Reply.json(saved("Contact information saved"));
        });

        // applopfeedapp.ContactUs: mPostContactUsMessage, header userid, {message}: a query to the
        // platform's support.
        s.post("/bot/sendQuery", r -> {
            String userId = r.header("userid");
            String message = trimmed(r.field("message"));
            if (AuthRoutes.user(store, userId) == null) {
                return Reply.json(AuthRoutes.failure("Unknown user"));
            }
            if (message.isEmpty()) {
                return Reply.json(AuthRoutes.failure("message is required"));
            }
            JsonObject query = new JsonObject();
            query.addProperty("userid", userId);
            query.addProperty("message", message);
            JsonObject stored = store.insert("support_queries", query);
            JsonObject reply = saved("Your query is sent");
            reply.addProperty("query_id", AuthRoutes.id(stored));
            return Reply.json(reply);
        });

        // TransactionFragmentNewPost: getAppUsers, header userid (the owner) -> AppUserModelPost
        // {data: [{id, name, email, mobile, appId, views, last_login}]}: who opened the owner's
        // app (IstRoutes' app_views), the latest visitor first.
        s.get("/bot/app-users", r -> {
            JsonObject app = ownApp(store, r);
            JsonArray data = new JsonArray();
            if (app != null) {
                String packageName = Store.text(app, "package_name");
                List<String> order = new ArrayList<>();
                Map<String, Integer> views = new java.util.HashMap<>();
                for (JsonObject view : store.filter("app_views", v -> packageName.equals(Store.text(v, "package_name")))) {
                    String visitor = Store.text(view, "userid");
                    if (AuthRoutes.isEmpty(visitor)) {
                        continue;
                    }
                    order.remove(visitor);
                    order.add(0, visitor);
                    views.put(visitor, views.containsKey(visitor) ? views.get(visitor) + 1 : 1);
                }
                for (String visitor : order) {
                    JsonObject user = AuthRoutes.user(store, visitor);
                    if (user == null) {
                        continue;
                    }
                    JsonObject profile = user.getAsJsonObject("profile");
                    JsonObject row = new JsonObject();
                    row.addProperty("id", visitor);
                    row.addProperty("name", firstText(Store.text(profile, "profile_name"), Store.text(profile, "profile_lop_name")));
                    row.addProperty("email", firstText(Store.text(profile, "profile_email"), ""));
                    row.addProperty("mobile", Store.text(user, "mobile"));
                    row.addProperty("appId", Store.text(app, "app_id"));
                    row.addProperty("views", views.get(visitor));
                    row.addProperty("last_login", firstText(Store.text(user, "last_login"), ""));
                    data.add(row);
                }
            }
            return AuthRoutes.data(data);
        });

        // SendNotificationActivityPost: postNotifications, header USERID (the sender), {userid (the
        // receiver), title, content}.
        s.post("/bot/notifications", r -> {
            String sender = r.header("userid");
            String receiver = trimmed(r.field("userid"));
            String content = trimmed(r.field("content"));
            if (AuthRoutes.user(store, sender) == null || AuthRoutes.user(store, receiver) == null) {
                return Reply.json(AuthRoutes.failure("Unknown user"));
            }
            if (content.isEmpty()) {
                return Reply.json(AuthRoutes.failure("content is required"));
            }
            JsonObject notification = new JsonObject();
            notification.addProperty("userid", receiver);
            notification.addProperty("sender", sender);
            notification.addProperty("title", trimmed(r.field("title")));
            notification.addProperty("content", content);
            notification.addProperty("date", new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(new Date()));
            store.insert("notifications", notification);
            return Reply.json(saved("Notification sent"));
        });

        // AdminFragment: getNumber, header userid (an admin) -> ServerResponsePost {success,
        // mobile}: a new account the admin makes an app for (CreateAppActivity then fills its
        // profile through post-data).
        s.get("/api/get-number", r -> {
            String adminId = r.header("userid");
            if (!isAdmin(store, adminId)) {
                return Reply.json(AuthRoutes.failure("Only an admin can create apps"));
            }
            JsonObject user;
            synchronized (store) {
                String mobile;
                do {
                    mobile = String.format(Locale.ROOT, "7%09d", RANDOM.nextInt(1000000000));
                } while (AuthRoutes.userByMobile(store, mobile) != null);
                String id = store.nextId("users");
                JsonObject profile = new JsonObject();
                profile.addProperty("profile_id", id);
                profile.addProperty("profile_mobile", mobile);
                profile.addProperty("meldadex_id", id);
                user = new JsonObject();
                user.addProperty("id", id);
                user.addProperty("mobile", mobile);
                user.addProperty("coins", 0);
                user.addProperty("managed_by", adminId);
                user.add("profile", profile);
                user = store.insert("users", user);
            }
            JsonObject reply = AuthRoutes.success(true);
            reply.addProperty("mobile", Store.text(user, "mobile"));
            return Reply.json(reply);
        });

        // AdminFragment: getAdminPost, header userid, ?page -> NearbyBusinessModel: the accounts
        // the admin manages (their app, else their profile), newest first, 10 a page.
        s.get("/api/admin-posts", r -> {
            String adminId = r.header("userid");
            if (!isAdmin(store, adminId)) {
                return Reply.json(AuthRoutes.failure("Only an admin can manage apps"));
            }
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject user : store.filter("users", u -> adminId.equals(Store.text(u, "managed_by")))) {
                rows.add(0, WalletRoutes.business(store, appOrProfile(store, AuthRoutes.id(user))));
            }
            return businessPage(rows, r.query("page"));
        });

        // AdminFragment search: getApps, header userid, ?search&page: every app, and every account
        // the admin manages that has no app yet, whose name holds the text (ignoring case),
        // newest first.
        s.get("/api/search-apps", r -> {
            String adminId = r.header("userid");
            if (!isAdmin(store, adminId)) {
                return Reply.json(AuthRoutes.failure("Only an admin can manage apps"));
            }
            String text = trimmed(r.query("search")).toLowerCase(Locale.ROOT);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject app : store.list("apps")) {
                if (trimmed(Store.text(app, "app_name")).toLowerCase(Locale.ROOT).contains(text)) {
                    rows.add(0, WalletRoutes.business(store, app));
                }
            }
            for (JsonObject user : store.filter("users", u -> adminId.equals(Store.text(u, "managed_by"))
                    && AuthRoutes.appOf(store, AuthRoutes.id(u)) == null
                    && trimmed(Store.text(u.getAsJsonObject("profile"), "profile_lop_name")).toLowerCase(Locale.ROOT).contains(text))) {
                rows.add(0, WalletRoutes.business(store, appOrProfile(store, AuthRoutes.id(user))));
            }
            return businessPage(rows, r.query("page"));
        });

        // ModeratorFragment: getPost moderator-posts?userid&page -> PostResponsePost: every post,
        // newest first, for a moderator (profile is_moderator); the others get none.
        s.get("/api/moderator-posts", r -> {
            String userId = r.query("userid");
            if (!isModerator(store, userId)) {
                return Reply.json(AuthRoutes.failure("Only a moderator can see this"));
            }
            return FeedRoutes.feed(store, r, userId, null);
        });

        // ModeratorFragment: mAddPostUpdate approve-post {post_id, is_approved, userid}.
        s.post("/api/approve-post", r -> {
            if (!isModerator(store, r.field("userid"))) {
                return Reply.json(AuthRoutes.failure("Only a moderator can approve posts"));
            }
            boolean approved = AuthRoutes.isTrue(r.field("is_approved"));
            JsonObject post = store.update("posts", r.field("post_id"), p -> p.addProperty("is_approved", approved));
            return Reply.json(post == null ? AuthRoutes.failure("Unknown post") : saved(approved ? "Post approved" : "Post disapproved"));
        });

        // MyAppSettingsFragmentPost: getLocation, header USERID -> ServerResponsePost: success when
        // the user's profile has a location.
        s.get("/api/location", r -> {
            JsonObject user = AuthRoutes.user(store, r.header("userid"));
            if (user == null) {
                return Reply.json(AuthRoutes.failure("Unknown user"));
            }
            JsonObject profile = user.getAsJsonObject("profile");
            boolean known = !AuthRoutes.isEmpty(Store.text(profile, "profile_latitude"))
                    && !AuthRoutes.isEmpty(Store.text(profile, "profile_longitude"));
            JsonObject reply = AuthRoutes.success(known);
            reply.addProperty("message", known ? "Location known" : "No location");
            return Reply.json(reply);
        });

        // IntegrateGoogleAdCodeFragment / ShowProductOrPostFragment: updateNewFeatureData, header
        // USERID, {app_adcode | post_type, mobile} -> ProfileDataResponse {data: the profile}.
        s.post("/api/update-profile-data", r -> {
            JsonObject user = AuthRoutes.user(store, r.header("userid"));
            if (user == null) {
                return Reply.json(AuthRoutes.failure("Unknown user"));
            }
            if (r.field("app_adcode") == null && r.field("post_type") == null) {
                return Reply.json(AuthRoutes.failure("Nothing to update"));
            }
            user = store.update("users", AuthRoutes.id(user), u -> {
                JsonObject profile = u.getAsJsonObject("profile");
                putIfGiven(profile, "profile_app_adcode", r.field("app_adcode"));
                putIfGiven(profile, "post_type", r.field("post_type"));
            });
            JsonObject reply = AuthRoutes.success(true);
            reply.add("data", user.getAsJsonObject("profile"));
            return Reply.json(reply);
        });

        // AppSettingsMoreFragments: getVasServices, field userid -> VasModelPost {success, data:
        // [the value-added services as DatumPost]}.
        s.post("/bot/vas-services", r -> {
            if (AuthRoutes.user(store, r.field("userid")) == null) {
                return Reply.json(AuthRoutes.failure("Unknown user"));
            }
            JsonArray data = new JsonArray();
            for (JsonObject vas : store.list("vas_services")) {
                data.add(vasView(vas));
            }
            return AuthRoutes.data(data);
        });

        // AppContentHomeFeaturesFragment / HomeScreenNewUiFragment: getHomeScreenData, header
        // userid -> HomeScreenResponseModel {data: [{banner: [{image}], appSetting: [the
        // value-added services], events: [{id, name, image}] (the owner's events)}]}.
        s.get("/bot/home-screen", r -> {
            String userId = r.header("userid");
            if (AuthRoutes.user(store, userId) == null) {
                return Reply.json(AuthRoutes.failure("Unknown user"));
            }
            JsonArray banners = new JsonArray();
            for (JsonObject banner : store.list("featured_banners")) {
                JsonObject b = new JsonObject();
                b.add("image", banner.get("image"));
                banners.add(b);
            }
            JsonArray settings = new JsonArray();
            for (JsonObject vas : store.list("vas_services")) {
                settings.add(vasView(vas));
            }
            JsonArray events = new JsonArray();
            for (JsonObject event : store.filter("events", e -> userId.equals(Store.text(e, "userid")))) {
                JsonObject e = new JsonObject();
                e.addProperty("id", AuthRoutes.id(event));
                e.addProperty("name", Store.text(event, "name"));
                e.addProperty("image", Store.text(event, "artwork1"));
                events.add(e);
            }
            JsonObject data = new JsonObject();
            data.add("banner", banners);
            data.add("appSetting", settings);
            data.add("events", events);
            JsonArray list = new JsonArray();
            list.add(data);
            return AuthRoutes.data(list);
        });
    }

    /**
     * The picker of images (splash screens or banners) an owner uploads: list, choose one for the
     * app, upload another. header userid (USER_ID) is the owner.
     */
    private static void imagePicker(BackendServer s, Store store, String collection, String listPath,
                                    String selectPath, String uploadPath, String idKey, String urlKey) {
        s.get(listPath, r -> {
            String userId = r.header("userid");
            JsonArray data = new JsonArray();
            for (JsonObject image : store.filter(collection, i -> userId != null && userId.equals(Store.text(i, "userid")))) {
                JsonObject item = new JsonObject();
                item.addProperty("id", AuthRoutes.id(image));
                item.addProperty("image", Store.text(image, "image"));
                data.add(item);
            }
            JsonObject app = AuthRoutes.appOf(store, userId);
            JsonObject reply = AuthRoutes.success(true);
            reply.add("data", data);
            if (app != null && app.has(idKey)) {
                reply.addProperty("selected", Store.text(app, idKey));
            }
            return Reply.json(reply);
        });
        s.post(selectPath, r -> {
            String userId = r.header("userid");
            JsonObject image = store.get(collection, r.field("id"));
            JsonObject app = AuthRoutes.appOf(store, userId);
            if (image == null || userId == null || !userId.equals(Store.text(image, "userid"))) {
                return Reply.json(AuthRoutes.failure("Unknown image"));
            }
            if (app == null) {
                return Reply.json(AuthRoutes.failure("Create your app first"));
            }
            store.update("apps", AuthRoutes.id(app), a -> {
                a.addProperty(idKey, AuthRoutes.id(image));
                a.addProperty(urlKey, Store.text(image, "image"));
            });
            return Reply.json(saved("Changes saved"));
        });
        s.post(uploadPath, r -> {
            String userId = r.header("userid");
            Request.Upload upload = r.file("image");
            if (AuthRoutes.user(store, userId) == null) {
                return Reply.json(AuthRoutes.failure("Unknown user"));
            }
            if (upload == null) {
                return Reply.json(AuthRoutes.failure("image is required"));
            }
            JsonObject image = new JsonObject();
            image.addProperty("userid", userId);
            image.addProperty("image", s.saveUpload(upload));
            JsonObject stored = store.insert(collection, image);
            JsonObject reply = saved("Image added");
            reply.addProperty("id", AuthRoutes.id(stored));
            return Reply.json(reply);
        });
    }

    /** The app of the owner in the userid header, or null. */
    private static JsonObject ownApp(Store store, Request r) {
        return AuthRoutes.appOf(store, r.header("userid"));
    }

    /** The user's app, else an app-shaped record of the user alone (business() takes the profile). */
    private static JsonObject appOrProfile(Store store, String userId) {
        JsonObject app = AuthRoutes.appOf(store, userId);
        if (app != null) {
            return app;
        }
        JsonObject bare = new JsonObject();
        bare.addProperty("userid", userId);
        return bare;
    }

    private static Reply businessPage(List<JsonObject> rows, String page) {
        Store.Page p = Store.page(rows, page, FeedRoutes.PAGE_SIZE);
        JsonArray data = new JsonArray();
        for (JsonObject row : p.items) {
            data.add(row);
        }
        JsonObject reply = AuthRoutes.success(true);
        reply.add("data", data);
        reply.addProperty("hasNext", p.hasNext);
        return Reply.json(reply);
    }

    /**
     * Adds the platform's catalogue to the store: the file (stubs/backend/catalogue.json) holds,
     * for each collection, its records (the services, vas_services, and the wizard's categories,
     * lop_categories). Returns how many records were added.
     */
    public static int loadCatalogue(Store store, File catalogue) throws IOException {
        JsonObject collections = JsonParser.parseString(new String(Files.readAllBytes(catalogue.toPath()),
                StandardCharsets.UTF_8)).getAsJsonObject();
        int added = 0;
        for (Map.Entry<String, JsonElement> collection : collections.entrySet()) {
            for (JsonElement record : collection.getValue().getAsJsonArray()) {
                store.insert(collection.getKey(), record.getAsJsonObject());
                added++;
            }
        }
        return added;
    }

    /** A value-added service as DatumPost reads it. */
    static JsonObject vasView(JsonObject vas) {
        JsonObject v = new JsonObject();
        v.addProperty("id", number(AuthRoutes.id(vas)));
        for (String key : new String[]{"title", "receivingName", "receive", "price", "description",
                "status", "icon", "banner", "type"}) {
            v.addProperty(key, firstText(Store.text(vas, key), ""));
        }
        return v;
    }

    private static JsonObject youtubeItem(String id, String channelId, String title, String channelTitle,
                                          String thumbnail) {
        JsonObject url = new JsonObject();
        url.addProperty("url", thumbnail == null ? "" : thumbnail);
        JsonObject thumbnails = new JsonObject();
        thumbnails.add("default", url);
        JsonObject snippet = new JsonObject();
        snippet.addProperty("title", title);
        snippet.addProperty("channelId", channelId);
        snippet.addProperty("channelTitle", channelTitle);
        snippet.add("thumbnails", thumbnails);
        JsonObject item = new JsonObject();
        item.addProperty("id", id);
        item.add("snippet", snippet);
        return item;
    }

    private static JsonObject instagramError() {
        JsonObject meta = new JsonObject();
        meta.addProperty("code", 400);
        meta.addProperty("error_type", "OAuthAccessTokenException");
        meta.addProperty("error_message", "The access_token provided is invalid.");
        JsonObject reply = new JsonObject();
        reply.add("meta", meta);
        return reply;
    }

    private static boolean nameTaken(Store store, String name, String userId) {
        return store.find("apps", a -> name.equalsIgnoreCase(trimmed(Store.text(a, "app_name")))
                && !userId.equals(Store.text(a, "userid"))) != null;
    }

    private static String newPackageName(Store store) {
        String name;
        do {
            StringBuilder letters = new StringBuilder("com.meldadex.");
            for (int i = 0; i < 5; i++) {
                letters.append((char) ('A' + RANDOM.nextInt(26)));
            }
            name = letters.toString();
        } while (IstRoutes.appByPackage(store, name) != null);
        return name;
    }

    private static void addBanner(JsonObject app, String url) {
        JsonArray banners = new JsonArray();
        banners.add(url);
        if (app.has("banners") && app.get("banners").isJsonArray()) {
            banners.addAll(app.getAsJsonArray("banners"));
        }
        app.add("banners", banners);
    }

    private static boolean isAdmin(Store store, String userId) {
        JsonObject user = AuthRoutes.user(store, userId);
        return user != null && AuthRoutes.isTrue(Store.text(user.getAsJsonObject("profile"), "is_meldadex_admin"));
    }

    private static boolean isModerator(Store store, String userId) {
        JsonObject user = AuthRoutes.user(store, userId);
        return user != null && AuthRoutes.isTrue(Store.text(user.getAsJsonObject("profile"), "is_moderator"));
    }

    private static JsonObject saved(String message) {
        JsonObject reply = AuthRoutes.success(true);
        reply.addProperty("message", message);
        return reply;
    }

    /** The nested object of the record to change, made when absent (or not an object). */
    static JsonObject ensureObject(JsonObject record, String key) {
        JsonElement value = record.get(key);
        if (value == null || !value.isJsonObject()) {
            record.add(key, new JsonObject());
        }
        return record.getAsJsonObject(key);
    }

    /** Puts a sent, non-empty value (trimmed). */
    private static void putIfGiven(JsonObject into, String key, String value) {
        if (value != null && !value.trim().isEmpty()) {
            into.addProperty(key, value.trim());
        }
    }

    private static String trimmed(String value) {
        return value == null ? "" : value.trim();
    }

    private static String firstText(String value, String otherwise) {
        return AuthRoutes.isEmpty(value) ? otherwise : value;
    }

    private static int number(String value) {
        try {
            return Integer.parseInt(value.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static String escape(String text) {
        if (text == null) {
            return "";
        }
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
