package com.meldadex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.meldadex.applopfeedapp.FeedSeed;
import com.meldadex.applopfeedapp.UpdatesActivityPost;
import com.meldadex.applopfeedapp.UpdatesMeldadexAppActivityPost;
import com.meldadex.utils.AppSharedPreference;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Job 1, the share target: another app shares text with the app. A share carries extras, so the
 * splash first asks Firebase for a dynamic link (answered "no link" by ShadowFirebaseDynamicLinks,
 * as Play services would) and then hands the share to the post screen.
 */
@Config(shadows = ShadowFirebaseDynamicLinks.class, instrumentedPackages = ShadowFirebaseDynamicLinks.PACKAGE)
public class SplashActivityShareTest extends AppTest {

    private <T extends Activity> T startNext(Activity from, Class<T> type) {
        waitFor("the next screen", () -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    private SplashActivity share(String text) {
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
        return Robolectric.buildActivity(SplashActivity.class, share).setup().get();
    }

    /** Another app shares a YouTube link: the share target opens the post screen with it. */
    @Test
    public void sharedYoutubeLinkBecomesAVideoPost() throws Exception {
        FeedSeed.signIn(backend.server(), RuntimeEnvironment.getApplication(), "9000000001", "Asha Tea Stall");
        SplashActivity splash = share("Watch https://youtu.be/abc123");
        UpdatesActivityPost screen = startNext(splash, UpdatesActivityPost.class);
        assertEquals("Watch https://youtu.be/abc123", ((EditText) screen.findViewById(R.id.posttext)).getText().toString());

        screen.findViewById(R.id.post).performClick();
        waitFor("the post to be sent", screen::isFinishing);
        JsonObject post = backend.server().store().list("posts").get(0);
        assertEquals("video", post.get("postType").getAsString());
        assertEquals("https://youtu.be/abc123", post.get("videoLink").getAsString());
        // The share is used once: the next post screen starts empty.
        UpdatesActivityPost next = Robolectric.buildActivity(UpdatesActivityPost.class).setup().get();
        assertEquals("", ((EditText) next.findViewById(R.id.posttext)).getText().toString());
    }

    /** A share while the user manages another app posts as that app (its id in the userid header). */
    @Test
    public void shareForAManagedAppPostsAsThatApp() throws Exception {
        FeedSeed.signIn(backend.server(), RuntimeEnvironment.getApplication(), "9000000001", "Asha Tea Stall");
        String managed = FeedSeed.user(backend.server(), "9000000002", "Asha Catering");
        AppSharedPreference.setPreferences(RuntimeEnvironment.getApplication(), "useridcreate", managed);
        AppSharedPreference.setPreferences(RuntimeEnvironment.getApplication(), "applopidcreateapp", managed);
        SplashActivity splash = share("Catering for weddings");
        UpdatesMeldadexAppActivityPost screen = startNext(splash, UpdatesMeldadexAppActivityPost.class);
        screen.findViewById(R.id.post).performClick();
        waitFor("the post to be sent", screen::isFinishing);
        assertEquals(managed, backend.server().store().list("posts").get(0).get("lop_id").getAsString());
    }

}
