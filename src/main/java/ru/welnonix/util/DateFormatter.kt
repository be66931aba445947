package ru.welnonix.util

import java.util.Date
import java.util.Locale
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

/**
 * Formats dates for the screens with a pattern, in Russian (month names such as "5 марта").
 * A missing date gives an empty string.
 */
object DateFormatter {

    private const val DATE_PATTERN = "dd.MM.yyyy"
    private const val TIME_PATTERN = "HH:mm"

    private val locale = Locale("ru", "RU")

    @JvmStatic
    fun format(dateTime: DateTime?, pattern: String): String =
        dateTime?.let { DateTimeFormat.forPattern(pattern).withLocale(locale).print(it) } ?: ""

    @JvmStatic
    fun format(date: Date?, pattern: String): String = format(date?.let { DateTime(it) }, pattern)

    @JvmStatic
    fun format(timestampMillis: Long, pattern: String): String = format(DateTime(timestampMillis), pattern)

    @JvmStatic
    fun formatTime(dateTime: DateTime?): String = format(dateTime, TIME_PATTERN)

    @JvmStatic
    fun formatDate(dateTime: DateTime?): String = format(dateTime, DATE_PATTERN)

    @JvmStatic
    fun formatDate(dateTime: DateTime?, pattern: String): String = format(dateTime, pattern)

    @JvmStatic
    fun formatDate(date: Date?): String = format(date, DATE_PATTERN)

    @JvmStatic
    fun formatDate(date: Date?, pattern: String): String = format(date, pattern)

    @JvmStatic
    fun formatDate(timestampMillis: Long, pattern: String): String = format(timestampMillis, pattern)

    /**
     * Parses an ISO-8601 date-time from the backend and formats it; text that does not parse
     * throws IllegalArgumentException.
     */
    @JvmStatic
    fun formatDateTime(isoDateTime: String, pattern: String): String = format(DateTime.parse(isoDateTime), pattern)

    @JvmStatic
    fun getDateFormatted(dateTime: DateTime?, pattern: String): String = format(dateTime, pattern)

    @JvmStatic
    fun getDateFormatted(date: Date?, pattern: String): String = format(date, pattern)
}

/**
 * Formats a date with the pattern, as [DateFormatter.format] does.
 */
fun formatDate(dateTime: DateTime?, pattern: String): String = DateFormatter.format(dateTime, pattern)
