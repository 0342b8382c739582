/*
 * Tests the app's RSS screens against the in-process backend, seeding the store before any
 * activity is built. The first test stores a named feed's items plus a feed record whose address
 * is the backend's /rss route, signs a customer in, then goes from the feed list to the reader and
 * checks the rows fetched from that address. The second test builds the reader directly with
 * addresses that yield nothing and checks that the empty message, the toast and an empty adapter
 * all appear together.
 */
package com.meldadex.ISTApp.rssreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.meldadex.AppOwner;
import com.meldadex.AppTest;
import com.meldadex.R;
import com.meldadex.ISTApp.main.Shop;
import com.meldadex.backend.Store;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class RssFeedsTest extends AppTest {

    /** A feed of the app (as the builder's add-feed keeps it) at this address. */
    private static void feed(Store store, String title, String url) {
        // The package name ties the feed to the shop's app, and feed_url is the address the reader
        // fetches, so any reachable URL can be stored here.
        JsonObject feed = new JsonObject();
        feed.addProperty("package_name", Shop.PACKAGE);
        feed.addProperty("title", title);
        feed.addProperty("feed_url", url);
        store.insert("feeds", feed);
    }

    @Test
    public void theAppsFeedListOpensAFeedReadFromItsAddress() {
        Store store = backend.server().store();
        Shop shop = Shop.create(store);
        // The two items are stored under the name chai-news in rss_feeds; the feed record below
        // points at /rss/chai-news, so these two items are what the reader should list.
        JsonArray items = new JsonArray();
        for (String[] i : new String[][]{{"Monsoon menu is here", "Hot pakoras and ginger chai"},
                {"We open at 7", "Morning chai from seven"}}) {
            JsonObject item = new JsonObject();
            item.addProperty("title", i[0]);
            // The link ends in the title's length, so the two links differ: "Monsoon menu is here"
            // gives /20 and "We open at 7" gives /12.
            item.addProperty("link", "http://chaicorner.example/" + i[0].length());
            item.addProperty("description", i[1]);
            items.add(item);
        }
        JsonObject rss = new JsonObject();
        rss.addProperty("name", "chai-news");
        rss.addProperty("title", "Chai news");
        rss.add("items", items);
        store.insert("rss_feeds", rss);
        feed(store, "Chai news", backend.server().url() + "/rss/chai-news");
        // The sign-in also writes the shop's package name and user token to preferences, so it
        // must run before the list activity is built.
        shop.customerSignedIn("9000000606");

        // The place page's RSS "view all".
        RssFeedsListActivity feeds = Robolectric.buildActivity(RssFeedsListActivity.class).setup().get();
        RecyclerView list = feeds.findViewById(R.id.recyclerviewgallery);
        // Shop.rows stays false until the adapter holds exactly one item and, after a layout pass,
        // one row view is bound.
        waitFor("the feed", () -> Shop.rows(list, 1));
        AppOwner.row(list, "Chai news").performClick();
        RssFeedDataActivity reader = AppOwner.next(feeds, RssFeedDataActivity.class);
        assertEquals("Chai news", String.valueOf(((Toolbar) reader.findViewById(R.id.toolbar)).getTitle()));
        RecyclerView rows = reader.findViewById(R.id.recyclerviewfeeds);
        waitFor("the feed's items", () -> Shop.rows(rows, 2));
        // One row is found by its title and the other by its description, so both fields of the
        // fetched items reach the rows.
        assertNotNull(AppOwner.row(rows, "Monsoon menu is here"));
        assertNotNull(AppOwner.row(rows, "Morning chai from seven"));
        // The no-feeds message stays hidden once items were read, the opposite of the second
        // test's check.
        assertEquals(View.GONE, reader.findViewById(R.id.nofeeds).getVisibility());
    }

    /** A feed address that serves no feed, or is no address at all, reads as nothing. */
    @Test
    public void aBadFeedAddressShowsThatTheFeedCanNotBeRead() {
        Store store = backend.server().store();
        Shop.create(store).customerSignedIn("9000000606");
        // One address is a backend path with no stored feed, the other is not a URL at all; each
        // gets its own freshly built reader.
        for (String url : new String[]{backend.server().url() + "/rss/no-such-feed", "not a feed address"}) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), RssFeedDataActivity.class)
                    .putExtra("feed", url).putExtra("name", "Broken");
            RssFeedDataActivity reader = Robolectric.buildActivity(RssFeedDataActivity.class, intent).setup().get();
            // Reading is asynchronous, so the wait ends only when the nofeeds view turns visible;
            // the toast is checked after that.
            waitFor("the message for " + url, () -> reader.findViewById(R.id.nofeeds).getVisibility() == View.VISIBLE);
            assertEquals("Unable to read this feed", AppOwner.toast());
            // The adapter is set even on failure, just with zero items, so getAdapter() is not
            // null here.
            assertEquals(0, ((RecyclerView) reader.findViewById(R.id.recyclerviewfeeds)).getAdapter().getItemCount());
        }
    }
}
