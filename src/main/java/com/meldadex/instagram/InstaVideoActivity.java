/*
 * Plays the video whose URI arrives in the "video" intent extra, using a MediaController for the
 * controls, under a toolbar coloured from stored theme values. A "Buffering..." dialog is shown on
 * create and closed when the player is prepared, or in onDestroy if it is still showing. With no
 * extras, no playback starts and the dialog stays until the user cancels it.
 */
package com.meldadex.instagram;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meldadex.BaseActivity;
import com.meldadex.R;
import com.meldadex.utils.AppPreference;

public class InstaVideoActivity extends BaseActivity {
    @BindView(R.id.video)
    protected VideoView video;
    @BindView(R.id.screen_title)
    protected TextView screenTitle;
    private Context context = this;
    ProgressDialog pDialog;
    String link_video,link;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // setStatusBarColor exists only from Lollipop on; a stored colour string that
            // parseColor rejects throws, and the throw is caught so the activity still opens.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setStatusBarColor(Color.parseColor(AppPreference.getInstance().getColorPrimaryDark(context)));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        setContentView(R.layout.activity_insta_video);
        ButterKnife.bind(this);
        super.loadHeaderAction();
        // The toolbar colours come from the same stored theme values with the same catch-all
        // fallback, and the navigation icon closes the screen.
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        try {
            toolbar.setBackgroundColor(Color.parseColor(AppPreference.getInstance().getColorPrimary(context)));
            toolbar.setTitleTextColor(Color.parseColor(AppPreference.getInstance().getColortoolbar(context)));
        }catch (Exception e){
            e.printStackTrace();
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();

            }
        });
        pDialog = new ProgressDialog(context);
        // Set progressbar message
        pDialog.setMessage("Buffering...");
        pDialog.setIndeterminate(false);
        // Cancelable so the user can close the dialog if preparation never completes.
        pDialog.setCancelable(true);
        // Show progressbar
        pDialog.show();
        Intent intent = getIntent();
        if (intent.getExtras() != null) {
            link_video = intent.getStringExtra("video");
            try {
                // Start the MediaController
                MediaController mediacontroller = new MediaController(this);
                mediacontroller.setAnchorView(video);
                mediacontroller.setMediaPlayer(video);
                // Any exception thrown while setting up the player here is printed, and the
                // remaining steps in this block are skipped.
                Uri video1 = Uri.parse(link_video);
                video.setMediaController(mediacontroller);
                video.setVideoURI(video1);
                video.start();

            } catch (Exception er) {

                er.printStackTrace();
            }

            video.requestFocus();
            // start() above can run before the source is prepared, so playback starts again here
            // once it is, and the dialog closes.
            video.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                // Close the progress bar and play the video
                @Override
                public void onPrepared(MediaPlayer mp) {
                    pDialog.dismiss();
                    video.start();
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        setHeaderContent();
        textUserWalletIcon.setText(getResources().getString(R.string.rupee_text) + " " + AppPreference.getInstance().getWalletBalance(context));
        Log.d("userwallet", AppPreference.getInstance().getWalletBalance(context));
    }

    /**
     * Closes a dialog that is still showing, for example when no video was ever prepared, before
     * the activity goes away.
     */
    @Override
    protected void onDestroy() {
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
        super.onDestroy();
    }

    private void setHeaderContent() {
        screenTitle.setText("Pixelnest");

    }
}
