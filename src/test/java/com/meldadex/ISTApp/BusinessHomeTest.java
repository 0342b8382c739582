package com.meldadex.ISTApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import com.meldadex.AppTest;
import com.meldadex.R;
import com.meldadex.ISTApp.fragments.MainActivityFragment;
import com.meldadex.ISTApp.fragments.homefragmentpackage.HomeISTFragment;
import com.meldadex.ISTApp.fragments.homefragmentpackage.HomeISTViewPagerAdapter;
import com.meldadex.SignedInUser;
import com.meldadex.ISTApp.videos.VideoFragment;
import com.meldadex.backend.Store;
import com.meldadex.utils.AppPreference;
import com.meldadex.utils.AppSharedPreference;

import android.os.Looper;
import android.support.v7.app.AlertDialog;

import com.meldadex.applopfeedapp.MeldadexActivityPost;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

public class BusinessHomeTest extends AppTest {

    /**
     * The owner opens the app as the drawer's "My App" does (its app name and package stored, the
     * package also as an extra): the splash screen, then the business home.
     */
    static ActivityController<MainActivity> openBusinessHome(Intent extras) {
        Context context = RuntimeEnvironment.getApplication();
        AppPreference.getInstance().setAppname(context, BusinessApp.NAME);
        AppSharedPreference.setPreferences(context, "packagename", BusinessApp.PACKAGE);
        // The package goes both into preferences and into the intent as an extra.
        Intent open = new Intent(context, GoogleSignInActivity.class).putExtra("packagename", BusinessApp.PACKAGE);
        GoogleSignInActivity splash = Robolectric.buildActivity(GoogleSignInActivity.class, open).setup().get();
        waitFor("the business home", () -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        // Fails if the splash routed anywhere other than MainActivity.
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        if (extras != null) {
            // putExtras copies the given intent's extras over the splash's, replacing any with the
            // same key.
            next.putExtras(extras);
        }
        // Returns the controller after setup, so callers can take the activity with get() or drive
        // more of its life cycle.
        return Robolectric.buildActivity(MainActivity.class, next).setup();
    }

    /**
     * Rebuilds the list on each call so waitFor sees tabs added after a reply; a tab without text
     * becomes "null" through String.valueOf.
     */
    static List<String> tabs(HomeISTFragment home) {
        TabLayout tabLayout = home.getView().findViewById(R.id.my_tab_layout);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            titles.add(String.valueOf(tabLayout.getTabAt(i).getText()));
        }
        return titles;
    }

