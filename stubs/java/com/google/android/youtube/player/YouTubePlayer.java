// Stand-in for the YouTube Android Player API, which no registry serves: the player handed to
// OnInitializedListener.onInitializationSuccess. It keeps the id of the video it was given;
// nothing plays, as the video service can't be reached.
package com.google.android.youtube.player;

public class YouTubePlayer {

    /** Something that can be initialised to give a player (YouTubePlayerView). */
    public interface Provider {
        void initialize(String developerKey, OnInitializedListener listener);
    }

    public interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult errorReason);
    }

    private String videoId;

    YouTubePlayer() {
    }

    public void cueVideo(String videoId) {
        this.videoId = videoId;
    }

    public void loadVideo(String videoId) {
        this.videoId = videoId;
    }
}
