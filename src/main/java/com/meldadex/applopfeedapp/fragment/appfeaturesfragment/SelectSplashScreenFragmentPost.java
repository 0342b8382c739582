/*
 * Shows a two-column grid of images from the server and lets the user pick one or upload one from
 * the gallery. Every server address and the confirmation text come from overridable methods, so a
 * subclass can reuse the whole flow for another image set. getImages reloads the list and records
 * the server's current choice in the "selected" preference. showSelectImageDialog leads to
 * selectImage(id), which posts the id and records it once the server accepts. The no-argument
 * selectImage checks the storage permission and opens the gallery; onActivityResult turns the
 * returned Uri into a path for uploadImage, which reloads the list after a successful upload.
 */
package com.meldadex.applopfeedapp.fragment.appfeaturesfragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.meldadex.MeldadexApplication;
import com.meldadex.R;
import com.meldadex.applopfeedapp.adapters.SplashScreensAdapterPost;
import com.meldadex.applopfeedapp.models.splashscreens.GetSplashScreensModelPost;
import com.meldadex.applopfeedapp.models.splashscreens.SplashScreensPost;
import com.meldadex.applopfeedapp.utils.ConstantsPost;
import com.meldadex.applopfeedapp.utils.UtilityPost;
import com.meldadex.utils.AppSharedPreference;
import com.meldadex.utils.FileUtils;
import com.meldadex.volley.RequestCallback;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Splash screen of the user's app: a grid of the offered images (SplashScreensAdapterPost) with
 * an "add your own" card. Tapping an image asks for confirmation and makes it the splash screen;
 * the id of the current one is kept in the "selected" preference, which the adapter reads.
 */
public class SelectSplashScreenFragmentPost extends Fragment {

    /**
     * Request code of the gallery pick. onActivityResult acts only on this code.
     */
    private static final int SELECT_FILE = 151;
    /**
     * Request code of the storage permission asked by UtilityPost.checkPermission.
     */
    private static final int REQUEST_STORAGE = 123;

    /**
     * These views are bound by ButterKnife.bind in onCreateView and are null before it runs. They
     * are protected so subclasses can reach them.
     */
    @BindView(R.id.recycler_business)
    protected RecyclerView recycler_business;
    @BindView(R.id.progresbar)
    protected ProgressBar progresbar;
    @BindView(R.id.rel_progress)
    protected RelativeLayout rel_progress;
    @BindView(R.id.nobanners)
    protected TextView nobanners;
    @BindView(R.id.swipe)
    protected SwipeRefreshLayout swipe;

