/*
 * Edits the business profile and saves it as a chain of three server calls that run one after
 * another. saveDetails posts the text fields and the optional image file. Only on success does
 * saveHours post the week chosen in BusinessHoursEditActivity, and only then does saveDelivery
 * post the home delivery setting. A failure at any step stops the chain and calls failed to
 * restore the save button. Results from other screens arrive through onActivityResult: a picked
 * image sets imagePath and a returned week sets hoursJson, and both are read when saving.
 */
package com.meldadex.applopfeedapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meldadex.ISTApp.models.BusinessHoursModel;
import com.meldadex.MeldadexApplication;
import com.meldadex.R;
import com.meldadex.applopfeedapp.utils.ConstantsPost;
import com.meldadex.applopfeedapp.utils.UtilityPost;
import com.meldadex.utils.AppSharedPreference;
import com.meldadex.utils.FileUtils;
import com.meldadex.utils.Utility;
import com.meldadex.volley.RequestCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Business details of the user's app: image, address, email, website, category, business hours
 * (edited in BusinessHoursEditActivity) and home delivery. Saving sends the details, then the
 * hours, then the delivery setting, and marks the app as a business.
 */
public class BusinessDetailActivity extends AppCompatActivity {

    /**
     * The two request codes tell onActivityResult whether a result comes from the gallery chooser
     * or from the hours editor.
     */
    private static final int SELECT_FILE = 201;
    private static final int EDIT_HOURS = 202;
    /**
     * Result code BusinessHoursEditActivity returns with the week in its "data" extra.
     */
    private static final int HOURS_RESULT = 1002;
    /**
     * Request code of the storage permission asked by UtilityPost.checkPermission.
     */
    private static final int REQUEST_STORAGE = 123;

    /**
     * Held so the listeners and request callbacks can use the activity as context.
     */
    private Context context = this;

    @BindView(R.id.buinessimage)
    protected CircleImageView imageUpdate;
    @BindView(R.id.input_business_address)
    protected EditText input_business_address;
    @BindView(R.id.input_email)
    protected EditText input_email;
    @BindView(R.id.businessurl)
    protected EditText businessurl;
    @BindView(R.id.deliverybox_textdetails)
    protected EditText deliverybox_textdetails;
    @BindView(R.id.save_button)
    protected TextView save_button;
    @BindView(R.id.business_hours_edit_icon)
    protected ImageView business_hours_edit_icon;
    @BindView(R.id.relativeday)
    protected RelativeLayout relativeday;
    @BindView(R.id.day)
    protected TextView daydata;
    @BindView(R.id.hours)
    protected TextView hoursdata;
    @BindView(R.id.save_button_progress_bar)
    protected ProgressBar save_button_progress_bar;
    @BindView(R.id.toolbar)
    protected Toolbar toolbar;
    @BindView(R.id.progress_bar_location)
    protected ProgressBar progress_bar_location;
    @BindView(R.id.category_name)
    protected AutoCompleteTextView selectcategory;
    @BindView(R.id.checkbox)
    protected CheckBox checkBox;

