package com.meldadex.applopfeedapp;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ContentViewEvent;
import com.crashlytics.android.answers.ShareEvent;

import java.util.HashMap;
import java.util.Map;

/**
 * Wraps Answers event logging. The constants supply action and section values for callers.
 */
public class AnalyticsManagerPost {

    public static final String ACTION_UPDATE_APP = "click-action-update-app";
    public static final String ACTION_VIEW_APP = "click-action-view-app";
    public static final String ACTION_SEND_NOTIFICATION = "click-action-send-notification";
    public static final String ACTION_NOTIFICATION = "click-action-notification";
    public static final String ACTION_CHAT = "click-action-chat";
    public static final String ACTION_CALL = "click-action-call";
    public static final String ACTION_EMAIL = "click-action-email";

    /**
     * Each section value carries its index, e.g. "section-2-myapp" for index 2.
     */
    public static final String APP_SECTION_HOME = "section-0-home";
    public static final String APP_SECTION_USERS = "section-1-users";
    public static final String APP_SECTION_MY_APP = "section-2-myapp";
    public static final String APP_SECTION_FEATURES = "section-3-features";

    public static final String APP_SECTION_WALLET = "section-4-wallet";

    /**
     * Attribute names that pair with the section and action values above.
     */
    public static final String APP_SECTION = "App Section";
    public static final String ACTION_TAKEN = "Action Taken";

    //instance of class , it will have only one instance and will be used overall
    private static AnalyticsManagerPost ourInstance = null;

    //get instance, creating it if not already present
    public static AnalyticsManagerPost getInstance() {
        // The instance is created on the first call. The private constructor makes this the only
        // way to get it.
        if (ourInstance == null)
            ourInstance = new AnalyticsManagerPost();
        return ourInstance;
    }

    private AnalyticsManagerPost() {

    }

    /**
     *
     * @param method i.e. WhatsApp, Sms, Gmail, etc.
     * @param contentName i.e. feed or profile or user or group name
     * @param contentType i.e. group type or profile type or category or item type
     * @param contentId i.e. id
     * @param customAttributes i.e. array of values you want to log eg:userId, isUserAdmin, etc.
     *
     */

    public void logShareEvent(String method,String contentName,String contentType,String contentId,HashMap<String,String>customAttributes)
    {
        ShareEvent shareEvent=new ShareEvent().putMethod(method)
                .putContentName(contentName).putContentType(contentType).putContentId(contentId);
        // With null customAttributes, only the method and content fields are sent.
        if(customAttributes!=null)
        {
            for (Map.Entry<String, String> entry : customAttributes.entrySet()) {
                shareEvent.putCustomAttribute(entry.getKey(), entry.getValue());
            }
        }
        Answers.getInstance().logShare(shareEvent);
    }

    /**
     *
     * @param contentName i.e. feed or profile or user or group name
     * @param contentType i.e. group type or profile type or category or item type
     * @param contentId i.e. id
     *
     */

    public void logCustomEvent(String contentName,String contentType,String contentId)
    {
        Answers.getInstance().logContentView(new ContentViewEvent().putContentName(contentName)
                .putContentType(contentType)
                .putContentId(contentId));
    }
}
