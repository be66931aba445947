/*
 * Pairs an SSE status with optional event data or an error message.
 */
package ru.welnonix.domain.model.sse

data class SseEvent(
    val status: SseStatus = SseStatus.NONE,
    val data: SseEventData? = null,
    val errorMessage: String? = null,
)
