package com.meldadex.volley;

import com.android.volley.VolleyError;

/**
 * Receives the outcome of one request built by RestClient. Both methods run on the main thread.
 * On success the exception is null and result holds the reply, parsed into the class the request
 * was built with or left as the raw String.
 */
public interface RequestCallback<T> {

    void onSuccessRestResponse(Exception e, T result);

    void onErrorRestResponse(VolleyError error);
}
