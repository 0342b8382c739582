// Stand-in for Place of Google's Places API for Android (play-services-places), which no
// registry serves: a place the user picked, as PlacePicker.getPlace reads it back.
package com.google.android.gms.location.places;

import com.google.android.gms.maps.model.LatLng;

public interface Place {

    LatLng getLatLng();
}
