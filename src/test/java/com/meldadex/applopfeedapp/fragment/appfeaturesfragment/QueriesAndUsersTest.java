/*
 * Exercises an app owner's business screens against the backend's store. Each test seeds rows into
 * the store, opens AppFeaturesActivityPost or a screen it starts, and drives it through its views.
 * It then checks what the screen shows or what the store holds afterwards. The @Before method
 * gives every test the same owner and app and shares the store and application context through
 * fields. Admin and moderator tests set both a profile flag in the store and the matching boolean
 * preference before opening their screen.
 */
package com.meldadex.applopfeedapp.fragment.appfeaturesfragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.meldadex.AppOwner;
import com.meldadex.AppTest;
import com.meldadex.ISTApp.GoogleSignInActivity;
import com.meldadex.R;
import com.meldadex.applopfeedapp.AppFeaturesActivityPost;
import com.meldadex.applopfeedapp.CreateAppActivity;
import com.meldadex.applopfeedapp.FeedSeed;
import com.meldadex.applopfeedapp.SendNotificationActivityPost;
import com.meldadex.backend.Store;
import com.meldadex.utils.AppSharedPreference;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** The queries sent to the app, its users (and a notification to one), managed apps, moderation. */
public class QueriesAndUsersTest extends AppTest {

    private Store store;
    private AppOwner owner;
    private Context context;

    /**
     * Runs before each test, registering the owner with package com.meldadex.GREEN, which the
     * query and app_views rows below are tagged with.
     */
    @Before
    public void ownerWithApp() {
        store = backend.server().store();
        owner = AppOwner.withApp(store, "9876500041", "Green Grocers", "com.meldadex.GREEN");
        context = RuntimeEnvironment.getApplication();
    }

    /**
     * Returns whatever fragment sits in R.id.framelayout, so callers reading getView() rely on the
     * screen having placed one there.
     */
    private static Fragment shown(AppFeaturesActivityPost screen) {
        return screen.getSupportFragmentManager().findFragmentById(R.id.framelayout);
    }

    /** The settings tab of the drawer's "Shops and Trending"; the screen a row there opens. */
    private AppFeaturesActivityPost fromSettings(int rowId) {
        // The row id becomes an intent through FeedSeed; asserting its target first makes a row
        // that opens another screen fail here instead of on a missing view later.
        Intent open = FeedSeed.fromSettingsRow(FeedSeed.hub(), rowId);
        assertEquals(AppFeaturesActivityPost.class.getName(), open.getComponent().getClassName());
        return Robolectric.buildActivity(AppFeaturesActivityPost.class, open).setup().get();
    }

    @Test
    public void theQueriesSentToTheAppAreListed() {
        // Two queries belong to this app's package and one to another, so the count of 2 awaited
        // below proves the list keeps only this app's queries.
        for (String[] query : new String[][]{{"com.meldadex.GREEN", "Do you deliver on Sunday?"},
                {"com.meldadex.OTHER", "Not for this app"}, {"com.meldadex.GREEN", "Is spinach in stock?"}}) {
            JsonObject q = new JsonObject();
            q.addProperty("package_name", query[0]);
            q.addProperty("query", query[1]);
            store.insert("queries", q);
        }
        AppFeaturesActivityPost screen = AppOwner.feature("QnA");
        RecyclerView list = shown(screen).getView().findViewById(R.id.recyclerposts);
        waitFor("the queries", () -> list.getAdapter().getItemCount() == 2);
        // Lays out the list so its row views exist before their text is searched.
        AppOwner.layout(list);
        assertTrue(AppOwner.shows(list, "Is spinach in stock?"));
    }

    @Test
    public void withoutTheServerTheQueriesShowTheEmptyText() {
        // Points the backend at a local port the test expects no server on; the failure must both
        // show the empty text and hide the progress bar.
        System.setProperty("meldadex.backend", "http://127.0.0.1:9");
        AppFeaturesActivityPost screen = AppOwner.feature("QnA");
        TextView empty = shown(screen).getView().findViewById(R.id.empty_data);
        waitFor("the empty text", () -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, shown(screen).getView().findViewById(R.id.progress_bar).getVisibility());
    }

