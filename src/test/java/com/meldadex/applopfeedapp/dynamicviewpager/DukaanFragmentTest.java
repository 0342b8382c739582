/*
 * Robolectric tests for the shops tab of the hub's Shops and Trending screen, run against the
 * in-process backend. shops() signs a user in at fixed coordinates stored in the
 * latitude/longitude preferences and seeds three shop owners, each with an app and a location. Two
 * shops are close to the user and one is far. The first test checks the nearby, featured and
 * Google-place lists, the favourite heart, opening a shop's app and both view-more screens. The
 * second covers an empty location, a user far from every shop, and an unreachable server. Several
 * assertions use store row ids "1" to "3", so they depend on shop() being called in this order.
 */
package com.meldadex.applopfeedapp.dynamicviewpager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.meldadex.AppOwner;
import com.meldadex.AppTest;
import com.meldadex.ISTApp.GoogleSignInActivity;
import com.meldadex.ISTApp.MainActivity;
import com.meldadex.R;
import com.meldadex.SignedInUser;
import com.meldadex.applopfeedapp.FeedSeed;
import com.meldadex.applopfeedapp.MeldadexActivityPost;
import com.meldadex.applopfeedapp.ShowAllAppsActivity;
import com.meldadex.backend.Store;
import com.meldadex.utils.AppSharedPreference;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The shops tab of the drawer's "Shops and Trending" screen; the device location is in prefs
 * latitude/longitude, where the hub stores it.
 */
public class DukaanFragmentTest extends AppTest {

    /**
     * Set by openShopsTab, or directly in the second test; it is the activity whose started
     * intents the assertions read.
     */
    private MeldadexActivityPost hub;

    /** The signed-in user at Pune's centre, with shops near and far. */
    private Store shops() {
        // The signed-in user starts with 0 coins; the shops are then added as apps "1" to "3" in
        // call order: Spice Corner, Tea House, Bay Books.
        Store store = backend.server().store();
        SignedInUser.signIn(store, "9000000041", 0);
        Context context = RuntimeEnvironment.getApplication();
        AppSharedPreference.setPreferences(context, "latitude", "18.5204");
        AppSharedPreference.setPreferences(context, "longitude", "73.8567");
        shop(store, "9000000042", "Spice Corner", "com.meldadex.SPICE", "18.5300", "73.8500");
        shop(store, "9000000043", "Tea House", "com.meldadex.TEAHS", "18.5104", "73.8667");
        shop(store, "9000000044", "Bay Books", "com.meldadex.BOOKS", "19.0760", "72.8777");
        return store;
    }

    private static String shop(Store store, String mobile, String name, String packageName, String lat, String lng) {
        // Creates a separate owner, then that owner's app and location; returns the owner's id.
        String owner = SignedInUser.user(store, mobile, 0);
        SignedInUser.app(store, owner, name, packageName);
        SignedInUser.locate(store, owner, lat, lng);
        return owner;
    }

    /** A Google place as IstRoutes keeps it (its details, with the location). */
    private static void place(Store store, String placeId, String name, double lat, double lng) {
        // Builds the nested result.geometry.location shape with lat and lng, so the place's
        // position can be read as stored place details.
        JsonObject location = new JsonObject();
        location.addProperty("lat", lat);
        location.addProperty("lng", lng);
        JsonObject geometry = new JsonObject();
        geometry.add("location", location);
        JsonObject result = new JsonObject();
        result.addProperty("name", name);
        result.addProperty("formatted_address", "FC Road, Pune");
        result.add("geometry", geometry);
        JsonObject place = new JsonObject();
        place.addProperty("place_id", placeId);
        place.add("result", result);
        store.insert("places", place);
    }

