/*
 * Closing record for an event, holding its acknowledgement and end details, all times as text.
 */
package br.com.welvitor.agent.sos.data.model

data class SosEventFinalize(
    val eventId: Long,
    val dtAck: String,
    val dtEnd: String,
    val userAck: String?,
    val userEnd: String?,
    val providence: String?,
    val observation: String,
)
