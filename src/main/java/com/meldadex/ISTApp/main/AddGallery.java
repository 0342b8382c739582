/*
 * Lets the admin pick one image and upload it as a multipart file. Tapping add image checks the
 * gallery permission through Utility and then opens a picker, and onRequestPermissionsResult
 * reopens the picker when a grant arrives with the matching code. onActivityResult resolves the
 * returned content URI to a file path, previews the file and sets IMAGE_STATUS, and the post
 * button requires that flag before sendImageToServer runs. A successful upload flags the home's
 * gallery section for refresh and resets the form, so another photo can be added without leaving
 * the screen.
 */
package com.meldadex.ISTApp.main;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.meldadex.MeldadexApplication;
import com.meldadex.R;
import com.meldadex.applopfeedapp.adapters.DigitalDukaanPost;
import com.meldadex.utils.AppPreference;
import com.meldadex.utils.Constants;
import com.meldadex.utils.FileUtils;
import com.meldadex.utils.Utility;
import com.meldadex.volley.RequestCallback;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adds a photo to the business app's gallery: the admin picks an image from the device gallery
 * and uploads it.
 */
public class AddGallery extends AppCompatActivity {
    /**
     * Serves as the picker's activity request code, and onRequestPermissionsResult reopens the
     * picker only for a permission result carrying this same value.
     */
    private static final int SELECT_FILE = 123;
    private Context context = this;
    Toolbar toolbar;
    ImageView image;
    TextView addImage, post;
    ProgressBar progressBar;
    /**
     * Local file path of the chosen image, resolved from the picker's URI and sent as the upload's
     * file part.
     */
    private String IMAGE_PATH;
    /**
     * True only while a resolved image is selected; set together with IMAGE_PATH and cleared after
     * a successful upload.
     */
    private boolean IMAGE_STATUS = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Colours come from stored colour strings; a missing or malformed one makes parseColor
        // throw, and catching that lets the screen still open with default colours.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setStatusBarColor(Color.parseColor(AppPreference.getInstance().getColorPrimaryDark(context)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        setContentView(R.layout.activity_add_gallery);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        image = (ImageView) findViewById(R.id.image);
        addImage = (TextView) findViewById(R.id.add_image);
        post = (TextView) findViewById(R.id.post_btn);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);

        toolbar.setTitle("Add photo");
        try {
            toolbar.setBackgroundColor(Color.parseColor(AppPreference.getInstance().getColorPrimary(context)));
            toolbar.setTitleTextColor(Color.parseColor(AppPreference.getInstance().getColortoolbar(context)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24px);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        addImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When checkPermission returns false the picker does not open here; it opens only
                // if a later permission result grants access.
                if (Utility.checkPermission(context, Constants.CHOOSE_FROM_GALLERY))
                    galleryIntent();
            }
        });
        post.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without this guard an upload would start with no selected path.
                if (!IMAGE_STATUS)
                    Toast.makeText(context, "Select an image", Toast.LENGTH_SHORT).show();
                else
                    sendImageToServer();
            }
        });
    }

    private void galleryIntent() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent, "Select File"), SELECT_FILE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked; a denial leaves the screen unchanged.
        if (requestCode == SELECT_FILE && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            galleryIntent();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result with no URI, leaves any earlier selection in place.
        if (requestCode == SELECT_FILE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Uri uri = data.getData();
            String path = FileUtils.getPath(context, uri);
            // If FileUtils cannot turn the URI into a path, the previous choice, if any, stays
            // selected and no preview changes.
            if (path != null) {
                IMAGE_PATH = path;
                Picasso.with(context).load(new File(IMAGE_PATH)).into(image);
                IMAGE_STATUS = true;
            }
        }
    }

    /**
     * The image goes as a file part under key "image" with an empty text-field map; the progress
     * bar stays visible until one of the two callbacks hides it.
     */
    private void sendImageToServer() {
        HashMap<String, String> files = new HashMap<>();
        files.put("image", IMAGE_PATH);
        progressBar.setVisibility(View.VISIBLE);
        MeldadexApplication.restClient.addGalleryIST(context, "http://server.example/api/addGallery", new RequestCallback<String>() {
            @Override
            public void onSuccessRestResponse(Exception exception, String resp) {
                progressBar.setVisibility(View.GONE);
                try {
                    // Success needs no exception and a true "success" field in the JSON reply. A
                    // reply that is not JSON or lacks that field throws JSONException, which shows
                    // the same failure message as a false result.
                    if (exception == null && new JSONObject(resp).getBoolean("success")) {
                        // The home refreshes its gallery section when it resumes
                        DigitalDukaanPost.getInstance().setCallServerMethods(5);
                        Utility.showMessage(context, "Photo added successfully.");
                        // Clearing the preview and the flag means that pressing post again asks
                        // for a new image instead of re-sending the old path.
                        image.setImageDrawable(null);
                        IMAGE_STATUS = false;
                    } else {
                        Utility.showMessage(context, "Unable to add photo. Try again");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Utility.showMessage(context, "Unable to add photo. Try again");
                }
            }

            @Override
            public void onErrorRestResponse(VolleyError error) {
                // Request-level failures arrive here instead of in onSuccessRestResponse, so the
                // spinner must be hidden here too.
                progressBar.setVisibility(View.GONE);
                Utility.showMessage(context, "Check your internet connection");
                Log.d("AddGallery", "Error: " + error.getMessage());
            }
        }, new HashMap<String, String>(), files);
    }
}
