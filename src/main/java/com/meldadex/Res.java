/*
 * A Resources wrapper that substitutes values at run time. colorPrimary, colorPrimaryDark and
 * colorAccent come from AppPreference when a colour is stored, and banner_ad_unit_id comes from
 * the DigitalDukaanPost singleton. Every other lookup goes to the standard resources. Matching is
 * by resource entry name, not by id.
 */
package com.meldadex;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.NonNull;

import com.meldadex.applopfeedapp.adapters.DigitalDukaanPost;
import com.meldadex.utils.AppPreference;

public class Res extends Resources {
    /**
     * Built from the given Resources' assets, metrics and configuration, so it resolves the same
     * resources.
     */
    public Res(Resources res) {
        super(res.getAssets(), res.getDisplayMetrics(), res.getConfiguration());
    }

    @Override
    public int getColor(int id) throws NotFoundException {
        return getColor(id, null);
    }

    /**
     * Context passed to AppPreference for the stored colour lookups.
     */
    Context context;
    @Override
    public int getColor(int id, Theme theme) throws NotFoundException {
        int rtrn;
        // getResourceEntryName throws NotFoundException for an unknown id before any fallback
        // runs.
        switch (getResourceEntryName(id)) {
            case "colorPrimary":
                rtrn = stored(AppPreference.getInstance().getColorPrimary(context), id, theme);
                break;
            case "colorPrimaryDark":
                rtrn = stored(AppPreference.getInstance().getColorPrimaryDark(context), id, theme);
                break;
            case "colorAccent":
                rtrn = stored(AppPreference.getInstance().getColorAccent(context), id, theme);
                break;
            default:
                // From M on, the base one-argument getColor delegates to getColor(id, theme),
                // which is overridden here and would loop back, so the two-argument super form is
                // used there. Before M only the one-argument form exists.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    rtrn = super.getColor(id, theme);
                else
                    rtrn = super.getColor(id);
        }
        return rtrn;
    }

    /**
     * The stored colour. A business app opened without loading its theme (a Google place) has none
     * stored: the wrapped resource's own colour stands.
     */
    private int stored(String colour, int id, Theme theme) {
        // A stored colour must be parseable, or parseColor throws.
        if (!colour.isEmpty())
            return Color.parseColor(colour);
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? super.getColor(id, theme) : super.getColor(id);
    }

    @NonNull
    @Override
    public String getString(int id) throws NotFoundException {
        String rtrn;
        switch (getResourceEntryName(id)) {
            // The ad unit id comes from the singleton, not from the packaged string.
            case "banner_ad_unit_id":
                rtrn = DigitalDukaanPost.getInstance().getBannerid();
                break;
            default:
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    rtrn = super.getString(id);
                } else {
                    rtrn = super.getString(id);
                }
        }
        return rtrn;
    }
}
