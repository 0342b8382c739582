/*
 * Builds one screen that either adds or edits a single category name, or adds or edits a single
 * product with its name, price, description, category and an optional gallery image. onCreate
 * picks the mode from the DigitalDukaanPost flags and the "adddata" extra, then shows one form. In
 * product mode it loads categories page by page into a spinner. The post button checks the fields
 * and sends them to one of four server calls. The mode and edit booleans, categoryId, IMAGE_PATH
 * and PRODUCT_IMAGE_STATUS are shared between onCreate, the category loader, the image picker and
 * the senders, and a successful call sets DigitalDukaanPost flags for other screens to read.
 */
package com.meldadex.ISTApp.main;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.meldadex.BaseActivity;
import com.meldadex.MeldadexApplication;
import com.meldadex.R;
import com.meldadex.ISTApp.adapters.SpinnerAdapter;
import com.meldadex.ISTApp.models.CategoriesData;
import com.meldadex.ISTApp.models.CategoriesIST;
import com.meldadex.applopfeedapp.adapters.DigitalDukaanPost;
import com.meldadex.utils.AppPreference;
import com.meldadex.utils.Constants;
import com.meldadex.utils.FileUtils;
import com.meldadex.utils.NetworkHelper;
import com.meldadex.utils.Utility;
import com.meldadex.volley.RequestCallback;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen for adding one category by name, or, when the caller asks for a product (extra
 * adddata=addproduct), for adding one product: name, price, description, category and an optional
 * image. A successful add clears the form so the next one can be typed. The DigitalDukaanPost
 * edit flags open it on an existing product (isEdit) or category (isEditcategory) instead, filled
 * from the fields the caller stored there; a successful edit closes the screen.
 */
public class AddProductOrCategories extends BaseActivity implements View.OnClickListener {
    public static boolean internetConnected = true;
    ImageView camera_image1;
    int firstimageid;
    Intent intent;
    LinearLayout toolbar;
    RecyclerView lv;
    LinearLayoutManager layoutManager;
    BottomSheetBehavior bottomSheetBehavior;
    boolean additinal;
    boolean paymentdetail = true;
    boolean nocategories = false;
    EditText category;
    ImageView close;
    TextView post;
    private final String SPOTLIGHT_VIEW_ID = "addProductName";
    /**
     * Set to true only after a gallery pick resolves to a file path, and reset after a successful
     * product add. While false, no "image" entry is put in the upload map.
     */
    private Boolean PRODUCT_IMAGE_STATUS = false;
    NetworkHelper networkHelper;
    int pos = 0;
    int REQUEST_CAMERA = 122;
    /**
     * Request code for the gallery picker. onRequestPermissionsResult relaunches the picker only
     * when the permission result carries this same code.
     */
    int SELECT_FILE = 123;
    private Context context = this;
    String name1 = "";
    String name2 = "";
    String name3 = "";
    String name4 = "";
    String name5 = "";
    String name6 = "";
    String quantity1 = "";
    String quantity2 = "";
    String quantity3 = "";
    String quantity4 = "";
    String quantity5 = "";
    String quantity6 = "";
    int page = 1;
    ArrayList<Bitmap> bitmaps = new ArrayList<>();
    ArrayList<Integer> idlist = new ArrayList<>();
    Snackbar snackbar;
    boolean isLoading = false;
    String data = "";
    boolean postData = false;
    private TextView back_icon;
    private ImageView camera_image;
    private EditText add_quantity;
    private EditText product_name;
    private EditText price;
    private EditText offer_price;
    private EditText select_distance;
    private EditText additional_des;
    private EditText delivery_days;
    private TextView post_btn;
    private TextView additional_btn;
    private TextView payment;
    private LinearLayout additionaldetails;
    private LinearLayout paymentdetails;
    private CheckBox cash_delivery;
    private CheckBox online_payment;
    private TextView remove;
    private TextView view_image;
    private TextView add_image;
    private TextView setas_cover;
    private TextView addvariation;
    private CheckBox free_delivery;
    private CheckBox stack_check;
    private TextView subcategory;
    /**
     * categoryId is sent as "category_id" and must be non-empty before a product can be posted. An
     * edit fills it from the stored product, and each loaded category page and each spinner
     * selection overwrite it.
     */
    private String categoryId, subcategoryId;
    private final String TAG = AddProductOrCategories.class.getSimpleName();
    /**
     * File path resolved from the picked gallery Uri. It is kept after an add, but it is only sent
     * again once PRODUCT_IMAGE_STATUS is true.
     */
    private String IMAGE_PATH;
    private String LOG_TAG;
    private boolean isHome;
    private int position;
    /**
     * True when the flag for the chosen mode is set: isEdit in product mode, isEditcategory in
     * category mode. It switches the senders from add calls to edit calls.
     */
    private boolean isEditable;
    @BindView(R.id.screen_title)
    protected TextView screenTitle;
    String checkvalue;
    /**
     * Holds every category page received so far, in the order received, so an index here matches a
     * spinner position.
     */
    List<CategoriesData> categories;
    String extension;
    String byteCodeString;
    String profilebyteCodeString;
    Boolean isFromHomeFragment;
    private boolean isProduct;
    private LinearLayout productForm;
    private Spinner categorySpinner;

