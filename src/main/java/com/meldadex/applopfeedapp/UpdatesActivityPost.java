package com.meldadex.applopfeedapp;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.meldadex.MeldadexApplication;
import com.meldadex.R;
import com.meldadex.applopfeedapp.adapters.MeldadexBotPost;
import com.meldadex.applopfeedapp.utils.AppPreferencePost;
import com.meldadex.utils.AppSharedPreference;
import com.meldadex.volley.RequestCallback;
import com.squareup.picasso.Picasso;

import org.apache.commons.lang3.StringEscapeUtils;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;

/**
 * Writes a new post of the signed-in user. What it posts is handed on by its starters:
 * <ul>
 * <li>extra "select": "image" (a gallery image or gif), "recordvideo" or "video" (a recorded or
 * picked video), each taken from the result Intent kept in MeldadexBotPost; "camera" with the
 * photo file in extra "currentpath";</li>
 * <li>no extra: a text post (the dialog's text and offer choices), or what SplashActivity stored
 * from a share: a shared text (a youtu.be link makes a YouTube video post) or a shared image.</li>
 * </ul>
 * The post goes out as a multipart form through RestClient.postData: postType, postDescription
 * (escaped as the feeds unescape it), language_id (the chosen language, pref "languageid", that
 * the language feed is asked by), background_color for text, videoLink for a YouTube video, and
 * the image, gif or video file. A "success" reply has the home reload its post count and
 * closes the screen.
 */
public class UpdatesActivityPost extends AppCompatActivity {

    static final String POST_URL = "http://feedapp.example/api/add-post";

