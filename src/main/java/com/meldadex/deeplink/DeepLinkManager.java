/*
 * Creates and reads Firebase Dynamic Links for an activity, through one process-wide instance.
 * retrieveLink passes the launching intent to Firebase and sends the result to the success and
 * failure listeners, so setListeners must be called before it. Each createLongLink method builds a
 * deep link on the linkhub.example host from arguments or stored preferences. It wraps that link
 * as a long dynamic link under the deeplinks.example prefix and posts it as JSON to the shortLinks
 * REST endpoint through the app's REST client. The caller's RequestCallback receives the reply,
 * and every Firebase call and preference read goes through mContext.
 */
package com.meldadex.deeplink;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.meldadex.MeldadexApplication;
import com.meldadex.utils.AppSharedPreference;
import com.meldadex.volley.RequestCallback;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;

import hugo.weaving.DebugLog;

import org.json.JSONException;
import org.json.JSONObject;

public class DeepLinkManager {
    public static final String TAG = "DeepLinkManager";
    /**
     * Result codes that OnLinkSuccessListener passes to onSuccessResponse: 800 when Firebase
     * returned no link data, 801 when it returned some.
     */
    public static final int RESPONSE_CODE_ERROR = 800;
    public static final int RESPONSE_CODE_OK = 801;
    public static final String DOMAIN = "deeplinks.example";
    /**
     * The single shared instance is created by the first getInstance call and never replaced, so
     * the activity passed then stays in use until setmContext changes it.
     */
    private static DeepLinkManager deepLinkManager = null;
    public static final int REQUEST_INVITE = 2009;
    /**
     * The Activity constructor fills both activity fields, while the AppCompatActivity constructor
     * fills only mContext; all link and preference work in this class reads mContext.
     */
    Activity context;
    private Activity mContext;
    private OnLinkSuccessListener onLinkSuccessListener = null;
    private OnLinkFailureListener onLinkFailureListener = null;


    private DeepLinkManager(Activity context) {
        this.context = context;
        this.mContext = context;
    }

    private DeepLinkManager(AppCompatActivity context) {
        this.mContext = context;

    }

    /**
     * Once the instance exists, later calls ignore the argument and return the first instance;
     * synchronized so two threads cannot each create one.
     */
    public static synchronized DeepLinkManager getInstance(AppCompatActivity context) {
        if (deepLinkManager == null) {
            deepLinkManager = new DeepLinkManager(context);
        }
        return deepLinkManager;
    }

    /**
     * Works like the AppCompatActivity overload, except that its constructor also stores the
     * activity in context.
     */
    public static synchronized DeepLinkManager getInstance(Activity context) {
        if (deepLinkManager == null) {
            deepLinkManager = new DeepLinkManager(context);
        }
        return deepLinkManager;
    }

    /**
     * Returns this so the call can be chained into retrieveLink(); both listeners must be
     * non-null, or retrieveLink only logs an error.
     */
    public DeepLinkManager setListeners(OnLinkSuccessListener onLinkSuccessListener, OnLinkFailureListener onLinkFailureListener) {
        this.onLinkSuccessListener = onLinkSuccessListener;
        this.onLinkFailureListener = onLinkFailureListener;
        return this;
    }

    /**
     * Replaces the activity that retrieveLink and the link builders use.
     */
    public void setmContext(AppCompatActivity mContext) {
        this.mContext = mContext;
    }


    /**
     * Stores the activity in context only; mContext, which the other methods read, keeps its
     * value.
     */
    public void setmContext(Activity mContext) {
        this.context = mContext;
    }

    /**
     * Asks Firebase for the dynamic link carried by the activity's launching intent. The listeners
     * are registered against the activity, so Firebase drops them once that activity stops. The
     * analytics instance is fetched only for its initialization, and the returned object is not
     * kept.
     */
    @DebugLog
    public void retrieveLink() {

        if (onLinkSuccessListener != null && onLinkFailureListener != null) {
            FirebaseAnalytics.getInstance(mContext);

            FirebaseDynamicLinks.getInstance()
                    .getDynamicLink(mContext.getIntent())
                    .addOnSuccessListener(mContext, onLinkSuccessListener)
                    .addOnFailureListener(mContext, onLinkFailureListener);
        } else {
            Log.e(TAG, "Missing listener initialization. use setListener method");
        }
    }

    /**
     * The argument is not read; this runs the same steps as retrieveLink().
     */
    @DebugLog
    public void retrieveLink(String something) {

        if (onLinkSuccessListener != null && onLinkFailureListener != null) {
            FirebaseAnalytics.getInstance(mContext);

            FirebaseDynamicLinks.getInstance()
                    .getDynamicLink(mContext.getIntent())
                    .addOnSuccessListener(mContext, onLinkSuccessListener)
                    .addOnFailureListener(mContext, onLinkFailureListener);
        } else {
            Log.e(TAG, "Missing listener initialization. use setListener method");
        }
    }

