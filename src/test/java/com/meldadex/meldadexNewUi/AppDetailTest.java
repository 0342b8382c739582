/*
 * Builds one app's detail screen with the extras a feed row sends and walks its tabs against
 * records seeded into the backend's store. The timeline, about and contact pages are found by
 * FragmentPagerAdapter's tag, and each is read only after a wait, because the pager creates them
 * and their data arrives after setup. The screen's own writes, a query and a subscription, are
 * read back from the same store, and the started dial and sign-in intents are taken from the
 * activity's shadow. texts and collect flatten a row's visible text so HomeFeedsTest can reuse
 * them.
 */
package com.meldadex.meldadexNewUi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.meldadex.AppTest;
import com.meldadex.ISTApp.GoogleSignInActivity;
import com.meldadex.R;
import com.meldadex.backend.Store;
import com.meldadex.utils.AppSharedPreference;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * Another user's app, opened as a feed row opens it: its timeline, about and contact tabs, a
 * query to it, adding it to favourites and "View App".
 */
public class AppDetailTest extends AppTest {

    /**
     * Shared by the log-in preferences and the preference check after "View App".
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void tabsShowTheAppAndItTakesAQueryAFavouriteAndAVisit() {
        // The seed and the assertions use this one store, so the query and subscription the screen
        // writes can be read back from it.
        Store store = backend.server().store();
        NewUiSeed seed = new NewUiSeed(store);
        String me = seed.user("9000000001", "Me");
        String asha = seed.user("9000000002", "Asha");
        // Bala's app and post are there only so the timeline can be shown to leave out another
        // package's posts.
        String bala = seed.user("9000000003", "Bala");
        seed.app(asha, "Asha Bakery", "com.meldadex.asha", "Fresh bread daily", "Food");
        seed.app(bala, "Bala Tailors", "com.meldadex.bala", "Shirts made to measure", "Clothes");
        seed.about("com.meldadex.asha", "businessName", "Asha Bakery and Sons");
        seed.about("com.meldadex.asha", "aboutUs", "We bake every morning");
        seed.about("com.meldadex.asha", "contactNo", "9876500001");
        seed.about("com.meldadex.asha", "email", "asha@bakery.example");
        seed.post(asha, "com.meldadex.asha", "text", "Buns are ready");
        seed.post(asha, "com.meldadex.asha", "text", "Cakes on Sunday");
        seed.post(bala, "com.meldadex.bala", "text", "New cloth");
        // Logs the device in as "Me", so the query and the favourite are expected under that id.
        NewUiSeed.logIn(context, me, "9000000001");

        MeldadexNewUiAppDetailActivity detail = open("com.meldadex.asha", "Asha Bakery", asha);
        TabLayout tabs = detail.findViewById(R.id.sliding_tabs);
        ViewPager pager = detail.findViewById(R.id.viewpager);
        assertEquals("Asha Bakery", ((TextView) detail.findViewById(R.id.header_title)).getText().toString());
        // The fourth tab is labelled "View App" and acts as a button, as the last steps show.
        assertEquals("View App", tabs.getTabAt(3).getText().toString());

        // Timeline: this app's posts only, newest first.
        RecyclerView timeline = page(detail, 0).getView().findViewById(R.id.rv_list);
        // The count may include extra rows, so it waits for at least two; "Cakes on Sunday" was
        // seeded later and must come first.
        waitFor("timeline", () -> timeline.getAdapter().getItemCount() >= 2);
        assertTrue(texts(HomeFeedsTest.row(timeline, 0)).contains("Cakes on Sunday"));
        assertTrue(texts(HomeFeedsTest.row(timeline, 1)).contains("Buns are ready"));

        tabs.getTabAt(1).select();
        // Selecting the tab moves the pager, but the page's view may not exist yet, so both
        // conditions are awaited.
        waitFor("about", () -> pager.getCurrentItem() == 1 && page(detail, 1).getView() != null);
        assertEquals("We bake every morning", ((TextView) page(detail, 1).getView().findViewById(R.id.description)).getText().toString());
        assertEquals("Asha Bakery and Sons", ((TextView) page(detail, 1).getView().findViewById(R.id.name)).getText().toString());

        tabs.getTabAt(2).select();
        Fragment contact = page(detail, 2);
        TextView number = contact.getView().findViewById(R.id.contactnumber);
        // The contact number is filled in after its reply arrives, so the wait is on non-empty
        // text.
        waitFor("contact", () -> number.getText().length() > 0);
        assertEquals("Contact Number : 9876500001", number.getText().toString());
        contact.getView().findViewById(R.id.contactimage).performClick();
        // ACTION_DIAL with a "tel:" URI opens the dialer on the number without placing a call.
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:9876500001", dial.getData().toString());

        // An empty query is not sent; a typed one reaches the app.
        contact.getView().findViewById(R.id.submit_query_button).performClick();
        // With the query field empty, only a toast appears; the single stored query below confirms
        // nothing was sent.
        assertEquals("Enter your query", ShadowToast.getTextOfLatestToast());
        ((EditText) contact.getView().findViewById(R.id.query)).setText("Do you deliver?");
        contact.getView().findViewById(R.id.submit_query_button).performClick();
        // Sending is asynchronous, so the test polls for the success toast's exact text.
        waitFor("query sent", () -> "Message sent successfullly".equals(ShadowToast.getTextOfLatestToast()));
        List<JsonObject> queries = store.list("queries");
        assertEquals(1, queries.size());
        assertEquals("com.meldadex.asha", Store.text(queries.get(0), "package_name"));
        assertEquals("Do you deliver?", Store.text(queries.get(0), "query"));
        // The query is stored under the viewer's id and the app's package, not the owner's id.
        assertEquals(me, Store.text(queries.get(0), "userid"));

        detail.findViewById(R.id.add_fav_layout).performClick();
        // The heart's tag holds the drawable resource id, so the test compares the tag rather than
        // the image.
        waitFor("favourite", () -> (int) detail.findViewById(R.id.add_fav_heart_icon).getTag() == R.drawable.ic_filled_heart);
        // The subscription links the viewer to the app's owner through lop_id, not to the package.
        assertTrue(store.find("subscriptions", s -> me.equals(Store.text(s, "userid"))
                && asha.equals(Store.text(s, "lop_id"))) != null);

        // "View App" opens the business app's start screen for this package and stays on Contact.
        tabs.getTabAt(3).select();
        // "View App" starts GoogleSignInActivity with the package as an extra and also stores it
        // in preferences.
        Intent view = shadowOf(detail).getNextStartedActivity();
        assertEquals(GoogleSignInActivity.class.getName(), view.getComponent().getClassName());
        assertEquals("com.meldadex.asha", view.getStringExtra("packagename"));
        assertEquals("com.meldadex.asha", AppSharedPreference.getPreferences(context, "packagename"));
        // The pager stays on page 2, Contact, which was showing when the tab was selected.
        assertEquals(2, pager.getCurrentItem());
    }

    /** An app whose owner gave no contact details says so on its Contact tab. */
    @Test
    public void anAppWithoutContactDetailsSaysSo() {
        NewUiSeed seed = new NewUiSeed(backend.server().store());
        String me = seed.user("9000000001", "Me");
        String bala = seed.user("9000000003", "Bala");
        // Bala's app gets no about record with contact details, which is the case under test.
        seed.app(bala, "Bala Tailors", "com.meldadex.bala", "Shirts made to measure", "Clothes");
        NewUiSeed.logIn(context, me, "9000000001");
        MeldadexNewUiAppDetailActivity detail = open("com.meldadex.bala", "Bala Tailors", bala);
        ((TabLayout) detail.findViewById(R.id.sliding_tabs)).getTabAt(2).select();
        // page returns null until the pager has created the fragment, so each null check is part
        // of the wait.
        waitFor("the no-contact text", () -> page(detail, 2) != null && page(detail, 2).getView() != null
                && page(detail, 2).getView().findViewById(R.id.nocontact).getVisibility() == android.view.View.VISIBLE);
    }

