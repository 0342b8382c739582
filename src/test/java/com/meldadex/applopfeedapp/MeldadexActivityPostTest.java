/*
 * Drives the logged-in home screen of MeldadexActivityPost and its side drawer, against the test
 * backend held by AppTest. The @Before method seeds one user and three of that user's posts into
 * the backend store. It then writes the preferences a log-in would leave, starts SplashActivity,
 * and builds the hub from the intent the splash started, so every test begins with
 * HomeScreenAllTabsViewFragment in the container. Each call to next() takes one started intent off
 * the hub's shadow, so the assertions must read the intents in the same order the clicks produced
 * them. waitFor covers every result that arrives only after loading.
 */
package com.meldadex.applopfeedapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.meldadex.AppTest;
import com.meldadex.ISTApp.GoogleSignInActivity;
import com.meldadex.R;
import com.meldadex.SplashActivity;
import com.meldadex.applopfeedapp.fragment.EmailFragmentPost;
import com.meldadex.applopfeedapp.fragment.MyAppSettingsFragmentPost;
import com.meldadex.applopfeedapp.payment.WalletActivity;
import com.meldadex.backend.Store;
import com.meldadex.meldadexNewUi.MeldadexOneActivity;
import com.meldadex.meldadexNewUi.fragment.HomeScreenAllTabsViewFragment;
import com.meldadex.utils.AppSharedPreference;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.LinkedHashMap;
import java.util.Map;

/** The home and its drawer for a logged-in user: post count, sharing, banner, every row, log-out. */
public class MeldadexActivityPostTest extends AppTest {

    /**
     * Written both on each seeded post and as USER_APP_PACKAGE_NAME, so the seeded posts belong to
     * the app the home screen counts.
     */
    private static final String PACKAGE = "com.example.ashakirana";
    private final Context context = RuntimeEnvironment.getApplication();
    private MeldadexActivityPost hub;

    /** A user as the log-in leaves them, with three posts of their app at the stand-in. */
    @Before
    public void loggedInUser() {
        // The store is seeded before any activity is built, because the splash and the hub read
        // the user and the posts while they start.
        Store store = backend.server().store();
        JsonObject user = new JsonObject();
        user.addProperty("mobile", "9876543210");
        user.add("profile", new JsonObject());
        // The id that insert returns links each post to the user through lop_id. It is also
        // written below as USER_ID and under the "meldadex" key.
        String id = store.insert("users", user).get("id").getAsString();
        // Three posts here are why the home screen expects the count text "03".
        for (String text : new String[]{"Mangoes", "Rice", "Dal"}) {
            JsonObject post = new JsonObject();
            post.addProperty("lop_id", id);
            post.addProperty("package_name", PACKAGE);
            post.addProperty("postType", "text");
            post.addProperty("postDescription", text);
            store.insert("posts", post);
        }
        AppSharedPreference.setPreferences(context, "USER_ID", id);
        AppSharedPreference.setPreferences(context, "USER_MOBILE_NO", "9876543210");
        AppSharedPreference.setPreferences(context, "meldadex", id);
        AppSharedPreference.setPreferences(context, "USER_APP_PACKAGE_NAME", PACKAGE);
        AppSharedPreference.setPreferences(context, "lopname", "Asha Stores");
        AppSharedPreference.setPreferences(context, "LOP_DESC", "Groceries in Pune");
        // The logged-in flag set here is the one the log-out test expects to find cleared.
        AppSharedPreference.setBooleanPreferences(context, "IS_USER_LOGGED_IN", true);

        // The hub is built from the intent the splash actually started, not from a bare intent, so
        // it receives whatever extras the splash adds.
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        hub = Robolectric.buildActivity(MeldadexActivityPost.class,
                shadowOf(splash).getNextStartedActivityForResult().intent).setup().get();
        waitFor("the home", () -> hub.getSupportFragmentManager().findFragmentById(R.id.container) instanceof HomeScreenAllTabsViewFragment);
    }

    /**
     * Takes the next recorded start and returns null when there is none. A caller that
     * dereferences that null throws NullPointerException instead of failing an assertion.
     */
    private Intent next() {
        ShadowActivity.IntentForResult next = shadowOf(hub).getNextStartedActivityForResult();
        return next == null ? null : next.intent;
    }

