/*
 * Drives a shop's ordering flow end to end against the backend's store. The helpers seed a live
 * shop app with two categories and three products, sign a customer in and record the shop in
 * "packagename". The tests then pick products, open the cart review, choose an address, place the
 * order and hand it to RazorPayActivity. One test checks totals, the stored order, a payment whose
 * capture is refused, and the order as the owner's screen lists it. The other covers an empty
 * cart, a missing address, a cart surviving recreation and a cancelled payment. The seeding
 * helpers run before any screen opens.
 */
package com.meldadex.applopfeedapp.orderflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.meldadex.AppTest;
import com.meldadex.ISTApp.main.AddressActivity;
import com.meldadex.ISTApp.main.Shop;
import com.meldadex.R;
import com.meldadex.SignedInUser;
import com.meldadex.applopfeedapp.AppFeaturesActivityPost;
import com.meldadex.backend.Store;
import com.meldadex.razorpay.RazorPayActivity;
import com.meldadex.utils.AppSharedPreference;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The order flow of a shop's app: its home's Products tab, or OrderFlowActivity, which the
 * "Products" tile of an event app (HomeFeaturesIstAdapter) starts; the customer has opened the
 * shop, which leaves its package name in pref "packagename".
 */
public class OrderFlowActivityTest extends AppTest {

    /**
     * Every category and product is tagged with this package name, and the customer's
     * "packagename" preference is set to it.
     */
    static final String SHOP = "com.meldadex.SPICE";

    /** A live shop app with two categories of products, as its owner set it up; the owner's id. */
    private static String shop(Store store) {
        String ownerId = SignedInUser.user(store, "9000000031", 0);
        JsonObject app = SignedInUser.app(store, ownerId, "Spice Corner", SHOP);
        // Marks the app live and replaces its settings with an object holding only products set to
        // true.
        store.update("apps", Store.text(app, "id"), a -> {
            a.addProperty("app_live", true);
            JsonObject settings = new JsonObject();
            settings.addProperty("products", true);
            a.add("settings", settings);
        });
        // Spices holds Turmeric at 120 and Saffron at 900, Teas holds Masala chai at 80; the
        // totals asserted below come from these prices.
        String spices = category(store, "Spices");
        String teas = category(store, "Teas");
        product(store, spices, "Turmeric", "120");
        product(store, spices, "Saffron", "900");
        product(store, teas, "Masala chai", "80");
        return ownerId;
    }

    private static String category(Store store, String name) {
        JsonObject category = new JsonObject();
        category.addProperty("package_name", SHOP);
        category.addProperty("name", name);
        // The stored id is returned so products can refer to it as category_id.
        return Store.text(store.insert("categories", category), "id");
    }

    private static void product(Store store, String categoryId, String name, String price) {
        JsonObject product = new JsonObject();
        product.addProperty("package_name", SHOP);
        product.addProperty("category_id", categoryId);
        product.addProperty("name", name);
        // Prices are stored as strings.
        product.addProperty("price", price);
        store.insert("products", product);
    }

    /** A customer of the shop: signed in, the shop opened. */
    private static String customer(Store store) {
        String userId = SignedInUser.signIn(store, "9000000032", 0);
        AppSharedPreference.setPreferences(RuntimeEnvironment.getApplication(), "packagename", SHOP);
        return userId;
    }

    /** The shop's app as the customer opens it (its splash, then its home), on its Products tab. */
    private static MenuFragmentChild productsTab() {
        // Waits for product rows to be laid out, not just loaded, because row() searches laid-out
        // children.
        MenuFragmentChild tab = Shop.tab(Shop.openHome(SHOP), "Products", MenuFragmentChild.class);
        waitFor("the products", () -> ((RecyclerView) tab.getView().findViewById(R.id.recyclerposts)).getChildCount() > 0);
        return tab;
    }

