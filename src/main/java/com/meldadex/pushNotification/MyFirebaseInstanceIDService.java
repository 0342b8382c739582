/*
 * Reacts to Firebase issuing a new registration token for this install: it fetches the token, logs
 * it and saves it in shared preferences under the "token" key. It then subscribes the device to
 * two messaging topics, the general "all" topic and an app-specific one, so pushes sent to either
 * topic reach it.
 */
package com.meldadex.pushNotification;

import android.content.Context;
import android.util.Log;

import com.meldadex.utils.AppSharedPreference;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.google.firebase.messaging.FirebaseMessaging;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {
    private static final String TAG = "MyFirebaseIIDService";
    private static final String FRIENDLY_ENGAGE_TOPIC = "all";
    private Context context = this;

    @Override
    public void onTokenRefresh() {
        String token = FirebaseInstanceId.getInstance().getToken();

        Log.d(TAG, "Refreshed token: " + token);

        /**
         * Set new preferences
         */
        AppSharedPreference.setPreferences(context, "token", token);

        FirebaseMessaging.getInstance().subscribeToTopic(FRIENDLY_ENGAGE_TOPIC);
        FirebaseMessaging.getInstance().subscribeToTopic("com.meldadex.ls1094392");
    }
}