    private DukaanFragmentChild openShopsTab() {
        // The page array is a holder the lambda can write to, because locals captured by a lambda
        // must be effectively final.
        hub = FeedSeed.hub();
        DukaanFragment tab = FeedSeed.tab(FeedSeed.shopsAndTrending(hub), 1);
        DukaanFragmentChild[] page = new DukaanFragmentChild[1];
        waitFor("the shops page", () -> {
            for (Fragment f : tab.getChildFragmentManager().getFragments()) {
                // Only a page with a view counts, because the lists are read from that view
                // straight after the wait.
                if (f instanceof DukaanFragmentChild && f.getView() != null) {
                    page[0] = (DukaanFragmentChild) f;
                }
            }
            return page[0] != null;
        });
        return page[0];
    }

    private static RecyclerView list(DukaanFragmentChild page, int id) {
        return page.getView().findViewById(id);
    }

    private static String name(RecyclerView list, int i) {
        // Reads the name field of child row i; the list must already have at least i + 1 laid-out
        // children.
        return ((TextView) list.getChildAt(i).findViewById(R.id.name)).getText().toString();
    }

    @Test
    public void nearbyAndFeaturedShopsFromTheStoreOpenInTheBusinessApp() {
        Store store = shops();
        // App "3" is the far shop, which the test then expects as the only featured entry.
        store.update("apps", "3", a -> a.addProperty("featured", true));
        place(store, "ChIJcafe", "Vaishali Cafe", 18.5211, 73.8411);
        // This place is far from the user's coordinates, so only the cafe should appear in the
        // businesses-around list.
        place(store, "ChIJfar", "Marine Drive Kiosk", 18.9440, 72.8230);
        DukaanFragmentChild page = openShopsTab();

        // Nearby: the two shops in Pune, nearest first; Mumbai is too far.
        RecyclerView nearby = list(page, R.id.recyclerposts);
        // Two nearby shops: Spice Corner comes first, then Tea House, and the far shop is left
        // out.
        waitFor("the nearby shops", () -> nearby.getChildCount() == 2);
        assertEquals(View.VISIBLE, page.getView().findViewById(R.id.cardviewnearby).getVisibility());
        assertEquals("Spice Corner", name(nearby, 0));
        assertEquals("Tea House", name(nearby, 1));
        RecyclerView featured = list(page, R.id.recyclerpostsfeatured);
        waitFor("the featured shops", () -> featured.getChildCount() == 1);
        assertEquals("Bay Books", name(featured, 0));
        assertEquals(View.VISIBLE, page.getView().findViewById(R.id.cardviewfeatured).getVisibility());

        // Businesses around: Google Places near the user.
        RecyclerView around = list(page, R.id.recyclerpostsbusiness);
        waitFor("the places", () -> around.getChildCount() == 1);
        assertEquals("Vaishali Cafe", name(around, 0));
        assertEquals(View.VISIBLE, page.getView().findViewById(R.id.cardviewbusiness).getVisibility());

        // The heart subscribes to the shop's owner: it then shows in the favourites.
        nearby.getChildAt(1).findViewById(R.id.fav).performClick();
        waitFor("the confirmation", () -> "Added to favorites".equals(AppOwner.snackbar(page.getActivity())));
        assertEquals(Store.text(store.get("apps", "2"), "userid"), Store.text(store.list("subscriptions").get(0), "lop_id"));

        // A tap opens the shop's (live) app: its splash, then its home under the shop's name.
        store.update("apps", "1", a -> a.addProperty("app_live", true));
        nearby.getChildAt(0).performClick();
        Intent open = shadowOf(hub).getNextStartedActivity();
        assertEquals(GoogleSignInActivity.class.getName(), open.getComponent().getClassName());
        // The tapped shop's package name is saved to preferences before its splash starts.
        assertEquals("com.meldadex.SPICE", AppSharedPreference.getPreferences(hub, "packagename"));
        GoogleSignInActivity splash = Robolectric.buildActivity(GoogleSignInActivity.class, open).setup().get();
        waitFor("the shop's home", () -> shadowOf(splash).peekNextStartedActivity() != null);
        Toolbar title = AppOwner.next(splash, MainActivity.class).findViewById(R.id.toolbar);
        waitFor("the shop's name", () -> "Spice Corner".contentEquals(String.valueOf(title.getTitle())));

        around.getChildAt(0).performClick();
        // The started intent is only consumed here; the assertion is on the place id the tap
        // stored.
        shadowOf(hub).getNextStartedActivity();
        assertEquals("ChIJcafe", AppSharedPreference.getPreferences(hub, "user_app_place_id"));

        // View more: the whole nearby list.
        page.getView().findViewById(R.id.viewmore).performClick();
        Intent more = shadowOf(hub).getNextStartedActivity();
        // The view-more intent carries type "nearby", and the screen opened with it lists the same
        // two shops.
        assertEquals("nearby", more.getStringExtra("type"));
        ShowAllAppsActivity all = Robolectric.buildActivity(ShowAllAppsActivity.class, more).setup().get();
        RecyclerView rows = all.findViewById(R.id.recyclerposts);
        waitFor("all nearby shops", () -> rows.getChildCount() == 2);
        assertEquals(View.GONE, all.findViewById(R.id.empty_data).getVisibility());

        // The favourites list has the subscribed shop.
        page.getView().findViewById(R.id.viewmorefavorites).performClick();
        // The favourites screen is built from the hub's next started intent and shows the one
        // subscribed shop.
        ShowAllAppsActivity favourites = Robolectric.buildActivity(ShowAllAppsActivity.class,
                shadowOf(hub).getNextStartedActivity()).setup().get();
        RecyclerView favs = favourites.findViewById(R.id.recyclerposts);
        waitFor("the favourites", () -> favs.getChildCount() == 1);
    }

