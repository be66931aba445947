/*
 * Checks and compares dot-separated app version strings. versionIsHigher splits both strings, then
 * walks them part by part. Each pair of parts is read through VersionPartParser and compared with
 * a three-way result, and the first unequal pair decides the answer.
 */
package ru.welnonix.util

import kotlin.math.max

object VersionUtil {
    /**
     * True for a version whose every dot-separated part starts with a number, such as "6.0.0";
     * false for null, a blank string or anything else.
     */
    fun validateAppVersion(version: String?): Boolean =
        !version.isNullOrBlank() && version.split('.').all { VersionPartParser.parsePart(it) != null }

    /**
     * Returns true if itemVersion is higher than appVersion
     */
    fun versionIsHigher(itemVersion:String, appVersion:String): Boolean {

        // Identical strings are never higher, whatever their content.
        if (itemVersion == appVersion) return false
        // The split uses a literal dot, and trailing empty parts are dropped, so "6.0." gives
        // ["6", "0"].
        val versionParts = itemVersion.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        val appVersionParts = appVersion.split("\\.".toRegex()).dropLastWhile{ it.isEmpty() }.toTypedArray()
        for (i:Int in 0 until max(versionParts.size, appVersionParts.size)) {
            // If the item version runs out first, it is not higher: "6.1" against "6.1.2" returns
            // false at index 2.
            if (versionParts.size == i) return false
            else if (appVersionParts.size == i) return true
            else {
                // Any extra part makes the longer version higher, even a zero: "6.1.0" against
                // "6.1" returns true.
                val isGreater = compareParts(versionParts[i], appVersionParts[i])
                // Equal parts give null, so the loop moves on to the next index.
                if (isGreater != null)
                    return isGreater
            }
        }
        // Reached when every part compares equal even though the strings differ.
        return false
    }

    private fun compareParts(versionPart:String, appVersionPart:String) : Boolean? {
        // A part the parser rejects counts as 0.
        val intVersionPart = VersionPartParser.parsePart(versionPart) ?: 0
        val intAppVersionPart = VersionPartParser.parsePart(appVersionPart) ?: 0
        return intVersionPart intIsGreater intAppVersionPart
    }

    /**
     * Three-way result: true when greater, false when smaller, and null when equal, so the caller
     * keeps comparing.
     */
    private infix fun Int.intIsGreater(other: Int):Boolean? {
        return when {
            this > other -> true
            this < other -> false
            else -> null
        }
    }
}
