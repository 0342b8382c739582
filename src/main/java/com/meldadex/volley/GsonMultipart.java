/*
 * Builds Volley requests whose body is assembled only when Volley asks for it, from the fields,
 * files or JSON object stored on the request beforehand. Callers fill it through the constructors
 * and the add and put methods, then queue it. Volley then reads getHeaders, getBodyContentType and
 * getBody, so additions made after queueing may not be sent. The reply is decoded in
 * parseNetworkResponse and delivered to a RequestCallback. Every failure, including a parse
 * failure, reaches the same callback through the error listener set up in the constructor.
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
import com.meldadex.adapter.MeldadexBot;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Holds the multipart request that RestClient builds for most calls.
 */
public class GsonMultipart {

    /**
     * Sends its form fields and files as multipart/form-data. A request built with a JSONObject
     * while MeldadexBot's sendJsonObject flag is set sends that object as a JSON body instead. The
     * reply is parsed by Gson into the given class, or handed back as a String when no class is
     * given. A request with neither fields nor files carries no body.
     */
    public static class GsonMultipartRequest<T> extends Request<T> {

        /**
         * Encodes every text part and the JSON body, and is the fallback when the reply names no
         * charset.
         */
        private static final String CHARSET = "utf-8";
        private static final String LINE_END = "\r\n";

        private final Gson mGson = new Gson();
        private final RequestCallback<T> mListener;
        /**
         * Null or String.class makes parseNetworkResponse skip Gson and hand back the decoded
         * text.
         */
        private final Class<T> mClass;
        /**
         * Returned as is by getHeaders, so only headers added through putHeaders are sent.
         */
        private final Map<String, String> mHeaders = new HashMap<>();
        /**
         * Fields are written in the order they were first added; a key added twice keeps its first
         * position with the later value.
         */
        private final Map<String, String> mParams = new LinkedHashMap<>();
        /**
         * Maps part name to local file path, ordered the same way; all files are written after all
         * fields.
         */
        private final Map<String, String> mFiles = new LinkedHashMap<>();
        /**
         * Fixed once per request, because getBody separates the parts with it and
         * getBodyContentType names it, and the two must match.
         */
        private final String mBoundary = "----MeldadexBoundary" + System.currentTimeMillis();
        /**
         * Null unless the JSONObject constructor ran while the flag was set; when set, it
         * overrides any fields and files for both content type and body.
         */
        private JSONObject mJsonBody;

        public GsonMultipartRequest(int method, String url, RequestCallback<T> listener) {
            // With no result class the reply is delivered as its raw text.
            this(method, url, listener, null);
        }

