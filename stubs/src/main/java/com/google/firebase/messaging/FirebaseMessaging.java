/*
 * Stand-in for Firebase (Google's servers and Play services), so the app's code runs without
 * them. It keeps only the members the app calls.
 */
package com.google.firebase.messaging;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.FirebaseApp;

import java.util.UUID;

/**
 * Hands out a registration token made once per install and kept in the app's preferences, so the
 * same token comes back until the app's data is cleared.
 */
public class FirebaseMessaging {
  private static final String PREFS_NAME = "com.google.firebase.messaging.standin";
  private static final String KEY_TOKEN = "token";

  private final Context context;

  private FirebaseMessaging(Context context) {
    this.context = context;
  }

  /**
   * Needs FirebaseApp.initializeApp(Context) to have run, as the real getInstance does.
   */
  @NonNull
  public static FirebaseMessaging getInstance() {
    return new FirebaseMessaging(FirebaseApp.getInstance().getApplicationContext());
  }

  /**
   * The task is already complete; its listeners run on the main thread, as with the real SDK.
   */
  @NonNull
  public Task<String> getToken() {
    TaskCompletionSource<String> source = new TaskCompletionSource<>();
    source.setResult(getOrCreateToken());
    return source.getTask();
  }

  private String getOrCreateToken() {
    synchronized (FirebaseMessaging.class) {
      SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
      String token = prefs.getString(KEY_TOKEN, null);
      if (token == null) {
        token = UUID.randomUUID().toString();
        prefs.edit().putString(KEY_TOKEN, token).apply();
      }
      return token;
    }
  }
}
