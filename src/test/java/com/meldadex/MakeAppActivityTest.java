/*
 * Drives the make-app wizard from the hub's Create App card through its fragment steps, checking
 * what reaches the backend store and preferences. Setup seeds three categories and the shipped
 * languages, signs an owner in and sets lopname. start() opens the wizard and waits for the
 * categories; pick() and details() then act on whichever fragment step() finds in the frame. The
 * tests cover the business path to the last step and the View App card, the events path ending in
 * a stored event, and refused names.
 */
package com.meldadex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.Gson;
import com.meldadex.ISTApp.GoogleSignInActivity;
import com.meldadex.applopfeedapp.models.CheckAppStatusModel;
import com.meldadex.applopfeedapp.fragment.makeappfragments.BusinessLopDetailsFragment;
import com.meldadex.applopfeedapp.fragment.makeappfragments.EventFragment;
import com.meldadex.applopfeedapp.fragment.makeappfragments.GetAppFragment;
import com.meldadex.applopfeedapp.fragment.makeappfragments.SelectPrimaryLanguageFragment;
import com.meldadex.applopfeedapp.models.languagemodel.LanguagePost;
import com.meldadex.backend.AuthRoutes;
import com.meldadex.applopfeedapp.FeedSeed;
import com.meldadex.applopfeedapp.MeldadexActivityPost;
import com.meldadex.backend.Store;
import com.meldadex.utils.AppSharedPreference;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowListPopupWindow;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

/** The make-app wizard: category, details (the app is stored), language, the last step. */
public class MakeAppActivityTest extends AppTest {

    private Store store;
    private AppOwner owner;
    /**
     * The controller is kept so the hub can be paused and resumed after the wizard closes; hub and
     * homeTab are kept to check the card and the next started activity.
     */
    private ActivityController<MeldadexActivityPost> hubRun;
    private MeldadexActivityPost hub;
    private Fragment homeTab;

    @Before
    public void categoriesAndLanguages() {
        store = backend.server().store();
        // start() waits for exactly three category rows, so a change to this list needs that count
        // changed too.
        for (String name : new String[]{"Business", "Events", "News"}) {
            JsonObject category = new JsonObject();
            category.addProperty("name", name);
            store.insert("lop_categories", category);
        }
        // The language list comes from the app's own resource folder, which is why the language
        // step can offer English.
        AuthRoutes.loadShippedLanguages(store, new File("src/main/res"));
        owner = AppOwner.signIn(store, "9876500001");
        // The registration form stores the user's name as lopname; no app package yet.
        AppSharedPreference.setPreferences(RuntimeEnvironment.getApplication(), "lopname", "Asha Stores");
    }

    /** The wizard, from the "Create App" card of the home tab of the drawer's "Shops and Trending". */
    private MakeAppActivity start() {
        hubRun = Robolectric.buildActivity(MeldadexActivityPost.class).setup();
        // homeTab is the first tab of the Shops and Trending screen, whose card opens either the
        // wizard or the owner's app.
        hub = FeedSeed.hub(hubRun);
        homeTab = FeedSeed.tab(FeedSeed.shopsAndTrending(hub), 0);
        homeTab.getView().findViewById(R.id.create_view_app_layout_card).performClick();
        MakeAppActivity wizard = AppOwner.next(hub, MakeAppActivity.class);
        RecyclerView categories = wizard.findViewById(R.id.recycler_business);
        // Categories load from the backend, so picking before this wait could find no rows.
        waitFor("the categories", () -> categories.getAdapter() != null && categories.getAdapter().getItemCount() == 3);
        return wizard;
    }

    private Fragment step(MakeAppActivity wizard) {
        // The current step is whatever fragment sits in R.id.framelayout; each step replaces it
        // there.
        return wizard.getSupportFragmentManager().findFragmentById(R.id.framelayout);
    }

    private void pick(MakeAppActivity wizard, String category) {
        RecyclerView categories = wizard.findViewById(R.id.recycler_business);
        // A layout pass binds the rows, so AppOwner.row can find one by its text.
        AppOwner.layout(categories);
        AppOwner.row(categories, category).performClick();
        // The wait ends as soon as the category fragment is gone; it does not check which step
        // replaced it, so callers assert that themselves.
        waitFor("the step after " + category, () -> !(step(wizard) instanceof com.meldadex.applopfeedapp.fragment.makeappfragments.SelectLopCategoryFragment));
    }