    @Test
    public void theHomeShowsTheAppsTabsAboutAndPosts() {
        Store store = backend.server().store();
        BusinessApp.live(store).ownerSignedIn();
        // The products in a category of the shop: the settings' products flag adds their tab.
        JsonObject spices = new JsonObject();
        spices.addProperty("package_name", BusinessApp.PACKAGE);
        spices.addProperty("name", "Spices");
        String category = Store.text(store.insert("categories", spices), "id");
        for (JsonObject product : store.list("products")) {
            store.update("products", Store.text(product, "id"), p -> p.addProperty("category_id", category));
        }
        MainActivity main = openBusinessHome(null).get();
        Fragment fragment = main.getSupportFragmentManager().findFragmentById(R.id.fragment);
        assertTrue(fragment instanceof HomeISTFragment);
        HomeISTFragment home = (HomeISTFragment) fragment;

        // The tabs depend on replies, so the test waits for the last ones; Home always comes
        // first.
        waitFor("the tabs", () -> tabs(home).contains("Support") && tabs(home).contains("Events") && tabs(home).contains("Products"));
        assertEquals("Home", tabs(home).get(0));
        assertTrue(tabs(home).contains("About"));
        ViewPager pager = home.getView().findViewById(R.id.my_viewpager);
        Toolbar toolbar = home.getView().findViewById(R.id.toolbar);
        assertEquals(BusinessApp.NAME, String.valueOf(toolbar.getTitle()));
        // The header joins businessAddress and city with a space.
        assertEquals("12 Market Road Pune",
                ((TextView) home.getView().findViewById(R.id.business_address1)).getText().toString());
        assertEquals("Fresh spices since 1990",
                ((TextView) home.getView().findViewById(R.id.description)).getText().toString());

        // The About tab: what the about-us reply put into ServerManager.
        int aboutTab = tabs(home).indexOf("About");
        pager.setCurrentItem(aboutTab);
        Fragment about = ((HomeISTViewPagerAdapter) pager.getAdapter()).getItem(aboutTab);
        // Waits until the tab's fragment has a view and is resumed, since its text is filled after
        // it appears.
        waitFor("the about tab", () -> about.getView() != null && about.isResumed());
        assertEquals(BusinessApp.NAME, EventsTest.text(about.getView(), R.id.name));
        assertEquals("12 Market Road, Pune", EventsTest.text(about.getView(), R.id.address));
        assertEquals("Fresh spices since 1990", EventsTest.text(about.getView(), R.id.description));

        // The Products tab: the shop's products to put in the cart.
        int productsTab = tabs(home).indexOf("Products");
        pager.setCurrentItem(productsTab);
        Fragment products = ((HomeISTViewPagerAdapter) pager.getAdapter()).getItem(productsTab);
        // The count of two matches the two seeded products.
        waitFor("the products", () -> products.getView() != null
                && ((RecyclerView) products.getView().findViewById(R.id.recyclerposts)).getAdapter().getItemCount() == 2);

        // The Home tab: the app's own posts.
        pager.setCurrentItem(0);
        waitFor("the posts", () -> {
            // pager.findViewById returns the first recyclerposts in the pager's views; at least
            // two rows allows for more than the two seeded posts.
            RecyclerView posts = pager.findViewById(R.id.recyclerposts);
            return posts != null && posts.getAdapter() != null && posts.getAdapter().getItemCount() >= 2;
        });
    }

