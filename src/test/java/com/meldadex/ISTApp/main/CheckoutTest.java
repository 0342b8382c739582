/*
 * Walks a signed-in customer through ordering: add items on the products screen, open checkout,
 * add an address in AddressActivity, confirm payment, then land on the business app's order list.
 * The products helper sets the shared flags that this screen reads before each test builds it.
 * Robolectric does not start activities on its own, so each started screen is either fetched with
 * AppOwner.next or built by the test from the recorded intent, with its result passed back by
 * hand. The other tests check that an emptied cart hides the checkout bar and that with ads on the
 * checkout ends with a banner.
 */
package com.meldadex.ISTApp.main;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.meldadex.AppOwner;
import com.meldadex.AppTest;
import com.meldadex.R;
import com.meldadex.ISTApp.MainActivity;
import com.meldadex.ISTApp.productList.ProductActivity;
import com.meldadex.applopfeedapp.adapters.DigitalDukaanPost;
import com.meldadex.backend.Store;
import com.meldadex.utils.AppPreference;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

public class CheckoutTest extends AppTest {

    /** The place page's products "view all" with orders on (its app settings' orders flag). */
    private static ProductActivity products() {
        // These singleton flags are set before buildActivity so they are in place when the
        // activity is created and set up.
        DigitalDukaanPost.getInstance().setOrder_status(true);
        DigitalDukaanPost.getInstance().setCheck(15);
        DigitalDukaanPost.getInstance().setAddProduct(true);
        return Robolectric.buildActivity(ProductActivity.class).setup().get();
    }

    @Test
    public void aCustomerOrdersTwoProductsToANewAddressAndSeesTheOrder() {
        Store store = backend.server().store();
        Shop shop = Shop.create(store);
        // The category id returned here becomes each product's category, and the product ids are
        // kept to match order lines later.
        String teas = shop.category("Teas");
        String chai = shop.product("Masala chai", 40, teas);
        String green = shop.product("Green tea", 60, teas);
        String customer = shop.customerSignedIn("9000000505");

        ProductActivity all = products();
        RecyclerView list = all.findViewById(R.id.product_recyclerview);
        waitFor("the products", () -> Shop.rows(list, 2));
        View checkoutBar = all.findViewById(R.id.checkout);
        // The checkout bar stays hidden while nothing is in the cart.
        assertEquals(View.GONE, checkoutBar.getVisibility());
        View chaiRow = AppOwner.row(list, "Masala chai");
        // Two chai and one green tea make 3 items; idling the main looper runs the queued UI
        // updates before the bar is checked.
        chaiRow.findViewById(R.id.increment).performClick();
        chaiRow.findViewById(R.id.increment).performClick();
        AppOwner.row(list, "Green tea").findViewById(R.id.increment).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(View.VISIBLE, checkoutBar.getVisibility());
        assertEquals("3 items", ((TextView) all.findViewById(R.id.no_of_items)).getText().toString());

        all.findViewById(R.id.checkout_items).performClick();
        CheckoutActivity checkout = AppOwner.next(all, CheckoutActivity.class);
        RecyclerView cart = checkout.findViewById(R.id.recyclerview);
        waitFor("the cart", () -> Shop.rows(cart, 2));
        // 2 × 40 for chai plus 1 × 60 for green tea gives 140, shown after the rupee sign.
        assertEquals("Grand Total: \u20B9140", ((TextView) checkout.findViewById(R.id.amount)).getText().toString());

        // No address yet: paying is refused.
        checkout.findViewById(R.id.pay).performClick();
        assertEquals("Add your address for delivery", AppOwner.toast());

        checkout.findViewById(R.id.add_address).performClick();
        // Checkout starts AddressActivity for a result; the test takes that intent and builds the
        // activity itself from it.
        Intent asked = shadowOf(checkout).getNextStartedActivityForResult().intent;
        AddressActivity addresses = Robolectric.buildActivity(AddressActivity.class, asked).setup().get();
        // Waiting for the save control to become visible lets the address list finish loading
        // first.
        waitFor("the empty address list", () -> addresses.findViewById(R.id.save).getVisibility() == View.VISIBLE);
        type(addresses, R.id.namedata, "Ravi Kumar");
        type(addresses, R.id.mobileno, "9000000505");
        type(addresses, R.id.street, "4 Hill Road");
        type(addresses, R.id.building_number, "Flat 2");
        type(addresses, R.id.landmark, "Near the park");
        type(addresses, R.id.citydata, "Pune");
        type(addresses, R.id.statedata, "Maharashtra");
        type(addresses, R.id.pincode, "411001");
        addresses.findViewById(R.id.save).performClick();
        RecyclerView saved = addresses.findViewById(R.id.recyclerview);
        waitFor("the saved address", () -> Shop.rows(saved, 1));
        // The saved address row is bound to the signed-in customer's id.
        assertEquals(customer, Store.text(store.list("addresses").get(0), "userid"));
        // Tapping the saved address picks it, and the screen is expected to finish with a result.
        Shop.tap(saved, saved.getChildAt(0));
        assertTrue(addresses.isFinishing());
        // The result is passed back by hand, matched to the original request through the asked
        // intent.
        shadowOf(checkout).receiveResult(asked, shadowOf(addresses).getResultCode(), shadowOf(addresses).getResultIntent());
        // The checkout line joins street, building, landmark and pincode with spaces; name,
        // mobile, city and state are not part of it.
        assertEquals("4 Hill Road Flat 2 Near the park 411001",
                ((TextView) checkout.findViewById(R.id.address_checkout)).getText().toString());

        checkout.findViewById(R.id.pay).performClick();
        AlertDialog pay = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming the pay dialog is what writes the order.
        pay.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the order", () -> store.list("orders").size() == 1);
        JsonObject order = store.list("orders").get(0);
        assertEquals(Shop.PACKAGE, Store.text(order, "package_name"));
        assertEquals(customer, Store.text(order, "userid"));
        // The stored total is the same 140 as the cart, without the currency sign.
        assertEquals("140", Store.text(order, "order_total"));
        assertEquals("order_pending", Store.text(order, "order_status"));
        assertEquals("unpaid", Store.text(order, "payment_status"));
        assertEquals("Ravi Kumar", Store.text(order, "deliver_address_full_name"));
        JsonArray lines = order.getAsJsonArray("orders");
        assertEquals(2, lines.size());
        // Line order is not assumed: each line is identified by its product id, chai must have
        // quantity 2 and the other line green tea with 1.
        for (int i = 0; i < 2; i++) {
            JsonObject line = lines.get(i).getAsJsonObject();
            boolean isChai = chai.equals(Store.text(line, "order_product_id"));
            assertEquals(isChai ? chai : green, Store.text(line, "order_product_id"));
            assertEquals(isChai ? "2" : "1", Store.text(line, "order_qty"));
        }
        waitFor("the screen closed", checkout::isFinishing);
        assertEquals("You have placed your order successfully", AppOwner.toast());

        // The business app opens on the customer's orders.
        MainActivity main = AppOwner.next(checkout, MainActivity.class);
        // recycler_order may not exist until the orders view is shown, hence the null check inside
        // the wait.
        waitFor("the order row", () -> {
            RecyclerView rows = main.findViewById(R.id.recycler_order);
            return rows != null && Shop.rows(rows, 1);
        });
        RecyclerView rows = main.findViewById(R.id.recycler_order);
        assertNotNull(AppOwner.row(rows, "Ravi Kumar"));
        // The order row shows the amount as "₹ 140", with a space after the sign, unlike the
        // checkout total.
        assertNotNull(AppOwner.row(rows, "\u20B9 140"));
    }

