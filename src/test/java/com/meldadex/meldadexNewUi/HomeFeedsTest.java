/*
 * Checks the four app feeds of the home pager, home, near by, favourite and trending, against
 * users, apps, posts, locations and a subscription seeded into the backend's store. openHome
 * builds the logged-in hub, showPage moves the pager with changepage and waits for the page's
 * first answer, and page reaches the page through the home fragment's child fragment manager. row
 * binds a fresh holder for any adapter position, and texts reads one view id from every row but
 * the last. These helpers let titles compare whole feeds, including placeholder rows, and let the
 * tests cover paging and the empty or failed reply.
 */
package com.meldadex.meldadexNewUi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.AdView;
import com.meldadex.AppTest;
import com.meldadex.R;
import com.meldadex.applopfeedapp.MeldadexActivityPost;
import com.meldadex.utils.AppSharedPreference;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The app feeds of the home: pages 1 to 4 of the home's pager (home, near by, favourite,
 * trending), reached from the hub by moving the pager, as swiping does.
 */
public class HomeFeedsTest extends AppTest {

    /**
     * Used to log in and to store the device's location in preferences.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void eachFeedListsTheAppsItsRuleSelectsAndARowOpensTheApp() {
        NewUiSeed seed = new NewUiSeed(backend.server().store());
        String me = seed.user("9000000001", "Me");
        String asha = seed.user("9000000002", "Asha");
        String bala = seed.user("9000000003", "Bala");
        String chitra = seed.user("9000000004", "Chitra");
        seed.app(asha, "Asha Bakery", "com.meldadex.asha", "Fresh bread daily", "Food");
        seed.app(bala, "Bala Tailors", "com.meldadex.bala", "Shirts made to measure", "Clothes");
        seed.app(chitra, "Chitra Flowers", "com.meldadex.chitra", "Garlands", "Flowers");
        String buns = seed.post(asha, "com.meldadex.asha", "text", "Buns are ready");
        seed.post(bala, "com.meldadex.bala", "image", "New cloth");
        // After Asha's post gets three likes, trending is expected to list Asha Bakery before Bala
        // Tailors and leave out Chitra Flowers, whose app has no post.
        backend.server().store().update("posts", buns, p -> p.addProperty("like_count", "3"));
        // Chitra is 0.01 from the device in each coordinate, Bala about 15.6 degrees of latitude
        // away, and Asha has no stored location.
        seed.profile(chitra, "profile_latitude", "12.97");
        seed.profile(chitra, "profile_longitude", "77.59");
        seed.profile(bala, "profile_latitude", "28.61");
        seed.profile(bala, "profile_longitude", "77.21");
        seed.favourite(me, asha);
        NewUiSeed.logIn(context, me, "9000000001");
        // The device's location is stored beside Chitra's, which fixes the order the near-by page
        // must show.
        AppSharedPreference.setPreferences(context, "latitude", "12.98");
        AppSharedPreference.setPreferences(context, "longitude", "77.60");

        MeldadexActivityPost hub = openHome();

        RecyclerView home = showPage(hub, 1);
        // A blank placeholder row comes before every ten apps; the newest post leads.
        assertEquals(Arrays.asList("", "Bala Tailors", "Asha Bakery", "Chitra Flowers"), titles(home));
        // Bala's newest post is an image, read as "Photo"; Chitra has no post, so its last-post
        // text is empty.
        assertEquals(Arrays.asList("", "Photo", "Buns are ready", ""), lastPosts(home));
        // The banner ad is in place; its service can't be reached, so it stays blank.
        LinearLayout banner = page(hub, 1).getView().findViewById(R.id.banner_container);
        // The banner container's first child must be an AdView even though no ad loads.
        assertTrue(banner.getChildAt(0) instanceof AdView);

        // Near by: the placeholder, then Chitra, the closer, before Bala; Asha, with no location,
        // is absent.
        assertEquals(Arrays.asList("", "Chitra Flowers", "Bala Tailors"), titles(showPage(hub, 2)));
        RecyclerView favourites = showPage(hub, 3);
        // The favourites list has no placeholder row and holds only the subscribed owner's app.
        assertEquals(Arrays.asList("Asha Bakery"), titles(favourites));
        assertEquals(Arrays.asList("Asha Bakery", "Bala Tailors"), titles(showPage(hub, 4)));

        // row binds a fresh holder, so the click runs the adapter's listener for that position
        // whether or not the row is on screen.
        row(favourites, 0).findViewById(R.id.root_layout).performClick();
        Intent detail = shadowOf(hub).getNextStartedActivity();
        assertEquals(MeldadexNewUiAppDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("com.meldadex.asha", detail.getStringExtra("package_name"));
        assertEquals("Asha Bakery", detail.getStringExtra("app_name"));
        assertEquals(asha, detail.getStringExtra("lop_id"));
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() {
        NewUiSeed seed = new NewUiSeed(backend.server().store());
        String me = seed.user("9000000001", "Me");
        for (int i = 1; i <= 12; i++) {
            // "90000001" + (10 + i) gives "9000000111" for i = 1 through "9000000122" for i = 12:
            // ten digits each, all distinct.
            String owner = seed.user("90000001" + (10 + i), "Owner " + i);
            seed.app(owner, "Shop " + i, "com.meldadex.shop" + i, "Shop number " + i, "Shops");
        }
        NewUiSeed.logIn(context, me, "9000000001");
        MeldadexActivityPost hub = openHome();

        RecyclerView home = showPage(hub, 1);
        // Ten apps and their placeholder, then the footer.
        assertEquals(12, home.getAdapter().getItemCount());
        // Shop 12, seeded last, leads after the placeholder.
        assertEquals("Shop 12", titles(home).get(1));

        // Scrolls far past the end so the list reaches its last item and asks for the next page.
        home.scrollBy(0, 100000);
        // 15 = the first 11 rows + a new placeholder + Shop 2 and Shop 1 + the footer, which stays
        // last.
        waitFor("page 2", () -> home.getAdapter().getItemCount() == 15);
        assertEquals(Arrays.asList("", "Shop 2", "Shop 1"), titles(home).subList(11, 14));
    }

    @Test
    public void noAppsOrNoServerShowTheEmptyText() {
        NewUiSeed seed = new NewUiSeed(backend.server().store());
        String me = seed.user("9000000001", "Me");
        NewUiSeed.logIn(context, me, "9000000001");
        MeldadexActivityPost hub = openHome();

        // No apps stored: the home feed answers an empty list.
        showPage(hub, 1);
        // An empty answer shows the empty text and leaves the adapter with no items at all, not
        // even a footer.
        waitFor("empty text", () -> page(hub, 1).getView().findViewById(R.id.empty_text).getVisibility() == View.VISIBLE);
        assertEquals(0, ((RecyclerView) page(hub, 1).getView().findViewById(R.id.rv_list)).getAdapter().getItemCount());

        // The server can't be reached: the favourites feed fails and says so the same way.
        backend.server().stop();
        showPage(hub, 3);
        waitFor("empty text", () -> page(hub, 3).getView().findViewById(R.id.empty_text).getVisibility() == View.VISIBLE);
        assertEquals(0, ((RecyclerView) page(hub, 3).getView().findViewById(R.id.rv_list)).getAdapter().getItemCount());
    }

    /** Starts the hub as a logged-in user sees it: the splash, then the home. */
    private MeldadexActivityPost openHome() {
        MeldadexActivityPost hub = Robolectric.buildActivity(MeldadexActivityPost.class).setup().get();
        // The viewpager appears only once the home is in place, after the splash.
        waitFor("home", () -> hub.findViewById(R.id.viewpager) != null);
        return hub;
    }

