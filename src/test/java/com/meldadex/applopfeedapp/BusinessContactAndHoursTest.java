/*
 * Three Robolectric tests, each starting from an owner whose one app is in the backend store. The
 * contact form must load the stored number and write the number, email and WhatsApp number into
 * the app's about object. The support screen must reject an empty query, place a call once
 * CALL_PHONE is granted, and store a filled query under the owner's id. The business-hours editor
 * must refuse to close while an open day lacks an open time, then hand the hours to the details
 * screen, which saves them with the address.
 */
package com.meldadex.applopfeedapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.meldadex.AppOwner;
import com.meldadex.AppTest;
import com.meldadex.R;
import com.meldadex.applopfeedapp.fragment.CreateAppFragmentTest;
import com.meldadex.backend.Store;
import com.meldadex.utils.AppSharedPreference;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The app's contact details, a query to the platform's support, and the business hours. */
public class BusinessContactAndHoursTest extends AppTest {

    private Store store;
    private AppOwner owner;
    private Context context;

    /**
     * Runs before each test, so every test gets a fresh owner and app. The context field is the
     * application that the preference checks read.
     */
    @Before
    public void ownerWithApp() {
        store = backend.server().store();
        owner = AppOwner.withApp(store, "9876500031", "Green Grocers", "com.meldadex.GREEN");
        context = RuntimeEnvironment.getApplication();
    }

    @Test
    public void contactDetailsAreShownAndSavedForTheApp() {
        // The number is seeded into the stored app before the drawer opens the screen. The wait
        // below therefore proves the form loads it from the backend.
        store.update("apps", Store.text(owner.app, "id"), a -> a.getAsJsonObject("about").addProperty("contactNo", "5550101010"));
        AppFeaturesActivityPost screen = AppOwner.fromDrawer(R.id.contact_details_outer_layout, AppFeaturesActivityPost.class);
        Fragment shown = screen.getSupportFragmentManager().findFragmentById(R.id.framelayout);
        EditText contact = shown.getView().findViewById(R.id.contact);
        // The form fills in asynchronously, so the typing below must wait until the stored value
        // has arrived, or it could be overwritten.
        waitFor("the stored number", () -> "5550101010".equals(contact.getText().toString()));

        contact.setText("5550102020");
        ((EditText) shown.getView().findViewById(R.id.email)).setText("hello@greengrocers.example");
        ((EditText) shown.getView().findViewById(R.id.whatsappcontact)).setText("5550103030");
        shown.getView().findViewById(R.id.update_submit_button).performClick();
        waitFor("the saved details", screen::isFinishing);
        JsonObject about = owner.app(store).getAsJsonObject("about");
        assertEquals("5550102020", Store.text(about, "contactNo"));
        assertEquals("hello@greengrocers.example", Store.text(about, "email"));
        // The WhatsApp number is stored under the key watsappNo, while the view that holds it is
        // whatsappcontact.
        assertEquals("5550103030", Store.text(about, "watsappNo"));
        assertEquals("Contact information updated successfully", AppOwner.toast());
    }

    @Test
    public void aQueryIsSentToSupportAndTheSupportNumberIsCalled() {
        ContactUs screen = AppOwner.fromDrawer(R.id.support_outer_layout, ContactUs.class);
        EditText query = screen.findViewById(R.id.query);

        screen.findViewById(R.id.submit_query_button).performClick();
        assertEquals("Type your query", query.getError().toString());
        // An empty submit only sets an error on the query field and writes nothing to
        // support_queries.
        assertTrue(store.list("support_queries").isEmpty());

        // The permission is granted before the tap. The call is then read back as the next
        // activity started for a result.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        screen.findViewById(R.id.call_button).performClick();
        ShadowActivity.IntentForResult call = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CALL, call.intent.getAction());
        // The dialled number is not the owner's, so this pins the support number that the screen
        // dials.
        assertEquals("tel:5550100002", call.intent.getData().toString());

