/*
 * Enumerates the values of CitizenEventDto.status: pending, activated or inactivated.
 */
package br.com.welvitor.agent.sos.data.model.sos

enum class CitizenStatus {
    PENDING, ACTIVATED, INACTIVATED
}
