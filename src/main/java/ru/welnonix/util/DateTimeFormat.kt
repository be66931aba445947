package ru.welnonix.util

import org.joda.time.DateTime

/**
 * Formats this date and time with the [pattern], e.g. "HH:mm".
 */
fun DateTime.format(pattern: String): String = DateFormatter.format(this, pattern)
