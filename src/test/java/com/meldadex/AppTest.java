package com.meldadex;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.firebase.FirebaseApp;
import com.google.firebase.provider.FirebaseInitProvider;

import org.junit.Before;
import org.junit.Rule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Base of the tests that run the app: the backend stand-in on a loopback port, what Android does
 * at process start (the Firebase provider), and a fresh process state. The app keeps singletons
 * and cached SharedPreferences in static fields, which outlive one test's Application here.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    private static final String[] SINGLETONS = {
            "com.meldadex.MeldadexApplication", "com.meldadex.utils.AppPreference",
            "com.meldadex.applopfeedapp.utils.AppPreferencePost", "com.meldadex.applopfeedapp.adapters.DigitalDukaanPost",
            "com.meldadex.applopfeedapp.adapters.MeldadexBotPost", "com.meldadex.adapter.MeldadexBot",
            "com.meldadex.deeplink.DeepLinkManager", "com.meldadex.pushNotification.NotificationManager",
            "com.meldadex.razorpay.PaymentManager", "com.meldadex.applopfeedapp.payment.model.PriceModel",
            "com.meldadex.ISTApp.ServerManager", "com.meldadex.utils.LogUtils", "com.meldadex.utils.LoadingForPagination",
            "com.meldadex.volley.VolleyManager", "com.google.firebase.iid.FirebaseInstanceId",
            "com.google.firebase.messaging.FirebaseMessaging"};

    @Rule
    public final BackendRule backend = new BackendRule();

    @Before
    public void freshProcess() throws Exception {
        for (String name : SINGLETONS) {
            for (Field field : Class.forName(name).getDeclaredFields()) {
                int mod = field.getModifiers();
                // Static Strings there are preference key names, not state.
                if (Modifier.isStatic(mod) && !Modifier.isFinal(mod) && !field.getType().isPrimitive()
                        && field.getType() != String.class) {
                    field.setAccessible(true);
                    Object old = field.get(null);
                    if (old instanceof com.android.volley.RequestQueue) ((com.android.volley.RequestQueue) old).stop();
                    field.set(null, null);
                }
            }
        }
        FirebaseApp.clearInstancesForTest();
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.meldadex.firebaseinitprovider");
        // No Play services here: binding their advertising-id service fails as on a device without
        // them (Robolectric would connect it with a null binder, which the ads SDKs do not expect).
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
        // The Application was made before the reset: a fresh process runs its onCreate again, and
        // AppSharedPreference reads the new preferences.
        RuntimeEnvironment.getApplication().onCreate();
        Field prefs = Class.forName("com.meldadex.utils.AppSharedPreference").getDeclaredField("preferences");
        prefs.setAccessible(true);
        prefs.set(null, MeldadexApplication.getAppSharedPrefInstance());
    }

    /**
     * Runs the main looper, its clock going on 50 ms a turn so that delayed work runs too, until the
     * condition holds (replies arrive on other threads), or fails.
     */
    public static void waitFor(String what, Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                if (Boolean.TRUE.equals(condition.call())) return;
                Thread.sleep(25);
            } catch (Exception e) {
                throw new AssertionError(what, e);
            }
        }
        fail("timed out waiting for " + what);
    }

    /**
     * The words each of the views shows (the texts in it, joined by spaces); fails where one is not
     * shown with a size, as a row or icon that a user can neither see nor tap.
     */
    public static List<String> shown(View screen, int... ids) {
        List<String> shown = new ArrayList<>();
        for (int id : ids) {
            View view = screen.findViewById(id);
            // A row filled by a reply is sized at the next layout pass.
            waitFor(screen.getResources().getResourceEntryName(id) + " to be shown with a size",
                    () -> view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
            shown.add(words(view).trim());
        }
        return shown;
    }

    /** Taps the up arrow (the navigation button) of the toolbar. */
    public static void tapUp(Toolbar toolbar) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
    }

    private static String words(View view) {
        if (view instanceof TextView) return ((TextView) view).getText() + " ";
        StringBuilder words = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            words.append(words(((ViewGroup) view).getChildAt(i)));
        }
        return words.toString();
    }
}
