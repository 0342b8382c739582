/*
 * Exercises an app owner's my-app screens against the backend store. `@Before` makes a fresh owner
 * with an app, and the tests open the hub's "Shops and Trending" screen at tab 0 (home tiles) or
 * tab 3 (settings). Each tile, card or settings row starts an activity that Robolectric only
 * records, so the tests read the intent, build the activity themselves, and check the result in
 * preferences or stored records. `tile` and `vas` together seed one service row and open the
 * screen its tile starts.
 */
package com.meldadex.applopfeedapp.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.meldadex.AppOwner;
import com.meldadex.AppTest;
import com.meldadex.ISTApp.GoogleSignInActivity;
import com.meldadex.MakeAppActivity;
import com.meldadex.R;
import com.meldadex.applopfeedapp.AppFeaturesActivityPost;
import com.meldadex.applopfeedapp.FeedSeed;
import com.meldadex.applopfeedapp.MeldadexActivityPost;
import com.meldadex.applopfeedapp.settings.ManageSettingsActivity;
import com.meldadex.applopfeedapp.settings.MeldadexSettingsFragment;
import com.meldadex.applopfeedapp.utils.AppPreferencePost;
import com.meldadex.backend.BuilderRoutes;
import com.meldadex.backend.Store;
import com.meldadex.utils.AppSharedPreference;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** The owner's my-app screens: the home tab's tiles, settings, sections, ad code, home content. */
public class MyAppSettingsTest extends AppTest {

    /**
     * Reset for every test by `ownerWithApp`, so no test sees another's records.
     */
    private Store store;
    private AppOwner owner;
    private Context context;

    @Before
    public void ownerWithApp() {
        store = backend.server().store();
        // Creates the owner's account together with an app record; `owner.id` and `owner.app` are
        // used for the lookups below.
        owner = AppOwner.withApp(store, "9876500061", "Green Grocers", "com.meldadex.GREEN");
        context = RuntimeEnvironment.getApplication();
    }

    /** The home tab of the drawer's "Shops and Trending" screen. */
    private AppContentHomeFeaturesFragment homeTab(MeldadexActivityPost hub) {
        return FeedSeed.tab(FeedSeed.shopsAndTrending(hub), 0);
    }

    /** The screen that the home tab's tile with this title opens. */
    private AppFeaturesActivityPost tile(String title) {
        // The service row is inserted before the hub is built, so the tile list loads it; its
        // `receivingName` is left empty.
        vas(title, "");
        MeldadexActivityPost hub = FeedSeed.hub();
        RecyclerView tiles = homeTab(hub).getView().findViewById(R.id.rv_app_settings);
        // Rows exist only after layout, so each poll lays the list out again before looking for
        // the titled row.
        waitFor("the tile", () -> {
            AppOwner.layout(tiles);
            return AppOwner.row(tiles, title) != null;
        });
        AppOwner.row(tiles, title).performClick();
        // Returns the features activity that the tile's click started, built from the recorded
        // intent.
        return AppOwner.next(hub, AppFeaturesActivityPost.class);
    }

