/*
 * Robolectric tests that drive the trending tab of the feed hub against the backend that AppTest
 * provides. Each test first calls openWith, which fills the fields below: it seeds a reader, a
 * poster, numbered text posts and one news item into the backend's store, then opens the tab. The
 * test then polls with waitFor until the fragment's lists or views reach a state, and asserts on
 * them. Clicks on a row are checked through the records they leave in the store, such as like
 * counts, subscriptions and short links, and through the intents started on the hub.
 */
package com.meldadex.applopfeedapp.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.meldadex.AppTest;
import com.meldadex.R;
import com.meldadex.applopfeedapp.FeedSeed;
import com.meldadex.applopfeedapp.MeldadexActivityPost;
import com.meldadex.applopfeedapp.settings.MeldadexSettingsFragment;
import com.meldadex.applopfeedapp.models.posts.PostModelPost;
import com.meldadex.meldadexNewUi.MeldadexNewUiAppDetailActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Job 2: the trending feed. */
public class TrendingFragmentPostTest extends AppTest {

    /**
     * Id returned by signIn for the reader; later compared with the stored subscription's userid
     * and embedded in the share link.
     */
    private String me;
    private String poster;
    private MeldadexActivityPost hub;
    private TrendingFragmentPost trending;
    private RecyclerView list;

    /** Signs in, seeds count text posts by another user, opens the feed and lets its news arrive. */
    private void openWith(int count) throws Exception {
        // The reader signs in and the poster is a separate user, so a like on a post creates a
        // subscription from one to the other.
        me = FeedSeed.signIn(backend.server(), RuntimeEnvironment.getApplication(), "9000000001", "Reader");
        poster = FeedSeed.user(backend.server(), "9000000002", "Asha Tea Stall");
        // Runs from 1 to count inclusive, giving descriptions "Post 1" to "Post count"; with count
        // 0 the loop body never runs and no posts exist. The last post inserted is the newest, so
        // the feed lists "Post count" first.
        for (int i = 1; i <= count; i++) {
            FeedSeed.post(backend.server(), poster, "postType", "text", "postDescription", "Post " + i,
                    "background_color", "#2e2e5e", "package_name", "com.asha.tea");
        }
        // Exactly one news record is stored; the first test expects mFeedModelList to hold this
        // single item with its title.
        JsonObject news = new JsonObject();
        news.addProperty("title", "Monsoon arrives");
        news.addProperty("link", "https://news.example/monsoon");
        news.addProperty("description", "Rain all week");
        news.addProperty("cat", "3");
        backend.server().store().insert("news", news);
        hub = FeedSeed.hub();
        // Tab index 2 of the shops-and-trending pager is taken as the trending fragment.
        trending = FeedSeed.tab(FeedSeed.shopsAndTrending(hub), 2);
        list = trending.getView().findViewById(R.id.recyclerposts);
        // The news service runs only after the fragment and its list have been captured, so the
        // waits in each test observe its effect.
        FeedSeed.runNewsService(hub);
    }

    /** The texts of the post rows, in order (banner rows and the footer left out). */
    private List<String> shownPosts() {
        List<String> texts = new ArrayList<>();
        // Counts come from the fragment's posts list rather than the adapter, so entries flagged
        // as banners are skipped and only post texts remain.
        for (PostModelPost post : trending.posts) {
            if (!post.isShowBanner()) {
                texts.add(post.getPostDescription());
            }
        }
        return texts;
    }

    /** Newest first, 10 a page with a banner before every five; scrolling to the end loads page 2. */
    @Test
    public void feedLoadsAfterTheNewsAndPagesOnScrolling() throws Exception {
        openWith(12);
        // With 12 posts seeded and 10 shown per page, the first page is complete when exactly 10
        // post rows exist.
        waitFor("page 1", () -> shownPosts().size() == 10);
        assertEquals(1, trending.mFeedModelList.size());
        assertEquals("Monsoon arrives", trending.mFeedModelList.get(0).title);
        assertEquals("Post 12", shownPosts().get(0));
        // A banner comes before every five posts, so index 0 is a banner, indexes 1 to 5 hold Post
        // 12 to Post 8, and index 6 is the next banner.
        assertTrue(trending.posts.get(0).isShowBanner());
        assertTrue(trending.posts.get(6).isShowBanner());
        waitFor("rows", () -> list.getChildCount() > 1);
        // Adapter position 1 is the first post row, because position 0 holds the banner.
        TextView first = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.post);
        assertEquals("Post 12", first.getText().toString());

