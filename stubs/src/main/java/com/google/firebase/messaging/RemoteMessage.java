/*
 * Stand-in for Firebase (Google's servers and Play services), so the app's code runs without
 * them. It keeps only the members the app calls.
 */
package com.google.firebase.messaging;

import android.os.Bundle;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * A push message: its data payload only. Built from the extras of a MESSAGING_EVENT intent, or
 * with Builder.
 */
public final class RemoteMessage {
  private final Map<String, String> data;

  public RemoteMessage(@NonNull Bundle bundle) {
    Map<String, String> map = new HashMap<>();
    for (String key : bundle.keySet()) {
      Object value = bundle.get(key);
      if (value instanceof String) {
        map.put(key, (String) value);
      }
    }
    this.data = Collections.unmodifiableMap(map);
  }

  private RemoteMessage(Map<String, String> data) {
    this.data = Collections.unmodifiableMap(new HashMap<>(data));
  }

  @NonNull
  public Map<String, String> getData() {
    return data;
  }

  public static class Builder {
    private final Map<String, String> data = new HashMap<>();

    /**
     * to is the message's destination; the stand-in does not keep it.
     */
    public Builder(@NonNull String to) {
    }

    @NonNull
    public Builder addData(@NonNull String key, String value) {
      data.put(key, value);
      return this;
    }

    @NonNull
    public Builder setData(@NonNull Map<String, String> data) {
      this.data.clear();
      this.data.putAll(data);
      return this;
    }

    @NonNull
    public RemoteMessage build() {
      return new RemoteMessage(data);
    }
  }
}
