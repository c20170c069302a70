/*
 * Stand-in for Google Maps (play-services-maps), which needs Google Play services at run time.
 * It draws nothing, but keeps the state the app sets so the app's map code runs.
 */
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
  void onMapReady(GoogleMap googleMap);
}
