package com.meldadex.applopfeedapp.networkserverAPI;

/**
 * Receives the outcome of a request, tagged with the request code the caller chose. Both methods
 * run on the main thread.
 */
public interface NetworkCallInterfacePost {

    /**
     * response is the parsed reply body.
     */
    void onResponse(Object response, int requestCode);

    /**
     * response is the Retrofit Response when the reply had no body, the stack trace of the error
     * when the request failed, or null when there was no connection.
     */
    void onFailure(Object response, int requestCode);
}