        // A scroll far larger than the list reaches its end, which asks for page 2; the remaining
        // two posts bring the count to 12, ending with "Post 1".
        list.scrollBy(0, 1000000);
        waitFor("page 2", () -> shownPosts().size() == 12);
        assertEquals("Post 1", shownPosts().get(11));
        assertEquals(View.GONE, trending.getView().findViewById(R.id.empty_data).getVisibility());
    }

    /** The heart subscribes to the poster and counts a like; the poster's card opens its app. */
    @Test
    public void likeSubscribesAndCountsAndTheCardOpensThePostersApp() throws Exception {
        openWith(2);
        waitFor("the posts", () -> shownPosts().size() == 2);
        // The list is laid out so that row views exist before row 1, the first post after the
        // banner, is looked up.
        FeedSeed.laidOut(list);
        View row = FeedSeed.row(list, 1);
        row.findViewById(R.id.fav).performClick();
        // With two posts seeded, index 1 is the newest post ("Post 2"), the one whose heart was
        // clicked.
        String postId = trending.posts.get(1).getPost_id();
        // The like is sent asynchronously, so the test polls the stored like_count, read as the
        // string "1".
        waitFor("the like to be counted", () -> "1".equals(backend.server().store().get("posts", postId).get("like_count").getAsString()));
        // The first subscription record must link the reader (userid), the poster (lop_id) and the
        // liked post.
        JsonObject subscription = backend.server().store().list("subscriptions").get(0);
        assertEquals(me, subscription.get("userid").getAsString());
        assertEquals(poster, subscription.get("lop_id").getAsString());
        assertEquals(postId, subscription.get("post_id").getAsString());
        // Layout is redone and the row fetched again on each poll, because the row may be rebound
        // once the count changes.
        waitFor("the row to show it", () -> {
            FeedSeed.laidOut(list);
            return "1".equals(((TextView) FeedSeed.row(list, 1).findViewById(R.id.favorites)).getText().toString());
        });
        assertTrue(trending.posts.get(1).getFav_status());

        // Clicking the poster's card starts the app detail screen; getNextStartedActivity removes
        // that intent from the hub's queue.
        FeedSeed.row(list, 1).findViewById(R.id.rel).performClick();
        Intent app = shadowOf(hub).getNextStartedActivity();
        assertEquals(MeldadexNewUiAppDetailActivity.class.getName(), app.getComponent().getClassName());
        assertEquals("com.asha.tea", app.getStringExtra("package_name"));
        assertEquals("Asha Tea Stall", app.getStringExtra("app_name"));
        assertEquals(poster, app.getStringExtra("lop_id"));
    }

    /** Sharing a text post sends its text and a short link to the post to WhatsApp. */
    @Test
    public void shareSendsTheTextWithAShortLink() throws Exception {
        openWith(1);
        waitFor("the post", () -> shownPosts().size() == 1);
        FeedSeed.laidOut(list);
        FeedSeed.row(list, 1).findViewById(R.id.whatsapp).performClick();
        // peekNextStartedActivity polls without consuming the intent, so the following get still
        // returns the share intent.
        waitFor("the share", () -> shadowOf(hub).peekNextStartedActivity() != null);
        Intent share = shadowOf(hub).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("com.whatsapp", share.getPackage());
        JsonObject link = backend.server().store().list("shortlinks").get(0);
        // The long link must contain the percent-encoded text that follows "sharepost/": the
        // poster's name, the reader's id and the post id, separated by encoded commas.
        assertTrue(link.get("longDynamicLink").getAsString().contains(
                "sharepost%2F" + "%2CAsha%20Tea%20Stall%2C" + me + "%2C" + trending.posts.get(1).getPost_id()));
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        // The shared text starts with the post's description, a blank line, and then the short
        // link stored for it. The text itself is passed as the failure message.
        assertTrue(text, text.startsWith("Post 1\n\n" + link.get("shortLink").getAsString()));
    }

    /** No posts at all: the empty picture shows; the add-app row brings the settings. */
    @Test
    public void emptyFeedShowsTheEmptyPicture() throws Exception {
        // No posts are seeded, but the news item is still stored.
        openWith(0);
        waitFor("the empty picture", () -> trending.getView().findViewById(R.id.empty_data).getVisibility() == View.VISIBLE);
        // An empty feed shows no rows at all: no banner and no footer.
        assertEquals(0, list.getAdapter().getItemCount());
        trending.getView().findViewById(R.id.addlopnew).performClick();
        // The add-app row swaps the hub's container fragment for the settings, so the wait polls
        // the fragment manager until that happens.
        waitFor("the settings", () -> hub.getSupportFragmentManager().findFragmentById(R.id.container) instanceof MeldadexSettingsFragment);
    }
}
