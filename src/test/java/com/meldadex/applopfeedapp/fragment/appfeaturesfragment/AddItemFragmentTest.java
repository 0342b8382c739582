/*
 * Robolectric tests for the add-products screen that the app owner opens from the drawer. A
 * product without a category is refused with a toast. The category form is reached from the
 * product form, and saving a category returns to the product form, whose spinner then lists it. A
 * product saved after that carries the category's id and the app's package name. A second test
 * checks that an image picked for a category is stored with it.
 */
package com.meldadex.applopfeedapp.fragment.appfeaturesfragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.Spinner;

import com.google.gson.JsonObject;
import com.meldadex.AppOwner;
import com.meldadex.AppTest;
import com.meldadex.R;
import com.meldadex.applopfeedapp.AppFeaturesActivityPost;
import com.meldadex.backend.Store;

import org.junit.Test;

/** Products of the user's app: a category first, then a product in it. */
public class AddItemFragmentTest extends AppTest {

    /**
     * Looked up on every call rather than held, because the fragment in the frame layout changes
     * between the product and category forms.
     */
    private static Fragment shown(AppFeaturesActivityPost screen) {
        return screen.getSupportFragmentManager().findFragmentById(R.id.framelayout);
    }

    @Test
    public void aCategoryIsAddedThenAProductInIt() {
        Store store = backend.server().store();
        // The app's package name set here is what the saved product must carry.
        AppOwner.withApp(store, "9876500051", "Green Grocers", "com.meldadex.GREEN");
        AppFeaturesActivityPost screen = AppOwner.fromDrawer(R.id.ecomm_product_outer_layout, AppFeaturesActivityPost.class);
        assertEquals(screen.getString(R.string.add_products), screen.getSupportActionBar().getTitle());
        Fragment form = shown(screen);
        ((EditText) form.getView().findViewById(R.id.product_name)).setText("Spinach");
        ((EditText) form.getView().findViewById(R.id.price)).setText("30");
        form.getView().findViewById(R.id.post_btn).performClick();
        // The toast is read right after the click, with no wait: the missing category is refused
        // before anything is sent.
        assertEquals("Select Category", AppOwner.toast());

        form.getView().findViewById(R.id.add_category).performClick();
        waitFor("the category form", () -> shown(screen) instanceof BusinessItemCategoryFragment);
        assertEquals(screen.getString(R.string.add_category), screen.getSupportActionBar().getTitle());
        Fragment category = shown(screen);
        category.getView().findViewById(R.id.add).performClick();
        // An empty category name is refused the same way, with a toast and no wait.
        assertEquals("Enter Category", AppOwner.toast());
        ((EditText) category.getView().findViewById(R.id.category_name)).setText("Vegetables");
        category.getView().findViewById(R.id.add).performClick();
        // Saving a category swaps back to the product form, and the title switches back to "add
        // products".
        waitFor("the product form again", () -> shown(screen) instanceof AddItemFragment);
        assertEquals("Category added successfully", AppOwner.toast());
        assertEquals(screen.getString(R.string.add_products), screen.getSupportActionBar().getTitle());

        Fragment again = shown(screen);
        Spinner categories = again.getView().findViewById(R.id.category_spinner);
        // The spinner's adapter can be null until the categories load, so the wait checks for null
        // before requiring exactly one entry.
        waitFor("the categories", () -> categories.getAdapter() != null && categories.getAdapter().getCount() == 1);
        assertEquals("Vegetables", categories.getAdapter().getItem(0));
        ((EditText) again.getView().findViewById(R.id.product_name)).setText("Spinach");
        ((EditText) again.getView().findViewById(R.id.price)).setText("30");
        again.getView().findViewById(R.id.post_btn).performClick();
        // The product is saved asynchronously, so the test polls the toast.
        waitFor("the added product", () -> "Product added successfully".equals(AppOwner.toast()));
        JsonObject product = store.list("products").get(0);
        assertEquals("Spinach", Store.text(product, "name"));
        assertEquals("30", Store.text(product, "price"));
        assertEquals("com.meldadex.GREEN", Store.text(product, "package_name"));
        // The product's category_id must equal the id of the single stored category.
        assertEquals(Store.text(store.list("categories").get(0), "id"), Store.text(product, "category_id"));
        // A successful save clears the name field, ready for the next product.
        assertTrue(((EditText) again.getView().findViewById(R.id.product_name)).getText().toString().isEmpty());
    }

    @Test
    public void aCategoryKeepsItsPicture() throws Exception {
        Store store = backend.server().store();
        AppOwner.withApp(store, "9876500051", "Green Grocers", "com.meldadex.GREEN");
        AppFeaturesActivityPost screen = AppOwner.fromDrawer(R.id.ecomm_product_outer_layout, AppFeaturesActivityPost.class);
        shown(screen).getView().findViewById(R.id.add_category).performClick();
        waitFor("the category form", () -> shown(screen) instanceof BusinessItemCategoryFragment);
        Fragment category = shown(screen);
        ((EditText) category.getView().findViewById(R.id.category_name)).setText("Fruit");
        // The order matters: the picture is prepared first, then image1 opens the picker, and
        // answerPicker returns the file to the screen.
        java.io.File picture = AppOwner.pickImage(screen, "fruit.png");
        category.getView().findViewById(R.id.image1).performClick();
        AppOwner.answerPicker(screen, picture);
        category.getView().findViewById(R.id.add).performClick();
        waitFor("the category", () -> store.list("categories").size() == 1);
        // Only the end of the stored value is checked, so any path or URL before the file name is
        // accepted.
        assertTrue(String.valueOf(Store.text(store.list("categories").get(0), "image")).endsWith("fruit.png"));
    }
}
