package com.meldadex.applopfeedapp;

import com.meldadex.MeldadexApplication;
import com.meldadex.volley.RequestCallback;

import java.util.HashMap;

/**
 * The post screen of UpdatesActivityPost for an app the user manages (SplashActivity sends a share
 * here when "useridcreate" is set): the post goes out through RestClient.postDataMeldadexApps, which
 * puts that app's id ("applopidcreateapp") in the userid header.
 */
public class UpdatesMeldadexAppActivityPost extends UpdatesActivityPost {

    @Override
    protected void sendPost(String url, RequestCallback<String> callback, HashMap<String, String> requestJson, HashMap<String, String> files) {
        MeldadexApplication.restClient.postDataMeldadexApps(context, url, callback, requestJson, files);
    }
}
