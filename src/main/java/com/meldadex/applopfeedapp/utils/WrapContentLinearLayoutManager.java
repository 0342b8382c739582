package com.meldadex.applopfeedapp.utils;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * The home screen lists' layout manager; it sizes a wrap_content RecyclerView to its rows.
 */
public class WrapContentLinearLayoutManager extends LinearLayoutManager {

    public WrapContentLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
