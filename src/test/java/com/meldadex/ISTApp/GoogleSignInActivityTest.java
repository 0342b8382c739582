/*
 * Tests the ways into a business app through GoogleSignInActivity: the hub drawer's "My App", an
 * app that is not yet live, and an openApp dynamic link routed through SplashActivity. Each step
 * builds the next activity from the intent the previous screen started, captured through its
 * Robolectric shadow, so the chain of screens is followed one hop at a time. Assertions cover the
 * theme colours and live flag saved in AppPreference, the app_views record written to the backend
 * store, and the preferences the link flow sets and clears.
 */
package com.meldadex.ISTApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.meldadex.AppTest;
import com.meldadex.R;
import com.meldadex.ShadowFirebaseDynamicLinks;
import com.meldadex.SplashActivity;
import com.meldadex.applopfeedapp.MeldadexActivityPost;
import com.meldadex.backend.Store;
import com.meldadex.utils.AppPreference;
import com.meldadex.utils.AppSharedPreference;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** Opening a business app: the drawer's "My App", an app that is not live, and an openApp link. */
@Config(shadows = ShadowFirebaseDynamicLinks.class, instrumentedPackages = ShadowFirebaseDynamicLinks.PACKAGE)
public class GoogleSignInActivityTest extends AppTest {

    /** The drawer's "My App" as the owner taps it: the intent it starts. */
    private Intent myAppFromTheDrawer() {
        // The menu icon and the drawer row appear only after the hub loads, so each is waited for
        // before it is clicked.
        MeldadexActivityPost hub = Robolectric.buildActivity(MeldadexActivityPost.class).setup().get();
        waitFor("the home", () -> hub.findViewById(R.id.meldadex_menu_icon) != null);
        hub.findViewById(R.id.meldadex_menu_icon).performClick();
        waitFor("the drawer", () -> hub.findViewById(R.id.my_app_outer_layout) != null);
        hub.findViewById(R.id.my_app_outer_layout).performClick();
        Intent next = shadowOf(hub).getNextStartedActivity();
        assertEquals(GoogleSignInActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void myAppLoadsThemeSplashAndLiveCheckThenOpensTheBusinessHome() {
        Store store = backend.server().store();
        BusinessApp shop = BusinessApp.live(store);
        shop.ownerSignedIn();
        // A Google place opened from the shops tab leaves its id behind.
        AppSharedPreference.setPreferences(RuntimeEnvironment.getApplication(), "user_app_place_id", "ChIJcafe");
        Intent open = myAppFromTheDrawer();

        GoogleSignInActivity splash = Robolectric.buildActivity(GoogleSignInActivity.class, open).setup().get();
        // peekNextStartedActivity leaves the intent in place, so the wait does not consume it and
        // getNextStartedActivity can take it afterwards.
        waitFor("the business home", () -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        Context context = RuntimeEnvironment.getApplication();
        // The colours and live flag are stored by the splash during its load; they are read back
        // from AppPreference once the home has been started.
        assertEquals("#8e24aa", AppPreference.getInstance().getColorPrimary(context));
        assertEquals("#ffab00", AppPreference.getInstance().getColorAccent(context));
        assertTrue(AppPreference.getInstance().getAppLiveStatus(context));
        assertEquals(BusinessApp.NAME, ((TextView) splash.findViewById(R.id.appname)).getText().toString());
        // A live open records exactly one app view, tagged with the app's package name.
        assertEquals(1, store.list("app_views").size());
        assertEquals(BusinessApp.PACKAGE, Store.text(store.list("app_views").get(0), "package_name"));
    }

    @Test
    public void anAppThatIsNotLiveStaysOnTheSplash() {
        Store store = backend.server().store();
        // create(store, false) seeds the app as not live. With no drawer intent, the splash reads
        // the package from preferences, so that preference is set here.
        BusinessApp.create(store, false).ownerSignedIn();
        Context context = RuntimeEnvironment.getApplication();
        AppSharedPreference.setPreferences(context, "packagename", BusinessApp.PACKAGE);

        GoogleSignInActivity splash = Robolectric.buildActivity(GoogleSignInActivity.class).setup().get();
        TextView status = splash.findViewById(R.id.textappstatus);
        waitFor("the app status", () -> status.getVisibility() == View.VISIBLE);
        // The status shows under the picture of an app being built.
        waitFor("the screen laid out", () -> status.isLaidOut());
        assertEquals(Arrays.asList("", "We are building your app"),
                shown(splash.getWindow().getDecorView(), R.id.contentimage, R.id.textappstatus));
        assertFalse(AppPreference.getInstance().getAppLiveStatus(context));
        // A non-live app starts no activity and records no app view.
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertTrue(store.list("app_views").isEmpty());
    }

    @Test
    public void anOpenAppLinkOpensTheBusinessAppAndBackLeavesToTheHub() {
        BusinessApp.live(backend.server().store());
        // The openApp link path carries the package name followed by a comma and the app name;
        // that name is later found saved as the app name.
        Intent link = ShadowFirebaseDynamicLinks.link("http://www.linkhub.example/openApp/" + BusinessApp.PACKAGE + ",SpiceBazaar");
        SplashActivity start = Robolectric.buildActivity(SplashActivity.class, link).setup().get();
        waitFor("the link", () -> shadowOf(start).peekNextStartedActivity() != null);
        Intent open = shadowOf(start).getNextStartedActivity();
        assertEquals(GoogleSignInActivity.class.getName(), open.getComponent().getClassName());

        GoogleSignInActivity splash = Robolectric.buildActivity(GoogleSignInActivity.class, open).setup().get();
        waitFor("the business home", () -> shadowOf(splash).peekNextStartedActivity() != null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("SpiceBazaar", AppPreference.getInstance().getAppname(context));
        assertEquals(BusinessApp.PACKAGE, AppSharedPreference.getPreferences(context, "packagename"));

        // Back from a home that a link opened leads to the hub and leaves the "deeplink"
        // preference false.
        main.onBackPressed();
        Intent hub = shadowOf(main).getNextStartedActivity();
        assertEquals(MeldadexActivityPost.class.getName(), hub.getComponent().getClassName());
        assertFalse(AppSharedPreference.getBooleanPreferences(context, "deeplink"));
    }
}
