/*
 * Shows one category's products in a two-column grid and lets the user page through them, delete
 * or edit them, and go to checkout. The category id, title and header image arrive as intent
 * extras. getProductFromServer fetches one page at a time, appends it to productlistadapter and
 * copies the list into the DigitalDukaanPost singleton. The outer scroll listener asks for the
 * next page when the bottom is reached and isLoading is clear. EventBus events, received only
 * between onStart and onStop, update the checkout bar's maps and total or open the edit screen.
 * Deletion goes through a confirmation dialog that records the row position, then a server call
 * that removes that row on success.
 */
package com.meldadex.ISTApp.main;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.meldadex.MeldadexApplication;
import com.meldadex.applopfeedapp.adapters.DigitalDukaanPost;
import com.meldadex.ISTApp.EventBus.SendId;
import com.meldadex.ISTApp.EventBus.ShowCheckout;
import com.meldadex.ISTApp.productList.controller.ProductAdapter;
import com.meldadex.ISTApp.productList.model.MyProductList;
import com.meldadex.ISTApp.productList.model.Product;
import com.meldadex.R;
import com.meldadex.utils.AppPreference;
import com.meldadex.utils.Constants;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements CheckDeleteListener so the ProductAdapter, which gets this activity as its third
 * argument, can ask for a delete confirmation through deleteAlertDialog.
 */
public class CategoriesProductActivity extends AppCompatActivity implements CheckDeleteListener {

    private final String TAG = "ReceiveMoneyFragment";
    /**
     * Backing list of the grid adapter. Each loaded page is appended to it, deletion removes the
     * entry at pos, and onResume clears it before reloading from page 1.
     */
    public List<Product> productlistadapter;
    TextView noproducts;
    ProductAdapter productAdapter;
    RecyclerView recyclerView;
    StaggeredGridLayoutManager staggeredGridLayoutManager;
    ProgressBar progressBar;
    SwipeRefreshLayout swipeRefreshLayout;
    int REQUEST_CAMERA = 122;
    LinearLayout checkout;
    TextView noofitems;
    TextView checkout_items;
    /**
     * Sent to CheckoutActivity as the "hashmap" extra. It starts empty and is replaced by the map
     * carried in each ShowCheckout event that has items.
     */
    HashMap<Integer, HashMap<Integer, Integer>> products;
    /**
     * Sent to CheckoutActivity as the "list" extra. It starts empty and is replaced by
     * ShowCheckout.hashMap in the same way as products.
     */
    HashMap<Integer, Integer> hashMap;
    EditText itemname, costperitem, amountEditText, mobileNumberEditText, descriptionEditText;

    String extension;
    CollapsingToolbarLayout collapsingToolbarLayout;
    /**
     * Number of the last page requested. A scroll request increments it, an error after at least
     * one loaded page decrements it, and onResume resets it to 1.
     */
    int page = 1;
    boolean isLoading = false;
    ImageView product_image;
    ProgressDialog mProgressDialog;
    private Context context = this;
    RelativeLayout layout;
    View view;
    Boolean scroll = false;
    /**
     * Adapter position saved by deleteAlertDialog and read when the delete succeeds, so only one
     * pending delete is tracked at a time.
     */
    int pos = 0;
    Button transaction_button;
    Toolbar toolbar;
    private String IMAGE_PATH;
    private Boolean PRODUCT_IMAGE_STATUS = false;
    ImageView imageView;
    NestedScrollView nestedScrollView;
    TextView showtext;
    AdView adView;
    /**
     * Category id from the intent. getProductFromServer parses it with Integer.valueOf, so it must
     * hold an integer string whenever a page is requested.
     */
    String id = "";


