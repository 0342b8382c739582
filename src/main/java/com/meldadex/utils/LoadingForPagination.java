/*
 * Holds one process-wide map of "is a page currently loading" flags, keyed by the screen constants
 * declared below. getInstance lazily creates the single object. Callers set a key to true while
 * fetching a page and back to false afterwards, and read it to avoid starting an overlapping load.
 */
package com.meldadex.utils;

import java.util.HashMap;

public class LoadingForPagination {

    public static final String HOME_DATA_LOADING = "HOME_DATA_LOADING";
    public static final String NEAR_BY_DATA_LOADING = "NEAR_BY_DATA_LOADING";
    public static final String FAV_DATA_LOADING = "FAV_DATA_LOADING";
    public static final String TREND_DATA_LOADING = "TREND_DATA_LOADING";
    public static final String TRENDING_FRAG_DATA_LOADING = "TRENDING_FRAG_DATA_LOADING";
    public static final String VIDEO_FRAG_DATA_LOADING = "VIDEO_FRAG_DATA_LOADING";

    private static LoadingForPagination loadingForPagination;
    /**
     * Values are always stored as Booleans by setValue, which is what lets getValue cast them.
     */
    private HashMap<String, Object> map;

    private LoadingForPagination() {
        map = new HashMap<>();
    }

    public static LoadingForPagination getInstance() {
        if(loadingForPagination == null) {
            loadingForPagination = new LoadingForPagination();
        }
        return loadingForPagination;
    }

    public boolean getLoadingValue(LoadingForPagination loadingForPagination, String key) {
        return getValue(loadingForPagination, key);
    }

    public void setLoadingValue(LoadingForPagination loadingForPagination, String loadingKey, boolean value) {
        setValue(loadingForPagination, loadingKey, value);
    }

    private boolean getValue(LoadingForPagination loadingForPagination, String key) {
        // A key that was never set reads as false. The presence check uses this object's map,
        // while the read uses the argument's map; the two agree when the argument is the
        // singleton.
        return map.containsKey(key) ? (boolean) loadingForPagination.map.get(key) : false;
    }

    private void setValue(LoadingForPagination loadingForPagination, String key, boolean value) {
        loadingForPagination.map.put(key, value);
    }
}
