/*
 * Holds an error code and message parsed from JSON with Gson; any exception thrown while parsing
 * yields null instead.
 */
package br.com.welvitor.lib.retrofit.dto

import com.google.gson.Gson

data class ErrorDto(val code: Int, val message: String) {
    companion object {
        @JvmStatic
        fun fromJson(json: String): ErrorDto? = try {
            Gson().fromJson(json, ErrorDto::class.java)
        } catch (e: Exception) {
            null
        }
    }
}
