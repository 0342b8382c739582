/*
 * Sizes Fresco's memory cache from the per-app memory class that ActivityManager reports. get()
 * asks getMaxCacheSize for a byte limit, then wraps it in MemoryCacheParams. On Lollipop and later
 * every entry and eviction limit is set to 1; on earlier versions the cache allows 256 entries and
 * places no limit on the eviction queue or on entry size.
 */
package com.meldadex.utils;

import android.app.ActivityManager;
import android.os.Build;
import android.util.Log;

import com.facebook.common.internal.Supplier;
import com.facebook.common.util.ByteConstants;
import com.facebook.imagepipeline.cache.MemoryCacheParams;

public class FrescoCacheParams implements Supplier<MemoryCacheParams> {

    private ActivityManager activityManager;

    public FrescoCacheParams(ActivityManager activityManager) {
        this.activityManager = activityManager;
    }

    @Override
    public MemoryCacheParams get() {

        MemoryCacheParams memoryCacheParams = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int maxCacheSize = getMaxCacheSize();
            Log.d("####", "fresco cache size = " + maxCacheSize);

            // MemoryCacheParams takes, in order: total bytes, max entries, eviction queue bytes,
            // eviction queue entries, and max single-entry bytes.
            memoryCacheParams = new MemoryCacheParams(maxCacheSize, 1, 1, 1, 1);
        } else {
            memoryCacheParams = new MemoryCacheParams(getMaxCacheSize(), 256,
                    Integer.MAX_VALUE, Integer.MAX_VALUE, Integer.MAX_VALUE);
        }
        return memoryCacheParams;
    }

    private int getMaxCacheSize() {

        // getMemoryClass() is in megabytes and is converted to bytes here. For example, 48 gives a
        // 6 MB cache, and 192 gives 192 MB / 6 = 32 MB.
        final int maxMemory = Math.min(activityManager.getMemoryClass() * ByteConstants.MB, Integer.MAX_VALUE);

        if (maxMemory < 32 * ByteConstants.MB) {
            return 4 * ByteConstants.MB;
        } else if (maxMemory < 64 * ByteConstants.MB) {
            return 6 * ByteConstants.MB;
        } else {
            int maxCachSize = maxMemory / 6;

            // On Gingerbread or older, the one-sixth rule is replaced by a fixed 8 MB cap.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD) {
                maxCachSize = 8 * ByteConstants.MB;
            }

            return maxCachSize;
        }
    }
}
