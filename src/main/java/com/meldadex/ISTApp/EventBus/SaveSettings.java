package com.meldadex.ISTApp.EventBus;

import android.support.design.widget.BottomSheetBehavior;

import java.util.HashMap;

/**
 * Confirms the section switches. hashMap holds every section flag; bottomSheetBehavior is the
 * sheet to collapse once they are saved.
 */
public class SaveSettings {
    public HashMap<String, Boolean> hashMap;
    public BottomSheetBehavior bottomSheetBehavior;

    public SaveSettings(HashMap<String, Boolean> hashMap, BottomSheetBehavior bottomSheetBehavior) {
        this.hashMap = hashMap;
        this.bottomSheetBehavior = bottomSheetBehavior;
    }
}
