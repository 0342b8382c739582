/*
 * On view creation it hides the download button and sends one status request. The reply callback
 * fills the status text and, for a ready build, stores the address in apkUrl and reveals the
 * button. The button's click hands that stored address to whatever activity can view it. apkUrl
 * and the three views are the state shared between the callbacks and the click handler.
 */
package com.meldadex.applopfeedapp.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.meldadex.MeldadexApplication;
import com.meldadex.R;
import com.meldadex.applopfeedapp.utils.UtilityPost;
import com.meldadex.volley.RequestCallback;

import org.json.JSONObject;

/**
 * Asks the server for the APK of the user's app. When the build is ready the reply carries its
 * address and the download button opens it; otherwise the server's message is shown.
 */
public class DownloadApkFragment extends Fragment {

    /**
     * Held from onAttach so the click handler and both request callbacks can read strings and show
     * messages.
     */
    private Activity mActivity;
    View mView;
    TextView statusText, downloadButton;
    ProgressBar progressBar;
    /**
     * Empty until a ready reply arrives, and the button is hidden until then, so a visible button
     * always has a server address to open.
     */
    String apkUrl = "";

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_download_apk, container, false);
        statusText = mView.findViewById(R.id.apk_status_text);
        downloadButton = mView.findViewById(R.id.download_apk_button);
        progressBar = mView.findViewById(R.id.progressbar);
        // Stays hidden until the server reports a ready build.
        downloadButton.setVisibility(View.GONE);
        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(apkUrl));
                // startActivity throws when nothing can handle the URI, and the catch turns that
                // into a message instead of a crash.
                try {
                    startActivity(intent);
                } catch (Exception er) {
                    UtilityPost.showMessage(mActivity, "No app can open the download");
                }
            }
        });
        // The request starts as soon as the view exists, and the progress bar shows until the
        // reply or the error arrives.
        getApkStatus();
        return mView;
    }

    private void getApkStatus() {
        progressBar.setVisibility(View.VISIBLE);
        MeldadexApplication.restClient.getApkStatus(mActivity, "https://bot.example/bot/apk-status", new RequestCallback<String>() {
            @Override
            public void onSuccessRestResponse(Exception e, String result) {
                // Both callbacks hide the progress bar first, so it stops on every outcome.
                progressBar.setVisibility(View.GONE);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Ready needs success true and a non-empty apk_url. optString gives "" for a
                    // missing key, so {"success":true} with no URL takes the else branch.
                    // getBoolean throws when success is missing or not boolean, which lands in the
                    // catch.
                    if (jsonObject.getBoolean("success") && !jsonObject.optString("apk_url").equalsIgnoreCase("")) {
                        apkUrl = jsonObject.getString("apk_url");
                        statusText.setText(mActivity.getString(R.string.apk_ready));
                        downloadButton.setVisibility(View.VISIBLE);
                    } else {
                        String message = jsonObject.optString("message");
                        // An empty or missing message falls back to the apk_not_ready text.
                        statusText.setText(message.equalsIgnoreCase("") ? mActivity.getString(R.string.apk_not_ready) : message);
                        downloadButton.setVisibility(View.GONE);
                    }
                } catch (Exception er) {
                    // A reply that is not JSON, or has no usable success flag, shows the generic
                    // error and leaves the button's visibility as it was.
                    er.printStackTrace();
                    statusText.setText(mActivity.getString(R.string.wrong));
                }
            }

            @Override
            public void onErrorRestResponse(VolleyError error) {
                // A network failure only logs and shows the generic error, and the button stays
                // hidden.
                Log.d("DownloadApk", "Error: " + error.getMessage());
                progressBar.setVisibility(View.GONE);
                statusText.setText(mActivity.getString(R.string.wrong));
            }
        }, null);
    }
}
