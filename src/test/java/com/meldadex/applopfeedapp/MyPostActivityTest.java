/*
 * Checks the user's own-posts screen, MyPostActivity hosting MyLopFragmentPost, reached the way
 * the app reaches it. open() clicks the settings-page row on a hub from FeedSeed and asserts that
 * the started intent targets MyPostActivity. It then builds the activity from that intent and
 * returns the fragment's RecyclerView once the fragment has a view. Each test seeds users and
 * posts before calling open(), because the screen loads its data when it is built. open() sets
 * controller and screen, and the tests then use them to read started intents and permission
 * requests and to drive the lifecycle.
 */
package com.meldadex.applopfeedapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.meldadex.AppTest;
import com.meldadex.R;
import com.meldadex.applopfeedapp.fragment.MyLopFragmentPost;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Job 5: the user's own posts (MyPostActivity with MyLopFragmentPost). */
public class MyPostActivityTest extends AppTest {

    /**
     * Kept so the last test can pause, stop and destroy the screen while work is still pending.
     */
    private ActivityController<MyPostActivity> controller;
    private MyPostActivity screen;

    /** My posts, opened from the settings page's row. */
    private RecyclerView open() {
        Intent intent = FeedSeed.fromSettingsRow(FeedSeed.hub(), R.id.mypostsrelative);
        assertEquals(MyPostActivity.class.getName(), intent.getComponent().getClassName());
        controller = Robolectric.buildActivity(MyPostActivity.class, intent).setup();
        screen = controller.get();
        Fragment fragment = screen.getSupportFragmentManager().findFragmentById(R.id.framelayout);
        // The fragment in R.id.framelayout must be MyLopFragmentPost before its list is returned.
        assertTrue(fragment instanceof MyLopFragmentPost);
        waitFor("the list", () -> fragment.getView() != null);
        return fragment.getView().findViewById(R.id.recyclerview);
    }

    /**
     * Only the user's posts, 10 a page; scrolling loads the rest. A picture opens full size, a
     * text goes to WhatsApp; there is no heart on one's own posts.
     */
    @Test
    public void ownPostsPageShareAndOpenTheirPicture() throws Exception {
        String me = FeedSeed.signIn(backend.server(), RuntimeEnvironment.getApplication(), "9000000001", "Asha Tea Stall");
        String other = FeedSeed.user(backend.server(), "9000000002", "Ravi Films");
        FeedSeed.postWithFile(backend.server(), me, "image", FeedSeed.png(), "postType", "image",
                "postDescription", "Our stall");
        // Posts 2 to 12 give eleven text posts; with the picture, the user has twelve. The
        // expected item counts are one above the posts loaded: 10 posts give 11, and all 12 give
        // 13.
        for (int i = 2; i <= 12; i++) {
            FeedSeed.post(backend.server(), me, "postType", "text", "postDescription", "Menu " + i);
        }
        // A post by another user. If it appeared in the list, every count below would be off by
        // one.
        FeedSeed.post(backend.server(), other, "postType", "text", "postDescription", "Not mine");

        RecyclerView list = open();
        waitFor("page 1", () -> list.getAdapter().getItemCount() == 11);
        FeedSeed.laidOut(list);
        View first = FeedSeed.row(list, 0);
        // Newest first: the last post made, "Menu 12", is at position 0.
        assertEquals("Menu 12", ((TextView) first.findViewById(R.id.post)).getText().toString());

        first.findViewById(R.id.whatsapp).performClick();
        Intent share = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.whatsapp", share.getPackage());
        // For a text post, the shared text starts with the description followed by a blank line.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Menu 12\n\n"));

        // The list is laid out again and the test waits for a height, so scrollBy has a laid-out
        // list to move. The large offset then reaches the end and the second page loads.
        list.requestLayout();
        waitFor("the list laid out", () -> list.getHeight() > 0);
        list.scrollBy(0, 1000000);
        waitFor("page 2", () -> list.getAdapter().getItemCount() == 13);
        FeedSeed.laidOut(list);
        // Position 11 is the picture post, the oldest of the twelve.
        View picture = FeedSeed.row(list, 11);
        assertEquals(View.VISIBLE, picture.findViewById(R.id.bigimage).getVisibility());
        // The earlier dialog is recorded so that the wait detects a newly shown dialog, not one
        // left over from before.
        Dialog before = ShadowDialog.getLatestDialog();
        picture.findViewById(R.id.bigimage).performClick();
        waitFor("the picture", () -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.cancel).performClick();
        assertFalse(dialog.isShowing());
    }

    /** No posts of one's own: the empty text shows. */
    @Test
    public void noOwnPostsShowTheEmptyText() throws Exception {
        FeedSeed.signIn(backend.server(), RuntimeEnvironment.getApplication(), "9000000001", "Asha Tea Stall");
        String other = FeedSeed.user(backend.server(), "9000000002", "Ravi Films");
        FeedSeed.post(backend.server(), other, "postType", "text", "postDescription", "Not mine");
        RecyclerView list = open();
        // empty_data belongs to the activity's view tree, so it is looked up on the screen rather
        // than the list.
        View empty = screen.findViewById(R.id.empty_data);
        waitFor("the empty text", () -> empty.getVisibility() == View.VISIBLE);
        assertEquals(0, list.getAdapter().getItemCount());
    }

    /**
     * A picture is shared as its card once storage is allowed: the phone asks first, and the answer
     * shares it. Leaving within the second before the card is drawn is no crash.
     */
    @Test
    public void aPictureIsSharedOnceStorageIsAllowedAndLeavingAtOnceIsNoCrash() throws Exception {
        String me = FeedSeed.signIn(backend.server(), RuntimeEnvironment.getApplication(), "9000000001", "Asha Tea Stall");
        FeedSeed.postWithFile(backend.server(), me, "image", FeedSeed.png(), "postType", "image",
                "postDescription", "Our stall");
        RecyclerView list = open();
        waitFor("the post", () -> list.getAdapter().getItemCount() > 0);
        FeedSeed.laidOut(list);
        FeedSeed.row(list, 0).findViewById(R.id.whatsapp).performClick();
        // Idling the main looper for a second lets the delayed work after the click run, and that
        // work asks for permissions.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        // Index 1 of the request is the write-storage permission. Two grant results are passed to
        // match the two permissions requested.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked.requestedPermissions[1]);
        // The permissions are granted on the shadow application as well, so any check made after
        // the result sees them as granted.
        shadowOf(screen.getApplication()).grantPermissions(asked.requestedPermissions);
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        Intent share = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.whatsapp", share.getPackage());
        assertEquals("image/png", share.getType());

        // A second share is started and the screen is destroyed at once. Idling afterwards runs
        // the pending delayed work against the destroyed activity, and the test passes if nothing
        // throws.
        FeedSeed.row(list, 0).findViewById(R.id.whatsapp).performClick();
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
