package com.meldadex.ISTApp.EventBus;

/**
 * Tells the home fragment to leave edit mode.
 */
public class HideSettings {
    public boolean value;

    public HideSettings(boolean value) {
        this.value = value;
    }
}
