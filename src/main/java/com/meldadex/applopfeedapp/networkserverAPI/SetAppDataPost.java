package com.meldadex.applopfeedapp.networkserverAPI;

import android.content.Context;

import com.meldadex.applopfeedapp.models.instamodel.ServerResponsePost;
import com.meldadex.applopfeedapp.network.ApiInterfacePost;
import com.meldadex.applopfeedapp.network.RestHttpApiClientPost;

import java.util.Map;

import retrofit2.Call;

/**
 * Saves data of the user's app (for example the chosen YouTube channel) on the server. The
 * ServerResponsePost reply goes to the caller under the request code given here.
 */
public class SetAppDataPost {
    private Context mContext;
    private NetworkCallInterfacePost mCallInterface;
    private int mRequestCode;

    public SetAppDataPost(Context context, NetworkCallInterfacePost reqCallInterface, int reqCode) {
        this.mContext = context;
        this.mCallInterface = reqCallInterface;
        this.mRequestCode = reqCode;
    }

    /**
     * headers identify the app; parameters are sent as form fields.
     */
    public void setAppDataToServer(Map<String, String> headers, Map<String, String> parameters) {
        ApiInterfacePost apiService = RestHttpApiClientPost.getClient().create(ApiInterfacePost.class);
        Call<ServerResponsePost> call = apiService.setAppData(headers, parameters);
        new CallToServerDataPost(mContext, mCallInterface, mRequestCode).callToServerData(call);
    }
}
