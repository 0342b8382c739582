/*
 * Sends one home screen request per getHomeScreenData call and routes its outcome to a
 * NetworkCallInterfacePost. A reply with a body goes to onResponse as the parsed
 * HomeScreenResponseModel. A reply without a body, or a transport error, goes to onFailure. Each
 * callback carries the request code fixed at construction.
 */
package com.meldadex.applopfeedapp.networkserverAPI;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.util.Log;

import com.meldadex.applopfeedapp.models.homescreen.HomeScreenResponseModel;
import com.meldadex.applopfeedapp.network.ApiInterfacePost;
import com.meldadex.applopfeedapp.network.RestHttpApiClientPost;
import com.meldadex.applopfeedapp.utils.UtilsHelperPost;
import com.meldadex.utils.AppSharedPreference;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Wraps the home screen request (app settings, banners and events of the user's app). The result
 * or failure goes to the callback interface, tagged with the request code passed to the
 * constructor.
 */
public class HomeScreenApiPost {
    public static final String TAG = HomeScreenApiPost.class.getName();
    private Activity mActivity;
    private NetworkCallInterfacePost mCallInterface;
    /**
     * Echoed back with every callback so one listener can tell this request apart from others it
     * has in flight.
     */
    private int mResponseCode;
    private Fragment mFragment;

    public HomeScreenApiPost(Context mActivity, Fragment fragment, NetworkCallInterfacePost reqCallInterface,
                             int reqCode) {
        // The context must be an Activity; any other Context makes this cast throw
        // ClassCastException at construction.
        this.mActivity = (Activity) mActivity;
        this.mCallInterface = reqCallInterface;
        this.mResponseCode = reqCode;
        this.mFragment = fragment;
    }

    /**
     * When offline, no request is made and only a toast is shown.
     */
    public void getHomeScreenData() {
        if (CheckNetworkConnectionPost.isConnectionAvailable(mActivity)) {
            ApiInterfacePost apiService = RestHttpApiClientPost
                    .getChangedMeldadexBot(RestHttpApiClientPost.BASE_MELDADEX_BOT)
                    .create(ApiInterfacePost.class);
            Map<String, String> headers = new HashMap<>();
            // The value stored under the "meldadex" preference key is read on every call, so a
            // newly stored user id is sent with the next request.
            headers.put("userid", AppSharedPreference.getPreferences(mActivity, "meldadex"));
            Call<HomeScreenResponseModel> call = apiService.getHomeScreenData(headers);
            // Retrofit's enqueue runs the request off the main thread and, on Android, delivers
            // both callbacks back on it, so the listener may update views directly.
            call.enqueue(new Callback<HomeScreenResponseModel>() {

                @Override
                public void onResponse(Call<HomeScreenResponseModel> call, Response<HomeScreenResponseModel> response) {
                    // A successful status alone is not enough: an HTTP error status leaves body()
                    // null, and the raw Response then goes to onFailure so the caller can read its
                    // code.
                    if (response != null && response.body() != null) {
                        mCallInterface.onResponse(response.body(), mResponseCode);
                    } else {
                        mCallInterface.onFailure(response, mResponseCode);
                    }
                }

                @Override
                public void onFailure(Call<HomeScreenResponseModel> call, Throwable t) {
                    Log.e(TAG, t.toString());
                    // Only the stack trace array is passed on, so the listener receives a
                    // StackTraceElement[] as its Object, not the Throwable.
                    mCallInterface.onFailure(t.getStackTrace(), mResponseCode);
                }
            });
        } else {
            // Offline, neither callback is called; the toast is the only outcome of this call.
            UtilsHelperPost.showToastMessage(mActivity, "Sorry, No Internet Connection!!!");
        }
    }
}
