/*
 * Shows the user's wallet. On every resume it clears the amount field, fetches the balance through
 * the application's rest client and fetches the transaction history through a Retrofit client,
 * filling a RecyclerView whose list and adapter are created in onCreateView. Adding cash launches
 * RazorPayActivity for a result with the typed amount, which is also kept in mAmount so
 * onActivityResult can report the outcome to Answers by result code. Swipe-to-refresh reloads only
 * the history. Both network calls first check connectivity and show a toast when offline.
 */
package com.meldadex.applopfeedapp.payment.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.meldadex.MeldadexApplication;
import com.meldadex.MakeAppActivity;
import com.meldadex.R;
import com.meldadex.adapter.MeldadexBot;
import com.meldadex.applopfeedapp.RedeemCouponCodeActivity;
import com.meldadex.applopfeedapp.models.CoinsModel;
import com.meldadex.applopfeedapp.models.EarnConisModel;
import com.meldadex.applopfeedapp.models.Wallet;
import com.meldadex.applopfeedapp.models.WalletHistoryModel;
import com.meldadex.applopfeedapp.network.ApiInterfacePost;
import com.meldadex.applopfeedapp.network.RestHttpApiClientPost;
import com.meldadex.applopfeedapp.payment.adapter.WalletHistoryAdapter;
import com.meldadex.razorpay.RazorPayActivity;
import com.meldadex.utils.AppPreference;
import com.meldadex.utils.AppSharedPreference;
import com.meldadex.utils.CheckNetworkConnection;
import com.meldadex.utils.LogUtils;
import com.meldadex.utils.Utility;
import com.meldadex.utils.UtilsHelper;
import com.meldadex.volley.RequestCallback;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.crashlytics.android.answers.PurchaseEvent;

