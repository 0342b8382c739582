package com.meldadex;

import android.content.Intent;

import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.google.firebase.dynamiclinks.internal.DynamicLinkData;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * FirebaseDynamicLinks.getDynamicLink(intent) asks Google Play services, which this host does not
 * have (the task fails: "API not available"). This shadow of the SDK's client answers as Play
 * services does for an intent that needs no lookup: the link the intent carries in the SDK's own
 * extra (DynamicLinkData, as a tapped dynamic link hands it to the app; the SDK reads it the same
 * way), else no link. A test hands the app a link by putting that extra on the intent (link()).
 * Use with @Config(shadows = ShadowFirebaseDynamicLinks.class, instrumentedPackages = PACKAGE).
 */
@Implements(className = "com.google.firebase.dynamiclinks.internal.zze")
public class ShadowFirebaseDynamicLinks {

    public static final String PACKAGE = "com.google.firebase.dynamiclinks";
    private static final String EXTRA = "com.google.firebase.dynamiclinks.DYNAMIC_LINK_DATA";

    @Implementation
    protected Task<PendingDynamicLinkData> getDynamicLink(Intent intent) {
        DynamicLinkData data = SafeParcelableSerializer.deserializeFromIntentExtra(intent, EXTRA, DynamicLinkData.CREATOR);
        return Tasks.forResult(data == null ? null : new PendingDynamicLinkData(data));
    }

    /** An intent that opens the app from a dynamic link to deepLink. */
    public static Intent link(String deepLink) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        SafeParcelableSerializer.serializeToIntentExtra(
                new DynamicLinkData(null, deepLink, 0, System.currentTimeMillis(), null, null), intent, EXTRA);
        return intent;
    }
}
