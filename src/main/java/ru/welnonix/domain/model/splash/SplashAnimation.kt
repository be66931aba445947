/*
 * Describes a splash animation by key, URL, CRC32 hash and start and end minutes; EMPTY holds
 * every default.
 */
package ru.welnonix.domain.model.splash

data class SplashAnimation(
    val key: String = "",
    val url: String = "",
    val hashCrc32: String = "",
    val startTimeInMunutes: Int = 0,
    val endTimeInMinutes: Int = 0
) {
    companion object {
        val EMPTY = SplashAnimation()
    }
}
