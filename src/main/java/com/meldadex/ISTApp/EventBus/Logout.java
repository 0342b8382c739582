package com.meldadex.ISTApp.EventBus;

/**
 * Asks the host screen to show its logout dialog.
 */
public class Logout {
    public boolean value;

    public Logout(boolean value) {
        this.value = value;
    }
}
