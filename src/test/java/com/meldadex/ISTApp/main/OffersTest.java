/*
 * Has a signed-in owner add an offer with a title, description and picked image through AddOffers,
 * then checks the stored row. It then opens OffersActivity with the admin preference on, opens the
 * details screen and deletes the offer through the confirm dialog. The second test seeds another
 * user's offer, checks that a form without a title is refused, and checks that the list opens in
 * its empty state.
 */
package com.meldadex.ISTApp.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.meldadex.AppOwner;
import com.meldadex.AppTest;
import com.meldadex.R;
import com.meldadex.backend.Store;
import com.meldadex.utils.AppPreference;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

public class OffersTest extends AppTest {

    @Test
    public void theOwnerAddsAnOfferThatTheOffersListShowsAndOpens() throws Exception {
        Store store = backend.server().store();
        Shop shop = Shop.create(store).ownerSignedIn();

        // The place page's "add offer" button.
        AddOffers add = Robolectric.buildActivity(AddOffers.class).setup().get();
        ((EditText) add.findViewById(R.id.title)).setText("Monsoon offer");
        ((EditText) add.findViewById(R.id.description)).setText("Two cups for the price of one");
        // The file is prepared, the picker opened by the add_image click, then answered with that
        // file, in that order.
        File picture = AppOwner.pickImage(add, "offer.png");
        add.findViewById(R.id.add_image).performClick();
        AppOwner.answerPicker(add, picture);
        add.findViewById(R.id.post_btn).performClick();
        waitFor("the offer", () -> store.list("offers").size() == 1);
        JsonObject offer = store.list("offers").get(0);
        // The offer row carries the owner's id as userid.
        assertEquals(shop.ownerId, Store.text(offer, "userid"));
        assertEquals("Monsoon offer", Store.text(offer, "title"));
        // The image field holds the uploaded file's path on the test backend, which contains
        // /files/.
        assertTrue(Store.text(offer, "image").contains("/files/"));
        // A cleared title field is taken as the sign that the submit finished; the toast is
        // checked after it.
        waitFor("the form cleared", () -> ((EditText) add.findViewById(R.id.title)).getText().length() == 0);
        assertEquals("Offer added successfully.", AppOwner.toast());

        // The admin preference makes the rows show the delete control used later in this test.
        AppPreference.getInstance().setAdmin(true, RuntimeEnvironment.getApplication());
        OffersActivity offers = Robolectric.buildActivity(OffersActivity.class).setup().get();
        RecyclerView list = offers.findViewById(R.id.recyclerViewoffers);
        waitFor("the offer row", () -> Shop.rows(list, 1));
        Shop.row(list, "Monsoon offer").performClick();
        OffersDetailsActivity details = AppOwner.next(offers, OffersDetailsActivity.class);
        assertEquals("Monsoon offer", ((TextView) details.findViewById(R.id.title)).getText().toString());
        assertEquals("Two cups for the price of one", ((TextView) details.findViewById(R.id.details)).getText().toString());

        // The admin deletes it through the list's CheckDeleteListener.
        Shop.row(list, "Monsoon offer").findViewById(R.id.delete_offers).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        waitFor("the offer deleted", () -> store.list("offers").isEmpty());
        // The list's adapter is expected to drop the row, not just the store.
        waitFor("the row gone", () -> list.getAdapter().getItemCount() == 0);
    }

    /** An offer without a title is not sent; another app's offers are not listed. */
    @Test
    public void anEmptyTitleIsRefusedAndOnlyTheAppsOwnOffersShow() {
        Store store = backend.server().store();
        Shop.create(store).ownerSignedIn();
        JsonObject other = new JsonObject();
        // A userid other than the owner's keeps this offer out of the owner's list.
        other.addProperty("userid", "someone-else");
        other.addProperty("title", "Not ours");
        store.insert("offers", other);

        AddOffers add = Robolectric.buildActivity(AddOffers.class).setup().get();
        ((EditText) add.findViewById(R.id.description)).setText("No title");
        // With only a description filled in, the click shows the title prompt and sends nothing.
        add.findViewById(R.id.post_btn).performClick();
        assertEquals("Enter offer title", AppOwner.toast());

        OffersActivity offers = Robolectric.buildActivity(OffersActivity.class).setup().get();
        // The visible empty-state button shows the list found none of its own offers.
        waitFor("the empty list", () -> offers.findViewById(R.id.button).getVisibility() == android.view.View.VISIBLE);
        // The store still holds only the other user's offer, so the refused form wrote nothing.
        assertEquals(1, store.list("offers").size());
    }
}
