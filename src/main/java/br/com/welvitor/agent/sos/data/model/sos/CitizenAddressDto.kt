/*
 * Holds one address as nullable fields and joins the present ones into display text;
 * ProtectedPlaceAddressDto extends this open class and inherits that join.
 */
package br.com.welvitor.agent.sos.data.model.sos

open class CitizenAddressDto {
    val id: String? = null
    val address: String? = null
    val number: String? = null
    val complement: String? = null
    val neighborhood: String? = null
    val city: String? = null
    val zipCode: String? = null
    val addressType: String? = null
    val latitude: Double? = null
    val longitude: Double? = null
    val description: String? = null
    val attachId: String? = null

    /**
     * Appends addressType, address, number, neighborhood and city, then complement, skipping null
     * or empty parts; a separator goes in only after earlier text, so output never begins with
     * one. Example: type "Rua", address "Flores", number "10", no neighborhood, city "Recife",
     * empty complement gives "Rua", a line break, then "Flores, 10, Recife"; all parts absent
     * gives "".
     */
    fun getMergedAddress(): String {
        var mergedAddress = addressType ?: ""

        if ((address?.length ?: 0) > 0) {
            mergedAddress += if (mergedAddress.isEmpty()) address else "\n$address"
        }

        if ((number?.length ?: 0) > 0) {
            mergedAddress += if (mergedAddress.isEmpty()) number else ", $number"
        }

        if ((neighborhood?.length ?: 0) > 0) {
            mergedAddress += if (mergedAddress.isEmpty()) neighborhood else "\n$neighborhood"
        }

        if ((city?.length ?: 0) > 0) {
            mergedAddress += if (mergedAddress.isEmpty()) city else ", $city"
        }

        if ((complement?.length ?: 0) > 0) {
            mergedAddress += if (mergedAddress.isEmpty()) complement else "\n$complement"
        }
        return mergedAddress
    }
}
