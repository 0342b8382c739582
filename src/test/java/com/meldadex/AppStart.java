/*
 * Drives the app as a new user in a single Robolectric test method. It sets meldadex.backend so
 * that VolleyManager sends the app's requests to a backend server, then launches the splash screen
 * and follows the started intents into the hub activity. From there it logs in with the OTP
 * fetched from that server, answers each onboarding screen and permission request in turn, and
 * stops at the home and its drawer. Every step waits through await, and every screen is printed by
 * walking its view tree. The fields carry the backend address and the last toast printed between
 * these steps.
 */
package com.meldadex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.firebase.provider.FirebaseInitProvider;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.meldadex.applopfeedapp.MeldadexActivityPost;
import com.meldadex.applopfeedapp.fragment.CongratsScreen;
import com.meldadex.applopfeedapp.fragment.EmailFragmentPost;
import com.meldadex.applopfeedapp.fragment.PermissionFragmentPost;
import com.meldadex.applopfeedapp.fragment.RegisterFragmentPost;
import com.meldadex.backend.BackendServer;
import com.meldadex.meldadexNewUi.fragment.HomeScreenAllTabsViewFragment;
import com.meldadex.otp.DialogActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The start command (README): runs the app from SplashActivity under Robolectric against the
 * backend stand-in and prints what each screen shows (title, texts, fields, list rows) as a new
 * user goes from the start to the home. Not a test (its name does not end in Test, so
 * `mvn verify` leaves it out); run it with
 *
 * <pre>mvn -B -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false</pre>
 *
 * System properties: meldadex.backend (a running stand-in; without it one starts here on a free
 * port), meldadex.mobile, meldadex.name, meldadex.about, meldadex.city (what the user types). The
 * OTP is read from the stand-in, where the log-in sent it as the SMS.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    /**
     * Each default applies only when its property is unset, and all are read once when the class
     * loads.
     */
    private static final String MOBILE = System.getProperty("meldadex.mobile", "9876543210");
    private static final String NAME = System.getProperty("meldadex.name", "Asha Stores");
    private static final String ABOUT = System.getProperty("meldadex.about", "Groceries and daily needs");
    private static final String CITY = System.getProperty("meldadex.city", "Pune");

    /**
     * Base URL of the backend, from the property or from the server started in start; sms builds
     * its request on it.
     */
    private String backend;
    /**
     * The last toast already printed, compared by reference in await so that each toast is printed
     * once.
     */
    private CharSequence lastToast;

    @Test
    public void start() throws Exception {
        BackendServer own = null;
        backend = System.getProperty("meldadex.backend");
        // Port 0 lets the system pick a free port, and setting the property makes VolleyManager
        // rewrite the app's request URLs to this server.
        if (backend == null || backend.isEmpty()) {
            own = BackendServer.start(0);
            own.loadShipped();
            backend = own.url();
            System.setProperty("meldadex.backend", backend);
        }
        try {
            run();
        } finally {
            // Only a server started here is stopped and its property cleared; a backend given from
            // outside is left running and its property kept.
            if (own != null) {
                own.stop();
                System.clearProperty("meldadex.backend");
            }
        }
    }

    private void run() throws Exception {
        say("Backend stand-in: " + backend);
        // What Android does at process start: the Firebase provider. And, as on a device without
        // Play services, their advertising-id service cannot be bound (see AppTest).
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.meldadex.firebaseinitprovider");
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");

        Activity splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        show("Launch", splash, splash.getWindow().getDecorView());
        // The splash starts the hub for a result, and the captured intent is reused so the hub
        // gets the same extras.
        Intent next = shadowOf(splash).getNextStartedActivityForResult().intent;

        MeldadexActivityPost hub = Robolectric.buildActivity(MeldadexActivityPost.class, next).setup().get();
        show("Start (the hub's router)", hub, content(hub));
        // The router may show either the log-in fragment or the home, so either one ends the wait;
        // only the log-in needs logIn.
        await("the log-in screen", () -> current(hub) instanceof EmailFragmentPost
                || current(hub) instanceof HomeScreenAllTabsViewFragment);
        if (current(hub) instanceof EmailFragmentPost) {
            show("Log-in", hub, content(hub));
            logIn(hub);
        }
        // The home counts as loaded only once its progress bar exists and is no longer shown.
        await("the home", () -> current(hub) instanceof HomeScreenAllTabsViewFragment
                && hub.findViewById(R.id.progress_bar) != null && !hub.findViewById(R.id.progress_bar).isShown());
        show("Home", hub, content(hub));

        hub.findViewById(R.id.meldadex_menu_icon).performClick();
        // app_title appearing is taken as the sign that the drawer's content has been inflated.
        await("the drawer", () -> hub.findViewById(R.id.app_title) != null);
        show("Drawer", hub, hub.findViewById(R.id.left_menu_container));
        hub.closeDrawer();
        say("");
        say("Reached the home as " + MOBILE + ".");
    }

    private void logIn(MeldadexActivityPost hub) throws Exception {
        act("types " + MOBILE + " and taps \"" + text(hub, R.id.login) + "\"");
        ((EditText) hub.findViewById(R.id.mobiletext)).setText(MOBILE);
        hub.findViewById(R.id.login).performClick();
        // The OTP screen is started for a result, so the pending result intents are polled rather
        // than plain started activities.
        await("the OTP screen", () -> shadowOf(hub).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult otpScreen = shadowOf(hub).getNextStartedActivityForResult();
        // Robolectric does not start the dialog itself, so it is built here from the captured
        // intent.
        DialogActivity dialog = Robolectric.buildActivity(DialogActivity.class, otpScreen.intent).setup().get();
        show("OTP", dialog, dialog.getWindow().getDecorView());
        String otp = sms(MOBILE);
        act("reads the SMS (OTP " + otp + "), types it and taps \"" + text(dialog, R.id.ok_btn_id) + "\"");
        ((EditText) dialog.findViewById(R.id.otp_text)).setText(otp);
        dialog.findViewById(R.id.ok_btn_id).performClick();
        // Once the dialog finishes, its result code and data are handed to the hub by hand, as the
        // system would do when the dialog returns.
        await("the OTP to be verified", dialog::isFinishing);
        shadowOf(hub).receiveResult(otpScreen.intent, shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());

        // These hold the last permission request already granted and the last fragment already
        // acted on, so each is handled once even though the loop runs again after every wait.
        ShadowActivity.PermissionsRequest answered = null;
        Fragment shown = null;
        // Each pass either answers a new permission request or acts on a newly shown screen, and a
        // pass with neither only waits.
        while (!(current(hub) instanceof HomeScreenAllTabsViewFragment)) {
            ShadowActivity.PermissionsRequest request = shadowOf(hub).getLastRequestedPermission();
            // Compared by reference, because the same request object keeps being returned until
            // the app asks again.
            if (request != null && request != answered) {
                answered = request;
                act("is asked for " + String.join(", ", request.requestedPermissions) + " and allows it");
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
                // Builds one result per requested permission, all granted; e.g. two permissions
                // give two PERMISSION_GRANTED entries.
                int[] granted = new int[request.requestedPermissions.length];
                Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
                // The permission result is not delivered on its own, so calling the hub's callback
                // directly lets the app continue as it would after a real dialog.
                hub.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
            } else if (current(hub) != shown) {
                shown = current(hub);
                // Screens of any other type are only recorded in shown and waited past.
                if (shown instanceof RegisterFragmentPost) {
                    show("Profile", hub, content(hub));
                    act("types name \"" + NAME + "\", about \"" + ABOUT + "\", city \"" + CITY
                            + "\" and taps \"" + text(hub, R.id.adddata) + "\"");
                    ((EditText) hub.findViewById(R.id.name)).setText(NAME);
                    ((EditText) hub.findViewById(R.id.about)).setText(ABOUT);
                    ((EditText) hub.findViewById(R.id.locationedittext)).setText(CITY);
                    hub.findViewById(R.id.adddata).performClick();
                } else if (shown instanceof CongratsScreen) {
                    show("Welcome", hub, content(hub));
                    act("taps \"" + text(hub, R.id.welcome) + "\"");
                    hub.findViewById(R.id.welcome).performClick();
                } else if (shown instanceof PermissionFragmentPost) {
                    show("Permission", hub, content(hub));
                    act("taps the next button");
                    hub.findViewById(R.id.next).performClick();
                }
            }
            // Effectively final copies so the lambda below can read them.
            final Fragment was = shown;
            final ShadowActivity.PermissionsRequest known = answered;
            // Wakes when the fragment changes or when a permission request newer than the one last
            // answered appears.
            await("the next screen", () -> current(hub) != was
                    || (shadowOf(hub).getLastRequestedPermission() != null && shadowOf(hub).getLastRequestedPermission() != known));
        }
    }

    /** The OTP that the log-in sent to mobile, read from the stand-in (the SMS). */
    private String sms(String mobile) throws Exception {
        // The number is URL-encoded so that a leading plus or spaces in a custom mobile survive
        // the query.
        URL url = new URL(backend + "/stand-in/sms?mobile=" + URLEncoder.encode(mobile, "UTF-8"));
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        try (Reader in = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
            JsonObject reply = JsonParser.parseReader(in).getAsJsonObject();
            // Expects a JSON reply with an otp field; without it get returns null and getAsString
            // throws.
            return reply.get("otp").getAsString();
        } finally {
            connection.disconnect();
        }
    }

    private static Fragment current(MeldadexActivityPost hub) {
        // Null before any fragment has been added to the container.
        return hub.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static View content(MeldadexActivityPost hub) {
        return hub.findViewById(R.id.container);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void await(String what, Callable<Boolean> condition) {
        // After each wait the newest toast is printed once, so messages the app shows between
        // steps appear in the output.
        AppTest.waitFor(what, condition);
        CharSequence toast = ShadowToast.getTextOfLatestToast();
        if (toast != null && toast != lastToast) {
            lastToast = toast;
            say("  (message: " + toast + ")");
        }
    }

    private static void act(String what) {
        say("");
        say("> The user " + what + ".");
    }

    private static void say(String line) {
        System.out.println(line);
    }

    /** Prints the screen: its title, then every text, field and list row that is shown. */
    private void show(String name, Activity activity, View root) {
        // An always-true condition still runs the usual wait step and toast check before the
        // screen is read.
        await("the screen to settle", () -> true);
        String screen = activity.getClass().getSimpleName();
        // For the hub the fragment class is appended, e.g. MeldadexActivityPost /
        // EmailFragmentPost, since one activity shows every onboarding screen.
        if (activity instanceof MeldadexActivityPost && current((MeldadexActivityPost) activity) != null) {
            screen += " / " + current((MeldadexActivityPost) activity).getClass().getSimpleName();
        }
        say("");
        say("== " + name + " (" + screen + ")");
        List<String> lines = new ArrayList<>();
        collect(root, lines, "");
        if (lines.isEmpty()) {
            say("   (nothing but the background)");
        }
        for (String line : lines) {
            say("   " + line);
        }
    }

    private static void collect(View view, List<String> lines, String indent) {
        // A view that is not VISIBLE is skipped together with its whole subtree.
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Each bound row becomes one line with its texts joined by " | ", e.g. "- Title | 10";
        // nested rows are not indented.
        if (view instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) view;
            for (int i = 0; i < list.getChildCount(); i++) {
                List<String> row = new ArrayList<>();
                collect(list.getChildAt(i), row, "");
                lines.add(indent + "- " + String.join(" | ", row));
            }
            return;
        }
        // EditText is tested before TextView because it is a subclass of TextView; an empty field
        // prints its hint, and a disabled one is marked (fixed).
        if (view instanceof EditText) {
            EditText field = (EditText) view;
            String value = field.getText().length() > 0 ? field.getText().toString() : "";
            String hint = field.getHint() != null ? field.getHint().toString() : "";
            lines.add(indent + "[" + (value.isEmpty() ? "field: " + hint : value) + "]"
                    + (field.isEnabled() ? "" : " (fixed)"));
            return;
        }
        // Button is also a TextView subclass, so it must be matched before the generic case.
        if (view instanceof Button) {
            lines.add(indent + "[button: " + ((Button) view).getText() + "]");
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Whitespace-only texts are dropped, and clickable ones are marked (tap).
            if (text != null && text.toString().trim().length() > 0) {
                lines.add(indent + text.toString().trim() + (view.isClickable() ? "  (tap)" : ""));
            }
            return;
        }
        // The indent is passed on unchanged, so nested groups are not indented deeper.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                // A pager shows only its current page.
                if (view instanceof ViewPager && child.getWidth() > 0 && child.getLeft() != view.getScrollX()) {
                    // A laid-out page whose left edge differs from the pager's scroll offset is
                    // off screen; e.g. with scrollX 1080 the page at left 0 is skipped, while a
                    // page not yet laid out (width 0) is kept.
                    continue;
                }
                collect(child, lines, indent);
            }
        }
    }
}
