/*
 * Stand-in for Google Maps (play-services-maps), which needs Google Play services at run time.
 * It draws nothing, but keeps the state the app sets so the app's map code runs.
 */
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptorFactory {
  private BitmapDescriptorFactory() {
  }

  public static BitmapDescriptor fromBitmap(Bitmap image) {
    return new BitmapDescriptor(image);
  }
}
