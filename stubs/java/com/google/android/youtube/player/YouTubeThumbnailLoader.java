// Stand-in for the YouTube Android Player API, which no registry serves: loads a video's
// thumbnail into its YouTubeThumbnailView. The video service can't be reached, so the thumbnail
// is a plain grey placeholder; as with the real loader, the result arrives later on the main
// thread, so a listener set just after setVideo still hears of it.
package com.google.android.youtube.player;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;

public class YouTubeThumbnailLoader {

    public enum ErrorReason {
    }

    public interface OnThumbnailLoadedListener {
        void onThumbnailLoaded(YouTubeThumbnailView view, String videoId);

        void onThumbnailError(YouTubeThumbnailView view, ErrorReason errorReason);
    }

    private final YouTubeThumbnailView view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnThumbnailLoadedListener listener;

    YouTubeThumbnailLoader(YouTubeThumbnailView view) {
        this.view = view;
    }

    public void setOnThumbnailLoadedListener(OnThumbnailLoadedListener listener) {
        this.listener = listener;
    }

    public void setVideo(final String videoId) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                view.setImageDrawable(new ColorDrawable(Color.GRAY));
                if (listener != null) {
                    listener.onThumbnailLoaded(view, videoId);
                }
            }
        });
    }

    /** Ends the loader: a thumbnail still pending is dropped and the listener hears no more. */
    public void release() {
        handler.removeCallbacksAndMessages(null);
        listener = null;
    }
}
