package com.meldadex.volley;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import java.io.File;

/**
 * Holds the one RequestQueue of the process. Every VolleyManager hands its requests to that queue.
 * When the system property meldadex.backend is set (for example http://127.0.0.1:8089), the
 * scheme, host and port of every request are replaced by it, keeping path and query; unset, the
 * URLs go out as coded.
 */
public class VolleyManager {

    private static final String BACKEND_PROPERTY = "meldadex.backend";

    private static RequestQueue sRequestQueue;

    public VolleyManager(Context context) {
        synchronized (VolleyManager.class) {
            if (sRequestQueue == null) {
                // Built as Volley.newRequestQueue builds it around a HurlStack, without loading that
                // helper class, which also links the Apache HttpClient stack.
                HurlStack stack = new HurlStack(new HurlStack.UrlRewriter() {
                    @Override
                    public String rewriteUrl(String originalUrl) {
                        return rewriteToBackend(originalUrl);
                    }
                });
                File cacheDir = new File(context.getApplicationContext().getCacheDir(), "volley");
                sRequestQueue = new RequestQueue(new DiskBasedCache(cacheDir), new BasicNetwork(stack));
                sRequestQueue.start();
            }
        }
    }

    public RequestQueue getRequestQueue() {
        return sRequestQueue;
    }

    /**
     * Queues the request and returns it, so the caller can wrap it in a RequestHandler.
     */
    public Request addToRequestQueue(Request request) {
        return sRequestQueue.add(request);
    }

    public void cancelAllRequests() {
        sRequestQueue.cancelAll(new RequestQueue.RequestFilter() {
            @Override
            public boolean apply(Request<?> request) {
                return true;
            }
        });
    }

    /**
     * The property is read for every request, so it may be set after the queue exists.
     */
    private static String rewriteToBackend(String url) {
        String backend = System.getProperty(BACKEND_PROPERTY);
        if (backend == null || backend.length() == 0) {
            return url;
        }
        return origin(backend) + url.substring(origin(url).length());
    }

    /**
     * The "scheme://host:port" part of a URL: everything before the first '/', '?' or '#' that
     * follows "://".
     */
    private static String origin(String url) {
        int start = url.indexOf("://");
        if (start < 0) {
            return "";
        }
        int end = start + 3;
        while (end < url.length() && "/?#".indexOf(url.charAt(end)) < 0) {
            end++;
        }
        return url.substring(0, end);
    }
}
