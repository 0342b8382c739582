package com.meldadex.ISTApp.EventBus;

import android.widget.TextView;

import com.github.clans.fab.FloatingActionMenu;

/**
 * Asks the host screen to open the heading editor. heading is the current text, textView the
 * label to update, heading_type names the section and menu is lifted above the open sheet.
 */
public class EditHeading {
    public String heading;
    public TextView textView;
    public String heading_type;
    public FloatingActionMenu menu;

    public EditHeading(String heading, TextView textView, String heading_type, FloatingActionMenu menu) {
        this.heading = heading;
        this.textView = textView;
        this.heading_type = heading_type;
        this.menu = menu;
    }
}
