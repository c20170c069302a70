/*
 * Acknowledgement of an event by id, with the ack time as text and an optional user.
 */
package br.com.welvitor.agent.sos.data.model

data class SosEventAck(
    val eventId: Long,
    val dtAck: String,
    val userAck: String?,
)
