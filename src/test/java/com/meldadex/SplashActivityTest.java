/*
 * Drives SplashActivity with launcher, share and dynamic-link intents and checks which screen it
 * starts next and what it leaves in preferences for that screen. Every test goes through launch,
 * which sets the splash up, takes the next activity it started from the shadow's for-result record
 * and checks that the splash finished only when it started one. ShadowFirebaseDynamicLinks answers
 * the splash's dynamic-link lookup from the intent's own extra, so an intent from link() acts as a
 * tapped link. The referral test then replays the started intent into MeldadexActivityPost and
 * follows the log-in through to the user record the backend stores.
 */
package com.meldadex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.meldadex.ISTApp.ParticularPost;
import com.meldadex.applopfeedapp.MeldadexActivityPost;
import com.meldadex.applopfeedapp.UpdatesActivityPost;
import com.meldadex.applopfeedapp.fragment.EmailFragmentPost;
import com.meldadex.applopfeedapp.utils.AppPreferencePost;
import com.meldadex.backend.AuthRoutes;
import com.meldadex.utils.AppSharedPreference;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

/** Launch: SplashActivity routes a plain start, shared texts and images, and dynamic links. */
@Config(shadows = ShadowFirebaseDynamicLinks.class, instrumentedPackages = ShadowFirebaseDynamicLinks.PACKAGE)
public class SplashActivityTest extends AppTest {

    /**
     * The application context, used to read the preferences the splash writes.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /** Starts SplashActivity with intent and returns the screen it opens (null: none). */
    private Intent launch(Intent intent) {
        Activity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        // The condition is already true, so nothing is waited for beyond what waitFor itself does
        // on its first check.
        waitFor("the splash to route", () -> true);
        org.robolectric.shadows.ShadowActivity.IntentForResult next = shadowOf(splash).getNextStartedActivityForResult();
        // A splash that started a screen must be finishing, and one that started none must still
        // be open; the multiple-image share below is the case that returns null.
        assertEquals(next != null, splash.isFinishing());
        return next == null ? null : next.intent;
    }

    @Test
    public void plainStartOpensTheHub() {
        // A launcher intent carries no extras, so no share or link applies and the splash goes to
        // the hub.
        Intent next = launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        assertEquals(MeldadexActivityPost.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void sharedTextAndImageGoToThePostScreen() {
        Intent next = launch(new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, "Fresh mangoes today"));
        assertEquals(UpdatesActivityPost.class.getName(), next.getComponent().getClassName());
        // The shared text is checked through AppPreferencePost rather than on the started intent,
        // so the splash hands it on through preferences.
        assertEquals("Fresh mangoes today", AppPreferencePost.getInstance().getSharedText(context));
        assertTrue(AppSharedPreference.getBooleanPreferences(context, "APP_SHARED_TEXT"));

        // An admin shares an image: the hub takes it ("data" = "share").
        AppSharedPreference.setBooleanPreferences(context, "adminlop", true);
        // Nothing opens this URI; only its string is compared with the stored image path.
        Uri image = Uri.parse("content://media/external/images/media/7");
        // With adminlop true, an image share goes to the hub rather than to the post screen.
        next = launch(new Intent(Intent.ACTION_SEND).setType("image/jpeg").putExtra(Intent.EXTRA_STREAM, image));
        assertEquals(MeldadexActivityPost.class.getName(), next.getComponent().getClassName());
        assertEquals("share", next.getStringExtra("data"));
        assertEquals(image.toString(), AppPreferencePost.getInstance().getImageUriPath(context));
        assertTrue(AppPreferencePost.getInstance().getUpdate(context));

        // Several images: the code reads them and stays on the splash.
        ArrayList<Uri> images = new ArrayList<>();
        images.add(image);
        // ACTION_SEND_MULTIPLE starts no screen, so launch returns null and its own check requires
        // the splash to stay unfinished.
        assertNull(launch(new Intent(Intent.ACTION_SEND_MULTIPLE).setType("image/*")
                .putParcelableArrayListExtra(Intent.EXTRA_STREAM, images)));
    }

    /** A referral link (data/<user id>.<amount>) shows its offer on the log-in and refers the new user. */
    @Test
    public void referralLinkReachesTheLogIn() {
        // The path data/7.50 splits at the dot: 7 is kept as deeplinkid, and 50 is the amount the
        // log-in shows after the rupee sign.
        Intent next = launch(ShadowFirebaseDynamicLinks.link("http://www.linkhub.example/data/7.50"));
        assertEquals(MeldadexActivityPost.class.getName(), next.getComponent().getClassName());
        assertEquals("7", AppSharedPreference.getPreferences(context, "deeplinkid"));

        // The intent the splash started is replayed into the hub, so the hub gets exactly what the
        // splash passed on.
        MeldadexActivityPost hub = Robolectric.buildActivity(MeldadexActivityPost.class, next).setup().get();
        waitFor("the log-in", () -> hub.getSupportFragmentManager().findFragmentById(R.id.container) instanceof EmailFragmentPost);
        TextView message = hub.findViewById(R.id.message);
        assertEquals(View.VISIBLE, message.getVisibility());
        // Expected text: applopcash, one space, the rupee text, the amount 50, then claimnow with
        // no space before it.
        assertEquals(context.getString(R.string.applopcash) + " " + context.getString(R.string.rupee_text) + "50"
                + context.getString(R.string.claimnow), message.getText().toString());

        ((EditText) hub.findViewById(R.id.mobiletext)).setText("9876500001");
        hub.findViewById(R.id.login).performClick();
        // The OTP screen is started for result, so its appearance shows that the log-in request
        // has been answered.
        waitFor("the OTP screen", () -> shadowOf(hub).peekNextStartedActivityForResult() != null);
        JsonObject user = AuthRoutes.userByMobile(backend.server().store(), "9876500001");
        // The new user is recorded as referred by 7, the id the link put into deeplinkid.
        assertEquals("7", user.get("referred_by").getAsString());
    }

    /** A referral link without an amount, or a post link cut short, still leaves the splash. */
    @Test
    public void shortLinksLeaveTheSplash() {
        // data/7 has no dot and so no amount, yet the splash still moves on to the hub.
        Intent next = launch(ShadowFirebaseDynamicLinks.link("http://www.linkhub.example/data/7"));
        assertEquals(MeldadexActivityPost.class.getName(), next.getComponent().getClassName());
        // A sharepost path with only a slug and an owner still opens ParticularPost.
        next = launch(ShadowFirebaseDynamicLinks.link("http://www.linkhub.example/sharepost/slug,owner"));
        assertEquals(ParticularPost.class.getName(), next.getComponent().getClassName());
    }
}
