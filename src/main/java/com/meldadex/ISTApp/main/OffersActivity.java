/*
 * Shows a paged list of offers fetched from a REST endpoint, and lets the user delete one after
 * confirming in a dialog. onCreate tints the window and toolbar from stored colours, then requests
 * page 1. Each non-empty page advances the page counter, and the next page is requested when a
 * LoadMoreOffersFromServer event with a true value arrives while the activity is started.
 * offersList holds every offer loaded so far and is shared by the fetch and delete callbacks. A
 * delete goes deleteAlertDialog, then deleteOffer, then the server, then local removal and an
 * adapter refresh.
 */
package com.meldadex.ISTApp.main;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.meldadex.MeldadexApplication;
import com.meldadex.applopfeedapp.adapters.DigitalDukaanPost;
import com.meldadex.ISTApp.EventBus.LoadMoreOffersFromServer;
import com.meldadex.ISTApp.adapters.OffersAdapter;
import com.meldadex.ISTApp.models.offers.OfferList;
import com.meldadex.ISTApp.models.offers.Offers;
import com.meldadex.R;
import com.meldadex.utils.AppPreference;
import com.meldadex.utils.Utility;
import com.meldadex.volley.RequestCallback;

import hugo.weaving.DebugLog;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements CheckDeleteListener so it can be passed to OffersAdapter as the listener, with
 * deleteAlertDialog as the callback.
 */
public class OffersActivity extends AppCompatActivity implements CheckDeleteListener {
    RecyclerView recyclerView;
    OffersAdapter offersAdapter;
    /**
     * Null until the first non-empty page arrives; after that it holds all loaded offers in page
     * order.
     */
    Offers offersList;
    ProgressDialog mProgressDialog;
    /**
     * Set in deleteAlertDialog. A finished delete finds its row by id, not by this field.
     */
    int pos = 0;
    /**
     * Next page to request, starting at 1. It advances only after a non-empty page, so an empty or
     * failed response leaves it unchanged and the next load-more asks for that page again. After
     * pages 1 and 2 load, it is 3.
     */
    int page = 1;
    ProgressBar progressBaroffers;
    Button nooffers;
    private Context context = this;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStatusBarColor exists only from Lollipop on. A missing or malformed stored colour
        // makes parseColor throw, and the catch keeps the default colour.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                getWindow().setStatusBarColor(Color.parseColor(AppPreference.getInstance().getColorPrimaryDark(context)));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        setContentView(R.layout.activity_offers);


        // A single dialog serves every delete: deleteOffer shows it and each of its callback paths
        // dismisses it.
        mProgressDialog = new ProgressDialog(context);
        mProgressDialog.setTitle("Please wait...");

