/*
 * Drives the screens of the logged-in user's own app against the in-memory backend that AppTest
 * provides. Each test seeds users, apps, posts or visit records through NewUiSeed and the store,
 * logs in, builds activities with Robolectric, and polls with waitFor until the asynchronous loads
 * have filled the views. Pager pages are looked up by the tag FragmentPagerAdapter gives them
 * ("android:switcher:<pager id>:<position>"), through page and homeFeed. On the own-app screen,
 * position 0 is the timeline, 2 the users and 4 the "More" settings. Data is always seeded before
 * the screen that loads it is created.
 */
package com.meldadex.meldadexNewUi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.meldadex.AppOwner;
import com.meldadex.AppTest;
import com.meldadex.R;
import com.meldadex.applopfeedapp.AppFeaturesActivityPost;
import com.meldadex.applopfeedapp.ContactUs;
import com.meldadex.applopfeedapp.MeldadexActivityPost;
import com.meldadex.applopfeedapp.fragment.HomeScreenNewUiFragment;
import com.meldadex.meldadexNewUi.fragment.DetailAppAboutFragment;
import com.meldadex.meldadexNewUi.fragment.DetailAppContactFragment;
import com.meldadex.utils.AppSharedPreference;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/**
 * The user's own app: the header on the home feed that opens it, its five tabs, the users of the
 * app and the settings row that leads to the app's banner.
 */
public class OwnAppDetailTest extends AppTest {