    /** Moves the home's pager to the page, as a swipe does, and waits for its first reply. */
    private RecyclerView showPage(MeldadexActivityPost hub, int position) {
        // changepage moves the pager as a swipe would; the page fragment and its reply come later.
        hub.changepage(position);
        waitFor("page " + position, () -> {
            Fragment page = page(hub, position);
            if (page == null || page.getView() == null) {
                return false;
            }
            // A page counts as answered once the progress bar is gone or the empty text shows,
            // which covers both the filled and the empty reply.
            return page.getView().findViewById(R.id.progress_bar).getVisibility() == View.GONE
                    || page.getView().findViewById(R.id.empty_text).getVisibility() == View.VISIBLE;
        });
        return page(hub, position).getView().findViewById(R.id.rv_list);
    }

    private static Fragment page(MeldadexActivityPost hub, int position) {
        Fragment home = hub.getSupportFragmentManager().findFragmentById(R.id.container);
        // The feed pages belong to the home fragment, so they are looked up in its child fragment
        // manager by FragmentPagerAdapter's tag.
        return home.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + position);
    }

    /** The row at the position, bound by the list's adapter. */
    @SuppressWarnings("unchecked")
    static View row(RecyclerView list, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        // createViewHolder and bindViewHolder work without layout, so rows off screen can still be
        // read.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** The app name of every row but the footer ("" for a placeholder row). */
    static List<String> titles(RecyclerView list) {
        return texts(list, R.id.title);
    }

    private static List<String> lastPosts(RecyclerView list) {
        return texts(list, R.id.last_post);
    }

    private static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        // Stops one short of the count to skip the footer; with 12 items it reads positions 0 to
        // 10.
        for (int i = 0; i < list.getAdapter().getItemCount() - 1; i++) {
            View row = row(list, i);
            // A placeholder row hides its main content; it is recorded as "" so the list positions
            // stay aligned with the adapter's.
            boolean shown = row.findViewById(R.id.row_main_content_layout).getVisibility() == View.VISIBLE;
            texts.add(shown ? ((TextView) row.findViewById(id)).getText().toString() : "");
        }
        return texts;
    }
}
