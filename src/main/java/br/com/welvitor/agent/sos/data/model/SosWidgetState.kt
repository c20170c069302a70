/*
 * Holds one SOS event's state as a data class, so equality, hashing and copy follow its fields;
 * only id and dtStart are required.
 */
package br.com.welvitor.agent.sos.data.model

import br.com.welvitor.agent.sos.data.model.sos.CitizenEventDto
import br.com.welvitor.agent.sos.data.model.sos.EventApiData
import java.util.Date

data class SosWidgetState(
    val id: Long,
    val dtStart: String,
    val dtEnd: String? = null,
    val dtAck: String? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val dtLocation: String? = null,
    val dtLocationUtc: Date? = null,
    val observation: String? = null,
    val providence: String? = null,
    val target: String? = null,
    val dtTarget: String? = null,
    val citizen: CitizenEventDto? = null,
    val userAck: String? = null,
    val userEnd: String? = null,
    val apiDate: EventApiData? = null,
    val userApi: String? = null
)
