/*
 * Receives every incoming Firebase push, logs the sender and any notification-payload body, and
 * subscribes the device to the app-specific topic again. It then passes the message to the shared
 * NotificationManager singleton, with status and invoice left null, and that singleton builds and
 * posts the system notification.
 */
package com.meldadex.pushNotification;

import android.content.Context;
import android.util.Log;

import com.meldadex.applopfeedapp.MeldadexActivityPost;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = MyFirebaseMessagingService.class.getSimpleName();
    String invoiceid;
    String status;
    private Context context = this;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        Log.d(TAG, "FromPost: " + remoteMessage.getFrom());
        FirebaseMessaging.getInstance().subscribeToTopic("com.meldadex.ls1094392");
        if (remoteMessage.getNotification() != null) {
            Log.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }
        // init has to come before sendNotification, because sendNotification reads the message and
        // context that init stores.
        NotificationManager.getInstance().init(context, remoteMessage, MeldadexActivityPost.class, null, null).sendNotification();
    }


}
