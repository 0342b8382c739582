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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.meldadex.MeldadexApplication;
import com.meldadex.R;
import com.meldadex.applopfeedapp.models.loginmodel.LoginResponsePost;
import com.meldadex.applopfeedapp.network.ApiInterfacePost;
import com.meldadex.applopfeedapp.network.RestHttpApiClientPost;
import com.meldadex.applopfeedapp.networkserverAPI.CallToServerDataPost;
import com.meldadex.applopfeedapp.networkserverAPI.NetworkCallInterfacePost;
import com.meldadex.applopfeedapp.utils.ConstantsPost;
import com.meldadex.applopfeedapp.utils.UtilityPost;
import com.meldadex.utils.AppSharedPreference;
import com.meldadex.utils.FileUtils;
import com.meldadex.utils.Utility;
import com.meldadex.volley.RequestCallback;

import java.util.HashMap;

import de.hdodenhof.circleimageview.CircleImageView;
import retrofit2.Call;

/**
 * Admin screen that creates an app for another user: AdminFragment stores that user's mobile
 * number under "createmobile" first. The account's profile takes its name, about text and
 * location; its id is kept under "applopidcreateapp", the user id the managed-app requests send,
 * and the app is then made for it by profile-v1, with the icon when one is picked.
 */
public class CreateAppActivity extends AppCompatActivity implements NetworkCallInterfacePost {

    private static final int SELECT_FILE = 191;
    /**
     * Request code of the storage permission asked by UtilityPost.checkPermission.
     */
    private static final int REQUEST_STORAGE = 123;
    private static final int CREATE_APP = 4876;

    private Context context = this;

    @BindView(R.id.nameimage)
    protected ImageView nameimage;
    @BindView(R.id.aboutimage)
    protected ImageView aboutimage;
    @BindView(R.id.progress_bar_location)
    protected ProgressBar progress_bar_location;
    @BindView(R.id.toolbar)
    protected Toolbar toolbar;
    @BindView(R.id.name)
    protected EditText name;
    @BindView(R.id.about)
    protected EditText about;
    @BindView(R.id.adddata)
    protected Button adddata;
    @BindView(R.id.image)
    protected CircleImageView imageView;
    @BindView(R.id.progressbardata)
    protected ProgressBar progressbardata;
    @BindView(R.id.locationedittext)
    protected EditText locationedittext;

    String iconPath = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_app);
        ButterKnife.bind(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                getWindow().setStatusBarColor(Color.parseColor(AppSharedPreference.getPreferences(context, "titlebg")));
            } catch (Exception er) {
                er.printStackTrace();
            }
        }
        toolbar.setTitle("Create App");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        progress_bar_location.setVisibility(View.GONE);
        progressbardata.setVisibility(View.GONE);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UtilityPost.checkPermission(context, ConstantsPost.CHOOSE_FROM_GALLERY)) {
                    galleryIntent();
                }
            }
        });
        adddata.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (name.getText().toString().trim().equalsIgnoreCase("")) {
                    Toast.makeText(context, getString(R.string.entername), Toast.LENGTH_SHORT).show();
                } else if (about.getText().toString().trim().equalsIgnoreCase("")) {
                    Toast.makeText(context, getString(R.string.aboutlop), Toast.LENGTH_SHORT).show();
                } else {
                    createApp();
                }
            }
        });
    }

    private void galleryIntent() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent, "Select File"), SELECT_FILE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_STORAGE && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            galleryIntent();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SELECT_FILE && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            Uri uri = data.getData();
            String path = FileUtils.getPath(context, uri);
            if (path != null) {
                iconPath = path;
                imageView.setImageURI(uri);
            }
        }
    }

    private void createApp() {
        HashMap<String, String> params = new HashMap<>();
        params.put("lop_name", name.getText().toString().trim());
        params.put("about_lop", about.getText().toString().trim());
        params.put("slug", "");
        params.put("is_event", Utility.parseBooleanValue(String.valueOf(false)));
        params.put("mobile", AppSharedPreference.getPreferences(context, "createmobile"));
        params.put("address", locationedittext.getText().toString().trim());

        progressbardata.setVisibility(View.VISIBLE);
        adddata.setVisibility(View.GONE);
        ApiInterfacePost apiService = RestHttpApiClientPost.getChangedBaseUrlClient("https://service.example/").create(ApiInterfacePost.class);
        Call<LoginResponsePost> call = apiService.postdata(params);
        new CallToServerDataPost(context, this, CREATE_APP).callToServerData(call);
    }

    @Override
    public void onResponse(Object response, int responseCode) {
        switch (responseCode) {
            case CREATE_APP:
                LoginResponsePost loginResponse = (LoginResponsePost) response;
                if (loginResponse != null && loginResponse.getSuccess() && loginResponse.getData() != null) {
                    AppSharedPreference.setPreferences(context, "applopidcreateapp", loginResponse.getData().getMeldadex_id());
                    sendProfile();
                } else {
                    progressbardata.setVisibility(View.GONE);
                    adddata.setVisibility(View.VISIBLE);
                    Toast.makeText(context, "Please try another appname", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void onFailure(Object response, int responseCode) {
        switch (responseCode) {
            case CREATE_APP:
                progressbardata.setVisibility(View.GONE);
                adddata.setVisibility(View.VISIBLE);
                Toast.makeText(context, getString(R.string.wrong), Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * Makes the app (profile-v1) with its name, about text and the picked icon, if any;
     * postDataMeldadexApps puts the account's id in the userid header.
     */
    private void sendProfile() {
        HashMap<String, String> requestJson = new HashMap<>();
        requestJson.put("name", name.getText().toString().trim());
        requestJson.put("about_us", about.getText().toString().trim());
        HashMap<String, String> files = new HashMap<>();
        if (!iconPath.equalsIgnoreCase("")) {
            files.put("icon", iconPath);
        }
        MeldadexApplication.restClient.postDataMeldadexApps(context, "https://bot.service.example/bot/profile-v1", new RequestCallback<String>() {
            @Override
            public void onSuccessRestResponse(Exception e, String result) {
                done();
            }

            @Override
            public void onErrorRestResponse(VolleyError error) {
                Log.d("CreateAppActivity", "Profile not sent: " + error.getMessage());
                progressbardata.setVisibility(View.GONE);
                adddata.setVisibility(View.VISIBLE);
                Toast.makeText(context, getString(R.string.wrong), Toast.LENGTH_SHORT).show();
            }
        }, requestJson, files);
    }

    private void done() {
        progressbardata.setVisibility(View.GONE);
        Toast.makeText(context, "App created successfully", Toast.LENGTH_SHORT).show();
        finish();
    }
}
