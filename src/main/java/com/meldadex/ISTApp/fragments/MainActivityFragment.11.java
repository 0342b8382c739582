package com.meldadex.ISTApp.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import com.meldadex.ISTApp.EventBus.DigitalDukaan;
import com.meldadex.ISTApp.EventBus.IconsVisibilityStatus;
import com.meldadex.ISTApp.ServerManager;
import com.meldadex.ISTApp.adapters.ReviewAdapter;
import com.meldadex.R;
import com.meldadex.model.placedetails.PlaceDetailsModel;
import com.meldadex.utils.AppPreference;
import com.meldadex.utils.AppSharedPreference;
import com.meldadex.utils.Constants;

import hugo.weaving.DebugLog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

public class MainActivityFragment extends Fragment implements PopupMenu.OnMenuItemClickListener, View.OnClickListener {

    private String IMAGE_PATH;
    CardView aboutUsCardView;
    TextView numberplacedata, merchant_name, paytm, shopname, addressplacedata, mobile, businessAddress, weekdaytimings, ratingplace, description;
    CoordinatorLayout coordinatorLayout;
    Resources res;
    ImageView headerappLayout, headerstatus, circleimage;
    View masterview, includelayout;
    String userChoosenTask;
    ProgressBar progressBarmainfragment;
    WebView webView;
    RecyclerView recyclerviewreviews;
    CardView productsCard, instacard, offersCard, categoriesCard, musicCard, videosCard, galleryCard, cardViewRestaurant,
            cardViewRss, cardViewPosts, communicationCardView, cardViewEvents;
    RecyclerView recyclerviewdefaultview;
    FrameLayout callframe, websiteframe, ordersframe;
    ProgressDialog dia;
    String extension;
    RecyclerView recyclerViewfeeds;
    LinearLayoutManager layoutManager3;
    PlaceDetailsModel placeDetailsModel;
    boolean headerview = false;
    boolean websiteplace = false, callplace = false;
    boolean header_status = false;
    int viewtype = 0;
    boolean displayimage = false;
    private boolean IMAGE_STATUS = false;
    EditText mobilemerchant, addressmerchant, aboutusedit;
    CollapsingToolbarLayout collapsingToolbarLayout;


    private String bitmapToBase64(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // JPEG at quality 75, and Base64 flag 0 is DEFAULT, so the string has a line break every
        // 76 characters. Whoever decodes it must accept those breaks.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 75, byteArrayOutputStream);
        return Base64.encodeToString(byteArrayOutputStream.toByteArray(), 0);
    }


