/*
 * Stand-in for Google Maps (play-services-maps), which needs Google Play services at run time.
 * It draws nothing, but keeps the state the app sets so the app's map code runs.
 */
package com.google.android.gms.maps;

public final class UiSettings {
  private boolean compassEnabled = true;
  private boolean mapToolbarEnabled = true;

  UiSettings() {
  }

  public boolean isCompassEnabled() {
    return compassEnabled;
  }

  public void setCompassEnabled(boolean enabled) {
    compassEnabled = enabled;
  }

  public boolean isMapToolbarEnabled() {
    return mapToolbarEnabled;
  }

  public void setMapToolbarEnabled(boolean enabled) {
    mapToolbarEnabled = enabled;
  }
}