    /**
     * Static and replaced, not appended: after each non-empty response it holds only that
     * response's products, unlike productlistadapter, which holds every loaded page.
     */
    public static List<Product> productlistitems;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        try {
            // setStatusBarColor exists only from Lollipop on. An unparsable colour string from the
            // preferences is caught, and the default status bar colour stays.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setStatusBarColor(Color.parseColor(AppPreference.getInstance().getColorPrimaryDark(context)));
            }
        }catch (Exception e){
            e.printStackTrace();
        }



        setContentView(R.layout.categoriesproduct_layout);

        layout = (RelativeLayout) findViewById(R.id.main);


        // The banner is built only when ads are enabled in the preferences. It is added to the
        // root RelativeLayout, pinned to the bottom and centred horizontally, which is why
        // onDestroy checks adView for null.
        if (AppPreference.getInstance().getAds(context)) {
            RelativeLayout.LayoutParams mLayout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            mLayout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            mLayout.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);


            MobileAds.initialize(getApplicationContext(), AppPreference.getInstance().getAppId(context));
            adView = new AdView(context);
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(AppPreference.getInstance().getAdUnitId(context));
            adView.setLayoutParams(mLayout);


            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            layout.addView(adView);
            adView.loadAd(adRequest);
        }

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        imageView = (ImageView) findViewById(R.id.image);
        nestedScrollView = (NestedScrollView) findViewById(R.id.nested);
        collapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);

        // The toolbar's navigation button closes this screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        Intent intent = getIntent();

        try {
            // If the intent has no extras, getExtras() returns null and the exception is caught,
            // leaving id and image at their initial empty values and the title unset.
            id = intent.getExtras().getString("category_id");
            // String.valueOf turns a missing "image" extra into the text "null" rather than an
            // empty string, so that case still reaches Picasso below.
            image = String.valueOf(intent.getExtras().getString("image"));
            collapsingToolbarLayout.setTitle(intent.getExtras().getString("category_title"));
        } catch (Exception e) {
            e.printStackTrace();
        }


        try {

            // Only a non-empty image address is loaded, with the placeholder shown until Picasso
            // finishes. Any exception falls back to showing the placeholder directly.
            if (!image.equals("")) {
                Picasso.with(context)
                        .load(image)
                        .placeholder(ContextCompat.getDrawable(context, R.drawable.placeholder2))
                        .into(imageView);

            }
        }catch (Exception e){
            e.printStackTrace();
            imageView.setImageDrawable(getResources().getDrawable(R.drawable.placeholder2));

        }
        // Resets the static list on every creation, so anything left from an earlier instance of
        // this screen is dropped.
        productlistitems = new ArrayList<>();
        productlistadapter = new ArrayList<>();
        noproducts = (TextView) findViewById(R.id.noproducts);
        checkout = (LinearLayout) findViewById(R.id.checkout);
        checkout_items = (TextView) findViewById(R.id.checkout_items);


        try{
            // All five colours come from preference strings. If one fails to parse, the setters
            // after it in this block are skipped.
            checkout.setBackgroundColor(Color.parseColor(AppPreference.getInstance().getColorPrimary(context)));
            noproducts.setTextColor(Color.parseColor(AppPreference.getInstance().getColorPrimary(context)));
            collapsingToolbarLayout.setContentScrimColor(Color.parseColor(AppPreference.getInstance().getColorPrimary(context)));
            collapsingToolbarLayout.setExpandedTitleColor(Color.parseColor(AppPreference.getInstance().getColortoolbar(context)));
            collapsingToolbarLayout.setCollapsedTitleTextColor(Color.parseColor(AppPreference.getInstance().getColortoolbar(context)));



        }catch (Exception e){
            e.printStackTrace();
        }


        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // Tinted from the colour resource, not from the preference colours used above.
        progressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);


        // Starting with empty maps means a checkout tap before any ShowCheckout event sends empty
        // maps and a total of 0.
        products = new HashMap<Integer, HashMap<Integer, Integer>>();
        hashMap = new HashMap<Integer, Integer>();

        // Both the checkout text and the item count open CheckoutActivity with the same three
        // extras, taken from the fields at the moment of the tap.
        checkout_items.setOnClickListener(new View.OnClickListener()

                                          {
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
                                          }

        );
        noofitems = (TextView)

                findViewById(R.id.no_of_items);

        noofitems.setOnClickListener(new View.OnClickListener()

                                     {
                                         @Override
                                         public void onClick(View view) {

                                             Intent intent = new Intent(context, CheckoutActivity.class);
                                             intent.putExtra("hashmap", products);
                                             intent.putExtra("total", total);
                                             intent.putExtra("list", hashMap);

                                             Log.d("hashmapp", hashMap.toString());

                                             startActivity(intent);


                                         }
                                     }

        );

        recyclerView = (RecyclerView)

                findViewById(R.id.categoriesproduct_recycler);

        productAdapter = new

                ProductAdapter(context, productlistadapter,this);

        // Setting the adapter before the layout manager is fine, because RecyclerView lays out
        // nothing until both are present.
        recyclerView.setAdapter(productAdapter);
        productAdapter.notifyDataSetChanged();

        staggeredGridLayoutManager = new

                StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);

        recyclerView.setLayoutManager(staggeredGridLayoutManager);

        // Nested scrolling is turned off so the NestedScrollView does the scrolling. The paging
        // trigger therefore lives on the outer view's listener, not on the RecyclerView.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);

        // Fires only while scrolling down with the outer view at or past its bottom. For example,
        // with content 3000 px tall and a 1200 px viewport, it fires once scrollY reaches 1800.
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener()

                                                   {
                                                       @Override
                                                       public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                                                           if ((v.getChildAt(v.getChildCount() - 1) != null)) {
                                                               if ((scrollY >= (v.getChildAt(v.getChildCount() - 1).getMeasuredHeight() - v.getMeasuredHeight())) &&
                                                                       scrollY > oldScrollY) {
                                                                   Log.d("recyclerviews", "okkk");
                                                                   Log.d("recyclerviews", isLoading + "");
                                                                   //code to fetch more data for endless scrolling
                                                                   Log.d("recyclerviews", "fuckyou");

                                                                   int[] lastVisibleItemPositions = null;
                                                                   // This array holds the last
                                                                   // visible position of each of the two spans. Passing
                                                                   // null makes the layout manager allocate it.
                                                                   lastVisibleItemPositions = staggeredGridLayoutManager.findLastVisibleItemPositions(lastVisibleItemPositions);

                                                                   // isLoading stops overlapping page requests. A
                                                                   // successful response that reports a next page, or
                                                                   // an error, clears it. No next page or an empty page
                                                                   // leaves it true, so scrolling loads nothing more
                                                                   // until it is reset.
                                                                   if (!isLoading) {

                                                                       // A page is requested only when the grid's last
                                                                       // visible item is the adapter's last item. With 10
                                                                       // items and span positions [8, 9], the maximum 9
                                                                       // equals 10 - 1, so page 11-style increments begin
                                                                       // from the current page.
                                                                       if (getLastVisibleItem(lastVisibleItemPositions) == productAdapter.getItemCount() - 1) {
                                                                           //bottom of list!
                                                                           page++;
                                                                           isLoading = true;
                                                                           Log.d("recyclerviews", "fuck");
                                                                           getProductFromServer(page);

                                                                       }
                                                                   }
                                                               }
                                                           }
                                                       }
                                                   }

        );

        // Shown while a delete request runs and dismissed in each of its callbacks.
        mProgressDialog = new

                ProgressDialog(context);

        mProgressDialog.setTitle("Please wait...");


    }

    /**
     * Returns the largest of the per-span last visible positions. For [7, 9] it returns 9. An
     * empty array returns 0, and a span with no visible item reports -1, which loses to any real
     * position.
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
    public void getProductFromServer(int page) {

        final Uri.Builder url = new Uri.Builder();
        url.scheme("http")
                .authority("app-api.example")
                .appendPath("api")
                .appendPath("products")
                .appendQueryParameter("category_id", "" + Integer.valueOf(id))
                .appendQueryParameter("page","" + page);

        Log.d("pagecategories", "" + page);

        String urls = url.build().toString();
        Log.d("urlcatgories", urls.toString());

        MeldadexApplication.restClient.mGetProductDataIST(this, urls, new RequestCallback<MyProductList>() {
            @DebugLog
            @Override
            public void onSuccessRestResponse(Exception e, MyProductList result) {
                progressBar.setVisibility(View.GONE);


                // The response's product list is read without a null check, so the parser must
                // always supply a list.
                if (result.getProducts().size() > 0) {
                    noproducts.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    for(int i=0; i<result.getProducts().size(); i++){

                        productlistadapter.add(result.getProducts().get(i));
                    }

                    // The static list gets just this page, while the singleton is handed the
                    // cumulative adapter list itself.
                    productlistitems = result.getProducts();
                    DigitalDukaanPost.getInstance().setProductlistitems(productlistadapter);

                    productAdapter.notifyDataSetChanged();

                    Log.d("list_products", result.getProducts().toString());

                    // hasNext decides whether scrolling may request another page; without a next
                    // page, isLoading stays true.
                    if (result.getHasNext()) {
                        isLoading = false;
                        Log.d("isLoading", "okkk");

                    } else {
                        isLoading = true;
                        Log.d("isLoading", "okk");
                    }


                } else {
                    // An empty page shows the no-products text but leaves the grid and any
                    // products already in it visible, and does not change isLoading.
                    progressBar.setVisibility(View.GONE);
                    noproducts.setVisibility(View.VISIBLE);


                }
            }

            @Override
            public void onErrorRestResponse(VolleyError volleyError) {
                // An error hides the grid only when no page has been loaded; otherwise the failed
                // page can be requested again.
                if (productlistadapter.isEmpty()) {
                    recyclerView.setVisibility(View.GONE);
                    noproducts.setVisibility(View.VISIBLE);
                } else {
                    // Undoes the increment made before the request, so the next bottom scroll asks
                    // for the same page again. For example, a failed page 3 sets page back to 2,
                    // and the next scroll requests 3.
                    CategoriesProductActivity.this.page--;
                }
                isLoading = false;
                progressBar.setVisibility(View.GONE);


                Log.d("CategoriesProductActivity: ", "onErrorRestResponse entered ");
            }
        }, null);


    }

    /**
     * Runs on the main thread because it changes views. The bar's data is replaced only when
     * hasItems is set and quantity is non-null; any other event hides the bar. The bar is shown
     * only while the singleton's order status is on.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowCheckout(ShowCheckout showCheckout) {

        if (showCheckout.hasItems && showCheckout.quantity != null) {
            scroll = true;

            if (DigitalDukaanPost.getInstance().isOrder_status()) {
                checkout.setVisibility(View.VISIBLE);
            }
            noofitems.setText(showCheckout.quantity + " items");
            // These fields are replaced by the event's objects, not merged, so CheckoutActivity
            // receives exactly what the latest event carried.
            products = showCheckout.total_items;
            total = showCheckout.total;
            hashMap = showCheckout.hashMap;
            Log.e("allitems", products.toString());
        } else {
            scroll = false;
            checkout.setVisibility(View.GONE);
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop means the two subscriber methods receive
        // events only while this screen is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sent as the "total" extra and overwritten by each ShowCheckout event that has items. It
     * stays 0 until then.
     */
    Integer total = 0;
    String userChoosenTask = Constants.TAKE_PHOTO;


