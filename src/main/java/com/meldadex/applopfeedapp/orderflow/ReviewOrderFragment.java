/*
 * Shows a review screen for a cart of products taken from the fragment arguments, keeps a running
 * integer total, and places the order on the server. The place-order button only works after the
 * user picks a delivery address in AddressActivity (request code 5). It then builds a JSON order
 * with one entry per cart product and posts it through senData. The reply comes back to onResponse
 * or onFailure under request code 4567. On success with the online payment choice,
 * RazorPayActivity starts with request code 7, and onActivityResult handles its result codes 100
 * and 101; otherwise only a confirmation toast is shown.
 */
package com.meldadex.applopfeedapp.orderflow;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.DividerItemDecoration;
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.meldadex.ISTApp.main.AddressActivity;
import com.meldadex.ISTApp.models.businessproducts.Product;
import com.meldadex.R;
import com.meldadex.adapter.MeldadexBot;
import com.meldadex.applopfeedapp.adapters.ReviewOrderAdapter;
import com.meldadex.applopfeedapp.models.instamodel.ServerResponsePost;
import com.meldadex.applopfeedapp.network.ApiInterfacePost;
import com.meldadex.applopfeedapp.network.RestHttpApiClientPost;
import com.meldadex.applopfeedapp.networkserverAPI.CallToServerDataPost;
import com.meldadex.applopfeedapp.networkserverAPI.NetworkCallInterfacePost;
import com.meldadex.razorpay.RazorPayActivity;
import com.meldadex.utils.AppPreference;
import com.meldadex.utils.AppSharedPreference;
import com.meldadex.utils.Utility;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

/**
 * Serves as the adapter's item-click listener, keeping the cart and total in step with quantity
 * changes, and as the network callback for the order request.
 */
