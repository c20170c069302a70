/*
 * One reported position for an event, timestamped with a Date and an optional target.
 */
package br.com.welvitor.agent.sos.data.model

import java.util.Date

data class SosEventLocationModel(
    val latitude: Double,
    val longitude: Double,
    val dtLocalUtc: Date,
    val target: String?
)
