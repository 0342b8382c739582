/*
 * Drives the mobile-number log-in end to end under Robolectric. `start` builds the splash and
 * feeds the intent it started into the hub activity. `logIn` types a number and captures the OTP
 * activity the hub starts for a result. `verify` runs that activity with a code and hands its
 * result back to the hub by hand. Robolectric only records started activities, so each hop after
 * the splash is built, and its result returned, explicitly and in that order. Each test then waits
 * on the hub's container fragment and checks the shared preferences and the backend store's user
 * records.
 */
package com.meldadex.applopfeedapp.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.meldadex.AppTest;
import com.meldadex.R;
import com.meldadex.SplashActivity;
import com.meldadex.applopfeedapp.MeldadexActivityPost;
import com.meldadex.backend.AuthRoutes;
import com.meldadex.backend.BackendServer;
import com.meldadex.backend.Store;
import com.meldadex.meldadexNewUi.fragment.HomeScreenAllTabsViewFragment;
import com.meldadex.otp.DialogActivity;
import com.meldadex.utils.AppSharedPreference;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;

/**
 * Log-in by mobile number from the start: the hub's router, EmailFragmentPost, the OTP screen,
 * CheckAppStatus, then RegisterFragmentPost (new user) or the home (known user), with the
 * permission and welcome screens on the way.
 */
public class EmailFragmentPostTest extends AppTest {

    /**
     * One number is used throughout a test, so `otpFor` and `userByMobile` find the record that
     * the log-in request created.
     */
    private static final String MOBILE = "9876543210";
    /**
     * Application context, used to read string resources and the shared preferences that the
     * screens write.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * The container may be empty before the first fragment transaction commits; the waits'
     * `instanceof` checks then simply read false.
     */
    private static Fragment current(MeldadexActivityPost hub) {
        return hub.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** SplashActivity, then the hub it opens, up to the log-in screen. */
    private MeldadexActivityPost start() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash's next activity is only recorded, not launched, so its intent is taken here
        // and replayed into a hub built by hand.
        Intent next = shadowOf(splash).getNextStartedActivityForResult().intent;
        MeldadexActivityPost hub = Robolectric.buildActivity(MeldadexActivityPost.class, next).setup().get();
        // The router swaps in the log-in fragment after setup, so the test waits instead of
        // asserting at once.
        waitFor("the log-in screen", () -> current(hub) instanceof EmailFragmentPost);
        return hub;
    }

