package com.meldadex;

/**
 * Held as a field by SplashActivity and EventListIstActivity; they call nothing on it.
 */
public class PermissionUtils {
}
