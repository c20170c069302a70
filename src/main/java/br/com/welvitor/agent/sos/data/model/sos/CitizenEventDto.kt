/*
 * Aggregates one citizen's record: personal data, a CitizenStatus, a LifeRisk level, and nested
 * lists of addresses, attachments, vehicles, aggressors, protected places and contact phones.
 * Every field is nullable and defaults to null, so callers must handle an absent list as well as
 * an empty one; protected places also offer getMergedAddress through their base class.
 */
package br.com.welvitor.agent.sos.data.model.sos

class CitizenEventDto {
    val id: Long? = null
    val identificationNumber: String? = null
    val cpf: String? = null
    val name: String? = null
    val religionId: Long? = null
    val raceEthnicityId: Long? = null
    val sex: Sex? = null
    val email: String? = null
    val phone: String? = null
    val specialProtection: String? = null
    val observation: String? = null
    val status: CitizenStatus? = null
    val dtBirth: String? = null
    val nationality: String? = null
    val educationId: Long? = null
    val roleId: Long? = null
    val victimPicture: String? = null
    val addresses: List<CitizenAddressDto>? = null
    val attaches: List<CitizenAttachDto>? = null
    val childCount: Int? = null
    val isApi: Boolean? = null
    val lifeRisk: LifeRisk? = null
    val vehicles: List<CitizenVehicleDto>? = null
    val aggressors: List<CitizenAggressorDto>? = null
    val protectedPlaces: List<ProtectedPlaceAddressDto>? = null
    val contactPhones: List<CitizenContactDto>? = null
}
