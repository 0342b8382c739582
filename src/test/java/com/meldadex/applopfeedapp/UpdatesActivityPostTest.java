/*
 * End-to-end Robolectric tests for writing a post from the hub's home, run against the in-process
 * backend. openPostDialog starts the hub, waits until the home fragment and its main page have
 * views, then opens the post dialog; its text or gallery choice leads to the post screen, which
 * startNext builds from the intent the hub started. The tests fill the post text, tap post, and
 * then check the toast, whether the screen finished, and the "posts" rows in the backend store.
 * The text test then resumes the hub to see the post count and opens My Posts from the drawer. The
 * remaining tests cover a missing log-in and an unreachable server, where the post must stay on
 * screen.
 */
package com.meldadex.applopfeedapp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.meldadex.AppTest;
import com.meldadex.R;
import com.meldadex.meldadexNewUi.fragment.HomeScreenAllTabsViewFragment;
import com.meldadex.meldadexNewUi.fragment.MainHomeScreenFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.List;

/** Job 1: writing a post from the home's post dialog (shares: SplashActivityShareTest). */
public class UpdatesActivityPostTest extends AppTest {

    /**
     * Kept so the text test can pause and resume the same hub later; set only by openPostDialog,
     * which must run before home() or mainPage().
     */
    private ActivityController<MeldadexActivityPost> hubRun;
    private MeldadexActivityPost hub;

    /** The hub at the home, the post dialog opened by the home page's "post now" button. */
    private Dialog openPostDialog() {
        hubRun = Robolectric.buildActivity(MeldadexActivityPost.class).setup();
        hub = hubRun.get();
        waitFor("the home", () -> home() != null && mainPage() != null && mainPage().getView() != null);
        mainPage().getView().findViewById(R.id.post_now_button).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private HomeScreenAllTabsViewFragment home() {
        Fragment fragment = hub.getSupportFragmentManager().findFragmentById(R.id.container);
        // Returns null while the container holds any other fragment, for example during start-up.
        return fragment instanceof HomeScreenAllTabsViewFragment ? (HomeScreenAllTabsViewFragment) fragment : null;
    }

    private MainHomeScreenFragment mainPage() {
        // Calls home() without a null check, so this is only valid once home() is non-null.
        for (Fragment page : home().getChildFragmentManager().getFragments()) {
            if (page instanceof MainHomeScreenFragment) {
                return (MainHomeScreenFragment) page;
            }
        }
        return null;
    }

    private <T extends Activity> T startNext(Activity from, Class<T> type) {
        // The screen is started asynchronously; after the wait, the class is asserted and that
        // same intent is used to build the activity, so its extras are preserved.
        waitFor("the next screen", () -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    private static void submit(Activity screen, String text) {
        ((EditText) screen.findViewById(R.id.posttext)).setText(text);
        screen.findViewById(R.id.post).performClick();
    }

    /**
     * The dialog's text choice: an empty text is refused, a text goes out; back on the home it is
     * counted, and the drawer's My Posts lists it.
     */
    @Test
    public void textPostFromTheHomeReachesTheStandInAndMyPosts() throws Exception {
        // signIn returns the new user's id, which the stored post must carry as lop_id.
        String me = FeedSeed.signIn(backend.server(), RuntimeEnvironment.getApplication(), "9000000001", "Asha Tea Stall");
        openPostDialog().findViewById(R.id.textlayout).performClick();
        UpdatesActivityPost screen = startNext(hub, UpdatesActivityPost.class);

        // Whitespace only counts as empty: the screen refuses it with the post_empty toast and
        // stays open.
        submit(screen, "   ");
        assertEquals(screen.getString(R.string.post_empty), ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());

        // The embedded quotes check that the text survives the round trip to the server and back
        // into My Posts unchanged.
        submit(screen, "Fresh ginger tea \"today\"");
        waitFor("the post to be sent", screen::isFinishing);
        assertEquals(screen.getString(R.string.post_done), ShadowToast.getTextOfLatestToast());
        List<JsonObject> posts = backend.server().store().list("posts");
        assertEquals(1, posts.size());
        assertEquals(me, posts.get(0).get("lop_id").getAsString());
        assertEquals("text", posts.get(0).get("postType").getAsString());
        // A text post is expected to be stored with this background colour.
        assertEquals("#2e2e5e", posts.get(0).get("background_color").getAsString());

        // Pausing and resuming the hub makes it fetch the post count again; one post is shown
        // zero-padded as "01".
        hubRun.pause().resume();
        TextView count = hub.findViewById(R.id.total_no_of_post);
        waitFor("the post count", () -> count.isShown() && "01".contentEquals(count.getText()));
        hub.findViewById(R.id.meldadex_menu_icon).performClick();
        hub.findViewById(R.id.my_post_outer_layout).performClick();
        AppFeaturesActivityPost myPosts = startNext(hub, AppFeaturesActivityPost.class);
        RecyclerView list = myPosts.getSupportFragmentManager().findFragmentById(R.id.framelayout).getView().findViewById(R.id.rv_list);
        waitFor("my posts", () -> list.getAdapter().getItemCount() > 0);
        // A RecyclerView creates no child views until it is measured and laid out, so without
        // these two calls getChildAt(0) would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        TextView post = list.getChildAt(0).findViewById(R.id.post);
        assertEquals("Fresh ginger tea \"today\"", post.getText().toString());
        assertEquals("Asha Tea Stall", ((TextView) list.getChildAt(0).findViewById(R.id.title)).getText().toString());
    }

    /** The dialog's gallery choice: the picked picture is uploaded with the post and served back. */
    @Test
    public void galleryPictureIsUploadedWithThePost() throws Exception {
        FeedSeed.signIn(backend.server(), RuntimeEnvironment.getApplication(), "9000000001", "Asha Tea Stall");
        // Storage permissions are granted up front so the gallery choice starts the chooser
        // instead of asking for them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        openPostDialog().findViewById(R.id.uploadimage).performClick();
        Intent picker = shadowOf(hub).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, picker.getAction());

        // Arbitrary bytes written as the picked file; they must come back byte for byte from the
        // uploaded image's URL.
        byte[] picture = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3, 4};
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "stall.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(picture);
        }
        // Delivers the chooser's result with the file's URI; the hub should then open the post
        // screen in image mode, showing the file name.
        shadowOf(hub).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        UpdatesActivityPost screen = startNext(hub, UpdatesActivityPost.class);
        assertEquals("image", screen.getIntent().getStringExtra("select"));
        assertEquals("stall.png", ((TextView) screen.findViewById(R.id.medianame)).getText().toString());

        submit(screen, "Our new stall");
        waitFor("the post to be sent", screen::isFinishing);
        JsonObject post = backend.server().store().list("posts").get(0);
        assertEquals("image", post.get("postType").getAsString());
        assertArrayEquals(picture, download(post.get("image").getAsString()));
    }

