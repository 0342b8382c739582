/*
 * Exercises the home screen's Facebook and Instagram tabs against the test backend's store. The
 * linked helper creates a shop whose app record carries a Facebook page, Instagram credentials and
 * both tab settings switched on. The post and media helpers then insert feed rows that reuse that
 * page name and user id. The first test opens the home, waits for rows in each tab, taps video
 * rows and checks the URL handed to the video screen. The second test builds two InstaAdapter
 * instances and checks that making the second one leaves the first one's items in place.
 */
package com.meldadex.ISTApp;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.meldadex.AppOwner;
import com.meldadex.AppTest;
import com.meldadex.R;
import com.meldadex.ISTApp.main.Shop;
import com.meldadex.applopfeedapp.models.instamodel.DataInstaPost;
import com.meldadex.backend.Store;
import com.meldadex.instagram.InstaVideoActivity;
import com.meldadex.instagram.adapter.InstaAdapter;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

public class SocialFeedsTest extends AppTest {

    /** The app links a Facebook page and an Instagram account, and shows both tabs. */
    private static Shop linked(Store store) {
        Shop shop = Shop.create(store);
        // The page name and user id written here are the same values post and media put into every
        // row they insert, so the seeded feed rows belong to this app.
        store.update("apps", shop.appId, a -> {
            a.addProperty("facebook_page", "chaicornerpune");
            a.addProperty("instagram_access_token", "insta-token-1");
            a.addProperty("instagram_user_id", "7001");
            a.getAsJsonObject("settings").addProperty("facebook", true);
            a.getAsJsonObject("settings").addProperty("instagram", true);
        });
        return shop;
    }

    private static void post(Store store, String message, String type, String source) {
        JsonObject post = new JsonObject();
        post.addProperty("page", "chaicornerpune");
        post.addProperty("message", message);
        post.addProperty("type", type);
        // Only status posts are written without full_picture, so the status row is the one that
        // checks a text-only post.
        if (!"status".equals(type)) {
            post.addProperty("full_picture", "http://127.0.0.1:1/files/post.png");
        }
        // The source key is left out when null; only the video post passes a URL, which the video
        // screen later receives.
        if (source != null) {
            post.addProperty("source", source);
        }
        store.insert("facebook_posts", post);
    }

    private static void media(Store store, String caption, String type, String video) {
        JsonObject media = new JsonObject();
        media.addProperty("user_id", "7001");
        media.addProperty("caption", caption);
        media.addProperty("type", type);
        media.addProperty("image", "http://127.0.0.1:1/files/insta.png");
        // Same pattern as post: only the video media gets a video key, the image media has just
        // its image.
        if (video != null) {
            media.addProperty("video", video);
        }
        store.insert("instagram_media", media);
    }

    /**
     * Returns whatever the fragment's current view holds under that id, so each call reflects the
     * view in place at that moment.
     */
    private static RecyclerView list(android.support.v4.app.Fragment tab, int id) {
        return tab.getView().findViewById(id);
    }

    @Test
    public void theHomesFacebookAndInstagramTabsShowThePagesPostsAndPlayVideos() {
        Store store = backend.server().store();
        linked(store).customerSignedIn("9000000707");
        post(store, "New kettle arrived", "photo", null);
        post(store, "Watch us brew", "video", "http://video.example/brew.mp4");
        post(store, "Open till nine today", "status", null);
        // The account row reuses the id 7001 and token that linked stored on the app and that
        // media writes as user_id, which links account, app and media together.
        JsonObject account = new JsonObject();
        account.addProperty("id", "7001");
        account.addProperty("access_token", "insta-token-1");
        account.addProperty("username", "chaicorner");
        store.insert("instagram_accounts", account);
        media(store, "Evening crowd", "image", null);
        media(store, "Pouring chai", "video", "http://video.example/pour.mp4");

        // The home is opened only after every row is inserted, so its first load already sees
        // them.
        MainActivity home = Shop.openHome();
        FacebookFeedsFragment facebook = Shop.tab(home, "Facebook Feeds", FacebookFeedsFragment.class);
        // The pager may make the tab's view again while it loads: the list is looked up anew.
        waitFor("the page's posts", () -> Shop.row(list(facebook, R.id.recyclerviewfacebookfeeds), "New kettle arrived") != null);
        // A post with text and no picture shows too.
        waitFor("the text post", () -> Shop.row(list(facebook, R.id.recyclerviewfacebookfeeds), "Open till nine today") != null);
        RecyclerView posts = list(facebook, R.id.recyclerviewfacebookfeeds);
        AppOwner.row(posts, "Watch us brew").performClick();
        // The video screen is expected as the next activity started from the home, since the
        // tapped row belongs to a fragment hosted there.
        InstaVideoActivity fbVideo = AppOwner.next(home, InstaVideoActivity.class);
        // The "video" extra carries the post's source value unchanged.
        assertEquals("http://video.example/brew.mp4", fbVideo.getIntent().getStringExtra("video"));

        InstaIstFragment instagram = Shop.tab(home, "Instagram Posts", InstaIstFragment.class);
        waitFor("the account's media", () -> Shop.row(list(instagram, R.id.recyclerview), "Evening crowd") != null);
        RecyclerView media = list(instagram, R.id.recyclerview);
        // The empty-state view stays hidden once media rows are loaded.
        assertEquals(View.GONE, instagram.getView().findViewById(R.id.noposts).getVisibility());
        // Newest first; a video shows its play mark instead of the caption.
        media.getChildAt(0).performClick();
        InstaVideoActivity instaVideo = AppOwner.next(home, InstaVideoActivity.class);
        assertEquals("http://video.example/pour.mp4", instaVideo.getIntent().getStringExtra("video"));
    }

    /** The home's Instagram row and the Instagram tab each keep their own list of posts. */
    @Test
    public void twoInstagramListsKeepTheirOwnPosts() {
        // Two items go to the first adapter; the second is built right after with an empty list.
        InstaAdapter homeRow = new InstaAdapter(RuntimeEnvironment.getApplication(), Arrays.asList(new DataInstaPost(), new DataInstaPost()));
        new InstaAdapter(RuntimeEnvironment.getApplication(), new ArrayList<>());
        // A count of 2 shows the first adapter still holds its own list after the second one was
        // made.
        assertEquals(2, homeRow.getItemCount());
    }
}
