/*
 * Tests sending a notification to one user with SendNotificationActivityPost, and reading a user's
 * notifications in NotificationActivity. sendTo builds the send screen with the receiver's id in
 * the onetoone extra. openList reaches the list through the settings-page row on a FeedSeed hub
 * and returns the fragment's RecyclerView once it has a view. Outcomes are read from the latest
 * toast and from the store's notifications list, and the list shows whichever user USER_ID names
 * when it is opened.
 */
package com.meldadex.applopfeedapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.meldadex.AppTest;
import com.meldadex.R;
import com.meldadex.utils.AppSharedPreference;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job 9: sending a notification to one user, and a user's list of notifications. */
public class NotificationActivityTest extends AppTest {

    private SendNotificationActivityPost sendTo(String userId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SendNotificationActivityPost.class)
                .putExtra("onetoone", userId);
        return Robolectric.buildActivity(SendNotificationActivityPost.class, intent).setup().get();
    }

    /** The notifications, opened from the settings page's row. */
    private RecyclerView openList() {
        Intent intent = FeedSeed.fromSettingsRow(FeedSeed.hub(), R.id.mynotifyrelative);
        assertEquals(NotificationActivity.class.getName(), intent.getComponent().getClassName());
        NotificationActivity screen = Robolectric.buildActivity(NotificationActivity.class, intent).setup().get();
        Fragment fragment = screen.getSupportFragmentManager().findFragmentById(R.id.framelayout);
        waitFor("the list", () -> fragment.getView() != null);
        return fragment.getView().findViewById(R.id.recyclerposts);
    }

    /** An empty text is refused; a text goes to the user and shows first in that user's list. */
    @Test
    public void sentNotificationShowsInTheReceiversList() throws Exception {
        String owner = FeedSeed.signIn(backend.server(), RuntimeEnvironment.getApplication(), "9000000001", "Asha Tea Stall");
        String customer = FeedSeed.user(backend.server(), "9000000002", "Ravi");
        // One titled notification is sent through the backend first, so the receiver's list holds
        // two: that older one and the one sent from the screen.
        FeedSeed.call(backend.server(), "POST", "/bot/notifications", owner, "userid", customer,
                "title", "Welcome", "content", "Thanks for joining");

        SendNotificationActivityPost send = sendTo(customer);
        // Clicking with the text empty must be refused before any request is made, so the store
        // still holds only the seeded notification.
        send.findViewById(R.id.floatingnotifybutton).performClick();
        assertEquals("Enter notification text", ShadowToast.getTextOfLatestToast());
        assertEquals(1, backend.server().store().list("notifications").size());

        ((EditText) send.findViewById(R.id.notificationEditText)).setText("Fresh samosas at 5");
        send.findViewById(R.id.floatingnotifybutton).performClick();
        // The send screen finishes itself once the send succeeds.
        waitFor("the notification to be sent", send::isFinishing);
        assertEquals("Notification sent successfully", ShadowToast.getTextOfLatestToast());

        // Switching USER_ID to the customer makes the list that opens next show the customer's
        // notifications.
        AppSharedPreference.setPreferences(RuntimeEnvironment.getApplication(), "USER_ID", customer);
        RecyclerView list = openList();
        waitFor("the notifications", () -> list.getAdapter().getItemCount() == 2);
        FeedSeed.laidOut(list);
        View newest = FeedSeed.row(list, 0);
        // The notification sent from the screen has no title, so its title view is hidden. Being
        // the newest, it sits at position 0, above the titled one.
        assertEquals(View.GONE, newest.findViewById(R.id.title).getVisibility());
        assertEquals("Fresh samosas at 5", ((TextView) newest.findViewById(R.id.content)).getText().toString());
        assertEquals("Welcome", ((TextView) FeedSeed.row(list, 1).findViewById(R.id.title)).getText().toString());
    }

    /** Sending to an unknown user fails and keeps the text; no notifications: the empty text. */
    @Test
    public void refusedSendAndEmptyList() throws Exception {
        FeedSeed.signIn(backend.server(), RuntimeEnvironment.getApplication(), "9000000001", "Asha Tea Stall");
        // No user with id "99" exists, so the send must fail, and the screen stays open with its
        // text.
        SendNotificationActivityPost send = sendTo("99");
        ((EditText) send.findViewById(R.id.notificationEditText)).setText("Hello");
        send.findViewById(R.id.floatingnotifybutton).performClick();
        waitFor("the answer", () -> "Notification could not be sent".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(send.isFinishing());
        assertTrue(backend.server().store().list("notifications").isEmpty());

        RecyclerView list = openList();
        // empty_data sits two levels above the list in the fragment's view tree.
        View empty = ((View) list.getParent().getParent()).findViewById(R.id.empty_data);
        waitFor("the empty text", () -> empty.getVisibility() == View.VISIBLE);
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
