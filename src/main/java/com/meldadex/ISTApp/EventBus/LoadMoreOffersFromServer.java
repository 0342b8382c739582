package com.meldadex.ISTApp.EventBus;

/**
 * Asks a list screen for its next page when value is true.
 */
public class LoadMoreOffersFromServer {
    public Boolean value;
}
