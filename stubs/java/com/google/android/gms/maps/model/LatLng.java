// Stand-in for LatLng of play-services-maps, which no registry serves here; the place picker
// stand-in (com.google.android.gms.location.places) gives one as a place's position.
package com.google.android.gms.maps.model;

public final class LatLng {

    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
