/*
 * Shows the cart lines and grand total from the launching intent, collects a delivery address from
 * AddressActivity, and submits an offline cash order as JSON to a REST endpoint. onCreate reads
 * the "list" map (item id to count), the "total" and the nested "hashmap" map, feeds them to
 * CheckoutAdapter and wires the buttons. While the activity is started, each SendAmount event
 * replaces the shown total and the item map, so the order sent later uses the latest values
 * received. Paying stays blocked until an address result sets ispay. Confirming then calls
 * createOrderOffline, which posts the order and on success returns to MainActivity.
 */
package com.meldadex.ISTApp.main;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.meldadex.MeldadexApplication;
import com.meldadex.ISTApp.EventBus.SendAmount;
import com.meldadex.ISTApp.adapters.CheckoutAdapter;
import com.meldadex.ISTApp.MainActivity;
import com.meldadex.R;
import com.meldadex.utils.AppPreference;
import com.meldadex.utils.LogUtils;
import com.meldadex.utils.Utility;
import com.meldadex.volley.RequestCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import hugo.weaving.DebugLog;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CheckoutActivity extends AppCompatActivity {
    RecyclerView recyclerView;
    HashMap<Integer,Integer> hashMap;
    TextView amount;
    CheckoutAdapter checkoutAdapter;
    RelativeLayout layout;
    View customView;
    /**
     * Item id to quantity. It is seeded from the "list" extra, replaced by each SendAmount event,
     * and turned into one order item per entry by createOrderOffline.
     */
    HashMap<Integer, Integer> hashMaplist;
    private Context context = this;
    /**
     * Grand total shown in the amount label; onCreate and onSendAmount keep the two in step.
     */
    Integer total_amount = 0;
    TextView add_address,address_checkout,pay;
    private static final int VERTICAL_ITEM_SPACE = 48;
    /**
     * Address parts and the address id returned by AddressActivity. createOrderOffline reads them,
     * so they stay null until a result with request code 2 arrives.
     */
    String address1,address2,landmark,pin,id;
    /**
     * Becomes true only once a result supplies all four address parts; while it is false the pay
     * button just shows a toast.
     */
    boolean ispay = false;
    AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Color.parseColor throws on a malformed stored colour. The try keeps the theme default
        // instead of crashing, and the same pattern guards every colour call below.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setStatusBarColor(Color.parseColor(AppPreference.getInstance().getColorPrimaryDark(context)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        setContentView(R.layout.activity_checkout);
        // The banner is added only when ads are enabled in preferences. Its bottom and centre
        // rules take effect only if the R.id.main container is a RelativeLayout.
        if (AppPreference.getInstance().getAds(context)) {
            RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            params1.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            MobileAds.initialize(getApplicationContext(), AppPreference.getInstance().getAppId(context));
            adView = new AdView(context);
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(AppPreference.getInstance().getAdUnitId(context));
            adView.setLayoutParams(params1);
            ((ViewGroup) findViewById(R.id.main)).addView(adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }
        amount=(TextView)findViewById(R.id.amount);
        try
        {
            amount.setTextColor(Color.parseColor(AppPreference.getInstance().getColorPrimary(context)));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        try {
            toolbar.setBackgroundColor(Color.parseColor(AppPreference.getInstance().getColorPrimary(context)));
            toolbar.setTitleTextColor(Color.parseColor(AppPreference.getInstance().getColortoolbar(context)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24px);
        add_address = (TextView)findViewById(R.id.add_address);
        try {
            add_address.setTextColor(Color.parseColor(AppPreference.getInstance().getColorPrimary(context)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        address_checkout = (TextView)findViewById(R.id.address_checkout);
        pay = (TextView)findViewById(R.id.pay);
        try {
            pay.setBackgroundColor(Color.parseColor(AppPreference.getInstance().getColorPrimary(context)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This click is the only route to confirmation, and it gets there only after an address
        // has been chosen.
        pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(ispay){
                    confirmation();
                }
                else {
                    Toast.makeText(context,"Add your address for delivery",Toast.LENGTH_LONG).show();
                }
            }
        });
        customView = ((LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.my_custom_view, null);
        add_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppPreference.getInstance().setStatus(context,false);
                Intent intent = new Intent(context,AddressActivity.class);
                // Request code 2 is what onActivityResult matches to read the chosen address back.
                startActivityForResult(intent,2);
            }
        });
        hashMap = new HashMap<>();
        Intent intent = getIntent();
        // Both map extras are dereferenced at once by the log calls, so the launching intent must
        // carry "list" and "hashmap".
        hashMaplist = (HashMap<Integer,Integer>)intent.getSerializableExtra("list");
        Log.d("hashmap_list", hashMaplist.toString());
        // A missing "total" falls back to 0; for example, an intent without it shows the rupee
        // sign followed by 0.
        Integer total = intent.getIntExtra("total",0);
        amount.setText("Grand Total: "+getString(R.string.rupee_text) + total);
        total_amount = total;
        // This local map shadows the field created above. Only this one, holding the nested
        // per-item maps, reaches the adapter.
        HashMap<Integer, HashMap<Integer, Integer>> hashMap = (HashMap<Integer, HashMap<Integer, Integer>>) intent.getSerializableExtra("hashmap");
        Log.d("hashmap",hashMap.toString());
        recyclerView = (RecyclerView)findViewById(R.id.recyclerview);
        // Puts VERTICAL_ITEM_SPACE (48) between rows. Nested scrolling is turned off so the list
        // does not start its own nested scroll.
        recyclerView.addItemDecoration(new VerticalSpaceItemDecorator(VERTICAL_ITEM_SPACE));
        recyclerView.setNestedScrollingEnabled(false);
        checkoutAdapter = new CheckoutAdapter(context,hashMap,total, hashMaplist);
        recyclerView.setAdapter(checkoutAdapter);
        LinearLayoutManager layoutManagerDetails = new LinearLayoutManager(context);
        layoutManagerDetails.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManagerDetails);
        Log.d("alldata", hashMaplist.toString());
        Log.d("alldata", "" + total_amount);
    }

    /**
     * Runs on the main thread so it can update the TextView. It overwrites both the shown total
     * and the item map used for the order; for example, an event with total 350 makes the label
     * read the rupee sign then 350.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSendAmount(SendAmount event) {
        amount.setText("Grand Total: "+getString(R.string.rupee_text) + event.total);
        total_amount = event.total;
        hashMaplist = event.hashMap;
        Log.d("alldata", hashMaplist.toString());
        Log.d("alldata", "" + total_amount);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering here pairs with unregistering in onStop, so events are handled only while
        // the activity is started. EventBus throws if the same subscriber is registered twice, so
        // keep the pair balanced.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2 is the address screen and 3 is ignored. Any other code is read as a
        // payment result, where result code 100 means not completed and 101 means the order was
        // placed.
        switch (requestCode) {
            case 2:
                // If data is null, every read throws and is caught. The previous address values
                // then stay, and ispay is not changed.
                try {
                    address1 = data.getStringExtra("address1");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    address2 = data.getStringExtra("address2");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    landmark = data.getStringExtra("landmark");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    pin = data.getStringExtra("pincode");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    id = data.getStringExtra("id");
                    Log.d("address_id",id);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // id is not part of this check. Pay unlocks once the four text parts are non-null,
                // even if some are empty.
                if (address1!=null && address2!=null && landmark!=null && pin!=null){
                    address_checkout.setText(address1 + " " + address2 + " " + landmark + " " + pin);
                    Log.d("address", address1 + " " + address2 + " " + landmark + " " + pin);
                    ispay=true;
                }
                break;
            case 3:
                break;
            default:
                if (resultCode == 100) {
                    Utility.showMessage(context,"Payment not complete");
                } else if (resultCode == 101) {
                    Toast.makeText(context,"You have placed your order successfully",Toast.LENGTH_LONG).show();
                    // MainActivity gets "FROM_NOTIFICATION_ORDER" set to "order", the same extra
                    // the offline success path sends, and this screen is then closed.
                    startActivity(new Intent(CheckoutActivity.this,MainActivity.class).putExtra("FROM_NOTIFICATION_ORDER", "order"));
                    finish();
                }
                break;
        }
    }

    /**
     * Offers one positive button, which submits the order. Dismissing the cancelable dialog does
     * nothing.
     */
    public void confirmation() {
        AlertDialog.Builder builder = new AlertDialog.Builder(CheckoutActivity.this);
        builder.setPositiveButton(R.string.pay_in_cash, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                Log.d("BottomDialogs", "Do something!");
                createOrderOffline();
            }
        });
        builder.setCancelable(true);
        builder.setTitle("Please pay offline directly to the merchant");
        builder.show();
    }

    @DebugLog
    public void createOrderOffline() {
        String url = "https://api.shop.example/api/createOrder";
        JSONObject orderJson = new JSONObject();
        try {
            JSONArray order_list = new JSONArray();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("address_line1", address1);
            jsonObject.put("address_line2", address2);
            jsonObject.put("landmark", landmark);
            jsonObject.put("pincode", pin);
            Log.d("pincode", pin);
            for (Map.Entry<Integer, Integer> entry : hashMaplist.entrySet()) {
                JSONObject j = new JSONObject();
                j.put("count", entry.getValue());
                Log.d("rgggg", "" + String.valueOf(entry.getValue()));
                j.put("id", entry.getKey());
                Log.d("rgggg", "" + String.valueOf(entry.getKey()));
                order_list.put(j);
            }
            orderJson.put("payment_type", "offline");
            orderJson.put("items", order_list);
            // Integer.valueOf throws on a null or non-numeric id. The catch then still sends the
            // payment type and items already put, but without address_id.
            orderJson.put("address_id", Integer.valueOf(id));
            Log.d("rgggg", orderJson.toString());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        Log.d("order_output", "JSON output: " + orderJson.toString());
        LogUtils.showProgressDialog(context, context.getResources().getString(R.string.loading));
        MeldadexApplication.restClient.mPostProductData(context, url, new RequestCallback<String>() {
            @Override
            public void onSuccessRestResponse(Exception e, String result) {
                LogUtils.dismissProgressDialog();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    Log.e("Received result : ", result.toString());
                    // A missing "success" key throws JSONException. That lands in the catch, which
                    // shows the error text to the user.
                    if (jsonObject.getBoolean("success")) {
                        Toast.makeText(context,"You have placed your order successfully",Toast.LENGTH_LONG).show();
                        startActivity(new Intent(context,MainActivity.class).putExtra("FROM_NOTIFICATION_ORDER", "order"));
                        finish();
                    } else {
                        Utility.showMessage(context,context.getResources().getString(R.string.wrong));
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                    LogUtils.dismissProgressDialog();
                    Utility.showMessage(context,"Something went wrong + " + e1.getMessage());
                }
            }

            @Override
            public void onErrorRestResponse(VolleyError error) {
                LogUtils.dismissProgressDialog();
                // Network and HTTP failures arrive here. The user sees the generic wrong string
                // followed by the Volley error message.
                Utility.showMessage(context,context.getResources().getString(R.string.wrong) + error.getMessage());
                error.getMessage();
                error.printStackTrace();
            }
        }, orderJson);
    }
}
