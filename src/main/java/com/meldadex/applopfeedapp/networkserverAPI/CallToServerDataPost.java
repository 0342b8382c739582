package com.meldadex.applopfeedapp.networkserverAPI;

import android.content.Context;
import android.support.design.widget.Snackbar;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.meldadex.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends one Retrofit call and hands its reply body to the caller's onResponse, tagged with the
 * request code passed to the constructor. A reply without a body, a failed request or a missing
 * connection goes to onFailure with the same code. Without a connection nothing is sent and a
 * message is shown: as a snackbar on the given view, or as a toast when no view is given.
 */
public class CallToServerDataPost {
    public static final String TAG = CallToServerDataPost.class.getName();
    private Context mContext;
    private NetworkCallInterfacePost mCallInterface;
    private int mRequestCode;

    public CallToServerDataPost(Context context, NetworkCallInterfacePost reqCallInterface, int reqCode) {
        this.mContext = context;
        this.mCallInterface = reqCallInterface;
        this.mRequestCode = reqCode;
    }

    public <T> void callToServerData(Call<T> call) {
        callToServerData(call, null);
    }

    public <T> void callToServerData(Call<T> call, View snackbarView) {
        if (!CheckNetworkConnectionPost.isConnectionAvailable(mContext)) {
            String message = mContext.getString(R.string.internet_disconnected);
            if (snackbarView != null) {
                Snackbar.make(snackbarView, message, Snackbar.LENGTH_LONG).show();
            } else {
                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
            }
            mCallInterface.onFailure(null, mRequestCode);
            return;
        }
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                if (response.body() != null) {
                    mCallInterface.onResponse(response.body(), mRequestCode);
                } else {
                    mCallInterface.onFailure(response, mRequestCode);
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                Log.e(TAG, t.toString());
                mCallInterface.onFailure(t.getStackTrace(), mRequestCode);
            }
        });
    }
}