    /**
     * Application context for preferences and intents; JUnit makes a new test instance for each
     * test method, so each test gets its own field.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void theHomeHeaderOpensTheOwnAppWithItsUsers() {
        // Seeds three users: the owner and two visitors. Only the first visitor gets a profile
        // email, which the users row must show later.
        NewUiSeed seed = new NewUiSeed(backend.server().store());
        String me = seed.user("9000000001", "My Shop");
        String ravi = seed.user("9000000002", "Ravi");
        String sita = seed.user("9000000003", "Sita");
        seed.profile(ravi, "profile_email", "ravi@mail.example");
        seed.app(me, "My Shop", "com.meldadex.mine", "Everything for the home", "Shops");
        seed.post(me, "com.meldadex.mine", "text", "Open till nine");
        // The first visitor is recorded twice, yet the users tab later holds exactly 2 rows, so
        // repeated visits by one user must give one row.
        visit(ravi, "com.meldadex.mine");
        visit(sita, "com.meldadex.mine");
        visit(ravi, "com.meldadex.mine");
        // logIn stores the session preferences; the lines below add the own-app keys that the home
        // header and own-app screen read.
        NewUiSeed.logIn(context, me, "9000000001");
        // What the log-in keeps of the user's own app.
        AppSharedPreference.setPreferences(context, "LOP_PACKAGE_NAME", "com.meldadex.mine");
        AppSharedPreference.setPreferences(context, "USER_APP_PACKAGE_NAME", "com.meldadex.mine");
        AppSharedPreference.setPreferences(context, "lopname", "My Shop");
        AppSharedPreference.setPreferences(context, "LOP_DESC", "Everything for the home");

        // setup() runs create, start and resume, but the pager only exists once the home fragment
        // is attached, hence the wait.
        MeldadexActivityPost hub = Robolectric.buildActivity(MeldadexActivityPost.class).setup().get();
        waitFor("home", () -> hub.findViewById(R.id.viewpager) != null);
        // changepage(1) moves the hub's inner pager to the page that homeFeed finds under the tag
        // ending in ":1". That page gets a view only after the pager creates it.
        hub.changepage(1);
        waitFor("home feed", () -> homeFeed(hub) != null && homeFeed(hub).getView() != null);
        View header = homeFeed(hub).getView().findViewById(R.id.user_own_app_layout);
        assertEquals(View.VISIBLE, header.getVisibility());
        assertEquals("My Shop", ((TextView) header.findViewById(R.id.user_own_app_title)).getText().toString());
        header.performClick();
        // getNextStartedActivity pops the intent recorded by the click. The own-app screen is then
        // built from that same intent, so it receives exactly the extras the header sent.
        Intent open = shadowOf(hub).getNextStartedActivity();
        assertEquals(MeldadexNewUiUserOwnAppDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("com.meldadex.mine", open.getStringExtra("package_name"));

        MeldadexNewUiUserOwnAppDetailActivity own = Robolectric.buildActivity(MeldadexNewUiUserOwnAppDetailActivity.class, open).setup().get();
        TabLayout tabs = own.findViewById(R.id.sliding_tabs);
        ViewPager pager = own.findViewById(R.id.viewpager);
        // The tabs appear asynchronously, so the test waits for all five before checking the
        // labels at indexes 2 and 4.
        waitFor("tabs", () -> tabs.getTabCount() == 5);
        assertEquals("Users", tabs.getTabAt(2).getText().toString());
        assertEquals("More", tabs.getTabAt(4).getText().toString());
        // The timeline of one's own app offers the new-post header.
        waitFor("timeline", () -> page(own, 0).getView() != null);
        assertEquals(View.VISIBLE, page(own, 0).getView().findViewById(R.id.add_post_header_layout).getVisibility());

        // The wait also needs isLaidOut because the settings rows are checked through shown, which
        // reads the laid-out view tree.
        tabs.getTabAt(4).select();
        waitFor("more", () -> page(own, 4) != null && page(own, 4).getView() != null
                && page(own, 4).getView().isLaidOut());
        View more = page(own, 4).getView();
        // shown gives one string per id, in the order given. The expected labels therefore pair
        // one to one with the fifteen ids, and reordering either list breaks the match.
        assertEquals(Arrays.asList("About app", "App icon", "App banner", "Splash screen", "Facebook page",
                "YouTube channel", "Contact details", "Language", "Logout", "Loyalty", "Meldadex One", "Products",
                "Share", "Support", "Users"), shown(more, R.id.settings_about_app, R.id.settings_add_app_icon,
                R.id.settings_add_banner, R.id.settings_add_splash_screen, R.id.settings_connect_with_fb,
                R.id.settings_connect_with_youtube, R.id.settings_contact_details, R.id.settings_language,
                R.id.settings_logout, R.id.settings_loyalty, R.id.settings_playstore_live, R.id.settings_products,
                R.id.settings_share, R.id.settings_support, R.id.settings_users));
        // The banner row must start AppFeaturesActivityPost and name the guide screen to show
        // through the INTENT_APP_GUIDE_FRAGMENT extra.
        more.findViewById(R.id.settings_add_banner).performClick();
        Intent banner = shadowOf(own).getNextStartedActivity();
        assertEquals(AppFeaturesActivityPost.class.getName(), banner.getComponent().getClassName());
        assertEquals("App Banner", banner.getStringExtra("INTENT_APP_GUIDE_FRAGMENT"));
        // Support: both call icons show.
        more.findViewById(R.id.settings_support).performClick();
        // AppOwner.next gives the ContactUs screen started by the support click. shown is then run
        // over its whole window.
        ContactUs support = AppOwner.next(own, ContactUs.class);
        assertEquals(Arrays.asList("", ""), shown(support.getWindow().getDecorView(), R.id.imageView8, R.id.imageView16));

        // The wait only needs one row to appear. The exact count of 2 is then checked: three visit
        // records from two distinct visitors.
        tabs.getTabAt(2).select();
        waitFor("users", () -> page(own, 2) != null && page(own, 2).getView() != null
                && ((RecyclerView) page(own, 2).getView().findViewById(R.id.rv_list)).getAdapter().getItemCount() > 0);
        RecyclerView users = page(own, 2).getView().findViewById(R.id.rv_list);
        assertEquals(2, users.getAdapter().getItemCount());
        // Row 0 is the visitor recorded first. Its email comes from the seeded profile and its
        // mobile from the user record.
        View first = HomeFeedsTest.row(users, 0);
        assertEquals("Ravi", ((TextView) first.findViewById(R.id.user_name)).getText().toString());
        assertEquals("ravi@mail.example", ((TextView) first.findViewById(R.id.user_email)).getText().toString());
        assertEquals("9000000002", ((TextView) first.findViewById(R.id.user_mobile)).getText().toString());
        assertEquals("Sita", ((TextView) HomeFeedsTest.row(users, 1).findViewById(R.id.user_name)).getText().toString());

        // "Add new user" swaps in its form; back closes the form first, then the screen.
        page(own, 2).getView().findViewById(R.id.add_new_user_button).performClick();
        assertEquals(View.VISIBLE, page(own, 2).getView().findViewById(R.id.add_new_user_layout).getVisibility());
        // The first back press only hides the add-user form, so the activity must not be finishing
        // yet. The second back press finishes it.
        own.onBackPressed();
        assertEquals(View.GONE, page(own, 2).getView().findViewById(R.id.add_new_user_layout).getVisibility());
        assertFalse(own.isFinishing());
        own.onBackPressed();
        assertTrue(own.isFinishing());
    }

    @Test
    public void anAppNobodyOpenedHasNoUsers() {
        // No visits are seeded. The wait checks that the empty text is visible, because a zero
        // item count alone would also hold before the load completes.
        NewUiSeed seed = new NewUiSeed(backend.server().store());
        String me = seed.user("9000000001", "My Shop");
        seed.app(me, "My Shop", "com.meldadex.mine", "Everything for the home", "Shops");
        NewUiSeed.logIn(context, me, "9000000001");
        MeldadexNewUiUserOwnAppDetailActivity own = openMine();
        TabLayout tabs = own.findViewById(R.id.sliding_tabs);
        tabs.getTabAt(2).select();
        waitFor("empty text", () -> page(own, 2) != null && page(own, 2).getView() != null
                && page(own, 2).getView().findViewById(R.id.empty_text).getVisibility() == View.VISIBLE);
        assertEquals(0, ((RecyclerView) page(own, 2).getView().findViewById(R.id.rv_list)).getAdapter().getItemCount());
    }

    /** The timeline's view, built again after a far tab, starts again at the newest posts. */
    @Test
    public void theTimelineBuiltAgainStartsAtItsNewestPosts() {
        // Twelve posts make the timeline load in more than one step. The test waits for at least
        // 10 rows, then scrolls far past the end so the remaining posts load, for 12 in all.
        NewUiSeed seed = new NewUiSeed(backend.server().store());
        String me = seed.user("9000000001", "My Shop");
        seed.app(me, "My Shop", "com.meldadex.mine", "Everything for the home", "Shops");
        for (int i = 1; i <= 12; i++) {
            seed.post(me, "com.meldadex.mine", "text", "Offer " + i);
        }
        NewUiSeed.logIn(context, me, "9000000001");
        MeldadexNewUiUserOwnAppDetailActivity own = openMine();
        TabLayout tabs = own.findViewById(R.id.sliding_tabs);
        waitFor("the first page", () -> page(own, 0).getView() != null && timeline(own).getAdapter().getItemCount() >= 10);
        timeline(own).scrollBy(0, 1000000);
        waitFor("the second page", () -> timeline(own).getAdapter().getItemCount() >= 12);

        // Jumping from tab 0 to tab 4 moves far enough that the pager drops the timeline's view,
        // which the wait below confirms.
        tabs.getTabAt(4).select();
        // The pager settles on the frames the screen draws.
        android.graphics.Canvas screen = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(1, 1, android.graphics.Bitmap.Config.ARGB_8888));
        // Each poll draws the window onto a 1×1 bitmap, giving the pager frames to finish its
        // scroll. Polling stops once page 0 has no view.
        waitFor("the timeline's view gone", () -> {
            own.getWindow().getDecorView().draw(screen);
            return page(own, 0).getView() == null;
        });
        // Returning to tab 0 builds the timeline view again. Its first row must hold "Offer 12",
        // the last post seeded, rather than the scrolled position.
        tabs.getTabAt(0).select();
        waitFor("the timeline again", () -> page(own, 0).getView() != null && timeline(own).getAdapter().getItemCount() >= 2);
        assertTrue(AppDetailTest.texts(HomeFeedsTest.row(timeline(own), 0)).contains("Offer 12"));
    }

    /** The screen of the user's own app "My Shop", opened with its package and name. */
    private MeldadexNewUiUserOwnAppDetailActivity openMine() {
        // Builds the intent that the home header would send, plus app_name. It then waits for the
        // five tabs so callers can select a tab straight away.
        Intent open = new Intent(context, MeldadexNewUiUserOwnAppDetailActivity.class)
                .putExtra("package_name", "com.meldadex.mine").putExtra("app_name", "My Shop");
        MeldadexNewUiUserOwnAppDetailActivity own = Robolectric.buildActivity(MeldadexNewUiUserOwnAppDetailActivity.class, open).setup().get();
        TabLayout tabs = own.findViewById(R.id.sliding_tabs);
        waitFor("tabs", () -> tabs.getTabCount() == 5);
        return own;
    }

    /**
     * Precondition: page 0 must already have a view, otherwise getView() returns null here.
     */
    private static RecyclerView timeline(AppCompatActivity activity) {
        return page(activity, 0).getView().findViewById(R.id.rv_list);
    }

    /**
     * DetailAppAboutFragment and DetailAppContactFragment (nothing in the app creates them) both
     * show page 1 of the user's favourite apps; HomeScreenNewUiFragment (nor it) loads and shows its cards.
     */
    @Test
    public void theUnusedNewUiScreensShowTheirContent() {
        // One favourite is seeded so that each of the two fragments has exactly one card, whose
        // title is the favourite app's name.
        NewUiSeed seed = new NewUiSeed(backend.server().store());
        String me = seed.user("9000000001", "Me");
        String asha = seed.user("9000000002", "Asha");
        seed.app(asha, "Asha Bakery", "com.meldadex.asha", "Fresh bread daily", "Food");
        seed.favourite(me, asha);
        NewUiSeed.logIn(context, me, "9000000001");
        MeldadexActivityPost hub = Robolectric.buildActivity(MeldadexActivityPost.class).setup().get();
        waitFor("home", () -> hub.findViewById(R.id.viewpager) != null);
        // The same check runs for both fragments. Each is shown in the hub through bringFragment
        // and waited on until its list has rows.
        for (Fragment fragment : new Fragment[]{new DetailAppAboutFragment(), new DetailAppContactFragment()}) {
            hub.bringFragment(hub, fragment, false, "detail");
            waitFor("favourites", () -> fragment.getView() != null
                    && ((RecyclerView) fragment.getView().findViewById(R.id.rv_list)).getAdapter().getItemCount() > 0);
            assertEquals("Asha Bakery", HomeFeedsTest.titles(fragment.getView().findViewById(R.id.rv_list)).get(0));
        }
        // The new home loads its banners, the user's events and the tiles.
        JsonObject banner = new JsonObject();
        banner.addProperty("image", "http://127.0.0.1:1/files/banner.png");
        backend.server().store().insert("featured_banners", banner);
        JsonObject event = new JsonObject();
        event.addProperty("userid", me);
        event.addProperty("name", "Bread fair");
        backend.server().store().insert("events", event);
        HomeScreenNewUiFragment home = new HomeScreenNewUiFragment();
        hub.bringFragment(hub, home, false, "newhome");
        // The new home is checked once laid out and once its events list has rows. Each expected
        // string is one card's texts joined by spaces, including the tiles' letter badges.
        waitFor("the new home", () -> home.getView() != null && home.getView().isLaidOut()
                && ((RecyclerView) home.getView().findViewById(R.id.rv_events)).getAdapter().getItemCount() > 0);
        assertEquals(Arrays.asList("App settings P Products E E-Commerce V View App A Add Post A About App"
                        + " C Contact Information H Host a Event M More", "Events Bread fair More", "Featured"), shown(home.getView(),
                R.id.cardview_app_settings, R.id.cardview_events, R.id.cardview_featured_banner));
    }

    /** The user opened the app (as the business app's start screen records it). */
    private void visit(String userId, String packageName) {
        JsonObject view = new JsonObject();
        view.addProperty("package_name", packageName);
        view.addProperty("userid", userId);
        backend.server().store().insert("app_views", view);
    }

    /**
     * The hub's container fragment holds its own pager in its child fragment manager, so the feed
     * page at position 1 is looked up there. Returns null until the page exists.
     */
    private static Fragment homeFeed(MeldadexActivityPost hub) {
        Fragment home = hub.getSupportFragmentManager().findFragmentById(R.id.container);
        return home.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":1");
    }

    /**
     * The own-app pager lives in the activity's fragment manager. Returns null for a position the
     * pager has not created or has removed.
     */
    private static Fragment page(AppCompatActivity activity, int position) {
        return activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + position);
    }
}
