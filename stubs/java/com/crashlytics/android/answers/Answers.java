// Stand-in for Answers on Fabric, a retired analytics service that no registry serves: each
// logged event goes to android.util.Log under the tag "Answers".
package com.crashlytics.android.answers;

import android.util.Log;

public class Answers {

    private static final Answers INSTANCE = new Answers();

    private Answers() {
    }

    public static Answers getInstance() {
        return INSTANCE;
    }

    public void logCustom(CustomEvent event) {
        Log.i("Answers", "custom: " + event);
    }

    public void logShare(ShareEvent event) {
        Log.i("Answers", "share: " + event);
    }

    public void logContentView(ContentViewEvent event) {
        Log.i("Answers", "content view: " + event);
    }

    public void logPurchase(PurchaseEvent event) {
        Log.i("Answers", "purchase: " + event);
    }
}
