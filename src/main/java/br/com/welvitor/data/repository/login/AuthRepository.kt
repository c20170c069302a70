/*
 * Logs out through the auth API as a flow. It emits Loading first, then Success only once the
 * server accepts the call and the stored token is removed.
 */
package br.com.welvitor.data.repository.login

import br.com.welvitor.data.api.login.AuthApi
import br.com.welvitor.data.repository.token.TokenRepository
import br.com.welvitor.lib.logger.Logger
import br.com.welvitor.lib.retrofit.exception.UnsuccessfulResponseException
import br.com.welvitor.lib.util.DataState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class AuthRepository(
    private val authApi: AuthApi,
    private val tokenRepository: TokenRepository
) {

    fun logout(): Flow<DataState<Unit>> = flow {
        try {
            emit(DataState.Loading)

            val logoutResponse = authApi.logout()
            // A failed response is thrown, so it is logged and emitted as Error while the token
            // stays stored.
            if (!logoutResponse.isSuccessful) {
                throw UnsuccessfulResponseException(logoutResponse)
            }

            tokenRepository.removeLastValidToken()
            emit(DataState.Success(Unit))
        } catch (e: Exception) {
            Logger.e(TAG, "Failed to log out", e)
            emit(DataState.Error(e))
        }
    }

    companion object {
        private const val TAG = "AuthRepository"
    }

}
