/*
 * Shows contact channels taken from the fragment arguments and lets the user send a free-text
 * query to the server. onCreateView binds views with ButterKnife and tints the icons with the
 * stored primary colour. It also makes the icons launch dial, mail or messaging intents, and shows
 * one card per non-empty argument, falling back to a no-contact label. Submitting a query goes
 * through postMessage, which hands a Retrofit call tagged 7777 to CallToServerDataPost. The answer
 * comes back through onResponse or onFailure with that tag; both restore the submit button and
 * hide the progress bar.
 */
package com.meldadex.ISTApp.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meldadex.ISTApp.adapters.QueryAdapter;
import com.meldadex.R;
import com.meldadex.applopfeedapp.models.PostQuery;
import com.meldadex.applopfeedapp.network.ApiInterfacePost;
import com.meldadex.applopfeedapp.network.RestHttpApiClientPost;
import com.meldadex.applopfeedapp.networkserverAPI.CallToServerDataPost;
import com.meldadex.applopfeedapp.networkserverAPI.NetworkCallInterfacePost;
import com.meldadex.utils.AppPreference;
import com.meldadex.utils.AppSharedPreference;

import hugo.weaving.DebugLog;

import java.util.HashMap;

import retrofit2.Call;

public class ContactUsFragment extends Fragment implements NetworkCallInterfacePost {
    View view;
    @BindView(R.id.query)
    protected EditText query;
    @BindView(R.id.submit_query_button)
    protected TextView submit_query_button;
    RecyclerView recyclerView;
    TextView noproduct;
    QueryAdapter queryAdapter;
    ProgressBar progressBar;
    Button submit;
    EditText subject;
    /**
     * Turns true as soon as any card is shown. If it is still false after all six checks, the
     * no-contact label appears.
     */
    boolean anyContactShown = false;
    CardView contact;
    @BindView(R.id.toolbar)
    protected Toolbar toolbar;

    @BindView(R.id.emailimage)
    protected ImageView emailimage;
    @BindView(R.id.contactimage)
    protected ImageView contactimage;
    @BindView(R.id.whatsappimage)
    protected ImageView whatsappimage;
    @BindView(R.id.salesimage)
    protected ImageView salesimage;
    @BindView(R.id.deliveryimage)
    protected ImageView deliveryimage;
    @BindView(R.id.jioimage)
    protected ImageView jioimage;

    @BindView(R.id.jiocard)
    protected CardView jiocard;
    @BindView(R.id.email)
    protected TextView email;
    @BindView(R.id.nocontact)
    protected TextView nocontact;
    @BindView(R.id.contactcardview)
    protected CardView contactcardview;
    @BindView(R.id.emailcard)
    protected CardView emailcard;
    @BindView(R.id.salescard)
    protected CardView salescard;
    @BindView(R.id.deliverycard)
    protected CardView deliverycard;
    @BindView(R.id.whatsappcard)
    protected CardView whatsappcard;

    @BindView(R.id.jiocontactnumber)
    protected TextView jiocontactnumber;
    @BindView(R.id.contactnumber)
    protected TextView contactnumber;
    @BindView(R.id.whatsappnumber)
    protected TextView whatsappnumber;
    @BindView(R.id.sales_contact_number)
    protected TextView sales_contact_number;
    @BindView(R.id.delivery_contact_number)
    protected TextView delivery_contact_number;

    @BindView(R.id.progress_bar)
    protected ProgressBar progress_bar;

