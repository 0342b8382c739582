/*
 * Robolectric test of the home's create-app page against the in-process backend. createBusiness is
 * public and static, so other tests can create a business with the same steps: fill the name and
 * about, tick the business box, tap Create and decline the location dialog. It then waits for the
 * app content fragment and returns the business details screen. The test first checks that an
 * empty name is refused. It then checks the stored app row and the package name and app name saved
 * to preferences.
 */
package com.meldadex.applopfeedapp.fragment;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.CheckBox;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.meldadex.AppOwner;
import com.meldadex.AppTest;
import com.meldadex.R;
import com.meldadex.applopfeedapp.BusinessDetailActivity;
import com.meldadex.applopfeedapp.FeedSeed;
import com.meldadex.applopfeedapp.MeldadexActivityPost;
import com.meldadex.backend.Store;
import com.meldadex.utils.AppSharedPreference;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The home's create-app page: a name and an about make the user's app. */
public class CreateAppFragmentTest extends AppTest {

    /**
     * Types the app's name and about on the home's create-app page, ticks "this is a business",
     * taps Create and declines the location; returns the business details screen it opens.
     */
    public static BusinessDetailActivity createBusiness(MeldadexActivityPost hub, String name, String about) {
        // Home page index 5 is taken to be the create-app page; the cast fails if it is not.
        CreateAppFragment page = FeedSeed.homePage(hub, 5);
        ((EditText) page.getView().findViewById(R.id.input_app_name)).setText(name);
        ((EditText) page.getView().findViewById(R.id.input_about_app)).setText(about);
        ((CheckBox) page.getView().findViewById(R.id.checkbox_is_this_a_business)).setChecked(true);
        page.getView().findViewById(R.id.create_app_button).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The content fragment appears only after the server has created the app, so the details
        // screen is read after this wait.
        waitFor("the business details", () -> page.getChildFragmentManager().findFragmentById(R.id.framelayout) instanceof AppContentISTFragmentPost);
        return AppOwner.next(hub, BusinessDetailActivity.class);
    }

    @Test
    public void aNameAndAboutMakeTheAppAndABusinessGoesOnToItsDetails() {
        Store store = backend.server().store();
        AppOwner owner = AppOwner.signIn(store, "9876500081");
        MeldadexActivityPost hub = FeedSeed.hub();

        CreateAppFragment page = FeedSeed.homePage(hub, 5);
        // With no name typed, Create only shows the entername toast.
        page.getView().findViewById(R.id.create_app_button).performClick();
        assertEquals(hub.getString(R.string.entername), AppOwner.toast());

        createBusiness(hub, "Green Grocers", "Fresh vegetables");
        // The created app is found by the owner's id, so the check does not depend on the row's
        // id.
        JsonObject app = store.find("apps", a -> owner.id.equals(Store.text(a, "userid")));
        assertEquals("Green Grocers", Store.text(app, "app_name"));
        // The saved package name must equal the one the server stored for the app.
        assertEquals(Store.text(app, "package_name"),
                AppSharedPreference.getPreferences(RuntimeEnvironment.getApplication(), "USER_APP_PACKAGE_NAME"));
        assertEquals("Green Grocers", AppSharedPreference.getPreferences(RuntimeEnvironment.getApplication(), "lopname"));
    }
}
