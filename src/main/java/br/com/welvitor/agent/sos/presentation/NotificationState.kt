/*
 * A closed set of connection phases. Only ConnectionLost carries data, a seconds count for
 * reconnection.
 */
package br.com.welvitor.agent.sos.presentation

sealed class NotificationState {
    data object Connected : NotificationState()

    data class ConnectionLost(val secondsForReconnection: Int) : NotificationState()

    data object Reconnecting : NotificationState()

    data object Connecting : NotificationState()

    data object FailedConnection : NotificationState()
}
