package com.meldadex.applopfeedapp.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.meldadex.AppTest;
import com.meldadex.R;
import com.meldadex.applopfeedapp.FeedSeed;
import com.meldadex.utils.AppSharedPreference;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Job 6: the posts in the language the user chose ("languageid"). */
public class LanguagePostFragmentPostTest extends AppTest {

    /** Only the chosen language's posts show, newest first; the heart follows the poster. */
    @Test
    public void postsOfTheChosenLanguageShowAndCanBeLiked() throws Exception {
        String me = FeedSeed.signIn(backend.server(), RuntimeEnvironment.getApplication(), "9000000001", "Reader");
        String poster = FeedSeed.user(backend.server(), "9000000002", "Asha Tea Stall");
        FeedSeed.post(backend.server(), poster, "postType", "text", "postDescription", "Adrak chai", "language_id", "0");
        FeedSeed.post(backend.server(), poster, "postType", "text", "postDescription", "Ginger tea", "language_id", "1");
        FeedSeed.post(backend.server(), poster, "postType", "text", "postDescription", "Masala chai", "language_id", "0");
        AppSharedPreference.setPreferences(RuntimeEnvironment.getApplication(), "languageid", "0");

        LanguagePostFragmentPost feed = FeedSeed.homePage(FeedSeed.hub(), 8);
        RecyclerView list = feed.getView().findViewById(R.id.recyclerposts);
        waitFor("the posts", () -> list.getAdapter().getItemCount() == 3);
        FeedSeed.laidOut(list);
        assertEquals("Masala chai", ((TextView) FeedSeed.row(list, 0).findViewById(R.id.post)).getText().toString());
        assertEquals("Adrak chai", ((TextView) FeedSeed.row(list, 1).findViewById(R.id.post)).getText().toString());

        FeedSeed.row(list, 0).findViewById(R.id.fav).performClick();
        waitFor("the follow", () -> !backend.server().store().list("subscriptions").isEmpty());
        assertEquals(me, backend.server().store().list("subscriptions").get(0).get("userid").getAsString());
        assertEquals(poster, backend.server().store().list("subscriptions").get(0).get("lop_id").getAsString());
        waitFor("the post marked", () -> feed.posts.get(0).getFav_status());
    }

    /** A language without posts: the empty picture shows. */
    @Test
    public void languageWithoutPostsShowsTheEmptyPicture() throws Exception {
        FeedSeed.signIn(backend.server(), RuntimeEnvironment.getApplication(), "9000000001", "Reader");
        String poster = FeedSeed.user(backend.server(), "9000000002", "Asha Tea Stall");
        FeedSeed.post(backend.server(), poster, "postType", "text", "postDescription", "Ginger tea", "language_id", "1");
        AppSharedPreference.setPreferences(RuntimeEnvironment.getApplication(), "languageid", "5");
        LanguagePostFragmentPost feed = FeedSeed.homePage(FeedSeed.hub(), 8);
        View empty = feed.getView().findViewById(R.id.empty_data);
        waitFor("the empty picture", () -> empty.getVisibility() == View.VISIBLE);
        assertTrue(feed.posts.isEmpty());
    }
}
