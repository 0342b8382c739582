/*
 * Reads a YouTube link from the starting intent, reduces it to a video id, and starts the embedded
 * player. The player calls back into this activity, and on success it loads the stored id.
 * onCreate must set link before initialize, because onInitializationSuccess reads that field.
 */
package com.meldadex.applopfeedapp;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.meldadex.R;

/**
 * Plays the YouTube video of a "video" post. The feed adapters start it with the post's link in
 * the "youtube_link" extra (a youtu.be or watch?v= address); the video id is taken from it.
 */
public class YoutubeActivityPost extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener {
    private static final int RECOVERY_REQUEST = 1;
    YouTubePlayerView youTubePlayerView;
    /**
     * Holds the raw link and then the video id; if parsing throws, it keeps whatever was last
     * assigned before the exception.
     */
    String link = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youtube_post);
        youTubePlayerView = (YouTubePlayerView) findViewById(R.id.youtube_view);
        try {
            link = getIntent().getStringExtra("youtube_link");
            Uri uri = Uri.parse(link);
            if (uri.getQueryParameter("v") != null) {
                link = uri.getQueryParameter("v");
            } else {
                link = uri.getLastPathSegment();
            }
            Log.d("link", link);
        } catch (Exception e) {
            e.printStackTrace();
        }
        youTubePlayerView.initialize("YOUR_YOUTUBE_API_KEY", this);
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
        // A restored player already has its video, so loading is skipped to avoid starting it
        // over.
        if (!wasRestored) {
            player.loadVideo(link);
        }
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult errorReason) {
        // Only errors the user can fix get a dialog, sent with RECOVERY_REQUEST as its request
        // code; other failures leave the screen without a video.
        if (errorReason.isUserRecoverableError()) {
            errorReason.getErrorDialog(this, RECOVERY_REQUEST).show();
        }
    }
}
