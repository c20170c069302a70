/*
 * Stand-in for Google Maps (play-services-maps), which needs Google Play services at run time.
 * It draws nothing, but keeps the state the app sets so the app's map code runs.
 */
package com.google.android.gms.maps.model;

public final class MarkerOptions {
  private LatLng position;
  private BitmapDescriptor icon;
  private float zIndex;

  public MarkerOptions() {
  }

  public MarkerOptions position(LatLng latLng) {
    position = latLng;
    return this;
  }

  public MarkerOptions icon(BitmapDescriptor iconDescriptor) {
    icon = iconDescriptor;
    return this;
  }

  public MarkerOptions zIndex(float zIndex) {
    this.zIndex = zIndex;
    return this;
  }

  public LatLng getPosition() {
    return position;
  }

  public BitmapDescriptor getIcon() {
    return icon;
  }

  public float getZIndex() {
    return zIndex;
  }
}
