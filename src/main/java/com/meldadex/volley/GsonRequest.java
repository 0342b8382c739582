/*
 * Sends one JSON object as the request body and decodes the reply the same way as the multipart
 * request. A null or String class gives the raw text; any other class gives a Gson object of that
 * class. Successes reach the callback with a null exception, and every Volley error, parse errors
 * included, goes to onErrorRestResponse.
 */
package com.meldadex.volley;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * Request whose body is a JSON object. The reply is parsed by Gson into the given class, or handed
 * back as the raw String when that class is String.
 */
public class GsonRequest<T> extends Request<T> {

    private static final String PROTOCOL_CHARSET = "utf-8";
    /**
     * Declared as the Content-Type even when getBody returns null.
     */
    private static final String PROTOCOL_CONTENT_TYPE =
            String.format("application/json; charset=%s", PROTOCOL_CHARSET);

    private final Gson mGson = new Gson();
    private final Class<T> mClass;
    private final JSONObject mBody;
    private final RequestCallback<T> mListener;
    /**
     * Returned as is by getHeaders, so only putHeaders entries are sent.
     */
    private final Map<String, String> mHeaders = new HashMap<>();

    public GsonRequest(int method, String url, Class<T> clazz, JSONObject body,
                       final RequestCallback<T> listener) {
        super(method, url, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                listener.onErrorRestResponse(error);
            }
        });
        this.mClass = clazz;
        this.mBody = body;
        this.mListener = listener;
    }

    public void putHeaders(String key, String value) {
        mHeaders.put(key, value);
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        return mHeaders;
    }

    @Override
    public String getBodyContentType() {
        return PROTOCOL_CONTENT_TYPE;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        // A null body makes Volley send the request with no body.
        if (mBody == null) {
            return null;
        }
        try {
            return mBody.toString().getBytes(PROTOCOL_CHARSET);
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            // Decodes with the reply's declared charset, or utf-8 if none is given.
            String json = new String(response.data,
                    HttpHeaderParser.parseCharset(response.headers, PROTOCOL_CHARSET));
            // Skips Gson for a null or String class; the cast then requires T to be String.
            T result = (mClass == null || mClass == String.class)
                    ? (T) json : mGson.fromJson(json, mClass);
            return Response.success(result, HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException | JsonSyntaxException e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(T response) {
        mListener.onSuccessRestResponse(null, response);
    }
}
