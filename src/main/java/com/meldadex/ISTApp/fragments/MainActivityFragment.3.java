package com.meldadex.ISTApp.fragments;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.android.volley.VolleyError;
import com.meldadex.MeldadexApplication;
import com.meldadex.ISTApp.EventBus.DigitalDukaan;
import com.meldadex.ISTApp.EventBus.EditSettings;
import com.meldadex.ISTApp.ServerManager;
import com.meldadex.ISTApp.adapters.BrandCategoriesAdapterIST;
import com.meldadex.ISTApp.adapters.CategoriesAdapterMainActivity;
import com.meldadex.ISTApp.adapters.OffersAdapter;
import com.meldadex.ISTApp.adapters.PaymentOptionsAdpater;
import com.meldadex.ISTApp.adapters.ProductAdapterMainActivity;
import com.meldadex.ISTApp.adapters.WeekDaysAdapter;
import com.meldadex.ISTApp.gallery.controller.GalleryAdapter;
import com.meldadex.ISTApp.models.aboutus.AboutUs;
import com.meldadex.ISTApp.models.aboutus.BrandCategory;
import com.meldadex.ISTApp.models.aboutus.Payment;
import com.meldadex.ISTApp.models.aboutus.WeekDay;
import com.meldadex.ISTApp.videos.VideosAdapter;
import com.meldadex.R;
import com.meldadex.utils.AppPreference;
import com.meldadex.volley.RequestCallback;
import com.github.clans.fab.FloatingActionMenu;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import hugo.weaving.DebugLog;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Home screen fragment for the shop app. It fills the header from ServerManager, lists hours,
 * payments and brands, refreshes sections on resume, and handles the favourite-app request.
 */
public class MainActivityFragment extends Fragment implements View.OnClickListener, PopupMenu.OnMenuItemClickListener {

    View view;
    AppBarLayout appBarLayout;
    TextView merchant_name, mobile , businessAddress , shopname;
    TextView headershow, aboutusshow, comshow, callshow, chatshow, mailshow, ordershow, contactshow, productshow,
            categoriesshow, instashow, galleryshow, offershow, videoshow;
    TextView categorieseditname, musicedittext, musicshow, producteditname, offereditname, videoeditname, instaeditname, galleryeditname;
    FloatingActionMenu materialDesignFAM;
    /**
     * Section flags keyed by type string. settings() updates this map and posts it in an
     * EditSettings event, so it must be created before settings() is first called.
     */
    HashMap<String, Boolean> hashMap;
    ImageView image;
    AnimationDrawable anim;
    ImageView popupMenuImageView;
    ProgressDialog mProgressDialog;
    boolean load = false;
    WebView webView;
    ImageView imageview_favorite;
    /**
     * Paging for the server lists starts at 1, and onResume() sets it back to 1 before any
     * refetch.
     */
    int page=1;



    /**
     * These three lists are filled only by ButterKnife binding. Before binding runs they are null,
     * and the recycler*() methods will throw.
     */
    @BindView(R.id.paymentoptionsrecycler)
    protected RecyclerView paymentoptionsrecycler;
    @BindView(R.id.recyclerviewbrands)
    protected RecyclerView recyclerviewbrands;
    @BindView(R.id.weekdaysrecyclerview)
    protected RecyclerView weekdaysrecyclerview;


    ProductAdapterMainActivity productAdapter;
    OffersAdapter offersAdapter;
    VideosAdapter videosAdapters;
    CategoriesAdapterMainActivity categoriesAdapter;
    GalleryAdapter galleryadapter;
    WeekDaysAdapter weekDaysAdapter;
    PaymentOptionsAdpater paymentoptionadapter;
    BrandCategoriesAdapterIST brandCategoriesAdapterIST;


