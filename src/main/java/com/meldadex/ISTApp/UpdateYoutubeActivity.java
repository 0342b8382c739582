/*
 * Plays one YouTube video. onCreate takes a link from the "youtube_link" extra, falls back to the
 * stored video link, and reduces it to its last path segment as the video id. It then starts
 * initialising the player view, and the success callback cues that id. Errors the user can resolve
 * open the library's error dialog, and any result from that dialog starts initialisation again.
 */
package com.meldadex.ISTApp;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.meldadex.R;
import com.meldadex.utils.AppPreference;
import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

/**
 * Plays the YouTube video of a timeline post or of the app's video list. The video comes in the
 * "youtube_link" extra or, from the timeline, in the stored video link; a link's last path part
 * is the video id.
 */
public class UpdateYoutubeActivity extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener {
    private static final int RECOVERY_REQUEST = 1;
    private YouTubePlayerView youTubeView;
    String link;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youtube_player);
        link = getIntent().getStringExtra("youtube_link");
        if (link == null) {
            link = AppPreference.getInstance().getVideoLink(this);
        }
        if (link != null) {
            link = Uri.parse(link).getLastPathSegment();
        }
        youTubeView = (YouTubePlayerView) findViewById(R.id.youtube_view);
        youTubeView.initialize("YOUR_YOUTUBE_API_KEY", this);
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
        // A restored player already holds its video, so cueVideo runs only after a fresh
        // initialise. Cueing loads the video without starting playback.
        if (!wasRestored) {
            player.cueVideo(link);
        }
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult errorReason) {
        if (errorReason.isUserRecoverableError()) {
            // RECOVERY_REQUEST ties the dialog's result back to onActivityResult below.
            errorReason.getErrorDialog(this, RECOVERY_REQUEST).show();
        } else {
            Toast.makeText(this, "Cannot play video", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == RECOVERY_REQUEST) {
            // A result for the recovery request retries initialisation whatever resultCode says.
            youTubeView.initialize("YOUR_YOUTUBE_API_KEY", this);
        }
    }
}