    @Test
    public void anAppUserIsListedAndSentANotification() {
        AppOwner visitor = AppOwner.signIn(store, "9876500042");
        // The email set here is the value the unfolded row must show later.
        store.update("users", visitor.id, u -> u.getAsJsonObject("profile").addProperty("profile_email", "asha@mail.example"));
        // Two view rows from the same visitor should collapse into one listed user whose count
        // reads "2".
        for (int i = 0; i < 2; i++) {
            JsonObject view = new JsonObject();
            view.addProperty("package_name", "com.meldadex.GREEN");
            view.addProperty("userid", visitor.id);
            store.insert("app_views", view);
        }
        // Both preferences hold the owner id, which the stored notification's sender is checked
        // against at the end.
        AppSharedPreference.setPreferences(context, "USER_ID", owner.id);
        AppSharedPreference.setPreferences(context, "meldadex", owner.id);

        AppFeaturesActivityPost screen = AppOwner.feature("App Users");
        ListView users = shown(screen).getView().findViewById(R.id.mainListView);
        // The first wait covers the data arriving; the second covers the row being laid out with a
        // height, since a zero-height row can't be read or clicked reliably.
        waitFor("the users", () -> users.getAdapter() != null && users.getAdapter().getCount() == 1);
        waitFor("the row", () -> users.getChildCount() == 1 && users.getChildAt(0).getHeight() > 0);
        View cell = users.getChildAt(0);
        assertEquals("2", ((TextView) cell.findViewById(R.id.title_requests_count)).getText().toString());

        // A tap unfolds the row: the email and the call, email and notification rows show.
        users.performItemClick(cell, 0, users.getItemIdAtPosition(0));
        // This is the id-taking helper inherited from AppTest, not the private shown(screen)
        // above.
        assertEquals(Arrays.asList("asha@mail.example", "Notification"),
                AppTest.shown(cell, R.id.content_from_address_1, R.id.ll_notification));
        cell.findViewById(R.id.ll_notification).performClick();
        SendNotificationActivityPost send = AppOwner.next(screen, SendNotificationActivityPost.class);
        ((EditText) send.findViewById(R.id.notificationEditText)).setText("Fresh mangoes today");
        send.findViewById(R.id.floatingnotifybutton).performClick();
        // The send screen finishing marks the notification as sent; only then is the notifications
        // table read.
        waitFor("the sent notification", send::isFinishing);
        // get(0) takes the one notification this test caused, since nothing else inserts one.
        JsonObject sent = store.list("notifications").get(0);
        assertEquals(visitor.id, Store.text(sent, "userid"));
        assertEquals(owner.id, Store.text(sent, "sender"));
        assertEquals("Fresh mangoes today", Store.text(sent, "content"));
    }

    /** An admin's empty list of managed apps, and the create screen its button opens. */
    private CreateAppActivity createAppScreen() {
        // Both the profile flag and the "adminlop" preference are set; the title check confirms
        // the admin screen, not another settings screen, opened.
        store.update("users", owner.id, u -> u.getAsJsonObject("profile").addProperty("is_meldadex_admin", true));
        AppSharedPreference.setBooleanPreferences(context, "adminlop", true);
        AppFeaturesActivityPost screen = fromSettings(R.id.adminappslayout);
        assertEquals("Manage Meldadex Apps", screen.getSupportActionBar().getTitle());
        waitFor("the empty list", () -> shown(screen).getView().findViewById(R.id.empty_data).getVisibility() == View.VISIBLE);
        shown(screen).getView().findViewById(R.id.createapp).performClick();
        // peek leaves the started intent queued, so AppOwner.next can still take it.
        waitFor("the create screen", () -> shadowOf(screen).peekNextStartedActivity() != null);
        return AppOwner.next(screen, CreateAppActivity.class);
    }

