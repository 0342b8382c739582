/*
 * Covers the home's About and Support tabs and the Timeline screen. The first test writes business
 * details into the app record's about object, reads them back from the About tab's text views, and
 * sends a support query. The query is checked in the store together with the customer id and
 * package. The second test seeds posts for this app and one for another package, then checks that
 * the timeline shows only this app's posts.
 */
package com.meldadex.ISTApp.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.meldadex.AppOwner;
import com.meldadex.AppTest;
import com.meldadex.R;
import com.meldadex.ISTApp.MainActivity;
import com.meldadex.ISTApp.PostActivity;
import com.meldadex.backend.Store;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ContactAndAboutTest extends AppTest {

    @Test
    public void theHomesAboutAndSupportTabsShowTheBusinessAndSendAQuery() {
        Store store = backend.server().store();
        Shop shop = Shop.create(store);
        // The about object is edited in place inside the app record, so the tabs read these fields
        // from the app.
        store.update("apps", shop.appId, a -> {
            JsonObject about = a.getAsJsonObject("about");
            about.addProperty("businessName", "Chai Corner Pune");
            about.addProperty("businessAddress", "7 FC Road");
            about.addProperty("city", "Pune");
            about.addProperty("aboutUs", "Tea since 1985");
            about.addProperty("contactNo", "9000000404");
            about.addProperty("email", "hello@chaicorner.example");
        });
        String customer = shop.customerSignedIn("9000000808");

        MainActivity home = Shop.openHome();
        AboutUsFragment about = Shop.tab(home, "About", AboutUsFragment.class);
        // The name is waited for as the sign that the tab has loaded; the other fields are checked
        // right after.
        waitFor("the business name", () -> "Chai Corner Pune".equals(text(about.getView(), R.id.name)));
        assertEquals("Tea since 1985", text(about.getView(), R.id.description));
        // The address line joins businessAddress and city with a comma and a space.
        assertEquals("7 FC Road, Pune", text(about.getView(), R.id.address));

        ContactUsFragment support = Shop.tab(home, "Support", ContactUsFragment.class);
        View page = support.getView();
        // Both support lines add a label prefix before the stored value.
        assertEquals("Contact Number : 9000000404", text(page, R.id.contactnumber));
        assertEquals("Email : hello@chaicorner.example", text(page, R.id.email));
        // The sales card stays hidden on this page.
        assertEquals(View.GONE, page.findViewById(R.id.salescard).getVisibility());

        // Submitting with an empty query only shows the prompt toast and writes nothing.
        page.findViewById(R.id.submit_query_button).performClick();
        assertEquals("Enter your query", AppOwner.toast());
        ((EditText) page.findViewById(R.id.query)).setText("Do you deliver on Sundays?");
        page.findViewById(R.id.submit_query_button).performClick();
        waitFor("the query", () -> store.list("queries").size() == 1);
        JsonObject query = store.list("queries").get(0);
        assertEquals("Do you deliver on Sundays?", Store.text(query, "query"));
        assertEquals(customer, Store.text(query, "userid"));
        assertEquals(Shop.PACKAGE, Store.text(query, "package_name"));
        // The wait checks the latest toast until it equals the success message, since the answer
        // arrives after the store write.
        waitFor("the answer", () -> "Message sent successfullly".equals(AppOwner.toast()));
        // The submit button is visible again once the answer is shown.
        assertEquals(View.VISIBLE, page.findViewById(R.id.submit_query_button).getVisibility());
    }

    /** The timeline ("Timeline" tile, the place page's offers): the app's own posts, newest first. */
    @Test
    public void theTimelineListsTheAppsPosts() {
        Store store = backend.server().store();
        Shop shop = Shop.create(store);
        // Each of the two own posts carries the owner id as lop_id and this app's package, which
        // is what ties them to this app.
        for (String text : new String[]{"Fresh cardamom in", "Open on Sunday"}) {
            JsonObject post = new JsonObject();
            post.addProperty("lop_id", shop.ownerId);
            post.addProperty("package_name", Shop.PACKAGE);
            post.addProperty("postType", "text");
            post.addProperty("postDescription", text);
            store.insert("posts", post);
        }
        // This post differs by package name and has no lop_id; its absence from the list is
        // checked below.
        JsonObject other = new JsonObject();
        other.addProperty("package_name", "com.other.shop");
        other.addProperty("postType", "text");
        other.addProperty("postDescription", "Not this app");
        store.insert("posts", other);
        shop.customerSignedIn("9000000808");

        PostActivity timeline = Robolectric.buildActivity(PostActivity.class).setup().get();
        RecyclerView posts = timeline.findViewById(R.id.recyclerviewupdates);
        // Two rows are expected, matching the two posts written for this app.
        waitFor("the posts", () -> Shop.rows(posts, 2));
        assertNotNull(AppOwner.row(posts, "Open on Sunday"));
        assertTrue(AppOwner.row(posts, "Not this app") == null);
    }

    /**
     * Reads the text of a TextView found by id on the given page or fragment view.
     */
    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }
}
