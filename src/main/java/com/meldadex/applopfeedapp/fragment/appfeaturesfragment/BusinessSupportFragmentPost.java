/*
 * A form screen for a business's contact details: contact number, email, sales, delivery, jio and
 * whatsapp numbers. When its view is created it binds the views with ButterKnife and colours the
 * submit button from the stored "titlebg" preference. It also requests about-us data and prefills
 * each field the server returns non-empty. Tapping the submit button or the floatingnotify view
 * runs isValidate and then saveDataOnServer, which posts the trimmed field values through the
 * shared rest client while a progress overlay covers the form. On a successful reply the host
 * activity is finished; on any other outcome the overlay is hidden and a message explains what
 * happened.
 */
package com.meldadex.applopfeedapp.fragment.appfeaturesfragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.meldadex.MeldadexApplication;
import com.meldadex.ISTApp.models.aboutus.AboutUs;
import com.meldadex.R;
import com.meldadex.applopfeedapp.utils.UtilityPost;
import com.meldadex.utils.AppSharedPreference;
import com.meldadex.utils.LogUtils;
import com.meldadex.volley.RequestCallback;

import hugo.weaving.DebugLog;

import org.json.JSONException;
import org.json.JSONObject;

public class BusinessSupportFragmentPost extends Fragment implements View.OnClickListener {

    @BindView(R.id.rel)
    protected RelativeLayout rel;
    @BindView(R.id.update_submit_button)
    protected TextView updateSubmitButton;
    @BindView(R.id.image)
    protected ImageView image;
    @BindView(R.id.contactlayout)
    protected TextInputLayout contactLayout;
    @BindView(R.id.contact)
    protected EditText contactEt;
    @BindView(R.id.emaillayout)
    protected TextInputLayout emaillayout;
    @BindView(R.id.email)
    protected EditText email;
    @BindView(R.id.saleslayout)
    protected TextInputLayout saleslayout;
    @BindView(R.id.sales)
    protected EditText sales;
    @BindView(R.id.deliverylayout)
    protected TextInputLayout deliverylayout;
    @BindView(R.id.delivery)
    protected EditText delivery;
    @BindView(R.id.jiolayout)
    protected TextInputLayout jiolayout;
    @BindView(R.id.jiocontact)
    protected EditText jiocontact;
    @BindView(R.id.whatsapplayout)
    protected TextInputLayout whatsapplayout;
    @BindView(R.id.whatsappcontact)
    protected EditText whatsappcontact;
    @BindView(R.id.checkbox_query_form)
    protected CheckBox checkboxQueryForm;
    @BindView(R.id.rel_progress)
    RelativeLayout rel_progress;
    @BindView(R.id.progresbar)
    ProgressBar progresbar;
    @BindView(R.id.floatingnotify)
    protected TextView floatingnotify;
    /**
     * Host activity captured in onAttach; the save callback uses it to finish the screen after
     * success and to show the parse-error message.
     */
    private Activity mActivity;
    /**
     * Cached root view: it is inflated only while null, so later onCreateView calls return and
     * rebind the same view tree.
     */
    View mView;
    boolean addContent = false;