        query.setText("How do I add products?");
        screen.findViewById(R.id.submit_query_button).performClick();
        waitFor("the sent query", screen::isFinishing);
        // Taking entry 0 is sound because the empty submit stored nothing, so the only entry is
        // this query.
        JsonObject sent = store.list("support_queries").get(0);
        assertEquals("How do I add products?", Store.text(sent, "message"));
        assertEquals(owner.id, Store.text(sent, "userid"));
        assertEquals("Query submitted successfully", AppOwner.toast());
    }

    @Test
    public void businessHoursNeedAnOpenTimeForEachOpenDayAndAreSavedWithTheDetails() {
        BusinessDetailActivity details = CreateAppFragmentTest.createBusiness(FeedSeed.hub(), "Green Grocers", "Fresh vegetables");
        details.findViewById(R.id.business_hours_edit_icon).performClick();
        BusinessHoursEditActivity hours = AppOwner.next(details, BusinessHoursEditActivity.class);
        RecyclerView week = hours.findViewById(R.id.recyclerhours);
        AppOwner.layout(week);
        // Monday is found by its label. Switching it on makes it an open day with no times set
        // yet.
        View monday = AppOwner.row(week, "Monday");
        ((SwitchCompat) monday.findViewById(R.id.switch_compat)).setChecked(true);

        // Monday is open but has no open time: the screen stays.
        hours.onBackPressed();
        // The back press is refused while Monday is open without an open time: a toast names the
        // day and the screen stays.
        assertEquals("Enter open time for Monday", AppOwner.toast());
        assertFalse(hours.isFinishing());

        monday.findViewById(R.id.open_time).performClick();
        TimePickerDialog open = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // Setting 9:30 and pressing OK must show as "09:30 AM". The 18:00 close time likewise
        // shows as "06:00 PM" on the details screen.
        open.updateTime(9, 30);
        open.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        monday.findViewById(R.id.close_time).performClick();
        TimePickerDialog close = (TimePickerDialog) ShadowDialog.getLatestDialog();
        close.updateTime(18, 0);
        close.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("09:30 AM", ((TextView) monday.findViewById(R.id.open_time)).getText().toString());

        hours.onBackPressed();
        assertTrue(hours.isFinishing());
        // The two screens are separate Robolectric instances, so the editor's result code and
        // intent are handed to the details screen by hand.
        shadowOf(details).receiveResult(new Intent(details, BusinessHoursEditActivity.class),
                shadowOf(hours).getResultCode(), shadowOf(hours).getResultIntent());
        assertEquals("Monday", ((TextView) details.findViewById(R.id.day)).getText().toString());
        // Only Monday is open, so the summary rows show that single day with its opening and
        // closing times.
        assertEquals("09:30 AM - 06:00 PM", ((TextView) details.findViewById(R.id.hours)).getText().toString());

        ((EditText) details.findViewById(R.id.input_business_address)).setText("12 Market Road, Pune");
        ((EditText) details.findViewById(R.id.input_email)).setText("shop@greengrocers.example");
        details.findViewById(R.id.save_button).performClick();
        waitFor("the saved details", details::isFinishing);
        JsonObject app = owner.app(store);
        JsonArray week1 = app.getAsJsonArray("business_hours");
        // Index 1 holds Monday's entry in both business_hours and weekDays, as these assertions
        // expect.
        assertEquals("09:30 AM", Store.text(week1.get(1).getAsJsonObject(), "openhours"));
        assertEquals("true", Store.text(app.getAsJsonObject("about").getAsJsonArray("weekDays").get(1).getAsJsonObject(), "boolean"));
        assertEquals("12 Market Road, Pune", Store.text(app.getAsJsonObject("about"), "businessAddress"));
        // This test never touches delivery, and it is saved as "false".
        assertEquals("false", Store.text(app, "delivery"));
        assertTrue(AppSharedPreference.getBooleanPreferences(context, "isbusiness"));
        // The details screen closes without setting a result code other than RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(details).getResultCode());
    }
}
