/*
 * Builds a localized time phrase from a LocationTimeDelta and wraps it in the sos_location
 * template string.
 */
package br.com.welvitor.agent.sos.presentation

import android.content.Context

import br.com.welvitor.agent.sos.R
import br.com.welvitor.agent.sos.data.model.LocationTimeDelta

object LocationTimeFormatter {
    fun format(context: Context, diff: LocationTimeDelta): String {
        var resFormat = ""
        if (diff.days > 0) {
            // The count serves twice: as an Int it picks the plural form, and it is also passed as
            // the format argument.
            resFormat += context.resources.getQuantityString(
                R.plurals.sos_location_days,
                diff.days.toInt(),
                diff.days,
            )
        }
        // Each part is added only if it is positive and gets a space before it if text already
        // exists. For example, 1 day, 0 hours and 5 minutes gives the day text, a space, then the
        // minute text.
        if (diff.hours > 0) {
            if (resFormat.isNotEmpty()) resFormat += " "
            resFormat += context.resources.getQuantityString(
                R.plurals.sos_location_hours,
                diff.hours.toInt(),
                diff.hours,
            )
        }
        if (diff.minutes > 0) {
            if (resFormat.isNotEmpty()) resFormat += " "
            resFormat += context.resources.getQuantityString(
                R.plurals.sos_location_minutes,
                diff.minutes.toInt(),
                diff.minutes,
            )
        }

        // If days, hours and minutes are all zero or negative, the less-than-a-minute text is used
        // so the template never gets an empty string.
        if (resFormat.isEmpty()) {
            resFormat = context.getString(R.string.sos_location_less_than_a_minute)
        }

        return context.getString(R.string.sos_location, resFormat)
    }
}
