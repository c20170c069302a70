/*
 * Stand-in for Firebase (Google's servers and Play services), so the app's code runs without
 * them. It keeps only the members the app calls.
 */
package com.google.firebase.crashlytics;

import android.util.Log;

import androidx.annotation.NonNull;

/**
 * Sends nothing anywhere: each call is written to logcat under the tag FirebaseCrashlytics.
 */
public class FirebaseCrashlytics {
  private static final String TAG = "FirebaseCrashlytics";

  private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

  private FirebaseCrashlytics() {
  }

  @NonNull
  public static FirebaseCrashlytics getInstance() {
    return INSTANCE;
  }

  public void log(@NonNull String message) {
    Log.d(TAG, message);
  }

  public void recordException(@NonNull Throwable throwable) {
    Log.e(TAG, "Recorded exception", throwable);
  }

  public void setCustomKey(@NonNull String key, @NonNull String value) {
    Log.d(TAG, "Custom key " + key + " = " + value);
  }

  public void setUserId(@NonNull String identifier) {
    Log.d(TAG, "User id = " + identifier);
  }
}
