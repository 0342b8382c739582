/*
 * Shows a paged two-column product grid loaded from a REST endpoint, with pull to refresh, more
 * pages on scroll, a category filter, confirmed deletion and an edit screen for one product. Each
 * page is appended to productlistadapter, which ProductAdapter displays. The fields page and
 * isLoading gate the endless scroll: the scroll listener bumps page and sets isLoading, and the
 * fetch callback clears it only when the server reports another page or the request fails. Cart
 * state arrives as EventBus ShowCheckout events while the fragment is started and goes on to
 * CheckoutActivity as intent extras. Product data and edit flags are shared with other screens
 * through the DigitalDukaanPost singleton.
 */
package com.meldadex.ISTApp.productList.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.meldadex.MeldadexApplication;
import com.meldadex.ISTApp.EventBus.CategorySelected;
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

import hugo.weaving.DebugLog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements CheckDeleteListener so ProductAdapter can ask this fragment to confirm a deletion
 * through deleteAlertDialog.
 */
public class ProductFragment extends Fragment implements CheckDeleteListener {

    /**
     * Static, so every instance shares it; each fetch replaces it with that response's list only,
     * not the accumulated pages.
     */
    public static List<Product> productlistitems;
    /**
     * Accumulated list backing ProductAdapter: each fetched page is appended, a refresh or a
     * reload after adding a product clears it, and a successful delete removes the entry at pos.
     */
    public List<Product> productlistadapter;
    View view;

    EditText productname,categoryname,amountEditText,descriptionEditText,mobileNumberEditText,itemname,costperitem,price;
    RecyclerView recyclerView;

    /**
     * Adapter position stored by deleteAlertDialog and read in deleteProduct's success callback to
     * remove the row.
     */
    int pos;
    TextView showtext,noofitems;
    Button transaction_button;
    /**
     * Cart total from the latest ShowCheckout event, forwarded to CheckoutActivity under the
     * "total" extra.
     */
    Integer total=0;

    ProductAdapter productAdapter;
    TextView checkout_items;
    LinearLayout checkout;
    /**
     * Compared in onRequestPermissionsResultFragment; only TAKE_PHOTO reopens the camera after a
     * grant.
     */
    String userChoosenTask=Constants.TAKE_PHOTO;
    /**
     * Becomes true once onCaptureImageResult has written and shown a captured image.
     */
    private  Boolean PRODUCT_IMAGE_STATUS=false;
    private String IMAGE_PATH;
    String extension;

    AdView adView;
    RelativeLayout layout;

    ProgressDialog mProgressDialog;

    private final String TAG = "ReceiveMoneyFragment";
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * One-based number of the last requested page: reset to 1 on refresh and on reload after an
     * add, incremented by the scroll listener, stepped back by a failed request.
     */
    int page=1;

    /**
     * While true the scroll listener requests nothing; after a page with hasNext false it stays
     * true until a later successful response reports another page.
     */
    boolean isLoading=false;

    /**
     * Request code for the camera intent, matched in onActivityResult.
     */
    int REQUEST_CAMERA=122;



    /**
     * Cart map taken from ShowCheckout.total_items; HashMap is Serializable, which is what lets it
     * travel as an intent extra.
     */
    HashMap<Integer,HashMap<Integer,Integer>> products;
    /**
     * Map taken from ShowCheckout.hashMap and sent as the "list" extra; its emptiness decides
     * whether the checkout bar starts visible.
     */
    HashMap<Integer, Integer> hashMap;

    StaggeredGridLayoutManager staggeredGridLayoutManager;

    ImageView product_image;

    Boolean scroll=false;

