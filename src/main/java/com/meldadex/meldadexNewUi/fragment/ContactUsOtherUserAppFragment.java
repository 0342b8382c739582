/*
 * Shows contact details for the app named by a "package_name" argument and lets the user send a
 * text query about it. Once the activity exists, that package name starts a request for the about
 * data. Its success callback shows one card for each non-empty number or address and hides the
 * others. It also stores the raw values in fields that the image click listeners read later to
 * dial, open a chat or compose mail. The submit button posts the query with the same package name,
 * and the result comes back through onResponse or onFailure under code 7777. While a post is in
 * flight, the progress bar takes the place of the submit button, and each result path swaps them
 * back.
 */
package com.meldadex.meldadexNewUi.fragment;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.meldadex.MeldadexApplication;
import com.meldadex.ISTApp.models.aboutus.AboutUs;
import com.meldadex.R;
import com.meldadex.applopfeedapp.models.PostQuery;
import com.meldadex.applopfeedapp.network.ApiInterfacePost;
import com.meldadex.applopfeedapp.network.RestHttpApiClientPost;
import com.meldadex.applopfeedapp.networkserverAPI.CallToServerDataPost;
import com.meldadex.applopfeedapp.networkserverAPI.NetworkCallInterfacePost;
import com.meldadex.utils.AppSharedPreference;
import com.meldadex.utils.LogUtils;
import com.meldadex.utils.UtilsHelper;
import com.meldadex.volley.RequestCallback;

import hugo.weaving.DebugLog;

import java.util.HashMap;

import retrofit2.Call;

public class ContactUsOtherUserAppFragment extends Fragment implements NetworkCallInterfacePost {
    View view;
    @BindView(R.id.contactnumber)
    protected
    TextView contactnumber;
    @BindView(R.id.email)
    protected
    TextView email;
    @BindView(R.id.sales_contact_number)
    protected
    TextView sales_contact_number;
    @BindView(R.id.delivery_contact_number)
    protected
    TextView delivery_contact_number;
    @BindView(R.id.whatsappnumber)
    protected
    TextView whatsappnumber;
    @BindView(R.id.jiocontactnumber)
    protected
    TextView jiocontactnumber;
    @BindView(R.id.nocontact)
    protected
    TextView nocontact;
    @BindView(R.id.contactcardview)
    protected
    CardView contactcardview;
    @BindView(R.id.emailcard)
    protected
    CardView emailcard;
    @BindView(R.id.salescard)
    protected
    CardView salescard;
    @BindView(R.id.deliverycard)
    protected
    CardView deliverycard;
    @BindView(R.id.whatsappcard)
    protected
    CardView whatsappcard;
    @BindView(R.id.jiocard)
    protected
    CardView jiocard;

    @BindView(R.id.whatsappimage)
    protected
    ImageView whatsappimage;
    @BindView(R.id.contactimage)
    protected
    ImageView contactimage;
    @BindView(R.id.emailimage)
    protected
    ImageView emailimage;
    @BindView(R.id.jioimage)
    protected
    ImageView jioimage;
    @BindView(R.id.deliveryimage)
    protected
    ImageView deliveryimage;
    @BindView(R.id.salesimage)
    protected
    ImageView salesimage;

