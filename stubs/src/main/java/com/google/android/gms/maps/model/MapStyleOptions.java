/*
 * Stand-in for Google Maps (play-services-maps), which needs Google Play services at run time.
 * It draws nothing, but keeps the state the app sets so the app's map code runs.
 */
package com.google.android.gms.maps.model;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Holds a map style as JSON text.
 */
public final class MapStyleOptions {
  private final String json;

  public MapStyleOptions(String json) {
    this.json = json;
  }

  /**
   * Reads the raw resource as UTF-8 text. A missing resource throws Resources.NotFoundException,
   * as with the real class.
   */
  public static MapStyleOptions loadRawResourceStyle(Context context, int resourceId) {
    try (InputStream input = context.getResources().openRawResource(resourceId)) {
      return new MapStyleOptions(new String(input.readAllBytes(), StandardCharsets.UTF_8));
    } catch (IOException e) {
      throw new IllegalStateException("Could not read the map style resource", e);
    }
  }
}
