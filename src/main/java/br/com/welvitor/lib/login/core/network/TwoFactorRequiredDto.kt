package br.com.welvitor.lib.login.core.network

import br.com.welvitor.lib.login.core.TwoFactorTypes
import br.com.welvitor.lib.login.core.exception.TwoFactorRequiredException

import com.google.gson.Gson
import com.google.gson.JsonObject

/**
 * This DTO is used to return the two factor authentication types. It is returned by the login
 * API call if two factor authentication is required.
 * */
data class TwoFactorRequiredDto(
    val code: Int,
    val message: String, // two-factor.authentication.required
    val twoFactor: TwoFactorTypes
) {
    companion object {
        fun fromJson(json: String): TwoFactorRequiredDto? {
            return try {
                val gson = Gson()
                val jsonObject = gson.fromJson(json, JsonObject::class.java)

                // Only the two-factor marker message maps to this DTO. Any other JSON object gives
                // null, leaving it to ErrorDto parsing.
                if (jsonObject.has("message") && TwoFactorRequiredException.MESSAGE == jsonObject.get("message").asString) {
                    gson.fromJson(jsonObject, TwoFactorRequiredDto::class.java)
                } else {
                    null
                }
            } catch (e: Exception) {
                // Malformed or non-object JSON, or a non-string message, gives null instead of
                // throwing.
                null
            }
        }
    }
}
