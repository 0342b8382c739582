/*
 * Drives Razorpay Checkout for one payment at a time and reports the backend's verdict back to the
 * calling screen. A single shared instance is filled through chained setters (activity, amount,
 * merchant details, ids), and every later call reads those fields, so setActivity must run before
 * any method that opens checkout or sends a request. The createInvoice methods and sendToRazorpay
 * first obtain or store an id, then open checkout through startPayment. The capture methods post
 * the Razorpay payment id and close the activity with result 101 on success or 100 on failure,
 * though some paths finish or stay open without setting a result.
 */
package com.meldadex.razorpay;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.android.volley.VolleyError;
import com.meldadex.MeldadexApplication;
import com.meldadex.applopfeedapp.network.ApiInterfacePost;
import com.meldadex.applopfeedapp.network.RestHttpApiClientPost;
import com.meldadex.model.CapturePaymentModel;
import com.meldadex.utils.AppPreference;
import com.meldadex.utils.AppSharedPreference;
import com.meldadex.utils.CheckNetworkConnection;
import com.meldadex.utils.LogUtils;
import com.meldadex.utils.Utility;
import com.meldadex.utils.UtilsHelper;
import com.meldadex.volley.RequestCallback;
import com.razorpay.Checkout;

import hugo.weaving.DebugLog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PaymentManager {
    /**
     * Shared instance returned by both getInstance overloads; it is created on first request and
     * kept until setPaymentManager replaces it.
     */
    private static PaymentManager paymentManager = null;
    public static final String TAG = "com/meldadex/razorpay";
    public static final String CURRENCY_TYPE_INR = "INR";
    private int mImageId;
    private AppCompatActivity activity;
    private String merchantName;
    private String merchantEmail;
    private String merchantPhoneNo;
    private String description;
    private int ticket;
    private String participants;
    private int no_of_participants;
    /**
     * Order id kept by sendToRazorpay and posted as order_id by capturePaymentBusiness; it stays
     * empty unless sendToRazorpay has run.
     */
    String orderid="";
    private String event;
    private String razorpayPaymentId;
    /**
     * Whole currency units. Invoice and business requests send it as-is, while startPayment
     * appends two zeros to reach subunits.
     */
    private int amount;
    /**
     * Starts empty. The invoice responses overwrite it with invoiceId or topup_id, and
     * capturePaymentRetry and capturePaymentAddCash send it back under those names.
     */
    private String invoiceId ="";
    /**
     * When true, createInvoiceAgainstPayment skips invoice creation and opens checkout at once,
     * reusing whatever invoiceId is already stored.
     */
    private Boolean retryPolicy =false;
    /**
     * Passed straight to Checkout.setFullScreenDisable in startPayment, so checkout opens with
     * full screen disabled unless this is changed first.
     */
    private Boolean setFullScreenDisabled  = true;
    public static PaymentManager getPaymentManager() {
        return paymentManager;
    }

    /**
     * Replaces the shared instance; passing null makes the next getInstance call build a fresh one
     * with all fields reset.
     */
    public static void setPaymentManager(PaymentManager paymentManager) {
        PaymentManager.paymentManager = paymentManager;
    }

    public static PaymentManager getInstance() {

        if (paymentManager == null) {
            paymentManager = new PaymentManager();
            return paymentManager;
        } else {
            return paymentManager;
        }
    }

    /**
     * The context argument is never read, so this behaves exactly like getInstance().
     */
    public static PaymentManager getInstance(Context context) {

        if (paymentManager == null) {
            paymentManager = new PaymentManager();
            return paymentManager;
        } else {
            return paymentManager;
        }
    }

    @DebugLog
    public String getMerchantName() {
        return merchantName;
    }

    public String getEvent() {
        return event;
    }

    public PaymentManager setEvent(String event) {
        this.event = event;
        return this;
    }

    @DebugLog
    public int getTicket() {
        return ticket;
    }

    @DebugLog
    public PaymentManager setTicket(int ticket) {
        this.ticket = ticket;
        return this;
    }

    @DebugLog
    public String getParticipants() {
        return participants;
    }

    @DebugLog
    public PaymentManager setParticipants(String participants) {
        this.participants = participants;
        return this;
    }

    @DebugLog
    public int getNo_of_participants() {
        return no_of_participants;
    }

    @DebugLog
    public PaymentManager setNo_of_participants(int no_of_participants) {
        this.no_of_participants = no_of_participants;
        return this;
    }

    @DebugLog
    public PaymentManager setMerchantName(String merchantName) {
        this.merchantName = merchantName;
        return this;
    }

    @DebugLog
    public PaymentManager setMerchantEmail(String merchantEmail) {
        this.merchantEmail = merchantEmail;
        return this;
    }

    @DebugLog
    public PaymentManager setMerchantPhoneNo(String merchantPhoneNo) {
        this.merchantPhoneNo = merchantPhoneNo;
        return this;
    }

    @DebugLog
    public String getRazorpayPaymentId() {
        return razorpayPaymentId;
    }

    @DebugLog
    public PaymentManager setRazorpayPaymentId(String razorpayPaymentId) {
        this.razorpayPaymentId = razorpayPaymentId;
        return this;
    }

    @DebugLog
    public Boolean getRetryPolicy() {
        return retryPolicy;
    }

    @DebugLog
    public PaymentManager setRetryPolicy(Boolean retryPolicy) {
        this.retryPolicy = retryPolicy;
        return this;
    }

    @DebugLog
    public String getInvoiceId() {
        return invoiceId;
    }

    @DebugLog
    public PaymentManager setInvoiceId(String invoiceId) {
        this.invoiceId = invoiceId;
        return this;
    }

    @DebugLog
    public int getAmount() {
        return amount;
    }

    @DebugLog
    public Boolean getSetFullScreenDisabled() {
        return setFullScreenDisabled;
    }

    @DebugLog
    public PaymentManager setSetFullScreenDisabled(Boolean setFullScreenDisabled) {
        this.setFullScreenDisabled = setFullScreenDisabled;
        return this;
    }

    @DebugLog
    public PaymentManager setAmount(int amount) {
        this.amount = amount;
        return this;
    }

    @DebugLog
    public String getDescription() {
        return description;
    }

    @DebugLog
    public String getMerchantEmail() {
        return merchantEmail;
    }

    @DebugLog
    public String getMerchantPhoneNo() {
        return merchantPhoneNo;
    }

    @DebugLog
    public PaymentManager setDescription(String description) {
        this.description = description;
        return this;
    }

    @DebugLog
    public int getImageId() {
        return mImageId;
    }

    @DebugLog
    public PaymentManager setImageId(int imageId) {
        this.mImageId = imageId;
        return this;
    }

    @DebugLog
    public AppCompatActivity getActivity() {
        return activity;
    }

    @DebugLog
    public PaymentManager setActivity(AppCompatActivity mAppCompatActivity) {
        this.activity = mAppCompatActivity;
        return this;
    }

    /**
     * Builds a new Checkout each call from the current fields, so every setter must have run
     * before this. Any exception from building options or opening checkout is logged and
     * swallowed; no activity result is set and the screen stays open.
     */
    @DebugLog
    public void startPayment() {
        final Checkout checkout = new Checkout();
        checkout.setImage(getImageId());
        checkout.setFullScreenDisable(getSetFullScreenDisabled());
        final Activity activity = getActivity();
        try {
            JSONObject options = new JSONObject();
            options.put("name", getMerchantName());
            options.put("prefill.email", getMerchantEmail());
            options.put("prefill.contact", getMerchantPhoneNo());
            options.put("description", getDescription());
            options.put("currency", CURRENCY_TYPE_INR);
            // Turns whole units into subunits by string concatenation, so an amount of 250 is sent
            // as "25000", and 0 becomes "000".
            options.put("amount", getAmount() + "00"); // pass amount in currency subunits

            checkout.open(activity, options);

        } catch (final Exception e) {
            Log.e(TAG, "Error in starting Razorpay Checkout", e);
        }
    }

    /**
     * Checks connectivity before building a request. With no connection, only a toast is shown and
     * the activity stays open with no result set.
     */
    public void capturePayment() {
        if (CheckNetworkConnection.isConnectionAvailable(getActivity())) {
        try {
            ApiInterfacePost apiService =
                    RestHttpApiClientPost.getClient().create(ApiInterfacePost.class);
            Map<String, String> params = new HashMap<>();
            // getRazorpayPaymentId must already hold the id from checkout, or the backend receives
            // a null payment id.
            params.put("razorpay_payment_id", getRazorpayPaymentId());

            Log.d("Received result : ", "RAZORPAY API_RAZOR_PAYMENT_ID" + getRazorpayPaymentId());
            Log.d("Received result : ", "RAZORPAY API_HEADER_USER_ID" + AppSharedPreference.getPreferences(getActivity(), "USER_APP_ID"));
            Map<String, String> headers = new HashMap<>();
            // The backend identifies the app through this header, read from the USER_APP_ID shared
            // preference.
            headers.put("appid", AppSharedPreference.getPreferences(getActivity(), "USER_APP_ID"));
            Call<CapturePaymentModel> call;
            // Both operands are fixed strings that never match, so capturePayment is the call that
            // is sent and capturePaymentTest is not reached.
            if ("real".equalsIgnoreCase("testing")) {
                call = apiService.capturePaymentTest(headers, params);
            } else {
                call = apiService.capturePayment(headers, params);
            }
            call.enqueue(new Callback<CapturePaymentModel>() {
                @Override
                public void onResponse(Call<CapturePaymentModel> call,
                                       Response<CapturePaymentModel> response) {

                    // Retrofit leaves the body null for non-2xx replies or unparsable ones, and
                    // the null check below sends those cases to result 100.
                    CapturePaymentModel capturePaymentModel = response.body();
                    try {
                        if (capturePaymentModel != null && capturePaymentModel.isSuccess()) {
                            AppSharedPreference.setBooleanPreferences(getActivity(), "USER_APP_STATUS", true);
                            // The package name is stored only when non-null, non-empty and not the
                            // literal text "null", so a missing value keeps any earlier stored
                            // one.
                            if (capturePaymentModel.getPackageName() != null && !capturePaymentModel.getPackageName().equalsIgnoreCase("") && !capturePaymentModel.getPackageName().equalsIgnoreCase("null"))
                                AppSharedPreference.setPreferences(getActivity(), "USER_APP_PACKAGE_NAME", capturePaymentModel.getPackageName());
                            if (capturePaymentModel.getAppState() != null && !capturePaymentModel.getAppState().equalsIgnoreCase(""))
                                AppSharedPreference.setPreferences(getActivity(), "APPSTATUS_APP_STATE", capturePaymentModel.getAppState());
                            if (capturePaymentModel.getPaymentStatus() != null && !capturePaymentModel.getPaymentStatus().equalsIgnoreCase(""))
                                AppSharedPreference.setPreferences(getActivity(), "APPSTATUS_PAYMENT_STATUS", capturePaymentModel.getPaymentStatus());
                            // Only a true live flag is written, so a false reply leaves the
                            // previously stored APPSTATUS_APP_LIVE unchanged.
                            if (capturePaymentModel.isAppLive()) {
                                AppSharedPreference.setBooleanPreferences(getActivity(), "APPSTATUS_APP_LIVE", capturePaymentModel.isAppLive());

                            }
                            // 101 reports success and 100 reports failure to the activity that
                            // started this screen; each branch here then finishes the activity.
                            getActivity().setResult(101);
                        } else {
                            getActivity().setResult(100);
                        }
                        getActivity().finish();

                    } catch (Exception e) {
                        e.printStackTrace();
                        getActivity().setResult(100);
                        getActivity().finish();
                    }
                }

                @Override
                public void onFailure(Call<CapturePaymentModel> call, Throwable t) {
                    Log.e(TAG, t.toString());
                    UtilsHelper.showToastMessage(getActivity(), "Something went wrong");
                    getActivity().setResult(100);
                    getActivity().finish();
                }
            });
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        }
        else {
            UtilsHelper.showToastMessage(getActivity(), "Sorry, No Internet Connection!!!");
        }
    }

    @NonNull
    @DebugLog
    private String scrapInvoiceFromResponse(String url) {
        // Cuts the invoice part out of the url, dropping two characters at each end
        return url.substring(url.indexOf("selectTypeText/") + 2, url.length() - 2);
    }

    /**
     * Sends invoiceId, the payment id and source to the pay endpoint behind a progress dialog,
     * which both callbacks dismiss. A "paid" status gives result 101. Any other status finishes
     * without calling setResult here. A parse error or network error leaves the screen open.
     */
    @DebugLog
    public void capturePaymentRetry() {
        String url = "https://pay.example/paynow/";
        HashMap<String, String> mDataMap = new HashMap<String, String>();

        try {
            mDataMap.put("invoiceId", getInvoiceId());
            mDataMap.put("razorpay_payment_id", getRazorpayPaymentId());
            mDataMap.put("source", "totalTax");
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d(TAG, "JSON output: " + mDataMap.toString());
        LogUtils.showProgressDialog(getActivity(), "Loading");

        MeldadexApplication.restClient.mCapturePayment(getActivity(), url, new RequestCallback<String>() {
            @Override
            public void onSuccessRestResponse(Exception e1, String response) {

                LogUtils.dismissProgressDialog();

                JSONObject jsonObj;
                try {
                    jsonObj = new JSONObject(response);
                    Log.e("Received result : ", response.toString());

                    // getString throws when status is absent, so that case falls to the catch
                    // below and the activity is not finished.
                    if (jsonObj.getString("status").equals("paid")) {
                        getActivity().setResult(101);
                        Utility.showMessage(getActivity(), "Payment done successfully");
                        getActivity().finish();
                    } else {
                        getActivity().finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    LogUtils.dismissProgressDialog();

                }
            }

            @Override
            public void onErrorRestResponse(VolleyError error) {
                LogUtils.dismissProgressDialog();
                error.getMessage();
                error.printStackTrace();
            }
        }, mDataMap);
    }

    /**
     * Confirms a top-up by posting the stored topup id (kept in invoiceId) with the payment id.
     * success true gives result 101 and false gives 100, both finishing the activity. A missing
     * success key or unparsable body is caught, and the screen stays open. No progress dialog is
     * shown here, though the error paths call dismiss.
     */
    @DebugLog
    public void capturePaymentAddCash() {
        String url = "https://bot.example/bot/capturePayment";
        HashMap<String, String> mDataMap = new HashMap<String, String>();

        try {
            mDataMap.put("topup_id", getInvoiceId());
            mDataMap.put("razorpay_payment_id", getRazorpayPaymentId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d(TAG, "JSON output: " + mDataMap.toString());
        MeldadexApplication.restClient.mCapturePaymentAddCash(getActivity(), url, new RequestCallback<String>() {
            @Override
            public void onSuccessRestResponse(Exception e1, String response) {

                JSONObject jsonObj;
                try {
                    jsonObj = new JSONObject(response);
                    Log.e("Received result : ", response.toString());

                    if (jsonObj.getBoolean("success")) {
                        getActivity().setResult(101);
                        Utility.showMessage(getActivity(), "Payment done successfully");
                        getActivity().finish();
                    } else {
                        // Uses the activity field directly; it is the same object getActivity
                        // returns.
                        Utility.showMessage(activity, "Payment failed");
                        getActivity().setResult(100);
                        getActivity().finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    LogUtils.dismissProgressDialog();

                }
            }

            @Override
            public void onErrorRestResponse(VolleyError error) {
                LogUtils.dismissProgressDialog();
                error.getMessage();
                error.printStackTrace();
            }
        }, mDataMap);
    }

    /**
     * Uses retryPolicy to choose the path. When it is true, checkout opens straight away with the
     * current invoiceId. Otherwise an invoice is created first and checkout opens from the success
     * callback, so startPayment always runs after the fields are set.
     */
    @DebugLog
    public void createInvoiceAgainstPayment() {

        if (getRetryPolicy()) {
            startPayment();
        } else {
            String url = "https://api.example/api//createInvoiceForPay/";
            HashMap<String, String> mDataMap = new HashMap<String, String>();
            HashMap<String, String> mFileDataMap = new HashMap<String, String>();
            try {
                mDataMap.put("amount", getAmount() + "");
                mDataMap.put("description", getDescription());
                // The totalTax parameter carries the value from getInvitedContactNumber for this
                // activity.
                mDataMap.put("totalTax", AppPreference.getInstance().getInvitedContactNumber(activity));
                mDataMap.put("commission_by", "rupiya_merchant");
            } catch (Exception e) {
                e.printStackTrace();
            }
            Log.d(TAG, "JSON output: " + mDataMap.toString());
            LogUtils.showProgressDialog(getActivity(), "Loading");
            // Sent with an empty file map alongside the form fields.
            MeldadexApplication.restClient.mCreateInvoiceAgainstPaymentToUser(getActivity(), url, new RequestCallback<String>() {
                @Override
                public void onSuccessRestResponse(Exception e1, String response) {
                    LogUtils.dismissProgressDialog();
                    JSONObject jsonObj;
                    try {
                        jsonObj = new JSONObject(response);
                        Log.e("Received result : ", response.toString());
                        // When success is false nothing more happens: the dialog is already
                        // dismissed, checkout does not open, and the screen stays open.
                        if (jsonObj.getBoolean("success")) {
                            try {
                                // If invoiceId is missing, the user is told, but checkout still
                                // opens below with whatever invoiceId was stored before.
                                invoiceId = jsonObj.getString("invoiceId");
                                setInvoiceId(invoiceId);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                Utility.showMessage(activity, "invoice not received");
                            }
                            startPayment();
                            // The message field is only logged, and its absence is ignored,
                            // because checkout has already been opened by this point.
                            try {
                                String msg = jsonObj.getString("message");
                                Log.e("message", msg);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        LogUtils.dismissProgressDialog();
                        Utility.showMessage(activity, "Something went wrong + " + e.getMessage());

                    }

                }

                @Override
                public void onErrorRestResponse(VolleyError error) {
                    LogUtils.dismissProgressDialog();
                    error.getMessage();
                    error.printStackTrace();
                }
            }, mDataMap, mFileDataMap);
        }
    }
    /**
     * Creates a top-up for the current amount and stores the returned topup_id in invoiceId, for
     * capturePaymentAddCash to send back later. Checkout opens only when success is true. If
     * topup_id is absent, only a stack trace is printed and checkout still opens with the old id.
     */
    public void createInvoiceAgainstAddCash() {
        String url = "https://bot.example/bot/initiateTopup";
            HashMap<String, String> mDataMap = new HashMap<String, String>();
            try {
                mDataMap.put("amount", getAmount() + "");
            } catch (Exception e) {
                e.printStackTrace();
            }
            Log.d(TAG, "JSON output: " + mDataMap.toString());
            MeldadexApplication.restClient.mCreateInvoiceAgainstAddCash(getActivity(), url, new RequestCallback<String>() {
                @Override
                public void onSuccessRestResponse(Exception e1, String response) {

                        JSONObject jsonObj;
                        try {
                            jsonObj = new JSONObject(response);
                            Log.e("Received result : ", response.toString());
                            if (jsonObj.getBoolean("success")) {
                                try {
                                    invoiceId = jsonObj.getString("topup_id");
                                    Log.d(" ", jsonObj.getString("topup_id"));
                                    setInvoiceId(invoiceId);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                startPayment();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            LogUtils.dismissProgressDialog();
                            Utility.showMessage(getActivity(), "Something went wrong + " + e.getMessage());

                        }

                }

                @Override
                public void onErrorRestResponse(VolleyError error) {
                    LogUtils.dismissProgressDialog();
                    error.getMessage();
                    error.printStackTrace();
                }
            }, mDataMap);
    }
    /**
     * Keeps the order id for capturePaymentBusiness, then opens checkout. The order id must be
     * stored here before that capture runs, or it sends an empty order_id.
     */
    public void sendToRazorpay(String orderid){
        this.orderid =orderid;
        startPayment();
    }
    /**
     * Posts the amount in whole units, the payment id and the stored order id. Every outcome
     * finishes the activity: success true gives 101, while false, an unreadable body or a network
     * error gives 100 with a failure message.
     */
    public void capturePaymentBusiness() {
        String url = "https://api.example/business-payment/user-payment-to-provider/";
        HashMap<String, String> mDataMap1 = new HashMap<String, String>();

        try {
            mDataMap1.put("amount",String.valueOf(getAmount()));
            mDataMap1.put("payment_id",getRazorpayPaymentId());

            mDataMap1.put("order_id",orderid);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d(TAG, "JSON output: " + mDataMap1.toString());
        MeldadexApplication.restClient.mCreateInvoiceAgainstAddCashBusiness(getActivity(), url, new RequestCallback<String>() {
            @Override
            public void onSuccessRestResponse(Exception e1, String response) {

                JSONObject jsonObj;
                try {
                    jsonObj = new JSONObject(response);
                    Log.e("Received result : ", response.toString());

                    if (jsonObj.getBoolean("success")) {
                        getActivity().setResult(101);
                        Utility.showMessage(getActivity(), "Payment done successfully");
                        getActivity().finish();
                    } else {
                        getActivity().setResult(100);
                        Utility.showMessage(getActivity(), "Payment cannot be done successfully");
                        getActivity().finish();
                    }
                } catch (JSONException e) {
                    // A missing success key lands here as well, so it is treated the same as a
                    // failed payment.
                    e.printStackTrace();
                    getActivity().setResult(100);
                    Utility.showMessage(getActivity(), "Payment cannot be done successfully");
                    getActivity().finish();

                }
            }

            @Override
            public void onErrorRestResponse(VolleyError error) {
                getActivity().setResult(100);
                Utility.showMessage(getActivity(), "Payment cannot be done successfully");
                getActivity().finish();
            }
        }, mDataMap1);
    }
}
