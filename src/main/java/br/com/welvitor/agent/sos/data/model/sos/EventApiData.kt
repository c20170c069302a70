/*
 * Couples an identifier with an optional SosApiVehicle; both may be null.
 */
package br.com.welvitor.agent.sos.data.model.sos

class EventApiData {
    val identifier: String? = null
    val vehicle: SosApiVehicle? = null
}
