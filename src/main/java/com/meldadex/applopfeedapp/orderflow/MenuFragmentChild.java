/*
 * Shows fetched product categories in one list and the products of a category in another, and
 * keeps a cart of picked products. onCreate restores a saved cart, and onCreateView wires two
 * adapters over the category and childnamedata lists and starts the fetch. The fetch callback
 * fills those lists and swaps restored cart entries for the fetched products with the same id.
 * Item clicks from the adapters update the cart, and each change is pushed to the host activity
 * through updateNotificationsBadge; showProducts lets a caller replace the shown products.
 */
package com.meldadex.applopfeedapp.orderflow;

import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.meldadex.MeldadexApplication;
import com.meldadex.ISTApp.MainActivity;
import com.meldadex.ISTApp.adapters.CategoryAdapter;
import com.meldadex.ISTApp.models.businessproducts.GetProductsData;
import com.meldadex.ISTApp.models.businessproducts.Product;
import com.meldadex.ISTApp.models.businessproducts.ProductsData;
import com.meldadex.R;
import com.meldadex.applopfeedapp.adapters.MenuAdapter;
import com.meldadex.applopfeedapp.models.eventlist.GetEventDataList;
import com.meldadex.volley.RequestCallback;

import hugo.weaving.DebugLog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists product categories and the products of one category. It also keeps the cart
 * built from item clicks.
 */
public class MenuFragmentChild extends Fragment implements MenuAdapter.OnItemClickListener {
    ProgressBar progressBar;
    RecyclerView recyclerposts, recyclerpostscategory;
    ImageView whatsapp, messenger, imageorder;
    TextView time, review, post, postdesc;
    ImageView fav, image, strip, bigimage, play, apploplogo;
    FrameLayout relative;
    CardView view2;
    CardView cardview, viewphoto, viewphoto1;
    View view;
    TextView emptyData;
    List<GetEventDataList> events;
    LinearLayoutManager linearLayoutManager, linearLayoutManager1;
    TextView totalitems;
    TextView title;
    TextView description;
    SwipeRefreshLayout swiperefresh;
    /**
     * Adapter & List fields
     */
    MenuAdapter postAdapter;
    CategoryAdapter categoryAdapter;
    Toolbar toolbar;
    /**
     * Only categories with at least one product; the same list instance backs categoryAdapter.
     */
    List<ProductsData> category;
    /**
     * childnamedata is the list instance MenuAdapter was built with, so it must be changed in
     * place (clear/addAll) rather than reassigned.
     */
    List<Product> childnamedata, childname;
    RelativeLayout relorder;
    /**
     * Mirrors the last count sent to the host.
     */
    private int mNotificationsCount = 0;
    TextView icontext;
    Bitmap bitmap;
    int makebitmap = 0;
    Snackbar snackBar;
    private int page = 1;
    private boolean isLoading = false;
    boolean imageLoad = false;
    String descriptiondata = "";
    String path = "";
    File destination_image;
    /**
     * Holds Product objects; after a fetch, restored entries are the very objects shown in the
     * rows, so row quantity changes show in the cart too.
     */
    List<Product> cart = new ArrayList<>();
    boolean download = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cart is kept over a recreation of the host activity.
        if (savedInstanceState != null && savedInstanceState.getSerializable("cart") != null) {
            // The unchecked cast holds because onSaveInstanceState writes an ArrayList of Product
            // under this key.
            cart = (List<Product>) savedInstanceState.getSerializable("cart");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // A fresh ArrayList is stored because putSerializable needs a Serializable list, and each
        // Product must itself be serializable for the bundle to be written.
        outState.putSerializable("cart", new ArrayList<>(cart));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_child, container, false);
        // New lists are made on each view creation, before the adapters, so the adapters and the
        // fetch callback share these instances.
        category = new ArrayList<>();
        childnamedata = new ArrayList<>();
        recyclerposts = (RecyclerView) view.findViewById(R.id.recyclerposts);
        recyclerpostscategory = (RecyclerView) view.findViewById(R.id.recyclerpostscategory);
        imageorder = (ImageView) view.findViewById(R.id.image);
        progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
        progressBar.getIndeterminateDrawable()
                .setColorFilter(getResources().getColor(R.color.tabgradient), PorterDuff.Mode.SRC_IN);
        emptyData = (TextView) view.findViewById(R.id.empty_data);
        categoryAdapter = new CategoryAdapter(getActivity(), category, true, this);
        linearLayoutManager1 = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerpostscategory.setAdapter(categoryAdapter);
        recyclerpostscategory.setLayoutManager(linearLayoutManager1);
        recyclerpostscategory.setNestedScrollingEnabled(true);

