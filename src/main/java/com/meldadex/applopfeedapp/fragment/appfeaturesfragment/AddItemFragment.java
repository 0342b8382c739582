/*
 * View creation wires the listeners and starts the category load. The loaded list feeds the
 * spinner, and categoryId follows the selection. The image link and the image both open the
 * gallery once storage permission is granted. The pick comes back through onActivityResult as
 * imagePath and a preview. The post button validates the form, then sendProduct uploads the text
 * fields and the optional image, clearing the form on success.
 */
package com.meldadex.applopfeedapp.fragment.appfeaturesfragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.meldadex.ISTApp.models.CategoriesData;
import com.meldadex.ISTApp.models.CategoriesIST;
import com.meldadex.MeldadexApplication;
import com.meldadex.R;
import com.meldadex.applopfeedapp.AppFeaturesActivityPost;
import com.meldadex.applopfeedapp.utils.ConstantsPost;
import com.meldadex.applopfeedapp.utils.UtilityPost;
import com.meldadex.utils.FileUtils;
import com.meldadex.volley.RequestCallback;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Adds a product to the user's app: name, price, description, category and an optional image.
 * The categories come from the app's category list; "add category" opens
 * BusinessItemCategoryFragment on the back stack.
 */
public class AddItemFragment extends Fragment {

    /**
     * Request code of the gallery chooser, and onActivityResult acts only on it.
     */
    private static final int SELECT_FILE = 181;
    /**
     * Request code of the storage permission asked by UtilityPost.checkPermission.
     */
    private static final int REQUEST_STORAGE = 123;

