/*
 * Wraps Crashlytics Answers event logging behind a lazily created shared instance, with string
 * constants that callers pass in as event fields. Callers get the instance through getInstance,
 * then call logShareEvent or logContentViewEvent. Each of these builds one Answers event from its
 * arguments and sends it at once. Nothing is kept between calls except the single instance.
 */
package com.meldadex;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ContentViewEvent;
import com.crashlytics.android.answers.ShareEvent;

import java.util.HashMap;
import java.util.Map;

public class AnalyticsManager {
    public static final String ACTION_CALL = "click-action-call";
    public static final String ACTION_CHAT = "click-action-chat";
    public static final String ACTION_EMAIL = "click-action-email";

    public static final String ACTION_VIEW_APP = "click-action-view-app";

    //MY APP ACTIONS
    public static final String ACTION_SEND_NOTIFICATION = "click-action-send-notification";
    public static final String ACTION_NOTIFICATION = "click-action-notification";
    public static final String ACTION_UPDATE_APP = "click-action-update-app";


    //ACTION TAKEN
    public static final String ACTION_TAKEN = "Action Taken";
    /**
     * Key for the app-section attribute. The section values below carry their tab order, 0 to 4,
     * inside the string.
     */
    public static final String APP_SECTION = "App Section";
    public static final String APP_SECTION_HOME = "section-0-home";
    public static final String APP_SECTION_USERS = "section-1-users";
    public static final String APP_SECTION_MY_APP = "section-2-myapp";
    public static final String APP_SECTION_FEATURES = "section-3-features";
    public static final String APP_SECTION_WALLET = "section-4-wallet";

    /**
     * Stays null until the first getInstance call creates it. The same object is returned after
     * that.
     */
    private static AnalyticsManager ourInstance = null;

    public static AnalyticsManager getInstance() {
        if(ourInstance==null){
            ourInstance=new AnalyticsManager();
        }
        return ourInstance;
    }

    private AnalyticsManager() {
    }

    /**
     * Fills the four standard ShareEvent fields, then copies every entry of hashMap as a custom
     * attribute. A null hashMap sends only the standard fields.
     */
    public  void logShareEvent(String method,String contentName,String contentType,String contentId,HashMap<String,String> hashMap){
        ShareEvent shareEvent=new ShareEvent()
                .putMethod(method)
                .putContentName(contentName)
                .putContentType(contentType)
                .putContentId(contentId);

        if(null!=hashMap){
            for (Map.Entry<String, String> entry : hashMap.entrySet())
            {
                shareEvent.putCustomAttribute(entry.getKey(),entry.getValue());
            }
        }

        // Answers.getInstance() looks up the kit that MeldadexApplication registers with Fabric in
        // initializeFabricIo.
        Answers.getInstance().logShare(shareEvent);
    }

    /**
     * Logs a content-view event using the given name, type and id.
     */
    public  void logContentViewEvent(String contentName,String contentType,String contentId){
        Answers.getInstance().logContentView(new ContentViewEvent()
                .putContentName(contentName)
                .putContentType(contentType)
                .putContentId(contentId));
    }
}
