/*
 * Tests ParticularPost, the single-post screen reached through a share link. SplashActivity
 * receives a dynamic-link intent built by shareLink and starts ParticularPost, and the test builds
 * that activity from the captured intent. Assertions check the post shown, the coin credited to
 * the sharer and the post's share count in the backend store, and the subscription created by the
 * heart. A link to a post id that does not exist shows the empty text and credits no coin.
 */
package com.meldadex.ISTApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer;
import com.google.firebase.dynamiclinks.internal.DynamicLinkData;
import com.google.gson.JsonObject;
import com.meldadex.AppTest;
import com.meldadex.R;
import com.meldadex.SplashActivity;
import com.meldadex.applopfeedapp.FeedSeed;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Job 8: one post, opened from a share link (a notification opens it as MyFirebaseMessagingServiceTest shows). */
public class ParticularPostTest extends AppTest {

    /** The link a share of postId by sharer makes (DeepLinkManager.createLongLinkSharePost). */
    private static Intent shareLink(String owner, String sharer, String postId) {
        // The link data is serialized into the intent extra under the key the Firebase
        // dynamic-links library reads, so SplashActivity sees a delivered link. The path is
        // comma-separated with empty first and last fields: owner, sharer, postId.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class);
        String link = "http://www.linkhub.example/sharepost/," + owner + "," + sharer + "," + postId + ",";
        SafeParcelableSerializer.serializeToIntentExtra(new DynamicLinkData(link, link, 0, 0L, new Bundle(), Uri.parse(link)),
                intent, "com.google.firebase.dynamiclinks.DYNAMIC_LINK_DATA");
        return intent;
    }

    private static ParticularPost open(Intent intent) {
        return Robolectric.buildActivity(ParticularPost.class, intent).setup().get();
    }

    private static RecyclerView laidOutPosts(ParticularPost screen) {
        // FeedSeed.laidOut is used so the row read is a child the list has actually laid out.
        return FeedSeed.laidOut((RecyclerView) screen.findViewById(R.id.recyclerposts));
    }

    /**
     * A shared link opens the post; the sharer earns a coin and the post a share; the reader
     * follows the poster with the heart.
     */
    @Test
    public void sharedLinkOpensThePostAndPaysTheSharer() throws Exception {
        String me = FeedSeed.signIn(backend.server(), RuntimeEnvironment.getApplication(), "9000000001", "Reader");
        String poster = FeedSeed.user(backend.server(), "9000000002", "Asha Tea Stall");
        String sharer = FeedSeed.user(backend.server(), "9000000003", "Ravi");
        FeedSeed.post(backend.server(), poster, "postType", "text", "postDescription", "Old news");
        // The poster gets two posts; only the second, "Ginger tea today", is shared, and it is
        // expected in row 0.
        String postId = FeedSeed.post(backend.server(), poster, "postType", "text", "postDescription", "Ginger tea today");

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, shareLink("Asha Tea Stall", sharer, postId)).setup().get();
        waitFor("the post screen", () -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(ParticularPost.class.getName(), next.getComponent().getClassName());
        ParticularPost screen = open(next);

        RecyclerView list = screen.findViewById(R.id.recyclerposts);
        waitFor("the post", () -> list.getAdapter().getItemCount() == 2);
        // Opening the shared link gives the sharer 1 coin and sets the post's share_count to "1".
        assertEquals(1, backend.server().store().get("users", sharer).get("coins").getAsInt());
        assertEquals("1", backend.server().store().get("posts", postId).get("share_count").getAsString());
        assertEquals("Asha Tea Stall", ((Toolbar) screen.findViewById(R.id.toolbar)).getTitle().toString());
        View row = FeedSeed.row(laidOutPosts(screen), 0);
        assertEquals("Ginger tea today", ((TextView) row.findViewById(R.id.post)).getText().toString());

        // The heart creates one subscription linking the reader (userid) to the poster (lop_id)
        // through this post (post_id).
        row.findViewById(R.id.fav).performClick();
        waitFor("the follow", () -> !backend.server().store().list("subscriptions").isEmpty());
        JsonObject subscription = backend.server().store().list("subscriptions").get(0);
        assertEquals(me, subscription.get("userid").getAsString());
        assertEquals(poster, subscription.get("lop_id").getAsString());
        assertEquals(postId, subscription.get("post_id").getAsString());
    }

    /** A push about a post shows its text; tapping the notification opens the post. */
    /** A link to a post that is gone: the empty text shows. */
    @Test
    public void linkToAMissingPostShowsTheEmptyText() throws Exception {
        FeedSeed.signIn(backend.server(), RuntimeEnvironment.getApplication(), "9000000001", "Reader");
        String sharer = FeedSeed.user(backend.server(), "9000000003", "Ravi");
        // Post id "99" was never seeded, so the screen shows empty_data, the sharer keeps 0 coins
        // and the list has no items.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, shareLink("Asha Tea Stall", sharer, "99")).setup().get();
        waitFor("the post screen", () -> shadowOf(splash).peekNextStartedActivity() != null);
        ParticularPost screen = open(shadowOf(splash).getNextStartedActivity());
        View empty = screen.findViewById(R.id.empty_data);
        waitFor("the empty text", () -> empty.getVisibility() == View.VISIBLE);
        assertEquals(0, backend.server().store().get("users", sharer).get("coins").getAsInt());
        assertTrue(((RecyclerView) screen.findViewById(R.id.recyclerposts)).getAdapter().getItemCount() == 0);
    }
}
