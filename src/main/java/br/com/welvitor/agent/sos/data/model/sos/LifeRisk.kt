/*
 * Grades life risk in three levels, low to high, for CitizenEventDto.lifeRisk.
 */
package br.com.welvitor.agent.sos.data.model.sos

enum class LifeRisk {
    LOW, MEDIUM, HIGH
}