    /**
     * Sends the given code to the add-favourite endpoint behind a progress dialog. Both callbacks
     * close the dialog.
     */
    private void sendQrCode(String mobile) {

        mProgressDialog = new ProgressDialog(getActivity());
        mProgressDialog.setTitle("Processing...");
        try {
            // getCurrentFocus() returns null when no view has focus. The empty catch lets the
            // request go ahead even when the keyboard cannot be hidden.
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
        } catch (Exception e) {
        }
        String  url = "http://api.example/v4/add-favourite-app";
        HashMap<String, String> requestJson = new HashMap<>();

        try {

            requestJson.put("code", mobile);

        } catch (Exception e) {
            e.printStackTrace();
        }

        Log.d("mapqrcode", "JSON output: " + requestJson.toString());
        // The dialog is shown before the request starts, so every exit from both callbacks must
        // dismiss it.
        mProgressDialog.show();
        MeldadexApplication.restClient.semdMapQrCode(getActivity(), url, new RequestCallback<String>() {
            @Override
            public void onSuccessRestResponse(Exception exception, String response) {
                mProgressDialog.dismiss();


                try {
                    // success
                    JSONObject object = new JSONObject(response);
                    // The result is thrown away, but the call still throws JSONException when
                    // "data" is missing or not an object. That sends even a success reply to the
                    // catch and its "No app found" toast.
                    object.getJSONObject("data");
                    Log.d("successmap",String.valueOf(object.getBoolean("success")));


                    // The heart icon and the confirmation toast change only when "success" is
                    // true. A false value gets the same toast as a failed parse.
                    if (object.getBoolean("success")) {
                        imageview_favorite.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.heartunfilled));
                        Toast.makeText(getActivity(),AppPreference.getInstance().getAppname(getActivity())+ " is added to your favourite apps", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(getActivity(),"No app found", Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    mProgressDialog.dismiss();
                    Toast.makeText(getActivity(),"No app found", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onErrorRestResponse(VolleyError volleyError) {
                // Network and HTTP errors show the same message as a not-found reply. There is no
                // retry.
                Toast.makeText(getActivity(),"No app found", Toast.LENGTH_LONG).show();
                mProgressDialog.dismiss();

                Log.d("AddOffers", "Error: " + volleyError.getMessage());
            }
        }, requestJson);
    }





    @DebugLog
    private void supportAppData(AboutUs data) {

        // Both data and data.getData() must be non-null here.
        Log.d("dataaboutus",data.getData().getCharge());
    }

    /**
     * Each call builds a new adapter over the given list, replacing whatever the list showed
     * before.
     */
    public void recyclerTimings(List<WeekDay> weekDays) {


        weekDaysAdapter = new WeekDaysAdapter(getActivity(), null, weekDays);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        // Fixed size tells the RecyclerView that content changes do not resize it. Nested
        // scrolling is turned off so the enclosing scrolling parent drives the scroll.
        weekdaysrecyclerview.setHasFixedSize(true);
        weekdaysrecyclerview.setAdapter(weekDaysAdapter);
        weekdaysrecyclerview.setLayoutManager(mLayoutManager);
        weekdaysrecyclerview.setItemAnimator(new DefaultItemAnimator());
        weekdaysrecyclerview.setNestedScrollingEnabled(false);
        weekDaysAdapter.notifyDataSetChanged();

    }

    public void recyclerPayment(List<Payment> payments ){


        paymentoptionadapter = new PaymentOptionsAdpater(getActivity(),null,payments);
        // Payment options scroll sideways, while the week-day list above is vertical.
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        paymentoptionsrecycler.setHasFixedSize(true);
        paymentoptionsrecycler.setAdapter(paymentoptionadapter);
        paymentoptionsrecycler.setLayoutManager(mLayoutManager);
        paymentoptionsrecycler.setItemAnimator(new DefaultItemAnimator());
        paymentoptionsrecycler.setNestedScrollingEnabled(false);
        paymentoptionadapter.notifyDataSetChanged();

    }

    public void recyclerBrands( List<BrandCategory> brandCategories ){

        brandCategoriesAdapterIST = new BrandCategoriesAdapterIST(getActivity(),null,brandCategories);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity(),LinearLayoutManager.HORIZONTAL,false);
        recyclerviewbrands.setHasFixedSize(true);
        recyclerviewbrands.setAdapter(brandCategoriesAdapterIST);
        recyclerviewbrands.setLayoutManager(mLayoutManager);
        recyclerviewbrands.setItemAnimator(new DefaultItemAnimator());
        recyclerviewbrands.setNestedScrollingEnabled(false);
        brandCategoriesAdapterIST.notifyDataSetChanged();




    }



    /**
     * The parameter named image shadows the field of the same name, so only the view that is
     * passed in gets the new resource. The map is updated before the post so the event carries the
     * new flag.
     */
    public void settings(boolean type_status, String type, String visible,ImageView image,int d) {

        hashMap.put(type, type_status);
        EventBus.getDefault().post(new EditSettings(hashMap, visible, materialDesignFAM));
        image.setImageResource(d);

    }

    @Override
    public void onResume() {
        super.onResume();

        try {
            // Window.setStatusBarColor exists only from API 21. A color string that cannot be
            // parsed throws IllegalArgumentException, which the catch absorbs.
            if (Build.VERSION.SDK_INT >= 21) {

                Window window = getActivity().getWindow();

                window.setStatusBarColor(Color.parseColor(AppPreference.getInstance().getColorPrimaryDark(getActivity())));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        DigitalDukaan.getInstance().setCheck(30);


        // anim stays null until something assigns it. It is restarted only when stopped, so
        // resuming does not restart a running animation.
        if (anim != null) {

            if (!anim.isRunning())
                anim.start();
        }

        // Codes 1 to 5 pick products, categories, videos, offers or images. Code 5 only redraws
        // the gallery and makes no server call. Any other value does nothing.
        if (DigitalDukaan.getInstance().getCallServerMethods() == 1) {
            Log.d("datafromserver","products");
            page = 1;
            // call server for products
            try {
                // This redraws the current items before the refetch. Any failure is logged and
                // does not stop the fetch.
                if (productAdapter != null) {
                    productAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            getProductFromServer();


        } else if (DigitalDukaan.getInstance().getCallServerMethods() == 2) {
          Log.d("datafromserver", "categories");
          page = 1;
            // call server for categories
            try {
                if (categoriesAdapter != null) {
                    categoriesAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            getCategoriesFromServer();

        } else if (DigitalDukaan.getInstance().getCallServerMethods() == 3) {
           Log.d("datafromserver", "videos");
            page = 1;
            // call server for videos
            try {
                if (videosAdapters != null) {
                    videosAdapters.notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            getVideosFromServer();

        } else if (DigitalDukaan.getInstance().getCallServerMethods() == 4) {
           Log.d("datafromserver", "offers");
            page = 1;
            // call server for offer
            try {
                if (offersAdapter != null) {
                    offersAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            getOffersFromServer();

        } else if (DigitalDukaan.getInstance().getCallServerMethods() == 5) {
           Log.d("datafromserver", "images");
            page = 1;
            try {
                if (galleryadapter != null) {
                    galleryadapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }


    @DebugLog
    private void init() {
        appBarLayout = (AppBarLayout) view.findViewById(R.id.app_bar);
        webView = (WebView) view.findViewById(R.id.webview);
        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean handled = false;
                // Back is consumed only while the WebView has history. Otherwise onKey returns
                // false and the activity handles back as usual.
                if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
                    webView.goBack();
                    handled = true;
                }
                return handled;
            }
        });
        popupMenuImageView = (ImageView) view.findViewById(R.id.imageview_menu);
        popupMenuImageView.setOnClickListener(this);

        // Only admins see the edit menu. For everyone else it is GONE and takes no space.
        if (AppPreference.getInstance().getAdmin(getActivity())) {
            popupMenuImageView.setVisibility(View.VISIBLE);
        } else {
            popupMenuImageView.setVisibility(View.GONE);
        }

       // view must already be inflated, since every lookup in init() goes through it.
       businessAddress = (TextView) view.findViewById(R.id.business_address1);
       mobile = (TextView) view.findViewById(R.id.mobile);

       image = (ImageView) view.findViewById(R.id.image);




        cardViewHeader();

        settingsCardStatus();
        settingsAddData();
        settingsEditSettings();
        viewAllData();
        communicationSettingsLayout();
        communicationViewLayout();
        recyclerViewsVideo();
        recyclerViews();
        progressBarViews();
        cardViews();
        textViews();
        settingsRelativeLayout();
        viewsLayout();
        // settingsName() runs last, so the TextViews it looks up are still null while the calls
        // above run.
        settingsName();

    }

    private void settingsName() {
        headershow = (TextView) view.findViewById(R.id.headershow);
        aboutusshow = (TextView)view.findViewById(R.id.aboutusshow);
        comshow = (TextView)view.findViewById(R.id.comshow);
        productshow = (TextView)view.findViewById(R.id.productshow);
        categoriesshow = (TextView)view.findViewById(R.id.cateoriesshow);
        instashow = (TextView)view.findViewById(R.id.instashow);
        offershow = (TextView) view.findViewById(R.id.offersshow);
        videoshow = (TextView) view.findViewById(R.id.videosshow);
        galleryshow = (TextView) view.findViewById(R.id.galleryshow);
        producteditname = (TextView) view.findViewById(R.id.producteditname);
        musicedittext = (TextView) view.findViewById(R.id.musiceditname);
        musicshow = (TextView) view.findViewById(R.id.musicshow);
        categorieseditname = (TextView) view.findViewById(R.id.categorieseditname);
        offereditname = (TextView) view.findViewById(R.id.offerseditname);
        videoeditname = (TextView) view.findViewById(R.id.videoseditname);
        instaeditname = (TextView) view.findViewById(R.id.instaeditname);
        galleryeditname = (TextView) view.findViewById(R.id.galleryeditname);
        callshow = (TextView)view.findViewById(R.id.callshow);
        chatshow = (TextView)view.findViewById(R.id.chatshow);
        mailshow = (TextView)view.findViewById(R.id.mailshow);
        ordershow = (TextView)view.findViewById(R.id.ordershow);
        contactshow = (TextView)view.findViewById(R.id.contactshow);
    }




    private void load() {
        try {
            // Any exception while reading the name leaves the shop name empty instead of stale.
            shopname.setText(ServerManager.getInstance().getApp_name());
        } catch (Exception e) {
            shopname.setText("");
        }


        try {
            // An empty image value hides the logo. A null value throws here, and the outer catch
            // hides the view the same way.
            if (ServerManager.getInstance().getImage().equals("")) {
                image.setVisibility(View.GONE);
            } else

                try {
                    if (ServerManager.getInstance().getImage().equals("")) {
                        Picasso.with(getActivity()).load(R.drawable.bg).resize((int) getActivity().getResources().getDimension(R.dimen.dp_50), (int) getActivity().getResources().getDimension(R.dimen.dp_50)).into(image);
                    } else {
                        // The first attempt reads only from Picasso's caches (OFFLINE). On a cache
                        // miss, onError retries with network access allowed. getDimension returns
                        // pixels as a float and the cast truncates it, so 137.5 becomes 137.
                        Picasso.with(getActivity()).load(ServerManager.getInstance().getImage()) .placeholder(ContextCompat.getDrawable(getActivity(),  R.drawable.bg)).resize((int) getActivity().getResources().getDimension(R.dimen.dp_50), (int) getActivity().getResources().getDimension(R.dimen.dp_50)).networkPolicy(NetworkPolicy.OFFLINE).into(image, new Callback() {
                            @Override public void onSuccess() {
                            }

                            @Override public void onError() {
                                Picasso.with(getActivity()).load(ServerManager.getInstance().getImage()) .placeholder(ContextCompat.getDrawable(getActivity(),  R.drawable.bg)).resize((int) getActivity().getResources().getDimension(R.dimen.dp_50), (int) getActivity().getResources().getDimension(R.dimen.dp_50)).into(image, new Callback() {
                                    @Override public void onSuccess() {
                                    }

                                    @Override public void onError() {
                                        // Both the cache and network attempts failed, so the
                                        // placeholder stays in place.
                                        Log.v("Picasso", "Could not fetch image");
                                    }
                                });
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

        } catch (Exception e) {
            e.printStackTrace();
            image.setVisibility(View.GONE);
        }

        // String concatenation turns a null address or city into the text "null".
        businessAddress.setText(ServerManager.getInstance().getBusiness_address() + " " +
                ServerManager.getInstance().getCity());
        // The merchant name is always hidden once load() reaches this point.
        merchant_name.setVisibility(View.GONE);


    }


}
