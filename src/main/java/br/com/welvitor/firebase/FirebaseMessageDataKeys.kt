/*
 * Holds the data key that names a message's action, and the action values that are matched against
 * it.
 */
package br.com.welvitor.firebase

object FirebaseMessageDataKeys {

    const val DATA_ACTION = "action"
    const val DISABLE_APP = "disableApp"
    const val INVALIDATE_LOGIN = "invalidate_login"
    const val SOS_EVENT_ACTION = "sos_event_started"
}
