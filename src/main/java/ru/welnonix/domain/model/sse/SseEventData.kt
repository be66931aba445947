/*
 * One received SSE event: its id, typed event kind and optional payload string.
 */
package ru.welnonix.domain.model.sse

data class SseEventData(
    val id: String = "",
    val event: SseEventType = SseEventType.UNDEFINED,
    val data: String? = null
)
