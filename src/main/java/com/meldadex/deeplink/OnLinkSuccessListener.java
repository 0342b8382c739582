/*
 * Turns the Firebase success callback for pending dynamic link data into onSuccessResponse,
 * tagging the data with DeepLinkManager's OK or error code.
 */
package com.meldadex.deeplink;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;

public abstract class OnLinkSuccessListener implements OnSuccessListener<PendingDynamicLinkData> {

    @Override
    public void onSuccess(PendingDynamicLinkData pendingDynamicLinkData) {

        // Firebase reports success with null data when the intent carries no dynamic link, so that
        // case is passed on with RESPONSE_CODE_ERROR.
        if (pendingDynamicLinkData == null) {
            onSuccessResponse(pendingDynamicLinkData, DeepLinkManager.RESPONSE_CODE_ERROR);
        } else {
            onSuccessResponse(pendingDynamicLinkData, DeepLinkManager.RESPONSE_CODE_OK);
        }
    }

    public abstract void onSuccessResponse(PendingDynamicLinkData pendingData, int responseCode);
}
