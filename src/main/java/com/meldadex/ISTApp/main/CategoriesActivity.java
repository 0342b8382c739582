/*
 * Shows the store's product categories in a two-column staggered grid, loading them page by page
 * from a REST endpoint through the application's shared rest client. Swipe-to-refresh and every
 * onResume clear the list and reload from page 1, and scrolling down to the last row requests the
 * next page, with isLoading keeping one page request in flight at a time. Edit requests arrive as
 * EventBus SendId events, which are received only between onStart and onStop, and copy the chosen
 * category into the DigitalDukaanPost singleton before opening AddProductOrCategories. Deletes
 * come from the adapter through deleteAlertDialog, which stores the row position, confirms with
 * the user and calls deleteCategory.
 */
package com.meldadex.ISTApp.main;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.meldadex.MeldadexApplication;
import com.meldadex.applopfeedapp.adapters.DigitalDukaanPost;
import com.meldadex.ISTApp.EventBus.SendId;
import com.meldadex.ISTApp.adapters.CategoriesAdapter;
import com.meldadex.ISTApp.models.CategoriesData;
import com.meldadex.ISTApp.models.CategoriesIST;
import com.meldadex.R;
import com.meldadex.utils.AppPreference;
import com.meldadex.utils.Constants;
import com.meldadex.utils.Utility;
import com.meldadex.volley.RequestCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import hugo.weaving.DebugLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements CheckDeleteListener so the adapter, which is built with this activity as its
 * listener, can call back into deleteAlertDialog when a row asks to be deleted.
 */
public class CategoriesActivity extends AppCompatActivity implements CheckDeleteListener {
    RecyclerView recyclerView;
    TextView noofitems, checkout_items;
    CategoriesAdapter productAdapter;
    RelativeLayout layout;
    EditText itemname, amountEditText, descriptionEditText, costperitem, mobileNumberEditText;
    ProgressDialog mProgressDialog;
    View view;
    String extension;
    Toolbar toolbar;
    boolean isLoading = false;
    LinearLayout checkout;
    SwipeRefreshLayout swipeRefreshLayout;
    Button nocategories;
    HashMap<Integer, HashMap<Integer, Integer>> products;
    AdView adView;
    StaggeredGridLayoutManager staggeredGridLayoutManager;
    /**
     * Sent to CheckoutActivity as the "total" extra by both checkout views.
     */
    Integer total = 0;
    /**
     * Row index saved by the last delete dialog and read back only when the delete reply arrives,
     * so it names a position in whatever the list holds at that moment.
     */
    int pos = 0;

    /**
     * The adapter keeps this same list instance, so rows are shown by mutating it and then calling
     * notifyDataSetChanged; assigning a new list here would leave the grid showing the old one.
     */
    public List<CategoriesData> categorieslistadapter;
    /**
     * Static, and holds only the most recent non-empty page received, not the accumulated rows.
     */
    public static List<CategoriesData> productlistitems;
    HashMap<Integer, Integer> hashMap;
    /**
     * Last page requested, counting from 1; reset to 1 on refresh and onResume and raised by the
     * scroll listener.
     */
    int   page=1;

    private final String TAG = "ReceiveMoneyFragment";
    Button  showtext;
    int  REQUEST_CAMERA = 122;
    private Context context;

    String userChoosenTask = Constants.TAKE_PHOTO;
    private String IMAGE_PATH;
    private Boolean PRODUCT_IMAGE_STATUS = false;
    Boolean scroll = false;
    ImageView product_image;

