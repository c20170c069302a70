/*
 * Extends CitizenAddressDto with two place ids, inheriting getMergedAddress unchanged.
 */
package br.com.welvitor.agent.sos.data.model.sos

class ProtectedPlaceAddressDto : CitizenAddressDto() {
    val placeId: Long? = null
    val protectedPlaceId: Long? = null
}