        progressBaroffers = (ProgressBar) findViewById(R.id.progressBaroffers);
        nooffers = (Button) findViewById(R.id.button);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Same fallback as the status bar: a bad stored colour leaves the toolbar with its layout
        // colours.
        try{
            toolbar.setBackgroundColor(Color.parseColor(AppPreference.getInstance().getColorPrimary(context)));
            toolbar.setTitleTextColor(Color.parseColor(AppPreference.getInstance().getColortoolbar(context)));
        }catch (Exception e){
            e.printStackTrace();
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                DigitalDukaanPost.getInstance().setCallServerMethods(4);
                finish();
            }
        });
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Offers");
        recyclerView = (RecyclerView) findViewById(R.id.recyclerViewoffers);
        recyclerView.setHasFixedSize(true);
        // The first request uses page 1, since page starts there.
        getOffersFromServer();
    }

    @DebugLog
    public void getOffersFromServer() {
        String url = "http://api.example/api/offers?page=" + page;
        // The spinner shows for the request and is hidden in both the success and the error
        // callback.
        progressBaroffers.setVisibility(View.VISIBLE);
        MeldadexApplication.restClient.mGetOffersData(context, url,
                new RequestCallback<Offers>() {
                    @DebugLog
                    @Override
                    public void onSuccessRestResponse(Exception e, Offers result) {
                        progressBaroffers.setVisibility(View.GONE);
                        // An empty first page only reveals the nooffers button, tinted with the
                        // primary colour. Any earlier offersList and adapter are left as they
                        // were. A later page is shown after the offers already listed.
                        if((result.getData().size()>0))
                        {
                            {
                                // Merges pages: the earlier offers are inserted at the front of
                                // the new page's list. With 10 offers loaded and a page 2 of 5,
                                // the result holds 15, the first 10 being the old ones.
                                if (page > 1 && offersList != null) {
                                    result.getData().addAll(0, offersList.getData());
                                }
                                offersList = result;
                                nooffers.setVisibility(View.GONE);
                                Log.d("list_products",result.getData().toString());
                                // The adapter and layout manager are rebuilt over the merged list
                                // on every non-empty page, not appended to.
                                offersAdapter = new OffersAdapter(context, result.getData(), OffersActivity.this,false);
                                recyclerView.setAdapter(offersAdapter);
                                LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                                recyclerView.setLayoutManager(layoutManager);
                                offersAdapter.notifyDataSetChanged();
                                // The only place page advances, so it moves only on data.
                                page++;
                            }
                        }else if (page == 1) {
                            nooffers.setVisibility(View.VISIBLE);
                            nooffers.setBackgroundColor(Color.parseColor(AppPreference.getInstance().getColorPrimary(context)));
                        }
                    }

                    @Override
                    public void onErrorRestResponse(VolleyError volleyError) {
                        progressBaroffers.setVisibility(View.GONE);
                        // page is untouched here, so a later load-more retries the same page.
                        Utility.showMessage(context,"Check your internet connection");
                        Log.d("OfferActivity: ","onErrorRestResponse entered ");
                    }
                }, null);
    }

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

    @DebugLog
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoadOffers(LoadMoreOffersFromServer event) {
        if (event.value) { getOffersFromServer();}
    }

    /**
     * Sends offer_id as a string. On success it removes the row with that id locally and refreshes the
     * list, and when the last row goes the nooffers button shows.
     */
    private void deleteOffer( final int id){
        String url = "http://api.example/api/deleteOffer";
        // The server receives offer_id as a string entry in this map.
        HashMap<String, String> requestJson = new HashMap<>();
        try {
            requestJson.put("offer_id", String.valueOf(id));
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d("Productfragment", "JSON output: " + requestJson.toString());
        // Shown before the request and dismissed in each callback path, so the user cannot start a
        // second delete while one is running.
        mProgressDialog.show();
        MeldadexApplication.restClient.deleteProduct(context, url,
                new RequestCallback<String>() {
                    @Override
                    public void onSuccessRestResponse(Exception e, String result) {
                        mProgressDialog.dismiss();
                        // When the callback carries an exception, the dialog is dismissed and the
                        // list is left as it was.
                        if (e == null) {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                // getBoolean throws JSONException if the key is missing or holds
                                // no boolean; the catch below dismisses the dialog and leaves the
                                // list unchanged.
                                if (jsonObject.getBoolean("success")) {
                                    Utility.showMessage(context, "Offer deleted successfully.");
                                    // A linear search by id that removes only the first match and
                                    // stops. The row is found by id, so the right one goes even if
                                    // the list shifted after the dialog opened.
                                    for (int i = 0; i < offersList.getData().size(); i++) {
                                        if (offersList.getData().get(i).getId() == id) {
                                            offersList.getData().remove(i);
                                            break;
                                        }
                                    }
                                    if (offersList.getData().isEmpty()){
                                        nooffers.setVisibility(View.VISIBLE);
                                    }
                                    offersAdapter.notifyDataSetChanged();
                                } else {
                                    mProgressDialog.dismiss();
                                }
                            } catch (JSONException e1) {
                                mProgressDialog.dismiss();
                                e1.printStackTrace();
                            }
                        }
                    }
                    @Override
                    public void onErrorRestResponse(VolleyError volleyError) {
                        mProgressDialog.dismiss();
                        Utility.showMessage(context,"Check your internet connection");
                        Log.d("OfferActivity","Error: " + volleyError.getMessage());
                    } }, requestJson);
    }

    /**
     * Shows a confirmation dialog, and only the yes path deletes. The object must be an OfferList,
     * because it is cast when yes is tapped.
     */
    @Override
    public void deleteAlertDialog(final int position, final Object object) {
        // Kept in a field; the delete callback runs later and finds the row by its id.
        pos = position;
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AppCompatAlertDialogStyle);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflated with no parent, since the dialog supplies the container when the view is set on
        // the builder.
        View dialogView = inflater.inflate(R.layout.delete_item, null);
        builder.setView(dialogView);
        // builder.show() creates and shows the dialog, so its window exists for the background
        // call.
        final AlertDialog dialog = builder.show();
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.alertdialog_bg);
        TextView yes=(TextView)dialogView.findViewById(R.id.yes);
        TextView no=(TextView)dialogView.findViewById(R.id.no);
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request starts and this dialog closes at once, and the progress dialog takes
                // over until the server answers.
                deleteOffer(((OfferList)object).getId());
                dialog.dismiss();
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
}
