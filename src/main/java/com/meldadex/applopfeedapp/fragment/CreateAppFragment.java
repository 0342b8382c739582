/*
 * Collects an app name and description, then registers them in two chained requests. The first is
 * a form post to a profile endpoint; on success it stores the returned package name and login
 * flags. The second is a Retrofit post of the full profile, tagged with the code 4876; on success
 * it stores the returned profile and replaces the content with a child fragment. A tap on the
 * create button validates both fields and asks about location: No starts the chain at once, Yes
 * asks the host activity for location, and setLocation records a city and state before starting
 * the same chain. The progress bar and button swap visibility around the second request, and its
 * failures restore the button.
 */
package com.meldadex.applopfeedapp.fragment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.meldadex.MeldadexApplication;
import com.meldadex.R;
import com.meldadex.applopfeedapp.MeldadexActivityPost;
import com.meldadex.applopfeedapp.BusinessDetailActivity;
import com.meldadex.applopfeedapp.models.loginmodel.LoginResponsePost;
import com.meldadex.applopfeedapp.network.ApiInterfacePost;
import com.meldadex.applopfeedapp.network.RestHttpApiClientPost;
import com.meldadex.applopfeedapp.networkserverAPI.CallToServerDataPost;
import com.meldadex.applopfeedapp.networkserverAPI.NetworkCallInterfacePost;
import com.meldadex.utils.AppSharedPreference;
import com.meldadex.utils.Utility;
import com.meldadex.volley.RequestCallback;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;

