// Stand-in for the YouTube Android Player API, which no registry serves: the view that holds a
// player. Initialisation always succeeds and hands the listener this view's player.
package com.google.android.youtube.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {

    private YouTubePlayer player;

    public YouTubePlayerView(Context context) {
        super(context);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        if (player == null) {
            player = new YouTubePlayer();
        }
        listener.onInitializationSuccess(this, player, false);
    }
}
