/*
 * Robolectric tests for linking the owner's app to four outside accounts: a Facebook page, a
 * YouTube channel, an Instagram account and an RSS feed. Each test seeds the backend store with
 * the records its lookup reads, opens the matching feature screen, either from the drawer or by
 * feature name, and drives it. It then checks the owner's app record, toasts or preferences.
 * ownerWithApp runs before every test, so each one starts with a fresh owner and app. view reads
 * from whichever fragment currently sits in the frame layout. The YouTube and RSS tests also check
 * that changing the input after a successful lookup requires a new lookup.
 */
package com.meldadex.applopfeedapp.fragment.appfeaturesfragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.facebook.FacebookSdk;
import com.facebook.Profile;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.meldadex.AppOwner;
import com.meldadex.AppTest;
import com.meldadex.R;
import com.meldadex.applopfeedapp.AppFeaturesActivityPost;
import com.meldadex.backend.Store;
import com.meldadex.utils.AppSharedPreference;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/** Linking the app to a Facebook page, a YouTube channel, an Instagram account and an RSS feed. */
public class LinkedAccountsTest extends AppTest {

    /**
     * The store, owner and context are set in ownerWithApp and shared by all four tests.
     */
    private Store store;
    private AppOwner owner;
    private Context context;

    @Before
    public void ownerWithApp() {
        store = backend.server().store();
        owner = AppOwner.withApp(store, "9876500021", "Green Grocers", "com.meldadex.GREEN");
        context = RuntimeEnvironment.getApplication();
    }

    /**
     * The shown fragment is fetched again on each call, so views always come from the current
     * fragment.
     */
    private static View view(AppFeaturesActivityPost screen, int id) {
        Fragment shown = screen.getSupportFragmentManager().findFragmentById(R.id.framelayout);
        return shown.getView().findViewById(id);
    }

    @Test
    public void aFacebookPageOfTheLoggedInUserIsLinked() {
        // Both pages use the access token "fb-token-1", the same one set as the current
        // AccessToken below. The third value of each pair is the username, which is what gets
        // linked.
        for (String[] page : new String[][]{{"201", "Green Grocers Page", "greengrocers"}, {"202", "Farm Fresh", "farmfresh"}}) {
            JsonObject p = new JsonObject();
            p.addProperty("access_token", "fb-token-1");
            p.addProperty("id", page[0]);
            p.addProperty("name", page[1]);
            p.addProperty("username", page[2]);
            // Picture URLs point at the backend's /files/ path, so images load from the same
            // server.
            p.addProperty("picture", backend.server().url() + "/files/" + page[2] + ".png");
            store.insert("facebook_pages", p);
        }
        // What the served SDK keeps after its log-in (its service can't be reached here).
        AccessToken.setCurrentAccessToken(new AccessToken("fb-token-1", FacebookSdk.getApplicationId(), "fb-user-1",
                Arrays.asList("public_profile", "pages_show_list"), null, null, null, null, null));
        // A current Profile is set alongside the token, as the screen would have after a log-in.
        Profile.setCurrentProfile(new Profile("fb-user-1", "Ravi", null, "Kumar", "Ravi Kumar", null));

        AppFeaturesActivityPost screen = AppOwner.fromDrawer(R.id.fb_outer_layout, AppFeaturesActivityPost.class);
        assertEquals("Facebook Page", screen.getSupportActionBar().getTitle());
        RecyclerView pages = (RecyclerView) view(screen, R.id.rv_fb_pages);
        // The adapter may be null until the pages load, so the wait requires both an adapter and
        // exactly two rows.
        waitFor("the pages", () -> pages.getAdapter() != null && pages.getAdapter().getItemCount() == 2);
        // The list is laid out so that its rows can be found by their text.
        AppOwner.layout(pages);
        AppOwner.row(pages, "Farm Fresh").performClick();
        // Tapping a page opens a confirmation dialog, and its yes button does the linking.
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        waitFor("the linked page", screen::isFinishing);
        // The page's username ("farmfresh") is stored on the app, not its id or its display name.
        assertEquals("farmfresh", Store.text(owner.app(store), "facebook_page"));
        assertEquals("Facebook page added successfully", AppOwner.toast());
    }

