/*
 * The view is created with ButterKnife binding the annotated fields, and init wires the send
 * button. A click validates the form, then either sends at once or asks the host activity for a
 * location, which returns later through setLocation. postData builds the request from the form and
 * stored preferences and hands it to CallToServerDataPost under code 4876. That call ends in
 * onResponse or onFailure. citydata and statedata carry the location between the click,
 * setLocation and postData.
 */
package com.meldadex.applopfeedapp.fragment;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meldadex.R;
import com.meldadex.applopfeedapp.MeldadexActivityPost;
import com.meldadex.applopfeedapp.models.loginmodel.LoginResponsePost;
import com.meldadex.applopfeedapp.network.ApiInterfacePost;
import com.meldadex.applopfeedapp.network.RestHttpApiClientPost;
import com.meldadex.applopfeedapp.networkserverAPI.CallToServerDataPost;
import com.meldadex.applopfeedapp.networkserverAPI.NetworkCallInterfacePost;
import com.meldadex.utils.AppSharedPreference;

import java.util.HashMap;

import retrofit2.Call;

/**
 * Profile form for a user who has logged in but has no profile name yet (EmailFragmentPost sends
 * such users here). The verified mobile number is shown read-only; the user gives a name, a few
 * words about themselves and a city. Without a typed city, the hub's location is asked for first
 * and the form is sent when it arrives (setLocation). A successful reply brings the welcome
 * screen (CongratsScreen), or the camera permission screen first while the camera is not allowed.
 */
public class RegisterFragmentPost extends Fragment implements NetworkCallInterfacePost {

    @BindView(R.id.countrycode)
    protected EditText countrycode;
    @BindView(R.id.mobiletext)
    protected EditText mobiletext;
    @BindView(R.id.otp1)
    protected EditText otp1;
    @BindView(R.id.otp2)
    protected EditText otp2;
    @BindView(R.id.otp3)
    protected EditText otp3;
    @BindView(R.id.otp4)
    protected EditText otp4;
    @BindView(R.id.resendotp)
    protected TextView resendotp;
    @BindView(R.id.reldata)
    protected RelativeLayout reldata;
    @BindView(R.id.applopinner)
    protected ImageView applopinner;
    @BindView(R.id.rel)
    protected RelativeLayout rel;
    @BindView(R.id.locationedittext)
    protected AutoCompleteTextView cityInput;
    @BindView(R.id.nameimage)
    protected ImageView nameimage;
    @BindView(R.id.aboutimage)
    protected ImageView aboutimage;
    @BindView(R.id.progress_bar_location)
    protected ProgressBar progress_bar_location;

