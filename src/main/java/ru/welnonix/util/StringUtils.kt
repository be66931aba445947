/*
 * Removes characters outside an allowed ASCII set from header values; null yields empty.
 */
package ru.welnonix.util

object StringUtils {

    fun clearStringForRetrofitHeader(value: String?): String {
        value?.let {
            return it.replace("[^A-Za-z0-9!@#$%^&*(),.<>?\\-_:;{}\\[\\]+=]".toRegex(), "")
        }

        return ""
    }
}
