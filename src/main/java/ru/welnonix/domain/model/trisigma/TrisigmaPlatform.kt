/*
 * Wraps one nullable version string, so the platform may carry no version.
 */
package ru.welnonix.domain.model.trisigma

data class TrisigmaPlatform(
    val version: String?,
)