    public BusinessSupportFragmentPost() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the fragment is attached to a context that is not
        // an Activity.
        mActivity = (Activity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mView == null) {
            mView = inflater.inflate(R.layout.layout_business_supportpost, container, false);
        }
        // Binding fills every @BindView field, so it must run before any line below touches them
        // or they would still be null.
        ButterKnife.bind(this, mView);
        updateSubmitButton.setOnClickListener(this);
        updateSubmitButton.setVisibility(View.VISIBLE);
        // SRC_IN tints the spinner's indeterminate drawable so it takes the tabgradient colour.
        progresbar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.tabgradient), PorterDuff.Mode.SRC_IN);
        image.setVisibility(View.GONE);

        updateSubmitButton.setOnClickListener(this);
        //titlebg
        if (!AppSharedPreference.getPreferences(getActivity(), "titlebg").equalsIgnoreCase(""))
            updateSubmitButton.setBackgroundColor(Color.parseColor(AppSharedPreference.getPreferences(getActivity(), "titlebg")));
        // A second trigger for the same submit path as the update button, so both views save
        // identically.
        floatingnotify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (isValidate()) {
                    saveDataOnServer();

                }
            }
        });

        // Runs on every onCreateView; the reply arrives later and can overwrite text the user has
        // already typed in any field the server returns non-empty.
        getAppDataFromServer();
        return mView;
    }

    @Override
    public void onClick(View view) {
        // Only the update button's id is handled; clicks from any other view that uses this
        // listener fall through and do nothing.
        switch (view.getId()) {
            case R.id.update_submit_button:


                if (isValidate()) {
                    saveDataOnServer();
                }

                break;
        }
    }

    private boolean isValidate() {
        return true;
    }


    private void saveDataOnServer() {

        // getCurrentFocus() returns null when no view has focus, and the resulting exception is
        // swallowed so the save still proceeds.
        try {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
        } catch (Exception e) {

        }
        String url = "http://backend.example/v4/add-business-support";
        JSONObject object = new JSONObject();
        try {
            // Each value is trimmed before it is sent, for example "  98765 " becomes "98765"; an
            // empty field is sent as an empty string.
            object.put("contact_no", contactEt.getText().toString().trim());
            object.put("email", email.getText().toString().trim());
            object.put("sales_contact_no", sales.getText().toString().trim());
            object.put("delivery_contact_no", delivery.getText().toString().trim());
            object.put("jio_contact_no", jiocontact.getText().toString().trim());
            object.put("watsapp_no", whatsappcontact.getText().toString().trim());
            // The website URL is not on this form; it is read from the stored "websiteurl"
            // preference.
            object.put("website_url", AppSharedPreference.getPreferences(getActivity(), "websiteurl"));

        } catch (Exception e) {
            e.printStackTrace();
        }
        // The overlay blocks the form during the request; each handled callback branch below hides
        // it again.
        rel_progress.setVisibility(View.VISIBLE);
        Log.d("Offers", "JSON output: " + object.toString());
        // The JSON object goes as the request body, and the reply is handed back as a raw string
        // that is parsed below.
        MeldadexApplication.restClient.addBusinessSupport(getActivity(), url, new RequestCallback<String>() {
            @Override
            public void onSuccessRestResponse(Exception Error, String response) {
                if (Error == null) {
                    try {
                        JSONObject object = new JSONObject(response);
                        // A missing or non-boolean "success" key throws JSONException. The catch
                        // below logs it, hides the overlay and shows a message.
                        if (object.getBoolean("success")) {
                            rel_progress.setVisibility(View.GONE);
                            UtilityPost.showMessage(getActivity(), "Contact information updated successfully");
                            // Finishing the host closes the screen once the success message has
                            // been shown.
                            mActivity.finish();
                        } else {
                            rel_progress.setVisibility(View.GONE);
                            // A reply with success false keeps the user on the form so the entries
                            // can be corrected and resubmitted.
                            Toast.makeText(getActivity(), "Add all details", Toast.LENGTH_SHORT).show();
                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                        rel_progress.setVisibility(View.GONE);
                        UtilityPost.showMessage(mActivity, "Something went wrong, please try again");
                    }


                }
            }

            @Override
            public void onErrorRestResponse(VolleyError error) {
                // Volley failures, such as no connection or an error status, land here rather than
                // in the success callback.
                rel_progress.setVisibility(View.GONE);
                UtilityPost.showMessage(getActivity(), "Check your internet connection");
                Log.d("sendClaimApp", "Error: " + error.getMessage());

            }
        }, object);

    }

    @DebugLog
    private void getAppDataFromServer() {


        String url = "http://backend.example/v4/aboutus";
        Log.d("appdata", "appdata");
        // The reply is already parsed into an AboutUs model before this callback runs.
        MeldadexApplication.restClient.mGetAppData(getActivity(), url, new RequestCallback<AboutUs>() {
            @DebugLog
            @Override
            public void onSuccessRestResponse(Exception Error, final AboutUs response) {
                if (response.getSuccess()) {
                    try {
                        // Fields are filled in this order, and each is overwritten only when the
                        // server value is non-empty. A null value throws inside the try, which
                        // leaves every later field in the sequence unfilled.
                        if (!response.getData().getContactNo().equalsIgnoreCase("")) {
                            contactEt.setText(response.getData().getContactNo());
                        }

                        if (!response.getData().getEmail().equalsIgnoreCase("")) {
                            email.setText(response.getData().getEmail());
                        }

                        if (!response.getData().getSalesContactNo().equalsIgnoreCase("")) {
                            sales.setText(response.getData().getSalesContactNo());
                        }

                        if (!response.getData().getDeliveryContactNo().equalsIgnoreCase("")) {
                            delivery.setText(response.getData().getDeliveryContactNo());
                        }

                        if (!response.getData().getWatsappNo().equalsIgnoreCase("")) {
                            whatsappcontact.setText(response.getData().getWatsappNo());
                        }

                        if (!response.getData().getJioContactNo().equalsIgnoreCase("")) {
                            jiocontact.setText(response.getData().getJioContactNo());
                        }

                    } catch (Exception er) {
                        er.printStackTrace();
                    }
                }
            }

            @DebugLog
            @Override
            public void onErrorRestResponse(VolleyError error) {
                // This dismisses the progress dialog held by LogUtils; the fragment's own overlay
                // is not touched on this path.
                LogUtils.dismissProgressDialog();
                error.getMessage();
                error.printStackTrace();
            }
        });

    }

}