    ///intent on capture
    @DebugLog
    private void onCaptureImageResult(Intent data) {
        // The camera returns only a small thumbnail in the "data" extra. If the extras bundle is
        // missing, this throws before anything is written.
        Bitmap thumbnail = (Bitmap) data.getExtras().get("data");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // When the thumbnail is null the stream stays empty, so an empty file is written below.
        if (thumbnail != null) {
            try {
                thumbnail.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }


        // The name comes from the current time in milliseconds. Two captures in the same
        // millisecond map to the same file, and then createNewFile returns false.
        File destination = new File(Environment.getExternalStorageDirectory(), System.currentTimeMillis() + ".jpg");
        // The path is recorded before the write is attempted. It is set even if the file is never
        // created or the write fails.
        IMAGE_PATH = destination.toString();
        Log.d("MainActivityFragment", "path " + destination.toString());
        extension = "jpg";
        // The extension is saved to preferences so later steps know the stored image is a JPEG.
        AppPreference.getInstance().setExtension(extension, getActivity());
        FileOutputStream fo;
        try {
            Boolean res = destination.createNewFile();
            // If createNewFile returns false the file already exists, and nothing is written to
            // it.
            if (res) {
                fo = new FileOutputStream(destination);
                fo.write(bytes.toByteArray());
                fo.close();
            }


        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // displayimage picks the target view. It is true only after the picker was opened from the
        // about-us dialog, so the image lands in that dialog's circle view; otherwise it goes to
        // the header.
        if (displayimage) {
            circleimage.setVisibility(View.VISIBLE);
            circleimage.setImageBitmap(thumbnail);
        } else {
            headerappLayout.setVisibility(View.VISIBLE);
            headerappLayout.setImageBitmap(thumbnail);
        }
        // The flag is set and the header upload starts even if saving the file failed, because
        // both I/O exceptions are only logged.
        IMAGE_STATUS = true;
        postHeaderFromServer();
    }

    /**
     * Request codes 123 and 124 are handled the same way: on grant, the picker that matches
     * userChoosenTask is reopened. Only the first grant result is checked. userChoosenTask must be
     * non-null whenever a grant arrives, or equals throws.
     */
    public void onRequestPermissionsResultFragment(int requestCode, String[] permissions, int[] grantResults) {


        Log.d("checkpermission", "userChoosenTask:" + userChoosenTask);
        switch (requestCode) {
            case 123:
                // An empty result array means the request was interrupted. It is treated the same
                // as a denial.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.d("checkpermission", "onRequestPermissionsResult: true");
                    if (userChoosenTask.equals(Constants.TAKE_PHOTO))
                        cameraIntent();
                    else if (userChoosenTask.equals(Constants.CHOOSE_FROM_GALLERY))
                        galleryIntent();
                } else
                    Log.d("checkpermission", "onRequestPermissionsResult: false");
                break;

            case 124:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (userChoosenTask.equals(Constants.TAKE_PHOTO))
                        cameraIntent();
                    else if (userChoosenTask.equals(Constants.CHOOSE_FROM_GALLERY))
                        galleryIntent();
                }
                break;

        }
    }

