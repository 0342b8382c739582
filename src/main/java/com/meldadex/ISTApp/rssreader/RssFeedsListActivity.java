/*
 * Shows a list of RSS feeds fetched from the backend, using toolbar, status-bar and button colours
 * read from AppPreference, with an optional banner ad. onCreate builds the views and then calls
 * getRssFromServer, whose callbacks fill the shared RecyclerView or show the empty-state button.
 * The gallery methods work on the same views through shared state. getImagesFromServer sets
 * galleryList and adapter, and deleteAlertDialog records pos. deleteGallery then removes
 * galleryList at pos and refreshes adapter, so it expects both earlier steps to have run.
 */
package com.meldadex.ISTApp.rssreader;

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
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.meldadex.MeldadexApplication;
import com.meldadex.applopfeedapp.adapters.DigitalDukaanPost;
import com.meldadex.ISTApp.adapters.RssFeedListAdapter;
import com.meldadex.ISTApp.gallery.controller.GalleryAdapter;
import com.meldadex.ISTApp.main.CheckDeleteListener;
import com.meldadex.ISTApp.models.Gallery;
import com.meldadex.ISTApp.models.GalleryList;
import com.meldadex.ISTApp.models.feedslistmodel.FeedListModel;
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

public class RssFeedsListActivity extends AppCompatActivity implements CheckDeleteListener {
    int i = 0;
    String[] web;
    GridView grid;
    List<Gallery> galleryList;
    AdView adView;
    RelativeLayout layout;
    GalleryAdapter adapter;
    GalleryAdapter eventsAdapter;
    ProgressDialog mProgressDialog;
    Button nophotos;
    ProgressBar progressBaroffers;
    RecyclerView recyclerView;
    RssFeedListAdapter rssFeedListAdapter;
    private Context context = this;

    /**
     * Index of the item picked for deletion. deleteAlertDialog writes it and the asynchronous
     * delete success callback reads it later.
     */
    int pos = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Color.parseColor throws on a malformed colour string, so a bad stored value only leaves
        // the default status-bar colour and setup continues.
        try {
            // Window.setStatusBarColor exists only from API 21, so older devices skip it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setStatusBarColor(Color.parseColor(AppPreference.getInstance().getColorPrimaryDark(context)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        setContentView(R.layout.activity_rss_feeds_list);
        layout = (RelativeLayout) findViewById(R.id.main);

        // The ad is built only when the preference allows ads; otherwise adView stays null, which
        // onDestroy checks for.
        if (AppPreference.getInstance().getAds(context)) {
            final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            // These two rules pin the banner to the bottom centre of the main RelativeLayout, over
            // the other content.
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);

            // The ads SDK is initialised with the stored app id before the first ad request is
            // built and loaded.
            MobileAds.initialize(getApplicationContext(),
                    AppPreference.getInstance().getAppId(context));
            adView = new AdView(context);
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(AppPreference.getInstance().getAdUnitId(context));
            adView.setLayoutParams(params);
            layout.addView(adView);
            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            adView.loadAd(adRequest);
        }