    @Test
    public void noLocationOrNoShopAroundShowsNothingNearby() {
        Store store = shops();
        Context context = RuntimeEnvironment.getApplication();

        // No location yet: nothing is asked.
        AppSharedPreference.setPreferences(context, "latitude", "");
        hub = Robolectric.buildActivity(MeldadexActivityPost.class).setup().get();
        waitFor("the home", () -> hub.findViewById(R.id.meldadex_menu_icon) != null);
        // The tab is brought in directly, not through the Shops and Trending screen, so its own
        // empty text can be read.
        DukaanFragment tab = new DukaanFragment();
        hub.bringFragment(hub, tab, true, "DukaanFragment");
        waitFor("the tab", () -> tab.getView() != null);
        TextView none = tab.getView().findViewById(R.id.noproducts);
        // The expected text ends with a space and must match exactly.
        assertEquals("No nearby business ", none.getText().toString());
        assertEquals(View.VISIBLE, none.getVisibility());

        // Far from every shop: the nearby row stays hidden, and so does the featured one.
        AppSharedPreference.setPreferences(context, "latitude", "28.6139");
        AppSharedPreference.setPreferences(context, "longitude", "77.2090");
        DukaanFragmentChild page = openShopsTab();
        // A fixed 1.5 second pause, because an empty result never raises a condition that could be
        // waited on.
        long settled = System.currentTimeMillis() + 1500;
        waitFor("the replies", () -> System.currentTimeMillis() > settled);
        assertEquals(0, list(page, R.id.recyclerposts).getAdapter().getItemCount());
        assertEquals(View.GONE, page.getView().findViewById(R.id.cardviewnearby).getVisibility());
        assertEquals(View.GONE, page.getView().findViewById(R.id.cardviewfeatured).getVisibility());

        // The server out of reach on the first request: the spinner stops.
        System.setProperty("meldadex.backend", "http://127.0.0.1:1");
        DukaanFragment offline = new DukaanFragment();
        hub.bringFragment(hub, offline, true, "DukaanFragment");
        waitFor("the spinner to stop", () -> offline.getView() != null
                && offline.getView().findViewById(R.id.progress_bar).getVisibility() == View.GONE);
    }
}
