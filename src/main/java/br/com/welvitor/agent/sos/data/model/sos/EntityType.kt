/*
 * Names four entity kinds; toString returns a Portuguese label instead of the constant name.
 */
package br.com.welvitor.agent.sos.data.model.sos

enum class EntityType(private val description: String) {
    PROTECTED("Protegido"),
    VEHICLE("Veículo"),
    AGGRESSOR("Agressor"),
    PROTECTED_PLACE("Local Protegido");

    override fun toString(): String = description
}
