/*
 * Holds two SSE field prefixes ending in a colon and three event-name strings as constants.
 */
package br.com.welvitor.agent.sos.data.model

object SseConstants {
    const val EVENT = "event:"
    const val DATA = "data:"
    const val EVENT_FINALIZED = "event.finalized"
    const val EVENT_ACK = "event.ack"
    const val EVENT_LOCATION = "event.location"
}
