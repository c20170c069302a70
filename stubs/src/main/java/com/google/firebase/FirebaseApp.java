/*
 * Stand-in for Firebase (Google's servers and Play services), so the app's code runs without
 * them. It keeps only the members the app calls.
 */
package com.google.firebase;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Holds the application context the other stand-ins need. The app calls initializeApp once at
 * start, as it would without Firebase's auto-init provider.
 */
public final class FirebaseApp {
  private static FirebaseApp instance;

  private final Context applicationContext;

  private FirebaseApp(Context applicationContext) {
    this.applicationContext = applicationContext;
  }

  /**
   * Returns the default app, binding it to this context's application. A new application (a new
   * process, or a new test) replaces the previous one.
   */
  @NonNull
  public static synchronized FirebaseApp initializeApp(@NonNull Context context) {
    Context applicationContext = context.getApplicationContext();
    if (applicationContext == null) {
      applicationContext = context;
    }
    if (instance == null || instance.applicationContext != applicationContext) {
      instance = new FirebaseApp(applicationContext);
    }
    return instance;
  }

  @NonNull
  public static synchronized FirebaseApp getInstance() {
    if (instance == null) {
      throw new IllegalStateException("Default FirebaseApp is not initialized in this process. "
          + "Make sure to call FirebaseApp.initializeApp(Context) first.");
    }
    return instance;
  }

  @NonNull
  public Context getApplicationContext() {
    return applicationContext;
  }
}
