// Stand-in for the app's backend and the outside APIs it calls (in-memory; for tests and the start
// command). WalletRoutes: the endpoints of wallet, coins and payments.
package com.meldadex.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * Wallet (balance, history, top-ups), coupons, payment captures, a shop's menu and its orders, and
 * the shop lists of the shops tab (nearby, featured, latest). Only Razorpay can confirm a payment
 * and it can't be reached here, so, as a billing stand-in, every capture answers unpaid: no top-up,
 * app or order is ever marked paid here (a test that needs the paid state sets it in the store).
 *
 * Records (collection: fields):
 * <ul>
 * <li>users (AuthRoutes): coins (a number) is the wallet balance.</li>
 * <li>wallet: userid, amount (whole rupees, as text), type (credit|debit), description, date.</li>
 * <li>topups: userid, amount, status (initiated).</li>
 * <li>coupons (put in by a test or the start): code, amount (coins it credits, 0 when absent),
 * description. A known code is accepted once per user; codes are compared ignoring case.</li>
 * <li>coupon_redemptions: userid, code.</li>
 * <li>apps (BuilderRoutes): app_id (else id), userid (the owner), app_name, package_name, icon,
 * about (About's keys: aboutUs, businessAddress, latitude, longitude), payment_status,
 * app_status, app_live, featured (true: listed as featured). What an app lacks, the owner's
 * profile gives: profile_lop_name, profile_about_lop, profile_icon, profile_city and
 * profile_state, profile_latitude and profile_longitude (post-data stores the location
 * there).</li>
 * <li>categories, products (IstContentRoutes, the shop's add-cateogry / add-product):
 * package_name (the shop); categories: name; products: category_id, name, price.</li>
 * <li>addresses (the customer's delivery addresses): userid, full_name, mobile_no, address1,
 * address2, landmark, city, state, pin.</li>
 * <li>places (IstRoutes): place_id, result (Places details: name, formatted_address or
 * vicinity, geometry {location {lat, lng}}, photos): the Places nearby search answers from
 * them.</li>
 * <li>orders (IstRoutes lists them to the merchant and the customer): userid (the customer),
 * package_name (the shop), order_total, order_status (order_pending first), payment_status
 * (unpaid|paid), deliver_address_* (OrderDetails' keys, copied from the address), orders:
 * [{order_product_id, order_qty, order_subtotal, product_name}].</li>
 * </ul>
 */
public class WalletRoutes {

    /** Shops farther than this from the asked location are not nearby. */
    static final double NEARBY_KM = 50;

    /** Places search results a page, as Google gives them. */
    private static final int PLACES_PAGE = 20;

    private static final String[] ADDRESS_KEYS = {
            "full_name", "mobile_no", "address1", "address2", "landmark", "city", "state", "pin"};

    static void register(BackendServer s) {
        Store store = s.store();

        // mGetWalletBalance, header userid (USER_ID) -> EarnConisModel {data: [{coins, slug}]}.
        s.get("/api/get-wallet", r -> {
            JsonObject user = AuthRoutes.user(store, r.header("userid"));
            if (user == null) {
                return Reply.json(AuthRoutes.failure("Unknown user"));
            }
            JsonObject coins = new JsonObject();
            coins.addProperty("coins", String.valueOf(coinsOf(user)));
            coins.addProperty("slug", Store.text(user.getAsJsonObject("profile"), "profile_slug"));
            JsonArray data = new JsonArray();
            data.add(coins);
            return AuthRoutes.data(data);
        });

        // getWalletHistory, header userid -> WalletHistoryModel {data: [Wallet]}, newest first.
        s.get("/api/wallet-history", r -> {
            String userId = r.header("userid");
            List<JsonObject> entries = store.filter("wallet",
                    w -> userId != null && userId.equals(Store.text(w, "userid")));
            Collections.reverse(entries);
            JsonArray data = new JsonArray();
            for (JsonObject entry : entries) {
                JsonObject w = new JsonObject();
                for (String key : new String[]{"amount", "type", "description", "date"}) {
                    w.add(key, entry.get(key));
                }
                data.add(w);
            }
            JsonObject reply = AuthRoutes.success(AuthRoutes.user(store, userId) != null);
            reply.add("data", data);
            return Reply.json(reply);
        });

        // PaymentManager.createInvoiceAgainstAddCash: header userid ("meldadex"), amount (whole
        // rupees) -> {success, topup_id}.
        s.post("/bot/initiateTopup", r -> {
            String userId = r.header("userid");
            if (AuthRoutes.user(store, userId) == null) {
                return Reply.json(AuthRoutes.failure("Unknown user"));
            }
            int amount = positive(r.field("amount"));
            if (amount <= 0) {
                return Reply.json(AuthRoutes.failure("Enter a valid amount"));
            }
            JsonObject topup = new JsonObject();
            topup.addProperty("userid", userId);
            topup.addProperty("amount", amount);
            topup.addProperty("status", "initiated");
            topup = store.insert("topups", topup);
            JsonObject reply = AuthRoutes.success(true);
            reply.addProperty("topup_id", AuthRoutes.id(topup));
            reply.addProperty("message", "Top-up initiated");
            return Reply.json(reply);
        });

        // The captures of PaymentManager: capturePaymentAddCash (a top-up: header userid,
        // topup_id, razorpay_payment_id), capturePayment (a value-added service, RazorPayActivity
        // mode 2: header appid, razorpay_payment_id -> CapturePaymentModel) and
        // capturePaymentBusiness (an order, mode 4: headers packagename, userid; amount,
        // payment_id, order_id). Nothing can check a payment with Razorpay here, so each answers
        // unpaid ({success: false}) and marks nothing paid.
        for (String capture : new String[]{"/bot/capturePayment", "/api/capture-payment",
                "/business-payment/user-payment-to-provider"}) {
            s.post(capture, r -> Reply.json(AuthRoutes.failure("Payment not confirmed")));
        }

        // RedeemCouponCodeActivity.checkCoupon: header userid ("meldadex"), coupon_code: success
        // while the code is known and not yet redeemed by this user.
        s.post("/bot/checkCoupon", r -> {
            String refused = couponRefusal(store, r.header("userid"), r.field("coupon_code"));
            JsonObject reply = AuthRoutes.success(refused == null);
            reply.addProperty("message", refused == null ? "Coupon is valid" : refused);
            return Reply.json(reply);
        });

        // RedeemCouponCodeActivity.applyCouponCode: header userid (USER_ID), coupon_code -> {success,
        // message}; the coupon's amount goes to the wallet.
        s.post("/api/coupon-applied", r -> {
            String userId = r.header("userid");
            String code = r.field("coupon_code");
            JsonObject coupon;
            synchronized (store) {
                String refused = couponRefusal(store, userId, code);
                if (refused != null) {
                    return Reply.json(AuthRoutes.failure(refused));
                }
                coupon = coupon(store, code);
                JsonObject redemption = new JsonObject();
                redemption.addProperty("userid", userId);
                redemption.addProperty("code", Store.text(coupon, "code"));
                store.insert("coupon_redemptions", redemption);
                int amount = positive(Store.text(coupon, "amount"));
                if (amount > 0) {
                    credit(store, userId, amount, "credit", "Coupon " + Store.text(coupon, "code"));
                }
            }
            JsonObject reply = AuthRoutes.success(true);
            reply.addProperty("message", "Coupon applied");
            return Reply.json(reply);
        });

        // MenuFragmentChild: mGetProductIST, header packagename (the shop) -> GetProductsData
        // {data: [{categoryName, products: [{id, productName, productPrice}]}]}.
        s.get("/business/get-product", r -> {
            String packageName = r.header("packagename");
            JsonArray data = new JsonArray();
            for (JsonObject category : ofShop(store, "categories", packageName)) {
                String categoryId = AuthRoutes.id(category);
                JsonArray products = new JsonArray();
                for (JsonObject product : ofShop(store, "products", packageName)) {
                    if (categoryId.equals(Store.text(product, "category_id"))) {
                        products.add(productView(product));
                    }
                }
                JsonObject c = new JsonObject();
                c.addProperty("categoryName", Store.text(category, "name"));
                c.add("products", products);
                data.add(c);
            }
            return AuthRoutes.data(data);
        });

        // AddressActivity: mGetAddressData, header userid (USER_ID) -> GetAddressDetails {data:
        // [Address]}, oldest first.
        s.get("/business/get-delivery-address", r -> {
            String userId = r.header("userid");
            JsonArray data = new JsonArray();
            for (JsonObject address : store.filter("addresses",
                    a -> userId != null && userId.equals(Store.text(a, "userid")))) {
                address.remove("userid");
                data.add(address);
            }
            return AuthRoutes.data(data);
        });

        // AddressActivity.postAddress: header userid, address1, address2, landmark, full_name,
        // mobile_no, city, state, pin -> {success}.
        s.post("/business/add-delivery-address", r -> {
            String userId = r.header("userid");
            if (AuthRoutes.user(store, userId) == null) {
                return Reply.json(AuthRoutes.failure("Unknown user"));
            }
            JsonObject address = new JsonObject();
            address.addProperty("userid", userId);
            for (String key : ADDRESS_KEYS) {
                address.addProperty(key, r.field(key) == null ? "" : r.field(key));
            }
            address = store.insert("addresses", address);
            JsonObject reply = AuthRoutes.success(true);
            reply.addProperty("id", AuthRoutes.id(address));
            return Reply.json(reply);
        });

        // ReviewOrderFragment: placeOrder, headers userid and packagename, JSON {order_total,
        // deliver_address_id, orders: [{order_product_id, order_qty, order_subtotal}]}
        // -> ServerResponsePost {success, order_id}. Prices are the shop's; the total is summed here.
        s.post("/api/place-order", r -> {
            String userId = r.header("userid");
            String packageName = r.header("packagename");
            JsonObject body = r.json();
            if (AuthRoutes.user(store, userId) == null) {
                return Reply.json(AuthRoutes.failure("Unknown user"));
            }
            JsonArray lines = body == null || !body.has("orders") || !body.get("orders").isJsonArray()
                    ? new JsonArray() : body.getAsJsonArray("orders");
            if (lines.size() == 0) {
                return Reply.json(AuthRoutes.failure("The cart is empty"));
            }
            JsonObject address = store.get("addresses", Store.text(body, "deliver_address_id"));
            if (address == null || !userId.equals(Store.text(address, "userid"))) {
                return Reply.json(AuthRoutes.failure("Select a delivery address"));
            }
            JsonArray items = new JsonArray();
            int total = 0;
            for (JsonElement line : lines) {
                JsonObject l = line.getAsJsonObject();
                JsonObject product = store.get("products", Store.text(l, "order_product_id"));
                int qty = positive(Store.text(l, "order_qty"));
                if (product == null || !Objects.equals(packageName, Store.text(product, "package_name")) || qty <= 0) {
                    return Reply.json(AuthRoutes.failure("Unknown product or quantity"));
                }
                int subtotal = positive(Store.text(product, "price")) * qty;
                total += subtotal;
                JsonObject item = new JsonObject();
                item.addProperty("order_product_id", AuthRoutes.id(product));
                item.addProperty("order_qty", String.valueOf(qty));
                item.addProperty("order_subtotal", String.valueOf(subtotal));
                item.addProperty("product_name", Store.text(product, "name"));
                items.add(item);
            }
            JsonObject order = new JsonObject();
            order.addProperty("userid", userId);
            order.addProperty("package_name", packageName);
            order.addProperty("order_total", String.valueOf(total));
            order.addProperty("order_status", "order_pending");
            order.addProperty("payment_status", "unpaid");
            for (String key : ADDRESS_KEYS) {
                order.add("deliver_address_" + key, address.get(key));
            }
            order.add("orders", items);
            order = store.insert("orders", order);
            JsonObject reply = AuthRoutes.success(true);
            reply.addProperty("order_id", AuthRoutes.id(order));
            reply.addProperty("message", "Order placed");
            return Reply.json(reply);
        });

        // getNearbyBusiness, ?latitude&longitude&page: the apps within NEARBY_KM of the point,
        // nearest first, 10 a page -> NearbyBusinessModel {data: [BusinessData], hasNext}.
        s.get("/api/nearby-business", r -> {
            double[] at = point(r.query("latitude"), r.query("longitude"));
            List<JsonObject> shops = new ArrayList<>();
            for (JsonObject app : store.list("apps")) {
                JsonObject shop = business(store, app);
                shops.add(shop);
            }
            return shops(at == null ? new ArrayList<>() : nearest(at, shops), r.query("page"));
        });

        // Google Places nearby search (DukaanFragmentChild, ShowAllAppsActivity "business"),
        // ?location=lat,lng&rankby=distance&pagetoken: the places within NEARBY_KM, nearest first,
        // 20 a page -> PlacesDataModel {results, next_page_token (only while more follow)}.
        s.get("/maps/api/place/nearbysearch/json", r -> {
            String[] location = (r.query("location") == null ? "" : r.query("location")).split(",");
            double[] at = location.length == 2 ? point(location[0], location[1]) : null;
            List<JsonObject> near = new ArrayList<>();
            if (at != null) {
                near = nearest(at, placeResults(store));
            }
            int from = 0;
            String token = r.query("pagetoken");
            if (token != null && token.startsWith("page-")) {
                from = Math.min(near.size(), positive(token.substring(5)));
            }
            int to = Math.min(near.size(), from + PLACES_PAGE);
            JsonArray results = new JsonArray();
            for (JsonObject place : near.subList(from, to)) {
                results.add(place);
            }
            JsonObject reply = new JsonObject();
            reply.add("results", results);
            if (to < near.size()) {
                reply.addProperty("next_page_token", "page-" + to);
            }
            reply.addProperty("status", results.size() > 0 ? "OK" : "ZERO_RESULTS");
            return Reply.json(reply);
        });

        // getFeatured, ?page: the apps marked featured, newest first.
        s.get("/api/featured-apps", r -> {
            List<JsonObject> featured = new ArrayList<>();
            for (JsonObject app : store.list("apps")) {
                if (AuthRoutes.isTrue(Store.text(app, "featured"))) {
                    featured.add(0, business(store, app));
                }
            }
            return shops(featured, r.query("page"));
        });

        // getLatestApps, ?page: every app, newest first.
        s.get("/api/latest-apps", r -> {
            List<JsonObject> latest = new ArrayList<>();
            for (JsonObject app : store.list("apps")) {
                latest.add(0, business(store, app));
            }
            return shops(latest, r.query("page"));
        });
    }

    /** The balance of the user record. */
    static int coinsOf(JsonObject user) {
        return user.has("coins") && !user.get("coins").isJsonNull() ? user.get("coins").getAsInt() : 0;
    }

    /** Adds amount to the user's coins and a history entry. */
    static void credit(Store store, String userId, int amount, String type, String description) {
        store.update("users", userId, u -> u.addProperty("coins",
                coinsOf(u) + ("debit".equals(type) ? -amount : amount)));
        JsonObject entry = new JsonObject();
        entry.addProperty("userid", userId);
        entry.addProperty("amount", String.valueOf(amount));
        entry.addProperty("type", type);
        entry.addProperty("description", description);
        entry.addProperty("date", new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(new Date()));
        store.insert("wallet", entry);
    }

    private static JsonObject coupon(Store store, String code) {
        return code == null ? null
                : store.find("coupons", c -> code.trim().equalsIgnoreCase(Store.text(c, "code")));
    }

    /** Why the user can't redeem this code, or null when it can be. */
    private static String couponRefusal(Store store, String userId, String code) {
        if (AuthRoutes.user(store, userId) == null) {
            return "Unknown user";
        }
        JsonObject coupon = coupon(store, code);
        if (coupon == null) {
            return "Invalid coupon code";
        }
        String known = Store.text(coupon, "code");
        if (store.find("coupon_redemptions", c -> userId.equals(Store.text(c, "userid"))
                && known.equalsIgnoreCase(Store.text(c, "code"))) != null) {
            return "Coupon already applied";
        }
        return null;
    }

    /** The records of one shop (package_name), oldest first. */
    private static List<JsonObject> ofShop(Store store, String collection, String packageName) {
        return store.filter(collection, c -> !AuthRoutes.isEmpty(packageName)
                && packageName.equals(Store.text(c, "package_name")));
    }

    /** A product in Product's keys. */
    private static JsonObject productView(JsonObject product) {
        JsonObject p = new JsonObject();
        p.addProperty("id", AuthRoutes.id(product));
        p.addProperty("productName", Store.text(product, "name"));
        p.addProperty("productPrice", positive(Store.text(product, "price")));
        return p;
    }

    /**
     * An app in BusinessData's keys. The app's about (an object with About's keys, or a text),
     * icon and name come first; the owner's profile fills what the app lacks, the location too.
     */
    static JsonObject business(Store store, JsonObject app) {
        JsonObject owner = AuthRoutes.user(store, Store.text(app, "userid"));
        JsonObject profile = owner == null ? new JsonObject() : owner.getAsJsonObject("profile");
        JsonObject about = app.has("about") && app.get("about").isJsonObject()
                ? app.getAsJsonObject("about") : new JsonObject();
        if (app.has("about") && app.get("about").isJsonPrimitive()) {
            about.add("aboutUs", app.get("about"));
        }
        JsonObject shop = new JsonObject();
        shop.addProperty("lop_id", Store.text(app, "userid"));
        shop.addProperty("lop_name", either(app, "app_name", profile, "profile_lop_name"));
        shop.addProperty("about", either(about, "aboutUs", profile, "profile_about_lop"));
        shop.addProperty("icon", either(app, "icon", profile, "profile_icon"));
        shop.addProperty("packageName", Store.text(app, "package_name"));
        String address = Store.text(about, "businessAddress");
        if (AuthRoutes.isEmpty(address)) {
            String city = Store.text(profile, "profile_city");
            String state = Store.text(profile, "profile_state");
            address = city == null ? state : state == null ? city : city + ", " + state;
        }
        shop.addProperty("address", address);
        shop.addProperty("latitude", either(about, "latitude", profile, "profile_latitude"));
        shop.addProperty("longitude", either(about, "longitude", profile, "profile_longitude"));
        return shop;
    }

    private static String either(JsonObject first, String firstKey, JsonObject second, String secondKey) {
        String value = Store.text(first, firstKey);
        return !AuthRoutes.isEmpty(value) ? value : Store.text(second, secondKey);
    }

    /**
     * The items within NEARBY_KM of at, nearest first. An item's place is its latitude and
     * longitude, else its geometry.location lat and lng (a Places result).
     */
    private static List<JsonObject> nearest(double[] at, List<JsonObject> items) {
        List<JsonObject> near = new ArrayList<>();
        List<Double> distances = new ArrayList<>();
        for (JsonObject item : items) {
            double[] where = point(Store.text(item, "latitude"), Store.text(item, "longitude"));
            if (where == null && item.has("geometry")) {
                JsonObject location = item.getAsJsonObject("geometry").getAsJsonObject("location");
                where = point(Store.text(location, "lat"), Store.text(location, "lng"));
            }
            if (where == null) {
                continue;
            }
            double km = km(at, where);
            if (km <= NEARBY_KM) {
                int i = 0;
                while (i < distances.size() && distances.get(i) <= km) {
                    i++;
                }
                distances.add(i, km);
                near.add(i, item);
            }
        }
        return near;
    }

    /** IstRoutes' places as Places search results (name, vicinity, place_id, geometry, photos). */
    private static List<JsonObject> placeResults(Store store) {
        List<JsonObject> results = new ArrayList<>();
        for (JsonObject place : store.list("places")) {
            if (!place.has("result") || !place.get("result").isJsonObject()) {
                continue;
            }
            JsonObject detail = place.getAsJsonObject("result");
            JsonObject result = new JsonObject();
            result.addProperty("name", Store.text(detail, "name"));
            result.addProperty("vicinity", either(detail, "vicinity", detail, "formatted_address"));
            result.addProperty("place_id", Store.text(place, "place_id"));
            if (detail.has("geometry")) {
                result.add("geometry", detail.get("geometry"));
            }
            if (detail.has("photos")) {
                result.add("photos", detail.get("photos"));
            }
            results.add(result);
        }
        return results;
    }

    /** One page of shops -> NearbyBusinessModel. */
    private static Reply shops(List<JsonObject> shops, String page) {
        Store.Page p = Store.page(shops, page, FeedRoutes.PAGE_SIZE);
        JsonArray data = new JsonArray();
        for (JsonObject shop : p.items) {
            data.add(shop);
        }
        JsonObject reply = AuthRoutes.success(true);
        reply.add("data", data);
        reply.addProperty("hasNext", p.hasNext);
        return Reply.json(reply);
    }

    /** Latitude and longitude, or null when either is missing or not a number. */
    private static double[] point(String latitude, String longitude) {
        try {
            return new double[]{Double.parseDouble(latitude.trim()), Double.parseDouble(longitude.trim())};
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Great-circle distance in km. */
    private static double km(double[] a, double[] b) {
        double dLat = Math.toRadians(b[0] - a[0]);
        double dLng = Math.toRadians(b[1] - a[1]);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(a[0]))
                * Math.cos(Math.toRadians(b[0])) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h));
    }

    /** A whole positive number, else 0. */
    static int positive(String value) {
        try {
            int n = Integer.parseInt(value.trim());
            return n > 0 ? n : 0;
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
