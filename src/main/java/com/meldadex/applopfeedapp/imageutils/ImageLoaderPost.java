package com.meldadex.applopfeedapp.imageutils;

import android.content.Context;

/**
 * Held by the feed adapters; OffersAdapter builds one with its activity. No adapter calls it.
 */
public class ImageLoaderPost {

    public ImageLoaderPost(Context context) {
    }
}