        postAdapter = new MenuAdapter(getActivity(), childnamedata, true, this);
        linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerposts.setAdapter(postAdapter);
        recyclerposts.setLayoutManager(linearLayoutManager);
        recyclerposts.setNestedScrollingEnabled(true);
        // The fetch is asynchronous; the spinner stays until either callback hides it.
        getProductFromServer();
        // A kept cart shows on the host's badge at once.
        if (!cart.isEmpty()) {
            updateNotificationsBadge(cart.size(), cart);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


    }

    @DebugLog
    public void getProductFromServer(){

        String url="http://shop-backend.example/business/get-product";



        MeldadexApplication.restClient.mGetProductIST(getActivity(), url, new RequestCallback<GetProductsData>() {
            @DebugLog
            @Override
            public void onSuccessRestResponse(Exception ex, GetProductsData response) {
                // Hidden before any check so it also goes away when the data is empty.
                progressBar.setVisibility(View.GONE);

                // An empty response leaves both lists and adapters untouched.
                if(response.getData().size()>0)
                {

                    // Categories without products are dropped; for example, three categories where
                    // the second has none give a category list of two.
                    for(int i=0; i<response.getData().size(); i++) {
                        if(response.getData().get(i).getProducts().size()>0) {
                            category.add(response.getData().get(i));
                        }
                    }
                    // A kept cart takes the fetched products in place of its own copies, so the
                    // rows show its quantities and a step finds the product in it.
                    for (ProductsData data : category) {
                        for (Product product : data.getProducts()) {
                            for (int k = 0; k < cart.size(); k++) {
                                // Example: a restored cart holds id 7 with quantity 2; the fetched
                                // product with id 7 gets quantity 2 and takes that cart slot.
                                // Products with a null id are never matched, and if one id appears
                                // in two categories the later product wins the slot.
                                if (product.getId() != null && product.getId().equals(cart.get(k).getId())) {
                                    product.setQuantity(cart.get(k).getQuantity());
                                    cart.set(k, product);
                                }
                            }
                        }
                    }
                    // The initial products come from the first category shown.
                    if (!category.isEmpty()) {
                        childnamedata.addAll(category.get(0).getProducts());
                    }
                    categoryAdapter.notifyDataSetChanged();
                    postAdapter.notifyDataSetChanged();
                }



            }

            @Override
            public void onErrorRestResponse(VolleyError volleyError) {
                progressBar.setVisibility(View.GONE);
                Log.d("MainActivityFragment: ",  "onErrorRestResponse entered ");

            }
        },null);


    }

    private void getIDs(View view) {

    }

    private void setEvents() {


    }

    @Override
    public void onItemClick(Product product, Integer qauntity) {
        // contains, indexOf and remove use Product's equals; after a fetch the restored cart holds
        // the same objects as the rows, so they match even by identity.
        if (cart.contains(product)) {
            // Removal looks at the product's own quantity, which the adapter must set before
            // calling; the qauntity argument is only used to update an entry already in the cart.
            if (product.getQuantity() == 0) {
                Log.d("object", " object deleted");
                cart.remove(product);
            } else {
                Log.d("object", " object replaced");
                cart.get(cart.indexOf(product)).setQuantity(qauntity);
            }

        } else {
            Log.d("object", "new object added");
            cart.add(product);
        }
        // The badge count is the number of distinct products, not the sum of quantities: 2 of A
        // and 3 of B show 2.
        updateNotificationsBadge(cart.size(),cart);
        for (int i = 0; i < cart.size(); i++) {
            Log.d("items", cart.get(i).getProductName() + " " + cart.get(i).getQuantity());
            Log.d("items", cart.size() + "");
        }

    }

    /**
     * The cart list reference itself is passed, so the host's copy follows later changes to it.
     */
    private void updateNotificationsBadge(int count,List<Product> cart) {
        mNotificationsCount = count;
        // The host is OrderFlowActivity (product menu) or MainActivity (Products tab of an app).
        if (getActivity() instanceof OrderFlowActivity) {
            ((OrderFlowActivity) getActivity()).invalidateOptionsMenuCount(count, cart);
            return;
        }
        MainActivity mainActivity = (MainActivity) getActivity();
        mainActivity.invalidateOptionsMenuCount(count, cart);
    }

    /**
     * Contents are replaced in place so the adapter's reference to childnamedata stays valid.
     */
    public void showProducts(List<Product> products) {
        childnamedata.clear();
        childnamedata.addAll(products);
        postAdapter.notifyDataSetChanged();
    }
}
