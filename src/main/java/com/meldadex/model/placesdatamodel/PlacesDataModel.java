/*
 * Maps a nearby-search reply: a list of Result places plus a page token. Each Result carries a
 * name, vicinity text, place id, a Geometry wrapping a Location with lat and lng, and a list of
 * Photo references. A caller reads coordinates through getGeometry().getLocation() and must allow
 * for null at each link, since Gson leaves absent keys null.
 */
package com.meldadex.model.placesdatamodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Google Places nearby-search reply (keys as the Places API sends them).
 */
public class PlacesDataModel {

    @SerializedName("results")
    @Expose
    private List<Result> results;

    /**
     * Kept as the opaque string from the reply, and null when the reply carries no such key.
     */
    @SerializedName("next_page_token")
    @Expose
    private String nextPageToken;

    public static class Result {

        @SerializedName("name")
        @Expose
        private String name;

        @SerializedName("vicinity")
        @Expose
        private String vicinity;

        @SerializedName("place_id")
        @Expose
        private String placeId;

        @SerializedName("geometry")
        @Expose
        private Geometry geometry;

        /**
         * Null when the place has no photos key; each Photo holds only a reference string, not
         * image data.
         */
        @SerializedName("photos")
        @Expose
        private List<Photo> photos;

        public String getName() {
            return name;
        }

        public String getVicinity() {
            return vicinity;
        }

        public String getPlaceId() {
            return placeId;
        }

        public Geometry getGeometry() {
            return geometry;
        }

        public List<Photo> getPhotos() {
            return photos;
        }
    }

    public static class Geometry {

        @SerializedName("location")
        @Expose
        private Location location;

        public Location getLocation() {
            return location;
        }
    }

    public static class Location {

        /**
         * Boxed Doubles, so a missing coordinate is null; unboxing into a double would throw
         * NullPointerException.
         */
        @SerializedName("lat")
        @Expose
        private Double lat;

        @SerializedName("lng")
        @Expose
        private Double lng;

        public Double getLat() {
            return lat;
        }

        public Double getLng() {
            return lng;
        }
    }

    public static class Photo {

        @SerializedName("photo_reference")
        @Expose
        private String photoReference;

        public String getPhotoReference() {
            return photoReference;
        }
    }

    public List<Result> getResults() {
        return results;
    }

    public String getNextPageToken() {
        return nextPageToken;
    }
}
