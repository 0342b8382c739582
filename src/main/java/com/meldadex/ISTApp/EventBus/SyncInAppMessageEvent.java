package com.meldadex.ISTApp.EventBus;

/**
 * Asks the home fragment to fetch the app settings again when sync is 1.
 */
public class SyncInAppMessageEvent {
    public int sync;
}
