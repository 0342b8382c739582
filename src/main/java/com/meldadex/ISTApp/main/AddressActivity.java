/*
 * Lets the user pick a saved delivery address or enter a new one, and returns the choice to the
 * calling screen as an activity result. onCreate wires the views, theme colours and listeners,
 * then calls getAddressFromServer. That callback fills the shared addressList and shows the list,
 * or switches to the entry form when the server returns no addresses. Tapping a row packs the
 * chosen address into an Intent with result code 5 and finishes, while the back arrow finishes
 * with code 3 and no extras. The save button checks the form and calls postAddress, and a
 * successful response from postAddress calls getAddressFromServer again so the new entry appears.
 */
package com.meldadex.ISTApp.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.meldadex.MeldadexApplication;
import com.meldadex.ISTApp.adapters.AddressAdapter;
import com.meldadex.ISTApp.models.adressmodel.Address;
import com.meldadex.ISTApp.models.adressmodel.GetAddressDetails;
import com.meldadex.R;
import com.meldadex.utils.AppPreference;
import com.meldadex.utils.LogUtils;
import com.meldadex.utils.Utility;
import com.meldadex.volley.RequestCallback;
import com.google.android.gms.ads.AdView;

import hugo.weaving.DebugLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AddressActivity extends AppCompatActivity {
    private Context context = this;
    SwipeRefreshLayout swipeRefreshLayout;
    RecyclerView recyclerView;
    RelativeLayout layout;
    AddressAdapter addressAdapter;
    /**
     * Backing data for row taps. It is replaced with the server list on each non-empty load and
     * cleared on pull-to-refresh, so onItemClick indexes into whatever the last load returned.
     */
    List<Address> addressList = new ArrayList<>();
    boolean add = false;
    CardView cardView;
    Button save, saveaddress;
    TextView addnew;
    AdView adView;
    EditText namedata, street, pincode, buildingnumber, citydata, statedata, landmarkText, mobile;
    ProgressBar progress_bar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Colours come from AppPreference strings parsed by Color.parseColor; a malformed value
        // throws and is caught here, so the default theme stays and onCreate goes on.
        try {
            // Setting the status bar colour needs API 21, so older devices skip it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setStatusBarColor(Color.parseColor(AppPreference.getInstance().getColorPrimaryDark(context)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The layout must be set before any findViewById call below, or every lookup returns null.
        setContentView(R.layout.address_layout);
        layout = (RelativeLayout) findViewById(R.id.main);
        progress_bar = (ProgressBar) findViewById(R.id.progress_bar);
        statedata = (EditText) findViewById(R.id.statedata);
        citydata = (EditText) findViewById(R.id.citydata);
        namedata = (EditText) findViewById(R.id.namedata);
        mobile = (EditText) findViewById(R.id.mobileno);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        try {
            toolbar.setBackgroundColor(Color.parseColor(AppPreference.getInstance().getColorPrimary(context)));
            toolbar.setTitleTextColor(Color.parseColor(AppPreference.getInstance().getColortoolbar(context)));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // getSupportActionBar only returns the toolbar after setSupportActionBar has been called
        // above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Select Address");
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24px);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        LinearLayoutManager layoutManagerDetails = new LinearLayoutManager(context);
        layoutManagerDetails.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManagerDetails);
        cardView = (CardView) findViewById(R.id.add_address);
        addnew = (TextView) findViewById(R.id.add_new);
        save = (Button) findViewById(R.id.save);
        try {
            save.setBackgroundColor(Color.parseColor(AppPreference.getInstance().getColorPrimary(context)));
            addnew.setBackgroundColor(Color.parseColor(AppPreference.getInstance().getColorPrimary(context)));
            save.setTextColor(Color.parseColor(AppPreference.getInstance().getColortoolbar(context)));
            addnew.setTextColor(Color.parseColor(AppPreference.getInstance().getColortoolbar(context)));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Switches from list mode to form mode by showing the entry card and save button and
        // hiding the list and this button. swipeRefreshLayout is assigned further down, but this
        // listener runs only on a click, after onCreate has finished.
        addnew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cardView.setVisibility(View.VISIBLE);
                save.setVisibility(View.VISIBLE);
                swipeRefreshLayout.setVisibility(View.GONE);
                addnew.setVisibility(View.GONE);
            }
        });
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe);
        // Pull-to-refresh empties the list and notifies the adapter before reloading, so the
        // RecyclerView stops showing the old rows. The null check covers a refresh before any
        // non-empty load has created the adapter.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                addressList.clear();
                if (addressAdapter != null) {
                    addressAdapter.notifyDataSetChanged();
                }
                getAddressFromServer();
            }
        });
        recyclerView.setHasFixedSize(true);
        save = (Button) findViewById(R.id.save);
        street = (EditText) findViewById(R.id.street);
        pincode = (EditText) findViewById(R.id.pincode);
        buildingnumber = (EditText) findViewById(R.id.building_number);
        landmarkText = (EditText) findViewById(R.id.landmark);
        // The back arrow returns result code 3 with an empty Intent, which the caller can tell
        // apart from a picked address.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                setResult(3, intent);
                finish();
            }
        });

        recyclerView.addOnItemTouchListener(
                new RecyclerItemClickListeners(context, recyclerView, new RecyclerItemClickListeners.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // A tap returns an address only when AppPreference.getStatus is false;
                        // otherwise it does nothing and the screen stays open.
                        if (!AppPreference.getInstance().getStatus(context)) {
                            String address1 = addressList.get(position).getAddress1();
                            String address2 = addressList.get(position).getAddress2();
                            String landmark = addressList.get(position).getLandmark();
                            // String.valueOf turns these fields into text for the extras; a null
                            // object field would become the text "null".
                            String id = String.valueOf(addressList.get(position).getId());
                            String pin = String.valueOf(addressList.get(position).getPin());
                            String city = String.valueOf(addressList.get(position).getCity());
                            String state = String.valueOf(addressList.get(position).getState());
                            Intent intent = new Intent();
                            intent.putExtra("address1", address1);
                            intent.putExtra("address2", address2);
                            intent.putExtra("landmark", landmark);
                            intent.putExtra("pincode", pin);
                            intent.putExtra("id", id);
                            intent.putExtra("city", city);
                            intent.putExtra("state", state);
                            // Code 5 with the seven extras set above hands the picked address back
                            // to the caller.
                            setResult(5, intent);
                            finish();
                        }
                    }

                    @Override
                    public void onLongItemClick(View view, int position) {
                    }
                })
        );
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Name, state, city, pin, street and landmark must all be non-empty. The building
                // number is optional and is sent as typed, possibly empty.
                if (!namedata.getText().toString().isEmpty() && !statedata.getText().toString().isEmpty() && !citydata.getText().toString().isEmpty() && !pincode.getText().toString().isEmpty() && !street.getText().toString().isEmpty() && !landmarkText.getText().toString().isEmpty()) {
                    // The mobile number must be exactly 10 characters: 9876543210 passes, while a
                    // 9-digit entry or one with a +91 prefix shows the toast. The characters are
                    // not checked to be digits.
                    if (!mobile.getText().toString().isEmpty() && mobile.getText().toString().length() == 10) {
                        postAddress();
                    } else
                        Toast.makeText(context, "Enter correct mobile number", Toast.LENGTH_LONG).show();
                } else
                    Toast.makeText(context, "Enter all correct details of your address", Toast.LENGTH_LONG).show();

            }
        });
        // The first load runs last in onCreate because its callback touches the card, buttons,
        // list and spinner, which must all be bound by then.
        getAddressFromServer();
    }

    @DebugLog
    public void getAddressFromServer() {
        // Both the progress bar and the refresh spinner are shown here, and each callback branch
        // hides them again.
        progress_bar.setVisibility(View.VISIBLE);
        String url = "https://shop.example/business/get-delivery-address";
        swipeRefreshLayout.setRefreshing(true);
        MeldadexApplication.restClient.mGetAddressData(context, url,
                new RequestCallback<GetAddressDetails>() {
                    @Override
                    @DebugLog
                    public void onSuccessRestResponse(Exception e, GetAddressDetails result) {
                        swipeRefreshLayout.setRefreshing(false);
                        progress_bar.setVisibility(View.GONE);
                        // A non-empty result shows list mode and builds a fresh adapter each time
                        // rather than updating the old one. An empty result falls back to form
                        // mode, so a user with no saved addresses goes straight to entry.
                        if (result.getData().size() > 0) {
                            addressList = result.getData();
                            cardView.setVisibility(View.GONE);
                            save.setVisibility(View.GONE);
                            swipeRefreshLayout.setVisibility(View.VISIBLE);
                            addnew.setVisibility(View.VISIBLE);
                            Log.d("list_address", result.getData().toString());
                            addressAdapter = new AddressAdapter(context, result.getData());
                            recyclerView.setAdapter(addressAdapter);
                            addressAdapter.notifyDataSetChanged();
                        }
                        else {
                            cardView.setVisibility(View.VISIBLE);
                            save.setVisibility(View.VISIBLE);
                            swipeRefreshLayout.setVisibility(View.GONE);
                            addnew.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onErrorRestResponse(VolleyError error) {
                        progress_bar.setVisibility(View.GONE);
                        swipeRefreshLayout.setRefreshing(false);
                        Log.d("ErrorRestResponse", "onErrorRestResponse entered ");
                    }
                }, null);
    }

    public void postAddress() {
        String url = "https://shop.example/business/add-delivery-address";
        // This is a plain map from form keys to entered text, passed to mPostAddres as its last
        // argument. The keys must match what the server expects for each field.
        HashMap<String, String> jsonObject = new HashMap<String, String>();
        try {
            jsonObject.put("address1", street.getText().toString());
            jsonObject.put("address2", buildingnumber.getText().toString());
            jsonObject.put("landmark", landmarkText.getText().toString());
            jsonObject.put("full_name", namedata.getText().toString());
            jsonObject.put("mobile_no", mobile.getText().toString());
            jsonObject.put("city", citydata.getText().toString());
            jsonObject.put("state", statedata.getText().toString());
            jsonObject.put("pin", pincode.getText().toString());
            Log.d("rgggg", jsonObject.toString());

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        Log.d("order_output", "JSON output: " + jsonObject.toString());
        // The dialog is shown before the request starts, and every callback path below dismisses
        // it.
        LogUtils.showProgressDialog(context, context.getResources().getString(R.string.loading));

        MeldadexApplication.restClient.mPostAddres(context, url, new RequestCallback<String>() {
            @Override
            public void onSuccessRestResponse(Exception e, String result) {
                LogUtils.dismissProgressDialog();
                try {
                    // Only the boolean success field decides the outcome. For example,
                    // {"success":true} reloads the list, which also hides the form once the list
                    // is non-empty, while false shows the generic R.string.wrong message.
                    JSONObject mainObject = new JSONObject(result);
                    Log.e("Received result : ", result.toString());
                    boolean success = mainObject.getBoolean("success");
                    if (success) {
                        getAddressFromServer();
                    } else
                        Utility.showMessage(context, context.getResources().getString(R.string.wrong));
                } catch (JSONException e1) {
                    // Text that is not JSON, or that has no success key, ends up here and shows
                    // the parser's message.
                    e1.printStackTrace();
                    LogUtils.dismissProgressDialog();
                    Utility.showMessage(context, "Something went wrong + " + e1.getMessage());

                }
            }

            @Override
            public void onErrorRestResponse(VolleyError error) {
                LogUtils.dismissProgressDialog();
                // The Volley error message is appended to the generic text, so the user sees the
                // network cause.
                Utility.showMessage(context, context.getResources().getString(R.string.wrong) + error.getMessage());
                error.getMessage();
                error.printStackTrace();
            }
        }, jsonObject);
    }

}
