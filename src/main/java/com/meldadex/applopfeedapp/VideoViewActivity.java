/*
 * Shows one post handed in through the intent and plays its video, also offering a banner ad, a
 * favourite button and sharing. onCreate reads the PostModelPost from the "bundle" extra and fills
 * the header views. It tries a VideoView with the "videolink" extra; if that setup throws, it
 * switches to a YouTube player cued with the last path segment of "youtube_link". Sharing runs
 * share → fillData, which copies the post into the cardview1 layout. It then either sends text
 * with a deep link, or renders that card to a PNG and hands it to shareBitmap or storeImage. The
 * fields download, descriptiondata, shortlink and destination_image carry state between these
 * steps. Server replies for the favourite (5555) and the counter (7654) return through onResponse.
 */
package com.meldadex.applopfeedapp;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.meldadex.R;
import com.meldadex.applopfeedapp.models.loginmodel.LoginResponsePost;
import com.meldadex.applopfeedapp.models.posts.PostModelPost;
import com.meldadex.applopfeedapp.network.ApiInterfacePost;
import com.meldadex.applopfeedapp.network.RestHttpApiClientPost;
import com.meldadex.applopfeedapp.networkserverAPI.CallToServerDataPost;
import com.meldadex.applopfeedapp.networkserverAPI.NetworkCallInterfacePost;
import com.meldadex.applopfeedapp.utils.ConstantsPost;
import com.meldadex.applopfeedapp.utils.UtilityPost;
import com.meldadex.customview.MyNestedScrollView;
import com.meldadex.deeplink.DeepLinkManager;
import com.meldadex.utils.AppSharedPreference;
import com.meldadex.utils.UtilsHelper;
import com.meldadex.volley.RequestCallback;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.google.gson.JsonParseException;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

import org.apache.commons.lang3.StringEscapeUtils;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * Extends YouTubeBaseActivity because the YouTube player library requires a YouTubePlayerView to
 * live in such an activity. The two interfaces receive the player initialization callbacks and the
 * CallToServerDataPost replies.
 */
public class VideoViewActivity extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener, NetworkCallInterfacePost {
    /**
     * The activity itself; the deep-link calls cast it back to Activity, so it must stay the
     * activity instance.
     */
    private Context context = this;
    /**
     * Request code for the YouTube recovery dialog, matched again in onActivityResult to retry
     * initialization.
     */
    private static final int RECOVERY_REQUEST = 1;
    @BindView(R.id.name)
    protected TextView name;

    @BindView(R.id.image1)
    protected ImageView image1;
    @BindView(R.id.about)
    protected TextView about;
    @BindView(R.id.postdescription)
    protected TextView postdescription;

