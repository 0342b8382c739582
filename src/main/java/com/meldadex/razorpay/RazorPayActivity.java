/*
 * Reads payment details from the launching intent, loads them into the PaymentManager singleton
 * and starts one of four payment flows. Razorpay checkout reports back through the
 * PaymentResultListener callbacks below. onPaymentSuccess reads the pay-app mode again and calls
 * the capture method for that mode, so the mode must stay the same between onCreate and the
 * callback. onPaymentError only logs the code, sets result 100 and closes the activity.
 */
package com.meldadex.razorpay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.Toast;

import com.meldadex.adapter.MeldadexBot;
import com.razorpay.Checkout;
import com.razorpay.PaymentResultListener;

import hugo.weaving.DebugLog;

/**
 * Configures the PaymentManager singleton from intent extras and starts a payment. The branch
 * taken depends on MeldadexBot.getInstance().getPayApp() (1 to 4); any other value leaves the
 * activity open with nothing started.
 */
public class RazorPayActivity extends AppCompatActivity implements PaymentResultListener {
    /**
     * Holds whatever the setter chain returned; the mode-2 start and both callbacks reach
     * PaymentManager through getInstance() instead.
     */
    PaymentManager paymentManager;
    /**
     * Read only in mode 1, from the "extra_retry_payment" extra, which defaults to false.
     */
    Boolean RETRY_PAYMENT = false;
    private Context context=this;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            Intent intent = getIntent();
            if(MeldadexBot.getInstance().getPayApp() == 2) {
                String merchantName = intent.getStringExtra("merchantName");
                String description = intent.getStringExtra("merchant_description");
                String merchantPhoneNo = intent.getStringExtra("merchantPhoneNo");
                String merchantEmail = intent.getStringExtra("merchantEmail");
                String amount = intent.getStringExtra("merchant_amount");
                String invoiceId = intent.getStringExtra("extra_invoice_id");
                // Mode 2 needs a whole-number string: "250" gives 250, while "250.5" or a missing
                // extra throws, which the catch below turns into the "Enter valid amount" toast.
                int amount2 = Integer.parseInt(amount);
                if (merchantName != null && description != null && String.valueOf(amount2) != null) {
                    Log.d("com/meldadex/razorpay", "merchantName : " + merchantName + " description : " + description + " amount : " + amount2);
                } else {
                    Log.d("com/meldadex/razorpay", "no no");
                }
                paymentManager = PaymentManager.getInstance()
                        .setActivity(this)
                        .setMerchantName(merchantName)
                        .setAmount(amount2)
                        .setMerchantEmail(merchantEmail)
                        .setMerchantPhoneNo(merchantPhoneNo)
                        .setDescription(description);

                // Started on the singleton only after every setter above has run, so the checkout
                // sees the configured values.
                PaymentManager.getInstance().startPayment();
            }
            else if(MeldadexBot.getInstance().getPayApp() == 1) {
                String merchantName = intent.getStringExtra("merchantName");
                String description = intent.getStringExtra("merchant_description");
                String amount = intent.getStringExtra("merchant_amount");
                String invoiceId = intent.getStringExtra("extra_invoice_id");
                RETRY_PAYMENT = getIntent().getBooleanExtra("extra_retry_payment", false);
                if (merchantName != null && description != null) {
                    Log.d("com/meldadex/razorpay", "merchantName : " + merchantName + " description : " + description);
                } else {
                    Log.d("com/meldadex/razorpay", "no no");
                }
                // Parses a decimal and rounds half up, so "99.5" gives 100 and "99.4" gives 99; a
                // null amount throws and lands in the catch.
                long total = Math.round(Double.valueOf(amount));

                paymentManager = PaymentManager.getInstance()
                        .setActivity(this)
                        .setMerchantName(merchantName)
                        .setAmount(Integer.parseInt(String.valueOf(total)))
                        .setDescription(description);

                // Retry policy and invoice id are applied only on a retry, and the invoice id only
                // when the extra is present.
                if (RETRY_PAYMENT) {
                    paymentManager.setRetryPolicy(true);
                    if (invoiceId != null) paymentManager.setInvoiceId(invoiceId);
                }

                // Mode 1 starts by creating an invoice rather than by calling startPayment.
                paymentManager.createInvoiceAgainstPayment();
            }
            else if(MeldadexBot.getInstance().getPayApp() == 3){

                String description = intent.getStringExtra("merchant_description");
                String amount = intent.getStringExtra("merchant_amount");
                long total = Math.round(Double.valueOf(amount));

                paymentManager = PaymentManager.getInstance()
                        .setActivity(this)
                        .setMerchantName("")
                        .setAmount(Integer.parseInt(String.valueOf(total)))
                        .setDescription(description);
                // Mode 3 passes an empty merchant name and starts through the add-cash invoice.
                paymentManager.createInvoiceAgainstAddCash();
            }
            else if(MeldadexBot.getInstance().getPayApp() == 4){

                String description = intent.getStringExtra("merchant_description");
                String amount = intent.getStringExtra("merchant_amount");
                String orderid = intent.getStringExtra("orderid");
                long total = Math.round(Double.valueOf(amount));

                paymentManager = PaymentManager.getInstance()
                        .setActivity(this)
                        .setMerchantName("")
                        .setAmount(Integer.parseInt(String.valueOf(total)))
                        .setDescription(description);
                
                // The "orderid" extra is passed as read, even when it is null.
                paymentManager.sendToRazorpay(orderid);


            }
        }
        catch (Exception er){
            // Any exception from the branches above, including the PaymentManager calls, ends up
            // here, not only parsing errors.
            er.printStackTrace();

            Toast.makeText(context,"Enter valid amount",Toast.LENGTH_SHORT).show();
            // Closing the activity here means no payment callback is expected for this launch.
            finish();
        }
        }




    @DebugLog
    @Override
    public void onPaymentSuccess(String s) {
        try{
            // Each mode stores the payment id first, because the matching capture method works
            // from the id held in the singleton.
            if(MeldadexBot.getInstance().getPayApp() == 2) {
                PaymentManager.getInstance().setRazorpayPaymentId(s);
                PaymentManager.getInstance().capturePayment();
            }
            else if(MeldadexBot.getInstance().getPayApp() == 1){
                PaymentManager.getInstance().setRazorpayPaymentId(s);
                PaymentManager.getInstance().capturePaymentRetry();
            }
            else if(MeldadexBot.getInstance().getPayApp() == 3){
                PaymentManager.getInstance().setRazorpayPaymentId(s);
                PaymentManager.getInstance().capturePaymentAddCash();
            }
            else if(MeldadexBot.getInstance().getPayApp() == 4){
                PaymentManager.getInstance().setRazorpayPaymentId(s);
                PaymentManager.getInstance().capturePaymentBusiness();
            }
        } catch (Exception e) {
            // Exceptions here are only printed; the activity stays open and sets no result.
            e.printStackTrace();
        }
        Log.d("razorpayment_id", PaymentManager.getInstance().getRazorpayPaymentId());

    }


    @DebugLog
    @Override
    public void onPaymentError(int i, String s) {
        Log.d("com/meldadex/razorpay", "There was a network error, like internet connection going down etc.");

        // Only these three Checkout codes get a specific log line; any other code skips straight
        // to the result below.
        if (i == Checkout.NETWORK_ERROR) {
            Log.d("com/meldadex/razorpay", "There was a network error, like internet connection going down etc.");

        } else if (i == Checkout.INVALID_OPTIONS) {
            Log.d("com/meldadex/razorpay", "In case of issue in options passed in checkout.open");
        } else if (i == Checkout.PAYMENT_CANCELED) {
            Log.d("com/meldadex/razorpay", "User cancelled the payment");
        }

        // Result 100 is set for every error, cancellation included, so the caller cannot tell them
        // apart from the result code.
        setResult(100);
        finish();
    }
}