    @Test
    public void anAdminCreatesAnAppForANewAccountAndFindsIt() throws Exception {
        CreateAppActivity create = createAppScreen();
        // Opening the create screen leaves a mobile number in "createmobile", and the users row
        // with that number must already be managed by the owner before any app is saved.
        String mobile = AppSharedPreference.getPreferences(context, "createmobile");
        assertEquals(owner.id, Store.text(AuthRoutesUser.byMobile(store, mobile), "managed_by"));

        // With every field empty the first check to fail is the name, giving "Enter name".
        create.findViewById(R.id.adddata).performClick();
        assertEquals("Enter name", AppOwner.toast());
        ((EditText) create.findViewById(R.id.name)).setText("Corner Bakery");
        ((EditText) create.findViewById(R.id.about)).setText("Bread and cakes");
        ((EditText) create.findViewById(R.id.locationedittext)).setText("Pune");
        // The image file is prepared, the image tap starts the picker, and answerPicker returns
        // that file as the picked result.
        java.io.File icon = AppOwner.pickImage(create, "bakery.png");
        create.findViewById(R.id.image).performClick();
        AppOwner.answerPicker(create, icon);
        create.findViewById(R.id.adddata).performClick();
        waitFor("the created app", create::isFinishing);
        assertEquals("App created successfully", AppOwner.toast());
        JsonObject managed = AuthRoutesUser.byMobile(store, mobile);
        // The new app is found through its userid matching the managed account's id, which ties
        // the app to the new account rather than the owner.
        JsonObject app = store.find("apps", a -> Store.text(managed, "id").equals(Store.text(a, "userid")));
        assertEquals("Corner Bakery", Store.text(app, "app_name"));
        // Only the end is compared because the stored icon value holds more than the picked file's
        // name.
        assertTrue(Store.text(app, "icon").endsWith("bakery.png"));
        assertEquals("Bread and cakes", Store.text(managed.getAsJsonObject("profile"), "profile_about_lop"));

        // The list opened again shows the new app; a tap opens it.
        AppFeaturesActivityPost again = AppOwner.feature("Manage Meldadex Apps");
        RecyclerView apps = shown(again).getView().findViewById(R.id.recyclerview);
        waitFor("the managed app", () -> apps.getAdapter().getItemCount() == 1);
        AppOwner.layout(apps);
        // Tapping a managed app switches to it: GoogleSignInActivity starts and the app's package
        // name is written to "packagename".
        AppOwner.row(apps, "Corner Bakery").performClick();
        Intent open = shadowOf(again).getNextStartedActivity();
        assertEquals(GoogleSignInActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(Store.text(app, "package_name"), AppSharedPreference.getPreferences(context, "packagename"));
    }

    @Test
    public void anAppCreatedWithoutAnIconIsMade() {
        // Same flow with no location and no picked icon; the app is still created.
        CreateAppActivity create = createAppScreen();
        ((EditText) create.findViewById(R.id.name)).setText("Corner Bakery");
        ((EditText) create.findViewById(R.id.about)).setText("Bread and cakes");
        create.findViewById(R.id.adddata).performClick();
        waitFor("the created app", create::isFinishing);
        assertEquals("App created successfully", AppOwner.toast());
        String managed = Store.text(AuthRoutesUser.byMobile(store, AppSharedPreference.getPreferences(context, "createmobile")), "id");
        assertEquals("Corner Bakery", Store.text(store.find("apps", a -> managed.equals(Store.text(a, "userid"))), "app_name"));
    }

    @Test
    public void aModeratorApprovesAPost() {
        store.update("users", owner.id, u -> u.getAsJsonObject("profile").addProperty("is_moderator", true));
        AppSharedPreference.setBooleanPreferences(context, "moderator", true);
        JsonObject post = new JsonObject();
        post.addProperty("lop_id", owner.id);
        post.addProperty("postType", "text");
        post.addProperty("postDescription", "Mangoes are here");
        post.addProperty("is_approved", false);
        // The counters are stored as strings.
        post.addProperty("like_count", "0");
        post.addProperty("share_count", "0");
        post.addProperty("download_count", "0");
        // The id returned by insert is kept to re-read this post after the approval.
        String postId = Store.text(store.insert("posts", post), "id");

        AppFeaturesActivityPost screen = fromSettings(R.id.mymoderator);
        RecyclerView posts = shown(screen).getView().findViewById(R.id.recyclerposts);
        // The check allows more than one post, yet the first row's switch is used, assuming the
        // inserted post is listed first.
        waitFor("the posts", () -> posts.getAdapter().getItemCount() >= 1);
        AppOwner.layout(posts);
        SwitchCompat approve = posts.getChildAt(0).findViewById(R.id.moderator);
        // Checking the switch sends the approval; the toast signals the reply, after which the
        // stored flag reads back as the text "true".
        approve.setChecked(true);
        waitFor("the approval", () -> "Post approved".equals(AppOwner.toast()));
        assertEquals("true", Store.text(store.get("posts", postId), "is_approved"));
    }

    /** The users record with this mobile number (AuthRoutes' shape). */
    private static final class AuthRoutesUser {
        /**
         * Finds the users row whose mobile field equals the given number.
         */
        static JsonObject byMobile(Store store, String mobile) {
            return store.findBy("users", "mobile", mobile);
        }
    }
}
