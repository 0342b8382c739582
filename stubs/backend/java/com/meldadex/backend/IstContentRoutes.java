// Stand-in for the app's backend and the outside APIs it calls (in-memory; for tests and the start
// command). IstContentRoutes: the endpoints of the IST app's content.
package com.meldadex.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

/**
 * Endpoints of the business app's content (ISTApp): products and categories (add, edit, delete,
 * by category, paged), the cart's order (createOrder), offers, gallery, videos and YouTube
 * channels, the RSS feed list (v4/get-feeds), and the outside APIs those screens call: YouTube
 * Data's activities with contentDetails, the Graph API's page posts and videos, and Instagram's
 * media of a user id. (Delivery addresses and the shop's menu are WalletRoutes', the RSS feeds
 * themselves (GET /rss/{name}) and feeds added to an app BuilderRoutes', the contact query
 * api/post-query NewUiRoutes', the timeline api/getPost FeedRoutes', about-us IstRoutes'.)
 * <p>
 * A business app is the apps record (BuilderRoutes / IstRoutes) whose package_name is the
 * packagename header. Which preference fills that header depends on the call (see RestClient):
 * the lists send pref "packagename" (the app on screen), the owner's adds send
 * USER_APP_PACKAGE_NAME (the owner's own app) with userid (USER_ID); an add or edit is taken only
 * from the app's owner (apps.userid). Records (collection: fields):
 * <ul>
 * <li>categories: package_name, name, image (URL, optional).</li>
 * <li>products (WalletRoutes' menu reads them too): package_name, category_id, name, price (whole
 * rupees), description, image (URL, optional). Replies give Product's keys: id (a number), name,
 * price (a number), image, description, categoryid, categoryname. An absent image goes out as ""
 * (the screens log it, and a device's log refuses null).</li>
 * <li>orders, the shape IstRoutes lists and WalletRoutes' place-order writes: userid (the
 * customer: the userid header, else the owner of the delivery address), package_name (the shop),
 * order_total, order_status (order_pending first), payment_status (unpaid: createOrder is cash on
 * delivery), payment_type ("offline"), deliver_address_* (full_name, mobile_no, address1,
 * address2, landmark, city, state, pin, copied from the address), orders: [{order_product_id,
 * order_qty, order_subtotal, product_name}] with the shop's prices.</li>
 * <li>offers: userid (who added it: addOffers sends no package name), title, description, image.
 * An app's offers are those its owner added.</li>
 * <li>gallery: package_name, image (URL).</li>
 * <li>videos: package_name, video_url, title.</li>
 * <li>channels: package_name, channel_id, title. The app's linked channel (apps.channel,
 * "channel-id channel-name") is listed first.</li>
 * <li>feeds (BuilderRoutes): package_name, title, feed_url.</li>
 * <li>youtube_channels, youtube_videos (BuilderRoutes): youtube_videos also video_id (the
 * YouTube id the player cues; the record id when absent).</li>
 * <li>facebook_posts: page (the page name the app links), message, full_picture, type ("status",
 * "photo", "video", ...), source (a video's URL). facebook_videos: page, title, source,
 * thumbnail.</li>
 * <li>instagram_accounts, instagram_media (BuilderRoutes): instagram_media also video (URL of a
 * video's file).</li>
 * </ul>
 */
public class IstContentRoutes {

    static final int PAGE_SIZE = FeedRoutes.PAGE_SIZE;

    /** The Graph API hands out this many posts or videos a page unless limit says otherwise. */
    private static final int GRAPH_PAGE = 25;

    private static final String[] ADDRESS_KEYS = {
            "full_name", "mobile_no", "address1", "address2", "landmark", "city", "state", "pin"};