    /**
     * Replaced on each onCreate, so it refers to the newest screen.
     */
    private static AddProductOrCategories instance;

    /**
     * Returns the most recently created screen. This is null until the first onCreate has run.
     */
    public static AddProductOrCategories getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind has to come after setContentView, because the required screen_title
        // view is looked up in the inflated layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_product);
        ButterKnife.bind(this);
        super.loadHeaderAction();
        // Created before any request can start, since every sender shows this dialog and its
        // callbacks dismiss it.
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setTitle("Please wait...");
        // Stored statically so getInstance() can reach the live screen.
        instance = this;
        networkHelper = new NetworkHelper(this);
        category = (EditText) findViewById(R.id.category_name);
        post = (TextView) findViewById(R.id.post_btn);
        productForm = (LinearLayout) findViewById(R.id.product_form);
        product_name = (EditText) findViewById(R.id.product_name);
        price = (EditText) findViewById(R.id.price);
        additional_des = (EditText) findViewById(R.id.additional_des);
        categorySpinner = (Spinner) findViewById(R.id.category_spinner);
        camera_image = (ImageView) findViewById(R.id.camera_image);
        add_image = (TextView) findViewById(R.id.add_image);

        // A product edit is asked for with isEdit, a category edit with isEditcategory; otherwise
        // the "adddata" extra picks what is added.
        checkvalue = getIntent().getStringExtra("adddata");
        // Worked cases: isEdit true gives a product edit whatever the extra says. isEdit false
        // with isEditcategory true gives a category edit, even when adddata is "addproduct". Both
        // flags false with adddata "addproduct" gives a product add. Calling equals on the literal
        // also covers a missing extra, which becomes a category add.
        isProduct = DigitalDukaanPost.getInstance().isEdit()
                || (!DigitalDukaanPost.getInstance().isEditcategory() && "addproduct".equals(checkvalue));
        isEditable = isProduct ? DigitalDukaanPost.getInstance().isEdit() : DigitalDukaanPost.getInstance().isEditcategory();
        if (isProduct) {
            category.setVisibility(View.GONE);
            productForm.setVisibility(View.VISIBLE);
            categories = new ArrayList<>();
            if (isEditable) {
                product_name.setText(DigitalDukaanPost.getInstance().getProductname());
                price.setText(DigitalDukaanPost.getInstance().getPrice());
                additional_des.setText(DigitalDukaanPost.getInstance().getDescription());
                // Presetting categoryId lets a product edit pass the category check even before
                // the first category page arrives.
                categoryId = DigitalDukaanPost.getInstance().getCategoryid();
                String image = DigitalDukaanPost.getInstance().getImage();
                // A null or empty image URL leaves the preview blank instead of asking Picasso to
                // load it.
                if (image != null && !image.equals("")) {
                    Picasso.with(context).load(image).into(camera_image);
                }
            }
            // Starts the page chain at 1. Each non-empty page asks for the next one.
            getCategoriesFromServer(1);
            add_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The picker opens here only when the permission check passes. Otherwise it
                    // can open later from onRequestPermissionsResult, if the grant comes back with
                    // SELECT_FILE as its code.
                    if (Utility.checkPermission(context, Constants.CHOOSE_FROM_GALLERY))
                        galleryIntent();
                }
            });
        } else {
            category.setVisibility(View.VISIBLE);
            productForm.setVisibility(View.GONE);
            if (isEditable) {
                category.setText(DigitalDukaanPost.getInstance().getCategoryname());
            }
        }
        post.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isProduct) {
                    // Checks run in order (name, price, category) and only the first failure is
                    // shown. Because name and price are trimmed, spaces-only input is rejected
                    // here, unlike the category name below.
                    if (product_name.getText().toString().trim().isEmpty())
                        Toast.makeText(context, "Enter Product Name", Toast.LENGTH_SHORT).show();
                    else if (price.getText().toString().trim().isEmpty())
                        Toast.makeText(context, "Enter Price", Toast.LENGTH_SHORT).show();
                    else if (categoryId == null || categoryId.equals(""))
                        Toast.makeText(context, "Select Category", Toast.LENGTH_SHORT).show();
                    else
                        sendProductDataOnServer();
                    // Stops product mode from falling through to the category branch.
                    return;
                }
                // Only a fully empty field is rejected. Text made only of spaces is still posted.
                if (!category.getText().toString().isEmpty()) {
                    if (isEditable)
                        editCategoryOnServer();
                    else
                        sendCategoryDataOnServer();
                } else
                    Toast.makeText(context, "Enter Category", Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * Fills the category spinner with every page of the app's categories. In an edit the
     * product's own category is selected.
     */
    private void getCategoriesFromServer(final int page) {
        // Each call fetches one page, which is picked by the page query parameter.
        String url = "https://api.example/api/productCategories?page=" + page;
        MeldadexApplication.restClient.mGetCategoriesIST(context, url, new RequestCallback<CategoriesIST>() {
            @Override
            public void onSuccessRestResponse(Exception e, CategoriesIST result) {
                // A null or empty page ends the chain. The hint is shown only when no category has
                // loaded at all, for example when page 1 is empty. A later empty page just stops
                // loading.
                if (result == null || result.getData() == null || result.getData().isEmpty()) {
                    if (categories.isEmpty())
                        Utility.showMessage(context, "Add a category first");
                    return;
                }
                // New names are appended and the adapter below is rebuilt from the whole list, so
                // the spinner grows with each page.
                categories.addAll(result.getData());
                List<String> names = new ArrayList<>();
                int selected = 0;
                for (int i = 0; i < categories.size(); i++) {
                    names.add(categories.get(i).getCategoryName());
                    // In an edit the match is made against the stored product's category.
                    // Otherwise it is made against the current categoryId, so a choice survives
                    // later pages. Example: the user picks id "7" at index 3, page 2 arrives, the
                    // loop finds id 7 at index 3 again and reselects it. With no match, index 0 is
                    // selected.
                    if (String.valueOf(categories.get(i).getId()).equals(isEditable ? DigitalDukaanPost.getInstance().getCategoryid() : categoryId))
                        selected = i;
                }
                categorySpinner.setAdapter(new SpinnerAdapter(context, names));
                categorySpinner.setSelection(selected);
                categorySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        categoryId = String.valueOf(categories.get(position).getId());
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });
                // Sets categoryId directly from the selected index, so it has a value even if the
                // listener has not fired yet.
                categoryId = String.valueOf(categories.get(selected).getId());
                // Recursion keeps the chain going. It stops at the first null or empty result, or
                // at an error.
                getCategoriesFromServer(page + 1);
            }

            @Override
            public void onErrorRestResponse(VolleyError error) {
                // An error ends the chain silently, and the categories already loaded stay in the
                // spinner.
                Log.d(TAG, "Error: " + error.getMessage());
            }
        }, null);
    }

    private void galleryIntent() {
        // Picks from the device's external image store, with the MIME type narrowed to images.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent, "Select File"), SELECT_FILE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The picker is reopened only if the first permission in the result was granted.
        if (requestCode == SELECT_FILE && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            galleryIntent();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a missing Intent or Uri, leaves the earlier image choice as it was.
        if (requestCode == SELECT_FILE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Uri uri = data.getData();
            String path = FileUtils.getPath(context, uri);
            // When FileUtils cannot resolve a path, the preview and PRODUCT_IMAGE_STATUS are left
            // unchanged.
            if (path != null) {
                IMAGE_PATH = path;
                Picasso.with(context).load(new File(IMAGE_PATH)).into(camera_image);
                PRODUCT_IMAGE_STATUS = true;
            }
        }
    }

    /**
     * Adds the product (addProductIST), or in an edit saves it under its product_id
     * (addProductData). The image goes only when one was picked here.
     */
    private void sendProductDataOnServer() {
        try {
            InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
            // getCurrentFocus can be null when no view has focus. The resulting exception is
            // swallowed, and the keyboard just stays as it is.
            imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
        } catch (Exception e) {
        }
        HashMap<String, String> requestJson = new HashMap<>();
        requestJson.put("name", product_name.getText().toString().trim());
        requestJson.put("price", price.getText().toString().trim());
        requestJson.put("description", additional_des.getText().toString().trim());
        requestJson.put("category_id", categoryId);
        HashMap<String, String> entrysetimage = new HashMap<>();
        // In an edit without a new pick, the request carries no image entry.
        if (PRODUCT_IMAGE_STATUS) {
            entrysetimage.put("image", IMAGE_PATH);
        }
        RequestCallback<String> callback = new RequestCallback<String>() {
            @Override
            public void onSuccessRestResponse(Exception exception, String resp) {
                mProgressDialog.dismiss();
                try {
                    // Success needs both no exception and a "success" value of true. A reply
                    // without that key, or one that is not JSON, throws JSONException and goes to
                    // the catch.
                    if (exception == null && new JSONObject(resp).getBoolean("success")) {
                        // The product lists and the home's products section reload on return
                        DigitalDukaanPost.getInstance().setAddProduct(true);
                        // Products use code 1 here, and the category edit uses 2.
                        DigitalDukaanPost.getInstance().setCallServerMethods(1);
                        if (isEditable) {
                            Utility.showMessage(AddProductOrCategories.this, "Product updated successfully.");
                            finish();
                        } else {
                            Utility.showMessage(AddProductOrCategories.this, "Product added successfully.");
                            // Only the visible fields and the image flag are cleared. categoryId
                            // and the spinner choice stay, so the next product defaults to the
                            // same category.
                            product_name.setText("");
                            price.setText("");
                            additional_des.setText("");
                            camera_image.setImageDrawable(null);
                            PRODUCT_IMAGE_STATUS = false;
                        }
                    } else {
                        mProgressDialog.dismiss();
                    }
                } catch (JSONException ex) {
                    mProgressDialog.dismiss();
                    ex.printStackTrace();
                }
            }

            @Override
            public void onErrorRestResponse(VolleyError error) {
                mProgressDialog.dismiss();
                Utility.showMessage(AddProductOrCategories.this, "Check your internet connection");
                Log.d(TAG, "Error: " + error.getMessage());
            }
        };
        // Shown before the request starts, so that every callback path can dismiss it.
        mProgressDialog.show();
        if (isEditable) {
            // product_id is added only for edits. It tells the edit endpoint which product to
            // change.
            requestJson.put("product_id", DigitalDukaanPost.getInstance().getProductid());
            MeldadexApplication.restClient.addProductData(context, "http://shop-api.example/business/edit-product", callback, requestJson, entrysetimage);
        } else {
            MeldadexApplication.restClient.addProductIST(context, "http://shop-api.example/business/add-product", callback, requestJson, entrysetimage);
        }
    }

    /**
     * Renames the category the caller stored in DigitalDukaanPost (mPostCategory), then closes.
     */
    private void editCategoryOnServer() {
        HashMap<String, String> requestJson = new HashMap<>();
        // The id comes from the stored category, not from the form. Only the name can change here.
        requestJson.put("category_id", DigitalDukaanPost.getInstance().getCategoryid());
        // Sent untrimmed, which matches the empty-only check in the click handler.
        requestJson.put("name", category.getText().toString());
        mProgressDialog.show();
        MeldadexApplication.restClient.mPostCategory(context, "http://shop-api.example/business/edit-category", new RequestCallback<String>() {
            @Override
            public void onSuccessRestResponse(Exception exception, String resp) {
                mProgressDialog.dismiss();
                try {
                    if (exception == null && new JSONObject(resp).getBoolean("success")) {
                        // Category edits signal code 2, unlike the product paths.
                        DigitalDukaanPost.getInstance().setCallServerMethods(2);
                        Utility.showMessage(AddProductOrCategories.this, "Category updated successfully.");
                        finish();
                    } else {
                        mProgressDialog.dismiss();
                    }
                } catch (JSONException ex) {
                    mProgressDialog.dismiss();
                    ex.printStackTrace();
                }
            }

            @Override
            public void onErrorRestResponse(VolleyError error) {
                mProgressDialog.dismiss();
                Utility.showMessage(AddProductOrCategories.this, "Check your internet connection");
                Log.d(TAG, "Error: " + error.getMessage());
            }
        }, requestJson);
    }

    /**
     * Android creates activities through a public no-argument constructor.
     */
    public AddProductOrCategories() {
    }

    private void sendCategoryDataOnServer() {
        // Hiding the virtual keyboard
        try {
            InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
        } catch (Exception e) {
        }

        // The endpoint is fixed, with no page or id in it.
        String url = "http://shop-api.example/business/add-cateogry";
        HashMap<String, String> requestJson = new HashMap();
        HashMap<String, String> entrysetimage = new HashMap();
        try {
            // The name is sent exactly as typed, including spaces around it.
            requestJson.put("name", category.getText().toString());
            try {
                // The image entry is added only when PRODUCT_IMAGE_STATUS is true. Otherwise
                // entrysetimage is sent empty.
                if (PRODUCT_IMAGE_STATUS) {
                    entrysetimage.put("image", IMAGE_PATH);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This log uses LOG_TAG, not the TAG used by the callbacks.
        Log.d(LOG_TAG, "JSON output: " + requestJson.toString());
        mProgressDialog.show();
        // Category adds send both maps, the text fields and the possibly empty image map, in one
        // call.
        MeldadexApplication.restClient.addCategory(context,url, new RequestCallback<String>() {
            @Override
            public void onSuccessRestResponse(Exception exception, String resp) {
                // The dialog is dismissed on every reply.
                mProgressDialog.dismiss();
                try {
                    // When an exception is passed in, nothing is shown beyond dismissing the dialog.
                    if (exception == null) {
                        JSONObject json = new JSONObject(resp);
                        // getBoolean throws JSONException if "success" is missing or not a
                        // boolean. That case lands in the catch below.
                        boolean success = json.getBoolean("success");
                        if (success) {
                            Utility.showMessage(AddProductOrCategories.this, "Category Added successfully.");
                            // Clearing the field stops the same name from being re-posted by a
                            // second tap.
                            refreshScreen();
                        } else {
                            mProgressDialog.dismiss();

                        }
                    }
                } catch (JSONException ex) {
                    mProgressDialog.dismiss();
                    ex.printStackTrace();
                }
            }

            @Override
            public void onErrorRestResponse(VolleyError error) {
                mProgressDialog.dismiss();

                // Every Volley failure, including server errors, is reported to the user as a
                // connectivity problem.
                Utility.showMessage(AddProductOrCategories.this, "Check your internet connection");

                Log.d(TAG, "Error: " + error.getMessage());
            }
        }, requestJson, entrysetimage);

    }

    /**
     * Resets only the category field. The product form and the image state are not touched.
     */
    private void refreshScreen() {
        category.setText("");
    }

    /**
     * Runs each time the screen returns to the front, so a wallet balance changed elsewhere shows
     * up here.
     */
    protected void onResume() {

        super.onResume();

        // The title is set before the wallet text. Both are refreshed on every resume, not only on
        // the first start.
        setHeaderContent();
        // textUserWalletIcon is bound optionally, so it stays null if the layout has no
        // text_user_wallet_icon view.
        textUserWalletIcon.setText(getResources().getString(R.string.rupee_text) + " " + AppPreference.getInstance().getWalletBalance(context));
    }

    String userChoosenTask;
    /**
     * Shared by all senders. It is shown once per request and dismissed in each callback branch.
     */
    ProgressDialog mProgressDialog;
    ProgressBar progressBar;


    private void setHeaderContent() {
        // The title follows the mode chosen in onCreate, so an edit and an add show the same
        // title.
        screenTitle.setText(isProduct ? "Products" : "CategoriesIST");
    }

}
