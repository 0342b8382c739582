/*
 * Tests the wallet screen reached from the hub's drawer: its balance, adding cash through
 * RazorPayActivity, and the credit history once the store holds one. openWallet walks the hub's
 * menu icon and wallet row, builds WalletActivity from the started intent and waits for the
 * balance to load. One test shows a refused capture leaving the top-up "initiated" and the coins
 * unchanged, then a credit written straight to the store appearing after pause and resume. The
 * other covers an empty amount, a non-number, zero and a cancelled payment.
 */
package com.meldadex.applopfeedapp.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.meldadex.AppTest;
import com.meldadex.R;
import com.meldadex.SignedInUser;
import com.meldadex.applopfeedapp.MeldadexActivityPost;
import com.meldadex.backend.Store;
import com.meldadex.razorpay.RazorPayActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class WalletActivityTest extends AppTest {

    private ActivityController<WalletActivity> openWallet() {
        MeldadexActivityPost hub = Robolectric.buildActivity(MeldadexActivityPost.class).setup().get();
        // The drawer's wallet row exists only after the menu icon is clicked, hence the two
        // separate waits.
        waitFor("the home", () -> hub.findViewById(R.id.meldadex_menu_icon) != null);
        hub.findViewById(R.id.meldadex_menu_icon).performClick();
        waitFor("the drawer", () -> hub.findViewById(R.id.wallet_outer_layout) != null);
        hub.findViewById(R.id.wallet_outer_layout).performClick();
        Intent next = shadowOf(hub).getNextStartedActivity();
        assertEquals(WalletActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<WalletActivity> wallet = Robolectric.buildActivity(WalletActivity.class, next).setup();
        // The balance text fills in after setup, so the wallet is returned only once it is
        // non-empty.
        waitFor("the balance", () -> text(wallet.get(), R.id.wallet).length() > 0);
        return wallet;
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void addCashGoesThroughRazorpayAndStaysUnpaidThenACreditShowsInTheWallet() {
        Store store = backend.server().store();
        // The starting coins set here read back as "₹ 40" on screen and 40 in the store.
        String userId = SignedInUser.signIn(store, "9000000001", 40);
        ActivityController<WalletActivity> controller = openWallet();
        WalletActivity wallet = controller.get();
        assertEquals("₹ 40", text(wallet, R.id.wallet));
        // With no history the history heading stays hidden.
        assertEquals(View.GONE, wallet.findViewById(R.id.wallethistorytext).getVisibility());

        ((EditText) wallet.findViewById(R.id.cashEditText)).setText("250");
        wallet.findViewById(R.id.addcash).performClick();
        Intent pay = shadowOf(wallet).getNextStartedActivity();
        // The typed amount is passed on as the string extra "merchant_amount".
        assertEquals("250", pay.getStringExtra("merchant_amount"));
        RazorPayActivity razorpay = Robolectric.buildActivity(RazorPayActivity.class, pay).setup().get();
        // Opening the payment screen records a top-up with status "initiated" before Checkout is
        // started.
        waitFor("the top-up", () -> store.list("topups").size() == 1);
        assertEquals("initiated", Store.text(store.list("topups").get(0), "status"));
        waitFor("Checkout", () -> shadowOf(razorpay).peekNextStartedActivity() != null);
        assertTrue(shadowOf(razorpay).getNextStartedActivity().getComponent().getClassName().startsWith("com.razorpay."));

        // Checkout reports the payment; the stand-in, which can't check it with Razorpay, refuses
        // the capture: the wallet says so and nothing is credited.
        razorpay.onPaymentSuccess("pay_test_250");
        // The refused capture shows "Payment failed" and returns result code 100, which the wallet
        // turns into its R.string.wrong message with the top-up still initiated and the coins at
        // 40.
        waitFor("the refused capture", () -> "Payment failed".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(100, shadowOf(razorpay).getResultCode());
        shadowOf(wallet).receiveResult(pay, 100, null);
        assertEquals(wallet.getString(R.string.wrong), ShadowToast.getTextOfLatestToast());
        assertEquals("initiated", Store.text(store.list("topups").get(0), "status"));
        assertEquals(40, store.get("users", userId).get("coins").getAsInt());

        // A top-up the backend confirmed (set here): the wallet shows the balance and history.
        store.update("users", userId, u -> u.addProperty("coins", 290));
        JsonObject credit = new JsonObject();
        credit.addProperty("userid", userId);
        credit.addProperty("amount", "250");
        credit.addProperty("type", "credit");
        credit.addProperty("description", "Add Meldadex Cash");
        store.insert("wallet", credit);
        // Pausing and resuming makes the wallet read the balance and history again.
        controller.pause().resume();
        waitFor("the new balance", () -> text(wallet, R.id.wallet).equals("₹ 290"));
        RecyclerView history = wallet.findViewById(R.id.rv_app_category);
        waitFor("the history", () -> history.getAdapter().getItemCount() == 1);
        // Measuring and laying out the list in a 1000×1000 area creates its row views to read.
        history.measure(0, 0);
        history.layout(0, 0, 1000, 1000);
        View row = history.getChildAt(0);
        assertEquals("Add Meldadex Cash", ((TextView) row.findViewById(R.id.description)).getText().toString());
        // A credit shows with a plus sign before the amount.
        assertEquals("+ ₹ 250", ((TextView) row.findViewById(R.id.amount)).getText().toString());
        assertEquals(View.VISIBLE, wallet.findViewById(R.id.wallethistorytext).getVisibility());
    }

    @Test
    public void anInvalidAmountOrAFailedPaymentAddsNothing() {
        Store store = backend.server().store();
        String userId = SignedInUser.signIn(store, "9000000002", 40);
        ActivityController<WalletActivity> controller = openWallet();
        WalletActivity wallet = controller.get();

        // No amount: the wallet asks for one.
        wallet.findViewById(R.id.addcash).performClick();
        assertEquals("Enter amount to add cash", ShadowToast.getTextOfLatestToast());
        // No payment screen starts when the amount is empty.
        assertNull(shadowOf(wallet).getNextStartedActivity());

        // Not a number: the payment screen refuses it and closes.
        ((EditText) wallet.findViewById(R.id.cashEditText)).setText("12abc");
        // The non-number still reaches RazorPayActivity, which rejects it with a toast and
        // finishes.
        wallet.findViewById(R.id.addcash).performClick();
        RazorPayActivity refused = Robolectric.buildActivity(RazorPayActivity.class,
                shadowOf(wallet).getNextStartedActivity()).setup().get();
        assertEquals("Enter valid amount", ShadowToast.getTextOfLatestToast());
        assertTrue(refused.isFinishing());

        // Zero: the stand-in refuses the top-up, so Checkout never opens.
        ((EditText) wallet.findViewById(R.id.cashEditText)).setText("0");
        wallet.findViewById(R.id.addcash).performClick();
        RazorPayActivity zero = Robolectric.buildActivity(RazorPayActivity.class,
                shadowOf(wallet).getNextStartedActivity()).setup().get();
        // Zero leaves no event to wait on, so a fixed 1.5-second wait passes before checking that
        // no top-up was stored and Checkout never started.
        long settled = System.currentTimeMillis() + 1500;
        waitFor("the refusal", () -> System.currentTimeMillis() > settled);
        assertTrue(store.list("topups").isEmpty());
        assertNull(shadowOf(zero).getNextStartedActivity());

        // A payment that Checkout reports as failed: no capture, the wallet says so.
        ((EditText) wallet.findViewById(R.id.cashEditText)).setText("100");
        wallet.findViewById(R.id.addcash).performClick();
        Intent pay = shadowOf(wallet).getNextStartedActivity();
        RazorPayActivity razorpay = Robolectric.buildActivity(RazorPayActivity.class, pay).setup().get();
        // Checkout has to be started before the failure is reported.
        waitFor("Checkout", () -> shadowOf(razorpay).peekNextStartedActivity() != null);
        razorpay.onPaymentError(com.razorpay.Checkout.PAYMENT_CANCELED, "cancelled");
        assertEquals(100, shadowOf(razorpay).getResultCode());
        shadowOf(wallet).receiveResult(pay, 100, null);
        assertEquals(wallet.getString(R.string.wrong), ShadowToast.getTextOfLatestToast());
        // get(0) is this attempt's top-up, since the invalid and zero amounts stored none.
        assertEquals("initiated", Store.text(store.list("topups").get(0), "status"));
        assertEquals(40, store.get("users", userId).get("coins").getAsInt());
        // Neither the failed payment nor the earlier refusals added a wallet row.
        assertTrue(store.list("wallet").isEmpty());
    }
}
