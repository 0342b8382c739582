/*
 * Wraps the events reply: its data key becomes the list of DataTicket events, null when absent.
 */
package com.meldadex.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EventList {

    @SerializedName("data")
    @Expose
    private List<DataTicket> data;

    public List<DataTicket> getData() {
        return data;
    }
}