    /** Types the number, taps the button and returns the OTP screen the hub opens. */
    private ShadowActivity.IntentForResult logIn(MeldadexActivityPost hub, String mobile) {
        ((EditText) hub.findViewById(R.id.mobiletext)).setText(mobile);
        hub.findViewById(R.id.login).performClick();
        // `peek` leaves the entry queued, so the `get` below still returns it and clears it for
        // later checks.
        waitFor("the OTP screen", () -> shadowOf(hub).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult otp = shadowOf(hub).getNextStartedActivityForResult();
        assertEquals(DialogActivity.class.getName(), otp.intent.getComponent().getClassName());
        // Request code 2 is the one the hub expects back from the OTP screen; `verify` delivers
        // the result against this same intent.
        assertEquals(2, otp.requestCode);
        return otp;
    }

    /** Enters the OTP the stand-in sent by SMS and hands the screen's result back to the hub. */
    private void verify(MeldadexActivityPost hub, ShadowActivity.IntentForResult otp, String code) {
        // Built from the captured intent, so the dialog receives whatever extras the hub passed,
        // such as the number.
        DialogActivity dialog = Robolectric.buildActivity(DialogActivity.class, otp.intent).setup().get();
        ((EditText) dialog.findViewById(R.id.otp_text)).setText(code);
        dialog.findViewById(R.id.ok_btn_id).performClick();
        // Finishing is the sign the code was accepted; a wrong code keeps the dialog open, as
        // `wrongOtpIsRefusedAndCanBeSentAgain` shows.
        waitFor("the OTP to be verified", dialog::isFinishing);
        // `receiveResult` matches the request by this intent, so the hub's `onActivityResult` sees
        // request code 2 with the dialog's own result code and data.
        shadowOf(hub).receiveResult(otp.intent, shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());
    }

    /**
     * Depth-first search for a `TextView` whose text equals `text` exactly and that is shown,
     * meaning visible along with all its ancestors.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            // A hidden match returns false for this branch only; the parent loop goes on searching
            // the remaining siblings.
            return view.isShown();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void newUserLogsInRegistersAndReachesTheHome() {
        // Granting the camera up front keeps the log-in from asking for it, so this path meets no
        // permission screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MeldadexActivityPost hub = start();
        assertTrue(shows(hub.getWindow().getDecorView(), context.getString(R.string.start_login_title)));
        ShadowActivity.IntentForResult otp = logIn(hub, MOBILE);
        // `otpFor` reads the code the backend issued for this number, so the test never hard-codes
        // it.
        verify(hub, otp, BackendServer.otpFor(MOBILE));

        // A new number has no profile, so after verification the hub opens the profile form.
        waitFor("the profile form", () -> current(hub) instanceof RegisterFragmentPost);
        EditText shownMobile = hub.findViewById(R.id.mobiletext);
        assertEquals(MOBILE, shownMobile.getText().toString());
        // The form carries the verified number and locks it against editing.
        assertFalse(shownMobile.isEnabled());
        ((EditText) hub.findViewById(R.id.name)).setText("Asha Stores");
        ((EditText) hub.findViewById(R.id.about)).setText("Groceries in Pune");
        ((EditText) hub.findViewById(R.id.locationedittext)).setText("Pune");
        hub.findViewById(R.id.adddata).performClick();

        waitFor("the welcome screen", () -> current(hub) instanceof CongratsScreen);
        // The logged-in flag is still false on the welcome screen; only the welcome tap sets it,
        // as checked below.
        assertFalse(AppSharedPreference.getBooleanPreferences(context, "IS_USER_LOGGED_IN"));
        hub.findViewById(R.id.welcome).performClick();
        waitFor("the home", () -> current(hub) instanceof HomeScreenAllTabsViewFragment);
        assertTrue(AppSharedPreference.getBooleanPreferences(context, "IS_USER_LOGGED_IN"));

        // Reads the record back from the backend store to prove the form's three fields were saved
        // under the user's profile.
        JsonObject user = AuthRoutes.userByMobile(backend.server().store(), MOBILE);
        JsonObject profile = user.getAsJsonObject("profile");
        assertEquals("Asha Stores", profile.get("profile_lop_name").getAsString());
        assertEquals("Groceries in Pune", profile.get("profile_about_lop").getAsString());
        assertEquals("Pune", profile.get("profile_city").getAsString());
        // The profile is tied to the account through `meldadex_id`, and the same id and key are
        // kept locally as `USER_ID` and `usertoken`.
        assertEquals(user.get("id").getAsString(), profile.get("meldadex_id").getAsString());
        assertEquals(user.get("id").getAsString(), AppSharedPreference.getPreferences(context, "USER_ID"));
        assertEquals(user.get("key").getAsString(), AppSharedPreference.getPreferences(context, "usertoken"));
        assertEquals("Asha Stores", AppSharedPreference.getPreferences(context, "lopname"));
    }

    /** Camera refused when the log-in asks: the permission screen asks again before the home. */
    @Test
    public void refusedCameraIsAskedForAgainBeforeTheHome() {
        // Without a grant, the shadow application reports the camera as not granted, so the log-in
        // asks for it.
        MeldadexActivityPost hub = start();
        verify(hub, logIn(hub, MOBILE), BackendServer.otpFor(MOBILE));
        waitFor("the camera request", () -> shadowOf(hub).getLastRequestedPermission() != null);
        // Request code 124 is used both here and for the second ask from the permission screen.
        assertEquals(124, shadowOf(hub).getLastRequestedPermission().requestCode);
        // Robolectric never answers a permission request, so the test calls the callback itself
        // with a denial.
        hub.onRequestPermissionsResult(124, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});

        waitFor("the profile form", () -> current(hub) instanceof RegisterFragmentPost);
        ((EditText) hub.findViewById(R.id.name)).setText("Ravi");
        ((EditText) hub.findViewById(R.id.about)).setText("Tailor");
        ((EditText) hub.findViewById(R.id.locationedittext)).setText("Nagpur");
        hub.findViewById(R.id.adddata).performClick();
        // The denial sends the flow to the permission screen after the profile is saved, in place
        // of the welcome screen.
        waitFor("the permission screen", () -> current(hub) instanceof PermissionFragmentPost);

        hub.findViewById(R.id.next).performClick();
        // `next` asks again with the same code, and the page stays put until an answer arrives.
        assertEquals(124, shadowOf(hub).getLastRequestedPermission().requestCode);
        assertTrue(current(hub) instanceof PermissionFragmentPost);
        // Granted both in the shadow and in the callback, so any later `checkSelfPermission`
        // agrees with the result.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        hub.onRequestPermissionsResult(124, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        waitFor("the home", () -> current(hub) instanceof HomeScreenAllTabsViewFragment);
        assertTrue(AppSharedPreference.getBooleanPreferences(context, "IS_USER_LOGGED_IN"));
    }

    /** A known user with an app: CheckAppStatus stores the app's status and the log-in goes home. */
    @Test
    public void knownUserWithAnAppGoesStraightHome() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MeldadexActivityPost hub = start();
        ShadowActivity.IntentForResult otp = logIn(hub, MOBILE);
        Store store = backend.server().store();
        JsonObject app = new JsonObject();
        // The user record already exists here because the OTP request in `logIn` created it; the
        // app is inserted before `verify`, so CheckAppStatus finds it.
        app.addProperty("userid", AuthRoutes.userByMobile(store, MOBILE).get("id").getAsString());
        app.addProperty("app_id", "31");
        app.addProperty("app_name", "Asha Kirana");
        app.addProperty("about", "Groceries");
        app.addProperty("package_name", "com.example.ashakirana");
        app.addProperty("payment_status", "paid");
        app.addProperty("app_status", "complete");
        // `app_live` is a JSON boolean, whereas the other fields are strings.
        app.addProperty("app_live", true);
        store.insert("apps", app);
        verify(hub, otp, BackendServer.otpFor(MOBILE));

