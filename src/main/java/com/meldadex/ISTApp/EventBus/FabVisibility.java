package com.meldadex.ISTApp.EventBus;

/**
 * Tells the host screen whether the floating action menu is shown.
 */
public class FabVisibility {
    public boolean floatingactionbutton;

    public FabVisibility(boolean floatingactionbutton) {
        this.floatingactionbutton = floatingactionbutton;
    }
}
