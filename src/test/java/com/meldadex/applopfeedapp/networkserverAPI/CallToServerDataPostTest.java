/*
 * Tests CallToServerDataPost, which runs a call built from ApiInterfacePost and reports its
 * outcome to a NetworkCallInterfacePost together with the request code given at construction. The
 * first test chains two calls: it logs in, then reads the profile with the id the login returned.
 * The second points the backend at a port with nothing listening and expects the failure callback.
 */
package com.meldadex.applopfeedapp.networkserverAPI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.meldadex.AppTest;
import com.meldadex.applopfeedapp.models.ProfileDataResponse;
import com.meldadex.applopfeedapp.models.loginmodel.LoginResponsePost;
import com.meldadex.applopfeedapp.network.ApiInterfacePost;
import com.meldadex.applopfeedapp.network.RestHttpApiClientPost;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;
import java.util.HashMap;

public class CallToServerDataPostTest extends AppTest {

    /** Keeps the last outcome handed to the caller, with its request code. */
    static class Caller implements NetworkCallInterfacePost {
        Object response;
        Object failure;
        int code;
        /**
         * failed is tracked apart from failure so a wait can end on a failure even if the callback
         * is handed null.
         */
        boolean failed;

        @Override
        public void onResponse(Object response, int requestCode) {
            this.response = response;
            this.code = requestCode;
        }

        @Override
        public void onFailure(Object response, int requestCode) {
            this.failure = response;
            this.code = requestCode;
            this.failed = true;
        }
    }

    /** The mobile number sent with login comes back in the profile read with the returned id. */
    @Test
    public void loggedInMobileIsReadBackIntoTheProfile() {
        Context context = RuntimeEnvironment.getApplication();
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", "9000000007");
        params.put("county_code", "+91");
        Caller login = new Caller();
        // 2323 must come back unchanged as the request code in the callback.
        new CallToServerDataPost(context, login, 2323).callToServerData(
                RestHttpApiClientPost.getClient().create(ApiInterfacePost.class).login(params));
        // The wait ends on either outcome, so a failed login fails at the casts and asserts below
        // instead of hanging.
        waitFor("the login reply", () -> login.response != null || login.failed);
        assertEquals(2323, login.code);
        LoginResponsePost loggedIn = (LoginResponsePost) login.response;
        assertTrue(loggedIn.getSuccess());

        HashMap<String, String> header = new HashMap<>();
        // The profile id from the login reply goes in the USERID header, and this call uses the
        // getClientEvent client rather than getClient.
        header.put("USERID", loggedIn.getData().getProfileId());
        Caller profile = new Caller();
        new CallToServerDataPost(context, profile, 4215).callToServerData(
                RestHttpApiClientPost.getClientEvent().create(ApiInterfacePost.class).getProfileData(header));
        waitFor("the profile", () -> profile.response != null || profile.failed);
        assertEquals(4215, profile.code);
        assertEquals("9000000007", ((ProfileDataResponse) profile.response).getData().getProfileMobile());
    }

    /** With the server unreachable, onFailure gets the request code and the error's trace. */
    @Test
    public void unreachableServerReachesOnFailure() throws Exception {
        int closedPort;
        // Binding port 0 lets the system pick a free port; the socket closes at the end of the
        // try, leaving a port that most likely nothing listens on.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // Set before the client is built below, so the call goes to that closed port.
        System.setProperty("meldadex.backend", "http://127.0.0.1:" + closedPort);
        Caller caller = new Caller();
        new CallToServerDataPost(RuntimeEnvironment.getApplication(), caller, 4322).callToServerData(
                RestHttpApiClientPost.getClientEvent().create(ApiInterfacePost.class).getProfileData(new HashMap<String, String>()));
        waitFor("the failure", () -> caller.failed);
        assertEquals(4322, caller.code);
        assertNotNull(caller.failure);
    }
}
