/*
 * Application subclass that sets up process-wide services at startup and exposes them through
 * static fields. attachBaseContext installs MultiDex before onCreate runs. onCreate then stores
 * the application context and configures Fresco with downsampling and a memory-cache supplier
 * built from ActivityManager. After that it creates the RestClient, the Facebook SDK and Fabric
 * Crashlytics, in that order. The static getters hand out the RestClient and a lazily opened
 * preferences file, and both depend on onCreate having run first.
 */
package com.meldadex;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.multidex.MultiDex;
import android.support.v7.app.AppCompatDelegate;

import com.meldadex.applopfeedapp.utils.AppPreferencePost;
import com.meldadex.utils.FrescoCacheParams;
import com.meldadex.volley.RestClient;
import com.crashlytics.android.Crashlytics;
import com.facebook.FacebookSdk;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;

import io.fabric.sdk.android.Fabric;

public class MeldadexApplication extends Application {


    /**
     * Opened on the first getAppSharedPrefInstance call and reused after that.
     */
    private static SharedPreferences mSharedPreferences;
    /**
     * The application context, set in onCreate. Static methods that read it, such as
     * initializeFbSdk and getAppSharedPrefInstance, cannot work before then.
     */
    private static Context mContext;

    private static SharedPreferences mSharedPreferencesNumbrr;

    public static RestClient restClient;

    static {
        // Runs when the class loads, before any activity can inflate vector drawables from
        // resources.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        ImagePipelineConfig config = ImagePipelineConfig.newBuilder(getApplicationContext()).setDownsampleEnabled(true).setBitmapMemoryCacheParamsSupplier(new FrescoCacheParams(activityManager)).build();
        Fresco.initialize(mContext, config);
        initializeRestClient();
        // Called after mContext is set, since initializeFbSdk reads that static field.
        initializeFbSdk();
        initializeFabricIo();

    }

    private void changeLnguage() {


       // Stored locale values 0, 2, 3 and 4 are re-applied unchanged. Any other value, such as 5
       // or -1, resets both the locale and the stored value to 1.
       if (AppPreferencePost.getInstance().getLocaleValue(mContext) == 0) {
            AppPreferencePost.getInstance().setLocale(mContext, 0);
            AppPreferencePost.getInstance().setLocaleValue(mContext, 0);
        } else if (AppPreferencePost.getInstance().getLocaleValue(mContext) == 2) {
            AppPreferencePost.getInstance().setLocale(mContext, 2);
            AppPreferencePost.getInstance().setLocaleValue(mContext, 2);
        } else if (AppPreferencePost.getInstance().getLocaleValue(mContext) == 3) {
            AppPreferencePost.getInstance().setLocale(mContext, 3);
            AppPreferencePost.getInstance().setLocaleValue(mContext, 3);
        } else if (AppPreferencePost.getInstance().getLocaleValue(mContext) == 4) {
            AppPreferencePost.getInstance().setLocale(mContext, 4);
            AppPreferencePost.getInstance().setLocaleValue(mContext, 4);
        } else {
            AppPreferencePost.getInstance().setLocaleValue(mContext, 1);
            AppPreferencePost.getInstance().setLocale(mContext, 1);


        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed here so classes in secondary dex files can load before onCreate uses them.
        MultiDex.install(base);
    }

    private void initializeFabricIo() {
        Fabric.with(this, new Crashlytics());

    }

    private void initializeRestClient() {

        restClient = new RestClient(this);

    }

    public static void initializeFbSdk() {
        FacebookSdk.sdkInitialize(mContext);

    }



    /**
     * Opens the private "IntentDrivenApp_Shared_Prefs" file once and returns the same instance
     * afterwards.
     */
    public static SharedPreferences getAppSharedPrefInstance() {
        if (mSharedPreferences == null) {
            mSharedPreferences = mContext.getSharedPreferences("IntentDrivenApp_Shared_Prefs", MODE_PRIVATE);
        }
        return mSharedPreferences;
    }

    public static synchronized SharedPreferences getNumbrrAppSharedPrefInstance() {
        if (mSharedPreferencesNumbrr == null) {
        }
        return mSharedPreferencesNumbrr;
    }

    /**
     * Returns null until onCreate has created the client through initializeRestClient.
     */
    public static synchronized RestClient getRestClient() {
        return restClient;
    }


    @Override
    public void onTerminate() {
        super.onTerminate();
    }


    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }


}
