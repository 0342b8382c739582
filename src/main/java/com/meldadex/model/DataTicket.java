/*
 * Describes one event as Gson parses it: title, venue, banner, the date and time range, and the
 * list of ticket types, all read-only after parsing.
 */
package com.meldadex.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DataTicket {

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("venue")
    @Expose
    private String venue;

    @SerializedName("banner")
    @Expose
    private String banner;

    /**
     * Dates and times stay as the raw strings from the reply; no parsing or range check happens
     * here, so callers must format or compare them.
     */
    @SerializedName("dateFrom")
    @Expose
    private String dateFrom;

    @SerializedName("dateTo")
    @Expose
    private String dateTo;

    @SerializedName("timeFrom")
    @Expose
    private String timeFrom;

    @SerializedName("timeTo")
    @Expose
    private String timeTo;

    /**
     * Null, not empty, when the reply lacks the key.
     */
    @SerializedName("tickets")
    @Expose
    private List<Ticket> tickets;

    public String getTitle() {
        return title;
    }

    public String getVenue() {
        return venue;
    }

    public String getBanner() {
        return banner;
    }

    public String getDateFrom() {
        return dateFrom;
    }

    public String getDateTo() {
        return dateTo;
    }

    public String getTimeFrom() {
        return timeFrom;
    }

    public String getTimeTo() {
        return timeTo;
    }

    public List<Ticket> getTickets() {
        return tickets;
    }
}
