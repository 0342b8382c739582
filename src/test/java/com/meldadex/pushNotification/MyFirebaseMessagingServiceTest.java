/*
 * Tests the push services directly. receive builds MyFirebaseMessagingService with Robolectric and
 * calls onMessageReceived with a hand-built RemoteMessage. notifications reads back what was
 * posted through the shadow NotificationManager, and opens takes the intent saved inside a
 * notification's PendingIntent. A message carrying post_id is completed from the backend's post,
 * so those tests wait for the notification. The token test calls onTokenRefresh twice and checks
 * the Firebase instance-id preferences and the app's "token" preference.
 */
package com.meldadex.pushNotification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import com.meldadex.AppTest;
import com.meldadex.ISTApp.ParticularPost;
import com.meldadex.applopfeedapp.MeldadexActivityPost;
import com.meldadex.utils.AppSharedPreference;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Push: a message becomes a notification; a new token is stored and the topics subscribed. */
public class MyFirebaseMessagingServiceTest extends AppTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private void receive(RemoteMessage message) {
        // A fresh service instance is created for every message, so nothing held in one instance's
        // fields carries over to the next message.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onMessageReceived(message);
    }

    private List<Notification> notifications() {
        return shadowOf((android.app.NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    private static Intent opens(Notification notification) {
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    @Test
    public void messageWithoutPostOpensTheHub() {
        receive(new RemoteMessage.Builder("0@gcm.googleapis.com")
                .addData("title", "Diwali offers").addData("body", "20% off at Asha Stores").build());
        // This is read without waiting: a message without post_id must already have been notified
        // when onMessageReceived returns.
        Notification notification = notifications().get(0);
        assertEquals("Diwali offers", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("20% off at Asha Stores", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(MeldadexActivityPost.class.getName(), opens(notification).getComponent().getClassName());
    }

    /**
     * Inserts a text post and returns the id the store generated for it, to be put into a
     * message's post_id.
     */
    private String textPost() {
        JsonObject post = new JsonObject();
        post.addProperty("lop_id", "3");
        post.addProperty("postType", "text");
        post.addProperty("postDescription", "Fresh mangoes today");
        return backend.server().store().insert("posts", post).get("id").getAsString();
    }

    @Test
    public void messageWithPostShowsThePostAndOpensIt() {
        String postId = textPost();
        receive(new RemoteMessage.Builder("0@gcm.googleapis.com").addData("title", "Asha Stores")
                .addData("body", "New post").addData("post_id", postId).build());
        waitFor("the notification", () -> !notifications().isEmpty());
        Notification notification = notifications().get(0);
        assertEquals("Asha Stores", notification.extras.getString(Notification.EXTRA_TITLE));
        // With a post, the text is the message body, a newline, then the description of the post
        // fetched by id. The post's id is also saved under the "postid" preference.
        assertEquals("New post\nFresh mangoes today", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent opens = opens(notification);
        assertEquals(ParticularPost.class.getName(), opens.getComponent().getClassName());
        assertTrue((opens.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertEquals(postId, AppSharedPreference.getPreferences(context, "postid"));
    }

    /** A message's picture is not taken for the next message, which has none. */
    @Test
    public void aPictureIsNotCarriedToTheNextMessage() {
        // Serves PNG bytes from the local backend so that the first message's image field can be
        // downloaded.
        backend.server().get("/pictures/mangoes.png", r -> com.meldadex.backend.Reply.bytes("image/png", com.meldadex.AppOwner.PNG));
        receive(new RemoteMessage.Builder("0@gcm.googleapis.com").addData("title", "Asha Stores")
                .addData("body", "Mangoes").addData("image", backend.server().url() + "/pictures/mangoes.png").build());
        String postId = textPost();
        receive(new RemoteMessage.Builder("0@gcm.googleapis.com").addData("title", "Asha Stores")
                .addData("body", "New post").addData("post_id", postId).build());
        // Passes only once a notification carries the second message's body joined with the post
        // text, that is, once the second message is shown without the first one's picture.
        waitFor("the post's text", () -> notifications().stream().anyMatch(n ->
                "New post\nFresh mangoes today".equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)))));
    }

    /**
     * A refresh subscribes to the topics (the SDK queues them until Play services, absent here,
     * takes them) and stores the token Play services gave. The test hands the token over by
     * putting it where the SDK keeps it (its "com.google.android.gms.appid" store, under
     * "|T|<sender id>|*").
     */
    @Test
    public void refreshSubscribesTheTopicsAndStoresTheToken() {
        SharedPreferences iid = context.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE);
        Robolectric.buildService(MyFirebaseInstanceIDService.class).create().get().onTokenRefresh();
        // The first refresh has no token yet but must still queue "S!" subscribe entries for both
        // topics in the SDK's topic_operation_queue.
        waitFor("the topics to be queued", () -> iid.getString("topic_operation_queue", "").contains("S!all")
                && iid.getString("topic_operation_queue", "").contains("S!com.meldadex.ls1094392"));

        // commit() writes synchronously, so the second refresh finds the token under the sender-id
        // key and copies it into the app's "token" preference.
        iid.edit().putString("|T|" + FirebaseApp.getInstance().getOptions().getGcmSenderId() + "|*", "token-4711").commit();
        Robolectric.buildService(MyFirebaseInstanceIDService.class).create().get().onTokenRefresh();
        assertEquals("token-4711", AppSharedPreference.getPreferences(context, "token"));
    }
}
