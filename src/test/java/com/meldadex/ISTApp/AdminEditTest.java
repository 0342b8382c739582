package com.meldadex.ISTApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.flask.colorpicker.ColorPickerView;
import com.google.gson.JsonObject;
import com.meldadex.AppTest;
import com.meldadex.R;
import com.meldadex.ISTApp.fragments.MainActivityFragment;
import com.meldadex.ISTApp.main.ChangeThemeActivity;
import com.meldadex.backend.Store;
import com.meldadex.utils.AppPreference;
import com.meldadex.utils.AppSharedPreference;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class AdminEditTest extends AppTest {

    /**
     * Set by openAsAdmin; the tests look up the bottom sheet and its done, confirm and edit panels
     * through this activity rather than through the page view.
     */
    private MainActivity main;

    /**
     * The owner opens the shop's page (its Google place) with the owner's edit mode on. Nothing in
     * the app sets that mode (GoogleSignInActivity only ever clears it), so the test stores it.
     */
    private MainActivityFragment openAsAdmin() {
        Store store = backend.server().store();
        BusinessApp.live(store).ownerSignedIn();
        // The place record uses the same place id that is stored in preferences below, so the
        // place page has a record to show.
        JsonObject result = new JsonObject();
        result.addProperty("name", BusinessApp.NAME);
        result.addProperty("website", "");
        result.addProperty("icon", "");
        JsonObject place = new JsonObject();
        place.addProperty("place_id", "place-spice-bazaar");
        place.add("result", result);
        store.insert("places", place);
        Context context = RuntimeEnvironment.getApplication();
        // The admin flag goes through AppPreference, while the package and place id go through
        // AppSharedPreference; a non-empty place id makes the splash open the place page rather
        // than the business home.
        AppPreference.getInstance().setAdmin(true, context);
        AppSharedPreference.setPreferences(context, "packagename", BusinessApp.PACKAGE);
        AppSharedPreference.setPreferences(context, "user_app_place_id", "place-spice-bazaar");
        GoogleSignInActivity splash = Robolectric.buildActivity(GoogleSignInActivity.class).setup().get();
        // The splash starts the next activity only after its own work, which can wait on backend
        // replies, so the test polls for a started intent instead of reading it at once.
        waitFor("the shop page", () -> shadowOf(splash).peekNextStartedActivity() != null);
        // Building MainActivity from the splash's intent gives it whatever extras the splash set.
        main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        // The cast fails if the splash routed to a screen without a MainActivityFragment in
        // R.id.fragment.
        return (MainActivityFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment);
    }

    /**
     * Throws if the id is missing under parent or is not a TextView, so a wrong id fails the test
     * instead of yielding empty text.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static JsonObject settings(Store store) {
        // Takes the first listed app's id and fetches that app again by id; with one app seeded by
        // BusinessApp, this is the shop's app.
        return store.get("apps", Store.text(store.list("apps").get(0), "id")).getAsJsonObject("settings");
    }

    @Test
    public void sectionTogglesAndHeadingsAreSavedAndShownAgain() {
        Store store = backend.server().store();
        View page = openAsAdmin().getView();
        // Asserting the menu icon is visible before tapping it makes a failed admin setup fail
        // here rather than as a silent click.
        assertEquals(View.VISIBLE, page.findViewById(R.id.imageview_menu).getVisibility());
        page.findViewById(R.id.imageview_menu).performClick();

        // Hide the about-us section: the bottom sheet asks, yes saves.
        page.findViewById(R.id.aboutusdelete).performClick();
        // Runs the work posted by the tap, so the bottom sheet has its heading and expanded state
        // before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Aboutus section disabled", text(main.getWindow().getDecorView(), R.id.bottomSheetHeading));
        assertEquals(BottomSheetBehavior.STATE_EXPANDED,
                BottomSheetBehavior.from(main.findViewById(R.id.bottomSheetLayout)).getState());
        // Done only reveals the confirm panel; the save request is sent by yes.
        main.findViewById(R.id.done).performClick();
        assertEquals(View.VISIBLE, main.findViewById(R.id.confirm_rel).getVisibility());
        main.findViewById(R.id.yes).performClick();
        // has() is checked first because about_us is read as a boolean only once the saved
        // settings contain it; it was seeded as true, so false means the save arrived.
        waitFor("the saved settings", () -> settings(store).has("about_us") && !settings(store).get("about_us").getAsBoolean());
        // The second wait covers the page reading the settings back and relabelling the card.
        waitFor("the settings shown again", () -> "DISABLED".equals(text(page, R.id.aboutuscardstatus)));

        // Rename the products heading.
        page.findViewById(R.id.imageview_menu).performClick();
        page.findViewById(R.id.product_edit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, main.findViewById(R.id.edit_rel).getVisibility());
        EditText heading = main.findViewById(R.id.bottomSheetEdit);
        heading.setText("Whole spices");
        // The owner typed into the field, so it has the focus.
        heading.requestFocus();
        shadowOf(main).setCurrentFocus(heading);
        main.findViewById(R.id.edit_done).performClick();
        // The seeded heading is "Our spices", so this holds only after the rename reaches the
        // store.
        waitFor("the saved heading", () -> "Whole spices".equals(Store.text(settings(store), "products_display_name")));
        waitFor("the heading shown again", () -> "Whole spices".equals(text(page, R.id.productstext)));
    }

    @Test
    public void aboutUsAndHeaderBannerAreSaved() {
        Store store = backend.server().store();
        View page = openAsAdmin().getView();
        page.findViewById(R.id.imageview_menu).performClick();

        page.findViewById(R.id.aboutus_edit_image).performClick();
        // The edit dialog's fields map to the stored about object as the asserts below show:
        // mobile to mobile, price to businessAddress, about_us_edit to aboutUs.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.mobile)).setText("9000000111");
        ((EditText) dialog.findViewById(R.id.price)).setText("14 Spice Lane");
        ((EditText) dialog.findViewById(R.id.about_us_edit)).setText("Whole and ground spices");
        dialog.findViewById(R.id.post_btn).performClick();
        // Once aboutUs has arrived, the other two fields are checked directly.
        waitFor("the saved about us", () -> "Whole and ground spices".equals(
                Store.text(store.list("apps").get(0).getAsJsonObject("about"), "aboutUs")));
        JsonObject about = store.list("apps").get(0).getAsJsonObject("about");
        assertEquals("9000000111", Store.text(about, "mobile"));
        assertEquals("14 Spice Lane", Store.text(about, "businessAddress"));
        // ServerManager keeps the about text the app last read, so this wait shows the app fetched
        // it again after the save.
        waitFor("the about us read again", () -> "Whole and ground spices".equals(ServerManager.getInstance().getAboutus()));

        // A new header banner from the camera.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        page.findViewById(R.id.headerimage).performClick();
        android.app.Dialog choose = ShadowDialog.getLatestDialog();
        // Item 0 of the chooser is the camera entry, as the image-capture action asserted below
        // confirms.
        shadowOf(((AlertDialog) choose).getListView()).performItemClick(0);
        Intent camera = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // An image capture without an output file returns its thumbnail bitmap under the "data"
        // extra, so an 8 by 8 bitmap stands in for the photo.
        Intent photo = new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        shadowOf(main).receiveResult(camera, Activity.RESULT_OK, photo);
        // BusinessApp seeds one banner, so a size of 2 means the upload added one.
        waitFor("the saved banner", () -> store.list("apps").get(0).getAsJsonArray("banners").size() == 2);
        assertTrue(store.list("apps").get(0).getAsJsonArray("banners").get(0).getAsString().contains("/files/"));
        waitFor("the confirmation", () -> "Banner Added successfully.".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Touches the colour picker's wheel at its right edge and presses ok. */
    private static void pickColour(ChangeThemeActivity theme, int tile) {
        theme.findViewById(tile).performClick();
        android.app.AlertDialog picker = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        ColorPickerView wheel = findWheel(picker.getWindow().getDecorView());
        // The picker dialog is not laid out by itself here, so the wheel gets an exact 300 by 300
        // measure and layout; the touch at x 299, y 150 is then at its right edge, halfway down.
        wheel.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        wheel.layout(0, 0, 300, 300);
        long now = SystemClock.uptimeMillis();
        // A single down event selects the colour; the test below expects it to save as
        // "#ffff0000", the wheel's red at full lightness.
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 299, 150, 0));
        // The positive button hands the picked colour to the theme screen; idling runs what that
        // click posts.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ColorPickerView findWheel(View view) {
        // Depth-first search of the dialog's views that returns the first ColorPickerView, or null
        // if there is none, in which case pickColour fails on measure.
        if (view instanceof ColorPickerView) {
            return (ColorPickerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ColorPickerView found = findWheel(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void themeColoursAreSavedAndTheAppOpensInThemAndAFailedSaveKeepsTheOldOnes() {
        Store store = backend.server().store();
        View page = openAsAdmin().getView();
        page.findViewById(R.id.themecolour).performClick();
        // The same intent builds ChangeThemeActivity below, so it gets the extras the page set.
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(ChangeThemeActivity.class.getName(), open.getComponent().getClassName());
        Context context = RuntimeEnvironment.getApplication();

        // The phone holds an older dark colour; the screen shows the server's before the pick.
        AppPreference.getInstance().setColorPrimaryDark("#000000", context);
        // A stale "#000000" is stored first so the wait below can only pass once the screen has
        // taken the server's dark colour, "#5c007a" as seeded, for its title bar.
        ChangeThemeActivity theme = Robolectric.buildActivity(ChangeThemeActivity.class, open).setup().get();
        View titleBar = theme.findViewById(R.id.titlebar);
        waitFor("the server's theme", () -> titleBar.getBackground() instanceof ColorDrawable
                && ((ColorDrawable) titleBar.getBackground()).getColor() == Color.parseColor("#5c007a"));
        pickColour(theme, R.id.themeimage);
        theme.findViewById(R.id.submit).performClick();
        // The theme screen finishes after a successful save, so isFinishing marks the reply.
        waitFor("the saved theme", theme::isFinishing);
        String primary = Store.text(store.list("apps").get(0).getAsJsonObject("theme"), "color_primary");
        // The themeimage tile sets color_primary, stored with alpha as "#ffff0000", while
        // color_primary_dark keeps its seeded value.
        assertEquals("#ffff0000", primary);
        assertEquals("#5c007a", Store.text(store.list("apps").get(0).getAsJsonObject("theme"), "color_primary_dark"));

        // The app opens in the saved colours.
        AppPreference.getInstance().setColorPrimary("", context);
        // Clearing the stored primary colour means the following assert can pass only if the app
        // loaded the theme again; the empty place id sends the splash to the business home instead
        // of the place page.
        AppSharedPreference.setPreferences(context, "user_app_place_id", "");
        BusinessHomeTest.openBusinessHome(null);
        assertEquals(primary, AppPreference.getInstance().getColorPrimary(context));

        // The owner's package is unknown to the server: nothing is saved, the colours stay.
        AppSharedPreference.setPreferences(context, "USER_APP_PACKAGE_NAME", "com.shop.unknown");
        // Built without an intent, unlike the first theme screen, so it works only from the stored
        // preferences.
        ChangeThemeActivity failed = Robolectric.buildActivity(ChangeThemeActivity.class).setup().get();
        pickColour(failed, R.id.accentimage);
        failed.findViewById(R.id.submit).performClick();
        waitFor("the refusal", () -> "Colour theme cannot be saved successfully.Try again".equals(ShadowToast.getTextOfLatestToast()));
        // On a refused save the screen stays open, and the accent keeps the seeded "#ffab00" both
        // on the device and in the store.
        assertFalse(failed.isFinishing());
        assertEquals("#ffab00", AppPreference.getInstance().getColorAccent(context));
        assertEquals("#ffab00", Store.text(store.list("apps").get(0).getAsJsonObject("theme"), "accent_color"));
    }
}
