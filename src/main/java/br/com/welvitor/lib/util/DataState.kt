package br.com.welvitor.lib.util

/**
 * Result of a step that loads data: [Loading] while it runs, then [Success] with the data or
 * [Error] with the exception that stopped it.
 */
sealed class DataState<out T> {
    object Loading : DataState<Nothing>()

    data class Success<out T>(val data: T) : DataState<T>()

    data class Error(val exception: Exception) : DataState<Nothing>()

    /**
     * Runs [action] with the data when this is a [Success]. Inline, so the action may suspend.
     */
    inline fun onSuccess(action: (T) -> Unit): DataState<T> {
        if (this is Success) action(data)
        return this
    }

    /**
     * Runs [action] with the exception when this is an [Error]. Inline, so the action may suspend.
     */
    inline fun onFailure(action: (Exception) -> Unit): DataState<T> {
        if (this is Error) action(exception)
        return this
    }
}
