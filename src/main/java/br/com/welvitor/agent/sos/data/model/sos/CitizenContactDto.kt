/*
 * Pairs a phone number with a description; both may be null.
 */
package br.com.welvitor.agent.sos.data.model.sos

class CitizenContactDto {
    val phone: String? = null
    val description: String? = null
}
