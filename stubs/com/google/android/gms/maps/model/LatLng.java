package com.google.android.gms.maps.model;

/**
 * Stand-in for Play services' LatLng: WearMessageSendTask names it as its argument type and never
 * reads it.
 */
public class LatLng {
}
