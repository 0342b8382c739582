/*
 * Collects an offer's title, description and optional image, then posts them as text fields plus
 * an optional file part. The image flow goes from a permission check to the gallery picker, then
 * onActivityResult resolves a path, previews it and sets IMAGE_STATUS; that flag decides whether a
 * file part is attached. Only the title is checked before sending. On a successful reply the
 * home's offers section is flagged for refresh and every field is reset for the next entry.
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
import android.widget.EditText;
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
 * Adds an offer to the business app: a title, a description and an optional image from the
 * gallery. A successful add clears the form for the next offer.
 */
public class AddOffers extends AppCompatActivity {
    /**
     * Used as the picker's activity request code, and also as the only permission request code for
     * which onRequestPermissionsResult reopens the picker.
     */
    private static final int SELECT_FILE = 123;
    private Context context = this;
    Toolbar toolbar;
    EditText title, description;
    ImageView image;
    TextView addImage, post;
    ProgressBar progressBar;
    /**
     * File path resolved from the picked image's URI, attached to the request only while
     * IMAGE_STATUS is true.
     */
    private String IMAGE_PATH;
    /**
     * Starts false, so an offer posted without picking anything carries no file part.
     */
    private boolean IMAGE_STATUS = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing or malformed stored colour string makes parseColor throw; the catch keeps the
        // default status bar so the form still opens.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setStatusBarColor(Color.parseColor(AppPreference.getInstance().getColorPrimaryDark(context)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        setContentView(R.layout.activity_add_offers);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        title = (EditText) findViewById(R.id.title);
        description = (EditText) findViewById(R.id.description);
        image = (ImageView) findViewById(R.id.image);
        addImage = (TextView) findViewById(R.id.add_image);
        post = (TextView) findViewById(R.id.post_btn);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);

        toolbar.setTitle("Add offer");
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
                // When checkPermission returns false the picker waits for a later permission
                // result with a grant.
                if (Utility.checkPermission(context, Constants.CHOOSE_FROM_GALLERY))
                    galleryIntent();
            }
        });
        post.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the title is required: a whitespace-only title is rejected, while the
                // description may be empty and the image is optional.
                if (title.getText().toString().trim().isEmpty())
                    Toast.makeText(context, "Enter offer title", Toast.LENGTH_SHORT).show();
                else
                    sendOfferToServer();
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
        // Checks only the first grant result; a denial does nothing, and the offer can still be
        // posted without an image.
        if (requestCode == SELECT_FILE && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            galleryIntent();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a result with no URI keeps any earlier selection.
        if (requestCode == SELECT_FILE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Uri uri = data.getData();
            String path = FileUtils.getPath(context, uri);
            if (path != null) {
                IMAGE_PATH = path;
                Picasso.with(context).load(new File(IMAGE_PATH)).into(image);
                IMAGE_STATUS = true;
            }
        }
    }

    /**
     * Title and description are sent trimmed, so "  Sale " goes as "Sale". The files map stays
     * empty when no image was picked, and the same call serves offers with and without a picture.
     */
    private void sendOfferToServer() {
        HashMap<String, String> requestJson = new HashMap<>();
        requestJson.put("title", title.getText().toString().trim());
        requestJson.put("description", description.getText().toString().trim());
        HashMap<String, String> files = new HashMap<>();
        if (IMAGE_STATUS) {
            files.put("image", IMAGE_PATH);
        }
        progressBar.setVisibility(View.VISIBLE);
        MeldadexApplication.restClient.addOffers(context, "http://api.example/api/addOffer", new RequestCallback<String>() {
            @Override
            public void onSuccessRestResponse(Exception exception, String resp) {
                progressBar.setVisibility(View.GONE);
                try {
                    // Success needs no exception and a true "success" field; a false value takes
                    // the else branch with a retry message.
                    if (exception == null && new JSONObject(resp).getBoolean("success")) {
                        // The home refetches its offers section when it resumes
                        DigitalDukaanPost.getInstance().setCallServerMethods(4);
                        Utility.showMessage(context, "Offer added successfully.");
                        // Resetting every field and the flag lets the next offer start from an
                        // empty form with no image attached.
                        title.setText("");
                        description.setText("");
                        image.setImageDrawable(null);
                        IMAGE_STATUS = false;
                    } else {
                        Utility.showMessage(context, "Unable to add offer. Try again");
                    }
                } catch (JSONException e) {
                    // A reply that is not JSON or lacks "success" is only logged here; the spinner
                    // is already hidden and no message is shown.
                    e.printStackTrace();
                }
            }

            @Override
            public void onErrorRestResponse(VolleyError error) {
                // Request-level failures come here instead of the success callback, so the spinner
                // is hidden in both paths.
                progressBar.setVisibility(View.GONE);
                Utility.showMessage(context, "Check your internet connection");
                Log.d("AddOffers", "Error: " + error.getMessage());
            }
        }, requestJson, files);
    }
}
