/*
 * Robolectric tests for a live business app's events. They cover the Events tab on the business
 * home, the tickets screen it opens, the event detail screen with its booking, map and message
 * actions, and the all-events list, including an app with no events. Each test seeds the backend
 * store, sets whatever user, token or package-name preferences the screen reads, and then builds
 * the activity. Assertions check the rendered rows and the records the screens write back to the
 * store. The static helpers row and text are also used by OrdersTest to read adapter rows.
 */
package com.meldadex.ISTApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.meldadex.AppTest;
import com.meldadex.R;
import com.meldadex.SignedInUser;
import com.meldadex.ISTApp.fragments.homefragmentpackage.HomeISTFragment;
import com.meldadex.ISTApp.fragments.homefragmentpackage.HomeISTViewPagerAdapter;
import com.meldadex.backend.Store;
import com.meldadex.utils.AppSharedPreference;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class EventsTest extends AppTest {

    /** Row position of the adapter, bound into a fresh holder. */
    static View row(RecyclerView list, int position) {
        // The holder is created and bound straight from the adapter with a throwaway FrameLayout
        // parent, so any position can be read without the list laying it out. The returned view is
        // not one of the list's children, but its click listeners are still bound, as the tickets
        // click below relies on.
        RecyclerView.Adapter adapter = list.getAdapter();
        // The position's view type is passed so that an adapter with several row layouts builds
        // the holder that matches this position.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(new FrameLayout(list.getContext()),
                adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    static String text(View parent, int id) {
        // Throws ClassCastException if the id names a view that is not a TextView, and
        // NullPointerException if the id is not found under parent.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void theEventsTabListsTheEventsAndTheirTickets() {
        Store store = backend.server().store();
        // The tab titles load after the home opens, so the test waits for "Events" before it reads
        // that tab's index.
        BusinessApp.live(store).ownerSignedIn();
        MainActivity main = BusinessHomeTest.openBusinessHome(null).get();
        HomeISTFragment home = (HomeISTFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment);
        waitFor("the events tab", () -> BusinessHomeTest.tabs(home).contains("Events"));

        ViewPager pager = home.getView().findViewById(R.id.my_viewpager);
        // The index is looked up by title rather than fixed, because the set of tabs depends on
        // the app's data; the last test shows Events missing once an app has no events.
        int tab = BusinessHomeTest.tabs(home).indexOf("Events");
        pager.setCurrentItem(tab);
        // The fragment's view and its rows both arrive after the pager switches, so the wait
        // checks for a non-null view and for exactly two rows.
        EventsFragment events = (EventsFragment) ((HomeISTViewPagerAdapter) pager.getAdapter()).getItem(tab);
        waitFor("the events", () -> events.getView() != null
                && ((RecyclerView) events.getView().findViewById(R.id.recyclerposts)).getAdapter().getItemCount() == 2);
        RecyclerView list = events.getView().findViewById(R.id.recyclerposts);
        View first = row(list, 0);
        assertEquals("Spice tasting", text(first, R.id.event_name));
        assertEquals("12 Market Road, Pune", text(first, R.id.event_address));
        assertEquals("2030-03-01", text(first, R.id.event_date));
        // The row joins the start and end times with " to ".
        assertEquals("10:00 to 12:00", text(first, R.id.event_time));
        assertEquals("See Tickets", text(first, R.id.tickets));
        assertEquals("Cooking class", text(row(list, 1), R.id.event_name));

        // The click on the detached row still starts EventTicketsISTActivity. The captured intent
        // is then built into that activity, so it receives whatever extras the click put there.
        first.findViewById(R.id.tickets).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(EventTicketsISTActivity.class.getName(), open.getComponent().getClassName());
        EventTicketsISTActivity tickets = Robolectric.buildActivity(EventTicketsISTActivity.class, open).setup().get();
        RecyclerView ticketList = tickets.findViewById(R.id.rv_view_more);
        assertEquals(1, ticketList.getAdapter().getItemCount());
        View ticket = row(ticketList, 0);
        assertEquals("Entry", text(ticket, R.id.cust_name));
        assertEquals("199", text(ticket, R.id.cust_mobile_no));
        // The ticket's letter image shows beside its name.
        waitFor("the ticket row", () -> ticketList.getChildCount() == 1);
        assertEquals(Arrays.asList("", "Entry"), shown(ticketList.getChildAt(0), R.id.cust_image, R.id.cust_name));
    }

    @Test
    public void anEventOpensWithItsDetailsBookingMapAndMessageToTheOrganiser() {
        Store store = backend.server().store();
        BusinessApp.live(store);
        SignedInUser.signIn(store, "9000000505", 0);
        // The visitor's store record and the "usertoken" preference are given the same key, so the
        // key the app sends matches one the store holds for this user.
        store.update("users", AppSharedPreference.getPreferences(RuntimeEnvironment.getApplication(), "USER_ID"),
                u -> u.addProperty("key", "key-of-visitor"));
        AppSharedPreference.setPreferences(RuntimeEnvironment.getApplication(), "usertoken", "key-of-visitor");
        // Index 1 of the seeded events is "Cooking class", as the name wait below confirms.
        String eventId = Store.text(store.list("events").get(1), "id");

        // An event row of the app's home features opens it by its id.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), EventDetailActivity.class).putExtra("eventid", eventId);
        EventDetailActivity detail = Robolectric.buildActivity(EventDetailActivity.class, open).setup().get();
        // The details load after setup, so the name is polled before any other field is read.
        waitFor("the event", () -> text(detail.getWindow().getDecorView(), R.id.name).equals("Cooking class"));
        View page = detail.getWindow().getDecorView();
        assertEquals("Cooking class at the shop", text(page, R.id.eventdetails));
        assertEquals("2030-04-12", text(page, R.id.eventstartdate));
        assertEquals("10:00", text(page, R.id.eventstarttime));
        assertEquals("12 Market Road, Pune", text(page, R.id.address));
        RecyclerView rsvps = page.findViewById(R.id.recyclerviewcontact);
        assertEquals(1, rsvps.getAdapter().getItemCount());
        assertEquals("Meera", text(row(rsvps, 0), R.id.name));
        // The event's cards and its map and menu icons show.
        assertEquals(Arrays.asList("Cooking class", "Cooking class at the shop", "", ""),
                shown(page, R.id.card_event, R.id.about_card, R.id.location, R.id.settings));
        shown(page, R.id.contact_card);

        // Book starts an ACTION_VIEW intent for the event's ticket page. The location icon starts
        // a maps URL; each intent is read from the detail activity's shadow.
        page.findViewById(R.id.book).performClick();
        Intent book = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, book.getAction());
        assertEquals("http://tickets.example/Cooking-class", book.getDataString());
        page.findViewById(R.id.location).performClick();
        assertEquals("http://maps.google.com/maps?q=loc:18.52,73.85", shadowOf(detail).getNextStartedActivity().getDataString());

        ((EditText) page.findViewById(R.id.query)).setText("Is parking available?");
        page.findViewById(R.id.submitquery).performClick();
        // Submitting writes one record to "queries", holding the typed text and the app's package
        // name; the toast text is compared verbatim.
        waitFor("the message", () -> !store.list("queries").isEmpty());
        assertEquals("Is parking available?", Store.text(store.list("queries").get(0), "query"));
        assertEquals(BusinessApp.PACKAGE, Store.text(store.list("queries").get(0), "package_name"));
        waitFor("the confirmation", () -> "Message sent successfullly".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A message sent before the event has loaded (or for an event that is gone) is refused. */
    @Test
    public void aMessageToAnEventNotLoadedIsRefused() {
        // No events are seeded here, so id 999 never loads. The refusal toast appears with no
        // wait, and the store keeps no query.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), EventDetailActivity.class).putExtra("eventid", "999");
        View page = Robolectric.buildActivity(EventDetailActivity.class, open).setup().get().getWindow().getDecorView();
        ((EditText) page.findViewById(R.id.query)).setText("Is parking available?");
        page.findViewById(R.id.submitquery).performClick();
        assertEquals("Unable to sent message Try again later", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.server().store().list("queries").isEmpty());
    }

    @Test
    public void viewAllEventsListsTheAppsEventsAndWithoutEventsNoneShow() {
        Store store = backend.server().store();
        BusinessApp shop = BusinessApp.live(store);
        Context context = RuntimeEnvironment.getApplication();
        // EventListIstActivity finds its app through the "packagename" preference, so it is set
        // before the activity is built.
        AppSharedPreference.setPreferences(context, "packagename", BusinessApp.PACKAGE);
        EventListIstActivity all = Robolectric.buildActivity(EventListIstActivity.class).setup().get();
        RecyclerView list = all.findViewById(R.id.recyclerview);
        waitFor("the events", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertEquals("Spice tasting", text(row(list, 0), R.id.event_name));

        // An app without events: the list stays hidden, and the home has no Events tab.
        store.removeIf("events", e -> true);
        EventListIstActivity none = Robolectric.buildActivity(EventListIstActivity.class).setup().get();
        // The progress view going GONE marks that the (empty) answer arrived; only then is the
        // hidden list checked.
        waitFor("the empty answer", () -> none.findViewById(R.id.progress_events).getVisibility() == View.GONE);
        assertEquals(View.GONE, none.findViewById(R.id.recyclerview).getVisibility());
        shop.ownerSignedIn();
        MainActivity main = BusinessHomeTest.openBusinessHome(null).get();
        HomeISTFragment home = (HomeISTFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment);
        // Waiting for "Support" ensures the tabs have loaded, so a missing "Events" means the tab
        // is really absent rather than not yet shown.
        waitFor("the tabs", () -> BusinessHomeTest.tabs(home).contains("Support"));
        assertTrue(!BusinessHomeTest.tabs(home).contains("Events"));
    }
}
