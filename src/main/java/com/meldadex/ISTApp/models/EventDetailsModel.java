package com.meldadex.ISTApp.models;

/**
 * Reply of the event details endpoint.
 */
public class EventDetailsModel {
}
