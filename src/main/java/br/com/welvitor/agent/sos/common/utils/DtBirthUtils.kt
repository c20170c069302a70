package br.com.welvitor.agent.sos.common.utils

import java.util.Calendar

object DtBirthUtils {

    /**
     * "yyyy-MM-dd" becomes "dd/MM/yyyy", e.g. "1990-04-07" to "07/04/1990". Any parts after the
     * third are dropped.
     */
    fun fromBackendFormat(dtBirth: String?): String? {
        if (dtBirth == null) return null
        val parts = dtBirth.split("-")
        return if (parts.size >= 3) {
            "${parts[2]}/${parts[1]}/${parts[0]}"
        } else null
    }

    private fun calculateAge(birth: Calendar): Int {
        val today = Calendar.getInstance()
        var age = today[Calendar.YEAR] - birth[Calendar.YEAR]
        // The birthday hasn't come yet this year, e.g. born 2000-12-31 and checked on 2024-06-01
        // gives 23. Month and day are compared, so a leap year shifts no date.
        if (birth[Calendar.MONTH] > today[Calendar.MONTH] ||
            (birth[Calendar.MONTH] == today[Calendar.MONTH] && birth[Calendar.DAY_OF_MONTH] > today[Calendar.DAY_OF_MONTH])) age--
        return age
    }

    fun getAgeFromBackendFormat(dtBirth: String?): Int? {
        if (dtBirth.isNullOrEmpty()) return null
        val parts = dtBirth.split("-")
        // Only the part count is checked, so a non-numeric part makes toInt throw.
        if (parts.size != 3) return null
        val calendar = Calendar.getInstance().apply {
            // Calendar months are zero-based
            set(parts[0].toInt(), parts[1].toInt() - 1, parts[2].toInt())
        }
        return calculateAge(calendar)
    }
}