    /** The share target opens the post screen without a log-in: the server refuses the post. */
    @Test
    public void postWithoutALogInIsRefused() {
        // Built without signing in first, so the request goes out with no log-in and the server
        // refuses it.
        UpdatesActivityPost screen = Robolectric.buildActivity(UpdatesActivityPost.class).setup().get();
        submit(screen, "Hello");
        waitFor("the answer", () -> screen.getString(R.string.post_failed).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
        // The post button is enabled again after the refusal, so the user can retry.
        assertTrue(screen.findViewById(R.id.post).isEnabled());
        assertTrue(backend.server().store().list("posts").isEmpty());
    }

    /** With the server out of reach the post stays on screen, to be sent again. */
    @Test
    public void unreachableServerKeepsThePost() throws Exception {
        FeedSeed.signIn(backend.server(), RuntimeEnvironment.getApplication(), "9000000001", "Asha Tea Stall");
        UpdatesActivityPost screen = Robolectric.buildActivity(UpdatesActivityPost.class).setup().get();
        // Points the backend property at port 1 on loopback, where the connection is expected to
        // fail.
        System.setProperty("meldadex.backend", "http://127.0.0.1:1");
        submit(screen, "Closed on Sunday");
        // The wait checks all three conditions so that the assertions run only after the failure
        // has been fully handled.
        waitFor("the failure", () -> screen.findViewById(R.id.post).isEnabled()
                && screen.findViewById(R.id.progressbar).getVisibility() == View.GONE
                && ShadowToast.getLatestToast() != null);
        assertEquals(screen.getString(R.string.post_no_connection), ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        // The typed text is kept so it can be sent again.
        assertEquals("Closed on Sunday", ((EditText) screen.findViewById(R.id.posttext)).getText().toString());
        assertTrue(backend.server().store().list("posts").isEmpty());
    }

    /**
     * Reads the URL's stream in 4096-byte chunks until read returns -1 and returns every byte
     * read.
     */
    private static byte[] download(String url) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = new URL(url).openStream()) {
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
        return out.toByteArray();
    }
}
