/*
 * Picks one of two players from the launching intent: a non-null "video" extra is streamed in the
 * VideoView with a MediaController, otherwise the YouTubePlayerView is started and the
 * "youtube_link" extra is kept in link for the player callback. YouTube setup is asynchronous:
 * onInitializationSuccess cues the kept id, and onInitializationFailure shows either the library's
 * recovery dialog or a toast. onActivityResult starts setup again when that dialog returns.
 */
package com.meldadex.ISTApp.main;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.MediaController;
import android.widget.Toast;
import android.widget.VideoView;

import com.meldadex.R;
import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

/**
 * Plays one video of the business app: a YouTube video whose id comes in the "youtube_link"
 * extra, or a Facebook page video whose source URL comes in the "video" extra.
 */
public class YoutubeActivity extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener {
    /**
     * Request code for the recovery dialog; onActivityResult compares against it to tell that the
     * result came from that dialog.
     */
    private static final int RECOVERY_REQUEST = 1;
    private YouTubePlayerView youTubeView;
    private VideoView videoView;
    /**
     * Set in onCreate before initialize is called, and read later in onInitializationSuccess.
     */
    String link;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youtube);
        youTubeView = (YouTubePlayerView) findViewById(R.id.youtube_view);
        videoView = (VideoView) findViewById(R.id.video);

        String video = getIntent().getStringExtra("video");
        if (video != null) {
            // Facebook videos are plain streams
            youTubeView.setVisibility(View.GONE);
            videoView.setVisibility(View.VISIBLE);
            MediaController mediaController = new MediaController(this);
            // Anchoring to the VideoView places the play and pause controls over it.
            mediaController.setAnchorView(videoView);
            videoView.setMediaController(mediaController);
            videoView.setVideoURI(Uri.parse(video));
            videoView.requestFocus();
            videoView.start();
        } else {
            link = getIntent().getStringExtra("youtube_link");
            videoView.setVisibility(View.GONE);
            youTubeView.setVisibility(View.VISIBLE);
            youTubeView.initialize("YOUR_YOUTUBE_API_KEY", this);
        }
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
        // cueVideo loads the video without playing it; a restored player already holds its state,
        // so the id is not cued again.
        if (!wasRestored) {
            player.cueVideo(link);
        }
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult errorReason) {
        // Errors the user can fix, such as a missing or outdated YouTube app, get the library's
        // dialog; its result comes back through onActivityResult.
        if (errorReason.isUserRecoverableError()) {
            errorReason.getErrorDialog(this, RECOVERY_REQUEST).show();
        } else {
            Toast.makeText(this, "Cannot play video", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == RECOVERY_REQUEST) {
            // Retry after the user's recovery action
            youTubeView.initialize("YOUR_YOUTUBE_API_KEY", this);
        }
    }
}
