/*
 * Stand-in for Google Maps (play-services-maps), which needs Google Play services at run time.
 * It draws nothing, but keeps the state the app sets so the app's map code runs.
 */
package com.google.android.gms.maps.model;

/**
 * Starts from its MarkerOptions and keeps every later change.
 */
public final class Marker {
  private LatLng position;
  private BitmapDescriptor icon;
  private final float zIndex;
  private Object tag;

  public Marker(MarkerOptions options) {
    position = options.getPosition();
    icon = options.getIcon();
    zIndex = options.getZIndex();
  }

  public LatLng getPosition() {
    return position;
  }

  public void setPosition(LatLng latLng) {
    position = latLng;
  }

  public void setIcon(BitmapDescriptor iconDescriptor) {
    icon = iconDescriptor;
  }

  public float getZIndex() {
    return zIndex;
  }

  public Object getTag() {
    return tag;
  }

  public void setTag(Object tag) {
    this.tag = tag;
  }
}
