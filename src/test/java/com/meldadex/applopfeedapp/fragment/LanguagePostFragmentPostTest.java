/*
 * Checks the home page that filters posts by the reader's chosen language. `post` sets the
 * `languageid` preference, then sends a text post through the post screen as the signed-in user,
 * so each post takes the language chosen at the moment it is sent. A reader then signs in, picks a
 * language, and opens home page 8 through FeedSeed. The tests check which posts come back, their
 * order, the follow that the heart makes, and the empty state.
 */
package com.meldadex.applopfeedapp.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.meldadex.AppTest;
import com.meldadex.R;
import com.meldadex.applopfeedapp.FeedSeed;
import com.meldadex.applopfeedapp.UpdatesActivityPost;
import com.meldadex.utils.AppSharedPreference;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Job 6: the posts in the language the user chose ("languageid"), as posted in each language. */
public class LanguagePostFragmentPostTest extends AppTest {

    /** A text post of the signed-in user from the post screen, with languageId chosen. */
    private void post(String languageId, String text) {
        // Set before the screen is built, so the post sent from it is tagged with this language.
        AppSharedPreference.setPreferences(RuntimeEnvironment.getApplication(), "languageid", languageId);
        UpdatesActivityPost screen = Robolectric.buildActivity(UpdatesActivityPost.class).setup().get();
        ((EditText) screen.findViewById(R.id.posttext)).setText(text);
        screen.findViewById(R.id.post).performClick();
        // The post screen finishes once the post is sent, so later sign-ins do not race the
        // request.
        waitFor("the post to be sent", screen::isFinishing);
    }

    /** Only the chosen language's posts show, newest first; the heart follows the poster. */
    @Test
    public void postsOfTheChosenLanguageShowAndCanBeLiked() throws Exception {
        // The poster signs in first so the three posts below belong to this account; the reader's
        // sign-in afterwards replaces the session.
        String poster = FeedSeed.signIn(backend.server(), RuntimeEnvironment.getApplication(), "9000000002", "Asha Tea Stall");
        post("0", "Adrak chai");
        post("1", "Ginger tea");
        post("0", "Masala chai");
        String me = FeedSeed.signIn(backend.server(), RuntimeEnvironment.getApplication(), "9000000001", "Reader");
        // The reader chooses language "0", which two of the three posts carry.
        AppSharedPreference.setPreferences(RuntimeEnvironment.getApplication(), "languageid", "0");

        LanguagePostFragmentPost feed = FeedSeed.homePage(FeedSeed.hub(), 8);
        RecyclerView list = feed.getView().findViewById(R.id.recyclerposts);
        // Three adapter items for the two matching posts; rows 0 and 1 hold the posts, newest
        // first.
        waitFor("the posts", () -> list.getAdapter().getItemCount() == 3);
        FeedSeed.laidOut(list);
        assertEquals("Masala chai", ((TextView) FeedSeed.row(list, 0).findViewById(R.id.post)).getText().toString());
        assertEquals("Adrak chai", ((TextView) FeedSeed.row(list, 1).findViewById(R.id.post)).getText().toString());

        // The heart on a post follows its poster: one subscription row with `userid` set to the
        // reader and `lop_id` set to the poster.
        FeedSeed.row(list, 0).findViewById(R.id.fav).performClick();
        waitFor("the follow", () -> !backend.server().store().list("subscriptions").isEmpty());
        assertEquals(me, backend.server().store().list("subscriptions").get(0).get("userid").getAsString());
        assertEquals(poster, backend.server().store().list("subscriptions").get(0).get("lop_id").getAsString());
        // The loaded post object is marked as well, so the heart's state survives row rebinding.
        waitFor("the post marked", () -> feed.posts.get(0).getFav_status());
    }

    /** A picture post's image tapped on this page does nothing (no viewer here) and the page stays. */
    @Test
    public void tappingAPicturePostsImageKeepsThePage() throws Exception {
        String poster = FeedSeed.signIn(backend.server(), RuntimeEnvironment.getApplication(), "9000000002", "Asha Tea Stall");
        // Seeded straight into the backend with `postType` "image", so the row shows the big image
        // view.
        FeedSeed.post(backend.server(), poster, "postType", "image", "image", "http://127.0.0.1:1/files/tea.png", "language_id", "0");
        FeedSeed.signIn(backend.server(), RuntimeEnvironment.getApplication(), "9000000001", "Reader");
        AppSharedPreference.setPreferences(RuntimeEnvironment.getApplication(), "languageid", "0");
        LanguagePostFragmentPost feed = FeedSeed.homePage(FeedSeed.hub(), 8);
        RecyclerView list = feed.getView().findViewById(R.id.recyclerposts);
        waitFor("the post", () -> feed.posts.size() == 1);
        FeedSeed.laidOut(list);
        FeedSeed.row(list, 0).findViewById(R.id.bigimage).performClick();
        // The list is still visible after the tap, so the tap neither replaced the page nor hid
        // the list.
        assertEquals(View.VISIBLE, list.getVisibility());
    }

    /** A language without posts: the empty picture shows. */
    @Test
    public void languageWithoutPostsShowsTheEmptyPicture() throws Exception {
        FeedSeed.signIn(backend.server(), RuntimeEnvironment.getApplication(), "9000000002", "Asha Tea Stall");
        post("1", "Ginger tea");
        FeedSeed.signIn(backend.server(), RuntimeEnvironment.getApplication(), "9000000001", "Reader");
        // Language "5" matches nothing; the only post is tagged "1".
        AppSharedPreference.setPreferences(RuntimeEnvironment.getApplication(), "languageid", "5");
        LanguagePostFragmentPost feed = FeedSeed.homePage(FeedSeed.hub(), 8);
        View empty = feed.getView().findViewById(R.id.empty_data);
        waitFor("the empty picture", () -> empty.getVisibility() == View.VISIBLE);
        // The loaded list is empty, not just hidden.
        assertTrue(feed.posts.isEmpty());
    }
}
