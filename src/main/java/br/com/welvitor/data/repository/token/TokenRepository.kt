/*
 * Keeps one token string in its own private SharedPreferences file, separate from the Firebase
 * token file, with calls to save, remove and read it.
 */
package br.com.welvitor.data.repository.token

import android.content.Context
import android.content.SharedPreferences

class TokenRepository(context: Context) {

    companion object {
        private const val SHARED_PREFS_NAME = "valid_token"
        private const val LAST_VALID_TOKEN_KEY = "last_valid_token"
    }

    private val sharedPrefs: SharedPreferences =
        context.getSharedPreferences(SHARED_PREFS_NAME, Context.MODE_PRIVATE)

    fun saveValidToken(validToken: String) {
        sharedPrefs.edit().putString(LAST_VALID_TOKEN_KEY, validToken).apply()
    }

    fun removeLastValidToken() {
        // After removal, getLastValidToken falls back to its null default.
        sharedPrefs.edit().remove(LAST_VALID_TOKEN_KEY).apply()
    }

    fun getLastValidToken(): String? {
        return sharedPrefs.getString(LAST_VALID_TOKEN_KEY, null)
    }
}