    @Override
    @DebugLog
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.product_fragment, container, false);

        layout = (RelativeLayout) view.findViewById(R.id.main);
        // The banner ad appears only when the stored preference enables ads; it is pinned
        // bottom-centre in the root RelativeLayout and destroyed in onDestroyView.
        if(AppPreference.getInstance().getAds(getActivity())) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            // MobileAds is initialised with the stored app id before the ad view is built and
            // loaded.
            MobileAds.initialize(getActivity(), AppPreference.getInstance().getAppId(getActivity()));
            adView = new AdView(getActivity());
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(AppPreference.getInstance().getAdUnitId(getActivity()));
            adView.setLayoutParams(params);
            layout.addView(adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);

        }

         swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swiperefresh);
        // Reset on every view creation; being static, the new list is what any other reader of the
        // field sees until a fetch replaces it.
        productlistitems =new ArrayList<>();
        checkout_items = (TextView) view.findViewById(R.id.checkout_items);
        checkout=(LinearLayout) view.findViewById(R.id.checkout);

        // Color.parseColor throws IllegalArgumentException on a malformed colour string, so the
        // bar keeps its layout background in that case.
        try {
            checkout.setBackgroundColor(Color.parseColor(AppPreference.getInstance().getColorPrimary(getActivity())));
        }catch (Exception e){
            e.printStackTrace();
        }

        products=new HashMap<>();

        // Pull to refresh restarts paging: page back to 1, accumulated items dropped, checkout bar
        // hidden, then page 1 fetched again.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page=1;
                productlistadapter.clear();
                checkout.setVisibility(View.GONE);
                getProductFromServer(page);
            }
        });

        hashMap=new HashMap<>();
        productlistadapter=new ArrayList<>();


        // One dialog reused for every delete request, shown before the call and dismissed in each
        // callback branch.
        mProgressDialog=new ProgressDialog(getActivity());
        mProgressDialog.setTitle("Please wait...");
        // The extra keys cross over the field names: products goes under "hashmap" and hashMap
        // under "list", so whatever reads them must use these keys.
        checkout_items.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getActivity(),CheckoutActivity.class);
                intent.putExtra("hashmap",products);
                intent.putExtra("total",total);
                intent.putExtra("list",hashMap);
                Log.d("hashmapp",hashMap.toString());
                Log.d("list",products.toString());
                startActivity(intent);
            }
        });


        transaction_button=(Button) view.findViewById(R.id.transaction_button);
        // The checkout bar can only appear when the singleton's order status is on; otherwise it
        // stays hidden whatever the cart holds.
        if(!DigitalDukaanPost.getInstance().isOrder_status()){
            checkout.setVisibility(View.GONE);

        }else {
            // hashMap was created a few lines above, so it is empty here and the bar starts hidden
            // until a ShowCheckout event shows it.
            if (hashMap.isEmpty()) {
                checkout.setVisibility(View.GONE);
            } else {
                checkout.setVisibility(View.VISIBLE);
            }
        }
        showtext=(TextView) view.findViewById(R.id.showtext);
        noofitems=(TextView) view.findViewById(R.id.no_of_items);

        // Same checkout launch as the checkout_items click, so both entry points send identical
        // extras.
        noofitems.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getActivity(),CheckoutActivity.class);
                intent.putExtra("hashmap",products);
                intent.putExtra("total",total);
                intent.putExtra("list",hashMap);
                Log.d("hashmapp",hashMap.toString());
                startActivity(intent);
            }
        });

        showtext.setVisibility(View.GONE);
        recyclerView = (RecyclerView) view.findViewById(R.id.product_recyclerview);
        // The adapter holds the productlistadapter list itself, so appending to that list and
        // notifying refreshes the grid without a new adapter; this fragment is passed as the
        // delete listener.
        productAdapter = new ProductAdapter(getActivity(),productlistadapter,this);
        recyclerView.setAdapter(productAdapter);
        productAdapter.notifyDataSetChanged();

        // Two vertical columns; the manager is kept in a field because the scroll listener asks it
        // for the last visible positions.
        staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(staggeredGridLayoutManager);
        recyclerView.setHasFixedSize(true);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                Log.d("recyclerviews", "okkk");

                Log.d("recyclerviews", ""+isLoading);
                Log.d("recyclerviews", ""+dy);

                // Only downward scrolls (dy > 0) can trigger a load; upward or horizontal movement
                // is ignored.
                if (dy > 0) {
                    Log.d("recyclerviews", "fuckyou");
                    // Returns one entry per span, here two. With 20 items loaded, spans at {18,
                    // 19} give 19, which equals getItemCount() - 1, so page 2 is requested.
                    int[] lastVisibleItemPositions = staggeredGridLayoutManager.findLastVisibleItemPositions(null);

                    // Load the next page once the last item becomes visible
                    if (!isLoading && getLastVisibleItem(lastVisibleItemPositions) == (productAdapter.getItemCount() - 1)) {
                        // Advance the page before fetching. A successful response with more pages,
                        // or a failed one (which steps page back), clears isLoading, so scrolling
                        // can't fire a second request while one is pending.
                        page++;
                        isLoading=true;
                        Log.d("recyclerviews","fuck");

                        getProductFromServer(page);
                    }

                }

            }
        });



        return view;
    }

    // Largest of the last visible positions across all spans
    public int getLastVisibleItem(int[] lastVisibleItemPositions) {
        // Seeding from element 0 instead of keeping 0 means an array of all
        // RecyclerView.NO_POSITION (-1) yields -1, not 0. Example: {19, 18} gives 19. An empty
        // array returns 0.
        int maxSize = 0;
        for (int i = 0; i < lastVisibleItemPositions.length; i++) {
            if (i == 0) {
                maxSize = lastVisibleItemPositions[i];
            }
            else if (lastVisibleItemPositions[i] > maxSize) {
                maxSize = lastVisibleItemPositions[i];
            }
        }
        return maxSize;
    }

    @DebugLog
    private void selectImage() {

        final boolean result = com.meldadex.utils.Utility.checkPermission(getActivity(),Constants.TAKE_PHOTO);
        if (result)
            cameraIntent();

    }

    @DebugLog
    private void cameraIntent() {
        // Without EXTRA_OUTPUT the camera app returns only a small thumbnail Bitmap in the "data"
        // extra, which onCaptureImageResult reads.
        Intent intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    @DebugLog
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed captures are ignored, and only the REQUEST_CAMERA code is routed to
        // the capture handler.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CAMERA)
                onCaptureImageResult(data);
        }
    }

    @DebugLog
    private void onCaptureImageResult(Intent data) {

        Bitmap thumbnail = (Bitmap) data.getExtras().get("data");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        if (thumbnail != null)
            try {
                // Quality 100 JPEG into an in-memory buffer; with a null thumbnail the buffer
                // stays empty and an empty file can still be written.
                thumbnail.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        // File named after the current time in milliseconds, placed at the root of external
        // storage.
        File destination = new File(Environment.getExternalStorageDirectory(),
                System.currentTimeMillis() + ".jpg");

        IMAGE_PATH = destination.toString();
        Log.d(TAG, "path " + destination.toString());
        extension = "jpg";
        FileOutputStream fo;
        try {
            // createNewFile returns false when the file already exists; then nothing is written,
            // though IMAGE_PATH already points at it.
            Boolean res = destination.createNewFile();
            if (res) {
                fo = new FileOutputStream(destination);
                // The finally block closes the stream even if the write throws.
                try {
                    fo.write(bytes.toByteArray());
                } finally {
                    fo.close();
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        product_image.setImageBitmap(thumbnail);
        PRODUCT_IMAGE_STATUS=true;

    }

    /**
     * Not a Fragment callback: it runs only when called with the permission results. Only request
     * code 124 is handled, and the camera opens only when the first result is granted and the task
     * is TAKE_PHOTO.
     */
    public void onRequestPermissionsResultFragment(int requestCode, String[] permissions, int[] grantResults) {
        Log.d("checkpermission","userChoosenTask:"+ userChoosenTask);
        switch (requestCode) {
            case 124:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                   if(userChoosenTask.equals(Constants.TAKE_PHOTO))
                    cameraIntent();
                break;
        }
    }




    @DebugLog
    public void getProductFromServer(int page) {

        // Builds the api/products path with the page as a query parameter, e.g. page=3.
        Uri.Builder builder = new Uri.Builder();
        builder.scheme("https")
                .authority("shop-api.example")
                .appendPath("api")
                .appendPath("products")
                .appendQueryParameter("page", ""+page);
        String url = builder.build().toString();

        swipeRefreshLayout.setRefreshing(true);
        MeldadexApplication.restClient.mGetProductDataIST(getActivity(), url, new RequestCallback<MyProductList>() {
            @DebugLog
            @Override
            public void onSuccessRestResponse(Exception ex, MyProductList result) {

                swipeRefreshLayout.setRefreshing(false);
               // A non-empty page hides the empty-state text and button; the response object is
               // used without a null check.
               if (result.getProducts().size() > 0) {
                    transaction_button.setVisibility(View.GONE);
                    showtext.setVisibility(View.GONE);

                    productlistitems = result.getProducts();

                    // Appending keeps earlier pages in place, so the grid grows under the user's
                    // scroll position.
                    for(int i=0;i<result.getProducts().size();i++){
                            productlistadapter.add(result.getProducts().get(i));
                    }
                    // The singleton receives the accumulated list itself, so later appends and
                    // removals show through it.
                    DigitalDukaanPost.getInstance().setProductlistitems(productlistadapter);
                    productAdapter.notifyDataSetChanged();

                    Log.d("list_products", result.getProducts().toString());

                    // Example: page 3 returns hasNext false, isLoading stays true, and reaching
                    // the end of the grid requests nothing more.
                    if(result.getHasNext()) {
                        isLoading=false;
                    }
                    else {
                        isLoading=true;
                    }

                } else
               {
                    // An empty page leaves isLoading as the scroll listener set it, so after a
                    // scroll-triggered empty page no further page is requested.
                    transaction_button.setVisibility(View.VISIBLE);
                    showtext.setVisibility(View.VISIBLE);
                    transaction_button.setBackgroundColor(Color.parseColor(AppPreference.getInstance().getColorPrimary(getActivity())));
                    }

            }
            @Override
            public void onErrorRestResponse(VolleyError error) {

                swipeRefreshLayout.setRefreshing(false);
                // The parameter page shadows the field, so ProductFragment.this.page names the
                // field. Example: page 3 fails while the field is 3, the field becomes 2 and
                // isLoading false, and the next scroll asks for page 3 again. Failures of page 1
                // are not rolled back.
                if (page > 1 && ProductFragment.this.page == page) {
                    ProductFragment.this.page = page - 1;
                    isLoading = false;
                }
                Log.d("ProductFragment: ", "onErrorRestResponse entered "  );
            }
        },null);
    }
    /**
     * No paging here: the whole category result is shown at once by a new ProductAdapter over the
     * response list, instead of appending to productlistadapter.
     */
    @DebugLog
    public void getProductFromServerByCategory(int categoryId) {



        Uri.Builder builder = new Uri.Builder();
        builder.scheme("https")
                .authority("www.catalog.example")
                .appendPath("api")
                .appendPath("getProductsByCategory")
                .appendQueryParameter("category_id", Integer.toString(categoryId));
        String url = builder.build().toString();

       swipeRefreshLayout.setRefreshing(true);
       MeldadexApplication.restClient.mGetProductByCategory(getActivity(), url, new RequestCallback<MyProductList>() {
            @DebugLog
            @Override
            public void onSuccessRestResponse(Exception ex, MyProductList result) {

                swipeRefreshLayout.setRefreshing(false);
                // Catches a NullPointerException from, for example, a null result or product list,
                // so the callback still ends with the spinner stopped.
                try {
                    if (result.getProducts().size() > 0) {

                        transaction_button.setVisibility(View.GONE);
                        showtext.setVisibility(View.GONE);

                        productlistitems = result.getProducts();

                        Log.d("list_products", result.getProducts().toString());


                        productAdapter = new ProductAdapter(getActivity(), result.getProducts(), ProductFragment.this);
                        recyclerView.setAdapter(productAdapter);
                        productAdapter.notifyDataSetChanged();

                        // The new layout manager replaces the field, so the scroll listener
                        // queries this one afterwards.
                        staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                        recyclerView.setLayoutManager(staggeredGridLayoutManager);

                    } else {
                        transaction_button.setVisibility(View.VISIBLE);
                        showtext.setVisibility(View.VISIBLE);
                        transaction_button.setBackgroundColor(Color.parseColor(AppPreference.getInstance().getColorPrimary(getActivity())));
                            }
                }catch (NullPointerException ex1){
                    ex1.printStackTrace();
                    swipeRefreshLayout.setRefreshing(false);
                    Log.d("ProductFragment ", "onErrorRestResponse entered ");
                }

            }
            @Override
            public void onErrorRestResponse(VolleyError error) {

                // A failed category request only stops the spinner; the grid keeps whatever it was
                // showing.
                swipeRefreshLayout.setRefreshing(false);
                Log.d("ProductFragment", "onErrorRestResponse entered ");
            }
        },null);
    }

    /**
     * Delivered on the main thread because it changes views. Example: quantity 3 sets the label to
     * "3 items", and quantity, total and both maps are copied for the checkout extras.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowCheckout(ShowCheckout event) {
        // hasItems false always hides the checkout bar. When true, nothing changes unless a
        // quantity is present.
        if(event.hasItems) {
            if (event.quantity != null) {
            scroll=true;
                if(DigitalDukaanPost.getInstance().isOrder_status()){
                    checkout.setVisibility(View.VISIBLE);
                }
                noofitems.setText(event.quantity + " items");
                products = event.total_items;
                total = event.total;
                hashMap=event.hashMap;

                Log.e("allitems", products.toString());

            }
        } else {
            scroll=false;
            checkout.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCategorySelected(CategorySelected event) {
    }

    /**
     * Only events with isEdit set act; others are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSendId(SendId event) {
        if(event.isEdit) {

                Intent intent = new Intent(getActivity(), AddProductOrCategories.class);
                // event.item must be a Product. Its fields are copied into the DigitalDukaan
                // singleton for AddProductOrCategories to read.
                DigitalDukaanPost.getInstance().setCategoryid(((Product) event.item).getCategoryid());
                DigitalDukaanPost.getInstance().setProductid(String.valueOf(((Product) event.item).getId()));
                DigitalDukaanPost.getInstance().setCategoryname(((Product) event.item).getCategoryname());
                DigitalDukaanPost.getInstance().setProductname(((Product) event.item).getName());
                DigitalDukaanPost.getInstance().setPrice(String.valueOf(((Product) event.item).getPrice()));
                DigitalDukaanPost.getInstance().setImage(((Product) event.item).getImage());
                DigitalDukaanPost.getInstance().setDescription(((Product) event.item).getDescription());
                // Flags are set before startActivity, so they are in place when
                // AddProductOrCategories reads the singleton.
                DigitalDukaanPost.getInstance().setEdit(true);
                DigitalDukaanPost.getInstance().setEditcategory(false);
                startActivity(intent);
        }

    }

    /**
     * Registering in onStart and unregistering in onStop keeps the EventBus subscription balanced,
     * so events arrive only while the fragment is started.
     */
    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Posts product_id as a string form field; on a response whose success flag is true it removes
     * the row at pos and refreshes the grid.
     */
    private void deleteProduct(int id){

        String url="https://shop-api.example/api/deleteProduct";

        HashMap<String,String> requestJson = new HashMap<>();
        try {
            requestJson.put("product_id",id+"");
        } catch (Exception e){
            e.printStackTrace();
        }
        Log.d("Productfragment","JSON output: " + requestJson.toString());
        mProgressDialog.show();
        MeldadexApplication.restClient.deleteProduct(getActivity(), url, new RequestCallback<String>() {
            @Override
            public void onSuccessRestResponse(Exception ex, String result) {
                mProgressDialog.dismiss();
                // A non-null exception means failure; the message is shown only while the fragment
                // still has an activity.
                if(ex==null) {
                    try {
                        JSONObject object=new JSONObject(result);
                        // The body must be a JSON object with a boolean "success"; a missing key
                        // or bad JSON throws JSONException, caught below.
                        if (object.getBoolean("success")) {

                            Utility.showMessage(getActivity(),"Product deleted successfully.");

                            // Removes by index, using the position stored by the latest
                            // deleteAlertDialog call.
                            productlistadapter.remove(pos);

                            // After the last product is deleted, the empty-state button appears
                            // again.
                            if(productlistadapter.isEmpty()){
                                transaction_button.setVisibility(View.VISIBLE);
                            }

                            productAdapter.notifyDataSetChanged();
                        } else {
                            mProgressDialog.dismiss();
                        }
                    } catch (JSONException e) {
                        mProgressDialog.dismiss();
                        e.printStackTrace();
                    }

                } else if (getActivity() != null) {
                    Utility.showMessage(getActivity(),"Could not delete product.");
                }
            }

            @Override
            public void onErrorRestResponse(VolleyError error) {
                mProgressDialog.dismiss();
                Utility.showMessage(getActivity(),"Check your internet connection");
                Log.d("PrdductFragment","Error: " + error.getMessage());
            }
        },requestJson);

    }

    @Override
    public void deleteAlertDialog(int position,final Object object){

        pos=position;

        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(),R.style.AppCompatAlertDialogStyle);

        LayoutInflater inflater = (LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.delete_item, null);
        builder.setView(dialogView);

        // builder.show() both creates and shows the dialog, and the returned instance is what the
        // yes and no listeners dismiss.
        final AlertDialog dialog = builder.show();
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.alertdialog_bg);


        TextView yes=(TextView)dialogView.findViewById(R.id.yes);
        TextView no=(TextView)dialogView.findViewById(R.id.no);
        TextView view=(TextView)dialogView.findViewById(R.id.deletetext);

        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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

    @Override
    public void onResume() {
        super.onResume();
        // The singleton's add-product flag forces a full reload from page 1; clearing it
        // afterwards makes the reload happen once per add.
        if(DigitalDukaanPost.getInstance().isAddProduct()){
            productlistadapter.clear();
            productAdapter.notifyDataSetChanged();
            page=1;
            getProductFromServer(page);
            DigitalDukaanPost.getInstance().setAddProduct(false);
        }
    }

    @Override
    public void onDestroyView() {
        // The ad view exists only when ads were enabled in onCreateView, hence the null check
        // before destroying it.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroyView();
    }
}
