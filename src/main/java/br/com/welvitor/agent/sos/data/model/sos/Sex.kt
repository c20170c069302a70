/*
 * Enumerates the two values CitizenEventDto.sex can hold: FEMALE and MALE.
 */
package br.com.welvitor.agent.sos.data.model.sos

enum class Sex {
    FEMALE, MALE
}