// delete product from server


    private void deleteProduct(int id) {
        String url = "http://app-api.example/api/deleteProduct";

        HashMap<String, String> requestJson = new HashMap<String, String>();
        try {
            requestJson.put("product_id", "" + id);

        } catch (Exception e) {
            e.printStackTrace();
        }

        Log.d("Productfragment", "JSON output: " + requestJson.toString());


        // The dialog blocks interaction until one of the callbacks below dismisses it.
        mProgressDialog.show();

        MeldadexApplication.restClient.deleteProduct(context, url, new RequestCallback<String>() {
            @Override
            public void onSuccessRestResponse(Exception e, String result) {

                mProgressDialog.dismiss();


                // A non-null exception with a success callback dismisses the progress dialog and does
                // nothing else.
                if (e == null) {
                    try {
                        JSONObject jObj = new JSONObject(result);
                        boolean success = jObj.getBoolean("success");
                        // The row is removed by the position saved in deleteAlertDialog, not by
                        // looking up the id. A false success flag leaves the list unchanged and
                        // shows no message.
                        if (success) {
                            Utility.showMessage(context, "Product deleted successfully.");
                            productlistadapter.remove(pos);
                            productAdapter.notifyDataSetChanged();
                        } else {
                            mProgressDialog.dismiss();
                        }
                    } catch (JSONException e2) {
                        mProgressDialog.dismiss();
                        e2.printStackTrace();
                    }
                }
            }

            @Override
            public void onErrorRestResponse(VolleyError volleyError) {
                // Any request error, whatever its cause, produces the same connection message, and
                // the list is left untouched.
                mProgressDialog.dismiss();
                Utility.showMessage(context, "Check your internet connection");
                Log.d("CategoriesProductActivity", "Error: " + volleyError.getMessage());
            }
        }, requestJson);

    }

    @Override
    public void deleteAlertDialog(int position, Object object) {

        // Saved for deleteProduct's success path. The object passed here must be a Product,
        // because the yes handler casts it to read the id.
        pos = position;
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(context, R.style.AppCompatAlertDialogStyle);
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View mView = mInflater.inflate(R.layout.delete_item, null);
        mBuilder.setView(mView);

        // show() both builds and displays the dialog. The window background can only be changed
        // after that, because the window exists only then.
        final AlertDialog dialog = mBuilder.show();
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.alertdialog_bg);

        final TextView yes, no;

        yes = (TextView) mView.findViewById(R.id.yes);
        no = (TextView) mView.findViewById(R.id.no);

        TextView view = (TextView)mView.findViewById(R.id.deletetext);

        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The delete request starts before the dialog closes. The progress dialog then
                // covers the wait for the server.
                deleteProduct(((Product)object).getId());
                dialog.dismiss();
            }
        });

        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }
    /**
     * Field initialisers run before onCreate, so this empty value is what the header check sees
     * when the intent has no extras.
     */
    String image ="";
    /**
     * Only edit requests are handled. sendId.item must be a Product. Its fields go to the next
     * screen through the singleton rather than as intent extras.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSendId(SendId sendId) {
        // Each Product field is copied into the singleton and its edit flag is set before the edit
        // screen starts, because that screen reads them from there.
        if (sendId.isEdit) {

            Intent intent = new Intent(context, AddProductOrCategories.class);

            DigitalDukaanPost.getInstance().setCategoryid(((Product)sendId.item).getCategoryid());
            DigitalDukaanPost.getInstance().setProductid(String.valueOf(((Product)sendId.item).getId()));
            DigitalDukaanPost.getInstance().setCategoryname(((Product)sendId.item).getCategoryname());
            DigitalDukaanPost.getInstance().setProductname(((Product)sendId.item).getName());
            DigitalDukaanPost.getInstance().setPrice(String.valueOf(((Product)sendId.item).getPrice()));
            DigitalDukaanPost.getInstance().setImage(((Product)sendId.item).getImage());
            DigitalDukaanPost.getInstance().setDescription(((Product)sendId.item).getDescription());
            DigitalDukaanPost.getInstance().setEdit(true);

            startActivity(intent);
        }

    }


    @Override
    protected void onResume() {
        super.onResume();
        // The singleton flag triggers a full reload: the list is cleared, paging restarts at 1 and
        // the flag is cleared, so returning again does not reload twice. isLoading is not changed
        // here.
        if (DigitalDukaanPost.getInstance().isAddProduct()) {
            productlistadapter.clear();
            productAdapter.notifyDataSetChanged();
            page = 1;
            getProductFromServer(page);
            DigitalDukaanPost.getInstance().setAddProduct(false);
        }
    }

    @Override
    protected void onDestroy() {
        // adView exists only when ads were enabled in onCreate, so it is destroyed only in that
        // case.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
}
