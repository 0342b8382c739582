package com.meldadex.applopfeedapp.network;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.concurrent.Executor;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit instances that ApiInterfacePost is created from. All of them share one
 * OkHttp client. When the system property meldadex.backend is set (for example
 * http://127.0.0.1:8089), that client sends every request to its scheme, host and port, keeping
 * path and query; unset, the coded base URLs are used.
 */
public class RestHttpApiClientPost {

    private static final String BACKEND_PROPERTY = "meldadex.backend";

    private static final String BASE_URL = "http://feedapp.example/";
    private static final String BASE_URL_EVENT = "http://events.example/";
    public static final String BASE_MELDADEX_BOT = "https://bot.example/";

    /**
     * Callbacks run on the main thread, as Retrofit does by itself only when it detects Android's
     * VM.
     */
    private static final Executor MAIN_THREAD = new Executor() {
        @Override
        public void execute(Runnable command) {
            new Handler(Looper.getMainLooper()).post(command);
        }
    };

    private static OkHttpClient sHttpClient;
    private static Retrofit sRetrofit;
    private static Retrofit sRetrofitEvent;

    public static synchronized Retrofit getClient() {
        if (sRetrofit == null) {
            sRetrofit = build(BASE_URL);
        }
        return sRetrofit;
    }

    public static synchronized Retrofit getClientEvent() {
        if (sRetrofitEvent == null) {
            sRetrofitEvent = build(BASE_URL_EVENT);
        }
        return sRetrofitEvent;
    }

    /**
     * baseUrl must end with '/'.
     */
    public static synchronized Retrofit getChangedBaseUrlClient(String baseUrl) {
        return build(baseUrl);
    }

    /**
     * Client for the bot service; callers pass BASE_MELDADEX_BOT.
     */
    public static synchronized Retrofit getChangedMeldadexBot(String baseUrl) {
        return build(baseUrl);
    }

    private static Retrofit build(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(httpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(MAIN_THREAD)
                .build();
    }

    private static OkHttpClient httpClient() {
        if (sHttpClient == null) {
            sHttpClient = new OkHttpClient.Builder()
                    .addInterceptor(new Interceptor() {
                        @Override
                        public okhttp3.Response intercept(Chain chain) throws IOException {
                            return chain.proceed(rewriteToBackend(chain.request()));
                        }
                    })
                    .build();
        }
        return sHttpClient;
    }

    /**
     * The property is read for every request, so it may be set after the clients exist.
     */
    private static Request rewriteToBackend(Request request) {
        String backend = System.getProperty(BACKEND_PROPERTY);
        HttpUrl target = backend == null ? null : HttpUrl.parse(backend);
        if (target == null) {
            return request;
        }
        HttpUrl url = request.url().newBuilder()
                .scheme(target.scheme())
                .host(target.host())
                .port(target.port())
                .build();
        return request.newBuilder().url(url).build();
    }
}