    /**
     * Set in onAttach and used for every request, dialog, message and preference write.
     */
    protected Activity mActivity;
    View mView;
    /**
     * Backing list of the adapter. getImages clears and refills it on each successful reply.
     */
    List<SplashScreensPost> images = new ArrayList<>();
    SplashScreensAdapterPost adapter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_select_splash_screen, container, false);
        ButterKnife.bind(this, mView);

        // This fragment is passed in so the adapter can call showSelectImageDialog and selectImage
        // back.
        adapter = new SplashScreensAdapterPost(mActivity, images, this);
        recycler_business.setLayoutManager(new GridLayoutManager(mActivity, 2));
        recycler_business.setAdapter(adapter);
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getImages();
            }
        });
        // The full progress overlay covers the first load. A later swipe refresh shows the swipe
        // spinner instead.
        rel_progress.setVisibility(View.VISIBLE);
        getImages();
        return mView;
    }

    /**
     * Address of the list of offered images.
     */
    protected String getListUrl() {
        return "http://api.appbackend.example/bot/getSplashScreens";
    }

    /**
     * Address the chosen image id is posted to.
     */
    protected String getSelectUrl() {
        return "http://api.appbackend.example/bot/setSplashScreen";
    }

    /**
     * Address an image from the gallery is uploaded to.
     */
    protected String getUploadUrl() {
        return "http://api.appbackend.example/bot/addSplashScreen";
    }

    /**
     * Question shown in the confirmation dialog, which subclasses replace with their own wording.
     */
    protected String getConfirmText() {
        return "Set this image as the splash screen of your app?";
    }

    /**
     * Loads the offered images from getListUrl(). It is also rerun by uploadImage after a
     * successful upload.
     */
    protected void getImages() {
        MeldadexApplication.restClient.mGetSplashScreens(mActivity, getListUrl(), new RequestCallback<GetSplashScreensModelPost>() {
            @Override
            public void onSuccessRestResponse(Exception e, GetSplashScreensModelPost result) {
                rel_progress.setVisibility(View.GONE);
                swipe.setRefreshing(false);
                // The list is cleared before the null check, so a successful reply without data
                // empties the grid and shows nobanners.
                images.clear();
                if (result != null && result.getData() != null) {
                    images.addAll(result.getData());
                    // The preference is overwritten only when the server names a selection. A
                    // reply without one keeps the last stored id, which the adapter reads.
                    if (result.getSelected() != null) {
                        AppSharedPreference.setPreferences(mActivity, "selected", result.getSelected());
                    }
                }
                nobanners.setVisibility(images.isEmpty() ? View.VISIBLE : View.GONE);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onErrorRestResponse(VolleyError error) {
                rel_progress.setVisibility(View.GONE);
                swipe.setRefreshing(false);
                // On error the previous images stay in the grid, and nobanners shows only if there
                // were none.
                nobanners.setVisibility(images.isEmpty() ? View.VISIBLE : View.GONE);
            }
        }, null);
    }

    /**
     * Called by SplashScreensAdapterPost when an image is tapped: "Yes" makes it the current one.
     */
    public void showSelectImageDialog(String image, final String id) {
        // builder.show() creates and shows the dialog in one step, so the listeners below attach
        // to a dialog that is already visible.
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity, R.style.AppCompatAlertDialogStyle);
        View dialogView = LayoutInflater.from(mActivity).inflate(R.layout.signout_dialogpost, null);
        builder.setView(dialogView);
        final AlertDialog dialog = builder.show();
        TextView text = dialogView.findViewById(R.id.signouttext);
        TextView yes = dialogView.findViewById(R.id.yes);
        TextView no = dialogView.findViewById(R.id.no);
        text.setText(getConfirmText());
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                selectImage(id);
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Posts the chosen id to getSelectUrl(). The "selected" preference changes only after the
     * server answers success, so the grid's mark follows the server's state.
     */
    private void selectImage(final String id) {
        HashMap<String, String> requestData = new HashMap<>();
        requestData.put("id", id);
        rel_progress.setVisibility(View.VISIBLE);
        MeldadexApplication.restClient.addAppOwnerData(mActivity, getSelectUrl(), new RequestCallback<String>() {
            @Override
            public void onSuccessRestResponse(Exception e, String result) {
                rel_progress.setVisibility(View.GONE);
                try {
                    // A reply that is not JSON, lacks success, or says false all end in the
                    // generic error message.
                    if (new JSONObject(result).getBoolean("success")) {
                        AppSharedPreference.setPreferences(mActivity, "selected", id);
                        adapter.notifyDataSetChanged();
                        UtilityPost.showMessage(mActivity, "Changes saved successfully");
                    } else {
                        UtilityPost.showMessage(mActivity, mActivity.getString(R.string.wrong));
                    }
                } catch (Exception er) {
                    er.printStackTrace();
                    UtilityPost.showMessage(mActivity, mActivity.getString(R.string.wrong));
                }
            }

            @Override
            public void onErrorRestResponse(VolleyError error) {
                rel_progress.setVisibility(View.GONE);
                UtilityPost.showMessage(mActivity, mActivity.getString(R.string.wrong));
            }
        }, requestData);
    }

    /**
     * Called by SplashScreensAdapterPost's add card: uploads an image from the gallery.
     */
    public void selectImage() {
        // When the check fails, the gallery opens only later, from
        // onRequestPermissionsResultFragment, after a grant under REQUEST_STORAGE.
        if (UtilityPost.checkPermission(mActivity, ConstantsPost.CHOOSE_FROM_GALLERY)) {
            galleryIntent();
        }
    }

    private void galleryIntent() {
        // Picks from the external images collection, wrapped in a chooser. The result returns to
        // onActivityResult under SELECT_FILE.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent, "Select File"), SELECT_FILE);
    }

    /**
     * Called by AppFeaturesActivityPost with the answer to the storage permission request.
     */
    public void onRequestPermissionsResultFragment(int requestCode, String[] permissions, int[] grantResults) {
        // Only a grant in the first entry under REQUEST_STORAGE opens the gallery. A denial or an
        // empty result array does nothing.
        if (requestCode == REQUEST_STORAGE && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            galleryIntent();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, another request code, or a reply without a Uri is ignored.
        if (requestCode == SELECT_FILE && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            // FileUtils.getPath turns the content Uri into a file path. When it returns null, the
            // upload is skipped with no message.
            String path = FileUtils.getPath(mActivity, data.getData());
            if (path != null) {
                uploadImage(path);
            }
        }
    }

    private void uploadImage(String path) {
        HashMap<String, String> files = new HashMap<>();
        // The picked file is sent under the key "image".
        files.put("image", path);
        rel_progress.setVisibility(View.VISIBLE);
        MeldadexApplication.restClient.addBusinessGallery(mActivity, getUploadUrl(), new RequestCallback<String>() {
            @Override
            public void onSuccessRestResponse(Exception e, String result) {
                try {
                    // On success the overlay stays up, and getImages hides it when the reloaded
                    // list arrives, so the new image shows without a manual refresh.
                    if (new JSONObject(result).getBoolean("success")) {
                        UtilityPost.showMessage(mActivity, "Image added successfully");
                        getImages();
                        return;
                    }
                } catch (Exception er) {
                    er.printStackTrace();
                }
                rel_progress.setVisibility(View.GONE);
                UtilityPost.showMessage(mActivity, mActivity.getString(R.string.wrong));
            }

            @Override
            public void onErrorRestResponse(VolleyError error) {
                Log.d("SelectSplashScreen", "Error: " + error.getMessage());
                rel_progress.setVisibility(View.GONE);
                UtilityPost.showMessage(mActivity, mActivity.getString(R.string.wrong));
            }
        }, files);
    }
}
