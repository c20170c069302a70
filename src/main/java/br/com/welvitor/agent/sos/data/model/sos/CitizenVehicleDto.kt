/*
 * Holds a vehicle's plate and description plus a list of occurrence strings.
 */
package br.com.welvitor.agent.sos.data.model.sos

class CitizenVehicleDto {
    val plate: String? = null
    val description: String? = null
    val occurrences: List<String>? = null
}
