package com.meldadex.ISTApp.models;

/**
 * An event list reply.
 */
public class EventlistModel {
}
