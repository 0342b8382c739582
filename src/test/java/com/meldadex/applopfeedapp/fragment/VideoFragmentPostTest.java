/*
 * Robolectric tests for the video side of the app: posting a device video picked from a grid,
 * listing it in the home page's video feed, playing and liking it, and the empty and
 * permission-refused cases. DeviceMedia is registered under MediaStore.AUTHORITY, so the grid's
 * media query returns the paths held in its static videos array. The first test passes each
 * started intent into the next screen it builds: from the grid to UpdatesActivityPost, then from
 * the feed row to VideoViewActivity. It reads the resulting post back from the backend's store to
 * compare ids and links.
 */
package com.meldadex.applopfeedapp.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.meldadex.AppTest;
import com.meldadex.R;
import com.meldadex.applopfeedapp.FeedSeed;
import com.meldadex.applopfeedapp.GetMobileVideosActivity;
import com.meldadex.applopfeedapp.MeldadexActivityPost;
import com.meldadex.applopfeedapp.UpdatesActivityPost;
import com.meldadex.applopfeedapp.VideoViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/** Job 3: the video feed, its player, and picking a device video to post. */
public class VideoFragmentPostTest extends AppTest {

    /** The device's media store, holding the videos a test puts there. */
    public static class DeviceMedia extends ContentProvider {
        /**
         * Static, so a test must set it before the provider and the grid are created; it keeps its
         * value across tests in the same JVM.
         */
        static String[] videos = {};

