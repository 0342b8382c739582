/*
 * Drives the language choice end to end: language records go into the backend's store, a logged-in
 * hub is built until its container holds the home fragment, and the language screen is opened from
 * a settings tab. Picking a row must store the id, name and locale value, finish the screen and
 * restart the hub, which then shows Hindi texts. The second test opens LeftMenuFragmentPost twice,
 * first against the running backend and then with the backend property pointed at a port where
 * nothing listens. The helpers row and tick read laid-out children, so each caller first waits for
 * the child count.
 */
package com.meldadex.applopfeedapp.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.meldadex.AppTest;
import com.meldadex.R;
import com.meldadex.applopfeedapp.FeedSeed;
import com.meldadex.applopfeedapp.MeldadexActivityPost;
import com.meldadex.applopfeedapp.fragment.LeftMenuFragmentPost;
import com.meldadex.applopfeedapp.utils.AppPreferencePost;
import com.meldadex.meldadexNewUi.fragment.HomeScreenAllTabsViewFragment;
import com.meldadex.utils.AppSharedPreference;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;

/** Language: the settings' language row, LanguageActivity's list, the chosen locale and its texts. */
public class LanguageActivityTest extends AppTest {

    /**
     * Preferences are written and read through this one application context, so the test and the
     * activities it builds see the same stored values.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Adds one record to the store's "languages" collection with a string id and a display name,
     * which the list rows show.
     */
    private void language(String id, String name) {
        JsonObject language = new JsonObject();
        language.addProperty("language_id", id);
        language.addProperty("languageName", name);
        backend.server().store().insert("languages", language);
    }

    /** The hub of a logged-in user, at its home. */
    private MeldadexActivityPost home() {
        // Set before the build, so the hub's setup already sees a logged-in user.
        AppSharedPreference.setBooleanPreferences(context, "IS_USER_LOGGED_IN", true);
        MeldadexActivityPost hub = Robolectric.buildActivity(MeldadexActivityPost.class).setup().get();
        // The fragment can arrive after setup returns, so the test polls until the container holds
        // the home fragment.
        waitFor("the home", () -> hub.getSupportFragmentManager().findFragmentById(R.id.container) instanceof HomeScreenAllTabsViewFragment);
        return hub;
    }

    private static String row(RecyclerView list, int position) {
        // Reads an on-screen child rather than a freshly bound holder, so the position must be
        // under getChildCount; callers wait for that count first.
        return ((TextView) list.getChildAt(position).findViewById(R.id.language_name)).getText().toString();
    }

    private static int tick(RecyclerView list, int position) {
        // Returns a View visibility constant; the assertions expect VISIBLE only on the row whose
        // id matches the stored "languageid".
        return list.getChildAt(position).findViewById(R.id.language_selected).getVisibility();
    }