import org.apache.commons.lang3.StringEscapeUtils;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class CreateAppFragment extends Fragment implements View.OnClickListener, NetworkCallInterfacePost {

    @BindView(R.id.create_app_button)
    protected TextView create_app_button;
    @BindView(R.id.progress_bar_create_app)
    protected ProgressBar progress_bar_create_app;
    @BindView(R.id.til_app_name)
    protected TextInputLayout til_app_name;
    @BindView(R.id.input_app_name)
    protected EditText input_app_name;
    @BindView(R.id.relative)
    protected FrameLayout relative;

    @BindView(R.id.til_about_app)
    protected TextInputLayout til_about_app;
    @BindView(R.id.input_about_app)
    protected EditText input_about_app;
    @BindView(R.id.framelayout)
    protected FrameLayout framelayout;
    View view;
    String lat = "";
    String longitude = "";
    /**
     * City and state default to empty strings, so a chain started from No sends them empty in
     * postdata unless setLocation ran earlier.
     */
    String citydata = "";
    String statedata = "";
    @BindView(R.id.checkbox_is_this_a_business)
    protected CheckBox checkbox_is_this_a_business;
    /**
     * Set in onAttach from the attaching context, which must be an Activity or the cast throws.
     * Used for preference writes and for starting the business detail screen.
     */
    Activity mActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_layout_create_app,
                container, false);

        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // init runs after the view is bound, so create_app_button is non-null here.
        init(view);
    }

    private void init(View view) {
        create_app_button.setOnClickListener(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.create_app_button:
                // Nothing is sent unless both fields are non-empty, and the dialog's two buttons
                // are the only path from here to the network.
                if (isValidateAboutData()) {
                    AlertDialog.Builder alertBuilder = new AlertDialog.Builder(getActivity());
                    alertBuilder.setCancelable(true);
                    alertBuilder.setTitle("Permission necessary");
                    alertBuilder.setMessage("Location permission is necessary");
                    alertBuilder.setPositiveButton("Yes",
                            new DialogInterface.OnClickListener() {
                                @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
                                public void onClick(DialogInterface dialog, int which) {

                                    ((MeldadexActivityPost) getActivity()).getLocationData();


                                }
                            });
                    alertBuilder.setNegativeButton("No",
                            new DialogInterface.OnClickListener() {
                                @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
                                public void onClick(DialogInterface dialog, int which) {
                                    // No skips location entirely, so city and state keep whatever
                                    // values they already hold.
                                    sendClaimAppDataOnServer();


                                }
                            });


                    AlertDialog alert = alertBuilder.create();
                    // Button colors are set in onShow because the dialog's buttons do not exist
                    // until it is shown.
                    alert.setOnShowListener(new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface dialog) {

                            alert.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryGreenDark));
                            alert.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryGreenDark));
                        }
                    });
                    alert.show();

                }
                break;
        }
    }

    /**
     * Checks the name first, so an empty name shows only the name message even when the
     * description is also empty. Whitespace-only text counts as filled, since the text is compared
     * with the empty string without trimming.
     */
    private boolean isValidateAboutData() {
        boolean validate = false;
        if (input_app_name.getText().toString().equalsIgnoreCase("")) {
            Toast.makeText(getActivity(), getString(R.string.entername), Toast.LENGTH_SHORT).show();
        } else if (input_about_app.getText().toString().equalsIgnoreCase("")) {
            Toast.makeText(getActivity(), getString(R.string.aboutlop), Toast.LENGTH_SHORT).show();
        } else {
            validate = true;
        }
        return validate;
    }

    /**
     * Second request, run only after the profile call succeeds. The button stays hidden and the
     * progress bar shows until onResponse replaces the screen or the request fails.
     */
    private void postdata() {

        progress_bar_create_app.setVisibility(View.VISIBLE);
        create_app_button.setVisibility(View.GONE);
        // Both inputs are Java-escaped, so a typed newline goes out as a backslash followed by n.
        // Likewise, He said "hi" goes out as He said \"hi\".
        String postdata = StringEscapeUtils.escapeJava(input_about_app.getText().toString());
        String postname = StringEscapeUtils.escapeJava(input_app_name.getText().toString());
        HashMap<String, String> params = new HashMap<>();
        try {
            // getBytes with a charset name declares UnsupportedEncodingException. If it were
            // thrown, the catch would print it and lop_name and about_lop would be missing from
            // params.
            params.put("lop_name", new String(postname.getBytes("UTF-8")));
            params.put("about_lop", new String(postdata.getBytes("UTF-8")));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        params.put("slug", "");

        // is_event carries whatever Utility.parseBooleanValue returns for the string false, and
        // slug above goes out empty.
        params.put("is_event", Utility.parseBooleanValue(String.valueOf(false)));
        params.put("mobile", AppSharedPreference.getPreferences(getActivity(), "USER_MOBILE_NO"));
        params.put("city", citydata);
        params.put("state", statedata);


        try {
            // package_name is added only when a non-empty value is stored, which the profile call
            // writes just before this method runs. If the stored value were null, equalsIgnoreCase
            // would throw and the catch would skip the key.
            if (!AppSharedPreference.getPreferences(getActivity(), "USER_APP_PACKAGE_NAME").equalsIgnoreCase("")) {
                params.put("package_name", AppSharedPreference.getPreferences(getActivity(), "USER_APP_PACKAGE_NAME"));
            }
        } catch (Exception er) {
            er.printStackTrace();
        }

        ApiInterfacePost apiService = RestHttpApiClientPost.getChangedBaseUrlClient("https://service.example/").create(ApiInterfacePost.class);
        Call<LoginResponsePost> call = apiService.postdata(params);
        // 4876 tags this request, and onResponse and onFailure act only when they receive the same
        // code.
        CallToServerDataPost networkCallHandler = new CallToServerDataPost(getActivity(), this, 4876);
        networkCallHandler.callToServerData(call);


    }


    /**
     * Public entry that stores the given city and state and then starts the profile request, which
     * in turn leads to postdata.
     */
    public void setLocation(String city, String state) {
        try {
            citydata = city;
        } catch (Exception er) {
            er.printStackTrace();
        }
        try {
            statedata = state;
        } catch (Exception er) {
            er.printStackTrace();
        }


        sendClaimAppDataOnServer();


    }

    @Override
    public void onResponse(Object response, int responseCode) {

        switch (responseCode) {
            // Only a non-null, successful reply saves the profile and moves on. Failures bring
            // the create button back.
            case 4876:
                // Stops if the fragment lost its activity while the request ran, since every
                // preference write below needs it.
                if (getActivity() == null) break;
                LoginResponsePost loginResponse = (LoginResponsePost) response;
                // getData is read without a null check, so a reply marked successful must carry
                // data.
                if (loginResponse != null && loginResponse.getSuccess()) {
                    AppSharedPreference.setPreferences(getActivity(), "about", loginResponse.getData().getProfile_about_lop());
                    AppSharedPreference.setPreferences(getActivity(), "lopname", loginResponse.getData().getProfile_lop_name());
                    AppSharedPreference.setBooleanPreferences(getActivity(), "event", loginResponse.getData().isIs_event());
                    AppSharedPreference.setBooleanPreferences(getActivity(), "IS_USER_REGISTERED", true);

                    // With the business box ticked, both things happen: the business detail
                    // activity starts, and then the child fragment is still placed.
                    if (mActivity != null && checkbox_is_this_a_business.isChecked()) {
                        Intent intent = new Intent(mActivity, BusinessDetailActivity.class);
                        mActivity.startActivity(intent);
                    }
                    // false keeps this replacement off the child back stack.
                    bringFragment(new AppContentISTFragmentPost(), false, "AppContentISTFragmentPost");


                } else {
                    progress_bar_create_app.setVisibility(View.GONE);
                    create_app_button.setVisibility(View.VISIBLE);
                }

                break;
        }

    }

    @Override
    public void onFailure(Object response, int responseCode) {
        // Only request 4876 restores the button; other codes are ignored.
        if (responseCode == 4876) {
            progress_bar_create_app.setVisibility(View.GONE);
            create_app_button.setVisibility(View.VISIBLE);
        }
    }

    /**
     * First request of the chain. It posts the typed name, stored email, typed description and
     * stored address to the profile endpoint, with an empty image map. On a reply whose success is
     * true, it writes package_name under two keys, app_name as the lop name and several true
     * flags, then calls postdata.
     */
    private void sendClaimAppDataOnServer() {
        String url = "https://bot.service.example/bot/profile-v1";
        final HashMap<String, String> requestJson = new HashMap<>();
        final HashMap<String, String> entrysetimage = new HashMap<>();

        try {
            requestJson.put("name", input_app_name.getText().toString());
        } catch (Exception er) {
            er.printStackTrace();
        }
        try {
            requestJson.put("email", AppSharedPreference.getPreferences(getActivity(), "emailid"));
        } catch (Exception er) {
            er.printStackTrace();
        }
        try {
            requestJson.put("about_us", input_about_app.getText().toString());
        } catch (Exception er) {
            er.printStackTrace();
        }
        try {
            requestJson.put("business_address", AppSharedPreference.getPreferences(getActivity(), "addreslong"));
        } catch (Exception er) {
            er.printStackTrace();
        }

        Log.d("Offers", "JSON output: " + requestJson.toString());
        MeldadexApplication.restClient.postData(getActivity(), url, new RequestCallback<String>() {
            @Override
            public void onSuccessRestResponse(Exception ex, String response) {
                // Replies that carry an exception, or that arrive after the fragment lost its
                // activity, are dropped without notice. A body that is not JSON, or lacks success,
                // package_name or app_name, throws JSONException, which is only printed. When
                // app_name is the missing key, the earlier preferences are already written.
                if (ex == null && getActivity() != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        boolean success = jsonObject.getBoolean("success");

                        if (success) {
                            progress_bar_create_app.setVisibility(View.GONE);

                            AppSharedPreference.setPreferences(mActivity, "USER_APP_PACKAGE_NAME", jsonObject.getString("package_name"));
                            AppSharedPreference.setPreferences(mActivity, "packagename", jsonObject.getString("package_name"));
                            AppSharedPreference.setBooleanPreferences(getActivity(), "USER_APP_STATUS", true);
                            // Copies the stored "meldadex" value under "meldadex_id_io".
                            AppSharedPreference.setPreferences(getActivity(), "meldadex_id_io", AppSharedPreference.getPreferences(getActivity(), "meldadex"));
                            AppSharedPreference.setPreferences(getActivity(), "lopname", jsonObject.getString("app_name"));
                            AppSharedPreference.setBooleanPreferences(getActivity(), "payment", true);
                            AppSharedPreference.setBooleanPreferences(getActivity(), "IS_USER_LOGGED_IN", true);

                            postdata();

                        } else {

                            // A false success leaves the form as it is, so the user can change the
                            // name and tap again.
                            Toast.makeText(getActivity(), "Please try another appname", Toast.LENGTH_SHORT).show();
                        }

                    } catch (JSONException er) {
                        er.printStackTrace();
                    }
                }
            }

            @Override
            public void onErrorRestResponse(VolleyError error) {
                // Network errors are only logged, and the form is left unchanged.
                Log.d("sendClaimApp", "Error: " + error.getMessage());

            }
        }, requestJson, entrysetimage);

    }


    /**
     * Shows the frame container, asks the host activity to hide its floating button view, and
     * swaps fleft into the container through the child fragment manager. With addTOBackStack true,
     * the back key undoes the swap. An exception from the commit, such as one raised after state
     * is saved, is printed and the swap does not happen.
     */
    public void bringFragment(Fragment fleft, boolean addTOBackStack, String tag) {

        framelayout.setVisibility(View.VISIBLE);
        ((MeldadexActivityPost) getActivity()).hideFABViewPager(true);
        try {
            if (addTOBackStack) {
                getChildFragmentManager().beginTransaction().replace(R.id.framelayout, fleft, tag).addToBackStack(null).commit();
            } else {
                getChildFragmentManager().beginTransaction().replace(R.id.framelayout, fleft, tag).commit();
            }
        } catch (Exception er) {
            er.printStackTrace();
        }
    }
}