    /**
     * File path of the picked image, or "" when none was picked; saveDetails attaches an image
     * part only when it is not empty.
     */
    String imagePath = "";
    /**
     * The week as BusinessHoursEditActivity returned it, or "" while the hours are not edited.
     */
    String hoursJson = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_detail);
        ButterKnife.bind(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                getWindow().setStatusBarColor(Color.parseColor(AppSharedPreference.getPreferences(context, "titlebg")));
            } catch (Exception er) {
                er.printStackTrace();
            }
        }
        toolbar.setTitle("Business Details");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        progress_bar_location.setVisibility(View.GONE);
        save_button_progress_bar.setVisibility(View.GONE);
        // The form starts from the values saved in preferences; after a successful first step,
        // address and website are written back there, but the email is not.
        input_email.setText(AppSharedPreference.getPreferences(context, "emailid"));
        input_business_address.setText(AppSharedPreference.getPreferences(context, "addreslong"));
        businessurl.setText(AppSharedPreference.getPreferences(context, "websiteurl"));

        // The enabled state is synced once before the listener is set, so the field matches the
        // checkbox's initial state from the layout.
        deliverybox_textdetails.setEnabled(checkBox.isChecked());
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                deliverybox_textdetails.setEnabled(isChecked);
            }
        });
        // One listener serves both the edit icon and the hours row, so either one opens the editor
        // with the same request code.
        View.OnClickListener editHours = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(context, BusinessHoursEditActivity.class), EDIT_HOURS);
            }
        };
        business_hours_edit_icon.setOnClickListener(editHours);
        relativeday.setOnClickListener(editHours);
        imageUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The gallery opens at once only when checkPermission returns true; otherwise it
                // opens from onRequestPermissionsResult once the storage request is granted.
                if (UtilityPost.checkPermission(context, ConstantsPost.CHOOSE_FROM_GALLERY)) {
                    galleryIntent();
                }
            }
        });
        save_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Address and email are required, and delivery details only while home delivery is
                // ticked; website and category may be empty.
                if (input_business_address.getText().toString().trim().equalsIgnoreCase("")) {
                    Toast.makeText(context, "Enter business address", Toast.LENGTH_SHORT).show();
                } else if (input_email.getText().toString().trim().equalsIgnoreCase("")) {
                    Toast.makeText(context, "Enter email", Toast.LENGTH_SHORT).show();
                } else if (checkBox.isChecked() && deliverybox_textdetails.getText().toString().trim().equalsIgnoreCase("")) {
                    Toast.makeText(context, "Enter delivery details", Toast.LENGTH_SHORT).show();
                } else {
                    saveDetails();
                }
            }
        });
    }

    private void galleryIntent() {
        // ACTION_PICK on the external images collection, wrapped in a chooser; the chosen item
        // comes back to onActivityResult with SELECT_FILE.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent, "Select File"), SELECT_FILE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only a grant of the storage request opens the gallery; a denial, or an empty result
        // array as when the request is interrupted, does nothing.
        if (requestCode == REQUEST_STORAGE && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            galleryIntent();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result without a data URI, is ignored, and the previous image
        // stays selected.
        if (requestCode == SELECT_FILE && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            Uri uri = data.getData();
            String path = FileUtils.getPath(context, uri);
            // When FileUtils.getPath cannot resolve the URI to a path, the pick is dropped, since
            // saveDetails can only upload a file path; the preview is not changed either.
            if (path != null) {
                imagePath = path;
                imageUpdate.setImageURI(uri);
            }
        } else if (requestCode == EDIT_HOURS && resultCode == HOURS_RESULT && data != null && data.getStringExtra("data") != null) {
            hoursJson = data.getStringExtra("data");
            showHours();
        }
    }

    /**
     * Lists the open days with their hours, one line each.
     */
    private void showHours() {
        // The anonymous TypeToken subclass keeps the generic List element type, so Gson builds
        // BusinessHoursModel objects rather than maps.
        List<BusinessHoursModel> week = new Gson().fromJson(hoursJson, new TypeToken<List<BusinessHoursModel>>() {
        }.getType());
        StringBuilder days = new StringBuilder();
        StringBuilder hours = new StringBuilder();
        // Only selected days are listed. The newline goes before every day after the first, so the
        // two columns line up row by row. For example, with Mon 09:00 to 18:00 and Wed 10:00 to
        // 14:00 selected, days reads "Mon\nWed" and hours reads "09:00 - 18:00\n10:00 - 14:00".
        for (BusinessHoursModel day : week) {
            if (day.isSelect()) {
                if (days.length() > 0) {
                    days.append("\n");
                    hours.append("\n");
                }
                days.append(day.getName());
                hours.append(day.getOpenhours()).append(" - ").append(day.getClosehours());
            }
        }
        daydata.setText(days.toString());
        hoursdata.setText(hours.toString());
    }

    private void saveDetails() {
        // Sent through postData together with the files map, which holds the image path under
        // "image" only when one was picked.
        HashMap<String, String> requestJson = new HashMap<>();
        requestJson.put("email", input_email.getText().toString().trim());
        requestJson.put("business_address", input_business_address.getText().toString().trim());
        requestJson.put("website_url", businessurl.getText().toString().trim());
        requestJson.put("category", selectcategory.getText().toString().trim());
        HashMap<String, String> files = new HashMap<>();
        if (!imagePath.equalsIgnoreCase("")) {
            files.put("image", imagePath);
        }
        // The button stays hidden for the whole chain; failed brings it back, and on success the
        // activity finishes instead.
        save_button.setVisibility(View.GONE);
        save_button_progress_bar.setVisibility(View.VISIBLE);
        MeldadexApplication.restClient.postData(context, "https://bot.service.example/bot/profile-v1", new RequestCallback<String>() {
            @Override
            public void onSuccessRestResponse(Exception e, String result) {
                // Preferences are updated as soon as the server accepts the details and before the
                // later steps run, so they keep the new address and website even if hours or
                // delivery fail afterwards.
                if (isSuccess(result)) {
                    AppSharedPreference.setPreferences(context, "websiteurl", businessurl.getText().toString().trim());
                    AppSharedPreference.setPreferences(context, "addreslong", input_business_address.getText().toString().trim());
                    saveHours();
                } else {
                    failed();
                }
            }

            @Override
            public void onErrorRestResponse(VolleyError error) {
                Log.d("BusinessDetail", "Error: " + error.getMessage());
                failed();
            }
        }, requestJson, files);
    }

    private void saveHours() {
        // Without an edited week, the hours call is skipped and the chain goes straight to the
        // delivery step.
        if (hoursJson.equalsIgnoreCase("")) {
            saveDelivery();
            return;
        }
        JSONObject request = new JSONObject();
        try {
            // The editor's string is embedded as a JSON array under business_hours, not as a
            // quoted string.
            request.put("business_hours", new JSONArray(hoursJson));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MeldadexApplication.restClient.addBusinessTiming(context, "http://backend.example/v4/add-business-timing", new RequestCallback<String>() {
            @Override
            public void onSuccessRestResponse(Exception e, String result) {
                if (isSuccess(result)) {
                    saveDelivery();
                } else {
                    failed();
                }
            }

            @Override
            public void onErrorRestResponse(VolleyError error) {
                failed();
            }
        }, request);
    }

    private void saveDelivery() {
        JSONObject request = new JSONObject();
        try {
            // When delivery is unticked, the details are sent as "", so text left in the disabled
            // field is not saved.
            request.put("delivery", Utility.parseBooleanValue(String.valueOf(checkBox.isChecked())));
            request.put("delivery_details", checkBox.isChecked() ? deliverybox_textdetails.getText().toString().trim() : "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MeldadexApplication.restClient.addBusinessDelivery(context, "http://backend.example/v4/add-business-delivery", new RequestCallback<String>() {
            @Override
            public void onSuccessRestResponse(Exception e, String result) {
                if (isSuccess(result)) {
                    // Set only at the end of the full chain, so a failure in any of the three
                    // calls leaves the flag as it was.
                    AppSharedPreference.setBooleanPreferences(context, "isbusiness", true);
                    save_button_progress_bar.setVisibility(View.GONE);
                    Toast.makeText(context, "Business details saved", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    failed();
                }
            }

            @Override
            public void onErrorRestResponse(VolleyError error) {
                failed();
            }
        }, request);
    }

    /**
     * A null or non-JSON body, or one without a boolean success, raises an exception here and
     * counts as a failure, so every step treats it like a rejected save.
     */
    private boolean isSuccess(String result) {
        try {
            return new JSONObject(result).getBoolean("success");
        } catch (Exception er) {
            er.printStackTrace();
            return false;
        }
    }

    /**
     * Common end of every failed step: it undoes the loading state set in saveDetails so the user
     * can save again.
     */
    private void failed() {
        save_button_progress_bar.setVisibility(View.GONE);
        save_button.setVisibility(View.VISIBLE);
        Toast.makeText(context, getString(R.string.wrong), Toast.LENGTH_SHORT).show();
    }
}
