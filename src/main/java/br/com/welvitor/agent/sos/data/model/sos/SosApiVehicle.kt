/*
 * Holds vehicle data: plate, color, brand and model, and fabrication and model years, all
 * nullable.
 */
package br.com.welvitor.agent.sos.data.model.sos

class SosApiVehicle {
    val plate: String? = null
    val color: String? = null
    val fabricationYear: Int? = null
    val modelYear: Int? = null
    val brandModel: String? = null
}
