/*
 * One element of the home screen reply, grouping three lists under the keys appSetting, banner and
 * events. Each list is null when its key is absent. appSetting reuses the customer DatumPost tile
 * model.
 */
package com.meldadex.applopfeedapp.models.homescreen;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meldadex.applopfeedapp.models.customer.model.DatumPost;

import java.util.List;

public class HomeScreenDataModel {

    @SerializedName("appSetting")
    @Expose
    private List<DatumPost> appSetting;

    @SerializedName("banner")
    @Expose
    private List<Banner> banner;

    @SerializedName("events")
    @Expose
    private List<Event> events;

    public List<DatumPost> getAppSetting() {
        return appSetting;
    }

    public List<Banner> getBanner() {
        return banner;
    }

    public List<Event> getEvents() {
        return events;
    }
}
