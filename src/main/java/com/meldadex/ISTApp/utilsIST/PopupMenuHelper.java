package com.meldadex.ISTApp.utilsIST;

/**
 * Held as a field by MainActivityFragment; nothing is called on it.
 */
public class PopupMenuHelper {
}
