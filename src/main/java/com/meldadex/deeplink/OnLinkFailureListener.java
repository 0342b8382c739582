/*
 * Passes each failure of a Play services task on to onFailureResponse, which subclasses must
 * implement.
 */
package com.meldadex.deeplink;

import android.support.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;

public abstract class OnLinkFailureListener implements OnFailureListener {

    @Override
    public void onFailure(@NonNull Exception e) {
        onFailureResponse(e);
    }

    public abstract void onFailureResponse(Exception e);
}