    @DebugLog
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.contact_us, container, false);
        // Must run before any bound field is used below.
        ButterKnife.bind(this, view);
        // The button colour and all six tints share one try. All use the same colour string, so a
        // malformed value fails on the first call and no view is recoloured.
        try {
            submit_query_button.setTextColor(Color.parseColor(AppPreference.getInstance().getColorPrimary(getActivity())));
            contactimage.setColorFilter(Color.parseColor(AppPreference.getInstance().getColorPrimary(getActivity())), android.graphics.PorterDuff.Mode.SRC_IN);
            emailimage.setColorFilter(Color.parseColor(AppPreference.getInstance().getColorPrimary(getActivity())), android.graphics.PorterDuff.Mode.SRC_IN);
            jioimage.setColorFilter(Color.parseColor(AppPreference.getInstance().getColorPrimary(getActivity())), android.graphics.PorterDuff.Mode.SRC_IN);
            salesimage.setColorFilter(Color.parseColor(AppPreference.getInstance().getColorPrimary(getActivity())), android.graphics.PorterDuff.Mode.SRC_IN);
            deliveryimage.setColorFilter(Color.parseColor(AppPreference.getInstance().getColorPrimary(getActivity())), android.graphics.PorterDuff.Mode.SRC_IN);
            whatsappimage.setColorFilter(Color.parseColor(AppPreference.getInstance().getColorPrimary(getActivity())), android.graphics.PorterDuff.Mode.SRC_IN);
        } catch (Exception er) {
            er.printStackTrace();
        }

        submit_query_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an exactly empty query is rejected; whitespace-only text still goes to
                // postMessage.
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
                    // The number is read from the arguments at click time. The smsto intent is
                    // pinned to one package, so if that app is absent startActivity throws and the
                    // catch shows the download hint.
                    Uri uri = Uri.parse("smsto:" + getArguments().getString("whatsapp"));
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
                    // ACTION_DIAL only opens the dialer with the number filled in and needs no
                    // call permission. The next two icons use the same pattern with their own
                    // argument keys.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getArguments().getString("contact")));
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
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getArguments().getString("jio")));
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
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getArguments().getString("sales")));
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }
        });
        emailimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The address goes into both the mailto data and EXTRA_EMAIL. The chooser lets the
                // user pick a mail app; with none installed, ActivityNotFoundException is caught
                // and a toast is shown.
                String[] TO = {getArguments().getString("email")};

                Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                emailIntent.setData(Uri.parse("mailto:" + TO[0]));
                emailIntent.putExtra(Intent.EXTRA_EMAIL, TO);
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Ask a question");

                try {
                    startActivity(Intent.createChooser(emailIntent, "Send mail..."));
                    Log.i("Finished ", "");
                } catch (android.content.ActivityNotFoundException ex) {
                    Toast.makeText(getActivity(), "There is no email client installed.", Toast.LENGTH_SHORT).show();
                }
            }

        });
        // Each of the six keys is expected. A missing key makes getString return null,
        // equalsIgnoreCase then throws, and the catch skips every later card and the no-contact
        // check. For example, arguments with contact "" and a set email show only the email card
        // and keep nocontact hidden.
        if (getArguments() != null) {
            try {
                Log.d("contactno", getArguments().getString("contact"));
                if (!getArguments().getString("contact").equalsIgnoreCase("")) {
                    anyContactShown = true;
                    contactcardview.setVisibility(View.VISIBLE);
                    contactnumber.setText("Contact Number : " + getArguments().getString("contact"));
                } else {
                    contactcardview.setVisibility(View.GONE);
                }
                if (!getArguments().getString("email").equalsIgnoreCase("")) {
                    anyContactShown = true;
                    emailcard.setVisibility(View.VISIBLE);
                    email.setText("Email : " + getArguments().getString("email"));
                } else {
                    emailcard.setVisibility(View.GONE);
                }
                if (!getArguments().getString("sales").equalsIgnoreCase("")) {
                    anyContactShown = true;
                    salescard.setVisibility(View.VISIBLE);
                    sales_contact_number.setText("Sales Contact Number : " + getArguments().getString("sales"));
                } else {
                    salescard.setVisibility(View.GONE);
                }
                if (!getArguments().getString("delivery").equalsIgnoreCase("")) {
                    anyContactShown = true;
                    deliverycard.setVisibility(View.VISIBLE);
                    delivery_contact_number.setText("Delivery Contact Number : " + getArguments().getString("delivery"));
                } else {
                    deliverycard.setVisibility(View.GONE);
                }
                if (!getArguments().getString("whatsapp").equalsIgnoreCase("")) {
                    anyContactShown = true;
                    whatsappcard.setVisibility(View.VISIBLE);
                    whatsappnumber.setText("WhatsApp Contact Number : " + getArguments().getString("whatsapp"));
                } else {
                    whatsappcard.setVisibility(View.GONE);
                }
                if (!getArguments().getString("jio").equalsIgnoreCase("")) {
                    anyContactShown = true;
                    jiocard.setVisibility(View.VISIBLE);
                    jiocontactnumber.setText("Jio Contact Number : " + getArguments().getString("jio"));
                } else {
                    jiocard.setVisibility(View.GONE);
                }
                if (!anyContactShown) {
                    nocontact.setVisibility(View.VISIBLE);
                }
            } catch (Exception er) {
                er.printStackTrace();
            }
        }
        return view;
    }

    /**
     * Swaps the submit button for the progress bar so the query cannot be resent while the call
     * runs. onResponse and onFailure undo the swap.
     */
    private void postMessage() {
        hidekeyboard();
        progress_bar.setVisibility(View.VISIBLE);
        submit_query_button.setVisibility(View.GONE);
        HashMap<String, String> params2 = new HashMap<String, String>();
        // The stored user token goes into the Authorization header as "Token " plus its value. The
        // body carries the query text and the stored package name.
        params2.put("Authorization", "Token " + AppSharedPreference.getPreferences(getActivity(), "usertoken"));
        HashMap<String, String> params3 = new HashMap<String, String>();
        params3.put("query", ContactUsFragment.this.query.getText().toString());
        params3.put("package_name", AppSharedPreference.getPreferences(getActivity(), "packagename"));
        ApiInterfacePost apiService = RestHttpApiClientPost.getClientEvent().create(ApiInterfacePost.class);
        Call<PostQuery> call = apiService.postMessage(params2, params3);
        // 7777 tags this request. Both callbacks act only on that code, so any other code falls
        // through untouched.
        CallToServerDataPost networkCallHandler = new CallToServerDataPost(getActivity(), this, 7777);
        networkCallHandler.callToServerData(call);
    }

    /**
     * Forces the soft keyboard hidden for the window and also hides it from the focused view. With
     * no focused view, getCurrentFocus returns null and the catch absorbs the resulting exception.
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

    /**
     * Success is judged only by a non-null response whose query field is non-empty. A null query
     * field throws inside the try and is reported as a failure.
     */
    @Override
    public void onResponse(Object response, int responseCode) {
        switch (responseCode) {
            case 7777:
                PostQuery postResponse1 = (PostQuery) response;
                submit_query_button.setVisibility(View.VISIBLE);
                try {
                    if (postResponse1 != null && !postResponse1.getQuery().equalsIgnoreCase("")) {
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

    /**
     * On failure for request 7777, restores the button, hides the progress bar and asks the user
     * to try again.
     */
    @Override
    public void onFailure(Object response, int responseCode) {
        switch (responseCode) {
            case 7777:
                progress_bar.setVisibility(View.GONE);
                submit_query_button.setVisibility(View.VISIBLE);
                Toast.makeText(getActivity(), "Unable to sent message Try again later", Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
