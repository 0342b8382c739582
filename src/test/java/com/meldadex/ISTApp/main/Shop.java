package com.meldadex.ISTApp.main;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.JsonObject;
import com.meldadex.AppOwner;
import com.meldadex.AppTest;
import com.meldadex.R;
import com.meldadex.ISTApp.GoogleSignInActivity;
import com.meldadex.ISTApp.MainActivity;
import com.meldadex.ISTApp.fragments.homefragmentpackage.HomeISTFragment;
import com.meldadex.SignedInUser;
import com.meldadex.backend.Store;
import com.meldadex.utils.AppPreference;
import com.meldadex.utils.AppSharedPreference;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * A live business app in the stand-in's store (BuilderRoutes' and IstRoutes' apps shape), its
 * content as IstContentRoutes keeps it, and who uses it on this device: the owner (the
 * preferences the owner's log-in leaves) or a customer (signed in, the shop opened).
 */
public final class Shop {

    public static final String PACKAGE = "com.shop.chaicorner";
    public static final String NAME = "Chai Corner";

    public final Store store;
    public final String ownerId;
    public final String appId;

    private Shop(Store store, String ownerId, String appId) {
        this.store = store;
        this.ownerId = ownerId;
        this.appId = appId;
    }

    /** The owner (not signed in on this device yet) and the live app. */
    public static Shop create(Store store) {
        String ownerId = SignedInUser.user(store, "9000000404", 0);
        store.update("users", ownerId, u -> u.addProperty("key", "key-of-owner"));
        JsonObject app = SignedInUser.app(store, ownerId, NAME, PACKAGE);
        String appId = Store.text(app, "id");
        store.update("apps", appId, a -> {
            a.addProperty("app_live", true);
            a.addProperty("app_type", "business app");
            JsonObject settings = new JsonObject();
            for (String flag : new String[]{"about_us", "contact_us", "products", "categories", "offers",
                    "gallery", "videos", "channels", "orders", "rss"}) {
                settings.addProperty(flag, true);
            }
            for (String flag : new String[]{"banners", "facebook", "instagram", "events", "menu", "ads",
                    "call", "chat", "mail", "webview", "communication"}) {
                settings.addProperty(flag, false);
            }
            a.add("settings", settings);
        });
        return new Shop(store, ownerId, appId);
    }

    /** The app's colours as the splash (GoogleSignInActivity) stores them when the app opens. */
    private static void opened(Context context) {
        AppPreference.getInstance().setColorPrimary("#6d4c41", context);
        AppPreference.getInstance().setColorPrimaryDark("#40241a", context);
        AppPreference.getInstance().setColorAccent("#ffb300", context);
        AppPreference.getInstance().setColortoolbar("#ffffff", context);
        AppPreference.getInstance().setAppname(context, NAME);
    }

    /** The owner is signed in on this device and has the own app open. */
    public Shop ownerSignedIn() {
        Context context = RuntimeEnvironment.getApplication();
        opened(context);
        AppSharedPreference.setPreferences(context, "USER_ID", ownerId);
        AppSharedPreference.setPreferences(context, "meldadex", ownerId);
        AppSharedPreference.setPreferences(context, "usertoken", "key-of-owner");
        AppSharedPreference.setBooleanPreferences(context, "IS_USER_LOGGED_IN", true);
        AppSharedPreference.setPreferences(context, "USER_APP_PACKAGE_NAME", PACKAGE);
        AppSharedPreference.setPreferences(context, "USER_APP_ID", appId);
        AppSharedPreference.setPreferences(context, "packagename", PACKAGE);
        return this;
    }

    /** A customer signed in on this device with the shop open; returns the customer's id. */
    public String customerSignedIn(String mobile) {
        String id = SignedInUser.signIn(store, mobile, 0);
        store.update("users", id, u -> u.addProperty("key", "key-of-" + mobile));
        Context context = RuntimeEnvironment.getApplication();
        opened(context);
        AppSharedPreference.setPreferences(context, "usertoken", "key-of-" + mobile);
        AppSharedPreference.setPreferences(context, "packagename", PACKAGE);
        return id;
    }

    /** A category of the shop as add-cateogry keeps it; returns its id. */
    public String category(String name) {
        JsonObject category = new JsonObject();
        category.addProperty("package_name", PACKAGE);
        category.addProperty("name", name);
        return Store.text(store.insert("categories", category), "id");
    }

    /** A product of the shop as add-product keeps it; returns its id. */
    public String product(String name, int price, String categoryId) {
        JsonObject product = new JsonObject();
        product.addProperty("package_name", PACKAGE);
        product.addProperty("category_id", categoryId);
        product.addProperty("name", name);
        product.addProperty("price", String.valueOf(price));
        product.addProperty("description", name + " of the house");
        return Store.text(store.insert("products", product), "id");
    }

    /**
     * The business home as the app opens it (the drawer's "My App", a shared app): the splash
     * (GoogleSignInActivity: theme, live check) with the package, then MainActivity.
     */
    public static MainActivity openHome() {
        return openHome(PACKAGE);
    }

    /** The business home of the app with this package, opened the same way. */
    public static MainActivity openHome(String packageName) {
        Context context = RuntimeEnvironment.getApplication();
        AppSharedPreference.setPreferences(context, "packagename", packageName);
        Intent open = new Intent(context, GoogleSignInActivity.class).putExtra("packagename", packageName);
        GoogleSignInActivity splash = Robolectric.buildActivity(GoogleSignInActivity.class, open).setup().get();
        AppTest.waitFor("the business home", () -> shadowOf(splash).peekNextStartedActivity() != null);
        return AppOwner.next(splash, MainActivity.class);
    }

    /** The home's tab of this title, selected; its fragment once the pager made it. */
    public static <T extends Fragment> T tab(MainActivity main, String title, Class<T> type) {
        HomeISTFragment home = (HomeISTFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment);
        TabLayout tabs = home.getView().findViewById(R.id.my_tab_layout);
        AppTest.waitFor("the tab " + title, () -> {
            for (int i = 0; i < tabs.getTabCount(); i++) {
                if (title.contentEquals(tabs.getTabAt(i).getText())) {
                    ((ViewPager) home.getView().findViewById(R.id.my_viewpager)).setCurrentItem(i);
                    return true;
                }
            }
            return false;
        });
        ViewPager pager = home.getView().findViewById(R.id.my_viewpager);
        Fragment page = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
        AppTest.waitFor("the tab's page", () -> {
            AppOwner.layout(pager);
            return page.getView() != null;
        });
        return type.cast(page);
    }

    /** A tap on the row as a finger does it (RecyclerItemClickListeners reads gestures). */
    public static void tap(RecyclerView list, View row) {
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The list's adapter holds n rows; lays it out so that they are bound. */
    public static boolean rows(RecyclerView list, int n) {
        if (list.getAdapter() == null || list.getAdapter().getItemCount() != n) {
            return false;
        }
        AppOwner.layout(list);
        return list.getChildCount() == n;
    }

    /** The bound row that shows this text; fails the wait (null) until there is one. */
    public static View row(RecyclerView list, String text) {
        AppOwner.layout(list);
        return AppOwner.row(list, text);
    }
}
