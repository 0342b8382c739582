/*
 * Seeds users, posts and follows through the backend's endpoints, then opens the favourites feed
 * from the "Shops and Trending" screen's favourite icon. The list holds a header row containing a
 * nested list of the followed lops, then their posts newest first, then a footer. The tests check
 * for no duplicated posts when page 1 is answered twice, opening a lop's app, the video player and
 * the full-size picture, and the empty picture when nobody is followed.
 */
package com.meldadex.applopfeedapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.meldadex.AppOwner;
import com.meldadex.AppTest;
import com.meldadex.ISTApp.GoogleSignInActivity;
import com.meldadex.R;
import com.meldadex.utils.AppSharedPreference;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Job 4: the favourites feed: the posts of the lops the user follows, the lops on top. */
public class FavouriteActivityTest extends AppTest {

    /** The favourites, from the favourite icon of the drawer's "Shops and Trending" screen. */
    private RecyclerView open() {
        // The feed is reached as a user would: hub, then drawer row, then favourite icon. The next
        // started activity is then built as the favourites screen.
        MeldadexActivityPost hub = FeedSeed.hub();
        FeedSeed.shopsAndTrending(hub).getView().findViewById(R.id.favorite).performClick();
        FavouriteActivity screen = AppOwner.next(hub, FavouriteActivity.class);
        Fragment fragment = screen.getSupportFragmentManager().findFragmentById(R.id.framelayout);
        waitFor("the list", () -> fragment.getView() != null);
        return fragment.getView().findViewById(R.id.recyclerposts);
    }

    /**
     * With the storage permission held page 1 is asked for twice on opening; the posts still show
     * once each, newest first, under the followed lops; a lop opens its app.
     */
    @Test
    public void followedLopsAndTheirPostsShowOnce() throws Exception {
        String me = FeedSeed.signIn(backend.server(), RuntimeEnvironment.getApplication(), "9000000001", "Reader");
        String tea = FeedSeed.user(backend.server(), "9000000002", "Asha Tea Stall");
        String films = FeedSeed.user(backend.server(), "9000000003", "Ravi Films");
        String other = FeedSeed.user(backend.server(), "9000000004", "Not Followed");
        // This gives the tea lop a package name. Tapping that lop later must copy the package name
        // into the packagename preference.
        FeedSeed.call(backend.server(), "POST", "/api/post-data", null, "mobile", "9000000002", "packagename", "com.asha.tea");
        FeedSeed.post(backend.server(), tea, "postType", "text", "postDescription", "Ginger tea");
        // The post by an unfollowed user must not appear: the expected count of 4 leaves room for
        // only the two followed posts.
        FeedSeed.post(backend.server(), other, "postType", "text", "postDescription", "Unfollowed post");
        FeedSeed.post(backend.server(), films, "postType", "text", "postDescription", "New trailer");
        FeedSeed.call(backend.server(), "POST", "/api/post-subscribe", me, "lop_id", tea);
        FeedSeed.call(backend.server(), "POST", "/api/post-subscribe", me, "lop_id", films);
        // With storage permission held, page 1 is requested twice on opening, which is the case
        // this test covers.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        RecyclerView list = open();
        // header, two posts, footer
        waitFor("the posts", () -> list.getAdapter().getItemCount() == 4);
        // The test waits a further 1.5 seconds so that the second page-1 reply has surely arrived.
        // A count still at 4 then shows its posts were not added again.
        long settled = System.currentTimeMillis() + 1500;
        waitFor("the second page-1 reply", () -> System.currentTimeMillis() > settled);
        assertEquals(4, list.getAdapter().getItemCount());
        FeedSeed.laidOut(list);
        // Films posted after tea, so the newest-first order puts "New trailer" in row 1 and
        // "Ginger tea" in row 2.
        assertEquals("New trailer", ((TextView) FeedSeed.row(list, 1).findViewById(R.id.post)).getText().toString());
        assertEquals("Ginger tea", ((TextView) FeedSeed.row(list, 2).findViewById(R.id.post)).getText().toString());

        // The header row holds its own list of followed lops. It is laid out separately so its
        // rows have views.
        RecyclerView lops = FeedSeed.laidOut((RecyclerView) FeedSeed.row(list, 0).findViewById(R.id.recyclerfeaturedapps));
        assertEquals(2, lops.getAdapter().getItemCount());
        assertEquals("Asha Tea Stall", ((TextView) FeedSeed.row(lops, 0).findViewById(R.id.name)).getText().toString());
        assertEquals("Ravi Films", ((TextView) FeedSeed.row(lops, 1).findViewById(R.id.name)).getText().toString());
        // Tapping a lop starts GoogleSignInActivity and saves that lop's package name as the
        // packagename preference.
        FeedSeed.row(lops, 0).performClick();
        Intent app = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GoogleSignInActivity.class.getName(), app.getComponent().getClassName());
        assertEquals("com.asha.tea", AppSharedPreference.getPreferences(RuntimeEnvironment.getApplication(), "packagename"));
    }

    /** A followed lop's picture opens full size and its uploaded video opens in the player. */
    @Test
    public void picturesAndVideosOfFollowedLopsOpen() throws Exception {
        String me = FeedSeed.signIn(backend.server(), RuntimeEnvironment.getApplication(), "9000000001", "Reader");
        String tea = FeedSeed.user(backend.server(), "9000000002", "Asha Tea Stall");
        // The image post comes first and the video second, so newest first puts the video in row 1
        // and the picture in row 2.
        FeedSeed.postWithFile(backend.server(), tea, "image", FeedSeed.png(), "postType", "image", "postDescription", "Stall");
        FeedSeed.post(backend.server(), tea, "postType", "video_upload", "postDescription", "Brewing",
                "video", backend.server().url() + "/files/brew.mp4");
        FeedSeed.call(backend.server(), "POST", "/api/post-subscribe", me, "lop_id", tea);

        RecyclerView list = open();
        waitFor("the posts", () -> list.getAdapter().getItemCount() == 4);
        FeedSeed.laidOut(list);
        // The player is built from the started intent itself, so whatever the feed put into it
        // reaches the player, which shows the lop's name.
        FeedSeed.row(list, 1).findViewById(R.id.bigimage).performClick();
        Intent play = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VideoViewActivity.class.getName(), play.getComponent().getClassName());
        VideoViewActivity player = Robolectric.buildActivity(VideoViewActivity.class, play).setup().get();
        assertEquals("Asha Tea Stall", ((TextView) player.findViewById(R.id.name)).getText().toString());

        FeedSeed.row(list, 2).findViewById(R.id.bigimage).performClick();
        // The picture opens in a dialog on the same screen rather than in a new activity, so the
        // test waits for a showing dialog.
        waitFor("the picture", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    }

    /** Following nobody: the empty picture shows. */
    @Test
    public void followingNobodyShowsTheEmptyPicture() throws Exception {
        FeedSeed.signIn(backend.server(), RuntimeEnvironment.getApplication(), "9000000001", "Reader");
        String tea = FeedSeed.user(backend.server(), "9000000002", "Asha Tea Stall");
        // Tea has a post, but the reader follows nobody, so the feed must still be empty.
        FeedSeed.post(backend.server(), tea, "postType", "text", "postDescription", "Ginger tea");
        RecyclerView list = open();
        // The empty picture sits two levels above the list, in the fragment's layout.
        View empty = ((View) list.getParent().getParent()).findViewById(R.id.empty_data);
        waitFor("the empty picture", () -> empty.getVisibility() == View.VISIBLE);
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
