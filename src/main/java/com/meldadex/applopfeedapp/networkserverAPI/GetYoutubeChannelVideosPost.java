package com.meldadex.applopfeedapp.networkserverAPI;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.meldadex.applopfeedapp.models.youtubevideos.ItemPost;
import com.meldadex.applopfeedapp.network.ApiInterfacePost;
import com.meldadex.applopfeedapp.network.RestHttpApiClientPost;
import com.meldadex.applopfeedapp.utils.UtilsHelperPost;
import com.meldadex.utils.AppSharedPreference;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Looks up a YouTube channel from what the user typed: a channel id (UC followed by 22 characters)
 * lists the channel's recent activities, anything else is taken as a username and lists the
 * channel found for it. The items go to the caller's onResponse as a List of ItemPost (null or
 * empty when nothing was found), tagged with the request code. USER_YT_STATE records which
 * lookup was made, so the list adapter knows where the channel id and name of a row are.
 */
public class GetYoutubeChannelVideosPost {
    public static final String TAG = GetYoutubeChannelVideosPost.class.getName();
    private static final String YOUTUBE_BASE_URL = "https://www.googleapis.com/";
    private Activity mActivity;
    private NetworkCallInterfacePost mCallInterface;
    private int mResponseCode;
    private Fragment mFragment;

    public GetYoutubeChannelVideosPost(Context mActivity, Fragment fragment,
                                       NetworkCallInterfacePost reqCallInterface, int reqCode) {
        this.mActivity = (Activity) mActivity;
        this.mCallInterface = reqCallInterface;
        this.mResponseCode = reqCode;
        this.mFragment = fragment;
    }

    /**
     * When offline, no request is made and only a toast is shown.
     */
    public void getYtVideos(String channel) {
        if (CheckNetworkConnectionPost.isConnectionAvailable(mActivity)) {
            ApiInterfacePost apiService = RestHttpApiClientPost.getChangedBaseUrlClient(YOUTUBE_BASE_URL)
                    .create(ApiInterfacePost.class);
            Call<JsonObject> call;
            if (channel.startsWith("UC") && channel.length() == 24) {
                AppSharedPreference.setPreferences(mActivity, "USER_YT_STATE", "yt_channel_id");
                call = apiService.getYoutubeChannelActivities(channel);
            } else {
                AppSharedPreference.setPreferences(mActivity, "USER_YT_STATE", "yt_username");
                call = apiService.getYoutubeChannelsByUsername(channel);
            }
            call.enqueue(new Callback<JsonObject>() {

                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    if (response != null && response.body() != null) {
                        List<ItemPost> items = null;
                        if (response.body().has("items")) {
                            items = new Gson().fromJson(response.body().get("items"),
                                    new TypeToken<List<ItemPost>>() {
                                    }.getType());
                        }
                        mCallInterface.onResponse(items, mResponseCode);
                    } else {
                        mCallInterface.onFailure(response, mResponseCode);
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    Log.e(TAG, t.toString());
                    mCallInterface.onFailure(t.getStackTrace(), mResponseCode);
                }
            });
        } else {
            UtilsHelperPost.showToastMessage(mActivity, "Sorry, No Internet Connection!!!");
        }
    }
}