public class ReviewOrderFragment extends Fragment implements ReviewOrderAdapter.OnItemClickListener,
        NetworkCallInterfacePost {

    private RadioGroup radiopayment;
    private RadioButton radioButton;


    TextView icontext;
    TextView description;
    TextView title;
    ImageView bigimage;
    ImageView image;
    ImageView fav;
    TextView time;
    TextView post;
    RecyclerView recyclerposts;
    ImageView apploplogo, messenger, whatsapp, play, strip;
    ProgressBar progressBar;
    Toolbar toolbar;
    List<Product> events;
    TextView postdesc;
    CardView view2, viewphoto, viewphoto1;
    FrameLayout relative;
    ReviewOrderAdapter postAdapter;
    TextView emptyData;
    List<Product> cart;
    SwipeRefreshLayout swiperefresh;
    Snackbar snackBar;
    TextView add_address, place_order, address_checkout, amount;
    LinearLayoutManager linearLayoutManager;
    int makebitmap = 0;
    private int page = 1;
    /**
     * Set true once AddressActivity returns a result; until then the place-order click only shows
     * a toast.
     */
    boolean selectAddres = false;
    private boolean isLoading = false;
    boolean imageLoad = false;
    String descriptiondata = "";
    String path = "";
    Bitmap bitmap;
    /**
     * Starts true, so the order goes to online payment unless the radio group switches it off.
     */
    boolean online = true;
    boolean download = false;
    String address1 = "";
    String address2 = "";
    String landmark = "";
    String pin = "";
    /**
     * Delivery address id from AddressActivity, sent as deliver_address_id in the order JSON.
     */
    String id = "";
    String city = "";
    String state = "";
    File destination_image;
    String childname = "";
    CardView cardview;
    /**
     * Whole-currency total. It is computed once in onCreateView, then adjusted by one unit price
     * per click in onItemClick.
     */
    Integer totalamount = 0;


    View view;
    boolean ispay = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_review_order, container, false);
        Bundle bundle = this.getArguments();
        if (bundle != null) {
             // Expects a serializable Product list under the key "data"; the total loop below
             // reads it right away.
             cart = (List<Product>) bundle.getSerializable("data");
        }

        recyclerposts = (RecyclerView) view.findViewById(R.id.recyclerposts);
        add_address = (TextView) view.findViewById(R.id.add_address);
        place_order = (TextView) view.findViewById(R.id.place_order);
        address_checkout = (TextView) view.findViewById(R.id.address_checkout);
        amount = (TextView) view.findViewById(R.id.amount);

        add_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), AddressActivity.class);
                startActivityForResult(intent, 5);
            }
        });

        // If either stored color string fails to parse, the exception is printed and the button
        // keeps its layout colors.
        try {
            place_order.setBackgroundColor(Color.parseColor(AppPreference.getInstance().getColorPrimary(getActivity())));
            place_order.setTextColor(Color.parseColor(AppPreference.getInstance().getColortoolbar(getActivity())));
        } catch (Exception er) {
            er.printStackTrace();
        }
        progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
        swiperefresh = (SwipeRefreshLayout) view.findViewById(R.id.swiperefresh);
        // Each product adds quantity times the integer part of its price. For example, 2 × 150.0
        // plus 1 × 99.9 gives 300 + 99 = 399.
        for(int i = 0;i< cart.size(); i++){
            totalamount = totalamount + (cart.get(i).getQuantity())*cart.get(i).getProductPrice().intValue();
        }
        amount.setText(getActivity().getResources().getString(R.string.rupee_text)+totalamount);
        postAdapter = new ReviewOrderAdapter(getActivity(), cart, true,this);
        linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerposts.setAdapter(postAdapter);
        recyclerposts.setLayoutManager(linearLayoutManager);
        recyclerposts.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        recyclerposts.setNestedScrollingEnabled(true);

        place_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // selectAddres is set in onActivityResult, so an order can only be built after an
                // address result has arrived.
                if (selectAddres) {

                    JsonObject jsonObject = new JsonObject();

                    // Sends the running total as it stands; it is not recomputed from the cart
                    // here.
                    jsonObject.addProperty("order_total", totalamount);
                    jsonObject.addProperty("deliver_address_id", id);
                    JsonArray jsonArray = new JsonArray();

                    for(int i = 0; i < cart.size(); i++) {
                        JsonObject jsonObject1 = new JsonObject();
                        jsonObject1.addProperty("order_product_id", cart.get(i).getId());
                        jsonObject1.addProperty("order_qty", cart.get(i).getQuantity());
                        int quantity = cart.get(i).getQuantity();
                        // Subtotal is sent as a string. A quantity of 2 at price 150.0 gives
                        // "300".
                        jsonObject1.addProperty("order_subtotal", cart.get(i).getProductPrice().intValue()* quantity+"");
                        jsonArray.add(jsonObject1);
                    }
                    jsonObject.add("orders", jsonArray);
                    String temp = jsonObject.toString();
                    // Removes every backslash from the serialized JSON before it is parsed again
                    // in senData.
                    temp = temp.replaceAll("\\\\", "");
                    Log.d("orders", temp);
                    senData(temp);

                } else {
                    Toast.makeText(getActivity(), "Select Address", Toast.LENGTH_SHORT).show();
                }

            }
        });

        addListenerOnButton();
        return view;
    }

    private void senData(String data) {
        // Disables the button while the request is pending, so a second tap cannot send the order
        // twice. onResponse and onFailure enable it again.
        progressBar.setVisibility(View.VISIBLE);
        place_order.setClickable(false);
        place_order.setEnabled(false);
        JsonParser jsonParser = new JsonParser();
        // Turns the cleaned string back into a JsonObject, which is what placeOrder takes as its
        // body.
        JsonObject objectFromString = jsonParser.parse(data).getAsJsonObject();
        HashMap<String, String> hashMap = new HashMap<>();
        // The user id and package name from shared preferences go in a separate map alongside the
        // body.
        hashMap.put("userid", AppSharedPreference.getPreferences(getActivity(), "USER_ID"));
        hashMap.put("packagename", AppSharedPreference.getPreferences(getActivity(), "packagename"));
        ApiInterfacePost apiService = RestHttpApiClientPost.getChangedBaseUrlClient("http://api.example/").create(ApiInterfacePost.class);
        Call<ServerResponsePost> call = apiService.placeOrder(hashMap, objectFromString);
        // Request code 4567 is how onResponse and onFailure recognise this order call.
        CallToServerDataPost networkCallHandler = new CallToServerDataPost(getActivity(), this, 4567);
        networkCallHandler.callToServerData(call);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private int mNotificationsCount = 0;

    @Override
    public void onResponse(Object response, int responseCode) {
        switch (responseCode) {
            case 4567:
                ServerResponsePost postResponse = (ServerResponsePost) response;
                // Enabled again whatever the outcome, so the user can retry after a failure.
                place_order.setClickable(true);
                place_order.setEnabled(true);
                if (postResponse != null && postResponse.isSuccess()) {

                    // In the online branch the progress bar stays visible while the payment
                    // activity is open; onResume hides it on return.
                    if (online) {
                        Intent intent = new Intent(getActivity(), RazorPayActivity.class);
                        // Clears the "razorpay" preference flag before launching payment, and
                        // passes the total as a string amount and the server order id as extras.
                        AppSharedPreference.setBooleanPreferences(getActivity(), "razorpay", false);
                        intent.putExtra("merchant_amount", String.valueOf(totalamount));
                        intent.putExtra("merchant_description", "Pay" + totalamount);
                        intent.putExtra("orderid", postResponse.getOrder_id());
                        MeldadexBot.getInstance().setPayApp(4);
                        startActivityForResult(intent, 7);
                    } else {
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(getActivity(),"Order placed succesfully",Toast.LENGTH_SHORT).show();
                    }
                } else {
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(getActivity(),  "Order cannot be placed", Toast.LENGTH_SHORT).show();

                }
                break;

        }
    }

    @Override
    public void onFailure(Object response, int responseCode) {
        switch (responseCode) {
            case 4567:
                progressBar.setVisibility(View.GONE);
                place_order.setClickable(true);
                place_order.setEnabled(true);
                Toast.makeText(getActivity(),  "Order cannot be placed", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    public void onItemClick(Product product,Integer qauntity, boolean increment) {

        // Membership and indexOf depend on Product equality. A product already in the cart with
        // quantity 0 is removed, one with another quantity gets the new count, and one not found
        // is appended.
        if(cart.contains(product)){
            if(product.getQuantity()==0){
                Log.d("object"," object deleted");
                cart.remove(product);
            }else {
                Log.d("object", " object replaced");
                cart.get(cart.indexOf(product)).setQuantity(qauntity);
            }
        }
        else{
            Log.d("object", "new object added");
            cart.add(product);
        }

        for(int i=0;i<cart.size();i++){
            Log.d("items",cart.get(i).getProductName()+" "+cart.get(i).getQuantity());
            Log.d("items",cart.size()+"");
        }
        // The total moves by exactly one unit price per click, whatever qauntity holds. With 399
        // and a decrement on a 150.0 item, it becomes 249.
        if (!increment) {
            totalamount = totalamount - product.getProductPrice().intValue();
        }
        else{
            totalamount = totalamount + product.getProductPrice().intValue();
        }

        amount.setText(getActivity().getResources().getString(R.string.rupee_text)+totalamount);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 5) {
            // AddressActivity must answer with result code 5 and a data intent; anything else
            // leaves the previous address and flag unchanged.
            if (resultCode != 5 || data == null) {
                return;
            }
            // The address counts as selected as soon as a valid result arrives, even if some
            // extras below are missing.
            selectAddres = true;
            try{
                address1 = data.getStringExtra("address1");
            } catch (Exception e) {
                e.printStackTrace();
            }
            try{
                address2 = data.getStringExtra("address2");
            } catch (Exception e) {
                e.printStackTrace();
            }
            try{
                landmark = data.getStringExtra("landmark");
            } catch (Exception e) {
                e.printStackTrace();
            }
            try{
                pin = data.getStringExtra("pincode");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // id, city and state share one try block, so a failure there skips the remaining
            // assignments in it.
            try {
                id = data.getStringExtra("id");
                city = data.getStringExtra("city");
                state = data.getStringExtra("state");
                Log.d("address_id", id);
            }catch (Exception e) {
                e.printStackTrace();
            }

            // The address text and ispay are only updated when address1, address2, landmark and
            // pin are all present.
            if (address1 != null && address2 != null && landmark != null && pin != null) {
                address_checkout.setText(address1 + " " + address2 + " " + landmark + " " + city + " " + state + " " + pin);
                Log.d("address", address1 + " " + address2 + " " + landmark + " " + pin);
                ispay = true;

            }
        }
        else if(requestCode!=3){

        // Covers every request code other than 5 and 3. Payment reports 100 for an incomplete
        // payment and 101 for success. Other result codes do nothing.
        if (resultCode == 100) {
            Utility.showMessage(getActivity(),"Payment not complete");
        } else if (resultCode == 101) {
            Toast.makeText(getActivity(), "You have placed your order successfully", Toast.LENGTH_LONG).show();

            // After a successful payment, the hosting activity is closed and the user leaves the
            // order flow.
            getActivity().finish();
        }
        }
    }
    /**
     * Reads the view field, so it must run after inflation; onCreateView calls it just before
     * returning.
     */
    public void addListenerOnButton() {
        radiopayment = (RadioGroup) view.findViewById(R.id.radiopayment);
        radiopayment.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int selectedId = radiopayment.getCheckedRadioButtonId();

                // find the radiobutton by returned id
                radioButton = (RadioButton) view.findViewById(selectedId);
                // The payment mode is chosen by the checked button's label. Only the text "Pay
                // Online" (any case) selects online payment; any other option means pay offline.
                if(radioButton.getText().toString().equalsIgnoreCase("Pay Online")){
                    online = true;
                }else {
                    online = false;
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides the progress bar whenever the fragment resumes, including the return from the
        // payment activity that left it visible.
        progressBar.setVisibility(View.GONE);
    }
}
