package com.meldadex.ISTApp.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.meldadex.ISTApp.models.facebookmodel.Example;
import com.meldadex.ISTApp.models.facebookmodel.VideoData;
import com.meldadex.R;
import com.meldadex.applopfeedapp.models.instamodel.DataInstaPost;
import com.meldadex.instagram.adapter.InstaAdapter;
import com.meldadex.utils.AppPreference;
import com.meldadex.utils.Constants;
import com.meldadex.utils.FileUtils;
import com.meldadex.utils.Utility;
import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import hugo.weaving.DebugLog;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Home-screen fragment that binds views for many content sections, routes their clicks to this
 * class, loads page videos through the Facebook Graph API and handles picking a header image from
 * the camera or the gallery.
 */
public class MainActivityFragment extends Fragment implements PopupMenu.OnMenuItemClickListener, View.OnClickListener {

    FrameLayout frameLayoutOffers, frameLayoutGallery;
    RecyclerView offers, recyclerviewreviews;
    RecyclerView gallery, recyclerviewdefaultview, recyclerviewevents, recyclerviewRss, recyclerviewrestaurant;
    RecyclerView recyclerViewfeeds, recyclerviewpost, recyclerVideos, recyclerChannel, recyclerCategories;
    RecyclerView recyclerView, recyclerViewInsta;
    LinearLayoutManager layoutManager1;
    TextView viewall, viewallinsta, viewallvideos, viewallcategories, viewallevents, viewallrestaurant, viewallrss;
    TextView offerheading, alloffers;
    ImageView headerappLayout, headerimage, circleimage;
    ImageView aboutus_edit, products_edit, headerstatus, categories_edit, videos_edit, gallery_edit;
    ImageView music_delete, music_edit, offer_edit;
    ImageView aboutustatus, contactusstatus, addressstatus, offerstatus, categoriesstatus, videosstatus;
    ImageView productstatus, ordersstatus, chatstatus, mailstatus, callstatus, addproduct, instadelete;
    ImageView addoffer, addgallery, addchannelvideo, gallerystatus;
    TextView aboutusheading, communicationheading, productheading, categoriesheading, instaheading;
    TextView videosheading, musicheading, galleryhaeding;
    LinearLayout call, chat, mail, orders, address;
    TextView viewallgallery, viewallmusic;
    TextView allgallery;
    Example example;
    FrameLayout ordersframe;
    FrameLayout aboutusframe, contactusframe, addressframe, chatframe, callframe;
    FrameLayout mailframe;

    ImageView aboutusimage;
    ImageView communicationimage;

    /**
     * Chooses which ImageView gets a picked bitmap: circleimage when true, headerappLayout
     * otherwise.
     */
    boolean displayimage = false;
    String extension;
    private String IMAGE_PATH;
    ProgressBar progressBarCategories, progressBarMusic,
            progressBarRss, progressBarevents, progressBarVideos;
    public ProgressBar progressBarInsta;
    ProgressBar progressBaroffers, progressBargallery, progressBar, progressBarvideos, progressBarrestaurant;

    View view;
    List<DataInstaPost> datainsta;
    InstaAdapter instaadpter;
    LinearLayoutManager mLayoutManagerOffersAdsBanner;
    LinearLayoutManager layoutManager2, layoutManager3, layoutManagerreview;
    private boolean IMAGE_STATUS = false;
    String userChoosenTask;
    /**
     * Request codes for the two image sources; onActivityResult tells the results apart by these
     * values, so they must stay distinct.
     */
    int REQUEST_CAMERA = 122, SELECT_FILE = 123;
    AccessToken accessToken;

