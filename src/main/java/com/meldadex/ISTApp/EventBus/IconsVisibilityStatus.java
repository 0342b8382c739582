package com.meldadex.ISTApp.EventBus;

/**
 * True hides the host screen's action icons while editing, false shows them again.
 */
public class IconsVisibilityStatus {
    public boolean value;

    public IconsVisibilityStatus(boolean value) {
        this.value = value;
    }
}
