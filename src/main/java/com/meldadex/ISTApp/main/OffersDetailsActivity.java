/*
 * Shows one item's details (title, description and image) taken from the launching intent's
 * extras, with views tinted from stored theme colours. An isOffer extra of "no" marks a product,
 * and that changes only whether the image is centre-cropped. Every view starts hidden and is
 * revealed only after its extra is read; a failed read is caught and leaves that view hidden. The
 * activity also acts as its own YouTube player init listener: youtube() starts initialising,
 * success cues link, and a recoverable failure opens an error dialog whose result triggers a retry
 * in onActivityResult.
 */
package com.meldadex.ISTApp.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.meldadex.ISTApp.adapters.OffersAdapter;
import com.meldadex.R;
import com.meldadex.utils.AppPreference;
import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

/**
 * Extends YouTubeBaseActivity, which the YouTube player library requires for a YouTubePlayerView
 * hosted in an activity.
 */
public class OffersDetailsActivity extends YouTubeBaseActivity implements
        YouTubePlayer.OnInitializedListener {
    RecyclerView recyclerView;
    OffersAdapter eventsAdapter;
    TextView title, description, descriptiontext;
    ImageView imageView;Toolbar toolbar,toolbar1;
    RelativeLayout relativeLayout;
    ProgressBar progressBaroffers;
    boolean status = true;
    /**
     * Becomes true only when isOffer is exactly "no". A missing bundle or extra throws inside the
     * try, so the screen is treated as an offer.
     */
    boolean isProduct = false ;
    private Context context = this;
    YouTubePlayerView youtubeimageview;
    String link,title1;
    /**
     * Request code that links the player error dialog to onActivityResult.
     */
    private static final int RECOVERY_REQUEST = 1;
    private YouTubePlayerView youTubeView;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                getWindow().setStatusBarColor(Color.parseColor(AppPreference.getInstance().getColorPrimaryDark(context)));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        setContentView(R.layout.offers_details);
        // On an exception isProduct keeps its earlier value, which is false.
        try {
            if(getIntent().getExtras().getString("isOffer").equals("no")){
                isProduct = true;
            }else {
                isProduct = false;
            }
        }catch (Exception er){
            er.printStackTrace();
        }
        progressBaroffers = (ProgressBar) findViewById(R.id.progressBaroffers);
        descriptiontext = (TextView) findViewById(R.id.description);
        title = (TextView) findViewById(R.id.title);
        // A malformed stored colour throws in parseColor; the catch keeps the layout's colours.
        try{
            title.setBackgroundColor(Color.parseColor(AppPreference.getInstance().getColorPrimary(context)));
            descriptiontext.setTextColor(Color.parseColor(AppPreference.getInstance().getColorPrimary(context)));

        }catch (Exception e){
            e.printStackTrace();
        }
        toolbar=(Toolbar)findViewById(R.id.toolbar);
        toolbar1=(Toolbar)findViewById(R.id.toolbar1);
        relativeLayout=(RelativeLayout)findViewById(R.id.rel);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        toolbar1.setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
               finish();
            }
        });
        description = (TextView) findViewById(R.id.details);
        imageView = (ImageView) findViewById(R.id.image);
        youtubeimageview = (YouTubePlayerView)findViewById(R.id.youtube_view);
        // Everything starts hidden, and each block below reveals only what its extra supplies.
        title.setVisibility(View.GONE);
        description.setVisibility(View.GONE);
        imageView.setVisibility(View.GONE);
        youtubeimageview.setVisibility(View.GONE);
        relativeLayout.setVisibility(View.GONE);
        // If the extras bundle is absent or the description is missing, the lookup or the Log.d
        // call throws (Log rejects a null message) before setText, and the catch hides the view.
        try {
            String description1 = getIntent().getExtras().getString("description");
            Log.d("description", description1);
                description.setVisibility(View.VISIBLE);
                description.setText(description1);
        } catch (Exception e) {
                description.setVisibility(View.GONE);
            e.printStackTrace();
        }
        try {
             // getStringExtra returns null for a missing title, and Log.d then throws, so the
             // catch hides the title instead of showing empty text.
             title1  = getIntent().getStringExtra("title");
            Log.d("title", title1);
            title.setVisibility(View.VISIBLE);
            title.setText(title1);


        } catch (Exception e) {
            title.setVisibility(View.GONE);
            e.printStackTrace();
        }
        if(status){
            try {
                // An offer's image is centre-cropped and a product's is not; the rest of the
                // loading is the same.
                if(!isProduct){
                            // A missing image extra makes equals throw, and the outer catch hides
                            // the image. An empty string keeps the view visible but loads nothing.
                            final String  image = getIntent().getExtras().getString("image");
                            imageView.setVisibility(View.VISIBLE);
                            if (!image.equals("")) {
                                try {
                                    // Try the offline cache first, then fall back to the network
                                    Picasso.with(context).load(image).placeholder(ContextCompat.getDrawable(context,R.drawable.placeholder2)).resize(0, (int) context.getResources().getDimension(R.dimen.dp_300)).centerCrop().networkPolicy(NetworkPolicy.OFFLINE).into(imageView, new com.squareup.picasso.Callback() {
                                        @Override
                                        public void onSuccess() {
                                        }

                                        @Override
                                        public void onError() {
                                            // The second attempt drops the offline policy, so
                                            // Picasso may fetch from the network.
                                            Picasso.with(context).load(image).placeholder(ContextCompat.getDrawable(context,R.drawable.placeholder2)).resize(0, (int) context.getResources().getDimension(R.dimen.dp_300)).centerCrop().into(imageView, new com.squareup.picasso.Callback() {
                                                @Override
                                                public void onSuccess() {
                                                }

                                                @Override
                                                public void onError() {
                                                    Log.v("Picasso", "Could not fetch image");
                                                }
                                            });
                                        }
                                    });
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                } else {
                        final String  image = getIntent().getExtras().getString("image");
                        imageView.setVisibility(View.VISIBLE);
                        if (!image.equals("")) {
                            try {
                                // The product path uses the same two-step load, offline first and
                                // then the network, without centre-crop.
                                Picasso.with(context).load(image).placeholder(ContextCompat.getDrawable(context,R.drawable.placeholder2)).resize(0, (int) context.getResources().getDimension(R.dimen.dp_300)).networkPolicy(NetworkPolicy.OFFLINE).into(imageView, new com.squareup.picasso.Callback() {
                                    @Override
                                    public void onSuccess() {
                                    }

                                    @Override
                                    public void onError() {
                                        Picasso.with(context).load(image).placeholder(ContextCompat.getDrawable(context,R.drawable.placeholder2)).resize(0, (int) context.getResources().getDimension(R.dimen.dp_300)).into(imageView, new com.squareup.picasso.Callback() {
                                            @Override
                                            public void onSuccess() {
                                            }

                                            @Override
                                            public void onError() {
                                                Log.v("Picasso", "Could not fetch image");
                                            }
                                        });
                                    }
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                }

            } catch (Exception e) {
                    imageView.setVisibility(View.GONE);
                    e.printStackTrace();
            }

        }

    }

    /**
     * Looks up the player view and starts asynchronous initialisation, with this activity as the
     * listener. youTubeView is set only here.
     */
    public void youtube(){
        youTubeView = (YouTubePlayerView) findViewById(R.id.youtube_view);
        youTubeView.initialize("YOUR_YOUTUBE_API_KEY", this);
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
        // A restored player keeps its state, so the video is cued only on a fresh initialisation.
        // cueVideo loads link without starting playback.
        if (!wasRestored) {
            player.cueVideo(link);
        }
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult errorReason) {
        // The error dialog for a recoverable failure is opened with RECOVERY_REQUEST, so its
        // outcome arrives in onActivityResult.
        if (errorReason.isUserRecoverableError()) {
            errorReason.getErrorDialog(this, RECOVERY_REQUEST).show();
        } else {
            String errorMessage = "Cannot play video";
            Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked, so any return carrying this request code retries.
        if (requestCode == RECOVERY_REQUEST) {
            // Retry initialization if user performed a recovery action
            getYouTubePlayerProvider().initialize("YOUR_YOUTUBE_API_KEY", this);
        }
    }

    /**
     * Returns the view stored by youtube(), and null if that has not yet run.
     */
    protected YouTubePlayer.Provider getYouTubePlayerProvider() {
        return youTubeView;
    }
}
