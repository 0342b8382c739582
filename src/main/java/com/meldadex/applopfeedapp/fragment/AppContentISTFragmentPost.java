/*
 * Builds one SwitchCompat per SECTIONS row into the settings container, fetches the stored
 * settings and checks each switch from the matching reply value, then attaches listeners. Each
 * toggle posts the checked state of all sixteen switches, keyed by the first column of SECTIONS,
 * and reports whether the server said success. switches, SECTIONS and the getter list in the fetch
 * reply share one index order.
 */
package com.meldadex.applopfeedapp.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.SwitchCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.android.volley.VolleyError;
import com.meldadex.ISTApp.models.AppSettings;
import com.meldadex.ISTApp.models.AppSettingsData;
import com.meldadex.MeldadexApplication;
import com.meldadex.R;
import com.meldadex.applopfeedapp.utils.UtilityPost;
import com.meldadex.utils.Utility;
import com.meldadex.volley.RequestCallback;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * Content settings of the user's app: one switch per section the app shows (banner, gallery,
 * products, offers, ...). The current settings are read from the app settings the business app
 * reads, and every change saves the whole set under the same keys.
 */
public class AppContentISTFragmentPost extends Fragment {

    /**
     * Setting keys, as the app settings reply names them, with their labels.
     */
    private static final String[][] SECTIONS = {
            {"banners", "Banner"}, {"gallery", "Gallery"}, {"products", "Products"},
            {"categories", "Categories"}, {"offers", "Offers"}, {"videos", "Videos"},
            {"channels", "Youtube channels"}, {"facebook", "Facebook feed"}, {"events", "Events"},
            {"about_us", "About us"}, {"contact_us", "Contact us"}, {"communication", "Communication"},
            {"call", "Call"}, {"chat", "Chat"}, {"mail", "Mail"}, {"orders", "Orders"}};

    private Activity mActivity;
    View mView;
    LinearLayout settingsContainer;
    ProgressBar progressBar;
    /**
     * Indexed like SECTIONS, so switches[i] is the switch for SECTIONS[i].
     */
    SwitchCompat[] switches = new SwitchCompat[SECTIONS.length];

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_app_content_ist, container, false);
        settingsContainer = mView.findViewById(R.id.settings_container);
        progressBar = mView.findViewById(R.id.progress_bar_settings);
        // Switches are added in SECTIONS order with the second column as label, so the screen
        // order follows SECTIONS.
        for (int i = 0; i < SECTIONS.length; i++) {
            SwitchCompat switchCompat = new SwitchCompat(mActivity);
            switchCompat.setText(SECTIONS[i][1]);
            switchCompat.setPadding(0, 16, 0, 16);
            switches[i] = switchCompat;
            settingsContainer.addView(switchCompat, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        // The fetch runs on every onCreateView, so a recreated view reads the stored settings
        // again.
        getSettings();
        return mView;
    }

    private void getSettings() {
        progressBar.setVisibility(View.VISIBLE);
        MeldadexApplication.restClient.mGetAppSettings(mActivity, "http://api.example/api/appsettings", new RequestCallback<AppSettings>() {
            @Override
            public void onSuccessRestResponse(Exception ex, AppSettings responseData) {
                progressBar.setVisibility(View.GONE);
                if (responseData != null && responseData.getData() != null) {
                    AppSettingsData data = responseData.getData();
                    // Must keep SECTIONS order, since values[i] sets switches[i]; e.g. the first
                    // getter sets the Banner switch.
                    Boolean[] values = {data.getBanner(), data.getGallery(), data.getProducts(),
                            data.getCategories(), data.getOffers(), data.getVideos(),
                            data.getChannels(), data.getFacebook(), data.getEvents(),
                            data.getAboutus(), data.getContact(), data.getCommuniaction(),
                            data.getCall(), data.getChat(), data.getMail(), data.getOrders()};
                    for (int i = 0; i < switches.length; i++) {
                        // A null value shows the switch as off.
                        switches[i].setChecked(values[i] != null && values[i]);
                    }
                }
                // Listeners are attached after both a successful and a failed fetch. After a
                // failure or an empty reply, the switches start off but can still be saved.
                setListeners();
            }

            @Override
            public void onErrorRestResponse(VolleyError error) {
                Log.d("AppContentIST", "Error: " + error.getMessage());
                progressBar.setVisibility(View.GONE);
                setListeners();
            }
        }, "");
    }

    /**
     * Listeners are set after the stored values are shown, so showing them sends nothing.
     */
    private void setListeners() {
        for (SwitchCompat switchCompat : switches) {
            // Each toggle saves everything at once, so changing three switches sends three full
            // requests.
            switchCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    saveSettings();
                }
            });
        }
    }

    private void saveSettings() {
        HashMap<String, String> requestData = new HashMap<>();
        for (int i = 0; i < SECTIONS.length; i++) {
            // Each checked state becomes the text "true" or "false" and goes through
            // Utility.parseBooleanValue before it is stored under its key.
            requestData.put(SECTIONS[i][0], Utility.parseBooleanValue(String.valueOf(switches[i].isChecked())));
        }
        MeldadexApplication.restClient.mPostAppSettings(mActivity, "https://app-backend.example/api/appsettings", new RequestCallback<String>() {
            @Override
            public void onSuccessRestResponse(Exception exception, String result) {
                try {
                    // Saving counts as done only when the reply parses as JSON with a true success
                    // field. A null or unparsable reply, or a missing field, throws and falls
                    // through to the failure message.
                    if (new JSONObject(result).getBoolean("success")) {
                        UtilityPost.showMessage(mActivity, "Changes saved successfully");
                        return;
                    }
                } catch (Exception er) {
                    er.printStackTrace();
                }
                UtilityPost.showMessage(mActivity, "Changes not saved successfully");
            }

            @Override
            public void onErrorRestResponse(VolleyError volleyError) {
                UtilityPost.showMessage(mActivity, "Changes not saved successfully");
            }
        }, requestData);
    }
}