    protected Context context = this;
    Toolbar toolbar;
    EditText posttext;
    ImageView image;
    TextView medianame;
    TextView post;
    ProgressBar progressbar;
    String postType = "text";
    String mediaPath = "";
    String videoLink = "";
    String background = "#2e2e5e";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                getWindow().setStatusBarColor(Color.parseColor(AppSharedPreference.getPreferences(context, "titlebg")));
            } catch (Exception er) {
                er.printStackTrace();
            }
        }
        setContentView(R.layout.activity_updates_post);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        posttext = (EditText) findViewById(R.id.posttext);
        image = (ImageView) findViewById(R.id.image);
        medianame = (TextView) findViewById(R.id.medianame);
        post = (TextView) findViewById(R.id.post);
        progressbar = (ProgressBar) findViewById(R.id.progressbar);
        setSupportActionBar(toolbar);
        if (!AppSharedPreference.getPreferences(context, "titlebg").equalsIgnoreCase("")) {
            toolbar.setBackgroundColor(Color.parseColor(AppSharedPreference.getPreferences(context, "titlebg")));
        }
        if (!AppSharedPreference.getPreferences(context, "titlecolor").equalsIgnoreCase("")) {
            toolbar.setTitleTextColor(Color.parseColor(AppSharedPreference.getPreferences(context, "titlecolor")));
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        readPostData();
        post.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    /**
     * Takes the media or shared content this screen was started with. The share values are
     * cleared once read, so a later post does not pick them up again.
     */
    private void readPostData() {
        String select = getIntent().getStringExtra("select");
        try {
            if ("camera".equalsIgnoreCase(select)) {
                setMedia(getIntent().getStringExtra("currentpath"), "image");
            } else if ("image".equalsIgnoreCase(select)) {
                Uri uri = MeldadexBotPost.getInstance().getIntent().getData();
                setMedia(pathOf(uri), isGif(uri) ? "gif" : "image");
            } else if ("recordvideo".equalsIgnoreCase(select) || "video".equalsIgnoreCase(select)) {
                Uri uri = MeldadexBotPost.getInstance().getIntent().getData();
                setMedia(pathOf(uri), "video_upload");
            } else if (AppPreferencePost.getInstance().getUpdate(context)) {
                Uri uri = Uri.parse(AppPreferencePost.getInstance().getImageUriPath(context));
                setMedia(pathOf(uri), isGif(uri) ? "gif" : "image");
                AppPreferencePost.getInstance().setUpdate(false, context);
                AppPreferencePost.getInstance().setImageUriPath("", context);
            } else {
                String sharedText = AppPreferencePost.getInstance().getSharedText(context);
                if (sharedText != null && !sharedText.equalsIgnoreCase("")) {
                    posttext.setText(sharedText);
                    if (AppPreferencePost.getInstance().getVideo(context)) {
                        for (String word : sharedText.split("\\s+")) {
                            if (word.contains("youtu.be")) {
                                videoLink = word;
                            }
                        }
                        postType = "video";
                        medianame.setVisibility(View.VISIBLE);
                        medianame.setText(videoLink);
                    }
                    AppPreferencePost.getInstance().setSharedText("", context);
                    AppPreferencePost.getInstance().setVideo(false, context);
                    AppSharedPreference.setBooleanPreferences(context, "APP_SHARED_TEXT", false);
                }
            }
        } catch (Exception er) {
            Toast.makeText(context, getString(R.string.post_media_unreadable), Toast.LENGTH_SHORT).show();
            er.printStackTrace();
        }
    }

    private void setMedia(String path, String type) {
        if (path == null || path.equalsIgnoreCase("")) {
            return;
        }
        mediaPath = path;
        postType = type;
        medianame.setVisibility(View.VISIBLE);
        medianame.setText(new File(path).getName());
        image.setVisibility(View.VISIBLE);
        if (type.equalsIgnoreCase("video_upload")) {
            Bitmap thumb = ThumbnailUtils.createVideoThumbnail(path, MediaStore.Video.Thumbnails.MINI_KIND);
            if (thumb != null) {
                image.setImageBitmap(thumb);
            }
        } else {
            Picasso.with(context).load(new File(path)).into(image);
        }
    }

    private boolean isGif(Uri uri) {
        String type = getContentResolver().getType(uri);
        if (type == null) {
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(uri.toString()));
        }
        return "image/gif".equalsIgnoreCase(type);
    }

    /**
     * A file Uri is used as it is; content from another app is copied into the cache, since the
     * multipart request reads a file path.
     */
    private String pathOf(Uri uri) throws Exception {
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(getContentResolver().getType(uri));
        File file = new File(getCacheDir(), "post_" + System.currentTimeMillis() + (extension != null ? "." + extension : ""));
        InputStream in = getContentResolver().openInputStream(uri);
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } finally {
            in.close();
            out.close();
        }
        return file.getAbsolutePath();
    }

    private void submit() {
        String text = posttext.getText().toString().trim();
        if (postType.equalsIgnoreCase("text") && text.equalsIgnoreCase("")) {
            Toast.makeText(context, getString(R.string.post_empty), Toast.LENGTH_SHORT).show();
            return;
        }
        HashMap<String, String> requestJson = new HashMap<>();
        HashMap<String, String> files = new HashMap<>();
        requestJson.put("postType", postType);
        requestJson.put("postDescription", StringEscapeUtils.escapeJava(text));
        requestJson.put("language_id", AppSharedPreference.getPreferences(context, "languageid"));
        if (postType.equalsIgnoreCase("text")) {
            requestJson.put("background_color", background);
        } else if (postType.equalsIgnoreCase("video")) {
            requestJson.put("videoLink", videoLink);
        } else if (postType.equalsIgnoreCase("video_upload")) {
            files.put("video", mediaPath);
        } else {
            files.put(postType, mediaPath);
        }
        Log.d("UpdatesActivityPost", "JSON output: " + requestJson.toString());
        progressbar.setVisibility(View.VISIBLE);
        post.setEnabled(false);
        sendPost(POST_URL, new RequestCallback<String>() {
            @Override
            public void onSuccessRestResponse(Exception e, String result) {
                progressbar.setVisibility(View.GONE);
                post.setEnabled(true);
                if (e == null) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        if (jsonObject.getBoolean("success")) {
                            Toast.makeText(context, getString(R.string.post_done), Toast.LENGTH_SHORT).show();
                            // The home's count reloads on return once this is set.
                            AppSharedPreference.setBooleanPreferences(context, "IS_SELF_POST_FRAG_REFRESHED_ON_NEW_POST_ADDED", true);
                            finish();
                        } else {
                            Toast.makeText(context, getString(R.string.post_failed), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e1) {
                        Toast.makeText(context, getString(R.string.post_failed), Toast.LENGTH_SHORT).show();
                        e1.printStackTrace();
                    }
                }
            }

            @Override
            public void onErrorRestResponse(VolleyError error) {
                progressbar.setVisibility(View.GONE);
                post.setEnabled(true);
                Toast.makeText(context, getString(R.string.post_no_connection), Toast.LENGTH_SHORT).show();
                Log.d("UpdatesActivityPost", "Error: " + error.getMessage());
            }
        }, requestJson, files);
    }

    /**
     * Sends the post as the signed-in user (RestClient.postData puts the "meldadex" id in the
     * userid header).
     */
    protected void sendPost(String url, RequestCallback<String> callback, HashMap<String, String> requestJson, HashMap<String, String> files) {
        MeldadexApplication.restClient.postData(context, url, callback, requestJson, files);
    }
}
