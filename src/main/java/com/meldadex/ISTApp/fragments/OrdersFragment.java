/*
 * Shows a pull-to-refresh list of orders, fetched in one of two modes chosen by the "merchant"
 * fragment argument. With no merchant, customer orders come back through the application's rest
 * client callback. With a merchant, a Retrofit POST is handed to CallToServerDataPost, and its
 * result returns through onResponse or onFailure tagged 2323 for the order list or 3421 for a
 * status change. Every request turns the swipe spinner on and every handler turns it off; an empty
 * or failed list hides the RecyclerView and shows the emptylist label tinted in the app's primary
 * colour.
 */
package com.meldadex.ISTApp.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.meldadex.MeldadexApplication;
import com.meldadex.ISTApp.adapters.OrderAdapter;
import com.meldadex.ISTApp.models.orderlistmodel.OrderDetails;
import com.meldadex.ISTApp.models.orderlistmodel.OrderListModel;
import com.meldadex.R;
import com.meldadex.applopfeedapp.models.instamodel.ServerResponsePost;
import com.meldadex.applopfeedapp.network.ApiInterfacePost;
import com.meldadex.applopfeedapp.network.RestHttpApiClientPost;
import com.meldadex.applopfeedapp.networkserverAPI.CallToServerDataPost;
import com.meldadex.applopfeedapp.networkserverAPI.NetworkCallInterfacePost;
import com.meldadex.utils.AppPreference;
import com.meldadex.utils.AppSharedPreference;
import com.meldadex.volley.RequestCallback;

import hugo.weaving.DebugLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

public class OrdersFragment extends Fragment implements NetworkCallInterfacePost {
    RecyclerView orderRecyclerView;
    SwipeRefreshLayout swipeRefreshLayout;
    OrderAdapter orderAdapter;
    TextView emptylist;
    /**
     * Replaced by the list from each successful load and cleared at the start of every refresh.
     */
    List<OrderDetails> orders;
    /**
     * Filled with five status labels only in merchant mode; in customer mode the adapter receives
     * it empty.
     */
    List<String> status;
    View view;
    /**
     * An empty string means customer mode; any other value from the arguments selects merchant
     * mode for the first load and for every refresh.
     */
    String merchant = "";

