/*
 * Stand-in for Firebase (Google's servers and Play services), so the app's code runs without
 * them. It keeps only the members the app calls.
 */
package com.google.firebase.crashlytics

import com.google.firebase.Firebase

/**
 * The FirebaseCrashlytics instance.
 */
val Firebase.crashlytics: FirebaseCrashlytics
    get() = FirebaseCrashlytics.getInstance()
