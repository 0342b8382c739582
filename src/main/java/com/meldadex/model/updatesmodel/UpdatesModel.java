/*
 * Declares no fields or methods, so instances hold nothing beyond Object.
 */
package com.meldadex.model.updatesmodel;

public class UpdatesModel {
}