    @Test
    public void aGooglePlaceOpensAsThePlacePage() {
        Store store = backend.server().store();
        JsonObject result = new JsonObject();
        result.addProperty("name", "Corner Chai Stall");
        result.addProperty("website", "http://chai.example");
        result.addProperty("icon", "http://127.0.0.1:1/files/icon.png");
        result.addProperty("international_phone_number", "+91 90000 00202");
        result.addProperty("formatted_address", "MG Road, Pune");
        result.addProperty("rating", 4.5);
        JsonObject hours = new JsonObject();
        JsonArray days = new JsonArray();
        days.add("Monday: 8 AM - 9 PM");
        days.add("Tuesday: 8 AM - 9 PM");
        hours.add("weekday_text", days);
        result.add("opening_hours", hours);
        JsonArray reviews = new JsonArray();
        JsonObject review = new JsonObject();
        review.addProperty("author_name", "Asha");
        review.addProperty("text", "Best chai in town");
        review.addProperty("rating", 5);
        review.addProperty("relative_time_description", "a week ago");
        reviews.add(review);
        result.add("reviews", reviews);
        JsonObject place = new JsonObject();
        place.addProperty("place_id", "place-chai-1");
        place.add("result", result);
        store.insert("places", place);
        // The signed-in user is not the place's owner, and the favourite icon is asserted hidden
        // below.
        SignedInUser.signIn(store, "9000000303", 0);

        // A Google place in the business list: its place id is stored and the splash opens.
        Context context = RuntimeEnvironment.getApplication();
        AppSharedPreference.setPreferences(context, "mobileist", "nomobile");
        // A non-empty place id makes the splash open the place page instead of a business home.
        AppSharedPreference.setPreferences(context, "user_app_place_id", "place-chai-1");
        GoogleSignInActivity splash = Robolectric.buildActivity(GoogleSignInActivity.class).setup().get();
        waitFor("the place page", () -> shadowOf(splash).peekNextStartedActivity() != null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        Fragment fragment = main.getSupportFragmentManager().findFragmentById(R.id.fragment);
        assertTrue(fragment instanceof MainActivityFragment);
        View page = fragment.getView();
        assertEquals("Corner Chai Stall", ((TextView) page.findViewById(R.id.shopname1)).getText().toString());
        assertEquals("+91 90000 00202", ((TextView) page.findViewById(R.id.numberplacedata)).getText().toString());
        assertEquals("MG Road, Pune", ((TextView) page.findViewById(R.id.addressplacedata)).getText().toString());
        // The heading and each weekday_text line are joined by newlines, in the reply's order.
        assertEquals("WeekDays Timings :\nMonday: 8 AM - 9 PM\nTuesday: 8 AM - 9 PM",
                ((TextView) page.findViewById(R.id.weekdaytimings)).getText().toString());
        assertEquals("Ratings : 4.5", ((TextView) page.findViewById(R.id.ratingplace)).getText().toString());
        assertEquals(View.GONE, page.findViewById(R.id.imageview_favorite).getVisibility());
        RecyclerView reviewList = page.findViewById(R.id.recyclerviewreviews);
        // The single review seeded above.
        assertEquals(1, reviewList.getAdapter().getItemCount());
        assertEquals("Asha", EventsTest.text(EventsTest.row(reviewList, 0), R.id.shopname1));

        // "View all" videos opens the videos screen in the page's place. (The place flow loads no
        // theme and the videos screen needs a stored primary colour: one an earlier app left.)
        AppPreference.getInstance().setColorPrimary("#8e24aa", context);
        page.findViewById(R.id.viewallvideos).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fragment) instanceof VideoFragment);
    }

    @Test
    public void favouriteThisAppThenLogOutOfIt() {
        Store store = backend.server().store();
        BusinessApp shop = BusinessApp.live(store);
        shop.ownerSignedIn();
        // This later sign-in makes the visitor the user the favourite is saved for, as the userid
        // asserted below shows, while the owner's package and app id stay in preferences.
        String visitorId = SignedInUser.signIn(store, "9000000404", 0);
        // The post card that led here stored the app owner's id.
        AppSharedPreference.setPreferences(RuntimeEnvironment.getApplication(), "useridapp", shop.ownerId);
        MainActivity main = openBusinessHome(null).get();
        HomeISTFragment home = (HomeISTFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment);
        waitFor("the tabs", () -> tabs(home).contains("Support"));

        // clickMenuItem returns true only if the activity handled the item.
        assertTrue(shadowOf(main).clickMenuItem(R.id.favorite));
        // The favourite is saved on another thread, so the test polls the subscriptions
        // collection.
        waitFor("the favourite", () -> !store.list("subscriptions").isEmpty());
        JsonObject favourite = store.list("subscriptions").get(0);
        assertEquals(visitorId, Store.text(favourite, "userid"));
        assertEquals(shop.ownerId, Store.text(favourite, "lop_id"));
        waitFor("the confirmation", () -> "Added to favorites".equals(snackbarText(main)));

        // The settings item opens a log-out dialog; yes starts MeldadexActivityPost with logout
        // set to "yes" and finishes MainActivity.
        assertTrue(shadowOf(main).clickMenuItem(R.id.settings));
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.yes).performClick();
        Intent hub = shadowOf(main).getNextStartedActivity();
        assertEquals(MeldadexActivityPost.class.getName(), hub.getComponent().getClassName());
        assertEquals("yes", hub.getStringExtra("logout"));
        assertTrue(main.isFinishing());
    }

    /** The text of the snackbar shown now, or null. */
    static String snackbarText(MainActivity main) {
        // Looks up the design library's snackbar text id in the window; null means no snackbar is
        // showing.
        TextView text = main.getWindow().getDecorView().findViewById(android.support.design.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }
}
