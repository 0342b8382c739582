/*
 * Opens the feature screens of AppFeaturesActivityPost the way their callers do: from the drawer
 * through AppOwner.fromDrawer, or by label through AppOwner.feature. It then acts on the fragment
 * shown in R.id.framelayout and checks what ends up in the backend's store and in the app's
 * preferences. Before each test, an owner with one app is made and the store, owner and context
 * fields are filled. shown and view reach into that fragment's view, so they need a fragment that
 * is added and has its view made; find walks a dialog's view tree. Replies from the backend arrive
 * later, so waitFor is used before the store or the screen is read.
 */
package com.meldadex.applopfeedapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.flask.colorpicker.ColorPickerView;
import com.google.gson.JsonObject;
import com.meldadex.AppOwner;
import com.meldadex.AppTest;
import com.meldadex.R;
import com.meldadex.applopfeedapp.utils.AppPreferencePost;
import com.meldadex.backend.Store;
import com.meldadex.utils.AppSharedPreference;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/** The feature screens of the user's app, each opened as its caller opens it. */
public class AppFeaturesActivityPostTest extends AppTest {

    /**
     * The backend's store; each test reads it after acting to see what the server saved.
     */
    private Store store;
    /**
     * The owner and app made before each test; its id and app record are compared with what the
     * screens save.
     */
    private AppOwner owner;
    private Context context;

    @Before
    public void ownerWithApp() {
        store = backend.server().store();
        owner = AppOwner.withApp(store, "9876500011", "Green Grocers", "com.meldadex.GREEN");
        context = RuntimeEnvironment.getApplication();
    }

    /**
     * The fragment currently in R.id.framelayout, or null when the frame holds none.
     */
    private static Fragment shown(AppFeaturesActivityPost screen) {
        return screen.getSupportFragmentManager().findFragmentById(R.id.framelayout);
    }

    /**
     * Searches only the shown fragment's view, not the whole activity; a missing fragment or
     * fragment view gives a NullPointerException.
     */
    private static View view(AppFeaturesActivityPost screen, int id) {
        return shown(screen).getView().findViewById(id);
    }

    /**
     * An empty about is refused, and a filled one is saved in three places: the app's
     * about.aboutUs, the owner's profile_about_lop and the about preference.
     */
    @Test
    public void aboutTheAppFromTheDrawerIsSavedForTheAppAndTheProfile() {
        AppFeaturesActivityPost screen = AppOwner.fromDrawer(R.id.about_outer_layout, AppFeaturesActivityPost.class);
        assertEquals("Tell about yourself", screen.getSupportActionBar().getTitle());

        view(screen, R.id.update_submit_button).performClick();
        // The toast is read at once, without waitFor, because this refusal does not wait for any
        // reply.
        assertEquals("Write something about app", AppOwner.toast());

        ((EditText) view(screen, R.id.nameapp)).setText("Fresh vegetables from our farm");
        view(screen, R.id.update_submit_button).performClick();
        // The save goes through the backend, so its snackbar is waited for before the store is
        // read.
        waitFor("the saved about", () -> "About us updated successfully".equals(AppOwner.snackbar(screen)));
        assertEquals("Fresh vegetables from our farm",
                Store.text(owner.app(store).getAsJsonObject("about"), "aboutUs"));
        assertEquals("Fresh vegetables from our farm", Store.text(
                store.get("users", owner.id).getAsJsonObject("profile"), "profile_about_lop"));
        assertEquals("Fresh vegetables from our farm", AppSharedPreference.getPreferences(context, "about"));
    }