    ImageView image;
    @BindView(R.id.fav)
    protected ImageView fav;
    @BindView(R.id.favlinear)
    protected LinearLayout favlinear;
    @BindView(R.id.sharelinear)
    protected LinearLayout sharelinear;
    TextView title, description, time, icontext, postdesc;
    ImageView bigimage, play;
    TextView post;
    CardView viewphoto1, view2;
    RelativeLayout relativedata;
    ImageView strip, messenger, whatsapp;
    View view;
    @BindView(R.id.youtube_view)
    protected YouTubePlayerView youTubePlayerView;
    String link = "";
    /**
     * Filled from the "shortLink" field of each deep-link response, so the latest reply overwrites
     * earlier ones.
     */
    String shortlink = "";
    Toolbar toolbar;
    MyNestedScrollView relative;
    VideoView videoview;
    /**
     * Path of the most recently rendered PNG, set in getBitmapFromView before the share or store
     * step.
     */
    String path = "";
    Bitmap bitmap;
    ProgressDialog pDialog;
    /**
     * Mode flag: true saves the rendered card, false shares it. share() sets it, and fillData and
     * the delayed render read it, so it must be set before fillData runs.
     */
    boolean download = false;
    ImageView apploplogo;
    private AdView adView;
    ProgressDialog pd;
    /**
     * Text placed before the short link in image shares; fillData resets it to "" and sets it to
     * the video URL for "video" and "video_upload" posts.
     */
    String descriptiondata = "";
    /**
     * Remembers the type of the last counter request sent by addCounter.
     */
    String typeaction = "";
    /**
     * The post read from the intent; it stays null when the intent carries no extras.
     */
    PostModelPost postModelPost;
    /**
     * PNG file produced by the latest render; shareBitmap attaches it as the stream.
     */
    File destination_image;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar colour comes from the "titlebg" preference. An empty or malformed colour
        // string makes Color.parseColor throw, which is caught, so the theme colour stays.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                Window window = getWindow();
                window.setStatusBarColor(Color.parseColor(AppSharedPreference.getPreferences(context, "titlebg")));
            } catch (Exception er) {
                er.printStackTrace();
            }
        }
        setContentView(R.layout.activity_video_view);
        // Must follow setContentView: the @BindView fields are looked up in the inflated layout
        // and stay null until this call.
        ButterKnife.bind(this);
        // Creates a 90-dp-high banner and adds it to banner_container; the listener below only
        // logs load errors.
        adView = new AdView(this, "YOUR_FACEBOOK_PLACEMENT_ID", AdSize.BANNER_HEIGHT_90);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                UtilsHelper.printLog(context, "Error: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        // Loads after the listener is attached so that load errors reach onError.
        adView.loadAd();
        toolbar = findViewById(R.id.toolbar);
        videoview = findViewById(R.id.video);
        viewphoto1 = findViewById(R.id.cardview1);
        relativedata = findViewById(R.id.relativedata);

        view2 = findViewById(R.id.view2);
        image = findViewById(R.id.image);
        apploplogo = findViewById(R.id.apploplogo);
        strip = findViewById(R.id.strip);
        messenger = findViewById(R.id.messenger);
        whatsapp = findViewById(R.id.whatsapp);
        title = findViewById(R.id.title);
        description = findViewById(R.id.desc);
        time = findViewById(R.id.time);
        post = findViewById(R.id.post);
        bigimage = findViewById(R.id.bigimage);
        play = findViewById(R.id.play);
        icontext = findViewById(R.id.icontext);
        postdesc = findViewById(R.id.postdesc);
        relative = findViewById(R.id.relative);

        if (getIntent().getExtras() != null) {
            // Callers must put a Bundle under "bundle" whose "model" entry is a serialized
            // PostModelPost.
            Bundle args = getIntent().getBundleExtra("bundle");
            postModelPost = (PostModelPost) args.getSerializable("model");
            try {
                // A null Boolean throws when unboxed here, and the catch leaves the heart
                // unfilled. An already-favourited post gets the same filled, tinted, disabled
                // state that onResponse sets after a successful favourite.
                Boolean fav_status = postModelPost.getFav_status();
                if (fav_status) {
                    fav.setImageDrawable(getResources().getDrawable(R.drawable.ic_favorite_black_24dp));
                    fav.setColorFilter(ContextCompat.getColor(context, R.color.colorAccentLogo), PorterDuff.Mode.SRC_IN);
                    fav.setClickable(false);
                    fav.setEnabled(false);
                }
            } catch (Exception er) {
                er.printStackTrace();
            }
            // Each field is set in its own try so that one missing value does not stop the others
            // from being filled.
            try {
                name.setText(postModelPost.getLopName());
            } catch (Exception er) {
                er.printStackTrace();
            }

            try {
                // unescapeJava turns stored escape sequences into real characters; for example,
                // the text "Hi\nthere" written with a literal backslash shows as two lines.
                about.setText(StringEscapeUtils.unescapeJava(postModelPost.getLop_about()));
            } catch (Exception er) {
                er.printStackTrace();
            }

            try {
                postdescription.setText(StringEscapeUtils.unescapeJava(postModelPost.getPostDescription()));
            } catch (Exception er) {
                er.printStackTrace();
            }

            try {
                // The icon view is hidden only when the load call itself throws; a download that
                // fails later leaves it visible.
                image1.setVisibility(View.VISIBLE);
                Picasso.with(context).load(postModelPost.getIcon()).into(image1);
            } catch (Exception er) {
                image1.setVisibility(View.GONE);
                er.printStackTrace();
            }

            // This dialog is dismissed in onPrepared, in onError, in the fallback catch below, or
            // in onInitializationSuccess, whichever path playback takes.
            pd = new ProgressDialog(this);
            pd.setMessage("Buffering video please wait...");
            pd.show();

            // VideoView playback is tried first. Only an exception thrown inside this block leads
            // to the YouTube path, for example a missing "videolink" extra, since Uri.parse
            // rejects null.
            try {
                String video = getIntent().getStringExtra("videolink");
                videoview.setVisibility(View.VISIBLE);
                youTubePlayerView.setVisibility(View.GONE);
                MediaController mc = new MediaController(this);
                mc.setAnchorView(videoview);
                mc.setMediaPlayer(videoview);
                //Location of Media File
                Uri uri = Uri.parse(video);
                //Starting VideView by setting MediaController and URI
                videoview.setMediaController(mc);
                videoview.setVideoURI(uri);
                // start() before preparation is allowed; VideoView records the request and plays
                // once the media is prepared.
                videoview.start();
                videoview.requestFocus();
                videoview.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    // Close the progress dialog once the video is ready
                    public void onPrepared(MediaPlayer mp) {
                        pd.dismiss();
                    }
                });
                videoview.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    // Returning false tells VideoView the error was not handled, so it still shows
                    // its own error dialog after the progress dialog closes.
                    public boolean onError(MediaPlayer mp, int what, int extra) {
                        pd.dismiss();
                        return false;
                    }
                });
            } catch (Exception er) {
                // Fallback path: hide the VideoView, show the YouTube view and switch the source
                // to the "youtube_link" extra.
                pd.dismiss();
                link = getIntent().getStringExtra("youtube_link");
                videoview.setVisibility(View.GONE);
                youTubePlayerView.setVisibility(View.VISIBLE);
                try {
                    // Only the last path segment is kept as the video id; if the link cannot be
                    // parsed, the exception is caught and link keeps the raw extra.
                    link = Uri.parse(link).getLastPathSegment();
                    Log.d("link", link);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The result arrives in onInitializationSuccess or onInitializationFailure,
                // because this activity is the listener.
                youTubePlayerView.initialize("YOUR_YOUTUBE_API_KEY", this);

                er.printStackTrace();
            }
        }


        try {
            // Toolbar colours are applied only for non-empty preferences; a malformed value
            // throws, which is caught, leaving the layout colours.
            if (!AppSharedPreference.getPreferences(context, "titlebg").equalsIgnoreCase(""))
                toolbar.setBackgroundColor(Color.parseColor(AppSharedPreference.getPreferences(context, "titlebg")));
            if (!AppSharedPreference.getPreferences(context, "titlecolor").equalsIgnoreCase(""))
                toolbar.setTitleTextColor(Color.parseColor(AppSharedPreference.getPreferences(context, "titlecolor")));
        } catch (Exception er) {
            er.printStackTrace();
        }

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        sharelinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the share flow in share mode (download false).
                share(false);
            }
        });

        favlinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the favourite request; the heart changes only after the server confirms,
                // in onResponse.
                postFavoriteToServer(postModelPost);
            }
        });
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
        // When the player restored its own state, it already has its video, so the video is cued
        // only on a fresh start. cueVideo loads the video without starting playback.
        if (!wasRestored) {
            player.cueVideo(link);
            pd.dismiss();
        }
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult errorReason) {
        // Only user-recoverable errors show a dialog, whose outcome returns to onActivityResult;
        // other failures leave the player view empty.
        if (errorReason.isUserRecoverableError()) {
            errorReason.getErrorDialog(this, RECOVERY_REQUEST).show();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the banner ad before the activity is torn down.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Retries initialization after the recovery dialog whatever the resultCode was; a second
        // recoverable failure shows the dialog again.
        if (requestCode == RECOVERY_REQUEST) {
            try {
                // Retry initialization if user performed a recovery action
                getYouTubePlayerProvider().initialize("YOUR_YOUTUBE_API_KEY", this);
            } catch (Exception er) {
                er.printStackTrace();
            }
        }
    }

    /**
     * The YouTubePlayerView is itself the provider, so the retry reuses the same view.
     */
    protected YouTubePlayer.Provider getYouTubePlayerProvider() {
        return youTubePlayerView;
    }

    public void share(boolean download) {
        // The flag is stored first because fillData and the delayed render both read it.
        this.download = download;
        fillData(postModelPost);

    }

    /**
     * Asks DeepLinkManager for a share link built from the post's slug, lop name, user id, post id
     * and package name. On success, it sends the PNG file plus text to one fixed target package.
     * The text is descriptiondata, a blank line, the short link, then R.string.lasttext. For an
     * image post, descriptiondata is "", so the text starts with the two newlines.
     */
    private void shareBitmap(Bitmap bitmap, File fileName) {

        try {
            DeepLinkManager.getInstance((Activity) context).createLongLinkSharePost(postModelPost.getUser_slug(), postModelPost.getLopName(), AppSharedPreference.getPreferences(context, "USER_ID"), postModelPost.getPost_id(),
                    postModelPost.getPackage_name(), new RequestCallback<String>() {
                        @Override
                        public void onSuccessRestResponse(Exception e, String result) {
                            // Retrieved Links from servers.
                            if (e != null) {
                                Log.e("DeepLinkManager", "Error returned");
                            } else {
                                try {
                                    JSONObject jsonObject = new JSONObject(result);
                                    Log.e("Received result : ", jsonObject.toString());
                                    Log.e("DeepLinkManager", jsonObject.toString());
                                    // getString throws JSONException when "shortLink" is absent,
                                    // which lands in the "Try again later" branch below.
                                    shortlink = jsonObject.getString("shortLink");
                                    try {
                                        Intent intent = new Intent(Intent.ACTION_SEND);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        // The intent is pinned to one package; if it is not
                                        // installed, startActivity throws and the catch shows the
                                        // downloadwhatsapp snackbar.
                                        intent.setPackage("com.whatsapp");
                                        // The image is passed as a file Uri in EXTRA_STREAM, typed
                                        // image/png below.
                                        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(fileName));
                                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                        intent.putExtra(Intent.EXTRA_TEXT, descriptiondata + "\n\n" + shortlink + getString(R.string.lasttext));
                                        intent.setType("image/png");
                                        startActivity(intent);
                                    } catch (Exception er) {
                                        UtilityPost.showSnackBarMessage(relative, getString(R.string.downloadwhatsapp), Snackbar.LENGTH_SHORT);
                                        er.printStackTrace();
                                    }
                                } catch (NullPointerException | JsonParseException e1) {
                                    UtilityPost.showSnackBarMessage(relative, "Try again later", 1000);
                                    Log.e("DeepLinkManager", "Try again later");
                                    e1.printStackTrace();
                                } catch (JSONException e1) {
                                    UtilityPost.showSnackBarMessage(relative, "Try again later", 1000);
                                    Log.e("DeepLinkManager", "Try again later");
                                    e1.printStackTrace();
                                }
                            }
                        }

                        @Override
                        public void onErrorRestResponse(VolleyError error) {
                            // A request-level error is only logged; the user sees no message
                            // beyond the earlier "sharing" snackbar.
                            Log.e("DeepLinkManager", "Error returned : " + error.getMessage());
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Draws the given view into an ARGB_8888 bitmap of its current size and writes it as a PNG to
     * a new file. It then passes the result to storeImage or shareBitmap according to the download
     * flag. A view with zero width or height makes createBitmap throw, and the outer catch ends
     * the flow with nothing shared.
     */
    public void getBitmapFromView(View view) {
        try {
            Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(),
                    view.getHeight(), Bitmap.Config.ARGB_8888);
            Log.d("measureupdate", "bitmap");
            Canvas canvas = new Canvas(returnedBitmap);
            Drawable bgDrawable = view.getBackground();
            // The background, or white when there is none, is painted first so that transparent
            // parts of the card come out opaque in the PNG.
            if (bgDrawable != null)
                bgDrawable.draw(canvas);
            else
                canvas.drawColor(getResources().getColor(R.color.colorWhite));
            view.draw(canvas);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            if (returnedBitmap != null) {
                try {
                    // The quality value 100 is ignored for PNG, which is lossless.
                    returnedBitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }

            }
            // The file is named after the current time in milliseconds, in the external storage
            // root, so each render gets a new name.
            destination_image = new File(Environment.getExternalStorageDirectory(), System.currentTimeMillis() + ".png");
            try {
                // createNewFile returns false if the file already exists; then nothing is written,
                // yet the path below is still used.
                Boolean res = destination_image.createNewFile();
                if (res) {
                    FileOutputStream fo = new FileOutputStream(destination_image);
                    try {
                        fo.write(bytes.toByteArray());
                    } finally {
                        fo.close();
                    }
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Both the path and the bitmap are kept in fields before branching on the mode flag.
            path = destination_image.toString();
            bitmap = returnedBitmap;
            if (download)
                storeImage(bitmap, path);
            else {
                shareBitmap(bitmap, destination_image);
            }
        } catch (Exception er) {
            er.printStackTrace();
        }
    }

    /**
     * The PNG is already on disk. This broadcasts a media-scan request so that gallery apps index
     * the file, records a "download" counter for the post and confirms with a snackbar.
     */
    private void storeImage(Bitmap imageData, String filename) {
        try {

            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            File f = new File(filename);
            Uri contentUri = Uri.fromFile(f);
            mediaScanIntent.setData(contentUri);
            context.sendBroadcast(mediaScanIntent);
            addCounter("download", postModelPost.getPost_id());
            UtilityPost.showSnackBarMessage(relative, getString(R.string.downloaded_successfully), Snackbar.LENGTH_SHORT);
        } catch (Exception e) {
            Log.w("TAG", "Error saving image file: " + e.getMessage());
        }
    }


    /**
     * Sends a usage counter of the given type ("download" or "like") for a post. User and action
     * parameters go in two separate maps, and the reply is routed to onResponse under code 7654.
     */
    private void addCounter(String type, String post_id) {
        typeaction = type;

        HashMap<String, String> userParams = new HashMap<String, String>();
        userParams.put("USERID", AppSharedPreference.getPreferences(context, "USER_ID"));
        HashMap<String, String> actionParams = new HashMap<String, String>();
        actionParams.put("type", type);
        actionParams.put("post_id", post_id);

        // Initializing Retrofit Call Objects.
        ApiInterfacePost apiService
                = RestHttpApiClientPost.getClient().create(ApiInterfacePost.class);

        Call<LoginResponsePost> call
                = apiService.addCounter(userParams, actionParams);

        CallToServerDataPost networkCallHandler
                = new CallToServerDataPost(context, this, 7654);
        networkCallHandler.callToServerData(call, relative);
    }

    /**
     * Copies the post into the card views used for the share image. It first resets the big image,
     * play icon and text body, so repeated calls do not keep views from an earlier post type. Each
     * post-type section sits in its own try, so a missing field only hides its own view.
     */
    public void fillData(PostModelPost sharedPost) {
        descriptiondata = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            bigimage.setForeground(null);
        bigimage.setVisibility(View.GONE);
        play.setVisibility(View.GONE);
        post.setVisibility(View.GONE);
        title.setText(sharedPost.getLopName());
        try {
            // An empty about text hides the description; a null one throws, and the catch also
            // hides it.
            if (sharedPost.getLop_about().equalsIgnoreCase(""))
                description.setVisibility(View.GONE);
            else {
                description.setText(sharedPost.getLop_about());
                description.setVisibility(View.VISIBLE);
            }
        } catch (Exception er) {
            description.setVisibility(View.GONE);
            er.printStackTrace();
        }
        try {
            if (sharedPost.getPostDescription().equalsIgnoreCase("")) {
                postdesc.setVisibility(View.GONE);
            } else {
                postdesc.setVisibility(View.VISIBLE);
                postdesc.setText(StringEscapeUtils.unescapeJava(sharedPost.getPostDescription()));
            }
        } catch (Exception er) {
            postdesc.setVisibility(View.GONE);
            er.printStackTrace();
        }
        try {
            // Without an icon, the first letter of the lop name, upper-cased, stands in; for
            // example "news" shows "N". An empty name makes charAt throw, and the catch falls back
            // to UtilityPost.firstLetter.
            if (sharedPost.getIcon().equalsIgnoreCase("")) {
                view2.setVisibility(View.GONE);
                icontext.setVisibility(View.VISIBLE);
                char firstletter = sharedPost.getLopName().toUpperCase().charAt(0);
                icontext.setText(String.valueOf(firstletter));
            } else {
                view2.setVisibility(View.VISIBLE);
                icontext.setVisibility(View.GONE);
                image.setVisibility(View.VISIBLE);
                Picasso.with(context).load(sharedPost.getIcon()).resize(45, 45).into(image);
            }
        } catch (Exception er) {
            view2.setVisibility(View.GONE);
            icontext.setVisibility(View.VISIBLE);
            icontext.setText(UtilityPost.firstLetter(sharedPost.getLopName()));
            er.printStackTrace();
        }
        try {
            // For "image" posts, the big image appears only when an image URL is present and not
            // empty.
            if (sharedPost.getPostType().equalsIgnoreCase("image")) {
                if (sharedPost.getImage() != null && !sharedPost.getImage().equalsIgnoreCase("")) {
                    bigimage.setVisibility(View.VISIBLE);
                    Picasso.with(context).load(sharedPost.getImage()).into(bigimage);
                } else
                    bigimage.setVisibility(View.GONE);
            }
        } catch (Exception er) {
            bigimage.setVisibility(View.GONE);
            er.printStackTrace();
        }
        try {
            // "video" posts use the video link as the share text, and show the thumbnail with a
            // gradient overlay (API 23 and up) and the play icon.
            if (sharedPost.getPostType().equalsIgnoreCase("video")) {
                descriptiondata = sharedPost.getVideoLink();
                bigimage.setVisibility(View.VISIBLE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    bigimage.setForeground(context.getResources().getDrawable(R.drawable.gradient_main));
                Picasso.with(context).load(sharedPost.getVideo_thumbnail()).into(bigimage);
                play.setVisibility(View.VISIBLE);
                post.setVisibility(View.GONE);
            }
        } catch (Exception er) {
            bigimage.setVisibility(View.GONE);
            er.printStackTrace();
        }
        try {
            // The about text is handled again to set alignment: with no about text, the header
            // content is centred vertically; otherwise it starts at the top.
            if (sharedPost.getLop_about().equalsIgnoreCase("")) {
                relativedata.setGravity(Gravity.CENTER_VERTICAL);
                description.setVisibility(View.GONE);
            } else {
                relativedata.setGravity(Gravity.TOP);
                description.setText(sharedPost.getLop_about());
                description.setVisibility(View.VISIBLE);
            }
        } catch (Exception er) {
            description.setVisibility(View.GONE);
            er.printStackTrace();
        }
        try {
            // "text" posts show the unescaped description in the post view on the post's own
            // background colour; an invalid colour leaves the default background.
            if (sharedPost.getPostType().equalsIgnoreCase("text")) {
                postdesc.setVisibility(View.GONE);
                post.setVisibility(View.VISIBLE);
                post.setText(StringEscapeUtils.unescapeJava(sharedPost.getPostDescription()));
                try {
                    post.setBackgroundColor(Color.parseColor(sharedPost.getBackground_color()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception er) {
            post.setVisibility(View.GONE);
            er.printStackTrace();
        }
        try {
            // "video_upload" mirrors "video" but uses the uploaded video URL and its image.
            // OutOfMemoryError is caught as well, so a failed load only hides the big image.
            if (sharedPost.getPostType().equalsIgnoreCase("video_upload")) {
                descriptiondata = sharedPost.getVideo();
                bigimage.setVisibility(View.VISIBLE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    bigimage.setForeground(context.getResources().getDrawable(R.drawable.gradient_main));
                Picasso.with(context).load(sharedPost.getVideo_image()).into(bigimage);
                post.setVisibility(View.GONE);
                play.setVisibility(View.VISIBLE);
            }
        } catch (Exception | OutOfMemoryError er) {
            bigimage.setVisibility(View.GONE);
            er.printStackTrace();
        }
        // The snackbar lasts 1000 ms for download and 5000 ms for share.
        if (download)
            UtilityPost.showSnackBarMessage(relative, getString(R.string.downloading), 1000);
        else
            UtilityPost.showSnackBarMessage(relative, getString(R.string.sharing), 5000);
        // Text posts that are being shared skip the image entirely: they send plain text with a
        // deep link, built like shareBitmap but with the unescaped description. Every other case
        // renders the card.
        if (sharedPost.getPostType().equalsIgnoreCase("text")) {
            if (!download) {
                DeepLinkManager.getInstance((Activity) context).createLongLinkSharePost(postModelPost.getUser_slug(), postModelPost.getLopName(), AppSharedPreference.getPreferences(context, "USER_ID"), postModelPost.getPost_id(),
                        postModelPost.getPackage_name(), new RequestCallback<String>() {
                            @Override
                            public void onSuccessRestResponse(Exception e, String result) {
                                // Retrieved Links from servers.
                                if (e != null) {
                                    Log.e("DeepLinkManager", "Error returned");
                                } else {
                                    try {
                                        JSONObject jsonObject = new JSONObject(result);
                                        Log.e("Received result : ", jsonObject.toString());
                                        Log.e("DeepLinkManager", jsonObject.toString());
                                        shortlink = jsonObject.getString("shortLink");
                                        try {
                                            Intent intent = new Intent(Intent.ACTION_SEND);
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            intent.setPackage("com.whatsapp");
                                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                            intent.putExtra(Intent.EXTRA_TEXT, StringEscapeUtils.unescapeJava(sharedPost.getPostDescription()) + "\n\n" + shortlink + getString(R.string.lasttext));
                                            intent.setType("text/plain");
                                            startActivity(intent);
                                        } catch (Exception er) {
                                            UtilityPost.showSnackBarMessage(relative, getString(R.string.downloadwhatsapp), Snackbar.LENGTH_SHORT);
                                            er.printStackTrace();
                                        }
                                    } catch (NullPointerException | JsonParseException e1) {
                                        UtilityPost.showSnackBarMessage(relative, "Try again later", 1000);
                                        Log.e("DeepLinkManager", "Try again later");
                                        e1.printStackTrace();
                                    } catch (JSONException e1) {
                                        UtilityPost.showSnackBarMessage(relative, "Try again later", 1000);
                                        Log.e("DeepLinkManager", "Try again later");
                                        e1.printStackTrace();
                                    }
                                }
                            }

                            @Override
                            public void onErrorRestResponse(VolleyError error) {
                                Log.e("DeepLinkManager", "Error returned : " + error.getMessage());
                            }
                        });
            } else {
                // The 1000 ms delay lets the views changed above be laid out before the card is
                // measured and drawn. Without it, getWidth and getHeight could still hold the
                // previous layout and images started above could be missing.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The card is rendered only when the storage permission check passes;
                        // otherwise nothing happens here.
                        Boolean permission = UtilityPost.checkPermission(context, ConstantsPost.WRITE_EXTERNAL_STORAGE);
                        if (permission) {
                            getBitmapFromView(viewphoto1);
                        }
                    }
                }, 1000);
            }
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Boolean permission = UtilityPost.checkPermission(context, ConstantsPost.WRITE_EXTERNAL_STORAGE);
                    if (permission) {
                        getBitmapFromView(viewphoto1);
                    }
                }
            }, 1000);
        }
    }

    /**
     * The snackbar appears before the server replies. The request carries the user id plus the
     * post's lop_id and post_id, and is answered in onResponse under code 5555.
     */
    public void postFavoriteToServer(PostModelPost postModel) {
        UtilityPost.showSnackBarMessage(relative, getString(R.string.favoritepost), Snackbar.LENGTH_SHORT);
        HashMap<String, String> userParams = new HashMap<String, String>();
        userParams.put("USERID", AppSharedPreference.getPreferences(context, "USER_ID"));
        HashMap<String, String> actionParams = new HashMap<String, String>();
        actionParams.put("lop_id", postModel.getLop_id());
        actionParams.put("post_id", postModel.getPost_id());

        // Initializing Retrofit Call Objects.
        ApiInterfacePost apiService
                = RestHttpApiClientPost.getClient().create(ApiInterfacePost.class);

        Call<LoginResponsePost> call
                = apiService.postsubscribe(userParams, actionParams);

        CallToServerDataPost networkCallHandler
                = new CallToServerDataPost(context, this, 5555);
        networkCallHandler.callToServerData(call, relative);
    }

    @Override
    public void onResponse(Object response, int responseCode) {
        // Both request codes return a LoginResponsePost; any other code is ignored.
        switch (responseCode) {
            case 5555:
                final LoginResponsePost loginResponse = (LoginResponsePost) response;
                // On success, a "like" counter is sent and the heart is filled and disabled, so
                // the same post cannot be favourited again from this screen.
                if (loginResponse.getSuccess()) {
                    Log.d("success", "true");
                    addCounter("like", postModelPost.getPost_id());
                    fav.setImageDrawable(getResources().getDrawable(R.drawable.ic_favorite_black_24dp));
                    fav.setColorFilter(ContextCompat.getColor(context, R.color.colorAccentLogo), PorterDuff.Mode.SRC_IN);
                    fav.setClickable(false);
                    fav.setEnabled(false);
                } else {
                    UtilityPost.showSnackBarMessage(relative, getString(R.string.unabletoaddfavorite), Snackbar.LENGTH_SHORT);
                }
                break;
            case 7654:
                final LoginResponsePost loginResponse1 = (LoginResponsePost) response;
                if (loginResponse1.getSuccess()) {
                    Log.d("success", "true");
                } else {
                    // A failed counter shows the same unabletoaddfavorite message as a failed
                    // favourite.
                    UtilityPost.showSnackBarMessage(relative, getString(R.string.unabletoaddfavorite), Snackbar.LENGTH_SHORT);
                }
                break;

        }
    }

    @Override
    public void onFailure(Object response, int responseCode) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // On request code 123, a grant for the first permission renders the card, using
            // whichever download mode was set last.
            case 123:
                Log.d("data", "permission");
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    getBitmapFromView(viewphoto1);
                } else {
                    UtilityPost.showSnackBarMessage(relative, getString(R.string.permission_not_granted), Snackbar.LENGTH_SHORT);
                }
                break;
        }
    }

}
