package com.meldadex.ISTApp.models.updatesmodel;

/**
 * One update post of the app.
 */
public class UpdatesData {
}
