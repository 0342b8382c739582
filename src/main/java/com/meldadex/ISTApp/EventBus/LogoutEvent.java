package com.meldadex.ISTApp.EventBus;

/**
 * Logout notice for the host screen.
 */
public class LogoutEvent {
    public boolean value;
}
