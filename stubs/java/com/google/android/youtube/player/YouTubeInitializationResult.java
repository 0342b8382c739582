// Stand-in for the YouTube Android Player API, which no registry serves: the reason a player or
// thumbnail view failed to start. The stand-in never fails, so no result is ever made; these two
// members serve the callers' failure branches.
package com.google.android.youtube.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

public final class YouTubeInitializationResult {

    private YouTubeInitializationResult() {
    }

    public boolean isUserRecoverableError() {
        return false;
    }

    public Dialog getErrorDialog(Activity activity, int requestCode) {
        return new AlertDialog.Builder(activity).setMessage("The video player could not start.").create();
    }
}
