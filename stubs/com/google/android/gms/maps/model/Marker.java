// Stand-in for Google Maps' Marker (play-services-maps is not served here): a marker added to the
// stand-in map; the app calls none of its members.
package com.google.android.gms.maps.model;

public final class Marker {
}
