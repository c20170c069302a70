package br.com.welvitor.lib.utils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object DateTimeUtils {
    private const val ISO_8601 = "yyyy-MM-dd'T'HH:mm:ss.SSSXXX"
    private const val ISO_8601_NO_MILLIS = "yyyy-MM-dd'T'HH:mm:ssXXX"

    /**
     * The current time as ISO 8601 in UTC, e.g. "2024-05-01T13:45:10.123Z".
     */
    @JvmStatic
    fun nowInISO8601(): String {
        val format = SimpleDateFormat(ISO_8601, Locale.US)
        format.timeZone = TimeZone.getTimeZone("UTC")
        return format.format(Date())
    }

    /**
     * Parses an ISO 8601 date and time, with or without milliseconds, e.g.
     * "2024-05-01T13:45:10.123Z" or "2024-05-01T10:45:10-03:00".
     * @throws ParseException when the text matches neither form.
     */
    @JvmStatic
    @Throws(ParseException::class)
    fun getDateFromString(date: String): Date {
        return try {
            SimpleDateFormat(ISO_8601, Locale.US).parse(date)!!
        } catch (e: ParseException) {
            SimpleDateFormat(ISO_8601_NO_MILLIS, Locale.US).parse(date)!!
        }
    }
}
