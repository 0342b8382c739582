package com.meldadex.applopfeedapp.networkserverAPI;

import android.content.Context;

import com.meldadex.applopfeedapp.models.CheckAppStatusModel;
import com.meldadex.applopfeedapp.network.ApiInterfacePost;
import com.meldadex.applopfeedapp.network.RestHttpApiClientPost;

import java.util.HashMap;

import retrofit2.Call;

/**
 * Asks the bot service for the status of the user's app. The CheckAppStatusModel reply goes to the
 * caller's onResponse under the request code given here; the caller stores what it needs.
 */
public class CheckAppStatus {
    private Context mContext;
    private NetworkCallInterfacePost mCallInterface;
    private int mRequestCode;

    public CheckAppStatus(Context context, NetworkCallInterfacePost reqCallInterface, int reqCode) {
        this.mContext = context;
        this.mCallInterface = reqCallInterface;
        this.mRequestCode = reqCode;
    }

    /**
     * headers carries the user id ("userid") that the status is looked up for.
     */
    public void getAppStatusFromServer(HashMap<String, String> headers) {
        ApiInterfacePost apiService = RestHttpApiClientPost
                .getChangedMeldadexBot(RestHttpApiClientPost.BASE_MELDADEX_BOT)
                .create(ApiInterfacePost.class);
        Call<CheckAppStatusModel> call = apiService.getAppStatus(headers);
        new CallToServerDataPost(mContext, mCallInterface, mRequestCode).callToServerData(call);
    }
}