        waitFor("the home", () -> current(hub) instanceof HomeScreenAllTabsViewFragment);
        assertEquals("31", AppSharedPreference.getPreferences(context, "USER_APP_ID"));
        assertEquals("com.example.ashakirana", AppSharedPreference.getPreferences(context, "USER_APP_PACKAGE_NAME"));
        // An app whose `app_status` is "complete" is recorded as a true `USER_APP_STATUS`, and its
        // existence as `APPSTATUS_APP_IS_EXIST`.
        assertTrue(AppSharedPreference.getBooleanPreferences(context, "USER_APP_STATUS"));
        assertTrue(AppSharedPreference.getBooleanPreferences(context, "APPSTATUS_APP_IS_EXIST"));
        assertTrue(AppSharedPreference.getBooleanPreferences(context, "IS_USER_LOGGED_IN"));
        JsonObject profile = AuthRoutes.userByMobile(store, MOBILE).getAsJsonObject("profile");
        // After the status check, the user's profile carries the app's name and package.
        assertEquals("Asha Kirana", profile.get("profile_lop_name").getAsString());
        assertEquals("com.example.ashakirana", profile.get("package_name").getAsString());
    }

    @Test
    public void wrongOtpIsRefusedAndCanBeSentAgain() {
        MeldadexActivityPost hub = start();
        ShadowActivity.IntentForResult otp = logIn(hub, MOBILE);
        String right = BackendServer.otpFor(MOBILE);
        DialogActivity dialog = Robolectric.buildActivity(DialogActivity.class, otp.intent).setup().get();
        ((EditText) dialog.findViewById(R.id.otp_text)).setText(right.equals("1111") ? "2222" : "1111");
        dialog.findViewById(R.id.ok_btn_id).performClick();
        waitFor("the refusal", () -> shows(dialog.getWindow().getDecorView(), "Invalid OTP"));
        assertFalse(dialog.isFinishing());
        // A refused code leaves the `isotp` preference false.
        assertFalse(AppSharedPreference.getBooleanPreferences(context, "isotp"));

        dialog.findViewById(R.id.resendotp).performClick();
        waitFor("the resend", () -> "OTP sent to your number".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // A resend does not change the code that the backend holds for the number.
        assertEquals(right, BackendServer.otpFor(MOBILE));

        // Leaving the OTP screen without a code brings the log-in button back.
        dialog.onBackPressed();
        // The dialog's result is delivered just as it was set on back press, and the hub restores
        // the log-in state from it.
        shadowOf(hub).receiveResult(otp.intent, shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());
        waitFor("the log-in button", () -> hub.findViewById(R.id.login).getVisibility() == View.VISIBLE);
        // The progress bar is hidden again, so the user sees only the button.
        assertEquals(View.GONE, hub.findViewById(R.id.progresbar).getVisibility());
        assertTrue(current(hub) instanceof EmailFragmentPost);
    }

    /** No network from the first start: the splash goes on without the theme colours. */
    @Test
    public void emptyNumberAndNoNetworkStayOnTheLogIn() throws Exception {
        int closed;
        // Binding port 0 picks a free port; closing the socket at once leaves a port that refuses
        // connections.
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        // Points the app's backend at that dead port before the splash starts, so every request
        // fails.
        System.setProperty("meldadex.backend", "http://127.0.0.1:" + closed);
        MeldadexActivityPost hub = start();
        // The splash's failed theme request stores nothing, and the missing `colorsecondary` reads
        // back as the empty string.
        assertEquals("", AppSharedPreference.getPreferences(context, "colorsecondary"));
        hub.findViewById(R.id.login).performClick();
        // An empty number is refused with a toast before any request is made, and the button stays
        // visible.
        assertEquals(context.getString(R.string.enter_valid_mobile_number), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, hub.findViewById(R.id.login).getVisibility());

        ((EditText) hub.findViewById(R.id.mobiletext)).setText(MOBILE);
        hub.findViewById(R.id.login).performClick();
        // The failure of the first request brings the log-in button back; no OTP is sent.
        waitFor("the failure to be logged", () -> !ShadowLog.getLogsForTag("AppContent").isEmpty());
        assertEquals(View.GONE, hub.findViewById(R.id.progresbar).getVisibility());
        assertEquals(View.VISIBLE, hub.findViewById(R.id.login).getVisibility());
        assertNull(shadowOf(hub).getNextStartedActivityForResult());
        // The request never reached a server, so no user record exists.
        assertTrue(backend.server().store().list("users").isEmpty());
    }
}