    @Test
    public void aYoutubeChannelFoundByItsUsernameIsLinked() {
        JsonObject channel = new JsonObject();
        // The id and the title are stored together as "id title", separated by a space, once the
        // channel is linked.
        channel.addProperty("id", "UCgreengrocers0000000000");
        channel.addProperty("username", "greengrocers");
        channel.addProperty("title", "Green Grocers TV");
        store.insert("youtube_channels", channel);

        AppFeaturesActivityPost screen = AppOwner.fromDrawer(R.id.yt_outer_layout, AppFeaturesActivityPost.class);
        assertEquals("Youtube Channel", screen.getSupportActionBar().getTitle());
        EditText input = (EditText) view(screen, R.id.input_yt_channel);
        View launch = view(screen, R.id.launch_button11);

        input.setText("nosuchchannel");
        launch.performClick();
        // An unknown username shows the no-channel view instead of the list.
        waitFor("no channel", () -> view(screen, R.id.no_channel_found).getVisibility() == View.VISIBLE);

        input.setText("greengrocers");
        launch.performClick();
        RecyclerView channels = (RecyclerView) view(screen, R.id.rv_yt_channels);
        // The wait requires the list to be visible and to hold the single matching channel.
        waitFor("the channel", () -> channels.getVisibility() == View.VISIBLE && channels.getAdapter().getItemCount() == 1);
        AppOwner.layout(channels);
        assertTrue(AppOwner.shows(channels, "Green Grocers TV"));

        // A name typed after the lookup is looked up in turn, not linked in its place.
        input.setText("nosuchchannel");
        launch.performClick();
        waitFor("the new lookup", () -> view(screen, R.id.no_channel_found).getVisibility() == View.VISIBLE);
        input.setText("greengrocers");
        launch.performClick();
        waitFor("the channel again", () -> channels.getVisibility() == View.VISIBLE);

        // With the found channel still matching the typed name, this click links it instead of
        // starting another lookup.
        launch.performClick();
        waitFor("the linked channel", screen::isFinishing);
        assertEquals("UCgreengrocers0000000000 Green Grocers TV", Store.text(owner.app(store), "channel"));
        assertEquals("Youtube channel added successfully", AppOwner.toast());
    }

    @Test
    public void instagramAuthorisationShowsTheAccountAndItsPosts() {
        JsonObject account = new JsonObject();
        // The backend exchanges the code "ig-code-77" for this account's token; any other code
        // fails.
        account.addProperty("code", "ig-code-77");
        account.addProperty("access_token", "ig-token-77");
        account.addProperty("id", "9001");
        account.addProperty("username", "greengrocers");
        account.addProperty("profile_picture", backend.server().url() + "/files/ig.png");
        account.addProperty("followed_by", "120");
        account.addProperty("follows", "45");
        store.insert("instagram_accounts", account);
        // Two media records with this account's user_id become the two posts listed after
        // authorisation.
        for (String caption : new String[]{"Carrots are in", "Fresh spinach"}) {
            JsonObject media = new JsonObject();
            media.addProperty("user_id", "9001");
            media.addProperty("caption", caption);
            media.addProperty("image", backend.server().url() + "/files/" + caption.length() + ".png");
            store.insert("instagram_media", media);
        }

        AppFeaturesActivityPost screen = AppOwner.feature("insta");
        WebView web = (WebView) view(screen, R.id.webview);
        // The web view first loads Instagram's OAuth authorize URL.
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("https://api.instagram.com/oauth/authorize/"));

