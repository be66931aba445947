package ru.welnonix.util

import org.joda.time.DateTime

/**
 * Formats this date and time with the [pattern], e.g. "HH:mm".
 */
fun DateTime.format(pattern: String): String = DateFormatter.format(this, pattern)

/**
 * The same as [format]: this date and time as text by the [pattern], e.g. "d MMMM yyyy".
 */
fun DateTime.toFormattedString(pattern: String): String = format(pattern)
