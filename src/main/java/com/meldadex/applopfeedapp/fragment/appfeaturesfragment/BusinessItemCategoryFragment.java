/*
 * View creation wires two clicks. The round image checks read-storage permission, asks for it when
 * missing, and opens the gallery once granted. The gallery's result sets imagePath and the
 * preview. The add button checks the name and uploads it with the optional image, then goes back
 * on success. The permission answer comes to this fragment's own onRequestPermissionsResult
 * because the request is made through the fragment's requestPermissions. imagePath is the only
 * state shared between picking and sending.
 */
package com.meldadex.applopfeedapp.fragment.appfeaturesfragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.meldadex.MeldadexApplication;
import com.meldadex.R;
import com.meldadex.utils.FileUtils;
import com.meldadex.volley.RequestCallback;

import org.json.JSONObject;

import java.util.HashMap;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Adds a product category to the user's app: a name and an optional image. Opened from
 * AddItemFragment on the back stack of AppFeaturesActivityPost, so a successful add returns to
 * the product form, which reloads its categories.
 */
public class BusinessItemCategoryFragment extends Fragment {

    /**
     * These codes pair the gallery result and the permission answer with this fragment's own
     * handlers.
     */
    private static final int SELECT_FILE = 171;
    private static final int REQUEST_STORAGE = 172;

    /**
     * Bound fields are filled by ButterKnife.bind in onCreateView and are null before it runs.
     */
    @BindView(R.id.category_name)
    protected EditText category;
    @BindView(R.id.add)
    protected TextView post;
    @BindView(R.id.image1)
    protected CircleImageView imageUpdate;

    private Activity mActivity;
    View mView;
    /**
     * Empty until an image is picked, and sendCategory adds the image entry only when it is set.
     */
    String imagePath = "";

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_business_item_category, container, false);
        ButterKnife.bind(this, mView);
        imageUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With the permission already granted the gallery opens at once. Otherwise the
                // system prompt comes first, and a grant opens the gallery from
                // onRequestPermissionsResult.
                if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    galleryIntent();
                } else {
                    requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_STORAGE);
                }
            }
        });
        post.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (category.getText().toString().trim().isEmpty()) {
                    Toast.makeText(mActivity, "Enter Category", Toast.LENGTH_SHORT).show();
                } else {
                    sendCategory();
                }
            }
        });
        return mView;
    }

    private void galleryIntent() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent, "Select File"), SELECT_FILE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A denial, another request code or an empty result array (an interrupted prompt) leaves
        // the gallery closed.
        if (requestCode == REQUEST_STORAGE && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            galleryIntent();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or one without a URI, is ignored.
        if (requestCode == SELECT_FILE && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            Uri uri = data.getData();
            // When getPath cannot resolve the URI to a file, the previous image and path are kept.
            String path = FileUtils.getPath(mActivity, uri);
            if (path != null) {
                imagePath = path;
                imageUpdate.setImageURI(uri);
            }
        }
    }

    private void sendCategory() {
        HashMap<String, String> requestJson = new HashMap<>();
        // The name is trimmed, so it cannot be blank after the click check.
        requestJson.put("name", category.getText().toString().trim());
        HashMap<String, String> files = new HashMap<>();
        if (!imagePath.equalsIgnoreCase("")) {
            files.put("image", imagePath);
        }
        // The button is disabled during the upload and enabled again in both callbacks, so one
        // click sends one request.
        post.setEnabled(false);
        MeldadexApplication.restClient.addCategory(mActivity, "http://shop-api.example/business/add-cateogry", new RequestCallback<String>() {
            @Override
            public void onSuccessRestResponse(Exception exception, String resp) {
                post.setEnabled(true);
                try {
                    // success true toasts and returns early. A false or missing flag, or a
                    // non-JSON body, reaches the generic error toast below.
                    if (new JSONObject(resp).getBoolean("success")) {
                        Toast.makeText(mActivity, "Category added successfully", Toast.LENGTH_SHORT).show();
                        // Back goes through AppFeaturesActivityPost, which also puts the products
                        // title back.
                        mActivity.onBackPressed();
                        return;
                    }
                } catch (Exception er) {
                    er.printStackTrace();
                }
                Toast.makeText(mActivity, mActivity.getString(R.string.wrong), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onErrorRestResponse(VolleyError error) {
                // A network failure logs, re-enables the button and shows the generic error, and
                // the form keeps its contents.
                Log.d("BusinessItemCategory", "Error: " + error.getMessage());
                post.setEnabled(true);
                Toast.makeText(mActivity, mActivity.getString(R.string.wrong), Toast.LENGTH_SHORT).show();
            }
        }, requestJson, files);
    }
}