    @Test
    public void theHomeTabShowsTheCatalogueAndEventsAndEachTileOpensItsScreen() throws Exception {
        BuilderRoutes.loadCatalogue(store, new File("stubs/backend/catalogue.json"));
        // Counted after loading the catalogue, so the tile count must match every service row
        // there.
        int services = store.list("vas_services").size();
        JsonObject banner = new JsonObject();
        banner.addProperty("image", backend.server().url() + "/files/offer.png");
        store.insert("featured_banners", banner);
        JsonObject event = new JsonObject();
        event.addProperty("userid", owner.id);
        event.addProperty("name", "Harvest fair");
        event.addProperty("artwork1", backend.server().url() + "/files/fair.png");
        store.insert("events", event);

        MeldadexActivityPost hub = FeedSeed.hub();
        Fragment home = homeTab(hub);
        RecyclerView tiles = home.getView().findViewById(R.id.rv_app_settings);
        RecyclerView events = home.getView().findViewById(R.id.rv_events);
        waitFor("the tiles", () -> tiles.getAdapter().getItemCount() == services);
        assertEquals(2, events.getAdapter().getItemCount()); // the event and "More"
        assertEquals(1, ((RecyclerView) home.getView().findViewById(R.id.rv_featured_banner)).getAdapter().getItemCount());
        assertEquals("View App", ((TextView) home.getView().findViewById(R.id.text_view_create_app)).getText().toString());
        String facebook = Store.text(store.findBy("vas_services", "receivingName", "Facebook Page Name"), "id");
        // The Facebook service's id is kept as a preference, found here through its
        // `receivingName`.
        assertEquals(facebook, AppPreferencePost.getInstance().getFacebookVasId(context));

        // Each tile opens its screen: AppFeaturesActivityPost with the page its label names, or
        // its own activity. The own app's tile opens that app, not a Google place visited before.
        AppSharedPreference.setPreferences(context, "user_app_place_id", "ChIJcafe");
        List<String> ownScreens = new ArrayList<>();
        for (JsonObject service : store.list("vas_services")) {
            String title = Store.text(service, "title");
            AppOwner.layout(tiles);
            AppOwner.row(tiles, title).performClick();
            // `getNextStartedActivity` consumes the entry, so each loop pass reads only the intent
            // from this click.
            Intent open = shadowOf(hub).getNextStartedActivity();
            if (!open.getComponent().getClassName().equals(AppFeaturesActivityPost.class.getName())) {
                ownScreens.add(title + ": " + open.getComponent().getClassName());
                continue;
            }
            ActivityController<AppFeaturesActivityPost> screen = Robolectric.buildActivity(AppFeaturesActivityPost.class, open).setup();
            // Each features screen must put a fragment into `framelayout` for the page its tile
            // names; the title is the failure message.
            assertNotNull(title, screen.get().getSupportFragmentManager().findFragmentById(R.id.framelayout));
            // Torn down so one screen's lifecycle does not leak into the next tile.
            screen.pause().stop().destroy();
            // Drains any activities the built screen started, so the next click's intent is the
            // first one in the queue.
            while (shadowOf(hub).getNextStartedActivity() != null) {
                // what the screen itself started
            }
        }
        // Four tiles open their own activities, listed in catalogue order; every other tile opens
        // the features screen.
        assertEquals(Arrays.asList("View App: com.meldadex.ISTApp.GoogleSignInActivity",
                "Add Post: com.meldadex.applopfeedapp.UpdatesActivityPost",
                "E-Commerce: com.meldadex.applopfeedapp.BusinessDetailActivity",
                "Account Details: com.meldadex.applopfeedapp.BusinessAccountActivity"), ownScreens);
        // The tile loop cleared the planted place id, and the card below is checked the same way.
        assertEquals("", AppSharedPreference.getPreferences(context, "user_app_place_id"));

        // The "View App" card too.
        AppSharedPreference.setPreferences(context, "user_app_place_id", "ChIJcafe");
        home.getView().findViewById(R.id.create_view_app_layout_card).performClick();
        assertEquals(GoogleSignInActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", AppSharedPreference.getPreferences(context, "user_app_place_id"));
    }

    @Test
    public void theSettingsShowTheirRowsAndWithoutAnAppOfferTheWizard() {
        // An empty `lopname` counts as having no app, so the app settings row offers the app
        // wizard.
        AppSharedPreference.setPreferences(context, "lopname", "");
        // A moderator and an admin of Meldadex apps see two rows more.
        AppSharedPreference.setBooleanPreferences(context, "moderator", true);
        AppSharedPreference.setBooleanPreferences(context, "adminlop", true);
        MeldadexActivityPost hub = FeedSeed.hub();
        MeldadexSettingsFragment settings = FeedSeed.tab(FeedSeed.shopsAndTrending(hub), 3);
        waitFor("the rows laid out", () -> settings.getView().isLaidOut());
        // Labels and ids pair up in order; "Logout" appears twice because two ids carry it.
        assertEquals(Arrays.asList("Manage settings", "App settings", "Language", "Logout", "Logout", "Moderator",
                "Notifications", "My posts", "Share", "Help", "Manage apps"), AppTest.shown(settings.getView(),
                R.id.app_box, R.id.app_setting_box, R.id.language_box, R.id.logoutlinear, R.id.mylogoutrelative,
                R.id.mymoderator, R.id.mynotifyrelative, R.id.mypostsrelative, R.id.mysharerelative,
                R.id.relativehelp, R.id.adminappslayout));
        settings.getView().findViewById(R.id.app_setting_box).performClick();
        android.support.v7.app.AlertDialog offer = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(context.getString(R.string.wanttomakeapp), ((TextView) offer.findViewById(android.R.id.message)).getText().toString());
        offer.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work that the dialog button posted before the started
        // activity is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(MakeAppActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theAppSectionsAreShownAndASwitchIsSaved() {
        JsonObject sections = new JsonObject();
        sections.addProperty("gallery", true);
        // The stored settings hold only `gallery`, so every other section should start unchecked.
        store.update("apps", Store.text(owner.app, "id"), a -> a.add("settings", sections));
        MeldadexActivityPost hub = FeedSeed.hub();
        MeldadexSettingsFragment settings = FeedSeed.tab(FeedSeed.shopsAndTrending(hub), 3);
        settings.getView().findViewById(R.id.app_setting_box).performClick();
        ManageSettingsActivity manage = AppOwner.next(hub, ManageSettingsActivity.class);
        ViewGroup switches = manage.findViewById(R.id.settings_container);
        // The switch at index 1 becoming checked shows the stored sections have reached the
        // switches.
        waitFor("the sections", () -> ((SwitchCompat) switches.getChildAt(1)).isChecked());
        SwitchCompat banner = (SwitchCompat) switches.getChildAt(0);
        assertEquals("Banner", banner.getText().toString());

        // A switch change saves at once, with no save button involved.
        banner.setChecked(true);
        waitFor("the saved sections", () -> "Changes saved successfully".equals(AppOwner.toast()));
        JsonObject saved = owner.app(store).getAsJsonObject("settings");
        // The saved map holds the new banner value, keeps `gallery`, and writes sections never
        // set, such as `orders`, as false.
        assertEquals("true", Store.text(saved, "banners"));
        assertEquals("true", Store.text(saved, "gallery"));
        assertEquals("false", Store.text(saved, "orders"));
    }

    @Test
    public void anAdUnitIdAndTheHomeContentAreSavedInTheProfile() {
        AppFeaturesActivityPost ad = tile("Integrate Google Ad");
        Fragment adForm = ad.getSupportFragmentManager().findFragmentById(R.id.framelayout);
        // An empty banner unit id is refused with a snackbar, not sent.
        adForm.getView().findViewById(R.id.submit_proceed_to_update).performClick();
        waitFor("the message", () -> "Please enter valid banner unit id !!!".equals(AppOwner.snackbar(ad)));
        ((EditText) adForm.getView().findViewById(R.id.et_input_banner_unit_id)).setText("ca-app-pub-1/2");
        adForm.getView().findViewById(R.id.submit_proceed_to_update).performClick();
        waitFor("the saved ad unit", () -> "ca-app-pub-1/2".equals(AppSharedPreference.getPreferences(context, "USER_BANNER_UNIT_ID")));
        // A valid unit id is kept both locally and in the profile's `profile_app_adcode`.
        assertEquals("ca-app-pub-1/2", Store.text(store.get("users", owner.id).getAsJsonObject("profile"), "profile_app_adcode"));

        AppFeaturesActivityPost content = tile("Show Product or Post");
        Fragment contentForm = content.getSupportFragmentManager().findFragmentById(R.id.framelayout);
        View save = contentForm.getView().findViewById(R.id.submit_proceed_to_update);
        // The save button stays hidden until the stored choice has loaded, so it cannot save over
        // it first.
        waitFor("the stored choice loaded", () -> save.getVisibility() == View.VISIBLE);
        ((RadioButton) contentForm.getView().findViewById(R.id.radio_button_my_product)).setChecked(true);
        // The toast count is taken here so that an identical earlier toast cannot satisfy the
        // wait.
        int toasts = ShadowToast.shownToastCount();
        save.performClick();
        waitFor("the saved choice", () -> ShadowToast.shownToastCount() > toasts && "Saved Successfully !!!".equals(AppOwner.toast()));
        assertEquals("product", Store.text(store.get("users", owner.id).getAsJsonObject("profile"), "post_type"));
    }

    /**
     * Inserts a free, unpaid service row and returns the id that the store assigned.
     */
    private String vas(String title, String receivingName) {
        JsonObject vas = new JsonObject();
        vas.addProperty("title", title);
        vas.addProperty("receivingName", receivingName);
        vas.addProperty("price", "0");
        vas.addProperty("status", "notpaid");
        return Store.text(store.insert("vas_services", vas), "id");
    }
}
