/*
 * Tests for orders in a business app. They check the customer's order list and its detail screen,
 * the merchant's status spinner, and the empty state when the customer has no orders. Orders are
 * inserted straight into the backend store by the order helper rather than placed through the app,
 * so each test must seed the live app, whose products become the order lines, before calling it.
 * Customer screens are opened through the business home with the order extra; the merchant screen
 * is AppFeaturesActivityPost with its Orders guide fragment.
 */
package com.meldadex.ISTApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Spinner;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.meldadex.AppTest;
import com.meldadex.R;
import com.meldadex.SignedInUser;
import com.meldadex.ISTApp.fragments.OrdersFragment;
import com.meldadex.applopfeedapp.AppFeaturesActivityPost;
import com.meldadex.backend.Store;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class OrdersTest extends AppTest {

    /** An order of two products, as place-order stores it; returns its id. */
    private static String order(Store store, String customerId) {
        JsonObject order = new JsonObject();
        order.addProperty("userid", customerId);
        order.addProperty("package_name", BusinessApp.PACKAGE);
        order.addProperty("order_total", "1140");
        order.addProperty("order_status", "order_pending");
        order.addProperty("payment_status", "unpaid");
        order.addProperty("deliver_address_full_name", "Ravi Kumar");
        order.addProperty("deliver_address_mobile_no", "9000000707");
        order.addProperty("deliver_address_address1", "4 Lake View");
        order.addProperty("deliver_address_address2", "Baner");
        order.addProperty("deliver_address_landmark", "Near the park");
        order.addProperty("deliver_address_city", "Pune");
        order.addProperty("deliver_address_state", "Maharashtra");
        order.addProperty("deliver_address_pin", "411045");
        JsonArray lines = new JsonArray();
        for (JsonObject product : store.list("products")) {
            JsonObject line = new JsonObject();
            line.addProperty("order_product_id", Store.text(product, "id"));
            line.addProperty("order_qty", "1");
            line.addProperty("order_subtotal", Store.text(product, "price"));
            line.addProperty("product_name", Store.text(product, "name"));
            lines.add(line);
        }
        order.add("orders", lines);
        // insert returns the stored record, and its "id" is the key later used for
        // store.get("orders", id).
        return Store.text(store.insert("orders", order), "id");
    }

    @Test
    public void theCustomerSeesTheOrderAndItsItems() {
        Store store = backend.server().store();
        BusinessApp.live(store);
        // The order's userid is the signed-in customer's id, so this is the customer's own order.
        String customerId = SignedInUser.signIn(store, "9000000707", 0);
        order(store, customerId);

        // After an order the business app opens on the customer's orders.
        MainActivity main = BusinessHomeTest.openBusinessHome(
                new Intent().putExtra("FROM_NOTIFICATION_ORDER", "order")).get();
        // Idling the main looper runs the pending fragment transaction, so findFragmentById sees
        // OrdersFragment.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Fragment fragment = main.getSupportFragmentManager().findFragmentById(R.id.fragment);
        assertTrue(fragment instanceof OrdersFragment);
        RecyclerView list = fragment.getView().findViewById(R.id.recycler_order);
        waitFor("the orders", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        View row = EventsTest.row(list, 0);
        assertEquals("Ravi Kumar", EventsTest.text(row, R.id.order_name));
        // The amount is the rupee string, a space, then order_total: "<rupee> 1140".
        assertEquals(main.getString(R.string.rupee_text) + " 1140", EventsTest.text(row, R.id.order_amount));
        assertEquals("order_pending", EventsTest.text(row, R.id.order_status));
        // The customer's row hides the status spinner, while the merchant's row below shows it.
        assertEquals(View.GONE, row.findViewById(R.id.spinner).getVisibility());

        row.findViewById(R.id.order_details).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(OrderDetailsActivity.class.getName(), open.getComponent().getClassName());
        OrderDetailsActivity details = Robolectric.buildActivity(OrderDetailsActivity.class, open).setup().get();
        RecyclerView items = details.findViewById(R.id.recyclerposts);
        assertEquals(2, items.getAdapter().getItemCount());
        View first = EventsTest.row(items, 0);
        assertEquals("Turmeric", EventsTest.text(first, R.id.order_product));
        assertEquals("Qty : 1", EventsTest.text(first, R.id.order_quantity));
        // Subtotal 120 is Turmeric's seeded price, since the helper copies price into
        // order_subtotal.
        assertEquals(details.getString(R.string.rupee_text) + " 120", EventsTest.text(first, R.id.order_subtotal));
    }

    @Test
    public void theMerchantChangesAnOrdersStatus() {
        Store store = backend.server().store();
        // user() creates the customer without signing in, leaving the merchant screen as the one
        // under test.
        String customerId = SignedInUser.user(store, "9000000707", 0);
        BusinessApp.live(store);
        String orderId = order(store, customerId);

        Intent open = new Intent(RuntimeEnvironment.getApplication(), AppFeaturesActivityPost.class)
                .putExtra("INTENT_APP_GUIDE_FRAGMENT", "Orders");
        AppFeaturesActivityPost screen = Robolectric.buildActivity(AppFeaturesActivityPost.class, open).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler_order);
        waitFor("the orders", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        View row = EventsTest.row(list, 0);
        Spinner status = row.findViewById(R.id.spinner);
        assertEquals(View.VISIBLE, status.getVisibility());
        assertEquals(0, status.getSelectedItemPosition());
        // The spinner starts at 0 ("order_pending"), and position 2 is the "Packed" label.
        assertEquals("Packed", status.getAdapter().getItem(2));

        // The merchant picks "Packed" in the row's spinner.
        long now = SystemClock.uptimeMillis();
        // A touch is dispatched before the selection listener is called directly with position 2.
        // The store then holds the lowercase value "packed", not the label.
        status.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        status.getOnItemSelectedListener().onItemSelected(status, null, 2, 2);
        waitFor("the status change", () -> "packed".equals(Store.text(store.get("orders", orderId), "order_status")));
        waitFor("the confirmation", () -> "Order status changed successfully".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void noOrdersShowTheEmptyList() {
        Store store = backend.server().store();
        BusinessApp.live(store);
        SignedInUser.signIn(store, "9000000909", 0);
        MainActivity main = BusinessHomeTest.openBusinessHome(
                new Intent().putExtra("FROM_NOTIFICATION_ORDER", "order")).get();
        // The same looper idle as above lets the order fragment attach before its view is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View page = main.getSupportFragmentManager().findFragmentById(R.id.fragment).getView();
        // With no orders, the list goes GONE and the empty view shows.
        waitFor("the empty list", () -> page.findViewById(R.id.recycler_order).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, page.findViewById(R.id.emptylist).getVisibility());
    }
}
