/*
 * Keeps one token string in a private SharedPreferences file and reads it back. Each save
 * overwrites the previous value, and reading returns null until a value has been saved.
 */
package br.com.welvitor.data.repository.token

import android.content.Context
import android.content.SharedPreferences

class FirebaseTokenRepository(context: Context) {

    companion object {
        private const val SHARED_PREFS_NAME = "valid_firebase_token"
        private const val LAST_VALID_FIREBASE_TOKEN_KEY = "last_valid_firebase_token"
    }

    private val sharedPrefs: SharedPreferences =
        context.getSharedPreferences(SHARED_PREFS_NAME, Context.MODE_PRIVATE)

    fun saveValidFirebaseToken(validFirebaseToken: String) {
        // apply() updates the in-memory value at once and writes it to disk in the background.
        sharedPrefs.edit()
            .putString(LAST_VALID_FIREBASE_TOKEN_KEY, validFirebaseToken)
            .apply()
    }

    fun getLastValidFirebaseToken(): String? {
        return sharedPrefs.getString(LAST_VALID_FIREBASE_TOKEN_KEY, null)
    }
}
