/*
 * Maps the place details reply into nested objects: the top-level result key becomes a Result,
 * which holds name, contact data, address, rating, opening hours and a list of Review objects.
 * Callers walk from getResult to the Result getters, and each step can yield null, since Gson
 * leaves any missing key null.
 */
package com.meldadex.model.placedetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Google Places details reply (keys as the Places API sends them).
 */
public class PlaceDetailsModel {

    @SerializedName("result")
    @Expose
    private Result result;

    /**
     * Static, so instances need no enclosing PlaceDetailsModel object.
     */
    public static class Result {

        @SerializedName("name")
        @Expose
        private String name;

        @SerializedName("website")
        @Expose
        private String website;

        @SerializedName("icon")
        @Expose
        private String icon;

        @SerializedName("international_phone_number")
        @Expose
        private String internationalPhoneNumber;

        @SerializedName("formatted_address")
        @Expose
        private String formattedAddress;

        @SerializedName("opening_hours")
        @Expose
        private OpeningHours openingHours;

        /**
         * Boxed Double, so a place without a rating yields null rather than 0; unboxing it
         * directly would throw.
         */
        @SerializedName("rating")
        @Expose
        private Double rating;

        @SerializedName("reviews")
        @Expose
        private List<Review> reviews;

        public String getName() {
            return name;
        }

        public String getWebsite() {
            return website;
        }

        public String getIcon() {
            return icon;
        }

        public String getInternationalPhoneNumber() {
            return internationalPhoneNumber;
        }

        public String getFormattedAddress() {
            return formattedAddress;
        }

        public OpeningHours getOpeningHours() {
            return openingHours;
        }

        public Double getRating() {
            return rating;
        }

        public List<Review> getReviews() {
            return reviews;
        }
    }

    public static class OpeningHours {

        /**
         * One display string per weekday as the reply gives them; nothing here parses the hours.
         */
        @SerializedName("weekday_text")
        @Expose
        private List<String> weekdayText;

        public List<String> getWeekdayText() {
            return weekdayText;
        }
    }

    public Result getResult() {
        return result;
    }
}
