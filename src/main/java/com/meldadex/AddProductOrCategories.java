package com.meldadex;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.meldadex.ISTApp.models.CategoriesData;
import com.meldadex.utils.AppPreference;
import com.meldadex.utils.NetworkHelper;
import com.meldadex.utils.Utility;
import com.meldadex.volley.RequestCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen for adding one category by name. A successful post clears the field so the next name can
 * be typed.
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
    private Boolean PRODUCT_IMAGE_STATUS = false;
    NetworkHelper networkHelper;
    int pos = 0;
    int REQUEST_CAMERA = 122;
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
    private String categoryId, subcategoryId;
    private final String TAG = AddProductOrCategories.class.getSimpleName();
    private String IMAGE_PATH;
    private String LOG_TAG;
    private boolean isHome;
    private int position;
    private boolean isEditable;
    @BindView(R.id.screen_title)
    protected TextView screenTitle;
    String checkvalue;
    List<CategoriesData> title;
    String extension;
    String byteCodeString;
    String profilebyteCodeString;
    Boolean isFromHomeFragment;

    private static AddProductOrCategories instance;

    /**
     * Returns the most recently created screen. This is null until the first onCreate has run.
     */
    public static AddProductOrCategories getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_product);
        ButterKnife.bind(this);
        super.loadHeaderAction();
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setTitle("Please wait...");
        // Stored statically so getInstance() can reach the live screen.
        instance = this;
        networkHelper = new NetworkHelper(this);
        category = (EditText) findViewById(R.id.category_name);
        post = (TextView) findViewById(R.id.post_btn);
        post.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a fully empty field is rejected. Text made only of spaces is still posted.
                if (!category.getText().toString().isEmpty())
                    sendCategoryDataOnServer();
                else
                    Toast.makeText(context, "Enter Category", Toast.LENGTH_SHORT).show();

            }
        });
    }

    public AddProductOrCategories() {
    }

    private void sendCategoryDataOnServer() {
        // Hiding the virtual keyboard
        try {
            InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
        } catch (Exception e) {
        }

        String url = "http://shop-api.example/business/add-cateogry";
        HashMap<String, String> requestJson = new HashMap();
        HashMap<String, String> entrysetimage = new HashMap();
        try {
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
        Log.d(LOG_TAG, "JSON output: " + requestJson.toString());
        mProgressDialog.show();
        MeldadexApplication.restClient.addCategory(context,url, new RequestCallback<String>() {
            @Override
            public void onSuccessRestResponse(Exception exception, String resp) {
                // On success the dialog is only hidden. On a false "success" or an unparsable body
                // it is also dismissed.
                mProgressDialog.hide();
                try {
                    // When an exception is passed in, nothing is shown beyond hiding the dialog.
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

    private void refreshScreen() {
        category.setText("");
    }

    /**
     * Runs each time the screen returns to the front, so a wallet balance changed elsewhere shows
     * up here.
     */
    protected void onResume() {

        super.onResume();

        setHeaderContent();
        // textUserWalletIcon is bound optionally, so it stays null if the layout has no
        // text_user_wallet_icon view.
        textUserWalletIcon.setText(getResources().getString(R.string.rupee_text) + " " + AppPreference.getInstance().getWalletBalance(context));
    }

    String userChoosenTask;
    ProgressDialog mProgressDialog;
    ProgressBar progressBar;


    private void setHeaderContent() {
        screenTitle.setText("CategoriesIST");
    }

}