    @Test
    public void aColourPickedForTheTitleBarIsTheAppTheme() {
        // A theme is stored on the app before the screen opens, so the screen has a saved colour
        // to load.
        store.update("apps", Store.text(owner.app(store), "id"), a -> {
            JsonObject saved = new JsonObject();
            saved.addProperty("color_primary_dark", "#123456");
            a.add("theme", saved);
        });
        AppFeaturesActivityPost screen = AppOwner.fromDrawer(R.id.theme_colors_outer_layout, AppFeaturesActivityPost.class);
        // The screen loads the saved theme first (a later reply would paint over the pick).
        waitFor("the saved theme", () -> "#123456".equals(AppPreferencePost.getInstance().getColorPrimaryDark(context)));
        assertEquals("Change theme", screen.getSupportActionBar().getTitle());
        // The header shows the app's name from the owner's app record.
        assertEquals("Green Grocers", ((TextView) view(screen, R.id.shopname1)).getText().toString());

        view(screen, R.id.titleimage).performClick();
        AlertDialog picker = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // find returns the first ColorPickerView in a depth-first walk of the dialog's decor view.
        ColorPickerView wheel = find(picker.getWindow().getDecorView(), ColorPickerView.class);
        // The wheel is measured and laid out at 600 by 600 by hand; without this its width is 0,
        // and the touch below would land at x = -2.
        wheel.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        wheel.layout(0, 0, 600, 600);
        // The outermost dot to the right of the centre: full red.
        long now = SystemClock.uptimeMillis();
        // Worked values: x = 600 - 2 = 598 and y = 600 / 2 = 300, two pixels inside the right edge
        // on the centre line. Only ACTION_DOWN is sent.
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, wheel.getWidth() - 2, wheel.getHeight() / 2f, 0));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work queued on the main looper by the dialog's button before submit is pressed.
        shadowOf(android.os.Looper.getMainLooper()).idle();

        view(screen, R.id.submit).performClick();
        waitFor("the new theme", screen::isFinishing);
        JsonObject theme = owner.app(store).getAsJsonObject("theme");
        // The picked red is saved as eight-digit ARGB, with alpha ff in front of ff0000.
        assertEquals("#ffff0000", Store.text(theme, "color_primary_dark"));
        assertEquals("#2e2e5e", Store.text(theme, "color_primary"));
        assertEquals("#ffff0000", AppPreferencePost.getInstance().getColorPrimaryDark(context));
        assertEquals("App theme saved successfully.", AppOwner.toast());
    }

    @Test
    public void anUploadedSplashImageIsChosenForTheApp() throws Exception {
        AppFeaturesActivityPost screen = AppOwner.fromDrawer(R.id.splash_outer_layout, AppFeaturesActivityPost.class);
        RecyclerView grid = (RecyclerView) view(screen, R.id.recycler_business);
        // With no uploaded images, the screen shows the nobanners view.
        waitFor("the empty list", () -> view(screen, R.id.nobanners).getVisibility() == View.VISIBLE);

        // The add card opens the gallery; the picked image is uploaded and listed.
        File image = AppOwner.pickImage(screen, "splash.png");
        // A RecyclerView has no child views until it is laid out, so layout comes before
        // getChildAt.
        AppOwner.layout(grid);
        grid.getChildAt(0).findViewById(R.id.plus).performClick();
        AppOwner.answerPicker(screen, image);
        // Two items: the add card plus the one uploaded image.
        waitFor("the uploaded image", () -> grid.getAdapter().getItemCount() == 2);
        JsonObject uploaded = store.list("splash_screens").get(0);
        assertEquals(owner.id, Store.text(uploaded, "userid"));

        // The adapter has changed since the last layout, so the grid is laid out again before
        // child 1 is read.
        AppOwner.layout(grid);
        grid.getChildAt(1).findViewById(R.id.image).performClick();
        // Tapping an image asks for confirmation in a dialog; yes confirms the choice.
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        waitFor("the choice", () -> "Changes saved successfully".equals(AppOwner.toast()));
        // The app's splashscreen becomes the uploaded image's URL, while the selected preference
        // keeps the upload's id.
        assertEquals(Store.text(uploaded, "image"), Store.text(owner.app(store), "splashscreen"));
        assertEquals(Store.text(uploaded, "id"), AppSharedPreference.getPreferences(context, "selected"));
    }

    @Test
    public void aPickedIconBecomesTheAppIcon() throws Exception {
        AppFeaturesActivityPost screen = AppOwner.fromDrawer(R.id.app_icon_outer_layout, AppFeaturesActivityPost.class);
        view(screen, R.id.update_submit_button).performClick();
        // Submitting before any icon is picked gives only this snackbar.
        waitFor("the message", () -> "Select an icon".equals(AppOwner.snackbar(screen)));

        File icon = AppOwner.pickImage(screen, "icon.png");
        view(screen, R.id.select_icon).performClick();
        AppOwner.answerPicker(screen, icon);
        view(screen, R.id.update_submit_button).performClick();
        waitFor("the saved icon", screen::isFinishing);
        String url = Store.text(owner.app(store), "icon");
        // Only the ending of the URL is fixed, by the picked file's name.
        assertTrue(url.endsWith("icon.png"));
        assertEquals(url, AppSharedPreference.getPreferences(context, "LOP_ICON"));
        // The one icon URL is kept in the app record, in the LOP_ICON preference and in the
        // owner's profile.
        assertEquals(url, Store.text(store.get("users", owner.id).getAsJsonObject("profile"), "profile_icon"));
    }

    @Test
    public void theAppIdIsCheckedBeforeItIsSavedAndATakenOneIsRefused() {
        // A second user already holds the slug greens, so the owner can be refused it.
        AppOwner other = AppOwner.signIn(store, "9876500012");
        store.update("users", other.id, u -> u.getAsJsonObject("profile").addProperty("profile_slug", "greens"));
        // The three sign-in preferences are pointed at the owner, so the screen checks and saves
        // for the owner and not for the user just made.
        AppSharedPreference.setPreferences(context, "USER_ID", owner.id);
        AppSharedPreference.setPreferences(context, "meldadex", owner.id);
        AppSharedPreference.setPreferences(context, "USER_MOBILE_NO", owner.mobile);
        AppFeaturesActivityPost screen = AppOwner.feature("Meldadex App Id");
        EditText slug = (EditText) view(screen, R.id.applopid);

        view(screen, R.id.check).performClick();
        assertEquals("Enter Meldadex App Id", AppOwner.toast());

        // Greens differs from the stored greens only in case, and is still reported as taken.
        slug.setText("Greens");
        view(screen, R.id.check).performClick();
        waitFor("the check", () -> AppOwner.toast().startsWith("This Meldadex App Id already exists"));
        // Adding after a failed check is refused with the checkappid text.
        view(screen, R.id.adddata).performClick();
        assertEquals(context.getString(R.string.checkappid), AppOwner.toast());

        slug.setText("greengrocers");
        view(screen, R.id.check).performClick();
        waitFor("the check", () -> "Your Meldadex App Id is greengrocers".equals(AppOwner.toast()));
        view(screen, R.id.adddata).performClick();
        // The save closes the screen; the slug is then in both the owner's profile and the slug
        // preference.
        waitFor("the saved id", screen::isFinishing);
        assertEquals("greengrocers", Store.text(store.get("users", owner.id).getAsJsonObject("profile"), "profile_slug"));
        assertEquals("greengrocers", AppSharedPreference.getPreferences(context, "slug"));
    }

    @Test
    public void theApkIsOfferedOnceTheBuildIsReady() {
        AppFeaturesActivityPost screen = AppOwner.feature("Download APK");
        TextView status = (TextView) view(screen, R.id.apk_status_text);
        // The status text stays empty until the backend's reply comes.
        waitFor("the status", () -> status.getText().length() > 0);
        assertEquals("Your app is not built yet", status.getText().toString());
        assertEquals(View.GONE, view(screen, R.id.download_apk_button).getVisibility());

        // An apk_url on the app marks the build as ready; a new screen is opened so the status is
        // fetched again.
        store.update("apps", Store.text(owner.app, "id"), a -> a.addProperty("apk_url", backend.server().url() + "/files/green.apk"));
        AppFeaturesActivityPost again = AppOwner.feature("Download APK");
        waitFor("the download", () -> view(again, R.id.download_apk_button).getVisibility() == View.VISIBLE);
        view(again, R.id.download_apk_button).performClick();
        // The download button starts a view of the APK's URL.
        assertEquals(backend.server().url() + "/files/green.apk",
                shadowOf(again).getNextStartedActivity().getData().toString());
    }

    /** Leaving before the APK's state comes: the late answer is no crash. */
    @Test
    public void leavingBeforeTheApkStatusComesIsNoCrash() {
        store.update("apps", Store.text(owner.app, "id"), a -> a.addProperty("apk_url", backend.server().url() + "/files/green.apk"));
        Intent intent = new Intent(context, AppFeaturesActivityPost.class).putExtra("INTENT_APP_GUIDE_FRAGMENT", "Download APK");
        TextView status;
        synchronized (store) { // the stand-in answers only once the screen is closed
            // Setup, pause, stop and destroy all run while the store's monitor is held, so the
            // reply can only reach an already destroyed screen.
            ActivityController<AppFeaturesActivityPost> leaving = Robolectric.buildActivity(AppFeaturesActivityPost.class, intent).setup();
            // The status view is kept before destroy, so the late reply's text can still be read
            // from it.
            status = (TextView) view(leaving.get(), R.id.apk_status_text);
            leaving.pause().stop().destroy();
        }
        // Leaving the synchronized block lets the reply through; it writes apk_ready into the
        // detached view without throwing.
        waitFor("the late status", () -> status.getText().length() > 0);
        assertEquals(context.getString(R.string.apk_ready), status.getText().toString());
    }

    @Test
    public void moreListsTheServicesAndATileOpensItsScreen() {
        // Two services are stored, each with a title and a receiving name, for the More list to
        // show.
        for (String[] vas : new String[][]{{"Facebook Page", "Facebook Page Name"}, {"Youtube Channel", "Youtube Channel ID"}}) {
            JsonObject v = new JsonObject();
            v.addProperty("title", vas[0]);
            v.addProperty("receivingName", vas[1]);
            store.insert("vas_services", v);
        }
        // More needs both extras; the last test shows that without the second one the frame stays
        // empty.
        android.content.Intent intent = new android.content.Intent(context, AppFeaturesActivityPost.class);
        intent.putExtra("INTENT_APP_GUIDE_FRAGMENT", "More");
        intent.putExtra("INTENT_VAS_LIST_MORE_BUTTON", "More");
        AppFeaturesActivityPost screen = org.robolectric.Robolectric.buildActivity(AppFeaturesActivityPost.class, intent).setup().get();
        assertEquals("App Settings", screen.getSupportActionBar().getTitle());
        RecyclerView tiles = (RecyclerView) view(screen, R.id.rv_vas_list);
        // Two tiles, one for each service stored above.
        waitFor("the services", () -> tiles.getAdapter().getItemCount() == 2);
        AppOwner.layout(tiles);
        AppOwner.row(tiles, "Youtube Channel").performClick();
        // The tile's title maps to the label youtubechannel, which the next test maps to the
        // Youtube Channel screen.
        assertEquals("youtubechannel", shadowOf(screen).getNextStartedActivity().getStringExtra("INTENT_APP_GUIDE_FRAGMENT"));
    }

    /** Every label the host maps shows its screen under its title. */
    @Test
    public void everyLabelOpensItsScreen() {
        // Pairs of intent label and the action bar title its screen must show.
        String[][] labels = {
                {"facebookpage", "Facebook Page"}, {"youtubechannel", "Youtube Channel"},
                {"insta", "Instagram Posts"}, {"Splash Screen", "Select splash screen"},
                {"App Banner", "Select banner image"}, {"About App", "Tell about yourself"},
                {"Products", "Add Product"}, {"Contact Information", "Contact Information"},
                {"Color Theme", "Change theme"}, {"App Users", "App Users"},
                {"Meldadex App Id", "Update Meldadex App Id"}, {"Host a Event", "Add Event"},
                {"QnA", "Queries"}, {"Moderator", "Moderator"},
                {"Manage Meldadex Apps", "Manage Meldadex Apps"}, {"RSS Feed", "RSS Feed"},
                {"Show Product or Post", "Show Product or Post"}, {"Change App Icon", "Change App Icon"},
                {"Download APK", "Download APK"}, {"Integrate Google Ad", "Integrate Google Ad"},
                {"Users", "Users"}, {"Settings", "Settings"}, {"Orders", "Orders"},
                {"Update Profile", "Update Profile"}, {"VALUE_APP_TAGS", "Update App Profile"},
                {"My Timeline", "My Timeline"}, {"Meldadex", "Meldadex"}};
        for (String[] label : labels) {
            AppFeaturesActivityPost screen = AppOwner.feature(label[0]);
            assertNotNull(label[0], shown(screen));
            assertNotNull(label[0], shown(screen).getView());
            assertTrue(label[0], shown(screen).isAdded());
            // The title is not checked for Products.
            if (!"Products".equals(label[0])) {
                assertEquals(label[0], label[1], screen.getSupportActionBar().getTitle());
            }
            // Each screen is finished before the next label is opened.
            screen.finish();
        }
        // "More" needs the button's extra; without it the frame stays empty.
        assertFalse(AppOwner.feature("More").getSupportFragmentManager().getFragments().size() > 0);
    }

    /**
     * Depth-first, with the root itself tested first and children in index order; it stops at the
     * first match.
     */
    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        // Null when nothing in this subtree matches, which lets the parent loop go on to the next
        // child.
        return null;
    }
}
