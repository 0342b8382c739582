/*
 * Fetches the user's VAS services from the server and hands the result to a
 * NetworkCallInterfacePost listener. The four-argument constructor stores the host, the listener
 * and a request code. vasServicesOnServer then checks connectivity, builds the Retrofit call with
 * the saved user id and enqueues it. Both callback outcomes go back through the listener tagged
 * with the stored request code, so one listener can tell several requests apart.
 */
package com.meldadex.applopfeedapp.networkserverAPI;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.util.Log;

import com.meldadex.applopfeedapp.models.customer.model.VasModelPost;
import com.meldadex.applopfeedapp.network.ApiInterfacePost;
import com.meldadex.applopfeedapp.network.RestHttpApiClientPost;
import com.meldadex.applopfeedapp.utils.UtilsHelperPost;
import com.meldadex.utils.AppSharedPreference;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VasServicesApiPost {
    public static final String TAG = VasServicesApiPost.class.getName();
    private Activity mActivity;
    private NetworkCallInterfacePost mCallInterface;
    private int mResponseCode;
    private Fragment mFragment;

    public VasServicesApiPost() {
    }

    public VasServicesApiPost(Context mActivity, Fragment fragment, NetworkCallInterfacePost reqCallInterface,
                              int reqCode) {
        // The Context is cast to Activity, so callers must pass an Activity here.
        this.mActivity = (Activity) mActivity;
        this.mCallInterface = reqCallInterface;
        // This code is echoed back unchanged in every listener call.
        this.mResponseCode = reqCode;
        this.mFragment = fragment;
    }

    public void vasServicesOnServer() {

        // With no connection no request is made and the listener is never called; the user only
        // sees a toast.
        if (CheckNetworkConnectionPost.isConnectionAvailable(mActivity)) {

            try {
                ApiInterfacePost apiService = RestHttpApiClientPost
                        .getChangedMeldadexBot(RestHttpApiClientPost.BASE_MELDADEX_BOT)
                        .create(ApiInterfacePost.class);
                Map<String, String> userid = new HashMap<>();
                // The user id is read from shared preferences under the key "meldadex" and sent as
                // the only "userid" entry of the request map.
                userid.put("userid", AppSharedPreference.getPreferences(mActivity, "meldadex"));
                Call<VasModelPost> call = apiService.getVasServices(userid);
                // Retrofit runs the request off the calling thread and calls back later, so this
                // method returns at once.
                call.enqueue(new Callback<VasModelPost>() {

                    @Override
                    public void onResponse(Call<VasModelPost> call, Response<VasModelPost> response) {
                        // A reply without a body goes to onFailure with the whole Response object,
                        // while a transport error passes a stack-trace array, so the listener's
                        // failure argument has a different type in each case.
                        if (response != null && response.body() != null) {
                            mCallInterface.onResponse(response.body(), mResponseCode);
                        } else {
                            mCallInterface.onFailure(response, mResponseCode);
                        }
                    }

                    @Override
                    public void onFailure(Call<VasModelPost> call, Throwable t) {
                        Log.e(TAG, t.toString());
                        mCallInterface.onFailure(t.getStackTrace(), mResponseCode);
                    }
                });
            } catch (Exception e) {
                // Exceptions while building the client or call are only printed; the listener is
                // not told.
                e.printStackTrace();
            }


        } else {
            UtilsHelperPost.showToastMessage(mActivity, "Sorry, No Internet Connection!!!");
        }
    }
}
