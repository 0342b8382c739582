package com.meldadex.ISTApp.main;

/**
 * Lets a list adapter hand a delete tap (row position and the row's item) to the screen that
 * confirms and performs the delete.
 */
public interface CheckDeleteListener {

    void deleteAlertDialog(int position, Object object);

    /**
     * For adapters that pass only the position.
     */
    default void deleteAlertDialog(int position) {
        deleteAlertDialog(position, null);
    }
}
