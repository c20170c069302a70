/*
 * Describes one attachment; size is non-null and defaults to 0, unlike the other fields.
 */
package br.com.welvitor.agent.sos.data.model.sos

class CitizenAttachDto {
    val attachId: String? = null
    val name: String? = null
    val size: Long = 0L
    val description: String? = null
    val extension: String? = null
}