        @Override
        public boolean onCreate() {
            // Returning true reports the provider as loaded.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Columns follow the caller's projection, and each row supplies two values, the path
            // and the fixed 3000. A projection with any other column count makes
            // MatrixCursor.addRow throw IllegalArgumentException.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (String path : videos) {
                cursor.addRow(new Object[]{path, 3000});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Write operations return null or 0 and change nothing; only query returns data.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * A device video picked in the grid goes out as an uploaded video; the video feed lists it
     * beside a YouTube post (not the text post), and its player screen plays it and takes a like.
     */
    @Test
    public void pickedDeviceVideoIsPostedAndPlaysFromTheVideoFeed() throws Exception {
        // The signed-in user's name, "Asha Tea Stall", is what the player screen later shows for
        // the uploaded video.
        String me = FeedSeed.signIn(backend.server(), RuntimeEnvironment.getApplication(), "9000000001", "Asha Tea Stall");
        String other = FeedSeed.user(backend.server(), "9000000002", "Ravi Films");
        // The other user's video post should appear in the video feed, while the text post after
        // it should be filtered out.
        FeedSeed.post(backend.server(), other, "postType", "video", "videoLink", "https://youtu.be/xyz789",
                "postDescription", "Trailer");
        FeedSeed.post(backend.server(), other, "postType", "text", "postDescription", "Not a video");

        // Writes a small file to the app's cache dir, so the listed path points at an existing,
        // non-empty file.
        File video = new File(RuntimeEnvironment.getApplication().getCacheDir(), "stall.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        }
        // Set before the provider is built and the grid queries it, so the grid receives exactly
        // this one path.
        DeviceMedia.videos = new String[]{video.getAbsolutePath()};
        Robolectric.buildContentProvider(DeviceMedia.class).create(MediaStore.AUTHORITY);
        // Storage permissions are granted up front, so the grid loads its cells instead of closing
        // as in the last test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        GetMobileVideosActivity grid = Robolectric.buildActivity(GetMobileVideosActivity.class).setup().get();
        RecyclerView cells = FeedSeed.laidOut((RecyclerView) grid.findViewById(R.id.recyclervideo));
        assertEquals(1, cells.getAdapter().getItemCount());
        FeedSeed.row(cells, 0).findViewById(R.id.image).performClick();
        // Picking a cell finishes the grid and starts the post screen with select set to "video".
        assertTrue(grid.isFinishing());
        Intent next = shadowOf(grid).getNextStartedActivity();
        assertEquals("video", next.getStringExtra("select"));
        // The grid's intent is handed to the post screen, so that screen sees the select extra.
        UpdatesActivityPost screen = Robolectric.buildActivity(UpdatesActivityPost.class, next).setup().get();
        screen.findViewById(R.id.post).performClick();
        // Posting is asynchronous, and the screen finishes once the upload is stored.
        waitFor("the video to be posted", screen::isFinishing);
        // The two seeded posts are stored first, so the new upload is expected at index 2.
        JsonObject posted = backend.server().store().list("posts").get(2);
        assertEquals(me, posted.get("lop_id").getAsString());
        assertEquals("video_upload", posted.get("postType").getAsString());

        MeldadexActivityPost hub = FeedSeed.hub();
        VideoFragmentPost feed = FeedSeed.homePage(hub, 7);
        RecyclerView list = feed.getView().findViewById(R.id.recyclerposts);
        // A banner row, the two videos (newest first), the footer.
        waitFor("the video feed", () -> list.getAdapter().getItemCount() == 4);
        FeedSeed.laidOut(list);
        // Row 2 holds the older YouTube post; row 1, just after the banner, holds the newest one,
        // the upload.
        assertEquals("Trailer", ((TextView) FeedSeed.row(list, 2).findViewById(R.id.postdesc)).getText().toString());
        FeedSeed.row(list, 1).findViewById(R.id.bigimage).performClick();
        Intent play = shadowOf(hub).getNextStartedActivity();
        assertEquals(VideoViewActivity.class.getName(), play.getComponent().getClassName());
        // The player must receive the stored video value of the upload as its videolink extra.
        assertEquals(posted.get("video").getAsString(), play.getStringExtra("videolink"));

        // Built from the feed's intent, so the player shows the uploaded post, its poster's name
        // and a visible video view.
        VideoViewActivity player = Robolectric.buildActivity(VideoViewActivity.class, play).setup().get();
        assertEquals("Asha Tea Stall", ((TextView) player.findViewById(R.id.name)).getText().toString());
        assertEquals(View.VISIBLE, player.findViewById(R.id.video).getVisibility());
        player.findViewById(R.id.favlinear).performClick();
        String postId = posted.get("id").getAsString();
        waitFor("the like", () -> "1".equals(backend.server().store().get("posts", postId).get("like_count").getAsString()));
        // The like also subscribes the signed-in user, even though the post is their own.
        assertEquals(me, backend.server().store().list("subscriptions").get(0).get("userid").getAsString());
        // The uploaded video has no picture; sharing it still makes its card.
        player.findViewById(R.id.sharelinear).performClick();
    }

    /** No video posts: the empty picture shows. */
    @Test
    public void noVideosShowTheEmptyPicture() throws Exception {
        String me = FeedSeed.signIn(backend.server(), RuntimeEnvironment.getApplication(), "9000000001", "Asha Tea Stall");
        // Only a text post exists, so the video feed has nothing to list.
        FeedSeed.post(backend.server(), me, "postType", "text", "postDescription", "Only text");
        VideoFragmentPost feed = FeedSeed.homePage(FeedSeed.hub(), 7);
        waitFor("the empty picture", () -> feed.getView().findViewById(R.id.empty_data).getVisibility() == View.VISIBLE);
        // An empty video feed has no banner or footer rows.
        assertEquals(0, ((RecyclerView) feed.getView().findViewById(R.id.recyclerposts)).getAdapter().getItemCount());
    }

    /** Refusing the storage permission closes the device video grid. */
    @Test
    public void deviceVideosNeedTheStoragePermission() {
        // No permission is granted in this test, so the grid stays on its progress bar while it
        // waits for the answer.
        GetMobileVideosActivity grid = Robolectric.buildActivity(GetMobileVideosActivity.class).setup().get();
        assertEquals(View.VISIBLE, grid.findViewById(R.id.progress_bar).getVisibility());
        // The result -1 is PackageManager.PERMISSION_DENIED for the read permission, and it makes
        // the grid finish.
        grid.onRequestPermissionsResult(123, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{-1});
        assertTrue(grid.isFinishing());
    }
}
