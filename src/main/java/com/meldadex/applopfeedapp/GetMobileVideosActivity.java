/*
 * Lists every video in the device's external media store as a three-column grid of thumbnails.
 * onCreate styles the bars from the stored "titlebg" and "titlecolor" colours. getVideoList then
 * asks UtilityPost whether the gallery permission is already held; if so, showVideos runs at once,
 * otherwise it runs later from onRequestPermissionsResult when request 123 is granted. showVideos
 * fills pathArrList and bitmapList side by side, hands both to MobileVideosAdapter and then hides
 * the progress bar.
 */
package com.meldadex.applopfeedapp;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import com.meldadex.R;
import com.meldadex.applopfeedapp.adapters.MobileVideosAdapter;
import com.meldadex.applopfeedapp.utils.ConstantsPost;
import com.meldadex.applopfeedapp.utils.UtilityPost;
import com.meldadex.utils.AppSharedPreference;

import java.util.ArrayList;
import java.util.List;

public class GetMobileVideosActivity extends AppCompatActivity {
    RecyclerView recyclervideo;
    ProgressBar progress_bar;
    List<Bitmap> bitmapList;
    List<String> pathArrList;
    GridLayoutManager manager;
    MobileVideosAdapter mobileVideosAdapter;
    ProgressDialog pd;
    private Context context = this;
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStatusBarColor exists only from Lollipop on. An empty or malformed "titlebg" makes
        // parseColor throw, which is caught, so the default status bar colour stays.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                getWindow().setStatusBarColor(Color.parseColor(AppSharedPreference.getPreferences(context, "titlebg")));
            } catch (Exception er) {
                er.printStackTrace();
            }
        }
        setContentView(R.layout.activity_get_mobile_videos);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // An empty preference skips parseColor and leaves the toolbar colours from the layout.
        if (!AppSharedPreference.getPreferences(context, "titlebg").equalsIgnoreCase("")) {
            toolbar.setBackgroundColor(Color.parseColor(AppSharedPreference.getPreferences(context, "titlebg")));
        }
        if (!AppSharedPreference.getPreferences(context, "titlecolor").equalsIgnoreCase("")) {
            toolbar.setTitleTextColor(Color.parseColor(AppSharedPreference.getPreferences(context, "titlecolor")));
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        recyclervideo = (RecyclerView) findViewById(R.id.recyclervideo);
        progress_bar = (ProgressBar) findViewById(R.id.progress_bar);
        getVideoList();
    }

    private void getVideoList() {
        // When the permission is missing, showVideos is not called here, and the progress bar
        // stays visible until a permission result arrives.
        boolean result = UtilityPost.checkPermission(context, ConstantsPost.CHOOSE_FROM_GALLERY);
        if (result) {
            showVideos();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 123:
                // An empty grantResults array, which the platform sends when the request is
                // cancelled, counts as a denial and closes the screen; other request codes are
                // ignored.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.d("checkpermission", "onRequestPermissionsResult: " + false);
                    showVideos();
                } else {
                    finish();
                }
                break;
        }
    }

    public void showVideos() {
        Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        // Only column 0, the file path in DATA, is read below.
        String[] projection = {MediaStore.MediaColumns.DATA, MediaStore.Video.Media.DURATION};
        Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
        pathArrList = new ArrayList<>();
        bitmapList = new ArrayList<>();
        if (cursor != null) {
            // Each row appends one entry to both lists, so index i of pathArrList and bitmapList
            // always describes the same video. createVideoThumbnail returns null for a file it
            // cannot decode, and that null is still added to keep the two lists aligned. With no
            // cursor, both lists stay empty and the grid shows nothing.
            while (cursor.moveToNext()) {
                pathArrList.add(cursor.getString(0));
                bitmapList.add(ThumbnailUtils.createVideoThumbnail(cursor.getString(0), MediaStore.Video.Thumbnails.FULL_SCREEN_KIND));
            }
            cursor.close();
        }
        Log.e("all path", pathArrList.toString());
        // Three columns fill row by row; for example, seven videos give rows of 3, 3 and 1.
        manager = new GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false);
        recyclervideo.setLayoutManager(manager);
        recyclervideo.setHasFixedSize(true);
        recyclervideo.setItemViewCacheSize(20);
        recyclervideo.setDrawingCacheEnabled(true);
        recyclervideo.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        recyclervideo.setNestedScrollingEnabled(true);
        mobileVideosAdapter = new MobileVideosAdapter(context, pathArrList, bitmapList);
        recyclervideo.setAdapter(mobileVideosAdapter);
        mobileVideosAdapter.notifyDataSetChanged();
        progress_bar.setVisibility(View.GONE);
    }
}
