/*
 * Robolectric test of onboarding as opened from TagsAdapterPost's language rows. It loads the
 * shipped languages into the in-process backend and fetches them through the app's own Retrofit
 * client. It then starts a logged-out hub and waits until the e-mail step is showing. Clicking a
 * bound row must replace the container with the onboarding fragment, which has three pages and
 * three tabs. Its next button must then bring a new e-mail fragment instance.
 */
package com.meldadex.applopfeedapp.boardingscreens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.meldadex.AppTest;
import com.meldadex.R;
import com.meldadex.applopfeedapp.MeldadexActivityPost;
import com.meldadex.applopfeedapp.adapters.TagsAdapterPost;
import com.meldadex.applopfeedapp.fragment.EmailFragmentPost;
import com.meldadex.applopfeedapp.models.languagemodel.LanguagePost;
import com.meldadex.applopfeedapp.network.ApiInterfacePost;
import com.meldadex.applopfeedapp.network.RestHttpApiClientPost;
import com.meldadex.backend.AuthRoutes;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.util.List;

/**
 * Onboarding as TagsAdapterPost opens it (nothing in the app shows that adapter, so the test puts
 * it in a list in the hub): a language row brings the three onboarding pages, and "next" the
 * e-mail (log-in) step.
 */
public class OnBoardingFragmentPostTest extends AppTest {

    @Test
    public void aLanguageRowOpensTheOnboardingPagesAndNextGoesOn() throws Exception {
        // Seeds the store with the languages found under the app's resource folder, so the API has
        // at least two to return.
        AuthRoutes.loadShippedLanguages(backend.server().store(), new File("src/main/res"));
        // execute() runs the call synchronously on the test thread, so languages is filled before
        // the hub starts.
        List<LanguagePost> languages = RestHttpApiClientPost.getClient().create(ApiInterfacePost.class)
                .getLanguages().execute().body().getData();
        assertTrue(languages.size() >= 2);

        // A logged-out start ends on the e-mail step once the splash is done.
        MeldadexActivityPost hub = Robolectric.buildActivity(MeldadexActivityPost.class).setup().get();
        // The start fragment is kept so the last wait can tell a new e-mail fragment from this
        // one.
        waitFor("start", () -> hub.getSupportFragmentManager().findFragmentById(R.id.container) instanceof EmailFragmentPost);
        Fragment start = hub.getSupportFragmentManager().findFragmentById(R.id.container);
        // The adapter is placed in a list created by the test; createViewHolder and bindViewHolder
        // are called directly, which needs no layout pass.
        RecyclerView list = new RecyclerView(hub);
        list.setLayoutManager(new LinearLayoutManager(hub));
        list.setAdapter(new TagsAdapterPost(hub, languages));
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
        // Binds position 1 rather than 0, so the row shown is the second language, which the size
        // check guarantees exists.
        list.getAdapter().bindViewHolder(row, 1);
        assertEquals(languages.get(1).getLanguageName(), ((TextView) row.itemView.findViewById(R.id.title)).getText().toString());

        row.itemView.performClick();
        waitFor("onboarding", () -> hub.getSupportFragmentManager().findFragmentById(R.id.container) instanceof OnBoardingFragmentPost);
        View onboarding = hub.getSupportFragmentManager().findFragmentById(R.id.container).getView();
        ViewPager pages = onboarding.findViewById(R.id.photos_viewpager);
        assertEquals(3, pages.getAdapter().getCount());
        assertEquals(3, ((TabLayout) onboarding.findViewById(R.id.tab_layout)).getTabCount());
        // instantiateItem on a throwaway FrameLayout builds the third page's view without
        // scrolling the pager.
        View third = (View) pages.getAdapter().instantiateItem(new FrameLayout(hub), 2);
        assertEquals(hub.getString(R.string.share), ((TextView) third.findViewById(R.id.title)).getText().toString());

        onboarding.findViewById(R.id.next).performClick();
        // Comparing with start by reference requires a different e-mail fragment instance, not the
        // original one still attached.
        waitFor("e-mail step", () -> hub.getSupportFragmentManager().findFragmentById(R.id.container) instanceof EmailFragmentPost
                && hub.getSupportFragmentManager().findFragmentById(R.id.container) != start);
    }
}
