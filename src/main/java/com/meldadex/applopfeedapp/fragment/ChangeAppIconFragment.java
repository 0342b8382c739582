/*
 * Shows the stored icon URL with Picasso and lets the user pick a gallery image once read storage
 * permission is held. The picked file path is kept in iconPath and previewed, then uploaded as a
 * multipart part named icon. Control runs from a tap on the icon or the Select text, through the
 * permission check or request, to the gallery result in onActivityResult. Submit then starts
 * uploadIcon, and onResponse or onFailure brings the Submit button back. On success, the returned
 * URL replaces LOP_ICON and the host activity closes.
 */
package com.meldadex.applopfeedapp.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meldadex.R;
import com.meldadex.applopfeedapp.models.GetEventData;
import com.meldadex.applopfeedapp.network.ApiInterfacePost;
import com.meldadex.applopfeedapp.network.RestHttpApiClientPost;
import com.meldadex.applopfeedapp.networkserverAPI.CallToServerDataPost;
import com.meldadex.applopfeedapp.networkserverAPI.NetworkCallInterfacePost;
import com.meldadex.applopfeedapp.utils.UtilityPost;
import com.meldadex.utils.AppSharedPreference;
import com.meldadex.utils.FileUtils;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;

/**
 * Changes the icon of the user's app: the current icon (preference "LOP_ICON") is shown, the user
 * picks an image from the gallery and it is uploaded as the app's "icon" image.
 */
public class ChangeAppIconFragment extends Fragment implements NetworkCallInterfacePost {

    /**
     * Request codes: SELECT_FILE for the gallery result, UPLOAD_ICON for the upload reply and
     * REQUEST_STORAGE for the permission answer; each callback checks only its own.
     */
    private static final int SELECT_FILE = 161;
    private static final int UPLOAD_ICON = 4878;
    private static final int REQUEST_STORAGE = 162;

    private Activity mActivity;
    View mView;
    RelativeLayout relative;
    ImageView appIcon;
    TextView selectIcon, submit;
    ProgressBar progressBar;
    /**
     * Empty until a gallery pick resolves to a file path, and Submit refuses to upload while it is
     * empty.
     */
    String iconPath = "";

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_change_app_icon, container, false);
        relative = mView.findViewById(R.id.relative);
        appIcon = mView.findViewById(R.id.app_icon);
        selectIcon = mView.findViewById(R.id.select_icon);
        submit = mView.findViewById(R.id.update_submit_button);
        progressBar = mView.findViewById(R.id.progressbar);

        String icon = AppSharedPreference.getPreferences(mActivity, "LOP_ICON");
        // An empty stored value means there is no icon yet, so the layout's own image stays.
        if (!icon.equalsIgnoreCase("")) {
            Picasso.with(mActivity).load(icon).into(appIcon);
        }
        // The same listener serves both the icon and the Select text.
        View.OnClickListener pick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asked by the fragment itself, so the answer comes back to its
                // onRequestPermissionsResult and the gallery opens once it is granted.
                if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    galleryIntent();
                } else {
                    requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_STORAGE);
                }
            }
        };
        appIcon.setOnClickListener(pick);
        selectIcon.setOnClickListener(pick);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no picked file, only a snackbar is shown and nothing is sent.
                if (iconPath.equalsIgnoreCase("")) {
                    UtilityPost.showSnackBarMessage(relative, "Select an icon", Snackbar.LENGTH_SHORT);
                } else {
                    uploadIcon();
                }
            }
        });
        return mView;
    }

    private void galleryIntent() {
        // A pick from the external image store, wrapped in a chooser; the result comes back to
        // this fragment's onActivityResult with SELECT_FILE.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent, "Select File"), SELECT_FILE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A denied request, or one with empty results, leaves the gallery closed until the user
        // taps again.
        if (requestCode == REQUEST_STORAGE && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            galleryIntent();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a result without a URI changes nothing.
        if (requestCode == SELECT_FILE && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            Uri uri = data.getData();
            String path = FileUtils.getPath(mActivity, uri);
            // When the URI cannot be turned into a file path, the pick is dropped and the previous
            // path and preview stay.
            if (path != null) {
                iconPath = path;
                appIcon.setImageURI(uri);
            }
        }
    }

    private void uploadIcon() {
        File file = new File(iconPath);
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
        List<MultipartBody.Part> parts = new ArrayList<>();
        parts.add(MultipartBody.Part.createFormData("icon", file.getName(), requestFile));
        ApiInterfacePost apiService = RestHttpApiClientPost.getChangedBaseUrlClient("https://backend.example/").create(ApiInterfacePost.class);
        // The first argument is read from shared preferences and sent along with the parts.
        Call<GetEventData> call = apiService.postImageData(AppSharedPreference.getPreferences(mActivity, "meldadex"), parts);
        // Submit is hidden while the upload runs, so it cannot be sent twice; both reply paths
        // show it again.
        progressBar.setVisibility(View.VISIBLE);
        submit.setVisibility(View.GONE);
        new CallToServerDataPost(mActivity, this, UPLOAD_ICON).callToServerData(call, relative);
    }

    @Override
    public void onResponse(Object response, int responseCode) {
        switch (responseCode) {
            case UPLOAD_ICON:
                progressBar.setVisibility(View.GONE);
                submit.setVisibility(View.VISIBLE);
                GetEventData iconData = (GetEventData) response;
                if (iconData != null && iconData.getSuccess()) {
                    // A success without a URL still reports success and closes the screen, but
                    // keeps the old LOP_ICON.
                    if (iconData.getUrl() != null) {
                        AppSharedPreference.setPreferences(mActivity, "LOP_ICON", iconData.getUrl());
                    }
                    UtilityPost.showMessage(mActivity, "App icon changed successfully");
                    mActivity.finish();
                } else {
                    UtilityPost.showSnackBarMessage(relative, getString(R.string.wrong), Snackbar.LENGTH_SHORT);
                }
                break;
        }
    }

    @Override
    public void onFailure(Object response, int responseCode) {
        switch (responseCode) {
            case UPLOAD_ICON:
                progressBar.setVisibility(View.GONE);
                submit.setVisibility(View.VISIBLE);
                // A failed call restores Submit and shows the generic error, keeping iconPath so
                // the user can submit again.
                UtilityPost.showSnackBarMessage(relative, getString(R.string.wrong), Snackbar.LENGTH_SHORT);
                break;
        }
    }
}
