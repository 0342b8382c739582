/*
 * Collects an app profile in views bound by ButterKnife, checks it, and posts the text fields plus
 * any picked icon and banner file paths to the server. Image picking goes through pickImage, which
 * records the wanted target in pendingPicker so the permission callback can reopen the gallery for
 * the same image; onActivityResult turns the chosen Uri into a file path stored in iconPath or
 * bannerPath. A successful reply is saved to shared preferences, and nextStep builds the ordered
 * data array for SelectPrimaryLanguageFragment. The submit button is hidden while a request is in
 * flight and comes back in every callback.
 */
package com.meldadex.applopfeedapp.fragment.makeappfragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.meldadex.MakeAppActivity;
import com.meldadex.MeldadexApplication;
import com.meldadex.R;
import com.meldadex.applopfeedapp.utils.ConstantsPost;
import com.meldadex.applopfeedapp.utils.UtilityPost;
import com.meldadex.utils.AppSharedPreference;
import com.meldadex.utils.FileUtils;
import com.meldadex.volley.RequestCallback;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

/**
 * Details step of the make-app wizard for every category except Events: the app's name, about
 * text, icon, banner, social pages, contact and location (and the feed URL for a news app). The
 * profile is sent to the server; on success the wizard moves on to the language step with the
 * entered values in the "data" argument.
 */
public class BusinessLopDetailsFragment extends Fragment {

    /**
     * These codes double as the startActivityForResult request codes, so onActivityResult tells
     * the icon pick from the banner pick by them.
     */
    private static final int SELECT_ICON = 131;
    private static final int SELECT_BANNER = 132;
    /**
     * Request code of the storage permission asked by UtilityPost.checkPermission.
     */
    private static final int REQUEST_STORAGE = 123;

    /**
     * Fields are filled by ButterKnife.bind in onCreateView; they are not private because
     * ButterKnife assigns them directly.
     */
    @BindView(R.id.toolbar)
    protected Toolbar toolbar;
    @BindView(R.id.imagetext)
    protected TextView imagetext;
    @BindView(R.id.businessinfo)
    protected TextView businessinfo;
    @BindView(R.id.businesssocialinfo)
    protected TextView businesssocialinfo;
    @BindView(R.id.relative)
    protected RelativeLayout relative;
    @BindView(R.id.businesscontactinfo)
    protected TextView businesscontactinfo;
    @BindView(R.id.informationtext)
    protected TextInputLayout informationtext;
    @BindView(R.id.feed)
    protected TextInputLayout feed;
    @BindView(R.id.bannertext)
    protected TextView bannertext;
    @BindView(R.id.image)
    protected ImageView image;
    @BindView(R.id.adddata)
    protected Button adddata;
    @BindView(R.id.banner)
    protected ImageView banner;
    @BindView(R.id.facebookedittext)
    protected EditText facebookedittext;
    @BindView(R.id.twitteredittext)
    protected EditText twitteredittext;
    @BindView(R.id.linkedinedittext)
    protected EditText linkedinedittext;
    @BindView(R.id.imstagramedittext)
    protected EditText imstagramedittext;
    @BindView(R.id.emaildittext)
    protected EditText emaildittext;
    @BindView(R.id.mobileedittext)
    protected EditText mobileedittext;
    @BindView(R.id.locationedittext)
    protected EditText locationedittext;
    @BindView(R.id.feedurledittext)
    protected EditText feedurledittext;
    @BindView(R.id.information)
    protected EditText information;
    @BindView(R.id.progress_bar_location)
    protected ProgressBar progress_bar_location;
    @BindView(R.id.name)
    protected EditText name;
    @BindView(R.id.about)
    protected EditText about;