    /**
     * Held from onAttach for toasts, strings, adapters and the host activity cast.
     */
    private Activity mActivity;
    View mView;
    EditText productName, price, description;
    Spinner categorySpinner;
    TextView addCategory, addImage, post;
    ImageView cameraImage;
    ProgressBar progressBar;
    /**
     * Parallel to the spinner: position i of the adapter's names is categories.get(i), so a
     * spinner position maps straight to a category id.
     */
    List<CategoriesData> categories = new ArrayList<>();
    /**
     * Empty until categories load, and posting is refused while it is empty.
     */
    String categoryId = "";
    /**
     * File path of the chosen image, or empty when none is chosen. sendProduct attaches it only
     * when non-empty.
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
        mView = inflater.inflate(R.layout.fragment_add_item, container, false);
        productName = mView.findViewById(R.id.product_name);
        price = mView.findViewById(R.id.price);
        description = mView.findViewById(R.id.additional_des);
        categorySpinner = mView.findViewById(R.id.category_spinner);
        addCategory = mView.findViewById(R.id.add_category);
        addImage = mView.findViewById(R.id.add_image);
        cameraImage = mView.findViewById(R.id.camera_image);
        post = mView.findViewById(R.id.post_btn);
        progressBar = mView.findViewById(R.id.progressbar);

        addCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((AppFeaturesActivityPost) mActivity).loadFragment((AppCompatActivity) mActivity, new BusinessItemCategoryFragment(), true, new Bundle());
            }
        });
        // One listener serves both the text link and the image. The gallery opens at once when
        // UtilityPost.checkPermission reports a grant. Otherwise it waits for
        // onRequestPermissionsResultFragment to see one.
        View.OnClickListener pick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UtilityPost.checkPermission(mActivity, ConstantsPost.CHOOSE_FROM_GALLERY)) {
                    galleryIntent();
                }
            }
        };
        addImage.setOnClickListener(pick);
        cameraImage.setOnClickListener(pick);
        post.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks stop at the first miss, in the order name, price, category. Description
                // and image are optional, and the price is sent as typed with no number check.
                if (productName.getText().toString().trim().isEmpty()) {
                    Toast.makeText(mActivity, "Enter Product Name", Toast.LENGTH_SHORT).show();
                } else if (price.getText().toString().trim().isEmpty()) {
                    Toast.makeText(mActivity, "Enter Price", Toast.LENGTH_SHORT).show();
                } else if (categoryId.equals("")) {
                    Toast.makeText(mActivity, "Select Category", Toast.LENGTH_SHORT).show();
                } else {
                    sendProduct();
                }
            }
        });
        getCategories();
        return mView;
    }

    private void getCategories() {
        // Only the first page of categories is requested.
        MeldadexApplication.restClient.mGetCategoriesIST(mActivity, "https://api.example/api/productCategories?page=1", new RequestCallback<CategoriesIST>() {
            @Override
            public void onSuccessRestResponse(Exception e, CategoriesIST result) {
                // The list is cleared before refilling, so a repeated load does not duplicate
                // entries. A null result or null data leaves the spinner empty.
                categories.clear();
                if (result != null && result.getData() != null) {
                    categories.addAll(result.getData());
                }
                List<String> names = new ArrayList<>();
                for (CategoriesData data : categories) {
                    names.add(data.getCategoryName());
                }
                ArrayAdapter<String> adapter = new ArrayAdapter<>(mActivity, android.R.layout.simple_spinner_item, names);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                categorySpinner.setAdapter(adapter);
                // The first category is preselected to match the spinner's starting position. With
                // ids 7 and 9, categoryId is "7" until the user picks the second, then "9". An
                // empty list keeps it empty, which blocks posting.
                categoryId = categories.isEmpty() ? "" : String.valueOf(categories.get(0).getId());
                categorySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // position indexes the same list the names came from, so the two stay
                        // aligned while categories is only refilled together with a new adapter.
                        categoryId = String.valueOf(categories.get(position).getId());
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });
            }

            @Override
            public void onErrorRestResponse(VolleyError error) {
                // A failed load only logs, and the spinner and categoryId keep their previous
                // state.
                Log.d("AddItemFragment", "Error: " + error.getMessage());
            }
        }, null);
    }

    private void galleryIntent() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent, "Select File"), SELECT_FILE);
    }

    /**
     * Called by AppFeaturesActivityPost with the answer to the storage permission request.
     */
    public void onRequestPermissionsResultFragment(int requestCode, String[] permissions, int[] grantResults) {
        // Only a grant for REQUEST_STORAGE opens the gallery. A denial or an empty result array
        // does nothing.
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
            // FileUtils.getPath turns the content URI into a file path. When it returns null, the
            // previous image and path stay.
            String path = FileUtils.getPath(mActivity, uri);
            if (path != null) {
                imagePath = path;
                cameraImage.setImageURI(uri);
            }
        }
    }

    private void sendProduct() {
        // Text fields and files travel in separate maps, and the image entry exists only when a
        // path was chosen.
        HashMap<String, String> requestJson = new HashMap<>();
        requestJson.put("name", productName.getText().toString().trim());
        requestJson.put("price", price.getText().toString().trim());
        requestJson.put("description", description.getText().toString().trim());
        requestJson.put("category_id", categoryId);
        HashMap<String, String> files = new HashMap<>();
        if (!imagePath.equalsIgnoreCase("")) {
            files.put("image", imagePath);
        }
        progressBar.setVisibility(View.VISIBLE);
        // The post button is hidden during the upload and shown again in both callbacks, so one
        // click sends one request.
        post.setVisibility(View.GONE);
        MeldadexApplication.restClient.addProductIST(mActivity, "http://shop-api.example/business/add-product", new RequestCallback<String>() {
            @Override
            public void onSuccessRestResponse(Exception exception, String resp) {
                progressBar.setVisibility(View.GONE);
                post.setVisibility(View.VISIBLE);
                try {
                    // A false flag, a missing or non-boolean success (getBoolean throws) and a
                    // non-JSON body (the constructor throws) all end at the generic error toast
                    // below.
                    if (new JSONObject(resp).getBoolean("success")) {
                        Toast.makeText(mActivity, "Product added successfully", Toast.LENGTH_SHORT).show();
                        // The form is cleared for the next product; the category stays.
                        productName.setText("");
                        price.setText("");
                        description.setText("");
                        imagePath = "";
                        cameraImage.setImageResource(R.drawable.placeholder2);
                        return;
                    }
                } catch (Exception er) {
                    er.printStackTrace();
                }
                Toast.makeText(mActivity, mActivity.getString(R.string.wrong), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onErrorRestResponse(VolleyError error) {
                progressBar.setVisibility(View.GONE);
                post.setVisibility(View.VISIBLE);
                Toast.makeText(mActivity, mActivity.getString(R.string.wrong), Toast.LENGTH_SHORT).show();
            }
        }, requestJson, files);
    }
}
