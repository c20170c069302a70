/*
 * Wraps the user API call in a cold Flow that emits Loading, then either Success with the user or
 * Error with the caught exception.
 */
package br.com.welvitor.data.repository.user

import br.com.welvitor.data.api.user.UserApi
import br.com.welvitor.data.model.User
import br.com.welvitor.lib.logger.Logger
import br.com.welvitor.lib.util.DataState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class UserRepository(
    private val userApi: UserApi
) {

    companion object {
        private const val TAG = "UserRepository"
    }

    fun getUser(): Flow<DataState<User>> = flow {
        emit(DataState.Loading)

        // Exceptions from the API call are logged and emitted as Error instead of being rethrown
        // to the collector.
        try {
            val user = userApi.getUser()

            emit(DataState.Success(user))
        } catch (e: Exception) {
            Logger.e(TAG, "Failed to load user", e)

            emit(DataState.Error(e))
        }
    }
}