    @BindView(R.id.submit_query_button)
    protected
    TextView submit_query_button;
    @BindView(R.id.query)
    protected
    EditText query;
    @BindView(R.id.progress_bar)
    protected
    ProgressBar progress_bar;
    @BindView(R.id.toolbar)
    protected
    Toolbar toolbar;
    /**
     * Each branch of the about callback that shows a card sets this to true; it is read once
     * afterwards to decide whether to show the no-contact text.
     */
    boolean hasContact = false;
    /**
     * The numbers and address as loaded, without the labels the cards show: the dial, chat and
     * mail taps use these.
     */
    String contactNo = "", emailId = "", salesNo = "", whatsappNo = "", jioNo = "";
    /**
     * Set in onAttach, before the other callbacks here run. It is the context for the about
     * request, the preference write and the log.
     */
    private Activity mActivity;
    /**
     * Stays "" until onActivityCreated copies a non-empty "package_name" argument into it.
     * postMessage sends it as it is, so a query posted without that argument carries an empty
     * package name.
     */
    String packageName = "";

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host context is not an Activity.
        mActivity = (Activity) context;
    }

    /**
     * Inflates the layout, binds the views and registers the submit and image listeners. The
     * listeners read the number fields at click time, so a tap made after the about data loads
     * uses the loaded values.
     */
    @DebugLog
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.contact_us, container, false);
        ButterKnife.bind(this, view);
        submit_query_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an exactly empty query is refused; text made only of spaces passes this
                // check and is posted.
                if (query.getText().toString().equalsIgnoreCase("")) {
                    Toast.makeText(getActivity(), "Enter your query", Toast.LENGTH_SHORT).show();
                } else {
                    postMessage();
                }

            }
        });
        whatsappimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The "smsto:" URI opens a chat compose screen for the number. setPackage
                    // narrows the intent to that one package, so if it is not installed,
                    // startActivity throws and the catch shows the download message. Before the
                    // about data arrives, whatsappNo is "" and the URI carries no number.
                    Uri uri = Uri.parse("smsto:" + whatsappNo);
                    Intent i = new Intent(Intent.ACTION_SENDTO, uri);
                    i.setPackage("com.whatsapp");
                    startActivity(i);
                } catch (Exception er) {
                    Toast.makeText(getActivity(), getString(R.string.downloadwhatsapp), Toast.LENGTH_SHORT).show();
                    er.printStackTrace();
                }
            }
        });
        contactimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // ACTION_DIAL only opens the dialer with the number filled in and places no
                    // call, so no call permission is needed. If no dialer can take the intent, the
                    // exception is only printed.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + contactNo));
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        jioimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Same dial flow as the contact card, but with jioNo, which stays "" until the
                    // about data sets it.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + jioNo));
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        salesimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Same dial flow again, using salesNo.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + salesNo));
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        emailimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The address goes in EXTRA_EMAIL as an array, and the "mailto:" data keeps the
                // chooser to mail apps and names the recipient.
                String[] TO = {"" + emailId};
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                emailIntent.setData(Uri.parse("mailto:" + TO[0]));
                emailIntent.putExtra(Intent.EXTRA_EMAIL, TO);
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Ask a question");
                try {
                    // If startActivity finds no activity for the chooser, the
                    // ActivityNotFoundException becomes the toast below instead of a crash.
                    startActivity(Intent.createChooser(emailIntent, "Send mail..."));
                    Log.i("Finished ", "");
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(getActivity(),
                            "There is no email client installed.", Toast.LENGTH_SHORT).show();
                }
            }

        });
        return view;
    }

    /**
     * The framework recreates fragments through this empty public constructor, so the package name
     * must come from arguments and not from constructor parameters.
     */
    public ContactUsOtherUserAppFragment() {
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Both checks must pass before a request is made. With no arguments, or with a null or
        // empty "package_name", no request is sent and the cards stay as the layout defines them.
        if (getArguments() != null) {
            if (getArguments().getString("package_name") != null && !getArguments().getString("package_name").equalsIgnoreCase("")) {
                packageName = getArguments().getString("package_name");
                UtilsHelper.printLog(mActivity, "packageName 0000 : " + packageName);
                getAppDataFromServer();
            }
        }

    }

    /**
     * Passes two maps to apiService.postMessage. One holds an Authorization value of "Token " plus
     * the stored user token; the other holds the query text and the package name.
     */
    private void postMessage() {
        hidekeyboard();
        // Showing the progress bar and hiding the button blocks a second tap from posting again.
        // The button returns only when onResponse or onFailure puts it back.
        progress_bar.setVisibility(View.VISIBLE);
        submit_query_button.setVisibility(View.GONE);
        HashMap<String, String> params = new HashMap<>();
        params.put("Authorization", "Token " + AppSharedPreference.getPreferences(getActivity(), "usertoken"));
        HashMap<String, String> params2 = new HashMap<>();
        params2.put("query", query.getText().toString());
        params2.put("package_name", packageName);
        /* Create handle for the RetrofitInstance interface*/
        ApiInterfacePost apiService = RestHttpApiClientPost.getClientEvent().create(ApiInterfacePost.class);
        Call<PostQuery> call = apiService.postMessage(
                params, params2);

        // 7777 is the code that onResponse and onFailure match to recognise the reply to this
        // post.
        CallToServerDataPost networkCallHandler = new CallToServerDataPost(getActivity(), this, 7777);
        networkCallHandler.callToServerData(call);
    }

    /**
     * First sets the window's soft-input mode to always hidden, then hides the keyboard from the
     * focused view. When no view has focus, getCurrentFocus returns null; the resulting exception
     * is caught, so only the mode change takes effect.
     */
    public void hidekeyboard() {
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        try {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResponse(Object response, int responseCode) {
        // Codes other than 7777 match no case and are ignored.
        switch (responseCode) {
            case 7777:
                PostQuery postResponse = (PostQuery) response;
                // The button comes back before the checks, so it reappears on every path below.
                submit_query_button.setVisibility(View.VISIBLE);
                try {
                    // Success means a non-null response whose query text is not empty. A null
                    // query makes equalsIgnoreCase throw, and the catch then shows the same
                    // failure message.
                    if (postResponse != null && !postResponse.getQuery().equalsIgnoreCase("")) {
                        progress_bar.setVisibility(View.GONE);
                        Toast.makeText(getActivity(), "Message sent successfullly", Toast.LENGTH_SHORT).show();
                    } else {
                        progress_bar.setVisibility(View.GONE);
                        Toast.makeText(getActivity(), "Unable to sent message Try again later", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception er) {
                    progress_bar.setVisibility(View.GONE);
                    submit_query_button.setVisibility(View.VISIBLE);
                    Toast.makeText(getActivity(), "Unable to sent message Try again later", Toast.LENGTH_SHORT).show();
                    er.printStackTrace();
                }
                break;
        }

    }

    @Override
    public void onFailure(Object response, int responseCode) {
        switch (responseCode) {
            // A failed post restores the button and hides the progress bar, so the user can send
            // the same text again.
            case 7777:
                progress_bar.setVisibility(View.GONE);
                submit_query_button.setVisibility(View.VISIBLE);
                Toast.makeText(getActivity(), "Unable to sent message Try again later", Toast.LENGTH_SHORT).show();
                break;
        }
    }


    /**
     * Saves packageName under the "packagename" preference before the about request goes out
     * through the application's shared rest client. The callback below handles the reply.
     */
    private void getAppDataFromServer() {
        String url = "https://a-pp.meldadex.io/v4/aboutus";
        Log.d("appdata", "appdata");
        AppSharedPreference.setPreferences(mActivity, "packagename", packageName);
        MeldadexApplication.restClient.mGetAppData(mActivity, url, new RequestCallback<AboutUs>() {
            @DebugLog
            @Override
            public void onSuccessRestResponse(Exception error, AboutUs mResponseMessage) {
                try {
                    // A reply with getSuccess false leaves every card unchanged. A null reply
                    // throws here and is caught by the outermost catch.
                    if (mResponseMessage.getSuccess()) {
                        try {
                            // A null latitude is logged as "null" and does not stop the card
                            // updates below.
                            Log.d("dataload", "" + mResponseMessage.getData().getLatitude());
                            Log.d("dataaboutus", "" + mResponseMessage.getData().getJioContactNo());
                            try {
                                if (!mResponseMessage.getData().getContactNo().equalsIgnoreCase("") || !mResponseMessage.getData().getEmail().equalsIgnoreCase("") || !mResponseMessage.getData().getSalesContactNo().equalsIgnoreCase("") || !mResponseMessage.getData().getDeliveryContactNo().equalsIgnoreCase("") || !mResponseMessage.getData().getWatsappNo().equalsIgnoreCase("") || !mResponseMessage.getData().getJioContactNo().equalsIgnoreCase("")) {
                                    Log.d("contact", "no");
                                    // All six cards follow one rule. A non-empty value shows the
                                    // card, sets hasContact and writes a labelled text; each card
                                    // except delivery also stores the value. An empty value hides
                                    // the card.
                                    if (!mResponseMessage.getData().getContactNo().equalsIgnoreCase("")) {
                                        // hasContact is never reset to false, so once set it stays true
                                        // for the life of this fragment.
                                        hasContact = true;
                                        contactcardview.setVisibility(View.VISIBLE);
                                        contactNo = mResponseMessage.getData().getContactNo();
                                        contactnumber.setText("Contact Number : " + contactNo);
                                    } else {
                                        contactcardview.setVisibility(View.GONE);
                                    }
                                    if (!mResponseMessage.getData().getEmail().equalsIgnoreCase("")) {
                                        hasContact = true;
                                        emailcard.setVisibility(View.VISIBLE);
                                        emailId = mResponseMessage.getData().getEmail();
                                        email.setText("Email : " + emailId);
                                    } else {
                                        emailcard.setVisibility(View.GONE);
                                    }
                                    if (!mResponseMessage.getData().getSalesContactNo().equalsIgnoreCase("")) {
                                        hasContact = true;
                                        salescard.setVisibility(View.VISIBLE);
                                        salesNo = mResponseMessage.getData().getSalesContactNo();
                                        sales_contact_number.setText("Sales Contact Number : " + salesNo);
                                    } else {
                                        salescard.setVisibility(View.GONE);
                                    }
                                    if (!mResponseMessage.getData().getDeliveryContactNo().equalsIgnoreCase("")) {
                                        hasContact = true;
                                        deliverycard.setVisibility(View.VISIBLE);
                                        delivery_contact_number.setText("Delivery Contact Number : " + mResponseMessage.getData().getDeliveryContactNo());
                                    } else {
                                        deliverycard.setVisibility(View.GONE);
                                    }
                                    if (!mResponseMessage.getData().getWatsappNo().equalsIgnoreCase("")) {
                                        hasContact = true;
                                        whatsappcard.setVisibility(View.VISIBLE);
                                        whatsappNo = mResponseMessage.getData().getWatsappNo();
                                        whatsappnumber.setText("WhatsApp Contact Number : " + whatsappNo);
                                    } else {
                                        whatsappcard.setVisibility(View.GONE);
                                    }
                                    if (!mResponseMessage.getData().getJioContactNo().equalsIgnoreCase("")) {
                                        hasContact = true;
                                        jiocard.setVisibility(View.VISIBLE);
                                        jioNo = mResponseMessage.getData().getJioContactNo();
                                        jiocontactnumber.setText("Jio Contact Number : " + jioNo);
                                    } else {
                                        jiocard.setVisibility(View.GONE);
                                    }
                                    if (!hasContact) {
                                        nocontact.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    nocontact.setVisibility(View.VISIBLE);
                                }
                            } catch (Exception er) {
                                er.printStackTrace();
                            }

                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }

            @DebugLog
            @Override
            public void onErrorRestResponse(VolleyError error) {
                // Apart from LogUtils.dismissProgressDialog, the error is only printed; no card or
                // text changes.
                LogUtils.dismissProgressDialog();
                error.getMessage();
                error.printStackTrace();
            }
        });
    }
}
