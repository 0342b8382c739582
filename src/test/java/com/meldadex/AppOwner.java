package com.meldadex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.meldadex.applopfeedapp.AppFeaturesActivityPost;
import com.meldadex.applopfeedapp.MeldadexActivityPost;
import com.meldadex.backend.Store;
import com.meldadex.utils.AppSharedPreference;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Base64;

/**
 * The owner of an app, as the app builder's tests need one: a logged-in user (AuthRoutes' users
 * shape and the preferences the log-in leaves), the app the builder stored for them
 * (BuilderRoutes' apps shape), and small helpers to reach and read the builder's screens.
 */
public final class AppOwner {

    public final String id;
    public final String mobile;
    public JsonObject app;

    private AppOwner(String id, String mobile) {
        this.id = id;
        this.mobile = mobile;
    }

    /** A user who logged in with this mobile number (no app yet). */
    public static AppOwner signIn(Store store, String mobile) {
        String id = store.nextId("users");
        JsonObject profile = new JsonObject();
        profile.addProperty("profile_id", id);
        profile.addProperty("profile_mobile", mobile);
        profile.addProperty("meldadex_id", id);
        JsonObject user = new JsonObject();
        user.addProperty("id", id);
        user.addProperty("mobile", mobile);
        user.addProperty("key", "key" + id);
        user.addProperty("coins", 0);
        user.add("profile", profile);
        store.insert("users", user);
        Context context = RuntimeEnvironment.getApplication();
        AppSharedPreference.setPreferences(context, "USER_ID", id);
        AppSharedPreference.setPreferences(context, "meldadex", id);
        AppSharedPreference.setPreferences(context, "USER_MOBILE_NO", mobile);
        AppSharedPreference.setPreferences(context, "usertoken", "key" + id);
        AppSharedPreference.setBooleanPreferences(context, "IS_USER_LOGGED_IN", true);
        // The home stores the app colours on its first visit.
        AppSharedPreference.setPreferences(context, "titlebg", "#303f9f");
        return new AppOwner(id, mobile);
    }

    /** A user who logged in and has an app of this name, as the log-in and app status store it. */
    public static AppOwner withApp(Store store, String mobile, String name, String packageName) {
        AppOwner owner = signIn(store, mobile);
        JsonObject app = new JsonObject();
        app.addProperty("userid", owner.id);
        app.addProperty("app_name", name);
        app.addProperty("package_name", packageName);
        app.addProperty("category", true);
        app.addProperty("category_name", "Business");
        app.addProperty("payment_status", "notpaid");
        app.addProperty("app_status", "created");
        app.addProperty("app_live", false);
        app.add("about", new JsonObject());
        owner.app = store.insert("apps", app);
        String appId = Store.text(owner.app, "id");
        owner.app = store.update("apps", appId, a -> a.addProperty("app_id", appId));
        store.update("users", owner.id, u -> {
            u.getAsJsonObject("profile").addProperty("package_name", packageName);
            u.getAsJsonObject("profile").addProperty("profile_lop_name", name);
        });
        Context context = RuntimeEnvironment.getApplication();
        AppSharedPreference.setPreferences(context, "lopname", name);
        AppSharedPreference.setPreferences(context, "USER_APP_ID", appId);
        AppSharedPreference.setPreferences(context, "USER_APP_PACKAGE_NAME", packageName);
        AppSharedPreference.setPreferences(context, "packagename", packageName);
        return owner;
    }

    /** The stored app of this owner now. */
    public JsonObject app(Store store) {
        return store.find("apps", a -> id.equals(Store.text(a, "userid")));
    }

    /** AppFeaturesActivityPost started with this INTENT_APP_GUIDE_FRAGMENT label, as its callers do. */
    public static AppFeaturesActivityPost feature(String label) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppFeaturesActivityPost.class);
        intent.putExtra("INTENT_APP_GUIDE_FRAGMENT", label);
        return Robolectric.buildActivity(AppFeaturesActivityPost.class, intent).setup().get();
    }

    /**
     * Opens the hub, its drawer (the home's menu icon) and taps the drawer row; returns the
     * activity that row starts, started with that intent.
     */
    public static <T extends Activity> T fromDrawer(int rowId, Class<T> type) {
        MeldadexActivityPost hub = Robolectric.buildActivity(MeldadexActivityPost.class).setup().get();
        AppTest.waitFor("the home", () -> hub.findViewById(R.id.meldadex_menu_icon) != null);
        hub.findViewById(R.id.meldadex_menu_icon).performClick();
        AppTest.waitFor("the drawer", () -> hub.findViewById(rowId) != null);
        hub.findViewById(rowId).performClick();
        return next(hub, type);
    }

    /** Starts the activity the caller just started, with that intent. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            fail("no activity started from " + from.getClass().getSimpleName());
        }
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The bound row of the list whose text views show this text, or null. */
    public static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (shows(child, text)) {
                return child;
            }
        }
        return null;
    }

    /** Whether a TextView inside the view shows exactly this text. */
    public static boolean shows(View view, String text) {
        if (view instanceof TextView) {
            return text.equals(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Lays the list out so that its rows are bound (the looper is paused). */
    public static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** A one-pixel PNG picture. */
    public static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");

    /**
     * The user picks an image in the gallery the activity (or one of its fragments) opened: the
     * storage permission is granted and the picker answers with a file's address.
     */
    public static File pickImage(Activity activity, String name) throws IOException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File image = new File(activity.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(image)) {
            out.write(PNG);
        }
        return image;
    }

    /** Answers the newest picker the activity started for a result with this file. */
    public static void answerPicker(Activity activity, File file) {
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        if (picker == null) {
            fail("no picker opened");
        }
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    /** The text of the snackbar shown in the activity, or null. */
    public static String snackbar(Activity activity) {
        View text = activity.getWindow().getDecorView().findViewById(R.id.snackbar_text);
        return text == null ? null : ((TextView) text).getText().toString();
    }

    /** The text of the newest toast, or null. */
    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
