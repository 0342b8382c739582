package com.meldadex.ISTApp.models;

/**
 * A list of events.
 */
public class EventsList {
}
