package br.com.welvitor.agent.core.common.utils

object PhoneMaskUtils {
    /**
     * Formats Brazilian numbers by their digit count: 11 digits give "(11) 98765-4321", 10 digits
     * give "(11) 8765-4321". Any other count returns the text unchanged.
     */
    fun maskPhoneString(phone: String): String {
        val digits = phone.filter { it.isDigit() }
        return when (digits.length) {
            11 -> "(${digits.substring(0, 2)}) ${digits.substring(2, 7)}-${digits.substring(7)}"
            10 -> "(${digits.substring(0, 2)}) ${digits.substring(2, 6)}-${digits.substring(6)}"
            else -> phone
        }
    }
}