    /** The app's screen, opened with the extras a feed row sends (HomeScreenNewUiCommonRvAdapter). */
    private MeldadexNewUiAppDetailActivity open(String packageName, String appName, String lopId) {
        // The icon extra is the text "null", the value a feed row sends.
        Intent open = new Intent(context, MeldadexNewUiAppDetailActivity.class)
                .putExtra("package_name", packageName).putExtra("app_name", appName)
                .putExtra("app_icon", "null").putExtra("lop_id", lopId);
        MeldadexNewUiAppDetailActivity detail = Robolectric.buildActivity(MeldadexNewUiAppDetailActivity.class, open).setup().get();
        TabLayout tabs = detail.findViewById(R.id.sliding_tabs);
        // The tabs are set up after setup returns, so it waits until all four exist.
        waitFor("tabs", () -> tabs.getTabCount() == 4);
        return detail;
    }

    private static Fragment page(MeldadexNewUiAppDetailActivity detail, int position) {
        // FragmentPagerAdapter tags each page "android:switcher:" plus the pager's view id and the
        // position, which is how the page is found without holding the adapter.
        return detail.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + position);
    }

    /**
     * Returns every TextView's text in depth-first order, each followed by a newline, so callers
     * can test with contains.
     */
    static String texts(android.view.View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(android.view.View view, StringBuilder out) {
        // EditText and Button are TextViews, so their text is collected too; views that are
        // neither TextView nor ViewGroup add nothing.
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        } else if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
