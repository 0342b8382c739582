package com.meldadex.ISTApp.EventBus;

/**
 * Asks the host screen to collapse its edit bottom sheet.
 */
public class BottomSheetCollapse {
    public boolean value;

    public BottomSheetCollapse(boolean value) {
        this.value = value;
    }
}
