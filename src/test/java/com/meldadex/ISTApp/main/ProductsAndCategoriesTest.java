/*
 * Exercises AddProductOrCategories in both its add and edit uses, plus the product and category
 * lists, against the test backend's store. The add helper resets the shared singleton flags and
 * picks the form through the adddata extra. The first test has the owner add a category and two
 * products, then reads them back as a customer through the products, categories and
 * category-products screens. Other tests cover the admin edit and delete controls, a second page
 * of categories on a short screen, and empty names being refused.
 */
package com.meldadex.ISTApp.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.meldadex.AppOwner;
import com.meldadex.AppTest;
import com.meldadex.R;
import com.meldadex.ISTApp.productList.ProductActivity;
import com.meldadex.adapter.MeldadexBot;
import com.meldadex.applopfeedapp.adapters.DigitalDukaanPost;
import com.meldadex.backend.Store;
import com.meldadex.utils.AppPreference;
import com.meldadex.utils.AppSharedPreference;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

public class ProductsAndCategoriesTest extends AppTest {

    /** The place page's add buttons: the three flags reset, adddata names what is added. */
    private static AddProductOrCategories add(String what) {
        // The singletons outlive any one activity, so these values are set before buildActivity to
        // keep an earlier add or edit screen in the test from carrying over.
        MeldadexBot.getInstance().setPostProduct(false);
        DigitalDukaanPost.getInstance().setEdit(false);
        DigitalDukaanPost.getInstance().setEditcategory(false);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddProductOrCategories.class)
                .putExtra("adddata", what);
        return Robolectric.buildActivity(AddProductOrCategories.class, intent).setup().get();
    }

    @Test
    public void theOwnerAddsACategoryAndTwoProductsThatACustomersListsShow() {
        Store store = backend.server().store();
        Shop shop = Shop.create(store).ownerSignedIn();

        AddProductOrCategories addCategory = add("addcategories");
        ((EditText) addCategory.findViewById(R.id.category_name)).setText("Teas");
        addCategory.findViewById(R.id.post_btn).performClick();
        // The store is checked only after the success toast, which follows the server write.
        waitFor("the confirmation", () -> "Category Added successfully.".equals(AppOwner.toast()));
        assertEquals("Teas", Store.text(store.list("categories").get(0), "name"));
        assertEquals(Shop.PACKAGE, Store.text(store.list("categories").get(0), "package_name"));

        AddProductOrCategories addProduct = add("addproduct");
        Spinner categories = addProduct.findViewById(R.id.category_spinner);
        // The spinner's adapter is filled only after the categories load; with one category, Teas
        // is the selected item.
        waitFor("the categories to choose from", () -> categories.getAdapter() != null);
        assertEquals("Teas", categories.getSelectedItem().toString());
        for (String[] product : new String[][]{{"Masala chai", "40"}, {"Green tea", "60"}}) {
            ((EditText) addProduct.findViewById(R.id.product_name)).setText(product[0]);
            ((EditText) addProduct.findViewById(R.id.price)).setText(product[1]);
            // The count is taken for each pass, and the wait also needs the name field cleared, so
            // the next product is typed only after the form has been reset.
            int before = store.list("products").size();
            addProduct.findViewById(R.id.post_btn).performClick();
            waitFor(product[0], () -> store.list("products").size() == before + 1
                    && ((EditText) addProduct.findViewById(R.id.product_name)).getText().length() == 0);
        }
        assertEquals("Product added successfully.", AppOwner.toast());
        // Index 1 is Green tea, inserted second; its category_id must equal the Teas row's id and
        // its price the typed 60.
        String teas = Store.text(store.list("categories").get(0), "id");
        assertEquals(teas, Store.text(store.list("products").get(1), "category_id"));
        assertEquals("60", Store.text(store.list("products").get(1), "price"));

        // A customer with an app of their own opens the shop: the place page's products "view all".
        shop.customerSignedIn("9000000505");
        // The customer's own app package is set so the screen is opened by a user with an app of
        // their own; it must still list this shop's products.
        AppSharedPreference.setPreferences(RuntimeEnvironment.getApplication(), "USER_APP_PACKAGE_NAME", "com.customer.own");
        DigitalDukaanPost.getInstance().setCheck(15);
        DigitalDukaanPost.getInstance().setAddProduct(true);
        ProductActivity all = Robolectric.buildActivity(ProductActivity.class).setup().get();
        RecyclerView products = all.findViewById(R.id.product_recyclerview);
        waitFor("both products", () -> Shop.rows(products, 2));
        assertNotNull(AppOwner.row(products, "Masala chai"));
        // The price is matched as displayed, "₹ 60" with a space.
        assertNotNull(AppOwner.row(products, "\u20B9 60"));

        // The place page's categories "view all", then a category.
        CategoriesActivity list = Robolectric.buildActivity(CategoriesActivity.class).setup().get();
        RecyclerView grid = list.findViewById(R.id.categories_recyclerview);
        waitFor("the category", () -> Shop.rows(grid, 1));
        // Tapping the category opens its products screen, which must hold both products added
        // under Teas.
        AppOwner.row(grid, "Teas").performClick();
        CategoriesProductActivity ofTeas = AppOwner.next(list, CategoriesProductActivity.class);
        RecyclerView inTeas = ofTeas.findViewById(R.id.categoriesproduct_recycler);
        waitFor("the category's products", () -> Shop.rows(inTeas, 2));
        assertNotNull(AppOwner.row(inTeas, "Green tea"));
    }

    /**
     * The owner's admin controls on the cards (shown when the admin preference is on; nothing in
     * the app turns it on, so the test does): a product edited through SendId, a product and a
     * category deleted through CheckDeleteListener's dialog.
     */
    @Test
    public void theAdminEditsAndDeletesThroughTheCards() {
        Store store = backend.server().store();
        Shop shop = Shop.create(store).ownerSignedIn();
        String teas = shop.category("Teas");
        shop.product("Masala chai", 40, teas);
        String green = shop.product("Green tea", 60, teas);
        // The admin preference is set before any list is built, so every card shows its edit and
        // delete controls.
        AppPreference.getInstance().setAdmin(true, RuntimeEnvironment.getApplication());

        DigitalDukaanPost.getInstance().setAddProduct(true);
        ProductActivity all = Robolectric.buildActivity(ProductActivity.class).setup().get();
        RecyclerView products = all.findViewById(R.id.product_recyclerview);
        waitFor("both products", () -> Shop.rows(products, 2));
        // The edit control opens the same form prefilled with the card's values, here price 60.
        AppOwner.row(products, "Green tea").findViewById(R.id.edit_product).performClick();
        AddProductOrCategories edit = AppOwner.next(all, AddProductOrCategories.class);
        EditText price = edit.findViewById(R.id.price);
        assertEquals("60", price.getText().toString());
        // The category spinner must be loaded before saving, so the product keeps a category when
        // it is saved.
        waitFor("the categories", () -> ((Spinner) edit.findViewById(R.id.category_spinner)).getAdapter() != null);
        price.setText("75");
        edit.findViewById(R.id.post_btn).performClick();
        waitFor("the edit", () -> edit.isFinishing());
        // The product is read back by id: the price changed to 75 and the name is unchanged.
        assertEquals("75", Store.text(store.get("products", green), "price"));
        assertEquals("Green tea", Store.text(store.get("products", green), "name"));

        AppOwner.row(products, "Masala chai").findViewById(R.id.delete_product).performClick();
        // Confirming the dialog's yes button performs the delete, which must leave one product in
        // both the list and the store.
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        waitFor("the product deleted", () -> Shop.rows(products, 1));
        assertEquals(1, store.list("products").size());
        assertNull(AppOwner.row(products, "Masala chai"));

        CategoriesActivity list = Robolectric.buildActivity(CategoriesActivity.class).setup().get();
        RecyclerView grid = list.findViewById(R.id.categories_recyclerview);
        waitFor("the category", () -> Shop.rows(grid, 1));
        AppOwner.row(grid, "Teas").findViewById(R.id.delete_category).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        // The category delete is confirmed the same way; the store check follows the success
        // toast.
        waitFor("the category deleted", () -> "Category deleted successfully.".equals(AppOwner.toast()));
        assertTrue(store.list("categories").isEmpty());
    }

    /** A full page of categories scrolled to its end (a small screen): the empty page after it leaves the list as it is. */
    @Test
    @Config(qualifiers = "h240dp")
    public void theEmptyPageAfterTheLastKeepsTheCategoriesWithoutTheEmptyButton() {
        Shop shop = Shop.create(backend.server().store()).ownerSignedIn();
        // Ten categories fill the first load; the short-screen qualifier lets the list scroll to
        // its end.
        for (int i = 1; i <= 10; i++) {
            shop.category("Teas " + i);
        }
        CategoriesActivity list = Robolectric.buildActivity(CategoriesActivity.class).setup().get();
        RecyclerView grid = list.findViewById(R.id.categories_recyclerview);
        SwipeRefreshLayout refresh = list.findViewById(R.id.swiperefresh);
        waitFor("the first page", () -> grid.getAdapter().getItemCount() == 10 && !refresh.isRefreshing());
        // Scrolling far past the end reaches the last item, which starts the next page load and
        // shows the refresh indicator at once.
        grid.scrollBy(0, 100000);
        assertTrue(refresh.isRefreshing());
        waitFor("the next page", () -> !refresh.isRefreshing());
        // The next page adds nothing, so the count stays at 10 and the empty-state button stays
        // hidden.
        assertEquals(10, grid.getAdapter().getItemCount());
        assertEquals(View.GONE, list.findViewById(R.id.transaction_button).getVisibility());
    }

    /** An empty name is not sent: the form says what is missing. */
    @Test
    public void anEmptyNameIsRefusedOnTheForm() {
        Store store = backend.server().store();
        Shop shop = Shop.create(store).ownerSignedIn();

        AddProductOrCategories addCategory = add("addcategories");
        // Submitting with no category name shows the prompt and writes nothing.
        addCategory.findViewById(R.id.post_btn).performClick();
        assertEquals("Enter Category", AppOwner.toast());

        // A category is created first so the product form's spinner has an item, leaving the name
        // as the only missing field.
        shop.category("Teas");
        AddProductOrCategories addProduct = add("addproduct");
        waitFor("the categories", () -> ((Spinner) addProduct.findViewById(R.id.category_spinner)).getAdapter() != null);
        ((EditText) addProduct.findViewById(R.id.price)).setText("40");
        addProduct.findViewById(R.id.post_btn).performClick();
        assertEquals("Enter Product Name", AppOwner.toast());
        // Running tasks queued for up to a second makes sure no delayed write lands before the
        // store is checked.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, store.list("categories").size());
        assertTrue(store.list("products").isEmpty());
    }
}