        public GsonMultipartRequest(int method, String url, final RequestCallback<T> listener,
                                    Class<T> clazz) {
            // Volley calls this for network, HTTP and parse failures, so errors and successes
            // reach one callback object.
            super(method, url, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    listener.onErrorRestResponse(error);
                }
            });
            this.mListener = listener;
            this.mClass = clazz;
        }

        public GsonMultipartRequest(int method, String url, RequestCallback<T> listener,
                                    JSONObject body, Class<T> clazz) {
            this(method, url, listener, clazz);
            // With the flag off the object is dropped, and unless fields are added later the
            // request carries no body.
            if (MeldadexBot.getInstance().isSendJsonObject()) {
                this.mJsonBody = body;
            }
        }

        public GsonMultipartRequest(int method, String url, RequestCallback<T> listener,
                                    HashMap<String, String> params, Class<T> clazz) {
            this(method, url, listener, clazz);
            // putAll on a null map throws NullPointerException.
            addMultipartParam(params);
        }

        public void addMultipartParam(HashMap<String, String> params) {
            mParams.putAll(params);
        }

        /**
         * Each top-level key becomes one field; nested objects and arrays go as their JSON text.
         */
        public void addMultipartParam(JSONObject params) {
            Iterator<String> keys = params.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // String.valueOf turns a nested JSONObject or JSONArray into its JSON text, a
                // number 5 into "5", and JSONObject.NULL into "null".
                mParams.put(key, String.valueOf(params.opt(key)));
            }
        }

        /**
         * Maps each part name to the path of the local file sent under it.
         */
        public void addMultipartFiles(HashMap<String, String> files) {
            mFiles.putAll(files);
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
            // Tests the same field as getBody, so a JSON body is never labelled as multipart.
            if (mJsonBody != null) {
                return "application/json; charset=" + CHARSET;
            }
            return "multipart/form-data; boundary=" + mBoundary;
        }

        @Override
        public byte[] getBody() throws AuthFailureError {
            try {
                if (mJsonBody != null) {
                    return mJsonBody.toString().getBytes(CHARSET);
                }
                // Null makes Volley send no body, so an empty request gets neither part headers
                // nor a closing line.
                if (mParams.isEmpty() && mFiles.isEmpty()) {
                    return null;
                }
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                // For key city and value abc this writes --boundary, then Content-Disposition:
                // form-data; name="city", a blank line, then abc, each line ending in CRLF.
                for (Map.Entry<String, String> param : mParams.entrySet()) {
                    // A null value is sent as an empty field rather than the text null.
                    String value = param.getValue() == null ? "" : param.getValue();
                    write(out, "--" + mBoundary + LINE_END);
                    write(out, "Content-Disposition: form-data; name=\"" + param.getKey() + "\""
                            + LINE_END + LINE_END);
                    write(out, value + LINE_END);
                }
                for (Map.Entry<String, String> file : mFiles.entrySet()) {
                    File source = new File(file.getValue());
                    // Guessed from the file name's extension alone; e.g. photo.png gives
                    // image/png, while an unknown extension gives null and is sent as
                    // application/octet-stream.
                    String type = URLConnection.guessContentTypeFromName(source.getName());
                    write(out, "--" + mBoundary + LINE_END);
                    write(out, "Content-Disposition: form-data; name=\"" + file.getKey()
                            + "\"; filename=\"" + source.getName() + "\"" + LINE_END);
                    write(out, "Content-Type: " + (type != null ? type : "application/octet-stream")
                            + LINE_END + LINE_END);
                    // A missing path throws FileNotFoundException here, which reaches the catch
                    // below; the whole file is copied into memory.
                    InputStream in = new FileInputStream(source);
                    try {
                        byte[] buffer = new byte[8192];
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                        }
                    } finally {
                        // Closing in finally releases the file even when copying fails partway.
                        in.close();
                    }
                    // CRLF ends the file data before the next boundary line.
                    write(out, LINE_END);
                }
                // The closing delimiter has two extra dashes; without it the server cannot tell
                // that the last part has ended.
                write(out, "--" + mBoundary + "--" + LINE_END);
                return out.toByteArray();
            } catch (IOException e) {
                // Volley reports this to the error callback instead of sending the request.
                throw new IllegalStateException("Cannot build the request body", e);
            }
        }

        private static void write(ByteArrayOutputStream out, String text)
                throws UnsupportedEncodingException {
            // Headers and text parts are UTF-8 encoded, while file bytes are copied raw.
            byte[] bytes = text.getBytes(CHARSET);
            out.write(bytes, 0, bytes.length);
        }

        @Override
        @SuppressWarnings("unchecked")
        protected Response<T> parseNetworkResponse(NetworkResponse response) {
            try {
                // Uses the charset from the reply's Content-Type, or utf-8 when none is given.
                String json = new String(response.data,
                        HttpHeaderParser.parseCharset(response.headers, CHARSET));
                // The unchecked cast requires T to be String whenever mClass is null or
                // String.class.
                T result = (mClass == null || mClass == String.class)
                        ? (T) json : mGson.fromJson(json, mClass);
                return Response.success(result, HttpHeaderParser.parseCacheHeaders(response));
            } catch (UnsupportedEncodingException | JsonSyntaxException e) {
                return Response.error(new ParseError(e));
            }
        }

        @Override
        protected void deliverResponse(T response) {
            // The exception argument is always null here, because errors arrive only through
            // onErrorRestResponse.
            mListener.onSuccessRestResponse(null, response);
        }
    }
}