        // A wrong code: Instagram's page hands back what the stand-in does not know.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://redirect.example/bot/insta-auth?code=wrong");
        waitFor("the refusal", () -> "Authorization failed".equals(AppOwner.toast()));

        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://redirect.example/bot/insta-auth?code=ig-code-77");
        RecyclerView posts = (RecyclerView) view(screen, R.id.recyclerview);
        // The wait covers both the media list and the follower count, so the account and its posts
        // must both have loaded.
        waitFor("the posts", () -> posts.getAdapter().getItemCount() == 2
                && "120".equals(((TextView) view(screen, R.id.followers)).getText().toString()));
        assertEquals("greengrocers", ((TextView) view(screen, R.id.name)).getText().toString());
        assertEquals("45", ((TextView) view(screen, R.id.following)).getText().toString());
        // The token is kept in preferences under the key "accestoken", spelled as here, and also
        // on the app record together with the user id.
        assertEquals("ig-token-77", AppSharedPreference.getPreferences(context, "accestoken"));
        assertEquals("ig-token-77", Store.text(owner.app(store), "instagram_access_token"));
        assertEquals("9001", Store.text(owner.app(store), "instagram_user_id"));
    }

    @Test
    public void anRssFeedIsCheckedBeforeItIsAdded() {
        // The feed is served at /rss/greens with two items whose HTML descriptions each include an
        // image.
        JsonObject feed = new JsonObject();
        feed.addProperty("name", "greens");
        feed.addProperty("title", "Green news");
        JsonArray items = new JsonArray();
        for (String title : new String[]{"Monsoon sale", "New store opens"}) {
            JsonObject item = new JsonObject();
            item.addProperty("title", title);
            item.addProperty("link", "http://news.example/" + title.length());
            item.addProperty("description", "<p>" + title + "</p><img src=\"http://news.example/a.png\"/>");
            items.add(item);
        }
        feed.add("items", items);
        store.insert("rss_feeds", feed);

        AppFeaturesActivityPost screen = AppOwner.feature("RSS Feed");
        EditText title = (EditText) view(screen, R.id.nameapp);
        EditText url = (EditText) view(screen, R.id.feedurl);
        View submit = view(screen, R.id.update_submit_button);

        // Validation runs in a fixed order: first the URL, then the title, then whether the feed
        // has been checked. Each of these is answered at once with a toast.
        submit.performClick();
        assertEquals("Enter feed url", AppOwner.toast());
        url.setText(backend.server().url() + "/rss/greens");
        submit.performClick();
        assertEquals("Enter feed title", AppOwner.toast());
        title.setText("Green news");
        submit.performClick();
        assertEquals("Check your feed url", AppOwner.toast());

        // A feed the backend does not know fails the check, and nothing is added to the store.
        url.setText(backend.server().url() + "/rss/nosuchfeed");
        view(screen, R.id.check).performClick();
        waitFor("the failed check", () -> "Enter valid feed url".equals(AppOwner.toast()));
        assertTrue(store.list("feeds").isEmpty());

        url.setText(backend.server().url() + "/rss/greens");
        view(screen, R.id.check).performClick();
        RecyclerView preview = (RecyclerView) view(screen, R.id.recyclerviewfeeds);
        // The preview list fills asynchronously, so the wait requires an adapter holding both feed
        // items.
        waitFor("the preview", () -> preview.getAdapter() != null && preview.getAdapter().getItemCount() == 2);
        AppOwner.layout(preview);
        assertTrue(AppOwner.shows(preview, "Monsoon sale"));

        // A URL changed after the check is not added unchecked.
        url.setText(backend.server().url() + "/rss/nosuchfeed");
        submit.performClick();
        assertEquals("Check your feed url", AppOwner.toast());
        assertTrue(store.list("feeds").isEmpty());
        // Restoring the checked URL makes the next submit succeed without a new check, so the
        // check holds for the URL that was checked.
        url.setText(backend.server().url() + "/rss/greens");

        submit.performClick();
        waitFor("the added feed", screen::isFinishing);
        JsonObject added = store.list("feeds").get(0);
        assertEquals("Green news", Store.text(added, "title"));
        assertEquals(backend.server().url() + "/rss/greens", Store.text(added, "feed_url"));
        assertEquals("com.meldadex.GREEN", Store.text(added, "package_name"));
        // A successful add shows no snackbar.
        assertNull(AppOwner.snackbar(screen));
    }
}
