/*
 * Turns a Firebase data message into a posted system notification, reading the title, body, image
 * and post_id keys from its data map. One shared instance is set up by init for each message;
 * sendNotification then downloads the optional image on the calling thread and picks the tap
 * target. It either posts at once or, when a post id is present, fetches that post from the server
 * and posts from the REST callback. That callback may defer posting again through the
 * sendNotification AsyncTask, which first downloads the post's image or video thumbnail. Every
 * path shares the builder, pending intent, bitmap and bitmapvalue fields and posts under one
 * notification id.
 */
package com.meldadex.pushNotification;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.android.volley.VolleyError;
import com.meldadex.MeldadexApplication;
import com.meldadex.ISTApp.ParticularPost;
import com.meldadex.R;
import com.meldadex.applopfeedapp.MeldadexActivityPost;
import com.meldadex.applopfeedapp.models.posts.PostResponsePost;
import com.meldadex.utils.AppSharedPreference;
import com.meldadex.volley.RequestCallback;
import com.google.firebase.messaging.RemoteMessage;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class NotificationManager {


    private final String TYPE_GENERAL = "general";
    private final String TYPE_CLICKED = "clicked";
    private final String TYPE_PAID = "paid";
    private final String TYPE_TRANSFERRED = "transferred";
    private final String TYPE_ORDER = "order";
    private final String TYPE_CHAT = "chat";
    private static final String INSTAGRAM_TYPE="instagram";
    private static final String FACEBOOK_TYPE="facebook";
    private static final String YOUTUBE_TYPE="youtube";
    private static final String POST_TYPE="post";
    private static final String PRODUCT_TYPE="product";
    private static final String TYPE_USER="user";
    private static final String IMAGEIST_TYPE="image";
    private static final String VIDEOIST_TYPE="video";
    private static final String SPLASH_TYPE="splash";
    /**
     * Created lazily by getInstance and then reused, so the fields below carry over from one
     * message to the next until init overwrites them.
     */
    private static NotificationManager mInstance = null;
    /**
     * Not assigned by the code here, so it stays 0 and each notify call replaces the notification
     * posted before it.
     */
    int mNotificationID;
    RemoteMessage remoteMessage;
    Context context;
    /**
     * Image decoded from the message's image key; it is null when the key is missing or the
     * download fails, and the catch-block fallback in sendNotification still passes it to the
     * big-picture style.
     */
    Bitmap bitmap;
    android.app.NotificationManager mNotificationManager;
    NotificationCompat.Builder builder;
    /**
     * Tap target used by every builder; sendNotification sets it before any path posts, including
     * the deferred REST and AsyncTask paths.
     */
    PendingIntent pIntent;
    /**
     * Last successful single-post response; the image and video branches read the media URL to
     * download from it.
     */
    PostResponsePost postResponsePost;
    Class destinationClass;
    String invoiceid;
    String status;
    /**
     * True when getBitmapfromUrl decoded the message's image into a non-null bitmap.
     * sendNotification resets it at the start of each message.
     */
    boolean bitmapvalue = false;

    public static NotificationManager getInstance() {
        if (mInstance == null) {
            mInstance = new NotificationManager();
            return mInstance;
        } else {
            return mInstance;
        }
    }

    /**
     * Returns this so sendNotification can be chained. Callbacks still pending from an earlier
     * message read these fields only when they fire, so they see the values from the latest init.
     */
    public NotificationManager init(Context context, RemoteMessage remoteMessage, Class destinationClass, String status, String invoice_id) {
        this.context = context;
        this.remoteMessage = remoteMessage;
        this.destinationClass = destinationClass;
        this.status = status;
        this.invoiceid = invoice_id;

        return this;
    }

    private Context getContext() {
        return context;
    }

    private Class getDestinationClass() {
        return destinationClass;
    }

    /**
     * Example: data {title "A", body "B", post_id ""} with an image URL that decodes gives an
     * immediate big-picture notification. With post_id "42" it stores "42", targets ParticularPost
     * and waits for the server. With no post_id key the null id makes equalsIgnoreCase throw, and
     * the catch block posts the big-picture fallback.
     */
    public void sendNotification() {
        // Cleared first so a true value left by an earlier message, including one set by the
        // AsyncTask, cannot mark this message's image as decoded.
        bitmapvalue = false;
        try {
            // A missing image key gives null, which makes new URL throw inside getBitmapfromUrl;
            // that method catches it and returns null.
            String imageUri = remoteMessage.getData().get("image");
            bitmap = getBitmapfromUrl(imageUri);
        } catch (Exception e) {
            bitmapvalue = false;
            e.printStackTrace();

        }


        mNotificationManager = (android.app.NotificationManager) getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        // Default tap target; it is replaced below when the message carries a non-empty post id.
        Intent intent = new Intent(getContext(), MeldadexActivityPost.class);
        intent.setAction(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);


        // The request code is the current time cast to int, keeping only its low 32 bits. A new
        // code on each call keeps the system from handing back an earlier PendingIntent with the
        // same intent.
        pIntent = PendingIntent.getActivity(getContext(), (int) System.currentTimeMillis(), intent, 0);


        try {

            // An empty post_id string takes the else branch. A missing one comes back as null, so
            // this call throws and the catch below posts the notification instead.
            if (!getNotificationPostId().equalsIgnoreCase("")) {
                // Stored so getDataFromServer can read the id back when it builds the request URL.
                AppSharedPreference.setPreferences(context,"postid", getNotificationPostId());
                Intent intent1 = new Intent(getContext(), ParticularPost.class);
                intent1.setAction(Intent.ACTION_VIEW);
                // CLEAR_TASK with NEW_TASK opens the post screen in a fresh task and clears any
                // activities already in it.
                intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);
                pIntent = PendingIntent.getActivity(getContext(), (int) System.currentTimeMillis(), intent1, 0);


                // Returns before anything is posted; posting happens later in the REST callbacks.
                getDataFromServer();

            } else {
                // True only when the image key's download decoded to a non-null bitmap.
                if (bitmapvalue) {
                    builder = new NotificationCompat.Builder(getContext())
                            .setContentTitle(getNotificationTitle())
                            .setContentText(getNotificationContent())
                            .setContentIntent(pIntent)
                            .setStyle(
                                    new NotificationCompat.BigPictureStyle()
                                            .bigPicture(bitmap))
                            .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                            .setSmallIcon(R.mipmap.ic_stat_languageicon)
                            .setAutoCancel(true)
                            .setLargeIcon(BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.ic_launcher));
                    // Accent color is applied only from Lollipop on; older versions skip it.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                        builder.setColor(ContextCompat.getColor(getContext(), R.color.colorPrimaryDark));

                    }
                    mNotificationManager.notify(mNotificationID, builder.build());


                } else {
                    builder = new NotificationCompat.Builder(getContext())
                            .setContentTitle(getNotificationTitle())
                            .setContentText(getNotificationContent())
                            .setContentIntent(pIntent)
                            .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                            .setSmallIcon(R.mipmap.ic_stat_languageicon)
                            .setAutoCancel(true)
                            .setLargeIcon(BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.ic_launcher));
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                        builder.setColor(ContextCompat.getColor(getContext(), R.color.colorPrimaryDark));

                    }
                    mNotificationManager.notify(mNotificationID, builder.build());
                }
            }

        }

        catch (Exception er){
            // Fallback for any exception in the try above. It always uses the big-picture style,
            // with whatever bitmap the download produced, possibly null, and whichever pIntent was
            // set last.
            builder = new NotificationCompat.Builder(getContext())
                    .setContentTitle(getNotificationTitle())
                    .setContentText(getNotificationContent())
                    .setContentIntent(pIntent)
                    .setStyle(
                            new NotificationCompat.BigPictureStyle()
                                    .bigPicture(bitmap))
                    .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                    .setSmallIcon(R.mipmap.ic_stat_languageicon)
                    .setAutoCancel(true)
                    .setLargeIcon(BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.ic_launcher));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                builder.setColor(ContextCompat.getColor(getContext(), R.color.colorPrimaryDark));

            }
            mNotificationManager.notify(mNotificationID, builder.build());
            er.printStackTrace();
        }
    }


    /**
     * Requests the single post named by the stored id, and the callback posts the notification.
     * The id is read from preferences rather than from the message, so it is the value
     * sendNotification has just written.
     */
    private void getDataFromServer() {

        // Uri.encode escapes the id so characters such as spaces or & cannot break the query
        // string.
        String url = "http://feed.example/api/get-single-post?post_id=" + Uri.encode(AppSharedPreference.getPreferences(context,"postid"));

        MeldadexApplication.restClient.getPost(context, url, new RequestCallback<PostResponsePost>() {
            @Override
            public void onSuccessRestResponse(Exception ex, PostResponsePost response) {
                // When getSuccess is false, neither branch runs and no notification is posted.
                if (response.getSuccess()) {
                    postResponsePost = response;
                    // A decoded image from the message takes priority over the post's own media.
                    if (bitmapvalue) {
                        builder = new NotificationCompat.Builder(getContext())
                                .setContentTitle(getNotificationTitle())
                                .setContentText(getNotificationContent())
                                .setContentIntent(pIntent)

                                .setStyle(
                                        new NotificationCompat.BigPictureStyle()
                                                .bigPicture(bitmap))
                                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                                .setSmallIcon(R.mipmap.ic_stat_languageicon)
                                .setAutoCancel(true)
                                .setLargeIcon(BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.ic_launcher));
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                            builder.setColor(ContextCompat.getColor(getContext(), R.color.colorPrimaryDark));

                        }
                        mNotificationManager.notify(mNotificationID, builder.build());


                    } else {
                        // Only the first item of the response data is inspected; post types other
                        // than text, image and video post nothing.
                        if (response.getData().get(0).getPostType().equalsIgnoreCase("text")) {
                            builder = new NotificationCompat.Builder(getContext())
                                    .setContentTitle(getNotificationTitle())
                                    .setContentText(getContent(response.getData().get(0).getPostDescription()))
                                    .setContentIntent(pIntent)

                                    .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                                    .setSmallIcon(R.mipmap.ic_stat_languageicon)
                                    .setAutoCancel(true)
                                    .setLargeIcon(BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.ic_launcher));
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                                builder.setColor(ContextCompat.getColor(getContext(), R.color.colorPrimaryDark));

                            }
                            mNotificationManager.notify(mNotificationID, builder.build());
                        } else if (response.getData().get(0).getPostType().equalsIgnoreCase("image")) {
                            // Image posts are downloaded on a worker thread by the AsyncTask,
                            // which posts from onPostExecute.
                            new sendNotification().execute(postResponsePost.getData().get(0).getImage());
                        }else if(response.getData().get(0).getPostType().equalsIgnoreCase("video")){

                            // Video posts use their thumbnail image as the big picture.
                            new sendNotification().execute(postResponsePost.getData().get(0).getVideo_thumbnail());
                        }
                    }


                }
            }

            @Override
            public void onErrorRestResponse(VolleyError volleyError) {

                builder = new NotificationCompat.Builder(getContext())
                        .setContentTitle(getNotificationTitle())
                        .setContentText(getNotificationContent())
                        .setContentIntent(pIntent)

                        .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                        .setSmallIcon(R.mipmap.ic_stat_languageicon)
                        .setAutoCancel(true)
                        .setLargeIcon(BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.ic_launcher));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                    builder.setColor(ContextCompat.getColor(getContext(), R.color.colorPrimaryDark));

                }
                mNotificationManager.notify(mNotificationID, builder.build());
                Log.d("sendClaimApp", "Error: " + volleyError.getMessage());

            }
        }, null);
    }

    /**
     * Joins the message body and the given post text with a newline; for example, body "New post"
     * and data "Hello" give "New post\nHello". Concatenation turns a null part into the text
     * "null", so the result is never null and the check below always passes.
     */
    private String getContent(String data) {
        String content = null;
        try {
            // Append the post text to the message body
            content = remoteMessage.getData().get("body") + "\n" + data;
            if (content != null) {
                Log.d("title", content);
            }
        } catch (NullPointerException ex) {
            ex.printStackTrace();
        }
        return content;
    }

    /**
     * Blocks the calling thread until the download finishes or fails, and returns null on any
     * failure, including a null or malformed URL. It sets bitmapvalue to true only when decoding
     * produced a bitmap.
     */
    public Bitmap getBitmapfromUrl(String imageUrl) {
        Bitmap bitmap = null;
        HttpURLConnection connection = null;
        try {
            URL url = new URL(imageUrl);
            connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            bitmap = BitmapFactory.decodeStream(input);

            bitmapvalue = bitmap != null;


        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            // disconnect runs in finally, so the connection is released on success and on failure;
            // connection stays null when the URL itself is invalid.
            if (connection != null) {
                connection.disconnect();
            }
        }

        return bitmap;

    }

    /**
     * Returns the data map's type value, or null when the key is absent.
     */
    private String getNotificationType() {
        String type = null;

        try {
            type = remoteMessage.getData().get("type");

        } catch (NullPointerException ex) {
            ex.printStackTrace();
        }


        return type;
    }


    /**
     * Returns the title value, or null when absent; the full data map is logged before the lookup.
     */
    private String getNotificationTitle() {
        String title = null;
        Log.d("remotemessage", remoteMessage.getData().toString());
        try {
            // Extract the title from the message
            title = remoteMessage.getData().get("title");

            // Log the title
            Log.d("title", title);

        } catch (NullPointerException ex) {
            ex.printStackTrace();
        }
        return title;
    }

    /**
     * Returns the post_id value, or null when the key is absent; sendNotification compares the
     * result with the empty string.
     */
    private String getNotificationPostId() {
        String postId = null;
        Log.d("remotemessage", remoteMessage.getData().toString());
        try {
            // Extract the post id from the message
            postId = remoteMessage.getData().get("post_id");

            Log.d("title", postId);

        } catch (NullPointerException ex) {
            ex.printStackTrace();
        }
        return postId;
    }

    /**
     * Returns the body value, or null when absent; it is logged only when present.
     */
    private String getNotificationContent() {
        String body = null;
        try {
            // Extract the body from the message
            body = remoteMessage.getData().get("body");

            if (body != null) {
                Log.d("title", body);
            }
        } catch (NullPointerException ex) {
            ex.printStackTrace();
        }
        return body;
    }

    /**
     * Returns the image value, or null when absent.
     */
    private String getNotificationImage() {
        String image = null;
        try {
            image = remoteMessage.getData().get("image");
            if (image != null) {
                Log.d("image", image);
            }
        } catch (NullPointerException ex) {
            ex.printStackTrace();
        }
        return image;
    }

    /**
     * Downloads one image URL on a worker thread and posts a big-picture notification from
     * onPostExecute on the main thread. When it finishes, it reads the outer instance's pIntent,
     * remoteMessage and notification manager.
     */
    public class sendNotification extends AsyncTask<String, Void, Bitmap> {
        String message;
        Context ctx;


        @Override
        protected Bitmap doInBackground(String... params) {

            Bitmap bitmap = null;
            HttpURLConnection connection = null;
            try {
                URL url = new URL(params[0]);
                connection = (HttpURLConnection) url.openConnection();
                connection.setDoInput(true);
                connection.connect();
                InputStream input = connection.getInputStream();
                bitmap = BitmapFactory.decodeStream(input);

                // Set once the stream is read without an exception, whether or not decoding
                // yielded a bitmap; sendNotification clears it again for the next message.
                bitmapvalue = true;


            } catch (Exception e) {
                e.printStackTrace();

            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }

            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            super.onPostExecute(result);


            // A null result still gets the big-picture style; the title and body come from the
            // current message, not from the fetched post.
            builder = new NotificationCompat.Builder(getContext())
                    .setContentTitle(getNotificationTitle())
                    .setContentText(getNotificationContent())
                    .setContentIntent(pIntent)

                    .setStyle(
                            new NotificationCompat.BigPictureStyle()
                                    .bigPicture(result))
                    .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                    .setSmallIcon(R.mipmap.ic_stat_languageicon)
                    .setAutoCancel(true)
                    .setLargeIcon(BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.ic_launcher));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                builder.setColor(ContextCompat.getColor(getContext(), R.color.colorPrimaryDark));

            }
            // Posted under the shared id, so it replaces any earlier notification from this class.
            mNotificationManager.notify(mNotificationID, builder.build());
        }
    }

}
