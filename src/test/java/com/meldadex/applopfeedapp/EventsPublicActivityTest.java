/*
 * Seeds events through the backend's add-event endpoint and opens the public events screen under
 * Robolectric. It checks that the list shows every app's events with name, address and date, and
 * hides the date row of an event that has none. It also checks that the toolbar's up arrow closes
 * the screen and that the empty text shows when no event exists.
 */
package com.meldadex.applopfeedapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.meldadex.AppTest;
import com.meldadex.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Job 10: the public events, as the feeds' "Events" tile and event promos open them. */
public class EventsPublicActivityTest extends AppTest {

    /**
     * Set by open(), so that tests can reach the toolbar and the empty view on the same screen.
     */
    private EventsPublicActivity screen;

    private RecyclerView open() {
        screen = Robolectric.buildActivity(EventsPublicActivity.class).setup().get();
        Fragment fragment = screen.getSupportFragmentManager().findFragmentById(R.id.framelayout);
        // The list fragment's view appears after setup returns, so the lookup must wait for it.
        waitFor("the list", () -> fragment.getView() != null);
        return fragment.getView().findViewById(R.id.recyclerposts);
    }

    /** The events every app added show with their venue and dates; the back arrow closes. */
    @Test
    public void eventsOfAllAppsShow() throws Exception {
        FeedSeed.signIn(backend.server(), RuntimeEnvironment.getApplication(), "9000000001", "Reader");
        String tea = FeedSeed.user(backend.server(), "9000000002", "Asha Tea Stall");
        String films = FeedSeed.user(backend.server(), "9000000003", "Ravi Films");
        // Only the tea event carries dates. The film event has none, which is why its date view is
        // expected to be GONE.
        FeedSeed.call(backend.server(), "POST", "/api/add-event", tea, "name", "Tea tasting", "address", "MG Road",
                "startDate", "12 Jan 2025", "endDate", "12 Jan 2025", "startTime", "10:00", "endTime", "12:00");
        FeedSeed.call(backend.server(), "POST", "/api/add-event", films, "name", "Film night", "address", "Town hall");

        RecyclerView list = open();
        // The reader added no events, so a count of 2 shows that other users' events are listed
        // too.
        waitFor("the events", () -> list.getAdapter().getItemCount() == 2);
        // The list is laid out tall enough that both rows get views before row() reads them.
        FeedSeed.laidOut(list);
        View tasting = FeedSeed.row(list, 0);
        assertEquals("Tea tasting", ((TextView) tasting.findViewById(R.id.event_name)).getText().toString());
        assertEquals("MG Road", ((TextView) tasting.findViewById(R.id.event_address)).getText().toString());
        assertEquals("12 Jan 2025", ((TextView) tasting.findViewById(R.id.event_date)).getText().toString());
        View night = FeedSeed.row(list, 1);
        assertEquals("Film night", ((TextView) night.findViewById(R.id.event_name)).getText().toString());
        assertEquals(View.GONE, night.findViewById(R.id.event_date).getVisibility());

        tapUp((Toolbar) screen.findViewById(R.id.toolbar));
        assertTrue(screen.isFinishing());
    }

    /** No events anywhere: the empty text shows. */
    @Test
    public void noEventsShowTheEmptyText() throws Exception {
        // The reader is signed in, but nothing is seeded, so the list must stay empty.
        FeedSeed.signIn(backend.server(), RuntimeEnvironment.getApplication(), "9000000001", "Reader");
        RecyclerView list = open();
        View empty = screen.findViewById(R.id.empty_data);
        waitFor("the empty text", () -> empty.getVisibility() == View.VISIBLE);
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
