package com.meldadex.ISTApp.EventBus;

/**
 * Posted when the app settings arrive: true shows and loads the banner ad, false hides it.
 */
public class Ads {
    public boolean ads;

    public Ads(boolean ads) {
        this.ads = ads;
    }
}