    /**
     * The activity is its own Context, so the listeners and callbacks below can use this field
     * instead of CategoriesActivity.this.
     */
    public CategoriesActivity() {
        context = this;
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Color.parseColor throws IllegalArgumentException for a malformed stored colour, so the
        // guard lets the screen open with the default status bar colour instead; the status bar
        // colour call itself exists only from Lollipop on.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setStatusBarColor(Color.parseColor(AppPreference.getInstance().getColorPrimaryDark(context)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        setContentView(R.layout.categories_layout);
        layout = (RelativeLayout) findViewById(R.id.main);
        // When ads are enabled, a banner is created, pinned to the bottom centre of the root
        // RelativeLayout and loaded.
        if (AppPreference.getInstance().getAds(context)) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams
                    (RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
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


        if (AppPreference.getInstance().getAds(context)) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams
                    (RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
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
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        nocategories = (Button) findViewById(R.id.transaction_button);
        // Up navigation sets a value on the shared singleton before finishing the screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DigitalDukaanPost.getInstance().setCallServerMethods(2);

                finish();
            }
        });

        // Same guard as for the status bar: a bad stored colour leaves the toolbar with its layout
        // colours.
        try{
            toolbar.setBackgroundColor(Color.parseColor(AppPreference.getInstance().getColorPrimary(context)));
            toolbar.setTitleTextColor(Color.parseColor(AppPreference.getInstance().getColortoolbar(context)));
        }catch (Exception e) {
            e.printStackTrace();
        }

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swiperefresh);
        productlistitems = new ArrayList<>();
        checkout_items = (TextView) findViewById(R.id.checkout_items);
        products = new HashMap<>();
        // Refresh empties the grid first and resets page to 1; without the reset the scroll
        // listener would keep counting from the old page.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                categorieslistadapter.clear();
                productAdapter.notifyDataSetChanged();
                page=1;
                getCategoriesFromServer(page);
            }
        });
        mProgressDialog = new ProgressDialog(context);
        mProgressDialog.setTitle("Please wait...");
        categorieslistadapter = new ArrayList<>();
        hashMap = new HashMap<>();
        // Both checkout views start CheckoutActivity with the same three extras: products as
        // "hashmap", total, and hashMap as "list".
        checkout_items.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, CheckoutActivity.class);
                intent.putExtra("hashmap", products);
                intent.putExtra("total", total);
                intent.putExtra("list", hashMap);
                Log.d("hashmapp", hashMap.toString());
                Log.d("list", products.toString());
                startActivity(intent);
            }
        });

        // Looks up the same view id as nocategories, so showtext and nocategories are one Button
        // used as the empty-state view.
        showtext = (Button) findViewById(R.id.transaction_button);

        noofitems = (TextView) findViewById(R.id.no_of_items);
        noofitems.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, CheckoutActivity.class);
                intent.putExtra("hashmap", products);
                intent.putExtra("total", total);
                intent.putExtra("list", hashMap);
                Log.d("hashmapp", hashMap.toString());
                startActivity(intent);
            }
        });
        // Stays hidden until a load or a delete leaves the list with no rows.
        showtext.setVisibility(View.GONE);



        recyclerView = (RecyclerView) findViewById(R.id.categories_recyclerview);
        productAdapter = new CategoriesAdapter(context, categorieslistadapter,this);
        recyclerView.setAdapter(productAdapter);
        productAdapter.notifyDataSetChanged();
        // Two vertical columns; with a staggered layout the manager reports one last-visible
        // position per column, which getLastVisibleItem reduces to one.
        staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(staggeredGridLayoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                Log.d("recyclerviews", "okkk");

                Log.d("recyclerviews", isLoading + "");
                Log.d("recyclerviews", dy + "");
                // Only downward scrolls are checked, so upward scrolls and layout passes with dy
                // of 0 never trigger a page load.
                if (dy > 0) {

                    Log.d("recyclerviews", "fuckyou");
                    // Passing null lets the manager allocate an array sized to its span count, two
                    // here.
                    int[] lastVisibleItemPositions = staggeredGridLayoutManager.findLastVisibleItemPositions(null);
                    if (!isLoading) {
                        // For example, with 10 rows and last visible positions 8 and 9 the maximum
                        // is 9, which equals 10 - 1, so the next page is requested.
                        if (getLastVisibleItem(lastVisibleItemPositions) == productAdapter.getItemCount() - 1) {
                            //bottom of list!
                            page++;
                            isLoading = true;
                            Log.d("recyclerviews", "fuck");
                            getCategoriesFromServer(page);
                        }
                    }
                }
            }
        });
        recyclerView.setHasFixedSize(true);
    }

    /**
     * Returns the largest position in the array, for example 9 for [7, 9]; an empty array gives 0,
     * and a column reporting -1 is outweighed by any real position in the other.
     */
    public int getLastVisibleItem(int[] lastVisibleItemPositions) {
        int maxSize = 0;
        for (int i = 0; i < lastVisibleItemPositions.length; i++) {
            if (i == 0) {
                maxSize = lastVisibleItemPositions[i];
            } else if (lastVisibleItemPositions[i] > maxSize) {
                maxSize = lastVisibleItemPositions[i];
            }
        }
        return maxSize;
    }

    @DebugLog
    public void getCategoriesFromServer(final int page) {
        Uri.Builder builder = new Uri.Builder();
        builder.scheme("https")
                .authority("api.example")
                .appendPath("api")
                .appendPath("productCategories")
                .appendQueryParameter("page", "" + page);
        String url = builder.build().toString();
        // The pull spinner is shown for every fetch, including page loads started by scrolling.
        swipeRefreshLayout.setRefreshing(true);
        // Volley delivers these callbacks on the main thread, so the views and lists below are
        // changed directly.
        MeldadexApplication.restClient.mGetCategoriesIST(this, url, new RequestCallback<CategoriesIST>() {
            @Override
            @DebugLog
            public void onSuccessRestResponse(Exception e, CategoriesIST result) {
                swipeRefreshLayout.setRefreshing(false);
                // Clearing the flag lets the next scroll to the bottom request another page.
                isLoading = false;



                // An empty page past the last one leaves the rows shown; the empty-state button
                // shows only when no category is listed.
                if (result.getData().size()>0) {
                    Log.d("datacategories",""+page);
                    DigitalDukaanPost.getInstance().setCheck(40);
                    showtext.setVisibility(View.GONE);
                    productlistitems = result.getData();
                    // Rows are appended in the order pages arrive, so earlier pages stay above
                    // later ones.
                    for (int i = 0; i < result.getData().size(); i++) {
                        categorieslistadapter.add(result.getData().get(i));
                    }
                    productAdapter.notifyDataSetChanged();
                    Log.d("list_products", result.getData().toString());
                }
                else if (categorieslistadapter.isEmpty()) {
                    Log.d("nodatacategories",""+page);
                    nocategories.setVisibility(View.VISIBLE);
                    nocategories.setBackgroundColor(Color.parseColor(AppPreference.getInstance().getColorPrimary(context)));
                }
            }

            @Override
            public void onErrorRestResponse(VolleyError e) {
                swipeRefreshLayout.setRefreshing(false);
                isLoading = false;
                Log.d("CategoriesActivity: ", "onErrorRestResponse entered ");
            }
        }, null);
    }

    /**
     * Delivered on the main thread; only events with isEdit set do anything here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSendId(SendId event) {
        if (event.isEdit) {
            Intent intent = new Intent(context, AddProductOrCategories.class);
            // The casts require event.item to be a CategoriesData; any other type throws
            // ClassCastException.
            DigitalDukaanPost.getInstance().setCategoryid(String.valueOf(((CategoriesData) event.item).getId()));
            DigitalDukaanPost.getInstance().setCategoryname(((CategoriesData) event.item).getCategoryName());
            DigitalDukaanPost.getInstance().setImage(((CategoriesData) event.item).getCategoryImage());
            // Marks the next screen as a category edit, not a product edit, by setting these two
            // flags before it starts.
            DigitalDukaanPost.getInstance().setEditcategory(true);
            DigitalDukaanPost.getInstance().setEdit(false);
            startActivity(intent);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Events posted while the activity is stopped are not delivered here, since it is
        // registered only between onStart and onStop.
        EventBus.getDefault().register(this);

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate as well, so this is what loads the first page on launch, and it
        // reloads from page 1 whenever the user returns from the edit or checkout screens.
        categorieslistadapter.clear();
        productAdapter.notifyDataSetChanged();
        page=1;
        getCategoriesFromServer(page);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with the register call in onStart; EventBus rejects registering the same
        // subscriber twice, so each start must be matched by a stop.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onDestroy() {
        // onCreate adds two banners to layout and the field keeps only the second, so both are
        // found through layout.
        if (adView != null) {
            // Destroys every AdView child of the root layout, not only the one held in the field.
            for (int i = 0; i < layout.getChildCount(); i++) {
                if (layout.getChildAt(i) instanceof AdView) {
                    ((AdView) layout.getChildAt(i)).destroy();
                }
            }
        }
        // The banners are destroyed before the superclass tears the activity down.
        super.onDestroy();
    }

    /**
     * Posts the id as a form field, for example id 42 becomes category_id "42", and removes the
     * row at pos only when the reply reports success.
     */
    private void deleteCategory(int id) {
        String url = "https://api.example/api/deleteCategory";
        HashMap<String, String> requestJson = new HashMap<>();

        try {
            requestJson.put("category_id", "" + id);

        } catch (Exception e) {
            e.printStackTrace();
        }

        Log.d("Productfragment", "JSON output: " + requestJson.toString());
        // Shown until one of the callbacks below dismisses it.
        mProgressDialog.show();
        MeldadexApplication.restClient.deleteProduct(context, url, new RequestCallback<String>() {
            @Override
            public void onSuccessRestResponse(Exception e, String result) {
                // The dialog is dismissed here. The failure branches below call dismiss as well.
                mProgressDialog.dismiss();
                // A non-null exception leaves the list unchanged; the dialog has already been
                // dismissed above.
                if (e == null) {
                    JSONObject jsonObj = null;
                    try {
                        jsonObj = new JSONObject(result);
                        // A reply whose success is false leaves the row in place, and a reply
                        // without a success field throws JSONException, which is caught below.
                        if (jsonObj.getBoolean("success")) {
                            Utility.showMessage(context, "Category deleted successfully.");
                            // Removes by index pos, the position saved when the dialog was opened,
                            // not by category id.
                            categorieslistadapter.remove(pos);
                            if (categorieslistadapter.isEmpty()){
                                // This is the same empty-state button that nocategories shows when
                                // a load finds no rows.
                                showtext.setVisibility(View.VISIBLE);
                            }
                            productAdapter.notifyDataSetChanged();

                        } else {
                            mProgressDialog.dismiss();
                        }

                    } catch (JSONException ee) {
                        mProgressDialog.dismiss();
                        ee.printStackTrace();
                    }
                }
            }

            @Override
            public void onErrorRestResponse(VolleyError error) {
                mProgressDialog.dismiss();
                // Network and HTTP errors show a message and leave the list untouched.
                Utility.showMessage(context, "Check your internet connection");
                Log.d("volley ", "Error: " + error.getMessage());
            }
        }, requestJson);

    }

    @Override
    public void deleteAlertDialog(final int position, final Object object) {
        pos = position;
        AlertDialog.Builder bulid = new AlertDialog.Builder(context, R.style.AppCompatAlertDialogStyle);
        LayoutInflater inflater = ((LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE));
        View dialogView = inflater.inflate(R.layout.delete_item, null);
        bulid.setView(dialogView);
        // show() returns the dialog, which the Yes and No listeners need to close it.
        final AlertDialog dialog = bulid.show();
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.alertdialog_bg);

        TextView yes = (TextView) dialogView.findViewById(R.id.yes);
        TextView no = (TextView) dialogView.findViewById(R.id.no);
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The request is started before the dialog closes; the item must be a
                // CategoriesData for the cast to succeed.
                deleteCategory(((CategoriesData) object).getId());
                dialog.dismiss();
            }
        });

        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing without deleting leaves pos set, but it is only read after a later
                // confirmed delete, which sets it again first.
                dialog.dismiss();
            }
        });
    }

}
