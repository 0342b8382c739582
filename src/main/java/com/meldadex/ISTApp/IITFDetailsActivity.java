/*
 * Shows the products of one category, whose title and image come from the launching intent, in a
 * two-column staggered grid. Pages are fetched from a REST endpoint, starting at page 1, and the
 * next page is requested whenever the NestedScrollView is scrolled down to its last row. Paging is
 * coordinated through the shared page counter and the isLoading flag: isLoading is set before each
 * request and cleared by the callback only when the server reports more pages. Cart changes arrive
 * as EventBus events that keep a checkout bar current. Edit and delete actions come from the
 * adapter, and the DigitalDukaanPost singleton carries product data to the editor and its
 * add-product flag back to trigger a reload.
 */
package com.meldadex.ISTApp;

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
import android.view.ViewGroup;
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
import com.meldadex.ISTApp.main.AddProductOrCategories;
import com.meldadex.ISTApp.main.CheckDeleteListener;
import com.meldadex.ISTApp.main.CheckoutActivity;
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
 * Implements CheckDeleteListener so ProductAdapter can call deleteAlertDialog with a row position
 * and the row's product.
 */
public class IITFDetailsActivity extends AppCompatActivity implements CheckDeleteListener {

    Toolbar toolbar;

    //progressive loading
    boolean isLoading;

    /*products adapter*/
    ProductAdapter productAdapter;
    /**
     * Backing list handed to ProductAdapter; each fetched page is appended to it, and it is
     * cleared only for the reload in onResume.
     */
    public List<Product> productlistadapter;


    //nested recycler view controls
    ProgressBar progressBar;
    ImageView imageView;
    TextView textdetails;



    RecyclerView recyclerView;

    StaggeredGridLayoutManager staggeredGridLayoutManager;

    SwipeRefreshLayout swipeRefreshLayout;

    //hash map for cart items
    HashMap<Integer, Integer> hashMap;

    //controls
    ImageView product_image;
    EditText itemname, costperitem;
    EditText amountEditText, descriptionEditText, mobileNumberEditText;
    NestedScrollView nestedScrollView;
    Button  transaction_button;
    View  view;
    TextView noofitems, checkout_items;
    TextView showtext;

    LinearLayout checkout;

    //hash map for quantity and products
    HashMap<Integer, HashMap<Integer, Integer>> products;
    /**
     * Cart total, replaced from each ShowCheckout event and sent to CheckoutActivity as the
     * "total" extra.
     */
    Integer total = 0;

    //pass the page
    int page;

    //progress dialog
    ProgressDialog mProgressDialog;


    //category id and image
    String id;
    /**
     * Header image URL from the intent; an empty value skips the Picasso load.
     */
    String image;

    CollapsingToolbarLayout collapsingToolbarLayout;

    TextView noproducts;

    private String IMAGE_PATH;
    String extension;
    String userChoosenTask = Constants.TAKE_PHOTO;
    private Boolean PRODUCT_IMAGE_STATUS = false;
    private final String TAG;
    int REQUEST_CAMERA;

    //context
    private Context context;

    AdView adView;
    RelativeLayout layout;
    /**
     * After each non-empty response this holds only the latest page's products, not the
     * accumulated list.
     */
    public static List<Product> productlistitems;

    Boolean scroll;