    /**
     * Requires view to be inflated and the fragment attached, since getActivity() is used for the
     * tint colour.
     */
    private void progressBarViews() {
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar4);
        progressBarvideos = (ProgressBar) view.findViewById(R.id.progressBarvideos);
        progressBarInsta = (ProgressBar) view.findViewById(R.id.progressBarinsta);
        progressBarevents = (ProgressBar) view.findViewById(R.id.progressBarevents);
        progressBarRss = (ProgressBar) view.findViewById(R.id.progressBarRss);
        progressBarMusic = (ProgressBar) view.findViewById(R.id.progressBarmusic);
        progressBarCategories = (ProgressBar) view.findViewById(R.id.progressBarCategories);
        progressBaroffers = (ProgressBar) view.findViewById(R.id.progressBaroffers);
        progressBargallery = (ProgressBar) view.findViewById(R.id.progressBargallery);
        progressBarVideos = (ProgressBar) view.findViewById(R.id.progressBarVideos);
        progressBarrestaurant = (ProgressBar) view.findViewById(R.id.progressBarrestaurant);
        // Only the videos spinner is tinted; MULTIPLY blends its indeterminate drawable with
        // black.
        progressBarVideos.getIndeterminateDrawable().setColorFilter(getActivity().getResources().
                getColor(R.color.black), PorterDuff.Mode.MULTIPLY);

    }

    /**
     * Nested scrolling is turned off on these lists so they scroll with their scrolling parent
     * instead of on their own. The review and default lists stack vertically; feeds, posts and
     * Instagram scroll horizontally.
     */
    private void recyclerViews() {
        gallery = (RecyclerView) view.findViewById(R.id.recyclerviewgallery);
        gallery.setNestedScrollingEnabled(false);
        recyclerviewdefaultview = (RecyclerView) view.findViewById(R.id.recyclerviewdefault);
        recyclerviewevents = (RecyclerView) view.findViewById(R.id.recyclerviewevents);
        recyclerviewRss = (RecyclerView) view.findViewById(R.id.recyclerviewRss);

        recyclerviewrestaurant = (RecyclerView) view.findViewById(R.id.recyclerviewrestaurant);
        recyclerviewdefaultview.setNestedScrollingEnabled(false);
        recyclerviewreviews = (RecyclerView) view.findViewById(R.id.recyclerviewreviews);
        layoutManagerreview = new LinearLayoutManager(getActivity());
        layoutManagerreview.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerviewreviews.setLayoutManager(layoutManagerreview);
        recyclerviewreviews.setNestedScrollingEnabled(false);
        layoutManager1 = new LinearLayoutManager(getActivity());
        layoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerviewdefaultview.setLayoutManager(layoutManager1);
        recyclerViewfeeds = (RecyclerView) view.findViewById(R.id.recyclerviewdefault1);
        recyclerViewfeeds.setNestedScrollingEnabled(false);
        layoutManager2 = new LinearLayoutManager(getActivity());
        layoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewfeeds.setLayoutManager(layoutManager2);
        recyclerviewpost = (RecyclerView) view.findViewById(R.id.recyclerviewPost);
        recyclerviewpost.setNestedScrollingEnabled(false);
        layoutManager3 = new LinearLayoutManager(getActivity());
        layoutManager3.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerviewpost.setLayoutManager(layoutManager3);
        recyclerVideos = (RecyclerView) view.findViewById(R.id.recyclerviewvideos);
        recyclerVideos.setNestedScrollingEnabled(false);
        recyclerChannel = (RecyclerView) view.findViewById(R.id.recyclerviewmusic);
        recyclerChannel.setNestedScrollingEnabled(false);
        recyclerCategories = (RecyclerView) view.findViewById(R.id.recyclerviewCategories);
        recyclerCategories.setNestedScrollingEnabled(false);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        recyclerView.setNestedScrollingEnabled(false);
        offers = (RecyclerView) view.findViewById(R.id.recyclerviewoffers);
        offers.setNestedScrollingEnabled(false);
        recyclerViewInsta = (RecyclerView) view.findViewById(R.id.recyclerviewinsta);
        // The adapter is built on datainsta as it stands when this runs, and is set before its
        // layout manager.
        instaadpter = new InstaAdapter(getActivity(), datainsta);
        mLayoutManagerOffersAdsBanner = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        recyclerViewInsta.setAdapter(instaadpter);
        recyclerViewInsta.setLayoutManager(mLayoutManagerOffersAdsBanner);
        recyclerViewInsta.setNestedScrollingEnabled(false);
    }


    private void communicationViewLayout() {
        call = (LinearLayout) view.findViewById(R.id.callLayout);
        chat = (LinearLayout) view.findViewById(R.id.chatLayout);
        address = (LinearLayout) view.findViewById(R.id.addressLayout1);
        mail = (LinearLayout) view.findViewById(R.id.mailLayout);
        orders = (LinearLayout) view.findViewById(R.id.ordersLayout);

    }

    private void communicationSettingsLayout() {
        callframe = (FrameLayout) view.findViewById(R.id.callframe);
        chatframe = (FrameLayout) view.findViewById(R.id.chatframe);
        mailframe = (FrameLayout) view.findViewById(R.id.mailframe);
        ordersframe = (FrameLayout) view.findViewById(R.id.orders_frames);
        aboutusframe = (FrameLayout) view.findViewById(R.id.aboutusframe);
        contactusframe = (FrameLayout) view.findViewById(R.id.contactus_frame);
        addressframe = (FrameLayout) view.findViewById(R.id.addressframe);
        frameLayoutOffers = (FrameLayout) view.findViewById(R.id.frameLayoutoffers);
        frameLayoutGallery = (FrameLayout) view.findViewById(R.id.frameLayoutgallery);
    }

    private void viewAllData() {
        viewall = (TextView) view.findViewById(R.id.viewall);
        viewallinsta = (TextView) view.findViewById(R.id.viewallinsta);
        allgallery = (TextView) view.findViewById(R.id.viewallgallery);
        alloffers = (TextView) view.findViewById(R.id.viewalloffers);
        viewallvideos = (TextView) view.findViewById(R.id.viewallvideos);
        viewallcategories = (TextView) view.findViewById(R.id.viewallCategories);
        viewallevents = (TextView) view.findViewById(R.id.viewallevents);
        viewallrss = (TextView) view.findViewById(R.id.viewallRss);
        viewallrestaurant = (TextView) view.findViewById(R.id.viewallrestaurant);
        viewallgallery = (TextView) view.findViewById(R.id.viewallgallery);
        viewallmusic = (TextView) view.findViewById(R.id.viewallmusic);
        // The listeners all point to this fragment, so onClick has to tell the views apart by id.
        viewallmusic.setOnClickListener(this);
        viewallinsta.setOnClickListener(this);
        viewall.setOnClickListener(this);
        // allgallery and viewallgallery are both looked up from R.id.viewallgallery, so they refer
        // to the same view.
        allgallery.setOnClickListener(this);
        alloffers.setOnClickListener(this);
        viewallgallery.setOnClickListener(this);
        viewallcategories.setOnClickListener(this);
        viewallvideos.setOnClickListener(this);
    }

    private void settingsEditSettings() {
        aboutus_edit = (ImageView) view.findViewById(R.id.aboutus_edit_image);
        products_edit = (ImageView) view.findViewById(R.id.product_edit);
        categories_edit = (ImageView) view.findViewById(R.id.categories_edit);
        videos_edit = (ImageView) view.findViewById(R.id.video_edit);
        gallery_edit = (ImageView) view.findViewById(R.id.gallery_edit);
        offer_edit = (ImageView) view.findViewById(R.id.offer_edit);
        headerimage = (ImageView) view.findViewById(R.id.headerimage);
        music_edit = (ImageView) view.findViewById(R.id.music_edit);
        music_edit.setOnClickListener(this);
        headerimage.setOnClickListener(this);
        aboutus_edit.setOnClickListener(this);
        products_edit.setOnClickListener(this);
        categories_edit.setOnClickListener(this);
        videos_edit.setOnClickListener(this);
        gallery_edit.setOnClickListener(this);
        offer_edit.setOnClickListener(this);
    }

    private void settingsAddData() {
        addproduct = (ImageView) view.findViewById(R.id.add_product);
        addoffer = (ImageView) view.findViewById(R.id.add_offer);
        addgallery = (ImageView) view.findViewById(R.id.add_gallery);
        addchannelvideo = (ImageView) view.findViewById(R.id.music_add);
    }
    //loads the page videos through the graph api

    public void graphapi() {
        // Runs asynchronously and returns at once; the callback runs when the Graph API responds.
        // Only source and title are requested, through the fields parameter below.
        GraphRequest request = GraphRequest.newGraphPathRequest(
                accessToken,
                "/TheMeldadex/videos",
                new GraphRequest.Callback() {
                    @Override
                    public void onCompleted(GraphResponse response) {

                        try {
                            // Any parse failure, including a missing "data" array, is caught below
                            // and only printed, so a bad response leaves the screen unchanged.
                            JSONObject jsonObject = new JSONObject(response.getRawResponse());
                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject object = jsonArray.getJSONObject(i);
                                VideoData example = new VideoData();
                                example.setSource(object.getString("source"));
                                example.setTitle(object.getString("thumbnails"));
                                JSONArray jsonArrayThumbnails = jsonObject.getJSONArray("thumbnails");
                                JSONObject description = jsonArrayThumbnails.getJSONObject(0);
                            }
                        } catch (Exception re) {
                            re.printStackTrace();

                        }
                    }
                }
        );
        Bundle parameters = new Bundle();
        parameters.putString("fields", "source,title");
        request.setParameters(parameters);
        request.executeAsync();
    }

    private void settingsCardStatus() {

        aboutusimage = (ImageView) view.findViewById(R.id.aboutusdelete);
        callstatus = (ImageView) view.findViewById(R.id.call_delete);
        chatstatus = (ImageView) view.findViewById(R.id.chat_delete);
        mailstatus = (ImageView) view.findViewById(R.id.mail_delete);
        ordersstatus = (ImageView) view.findViewById(R.id.order_delete);
        aboutustatus = (ImageView) view.findViewById(R.id.aboutus_delete);
        contactusstatus = (ImageView) view.findViewById(R.id.contactus_delete);
        addressstatus = (ImageView) view.findViewById(R.id.address_delete);
        offerstatus = (ImageView) view.findViewById(R.id.offers_delete);
        categoriesstatus = (ImageView) view.findViewById(R.id.categories_delete);
        productstatus = (ImageView) view.findViewById(R.id.product_delete_data);
        videosstatus = (ImageView) view.findViewById(R.id.videos_delete);
        gallerystatus = (ImageView) view.findViewById(R.id.gallery_delete);
        headerstatus = (ImageView) view.findViewById(R.id.headerdelete);
        instadelete = (ImageView) view.findViewById(R.id.insta_delete);
        music_delete = (ImageView) view.findViewById(R.id.music_delete);
        communicationimage = (ImageView) view.findViewById(R.id.communicationdelete);
        music_delete.setOnClickListener(this);
        instadelete.setOnClickListener(this);
        aboutusimage.setOnClickListener(this);
        callstatus.setOnClickListener(this);
        chatstatus.setOnClickListener(this);
        mailstatus.setOnClickListener(this);
        ordersstatus.setOnClickListener(this);
        aboutustatus.setOnClickListener(this);
        contactusstatus.setOnClickListener(this);
        addressstatus.setOnClickListener(this);
        offerstatus.setOnClickListener(this);
        categoriesstatus.setOnClickListener(this);
        videosstatus.setOnClickListener(this);
        gallerystatus.setOnClickListener(this);
        headerstatus.setOnClickListener(this);
        communicationimage.setOnClickListener(this);
        productstatus.setOnClickListener(this);
    }

    private void cardViewHeader() {
        aboutusheading = (TextView) view.findViewById(R.id.aboutusheading);
        communicationheading = (TextView) view.findViewById(R.id.communicationheading);
        productheading = (TextView) view.findViewById(R.id.productstext);
        categoriesheading = (TextView) view.findViewById(R.id.catogoriestext);
        offerheading = (TextView) view.findViewById(R.id.offerstext);
        videosheading = (TextView) view.findViewById(R.id.videostext);
        musicheading = (TextView) view.findViewById(R.id.musictext);
        galleryhaeding = (TextView) view.findViewById(R.id.gallerytext);
        instaheading = (TextView) view.findViewById(R.id.instatext);
    }

    public void facebook() {
        // Single-element arrays so the anonymous callback can write values that the enclosing loop
        // reads, since captured locals must be effectively final.
        final String after[] = {""};
        final Boolean more[] = {true};
        // The loop below blocks on network requests with executeAndWait; permitting everything
        // stops StrictMode from rejecting network access when this is called on the main thread.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        // pages through the videos until a response carries no more data
        do {
            GraphRequest request = GraphRequest.newGraphPathRequest(
                    AccessToken.getCurrentAccessToken(),
                    "/BBkiVines/videos",
                    new GraphRequest.Callback() {
                        @Override
                        public void onCompleted(GraphResponse response) {
                            JSONObject jsonObject = response.getJSONObject();
                            try {
                                // A response with at most one top-level key is treated as the last
                                // page and ends the loop. Otherwise the "after" cursor from
                                // paging.cursors is stored for the next request.
                                if (jsonObject.length() > 1) {
                                    JSONObject jsonFacebook = (JSONObject) new JSONTokener(jsonObject.toString()).nextValue();
                                    JSONObject likes_paging = (JSONObject) new JSONTokener(jsonFacebook.getJSONObject("paging").toString()).nextValue();
                                    ArrayList<String> videourl = new ArrayList<>();
                                    final ArrayList<String> title = new ArrayList<String>();
                                    for (int i = 0; i < jsonFacebook.getJSONArray("data").length(); i++) {
                                        videourl.add(jsonFacebook.getJSONArray("data").getJSONObject(i).getString("source"));
                                        title.add(jsonFacebook.getJSONArray("data").getJSONObject(i).getString("title"));
                                        Log.d("soure==", jsonFacebook.getJSONArray("data").getJSONObject(i).getString("source"));
                                        Log.d("soure==", jsonFacebook.getJSONArray("data").getJSONObject(i).getString("title"));
                                    }
                                    after[0] = (String) likes_paging.getJSONObject("cursors").get("after");
                                } else {
                                    more[0] = false;
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
            );
            Bundle parameters = new Bundle();
            parameters.putString("fields", "source,title");
            parameters.putString("pretty", "0");
            // Up to 100 videos per page, so 250 videos need three requests before an empty page
            // ends the loop.
            parameters.putString("limit", "100");
            // The first request sends an empty cursor, which starts from the first page; later
            // requests use the cursor stored by the previous callback.
            parameters.putString("after", after[0]);
            request.setParameters(parameters);
            GraphResponse response = request.executeAndWait();
        }
        while (more[0] == true);
    }

    private void selectImage() {
        // Items are matched by their text, so the comparisons below must use the same Constants
        // values.
        final CharSequence[] items = {Constants.TAKE_PHOTO, Constants.CHOOSE_FROM_GALLERY, Constants.CANCEL};

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("ADD PICTURE");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {

                if (items[item].equals(Constants.TAKE_PHOTO)) {
                    // The choice is recorded even when the permission check returns false and no
                    // intent is started.
                    userChoosenTask = Constants.TAKE_PHOTO;
                    boolean result = Utility.checkPermission(getActivity(), Constants.TAKE_PHOTO);
                    if (result)
                        cameraIntent();
                } else if (items[item].equals(Constants.CHOOSE_FROM_GALLERY)) {
                    userChoosenTask = Constants.CHOOSE_FROM_GALLERY;
                    boolean result = Utility.checkPermission(getActivity(), Constants.CHOOSE_FROM_GALLERY);
                    if (result)
                        galleryIntent();

                } else if (items[item].equals(Constants.CANCEL)) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    private void galleryIntent() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent, "Select File"), SELECT_FILE);
    }

    private void cameraIntent() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and request code 120 are ignored. Of the rest, only SELECT_FILE (123)
        // and REQUEST_CAMERA (122) are routed; any other code does nothing.
        if (resultCode == Activity.RESULT_OK && requestCode != 120) {
            if (requestCode == SELECT_FILE)
                onSelectFromGalleryResult(data);
            else if (requestCode == REQUEST_CAMERA)
                onCaptureImageResult(data);
        }
    }

    @DebugLog
    private String getPathString(Intent data) {
        String imagePath = FileUtils.getPath(getActivity(), data.getData());
        try {
            // Log.d throws NullPointerException on a null message, so a null path lands in the
            // catch and becomes "". Callers therefore get "" rather than null when FileUtils finds
            // no path.
            Log.d("imagepath", imagePath);
        } catch (NullPointerException ex) {
            ex.printStackTrace();
            imagePath = "";
        }
        return imagePath;
    }

    @DebugLog
    private void onSelectFromGalleryResult(Intent data) {
        // Stays null if decoding fails; setImageBitmap(null) then leaves the target view visible
        // but empty.
        Bitmap bm = null;
        String path;
        if (data != null) {
            try {
                bm = MediaStore.Images.Media.getBitmap(getActivity().getApplicationContext().getContentResolver(), data.getData());
                // The MIME-derived extension is stored first and then overwritten below, so the
                // stored extension always ends as "jpg", whatever type was picked.
                extension = getMimeType(getActivity(), data.getData());
                AppPreference.getInstance().setExtension(extension, getActivity());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        path = getPathString(data);
        // IMAGE_PATH may be "" when no file path could be resolved for the picked URI.
        IMAGE_PATH = path;

        Log.d("MainActivityFragment", "path " + path);
        extension = "jpg";
        AppPreference.getInstance().setExtension(extension, getActivity());
        if (displayimage == true) {
            circleimage.setVisibility(View.VISIBLE);
            circleimage.setImageBitmap(bm);
        } else {
            headerappLayout.setVisibility(View.VISIBLE);
            headerappLayout.setImageBitmap(bm);
        }
        // The flag is set before postHeaderFromServer() is called, so that call already sees
        // IMAGE_STATUS as true.
        IMAGE_STATUS=true;
        postHeaderFromServer();
    }

    public static String getMimeType(Context context, Uri uri) {
        String extension;
        if (uri.getScheme().equals(ContentResolver.SCHEME_CONTENT)) {
            final MimeTypeMap mime = MimeTypeMap.getSingleton();
            extension = mime.getExtensionFromMimeType(context.getContentResolver().getType(uri));
        } else {
            extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(new File(uri.getPath())).toString());
        }
        return extension;
    }

}