import hugo.weaving.DebugLog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Currency;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PaymentActivityFragment extends Fragment {

    @BindView(R.id.nowallet)
    protected TextView nowallet;

    @BindView(R.id.progressbar)
    protected ProgressBar progressbar;

    @BindView(R.id.toolbar)
    protected Toolbar toolbar;

    @BindView(R.id.rv_app_category)
    protected RecyclerView rvAppCategory;

    @BindView(R.id.wallet)
    protected TextView wallet;

    @BindView(R.id.addcash)
    protected Button addcash;

    @BindView(R.id.cashEditText)
    protected EditText cashEditText;

    @BindView(R.id.wallethistorytext)
    protected TextView wallethistorytext;

    @BindView(R.id.applycouponcode)
    protected Button applycouponcode;

    @BindView(R.id.rel_cash)
    protected RelativeLayout rel_cash;

    @BindView(R.id.refresh)
    protected SwipeRefreshLayout refresh;

    private View mView;
    /**
     * Set in onAttach by casting the host context, so the host must be an Activity; used as
     * context for the network check, the rest client and the adapter.
     */
    private Activity mActivity;
    WalletHistoryAdapter walletHistoryAdapter;
    /**
     * Backing list shared with walletHistoryAdapter; it is only changed in place with clear and
     * addAll, so the adapter keeps seeing the same instance.
     */
    List<Wallet> walletHistoryDataList;

    /**
     * Amount text of the last launched payment; it starts empty and is parsed as an integer in
     * onActivityResult for the purchase event.
     */
    public String mAmount ="";

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (Activity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(com.meldadex.R.layout.fragment_layout_add_cash, container, false);
        ButterKnife.bind(this, mView);
        // The listener is registered before walletHistoryDataList is assigned below, which works
        // because it only fires on a user swipe after onCreateView has returned.
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh.setRefreshing(true);
                walletHistoryDataList.clear();
                getWalletHistory();
            }
        });
        walletHistoryDataList = new ArrayList<>();
        try {
            // First colour pass: if reading or parsing "titlebg" fails, the toolbar falls back to
            // R.color.login.
            toolbar.setBackgroundColor(Color.parseColor(AppSharedPreference.getPreferences(getActivity(), "titlebg")));
        } catch (Exception er) {
            toolbar.setBackgroundColor(getActivity().getResources().getColor(R.color.login));
            er.printStackTrace();
        }

        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        // Second pass runs only for a non-empty preference and also tints the coupon button; a
        // parse failure here leaves both as set above.
        if (!AppSharedPreference.getPreferences(getActivity(), "titlebg").equalsIgnoreCase("")) {
            try {
                toolbar.setBackgroundColor(Color.parseColor(AppSharedPreference.getPreferences(getActivity(), "titlebg")));
                applycouponcode.setBackgroundColor(Color.parseColor(AppSharedPreference.getPreferences(getActivity(), "titlebg")));
            } catch (Exception er) {
                er.printStackTrace();
            }
        }
        progressbar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.login), android.graphics.PorterDuff.Mode.SRC_ATOP);
        // The adapter holds the same list instance, so clear or addAll followed by
        // notifyDataSetChanged is how the history view is refreshed.
        walletHistoryAdapter = new WalletHistoryAdapter(mActivity, this, walletHistoryDataList);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        rvAppCategory.setAdapter(walletHistoryAdapter);
        rvAppCategory.setLayoutManager(layoutManager);
        rvAppCategory.setItemAnimator(new DefaultItemAnimator());
        rvAppCategory.setNestedScrollingEnabled(true);
        rvAppCategory.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));

        applycouponcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), RedeemCouponCodeActivity.class);
                getActivity().startActivity(intent);
            }
        });
        addcash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an empty field is rejected; the text is forwarded unchanged, so whitespace
                // or a decimal amount still starts the payment.
                if (!cashEditText.getText().toString().isEmpty()) {
                    Intent intent = new Intent(getActivity(), RazorPayActivity.class);
                    AppSharedPreference.setBooleanPreferences(getActivity(), "razorpay", false);
                    intent.putExtra("merchant_amount", cashEditText.getText().toString());
                    intent.putExtra("merchant_description", "Add Meldadex Cash");
                    // Kept for onActivityResult, which parses it when the purchase event is
                    // logged.
                    mAmount = cashEditText.getText().toString();

                    Answers.getInstance().logCustom(new CustomEvent("Payment Attempted")
                            .putCustomAttribute("amount", mAmount)
                            .putCustomAttribute("userId", AppSharedPreference.getPreferences(getActivity(), "USER_ID"))
                            .putCustomAttribute("userName", AppSharedPreference.getPreferences(getActivity(), "USER_NAME")));
                    MeldadexBot.getInstance().setPayApp(3);
                    // Request code 7 is not checked on return; onActivityResult branches on the
                    // result code alone.
                    startActivityForResult(intent, 7);
                } else {
                    Toast.makeText(getActivity(), "Enter amount to add cash", Toast.LENGTH_SHORT).show();
                }
            }
        });
        return mView;
    }

    /**
     * Non-cancelable prompt: Yes opens MakeAppActivity and closes the dialog, No only closes it.
     */
    private void popUpDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity())
                .setTitle(getActivity().getResources().getString(R.string.makeapp))
                .setCancelable(false)
                .setMessage(getActivity().getResources().getString(R.string.wanttomakeapp));
        alertDialogBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(getActivity(), MakeAppActivity.class);
                getActivity().startActivity(intent);
                dialog.dismiss();
            }
        });
        alertDialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        alertDialogBuilder.show();
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also runs after returning from RazorPayActivity or RedeemCouponCodeActivity, so
        // clearing the field and reloading balance and history here shows the effect of a payment
        // or coupon. Android delivers onActivityResult before onResume, so the failure event still
        // reads the typed amount.
        cashEditText.setText("");
        getWalletBalance();
        getWalletHistory();
    }

    @DebugLog
    public void getWalletBalance() {
        // Balance and history share this one spinner, and whichever response arrives first hides
        // it.
        progressbar.setVisibility(View.VISIBLE);
        if (CheckNetworkConnection.isConnectionAvailable(mActivity)) {
            String url = "https://feedapp.example/api/get-wallet";
            MeldadexApplication.restClient.mGetWalletBalance(mActivity, url,  new RequestCallback<EarnConisModel>() {
                @Override
                public void onSuccessRestResponse(Exception e, EarnConisModel result) {

                    try {
                        progressbar.setVisibility(View.GONE);
                        rel_cash.setVisibility(View.VISIBLE);
                        Log.e("Received result : ", result.toString());
                      if(result.getSuccess()) {
                          try {
                              // Only the first data entry is used: coins of 250 show as the rupee
                              // text followed by " 250" and are saved as "250". An empty data list
                              // throws here and is caught, leaving the previous balance text.
                              wallet.setText(getActivity().getResources().getString(R.string.rupee_text) + " " + result.getData().get(0).getCoins());
                              AppPreference.getInstance().setWalletBalance(result.getData().get(0).getCoins() + "", getActivity());
                          } catch (Exception ex) {
                              ex.printStackTrace();
                          }
                      }
                    } catch (Exception e1) {
                        e1.printStackTrace();
                        LogUtils.dismissProgressDialog();

                    }
                }

                @Override
                public void onErrorRestResponse(VolleyError error) {
                    // Errors only hide the spinner; the balance text and the cash panel keep their
                    // current state.
                    progressbar.setVisibility(View.GONE);
                    error.getMessage();
                    error.printStackTrace();
                }
            });
        } else {
            progressbar.setVisibility(View.GONE);
            UtilsHelper.showToastMessage(mActivity, "Sorry, No Internet Connection!!!");
        }
    }

    @DebugLog
    public void getWalletHistory() {
        // The list is cleared before each request and again when a response arrives, so repeated
        // resumes or swipes never duplicate entries.
        walletHistoryDataList.clear();
        // Notifying right after clearing stops the RecyclerView from holding positions that no
        // longer exist while the request is in flight.
        walletHistoryAdapter.notifyDataSetChanged();
        if (CheckNetworkConnection.isConnectionAvailable(mActivity)) {

            try {

                // A client with this base URL is built for each call; the user id from preferences
                // goes in the "userid" header, the only argument of the request.
                ApiInterfacePost apiService = RestHttpApiClientPost.getChangedBaseUrlClient("https://feedapp.example/").create(ApiInterfacePost.class);
                HashMap<String, String> headers = new HashMap<>();
                headers.put("userid", AppSharedPreference.getPreferences(mActivity, "USER_ID"));
                Call<WalletHistoryModel> call = apiService.getWalletHistory(headers);
                // enqueue runs the request off the main thread, and Retrofit on Android delivers
                // these callbacks on the main thread, so views can be updated directly.
                call.enqueue(new Callback<WalletHistoryModel>() {
                    @Override
                    public void onResponse(Call<WalletHistoryModel> call, Response<WalletHistoryModel> response) {
                        try {
                            refresh.setRefreshing(false);
                            progressbar.setVisibility(View.GONE);
                            // Any response, even an empty one, hides the no-wallet text and shows
                            // the cash panel.
                            nowallet.setVisibility(View.GONE);
                            rel_cash.setVisibility(View.VISIBLE);
                            System.out.println("Shop Response : " + response);
                            if (response != null && response.body() != null) {
                                // Non-empty data replaces the list contents. An empty list or a
                                // missing body only hides the history heading, and the list stays
                                // empty from the clear before the request.
                                if (response.body().getData().size() > 0) {
                                    wallethistorytext.setVisibility(View.VISIBLE);
                                    walletHistoryDataList.clear();
                                    walletHistoryDataList.addAll(response.body().getData());
                                    walletHistoryAdapter.notifyDataSetChanged();

                                } else {
                                    wallethistorytext.setVisibility(View.GONE);
                                }

                            } else {
                                wallethistorytext.setVisibility(View.GONE);

                            }

                        } catch (Exception e) {
                            // An exception anywhere in the handler is printed and the remaining
                            // view updates are skipped.
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFailure(Call<WalletHistoryModel> call, Throwable t) {
                        // A failed call stops both indicators but shows no message, and the list
                        // stays empty.
                        refresh.setRefreshing(false);
                        progressbar.setVisibility(View.GONE);
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();

            }
        } else {
            // Offline: the swipe indicator is stopped too, since no callback will arrive to do it.
            refresh.setRefreshing(false);
            progressbar.setVisibility(View.GONE);
            UtilsHelper.showToastMessage(mActivity, "Sorry, No Internet Connection!!!");
        }
    }

    @Override
    @DebugLog
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 100: payment failed, 101: payment succeeded
        if(resultCode == 100){
            // The failure event's amount comes from the text field, not from mAmount; both
            // normally hold the same text because the field is cleared only in onResume.
            Utility.showMessage(getActivity(),getResources().getString(R.string.wrong));
            try {
                Answers.getInstance().logCustom(new CustomEvent("Payment Failed")
                        .putCustomAttribute("amount", cashEditText.getText().toString())
                        .putCustomAttribute("userId", AppSharedPreference.getPreferences(getActivity(), "USER_ID"))
                        .putCustomAttribute("userName",  AppSharedPreference.getPreferences(getActivity(), "USER_NAME")));

            }
            catch (Exception ex){
                ex.printStackTrace();
            }
            try {
                // Integer.parseInt accepts only whole numbers: mAmount "500" gives a price of 500,
                // while "" or "99.50" throws NumberFormatException, which is caught, so no
                // purchase event is logged.
                Answers.getInstance().logPurchase(new PurchaseEvent()

                        .putItemPrice(BigDecimal.valueOf(Integer.parseInt(mAmount)))
                        .putCurrency(Currency.getInstance("INR"))
                        .putItemName("VAS purchased")
                        .putItemType("VAS")
                        .putItemId("")
                        .putSuccess(false));
            }
            catch (Exception ex){
                ex.printStackTrace();
            }
        }else if(resultCode == 101){
            try {
                // The success event parses mAmount the same way, so a non-integer amount skips it
                // without affecting the message below.
                Answers.getInstance().logPurchase(new PurchaseEvent()

                        .putItemPrice(BigDecimal.valueOf(Integer.parseInt(mAmount)))
                        .putCurrency(Currency.getInstance("INR"))
                        .putItemName("Answers Shirt")
                        .putItemType("VAS")
                        .putItemId("sku-350")
                        .putSuccess(true));
            }
            catch (Exception ex){
                ex.printStackTrace();
            }

            // Shown after the logging attempt whatever its outcome; the new balance itself appears
            // when onResume reloads it.
            Utility.showMessage(getActivity(), getResources().getString(R.string.successcash));
        }
    }
}
