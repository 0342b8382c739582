// Stand-in for Crashlytics on Fabric, a retired crash-report service that no registry serves:
// once started, an uncaught exception is written to android.util.Log before the handler that
// was there before it runs.
package com.crashlytics.android;

import android.content.Context;
import android.util.Log;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {

    private static boolean started;

    @Override
    protected void start(Context context) {
        synchronized (Crashlytics.class) {
            if (started) {
                return;
            }
            started = true;
        }
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable throwable) {
                Log.e("Crashlytics", "crash in thread " + thread.getName(), throwable);
                if (previous != null) {
                    previous.uncaughtException(thread, throwable);
                }
            }
        });
    }
}