    @DebugLog
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.order_layout, container, false);
        status = new ArrayList<>();
        Bundle bundle = getArguments();
        if (bundle != null) {
            Log.d("ordermerchant", bundle.getString("merchant"));
            merchant = bundle.getString("merchant");
        }
        orders = new ArrayList<>();
        orderRecyclerView = view.findViewById(R.id.recycler_order);
        swipeRefreshLayout = view.findViewById(R.id.swipe_order);
        emptylist = view.findViewById(R.id.emptylist);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // orders is the same list object that was last handed to the adapter, so clearing
                // it and notifying empties the visible rows while the reload runs.
                orders.clear();
                if (orderAdapter != null) orderAdapter.notifyDataSetChanged();
                if (merchant.equalsIgnoreCase(""))
                    getOrderFromServer();
                else {
                    // Without this clear each refresh would append the labels again, so after two
                    // refreshes the list would hold 15 entries instead of 5.
                    status.clear();
                    status.add("Pending");
                    status.add("Confirmed");
                    status.add("Packed");
                    status.add("Ready for pick up");
                    status.add("Delivered");
                    loadmerchantorders();
                }

            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        orderRecyclerView.setLayoutManager(layoutManager);
        // The first load picks its mode the same way as a refresh; status was just created, so it
        // needs no clear here.
        if (merchant.equalsIgnoreCase(""))
            getOrderFromServer();
        else {
            status.add("Pending");
            status.add("Confirmed");
            status.add("Packed");
            status.add("Ready for pick up");
            status.add("Delivered");
            loadmerchantorders();
        }
        return view;
    }

    public void getOrderFromServer() {
        String url = "http://orders.example/business/get-order-list-customer";
        // Turned off in both callbacks, so the spinner stops on success and on error.
        swipeRefreshLayout.setRefreshing(true);
        MeldadexApplication.restClient.mGetOrderList(getActivity(), url, new RequestCallback<OrderListModel>() {
            @DebugLog
            @Override
            public void onSuccessRestResponse(Exception e, OrderListModel result) {
                swipeRefreshLayout.setRefreshing(false);
                // Unlike the merchant path, getData() is not checked for null here before size()
                // is called.
                if (result.getData().size() > 0) {
                    orderRecyclerView.setVisibility(View.VISIBLE);
                    Log.d("order", result.toString());
                    orders = result.getData();
                    // The adapter gets false here and true in the merchant response; apart from
                    // the list, that flag is the only difference between the two adapters.
                    orderAdapter = new OrderAdapter(getActivity(), result.getData(), false, status, OrdersFragment.this);
                    orderRecyclerView.setAdapter(orderAdapter);
                    orderAdapter.notifyDataSetChanged();
                    emptylist.setVisibility(View.GONE);
                } else {
                    orderRecyclerView.setVisibility(View.GONE);
                    emptylist.setVisibility(View.VISIBLE);
                    // Color.parseColor throws IllegalArgumentException on a string it cannot read,
                    // so it is caught and the empty label stays visible in its default colour.
                    try {
                        emptylist.setTextColor(Color.parseColor(AppPreference.getInstance().getColorPrimary(getActivity())));
                    } catch (Exception er) {
                        er.printStackTrace();
                    }
                }
            }

            @Override
            public void onErrorRestResponse(VolleyError error) {
                swipeRefreshLayout.setRefreshing(false);
                orderRecyclerView.setVisibility(View.GONE);
                emptylist.setVisibility(View.VISIBLE);
                try {
                    emptylist.setTextColor(Color.parseColor(AppPreference.getInstance().getColorPrimary(getActivity())));
                } catch (Exception er) {
                    er.printStackTrace();
                }

                swipeRefreshLayout.setRefreshing(false);

            }
        });

    }

    /**
     * Sends only the stored USER_ID; tag 2323 is how onResponse and onFailure tell this result
     * apart from a status change.
     */
    private void loadmerchantorders() {
        swipeRefreshLayout.setRefreshing(true);
        HashMap<String, String> params = new HashMap<>();

        params.put("userid", AppSharedPreference.getPreferences(getActivity(), "USER_ID"));
        ApiInterfacePost apiService =
                RestHttpApiClientPost.getClientEvent().create(ApiInterfacePost.class);
        Call<OrderListModel> call = apiService.ordermerchant(params);
        CallToServerDataPost networkCallHandler = new CallToServerDataPost(getActivity(), OrdersFragment.this, 2323);
        networkCallHandler.callToServerData(call);
    }

    /**
     * The user id and the order fields go to the API as two separate maps, and tag 3421 routes the
     * outcome back to this fragment.
     */
    public void sendStatus(String id, String status) {
        swipeRefreshLayout.setRefreshing(true);
        HashMap<String, String> params = new HashMap<>();

        params.put("userid", AppSharedPreference.getPreferences(getActivity(), "USER_ID"));
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("order_id", id);
        hashMap.put("order_status", status);
        ApiInterfacePost apiService =
                RestHttpApiClientPost.getClientEvent().create(ApiInterfacePost.class);
        Call<ServerResponsePost> call = apiService.sendStatus(params, hashMap);
        CallToServerDataPost networkCallHandler = new CallToServerDataPost(getActivity(), OrdersFragment.this, 3421);
        networkCallHandler.callToServerData(call);

    }

    @Override
    public void onResponse(Object response, int responseCode) {
        // Each tag decides which model type the response is cast to, so a tag paired with the
        // wrong call would fail the cast.
        switch (responseCode) {
            case 2323:
                OrderListModel orderResponse = (OrderListModel) response;
                swipeRefreshLayout.setRefreshing(false);
                // When data is null only the spinner stops; the list and the empty label keep
                // whatever visibility they had before.
                if (orderResponse.getData() != null) {
                    if (orderResponse.getData().size() > 0) {
                        orderRecyclerView.setVisibility(View.VISIBLE);
                        Log.d("order", orderResponse.toString());
                        // Both orders and the new adapter get the same list, which the refresh
                        // listener later clears in place.
                        orders = orderResponse.getData();
                        orderAdapter = new OrderAdapter(getActivity(), orderResponse.getData(), true, status, OrdersFragment.this);
                        orderRecyclerView.setAdapter(orderAdapter);
                        orderAdapter.notifyDataSetChanged();
                        emptylist.setVisibility(View.GONE);
                    } else {
                        orderRecyclerView.setVisibility(View.GONE);
                        emptylist.setVisibility(View.VISIBLE);
                        try {
                            emptylist.setTextColor(Color.parseColor(AppPreference.getInstance().getColorPrimary(getActivity())));
                        } catch (Exception er) {
                            er.printStackTrace();
                        }

                    }
                }
                break;
            // A successful status change only shows a toast; the list is not reloaded until the
            // next refresh.
            case 3421:
                ServerResponsePost statusResponse = (ServerResponsePost) response;
                swipeRefreshLayout.setRefreshing(false);
                if (statusResponse.isSuccess()) {
                    Toast.makeText(getActivity(), "Order status changed successfully", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getActivity(), "Order status cannot be changed", Toast.LENGTH_SHORT).show();

                }
                break;
        }

    }

    @Override
    public void onFailure(Object response, int responseCode) {
        // Failure codes match the ones passed to CallToServerDataPost in loadmerchantorders and
        // sendStatus.
        switch (responseCode) {
            case 2323:
                swipeRefreshLayout.setRefreshing(false);
                orderRecyclerView.setVisibility(View.GONE);
                emptylist.setVisibility(View.VISIBLE);
                try {
                    emptylist.setTextColor(Color.parseColor(AppPreference.getInstance().getColorPrimary(getActivity())));
                } catch (Exception er) {
                    er.printStackTrace();
                }
                break;
            // A failed status change stops the spinner and shows no message.
            case 3421:
                swipeRefreshLayout.setRefreshing(false);
                break;
        }

    }

}