    public void viewDetails() {
        // custom dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AppCompatAlertDialogStyle);
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.aboutusdialogist, null);
        builder.setView(dialogView);
        // show() is called before the window is styled, because getWindow() is only ready once the
        // dialog exists.
        final AlertDialog dialog = builder.show();
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.alertdialog_bg);
        TextView send, close;

        send = (TextView) dialogView.findViewById(R.id.post_btn);
        close = (TextView) dialogView.findViewById(R.id.back_icon);
        LinearLayout toolbar = (LinearLayout) dialogView.findViewById(R.id.lineartoolbar);

        // These inputs are stored in fields so code outside this method can read the dialog's
        // values after it closes.
        mobilemerchant = (EditText) dialogView.findViewById(R.id.mobile);
        addressmerchant = (EditText) dialogView.findViewById(R.id.price);
        aboutusedit = (EditText) dialogView.findViewById(R.id.about_us_edit);

        // parseColor throws on a malformed colour string. If the first call fails, the second is
        // skipped too and the default colours stay.
        try {
            toolbar.setBackgroundColor(Color.parseColor(AppPreference.getInstance().getColorPrimary(getActivity())));
            send.setBackgroundColor(Color.parseColor(AppPreference.getInstance().getColorPrimary(getActivity())));
        } catch (Exception e) {
            e.printStackTrace();
        }
        ImageView image = (ImageView) dialogView.findViewById(R.id.camera_image);
        // This replaces the field with the dialog's view, so later captures with displayimage set
        // draw into this dialog.
        circleimage = (ImageView) dialogView.findViewById(R.id.camera_image1);
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The post goes ahead only when the about-us text is exactly 10 characters long.
                // Every other length, including empty, shows the toast and keeps the dialog open.
                if (aboutusedit.getText().toString().length() == 10) {


                    // Order: post first, then close the dialog, broadcast that the icons are
                    // hidden, refresh, and fetch settings again.
                    postAboutusFromServer();
                    dialog.dismiss();
                    EventBus.getDefault().post(new IconsVisibilityStatus(false));
                    refresh();
                    getAppSettingsFromServer();

                } else {
                    Toast.makeText(getActivity(), "Write something about your app", Toast.LENGTH_SHORT).show();
                }


            }
        });


        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before selectImage so the resulting image is routed to the dialog rather
                // than the header.
                displayimage = true;
                selectImage();

            }
        });

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }

    /**
     * An empty stored place id selects the configurable app layout. Any other value renders the
     * place details from placeDetailsModel, which must already be loaded.
     */
    public void viewtype() {
        if (AppSharedPreference.getPreferences(getActivity(), "user_app_place_id").equalsIgnoreCase("")) {
            collapsingToolbarLayout.setTitle(AppPreference.getInstance().getAppname(getActivity()));
            // Later, inside the try, this background is overwritten with the fixed colorPrimary
            // resource. The preference colour set here stays only if an earlier parse in that
            // block throws.
            collapsingToolbarLayout.setBackgroundColor(Color.parseColor(AppPreference.getInstance().getColorPrimary(getActivity())));
            // One try covers all of these calls. The first malformed colour stops the remaining
            // colour calls, but layout setup continues.
            try {
                coordinatorLayout.setBackgroundColor(Color.parseColor(AppPreference.getInstance().getColorPrimaryDark(getActivity())));
                recyclerViewfeeds.setBackgroundColor(Color.parseColor(AppPreference.getInstance().getColorPrimaryDark(getActivity())));
                recyclerviewdefaultview.setBackgroundColor(Color.parseColor(AppPreference.getInstance().getColorPrimaryDark(getActivity())));
                collapsingToolbarLayout.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                collapsingToolbarLayout.setExpandedTitleColor(Color.parseColor(AppPreference.getInstance().getColortoolbar(getActivity())));
                collapsingToolbarLayout.setCollapsedTitleTextColor(Color.parseColor(AppPreference.getInstance().getColortoolbar(getActivity())));
                collapsingToolbarLayout.setContentScrimColor(Color.parseColor(AppPreference.getInstance().getColorPrimary(getActivity())));

            } catch (Exception e) {
                e.printStackTrace();
            }

            // The header starts collapsed here. The header flag check below may expand it again.
            DigitalDukaan.getInstance().setHeader_merchant(false);
            appBarLayoutCollapsed();
            headerstatus.setImageResource(R.drawable.ic_done_white_24px);
            header_status = true;
            // Every section is hidden first, so only the flags checked below decide what becomes
            // visible.
            ordersframe.setVisibility(View.GONE);
            productsCard.setVisibility(View.GONE);
            aboutUsCardView.setVisibility(View.GONE);
            communicationCardView.setVisibility(View.GONE);
            productsCard.setVisibility(View.GONE);
            categoriesCard.setVisibility(View.GONE);
            offersCard.setVisibility(View.GONE);
            videosCard.setVisibility(View.GONE);
            cardViewPosts.setVisibility(View.GONE);
            musicCard.setVisibility(View.GONE);
            galleryCard.setVisibility(View.GONE);
            recyclerviewdefaultview.setVisibility(View.GONE);
            webView.setVisibility(View.GONE);
            cardViewEvents.setVisibility(View.GONE);
            masterview.setVisibility(View.GONE);


            try {
                // Webview mode replaces the whole screen. It returns early, so none of the later
                // flag checks or data fetches run. The progress dialog opened here is not
                // dismissed in this method.
                if (DigitalDukaan.getInstance().isWebview_category()) {


                    progressBarmainfragment.setVisibility(View.GONE);
                    dia = ProgressDialog.show(getActivity(), null, "Processing");
                    appBarLayoutCollapsed();
                    webView.setVisibility(View.VISIBLE);
                    setWebView();
                    return;

                } else {
                    webView.setVisibility(View.GONE);
                    masterview.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Each flag has its own try, so an exception in one section leaves the other sections'
            // setup in place.
            try {
                if (!DigitalDukaan.getInstance().isHeader_category()) {
                    DigitalDukaan.getInstance().setHeader_merchant(false);
                    appBarLayoutCollapsed();
                    headerstatus.setImageResource(R.drawable.ic_done_white_24px);
                    header_status = true;
                    headerview = false;
                } else {
                    DigitalDukaan.getInstance().setHeader_merchant(true);
                    appBarLayoutExpanded();
                    headerstatus.setImageResource(R.drawable.ic_delete_white_24px);
                    header_status = false;
                    headerview = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (!DigitalDukaan.getInstance().isInstadata()) {

                    instacard.setVisibility(View.GONE);
                } else {
                    instacard.setVisibility(View.VISIBLE);
                    getInstaPostsFromServer();

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (!DigitalDukaan.getInstance().isAboutus_category()) {
                    aboutUsCardView.setVisibility(View.GONE);
                    Log.d("data", "aboutno");
                } else {

                    aboutUsCardView.setVisibility(View.VISIBLE);
                    Log.d("data", "aboutyes");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                if (!DigitalDukaan.getInstance().isCommunication_category()) {
                    communicationCardView.setVisibility(View.GONE);
                    Log.d("data", "comno");

                } else {

                    communicationCardView.setVisibility(View.VISIBLE);
                    Log.d("data", "comyes");

                }
            } catch (Exception e) {
                e.printStackTrace();

            }


            try {
                if (!DigitalDukaan.getInstance().isEventsdata()) {
                    cardViewEvents.setVisibility(View.GONE);
                    Log.d("data", "comno");

                } else {
                    cardViewEvents.setVisibility(View.VISIBLE);
                    Log.d("data", "comyes");

                    getEventsFromServer();
                }
            } catch (Exception e) {
                e.printStackTrace();

            }

            try {
                if (!DigitalDukaan.getInstance().isRssfeeddata()) {
                    cardViewRss.setVisibility(View.GONE);
                    Log.d("data", "comno");

                } else {
                    cardViewRss.setVisibility(View.VISIBLE);
                    Log.d("data", "comyes");

                    getRssFromServer();
                }
            } catch (Exception e) {
                e.printStackTrace();

            }

            try {
                if (!DigitalDukaan.getInstance().isRestaurantmenudata()) {
                    cardViewRestaurant.setVisibility(View.GONE);
                    Log.d("data", "comno");

                } else {
                    cardViewRestaurant.setVisibility(View.VISIBLE);
                    Log.d("data", "comyes");

                    getMenuFromServer();
                }
            } catch (Exception e) {
                e.printStackTrace();

            }

            // Both branches hide the products card and the orders frame, so this flag currently
            // changes only the log line.
            try {
                if (!DigitalDukaan.getInstance().isProducts_category()) {
                    productsCard.setVisibility(View.GONE);
                    ordersframe.setVisibility(View.GONE);

                    Log.d("data", "productsno");

                } else {
                    ordersframe.setVisibility(View.GONE);
                    productsCard.setVisibility(View.GONE);
                    Log.d("data", "productsyes");

                }
            } catch (Exception e) {
                e.printStackTrace();

            }

            try {
                if (!DigitalDukaan.getInstance().isCategories_category()) {
                    categoriesCard.setVisibility(View.GONE);
                    Log.d("data", "categoriessno");

                } else {
                    categoriesCard.setVisibility(View.VISIBLE);
                    getCategoriesFromServer();
                    Log.d("data", "categoriessyes");

                }
            } catch (Exception e) {
                e.printStackTrace();

            }

            try {
                if (!DigitalDukaan.getInstance().isOffers_category()) {
                    offersCard.setVisibility(View.GONE);
                    Log.d("data", "offerssno");

                } else {
                    offersCard.setVisibility(View.VISIBLE);
                    // The log text is the same in both branches.
                    Log.d("data", "offerssno");
                    getOffersFromServer();
                }
            } catch (Exception e) {
                e.printStackTrace();

            }


            try {

                if (!DigitalDukaan.getInstance().isYoutube_category()) {
                    musicCard.setVisibility(View.GONE);
                    Log.d("data", "youtubeno");

                } else {
                    Log.d("data", "youtubeyes");

                    musicCard.setVisibility(View.VISIBLE);
                    getyoutubeChannelFromServer();
                }
            } catch (Exception e) {
                e.printStackTrace();

            }

            try {
                if (!DigitalDukaan.getInstance().isFacebook_category()) {
                    cardViewPosts.setVisibility(View.GONE);
                    Log.d("data", "postno");

                } else {
                    Log.d("data", "postyes");

                    cardViewPosts.setVisibility(View.VISIBLE);
                    getFacebookFeedsFromServer();
                }
            } catch (Exception e) {
                e.printStackTrace();

            }


            try {
                if (!DigitalDukaan.getInstance().isVideos_category()) {
                    videosCard.setVisibility(View.GONE);

                } else {
                    videosCard.setVisibility(View.VISIBLE);
                    getVideosFromServer();
                }
            } catch (Exception e) {
                e.printStackTrace();

            }


            try {

                // Both branches hide the gallery card.
                if (!DigitalDukaan.getInstance().isGallery_category()) {
                    galleryCard.setVisibility(View.GONE);

                } else {
                    galleryCard.setVisibility(View.GONE);
                    Log.d("galer", "ggfhfgh");
                }
            } catch (Exception e) {
                e.printStackTrace();

            }
            progressBarmainfragment.setVisibility(View.GONE);
            includelayout.setVisibility(View.VISIBLE);
            // These fetches run only on the path without webview mode.
            getAppDataFromServer();
            getAppSettingsFromServer();
        } else {
            progressBarmainfragment.setVisibility(View.GONE);
            collapsingToolbarLayout.setContentScrimColor(getActivity().getResources().getColor(R.color.headingtextcolor));
            collapsingToolbarLayout.setBackgroundColor(getActivity().getResources().getColor(R.color.headingtextcolor));

            coordinatorLayout.setBackgroundColor(getActivity().getResources().getColor(R.color.headingtextcolor));


            includelayout.setVisibility(View.VISIBLE);


            businessAddress.setVisibility(View.GONE);
            merchant_name.setVisibility(View.GONE);
            paytm.setVisibility(View.GONE);
            description.setVisibility(View.GONE);
            aboutUsCardView.setVisibility(View.VISIBLE);
            communicationCardView.setVisibility(View.VISIBLE);
            // In place mode the header is always expanded, and the section flags are not
            // consulted.
            DigitalDukaan.getInstance().setHeader_merchant(true);
            appBarLayoutExpanded();
            headerstatus.setImageResource(R.drawable.ic_delete_white_24px);
            header_status = false;
            headerview = false;
            // A null result or name throws here and is not caught in this method.
            collapsingToolbarLayout.setTitle(placeDetailsModel.getResult().getName());
            shopname.setText(placeDetailsModel.getResult().getName());
            try {
                // If the website is null, equalsIgnoreCase throws. The catch then hides the frame
                // and records websiteplace. An empty string only skips showing the frame and does
                // not set the flag.
                if (!(placeDetailsModel.getResult().getWebsite().equalsIgnoreCase(""))) {
                    websiteframe.setVisibility(View.VISIBLE);
                    websiteframe.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The URL is read again at click time, so the current model value is
                            // used.
                            Intent intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(placeDetailsModel.getResult().getWebsite()));
                            startActivity(intent);
                        }
                    });
                }

            } catch (Exception e) {
                websiteplace = true;
                websiteframe.setVisibility(View.GONE);
                e.printStackTrace();
            }
            try {
                // Whether the call frame is shown depends on the icon field, but the number it
                // dials is the international phone number.
                if ((!(placeDetailsModel.getResult().getIcon().equalsIgnoreCase("")))) {
                    callframe.setVisibility(View.VISIBLE);
                    ServerManager.getInstance().setMobile(placeDetailsModel.getResult().getInternationalPhoneNumber());
                    Log.d("mobilenumber", placeDetailsModel.getResult().getInternationalPhoneNumber());
                    callframe.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                // The dial intent only opens the dialer with the number filled in.
                                // A missing dialer app is caught and logged.
                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + placeDetailsModel.getResult().getInternationalPhoneNumber()));
                                startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            } catch (Exception er) {
                callplace = true;
                callframe.setVisibility(View.GONE);
                er.printStackTrace();
            }
            // The communication card is hidden only when both getters above threw. Empty strings
            // leave both flags false and the card visible.
            if (callplace && websiteplace) {
                communicationCardView.setVisibility(View.GONE);
            }


            // This is outside any try, so a failure in loadImage here is not caught by this
            // method.
            loadImage(placeDetailsModel.getResult().getIcon());

            try {
                if (!(placeDetailsModel.getResult().getInternationalPhoneNumber().equalsIgnoreCase(""))) {
                    number = placeDetailsModel.getResult().getInternationalPhoneNumber();
                    numberplacedata.setText(number);
                    numberplacedata.setVisibility(View.VISIBLE);

                }
            } catch (Exception e) {
                numberplacedata.setVisibility(View.GONE);
                e.printStackTrace();
            }
            try {
                if (!(placeDetailsModel.getResult().getFormattedAddress().equalsIgnoreCase(""))) {
                    addressplace = placeDetailsModel.getResult().getFormattedAddress();
                    addressplacedata.setText(addressplace);
                    addressplacedata.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                addressplacedata.setVisibility(View.GONE);
                e.printStackTrace();
            }

            try {
                // A null opening-hours object or list throws and hides the timings view. An empty
                // list leaves the view in its previous state.
                if (!(placeDetailsModel.getResult().getOpeningHours().getWeekdayText().size() == 0)) {
                    // collects one line per weekday
                    weekdaytext = "";
                    // The lines are joined with "\n" between them but none after the last. For
                    // example, seven entries give six line breaks.
                    for (int i = 0; i < placeDetailsModel.getResult().getOpeningHours().getWeekdayText().size(); i++) {
                        if (i == placeDetailsModel.getResult().getOpeningHours().getWeekdayText().size() - 1) {

                            weekdaytext += placeDetailsModel.getResult().getOpeningHours().getWeekdayText().get(i);
                        } else {
                            weekdaytext += placeDetailsModel.getResult().getOpeningHours().getWeekdayText().get(i) + "\n";

                        }
                    }
                    weekdaystimings = "WeekDays Timings :" + "\n" + weekdaytext;
                    weekdaytimings.setText(weekdaystimings);
                    weekdaytimings.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                weekdaytimings.setVisibility(View.GONE);
                e.printStackTrace();
            }
            try {
                // A null rating throws on toString and hides the view. Any non-null rating is
                // shown, for example "Ratings : 4.5".
                if (!(placeDetailsModel.getResult().getRating().toString().equalsIgnoreCase(""))) {

                    rating = "Ratings :" + " " + placeDetailsModel.getResult().getRating().toString();
                    ratingplace.setText(rating);
                    ratingplace.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
                ratingplace.setVisibility(View.GONE);
            }


            try {
                // A null review list throws and is only logged.
                if (placeDetailsModel.getResult().getReviews().size() > 0) {
                    // The list is handed to the adapter directly and shown in a vertical list.
                    ReviewAdapter reviewadapter = new ReviewAdapter(getActivity(), null, placeDetailsModel.getResult().getReviews());
                    recyclerviewreviews.setAdapter(reviewadapter);
                    LinearLayoutManager layoutManager3 = new LinearLayoutManager(getActivity());
                    layoutManager3.setOrientation(LinearLayoutManager.VERTICAL);
                    recyclerviewreviews.setLayoutManager(layoutManager3);
                    reviewadapter.notifyDataSetChanged();
                } else
                    galleryCard.setVisibility(View.GONE);
            } catch (Exception er) {
                er.printStackTrace();
            }

        }


    }

    /**
     * These fields hold the last values rendered from the place details. Fields are initialised
     * before any method runs, so declaring them here at the bottom still works.
     */
    String weekdaytext = "", number = "", addressplace = "", weekdaystimings = "", rating = "";


}
