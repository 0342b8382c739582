/*
 * Checks the offers page (home page 6). The first row is a strip of featured apps from the
 * reader's city plus an Events entry, followed by one row per deal category. `deal` inserts coupon
 * rows into the backend store; users are tied to cities through `/api/post-data`, and the city
 * comes from the `loctiontext` preference. The first test walks the coupon dialog's two taps and
 * the WhatsApp share; the second checks the empty state.
 */
package com.meldadex.applopfeedapp.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.meldadex.AppTest;
import com.meldadex.R;
import com.meldadex.applopfeedapp.EventsPublicActivity;
import com.meldadex.applopfeedapp.FeedSeed;
import com.meldadex.applopfeedapp.MeldadexActivityPost;
import com.meldadex.utils.AppSharedPreference;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Job 7: the offers feed (the home's last page): the apps of the user's city on top, then the stores' deals. */
public class OffersFragmentPostTest extends AppTest {

    /**
     * Inserts one coupon row; an empty code is allowed, as the food deal shows.
     */
    private static void deal(com.meldadex.backend.Store store, String category, String storeName,
                             String title, String code, String link) {
        JsonObject deal = new JsonObject();
        deal.addProperty("category", category);
        deal.addProperty("storeName", storeName);
        deal.addProperty("couponTitle", title);
        deal.addProperty("couponCode", code);
        deal.addProperty("link", link);
        store.insert("deals", deal);
    }

    /**
     * Reads a `TextView`'s text inside a list row.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * The city's apps and the Events entry head the list; deals come grouped by category. A deal's
     * coupon is shown on the first tap and its shop opened on the next; a deal is shared to
     * WhatsApp.
     */
    @Test
    public void cityAppsAndGroupedDealsShowAndACouponOpensItsShop() throws Exception {
        FeedSeed.signIn(backend.server(), RuntimeEnvironment.getApplication(), "9000000001", "Reader");
        FeedSeed.user(backend.server(), "9000000002", "Asha Tea Stall");
        // Each shop is given a city and package; only the Pune one matches the reader's city.
        FeedSeed.call(backend.server(), "POST", "/api/post-data", null, "mobile", "9000000002", "city", "Pune",
                "packagename", "com.asha.tea");
        FeedSeed.user(backend.server(), "9000000003", "Delhi Sweets");
        FeedSeed.call(backend.server(), "POST", "/api/post-data", null, "mobile", "9000000003", "city", "Delhi",
                "packagename", "com.delhi.sweets");
        deal(backend.server().store(), "Fashion", "Shoe Mart", "30% off sneakers", "STEP30", "https://shoes.example/sale");
        deal(backend.server().store(), "Food", "Pizza Point", "Free drink", "", "https://pizza.example/");
        deal(backend.server().store(), "Fashion", "Kurta House", "Buy 2 get 1", "KURTA3", "https://kurta.example/");
        // "loctiontext" holds the reader's city, which filters the featured apps.
        AppSharedPreference.setPreferences(RuntimeEnvironment.getApplication(), "loctiontext", "Pune");

        MeldadexActivityPost hub = FeedSeed.hub();
        OffersFragmentPost offers = FeedSeed.homePage(hub, 6);
        RecyclerView list = offers.getView().findViewById(R.id.recyclerposts);
        // Three rows: the featured-apps strip, then "Fashion" and "Food", each grouping its deals.
        waitFor("the deals", () -> list.getAdapter().getItemCount() == 3);
        FeedSeed.laidOut(list);

        RecyclerView apps = FeedSeed.laidOut((RecyclerView) FeedSeed.row(list, 0).findViewById(R.id.recyclerfeaturedapps));
        // The Pune shop plus the Events entry; the Delhi shop is left out.
        assertEquals(2, apps.getAdapter().getItemCount());
        assertEquals("Asha Tea Stall", text(FeedSeed.row(apps, 0), R.id.name));
        assertEquals("Events", text(FeedSeed.row(apps, 1), R.id.name));
        FeedSeed.row(apps, 1).performClick();
        assertEquals(EventsPublicActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        View fashion = FeedSeed.row(list, 1);
        assertEquals("Fashion", text(fashion, R.id.title));
        RecyclerView fashionDeals = FeedSeed.laidOut((RecyclerView) fashion.findViewById(R.id.recyclerviewoffers));
        assertEquals(2, fashionDeals.getAdapter().getItemCount());
        // Within a category, the deal inserted later comes first.
        assertEquals("Kurta House", text(FeedSeed.row(fashionDeals, 0), R.id.title));
        assertEquals("Food", text(FeedSeed.row(list, 2), R.id.title));

        // Row 1 of the fashion list is the Shoe Mart deal, so its coupon dialog names that shop.
        FeedSeed.row(fashionDeals, 1).findViewById(R.id.coupon).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView show = dialog.findViewById(R.id.show);
        assertEquals("Shoe Mart", ((TextView) dialog.findViewById(R.id.name)).getText().toString());
        show.performClick();
        // The first tap on `show` reveals the code, prefixed "Coupon Code : ".
        assertEquals("Coupon Code : STEP30", ((TextView) dialog.findViewById(R.id.couponcode)).getText().toString());
        // The second tap opens the deal's link in a view intent and closes the dialog.
        show.performClick();
        Intent shop = shadowOf(hub).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, shop.getAction());
        assertEquals("https://shoes.example/sale", shop.getDataString());
        assertTrue(!dialog.isShowing());

        FeedSeed.row(fashionDeals, 1).findViewById(R.id.whatsapp).performClick();
        Intent share = shadowOf(hub).getNextStartedActivity();
        assertEquals("com.whatsapp", share.getPackage());
        // The shared text is the shop, title, "Apply Coupon Code : " with the code, a blank line,
        // then the link.
        assertEquals("Shoe Mart\n30% off sneakers\nApply Coupon Code : STEP30\n\nhttps://shoes.example/sale",
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** No deals: the empty picture shows. */
    @Test
    public void noDealsShowTheEmptyPicture() throws Exception {
        FeedSeed.signIn(backend.server(), RuntimeEnvironment.getApplication(), "9000000001", "Reader");
        // With no deal rows in the store, the page shows the empty picture.
        OffersFragmentPost offers = FeedSeed.homePage(FeedSeed.hub(), 6);
        View empty = offers.getView().findViewById(R.id.empty_data);
        waitFor("the empty picture", () -> empty.getVisibility() == View.VISIBLE);
    }
}
