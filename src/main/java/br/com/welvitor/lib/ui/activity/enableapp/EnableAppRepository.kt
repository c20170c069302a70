/*
 * Calls three endpoints of the enable-app API and turns each result into a DataState instead of
 * throwing. A successful response becomes Success. A failed one has its error body read once as
 * text, parsed as a SentryResponse, and its message compared with known keys to pick a dedicated
 * exception. Any other failure becomes a RuntimeException carrying the HTTP code and the raw body.
 * Coroutine cancellation is rethrown so the caller's scope still stops.
 */
package br.com.welvitor.lib.ui.activity.enableapp

import br.com.welvitor.lib.retrofit.service.EnableAppApi
import br.com.welvitor.lib.ui.activity.enableapp.exception.AuthCodeException
import br.com.welvitor.lib.ui.activity.enableapp.exception.DeviceNotFoundException
import br.com.welvitor.lib.ui.activity.enableapp.exception.DeviceUnauthorizedException
import br.com.welvitor.lib.ui.activity.enableapp.model.Device
import br.com.welvitor.lib.ui.activity.enableapp.model.KeeperResponse
import br.com.welvitor.lib.ui.activity.enableapp.model.SentryResponse
import br.com.welvitor.lib.util.DataState

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

import java.io.IOException
import kotlinx.coroutines.CancellationException

import okhttp3.ResponseBody

/**
 * Repository used to interact with Sentry server for the enable app flow.
 */
internal class EnableAppRepository {
    /**
     * Example: a 500 with body X gives the message "Result code 500. Body: X", and a missing body
     * prints null.
     */
    private fun getExceptionForResponse(code: Int, errorBody: String?) =
            RuntimeException("Result code $code. Body: $errorBody")

    suspend fun spiderValidate(api: EnableAppApi, appName: String, phone: String): DataState<Device> {
        // This throws only the caller's cancellation: network errors, a failed body read and the
        // null-body NPE below all come back as DataState.Error.
        return try {
            val response = api.spiderValidate(appName, phone)
            if (response.isSuccessful) {
                // A successful response with no body throws here and is returned as
                // DataState.Error by the catch below.
                val device = response.body()!!
                DataState.Success(device)
            } else {
                // The body is read once and the text is reused for both decoding and the fallback
                // message, since an OkHttp ResponseBody can only be consumed once.
                val errorBodyAsString = getErrorBodyAsString(response.errorBody())
                val errorResponse = decodeErrorMessage(errorBodyAsString)
                // Only this exact message maps to DeviceNotFoundException. Undecodable or absent
                // bodies fall through to the generic error.
                if (errorResponse?.message == "device.not.found") {
                    DataState.Error(DeviceNotFoundException())
                } else {
                    DataState.Error(getExceptionForResponse(response.code(), errorBodyAsString))
                }
            }
        } catch (e: CancellationException) {
            // Rethrown before the general catch, which would otherwise swallow cancellation as an
            // Error.
            throw e
        } catch (e: Exception) {
            DataState.Error(e)
        }
    }

    suspend fun keeperValidate(api: EnableAppApi, device: Device): DataState<KeeperResponse> {
        return try {
            val response = api.keeperValidate(device)
            if (response.isSuccessful) {
                val keeperResponse = response.body()!!
                DataState.Success(keeperResponse)
            } else {
                val errorBodyAsString = getErrorBodyAsString(response.errorBody())
                val errorResponse = decodeErrorMessage(errorBodyAsString)
                // Same mapping as spiderValidate, but for the unauthorized-device message.
                if (errorResponse?.message == "device.unauthorized") {
                    DataState.Error(DeviceUnauthorizedException())
                } else {
                    DataState.Error(getExceptionForResponse(response.code(), errorBodyAsString))
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            DataState.Error(e)
        }
    }

    suspend fun enableApp(api: EnableAppApi, device: Device): DataState<Device> {
        return try {
            val response = api.keeperEnable(device)
            if (response.isSuccessful) {
                // The response body is ignored and the same Device passed in is returned on
                // success.
                DataState.Success(device)
            } else {
                val errorBodyAsString = getErrorBodyAsString(response.errorBody())
                val errorResponse = decodeErrorMessage(errorBodyAsString)
                // A null errorResponse or any other message lands in the else branch.
                when (errorResponse?.message) {
                    "devices.authCode.expired" -> {
                        DataState.Error(AuthCodeException.ExpiredException())
                    }
                    "devices.authCode.invalid" -> {
                        DataState.Error(AuthCodeException.InvalidException())
                    }
                    else -> {
                        DataState.Error(getExceptionForResponse(response.code(), errorBodyAsString))
                    }
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            DataState.Error(e)
        }
    }

    @Throws(IOException::class)
    private fun getErrorBodyAsString(errorBody: ResponseBody?): String? {
        // Returns null when the response has no error body, which decodeErrorMessage passes
        // through as null.
        return errorBody?.string()
    }

    private fun decodeErrorMessage(errorBody: String?): SentryResponse? {
        return errorBody?.let {
            try {
                // A new Gson instance is built for each decode.
                Gson().fromJson(it, SentryResponse::class.java)
            } catch (e: JsonSyntaxException) {
                // Malformed JSON yields null, so the caller reports the generic coded error
                // instead of failing. Other exceptions from decoding reach the caller's general
                // catch.
                null
            }
        }
    }
}
