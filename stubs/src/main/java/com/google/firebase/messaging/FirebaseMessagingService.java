/*
 * Stand-in for Firebase (Google's servers and Play services), so the app's code runs without
 * them. It keeps only the members the app calls.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.FirebaseApp;

/**
 * Delivers a message when the service is started with an intent of action
 * com.google.firebase.MESSAGING_EVENT: its extras become the message data. Unlike the real SDK,
 * delivery runs on the thread that starts the service.
 */
public abstract class FirebaseMessagingService extends Service {
  public static final String ACTION_MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT";

  public static final String ACTION_NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN";

  public static final String EXTRA_TOKEN = "token";

  @Override
  public void onCreate() {
    super.onCreate();
    FirebaseApp.initializeApp(this);
  }

  @Override
  public int onStartCommand(@Nullable Intent intent, int flags, int startId) {
    if (intent != null) {
      if (ACTION_MESSAGING_EVENT.equals(intent.getAction())) {
        Bundle extras = intent.getExtras();
        onMessageReceived(new RemoteMessage(extras != null ? extras : new Bundle()));
      } else if (ACTION_NEW_TOKEN.equals(intent.getAction())) {
        String token = intent.getStringExtra(EXTRA_TOKEN);
        if (token != null) {
          onNewToken(token);
        }
      }
    }
    stopSelfResult(startId);
    return START_NOT_STICKY;
  }

  @Nullable
  @Override
  public final IBinder onBind(Intent intent) {
    return null;
  }

  public void onMessageReceived(@NonNull RemoteMessage message) {
  }

  public void onNewToken(@NonNull String token) {
  }
}
