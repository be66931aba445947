package ru.welnonix.util

/**
 * Reads one dot-separated part of an app version as a number.
 */
object VersionPartParser {

    /**
     * The number the part starts with: "12" gives 12, "3-beta" gives 3; null when it starts with no
     * digit.
     */
    fun parsePart(part: String): Int? = part.trim().takeWhile { it.isDigit() }.toIntOrNull()
}
