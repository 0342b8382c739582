/*
 * Starts a new post from one of four buttons. The text button opens UpdatesActivityPost at once.
 * The image, video and record buttons first pass a permission check, then launch a picker or the
 * camera. The clicked view id is kept in pendingAction so a later permission grant can rerun that
 * same action. onActivityResult returns early on any non-OK result or unknown request code, and
 * otherwise forwards the returned Intent before opening the post screen.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meldadex.R;
import com.meldadex.applopfeedapp.UpdatesActivityPost;
import com.meldadex.applopfeedapp.adapters.MeldadexBotPost;
import com.meldadex.applopfeedapp.utils.ConstantsPost;
import com.meldadex.applopfeedapp.utils.UtilityPost;

/**
 * Post page of the home pagers: write a text post, or pick an image, a video or a recording to
 * post. The picked media is handed to UpdatesActivityPost through MeldadexBotPost, with the kind in
 * the "select" extra, as the pagers' new-post dialogs do.
 */
public class UpdatesActivityFragment extends Fragment implements View.OnClickListener {

    /**
     * Request codes of the three launches. onActivityResult maps each one to its "select" value
     * and ignores any other code.
     */
    private static final int SELECT_FILE = 123;
    private static final int SELECT_VIDEO = 4345;
    private static final int REQUEST_VIDEO_CAPTURE = 1;
    /**
     * Request codes of the permissions asked by UtilityPost.checkPermission: storage and camera.
     */
    private static final int REQUEST_STORAGE = 123;
    private static final int REQUEST_CAMERA_PERMISSION = 124;

    private Activity mActivity;
    View mView;
    /**
     * The view whose action waits for a permission answer.
     */
    int pendingAction = 0;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_updates_activity, container, false);
        mView.findViewById(R.id.textlayout).setOnClickListener(this);
        mView.findViewById(R.id.uploadimage).setOnClickListener(this);
        mView.findViewById(R.id.uploadvideo).setOnClickListener(this);
        mView.findViewById(R.id.uploadrecord).setOnClickListener(this);
        return mView;
    }

    @Override
    public void onClick(View v) {
        // Recorded for every click, text included, so pendingAction always holds the last view
        // tapped. The value 0 means nothing has been tapped yet.
        pendingAction = v.getId();
        switch (v.getId()) {
            case R.id.textlayout:
                startActivity(new Intent(mActivity, UpdatesActivityPost.class));
                break;
            case R.id.uploadimage:
            case R.id.uploadvideo:
                if (UtilityPost.checkPermission(mActivity, ConstantsPost.CHOOSE_FROM_GALLERY)) {
                    runAction(v.getId());
                }
                break;
            case R.id.uploadrecord:
                // Recording passes the "qrcode" key to checkPermission rather than the gallery key
                // used above.
                if (UtilityPost.checkPermission(mActivity, "qrcode")) {
                    runAction(v.getId());
                }
                break;
        }
    }

    private void runAction(int action) {
        if (action == R.id.uploadimage) {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("image/*");
            startActivityForResult(Intent.createChooser(intent, "Select File"), SELECT_FILE);
        } else if (action == R.id.uploadvideo) {
            startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI), SELECT_VIDEO);
        } else if (action == R.id.uploadrecord) {
            Intent takeVideoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            // Size limit in bytes: 20971520 = 20 × 1024 × 1024, that is 20 MiB.
            takeVideoIntent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, 20971520L);
            // If no app can record video, nothing is launched and the tap has no effect.
            if (takeVideoIntent.resolveActivity(mActivity.getPackageManager()) != null) {
                startActivityForResult(takeVideoIntent, REQUEST_VIDEO_CAPTURE);
            }
        }
    }

    /**
     * Called by the hosting pager fragment with the answer to a permission request; a grant runs
     * the action that asked for it.
     */
    public void onRequestPermissionsResultFragment(int requestCode, String[] permissions, int[] grantResults) {
        // A grant in the first entry under either permission code reruns the last tapped action.
        // With pendingAction still 0, nothing runs.
        if ((requestCode == REQUEST_STORAGE || requestCode == REQUEST_CAMERA_PERMISSION)
                && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && pendingAction != 0) {
            runAction(pendingAction);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results stop here, before the singleton is touched.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // The Intent is set first, so the singleton already holds the picked media when
        // UpdatesActivityPost starts.
        MeldadexBotPost.getInstance().setIntent(data);
        Intent intent = new Intent(mActivity, UpdatesActivityPost.class);
        if (requestCode == SELECT_FILE) {
            intent.putExtra("select", "image");
        } else if (requestCode == SELECT_VIDEO) {
            intent.putExtra("select", "video");
        } else if (requestCode == REQUEST_VIDEO_CAPTURE) {
            intent.putExtra("select", "recordvideo");
        } else {
            return;
        }
        startActivity(intent);
    }
}