    private void details(MakeAppActivity wizard, String name, String about) {
        Fragment details = step(wizard);
        ((EditText) details.getView().findViewById(R.id.name)).setText(name);
        ((EditText) details.getView().findViewById(R.id.about)).setText(about);
        // adddata submits the form; the outcome arrives asynchronously, so callers wait for the
        // next step or a snackbar.
        details.getView().findViewById(R.id.adddata).performClick();
    }

    @Test
    public void aBusinessAppIsStoredThenTheLanguageLeadsToTheLastStep() throws Exception {
        MakeAppActivity wizard = start();
        pick(wizard, "Business");
        assertTrue(step(wizard) instanceof BusinessLopDetailsFragment);

        details(wizard, "Green Grocers", "Fresh vegetables every day");
        waitFor("the language step", () -> step(wizard) instanceof SelectPrimaryLanguageFragment);

        // The app is read back from the store, so these checks see what the details step actually
        // stored, not the form.
        JsonObject app = owner.app(store);
        assertEquals("Green Grocers", Store.text(app, "app_name"));
        assertEquals("Business", Store.text(app, "category_name"));
        assertEquals("notpaid", Store.text(app, "payment_status"));
        assertEquals("Fresh vegetables every day", Store.text(app.getAsJsonObject("about"), "aboutUs"));
        Context context = RuntimeEnvironment.getApplication();
        // The details step overwrites the lopname set in setup with the app name.
        assertEquals("Green Grocers", AppSharedPreference.getPreferences(context, "lopname"));
        assertEquals(Store.text(app, "package_name"), AppSharedPreference.getPreferences(context, "USER_APP_PACKAGE_NAME"));

        // The language list: touching the field opens it; English is picked.
        Fragment languageStep = step(wizard);
        AutoCompleteTextView language = languageStep.getView().findViewById(R.id.language);
        // The language panel becomes visible once the languages are loaded, before anything is
        // chosen.
        waitFor("the languages", () -> languageStep.getView().findViewById(R.id.scrolllanguage).getVisibility() == android.view.View.VISIBLE);
        // Confirming with no language picked only shows the "Select Language" snackbar.
        languageStep.getView().findViewById(R.id.confirm).performClick();
        waitFor("the message", () -> "Select Language".equals(AppOwner.snackbar(wizard)));
        long now = SystemClock.uptimeMillis();
        // A touch down and up on the field opens its drop-down list, which the popup lookup below
        // relies on.
        language.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        language.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));
        int english = -1;
        // The index of English is found by scanning the adapter; if it is absent, english stays -1
        // and the item click below cannot select it.
        for (int i = 0; i < language.getAdapter().getCount(); i++) {
            if ("English".equals(((LanguagePost) language.getAdapter().getItem(i)).getLanguageName())) {
                english = i;
            }
        }
        // A tap on the row of the open list.
        ShadowListPopupWindow.getLatestListPopupWindow().getListView()
                .performItemClick(new View(wizard), english, english);
        // Picking a row writes its language name into the field.
        assertEquals("English", language.getText().toString());
        languageStep.getView().findViewById(R.id.confirm).performClick();
        waitFor("the last step", () -> step(wizard) instanceof GetAppFragment);
        // The last step gets the app's id as a string argument.
        assertEquals("1", step(wizard).getArguments().getString("id"));

        // Back out of the wizard: the same home tab now offers the app that was made.
        while (!wizard.isFinishing()) {
            wizard.onBackPressed();
        }
        // Pausing and resuming the hub lets the home tab refresh its card now that the owner has
        // an app.
        hubRun.pause().resume();
        TextView card = homeTab.getView().findViewById(R.id.text_view_create_app);
        waitFor("the View App card", () -> "View App".contentEquals(card.getText()));
        homeTab.getView().findViewById(R.id.create_view_app_layout_card).performClick();
        // getNextStartedActivity consumes the intent the card just started.
        Intent ownApp = org.robolectric.Shadows.shadowOf(hub).getNextStartedActivity();
        assertEquals(GoogleSignInActivity.class.getName(), ownApp.getComponent().getClassName());
        assertEquals(Store.text(app, "package_name"), ownApp.getStringExtra("packagename"));

        // Later screens read the app: the app status the log-in asks for.
        CheckAppStatusModel status = new Gson().fromJson(get("/bot/app-status", owner.id), CheckAppStatusModel.class);
        // The app-status route answers from the same stored app, so name and about match what the
        // details step sent.
        assertTrue(status.isAppExists());
        assertEquals("Green Grocers", status.getAppName());
        assertEquals("Fresh vegetables every day", status.getAbout());
    }

    @Test
    public void theEventsCategoryEndsWithAnEventOnAChosenBanner() {
        // A single theme is stored, yet the list waits for two items and index 1 is tapped;
        // artwork1 later equals this theme's URL, so index 1 is the stored theme.
        JsonObject theme = new JsonObject();
        theme.addProperty("url", backend.server().url() + "/files/fair-theme.png");
        store.insert("event_themes", theme);
        MakeAppActivity wizard = start();
        pick(wizard, "Events");
        assertTrue(step(wizard) instanceof EventFragment);
        // The chosen category is saved in the "type" preference.
        assertEquals("Events", AppSharedPreference.getPreferences(RuntimeEnvironment.getApplication(), "type"));
        View form = step(wizard).getView();
        RecyclerView themes = form.findViewById(R.id.recyclerthemes);
        waitFor("the themes", () -> themes.getAdapter().getItemCount() == 2);

        form.findViewById(R.id.submitevent).performClick();
        // An empty name is refused with a snackbar before any other field is checked.
        waitFor("the message", () -> "Enter event name".equals(AppOwner.snackbar(wizard)));
        ((EditText) form.findViewById(R.id.eventname)).setText("Harvest fair");
        form.findViewById(R.id.eventstartdate).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so (2030, 0, 15) shows as 2030-01-15.
        date.updateDate(2030, 0, 15);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the pending date callback before the field is read.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("2030-01-15", ((TextView) form.findViewById(R.id.eventstartdate)).getText().toString());
        AppOwner.layout(themes);
        themes.getChildAt(1).performClick();

        form.findViewById(R.id.submitevent).performClick();
        // The wizard finishes once the event has been stored, so the store can be read right
        // after.
        waitFor("the hosted event", wizard::isFinishing);
        JsonObject event = store.list("events").get(0);
        assertEquals("Harvest fair", Store.text(event, "name"));
        assertEquals("2030-01-15", Store.text(event, "startDate"));
        assertEquals(backend.server().url() + "/files/fair-theme.png", Store.text(event, "artwork1"));
        assertEquals(owner.id, Store.text(event, "userid"));
        // The boolean "event" preference is set once the event is hosted.
        assertTrue(AppSharedPreference.getBooleanPreferences(RuntimeEnvironment.getApplication(), "event"));
    }

    @Test
    public void anEmptyNameOrATakenNameStaysOnTheDetails() {
        // Another owner already has "Green Grocers"; the lowercase "green grocers" typed below is
        // refused, so the name check ignores letter case.
        AppOwner other = AppOwner.withApp(store, "9876500002", "Green Grocers", "com.meldadex.ABCDE");
        // The owner id and an empty app package make the details step treat this owner as one
        // without an app.
        AppSharedPreference.setPreferences(RuntimeEnvironment.getApplication(), "meldadex", owner.id);
        AppSharedPreference.setPreferences(RuntimeEnvironment.getApplication(), "USER_APP_PACKAGE_NAME", "");
        MakeAppActivity wizard = start();
        pick(wizard, "Business");

        details(wizard, "", "Fresh vegetables");
        waitFor("the message", () -> "Enter name".equals(AppOwner.snackbar(wizard)));

        details(wizard, "green grocers", "Fresh vegetables");
        waitFor("the answer", () -> "Please try another appname".equals(AppOwner.snackbar(wizard)));
        assertTrue(step(wizard) instanceof BusinessLopDetailsFragment);
        // Neither refused try stores an app for the owner, while the other owner's app is left in
        // place.
        assertNull(owner.app(store));
        assertNotNull(other.app(store));
    }

    /**
     * Sends a plain GET to the backend with the userid header the routes read.
     */
    private String get(String path, String userId) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(backend.server().url() + path).openConnection();
        connection.setRequestProperty("userid", userId);
        // The \A delimiter makes Scanner return the whole body as one token; for an error status
        // getInputStream throws, failing the test.
        try (InputStream in = connection.getInputStream(); Scanner text = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return text.next();
        }
    }
}