    @Test
    public void chosenLanguageIsStoredAndTheTextsFollowIt() {
        language("1", "English");
        language("0", "हिन्दी");
        // Marks id "1" as the current language, so the English row is expected to carry the tick
        // when the list opens.
        AppSharedPreference.setPreferences(context, "languageid", "1");
        MeldadexActivityPost hub = home();
        // The settings tab of the drawer's "Shops and Trending" has the language row.
        FeedSeed.tab(FeedSeed.shopsAndTrending(hub), 3).getView().findViewById(R.id.language_box).performClick();
        // The shadow records the started intent instead of launching it, so the test builds
        // LanguageActivity itself from that same intent.
        Intent open = shadowOf(hub).getNextStartedActivityForResult().intent;
        assertEquals(LanguageActivity.class.getName(), open.getComponent().getClassName());

        LanguageActivity screen = Robolectric.buildActivity(LanguageActivity.class, open).setup().get();
        assertEquals("Select language", ((TextView) screen.findViewById(R.id.header_title)).getText().toString());
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        // The list fills after a backend reply, so the test waits until both seeded languages are
        // laid out as children.
        waitFor("the languages", () -> list.getChildCount() == 2);
        assertEquals("English", row(list, 0));
        assertEquals(View.VISIBLE, tick(list, 0));
        assertEquals("हिन्दी", row(list, 1));
        assertEquals(View.GONE, tick(list, 1));

        // Tapping the second row picks id "0"; the checks below expect the id, the name and locale
        // value 0 stored, the screen finishing and the hub restarted.
        list.getChildAt(1).performClick();
        assertEquals("0", AppSharedPreference.getPreferences(context, "languageid"));
        assertEquals("हिन्दी", AppSharedPreference.getPreferences(context, "language"));
        // Locale value 0 pairs with language id "0"; AppPreferencePostTest checks that 0 selects
        // LANGUAGES_ARRAY[0] as the resources' language.
        assertEquals(0, AppPreferencePost.getInstance().getLocaleValue(context));
        assertTrue(screen.isFinishing());
        Intent restart = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(MeldadexActivityPost.class.getName(), restart.getComponent().getClassName());

        // The hub comes back straight to the home, in Hindi.
        MeldadexActivityPost again = Robolectric.buildActivity(MeldadexActivityPost.class, restart).setup().get();
        // The home is built after setup returns, so the test waits for the post button before
        // reading its Hindi text.
        waitFor("the home", () -> again.findViewById(R.id.post_now_button) != null);
        assertEquals("अभी पोस्ट करें", ((TextView) again.findViewById(R.id.post_now_button)).getText().toString());
        // Built without any intent, this fresh screen can only take the choice from the stored
        // preferences, and it shows a Hindi header.
        LanguageActivity reopened = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        assertEquals("भाषा चुनें", ((TextView) reopened.findViewById(R.id.header_title)).getText().toString());
        RecyclerView list2 = reopened.findViewById(R.id.recyclerview);
        waitFor("the languages", () -> list2.getChildCount() == 2);
        // The tick has moved to the second row, matching the stored id "0".
        assertEquals(View.VISIBLE, tick(list2, 1));
    }

    /** LeftMenuFragmentPost lists the same languages, and says so when none can be had. */
    @Test
    public void languageMenuListsTheLanguagesOrSaysNoneCame() throws Exception {
        language("1", "English");
        MeldadexActivityPost hub = home();
        // Puts the menu into the hub under its tag; its language list then loads from the backend.
        hub.bringFragment(hub, new LeftMenuFragmentPost(), true, "LeftMenuFragmentPost");
        waitFor("the menu", () -> hub.findViewById(R.id.recyclerviewlanguages) != null);
        RecyclerView list = hub.findViewById(R.id.recyclerviewlanguages);
        // Only one language is seeded in this test, so exactly one child is expected.
        waitFor("the languages", () -> list.getChildCount() == 1);
        assertEquals("English", row(list, 0));
        assertEquals(View.GONE, hub.findViewById(R.id.nolanguages).getVisibility());

        int closed;
        // Port 0 lets the system pick a free port; try-with-resources closes the socket, so the
        // port is known and connections to it are refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        // The next menu's request goes to the closed port and fails, which the steps below rely
        // on.
        System.setProperty("meldadex.backend", "http://127.0.0.1:" + closed);
        hub.bringFragment(hub, new LeftMenuFragmentPost(), true, "LeftMenuFragmentPost");
        // The view can exist before the failure arrives, so the wait also requires it to be shown.
        waitFor("the failure", () -> hub.findViewById(R.id.nolanguages) != null && hub.findViewById(R.id.nolanguages).isShown());
        assertEquals(context.getString(R.string.start_no_languages), ((TextView) hub.findViewById(R.id.nolanguages)).getText().toString());
        // The progress bar must be hidden after a failure as well as after a success.
        assertEquals(View.GONE, hub.findViewById(R.id.progressbar).getVisibility());
    }
}