    @Test
    public void homeShowsThePostCountAndSharesTheApp() {
        TextView count = hub.findViewById(R.id.total_no_of_post);
        waitFor("the post count", () -> count.isShown() && "03".contentEquals(count.getText()));
        assertEquals("You have posted 03 times !!", ((TextView) hub.findViewById(R.id.post_text)).getText().toString());
        assertEquals(View.GONE, hub.findViewById(R.id.no_post_layout).getVisibility());

        // share_with_world wraps a text/plain share in a chooser, read back through EXTRA_INTENT.
        // share_with_friends instead targets the com.whatsapp package directly.
        hub.findViewById(R.id.share_with_world).performClick();
        Intent chooser = next();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://share-link.example"));
        hub.findViewById(R.id.share_with_friends).performClick();
        assertEquals("com.whatsapp", next().getPackage());

        // Banner, count and post-now are clicked one at a time. Each next() therefore returns the
        // intent started by the click just before it.
        hub.findViewById(R.id.home_banner_image).performClick();
        assertEquals(MeldadexOneActivity.class.getName(), next().getComponent().getClassName());
        count.performClick();
        assertEquals("My Timeline", next().getStringExtra("INTENT_APP_GUIDE_FRAGMENT"));
        hub.findViewById(R.id.post_now_button).performClick();
        // The post-now button opens a dialog instead of starting an activity, so it is checked
        // through ShadowDialog.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /** A profile that got a random name: the home asks for the user's own name first. */
    @Test
    public void randomNameIsReplacedOnTheHome() {
        // The flag is set after the home screen has loaded. The home fragment is then brought in
        // again so that it makes its choice once more and shows the profile page.
        AppSharedPreference.setBooleanPreferences(context, "RANDOM_LOP_NAME", true);
        hub.bringFragment(hub, new HomeScreenAllTabsViewFragment(), false, "HomeScreenAllTabsViewFragment");
        waitFor("the profile page", () -> hub.findViewById(R.id.publish_button) != null);
        EditText name = hub.findViewById(R.id.add_app_name_or_username);
        assertEquals("Asha Stores", name.getText().toString());
        name.setText("Asha Kirana");
        hub.findViewById(R.id.publish_button).performClick();

        // The wait needs both post_now_button present and publish_button gone, so it cannot pass
        // while the profile page is still showing.
        waitFor("the dashboard", () -> hub.findViewById(R.id.post_now_button) != null && hub.findViewById(R.id.publish_button) == null);
        assertFalse(AppSharedPreference.getBooleanPreferences(context, "RANDOM_LOP_NAME"));
        assertEquals("Asha Kirana", AppSharedPreference.getPreferences(context, "lopname"));
        // Index 0 is the only user seeded. The saved profile carries the new name together with
        // the description taken from LOP_DESC.
        JsonObject profile = backend.server().store().list("users").get(0).getAsJsonObject("profile");
        assertEquals("Asha Kirana", profile.get("profile_lop_name").getAsString());
        assertEquals("Groceries in Pune", profile.get("profile_about_lop").getAsString());
    }

    /** The phone turned while the splash waits (a second start, the colours known): the home still comes. */
    @Test
    public void turningThePhoneDuringTheSplashStillReachesTheHome() {
        // A second splash and hub are built, separate from the pair made in @Before.
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ActivityController<MeldadexActivityPost> turned = Robolectric.buildActivity(MeldadexActivityPost.class,
                shadowOf(splash).getNextStartedActivityForResult().intent).setup();
        // recreate runs the destroy-and-create cycle of a configuration change. turned.get() then
        // returns the new instance, and that instance must still reach the home screen.
        turned.recreate();
        waitFor("the home", () -> turned.get().getSupportFragmentManager().findFragmentById(R.id.container) instanceof HomeScreenAllTabsViewFragment);
    }

    @Test
    public void everyDrawerRowOpensItsScreen() {
        // LinkedHashMap keeps the rows in insertion order, so the rows are clicked in a fixed
        // order and a failure always points to the same row. Each value is either the class name
        // of the activity the row starts, or the INTENT_APP_GUIDE_FRAGMENT extra for rows that
        // open AppFeaturesActivityPost.
        Map<Integer, String> rows = new LinkedHashMap<>();
        rows.put(R.id.my_app_outer_layout, GoogleSignInActivity.class.getName());
        rows.put(R.id.my_post_outer_layout, "My Timeline");
        rows.put(R.id.users_outer_layout, "Users");
        rows.put(R.id.wallet_outer_layout, WalletActivity.class.getName());
        rows.put(R.id.ecomm_product_outer_layout, "Products");
        rows.put(R.id.fb_outer_layout, "facebookpage");
        rows.put(R.id.yt_outer_layout, "youtubechannel");
        rows.put(R.id.contact_details_outer_layout, "Contact Information");
        rows.put(R.id.about_outer_layout, "About App");
        rows.put(R.id.splash_outer_layout, "Splash Screen");
        rows.put(R.id.banner_outer_layout, "App Banner");
        rows.put(R.id.app_icon_outer_layout, "Change App Icon");
        rows.put(R.id.theme_colors_outer_layout, "Color Theme");
        rows.put(R.id.meldadex_one_outer_layout, MeldadexOneActivity.class.getName());
        rows.put(R.id.support_outer_layout, ContactUs.class.getName());
        DrawerLayout drawer = hub.findViewById(R.id.drawer_layout);
        for (Map.Entry<Integer, String> row : rows.entrySet()) {
            // The drawer is reopened on every pass because clicking a row closes it, as the check
            // after the click asserts.
            hub.findViewById(R.id.meldadex_menu_icon).performClick();
            assertTrue(drawer.isDrawerOpen(GravityCompat.START));
            assertEquals("Asha Stores", ((TextView) hub.findViewById(R.id.app_title)).getText().toString());
            assertEquals("Groceries in Pune", ((TextView) hub.findViewById(R.id.app_desc)).getText().toString());
            hub.findViewById(row.getKey()).performClick();
            assertFalse(drawer.isDrawerOpen(GravityCompat.START));
            Intent intent = next();
            String screen = intent.getComponent().getClassName();
            // Rows that open AppFeaturesActivityPost all share that class, so they are told apart
            // by their extra. Every other row is told apart by the class it starts.
            if (screen.equals(AppFeaturesActivityPost.class.getName())) {
                assertEquals(row.getValue(), intent.getStringExtra("INTENT_APP_GUIDE_FRAGMENT"));
            } else {
                assertEquals(row.getValue(), screen);
            }
            try {
                // Building each started screen from its own intent checks that it does not finish
                // itself during setup. Class.forName loads the component by name, and asSubclass
                // throws ClassCastException if the class is not an Activity.
                Activity opened = Robolectric.buildActivity(Class.forName(screen).asSubclass(Activity.class), intent).setup().get();
                assertFalse(screen, opened.isFinishing());
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * The "Shops and Trending" row brings the four tabs into the hub, which hands on to them: no
     * location (permission refused) shows the country, the feeds' changepage moves the tabs, and
     * Back returns to the home.
     */
    @Test
    public void theShopsAndTrendingRowBringsTheFourTabsAndTheHubHandsOnToThem() {
        MyAppSettingsFragmentPost tabs = FeedSeed.shopsAndTrending(hub);
        assertFalse(((DrawerLayout) hub.findViewById(R.id.drawer_layout)).isDrawerOpen(GravityCompat.START));
        // Request code 1000 with a denied fine-location result. The hub passes it on to the tabs,
        // which then show the country text instead of a location.
        hub.onRequestPermissionsResult(1000, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Nimbus India", ((TextView) tabs.getView().findViewById(R.id.location)).getText().toString());
        // changepage(2) on the hub must move the tabs' ViewPager to index 2.
        hub.changepage(2);
        assertEquals(2, ((ViewPager) tabs.getView().findViewById(R.id.viewpager)).getCurrentItem());
        // Back pops the tabs, and the wait requires the home fragment to be back in the container.
        hub.onBackPressed();
        waitFor("the home", () -> hub.getSupportFragmentManager().findFragmentById(R.id.container) instanceof HomeScreenAllTabsViewFragment);
    }

    @Test
    public void logOutClearsThePreferencesAndStartsAgain() {
        // The drawer is opened first so the log-out row is reachable.
        hub.findViewById(R.id.meldadex_menu_icon).performClick();
        hub.findViewById(R.id.logout_outer_layout).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button of the confirmation dialog is what carries out the log-out.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The restart arrives asynchronously. peek leaves it queued, so the next() call below
        // still receives it.
        waitFor("the restart", () -> shadowOf(hub).peekNextStartedActivityForResult() != null);

        Intent restart = next();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        // Other flags may also be set, so the intent's flags are masked to these two, and both
        // must be present for the restart to clear the task.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                restart.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        assertFalse(AppSharedPreference.getBooleanPreferences(context, "IS_USER_LOGGED_IN"));
        // Once cleared, USER_ID reads back as an empty string.
        assertEquals("", AppSharedPreference.getPreferences(context, "USER_ID"));

        // Going through the splash again with the cleared preferences must now land on the
        // EmailFragmentPost log-in instead of the home screen.
        Activity splash = Robolectric.buildActivity(SplashActivity.class, restart).setup().get();
        MeldadexActivityPost again = Robolectric.buildActivity(MeldadexActivityPost.class,
                shadowOf(splash).getNextStartedActivityForResult().intent).setup().get();
        waitFor("the log-in", () -> again.getSupportFragmentManager().findFragmentById(R.id.container) instanceof EmailFragmentPost);
    }
}
