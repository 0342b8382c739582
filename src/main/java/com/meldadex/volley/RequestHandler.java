/*
 * Wraps one Volley request so that callers can cancel it later through this handle.
 */
package com.meldadex.volley;

import com.android.volley.Request;

public class RequestHandler {
    private final Request mRequest;

    public RequestHandler(Request request) {
        this.mRequest = request;
    }

    public void cancel() {
        mRequest.cancel();
    }
}
