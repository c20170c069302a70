/*
 * Stand-in for Firebase (Google's servers and Play services), so the app's code runs without
 * them. It keeps only the members the app calls.
 */
package com.google.firebase

/**
 * Receiver of the Kotlin extension properties, such as Firebase.crashlytics.
 */
object Firebase