    /**
     * Adapter position of the row awaiting deletion, recorded by deleteAlertDialog and read when
     * the delete request succeeds.
     */
    int pos;
    /**
     * Paging starts at page 1 with no request in flight, and id and image start empty so they have
     * a value if the intent extras are missing.
     */
    public IITFDetailsActivity()
    {
        TAG = "ReceiveMoneyFragment";
        REQUEST_CAMERA = 122;
        page = 1;
        isLoading = false;
        context = this;
        scroll = false;
        pos = 0;
        id = "";
        image = "";

    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            // The status bar colour can only be set from Lollipop on; a bad stored colour string
            // is caught so the screen still opens.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setStatusBarColor(Color.parseColor(AppPreference.getInstance().getColorPrimaryDark(context)));
            }
        }catch (Exception e)
        {e.printStackTrace();
        }
        setContentView(R.layout.activity_iitfdetails);

        layout = (RelativeLayout)findViewById(R.id.main);

         // The banner is set up only when the stored ads flag is on, with layout rules that pin it
         // bottom-centre of the root layout.
         if(AppPreference.getInstance().getAds(context) == true )
         {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Add parameters to RelativeLayout.LayoutParams
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL,RelativeLayout.TRUE);
        MobileAds.initialize(getApplicationContext(),AppPreference.getInstance().getAppId(context));
        adView = new AdView(context);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(AppPreference.getInstance().getAdUnitId(context));
        adView.setLayoutParams(params);
        AdRequest adRequest = new AdRequest.Builder()
        .build();
    }
        //toolbar
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        textdetails = (TextView) findViewById(R.id.textdetails);
        imageView = (ImageView) findViewById(R.id.image);
        nestedScrollView = (NestedScrollView) findViewById(R.id.nested);
        collapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();

            }
        });

        //get passed data from previous activity
        Intent intent = getIntent();
        try {
            // The "category_title" extra is shown as the header text and later parsed as the
            // numeric category_id for requests; any exception here leaves the defaults from the
            // constructor.
            id = intent.getExtras().getString("category_title");
            textdetails.setText(id);
            image = String.valueOf(intent.getExtras().getString("image"));

        }catch (Exception e)
        {e.printStackTrace();
        }
        try {

            if (!image.equals("")) {


                Picasso.with(context).load(image).placeholder(ContextCompat.getDrawable(context, R.drawable.placeholder2)).into(imageView);
            }
        }catch (Exception e)
        {
            e.printStackTrace();
            // Falls back to the placeholder drawable when loading the header image throws.
            imageView.setImageDrawable(getResources().getDrawable(R.drawable.placeholder2));
        }
        //product list view
        productlistitems = new ArrayList<>();
        productlistadapter = new ArrayList<>();
        //textview for no products
        noproducts = (TextView)findViewById(R.id.noproducts);
        //checkout info
        checkout_items = (TextView) findViewById(R.id.checkout_items);
        checkout = (LinearLayout) findViewById(R.id.checkout);
        try {
            // Theme colours are read as strings from preferences; one parse failure skips the
            // remaining colour settings in this block.
            checkout.setBackgroundColor(Color.parseColor(AppPreference.getInstance().getColorPrimary(context)));
            noproducts.setTextColor(Color.parseColor(AppPreference.getInstance().getColorPrimary(context)));
            collapsingToolbarLayout.setContentScrimColor(Color.parseColor(AppPreference.getInstance().getColorPrimary(context)));
            collapsingToolbarLayout.setExpandedTitleColor(Color.parseColor(AppPreference.getInstance().getColortoolbar(context)));
            collapsingToolbarLayout.setCollapsedTitleTextColor(Color.parseColor(AppPreference.getInstance().getColortoolbar(context)));

        }catch (Exception e)
        {e.printStackTrace();
        }

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // The spinner is tinted with the fixed colorPrimary resource, not the preference colour
        // used elsewhere.
        progressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);

        //initialize hashmap for products and quantity
        products = new HashMap<>();
        hashMap = new HashMap<>();

        // Opens checkout with the current cart: the "hashmap" extra carries products, the per-key
        // quantity maps, and the "list" extra carries hashMap, so the extra names are crossed
        // relative to the field names.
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
        noofitems = (TextView) findViewById(R.id.no_of_items);
        // Tapping the item count opens checkout with the same three extras as the checkout label.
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

        recyclerView = (RecyclerView) findViewById(R.id.categoriesproduct_recycler);
         productAdapter = new ProductAdapter(context, productlistadapter, this);
        recyclerView.setAdapter(productAdapter);
        productAdapter.notifyDataSetChanged();
        // Two columns, so findLastVisibleItemPositions reports one position per column; nested
        // scrolling is off so the outer NestedScrollView does the scrolling, which is why paging
        // listens on it rather than on the RecyclerView.
        staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(staggeredGridLayoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);

        // load the next page when scrolled down to the last item
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if(nestedScrollView.getChildAt(nestedScrollView.getChildCount() - 1) != null) {
                    // Bottom is reached when scrollY is at least the content height minus the
                    // viewport height, and only while scrolling down; for example, with 3000 px of
                    // content and a 1200 px viewport, this fires from scrollY 1800.
                    if ((scrollY >= (nestedScrollView.getChildAt(nestedScrollView.getChildCount() - 1).getMeasuredHeight() - nestedScrollView.getMeasuredHeight())) &&
                            scrollY > oldScrollY) {
                        Log.d("recyclerviews", "okkk");
                        Log.d("recyclerviews", "" + isLoading);
                        Log.d("recyclerviews", "fuckyou");
                        // Passing null makes the layout manager allocate the array, one entry per
                        // span.
                        int[] lastvisibleItem = staggeredGridLayoutManager.findLastVisibleItemPositions(null);
                        // With 20 items loaded and last visible positions [18, 19], the maximum 19
                        // equals itemCount - 1, so the next page is fetched unless a request is
                        // already running or the last page has been reached.
                        if (!isLoading && getLastVisibleItem(lastvisibleItem) == productAdapter.getItemCount() - 1) {

                            // The page number is advanced before the request; the error callback
                            // steps it back so the same page is asked for again.
                            page++;
                            isLoading = true;
                            Log.d("recyclerviews", "fuck");
                            getProductFromServer(page);

                        }
                    }
                }
            }
        });

        //initialize progress dialog
        mProgressDialog = new ProgressDialog(context);
        mProgressDialog.setTitle("Please wait...");

        // Marks the first load as running so a scroll during it cannot request page 2 early.
        isLoading = true;
        getProductFromServer(page);
        // Clearing the add flag here stops the onResume that follows onCreate from starting a
        // second load.
        DigitalDukaanPost.getInstance().setAddProduct(false);


    }

    /**
     * Returns the largest of the per-span last visible positions; for example, [7, 8] gives 8. The
     * first entry seeds the maximum, so -1 values are handled, and an empty array yields 0.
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
        // id must parse as an integer, because Integer.valueOf throws NumberFormatException
        // otherwise; the query carries category_id and page.
        Uri.Builder builder = new Uri.Builder();
        builder.scheme("https")
                .authority("store-api.example")
                .appendPath("api")
                .appendPath("products")
                .appendQueryParameter("category_id", "" + Integer.valueOf(id))
                .appendQueryParameter("page", "" + page);
        Log.d("pagecategories", "" + page);
        final String url = builder.build().toString();
        Log.d("urlcatgories", url.toString());
        // The callback runs per page and appends to the list, so pages must be requested in order
        // for the grid to stay in sequence.
        MeldadexApplication.restClient.mGetProductDataIST(this, url, new RequestCallback<MyProductList>() {
            @Override
            @DebugLog
            public void onSuccessRestResponse(Exception error, MyProductList result) {

                //hide progress controller
                progressBar.setVisibility(View.GONE);
                //check if response has products
                if (result.getProducts().size() > 0) {
                    //set visiblity of views
                   noproducts.setVisibility(View.GONE);
                    // The grid is shown once a page with products arrives, and the page's items
                    // are appended after the existing ones.
                    recyclerView.setVisibility(View.VISIBLE);
                    //add products to adapter list
                    for(int i= 0; i<result.getProducts().size(); i++)
                    productlistadapter.add(result.getProducts().get(i));

                    productlistitems = result.getProducts();
                    // The singleton receives a reference to the accumulated adapter list, not to
                    // this page alone.
                    DigitalDukaanPost.getInstance().setProductlistitems(productlistadapter);

                    productAdapter.notifyDataSetChanged();
                    Log.d("list_products", result.getProducts().toString());
                    // hasNext reopens scroll paging; otherwise isLoading stays true so no further
                    // page is requested.
                    if (result.getHasNext() == true) {
                        isLoading = false;
                        Log.d("isLoading", "okkk");
                    } else {
                        isLoading = true;
                        Log.d("isLoading", "okk");
                    }

                }else
                {
                    // An empty page leaves isLoading true, so scrolling makes no more requests
                    // until the onResume reload resets paging.
                    progressBar.setVisibility(View.GONE);
                    noproducts.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onErrorRestResponse(VolleyError error) {
                // On a network error the empty-state text shows when nothing is loaded yet; the
                // page is given back so the next scroll asks for it again.
                if (productlistadapter.isEmpty()) {
                    recyclerView.setVisibility(View.GONE);
                    noproducts.setVisibility(View.VISIBLE);
                }
                progressBar.setVisibility(View.GONE);
                Log.d("Categories: ", "onErrorRestResponse entered ");
                // If page 1 fails, page drops to 0, and the next bottom scroll's increment asks
                // for page 1 again.
                IITFDetailsActivity.this.page--;
                isLoading = false;

              }
        }, null);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void  onShowCheckout(ShowCheckout event)
    {
        // The checkout bar appears only when the event carries hasItems and a quantity and
        // ordering is enabled. The maps and total are replaced by the event's, so the checkout
        // clicks always send the latest cart.
        if(event.hasItems && event.quantity != null)
        {
            scroll = true;
            // The bar is shown only when ordering is enabled in the singleton; the count text and
            // cart data are updated either way.
            if(DigitalDukaanPost.getInstance().isOrder_status() == true) {
                checkout.setVisibility(View.VISIBLE);
            }
            noofitems.setText(event.quantity + " items");
            // These fields now refer to the event's maps, so later changes to those maps by
            // whoever posted the event are seen at checkout.
            products = event.total_items;
            total = event.total;
            hashMap = event.hashMap;
            Log.e("allitems", products.toString());
        }
        else
        {scroll = false;
            // No items, or no quantity, hides the checkout bar.
            checkout.setVisibility(View.GONE);}

    }
    @Override
    public void onStart() {
        super.onStart();
        // Registered only between onStart and onStop, so ShowCheckout and SendId events posted
        // while the screen is stopped are not delivered here.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }



    /**
     * Posts the product id as a form field to the delete endpoint, with the progress dialog shown
     * until a callback arrives.
     */
    private void deleteProduct(int id)
    {
        String url = "https://store-api.example/api/deleteProduct";

        HashMap<String, String> requestJson = new HashMap<>();
        try {
            // The id is sent as a decimal string under "product_id".
            requestJson.put("product_id", ""+id);
        } catch(Exception e) {
            e.printStackTrace();
        }
        Log.d("Productfragment", "JSON output: " + requestJson.toString());
        // send request
        mProgressDialog.show();
        MeldadexApplication.restClient.deleteProduct(context,url, new RequestCallback<String>() {
            @Override
            public void onSuccessRestResponse(Exception error, String result) {

                // The dialog is dismissed here on every success callback. The later dismiss calls in
                // the failure branches also release it.
                mProgressDialog.dismiss();
           if(error == null)
           {
               try {
                   JSONObject jsonObject = new JSONObject(result);
                   boolean success = jsonObject.getBoolean("success");
                   if(success == true)
                   {
                       Utility.showMessage(context, "Product deleted successfully.");

                       // The row is removed by the position saved when the dialog opened, while
                       // the server was given the product's id.
                       productlistadapter.remove(pos);
                       productAdapter.notifyDataSetChanged();
                   }else
                   {
                       // A response with success false, or JSON that fails to parse, leaves the
                       // list unchanged and shows no message.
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
                // Any Volley error is reported to the user as a connectivity problem.
                Utility.showMessage(context, "Check your internet connection");
                Log.d("Categories", "Error: " + error.getMessage());

            }
        },requestJson);
    }

    @Override
    public void deleteAlertDialog(int position, final Object object) {

        pos = position;
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AppCompatAlertDialogStyle);


            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final View dialogView = inflater.inflate(R.layout.delete_item, null);
            builder.setView(dialogView);
            // show() both creates and displays the dialog, and its window must exist before the
            // background drawable can be set.
            final AlertDialog dialog =     builder.show();
            dialog.getWindow().setBackgroundDrawableResource(R.drawable.alertdialog_bg);

            final TextView yes = (TextView) dialogView.findViewById(R.id.yes);
            final TextView no = (TextView) dialogView.findViewById(R.id.no);
            final TextView view = (TextView) dialogView.findViewById(R.id.deletetext);
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirming starts the delete request and closes the dialog at once; the result
                // arrives in deleteProduct's callbacks.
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

    @Subscribe(threadMode =ThreadMode.MAIN)
    public void  onSendId(SendId event)
    {
        if(event.isEdit == true) {
            Intent intent = new Intent(context, AddProductOrCategories.class);
            DigitalDukaanPost.getInstance().setCategoryid(((Product)event.item).getCategoryid());
            DigitalDukaanPost.getInstance().setProductid(String.valueOf(((Product)event.item).getId()));
            DigitalDukaanPost.getInstance().setCategoryname(((Product)event.item).getCategoryname());
            DigitalDukaanPost.getInstance().setProductname(((Product)event.item).getName());
            DigitalDukaanPost.getInstance().setPrice(String.valueOf(((Product)event.item).getPrice()));
            DigitalDukaanPost.getInstance().setImage(((Product)event.item).getImage());
            DigitalDukaanPost.getInstance().setDescription(((Product)event.item).getDescription());
            DigitalDukaanPost.getInstance().setEdit(true);
            startActivity(intent);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // After a product has been added elsewhere, the grid is emptied and reloaded from page 1
        // with isLoading set, and the flag is then cleared so later resumes do not reload again.
        if(DigitalDukaanPost.getInstance().isAddProduct() == true)
        {
            productlistadapter.clear();
            productAdapter.notifyDataSetChanged();
            page = 1;
            isLoading = true;
            getProductFromServer(page);
            DigitalDukaanPost.getInstance().setAddProduct(false);
        }
    }
}
