/*
 * Calls the app's RestClient, through MeldadexApplication.restClient, against the in-memory
 * backend. Each request's callbacks are captured in an Outcome, and waitFor polls its done method.
 * One test posts a form and reads the stored post back through getPost. The other points the
 * backend at a port where nothing listens and expects NoConnectionError.
 */
package com.meldadex.volley;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.android.volley.NoConnectionError;
import com.android.volley.VolleyError;
import com.meldadex.AppTest;
import com.meldadex.MeldadexApplication;
import com.meldadex.applopfeedapp.models.posts.PostModelPost;
import com.meldadex.applopfeedapp.models.posts.PostResponsePost;
import com.meldadex.utils.AppSharedPreference;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

public class RestClientTest extends AppTest {

    /** Keeps what one request hands its callback. */
    static class Outcome<T> implements RequestCallback<T> {
        final AtomicReference<T> result = new AtomicReference<>();
        final AtomicReference<VolleyError> error = new AtomicReference<>();

        @Override
        public void onSuccessRestResponse(Exception e, T value) {
            result.set(value);
        }

        @Override
        public void onErrorRestResponse(VolleyError volleyError) {
            error.set(volleyError);
        }

        boolean done() {
            return result.get() != null || error.get() != null;
        }
    }

    /** A post sent as a multipart form (postData) comes back parsed into PostResponsePost (getPost). */
    @Test
    public void postedPostIsReadBackIntoItsModel() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The "meldadex" preference holds the user id. The read-back post's lop_id equals it, so
        // postData takes the post's owner from this preference rather than from the form.
        AppSharedPreference.setPreferences(context, "meldadex", "42");
        HashMap<String, String> form = new HashMap<>();
        form.put("postType", "text");
        form.put("postDescription", "Fresh mangoes today");
        Outcome<String> sent = new Outcome<>();
        MeldadexApplication.restClient.postData(context, "http://feedapp.example/api/add-post", sent, form, new HashMap<String, String>());
        waitFor("the post reply", sent::done);
        // postData hands back the raw reply body as a String; it is parsed here to get success and
        // the new post_id.
        JSONObject reply = new JSONObject(sent.result.get());
        assertTrue(reply.getBoolean("success"));

        Outcome<PostResponsePost> read = new Outcome<>();
        MeldadexApplication.restClient.getPost(context,
                "http://feed.example/api/get-single-post?post_id=" + reply.getString("post_id"), read, null);
        waitFor("the post", read::done);
        PostModelPost post = read.result.get().getData().get(0);
        assertEquals("Fresh mangoes today", post.getPostDescription());
        assertEquals("42", post.getLop_id());
    }

    /** With the server unreachable, the caller's error callback gets the failure. */
    @Test
    public void unreachableServerReachesTheErrorCallback() throws Exception {
        int closedPort;
        // A ServerSocket on port 0 takes a free port and is closed when the try block ends, so
        // nothing listens there. The "meldadex.backend" property then points requests at that
        // port.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        System.setProperty("meldadex.backend", "http://127.0.0.1:" + closedPort);
        Outcome<PostResponsePost> outcome = new Outcome<>();
        MeldadexApplication.restClient.getPost(RuntimeEnvironment.getApplication(),
                "http://feed.example/api/get-single-post?post_id=1", outcome, null);
        waitFor("the error", outcome::done);
        assertTrue(outcome.error.get() instanceof NoConnectionError);
    }
}