        nophotos = (Button) findViewById(R.id.button);
        // One dialog is created here and reused for every delete request, which shows and
        // dismisses it.
        mProgressDialog = new ProgressDialog(context);
        mProgressDialog.setTitle("Please wait...");
        progressBaroffers = (ProgressBar) findViewById(R.id.progressBargallery);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerviewgallery);


        // Starts empty so the gallery methods never see a null list before a fetch has finished.
        galleryList = new ArrayList<Gallery>();

        android.support.v7.widget.Toolbar toolbar = (android.support.v7.widget.Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // One try guards all three colour calls, so an invalid colour skips every call after the
        // failing one, not just that one.
        try {
            toolbar.setBackgroundColor(Color.parseColor(AppPreference.getInstance().getColorPrimary(context)));
            toolbar.setTitleTextColor(Color.parseColor(AppPreference.getInstance().getColortoolbar(context)));
            nophotos.setBackgroundColor(Color.parseColor(AppPreference.getInstance().getColorPrimary(context)));
        } catch (Exception e) {
            e.printStackTrace();
        }

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DigitalDukaanPost.getInstance().setCallServerMethods(5);
                RssFeedsListActivity.this.finish();
            }
        });

        // setSupportActionBar was called just above with the toolbar, so the action bar is present
        // for these calls.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Feeds");


        // This replaces the listener set above and sets the same flag.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DigitalDukaanPost.getInstance().setCallServerMethods(5);
                RssFeedsListActivity.this.finish();
            }
        });


        // The fetch starts last because its callbacks use progressBaroffers, nophotos and
        // recyclerView, which must already be bound.
        getRssFromServer();

    }


    /* for showing the images from the server   */

    public void showimage(final int position) {
        // The dialog is shown before the image is requested. Picasso loads asynchronously and
        // shows the placeholder until the image arrives. position must be a valid index into
        // galleryList.
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AppCompatAlertDialogStyle);
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.showimage, null);
        builder.setView(dialogView);
        builder.show();
        ImageView imageView = (ImageView) dialogView.findViewById(R.id.image);
        Picasso.with(context).load(galleryList.get(position).getImageUrl()).placeholder(ContextCompat.getDrawable(context, R.drawable.placeholder2)).into(imageView);
    }


    /* for getting the list of photos from the server   */

    @DebugLog
    public void getImagesFromServer() {

        String url = "http://backend.example/api/gallery";

        // Both callbacks hide the spinner again, so it is visible only while the request is
        // running.
        progressBaroffers.setVisibility(View.VISIBLE);

        MeldadexApplication.restClient.mGetImagesData(context, url, new RequestCallback<GalleryList>() {
            @Override
            @DebugLog
            public void onSuccessRestResponse(Exception ex, GalleryList response) {

                progressBaroffers.setVisibility(View.GONE);


                // response.getData() is read without a null check. A non-empty list fills the grid
                // and an empty one shows the empty-state button.
                if (response.getData().size() > 0) {
                    nophotos.setVisibility(View.GONE);

                    // galleryList is replaced with the server data so that pos, taken from the
                    // adapter's positions, indexes the same items during deletion.
                    galleryList = response.getData();
                    adapter = new GalleryAdapter(context, response.getData(), RssFeedsListActivity.this);
                    recyclerView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();

                    // Two-column vertical grid. Nested scrolling is switched off so the list
                    // scrolls with its parent layout.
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
                // On error the empty-state button is shown and the spinner is stopped.
                nophotos.setVisibility(View.VISIBLE);
                progressBaroffers.setVisibility(View.GONE);
                Log.d("galleryactivity: ", "onErrorRestResponse entered ");

            }
        }, null);

    }


    /* for deleting the items   */


    private void deleteGallery(int imageId) {

        String url = "http://backend.example/api/deleteGallery";
        // The request body is a flat string map, and the int id becomes a string, e.g. 42 becomes
        // "42".
        HashMap<String, String> requestjson = new HashMap<String, String>();
        try {
            requestjson.put("image_id", "" + imageId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d("Productfragment", "JSON output: " + requestjson.toString());

        mProgressDialog.show();
        MeldadexApplication.restClient.deleteProduct(context, url, new RequestCallback<String>() {
            @Override
            public void onSuccessRestResponse(Exception ex, String response) {

                // Dismissed before the outcome is checked, so every success-callback path clears the
                // progress dialog.
                mProgressDialog.dismiss();
                // A non-null ex ends here silently; the dialog is already gone and no message is
                // shown.
                if (ex == null) {
                    try {
                        JSONObject jsonobject = new JSONObject(response);
                        // getBoolean throws JSONException when "success" is missing or not a
                        // boolean, which the catch below handles.
                        boolean status = jsonobject.getBoolean("success");
                        if (status) {
                            Utility.showMessage(context, "Photo deleted successfully.");
                            // Removes the entry recorded by deleteAlertDialog. With 3 photos and
                            // pos 1, index 1 is dropped and 2 remain. Removing the last one shows
                            // the empty-state button.
                            galleryList.remove(pos);
                            if (galleryList.isEmpty()) {
                                nophotos.setVisibility(View.VISIBLE);
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            mProgressDialog.dismiss();
                        }
                    } catch (JSONException e) {
                        mProgressDialog.dismiss();
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onErrorRestResponse(VolleyError error) {
                mProgressDialog.dismiss();
                // Every VolleyError, whatever its cause, is reported to the user as a connectivity
                // problem.
                Utility.showMessage(context, "Check your internet connection");
                Log.d("GalleryActivity", "Error: " + error.getMessage());
            }
        }, requestjson);
    }


    @Override
    public void deleteAlertDialog(int position, final Object object) {
        // Saved in the field because the delete result comes back asynchronously, after this
        // method has returned.
        pos = position;
        // custom dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AppCompatAlertDialogStyle);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.delete_item, null);
        builder.setView(dialogView);
        final AlertDialog dialog = builder.show();
        // getWindow is non-null here because builder.show() has already created and shown the
        // dialog.
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.alertdialog_bg);
        TextView yes = (TextView) dialogView.findViewById(R.id.yes);
        TextView no = (TextView) dialogView.findViewById(R.id.no);

        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // object is cast to Gallery, so callers must pass a Gallery. The request is
                // started before the confirmation dialog closes.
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


    @DebugLog
    public void getRssFromServer() {

        // Same flow as getImagesFromServer, but the result feeds RssFeedListAdapter in a single
        // vertical list instead of the photo grid.
        String url = "http://backend.example/v4/get-feeds";


        progressBaroffers.setVisibility(View.VISIBLE);
        MeldadexApplication.restClient.mRSSFeeds(context, url, new RequestCallback<FeedListModel>() {
            @Override
            @DebugLog
            public void onSuccessRestResponse(Exception ex, FeedListModel response) {


                progressBaroffers.setVisibility(View.GONE);

                // response.getData() is used without a null check. An empty list falls through to
                // the empty-state button.
                if (response.getData().size() > 0) {
                    nophotos.setVisibility(View.GONE);

                    Log.d("list_posts", response.getData().toString());
                    // A new adapter is built on each successful fetch, replacing any adapter the
                    // RecyclerView already had.
                    rssFeedListAdapter = new RssFeedListAdapter(context, response.getData(), "vertical");
                    LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
                    recyclerView.setAdapter(rssFeedListAdapter);
                    recyclerView.setLayoutManager(layoutManager);
                    recyclerView.setNestedScrollingEnabled(false);
                    rssFeedListAdapter.notifyDataSetChanged();


                } else {

                    // Repeats the hide already done at the top of this callback, so either branch
                    // leaves the spinner hidden.
                    progressBaroffers.setVisibility(View.GONE);
                    nophotos.setVisibility(View.VISIBLE);

                }


            }

            @Override
            public void onErrorRestResponse(VolleyError error) {
                // On failure the empty-state button is shown and nothing else changes, so the list
                // keeps whatever it showed before.
                nophotos.setVisibility(View.VISIBLE);
                progressBaroffers.setVisibility(View.GONE);
                Log.d("MainActivityFragment: ", "onErrorRestResponse entered ");
            }
        }, null);


    }

    @Override
    protected void onDestroy() {
        // adView exists only when ads were enabled in onCreate. It is destroyed before
        // super.onDestroy so the ad view is released while the activity is torn down.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }


}
