/*
 * Carries an aggressor's details as nullable values, nesting address, vehicle and violence-type
 * lists; protectionType holds a ProtectionType, whose label comes from string resources.
 */
package br.com.welvitor.agent.sos.data.model.sos

class CitizenAggressorDto {
    val name: String? = null
    val description: String? = null
    val nationality: String? = null
    val cpf: String? = null
    val processNumber: String? = null
    val dtExpedition: String? = null
    val dtExpiration: String? = null
    val addresses: List<CitizenAddressDto>? = null
    val vehicles: List<CitizenVehicleDto>? = null
    val violenceTypes: List<ViolenceType>? = null
    val attachId: String? = null
    val familyConnectionId: String? = null
    val educationId: String? = null
    val protectionType: ProtectionType? = null
}