    /**
     * Builds an android.resource URI for the app icon, or leaves it null when the icon id is 0. It
     * then builds and logs a URI of the form userId.price from the stored USER_ID, and returns
     * early without logging if the package lookup fails.
     */
    @DebugLog
    public void sendInvites(String price) {
        // Get the app icon
        Uri invitationImage = null;
        try {
            ApplicationInfo applicationInfo = mContext.getPackageManager().getApplicationInfo(mContext.getPackageName(), 0);
            if (applicationInfo.icon != 0) {
                invitationImage = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE
                        + "://"
                        + mContext.getPackageName()
                        + '/'
                        + applicationInfo.icon);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return;
        }
        assert invitationImage != null;
        String userid;
        userid = AppSharedPreference.getPreferences(mContext, "USER_ID");
        Uri mUri = Uri.parse(userid + "." + price);
        Log.i(TAG, "Set Deep Link: " + mUri.toString());
    }

    @DebugLog
    public void createLongLink(String price, RequestCallback<String> listener) {

        String userid;
        userid = AppSharedPreference.getPreferences(mContext, "USER_ID");

        Uri mUri = Uri.parse("http://www.linkhub.example/data/" + userid + "." + price);
        Log.i(TAG, "Set Deep Link: " + mUri.toString());
        DynamicLink dynamicLink = FirebaseDynamicLinks.getInstance().
                createDynamicLink()
                .setLink(mUri)
                .setDomainUriPrefix("https://" + DOMAIN)
                .setAndroidParameters(
                        new DynamicLink.AndroidParameters.Builder()
                                .build())
                .buildDynamicLink();
        String url = "https://firebasedynamiclinks.googleapis.com/v1/shortLinks?key=YOUR_FIREBASE_API_KEY";

        // The request body is {"longDynamicLink": <long link>, "suffix": {"option": "SHORT"}}; if
        // a put throws, the error is printed and the partly filled body is still sent.
        JSONObject jsonObject = new JSONObject();
        JSONObject innerJsonObject = new JSONObject();
        try {
            jsonObject.put("longDynamicLink", dynamicLink.getUri());
            innerJsonObject.put("option", "SHORT");
            jsonObject.put("suffix", innerJsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        MeldadexApplication.getRestClient().mGetShortenedUrl(mContext, url, listener, jsonObject);

    }
    /**
     * Same shortening flow as createLongLink(price, listener), but the link path under /sharepost/
     * joins slug, owner, share, post id and package name with commas: a, b, c, 7 and p give
     * /sharepost/a,b,c,7,p.
     */
    @DebugLog
    public void createLongLinkSharePost(String slug, String postowner, String postshare, String postid, String packagename, RequestCallback<String> listener) {

        AppSharedPreference.getPreferences(mContext, "meldadex");

        Uri mUri = Uri.parse("http://www.linkhub.example/sharepost/" + slug + "," + postowner + "," + postshare + "," + postid + "," + packagename);
        Log.i(TAG, "Set Deep Link: " + mUri.toString());
        DynamicLink dynamicLink = FirebaseDynamicLinks.getInstance().
                createDynamicLink()
                .setLink(mUri)
                .setDomainUriPrefix("https://" + DOMAIN)
                .setAndroidParameters(
                        new DynamicLink.AndroidParameters.Builder()
                                .build())
                .buildDynamicLink();
        String url = "https://firebasedynamiclinks.googleapis.com/v1/shortLinks?key=YOUR_FIREBASE_API_KEY";

        JSONObject jsonObject = new JSONObject();
        JSONObject innerJsonObject = new JSONObject();
        try {
            jsonObject.put("longDynamicLink", dynamicLink.getUri());
            innerJsonObject.put("option", "SHORT");
            jsonObject.put("suffix", innerJsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        MeldadexApplication.getRestClient().mGetShortenedUrl(mContext, url, listener, jsonObject);

    }

    /**
     * Shortens a /sharepost/ link made of slug, package name and app name joined by commas, with
     * the same body and endpoint as the other builders.
     */
    @DebugLog
    public void createLongLink(String slug, String packageName, String appName, RequestCallback<String> listener) {

        AppSharedPreference.getPreferences(mContext, "USER_ID");

        Uri mUri = Uri.parse("http://www.linkhub.example/sharepost/" + slug + "," + packageName + "," + appName);
        Log.i(TAG, "Set Deep Link: " + mUri.toString());
        DynamicLink dynamicLink = FirebaseDynamicLinks.getInstance().
                createDynamicLink()
                .setLink(mUri)
                .setDomainUriPrefix("https://" + DOMAIN)
                .setAndroidParameters(
                        new DynamicLink.AndroidParameters.Builder()
                                .build())
                .buildDynamicLink();
        String url = "https://firebasedynamiclinks.googleapis.com/v1/shortLinks?key=YOUR_FIREBASE_API_KEY";

        JSONObject jsonObject = new JSONObject();
        JSONObject innerJsonObject = new JSONObject();
        try {
            jsonObject.put("longDynamicLink", dynamicLink.getUri());
            innerJsonObject.put("option", "SHORT");
            jsonObject.put("suffix", innerJsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        MeldadexApplication.getRestClient().mGetShortenedUrl(mContext, url, listener, jsonObject);

    }
}
