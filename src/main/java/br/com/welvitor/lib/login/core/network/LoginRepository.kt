package br.com.welvitor.lib.login.core.network

import android.os.Build

import br.com.welvitor.lib.logger.Logger
import br.com.welvitor.lib.login.core.LoginSuccessDto
import br.com.welvitor.lib.login.core.TwoFactorAuthenticationType
import br.com.welvitor.lib.login.core.exception.ErrorDtoResponseException
import br.com.welvitor.lib.login.core.exception.InvalidCredentialsException
import br.com.welvitor.lib.login.core.exception.InvalidHashException
import br.com.welvitor.lib.login.core.exception.LoginBlockedException
import br.com.welvitor.lib.login.core.exception.TwoFactorRequiredException
import br.com.welvitor.lib.retrofit.dto.ErrorDto
import br.com.welvitor.lib.retrofit.exception.UnsuccessfulResponseException
import br.com.welvitor.lib.util.DataState
import br.com.welvitor.lib.utils.DeviceInfoUtils

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class LoginRepository(private val api: LoginApi, private val clientId: String) {
    fun startTwoFactor(
        login: String,
        password: String,
        type: TwoFactorAuthenticationType
    ): Flow<DataState<TwoFactorStartResponseDto>> = flow {
        // Loading is always emitted before the request is made.
        emit(DataState.Loading)

        try {
            val response = api.startTwoFactor(login, password, type)
            if (response.isSuccessful) {
                // A successful response with no body throws here and reaches the catch below, so
                // it is emitted as Error too.
                emit(DataState.Success(response.body()!!))
            } else {
                throw UnsuccessfulResponseException(response)
            }
        } catch (e: Exception) {
            Logger.e(TAG, "Failed to start two factor", e)
            emit(DataState.Error(e))
        }
    }

    /**
     * Authenticates the user with the given [login] and [password], emitting the result as a [DataState].
     * @param twoFactorHash The two factor hash to send to the API, or null if none is sent.
     * @param trustDevice Whether the user wants to trust this device or not.
     *
     * Failures are emitted as [DataState.Error] holding:
     * - [TwoFactorRequiredException] if the server requires two factor authentication. It is **not** an error.
     * - [InvalidHashException] if the server answers with the message "invalid.hash".
     * - [InvalidCredentialsException] if the server answers with the message "invalid.credentials".
     * - [LoginBlockedException] if the server answers with the message "login.is.blocked".
     * - [ErrorDtoResponseException] if the server returns an [ErrorDto] with any other message.
     * - [UnsuccessfulResponseException] if the server does not return a valid [LoginSuccessDto] or [ErrorDto] JSON.
     * */
    fun login(
        login: String,
        password: String,
        firebaseToken: String,
        twoFactorHash: String? = null,
        trustDevice: Boolean = false
    ): Flow<DataState<LoginSuccessDto>> = flow {
        emit(DataState.Loading)

        try {
            // The platform is sent as, for example, "Android 14 (SDK 34)".
            val response = api.login(
                login,
                password,
                firebaseToken,
                clientId,
                twoFactorHash,
                trustDevice,
                "Android ${Build.VERSION.RELEASE} (SDK ${Build.VERSION.SDK_INT})",
                DeviceInfoUtils.getDeviceName()
            )
            if (response.isSuccessful) {
                emit(DataState.Success(response.body()!!))
            } else {
                // With no error body, the block below is skipped and the response-based exception
                // at the end is thrown. Every path inside the block throws.
                val error = response.errorBody()?.string()
                if (error != null) {
                    // This is checked before ErrorDto because the two-factor body also carries a
                    // "message", which the generic branches would otherwise turn into
                    // ErrorDtoResponseException.
                    val twoFactorRequired = TwoFactorRequiredDto.fromJson(error)
                    if (twoFactorRequired != null) {
                        throw TwoFactorRequiredException(twoFactorRequired)
                    }

                    val errorDto = ErrorDto.fromJson(error)
                    if (errorDto != null) {
                        when (errorDto.message) {
                            InvalidHashException.MESSAGE -> throw InvalidHashException()
                            InvalidCredentialsException.MESSAGE -> throw InvalidCredentialsException()
                            LoginBlockedException.MESSAGE -> throw LoginBlockedException()
                            else -> throw ErrorDtoResponseException(errorDto)
                        }
                    } else {
                        throw UnsuccessfulResponseException(error)
                    }
                }

                throw UnsuccessfulResponseException(response)
            }
        } catch (e: Exception) {
            // Two factor required is an expected step, so it is logged at info level. It is still
            // emitted as Error so the caller receives the required types.
            if (e is TwoFactorRequiredException) {
                Logger.i(TAG, "Two factor authentication is required for user $login")
            } else {
                // Only whether a hash was sent is logged, never its value. An empty hash counts as
                // not sent.
                val hasTwoFactorHash = !twoFactorHash.isNullOrEmpty()
                Logger.e(TAG, "Login failed. Sent two factor hash: $hasTwoFactorHash", e)
            }

            emit(DataState.Error(e))
        }
    }

    companion object {
        private const val TAG = "LoginRepository"
    }
}
