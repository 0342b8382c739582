// Stand-in for the app's backend and the outside APIs it calls (in-memory; for tests and the start
// command). NewUiRoutes: the endpoints of the new home UI.
package com.meldadex.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Endpoints of the new home UI (meldadexNewUi package): the home feeds of apps, the tags (voice
 * categories, also the experts list), the users of the owner's app, and the queries sent to an
 * app. It reads the apps (BuilderRoutes' header: apps.userid is the owner, app_name,
 * package_name, category_name, icon, and about: About's keys), the owners' profiles (users), the
 * posts and subscriptions of FeedRoutes and IstRoutes' app_views (who opened an app).
 * <p>
 * Records (collection: fields):
 * <ul>
 * <li>queries: package_name (the app asked), query (the text), and userid and mobile of the
 * sender when the Authorization header ("Token " + the log-in key) names a user.</li>
 * </ul>
 * <p>
 * A home-feed row (HomeDataModel) is one app: lopId (the owner's id: what post-subscribe takes as
 * lop_id), lopName (app_name, else the owner's profile_lop_name), aboutLop (the about record's
 * shortDescription or aboutUs, else profile_about_lop), icon (the app's icon, else the about
 * record's, else profile_icon), packageName, and postType and postDescription of the app's
 * newest post (its posts: package_name is the app's, or no package and lop_id is the owner).
 * Feeds: home (every app, the one with the newest post first, then apps without posts, newest
 * app first), trending (apps with posts, most likes + shares + downloads first), favourite (the
 * apps of the lops the asking user subscribed to, in the order subscribed), near_by (apps with a
 * location: the about record's latitude/longitude, else the owner's
 * profile_latitude/profile_longitude; nearest to the sent latitude/longitude first; none when the
 * request carries no location). 10 a page, pages from 1, with hasNext.
 * <p>
 * The app screens' other calls are answered elsewhere: post-subscribe and user-posts by
 * FeedRoutes, v4/aboutus by IstRoutes.
 */
public class NewUiRoutes {

    static final int PAGE_SIZE = 10;

    static void register(BackendServer s) {
        Store store = s.store();

        // getNewHomeData: header userid, ?type=home|near_by|favourite|trending, latitude,
        // longitude, page -> GetHomeDataResponse {success, data: [HomeDataModel], hasNext}.
        s.get("/api/home-data", r -> {
            String type = r.query("type");
            List<JsonObject> rows;
            if ("home".equals(type)) {
                rows = homeRows(store);
            } else if ("trending".equals(type)) {
                rows = trendingRows(store);
            } else if ("favourite".equals(type)) {
                rows = favouriteRows(store, r.header("userid"));
            } else if ("near_by".equals(type)) {
                rows = nearByRows(store, number(r.query("latitude")), number(r.query("longitude")));
            } else {
                return Reply.json(AuthRoutes.failure("Unknown type"));
            }
            Store.Page page = Store.page(rows, r.query("page"), PAGE_SIZE);
            JsonArray data = new JsonArray();
            for (JsonObject row : page.items) {
                data.add(row);
            }
            JsonObject reply = AuthRoutes.success(true);
            reply.add("data", data);
            reply.addProperty("hasNext", page.hasNext);
            return Reply.json(reply);
        });

        // getTags, header userid -> GetTagsResponse {success, data: [{name, icon}]}: the categories
        // (category_name) the stored apps are in, in the order first seen (icon: the first such
        // app's icon).
        s.get("/api/tags", r -> {
            Map<String, JsonObject> tags = new LinkedHashMap<>();
            for (JsonObject app : store.list("apps")) {
                String category = Store.text(app, "category_name");
                if (AuthRoutes.isEmpty(category) || tags.containsKey(category.toLowerCase())) {
                    continue;
                }
                JsonObject tag = new JsonObject();
                tag.addProperty("name", category);
                String icon = iconOf(store, app);
                if (icon != null) {
                    tag.addProperty("icon", icon);
                }
                tags.put(category.toLowerCase(), tag);
            }
            JsonArray data = new JsonArray();
            for (JsonObject tag : tags.values()) {
                data.add(tag);
            }
            return AuthRoutes.data(data);
        });

        // getAppUser, headers USERID (else MOBILE: the owner) -> OwnersAppUserResponse {success,
        // data: [{name, email, mobile}]}: the users who opened any of the owner's apps
        // (app_views), each once, the latest visitor first (as BuilderRoutes' bot/app-users).
        s.get("/api/app-user", r -> {
            JsonObject owner = AuthRoutes.user(store, r.header("userid"));
            if (owner == null) {
                owner = AuthRoutes.userByMobile(store, r.header("mobile"));
            }
            if (owner == null) {
                return Reply.json(AuthRoutes.failure("Unknown user"));
            }
            String ownerId = AuthRoutes.id(owner);
            List<String> packages = new ArrayList<>();
            for (JsonObject app : store.filter("apps", a -> ownerId.equals(Store.text(a, "userid")))) {
                packages.add(Store.text(app, "package_name"));
            }
            List<String> visitors = new ArrayList<>();
            for (JsonObject view : store.filter("app_views", v -> packages.contains(Store.text(v, "package_name")))) {
                String visitor = Store.text(view, "userid");
                visitors.remove(visitor);
                visitors.add(0, visitor);
            }
            JsonArray data = new JsonArray();
            for (String visitor : visitors) {
                JsonObject user = AuthRoutes.user(store, visitor);
                if (user == null) {
                    continue;
                }
                JsonObject profile = user.getAsJsonObject("profile");
                JsonObject item = new JsonObject();
                item.addProperty("name", firstGiven(Store.text(profile, "profile_name"), Store.text(profile, "profile_lop_name")));
                item.addProperty("email", Store.text(profile, "profile_email"));
                item.addProperty("mobile", Store.text(user, "mobile"));
                data.add(item);
            }
            return AuthRoutes.data(data);
        });

        // postMessage: header Authorization "Token <key>", {query, package_name} -> PostQuery
        // {query}: the stored query's text; an empty query is refused (success false, no query).
        s.post("/api/post-query", r -> {
            String text = r.field("query");
            String packageName = r.field("package_name");
            if (AuthRoutes.isEmpty(text) || text.trim().isEmpty()) {
                return Reply.json(AuthRoutes.failure("query is required"));
            }
            JsonObject query = new JsonObject();
            query.addProperty("package_name", packageName == null ? "" : packageName);
            query.addProperty("query", text);
            JsonObject sender = IstRoutes.userByToken(store, r);
            if (sender != null) {
                query.addProperty("userid", AuthRoutes.id(sender));
                query.addProperty("mobile", Store.text(sender, "mobile"));
            }
            JsonObject stored = store.insert("queries", query);
            JsonObject reply = AuthRoutes.success(true);
            reply.addProperty("id", AuthRoutes.id(stored));
            reply.addProperty("query", text);
            return Reply.json(reply);
        });

        // getQueryList: header Authorization, ?package_name -> [PostQueryModel {id, query}], the
        // queries sent to that app, oldest first.
        s.get("/api/queries", r -> {
            String packageName = r.query("package_name");
            JsonArray list = new JsonArray();
            for (JsonObject query : store.filter("queries",
                    q -> packageName != null && packageName.equals(Store.text(q, "package_name")))) {
                JsonObject item = new JsonObject();
                item.addProperty("id", AuthRoutes.id(query));
                item.addProperty("query", Store.text(query, "query"));
                list.add(item);
            }
            return Reply.json(list);
        });
    }

    /** Every app as a row, the app with the newest post first, then apps without posts (newest first). */
    static List<JsonObject> homeRows(Store store) {
        List<JsonObject> apps = store.list("apps");
        List<JsonObject> posts = store.list("posts");
        List<JsonObject[]> pairs = new ArrayList<>();
        for (int i = apps.size() - 1; i >= 0; i--) {
            JsonObject app = apps.get(i);
            pairs.add(new JsonObject[]{app, newestPost(posts, app)});
        }
        pairs.sort(Comparator.comparingLong((JsonObject[] p) -> p[1] == null ? -1 : idNumber(p[1])).reversed());
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject[] pair : pairs) {
            rows.add(row(store, pair[0], pair[1]));
        }
        return rows;
    }

    /** Apps with posts, the most liked, shared and downloaded first (ties: newest post first). */
    static List<JsonObject> trendingRows(Store store) {
        List<JsonObject> posts = store.list("posts");
        List<Object[]> ranked = new ArrayList<>();
        for (JsonObject app : store.list("apps")) {
            long score = 0;
            JsonObject newest = null;
            for (JsonObject post : posts) {
                if (belongsTo(post, app)) {
                    score += count(post, "like_count") + count(post, "share_count")
                            + count(post, "download_count");
                    if (newest == null || idNumber(post) > idNumber(newest)) {
                        newest = post;
                    }
                }
            }
            if (newest != null) {
                ranked.add(new Object[]{app, newest, score});
            }
        }
        ranked.sort((a, b) -> {
            int byScore = Long.compare((Long) b[2], (Long) a[2]);
            return byScore != 0 ? byScore : Long.compare(idNumber((JsonObject) b[1]), idNumber((JsonObject) a[1]));
        });
        List<JsonObject> rows = new ArrayList<>();
        for (Object[] app : ranked) {
            rows.add(row(store, (JsonObject) app[0], (JsonObject) app[1]));
        }
        return rows;
    }

    /** The apps of the lops the user subscribed to, in the order subscribed. */
    static List<JsonObject> favouriteRows(Store store, String userId) {
        List<JsonObject> posts = store.list("posts");
        List<JsonObject> rows = new ArrayList<>();
        for (String lopId : FeedRoutes.subscribedLops(store, userId)) {
            JsonObject app = AuthRoutes.appOf(store, lopId);
            if (app != null) {
                rows.add(row(store, app, newestPost(posts, app)));
            }
        }
        return rows;
    }

    /** Apps with a location, nearest first; none without the user's location. */
    static List<JsonObject> nearByRows(Store store, Double latitude, Double longitude) {
        List<JsonObject> rows = new ArrayList<>();
        if (latitude == null || longitude == null) {
            return rows;
        }
        List<JsonObject> posts = store.list("posts");
        List<Object[]> located = new ArrayList<>();
        for (JsonObject app : store.list("apps")) {
            JsonObject profile = profileOf(store, app);
            Double lat = number(firstGiven(Store.text(about(app), "latitude"), Store.text(profile, "profile_latitude")));
            Double lng = number(firstGiven(Store.text(about(app), "longitude"), Store.text(profile, "profile_longitude")));
            if (lat != null && lng != null) {
                located.add(new Object[]{app, distance(latitude, longitude, lat, lng)});
            }
        }
        located.sort(Comparator.comparingDouble(a -> (Double) a[1]));
        for (Object[] app : located) {
            rows.add(row(store, (JsonObject) app[0], newestPost(posts, (JsonObject) app[0])));
        }
        return rows;
    }

    /** HomeDataModel's keys for the app and its newest post (null: none). */
    static JsonObject row(Store store, JsonObject app, JsonObject post) {
        JsonObject profile = profileOf(store, app);
        JsonObject row = new JsonObject();
        row.addProperty("lopId", Store.text(app, "userid"));
        row.addProperty("lopName", firstGiven(Store.text(app, "app_name"), Store.text(profile, "profile_lop_name")));
        JsonObject about = about(app);
        row.addProperty("aboutLop", firstGiven(Store.text(about, "shortDescription"), Store.text(about, "aboutUs"),
                Store.text(profile, "profile_about_lop")));
        row.addProperty("icon", iconOf(store, app));
        row.addProperty("packageName", Store.text(app, "package_name"));
        if (post != null) {
            row.addProperty("postType", Store.text(post, "postType"));
            row.addProperty("postDescription", Store.text(post, "postDescription"));
        }
        return row;
    }

    /** The app's icon, else its about record's, else its owner's profile icon; null when none has one. */
    static String iconOf(Store store, JsonObject app) {
        return firstGiven(Store.text(app, "icon"), Store.text(about(app), "icon"),
                Store.text(profileOf(store, app), "profile_icon"));
    }

    /** The app's about record (About's keys), or null. */
    private static JsonObject about(JsonObject app) {
        return app.has("about") && app.get("about").isJsonObject() ? app.getAsJsonObject("about") : null;
    }

    /** The owner's profile, or null. */
    private static JsonObject profileOf(Store store, JsonObject app) {
        JsonObject owner = AuthRoutes.user(store, Store.text(app, "userid"));
        return owner == null ? null : owner.getAsJsonObject("profile");
    }

    /** The newest of the app's posts, or null. */
    private static JsonObject newestPost(List<JsonObject> posts, JsonObject app) {
        JsonObject newest = null;
        for (JsonObject post : posts) {
            if (belongsTo(post, app) && (newest == null || idNumber(post) > idNumber(newest))) {
                newest = post;
            }
        }
        return newest;
    }

    /** A post is the app's when it carries the app's package, or no package and the owner posted it. */
    private static boolean belongsTo(JsonObject post, JsonObject app) {
        String packageName = Store.text(post, "package_name");
        if (!AuthRoutes.isEmpty(packageName)) {
            return packageName.equals(Store.text(app, "package_name"));
        }
        String owner = Store.text(app, "userid");
        return owner != null && owner.equals(Store.text(post, "lop_id"));
    }

    private static long idNumber(JsonObject record) {
        return count(record, "id");
    }

    /** A number kept as text (0 when absent or unreadable). */
    private static long count(JsonObject record, String key) {
        try {
            return Long.parseLong(Store.text(record, key));
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static Double number(String text) {
        try {
            return Double.valueOf(text.trim());
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Great-circle distance in kilometres. */
    private static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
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
