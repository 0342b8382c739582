/*
 * Lets the user submit either a YouTube video link or a YouTube channel to the backend from one
 * screen, with the "showvideo" extra choosing which of the two forms is visible. While a link is
 * typed, videoid pulls the id out of it, and the thumbnail view previews that id once initialize
 * has handed over a thumbnail loader. Both submit buttons check their input, build a small
 * parameter map and go through sendVideoToServer. That method shows the progress bar, reads the
 * reply's "success" flag and clears the form that was sent. The thumbnail loader is kept from its
 * initialisation until onDestroy releases it.
 */
package com.meldadex.applopfeedapp;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.meldadex.MeldadexApplication;
import com.meldadex.R;
import com.meldadex.applopfeedapp.adapters.DigitalDukaanPost;
import com.meldadex.utils.AppPreference;
import com.meldadex.utils.Utility;
import com.meldadex.volley.RequestCallback;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubeThumbnailLoader;
import com.google.android.youtube.player.YouTubeThumbnailView;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adds a YouTube video or a YouTube channel to the business app. The "showvideo" extra "video"
 * shows the video form (a video URL, previewed by its thumbnail); any other value shows the
 * channel form (the channel's user name and id). Both are sent with addVideoIST.
 */
public class AddVideoActivityPost extends AppCompatActivity {
    @BindView(R.id.back_icon)
    TextView backIcon;
    @BindView(R.id.tv_video_url)
    TextView tvVideoUrl;
    @BindView(R.id.tv_channel_username)
    TextView tvChannelUserName;
    @BindView(R.id.add_url_container)
    LinearLayout addUrlContainer;
    @BindView(R.id.thumbnail)
    YouTubeThumbnailView thumbnailView;
    @BindView(R.id.add_username_container)
    LinearLayout addUserNameContainer;
    @BindView(R.id.ll_video_url)
    LinearLayout llVideoUrl;
    @BindView(R.id.ll_channel_username)
    LinearLayout llChannelUserName;
    @BindView(R.id.submit_video_url)
    TextView submitVideoUrl;
    @BindView(R.id.submit_video_username)
    TextView submitVideoUsername;
    @BindView(R.id.et_video_username)
    EditText etVideoUsername;
    @BindView(R.id.et_video_url)
    EditText etVideoUrl;
    @BindView(R.id.channelid)
    EditText channelid;
    @BindView(R.id.progressbarvideos)
    ProgressBar progressbarvideos;
    @BindView(R.id.share)
    TextView share;
    @BindView(R.id.lineartoolbar)
    LinearLayout lineartoolbar;
    @BindView(R.id.sharevideopost)
    TextView sharevideopost;
    @BindView(R.id.uploadvideo)
    TextView video;

    /**
     * Kept as a field so the anonymous listeners below can use the activity as context for toasts
     * and messages.
     */
    private Context context = this;
    /**
     * Null until thumbnailView.initialize reports success; each use checks for null, so typing a
     * link before then just keeps the thumbnail hidden.
     */
    YouTubeThumbnailLoader thumbnailLoader;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_video);
        ButterKnife.bind(this);
        // A colour string that Color.parseColor rejects is caught here, and the toolbar keeps its
        // layout colour.
        try {
            lineartoolbar.setBackgroundColor(Color.parseColor(AppPreference.getInstance().getColorPrimary(context)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Comparing from the constant side means a missing extra gives false without an exception,
        // so the screen falls through to the channel form.
        if ("video".equals(getIntent().getStringExtra("showvideo"))) {
            addUrlContainer.setVisibility(View.VISIBLE);
            addUserNameContainer.setVisibility(View.GONE);
        } else {
            addUrlContainer.setVisibility(View.GONE);
            addUserNameContainer.setVisibility(View.VISIBLE);
        }

        // Initialisation is asynchronous, and the loader only becomes usable inside
        // onInitializationSuccess, which is why the text watcher checks it for null.
        thumbnailView.initialize("YOUR_YOUTUBE_API_KEY", new YouTubeThumbnailView.OnInitializedListener() {
            @Override
            public void onInitializationSuccess(YouTubeThumbnailView youTubeThumbnailView, YouTubeThumbnailLoader youTubeThumbnailLoader) {
                thumbnailLoader = youTubeThumbnailLoader;
            }

            @Override
            public void onInitializationFailure(YouTubeThumbnailView youTubeThumbnailView, YouTubeInitializationResult youTubeInitializationResult) {
            }
        });
        // The thumbnail follows the URL as it is typed
        etVideoUrl.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit, so a link that stops parsing, for example after part of it
                // is deleted, hides the preview instead of keeping the old video.
                String id = videoid(s.toString());
                if (id != null && thumbnailLoader != null) {
                    thumbnailView.setVisibility(View.VISIBLE);
                    thumbnailLoader.setVideo(id);
                } else {
                    thumbnailView.setVisibility(View.GONE);
                }
            }
        });

        submitVideoUrl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The link is trimmed before both checks, so a field holding only spaces counts as
                // empty rather than as an invalid link.
                String url = etVideoUrl.getText().toString().trim();
                if (url.isEmpty()) {
                    Toast.makeText(context, "Enter video url", Toast.LENGTH_SHORT).show();
                } else if (videoid(url) == null) {
                    Toast.makeText(context, "Enter a valid YouTube video url", Toast.LENGTH_SHORT).show();
                } else {
                    HashMap<String, String> requestJson = new HashMap<>();
                    requestJson.put("video_url", url);
                    // true marks a video, so the success branch clears the URL field and flags the
                    // home to refresh.
                    sendVideoToServer("http://backend.example/api/addVideo", requestJson, true);
                }
            }
        });
        submitVideoUsername.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the channel id is required; the user name is sent as title even when it is
                // empty.
                String id = channelid.getText().toString().trim();
                if (id.isEmpty()) {
                    Toast.makeText(context, "Enter channel id", Toast.LENGTH_SHORT).show();
                } else {
                    HashMap<String, String> requestJson = new HashMap<>();
                    requestJson.put("channel_id", id);
                    requestJson.put("title", etVideoUsername.getText().toString().trim());
                    // false routes the reply to the channel branch, which empties both channel
                    // fields.
                    sendVideoToServer("http://backend.example/api/addChannel", requestJson, false);
                }
            }
        });
    }

    /**
     * The YouTube video id in a watch, short or embed link, or null.
     */
    public String videoid(String text) {
        Pattern pattern = Pattern.compile("(?<=watch\\?v=|/videos/|embed/|youtu.be/|/v/|/e/|watch\\?v%3D|watch\\?feature=player_embedded&v=|%2Fvideos%2F|embed%2F|youtu.be%2F|%2Fv%2F)[^#&?\\n]+");
        Matcher matcher = pattern.matcher(text);
        // Only the first match is used; text with none of the prefixes returns null, which both
        // callers treat as not a video link.
        if (matcher.find()) {
            return matcher.group();
        }
        return null;
    }

    private void sendVideoToServer(String url, HashMap<String, String> requestJson, final boolean isVideo) {
        progressbarvideos.setVisibility(View.VISIBLE);
        MeldadexApplication.restClient.addVideoIST(context, url, new RequestCallback<String>() {
            @Override
            public void onSuccessRestResponse(Exception exception, String resp) {
                progressbarvideos.setVisibility(View.GONE);
                try {
                    // The exception is checked first, so a failed call never reaches JSON parsing;
                    // a reply whose success is false gets the same retry message.
                    if (exception == null && new JSONObject(resp).getBoolean("success")) {
                        if (isVideo) {
                            // The home refetches its videos section when it resumes
                            DigitalDukaanPost.getInstance().setCallServerMethods(3);
                            Utility.showMessage(context, "Video added successfully.");
                            etVideoUrl.setText("");
                        } else {
                            Utility.showMessage(context, "Channel added successfully.");
                            channelid.setText("");
                            etVideoUsername.setText("");
                        }
                    } else {
                        Utility.showMessage(context, "Unable to add. Try again");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Utility.showMessage(context, "Unable to add. Try again");
                }
            }

            @Override
            public void onErrorRestResponse(VolleyError error) {
                progressbarvideos.setVisibility(View.GONE);
                // Every Volley error is shown as a connection problem, whatever its cause; the
                // details only go to the log.
                Utility.showMessage(context, "Check your internet connection");
                Log.d("AddVideoActivityPost", "Error: " + error.getMessage());
            }
        }, requestJson, new HashMap<String, String>());
    }

    @Override
    protected void onDestroy() {
        // Releases the loader when the screen goes away; the null check covers an initialisation
        // that never succeeded.
        if (thumbnailLoader != null) {
            thumbnailLoader.release();
            thumbnailLoader = null;
        }
        super.onDestroy();
    }
}