    /**
     * The remaining views are found by hand in onCreateView.
     */
    View view;
    EditText name, about;
    Button adddata;
    ProgressBar progressbardata;
    /**
     * Set from the typed city (with an empty state) or from setLocation, and read only by
     * postData.
     */
    String citydata = "";
    String statedata = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_register_post, container, false);
        // bind must come before init, which reads the bound mobile, country code and reldata
        // views.
        ButterKnife.bind(this, view);
        name = (EditText) view.findViewById(R.id.name);
        about = (EditText) view.findViewById(R.id.about);
        adddata = (Button) view.findViewById(R.id.adddata);
        progressbardata = (ProgressBar) view.findViewById(R.id.progressbardata);
        init();
        return view;
    }

    private void init() {
        // The stored secondary color tints the inner logo. parseColor throws on an unknown format,
        // which is logged and leaves the default tint.
        if (!AppSharedPreference.getPreferences(getActivity(), "colorsecondary").equalsIgnoreCase("")) {
            try {
                applopinner.setColorFilter(Color.parseColor(AppSharedPreference.getPreferences(getActivity(), "colorsecondary")));
            } catch (Exception er) {
                er.printStackTrace();
            }
        }
        // The number was verified in the OTP dialog before this screen, so it is shown as it is
        // and the code boxes stay hidden.
        mobiletext.setText(AppSharedPreference.getPreferences(getActivity(), "USER_MOBILE_NO"));
        mobiletext.setEnabled(false);
        countrycode.setEnabled(false);
        reldata.setVisibility(View.GONE);
        // A saved about text is prefilled, but the name is not.
        if (!AppSharedPreference.getPreferences(getActivity(), "about").equalsIgnoreCase("")) {
            about.setText(AppSharedPreference.getPreferences(getActivity(), "about"));
        }
        adddata.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isValidate()) {
                    // The button is hidden while a request is pending, so a second click cannot
                    // send the form twice. A failed reply and onFailure bring it back.
                    adddata.setVisibility(View.GONE);
                    progressbardata.setVisibility(View.VISIBLE);
                    // A blank city hands the work to the host activity, and the send then happens
                    // in setLocation.
                    if (cityInput.getText().toString().trim().equalsIgnoreCase("")) {
                        progress_bar_location.setVisibility(View.VISIBLE);
                        ((MeldadexActivityPost) getActivity()).getLocationData();
                    } else {
                        citydata = cityInput.getText().toString().trim();
                        statedata = "";
                        postData();
                    }
                }
            }
        });
    }

    /**
     * Name and about must be non-blank, and the city is optional. Only the first missing field is
     * reported.
     */
    private boolean isValidate() {
        if (name.getText().toString().trim().equalsIgnoreCase("")) {
            Toast.makeText(getActivity(), getString(R.string.entername), Toast.LENGTH_SHORT).show();
            return false;
        }
        if (about.getText().toString().trim().equalsIgnoreCase("")) {
            Toast.makeText(getActivity(), getString(R.string.aboutlop), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * The hub's answer to getLocationData; both values are empty when no location was found, and
     * the form is then sent without a city.
     */
    public void setLocation(String city, String state) {
        // Touches bound views, so it must only arrive after onCreateView. A non-empty city is also
        // written into the field so the user sees what was sent.
        progress_bar_location.setVisibility(View.GONE);
        citydata = city;
        statedata = state;
        if (!city.equalsIgnoreCase("")) {
            cityInput.setText(city);
        }
        postData();
    }

    /**
     * packagename is added only when one is stored. lop_name, about_lop, mobile, city and state
     * are always sent, even when empty.
     */
    private void postData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("lop_name", name.getText().toString().trim());
        params.put("about_lop", about.getText().toString().trim());
        if (!AppSharedPreference.getPreferences(getActivity(), "USER_APP_PACKAGE_NAME").equalsIgnoreCase("")) {
            params.put("packagename", AppSharedPreference.getPreferences(getActivity(), "USER_APP_PACKAGE_NAME"));
        }
        params.put("mobile", AppSharedPreference.getPreferences(getActivity(), "USER_MOBILE_NO"));
        params.put("city", citydata);
        params.put("state", statedata);
        ApiInterfacePost apiService = RestHttpApiClientPost.getChangedBaseUrlClient("https://appmaker-api.example/").create(ApiInterfacePost.class);
        Call<LoginResponsePost> call = apiService.postdata(params);
        // 4876 tags this request, and onResponse acts only on that code.
        CallToServerDataPost networkCallHandler = new CallToServerDataPost(getActivity(), this, 4876);
        networkCallHandler.callToServerData(call, view);
    }

    @Override
    public void onResponse(Object response, int responseCode) {
        switch (responseCode) {
            case 4876: {
                LoginResponsePost loginResponsePost = (LoginResponsePost) response;
                // Success needs a non-null reply, a true success flag and a data block. Anything
                // else restores the button and shows the generic error.
                if (loginResponsePost != null && loginResponsePost.getSuccess() && loginResponsePost.getData() != null) {
                    // The about text is stored under both about and LOP_DESC. The user is marked
                    // registered and the stored message is reset to empty.
                    AppSharedPreference.setPreferences(getActivity(), "about", loginResponsePost.getData().getProfile_about_lop());
                    AppSharedPreference.setPreferences(getActivity(), "lopname", loginResponsePost.getData().getProfile_lop_name());
                    AppSharedPreference.setPreferences(getActivity(), "LOP_DESC", loginResponsePost.getData().getProfile_about_lop());
                    AppSharedPreference.setBooleanPreferences(getActivity(), "IS_USER_REGISTERED", true);
                    AppSharedPreference.setPreferences(getActivity(), "message", "");
                    // The welcome screen logs the new user in and brings the home. While the
                    // camera (asked for before this form) is still not allowed, the permission
                    // screen asks for it first and then brings the home itself.
                    if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                        ((MeldadexActivityPost) getActivity()).bringFragment((AppCompatActivity) getActivity(),
                                new CongratsScreen(), false, "CongratsScreen");
                    } else {
                        ((MeldadexActivityPost) getActivity()).bringFragment((AppCompatActivity) getActivity(),
                                new PermissionFragmentPost(), false, "PermissionFragmentPost");
                    }
                } else {
                    progressbardata.setVisibility(View.GONE);
                    adddata.setVisibility(View.VISIBLE);
                    Toast.makeText(getActivity(), getString(R.string.wrong), Toast.LENGTH_SHORT).show();
                }
                break;
            }
        }
    }

    @Override
    public void onFailure(Object response, int responseCode) {
        // A failed call only restores the send button so the user can try again, and no text is
        // shown here.
        progressbardata.setVisibility(View.GONE);
        adddata.setVisibility(View.VISIBLE);
    }
}
