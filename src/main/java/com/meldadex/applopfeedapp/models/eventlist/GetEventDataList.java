/*
 * Gson fills the event's fields from the keys in their annotations. The overrides at the end then
 * answer DataTicket's generic getters from these fields, so code that only knows DataTicket can
 * read an event without knowing its keys. rsvpDetails lists the event's RSVPs.
 */
package com.meldadex.applopfeedapp.models.eventlist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meldadex.applopfeedapp.models.ProfileDataModel;
import com.meldadex.model.DataTicket;

import java.util.List;

/**
 * One event of the event lists. profile is the owner's profile. As a DataTicket it fills the
 * event cards of adapter.EventListAdapter: name, address, artwork, dates and times.
 */
public class GetEventDataList extends DataTicket {

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("slug")
    @Expose
    private String slug;

    @SerializedName("about")
    @Expose
    private String about;

    @SerializedName("address")
    @Expose
    private String address;

    /**
     * Coordinates stay strings, so a caller that needs numbers must parse them and handle null.
     */
    @SerializedName("latitude")
    @Expose
    private String latitude;

    @SerializedName("longitude")
    @Expose
    private String longitude;

    @SerializedName("artwork1")
    @Expose
    private String artwork1;

    @SerializedName("startDate")
    @Expose
    private String startDate;

    @SerializedName("endDate")
    @Expose
    private String endDate;

    @SerializedName("startTime")
    @Expose
    private String startTime;

    @SerializedName("endTime")
    @Expose
    private String endTime;

    @SerializedName("ticketLink")
    @Expose
    private String ticketLink;

    /**
     * Gson matches the key exactly as it is spelled in the annotation, so that spelling must be
     * kept for the value to be read.
     */
    @SerializedName("registationLink")
    @Expose
    private String registationLink;

    @SerializedName("profile")
    @Expose
    private ProfileDataModel profile;

    /**
     * Null when the reply has no rsvpDetails key, so callers need a null check before iterating.
     */
    @SerializedName("rsvpDetails")
    @Expose
    private List<RsvpDetail> rsvpDetails;

    public String getName() {
        return name;
    }

    public String getSlug() {
        return slug;
    }

    public String getAbout() {
        return about;
    }

    public String getAddress() {
        return address;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getArtwork1() {
        return artwork1;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getTicketLink() {
        return ticketLink;
    }

    public String getRegistationLink() {
        return registationLink;
    }

    public ProfileDataModel getProfile() {
        return profile;
    }

    public List<RsvpDetail> getRsvpDetails() {
        return rsvpDetails;
    }

    /**
     * The title comes from the name key: an event whose name is set returns that same string here
     * and from getName.
     */
    @Override
    public String getTitle() {
        return name;
    }

    /**
     * The venue is the address key, the same value getAddress returns.
     */
    @Override
    public String getVenue() {
        return address;
    }

    /**
     * The banner is artwork1; no other artwork key is read.
     */
    @Override
    public String getBanner() {
        return artwork1;
    }

    /**
     * Dates and times pass through as the raw strings from startDate, endDate, startTime and
     * endTime, and nothing is parsed or formatted.
     */
    @Override
    public String getDateFrom() {
        return startDate;
    }

    @Override
    public String getDateTo() {
        return endDate;
    }

    @Override
    public String getTimeFrom() {
        return startTime;
    }

    @Override
    public String getTimeTo() {
        return endTime;
    }
}
