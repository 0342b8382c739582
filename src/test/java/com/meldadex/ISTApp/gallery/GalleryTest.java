/*
 * Has a signed-in owner upload two photos through AddGallery, one per loop pass, and checks each
 * new gallery row in the store. It then opens GalleryActivity with the admin preference on. In
 * that screen a tap opens a dialog, and the delete button plus its confirm dialog remove one photo
 * from both the store and the grid. The store rows are read in insertion order: index 0 is
 * counter.png and index 1 is kettle.png.
 */
package com.meldadex.ISTApp.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.meldadex.AppOwner;
import com.meldadex.AppTest;
import com.meldadex.R;
import com.meldadex.ISTApp.main.AddGallery;
import com.meldadex.ISTApp.main.Shop;
import com.meldadex.applopfeedapp.adapters.DigitalDukaanPost;
import com.meldadex.backend.Store;
import com.meldadex.utils.AppPreference;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

public class GalleryTest extends AppTest {

    @Test
    public void theOwnerAddsTwoPhotosThatTheGalleryShowsOpensAndDeletes() throws Exception {
        Store store = backend.server().store();
        Shop.create(store).ownerSignedIn();

        // The place page's "add photo" button; without a photo nothing is sent.
        AddGallery add = Robolectric.buildActivity(AddGallery.class).setup().get();
        // Tapped before any picture is picked, so only the refusal toast results and no row is
        // written.
        add.findViewById(R.id.post_btn).performClick();
        assertEquals("Select an image", AppOwner.toast());
        for (String name : new String[]{"counter.png", "kettle.png"}) {
            // The file is prepared, then add_image opens the picker, then answerPicker returns the
            // prepared file to it; the answer comes after the click that asks for it.
            File picture = AppOwner.pickImage(add, name);
            add.findViewById(R.id.add_image).performClick();
            AppOwner.answerPicker(add, picture);
            // The count is taken for each pass, so the wait checks that exactly this upload added
            // one row, and that the progress bar is gone before the next pass starts.
            int before = store.list("gallery").size();
            add.findViewById(R.id.post_btn).performClick();
            waitFor(name, () -> store.list("gallery").size() == before + 1
                    && add.findViewById(R.id.progress_bar).getVisibility() == View.GONE);
        }
        assertEquals(Shop.PACKAGE, Store.text(store.list("gallery").get(0), "package_name"));
        assertTrue(Store.text(store.list("gallery").get(1), "image").endsWith("kettle.png"));

        // The place page's gallery "view all".
        AppPreference.getInstance().setAdmin(true, RuntimeEnvironment.getApplication());
        DigitalDukaanPost.getInstance().setCheck(15);
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class).setup().get();
        RecyclerView grid = gallery.findViewById(R.id.recyclerviewgallery);
        waitFor("both photos", () -> Shop.rows(grid, 2));
        grid.getChildAt(0).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        // The remaining counter.png row shows that grid child 0 was the kettle photo, the one
        // uploaded second.
        grid.getChildAt(0).findViewById(R.id.image_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        waitFor("the photo deleted", () -> store.list("gallery").size() == 1);
        waitFor("one photo left", () -> Shop.rows(grid, 1));
        assertTrue(Store.text(store.list("gallery").get(0), "image").endsWith("counter.png"));
        // With one photo left, the view with id button stays hidden.
        assertEquals(View.GONE, gallery.findViewById(R.id.button).getVisibility());
    }
}