    /** Taking the only item out again empties the cart: the checkout bar goes. */
    @Test
    public void anEmptiedCartHidesTheCheckout() {
        Store store = backend.server().store();
        Shop shop = Shop.create(store);
        shop.product("Masala chai", 40, shop.category("Teas"));
        shop.customerSignedIn("9000000505");

        ProductActivity all = products();
        RecyclerView list = all.findViewById(R.id.product_recyclerview);
        waitFor("the product", () -> Shop.rows(list, 1));
        View row = AppOwner.row(list, "Masala chai");
        // One increment shows the bar, and the decrement after it brings the quantity back to
        // zero.
        row.findViewById(R.id.increment).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(View.VISIBLE, all.findViewById(R.id.checkout).getVisibility());
        row.findViewById(R.id.decrement).performClick();
        // idleFor also runs tasks delayed by up to 100 ms, not just those already due, before the
        // bar is checked.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(View.GONE, all.findViewById(R.id.checkout).getVisibility());
        // The row's quantity text returns to 0, and no order row is written.
        assertEquals("0", ((TextView) row.findViewById(R.id.textView43)).getText().toString());
        assertTrue(store.list("orders").isEmpty());
    }

    /** The shop's app shows ads: the checkout has its banner at the bottom. */
    @Test
    public void withAdsOnTheCheckoutShowsItsBanner() {
        Shop shop = Shop.create(backend.server().store());
        shop.product("Masala chai", 40, shop.category("Teas"));
        shop.customerSignedIn("9000000505");
        // The ads preference is set before the products screen is built, and so before the
        // checkout is opened from it.
        AppPreference.getInstance().setAds(RuntimeEnvironment.getApplication(), true);

        ProductActivity all = products();
        RecyclerView list = all.findViewById(R.id.product_recyclerview);
        waitFor("the product", () -> Shop.rows(list, 1));
        AppOwner.row(list, "Masala chai").findViewById(R.id.increment).performClick();
        shadowOf(getMainLooper()).idle();
        all.findViewById(R.id.checkout_items).performClick();
        CheckoutActivity checkout = AppOwner.next(all, CheckoutActivity.class);
        ViewGroup screen = checkout.findViewById(R.id.main);
        // The banner must be the last child of the checkout's main layout, which places it at the
        // bottom.
        assertTrue(screen.getChildAt(screen.getChildCount() - 1) instanceof AdView);
    }

    /**
     * Types straight into the field without focus or key events; only the text matters to the
     * save.
     */
    private static void type(AddressActivity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }
}
