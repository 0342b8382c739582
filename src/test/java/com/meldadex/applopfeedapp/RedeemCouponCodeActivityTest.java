/*
 * Robolectric tests that drive the coupon redemption screen against the in-process backend store
 * from AppTest. Each test seeds a user with zero coins and a coupon row, then reaches the redeem
 * screen in one of two ways: through the splash with a promo dynamic link, or through the wallet's
 * apply-coupon button. Each redeem tap is checked through the latest toast, whether the screen
 * finishes, and the rows and coin balance left in the store. Store assertions come only after a
 * waitFor, because the screen talks to the backend asynchronously.
 */
package com.meldadex.applopfeedapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer;
import com.google.firebase.dynamiclinks.internal.DynamicLinkData;
import com.google.gson.JsonObject;
import com.meldadex.AppTest;
import com.meldadex.R;
import com.meldadex.SignedInUser;
import com.meldadex.SplashActivity;
import com.meldadex.applopfeedapp.payment.WalletActivity;
import com.meldadex.backend.Store;
import com.meldadex.utils.AppPreference;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class RedeemCouponCodeActivityTest extends AppTest {

    /**
     * Inserts one "coupons" row; the amount is the number of coins the tests later expect added to
     * a user who started at 0, e.g. 50 for WELCOME50.
     */
    private static void coupon(Store store, String code, int amount) {
        JsonObject coupon = new JsonObject();
        coupon.addProperty("code", code);
        coupon.addProperty("amount", amount);
        store.insert("coupons", coupon);
    }

    private static String text(RedeemCouponCodeActivity activity, int id) {
        // The cast to TextView also covers the EditText code field, since EditText is a TextView
        // subclass.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The promo link as Firebase hands it to the launcher. */
    private static Intent promoLink(String code) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class);
        // The coupon code is the last path segment after applyPromoLogin/, so the code should
        // reach the redeem screen from this segment alone.
        String link = "https://deeplinks.example/applyPromoLogin/" + code;
        // Serializes a DynamicLinkData into the intent under the extra key the dynamic-links
        // library reads, so the splash receives the link as if it had been delivered by the
        // library.
        SafeParcelableSerializer.serializeToIntentExtra(new DynamicLinkData(link, link, 0, 0L, new Bundle(), Uri.parse(link)),
                intent, "com.google.firebase.dynamiclinks.DYNAMIC_LINK_DATA");
        return intent;
    }

    @Test
    public void thePromoLinkOpensTheCouponAndRedeemingItCreditsTheWallet() {
        Store store = backend.server().store();
        String userId = SignedInUser.signIn(store, "9000000011", 0);
        coupon(store, "WELCOME50", 50);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, promoLink("WELCOME50")).setup().get();
        // The splash resolves the link asynchronously; peek does not consume the started intent,
        // so the getNextStartedActivity call after the wait still returns it.
        waitFor("the link", () -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(RedeemCouponCodeActivity.class.getName(), next.getComponent().getClassName());

        RedeemCouponCodeActivity redeem = Robolectric.buildActivity(RedeemCouponCodeActivity.class, next).setup().get();
        assertEquals("WELCOME50", ((EditText) redeem.findViewById(R.id.couponcode)).getText().toString());
        // The coupon label is filled only after the server has checked the prefilled code, so this
        // wait is needed before the description text is asserted.
        waitFor("the check", () -> text(redeem, R.id.coupon).equals("WELCOME50"));
        assertEquals("Redeem coupon code for your first sign up", text(redeem, R.id.coupontext));

        redeem.findViewById(R.id.redeem).performClick();
        waitFor("the redeem", redeem::isFinishing);
        assertEquals("Coupon applied", ShadowToast.getTextOfLatestToast());
        // After a successful redeem the stored coupon preference is emptied, so the link's code is
        // not offered again.
        assertEquals("", AppPreference.getInstance().getCoupon(redeem));
        // Opened from the link, leaving goes to the hub.
        assertEquals(MeldadexActivityPost.class.getName(),
                shadowOf(redeem).getNextStartedActivity().getComponent().getClassName());
        // The user started with 0 coins, so a balance of exactly 50 proves one credit of the
        // coupon amount and no double credit.
        assertEquals(1, store.list("coupon_redemptions").size());
        assertEquals(50, store.get("users", userId).get("coins").getAsInt());
    }

    @Test
    public void anUnknownOrAlreadyRedeemedCodeIsRefused() {
        Store store = backend.server().store();
        String userId = SignedInUser.signIn(store, "9000000012", 0);
        coupon(store, "FESTIVE20", 20);

        // Reached from the wallet there is no link, so the code field starts empty.
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        wallet.findViewById(R.id.applycouponcode).performClick();
        Intent next = shadowOf(wallet).getNextStartedActivity();
        RedeemCouponCodeActivity redeem = Robolectric.buildActivity(RedeemCouponCodeActivity.class, next).setup().get();
        EditText code = redeem.findViewById(R.id.couponcode);

        // Nothing typed: not sent.
        redeem.findViewById(R.id.redeem).performClick();
        // No waitFor is used here: the empty-field toast appears immediately because no request is
        // made.
        assertEquals("Enter coupon code", ShadowToast.getTextOfLatestToast());

        code.setText("NOSUCHCODE");
        redeem.findViewById(R.id.redeem).performClick();
        waitFor("the refusal", () -> "Invalid coupon code".equals(ShadowToast.getTextOfLatestToast()));
        // A refused code keeps the screen open so the user can type another.
        assertFalse(redeem.isFinishing());

        // Lowercase on purpose: the test expects this spelling to redeem the FESTIVE20 coupon and
        // credit its 20 coins.
        code.setText("festive20");
        redeem.findViewById(R.id.redeem).performClick();
        waitFor("the redeem", redeem::isFinishing);
        assertEquals(20, store.get("users", userId).get("coins").getAsInt());

        // Accepted once: a second time it is refused and nothing more is credited.
        RedeemCouponCodeActivity again = Robolectric.buildActivity(RedeemCouponCodeActivity.class, next).setup().get();
        ((EditText) again.findViewById(R.id.couponcode)).setText("FESTIVE20");
        // A fresh screen built from the same wallet intent, so the refusal comes from the server's
        // redemption record and not from this activity's state.
        again.findViewById(R.id.redeem).performClick();
        waitFor("the second refusal", () -> "Coupon already applied".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(again.isFinishing());
        // The balance and the single redemption row are unchanged from the first redeem: 20 coins,
        // 1 row.
        assertEquals(20, store.get("users", userId).get("coins").getAsInt());
        assertEquals(1, store.list("coupon_redemptions").size());
    }
}