    private static OrderFlowActivity menu() {
        return menu(Robolectric.buildActivity(OrderFlowActivity.class).setup());
    }

    /** The products screen of run, once its products show. */
    private static OrderFlowActivity menu(ActivityController<OrderFlowActivity> run) {
        OrderFlowActivity menu = run.get();
        RecyclerView products = menu.findViewById(R.id.recyclerposts);
        // Both conditions are needed: items in the adapter and rows laid out for row() to find.
        waitFor("the products", () -> products.getAdapter().getItemCount() > 0 && products.getChildCount() > 0);
        return menu;
    }

    /** The row of the list that shows this text in its view of id. */
    private static View row(RecyclerView list, int id, String text) {
        // Only children currently laid out are searched, so a product scrolled out of view is
        // reported as missing.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (text.equals(((TextView) row.findViewById(id)).getText().toString())) {
                return row;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** The cart badge: ReviewOrderActivity with the cart. */
    private static ReviewOrderActivity review(Activity menu) {
        // The cart opens through the action_notifications menu item; the intent it starts must
        // target ReviewOrderActivity, which is then built with that intent.
        shadowOf(menu).clickMenuItem(R.id.action_notifications);
        Intent next = shadowOf(menu).getNextStartedActivity();
        assertEquals(ReviewOrderActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(ReviewOrderActivity.class, next).setup().get();
    }

    /**
     * Add address: the first time a new address is saved with the stand-in; then it is chosen
     * from the list.
     */
    private static void chooseAddress(ReviewOrderActivity review) {
        review.findViewById(R.id.add_address).performClick();
        Intent asked = shadowOf(review).getNextStartedActivity();
        AddressActivity addresses = Robolectric.buildActivity(AddressActivity.class, asked).setup().get();
        RecyclerView list = addresses.findViewById(R.id.recyclerview);
        // Either saved addresses appear or the entry form with its save button shows; the branch
        // below handles whichever came up.
        waitFor("the addresses", () -> list.getChildCount() > 0
                || addresses.findViewById(R.id.save).getVisibility() == View.VISIBLE);
        // With no saved address the form is filled and saved, and the wait holds until the single
        // new address is listed.
        if (list.getChildCount() == 0) {
            set(addresses, R.id.namedata, "Asha Rao");
            set(addresses, R.id.mobileno, "9000000032");
            set(addresses, R.id.building_number, "Flat 4");
            set(addresses, R.id.street, "MG Road");
            set(addresses, R.id.landmark, "Near the park");
            set(addresses, R.id.citydata, "Pune");
            set(addresses, R.id.statedata, "Maharashtra");
            set(addresses, R.id.pincode, "411001");
            addresses.findViewById(R.id.save).performClick();
            waitFor("the saved address", () -> list.getChildCount() == 1);
        }
        // Tapping the first address finishes AddressActivity with result code 5, and receiveResult
        // passes that result back to the review screen by hand so it shows the chosen address.
        Shop.tap(list, list.getChildAt(0));
        assertTrue(addresses.isFinishing());
        assertEquals(5, shadowOf(addresses).getResultCode());
        shadowOf(review).receiveResult(asked, 5, shadowOf(addresses).getResultIntent());
    }

    private static void set(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void twoProductsAreOrderedLeftUnpaidAndShownToTheShop() {
        Store store = backend.server().store();
        String ownerId = shop(store);
        String customerId = customer(store);

        MenuFragmentChild tab = productsTab();
        Activity menu = tab.getActivity();
        RecyclerView categories = tab.getView().findViewById(R.id.recyclerpostscategory);
        RecyclerView products = tab.getView().findViewById(R.id.recyclerposts);
        assertEquals(2, categories.getAdapter().getItemCount());
        // Two increments make Turmeric 2 × 120 = 240; choosing Teas narrows the list to Masala
        // chai, and one more adds 80, giving 240 + 80 = 320.
        row(products, R.id.product_name, "Turmeric").findViewById(R.id.increment).performClick();
        row(products, R.id.product_name, "Turmeric").findViewById(R.id.increment).performClick();
        row(categories, R.id.category_name, "Teas").performClick();
        waitFor("the teas", () -> products.getChildCount() == 1);
        row(products, R.id.product_name, "Masala chai").findViewById(R.id.increment).performClick();

        ReviewOrderActivity review = review(menu);
        assertEquals("₹320", ((TextView) review.findViewById(R.id.amount)).getText().toString());
        RecyclerView lines = review.findViewById(R.id.recyclerposts);
        // Two cart lines, one per distinct product, with Turmeric's subtotal 240.
        waitFor("the cart", () -> lines.getChildCount() == 2);
        assertEquals("₹240", ((TextView) row(lines, R.id.product_name, "Turmeric").findViewById(R.id.subtotal)).getText().toString());

        chooseAddress(review);
        // The address text is built from street, building, landmark, city, state and pincode in
        // that order.
        assertEquals("MG Road Flat 4 Near the park Pune Maharashtra 411001",
                ((TextView) review.findViewById(R.id.address_checkout)).getText().toString());
        review.findViewById(R.id.place_order).performClick();
        // Placing the order starts the payment screen, and by then the order row is stored with
        // its total and an unpaid status.
        waitFor("the order", () -> shadowOf(review).peekNextStartedActivity() != null);
        JsonObject order = store.list("orders").get(0);
        assertEquals(customerId, Store.text(order, "userid"));
        assertEquals(SHOP, Store.text(order, "package_name"));
        assertEquals("320", Store.text(order, "order_total"));
        assertEquals("unpaid", Store.text(order, "payment_status"));

        // Pay online: Checkout reports the payment; the stand-in, which can't check it with
        // Razorpay, refuses the capture, so the order stays unpaid and the screen says so.
        Intent pay = shadowOf(review).getNextStartedActivity();
        // The payment intent carries the stored order's id under "orderid".
        assertEquals(Store.text(order, "id"), pay.getStringExtra("orderid"));
        RazorPayActivity razorpay = Robolectric.buildActivity(RazorPayActivity.class, pay).setup().get();
        // Success is reported straight to the activity; the refused capture shows its toast and
        // returns result code 100, which the review screen turns into "Payment not complete" while
        // staying open.
        razorpay.onPaymentSuccess("pay_test_order");
        waitFor("the refused capture", () -> "Payment cannot be done successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(100, shadowOf(razorpay).getResultCode());
        shadowOf(review).receiveResult(pay, 100, null);
        assertEquals("Payment not complete", ShadowToast.getTextOfLatestToast());
        assertFalse(review.isFinishing());
        assertEquals("unpaid", Store.text(store.get("orders", Store.text(order, "id")), "payment_status"));

        // The shop's owner sees it in the orders of the business app.
        Context context = RuntimeEnvironment.getApplication();
        AppSharedPreference.setPreferences(context, "USER_ID", ownerId);
        // The owner's view is opened by setting USER_ID to the owner and asking
        // AppFeaturesActivityPost for its "Orders" fragment.
        Intent orders = new Intent(context, AppFeaturesActivityPost.class).putExtra("INTENT_APP_GUIDE_FRAGMENT", "Orders");
        AppFeaturesActivityPost merchant = Robolectric.buildActivity(AppFeaturesActivityPost.class, orders).setup().get();
        RecyclerView list = merchant.findViewById(R.id.recycler_order);
        waitFor("the shop's orders", () -> list.getAdapter() != null && list.getChildCount() == 1);
        View placed = list.getChildAt(0);
        assertEquals("Asha Rao", ((TextView) placed.findViewById(R.id.order_name)).getText().toString());
        // This list formats the amount with a space after the rupee sign, unlike the review
        // screen's "₹320".
        assertEquals("₹ 320", ((TextView) placed.findViewById(R.id.order_amount)).getText().toString());
        // The items are read from the order captured earlier, in the order they were added:
        // Turmeric first with quantity 2.
        JsonArray items = order.getAsJsonArray("orders");
        assertEquals(2, items.size());
        assertEquals("Turmeric", Store.text(items.get(0).getAsJsonObject(), "product_name"));
        assertEquals("2", Store.text(items.get(0).getAsJsonObject(), "order_qty"));
    }

    @Test
    public void anEmptyCartOrNoAddressIsNotOrderedAndAFailedPaymentLeavesItUnpaid() {
        Store store = backend.server().store();
        shop(store);
        customer(store);

        // Nothing picked: the cart is empty.
        ReviewOrderActivity empty = review(menu());
        // The empty cart totals ₹0, and the address is checked first, so the refusal is "Select
        // Address".
        assertEquals("₹0", ((TextView) empty.findViewById(R.id.amount)).getText().toString());
        empty.findViewById(R.id.place_order).performClick();
        assertEquals("Select Address", ShadowToast.getTextOfLatestToast());
        // The address list left by its back arrow chooses no address.
        empty.findViewById(R.id.add_address).performClick();
        Intent asked = shadowOf(empty).getNextStartedActivity();
        AddressActivity addresses = Robolectric.buildActivity(AddressActivity.class, asked).setup().get();
        // The toolbar's up arrow leaves the list; whatever result it left is forwarded, and
        // placing the order still asks for an address.
        tapUp((Toolbar) addresses.findViewById(R.id.toolbar));
        shadowOf(empty).receiveResult(asked, shadowOf(addresses).getResultCode(), shadowOf(addresses).getResultIntent());
        // Clearing the last toast makes the next assert prove a new "Select Address" was shown.
        ShadowToast.reset();
        empty.findViewById(R.id.place_order).performClick();
        assertEquals("Select Address", ShadowToast.getTextOfLatestToast());
        chooseAddress(empty);
        // With an address but nothing in the cart the order is refused; no order is stored and the
        // button stays enabled for another try.
        empty.findViewById(R.id.place_order).performClick();
        waitFor("the refusal", () -> "Order cannot be placed".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(store.list("orders").isEmpty());
        assertTrue(empty.findViewById(R.id.place_order).isEnabled());

        // One product, paid online, but Checkout reports a failure. The cart outlives the
        // screen's recreation (a rotation).
        ActivityController<OrderFlowActivity> run = Robolectric.buildActivity(OrderFlowActivity.class).setup();
        RecyclerView products = menu(run).findViewById(R.id.recyclerposts);
        row(products, R.id.product_name, "Saffron").findViewById(R.id.increment).performClick();
        // recreate rebuilds the activity and menu waits for its products again; the ₹900 total
        // proves the picked Saffron survived.
        OrderFlowActivity menu = menu(run.recreate());
        ReviewOrderActivity review = review(menu);
        assertEquals("₹900", ((TextView) review.findViewById(R.id.amount)).getText().toString());
        chooseAddress(review);
        review.findViewById(R.id.place_order).performClick();
        waitFor("the order", () -> shadowOf(review).peekNextStartedActivity() != null);
        Intent pay = shadowOf(review).getNextStartedActivity();
        RazorPayActivity razorpay = Robolectric.buildActivity(RazorPayActivity.class, pay).setup().get();
        // A cancelled payment yields the same result code 100 as the refused capture, with the
        // same message on the review screen.
        razorpay.onPaymentError(com.razorpay.Checkout.PAYMENT_CANCELED, "cancelled");
        shadowOf(review).receiveResult(pay, 100, null);
        assertEquals("Payment not complete", ShadowToast.getTextOfLatestToast());
        assertFalse(review.isFinishing());
        // get(0) is this attempt's order, since the empty-cart attempts stored none.
        assertEquals("unpaid", Store.text(store.list("orders").get(0), "payment_status"));
    }
}
