// Stand-in for the app's backend and the outside APIs it calls (in-memory; for tests and the start
// command). FeedRoutes: creating posts, the post feeds, likes, favourites and coins for shares.
package com.meldadex.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Records (collection: fields):
 * <ul>
 * <li>posts: id (the post_id), lop_id (the poster's user id), PostModelPost's own JSON keys as sent
 * (postType, postDescription, post_option, post_action, image, thumbnail, gif, video, videoLink,
 * video_image, video_thumbnail, background_color, package_name), language_id, like_count,
 * share_count, download_count (numbers as text), is_approved and post_status (false unless
 * sent). Replies add the poster's profile as lopName, lop_about, icon, user_slug (and
 * package_name when the post has none) and fav_status for the asking user.</li>
 * <li>subscriptions: userid, lop_id, post_id (absent for a plain subscription to a lop).</li>
 * <li>deals: the stores' coupon deals of the offers feed (put there by a test or the start
 * command; no screen of the app adds one): category, storeName, storeImage, couponTitle,
 * couponDescription, couponCode, couponExpiry, link.</li>
 * <li>shortlinks: longDynamicLink, shortLink (Firebase's short-link API).</li>
 * <li>news: the news site's articles (put there by a test or the start command): title, link,
 * description (html), image (a picture's URL), cat (its category number).</li>
 * </ul>
 * Feeds list the newest post first, 10 a page, in PostResponsePost's shape (success, data,
 * hasNext, totalCount).
 */
public class FeedRoutes {

    static final int PAGE_SIZE = 10;

    /** PostModelPost's text keys: absent ones go out as "" (the adapters call methods on them). */
    private static final String[] TEXT_KEYS = {
            "lop_id", "lopName", "lop_about", "package_name", "user_slug", "icon", "post_id",
            "postType", "postDescription", "post_option", "post_action", "image", "thumbnail", "gif",
            "video", "videoLink", "video_image", "video_thumbnail", "background_color"
    };

    /** OffersPost's text keys. */
    private static final String[] DEAL_KEYS = {
            "storeName", "storeImage", "couponTitle", "couponDescription", "couponCode", "couponExpiry", "link"
    };

    private static final String[] COUNT_KEYS = {"like_count", "share_count", "download_count"};

    static void register(BackendServer s) {
        Store store = s.store();

        // NewsService: the news site's RSS 2 feed, GET /?feed=rss2&cat=N -> the stored news
        // articles of that category (all when cat is absent), newest first.
        s.route("GET", "/", r -> "rss2".equals(r.query("feed")), r -> {
            String cat = r.query("cat");
            List<JsonObject> items = store.filter("news",
                    n -> AuthRoutes.isEmpty(cat) || cat.equals(Store.text(n, "cat")));
            Collections.reverse(items);
            StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                    + "<rss version=\"2.0\" xmlns:content=\"http://purl.org/rss/1.0/modules/content/\">"
                    + "<channel><title>News</title>");
            for (JsonObject item : items) {
                String html = (AuthRoutes.isEmpty(Store.text(item, "image")) ? ""
                        : "<p><img src=\"" + Store.text(item, "image") + "\"/></p>")
                        + "<p>" + escape(Store.text(item, "description")) + "</p>";
                xml.append("<item><title>").append(escape(Store.text(item, "title")))
                        .append("</title><link>").append(escape(Store.text(item, "link")))
                        .append("</link><description>").append(escape(html))
                        .append("</description><content:encoded>").append(escape(html))
                        .append("</content:encoded><image>").append(escape(Store.text(item, "image")))
                        .append("</image></item>");
            }
            xml.append("</channel></rss>");
            return Reply.bytes("application/rss+xml; charset=utf-8", xml.toString().getBytes(StandardCharsets.UTF_8));
        });

        // A new post (RestClient postDataApp / postDataMeldadexApps / postData / mAddPostUpdate):
        // multipart fields named as PostModelPost's keys plus language_id; files under those keys
        // (image, gif, video, thumbnail, video_image, video_thumbnail). The poster is the userid
        // header, else the userid or lop_id field. Reply: success, post_id, data: [the post].
        s.post("/api/add-post", r -> {
            String lopId = firstGiven(r.header("userid"), r.field("userid"), r.field("lop_id"));
            if (AuthRoutes.isEmpty(lopId)) {
                return Reply.json(AuthRoutes.failure("userid is required"));
            }
            JsonObject post = new JsonObject();
            for (Map.Entry<String, String> field : r.fields().entrySet()) {
                post.addProperty(field.getKey(), field.getValue());
            }
            post.remove("userid");
            post.remove("id");
            post.remove("post_id");
            post.addProperty("lop_id", lopId);
            if (!post.has("package_name") && r.field("packagename") != null) {
                post.addProperty("package_name", r.field("packagename"));
            }
            for (Request.Upload upload : r.files().values()) {
                post.addProperty(upload.fieldName, s.saveUpload(upload));
            }
            if (!post.has("postType")) {
                post.addProperty("postType", post.has("video") || post.has("videoLink") ? "video"
                        : post.has("image") || post.has("gif") ? "image" : "text");
            }
            for (String count : COUNT_KEYS) {
                post.addProperty(count, "0");
            }
            post.addProperty("is_approved", AuthRoutes.isTrue(r.field("is_approved")));
            post.addProperty("post_status", AuthRoutes.isTrue(r.field("post_status")));
            JsonObject stored = store.insert("posts", post);
            JsonObject reply = AuthRoutes.success(true);
            reply.addProperty("message", "Post added");
            reply.addProperty("post_id", AuthRoutes.id(stored));
            JsonArray data = new JsonArray();
            data.add(view(store, stored, lopId));
            reply.add("data", data);
            return Reply.json(reply);
        });

        // DeepLinkManager via RestClient.mGetShortenedUrl: Firebase's short-link API, JSON
        // {longDynamicLink, suffix: {option}} -> {shortLink, previewLink}. The long link is kept
        // (collection shortlinks: longDynamicLink, shortLink) and its short form named by its id
        // on the link's own domain.
        s.post("/v1/shortLinks", r -> {
            String longLink = r.json() == null ? null : Store.text(r.json(), "longDynamicLink");
            if (AuthRoutes.isEmpty(longLink)) {
                return Reply.error(400, "longDynamicLink is required");
            }
            JsonObject link = new JsonObject();
            link.addProperty("longDynamicLink", longLink);
            link = store.insert("shortlinks", link);
            String host = java.net.URI.create(longLink).getHost();
            String shortLink = "https://" + host + "/s" + AuthRoutes.id(link);
            store.update("shortlinks", AuthRoutes.id(link), l -> l.addProperty("shortLink", shortLink));
            JsonObject reply = new JsonObject();
            reply.addProperty("shortLink", shortLink);
            reply.addProperty("previewLink", shortLink + "?d=1");
            return Reply.json(reply);
        });

        // getPost (trending), header USERID, ?page.
        s.get("/api/posts", r -> feed(store, r, r.header("userid"), null));

        // getVideoPost, ?page: the video posts (YouTube links and uploaded videos).
        s.get("/api/video-posts", r -> feed(store, r, r.header("userid"),
                p -> "video".equalsIgnoreCase(Store.text(p, "postType"))
                        || "video_upload".equalsIgnoreCase(Store.text(p, "postType"))));

        // getUserPost, ?page: by header packagename (an app's posts) or header userid (a poster's);
        // neither given (a user without an app asking for its posts): none.
        s.get("/api/user-posts", r -> {
            String packageName = r.header("packagename");
            String userId = r.header("userid");
            return feed(store, r, userId, p -> (!AuthRoutes.isEmpty(packageName) || !AuthRoutes.isEmpty(userId))
                    && (AuthRoutes.isEmpty(packageName) || packageName.equals(Store.text(p, "package_name")))
                    && (AuthRoutes.isEmpty(userId) || userId.equals(Store.text(p, "lop_id"))));
        });

        // getLanguagePost, header USERID, ?page&language_id.
        s.get("/api/language-posts", r -> {
            String languageId = r.query("language_id");
            return feed(store, r, r.header("userid"),
                    p -> languageId != null && languageId.equals(Store.text(p, "language_id")));
        });

        // getSubscibe, header USERID, ?page: posts of the lops the user subscribed to.
        s.get("/api/subscribed-posts", r -> {
            String userId = r.header("userid");
            List<String> lops = subscribedLops(store, userId);
            return feed(store, r, userId, p -> lops.contains(Store.text(p, "lop_id")));
        });

        // getSinglePost (?post_id) and RestClient.getPost (get-single-post?post_id).
        BackendServer.Handler single = r -> {
            JsonObject post = store.get("posts", r.query("post_id"));
            JsonObject reply = AuthRoutes.success(post != null);
            JsonArray data = new JsonArray();
            if (post != null) {
                data.add(view(store, post, r.header("userid")));
            }
            reply.add("data", data);
            reply.addProperty("hasNext", false);
            reply.addProperty("totalCount", String.valueOf(data.size()));
            return Reply.json(reply);
        };
        s.get("/api/single-post", single);
        s.get("/api/get-single-post", single);

        // RestClient mGetPostDataIST / mGetUpdatesIST: getPost?page, header packagename (the app).
        s.get("/api/getPost", r -> {
            String packageName = r.header("packagename");
            return feed(store, r, null, p -> AuthRoutes.isEmpty(packageName)
                    || packageName.equals(Store.text(p, "package_name")));
        });

        // addCounter, header USERID, {type: like|share|download, post_id} -> LoginResponsePost.
        s.post("/api/add-counter", r -> {
            String key = r.field("type") + "_count";
            boolean known = false;
            for (String count : COUNT_KEYS) {
                known |= count.equals(key);
            }
            if (!known) {
                return Reply.json(AuthRoutes.failure("Unknown counter type"));
            }
            JsonObject post = store.update("posts", r.field("post_id"), p -> increment(p, key));
            return Reply.json(post == null ? AuthRoutes.failure("Unknown post") : AuthRoutes.success(true));
        });

        // postsubscribe, header USERID, {lop_id, post_id?} -> LoginResponsePost.
        s.post("/api/post-subscribe", r -> {
            String userId = r.header("userid");
            String lopId = r.field("lop_id");
            String postId = r.field("post_id");
            if (AuthRoutes.isEmpty(userId) || AuthRoutes.isEmpty(lopId)) {
                return Reply.json(AuthRoutes.failure("userid and lop_id are required"));
            }
            synchronized (store) {
                JsonObject existing = store.find("subscriptions", sub -> userId.equals(Store.text(sub, "userid"))
                        && lopId.equals(Store.text(sub, "lop_id"))
                        && same(postId, Store.text(sub, "post_id")));
                if (existing == null) {
                    JsonObject sub = new JsonObject();
                    sub.addProperty("userid", userId);
                    sub.addProperty("lop_id", lopId);
                    if (!AuthRoutes.isEmpty(postId)) {
                        sub.addProperty("post_id", postId);
                    }
                    store.insert("subscriptions", sub);
                }
            }
            return Reply.json(AuthRoutes.success(true));
        });

        // postEarnCoins, header userid (the sharer), {post_id}: the share is counted and the
        // sharer earns one coin -> EarnConisModel {data: [{coins, slug}]}.
        s.post("/api/earn-coins", r -> {
            String userId = r.header("userid");
            JsonObject user = AuthRoutes.user(store, userId);
            if (user == null) {
                return Reply.json(AuthRoutes.failure("Unknown user"));
            }
            if (store.update("posts", r.field("post_id"), p -> increment(p, "share_count")) == null) {
                return Reply.json(AuthRoutes.failure("Unknown post"));
            }
            user = store.update("users", userId, u -> u.addProperty("coins",
                    (u.has("coins") ? u.get("coins").getAsInt() : 0) + 1));
            JsonObject coins = new JsonObject();
            coins.addProperty("coins", Store.text(user, "coins"));
            coins.addProperty("slug", Store.text(user.getAsJsonObject("profile"), "profile_slug"));
            JsonArray data = new JsonArray();
            data.add(coins);
            return AuthRoutes.data(data);
        });

        // getFeaturedPost ?city -> FeaturedAppModel {success, data: [AppModel]}: the apps (users
        // whose profile names an app package) of that city, all of them when no city is given.
        s.get("/api/featured-posts", r -> {
            String city = r.query("city");
            JsonArray data = new JsonArray();
            for (JsonObject user : store.list("users")) {
                JsonObject profile = user.getAsJsonObject("profile");
                if (!AuthRoutes.isEmpty(Store.text(profile, "package_name")) && (AuthRoutes.isEmpty(city)
                        || city.equalsIgnoreCase(Store.text(profile, "profile_city")))) {
                    data.add(appModel(user));
                }
            }
            return AuthRoutes.data(data);
        });

        // OffersFragmentPost: getOffers, header USERID only (the business app's own offers list,
        // IstContentRoutes, sends packagename on the same path) -> AdvModel {success, data:
        // [{title: a category, offers: [OffersPost]}]}: the stored deals grouped by category, in
        // the order the categories first appear, newest deal first within each.
        s.route("GET", "/api/offers", r -> r.header("packagename") == null && r.header("userid") != null, r -> {
            Map<String, JsonArray> groups = new java.util.LinkedHashMap<>();
            List<JsonObject> deals = store.list("deals");
            Collections.reverse(deals);
            for (JsonObject deal : deals) {
                String category = Store.text(deal, "category") == null ? "" : Store.text(deal, "category");
                JsonObject offer = new JsonObject();
                offer.addProperty("status", true);
                for (String key : DEAL_KEYS) {
                    offer.addProperty(key, Store.text(deal, key) == null ? "" : Store.text(deal, key));
                }
                if (AuthRoutes.isEmpty(Store.text(deal, "storeImage"))) {
                    // A deal without a picture goes without one (an empty address is no picture).
                    offer.remove("storeImage");
                }
                groups.computeIfAbsent(category, c -> new JsonArray()).add(offer);
            }
            JsonArray data = new JsonArray();
            for (Map.Entry<String, JsonArray> group : groups.entrySet()) {
                JsonObject adv = new JsonObject();
                adv.addProperty("title", group.getKey());
                adv.add("offers", group.getValue());
                data.add(adv);
            }
            return AuthRoutes.data(data);
        });

        // NotificationFragment: getNotifications, header userid -> NotificationModel {success,
        // data: [{title, content}]}: the notifications sent to that user (BuilderRoutes keeps
        // them as SendNotificationActivityPost sends them), newest first.
        s.get("/api/notifications", r -> {
            String userId = r.header("userid");
            List<JsonObject> sent = store.filter("notifications",
                    n -> !AuthRoutes.isEmpty(userId) && userId.equals(Store.text(n, "userid")));
            Collections.reverse(sent);
            JsonArray data = new JsonArray();
            for (JsonObject notification : sent) {
                JsonObject row = new JsonObject();
                row.addProperty("title", Store.text(notification, "title"));
                row.addProperty("content", Store.text(notification, "content"));
                data.add(row);
            }
            return AuthRoutes.data(data);
        });

        // EventsListFragment: getEventListPublic, header Authorization "Token <key>" -> a JSON list
        // of GetEventDataList: every app's events (IstRoutes keeps them as the apps add them).
        s.get("/api/events-public", r -> Reply.json(IstRoutes.events(store, null)));

        // getBusinessFavorites, header userid, ?page: the subscribed lops as AppModel
        // -> FavoriteBusinessModel.
        s.get("/api/business-favorites", r -> {
            List<JsonObject> lops = new ArrayList<>();
            for (String lopId : subscribedLops(store, r.header("userid"))) {
                JsonObject lop = AuthRoutes.user(store, lopId);
                if (lop != null) {
                    lops.add(appModel(lop));
                }
            }
            Store.Page page = Store.page(lops, r.query("page"), PAGE_SIZE);
            JsonArray data = new JsonArray();
            for (JsonObject lop : page.items) {
                data.add(lop);
            }
            return AuthRoutes.data(data);
        });
    }

    /** One page (?page) of the posts that match, newest first, seen by userId. */
    static Reply feed(Store store, Request r, String userId, Predicate<JsonObject> match) {
        List<JsonObject> views = new ArrayList<>();
        for (JsonObject post : store.list("posts")) {
            JsonObject view = view(store, post, userId);
            if (match == null || match.test(view)) {
                views.add(view);
            }
        }
        Collections.reverse(views);
        Store.Page page = Store.page(views, r.query("page"), PAGE_SIZE);
        JsonArray data = new JsonArray();
        for (JsonObject view : page.items) {
            data.add(view);
        }
        JsonObject reply = AuthRoutes.success(true);
        reply.add("data", data);
        reply.addProperty("hasNext", page.hasNext);
        reply.addProperty("totalCount", String.valueOf(page.total));
        return Reply.json(reply);
    }

    /** The post as PostModelPost reads it: the poster's profile joined, fav_status for userId. */
    static JsonObject view(Store store, JsonObject post, String userId) {
        JsonObject view = post.deepCopy();
        String postId = AuthRoutes.id(post);
        view.addProperty("post_id", postId);
        JsonObject poster = AuthRoutes.user(store, Store.text(post, "lop_id"));
        if (poster != null) {
            JsonObject profile = poster.getAsJsonObject("profile");
            copy(profile, "profile_lop_name", view, "lopName");
            copy(profile, "profile_about_lop", view, "lop_about");
            copy(profile, "profile_icon", view, "icon");
            copy(profile, "profile_slug", view, "user_slug");
            if (AuthRoutes.isEmpty(Store.text(view, "package_name"))) {
                copy(profile, "package_name", view, "package_name");
            }
        }
        for (String key : TEXT_KEYS) {
            if (Store.text(view, key) == null) {
                view.addProperty(key, "");
            }
        }
        view.addProperty("fav_status", !AuthRoutes.isEmpty(userId) && store.find("subscriptions",
                sub -> userId.equals(Store.text(sub, "userid")) && postId.equals(Store.text(sub, "post_id"))) != null);
        return view;
    }

    /** The lop ids the user subscribed to, in the order first subscribed. */
    static List<String> subscribedLops(Store store, String userId) {
        List<String> lops = new ArrayList<>();
        if (AuthRoutes.isEmpty(userId)) {
            return lops;
        }
        for (JsonObject sub : store.filter("subscriptions", sub -> userId.equals(Store.text(sub, "userid")))) {
            String lopId = Store.text(sub, "lop_id");
            if (!lops.contains(lopId)) {
                lops.add(lopId);
            }
        }
        return lops;
    }

    /** A user's profile in AppModel's keys. */
    private static JsonObject appModel(JsonObject user) {
        JsonObject profile = user.getAsJsonObject("profile");
        JsonObject app = new JsonObject();
        try {
            app.addProperty("id", Integer.parseInt(AuthRoutes.id(user)));
        } catch (NumberFormatException e) {
            // AppModel's id is a number; a user stored under another id goes without one
        }
        copy(profile, "profile_lop_name", app, "name");
        copy(profile, "profile_lop_name", app, "appName");
        copy(profile, "profile_icon", app, "image");
        copy(profile, "profile_lop_name", app, "lop_name");
        copy(profile, "profile_about_lop", app, "lop_about");
        copy(profile, "profile_icon", app, "icon");
        copy(profile, "package_name", app, "packageName");
        copy(profile, "profile_lop_name", app, "profileLopName");
        copy(profile, "profile_about_lop", app, "profileAboutLop");
        copy(profile, "profile_icon", app, "profileIcon");
        copy(profile, "profile_name", app, "profileName");
        copy(profile, "profile_slug", app, "profileSlug");
        copy(profile, "profile_email", app, "profileEmail");
        copy(profile, "profile_latitude", app, "latitude");
        copy(profile, "profile_longitude", app, "longitude");
        copy(profile, "profile_address", app, "address");
        app.addProperty("is_business", profile.has("is_business") && profile.get("is_business").getAsBoolean());
        app.addProperty("is_event", profile.has("is_event") && profile.get("is_event").getAsBoolean());
        return app;
    }

    private static void copy(JsonObject from, String fromKey, JsonObject to, String toKey) {
        if (from.has(fromKey) && !from.get(fromKey).isJsonNull()) {
            to.add(toKey, from.get(fromKey));
        }
    }

    private static void increment(JsonObject post, String key) {
        int value = 0;
        try {
            value = Integer.parseInt(Store.text(post, key));
        } catch (RuntimeException e) {
            // absent: counts from 0
        }
        post.addProperty(key, String.valueOf(value + 1));
    }

    /** Text for XML: the five special characters as entities; null as "". */
    private static String escape(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&apos;");
    }

    private static boolean same(String a, String b) {
        return AuthRoutes.isEmpty(a) ? AuthRoutes.isEmpty(b) : a.equals(b);
    }

    private static String firstGiven(String... values) {
        for (String value : values) {
            if (!AuthRoutes.isEmpty(value)) {
                return value;
            }
        }
        return null;
    }
}
