/*
 * Declares no fields or methods; instances carry only what Object provides.
 */
package com.meldadex.model.favoriteapps;

public class FavoriteApps {
}
