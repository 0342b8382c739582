/*
 * Checks the voice categories page, which is page 9 of the home pager, and the expert screens it
 * leads to, all against apps seeded into the in-memory store. The category list shows each seeded
 * category once: three apps in two categories give two rows. A click on a category starts
 * ExpertsListActivity with the category in "category_name", and a click on an expert row starts
 * ExpertsDetailActivity. SearchingExpertsForVoiceAppActivity is built directly; its favourite call
 * is checked through the subscriptions store.
 */
package com.meldadex.meldadexNewUi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.meldadex.AppTest;
import com.meldadex.R;
import com.meldadex.applopfeedapp.FeedSeed;
import com.meldadex.applopfeedapp.MeldadexActivityPost;
import com.meldadex.backend.Store;
import com.meldadex.meldadexNewUi.fragment.VoiceCategoryFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Voice categories (the tags: the categories of the stored apps) and the experts screens they
 * lead to, from the home's last page; nothing starts SearchingExpertsForVoiceAppActivity, so the
 * test starts it.
 */
public class VoiceCategoriesTest extends AppTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void aCategoryLeadsToItsExpertsAndAnExpertToItsInfo() {
        NewUiSeed seed = new NewUiSeed(backend.server().store());
        String me = seed.user("9000000001", "Me");
        String asha = seed.user("9000000002", "Asha");
        String bala = seed.user("9000000003", "Bala");
        String chitra = seed.user("9000000004", "Chitra");
        // Two apps share one category, so the category list must hold two rows, in the order of
        // the first app seeded in each category.
        seed.app(asha, "Asha Bakery", "com.meldadex.asha", "Fresh bread daily", "Food");
        seed.app(bala, "Bala Tailors", "com.meldadex.bala", "Shirts made to measure", "Clothes");
        seed.app(chitra, "Chitra Sweets", "com.meldadex.chitra", "Sweets", "Food");
        NewUiSeed.logIn(context, me, "9000000001");

        MeldadexActivityPost hub = FeedSeed.hub();
        VoiceCategoryFragment categories = FeedSeed.homePage(hub, 9);
        // The list counts as loaded once the progress bar is gone; the rows are read only after
        // that.
        waitFor("categories", () -> categories.getView() != null
                && categories.getView().findViewById(R.id.progress_bar).getVisibility() == View.GONE);
        RecyclerView list = categories.getView().findViewById(R.id.rv_list);
        assertEquals(Arrays.asList("Food", "Clothes"), names(list, R.id.category_name));

        HomeFeedsTest.row(list, 0).performClick();
        Intent experts = shadowOf(hub).getNextStartedActivity();
        assertEquals(ExpertsListActivity.class.getName(), experts.getComponent().getClassName());
        assertEquals("Food", experts.getStringExtra("category_name"));

        // The intent the click recorded is used to build ExpertsListActivity, so the category
        // extra reaches it unchanged.
        ExpertsListActivity expertList = Robolectric.buildActivity(ExpertsListActivity.class, experts).setup().get();
        waitFor("experts", () -> expertList.findViewById(R.id.progress_bar).getVisibility() == View.GONE);
        RecyclerView expertRows = expertList.findViewById(R.id.rv_list);
        // On this screen the expert_name view holds the two category names, and the assertion
        // fixes that content.
        assertEquals(Arrays.asList("Food", "Clothes"), names(expertRows, R.id.expert_name));

        HomeFeedsTest.row(expertRows, 1).performClick();
        Intent info = shadowOf(expertList).getNextStartedActivity();
        assertEquals(ExpertsDetailActivity.class.getName(), info.getComponent().getClassName());
        ExpertsDetailActivity detail = Robolectric.buildActivity(ExpertsDetailActivity.class, info).setup().get();
        assertEquals("Experts Info", ((TextView) detail.findViewById(R.id.header_title)).getText().toString());

        // The searching screen adds an expert's app to the favourites.
        SearchingExpertsForVoiceAppActivity searching = Robolectric.buildActivity(SearchingExpertsForVoiceAppActivity.class).setup().get();
        // addToFavorite writes asynchronously. The wait polls the store for a subscriptions record
        // linking the logged-in user, through userid, to the given user, through lop_id.
        searching.addToFavorite(bala);
        Store store = backend.server().store();
        waitFor("favourite", () -> store.find("subscriptions", s -> me.equals(Store.text(s, "userid"))
                && bala.equals(Store.text(s, "lop_id"))) != null);
    }

    @Test
    public void noAppsMeansNoCategories() {
        // With no apps stored, both screens must end in their empty state: empty text visible,
        // progress hidden and zero rows.
        NewUiSeed seed = new NewUiSeed(backend.server().store());
        NewUiSeed.logIn(context, seed.user("9000000001", "Me"), "9000000001");
        MeldadexActivityPost hub = FeedSeed.hub();
        VoiceCategoryFragment categories = FeedSeed.homePage(hub, 9);
        waitFor("empty text", () -> categories.getView() != null
                && categories.getView().findViewById(R.id.empty_text).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, categories.getView().findViewById(R.id.progress_bar).getVisibility());
        assertEquals(0, ((RecyclerView) categories.getView().findViewById(R.id.rv_list)).getAdapter().getItemCount());

        // ExpertsListActivity is started here with a hand-built intent carrying a category that no
        // app has.
        Intent experts = new Intent(context, ExpertsListActivity.class).putExtra("category_name", "Food");
        ExpertsListActivity expertList = Robolectric.buildActivity(ExpertsListActivity.class, experts).setup().get();
        waitFor("empty text", () -> expertList.findViewById(R.id.empty_text).getVisibility() == View.VISIBLE);
        assertTrue(((RecyclerView) expertList.findViewById(R.id.rv_list)).getAdapter().getItemCount() == 0);
    }

    /**
     * Collects the text of the given view id from each row, from 0 up to the adapter's count.
     * HomeFeedsTest.row supplies each bound row.
     */
    private static List<String> names(RecyclerView list, int id) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            names.add(((TextView) HomeFeedsTest.row(list, i).findViewById(id)).getText().toString());
        }
        return names;
    }
}