    static void register(BackendServer s) {
        Store store = s.store();

        // ---- products and categories ----

        // ProductFragment, CategoriesProductActivity, IITFDetailsActivity: mGetProductDataIST,
        // header packagename, ?page, ?category_id -> MyProductList {products, hasNext}.
        s.get("/api/products", r -> products(store, r.header("packagename"), r.query("category_id"), r.query("page")));
        // ProductFragment (by category): mGetProductByCategory, ?category_id -> every product of it.
        s.get("/api/getProductsByCategory", r -> {
            String categoryId = r.query("category_id");
            List<JsonObject> items = ofShop(store, "products", r.header("packagename"),
                    p -> Objects.equals(categoryId, Store.text(p, "category_id")));
            return Reply.json(productPage(store, items, null, Math.max(1, items.size())));
        });
        // MainActivityFragment's products section: mGetProductDataIST (GET) on the add path.
        s.get("/business/add-product", r -> products(store, r.header("packagename"), null, r.query("page")));

        // AddProductOrCategories: addProductIST, headers packagename (USER_APP_PACKAGE_NAME) and
        // userid; name, price, description, category_id, file image (optional).
        s.post("/business/add-product", r -> {
            JsonObject app = ownedApp(store, r.header("packagename"), r.header("userid"));
            if (app == null) {
                return Reply.json(AuthRoutes.failure("Only the app's owner can add products"));
            }
            String packageName = Store.text(app, "package_name");
            String refusal = productRefusal(store, packageName, r);
            if (refusal != null) {
                return Reply.json(AuthRoutes.failure(refusal));
            }
            JsonObject product = new JsonObject();
            product.addProperty("package_name", packageName);
            productFields(product, r, r.file("image") == null ? null : s.saveUpload(r.file("image")));
            JsonObject stored = store.insert("products", product);
            JsonObject reply = AuthRoutes.success(true);
            reply.addProperty("product_id", AuthRoutes.id(stored));
            reply.addProperty("message", "Product added");
            return Reply.json(reply);
        });

        // AddProductOrCategories (isEdit): addProductData, header userid; product_id and the
        // fields as in add-product. Only the owner of the product's shop may change it.
        s.post("/business/edit-product", r -> {
            JsonObject product = store.get("products", r.field("product_id"));
            JsonObject app = product == null ? null
                    : ownedApp(store, Store.text(product, "package_name"), r.header("userid"));
            if (app == null) {
                return Reply.json(AuthRoutes.failure("No such product of this owner"));
            }
            String refusal = productRefusal(store, Store.text(app, "package_name"), r);
            if (refusal != null) {
                return Reply.json(AuthRoutes.failure(refusal));
            }
            String image = r.file("image") == null ? null : s.saveUpload(r.file("image"));
            store.update("products", AuthRoutes.id(product), p -> productFields(p, r, image));
            JsonObject reply = AuthRoutes.success(true);
            reply.addProperty("message", "Product updated");
            return Reply.json(reply);
        });

        // Product screens: deleteProduct, header packagename (the app on screen), product_id.
        s.post("/api/deleteProduct", r -> delete(store, "products", r.header("packagename"), r.field("product_id")));

        // CategoriesActivity, AddProductOrCategories, the homes: mGetCategoriesIST, headers userid
        // and packagename (USER_APP_PACKAGE_NAME), ?page -> CategoriesIST {data: [{id,
        // categoryName, categoryImage}]}, 10 a page; a page past the end is empty.
        s.get("/api/productCategories", r -> {
            Store.Page page = Store.page(ofShop(store, "categories", r.header("packagename"), null),
                    r.query("page"), PAGE_SIZE);
            JsonArray data = new JsonArray();
            for (JsonObject category : page.items) {
                data.add(categoryView(category));
            }
            JsonObject reply = AuthRoutes.success(true);
            reply.add("data", data);
            reply.addProperty("hasNext", page.hasNext);
            return Reply.json(reply);
        });

        // AddProductOrCategories: addCategory, headers userid and packagename
        // (USER_APP_PACKAGE_NAME); name, file image (optional). A name the shop has is refused.
        s.post("/business/add-cateogry", r -> {
            JsonObject app = ownedApp(store, r.header("packagename"), r.header("userid"));
            if (app == null) {
                return Reply.json(AuthRoutes.failure("Only the app's owner can add categories"));
            }
            String packageName = Store.text(app, "package_name");
            String name = text(r.field("name")).trim();
            String refusal = categoryRefusal(store, packageName, name, null);
            if (refusal != null) {
                return Reply.json(AuthRoutes.failure(refusal));
            }
            JsonObject category = new JsonObject();
            category.addProperty("package_name", packageName);
            category.addProperty("name", name);
            if (r.file("image") != null) {
                category.addProperty("image", s.saveUpload(r.file("image")));
            }
            JsonObject stored = store.insert("categories", category);
            JsonObject reply = AuthRoutes.success(true);
            reply.addProperty("category_id", AuthRoutes.id(stored));
            reply.addProperty("message", "Category added");
            return Reply.json(reply);
        });

        // AddProductOrCategories (isEditcategory): mPostCategory, header userid; category_id, name.
        s.post("/business/edit-category", r -> {
            JsonObject category = store.get("categories", r.field("category_id"));
            JsonObject app = category == null ? null
                    : ownedApp(store, Store.text(category, "package_name"), r.header("userid"));
            if (app == null) {
                return Reply.json(AuthRoutes.failure("No such category of this owner"));
            }
            String name = text(r.field("name")).trim();
            String refusal = categoryRefusal(store, Store.text(app, "package_name"), name, AuthRoutes.id(category));
            if (refusal != null) {
                return Reply.json(AuthRoutes.failure(refusal));
            }
            store.update("categories", AuthRoutes.id(category), c -> c.addProperty("name", name));
            JsonObject reply = AuthRoutes.success(true);
            reply.addProperty("message", "Category updated");
            return Reply.json(reply);
        });

        // CategoriesActivity: deleteProduct on deleteCategory, header packagename, category_id.
        // Its products go with it.
        s.post("/api/deleteCategory", r -> {
            String id = r.field("category_id");
            Reply reply = delete(store, "categories", r.header("packagename"), id);
            if (reply.status == 200 && store.get("categories", id) == null) {
                store.removeIf("products", p -> Objects.equals(id, Store.text(p, "category_id"))
                        && Objects.equals(r.header("packagename"), Store.text(p, "package_name")));
            }
            return reply;
        });

        // ---- the cart's order ----

        // CheckoutActivity.createOrderOffline: mPostProductData, headers userid (the customer id
        // the app keeps, AppPreference useridcustomer) and packagename (the shop); JSON
        // {payment_type, items: [{count, id}], address_id} -> {success, order_id}.
        s.post("/api/createOrder", r -> {
            String packageName = r.header("packagename");
            JsonObject body = r.json();
            if (IstRoutes.appByPackage(store, packageName) == null) {
                return Reply.json(AuthRoutes.failure("No shop for this package"));
            }
            JsonArray lines = body == null || !body.has("items") || !body.get("items").isJsonArray()
                    ? new JsonArray() : body.getAsJsonArray("items");
            if (lines.size() == 0) {
                return Reply.json(AuthRoutes.failure("The cart is empty"));
            }
            String customer = text(r.header("userid")).trim();
            JsonObject address = store.get("addresses", Store.text(body, "address_id"));
            if (address == null || (!customer.isEmpty() && !customer.equals(Store.text(address, "userid")))) {
                return Reply.json(AuthRoutes.failure("Select a delivery address"));
            }
            JsonArray items = new JsonArray();
            int total = 0;
            for (JsonElement line : lines) {
                JsonObject l = line.isJsonObject() ? line.getAsJsonObject() : new JsonObject();
                JsonObject product = store.get("products", Store.text(l, "id"));
                int qty = WalletRoutes.positive(Store.text(l, "count"));
                if (product == null || !packageName.equals(Store.text(product, "package_name")) || qty <= 0) {
                    return Reply.json(AuthRoutes.failure("Unknown product or quantity"));
                }
                int subtotal = WalletRoutes.positive(Store.text(product, "price")) * qty;
                total += subtotal;
                JsonObject item = new JsonObject();
                item.addProperty("order_product_id", AuthRoutes.id(product));
                item.addProperty("order_qty", String.valueOf(qty));
                item.addProperty("order_subtotal", String.valueOf(subtotal));
                item.addProperty("product_name", Store.text(product, "name"));
                items.add(item);
            }
            JsonObject order = new JsonObject();
            order.addProperty("userid", customer.isEmpty() ? Store.text(address, "userid") : customer);
            order.addProperty("package_name", packageName);
            order.addProperty("order_total", String.valueOf(total));
            order.addProperty("order_status", "order_pending");
            order.addProperty("payment_status", "unpaid");
            order.addProperty("payment_type", text(Store.text(body, "payment_type")));
            for (String key : ADDRESS_KEYS) {
                order.addProperty("deliver_address_" + key, text(Store.text(address, key)));
            }
            order.add("orders", items);
            JsonObject stored = store.insert("orders", order);
            JsonObject reply = AuthRoutes.success(true);
            reply.addProperty("order_id", AuthRoutes.id(stored));
            reply.addProperty("message", "Order placed");
            return Reply.json(reply);
        });

        // ---- offers ----

        // OffersActivity: mGetOffersData, header packagename, ?page -> Offers {data: [{id, title,
        // description, image}]}: the offers the app's owner added, newest first, 10 a page; a
        // page past the end is empty.
        s.get("/api/offers", r -> {
            JsonObject app = IstRoutes.appByPackage(store, r.header("packagename"));
            String owner = app == null ? null : Store.text(app, "userid");
            List<JsonObject> offers = store.filter("offers", o -> owner != null && owner.equals(Store.text(o, "userid")));
            Collections.reverse(offers);
            JsonArray data = new JsonArray();
            for (JsonObject o : Store.page(offers, r.query("page"), PAGE_SIZE).items) {
                JsonObject offer = new JsonObject();
                offer.addProperty("id", number(AuthRoutes.id(o)));
                offer.addProperty("title", Store.text(o, "title"));
                offer.addProperty("description", text(Store.text(o, "description")));
                offer.addProperty("image", text(Store.text(o, "image")));
                data.add(offer);
            }
            return AuthRoutes.data(data);
        });

        // AddOffers: addOffers, header userid (pref "meldadex"); title, description, file image.
        s.post("/api/addOffer", r -> {
            String userId = r.header("userid");
            if (AuthRoutes.user(store, userId) == null) {
                return Reply.json(AuthRoutes.failure("Unknown user"));
            }
            String title = text(r.field("title")).trim();
            if (title.isEmpty()) {
                return Reply.json(AuthRoutes.failure("title is required"));
            }
            JsonObject offer = new JsonObject();
            offer.addProperty("userid", userId);
            offer.addProperty("title", title);
            offer.addProperty("description", text(r.field("description")).trim());
            if (r.file("image") != null) {
                offer.addProperty("image", s.saveUpload(r.file("image")));
            }
            JsonObject stored = store.insert("offers", offer);
            JsonObject reply = AuthRoutes.success(true);
            reply.addProperty("offer_id", AuthRoutes.id(stored));
            reply.addProperty("message", "Offer added");
            return Reply.json(reply);
        });

        // OffersActivity: deleteProduct on deleteOffer, header packagename, offer_id: an offer of
        // that app's owner.
        s.post("/api/deleteOffer", r -> {
            JsonObject app = IstRoutes.appByPackage(store, r.header("packagename"));
            JsonObject offer = store.get("offers", r.field("offer_id"));
            if (app == null || offer == null || !Objects.equals(Store.text(app, "userid"), Store.text(offer, "userid"))) {
                return Reply.json(AuthRoutes.failure("No such offer in this app"));
            }
            store.remove("offers", AuthRoutes.id(offer));
            return Reply.json(deleted());
        });

        // ---- gallery ----

        // GalleryActivity, the homes: mGetImagesData, header packagename -> GalleryList {data:
        // [{imageId, imageUrl}]}, newest first.
        s.get("/api/gallery", r -> {
            List<JsonObject> images = ofShop(store, "gallery", r.header("packagename"), null);
            JsonArray data = new JsonArray();
            for (int i = images.size() - 1; i >= 0; i--) {
                JsonObject image = new JsonObject();
                image.addProperty("imageId", number(AuthRoutes.id(images.get(i))));
                image.addProperty("imageUrl", Store.text(images.get(i), "image"));
                data.add(image);
            }
            return AuthRoutes.data(data);
        });

        // AddGallery: addGalleryIST, header packagename; file image.
        s.post("/api/addGallery", r -> {
            JsonObject app = IstRoutes.appByPackage(store, r.header("packagename"));
            if (app == null) {
                return Reply.json(AuthRoutes.failure("No app for this package"));
            }
            if (r.file("image") == null) {
                return Reply.json(AuthRoutes.failure("image is required"));
            }
            JsonObject image = new JsonObject();
            image.addProperty("package_name", Store.text(app, "package_name"));
            image.addProperty("image", s.saveUpload(r.file("image")));
            JsonObject stored = store.insert("gallery", image);
            JsonObject reply = AuthRoutes.success(true);
            reply.addProperty("image_id", AuthRoutes.id(stored));
            reply.addProperty("imageUrl", Store.text(stored, "image"));
            return Reply.json(reply);
        });

        // GalleryActivity: deleteProduct on deleteGallery, header packagename, image_id.
        s.post("/api/deleteGallery", r -> delete(store, "gallery", r.header("packagename"), r.field("image_id")));

        // ---- videos and channels ----

        // VideoFragment, the homes: mGetVideosData, header packagename -> VideosModel {success,
        // data: [{id, title, videoUrl}]}, newest first.
        s.get("/api/videos", r -> {
            List<JsonObject> videos = ofShop(store, "videos", r.header("packagename"), null);
            JsonArray data = new JsonArray();
            for (int i = videos.size() - 1; i >= 0; i--) {
                JsonObject video = new JsonObject();
                video.addProperty("id", number(AuthRoutes.id(videos.get(i))));
                video.addProperty("title", text(Store.text(videos.get(i), "title")));
                video.addProperty("videoUrl", Store.text(videos.get(i), "video_url"));
                data.add(video);
            }
            return AuthRoutes.data(data);
        });

        // VideoFragment (check 20), the homes, YoutubeGuideFragmentPost: mGetChannelData, header
        // packagename -> ChannelModel {success, data: [{channelId, title, url (a thumbnail)}]}.
        s.get("/api/channels", r -> {
            String packageName = r.header("packagename");
            JsonArray data = new JsonArray();
            JsonObject app = IstRoutes.appByPackage(store, packageName);
            String linked = app == null ? "" : text(Store.text(app, "channel")).trim();
            if (!linked.isEmpty()) {
                int space = linked.indexOf(' ');
                data.add(channelView(store, linked, space < 0 ? "" : linked.substring(space + 1).trim()));
            }
            for (JsonObject channel : ofShop(store, "channels", packageName, null)) {
                data.add(channelView(store, Store.text(channel, "channel_id"), Store.text(channel, "title")));
            }
            return AuthRoutes.data(data);
        });

        // AddVideoActivity (showvideo=video): addVideoIST, header packagename; video_url.
        s.post("/api/addVideo", r -> {
            JsonObject app = IstRoutes.appByPackage(store, r.header("packagename"));
            String url = text(r.field("video_url")).trim();
            if (app == null || url.isEmpty()) {
                return Reply.json(AuthRoutes.failure(app == null ? "No app for this package" : "video_url is required"));
            }
            JsonObject video = new JsonObject();
            video.addProperty("package_name", Store.text(app, "package_name"));
            video.addProperty("video_url", url);
            video.addProperty("title", text(r.field("title")).trim());
            JsonObject stored = store.insert("videos", video);
            JsonObject reply = AuthRoutes.success(true);
            reply.addProperty("video_id", AuthRoutes.id(stored));
            return Reply.json(reply);
        });

        // AddVideoActivity (showvideo=channelvideo): addVideoIST, header packagename; channel_id,
        // title.
        s.post("/api/addChannel", r -> {
            JsonObject app = IstRoutes.appByPackage(store, r.header("packagename"));
            String channelId = text(r.field("channel_id")).trim();
            if (app == null || channelId.isEmpty()) {
                return Reply.json(AuthRoutes.failure(app == null ? "No app for this package" : "channel_id is required"));
            }
            JsonObject channel = new JsonObject();
            channel.addProperty("package_name", Store.text(app, "package_name"));
            channel.addProperty("channel_id", channelId);
            channel.addProperty("title", text(r.field("title")).trim());
            JsonObject stored = store.insert("channels", channel);
            JsonObject reply = AuthRoutes.success(true);
            reply.addProperty("channel_id", AuthRoutes.id(stored));
            return Reply.json(reply);
        });

        // VideoFragment: deleteProduct on deleteVideo, header packagename, video_id.
        s.post("/api/deleteVideo", r -> delete(store, "videos", r.header("packagename"), r.field("video_id")));

        // YouTube Data API, part=snippet,contentDetails (ChannelVideos, MainActivityFragment):
        // activities?channelId&maxResults&pageToken -> {items: [{id, snippet: {type: "upload",
        // title, channelId, channelTitle, thumbnails: {default, standard: {url}}}, contentDetails:
        // {upload: {videoId}}}], nextPageToken (absent on the last page)}, newest first. The
        // token is the index of the page's first item. (part=snippet alone is BuilderRoutes'.)
        s.route("GET", "/youtube/v3/activities", r -> text(r.query("part")).contains("contentDetails"), r -> {
            String channelId = r.query("channelId");
            JsonObject channel = store.findBy("youtube_channels", "id", channelId);
            List<JsonObject> videos = store.filter("youtube_videos",
                    v -> channelId != null && channelId.equals(Store.text(v, "channelId")));
            int max = WalletRoutes.positive(r.query("maxResults"));
            max = max == 0 ? 5 : Math.min(max, 50);
            int from = Math.min(WalletRoutes.positive(r.query("pageToken")), videos.size());
            int to = Math.min(videos.size(), from + max);
            JsonArray items = new JsonArray();
            for (int i = videos.size() - 1 - from; i > videos.size() - 1 - to; i--) {
                JsonObject video = videos.get(i);
                String videoId = Store.text(video, "video_id") == null ? AuthRoutes.id(video) : Store.text(video, "video_id");
                JsonObject url = new JsonObject();
                url.addProperty("url", text(Store.text(video, "thumbnail")));
                JsonObject thumbnails = new JsonObject();
                thumbnails.add("default", url);
                thumbnails.add("standard", url);
                JsonObject snippet = new JsonObject();
                snippet.addProperty("type", "upload");
                snippet.addProperty("title", Store.text(video, "title"));
                snippet.addProperty("channelId", channelId);
                snippet.addProperty("channelTitle", Store.text(channel, "title"));
                snippet.add("thumbnails", thumbnails);
                JsonObject upload = new JsonObject();
                upload.addProperty("videoId", videoId);
                JsonObject details = new JsonObject();
                details.add("upload", upload);
                JsonObject item = new JsonObject();
                item.addProperty("id", AuthRoutes.id(video));
                item.add("snippet", snippet);
                item.add("contentDetails", details);
                items.add(item);
            }
            JsonObject reply = new JsonObject();
            reply.add("items", items);
            if (to < videos.size()) {
                reply.addProperty("nextPageToken", String.valueOf(to));
            }
            return Reply.json(reply);
        });

        // ---- RSS feed list ----

        // RssFeedsListActivity, the homes: mRSSFeeds, header packagename -> FeedListModel {data:
        // [{title, feedUrl}]}: the feeds added to the app, oldest first.
        s.get("/v4/get-feeds", r -> {
            JsonArray data = new JsonArray();
            for (JsonObject feed : ofShop(store, "feeds", r.header("packagename"), null)) {
                JsonObject item = new JsonObject();
                item.addProperty("title", Store.text(feed, "title"));
                item.addProperty("feedUrl", Store.text(feed, "feed_url"));
                data.add(item);
            }
            return AuthRoutes.data(data);
        });

        // ---- Facebook page (Graph API) ----

        // FacebookFeedsFragment, the homes: /vX.Y/{page}/posts?access_token&fields&limit&after ->
        // Feed {data: [{message, full_picture, type, source}], paging: {cursors: {after}, next}}:
        // the page's posts, newest first; next only while more follow.
        s.route("GET", "/{version}/{page}/posts", r -> r.pathParam("version").matches("v[0-9.]+"),
                r -> graphPage(store, "facebook_posts", r, new String[]{"message", "full_picture", "type", "source"}));

        // MainActivityFragment: /vX.Y/{page}/videos -> Example {data: [{source, title,
        // thumbnails: {data: [{uri}]}}], paging}.
        s.route("GET", "/{version}/{page}/videos", r -> r.pathParam("version").matches("v[0-9.]+"),
                r -> graphPage(store, "facebook_videos", r, new String[]{"source", "title"}));

        // ---- Instagram ----

        // InstaIstFragment, the homes: API v1 users/{id}/media/recent?access_token&max_id (the id
        // the app keeps as pref instaid) -> GetInstaModelPost {data: [{id, type, caption: {text},
        // images: {standard_resolution: {url}}, videos: {standard_resolution: {url}}}],
        // pagination: {next_max_id}}, newest first, 10 a page; max_id is the id the page starts
        // after. A token of another account is refused as Instagram does (400). (users/self is
        // BuilderRoutes'.)
        s.get("/v1/users/{id}/media/recent", r -> {
            JsonObject account = store.findBy("instagram_accounts", "access_token", r.query("access_token"));
            if (account == null || !Objects.equals(r.pathParam("id"), Store.text(account, "id"))) {
                JsonObject meta = new JsonObject();
                meta.addProperty("code", 400);
                meta.addProperty("error_type", "OAuthAccessTokenException");
                meta.addProperty("error_message", "The access_token provided is invalid.");
                JsonObject error = new JsonObject();
                error.add("meta", meta);
                return Reply.json(400, error);
            }
            String userId = Store.text(account, "id");
            List<JsonObject> media = store.filter("instagram_media", m -> userId.equals(Store.text(m, "user_id")));
            List<JsonObject> newestFirst = new ArrayList<>();
            for (int i = media.size() - 1; i >= 0; i--) {
                newestFirst.add(media.get(i));
            }
            String maxId = text(r.query("max_id")).trim();
            int from = 0;
            if (!maxId.isEmpty()) {
                while (from < newestFirst.size() && !maxId.equals(AuthRoutes.id(newestFirst.get(from)))) {
                    from++;
                }
                from++;
            }
            int to = Math.min(newestFirst.size(), from + PAGE_SIZE);
            JsonArray data = new JsonArray();
            for (int i = from; i < to; i++) {
                JsonObject m = newestFirst.get(i);
                JsonObject item = new JsonObject();
                item.addProperty("id", AuthRoutes.id(m));
                item.addProperty("type", Store.text(m, "type") == null ? "image" : Store.text(m, "type"));
                JsonObject caption = new JsonObject();
                caption.addProperty("text", Store.text(m, "caption"));
                item.add("caption", caption);
                item.add("images", resolution(Store.text(m, "image")));
                if (Store.text(m, "video") != null) {
                    item.add("videos", resolution(Store.text(m, "video")));
                }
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
    }

    /** One page of a shop's products (of one category when categoryId is given) -> MyProductList. */
    private static Reply products(Store store, String packageName, String categoryId, String page) {
        List<JsonObject> items = ofShop(store, "products", packageName,
                p -> AuthRoutes.isEmpty(categoryId) || categoryId.equals(Store.text(p, "category_id")));
        return Reply.json(productPage(store, items, page, PAGE_SIZE));
    }

    private static JsonObject productPage(Store store, List<JsonObject> items, String page, int size) {
        Store.Page p = Store.page(items, page, size);
        JsonArray products = new JsonArray();
        for (JsonObject product : p.items) {
            JsonObject category = store.get("categories", Store.text(product, "category_id"));
            JsonObject view = new JsonObject();
            view.addProperty("id", number(AuthRoutes.id(product)));
            view.addProperty("name", Store.text(product, "name"));
            view.addProperty("price", WalletRoutes.positive(Store.text(product, "price")));
            view.addProperty("image", text(Store.text(product, "image")));
            view.addProperty("description", text(Store.text(product, "description")));
            view.addProperty("categoryid", text(Store.text(product, "category_id")));
            view.addProperty("categoryname", text(Store.text(category, "name")));
            products.add(view);
        }
        JsonObject reply = AuthRoutes.success(true);
        reply.add("products", products);
        reply.addProperty("hasNext", p.hasNext);
        return reply;
    }

    private static JsonObject categoryView(JsonObject category) {
        JsonObject view = new JsonObject();
        view.addProperty("id", number(AuthRoutes.id(category)));
        view.addProperty("categoryName", Store.text(category, "name"));
        view.addProperty("categoryImage", text(Store.text(category, "image")));
        return view;
    }

    /** ChannelData: channelId, title (the stored one, else YouTube's), url (its thumbnail). */
    private static JsonObject channelView(Store store, String channelId, String title) {
        String first = text(channelId).trim().split(" ")[0];
        JsonObject known = store.findBy("youtube_channels", "id", first);
        JsonObject view = new JsonObject();
        view.addProperty("channelId", channelId);
        view.addProperty("title", !AuthRoutes.isEmpty(title) ? title : text(Store.text(known, "title")));
        view.addProperty("url", text(Store.text(known, "thumbnail")));
        return view;
    }

    /**
     * A page of the Graph API's edge (posts or videos of a page): the records of the page, newest
     * first, limit a page (25 when not given); the cursor is the id of the page's last record.
     */
    private static Reply graphPage(Store store, String collection, Request r, String[] keys) {
        String page = r.pathParam("page");
        List<JsonObject> records = store.filter(collection, p -> page.equalsIgnoreCase(text(Store.text(p, "page"))));
        List<JsonObject> newestFirst = new ArrayList<>();
        for (int i = records.size() - 1; i >= 0; i--) {
            newestFirst.add(records.get(i));
        }
        int limit = WalletRoutes.positive(r.query("limit"));
        limit = limit == 0 ? GRAPH_PAGE : limit;
        String after = text(r.query("after")).trim();
        int from = 0;
        if (!after.isEmpty()) {
            while (from < newestFirst.size() && !after.equals(AuthRoutes.id(newestFirst.get(from)))) {
                from++;
            }
            from++;
        }
        int to = Math.min(newestFirst.size(), from + limit);
        JsonArray data = new JsonArray();
        for (int i = from; i < to; i++) {
            JsonObject record = newestFirst.get(i);
            JsonObject item = new JsonObject();
            item.addProperty("id", page + "_" + AuthRoutes.id(record));
            for (String key : keys) {
                if (Store.text(record, key) != null) {
                    item.addProperty(key, Store.text(record, key));
                }
            }
            if (Store.text(record, "thumbnail") != null) {
                JsonObject uri = new JsonObject();
                uri.addProperty("uri", Store.text(record, "thumbnail"));
                JsonArray list = new JsonArray();
                list.add(uri);
                JsonObject thumbnails = new JsonObject();
                thumbnails.add("data", list);
                item.add("thumbnails", thumbnails);
            }
            data.add(item);
        }
        JsonObject paging = new JsonObject();
        if (to > from) {
            JsonObject cursors = new JsonObject();
            cursors.addProperty("after", AuthRoutes.id(newestFirst.get(to - 1)));
            paging.add("cursors", cursors);
            if (to < newestFirst.size()) {
                paging.addProperty("next", "https://graph.facebook.com/" + r.pathParam("version") + "/" + page
                        + "/" + r.path().substring(r.path().lastIndexOf('/') + 1)
                        + "?limit=" + limit + "&after=" + AuthRoutes.id(newestFirst.get(to - 1)));
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("data", data);
        reply.add("paging", paging);
        return Reply.json(reply);
    }

    private static JsonObject resolution(String url) {
        JsonObject u = new JsonObject();
        u.addProperty("url", url);
        JsonObject r = new JsonObject();
        r.add("standard_resolution", u);
        return r;
    }

    /** Why the product fields can't be taken for the shop, or null. */
    /** The fields that add-product and edit-product take; image (a saved upload) when given. */
    private static void productFields(JsonObject product, Request r, String image) {
        product.addProperty("category_id", r.field("category_id").trim());
        product.addProperty("name", r.field("name").trim());
        product.addProperty("price", String.valueOf(WalletRoutes.positive(r.field("price"))));
        product.addProperty("description", text(r.field("description")));
        if (image != null) {
            product.addProperty("image", image);
        }
    }

    private static String productRefusal(Store store, String packageName, Request r) {
        if (text(r.field("name")).trim().isEmpty()) {
            return "name is required";
        }
        if (WalletRoutes.positive(r.field("price")) <= 0) {
            return "price must be a whole number above 0";
        }
        JsonObject category = store.get("categories", text(r.field("category_id")).trim());
        if (category == null || !packageName.equals(Store.text(category, "package_name"))) {
            return "Select a category of this app";
        }
        return null;
    }

    /** Why the category name can't be taken (empty, or another category of the shop has it), or null. */
    private static String categoryRefusal(Store store, String packageName, String name, String exceptId) {
        if (name.isEmpty()) {
            return "name is required";
        }
        JsonObject same = store.find("categories", c -> packageName.equals(Store.text(c, "package_name"))
                && name.equalsIgnoreCase(text(Store.text(c, "name")).trim()) && !AuthRoutes.id(c).equals(exceptId));
        return same == null ? null : "This category already exists";
    }

    /** The app of this package when the user owns it, else null. */
    private static JsonObject ownedApp(Store store, String packageName, String userId) {
        JsonObject app = IstRoutes.appByPackage(store, packageName);
        return app != null && !AuthRoutes.isEmpty(userId) && userId.equals(Store.text(app, "userid")) ? app : null;
    }

    /** Removes the record when it belongs to the shop -> {success}. */
    private static Reply delete(Store store, String collection, String packageName, String id) {
        JsonObject record = store.get(collection, id);
        if (record == null || AuthRoutes.isEmpty(packageName) || !packageName.equals(Store.text(record, "package_name"))) {
            return Reply.json(AuthRoutes.failure("Nothing to delete in this app"));
        }
        store.remove(collection, id);
        return Reply.json(deleted());
    }

    private static JsonObject deleted() {
        JsonObject reply = AuthRoutes.success(true);
        reply.addProperty("message", "Deleted");
        return reply;
    }

    /** The shop's records (package_name), oldest first, that match (all when match is null). */
    private static List<JsonObject> ofShop(Store store, String collection, String packageName, Predicate<JsonObject> match) {
        return store.filter(collection, c -> !AuthRoutes.isEmpty(packageName)
                && packageName.equals(Store.text(c, "package_name")) && (match == null || match.test(c)));
    }

    private static int number(String id) {
        try {
            return Integer.parseInt(id);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static String text(String value) {
        return value == null ? "" : value;
    }
}
