/*
 * Drives the bank-account screen under Robolectric against the backend's store. A first save with
 * every field blank must stop on the linked-account-name toast. A second save with all five fields
 * filled must finish the screen. It must then leave the account under the app's payment_profile,
 * set the user's profile flag is_account to "true", and set the local isaccount preference to
 * true.
 */
package com.meldadex.applopfeedapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.google.gson.JsonObject;
import com.meldadex.AppOwner;
import com.meldadex.AppTest;
import com.meldadex.R;
import com.meldadex.backend.Store;
import com.meldadex.utils.AppSharedPreference;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The bank account the app's payments go to (the "Account Details" tile). */
public class BusinessAccountActivityTest extends AppTest {

    @Test
    public void theAccountNeedsItsDetailsAndIsSavedForTheApp() {
        Store store = backend.server().store();
        // The owner and its app must exist before the screen is built, because owner.app(store)
        // later reads the saved account back from that app record.
        AppOwner owner = AppOwner.withApp(store, "9876500071", "Green Grocers", "com.meldadex.GREEN");
        BusinessAccountActivity screen = Robolectric.buildActivity(BusinessAccountActivity.class).setup().get();

        screen.findViewById(R.id.save_button).performClick();
        assertEquals("Enter linked account name", AppOwner.toast());

        ((EditText) screen.findViewById(R.id.linkedaccountname)).setText("Green Grocers");
        ((EditText) screen.findViewById(R.id.contactnumber)).setText("9876500071");
        ((EditText) screen.findViewById(R.id.accountnumber)).setText("001234567890");
        ((EditText) screen.findViewById(R.id.ifsc)).setText("ABCD0001234");
        ((EditText) screen.findViewById(R.id.benefeciaryname)).setText("R Kumar");
        screen.findViewById(R.id.save_button).performClick();
        // Saving completes asynchronously. The screen finishing is the sign that the store has
        // been written, so every read below waits for it.
        waitFor("the saved account", screen::isFinishing);
        JsonObject account = owner.app(store).getAsJsonObject("payment_profile");
        assertEquals("001234567890", Store.text(account, "account_number"));
        assertEquals("ABCD0001234", Store.text(account, "ifsc"));
        assertEquals("true", Store.text(store.get("users", owner.id).getAsJsonObject("profile"), "is_account"));
        assertTrue(AppSharedPreference.getBooleanPreferences(RuntimeEnvironment.getApplication(), "isaccount"));
    }
}
