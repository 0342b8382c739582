/*
 * Fetches a gallery list from a REST endpoint and shows it as a two-column grid, with an optional
 * bottom banner ad and toolbar and status bar colors read from AppPreference. Tapping a cell calls
 * showimage to open the picture in a dialog. Deleting is a sequence: deleteAlertDialog records the
 * position in pos, its confirm button calls deleteGallery, and that request's success handler
 * removes index pos from galleryList. galleryList, adapter and pos are therefore state shared
 * between the adapter callbacks and the network callbacks.
 */
package com.meldadex.ISTApp.gallery;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.meldadex.MeldadexApplication;
import com.meldadex.applopfeedapp.adapters.DigitalDukaanPost;
import com.meldadex.ISTApp.gallery.controller.GalleryAdapter;
import com.meldadex.ISTApp.main.CheckDeleteListener;
import com.meldadex.ISTApp.models.Gallery;
import com.meldadex.ISTApp.models.GalleryList;
import com.meldadex.R;
import com.meldadex.utils.AppPreference;
import com.meldadex.utils.Utility;
import com.meldadex.volley.RequestCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.squareup.picasso.Picasso;

import hugo.weaving.DebugLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GalleryActivity extends AppCompatActivity implements CheckDeleteListener {
    GridView grid;
    GalleryAdapter eventsAdapter;
    Button nophotos;
    String[] web;
    int i = 0;
    /**
     * Index of the item awaiting deletion; written by deleteAlertDialog and read only when the
     * delete response reports success.
     */
    int pos = 0;
    /**
     * Holds the activity itself, used as the Context for preferences, dialogs, ads and Picasso.
     */
    private Context context = this;
    RelativeLayout layout;
    AdView adView;
    ProgressDialog mProgressDialog;

    @Override

    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Color.parseColor throws on a malformed stored color, so the try keeps the default status
        // bar color rather than failing onCreate; setStatusBarColor needs API 21, hence the
        // version check.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setStatusBarColor(Color.parseColor(AppPreference.getInstance().getColorPrimaryDark(context)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        setContentView(R.layout.activity_gallery);
        layout = (RelativeLayout) findViewById(R.id.main);

        // The banner is added only when ads are enabled, pinned bottom-center of the root
        // RelativeLayout; MobileAds is initialized with the stored app id before the AdView is
        // built and loaded.
        if (AppPreference.getInstance().getAds(context)) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);

            MobileAds.initialize(getApplicationContext(), AppPreference.getInstance().getAppId(context));

            adView = new AdView(context);
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(AppPreference.getInstance().getAdUnitId(context));

            adView.setLayoutParams(params);

            layout.addView(adView);

            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }

        nophotos = (Button) findViewById(R.id.button);
        // Created once and shown only while a delete request is in flight.
        mProgressDialog = new ProgressDialog(context);
        mProgressDialog.setTitle("Please wait...");
        progressBaroffers = (ProgressBar) findViewById(R.id.progressBargallery);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerviewgallery);
        // Stays empty until the first non-empty server response replaces it.
        galleryList = new ArrayList<>();

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        try {

            toolbar.setBackgroundColor(Color.parseColor(AppPreference.getInstance().getColorPrimary(context)));
            toolbar.setTitleTextColor(Color.parseColor(AppPreference.getInstance().getColortoolbar(context)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DigitalDukaanPost.getInstance().setCallServerMethods(5);
                finish();
            }
        });
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Gallery");
        // Sets the same back behaviour again; the toolbar keeps only this later listener, which
        // stores 5 in DigitalDukaanPost before finishing.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DigitalDukaanPost.getInstance().setCallServerMethods(5);
                finish();

            }
        });
        // Called last so the progress bar, button and recycler view fields are already assigned
        // when the callbacks touch them.
        getImagesFromServer();
    }

    /**
     * Shows the dialog first, then has Picasso fill its ImageView with the placeholder until the
     * image arrives; position indexes galleryList, so position 3 needs at least four loaded items.
     */
    public void showimage(int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AppCompatAlertDialogStyle);
        View dialogView = getLayoutInflater().inflate(R.layout.showimage, null);
        builder.setView(dialogView);
        builder.show();
        ImageView imageView = (ImageView) dialogView.findViewById(R.id.image);

        Picasso.with(context)
                .load(galleryList.get(position).getImageUrl()).placeholder(ContextCompat.getDrawable(context, R.drawable.placeholder2))
                .into(imageView);
    }

    ProgressBar progressBaroffers;
    GalleryAdapter adapter;
    RecyclerView recyclerView;
    List<Gallery> galleryList;

    @DebugLog
    public void getImagesFromServer() {

        String url = "http://server.example/api/gallery";
        // The spinner stays visible until either callback hides it.
        progressBaroffers.setVisibility(View.VISIBLE);
        MeldadexApplication.restClient.mGetImagesData(context, url, new RequestCallback<GalleryList>() {
            @DebugLog
            @Override
            public void onSuccessRestResponse(Exception e, GalleryList response) {
                progressBaroffers.setVisibility(View.GONE);

                // A non-empty list hides the empty button and installs a fresh adapter with a
                // 2-column vertical grid, e.g. five images give three rows with one cell in the
                // last; an empty list shows the button tinted with the primary color instead.
                if (response.getData().size() > 0) {
                    nophotos.setVisibility(View.GONE);
                    galleryList = response.getData();
                    adapter = new GalleryAdapter(context, response.getData(), GalleryActivity.this);
                    recyclerView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
                    layoutManager.setOrientation(GridLayoutManager.VERTICAL);
                    recyclerView.setLayoutManager(layoutManager);
                    recyclerView.setNestedScrollingEnabled(false);
                } else {
                    nophotos.setVisibility(View.VISIBLE);
                    nophotos.setBackgroundColor(Color.parseColor(AppPreference.getInstance().getColorPrimary(context)));
                }
            }


            @Override
            public void onErrorRestResponse(VolleyError error) {
                // On failure both the spinner and the empty button are hidden and the error is
                // only logged, so the screen stays blank.
                progressBaroffers.setVisibility(View.GONE);
                nophotos.setVisibility(View.GONE);
                Log.d("galleryactivity: ", "onErrorRestResponse entered ");


            }
        }, null);
    }

    /**
     * Posts the id as a string field, e.g. id 42 becomes {image_id=42}, and keeps the progress
     * dialog up until a callback dismisses it.
     */
    private void deleteGallery(int id) {
        String url = "http://server.example/api/deleteGallery";

        HashMap<String, String> requestJson = new HashMap<String, String>();
        try {

            requestJson.put("image_id", id + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d("Productfragment", "JSON output: " + requestJson.toString());
        mProgressDialog.show();
        MeldadexApplication.restClient.deleteProduct(context, url, new RequestCallback<String>() {

            @Override
            public void onSuccessRestResponse(Exception e, String response) {
                mProgressDialog.dismiss();

                // A non-null exception is reported as a connectivity problem; otherwise the body
                // must be JSON with a boolean "success", and false only closes the dialog without
                // a message.
                if (e == null)
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.getBoolean("success")) {
                            Utility.showMessage(context, "Photo deleted successfully.");

                            // Removal is by index, so it relies on galleryList not having changed
                            // since deleteAlertDialog stored pos; removing the last item brings
                            // back the empty button.
                            galleryList.remove(pos);
                            if (galleryList.isEmpty()) {
                                nophotos.setVisibility(View.VISIBLE);
                            }

                            adapter.notifyDataSetChanged();
                        } else {
                            mProgressDialog.dismiss();
                        }
                    } catch (JSONException e1) {
                        mProgressDialog.dismiss();
                        e1.printStackTrace();
                    }
                else
                    Utility.showMessage(context, "Check your internet connection");

            }


            @Override
            public void onErrorRestResponse(VolleyError error) {
                mProgressDialog.dismiss();
                Utility.showMessage(context, "Check your internet connection");
                Log.d("GalleryActivity", "Error: " + error.getMessage());


            }
        }, requestJson);
    }

    /**
     * Called by the adapter with the tapped position and item; pos is stored first so the later
     * delete response knows which index to drop, and object must be a Gallery because the confirm
     * handler casts it.
     */
    @Override
    public void deleteAlertDialog(int position, final Object object) {
        pos = position;

        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AppCompatAlertDialogStyle);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.delete_item, null);
        builder.setView(dialogView);
        final AlertDialog dialog = builder.show();
        // The window background is set on the dialog returned by show().
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.alertdialog_bg);
        final TextView yes = (TextView) dialogView.findViewById(R.id.yes);
        final TextView no = (TextView) dialogView.findViewById(R.id.no);

        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request starts before this dialog closes, and the progress dialog then
                // covers the wait.
                deleteGallery(((Gallery) object).getImageId());

                dialog.dismiss();
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // adView exists only when ads were enabled in onCreate, hence the null check.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }


}
