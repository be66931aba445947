/*
 * Wraps a single nullable visitorId, so a participant may carry no id.
 */
package ru.welnonix.domain.model.trisigma

data class TrisigmaParticipant(
    val visitorId: String?,
)