    /**
     * Set in onAttach and used as the context for preferences, snackbars, the rest client and the
     * permission check; nextStep also casts it to MakeAppActivity.
     */
    private Activity mActivity;
    View mView;
    /**
     * Local file paths of the picked images; an empty string means nothing was picked, and
     * sendData then leaves that file out. iconPath is also passed on in the data array.
     */
    String iconPath = "";
    String bannerPath = "";
    /**
     * The picker to open once the storage permission is granted: SELECT_ICON or SELECT_BANNER.
     */
    int pendingPicker = 0;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated once, so the entered values survive a return from the later steps.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_business_lop_details, container, false);
        }
        // Binding runs on every call, including when mView is reused, so the listeners below are
        // set again on the same views and replace the earlier ones.
        ButterKnife.bind(this, mView);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });
        // The "type" preference holds the chosen category; sendData also sends it as "category".
        toolbar.setTitle(AppSharedPreference.getPreferences(mActivity, "type"));

        // Only a news app (opened under the "RSSFeedUrlFragment" tag) asks for a feed URL.
        if ("RSSFeedUrlFragment".equals(getTag())) {
            feed.setVisibility(View.VISIBLE);
        } else {
            feed.setVisibility(View.GONE);
        }
        // The spinner stays hidden until sendData starts a request.
        progress_bar_location.setVisibility(View.GONE);

        // The image and its text label share one listener, so tapping either opens the icon
        // picker; the banner pair below works the same way.
        View.OnClickListener iconClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickImage(SELECT_ICON);
            }
        };
        image.setOnClickListener(iconClick);
        imagetext.setOnClickListener(iconClick);
        View.OnClickListener bannerClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickImage(SELECT_BANNER);
            }
        };
        banner.setOnClickListener(bannerClick);
        bannertext.setOnClickListener(bannerClick);

        adddata.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (validate()) {
                    sendData();
                }
            }
        });
        return mView;
    }

    private void pickImage(int picker) {
        // Stored before the permission check so that a grant arriving later in
        // onRequestPermissionsResultFragment still opens the picker for the right image.
        pendingPicker = picker;
        // Without the permission the request goes out through the activity, and the gallery opens
        // from onRequestPermissionsResultFragment once it is granted.
        if (UtilityPost.checkPermission(mActivity, ConstantsPost.CHOOSE_FROM_GALLERY)) {
            // When checkPermission reports the permission as held, the gallery opens at once with
            // the picker code as request code.
            galleryIntent(picker);
        }
    }

    private void galleryIntent(int picker) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        // The picker code comes back unchanged as requestCode in onActivityResult.
        startActivityForResult(Intent.createChooser(intent, "Select File"), picker);
    }

    /**
     * Called by MakeAppActivity with the answer to the storage permission request.
     */
    public void onRequestPermissionsResultFragment(int requestCode, String[] permissions, int[] grantResults) {
        // The gallery opens only when the first result is a grant and a picker was recorded; a
        // denial does nothing, and the next pickImage overwrites pendingPicker.
        if (requestCode == REQUEST_STORAGE && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && pendingPicker != 0) {
            galleryIntent(pendingPicker);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or an empty result leaves the earlier image and its path unchanged.
        if (resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Uri uri = data.getData();
        // When the Uri cannot be resolved to a path the pick is dropped before the preview
        // changes, so the shown image always matches the stored path.
        String path = FileUtils.getPath(mActivity, uri);
        if (path == null) {
            return;
        }
        // Any other request code is ignored.
        if (requestCode == SELECT_ICON) {
            iconPath = path;
            image.setImageURI(uri);
        } else if (requestCode == SELECT_BANNER) {
            bannerPath = path;
            banner.setImageURI(uri);
        }
    }

    private boolean validate() {
        // Checks run in order and stop at the first failure, so only one message shows: with both
        // name and about empty, only the entername message appears.
        if (name.getText().toString().trim().equalsIgnoreCase("")) {
            UtilityPost.showSnackBarMessage(relative, getString(R.string.entername), Snackbar.LENGTH_SHORT);
            return false;
        }
        if (about.getText().toString().trim().equalsIgnoreCase("")) {
            UtilityPost.showSnackBarMessage(relative, getString(R.string.aboutlop), Snackbar.LENGTH_SHORT);
            return false;
        }
        // The feed URL is required only while the feed field is visible, which onCreateView allows
        // only for the news-app tag.
        if (feed.getVisibility() == View.VISIBLE && feedurledittext.getText().toString().trim().equalsIgnoreCase("")) {
            UtilityPost.showSnackBarMessage(relative, "Enter feed url", Snackbar.LENGTH_SHORT);
            return false;
        }
        return true;
    }

    /**
     * Sends the app profile with the picked icon and banner. The reply names the new app's
     * package, which is stored the same way CreateAppFragment stores it.
     */
    private void sendData() {
        String url = "https://bot.service.example/bot/profile-v1";
        // Every text field is sent trimmed, empty ones included; feed_url goes out even when the
        // feed field is hidden.
        HashMap<String, String> requestJson = new HashMap<>();
        requestJson.put("name", name.getText().toString().trim());
        requestJson.put("about_us", about.getText().toString().trim());
        requestJson.put("email", emaildittext.getText().toString().trim());
        requestJson.put("mobile", mobileedittext.getText().toString().trim());
        requestJson.put("business_address", locationedittext.getText().toString().trim());
        requestJson.put("facebook", facebookedittext.getText().toString().trim());
        requestJson.put("twitter", twitteredittext.getText().toString().trim());
        requestJson.put("linkedin", linkedinedittext.getText().toString().trim());
        requestJson.put("instagram", imstagramedittext.getText().toString().trim());
        requestJson.put("information", information.getText().toString().trim());
        requestJson.put("feed_url", feedurledittext.getText().toString().trim());
        requestJson.put("category", AppSharedPreference.getPreferences(mActivity, "type"));
        // Maps the form field name to a local file path; only images that were actually picked are
        // put in, and the map is handed to postData with the text fields.
        HashMap<String, String> files = new HashMap<>();
        if (!iconPath.equalsIgnoreCase("")) {
            files.put("icon", iconPath);
        }
        if (!bannerPath.equalsIgnoreCase("")) {
            files.put("banner", bannerPath);
        }

        // Hiding the button keeps it from being pressed again while the request is pending; both
        // callbacks show it again.
        adddata.setVisibility(View.GONE);
        progress_bar_location.setVisibility(View.VISIBLE);
        MeldadexApplication.restClient.postData(mActivity, url, new RequestCallback<String>() {
            @Override
            public void onSuccessRestResponse(Exception ex, String response) {
                progress_bar_location.setVisibility(View.GONE);
                adddata.setVisibility(View.VISIBLE);
                // A non-null exception in the success callback is treated as a failed request.
                if (ex != null) {
                    UtilityPost.showSnackBarMessage(relative, mActivity.getString(R.string.wrong), Snackbar.LENGTH_SHORT);
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A false "success" is reported as a rejected app name. On success the reply's
                    // package_name is stored under two keys, and "lopname" comes from the reply's
                    // app_name rather than the typed name.
                    if (jsonObject.getBoolean("success")) {
                        AppSharedPreference.setPreferences(mActivity, "USER_APP_PACKAGE_NAME", jsonObject.getString("package_name"));
                        AppSharedPreference.setPreferences(mActivity, "packagename", jsonObject.getString("package_name"));
                        AppSharedPreference.setPreferences(mActivity, "lopname", jsonObject.getString("app_name"));
                        AppSharedPreference.setPreferences(mActivity, "about", about.getText().toString().trim());
                        AppSharedPreference.setBooleanPreferences(mActivity, "USER_APP_STATUS", true);
                        nextStep();
                    } else {
                        UtilityPost.showSnackBarMessage(relative, "Please try another appname", Snackbar.LENGTH_SHORT);
                    }
                } catch (JSONException er) {
                    // A reply that cannot be parsed is only printed; the button is already visible
                    // again and no message is shown.
                    er.printStackTrace();
                }
            }

            @Override
            public void onErrorRestResponse(VolleyError error) {
                Log.d("BusinessLopDetails", "Error: " + error.getMessage());
                progress_bar_location.setVisibility(View.GONE);
                adddata.setVisibility(View.VISIBLE);
                UtilityPost.showSnackBarMessage(relative, getString(R.string.wrong), Snackbar.LENGTH_SHORT);
            }
        }, requestJson, files);
    }

    /**
     * Hands the values on in the order GetAppFragment reads them when "type" is true: name,
     * twitter, facebook, linkedin, instagram, email, mobile, icon, location, about, information
     * and feed URL.
     */
    private void nextStep() {
        // iconPath goes in as stored and may be empty; every other entry is the trimmed text of
        // its field, and the position of each value is what the reader relies on.
        String[] data = new String[]{
                name.getText().toString().trim(),
                twitteredittext.getText().toString().trim(),
                facebookedittext.getText().toString().trim(),
                linkedinedittext.getText().toString().trim(),
                imstagramedittext.getText().toString().trim(),
                emaildittext.getText().toString().trim(),
                mobileedittext.getText().toString().trim(),
                iconPath,
                locationedittext.getText().toString().trim(),
                about.getText().toString().trim(),
                information.getText().toString().trim(),
                feedurledittext.getText().toString().trim()};
        Bundle bundle = new Bundle();
        bundle.putStringArray("data", data);
        bundle.putBoolean("type", true);
        SelectPrimaryLanguageFragment fragment = new SelectPrimaryLanguageFragment();
        // The new fragment receives the data array and the "type" flag through its arguments
        // bundle.
        fragment.setArguments(bundle);
        ((MakeAppActivity) mActivity).bringFragment((AppCompatActivity) mActivity, fragment, true, "SelectPrimaryLanguageFragment");
    }
}
