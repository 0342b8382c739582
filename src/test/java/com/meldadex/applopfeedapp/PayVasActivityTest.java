/*
 * Tests paying for a value-added service through PayVasActivity and RazorPayActivity when the
 * payment does not complete. owner() seeds a signed-in user with one app and writes the app
 * preferences a log-in leaves, with USER_APP_STATUS false. Each test reaches PayVasActivity from a
 * different screen, presses pay to start RazorPayActivity, and reports an outcome there. It then
 * hands RazorPayActivity's result code back to the pay screen with receiveResult, as
 * onActivityResult would receive it. Both tests end with the app's payment_status still notpaid
 * and the pay screen still open.
 */
package com.meldadex.applopfeedapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.meldadex.AppTest;
import com.meldadex.R;
import com.meldadex.SignedInUser;
import com.meldadex.backend.Store;
import com.meldadex.meldadexNewUi.MeldadexNewUiUserOwnAppDetailActivity;
import com.meldadex.meldadexNewUi.MeldadexOneActivity;
import com.meldadex.razorpay.RazorPayActivity;
import com.meldadex.utils.AppSharedPreference;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class PayVasActivityTest extends AppTest {

    /** A signed-in owner of an app, as the log-in leaves the app's preferences. */
    private JsonObject owner() {
        Store store = backend.server().store();
        String userId = SignedInUser.signIn(store, "9000000021", 0);
        JsonObject app = SignedInUser.app(store, userId, "Spice Corner", "com.meldadex.SPICE");
        Context context = RuntimeEnvironment.getApplication();
        // The app's app_id and package are written under the keys the hub and the pay screens read
        // for the current app.
        AppSharedPreference.setPreferences(context, "USER_APP_ID", Store.text(app, "app_id"));
        AppSharedPreference.setPreferences(context, "USER_APP_PACKAGE_NAME", "com.meldadex.SPICE");
        AppSharedPreference.setBooleanPreferences(context, "USER_APP_STATUS", false);
        return app;
    }

    /** Opens the drawer of the hub and clicks the Meldadex One row; returns what it started. */
    private static Intent meldadexOneRow() {
        // The hub is built without an intent, and the test waits for its menu icon before opening
        // the drawer.
        MeldadexActivityPost hub = Robolectric.buildActivity(MeldadexActivityPost.class).setup().get();
        waitFor("the home", () -> hub.findViewById(R.id.meldadex_menu_icon) != null);
        hub.findViewById(R.id.meldadex_menu_icon).performClick();
        waitFor("the drawer", () -> hub.findViewById(R.id.meldadex_one_outer_layout) != null);
        hub.findViewById(R.id.meldadex_one_outer_layout).performClick();
        // getNextStartedActivity consumes the start, so a later call to this helper sees only what
        // its own click started.
        return shadowOf(hub).getNextStartedActivity();
    }

    @Test
    public void meldadexOneStaysUnboughtWhenTheCaptureIsRefused() {
        JsonObject app = owner();
        Store store = backend.server().store();

        Intent offer = meldadexOneRow();
        assertEquals(MeldadexOneActivity.class.getName(), offer.getComponent().getClassName());
        MeldadexOneActivity one = Robolectric.buildActivity(MeldadexOneActivity.class, offer).setup().get();
        waitFor("the screen laid out", () -> one.getWindow().getDecorView().isLaidOut());
        // The offer screen must show these two values, in this order, for its back and subscribe
        // buttons.
        assertEquals(Arrays.asList("", "Subscribe now button"),
                shown(one.getWindow().getDecorView(), R.id.back_button, R.id.subscribe_now_button));
        one.findViewById(R.id.subscribe_now_button).performClick();
        // Subscribing starts the pay screen and finishes the offer screen.
        assertTrue(one.isFinishing());

        PayVasActivity vas = Robolectric.buildActivity(PayVasActivity.class, shadowOf(one).getNextStartedActivity()).setup().get();
        assertEquals("Meldadex One", ((TextView) vas.findViewById(R.id.vas_title)).getText().toString());
        assertEquals("₹ 0", ((TextView) vas.findViewById(R.id.vas_price)).getText().toString());
        vas.findViewById(R.id.pay_button).performClick();
        Intent pay = shadowOf(vas).getNextStartedActivity();
        RazorPayActivity razorpay = Robolectric.buildActivity(RazorPayActivity.class, pay).setup().get();
        // RazorPayActivity in turn starts the checkout activity from the com.razorpay package.
        assertTrue(shadowOf(razorpay).getNextStartedActivity().getComponent().getClassName().startsWith("com.razorpay."));

        // Checkout reports the payment; the stand-in, which can't check it with Razorpay, refuses
        // the capture: the service stays unpaid and the drawer still offers it.
        razorpay.onPaymentSuccess("pay_test_one");
        waitFor("the refused capture", razorpay::isFinishing);
        // The same result code, 100, comes back here and after the payment error in the other
        // test. Handed to the pay screen, it produces "Payment not complete".
        assertEquals(100, shadowOf(razorpay).getResultCode());
        shadowOf(vas).receiveResult(pay, 100, null);
        assertEquals("Payment not complete", ShadowToast.getTextOfLatestToast());
        assertFalse(vas.isFinishing());
        assertEquals("notpaid", Store.text(store.get("apps", Store.text(app, "id")), "payment_status"));
        // Because the service is still unpaid, the drawer row still starts the offer screen.
        assertEquals(MeldadexOneActivity.class.getName(), meldadexOneRow().getComponent().getClassName());
    }

    @Test
    public void aFailedPaymentLeavesTheServiceUnpaid() {
        JsonObject app = owner();
        Store store = backend.server().store();
        Context context = RuntimeEnvironment.getApplication();

        // The app's settings page (its "More" tab) offers the same service.
        Intent detail = new Intent(context, MeldadexNewUiUserOwnAppDetailActivity.class)
                .putExtra("package_name", "com.meldadex.SPICE").putExtra("app_name", "Spice Corner");
        MeldadexNewUiUserOwnAppDetailActivity own = Robolectric.buildActivity(MeldadexNewUiUserOwnAppDetailActivity.class, detail).setup().get();
        ViewPager pager = own.findViewById(R.id.viewpager);
        waitFor("the tabs", () -> pager.getAdapter() != null);
        // setCurrentItem(4) selects the fifth page of the app's detail pager.
        pager.setCurrentItem(4);
        waitFor("the settings tab", () -> own.findViewById(R.id.settings_playstore_live) != null);
        own.findViewById(R.id.settings_playstore_live).performClick();
        Intent vasIntent = shadowOf(own).getNextStartedActivity();
        // The settings click may start other activities first. The loop discards intents until it
        // finds PayVasActivity; if none is found it ends with null, and the build below receives a
        // null intent.
        while (vasIntent != null && !PayVasActivity.class.getName().equals(vasIntent.getComponent().getClassName())) {
            vasIntent = shadowOf(own).getNextStartedActivity();
        }
        PayVasActivity vas = Robolectric.buildActivity(PayVasActivity.class, vasIntent).setup().get();

        // Checkout reports a failure: nothing is captured.
        vas.findViewById(R.id.pay_button).performClick();
        Intent pay = shadowOf(vas).getNextStartedActivity();
        RazorPayActivity failed = Robolectric.buildActivity(RazorPayActivity.class, pay).setup().get();
        // The error is reported with the library's NETWORK_ERROR code and a short message.
        failed.onPaymentError(com.razorpay.Checkout.NETWORK_ERROR, "network");
        assertEquals(100, shadowOf(failed).getResultCode());
        shadowOf(vas).receiveResult(pay, 100, null);
        assertEquals("Payment not complete", ShadowToast.getTextOfLatestToast());
        assertEquals("notpaid", Store.text(store.get("apps", Store.text(app, "id")), "payment_status"));
        // USER_APP_STATUS keeps the false value that owner() wrote.
        assertFalse(AppSharedPreference.getBooleanPreferences(context, "USER_APP_STATUS"));
        assertFalse(vas.isFinishing());
    }
}
