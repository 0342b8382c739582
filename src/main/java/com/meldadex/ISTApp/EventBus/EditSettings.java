package com.meldadex.ISTApp.EventBus;

import com.github.clans.fab.FloatingActionMenu;

import java.util.HashMap;

/**
 * Asks the host screen to confirm a section switch. hashMap holds every section flag, type is the
 * text shown in the sheet and menu is lifted above the open sheet.
 */
public class EditSettings {
    public HashMap<String, Boolean> hashMap;
    public String type;
    public FloatingActionMenu menu;

    public EditSettings(HashMap<String, Boolean> hashMap, String type, FloatingActionMenu menu) {
        this.hashMap = hashMap;
        this.type = type;
        this.menu = menu;
    }
}
